package com.lorlemex.mathematics.linear3d;

/**
 * An affine tranformation, from the euclidian affine space onto itself (E^3 to E^3)         
 */
@Deprecated
public class Affine3d
{
	public Vector3d vector;
	public Matrix3d matrix;
	 
	
	public Affine3d()
	{
		// Starts from the identity through the Matrix3d copy constructor, so this instance never
		// holds Matrix3d.Id itself.
		this.vector = new Vector3d(Vector3d.Zero);
		this.matrix = new Matrix3d(Matrix3d.Id);
		
		initialize();
	}
	
	public Affine3d(Vector3d translation)
	{
		// The translation is kept by reference, so later changes to the caller's vector move this
		// transform.
		this.vector = translation;
		this.matrix = new Matrix3d(Matrix3d.Id);
		
		initialize();
	}
	
    public Affine3d(Matrix3d linear)
	{
		this.vector = new Vector3d(Vector3d.Zero);
		// The matrix is kept by reference; the inverse is cached in initialize, so later changes
		// to it leave the cached inverse stale.
		this.matrix = linear;
		
		initialize();
	}
		
	public Affine3d(Vector3d translation, Matrix3d linear)
	{
		this.vector = translation;
		this.matrix = linear;
		
		initialize();
	}
	
	public Affine3d(Vector3d center, Direction eX, Direction eZ)
	{
		this.vector = center;
		// Columns are eX, eZ.vect(eX) and eZ; FRONT and UP give middle column RIGHT, (0,1,0).
		// Parallel eX and eZ give a singular matrix.
		this.matrix = new Matrix3d(eX.u, eZ.u.vect(eX.u), eZ.u);
		
		initialize();
	}
	
	public Affine3d(Direction eX, Direction eZ)
	{
		// Centred at the origin: no translation.
		this.vector = new Vector3d(Vector3d.Zero);
		this.matrix = new Matrix3d(eX.u, eZ.u.vect(eX.u), eZ.u);
		
		initialize();
	}
	
	// precomputes the inverse and the transposed inverse of the linear part
	private void initialize()
	{
		// No singularity check: a zero determinant fills both cached matrices with infinite or NaN
		// entries.
		inversedMatrix = matrix.inverse();
		transposedInversedMatrix = inversedMatrix.transpose();
	}
	
	// temporary calculations
	
	protected Matrix3d transposedInversedMatrix;
	protected Matrix3d inversedMatrix;
	
	//---------------------------------------------------
	// inverse
		
	public Affine3d inverse()
	{
		// The inverse of p -> Mp + t is p -> M^-1 p - M^-1 t.
		return new Affine3d(inversedMatrix.multiply(vector).opposite(), inversedMatrix);
	}
	
	//---------------------------------------------------
	// Translating and Scaling

	/**
	 * computes the position resulting of the application of the affine application
	 * onto the point of the local frame
	 * @param point the point
	 * @return
	 */
	public Vector3d applyToPoint(Vector3d point)
	{
		// Translating and Scaling
		return vector.add(matrix.multiply(point));
	}
	
	/**
	 * transforms a direction according to the affine application (but not the translation part)
	 * @param vector
	 * @return
	 */
	public Vector3d applyToVector(Vector3d vector)
	{
		return matrix.multiply(vector);
	}
	
	public Vector3d applyToNormal(Vector3d normal)
	{
		// Normals use the inverse transpose so they stay perpendicular to transformed tangent
		// vectors.
		return transposedInversedMatrix.multiply(normal);
	}
	
	public Affine3d affineOn(Affine3d right)
	{
		// Composition this after right: right's origin is mapped as a point and its orientation is
		// premultiplied by this matrix.
		return new Affine3d(applyToPoint(right.getOrigin()), matrix.multiply(right.getOrientation()));
	}
	
	public Affine3d onLocalBasis(Affine3d right)
	{
		// Only the first two columns of right are used; normalizing and rebuilding the third as a
		// cross product removes any scaling from this.
		Vector3d newEx = matrix.multiply(right.getOrientation().getVector(0));
		newEx.normalize();
		Vector3d newEy = matrix.multiply(right.getOrientation().getVector(1));
		newEy.normalize();
		Vector3d newEz = newEx.vect(newEy);
		
		return new Affine3d(applyToPoint(right.getOrigin()), new Matrix3d(newEx, newEy, newEz));
	}
	
	/**
	 * applies the linear part to the <code>point</code> taken relatively to the origin
	 * of the affine application, then moves it back by that origin
	 * @param point the point
	 * @return
	 */
	public Vector3d affineIn(Vector3d point)
	{
		// Translating and Scaling
		Vector3d relativePosition = point.substract(vector);
		
		// p -> t + M(p - t): the linear part acts around this transform's origin instead of around
		// the global origin.
		return vector.add(matrix.multiply(relativePosition));
	}
	
	public Affine3d affineIn(Affine3d right)
	{
		return new Affine3d(affineIn(right.getOrigin()), matrix.multiply(right.getOrientation()));
	}
	
	//---------------------------------------------------
	// operations
	
	public Affine3d add(Affine3d right)
	{
		return new Affine3d(vector.add(right.vector), matrix.add(right.matrix));
	}
	
	public Affine3d translate(Vector3d right)
	{
		return new Affine3d(vector.add(right), matrix.clone());
	}
	
	public Affine3d substract(Affine3d right)
	{
		return new Affine3d(vector.substract(right.vector), matrix.substract(right.matrix));
	}
	
	public Affine3d dot(double lambda)
	{
		return new Affine3d(vector.scale(lambda), matrix.multiply(lambda));
	}	
	
	public Affine3d dot(Affine3d right)
	{
		// Same composition as affineOn, computed directly from the fields.
		return new Affine3d(vector.add(matrix.multiply(right.vector)), matrix.multiply(right.matrix));
	}
	
	//---------------------------------------------------
	// get and set
		
	public Vector3d getOrigin()
	{
		return vector;
	}
	
	public void setOrigin(Vector3d origin)
	{
		vector = origin;
	}
	
	public Matrix3d getOrientation()
	{
		return matrix;
	}
	
	public void setOrientation(Matrix3d orientation)
	{
		// The cached inverse is recomputed, so applyToNormal and inverse follow the new matrix.
		matrix = orientation;
		initialize();
	}
	
	//---------------------------------------------------
	// copy
	
	@Override
	public Affine3d clone()
	{
		return new Affine3d((vector != null) ? vector.clone() : null,
				matrix != null ? matrix.clone() : null);
	}
	
	//-----------------------------------
	// EXPLICIT CONSTRUCTORS

	public static final Affine3d Zero = new Affine3d(Vector3d.Zero, Matrix3d.Zero);
	
	public static final Affine3d Std = new Affine3d(Vector3d.Zero, Matrix3d.Id);
	
	@Override
	public String toString()
	{
		return matrix.toString();
	}
}
