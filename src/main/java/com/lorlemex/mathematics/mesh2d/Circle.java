package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.mathematics.linear2d.Vector2d;

/**
 * Circle through three points, the circumcircle of a triangle.
 */
public class Circle {

	/**
	 * Relative margin on the squared radius: a point closer to the circle than rounding can tell
	 * counts as on it.
	 */
	private static final double tolerance = 1e-10;

	private Vector2d center;
	private double radius;

	/**
	 * Collinear points give an infinite or NaN center, and such a circle contains no point.
	 */
	public Circle(Vector2d p0, Vector2d p1, Vector2d p2) {
		// Worked relative to p0, which keeps the rounding of large coordinates out.
		Vector2d b = p1.substract(p0);
		Vector2d c = p2.substract(p0);
		double d = 2 * b.vect(c);
		double b2 = b.squareNorm();
		double c2 = c.squareNorm();
		Vector2d u = new Vector2d((c.y * b2 - b.y * c2) / d, (b.x * c2 - c.x * b2) / d);
		center = p0.add(u);
		radius = u.norm();
	}

	public Vector2d getCenter() {
		return center;
	}

	public double getRadius() {
		return radius;
	}

	/**
	 * Delaunay in-circle test: true only strictly inside, so a point on the circle never triggers
	 * a flip.
	 */
	public boolean contains(Vector2d point) {
		return center.squareDistance(point) < radius * radius * (1 - tolerance);
	}
}
