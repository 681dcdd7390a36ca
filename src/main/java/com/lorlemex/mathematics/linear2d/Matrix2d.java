package com.lorlemex.mathematics.linear2d;

/**
 * 2x2 matrix stored by columns: (exx, exy) is the first column, the image of the x axis, and (eyx,
 * eyy) is the second. multiply and getVector both rely on this layout.
 */
@Deprecated
public class Matrix2d {

	public double exx = 0.;
	public double exy = 0.;
	public double eyx = 0.;
	public double eyy = 0.;

	///////////////////////////// CONSTRUCTORS ///////////////////////////////////////////

	public Matrix2d() {
	}

	public Matrix2d(Matrix2d m) {
		exx = m.exx;
		exy = m.exy;
		eyx = m.eyx;
		eyy = m.eyy;
	}

	public Matrix2d(double exx, double exy, double eyx, double eyy) {
		this.exx = exx;
		this.exy = exy;
		this.eyx = eyx;
		this.eyy = eyy;
	}

	public Matrix2d(Vector2d x, Vector2d y) {
		exx = x.x;
		exy = x.y;

		eyx = y.x;
		eyy = y.y;

	}

	public Matrix2d(Vector2d x) {
		exx = x.x;
		exy = x.y;

		// The second column is the first rotated by +90 degrees, so a unit (cos t, sin t) gives
		// rotation(t).
		eyx = -x.y;
		eyy = x.x;
	}

	public Matrix2d add(Matrix2d right) {
		return new Matrix2d(exx + right.exx, exy + right.exy, eyx + right.eyx, eyy + right.eyy);
	}

	/**
	 * 
	 * @param right
	 *            Matrix 2 by 2
	 * @return The difference between two 2 by 2 matrices
	 */
	public Matrix2d substract(Matrix2d right) {

		return new Matrix2d(

				exx - right.exx, exy - right.exy,

				eyx - right.eyx, eyy - right.eyy

		);

	}

	/** 
	 * @param right
	 *            Matrix 2 by 2
	 * @return (right - this) / h
	 */
	public Matrix2d derivate(Matrix2d right, double h)
	{
		
		return new Matrix2d(
				
				(right.exx - exx) / h, (right.exy - exy) / h,
				
				(right.eyx - eyx) / h, (right.eyy - eyy) / h
				
				);

	}

	/**

	 * @param right
	 *            A 2 by 2 Matrix
	 * @return this + h * right
	 */
	public Matrix2d integrate(Matrix2d right, double h)
	{
		
		return new Matrix2d(

				exx + h * (right.exx), exy + h * (right.exy),

				eyx + h * (right.eyx), eyy + h * (right.eyy)

		);

	}

	/**
	 * @param scalar
	 *            A real number
	 * @return scalar * *this (matrix 2 by 2)
	 */

	public Matrix2d multiply(double scalar) {

		return new Matrix2d(

				exx * scalar, exy * scalar,

				eyx * scalar, eyy * scalar

		);

	}

	/**
	 * @param right
	 *            A two-dimension vector
	 * @return *this * right (mvector of 2 by 1)
	 */
	public Vector2d multiply(Vector2d right) {

		return new Vector2d(

				exx * right.x + eyx * right.y,

				exy * right.x + eyy * right.y

		);

	}

	/**
	 * 
	 * @param right
	 *            A two-dimension matrix
	 * @return *this * right
	 */

	public Matrix2d multiply(Matrix2d right) {

		// Column k of the result is this times column k of right, so right acts first on a vector.
		return new Matrix2d(

				exx * right.exx + eyx * right.exy, exy * right.exx + eyy * right.exy,

				exx * right.eyx + eyx * right.eyy, exy * right.eyx + eyy * right.eyy

		);

	}

	/**

	 * @return det (*this)
	 */

	public double det() {

		return exx * eyy - exy * eyx;

	}

	/**
	 * @return Inverse of *this (Matrix 2 by 2)
	 */
	public Matrix2d inverse() {

		// No singularity check: a zero determinant gives infinite or NaN entries instead of an
		// exception. Call isSingular first when that matters.
		double determinant = exx * eyy - exy * eyx;

		return new Matrix2d(

				eyy / determinant, -exy / determinant,

				-eyx / determinant, exx / determinant

		);

	}

	/**
	 * 
	 * @param right
	 *            A two-dimension vector
	 * @return From the inverse of *this
	 */
	public Vector2d solve(Vector2d right) {

		// Cramer's rule, without building the inverse. With exx = 2, eyy = 4 and the other entries
		// 0, right = (2,8) gives (1,2).
		double determinant = exx * eyy - exy * eyx;

		return new Vector2d(

				(eyy * right.x - eyx * right.y) / determinant,

				(-exy * right.x + exx * right.y) / determinant

		);

	}

