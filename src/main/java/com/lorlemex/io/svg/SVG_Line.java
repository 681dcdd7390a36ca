/*
 * Straight segment element of an SVG_Canvas between two points; the base update widens the view
 * box by both ends.
 */
package com.lorlemex.io.svg;

import com.lorlemex.mathematics.linear.Vd;
import com.lorlemex.mathematics.linear2d.Vector2d;

import java.io.IOException;

public class SVG_Line extends SVG_Element {

	public SVG_Line(String style, Vector2d p0, Vector2d p1) {
		super(style, p0, p1);
	}

	public SVG_Line(String style, Vd p0, Vd p1) {
		this(style, point(p0), point(p1));
	}

	@Override
	protected void write(Appendable out) throws IOException {
		// points[0] and points[1] are the ends in constructor order, written as x1, y1 and x2, y2.
		out.append("<line" + classAttribute() + " x1=\"" + points[0].x + "\" y1=\"" + points[0].y
				+ "\" x2=\"" + points[1].x + "\" y2=\"" + points[1].y + "\"/>\n");
	}
}
