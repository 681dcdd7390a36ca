package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.mathematics.linear2d.Vector2d;

/**
 * Half line origin + t * direction, t >= 0.
 */
public class Ray2d {

	protected Vector2d origin;
	protected Vector2d direction;

	public Ray2d(Vector2d origin, Vector2d direction) {
		this.origin = origin;
		this.direction = direction;
	}

	/**
	 * Whether origin + coordinate * direction lies on this ray.
	 */
	public boolean isWithinBoundaries(double coordinate) {
		return coordinate >= 0.0;
	}

	/**
	 * The crossing with the other ray, or null when the lines are parallel or cross outside the
	 * boundaries of either.
	 */
	public Intersection getIntersection(Ray2d other) {
		double det = direction.vect(other.direction);
		if (det == 0.0) {
			return null;
		}
		// origin + t * direction = other.origin + s * other.direction
		Vector2d w = other.origin.substract(origin);
		double t = w.vect(other.direction) / det;
		double s = w.vect(direction) / det;
		if (isWithinBoundaries(t) && other.isWithinBoundaries(s)) {
			return new Intersection(origin.integrate(direction, t));
		}
		return null;
	}

	public static class Intersection {

		public Vector2d point;

		public Intersection(Vector2d point) {
			this.point = point;
		}

		@Override
		public String toString() {
			return "Intersection(" + point + ")";
		}
	}
}
