package com.lorlemex.mathematics.linear2d;

/**
 * Affine map p -> origin + orientation * p. Constructors keep the vector and matrix instances they
 * are given, so later changes to those objects change this map.
 */
@Deprecated
public class Affine2d {

    protected Vector2d origin;
    protected Matrix2d orientation;
    protected Matrix2d surfaceOrientation;

    ///////////////////////////// CONSTRUCTORS ///////////////////////////////////////////

    public Affine2d() {
        this.origin = new Vector2d(Vector2d.Zero);
        this.orientation = new Matrix2d(Matrix2d.Id);
        update();
    }

    public Affine2d(Vector2d t) {
        this.origin = t;
        this.orientation = new Matrix2d(Matrix2d.Id);
        update();
    }

    public Affine2d(Vector2d t, Matrix2d r) {
        this.origin = t;
        this.orientation = r;
        update();
    }

    public Affine2d(Matrix2d r) {
        this.origin = new Vector2d(Vector2d.Zero);
        this.orientation = r;
        update();
    }

    ///////////////////////////// Private methods ///////////////////////////////////////////

    private void update() {
        // Normals transform by the inverse transpose so they stay perpendicular to transformed
        // tangents. A singular orientation, such as Matrix2d.Zero in Zero, fills this with
        // infinite or NaN entries.
        this.surfaceOrientation = this.orientation.transposeInverse();
    }

    public Vector2d onPoint(Vector2d right) {
        // With origin (1,0) and orientation rotation(pi/2), the point (1,0) maps to (1,1).
        return origin.add(orientation.multiply(right));
    }

    public Affine2d affineOn(Affine2d right) {
        // right is applied first, so the result maps p to this(right(p)). dot(Affine2d) builds the
        // same composition.
        return new Affine2d(this.onPoint(right.getOrigin()),
                this.orientation.multiply(right.getOrientation()));
    }

    public Affine2d onLocalBasis(Affine2d basis) {
        // Only the first axis of basis is used. The second axis is rebuilt perpendicular to it, so
        // any scale or shear in basis is dropped.
        Vector2d newEx = this.orientation.multiply(basis.getOrientation().getVector(0));
        newEx.normalize();
        Vector2d newEy = newEx.orthgonal(false);

        return new Affine2d(this.onPoint(basis.getOrigin()), new Matrix2d(newEx, newEy));
    }

    /**
     * 
     * x = Rx.Lx + Ro
     * 
     * @param right
     * @return
     */
    public Vector2d affineIn(Vector2d right) {
        Vector2d p = right.substract(origin);
        return origin.add(orientation.multiply(p));
    }

    /**
     * x = Rx.Lx + Ro
     * 
     * @param right
     * @return
     */
    public Affine2d affineIn(Affine2d right) {
        return new Affine2d(this.affineIn(right.getOrigin()),
                this.orientation.multiply(right.getOrientation()));
    }

    /**
     * 
     * Translate of point, line or plane with an translate vector
     * 
     * @param right
     * @return
     */
    public Vector2d multiply(Vector2d right) {
        return origin.add(orientation.multiply(right));
    }

    public Vector2d onVector(Vector2d v) {
        // Applies no translation, for directions and displacements.
        return orientation.multiply(v);
    }

    public Vector2d onNormal(Vector2d v) {
        return surfaceOrientation.multiply(v);
    }

    /**
     * 
     * Add two affine 2d plans: (t, r) + (t', r') = (t + t', r + r')
     * 
     * @param right
     * @return
     */
    public Affine2d add(Affine2d right) {
        // Works componentwise. The sum of two rotations is generally not a rotation.
        return new Affine2d(
                origin.add(right.getOrigin()),
                orientation.add(right.getOrientation()));
    }

    public Affine2d translate(Vector2d right) {
        return new Affine2d(origin.add(right), orientation.clone());
    }

    /**
     * 
     * Substract two affine 2d plans: (t, r) - (t', r') = (t - t', r - r')
     * 
     * @param right
     * @return
     */
    public Affine2d substract(Affine2d right) {
        return new Affine2d(
                origin.substract(right.getOrigin()),
                orientation.substract(right.getOrientation()));
    }

    /**
     * 
     * Multiply two affine 2d plans: (t, r) * (t', r') = (t + r * t', r * r')
     * 
     * @param right
     * @return
     */
    public Affine2d dot(Affine2d right) {
        return new Affine2d(
                origin.add(orientation.multiply(right.getOrigin())),
                orientation.multiply(right.getOrientation()));
    }

    /**
     * (a2 - a1) / h
     * 
     * @param right
     * @param h
     * @return
     */
    public Affine2d derivate(Affine2d right, double h) {
        return new Affine2d(
                origin.derivate(right.getOrigin(), h),
                orientation.derivate(right.getOrientation(), h));
    }

    /**
     * a1 + a2 * h
     * 
     * @param right
     * @param h
     * @return
     */
    public Affine2d integrate(Affine2d right, double h) {
        return new Affine2d(
                origin.integrate(right.getOrigin(), h),
                orientation.integrate(right.getOrientation(), h));
    }

    /**
     * Scale the rotation and translate
     * 
     * @param lambda
     * @return
     */
    public Affine2d dot(double lambda) {
        return new Affine2d(
                origin.scale(lambda),
                orientation.multiply(lambda));
    }

    public Affine2d inverse() {
        Matrix2d rotationInverse = orientation.inverse();
        // Returns (-R^-1 t, R^-1), so inverse().onPoint(onPoint(p)) returns p. A singular
        // orientation gives infinite or NaN entries.
        return new Affine2d(rotationInverse.multiply(origin).opposite(), rotationInverse);
    }

    ///////////////////////////// Constants ///////////////////////////////////////////

    public static final Affine2d Zero = new Affine2d(Vector2d.Zero, Matrix2d.Zero);
    public static final Affine2d Std = new Affine2d(Vector2d.Zero, Matrix2d.Id);

    ///////////////////////////// Getters ///////////////////////////////////////////

    public Vector2d getVector(int i) {
        return orientation.getVector(i);
    }

    ///////////////////////////// Getters ///////////////////////////////////////////

    public Vector2d getOrigin() {
        return origin;
    }

    ///////////////////////////// Setters ///////////////////////////////////////////

    public void setOrigin(Vector2d t) {
        this.origin = t;
    }

    public Matrix2d getOrientation() {
        return orientation;
    }

    public void setOrientation(Matrix2d r) {
        this.orientation = r;
        update();
    }

    ///////////////////////////// Object methods ///////////////////////////////////////////

    @Override
    public Affine2d clone() {
        return new Affine2d(origin.clone(), orientation.clone());
    }

}
