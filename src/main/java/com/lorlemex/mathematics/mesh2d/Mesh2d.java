/*
 * Collects vertices from free points and closed boundary loops, triangulates them incrementally
 * inside an enclosing super triangle, and can refine the result by inserting circumcenters of
 * triangles that score badly on a chosen Measure. The class is itself the factory Mesh2dTriangle
 * calls to make vertices, edges and triangles, so every new element lands in these lists, and
 * deleted ones stay there until cleanup filters them out. Points and boundaries must be added
 * before build, and refine and find rely on root, which only build sets.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.io.svg.SVG_Canvas;
import com.lorlemex.mathematics.linear2d.BoundingBox2d;
import com.lorlemex.mathematics.linear2d.Vector2d;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class Mesh2d implements Mesh2dTriangle.Factory {

	/**
	 * Each measure is oriented so that smaller means worse: LargestAngle and Area are negated, so
	 * a larger angle or area gives a smaller value, and refine queues and polls the smallest
	 * values first.
	 */
	public static enum Measure {
		SmallestAngle {
			@Override
			public double measure(Mesh2dTriangle triangle) {
				return triangle.smallestAngle();
			}
		}, LargestAngle {
			@Override
			public double measure(Mesh2dTriangle triangle) {
				return -triangle.largestAngle();
			}
		}, Area {
			@Override
			public double measure(Mesh2dTriangle triangle) {
				return -triangle.area();
			}
		};
		
		public abstract double measure(Mesh2dTriangle triangle);
	}

	/** true once a boundary edge has been created */
	private boolean isConstraintMeshActivated = false;

	private Map<String, Mesh2dTriangleEdge[]> boundaryEdges = new HashMap<>();

	private Mesh2dTriangle root;

	private List<Mesh2dVertex> vertices = new ArrayList<Mesh2dVertex>();
	private List<Mesh2dTriangleEdge> edges = new ArrayList<Mesh2dTriangleEdge>();
	private List<Mesh2dTriangle> triangles = new ArrayList<Mesh2dTriangle>();

	public Mesh2d() {
	}
	
	public List<Mesh2dTriangle> getTriangles() {
		return triangles;
	}
	
	public List<Mesh2dTriangleEdge> getEdges() {
		return edges;
	}

	public List<Mesh2dVertex> getVertices() {
		return vertices;
	}

	@Override
	public Mesh2dVertex createVertex(Vector2d point) {
		Mesh2dVertex vertex = new Mesh2dVertex(point, getNewVertexIndex());
		vertices.add(vertex);
		return vertex;
	}

	@Override
	public Mesh2dTriangleEdge createEdge(Mesh2dVertex vertex0,
			Mesh2dVertex vertex1, boolean isBoundary) {
		Mesh2dTriangleEdge edge = new Mesh2dTriangleEdge(vertex0, vertex1,
				isBoundary);
		edges.add(edge);

		if (!isConstraintMeshActivated) {
			if (isBoundary) {
				isConstraintMeshActivated = true;
			}
		}

		return edge;
	}

	@Override
	public Mesh2dTriangle createTriangle(Mesh2dVertex vertex0,
			Mesh2dVertex vertex1, Mesh2dVertex vertex2,
			Mesh2dTriangleEdge edge0, Mesh2dTriangleEdge edge1,
			Mesh2dTriangleEdge edge2, boolean isLeftOfEdge0,
			boolean isLeftOfEdge1, boolean isLeftOfEdge2) {
		Mesh2dTriangle triangle = new Mesh2dTriangle(vertex0, vertex1, vertex2,
				edge0, edge1, edge2, isLeftOfEdge0, isLeftOfEdge1, isLeftOfEdge2);
		triangles.add(triangle);
		return triangle;
	}

	/**
	 * Counter behind getNewVertexIndex; vertex indices start at 0, while the super triangle's
	 * vertices take -3 to -1 and never touch it.
	 */
	private int index = 0;

	private static final double margin = 1E-3;

	public int getNewVertexIndex() {
		index++;
		return index - 1;
	}

	public void addCloudPoint(Vector2d[] points) {
		for (Vector2d point : points) {
			createVertex(point);
		}
	}

	/**
	 * Creates one vertex per point, joins consecutive vertices with boundary edges, closes the
	 * loop from last back to first, and registers each edge on both of its vertices. Outer loops
	 * run from i to i+1 and inner loops run backwards, so the two get opposite orientation. An
	 * empty array fails at index -1.
	 */
	public void setClosedBoundary(Vector2d[] points, boolean isOuterBoundary) {
		int nbPoints = points.length;
		Mesh2dVertex[] boundaryVertices = new Mesh2dVertex[nbPoints];
		for (int i = 0; i < nbPoints; i++) {
			boundaryVertices[i] = createVertex(points[i]);
		}
		Mesh2dTriangleEdge boundaryEdge = null;
		for (int i = 0; i < nbPoints - 1; i++) {
			if (isOuterBoundary) {
				boundaryEdge = createEdge(boundaryVertices[i],
						boundaryVertices[i + 1], true);
			} else {
				boundaryEdge = createEdge(boundaryVertices[i + 1],
						boundaryVertices[i], true);
			}
			boundaryVertices[i].add(boundaryEdge);
			boundaryVertices[i + 1].add(boundaryEdge);
		}
		if (isOuterBoundary) {
			boundaryEdge = createEdge(boundaryVertices[nbPoints - 1],
					boundaryVertices[0], true);
		} else {
			boundaryEdge = createEdge(boundaryVertices[0],
					boundaryVertices[nbPoints - 1], true);
		}
		boundaryVertices[nbPoints - 1].add(boundaryEdge);
		boundaryVertices[0].add(boundaryEdge);

	}
	
	public Mesh2dTriangleEdge[] getBoundaryPatchEdge(String label) {
		return boundaryEdges.get(label);
	}

	/**
	 * Steps run in this order: bounding box over the current vertices, super triangle, point
	 * insertion, removal of deleted elements, constraint and interior checks only if a boundary
	 * edge exists, then a final cleanup.
	 */
	public void build() {
		long time = System.nanoTime();

		/** find bounding box */
		BoundingBox2d boundingBox2d = new BoundingBox2d();
		for (Vector2d vertex : getVertices()) {
			boundingBox2d.update(vertex);
		}
		Vector2d center = boundingBox2d.getCenter();

		/** radius of the enclosing super-triangle's circumcircle */
		double R = (boundingBox2d.getRadius() + margin) * 1.2 / Math.sin(Math.PI/6.0);
		
		// R is 2.4 times the padded radius, and an equilateral triangle's inscribed radius is R
		// times sin(π/6), so its incircle is 1.2 times the padded radius; with radius 10, R is
		// about 24.0024 and the incircle radius about 12.0012. The corners sit at 0, 120 and 240
		// degrees around the center.
		double theta = 0;
		Mesh2dVertex vertex0 = new Mesh2dVertex(
				center.x + R*Math.cos(theta), center.y,
				-3);

		theta = 2.0*Math.PI/3.0;
		Mesh2dVertex vertex1 = new Mesh2dVertex(
				center.x + R*Math.cos(theta), center.y + R*Math.sin(theta),
				-2);

		theta = 4.0*Math.PI/3.0;
		Mesh2dVertex vertex2 = new Mesh2dVertex(
				center.x + R*Math.cos(theta), center.y + R*Math.sin(theta),
				-1);

		Mesh2dTriangleEdge edge0 = vertex0.edgeTo(this, vertex1);
		Mesh2dTriangleEdge edge1 = vertex1.edgeTo(this, vertex2);
		Mesh2dTriangleEdge edge2 = vertex2.edgeTo(this, vertex0);

		root = createTriangle(vertex0, vertex1, vertex2, edge0, edge1, edge2, true, true, true);

		// The corners are built directly, not through createVertex, so they are absent from
		// vertices and only added points are inserted, each into the triangle that root.find
		// returns for it.
		for (Mesh2dVertex vertex : getVertices()) {
			root.find(vertex).add(vertex, this, false);
		}

		cleanup();

		if (isConstraintMeshActivated) {
			// checkConstraintCompliance receives this factory and may add triangles, so the loop
			// walks a copy rather than the list it could change.
			for (Mesh2dTriangle triangle : new ArrayList<Mesh2dTriangle>(getTriangles())) {
				triangle.checkConstraintCompliance(this);				
			}
			for (Mesh2dTriangle triangle : getTriangles()) {
				triangle.checkInteriorTriangle(this);				
			}
		}
		
		cleanup();

		time = System.nanoTime() - time;
		System.out.println("Triangulation done in: " + time / (1E6) + " ms, "
				+ getNumberOfTriangles() + " final triangles");

	}
	
	/**
	 * Rebuilds each list without dead entries: vertices with a negative index, deleted triangles
	 * and deleted edges. The lists are replaced, not edited, so lists taken from the getters
	 * earlier keep their old contents.
	 */
	public void cleanup() {
		List<Mesh2dVertex> newVertices = new ArrayList<Mesh2dVertex>();
		for (Mesh2dVertex vertex : vertices) {
			if (vertex.index >= 0) {
				newVertices.add(vertex);
			}
		}
		vertices = newVertices;

		List<Mesh2dTriangle> newTriangles = new ArrayList<Mesh2dTriangle>();
		for (Mesh2dTriangle triangle : getTriangles()) {
			if (!triangle.isDeleted) {
				newTriangles.add(triangle);
			}
		}
		triangles = newTriangles;

		List<Mesh2dTriangleEdge> newEdges = new ArrayList<Mesh2dTriangleEdge>();
		for (Mesh2dTriangleEdge edge : edges) {
			if (!edge.isDeleted) {
				newEdges.add(edge);
			}
		}
		edges = newEdges;
	}
	
	/**
	 * get the centroid of the triangulation
	 */
	public Vector2d centroid() {
		// Area-weighted mean of triangle centroids: areas 1 and 3 with centroids (0,0) and (4,0)
		// give (3,0). With no triangles totalArea stays 0 and the scale factor is infinite.
		Vector2d centroid = new Vector2d();
		double area = 0;
		double totalArea = 0;
		for (Mesh2dTriangle triangle : getTriangles()) {
			if (!triangle.isDeleted) {
				totalArea += (area = triangle.area());
				centroid.addInPlace(triangle.centroid().scale(area));
			}
		}
		return centroid.scale(1.0/totalArea);
	}

	public double area() {
		double area = 0;
		for (Mesh2dTriangle triangle : getTriangles()) {
			if (!triangle.isDeleted) {
				area += triangle.area();
			}
		}
		return area;		
	}

	/**
	 * Repeatedly takes the worst triangle whose measure is below minAdmissible and inserts its
	 * circumcenter, queuing new triangles that also fall below as they are created. Needs build to
	 * have run, since it searches from root.
	 */
	public void refine(final Measure measure, final double minAdmissible,
			int cutOff) {

		long time = System.nanoTime();

		/** Use comparator */
		Comparator<Mesh2dTriangle> comparator = new Comparator<Mesh2dTriangle>() {

			@Override
			public int compare(Mesh2dTriangle o1, Mesh2dTriangle o2) {
				// Ascending by measure, so poll returns the worst triangle.
				double mLeft = measure.measure(o1);
				double mRight = measure.measure(o2);
				if (mLeft < mRight)
					return -1;
				if (mLeft > mRight)
					return 1;
				return 0;
			}

		};

		// getNumberOfTriangles also runs cleanup, so the scan below sees only live triangles.
		final PriorityQueue<Mesh2dTriangle> queue = new PriorityQueue<Mesh2dTriangle>(
				getNumberOfTriangles(), comparator);

		for (Mesh2dTriangle triangle : getTriangles()) {
			if ((!triangle.isDeleted) && (measure.measure(triangle)
					< minAdmissible) ) {
				queue.add(triangle);
			}
		}

		// Delegates to this mesh so new elements still reach its lists, and enqueues each new
		// triangle that scores below minAdmissible.
		Mesh2dTriangle.Factory factory = new Mesh2dTriangle.Factory() {

			@Override
			public Mesh2dTriangle createTriangle(Mesh2dVertex vertex0,
					Mesh2dVertex vertex1, Mesh2dVertex vertex2,
					Mesh2dTriangleEdge edge0, Mesh2dTriangleEdge edge1,
					Mesh2dTriangleEdge edge2, boolean isLeftOfEdge0,
					boolean isLeftOfEdge1, boolean isLeftOfEdge2) {
				Mesh2dTriangle triangle = Mesh2d.this.createTriangle(vertex0,
						vertex1, vertex2, edge0, edge1, edge2, isLeftOfEdge0,
						isLeftOfEdge1, isLeftOfEdge2);
				
				if ((!triangle.isDeleted) && (measure.measure(triangle) < minAdmissible)) {
					queue.add(triangle);
				}
				
				return triangle;
			}

			@Override
			public Mesh2dTriangleEdge createEdge(Mesh2dVertex vertex0,
					Mesh2dVertex vertex1, boolean isBoundary) {
				return Mesh2d.this.createEdge(vertex0, vertex1, isBoundary);
			}

			@Override
			public Mesh2dVertex createVertex(Vector2d vector) {
				return Mesh2d.this.createVertex(vector);
			}

		};

		int c = 0;
	
		while (!queue.isEmpty() && (c<cutOff)) {
			Mesh2dTriangle badTriangle = queue.poll();
			// Triangles split after being queued are marked deleted rather than removed from the
			// queue, so stale entries are skipped here and not counted.
			if (!badTriangle.isDeleted) {
				Vector2d point = badTriangle.getCircumCircle().getCenter();
				Mesh2dTriangle refinedTriangle;
				// If the circumcenter lies outside the super triangle, or find returns null or a
				// deleted triangle, nothing is inserted, but the triangle still counts toward
				// cutOff.
				if ((root.contains(point)) &&
						((refinedTriangle = root.find(point)) != null) &&
						(!refinedTriangle.isDeleted)) {
					refinedTriangle.add(createVertex(point), factory, false);
				}
				c++;
			}
		}
		
		time = System.nanoTime() - time;
		System.out.println("Triangulation refined in: " + time / (1E6) + " ms, "
				+ getNumberOfTriangles() + " final triangles");

	}

	public Mesh2dTriangle find(Vector2d point) {
		return root.find(point);
	}

	/**
	 * Edges are emitted after all triangles so they appear on top in the SVG.
	 */
	public void draw(SVG_Canvas canvas, Mesh2dTriangle.Graphics graphics) {
		for (Mesh2dTriangle triangle : getTriangles()) {
			triangle.draw(canvas, graphics);
		}
		if (graphics.isEdgeVisible) {
			for (Mesh2dTriangleEdge edge : edges) {
				edge.draw(canvas, graphics);
			}			
		}
	}

	/**
	 * Runs cleanup as a side effect, replacing the lists, so the count excludes deleted triangles.
	 */
	public int getNumberOfTriangles() {
		cleanup();
		return getTriangles().size();
	}

	public void draw(String pathname) throws IOException {
		SVG_Canvas canvas = new SVG_Canvas();
		Mesh2dTriangle.Graphics graphics = new Mesh2dTriangle.Graphics();
		draw(canvas,graphics);
		canvas.print(pathname);
	}

	public void draw(String pathname, Mesh2dTriangle.Graphics graphics) throws IOException {
		SVG_Canvas canvas = new SVG_Canvas();
		draw(canvas,graphics);
		canvas.print(pathname);
	}

}
