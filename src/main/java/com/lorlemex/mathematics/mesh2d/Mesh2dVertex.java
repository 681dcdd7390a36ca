/*
 * Adds a mesh index and a list of constraint edges to a 2D point. With edgeTo, triangulation code
 * reuses a constraint edge already attached to a vertex instead of creating a duplicate, and
 * isLegal refuses a link that runs against an attached constraint.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.mathematics.linear2d.Vector2d;

public class Mesh2dVertex extends Vector2d {

	public int index;
	/**
	 * Null until the first add; each add copies the entries into an array one longer, keeping
	 * insertion order.
	 */
	private Mesh2dTriangleEdge[] constraints;
	
	public Object pointer;
	
	public Mesh2dVertex(Vector2d point, int index) {
		super(point);
		this.index = index;
	}
	
	public Mesh2dVertex(double x, double y, int index) {
		super(x, y);
		this.index = index;
	}
	
	public Mesh2dTriangleEdge[] getConstraints() {
		return constraints;
	}
	
	/**
	 * Only the first two constraints are compared, in either direction; otherwise the factory
	 * makes a new non-boundary edge. With constraint A-B on A, A.edgeTo(f, B) returns that edge.
	 */
	public Mesh2dTriangleEdge edgeTo(Mesh2dTriangle.Factory factory, Mesh2dVertex vertex) {
		if (constraints != null) {
			if (constraints[0] != null && equal(constraints[0], vertex)) {
				return constraints[0];
			}
			if (constraints.length > 1 && constraints[1] != null && equal(constraints[1], vertex)) {
				return constraints[1];
			}
		}
		return factory.createEdge(this, vertex, false);
	}
	
	private boolean equal(Mesh2dTriangleEdge edge, Mesh2dVertex vertex) {
		Mesh2dVertex v0 = edge.vertex0();
		Mesh2dVertex v1 = edge.vertex1();
		if (   (v0 == this && v1 == vertex)
			|| (v0 == vertex && v1 == this)) {
			return true;
		}
		return false;
	}
	
	public void add(Mesh2dTriangleEdge constraint) {
		int n = 0;
		if (constraints != null) {
			n = constraints.length;
		}
		Mesh2dTriangleEdge[] newConstraints = new Mesh2dTriangleEdge[n+1];
		for (int i=0; i<n; i++) {
			newConstraints[i] = constraints[i];
		}
		newConstraints[n] = constraint;
		constraints = newConstraints;
	}
	
	/**
	 * False when any constraint was stored from vertex1 to this vertex; a constraint in the same
	 * direction passes, and no constraints gives true.
	 */
	public boolean isLegal(Mesh2dVertex vertex1) {
		int n = 0;
		if (constraints != null) {
			n = constraints.length;
		}

		for (int i=0; i<n; i++) {
			if (constraints[i].isLegal(this, vertex1) == false) {
				return false;
			}
		}
		
		return true;
	}
}
