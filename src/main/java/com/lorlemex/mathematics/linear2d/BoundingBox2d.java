/*
 * Tracks the axis-aligned rectangle enclosing every vertex passed to update, and derives the
 * center, corners, half-diagonal, area and random points from its four extremes. Call update at
 * least once before reading; until then every extreme is zero.
 */
package com.lorlemex.mathematics.linear2d;

@Deprecated
public class BoundingBox2d {

	private boolean isInitialized = false;

	private double xMin;
	private double xMax;
	private double yMin;
	private double yMax;

	public BoundingBox2d() {

	}

	/**
	 * The first vertex seeds all four extremes, so min and max never compare against the default
	 * zeros; vertices (2,3) then (5,1) give x 2..5 and y 1..3.
	 */
	public void update(Vector2d vertex) {

		if (!isInitialized) {
			xMin = vertex.x;
			xMax = vertex.x;
			yMin = vertex.y;
			yMax = vertex.y;

			isInitialized = true;

		} else {

			xMin = Math.min(xMin, vertex.x);
			xMax = Math.max(xMax, vertex.x);
			yMin = Math.min(yMin, vertex.y);
			yMax = Math.max(yMax, vertex.y);

		}

	}

	public Vector2d getCenter() {
		return new Vector2d((xMax + xMin) / 2, (yMax + yMin) / 2);
	}

	/**
	 * Each coordinate is drawn independently and uniformly in [min, max).
	 */
	public Vector2d random() {
		return new Vector2d(((xMax - xMin) * Math.random() + xMin), ((yMax - yMin) * Math.random() + yMin));
	}

	public Vector2d[] getCorners() {

		Vector2d[] vs = new Vector2d[4];

		vs[0] = new Vector2d(xMin, yMin); // bottom left
		vs[1] = new Vector2d(xMin, yMax); // top left
		vs[2] = new Vector2d(xMax, yMin); // bottom right
		vs[3] = new Vector2d(xMax, yMax); // top right

		return vs;

	}

	/**
	 * Half the diagonal: for x 2..5 and y 1..3 it is sqrt(1.5² + 1²), about 1.80.
	 */
	public double getRadius() {
		return Math.sqrt(Math.pow((xMax - xMin) / 2, 2) + Math.pow((yMax - yMin) / 2, 2));
	}

	public double getSurface() {
		return (xMax - xMin) * (yMax - yMin);
	}

	public double getXMin() {
		return xMin;
	}

	public double getXMax() {
		return xMax;
	}

	public double getYMin() {
		return yMin;
	}

	public double getYMax() {
		return yMax;
	}

	@Override
	public String toString() {
		return ("Xmin: " + getXMin() + ", Xmax: " + getXMax() + "Ymin: " + getYMin() + ", Ymax: " + getYMax());
	}

}
