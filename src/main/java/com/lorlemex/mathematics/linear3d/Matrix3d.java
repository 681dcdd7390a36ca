package com.lorlemex.mathematics.linear3d;

import com.lorlemex.mathematics.linear2d.Matrix2d;

/**
 * 3 dimensional matrix.
 * Can be a matrix of any multiplication law, and not necessary a linear rotation as in general linear algebra
 * a 3D square matrix that multiplies column vectors (x,y,z)
 * these coefficients are typically used for
 * - rigid transformations (isometric application on the space)
 * <br> - finite element shape functions
 * <br>
 * <br>
 * it follows the notation of an elementary matrix whose columns are the vectors of the base
 */
@Deprecated
public class Matrix3d
{
	/**
	 * Zero matrix, not the identity.
	 */
	public Matrix3d()
	{
		this.exx = 0;
		this.exy = 0;
		this.exz= 0;
		
		this.eyx = 0;
		this.eyy = 0;
		this.eyz = 0;
		
		this.ezx = 0;
		this.ezy= 0;
		this.ezz = 0;
	}
	
	public Matrix3d(Matrix3d matrix)
	{
		this.exx = matrix.exx;
		this.exy = matrix.exy;
		this.exz = matrix.exz;
		
		this.eyx = matrix.eyx;
		this.eyy = matrix.eyy;
		this.eyz = matrix.eyz;
		
		this.ezx = matrix.ezx;
		this.ezy = matrix.ezy;
		this.ezz = matrix.ezz;
	}
	

	/**
	 * builds the matrix whose columns are the vectors eX, eY and eZ
	 * @param eX the first column
	 * @param eY the second column
	 * @param eZ the third column
	 */
	
	public Matrix3d(Vector3d eX, Vector3d eY, Vector3d eZ)
	{
		this.exx = eX.x;
		this.exy = eX.y;
		this.exz = eX.z;
		
		this.eyx = eY.x;
		this.eyy = eY.y;
		this.eyz = eY.z;
		
		this.ezx = eZ.x;
		this.ezy = eZ.y;
		this.ezz = eZ.z;
		
	}
	
	/**
	 * Arguments are column-major: the first three are the first column, so the second row of the
	 * source text is the second column.
	 */
	public Matrix3d(double exx, double exy, double exz, 
					double eyx, double eyy ,double eyz, 
					double ezx, double ezy, double ezz)
	{
		this.exx = exx;
		this.exy = exy;
		this.exz = exz;
		
		this.eyx = eyx;
		this.eyy = eyy;
		this.eyz = eyz;
		
		this.ezx = ezx;
		this.ezy = ezy;
		this.ezz = ezz;
	}	
	
	/**
	 * creates a diagonal matrix
	 * @param lambda0
	 * @param lambda1
	 * @param lambda2
	 */
	public Matrix3d(double lambda0, double lambda1, double lambda2)
	{
		this.exx = lambda0;
		this.exy = 0;
		this.exz= 0;
		
		this.eyx = 0;
		this.eyy = lambda1;
		this.eyz = 0;
		
		this.ezx = 0;
		this.ezy = 0;
		this.ezz = lambda2;
	}		
	
	/**
	 * Embeds the 2D matrix as the upper-left block, with 1 on the z diagonal so z is left
	 * unchanged.
	 */
	public Matrix3d(Matrix2d subMatrix)
	{
		this.exx = subMatrix.exx;
		this.exy = subMatrix.exy;
		this.exz = 0;
		
		this.eyx = subMatrix.eyx;
		this.eyy = subMatrix.eyy;
		this.eyz = 0;
		
		this.ezx = 0;
		this.ezy = 0;
		this.ezz = 1;
	}
	
	@Override
	public Matrix3d clone()
	{
		return new Matrix3d(this);
	}
	
