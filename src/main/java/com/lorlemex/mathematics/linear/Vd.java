package com.lorlemex.mathematics.linear;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * Dense vector of doubles of any dimension. Binary operations loop over this vector's dimension
 * and read right's coefficients at the same indices, so right must be at least as long: extra
 * entries are ignored and a shorter right throws ArrayIndexOutOfBoundsException. Most methods
 * return a new vector. The InPlace methods, set and the row methods modify this one.
 */
public class Vd {
	///////////////////////////// Members ///////////////////////////////////////////////

	private double values[];

	///////////////////////////// Constructor ///////////////////////////////////////////

	/**
	 * 
	 * Constructor of a Nd vector
	 * 
	 * @param n
	 */
	public Vd(int n) {
		// All coefficients start at 0.0.
		values = new double[n];
	}

	/**
	 * 
	 * Constructor
	 * * @param coefficients
	 */
	public Vd(double... coefficients) {
		// Keeps the caller's array without copying it, so later writes through either reference
		// are shared.
		values = coefficients;
	}

	/**
	 * Constructor using copy constructor
	 * 
	 * @param v
	 */
	public Vd(Vd v) {
		int n = v.getDimension();

		values = new double[n];
		for (int i = 0; i < n; i++)
			values[i] = v.get(i);
	}

	///////////////////////////// Getters
	///////////////////////////// ///////////////////////////////////////////

	/**
	 * 
	 * Get vector dimension
	 * 
	 * @return Vector dimension
	 */
	public int getDimension() {
		return values.length;
	}

	/**
	 * Get coeffiecent
	 * 
	 * @param i
	 * @return
	 */
	public double get(int i) {
		return values[i];
	}

	///////////////////////////// Setters
	///////////////////////////// ///////////////////////////////////////////

	public void set(int i, double v) {
		values[i] = v;
	}

	///////////////////////////// ///////////////////////////////////////////

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		int n = values.length;

		stringBuilder.append("(");
		for (int i = 0; i < n - 1; i++) {
			stringBuilder.append(values[i] + ", ");
		}
		// Needs at least one coefficient. An empty vector makes values[n - 1] throw
		// ArrayIndexOutOfBoundsException.
		stringBuilder.append(values[n - 1] + ")");

