/*
 * Builds a closed polygon as a ring of segments and tests whether points lie inside by counting
 * crossings of a ray cast in the positive x direction; rectangle and ellipse are ready-made
 * shapes.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.mathematics.linear2d.Vector2d;

public class Polygon extends PolygonalLine {

	/**
	 * n points give n segments, the last joining points[n-1] back to points[0]; an empty array
	 * throws at segments[n-1].
	 */
	public Polygon(Vector2d[] points) {
		
		int n = points.length;
		segments = new Segment2d[n];
		
		for (int i=0; i<n-1; i++) {
			segments[i] = new Segment2d(points[i], points[i+1]);
		}
		
		segments[n-1] = new Segment2d(points[n-1], points[0]);
	}
	
	public boolean contains(Vector2d point) {
		Ray2d ray = new Ray2d(point, new Vector2d(1.0, 0.0));
		int numberOfCrossings = this.getNumberOfIntersections(ray);
		// An odd crossing count means inside: from (5,5) in the square with corners (4,3) and
		// (8,7), the ray meets only the side x=8.
		if (numberOfCrossings % 2 == 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Only the line's vertices are tested, not its segments.
	 */
	public boolean contains(PolygonalLine line) {
		for (Vector2d vertex : line.getVertices()) {
			if (contains(vertex) == false) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public boolean isClosed() {
		return true;
	}
	
	public static Polygon rectangle(double x0, double x1, double y0, double y1) {
		Vector2d[] points = {new Vector2d(x0, y0), new Vector2d(x1, y0), new Vector2d(x1, y1), new Vector2d(x0, y1)};
		return new Polygon(points);
	}
	
	/**
	 * Places n points at angles i·2π/n starting at θ=0. For n=4 they are (x0+ax, y0), (x0, y0+ay),
	 * (x0−ax, y0) and (x0, y0−ay), up to rounding.
	 */
	public static Polygon ellipse(double x0, double y0, double ax, double ay, int n) {
		double dTheta = 2.0 * Math.PI / n;
		
		Vector2d[] points = new Vector2d[n];
		for (int i=0; i<n; i++) {
			double theta = i * dTheta;
			
			points[i] = new Vector2d(x0 + ax * Math.cos(theta), y0 + ay * Math.sin(theta));
		}
		
		return new Polygon(points);
	}

	public static class UnitTest {
		
		public static void main(String[] args) throws Exception {
			Vector2d[] vectors = {	new Vector2d(4.0, 3.0),
									new Vector2d(8.0, 3.0),
									new Vector2d(8.0, 7.0),
									new Vector2d(4.0, 7.0)};
			
			// The point lies above and to the right of the square, so no side is to its right and
			// the output is expected to be false.
			Vector2d point = new Vector2d(10.0, 10.0);
			Polygon polygon = new Polygon(vectors);
			System.out.println(polygon.contains(point));
		}
	}

}
