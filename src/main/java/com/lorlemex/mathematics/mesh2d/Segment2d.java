/*
 * Restricts a Ray2d to a finite length: origin and unit direction come from the parent, and the
 * end point is derived as the origin moved along the direction by the length. The overridden
 * isWithinBoundaries limits a coordinate along the direction to the segment's span.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.mathematics.linear2d.Vector2d;

import java.text.DecimalFormat;
import java.text.Format;

public class Segment2d extends Ray2d {
	
	private double length;
	
	public Segment2d(Vector2d origin, Vector2d direction, double length) {
		super(origin, direction);
		this.length = length;
	}

	/**
	 * Direction is the normalized p2−p1 and length is their distance: from (0,3) to (3,3) this
	 * gives direction (1,0) and length 3.
	 */
	public Segment2d(Vector2d p1, Vector2d p2) {
		super(p1, p2.substract(p1).normalize());
		this.length = p1.distance(p2);
	}
	
	public Vector2d getPoint0() {
		return origin;
	}
	
	public Vector2d getPoint1() {
		return origin.integrate(direction, length);
	}
	
	@Override
	public boolean isWithinBoundaries(double coordinate) {
		// The range is half-open: coordinate 0 (the start) is inside and coordinate length (the
		// end) is not, so a point shared by consecutive segments falls only in the later one.
		if (coordinate >= 0.0 && coordinate < length) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Prints at most two decimals, so a length of 3.14159 shows as 3.14 and 1.5 as 1.5.
	 */
	private static final Format std = new DecimalFormat("0.##");
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("Segment(");
		builder.append("origin:"    + origin);
		builder.append(", direction:" + direction);
		builder.append(", length:" + std.format(length));
		builder.append(")");
		
		return builder.toString();
	}
	
	public static class UnitTest {
		
		public static void main(String[] args) throws Exception {
			Vector2d p0 = new Vector2d(0.0, 3.0);
			Vector2d p1 = new Vector2d(3.0, 3.0);
			Vector2d p2 = new Vector2d(1.0, 1.0);
			Vector2d p3 = new Vector2d(1.0, 2.0);
			Vector2d p4 = new Vector2d(2.0, 1.0);
			Vector2d p5 = new Vector2d(2.0, 4.0);
			
			Segment2d s0 = new Segment2d(p0, p1);
			Segment2d s1 = new Segment2d(p2, p3);
			Segment2d s2 = new Segment2d(p4, p5);
			
			// s1 (x=1, y from 1 to 2) stops below s0 at y=3, s2 (x=2, y from 1 to 4) crosses s0 at
			// (2,3), and s1 and s2 are parallel.
			System.out.println(s0.getIntersection(s1));
			System.out.println(s0.getIntersection(s2));
			System.out.println(s1.getIntersection(s2));
		}
	}
}
