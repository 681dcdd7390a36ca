/*
 * Holds an affine map as a translation vector plus a matrix, applied to points as vector +
 * matrix·point. Every constructor ends in initialize, which caches matrix.inverse() and its
 * transpose for use by inverse() and applyToNormal. Arithmetic and composition methods never
 * change this instance; each builds a new Ad, which recomputes those caches.
 */
package com.lorlemex.mathematics.linear;

public class Ad
{
    public Vd vector;
    public Md matrix;
    protected Md transposedInversedMatrix;
    protected Md inversedMatrix;

    public Ad(int dimension)
    {
        vector = new Vd(dimension);
        matrix = Md.identity(dimension);
        initialize();
    }

    public Ad(Vd translation)
    {
        vector = translation;
        matrix = Md.identity(vector.getDimension());
        initialize();
    }

    public Ad(Md linear)
    {
        // The translation's dimension is taken from the matrix's row count.
        vector = new Vd(linear.getNumberOfRows());
        matrix = linear;
        initialize();
    }

    public Ad(Vd translation, Md linear)
    {
        vector = translation;
        matrix = linear;
        initialize();
    }

    private void initialize()
    {
        // Computed once per instance, so these caches follow the matrix held at construction time.
        inversedMatrix = matrix.inverse();
        transposedInversedMatrix = inversedMatrix.transpose();
    }

    public Ad inverse()
    {
        // The new translation is the opposite of inversedMatrix·vector; with points mapped as v +
        // M·p, this undoes the map whenever inversedMatrix undoes matrix.
        return new Ad(inversedMatrix.multiply(vector).opposite(),
                inversedMatrix);
    }

    public Vd applyToPoint(Vd point)
    {
        return vector.add(matrix.multiply(point));
    }

    public Vd applyToVector(Vd vector)
    {
        // Direction vectors ignore the translation.
        return matrix.multiply(vector);
    }

    public Vd applyToNormal(Vd normal)
    {
        // Normals use the cached transposed inverse instead of matrix.
        return transposedInversedMatrix.multiply(normal);
    }

    public Ad add(Ad right)
    {
        return new Ad(vector.add(right.vector), matrix.add(right.matrix));
    }

    public Ad translate(Vd right)
    {
        // Only the translation changes; the matrix is cloned so the result does not share it.
        return new Ad(vector.add(right), matrix.clone());
    }

    public Ad substract(Ad right)
    {
        return new Ad(vector.substract(right.vector),
                matrix.substract(right.matrix));
    }

    public Ad dot(double lambda)
    {
        return new Ad(vector.scale(lambda), matrix.scale(lambda));
    }

    /**
     * Composition with right applied first, so the result maps p as this would map right's image
     * of p.
     */
    public Ad dot(Ad right)
    {
        // (A1,v1)o(A2,v2) = (A1.A2, A1.v2 + v1)
        return new Ad(vector.add(matrix.multiply(right.vector)),
                matrix.multiply(right.matrix));
    }

    /** Retreive matrix's origin. (Image of point at position [0,0,...]) */
    public Vd getOrigin()
    {
        // Returns the held objects themselves, not copies, here and in getOrientation.
        return vector;
    }

    /** Retreive matrix's orientation (Image matrix of an
     * orthormal trihedral) */
    public Md getOrientation()
    {
        return matrix;
    }

    public Ad clone()
    {
        return new Ad(vector.clone(), matrix.clone());
    }

    public static final Ad STANDARD_2D = new Ad(Vd.ZERO_2D, Md.IDENTITY_2D);
    public static final Ad STANDARD_3D = new Ad(Vd.ZERO_3D, Md.IDENTITY_3D);

    public String toString()
    {
        // Only the matrix is printed; the translation is left out.
        return matrix.toString();
    }
}
