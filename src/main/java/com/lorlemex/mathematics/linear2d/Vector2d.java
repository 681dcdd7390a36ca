package com.lorlemex.mathematics.linear2d;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * An abstract mathematical 2 dimensional vector.
 * 2 dimensional vectors are used for the representation of displacements, direction and forces
 * in the Euclide affine plane
 */

@Deprecated
public class Vector2d
{
	public double x, y;

	public Vector2d()
	{
		this.x = 0;
		this.y = 0;
	}

	/**
	 * Only e[0] and e[1] are read; a shorter array throws ArrayIndexOutOfBoundsException and extra
	 * entries are ignored.
	 */
	public Vector2d(double[] e)
	{
		this.x = e[0];
		this.y = e[1];
	}    

	public Vector2d(double x, double y)
	{
		this.x = x;
		this.y = y;
	}  

	public Vector2d(Vector2d vector)
	{
		this.x = vector.x;
		this.y = vector.y;
	}

	@Override
	public Vector2d clone()
	{
		return new Vector2d(x, y);
	}
	
	public Vector2d add(Vector2d right)
	{
		return new Vector2d(x + right.x, y + right.y);
	}
	
	public void addInPlace(Vector2d right)
	{
		x += right.x;
		y += right.y;
	}
	
	public Vector2d substract(Vector2d right)
	{
		return new Vector2d(x - right.x, y - right.y);
	}
	
	public double distance(Vector2d right)
	{
		double dx = x - right.x;
		double dy = y - right.y;
		return Math.sqrt(dx*dx + dy*dy);
	}
	
	public double squareDistance(Vector2d right)
	{
		double dx = x - right.x;
		double dy = y - right.y;
		return dx*dx + dy*dy;
	}
	
	/**
	 * Finite difference (right - this) / h, e.g. this (1,2), right (3,6), h = 2 gives (1,2); h = 0
	 * yields infinite or NaN components rather than an exception.
	 */
	public Vector2d derivate(Vector2d right, double h)
	{
		return new Vector2d((right.x - x)/h, (right.y - y)/h);
	}
	
	/**
	 * One explicit Euler step: this + h * right, with right taken as the rate of change.
	 */
	public Vector2d integrate(Vector2d right, double h)
	{
		return new Vector2d(x + h*right.x, y + h*right.y);
	}
	
	/**
	 * The normal must be unit length or the result is scaled wrongly; (1,-1) reflected on normal
	 * (0,1) gives dot -1, minus (0,-2), so (1,1).
	 */
	public Vector2d reflect(Vector2d normal)
	{
		return substract(normal.scale(2*normal.dot(this)));
	}
	
	/**
	 * Removes the component along the normal, leaving the part orthogonal to it; assumes a unit
	 * normal like reflect.
	 */
	public Vector2d project(Vector2d normal)
	{
		return substract(normal.scale(normal.dot(this)));		
	}
	
	public double dot(Vector2d right)
	{	
		return x*right.x + y*right.y;
	}
	
	public Vector2d scale(double lambda)
	{
		return new Vector2d(lambda*x, lambda*y);
	}
	
	/**
	 * returns the (oriented) cross product of two vectors, as a scalar.
	 * if the angle from the vector <code>this</code>
	 * to the vector <code>vector</code> is clockwise then this.vect(vector) is negative.
	 * @param vector the vector on the right
	 * @return
	 * 		Negative number for clockwise angle, positive for counterclockwise angle
	 */
	public double vect(Vector2d vector)
	{
		// Same value as det; eX.vect(eY) is 1 and eY.vect(eX) is -1.
		return (this.x*vector.y - this.y*vector.x);
	}
	
	public Vector2d linearCombination(Vector2d right, double sLeft, double sRight)
	{
		return new Vector2d(sLeft*x + sRight*right.x , sLeft*y + sRight*right.y);
	}

	public double norm()
	{
		return Math.sqrt(x*x + y*y);	
	}
	
	public double squareNorm()
	{
		return x*x + y*y;
	}

	/**
	 * A zero vector divides 0 by 0 and returns (NaN, NaN).
	 */
	public Vector2d normalize()
	{
		double norm = norm();

	    return new Vector2d(x/norm, y/norm);
	}
	
	public Vector2d opposite()
	{
		return new Vector2d(-x, -y);
	}
	
