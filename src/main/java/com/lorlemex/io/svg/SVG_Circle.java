/*
 * Circle element of an SVG_Canvas whose single point is the center, with the radius kept beside
 * it. The base update would only take in the center, so update is overridden to cover the whole
 * disc, and write prints cx, cy and r.
 */
package com.lorlemex.io.svg;

import com.lorlemex.mathematics.linear.Vd;
import com.lorlemex.mathematics.linear2d.BoundingBox2d;
import com.lorlemex.mathematics.linear2d.Vector2d;

import java.io.IOException;

public class SVG_Circle extends SVG_Element {

	private double radius;

	public SVG_Circle(String style, Vector2d center, double radius) {
		super(style, center);
		this.radius = radius;
	}

	public SVG_Circle(String style, Vd center, double radius) {
		this(style, point(center), radius);
	}

	/** The box takes in the whole circle. */
	@Override
	protected void update(BoundingBox2d box) {
		// Two opposite corners of the square around the circle are enough: center (1, 2) with
		// radius 0.5 adds (0.5, 1.5) and (1.5, 2.5).
		Vector2d center = points[0];
		box.update(new Vector2d(center.x - radius, center.y - radius));
		box.update(new Vector2d(center.x + radius, center.y + radius));
	}

	@Override
	protected void write(Appendable out) throws IOException {
		out.append("<circle" + classAttribute() + " cx=\"" + points[0].x + "\" cy=\"" + points[0].y
				+ "\" r=\"" + radius + "\"/>\n");
	}
}
