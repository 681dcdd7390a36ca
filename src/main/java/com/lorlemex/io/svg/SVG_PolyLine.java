/*
 * Open polyline element built from Vd points, of which point keeps only the first two coordinates.
 */
package com.lorlemex.io.svg;

import com.lorlemex.mathematics.linear.Vd;
import com.lorlemex.mathematics.linear2d.Vector2d;

import java.io.IOException;

/** Open line through the points. */
public class SVG_PolyLine extends SVG_Element {

	public SVG_PolyLine(String style, Vd[] points) {
		// The array is allocated at the input's length before the super call returns, then filled
		// in order; an empty input writes an empty points attribute.
		super(style, new Vector2d[points.length]);
		for (int i = 0; i < points.length; i++)
			this.points[i] = point(points[i]);
	}

	@Override
	protected void write(Appendable out) throws IOException {
		out.append("<polyline" + classAttribute() + " points=\"" + pointList(points) + "\"/>\n");
	}
}
