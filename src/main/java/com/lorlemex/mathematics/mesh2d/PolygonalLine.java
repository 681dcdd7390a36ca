/*
 * Holds an ordered array of segments forming an open line, built from sample points, from a
 * sampled function, from given segments, or by joining several lines. Bounding-box growth, vertex
 * listing, trimming by a Polygon and ray queries all iterate over that array. Polygon fills the
 * same protected field as a closed ring. Segments can be passed wherever a ray is expected, since
 * Segment2d extends Ray2d.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.mathematics.function1t1.Function1t1;
import com.lorlemex.mathematics.linear2d.BoundingBox2d;
import com.lorlemex.mathematics.linear2d.Vector2d;

import java.util.ArrayList;
import java.util.List;

public class PolygonalLine {
	
	/**
	 * The no-argument constructor leaves this null; getNumberOfIntersections handles that, while
	 * update, getVertices and the iterating methods throw.
	 */
	protected Segment2d segments[];
	
	public PolygonalLine() {
	}
	
	public PolygonalLine(Function1t1 function, int numberOfPoints, double xMin, double xMax) throws Exception {
		
		segments = new Segment2d[numberOfPoints-1];
		
		// The step divides by numberOfPoints rather than numberOfPoints−1, so for 5 points on
		// [0,1] the samples are x = 0, 0.2, 0.4, 0.6, 0.8, giving 4 segments that end before xMax.
		double dx = (xMax - xMin) / numberOfPoints;
		double x = xMin;
		double y = function.evaluate(x);
		Vector2d previousPoint = new Vector2d(x, y);
		for (int i=1; i<numberOfPoints; i++) {
			x = xMin + i * dx;
			y = function.evaluate(x);
			Vector2d point = new Vector2d(x, y);
			
			segments[i-1] = new Segment2d(previousPoint, point);
			
			previousPoint = point;
		}
	}
	
	public PolygonalLine(Segment2d[] segments) {
		// The array is kept as given, not copied, so later changes to it appear in this line.
		this.segments = segments;
	}
	
	/**
	 * Segments are concatenated in the order of the lines; the segment objects themselves are
	 * shared.
	 */
	public PolygonalLine(PolygonalLine[] polygonalLines) {
		List<Segment2d> segments = new ArrayList<Segment2d>();
		for (PolygonalLine polygonalLine : polygonalLines) {
			for (Segment2d segment : polygonalLine.segments) {
				segments.add(segment);
			}
		}
		this.segments = segments.toArray(new Segment2d[segments.size()]);
	}
	
	public PolygonalLine(Vector2d[] points) {

		int n = points.length;
		// n points make n−1 segments; an empty array gives a negative size and throws.
		segments = new Segment2d[n-1];
		
		for (int i=0; i<n-1; i++) {
			segments[i] = new Segment2d(points[i], points[i+1]);
		}
	}
 	
	public void update(BoundingBox2d boundingBox2d) {
		for (Segment2d segment : segments) {
			boundingBox2d.update(segment.getPoint0());
			boundingBox2d.update(segment.getPoint1());
		}
	}
	
	public Segment2d[] getSegments() {
		return segments;
	}
	
	/**
	 * Treats consecutive segments as joined: each start point plus the last end point gives n+1
	 * vertices. For a Polygon, the final vertex is the first one again, recomputed from the last
	 * segment's direction and length. An empty array throws at segments[n-1].
	 */
	public Vector2d[] getVertices() {
		int n = segments.length;
		Vector2d[] vertices = new Vector2d[n+1];
		
		for (int i=0; i<n; i++) {
			vertices[i] = segments[i].getPoint0();
		}
		vertices[n] = segments[n-1].getPoint1();
		
		return vertices;
	}
	
	public void setSegments(Segment2d[] segments) {
		this.segments = segments;
	}
	
	public boolean isClosed() {
		return false;
	}

	public Ray2d.Intersection[] getIntersections(Ray2d ray) {
		List<Ray2d.Intersection> intersections = new ArrayList<Ray2d.Intersection>();
		
		for (Segment2d segment : segments) {
			Ray2d.Intersection intersection = ray.getIntersection(segment);
			
			if (intersection != null) {
				intersections.add(intersection);
			}
		}
		
		return intersections.toArray(new Ray2d.Intersection[intersections.size()]);
	}
	
	public boolean isIntersecting(Ray2d ray) {
		for (Segment2d segment : segments) {
			if (ray.getIntersection(segment) != null) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Each segment of the other line is handed over as a Ray2d, so the intersection test runs
	 * segment against segment.
	 */
	public boolean isIntersecting(PolygonalLine line) {
		for (Segment2d segment : line.getSegments()) {
			if (isIntersecting(segment)) {
				return true;
			}
		}
		return false;
	}
	
	public int getNumberOfIntersections(Ray2d ray) {
		int nb = 0;
		if (segments != null) {
			for (Segment2d segment : segments) {
				if (ray.getIntersection(segment) != null) {
					nb++;
				}
			}
			return nb;
		}
		else {
			return nb;
		}
	}

	/**
	 * Keeps whole any segment whose origin lies inside the polygon or that crosses its boundary,
	 * so the result can have gaps and is not cut at the boundary.
	 */
	public PolygonalLine trim(Polygon polygon) {
		List<Segment2d> localSegments = new ArrayList<Segment2d>();
		for (Segment2d segment : segments) {
			if (polygon.contains(segment.origin) || polygon.getNumberOfIntersections(segment) > 0) {
				localSegments.add(segment);
			}
		}
		return new PolygonalLine(localSegments.toArray(new Segment2d[localSegments.size()]));
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		for (int i=0; i<segments.length; i++) {
			builder.append("\nSegment " + i + "\n" + segments[i].toString());
		}
		
		return builder.toString();
	}	
}
