/*
 * Polygon element that keeps its vertices as given; SVG closes the outline from the last vertex
 * back to the first.
 */
package com.lorlemex.io.svg;

import com.lorlemex.mathematics.linear2d.Vector2d;

import java.io.IOException;

/** Closed outline through the vertices. */
public class SVG_Polygon extends SVG_Element {

	public SVG_Polygon(String style, Vector2d... vertices) {
		super(style, vertices);
	}

	@Override
	protected void write(Appendable out) throws IOException {
		out.append("<polygon" + classAttribute() + " points=\"" + pointList(points) + "\"/>\n");
	}
}
