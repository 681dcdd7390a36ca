package com.lorlemex.mathematics.function1t1;

import com.lorlemex.io.svg.SVG_Canvas;
import com.lorlemex.io.svg.SVG_Circle;
import com.lorlemex.io.svg.SVG_Line;
import com.lorlemex.io.svg.SVG_PolyLine;
import com.lorlemex.mathematics.linear.Ad;
import com.lorlemex.mathematics.linear.Vd;

/**
 * This class represents an SVG-characterized displayable
 */
public class Function1t1Drawable {

	/**
	 * Coordinates are read from the function on each call, so domain changes show in the next node
	 * set.
	 */
	private Function1t1 function;

	/** Knot drawing activation default is off. */
	public boolean isKnotDrawingActivated = false;

	/** The circle radius of the drawn marker */
	public double circleRadius = 0.04;

	public int numberOfNodes = 100;

	public boolean isNormalActivated = false;

	private Ad basis;

	private String style;


	/**
	 * Creates a drawable for the given function
	 */
	public Function1t1Drawable(Function1t1 function) {
		this.function = function;
	} // Function1t1Drawable(Function1t1)

	/**
	 * Only this count drives getSVGDrawingNodes; numberOfNodes is a separate field.
	 */
	private int nb_SVG_Nodes = 100;

	public void setNumbrOfDrawingSVGNodes(int n) {
		nb_SVG_Nodes = n;
	}

	/**
	 * Used for set up the sampling points in order to calculate the SVG draft
	 * points.
	 * @return
	 */
	public double[] getSVGDrawingNodes() {
		// sampling parameters
		double u0 = function.getStartCoordinate();
		double u1 = function.getEndCoordinate();
		double s = u1 - u0;
		// n evenly spaced nodes include both ends: 100 nodes on <0,1> step by 1/99. With n = 1
		// this divides by zero and the single node is NaN.
		double du = s / (nb_SVG_Nodes - 1);
		// node array construction
		double[] nodes = new double[nb_SVG_Nodes];
		for (int i = 0; i < nb_SVG_Nodes; i++)
			nodes[i] = u0 + i * du;
		return nodes;
	}// getSVGDrawingNodes()


	/**
	 * Draws the function as a polyline through its points at the SVG drawing nodes, with a circle
	 * at each node when knot drawing is activated and the unit normal at each node when normal
	 * drawing is. When a basis is set, points and normals are placed through it.
	 */
	public void draw(SVG_Canvas canvas) throws Exception {
		double[] nodes = getSVGDrawingNodes();
		Vd[] points = new Vd[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			points[i] = function.point(nodes[i]);
			if (basis != null)
				points[i] = basis.applyToPoint(points[i]);
			if (isKnotDrawingActivated)
				canvas.add(new SVG_Circle(style, points[i], circleRadius));
			if (isNormalActivated) {
				Vd normal = function.affine(nodes[i]).getOrientation().getColumn(1);
				if (basis != null)
					normal = basis.applyToVector(normal);
				canvas.add(new SVG_Line(style, points[i], points[i].add(normal)));
			}
		}
		canvas.add(new SVG_PolyLine(style, points));
	} // draw(SVG_Canvas)

	public Ad getBasis() {
		return basis;
	}

	public void setBasis(Ad basis) {
		this.basis = basis;
	}

	public String getStyle() {
		return style;
	}

	/**
	 * Style setting
	 *
	 * @param style
	 */
	public void setStyle(String style) {
		this.style = style;
	}

}// class Function1t1Drawable
