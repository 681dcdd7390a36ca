/*
 * Keeps the axis-aligned extent of a set of points: each update call widens per-axis min and max
 * bounds, and the getters derive the center and edge lengths from them. Before any update the
 * bounds stay at their default zero, so the center is the origin and every dimension is zero.
 */
package com.lorlemex.mathematics.linear3d;

/**
 * An elemetary bounding box
 */

@Deprecated
public class BoundingBox3d
{
	//---------------------------------------------------
	// state
	
	private boolean isInitialized = false;
	
	// the bounds
	
	private double xMin, xMax;
	private double yMin, yMax;
	private double zMin,  zMax;

	//---------------------------------------------------
	// init
	
	public void update(Vector3d vertex)
	{
		// The first vertex seeds both min and max, because starting from the zero defaults would
		// wrongly pull the origin into the box.
		if (isInitialized == false)
		{
			xMin = vertex.x;
			xMax = vertex.x;
			
			yMin = vertex.y;
			yMax = vertex.y;
			
			zMin = vertex.z;
			zMax = vertex.z;
			
			isInitialized = true;
		}
		else
		{
			xMin = Math.min(xMin, vertex.x);
			xMax = Math.max(xMax, vertex.x);
			
			yMin = Math.min(yMin, vertex.y);
			yMax = Math.max(yMax, vertex.y);
			
			zMin = Math.min(zMin, vertex.z);
			zMax = Math.max(zMax, vertex.z);
		}
		
	}
	
	//---------------------------------------------------
	// geometrical parameters
	
	public Vector3d getCenter()
	{
		// Midpoint on each axis, e.g. x in [-2, 6] gives 2.
		return new Vector3d((xMax + xMin) / 2, (yMax + yMin) / 2, (zMax + zMin) / 2);
	}
	
	public double getXDimension()
	{
		return xMax - xMin;
	}
	
	public double getYDimension()
	{
		return yMax - yMin;
	}
	
	public double getZDimension()
	{
		return zMax - zMin;
	}
	
	public double getMaxDimension()
	{
		// Longest edge, e.g. dimensions 8, 3 and 5 give 8.
		return max(getXDimension(), getYDimension(), getZDimension());
	}
	
	//---------------------------------------------------
	// utils
	
	private static double max(double a, double b, double c)
	{
		return Math.max(a, Math.max(b, c));
	}
	
}
