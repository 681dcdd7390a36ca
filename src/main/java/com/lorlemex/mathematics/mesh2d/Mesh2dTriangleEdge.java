/*
 * Represents one edge of a triangulation: it links its two end vertices with the triangles on
 * either side, and it performs the two local changes made around it. The first change flips the
 * diagonal of the quadrilateral formed by its two triangles; the second splits the edge at a new
 * point. Both build replacement triangles through the factory and record them as sub-triangles of
 * the old ones. They then mark the old triangles and this edge deleted and call check on the outer
 * edges. check flips any edge whose opposite apex lies inside a neighbour's circumcircle, so one
 * change can spread through the mesh.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.io.svg.SVG_Canvas;
import com.lorlemex.io.svg.SVG_Line;
import com.lorlemex.mathematics.linear2d.Matrix2d;
import com.lorlemex.mathematics.linear2d.Vector2d;

public class Mesh2dTriangleEdge {

	private boolean isBoundary = false;
	/**
	 * Set by swap and split once this edge has been replaced; draw leaves deleted edges out.
	 */
	public boolean isDeleted = false;
	public boolean isPotentiallyEncroaching = true;
	/**
	 * Unit direction from vertex0 to vertex1; together with length it bounds the coordinates
	 * solved in isCrossing.
	 */
	private Vector2d u;
	private double length;
	
	private Mesh2dVertex vertex0;
	private Mesh2dVertex vertex1;
	
	/**
	 * Position of this edge inside the left triangle. Every left_ accessor adds a shift to it, and
	 * the code treats shifts 0 and 1 as this edge's ends and 2 as the apex opposite it.
	 */
	private int leftFaceIndex;
	private int rightFaceIndex;
	
	private Mesh2dTriangle left;
	private Mesh2dTriangle right;
	
	public Object pointer;
	
	public Mesh2dTriangle getLeft() {
		return left;
	}
	
	/**
	 * Triangle and face index are set together because every left_ accessor combines them.
	 */
	public void setLeft(Mesh2dTriangle left, int leftFaceIndex) {
		this.left = left;
		this.leftFaceIndex = leftFaceIndex;
	}
	
	public Mesh2dTriangle getRight() {
		return right;
	}
	
	public void setRight(Mesh2dTriangle right, int rightFaceIndex) {
		this.right = right;
		this.rightFaceIndex = rightFaceIndex;
	}
	
	/**
	 * u holds the full difference vector while length is taken from its norm, and is normalized
	 * only afterwards. For v0 (0,0) and v1 (3,4) this gives length 5 and u (0.6, 0.8).
	 */
	public Mesh2dTriangleEdge(Mesh2dVertex v0, Mesh2dVertex v1, boolean isBoundary) {
		this.vertex0 = v0;
		this.vertex1 = v1;
		this.u = vertex1.substract(vertex0);
		this.length = u.norm();
		this.u = u.normalize();
		this.isBoundary = isBoundary;
	}
	
	public void draw(SVG_Canvas canvas, Mesh2dTriangle.Graphics graphics) {
		if (!isDeleted)
			canvas.add(new SVG_Line("segment", vertex0(), vertex1()));
	}
	
	public Mesh2dVertex vertex0() {
		return vertex0;
	}
	
	public Mesh2dVertex vertex1() {
		return vertex1;
	}
	
	public boolean isBoundary() {
		return isBoundary;
	}
	
	/**
	 * Needs a left triangle; on a hull edge with none, getLeft() is null and the call throws.
	 */
	public Mesh2dVertex left_getVertex(int shift) {
		return getLeft().getVertex(leftFaceIndex + shift);
	}
	
	public Mesh2dVertex right_getVertex(int shift) {
		return getRight().getVertex(rightFaceIndex + shift);
	}
	
	public Mesh2dTriangleEdge left_getEdge(int shift) {
		return getLeft().getEdge(leftFaceIndex + shift);
	}
	
	public Mesh2dTriangleEdge right_getEdge(int shift) {
		return getRight().getEdge(rightFaceIndex + shift);
	}
	
	public boolean left_isLeftOfEdge(int shift) {
		return getLeft().isLeft(leftFaceIndex + shift);
	}
	
	public boolean right_isLeftOfEdge(int shift) {
		return getRight().isLeft(rightFaceIndex + shift);
	}
	
	/**
	 * Acts only when both neighbours exist and neither is deleted, so hull edges and edges beside
	 * replaced triangles are left alone. If either apex lies in the other triangle's circumcircle,
	 * swap is called, and its false result is ignored.
	 */
	public void check(Mesh2dTriangle.Factory factory) {
		if (getLeft() != null && getRight() != null) {
			if (!getLeft().isDeleted && !getRight().isDeleted) {
				if (	getLeft().getCircumCircle().contains( right_getVertex(2))
					||  getRight().getCircumCircle().contains(left_getVertex(2))) {
					swap(factory);
				}
			}
		}
	}
	
	/**
	 * Replaces this edge with the edge joining the two apexes and rebuilds the two triangles
	 * around that new diagonal.
	 */
	public boolean swap(Mesh2dTriangle.Factory factory) {
		Mesh2dVertex leftApex = left_getVertex(2);
		Mesh2dVertex leftVertex = left_getVertex(0);
		Mesh2dVertex rightApex = right_getVertex(2);
		Mesh2dVertex rightVertex = right_getVertex(0);
		// When either orientation test reports clockwise, nothing is changed and false is
		// returned.
		if (Vector2d.isClockwise(leftApex, leftVertex, rightApex)
			|| Vector2d.isClockwise(leftApex, rightApex, rightVertex)) {
			return false;
		}
		else {
			// edgeTo returns a constraint edge already recorded on leftApex for this pair, else a
			// new non-boundary edge.
			Mesh2dTriangleEdge newEdge = leftApex.edgeTo(factory, rightApex);
			
			// newEdge is passed with true for the upper triangle and false for the lower one, so
			// the shared edge gets opposite side flags. The other two flags copy each outer edge's
			// side from its old triangle.
			Mesh2dTriangle upperTriangle = factory.createTriangle(leftApex, rightApex, rightVertex, newEdge, right_getEdge(2), left_getEdge(1), true, right_isLeftOfEdge(2), left_isLeftOfEdge(1));
			Mesh2dTriangle lowerTriangle = factory.createTriangle(rightApex, leftApex, leftVertex, newEdge, left_getEdge(2), right_getEdge(1), false, left_isLeftOfEdge(2), right_isLeftOfEdge(1));
			Mesh2dTriangle[] subTriangles = {upperTriangle, lowerTriangle};
			// Both old triangles receive the same pair, so the replacement can be reached from
			// either of them.
			getLeft().setSubTriangles(subTriangles);
			getRight().setSubTriangles(subTriangles);
			
			// These flags must be set before the checks below: check skips any pair containing a
			// deleted triangle, so the old triangles are not tested again.
			getLeft().isDeleted = true;
			getRight().isDeleted = true;
			this.isDeleted = true;
			
			/*
			 * Check possible incircle violations
			 */
			right_getEdge(1).check(factory);
			right_getEdge(2).check(factory);
					
			left_getEdge(1).check(factory);
			left_getEdge(2).check(factory);
			return true;
		}
	}
	
	/**
	 * Inserts cuttingPoint on this edge and replaces each existing neighbour with two triangles
	 * meeting at it. A hull edge therefore yields two new triangles and an interior edge yields
	 * four.
	 */
	public void split(Mesh2dVertex cuttingPoint, Mesh2dTriangle.Factory factory, boolean isTestingEncroachingSegment, int depth) {
		// A hull edge has one triangle only; its ends are then read from that triangle.
		Mesh2dVertex leftVertex = (getLeft() != null) ? left_getVertex(0) : right_getVertex(1);
		Mesh2dVertex rightVertex = (getRight() != null) ? right_getVertex(0) : left_getVertex(1);
		
		// upperEdge and lowerEdge are shared by the left and right pairs, so each half of the old
		// edge is a single object.
		Mesh2dTriangleEdge upperEdge = rightVertex.edgeTo(factory, cuttingPoint);
		Mesh2dTriangleEdge lowerEdge = leftVertex.edgeTo(factory, cuttingPoint);

		Mesh2dTriangle upperLeftTriangle = null;
		Mesh2dTriangle lowerLeftTriangle = null;
		Mesh2dTriangle upperRightTriangle = null;
		Mesh2dTriangle lowerRightTriangle = null;
		
		// A side is built only when its triangle exists; otherwise its two triangle references
		// stay null and are never read.
		if (getLeft() != null) {
			Mesh2dVertex leftApex = left_getVertex(2);
			Mesh2dTriangleEdge leftEdge = leftApex.edgeTo(factory, cuttingPoint);
			
			upperLeftTriangle = factory.createTriangle(leftApex, cuttingPoint, rightVertex, leftEdge, upperEdge, left_getEdge(1), true, false, left_isLeftOfEdge(1));
			lowerLeftTriangle = factory.createTriangle(leftVertex, cuttingPoint, leftApex, lowerEdge, leftEdge, left_getEdge(2), true, false, left_isLeftOfEdge(2));
		}
		
		if (getRight() != null) {
			Mesh2dVertex rightApex = right_getVertex(2);
			Mesh2dTriangleEdge rightEdge = rightApex.edgeTo(factory, cuttingPoint);
			
			upperRightTriangle = factory.createTriangle(rightVertex, cuttingPoint, rightApex, upperEdge, rightEdge, right_getEdge(2), true, false, right_isLeftOfEdge(2));
			lowerRightTriangle = factory.createTriangle(rightApex, cuttingPoint, leftVertex, rightEdge, lowerEdge, right_getEdge(1), true, false, right_isLeftOfEdge(1));
		}
		
		if (getLeft() != null) {
			getLeft().isDeleted = true;
			getLeft().setSubTriangles(new Mesh2dTriangle[] {upperLeftTriangle, lowerLeftTriangle});
		}
		
		if (getRight() != null) {
			getRight().isDeleted = true;
			getRight().setSubTriangles(new Mesh2dTriangle[] {upperRightTriangle, lowerRightTriangle});
		}
		
		this.isDeleted = true;
		
		// The outer edges of each old triangle are checked after every old triangle has been
		// marked deleted, so check cannot pair them with the old triangles.
		if (getLeft() != null) {
			left_getEdge(1).check(factory);
			left_getEdge(2).check(factory);
		}
		
		if (getRight() != null) {
			right_getEdge(1).check(factory);
			right_getEdge(2).check(factory);
		}
	}
	
	/**
	 * Shared endpoints, compared by identity, count as no crossing.
	 */
	public boolean isCrossing(Mesh2dVertex edgeStart, Mesh2dVertex edgeEnd) {
		if (   vertex0 == edgeStart || vertex1 == edgeStart
			|| vertex0 == edgeEnd   || vertex1 == edgeEnd) {
			return false;
		}
		
		Vector2d uEdge = edgeEnd.substract(edgeStart);
		double lengthEdge = uEdge.norm();
		uEdge = uEdge.normalize();
		
		// The two solved coordinates are compared against lengthEdge and length, so they act as
		// distances from edgeStart along the given segment and from vertex0 along this edge.
		Matrix2d matrix = new Matrix2d(uEdge, u.opposite());
		Vector2d y = vertex0.substract(edgeStart);
		Vector2d coordinates = matrix.solve(y);
		// The bounds are strict, so a touch exactly at an end of either segment is not a crossing.
		if (   coordinates.x > 0.0 && coordinates.x < lengthEdge
			&& coordinates.y > 0.0 && coordinates.y < length) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Rejects only the reversed pair: for an edge A→B, isLegal(B, A) is false, while isLegal(A, B)
	 * and any other pair return true.
	 */
	public boolean isLegal(Mesh2dVertex vertex0, Mesh2dVertex vertex1) {
		if (vertex0 == this.vertex1 && vertex1 == this.vertex0)
			return false;
		else
			return true;
	}
	
	@Override
	public String toString() {
		// Prints the vertices' mesh indices, not their coordinates.
		return "TriangleEdge(" + vertex0().index + ", " + vertex1().index + ")";
	}
}