	/**
	 * @return The transpose of *this
	 */
	public Matrix2d transpose() {

		return new Matrix2d(

				exx, eyx,

				exy, eyy

		);

	}

	/**
	 * @return The transpose of the inverse of *it
	 */
	public Matrix2d transposeInverse() {

		double determinant = this.det();

		return new Matrix2d(

				eyy / determinant, -eyx / determinant,

				-exy / determinant, exx / determinant

		);

	}


	public static Matrix2d rotationMatrix(double theta)
	{
		
		// Counterclockwise: theta = pi/2 maps (1,0) to (0,1). rotation(alpha) builds the same
		// matrix.
		return new Matrix2d(Math.cos(theta), Math.sin(theta), -Math.sin(theta), Math.cos(theta));
		
	}

	///////////////////////////// UTILS ///////////////////////////////////////////

	/**
	 * 
	 * Id in matrix 2 by 2
	 * 
	 */
	public static final Matrix2d Id = new Matrix2d(1., 0., 0., 1.);

	/**
	 * 
	 * How to write a matrix 2 by 2
	 * 
	 */
	@Override
	public String toString() {
		return ("coefficients: exx=" + exx + " , exy=" + exy + ", eyx=" + eyx + ", eyy=" + eyy);
	}

	/**
	 * To clone a matrix
	 */
	@Override
	public Matrix2d clone() {
		return new Matrix2d(this);
	}

	//////////////////////// BASIC MATH \\\

	/**
	 * Zero matrix 2 by 2
	 */

	public static final Matrix2d Zero = new Matrix2d(0, 0, 0, 0);

	/**
	 * Tolerance used by the singularity and orthogonality checks
	 */

	protected static final double tolerance = 1e-8;

	/**
	 * 
	 * @return matrix 2by2 is singular
	 */

	public boolean isSingular() {

		// The comparison is strict, so |det| exactly equal to tolerance does not count as
		// singular.
		if (Math.abs(this.det()) < tolerance) { // Norm of det is almost zero or below
												// the tolerance

			return true; // error, determinant almost null

		}

		return false;

	}

	/**
	 * 
	 * @param tolerance
	 * @return matrix 2 by 2 is singular
	 */
	public boolean isSingular(double tolerance) {

		if (Math.abs(this.det()) < tolerance) { // Norm of det is almost zero or below
												// the tolerance

			return true; // Error, determinant almost zero

		}

		return false;

	}

	/**
	 * 
	 * @return matrix 2 by 2 is orthogonal
	 */
	public boolean isOrthogonal() {

		// Here orthogonal means perpendicular columns, not unit length. A singular matrix is never
		// reported orthogonal, even when its columns are perpendicular, e.g. one zero column.
		if (!this.isSingular()) { // A matrix is singular if its determinant is null

			double dotProduct = Math.abs(this.getVector(0).dot(this.getVector(1))); // Scalar product of each
			// column

			if (dotProduct < tolerance) { // Scalar product is almost zero

				return true;// matrix is orthogonal

			}
			
		}

		return false;// Error matrix is not orthogonal

	}

	/**
	 * 
	 * @return matrix isOrthonormal
	 */
	public boolean isOrthonormal() {

		if (this.isOrthogonal()) {

			// Adds a unit-length check on both columns to isOrthogonal.
			if (((Math.abs(this.getVector(0).norm() - 1)) < tolerance)

					&&

					((Math.abs(this.getVector(1).norm() - 1)) < tolerance)

					)

			{

				return true;// Right answer, matrix is orthonormal

			}

		}

		return false;// Wrong answer, matrix is not orthonormal

	}

	/**

	 * @param alpha
	 *            Angle
	 * @return rotation matrix
	 */
	public static Matrix2d rotation(double alpha)
	{

		return new Matrix2d(

				Math.cos(alpha), Math.sin(alpha),

				-Math.sin(alpha), Math.cos(alpha)

		);

	}

	/**
	 * 
	 * @return Identity matrix
	 * 
	 * |exx exy|
	 * |eyx eyy|
	 */
	public static Matrix2d identity() {

		return new Matrix2d(

				1, 0,

				0, 1

		);

	}

	public Vector2d getVector(int i) {
		switch (i) {
		case 0:
			// Returns new vectors, so changing them leaves this matrix untouched. Any index other
			// than 0 or 1 throws.
			return new Vector2d(exx, exy);
		case 1:
			return new Vector2d(eyx, eyy);
		default:
			throw new RuntimeException("Column index out of range: " + i);
		}
	}

	/**
	 * Random matrix
	 * 
	 * @return
	 */
	public static Matrix2d random() {

		return new Matrix2d(

				Math.random(), Math.random(),

				Math.random(), Math.random()

		);

	}

}
