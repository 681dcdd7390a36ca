package com.lorlemex.io.svg;

import com.lorlemex.mathematics.linear.Vd;
import com.lorlemex.mathematics.linear2d.BoundingBox2d;
import com.lorlemex.mathematics.linear2d.Vector2d;

import java.io.IOException;

/**
 * Element of an SVG_Canvas, in the coordinates of the mathematics (y up). Its style is written as
 * its CSS class.
 */
public abstract class SVG_Element {

	public ViewBoxUpdateType type;

	protected String style;

	/** The points the element runs through. */
	protected Vector2d[] points;

	protected SVG_Element(String style, Vector2d... points) {
		this.style = style;
		this.points = points;
	}

	protected static Vector2d point(Vd v) {
		return new Vector2d(v.get(0), v.get(1));
	}

	/** Widens the box to this element. */
	protected void update(BoundingBox2d box) {
		for (Vector2d point : points)
			box.update(point);
	}

	/** Writes the element's tag, with its class unless the style is null. */
	protected abstract void write(Appendable out) throws IOException;

	protected String classAttribute() {
		return style == null ? "" : " class=\"" + style + "\"";
	}

	protected static String pointList(Vector2d[] points) {
		StringBuilder builder = new StringBuilder();
		for (Vector2d point : points)
			builder.append(point.x).append(',').append(point.y).append(' ');
		return builder.toString().trim();
	}
}
