package com.lorlemex.mathematics.linear3d;

/**
 * Enumeration of the six orientation of the space
 */

@Deprecated
public enum Direction
{
	UP(new Vector3d(0, 0, 1)),
	DOWN(new Vector3d(0, 0, -1)),
	LEFT(new Vector3d(0, -1, 0)),
	RIGHT(new Vector3d(0, 1, 0)),
	FRONT(new Vector3d(1, 0, 0)),
	BACK(new Vector3d(-1, 0, 0));

	// unitary vector related to the axis (OX, OY, OZ)
	
	public Vector3d u;

	// tolerance for detecting the direction
	
	private static final double margin = 0.99;
	
	private Direction(Vector3d vector)
	{
		this.u = vector;
	}

	// approximative method for retrieving an orientation
	
	public static Direction get(Vector3d vector)
	{
		// Plain dot product against 0.99, so length matters: (0,0,2) gives UP but (0,0,0.5) gives
		// null; a unit vector must lie within about 8 degrees of an axis.
		if (vector.dot(UP.u) > margin)
		{
			return UP;
		}
		else if (vector.dot(DOWN.u) > margin)
		{
			return DOWN;
		}
		else
		if (vector.dot(LEFT.u) > margin)
		{
			return LEFT;
		}
		else if (vector.dot(RIGHT.u) > margin)
		{
			return RIGHT;
		}
		else
		if (vector.dot(FRONT.u) > margin)
		{
			return FRONT;
		}
		else if (vector.dot(BACK.u) > margin)
		{
			return BACK;
		}
		else
		{
			// no match
			
			return null;
		}
	}
}