	public Vector3d getVector(int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return new Vector3d(exx, exy, exz);
		case 1:
			return new Vector3d(eyx, eyy, eyz);
		case 2:
			return new Vector3d(ezx, ezy, ezz);
		default:
			// Only columns 0 to 2 exist.
			throw new RuntimeException("Column index out of range: " + columnIndex);
		}
	}
	
	public Vector3d getEx()
	{
			return new Vector3d(exx, exy, exz);
	}
	
	public Vector3d getEy()
	{
			return new Vector3d(eyx, eyy, eyz);
	}
	
	public Vector3d getEz()
	{
			return new Vector3d(ezx, ezy, ezz);
	}
	
	/**
	 * first column
	 */
	public double exx;
	
	/**
	 * first column
	 */
	public double exy;
	
	/**
	 * first column
	 */
	public double exz;
	
	/**
	 * second column
	 */
	public double eyx;
	
	/**
	 * second column
	 */
	public double eyy;
	
	/**
	 * second column
	 */
	public double eyz;

	/**
	 * third column
	 */
	public double ezx;
	
	/**
	 * third column
	 */
	public double ezy;
	
	/**
	 * third column
	 */
	public double ezz;
	
	/**
	 * sum
	 * @param right
	 * @return
	 */
	public Matrix3d add(Matrix3d right)
	{
		return new Matrix3d(exx + right.exx, exy + right.exy, exz + right.exz,
				eyx + right.eyx, eyy + right.eyy, eyz + right.eyz,
				ezx + right.ezx, ezy + right.ezy, ezz + right.ezz);
	}
	
	/**
	 * subtract
	 * @param right
	 * @return
	 */
	public Matrix3d substract(Matrix3d right)
	{
		return new Matrix3d(exx - right.exx, exy - right.exy, exz - right.exz,
							eyx - right.eyx, eyy - right.eyy, eyz - right.eyz,
							ezx - right.ezx, ezy - right.ezy, ezz - right.ezz);
	}
	
	/**
	 * scale
	 * @param lambda
	 * @return
	 */
	public Matrix3d multiply(double lambda)
	{
		return new Matrix3d(exx * lambda , exy * lambda, exz * lambda,
					eyx * lambda, eyy * lambda, eyz * lambda,
					ezx * lambda, ezy * lambda, ezz * lambda);
	}
	
	/**
	 * Matrix-vector product
	 * @param right the vector multiplied on the right
	 * @return
	 */
	public Vector3d multiply(Vector3d right)
	{
		// x times the first column plus y times the second plus z times the third.
		return new Vector3d(exx * right.x + eyx * right.y + ezx * right .z,
							exy * right.x + eyy * right.y + ezy * right .z,
							exz * right.x + eyz * right.y + ezz * right .z);
	}
	
	/**
	 * Matrix product
	 * @param right
	 * @return
	 */
	public Matrix3d multiply(Matrix3d right)
	{
		// Column j of the result is this applied to column j of right, i.e. this * right.
		return new Matrix3d(exx * right.exx + eyx * right.exy + ezx * right.exz, exy * right.exx + eyy * right.exy + ezy * right.exz, exz * right.exx + eyz * right.exy + ezz * right.exz, 
							exx * right.eyx + eyx * right.eyy + ezx * right.eyz, exy * right.eyx + eyy * right.eyy + ezy * right.eyz, exz * right.eyx + eyz * right.eyy + ezz * right.eyz,
							exx * right.ezx + eyx * right.ezy + ezx * right.ezz, exy * right.ezx + eyy * right.ezy + ezy * right.ezz, exz * right.ezx + eyz * right.ezy + ezz * right.ezz);
	}
	
	
	public double det()
	{
		return exx * (eyy * ezz - eyz * ezy ) - exy * ( eyx * ezz - eyz * ezx) + exz * ( eyx * ezy - eyy * ezx) ;
	}

	/**
	 * computes the inverse of the matrix if it is not singular
	 * @return
	 */
	public Matrix3d inverse()
	{
		// No singularity check: a zero determinant gives infinite or NaN entries; check isSingular
		// first where that matters.
		double d = det();
		
		return new Matrix3d((eyy*ezz - eyz*ezy) / d, - (exy*ezz - exz*ezy) / d, (exy*eyz - exz*eyy) / d,
		                   - (eyx*ezz - eyz*ezx) / d, (exx*ezz - exz*ezx) / d, - (exx*eyz - exz*eyx) / d,
		                   (eyx*ezy - eyy*ezx) / d, - (exx*ezy - exy*ezx) / d, (exx*eyy - exy*eyx) / d);
	}
	
	/**
	 * alternative method for solving (instead of <code>this.inverse().multiply(vector)</code>)<br>
	 * applies the coefficients of the inverse directly without building the inverse matrix<br>
	 * @param right vector on the right of the system [this]*x = right
	 * @return x, solution of the system
	 */
	public Vector3d solve(Vector3d right)
	{
		// Uses the same cofactors as inverse, so a singular matrix yields infinite or NaN
		// components the same way.
		double d = det();
		
		double x = 0.0;
		double y = 0.0;
		double z = 0.0;
		
		x += (eyy*ezz - eyz*ezy)/d * right.x;
		y += -(exy*ezz - exz*ezy)/d * right.x;
		z += (exy*eyz - exz*eyy)/d * right.x;
		
		x += -(eyx*ezz - eyz*ezx)/d * right.y;
		y += (exx*ezz - exz*ezx)/d * right.y;
		z += -(exx*eyz - exz*eyx)/d * right.y;
		
		x += (eyx*ezy - eyy*ezx)/d * right.z;
		y += -(exx*ezy - exy*ezx)/d * right.z;
		z += (exx*eyy - exy*eyx)/d * right.z;
		
		return new Vector3d(x,y,z);
		
	}
	
	public Matrix3d transpose()
	{
		return new Matrix3d(exx, eyx, ezx,
				exy, eyy, ezy,
				exz, eyz, ezz);
	}
	
	public Matrix3d transposeInverse()
	{
		// Equal to inverse().transpose(), computed in one pass.
		double d = det();
		
		return new Matrix3d(
				(eyy*ezz - eyz*ezy) / d, - (eyx*ezz - eyz*ezx) / d, (eyx*ezy - eyy*ezx) / d,
				- (exy*ezz - exz*ezy) / d, (exx*ezz - exz*ezx) / d, - (exx*ezy - exy*ezx) / d,
				(exy*eyz - exz*eyy) / d, - (exx*eyz - exz*eyx) / d, (exx*eyy - exy*eyx) / d);
	}
	
	/**
	 * returns a matrix with random coefficients between 0 and 1	 
	 */
	public static Matrix3d random()
	{
		return new Matrix3d(Math.random(), Math.random(), Math.random(),
								Math.random(), Math.random(), Math.random(),
								Math.random(), Math.random(), Math.random());
	}
	
	public static Matrix3d xRotationMatrix(double angle)
	{
		return new Matrix3d(1, 0, 0,
					   0, Math.cos(angle), Math.sin(angle),
					   0, - Math.sin(angle), Math.cos(angle));
	}
	
	public static Matrix3d yRotationMatrix(double angle)
	{
		return new Matrix3d(Math.cos(angle), 0, - Math.sin(angle),
					   0, 1, 0,
					   Math.sin(angle), 0, Math.cos(angle));
	}

	
	public static Matrix3d zRotationMatrix(double angle)
	{
		// The first column is (cos, sin, 0), so PI/2 maps (1,0,0) to (0,1,0): counterclockwise
		// about z.
		return new Matrix3d(Math.cos(angle), Math.sin(angle), 0,
					   -Math.sin(angle), Math.cos(angle), 0,
					   0, 0, 1);
	}
	
	public static Matrix3d rotationMatrix(Vector3d axis, double angle)
	{
		Vector3d eZ = axis.clone();
		eZ = eZ.normalize();
		Vector3d a = Vector3d.random();
		
		Vector3d eX = eZ.vect(a);
		
		// The helper vector is random; retry while it is almost parallel to the axis, since the
		// cross product would be too small to normalize reliably.
		while(eX.norm() < 0.001)
		{
			a = Vector3d.random();
			eX = eZ.vect(a);		
		}
		
		eX = eX.normalize();
		
		Vector3d eY =  eZ.vect(eX);
		eY = eY.normalize();
		
		Matrix3d path = new Matrix3d(eX,  eY, eZ);
		
		// P Rz P^T with P orthonormal, so P^T is P's inverse; the result does not depend on which
		// random eX was chosen, because rotations about the same axis commute.
		return (path.multiply(zRotationMatrix(angle).multiply(path.transpose())));
	}
	
	public static Matrix3d buildOrthoBasis(Vector3d axis)
	{
		Vector3d eZ = axis.clone();
		eZ = eZ.normalize();
		Vector3d a = Vector3d.random();
		
		Vector3d eX = eZ.vect(a);
		
		while(eX.norm() < 0.001)
		{
			a = Vector3d.random();
			eX = eZ.vect(a);		
		}
		
		eX = eX.normalize();
		
		Vector3d eY =  eZ.vect(eX);
		eY = eY.normalize();
		
		// eX is random, so two calls with the same axis usually return different bases.
		return new Matrix3d(eX, eY, eZ);
	}
	
	/**
	 * builds a direct orthonormal basis, with eZ along 'axis' and eY in the direction of the cross product of 'axis' and 'reference'
	 * @param axis
	 * @param reference
	 * @return
	 */
	public static Matrix3d buildOrthoBasis(Vector3d axis, Vector3d reference)
	{
		Vector3d eZ = axis.clone();
		eZ = eZ.normalize();
		
		// The reference must not be parallel to the axis, or eY is a zero vector before
		// normalizing.
		Vector3d eY =  eZ.vect(reference);
		eY = eY.normalize();
		
		// eY x eZ gives eX for a direct basis.
		Vector3d eX =  eY.vect(eZ);
		eX = eX.normalize();
		
		return new Matrix3d(eX, eY, eZ);
	}
	
	public static Matrix3d scaleMatrix(double scalingFactor)
	{
		return new Matrix3d(scalingFactor, 0.0, 0.0,
					   0.0, scalingFactor, 0.0,
					   0.0, 0.0, scalingFactor);
	}
	

    /**
     * Shared instances with public fields; copy them before changing entries, as Affine3d does.
     */
    public static final Matrix3d Id = new Matrix3d(1,0,0,
													0,1,0,
													0,0,1);
	public static final Matrix3d Zero = new Matrix3d(0,0,0,
													0,0,0,
													0,0,0);
	
	    
    /**
     * Numerical error threshold for testing if a matrix is singular<br>
     */
    private static final double error = 0.00000001;

	@Override
	public String toString()
	{
		// Prints rows, while the fields store columns: the first printed row is exx, eyx, ezx.
		return 	"["+ exx + ", " + eyx + ", " + ezx + "]" + "\n" +
				"[" + exy + ", " + eyy + ", " + ezy + "]" + "\n" +
				"[" + exz + ", " + eyz + ", " + ezz + "]" ;
	}
	
	public boolean isSingular()
	{
		// Absolute threshold, so it depends on scale: scaleMatrix(0.001) has determinant 1e-9 and
		// counts as singular.
		if (Math.abs(det()) < error)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isOrthogonal()
	{
		if (!isSingular())
		{
			// pairs of column indices to test
			int[] index = {0,1,0,2,1,2};
			
			boolean isOrthogonal = true;
			for (int i = 0; isOrthogonal && i < 6; i +=2)
			{
				if (Math.abs( getVector(index[i]).dot( getVector(index[i+1]) )) > error)
				{
					isOrthogonal = false;
				}
			}
			
			return isOrthogonal;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isOrthonormal()
	{
		if (isOrthogonal())
		{
			boolean isOrthonormal = true;
			for (int i = 0; isOrthonormal && i < 3; i ++)
			{
				// Each column norm must be within 1e-8 of 1.
				if (Math.abs( getVector(i).norm() - 1) > error)
				{
					isOrthonormal = false;
				}
			}
			
			return isOrthonormal;
		}
		else
		{
			return false;
		}
	}
	
	public static void main(String[] args)
	{
		Vector3d v = new Vector3d(1, -7 ,5.2);
		Matrix3d m = random();
		
		// Should print v again up to rounding, unless the random matrix is nearly singular.
		System.out.print(m.multiply(m.solve(v)));
	}
    
    public static Matrix3d identity()
    {
        // A fresh instance, unlike the shared Id constant.
        return new Matrix3d(1,  0,  0,
                0,  1,  0,
                0,  0,  1);
    }

}