		return stringBuilder.toString();
	}

	/**
	 * Determinant with another vector
	 * 
	 * @param right
	 * @return
	 */
	public double det2(Vd right) {
		// The z component of the 2D cross product, using only the first two coordinates. It is
		// positive when right lies counterclockwise from this, e.g. (1,0) with (0,1) gives 1.
		return get(0) * (right.get(1)) - get(1) * (right.get(0));
	}

	/**
	 * Cross product in R3
	 * 
	 * @param right
	 * @return
	 */
	public Vd vect3(Vd right) {
		// Right-handed: EX_3D crossed with EY_3D gives EZ_3D.
		return new Vd(get(1) * right.get(2) - get(2) * right.get(1),
				get(2) * right.get(0) - get(0) * right.get(2),
				get(0) * right.get(1) - get(1) * right.get(0)
		);
	}

	/**
	 * Orthogonal in R2
	 * 
	 * @param isTrigonometricWise
	 * @return
	 */
	public Vd orthgonal(boolean isTrigonometricWise) {
		// true rotates by +90 degrees, so (1,0) becomes (0,1). false rotates by -90 degrees, so
		// (1,0) becomes (0,-1). Only the first two coordinates are read.
		if (isTrigonometricWise)
			return new Vd(-values[1], values[0]);
		else
			return new Vd(values[1], -values[0]);
	}

	/**
	 * 
	 * Vector addition
	 * 
	 * @param right
	 * @return
	 */
	public Vd add(Vd right) {
		int n = getDimension();

		double[] coeffcients = new double[n];

		for (int i = 0; i < n; i++) {
			coeffcients[i] = values[i] + right.values[i];
		}

		return new Vd(coeffcients);
	}
	
	/**
	 * 
	 * Vector addition (in place)
	 * 
	 * @param right
	 */
	public void addInPlace(Vd right) {
		int n = getDimension();

		for (int i = 0; i < n; i++) {
			values[i] += right.values[i];
		}
	}

	/**
	 * add scalar to component
	 * 
	 * @param index
	 * @param a
	 * @return
	 */
	public Vd add(int index, double a) {
		int n = getDimension();
		double[] coefficients = new double[n];

		for (int i = 0; i < n; i++) {
			// An index outside 0..n-1 matches no i, so the result is an unchanged copy and no
			// exception is thrown.
			if (index == i)
				coefficients[i] = values[i] + a;
			else
				coefficients[i] = values[i];
		}

		return new Vd(coefficients);
	}

	/**
	 * Vector substraction
	 * 
	 * @param right
	 * @return
	 */
	public Vd substract(Vd right) {
		int n = getDimension();

		double[] coeffcients = new double[n];

		for (int i = 0; i < n; i++) {
			coeffcients[i] = values[i] - right.values[i];
		}

		return new Vd(coeffcients);
	}

	/**
	 * 
	 * Square distance
	 * 
	 * @param right
	 * @return
	 */
	public double squareDistance(Vd right) {
		int n = getDimension();

		double squareDistance = 0;

		for (int i = 0; i < n; i++) {
			double coordinateDistance = values[i] - right.values[i];
			squareDistance += coordinateDistance * coordinateDistance;
		}

		return squareDistance;
	}

	/**
	 * Distance
	 * 
	 * @param right
	 * @return
	 */
	public double distance(Vd right) {
		// squareDistance orders points the same way without the sqrt, so use it for comparisons.
		return Math.sqrt(squareDistance(right));
	}

	/**
	 * Scallar mutliplication
	 * 
	 * @param scalar
	 * @return
	 */
	public Vd scale(double scalar) {
		int n = getDimension();

		double[] coefficients = new double[n];

		for (int i = 0; i < n; i++) {
			coefficients[i] = values[i] * scalar;
		}

		return new Vd(coefficients);
	}
	
	/**
	 * 
	 * Scale factors (in place)
	 * 
	 * @param scalar
	 */
	public void scaleInPlace(double scalar) {
		int n = getDimension();

		for (int i = 0; i < n; i++) {
			values[i] = values[i] * scalar;
		}
	}


	/**
	 * Sum all coefficients of the vector
	 * 
	 * @return
	 */
	public double sum() {
		int n = getDimension();
		double sum = 0;
		for (int i = 0; i < n; i++) {
			sum += values[i];
		}
		return sum;
	}

	/**
	 * 
	 * Matrix tensor multiplication with another vector
	 * 
	 * @param right
	 * @return
	 */
	public Md tensorProduct(Vd right) {
		int leftDimension = getDimension();
		int rightDimension = right.getDimension();

		Md M = new Md(leftDimension, rightDimension);

		for (int i = 0; i < leftDimension; i++) {
			double leftCoefficient = values[i];

			// M(i, j) = this[i] * right[j]. For example (1,2) with (3,4) gives rows (3,4) and
			// (6,8).
			for (int j = 0; j < rightDimension; j++)
				M.set(i, j, leftCoefficient * right.values[j]);
		}

		return M;
	}

	/**
	 * 
	 * Multiplies each vector with the resective values of the actual vector
	 * 
	 * @param Vectors
	 * @return A vector which is the combination of the other vectors
	 */
	public Vd combine(Vd[] Vectors) {

		// This vector holds one weight per entry of Vectors, so Vectors needs at least
		// getDimension() entries, each at least as long as Vectors[0]. Weights (2,3) on EX_2D and
		// EY_2D give (2,3).
		int numberOfVectors = this.getDimension();
		int dimension = Vectors[0].getDimension();

		double resultCoeffcients[] = new double[dimension];

		for (int k = 0; k < dimension; k++)
			for (int i = 0; i < numberOfVectors; i++)
				resultCoeffcients[k] += this.values[i] * Vectors[i].values[k];

		return new Vd(resultCoeffcients);
	}

	/**
	 * 
	 * Calculate norm of the vector
	 * 
	 * @return
	 */
	public double norm() {
		return Math.sqrt(this.squareNorm());
	}

	/**
	 * Square vector norm
	 * 
	 * @return
	 */
	public double squareNorm() {
		int n = this.getDimension();

		double squaredNorm = 0;
		for (int i = 0; i < n; i++) {
			double value = this.values[i];
			squaredNorm += value * value;
		}

		return squaredNorm;
	}

	/**
	 * 
	 * Scallar product
	 * 
	 * @param right
	 * @return
	 */
	public double dot(Vd right) {
		int n = this.getDimension();

		double dotProduct = 0;
		for (int i = 0; i < n; i++)
			dotProduct += this.values[i] * right.values[i];

		return dotProduct;
	}

	/**
	 * 
	 * Opposite vector
	 * 
	 * @return
	 */
	public Vd opposite() {
		int n = getDimension();

		double[] coefficients = new double[n];

		for (int i = 0; i < n; i++) {
			coefficients[i] = -values[i];
		}

		return new Vd(coefficients);
	}

	/**
	 * 
	 * Vector normalization
	 * 
	 * @return
	 */
	public Vd normalize() {
		int n = getDimension();

		double norm = norm();

		double[] coefficients = new double[n];

		for (int i = 0; i < n; i++) {
			// For the zero vector the norm is 0, so every coefficient becomes 0/0 = NaN. No
			// exception is thrown.
			coefficients[i] = values[i] / norm;
		}

		return new Vd(coefficients);
	}

	/**
	 * 
	 * One dimensional derivation
	 * 
	 * @param right
	 * @param h
	 * @return
	 */
	public Vd derivate(Vd right, double h) {
		int n = getDimension();

		double[] coefficients = new double[n];

		for (int i = 0; i < n; i++) {
			// Forward difference, with this taken as the state at t and right as the state at t+h.
			// (1,2) to (3,6) with h = 0.5 gives (4,8). h = 0 gives infinite or NaN coefficients.
			coefficients[i] = (right.values[i] - values[i]) / h;
		}

		return new Vd(coefficients);
	}

	/**
	 * 
	 * One dimensional integration
	 * 
	 * @param right
	 * @param h
	 * @return
	 */
	public Vd integrate(Vd right, double h) {
		int n = getDimension();

		double[] coefficients = new double[n];

		for (int i = 0; i < n; i++) {
			// Explicit Euler step, with right as the rate. (1,1) with rate (4,8) and h = 0.5 gives
			// (3,5).
			coefficients[i] = values[i] + h * right.values[i];
		}

		return new Vd(coefficients);
	}

	/**
	 * Uses a fresh array, so the clone and this vector never share storage.
	 */
	@Override
	public Vd clone() {
		int n = getDimension();

		double[] coefficients = new double[n];

		for (int i = 0; i < n; i++) {
			coefficients[i] = values[i];
		}

		return new Vd(coefficients);
	}

	/**
	 * Each coefficient is narrowed to float. put advances the buffer position and throws
	 * BufferOverflowException when fewer than n floats remain.
	 */
	public void write(FloatBuffer floatBuffer) {
		int n = getDimension();

		for (int i = 0; i < n; i++) {
			floatBuffer.put((float) values[i]);
		}
	}

	public void write(List<Float> list) {
		int n = getDimension();

		for (int i = 0; i < n; i++) {
			list.add((float) values[i]);
		}
	}

	public void writeCSV(StringBuilder stringBuilder) {
		int n = getDimension();

		for (int i = 0; i < n; i++) {
			// Writes no trailing comma and no line break, so separators between vectors are up to
			// the caller.
			stringBuilder.append(Double.toString(values[i]) + (i < n - 1 ? "," : ""));
		}
	}

	///////////////////////////// Static
	///////////////////////////// ///////////////////////////////////////////

	/**
	 * Random vector
	 * 
	 * @param n
	 * @return
	 */
	public static Vd random(int n) {
		double[] coefficients = new double[n];
		for (int index = 0; index < n; index++) {
			// Each coefficient is uniform in [0, 1).
			coefficients[index] = Math.random();
		}
		return new Vd(coefficients);
	}

	/**
	 * Centroid in Rn
	 * 
	 * @param vs
	 * @return
	 */
	public static Vd centroid(Vd... vs) {
		// The dimension comes from the first vector. An empty argument list throws
		// ArrayIndexOutOfBoundsException, and so does any vector shorter than the first. The
		// result is the mean, e.g. (0,0) and (2,4) give (1,2).
		int n = vs[0].getDimension();
		int numberOfVectors = vs.length;

		Vd centroid = new Vd(n);

		for (int i = 0; i < n; i++) {
			double coeffocient = 0;

			for (int j = 0; j < numberOfVectors; j++)
				coeffocient += vs[j].get(i);

			centroid.set(i, coeffocient / numberOfVectors);
		}

		return centroid;
	}

	//////////////////////// GAUSS ALGORITHM \\\

	/**
	 * 
	 * Swap two rows of the coefficients
	 * 
	 * @param r1
	 * @param r2
	 */
	public void swapRows(int r1, int r2) {
		// The row methods treat each coefficient as one row, like the right-hand side of a system
		// under Gauss elimination. r1 == r2 leaves the vector unchanged.
		double x = values[r1];
		values[r1] = values[r2];
		values[r2] = x;
	}

	/**
	 * Multiplies the line r with a scalar lambda
	 * 
	 * @param r
	 * @param lambda
	 */
	public void multiplyRow(int r, double lambda) {
		values[r] *= lambda;
	}

	/**
	 * Adds a multiply of the a row r1 in the r2
	 * 
	 * @param r1
	 * @param lambda
	 * @param r2
	 */
	public void addRow(int r1, double lambda, int r2) {
		// Row r1 is left as it is; only r2 changes.
		values[r2] += lambda * values[r1];
	}

	///////////////////////////// CYLINDRICAL BASIS \\\

	/**
	 * 
	 * Cylindrical basis in 2D is defines for each dimension
	 * 
	 * Radial cylindrical vector ex = cos(theta) ey = sin(theta)
	 * 
	 */

	public static Vd cylindricalRadial2D(double theta) {
		return new Vd(Math.cos(theta), Math.sin(theta));
	}

	public static Vd cylindricalRadial2D(double r, double theta) {
		return new Vd(r * Math.cos(theta), r * Math.sin(theta));
	}

	/**
	 * 
	 * Orthoradial cylindrical vector ex = -sin(theta) ey = cos(theta)
	 * 
	 * @param theta
	 * @return
	 */

	public static Vd cylindricalOrthoradial2D(double theta) {
		return new Vd(-Math.sin(theta), Math.cos(theta));
	}

	public static Vd cylindricalOrthoradial2D(double r, double theta) {
		return new Vd(-r * Math.sin(theta), r * Math.cos(theta));
	}

	/*
	 * // Cylindrical basis in 3D
	 * 
	 */

	/**
	 * Radial cylindrical vector ex = cos(theta) ey = sin(theta)
	 * 
	 */
	public static Vd cylindricalRadial3D(double theta, double z) {
		// z is used as given and never scaled, so the result has unit length only when z is 0.
		return new Vd(Math.cos(theta), Math.sin(theta), z);
	}

	public static Vd cylindricalRadial3D(double r, double theta, double z) {
		// Only x and y are scaled by r.
		return new Vd(r * Math.cos(theta), r * Math.sin(theta), z);
	}

	/**
	 * Orthoradial cylindrical vector ex = -sin(theta) ey = cos(theta)
	 * 
	 * @param theta
	 * @return
	 */
	public static Vd cylindricalOrthoradial3D(double theta, double z) {
		return new Vd(-Math.sin(theta), Math.cos(theta), z);
	}

	public static Vd cylindricalTheta3D(double r, double theta, double z) {
		return new Vd(-r * Math.sin(theta), r * Math.cos(theta), z);
	}

	///////////////////////////// ANGLE SPHERICAL BASIS \\\

	/**
	 * Radial spherical vector
	 * 
	 * @param r
	 * @param phi
	 * @param theta
	 * @return
	 */
	public static Vd sphericalRadial(double r, double phi, double theta) {
		double x, y, z;

		// theta is measured from the z axis and phi is the azimuth in the xy plane, so theta = 0
		// gives (0,0,r). The argument order here is (r, phi, theta), while the two methods below
		// take (theta, phi).
		x = r * Math.cos(phi) * Math.sin(theta);
		y = r * Math.sin(phi) * Math.sin(theta);
		z = r * Math.cos(theta);

		return new Vd(x, y, z);
	}

	public static Vd sphericalTheta(double theta, double phi) {
		double coefficients[] = new double[3];

		// Unit vector in the direction of increasing theta, i.e. the derivative of the unit radial
		// vector with respect to theta.
		coefficients[0] = Math.cos(phi) * Math.cos(theta);
		coefficients[1] = Math.sin(phi) * Math.cos(theta);
		coefficients[2] = -Math.sin(theta);

		return new Vd(coefficients);
	}

	public static Vd sphericalPhi(double theta, double phi) {
		double coefficients[] = new double[3];

		// Unit vector in the direction of increasing phi. It does not depend on theta.
		coefficients[0] = -Math.sin(phi);
		coefficients[1] = Math.cos(phi);
		coefficients[2] = 0;

		return new Vd(coefficients);
	}

	///////////////////////////// CONSTANTS ///////////////////////////////////////////

	public static final Vd ZERO_2D = new Vd(0, 0);
	public static final Vd ZERO_3D = new Vd(0, 0, 0);
	public static final Vd EX_2D = new Vd(1, 0);
	public static final Vd EY_2D = new Vd(0, 1);
	public static final Vd EX_3D = new Vd(1, 0, 0);
	public static final Vd EY_3D = new Vd(0, 1, 0);
	public static final Vd EZ_3D = new Vd(0, 0, 1);
}