	/**
	 * True turns the vector a quarter turn counterclockwise, (1,0) to (0,1); false turns it
	 * clockwise, (1,0) to (0,-1).
	 */
	public Vector2d orthgonal(boolean isTrigonometricWise)
	{
		if (isTrigonometricWise)
		{
			return new Vector2d(-y,x);
		}
		else
		{
			return new Vector2d(y,-x);
		}
	}
	
	public double det(Vector2d right)
	{
		return x * right.y - y * right.x;
	}
	
	/**
	 * Components are narrowed to float, and the buffer position advances by two.
	 */
	public void writeToBuffer(FloatBuffer floatBuffer)
 	{
		floatBuffer.put((float)x);
		floatBuffer.put((float)y);
	}
	
	public void write(List<Float> list)
	{
		list.add((float)(x));
		list.add((float)(y));
	}
	
	//------------------------------------
	// EXPLICIT CONSTRUCTORS
	
	private static final double[] Zero_coefficients = {0,0};
	/**
	 * Shared instances with public fields; addInPlace or setToZero on them would change them for
	 * every user.
	 */
	public static final Vector2d Zero = new Vector2d(Zero_coefficients);
	
	private static final double[] eX_coefficients = {1,0};
	public static final Vector2d eX = new Vector2d(eX_coefficients);
	
	private static final double[] eY_coefficients = {0,1};
	public static final Vector2d eY = new Vector2d(eY_coefficients);
		
	// float tolerance
	public static final double tolerance = 0.00000001;
	
	public static Vector2d cylindricalRadial(double theta)
	{
		double x = Math.cos(theta);
		double y = Math.sin(theta);
		
		return new Vector2d(x, y);
	}
	
	public static Vector2d cylindricalRadial(double r, double theta)
	{
		return new Vector2d(r*Math.cos(theta), r*Math.sin(theta));
	}
	
	public static Vector2d cylindricalOrthoradial(double theta)
	{
		double x = - Math.sin(theta);
		double y = Math.cos(theta);
		
		return new Vector2d(x, y);
	}	
	
	public static Vector2d cylindricalOrthoradial(double r, double theta)
	{
		double x = - r*Math.sin(theta);
		double y = r*Math.cos(theta);
		
		return new Vector2d(x, y);
	}	
	
	@Override
	public String toString()
	{
		return "x=" + x + ", y=" + y;
	}
	
	/**
	 * returns the linear combination of the vectors weighted by the scalars
	 * @return
	 */
		
	public static Vector2d linearCombination(Vector2d[] vectors, double[] scalars)
	{
		double x = 0;
		for (int c = 0; c < vectors.length; c++)
		{
			x += scalars[c] * vectors[c].x;
		}
		
		double y = 0;
		for (int c = 0; c < vectors.length; c++)
		{
			y += scalars[c] * vectors[c].y;
		}
		
		return new Vector2d(x, y);
	}
	
	/**
	 * Returns orientation of the vector in radians
	 * @return
	 */
	
	public double getAngle()
	{
		// Each branch divides by the dominant component so the atan argument stays within [-1,1];
		// diagonals go to the x branches, and the zero vector reaches the last branch and returns
		// NaN.
		if (x > 0 && x >= Math.abs(y))
		{
			return Math.atan(y/x);
		}
		else if (x < 0 && -x >= Math.abs(y))
		{
			return Math.atan(y/x) + Math.PI;
		}
		else if (y > 0 && y > Math.abs(x))
		{
			return Math.atan(-x/y) + Math.PI/2;
		}
		else
		{
			// Results are not wrapped into one period: (0,-1) gives 3*PI/2 here, while (1,-0.5)
			// gives about -0.46 in the first branch.
			return Math.atan(-x/y) + 3*Math.PI/2;
		}
		
	}
	
	/**
	 * return a random vector, with 2 uniformly distributed (in [0,1]) values
	 * @return
	 */
	
	public static Vector2d random()
	{
		return new Vector2d(Math.random(), Math.random());
	}

	public void setToZero()
	{
		x = 0;
		y = 0;
	}
	
	public static boolean isClockwise(Vector2d origin, Vector2d first, Vector2d second)
	{
		// Collinear points give a cross product of 0 and return false.
		if (first.substract(origin).vect(second.substract(origin)) < 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
