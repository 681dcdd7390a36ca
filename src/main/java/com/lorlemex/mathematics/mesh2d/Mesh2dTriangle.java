/*
 * Represents one triangle of a 2D triangulation: it holds three vertices and three shared edges,
 * and records on which side of each edge it lies, so a neighbour is reached through the opposite
 * side of an edge. Edge i joins vertex i and vertex i+1, and indices 3 to 5 stand for 0 to 2 so
 * callers can write index + 1 without a modulo. To insert a point, add either hands it to an
 * edge's split or replaces the triangle with three sub-triangles and then calls check on its three
 * original edges. Replaced triangles keep their sub-triangles and are flagged isDeleted, which
 * builds a history tree that find walks down. The class also deletes exterior regions, measures
 * quality through angles and area, and draws into an SVG canvas.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.io.svg.SVG_Canvas;
import com.lorlemex.io.svg.SVG_Circle;
import com.lorlemex.io.svg.SVG_Line;
import com.lorlemex.io.svg.SVG_Polygon;
import com.lorlemex.io.svg.ViewBoxUpdateType;
import com.lorlemex.mathematics.linear2d.Vector2d;

/**
 * <p>Title: Triangle</p>
 * <p>Description: class Define a triangle in a 2D triangulation.</p>
 */
public class Mesh2dTriangle
{
  
  // The tolerance used for the orientation tests.
  private static final double tolerance = 1.0E-10;
	// The triangle's vertices.
	private Mesh2dVertex vertex0, vertex1, vertex2;
	// The triangle's edges.
	private Mesh2dTriangleEdge edge0, edge1, edge2;
	// The side of the edge that belongs to this triangle.
	private boolean isLeftOfEdge0, isLeftOfEdge1, isLeftOfEdge2;
	/**
	 * Filled on the first call to getCircumCircle and reused after that.
	 */
	private Circle circumcircle;
	// public attributes
	public double measure;
	
	/**
	 * Stays null while the triangle is a leaf; once set, find descends into these instead of
	 * returning this triangle.
	 */
	protected Mesh2dTriangle[] subTriangles;
	public Mesh2dVertex getVertex0()
	{
		return vertex0;
	}

	public Mesh2dVertex getVertex1()
	{
		return vertex1;
	}

	public Mesh2dVertex getVertex2()
	{
		return vertex2;
	}

	public Mesh2dTriangleEdge edge0()
	{
		return edge0;
	}

	public Mesh2dTriangleEdge edge1()
	{
		return edge1;
	}

	public Mesh2dTriangleEdge edge2()
	{
		return edge2;
	}

	public boolean isDeleted = false;
	
	public Object pointer;
	
	/**
	 * This is the only constructor, so every instance, including those built by a Factory,
	 * registers itself on its edges. setLeft or setRight overwrites that side of the edge, so a
	 * new triangle takes the place of whichever triangle held that side before, such as the parent
	 * being split in add.
	 */
	public Mesh2dTriangle (Mesh2dVertex vertex0, Mesh2dVertex vertex1, Mesh2dVertex vertex2,
		Mesh2dTriangleEdge edge0, 
		Mesh2dTriangleEdge edge1, 
		Mesh2dTriangleEdge edge2,
		boolean isLeftOfEdge0, boolean isLeftOfEdge1, boolean isLeftOfEdge2)
	{
		
		this.vertex0 = vertex0;
		this.vertex1 = vertex1;
		this.vertex2 = vertex2;
		
		this.edge0 = edge0;
		this.edge1 = edge1;
		this.edge2 = edge2;
		
		this.isLeftOfEdge0 = isLeftOfEdge0;
		if (isLeftOfEdge0)
			edge0.setLeft(this, 0);
		else
			edge0.setRight(this, 0);
		
		this.isLeftOfEdge1 = isLeftOfEdge1;
		if (isLeftOfEdge1)
			edge1.setLeft(this, 1);
		else
			edge1.setRight(this, 1);
			
		this.isLeftOfEdge2 = isLeftOfEdge2;
		if (isLeftOfEdge2)
			edge2().setLeft(this, 2);
		else
			edge2().setRight(this, 2);
	}
	
	public Vector2d centroid()
	{
		return new Vector2d((vertex0.x + vertex1.x + vertex2.x) / 3, (vertex0.y + vertex1.y + vertex2.y) / 3);
	}

	/**
	 * Returns the triangle registered on the far side of edge 0, which is the side opposite this
	 * triangle's own flag.
	 */
	public Mesh2dTriangle getNeighbor0()
	{
		if (isLeftOfEdge0)
			return getEdge(0).getRight();
		else
			return getEdge(0).getLeft();
	}
	public Mesh2dTriangle getNeighbor1()
	{
		if (isLeftOfEdge1)
			return getEdge(1).getRight();
		else
			return getEdge(1).getLeft();
	}
	public Mesh2dTriangle getNeighbor2()
	{
		if (isLeftOfEdge2)
			return getEdge(2).getRight();
		else
			return getEdge(2).getLeft();
	}
	public Mesh2dTriangle getNeighbor(int index)
	{
		switch (index)
		{
			case 0:
			case 3:
				return getNeighbor0();
			case 1:
			case 4:
				return getNeighbor1();
			case 2:
			case 5:
				return getNeighbor2();
			default:
				throw new RuntimeException("Illegal index for getVector2d in Factory Triangle: " + index);
		}
	}

	/**
	 * Solves for the weights with twice the signed area as the denominator, so a degenerate
	 * triangle divides by zero. For example, with vertices (0,0), (1,0), (0,1) and p =
	 * (0.25,0.25), the denominator is 1, w0 is 0.5 and w1 is 0.25, which makes w2 equal 0.25.
	 */
	public double[] getBarycentricCoordinates(Vector2d p)
	{
		double[] w = new double[3];
		double denominator;
		
		denominator = (vertex1.y - vertex2.y) * (vertex0.x - vertex2.x) + (vertex2.x - vertex1.x) * (vertex0.y - vertex2.y);
		w[0] = ((vertex1.y - vertex2.y) * (p.x - vertex2.x) + (vertex2.x - vertex1.x) * (p.y - vertex2.y)) / denominator;
		w[1] = ((vertex2.y - vertex0.y) * (p.x - vertex2.x) + (vertex0.x - vertex2.x) * (p.y - vertex2.y)) / denominator;
		w[2] = 1 - w[0] - w[1];
		
		return w;
	}
	
	/**
	 *
  	 * Test if the triangle contains a point.
	 * This version is valid for counter-clockwise sense.
	 * Clockwise version would need to change all "+" into "-";
	 * @param point Point to test.
	 */
	public boolean contains(Vector2d point)
	{
	  // Compute the cross product.
	  if((point.x - vertex0.x) * (vertex1.y - vertex0.y) - 
	  	(point.y - vertex0.y) * (vertex1.x - vertex0.x) > tolerance)
	    return false;
	  // Each test rejects the point only when it lies more than tolerance to the right of the
	  // directed edge, so points on an edge count as contained. For example, in triangle (0,0),
	  // (1,0), (0,1), the point (2,0) passes edge 0 with value 0 but gives 1 on edge 1 and is
	  // rejected.
	  if((point.x - vertex1.x) * (vertex2.y - vertex1.y) - (point.y - vertex1.y)
	  	* (vertex2.x - vertex1.x) > tolerance)
	    return false;
	  if((point.x - vertex2.x) * (vertex0.y - vertex2.y) - (point.y - vertex2.y)
	  	* (vertex0.x - vertex2.x) > tolerance)
	    return false;
	  return true;
	}
	
	/**
	 *
	 *  Recursively descends through the sub-triangles to find the leaf triangle
	 *  containing the point; returns null if no sub-triangle contains it.
	 */
	public Mesh2dTriangle find(Vector2d point)
	{
		// A leaf is the answer as long as the caller reached it through a containing parent.
		// Children are tried in order, so a point lying on an edge shared by two children goes to
		// the first one.
		if (subTriangles == null)
			return this;
		
		Mesh2dTriangle t;
		for (int i = 0 ; i < subTriangles.length ; i++)
		{
			t = subTriangles[i];
			if (t.contains(point))
				return t.find(point);
		}
		System.out.println("Problem while looking for subtriangle containing point");
		return null;
	}
	
	public Circle getCircumCircle()
	{ 
		if (circumcircle == null)
		  circumcircle = new Circle(vertex0, vertex1, vertex2);
		return circumcircle;
  }

  /**
    * Locatate the position of a point:
    *Returns 0 if point is on edge 0
    *Returns 1 if point is on edge 1
    *Returns 2 if point is on edge 2
    *Returns 3 if point is inside
    *
    */
  public int locate(Vector2d point)
  {
    
    // Uses the same expressions as contains, but the threshold is -tolerance, so a value near
    // zero, meaning the point is on the edge, returns that edge. The point is assumed to be inside
    // or on the triangle, because an outside point also returns an edge index. For example,
    // (0.5,0) in (0,0), (1,0), (0,1) gives 0, while (0.25,0.25) gives -0.25, -0.5 and -0.25 and
    // returns 3.
    if((point.x - vertex0.x) * (vertex1.y - vertex0.y) - (point.y - vertex0.y)
    	* (vertex1.x - vertex0.x) > -tolerance)
      return 0;
    if((point.x - vertex1.x) * (vertex2.y - vertex1.y) - (point.y - vertex1.y)
    	* (vertex2.x - vertex1.x) > -tolerance)
      return 1;
    if((point.x - vertex2.x) * (vertex0.y - vertex2.y) - (point.y - vertex2.y)
    	* (vertex0.x - vertex2.x) > -tolerance)
      return 2;
    
    return 3;
  }

	/**
	 * Sets the sub- triangles for this triangle.
	 * @param subset The subset.
	 */
	public void setSubTriangles(Mesh2dTriangle[] subset)
	{
		subTriangles = subset;
	}

	public void add(Mesh2dVertex point, Factory f, boolean isTestingEncroachingSegment) 
	{
		// A point on an edge goes to that edge's split, which deals with both triangles that share
		// the edge.
		int location = locate(point);
		if (location < 3)
			getEdge(location).split(point, f, isTestingEncroachingSegment, 0);
		else
		{
	    Mesh2dTriangleEdge e0, e1, e2;
	    // Each new edge joins an old vertex to the point. Each one is a left edge in one child and
	    // a right edge in the next, so that the three children share them.
	    e0 = vertex0.edgeTo(f, point);
	    e1 = vertex1.edgeTo(f, point);
	    e2 = vertex2.edgeTo(f, point);

	    Mesh2dTriangle t0, t1, t2;
	    // Each child keeps one original edge with this triangle's side flag, so through its
	    // constructor it takes over this triangle's slot on that edge.
	    t0 = f.createTriangle(vertex0, vertex1, point, edge0(), e1, e0, isLeftOfEdge0, true, false);
	    t1 = f.createTriangle(vertex1, vertex2, point, edge1(), e2, e1, isLeftOfEdge1, true, false);
	    t2 = f.createTriangle(vertex2, vertex0, point, edge2(), e0, e2, isLeftOfEdge2, true, false);

      setSubTriangles(new Mesh2dTriangle[]{t0, t1, t2});
      // The original edges are checked only after the children exist and are registered, because
      // checking works on the triangles that now lie on each edge.
      isDeleted = true;
      edge0().check(f);
      edge1().check(f);
      edge2().check(f);
		}
	}

	/**
	 * Runs the segment test below for every constraint attached to any of the three vertices.
	 */
	public void checkConstraintCompliance(Factory f)
	{
		Mesh2dTriangleEdge[] constraints;
		for (int index = 0 ; index < 3 ; index++)
		{
			constraints = getVertex(index).getConstraints();
			if (constraints != null)
			{
			  for (Mesh2dTriangleEdge constraint : constraints)
			    checkConstraintCompliance(constraint, f);
			}
		}
	}

	public void checkConstraintCompliance(Mesh2dTriangleEdge segment, Factory f)
	{
		// A deleted triangle has already been replaced, so its children are the ones tested.
		if (isDeleted)
			return;
		
		for (int index = 0 ; index < 3 ; index ++)
		{
			if (segment.isCrossing(getVertex(index), getVertex(index + 1)))
			{
					// After a successful swap, the loop goes into subTriangles, which must be
					// non-null by then, so that the new triangles are tested against the same
					// segment.
					if (getEdge(index).swap(f))
					{
					  for (Mesh2dTriangle t : subTriangles)
					    t.checkConstraintCompliance(segment, f);
					}
			}
		}
	}
	
	/**
	 * A vertex with a negative index marks its edge i as deleted and removes the triangle.
	 * Otherwise an illegal link from vertex i to vertex i+1 removes it.
	 */
	public void checkInteriorTriangle(Factory factory)
	{
		if (isDeleted)
			return;
		
		for (int i = 0 ; i < 3 ; i++)
		{ // Flag exterior points and edges
			if (getVertex(i).index < 0)
			{
				getEdge(i).isDeleted = true;
				deleteExteriorTriangle();
			}
			else if (!getVertex(i).isLegal(getVertex(i + 1)))
		    deleteExteriorTriangle();
		}
	}
	/**
	 * Floods outward across every edge that is not a boundary and marks those edges and their
	 * triangles as deleted. The isDeleted guard at the top stops the recursion from cycling back,
	 * and boundary edges stop the spread.
	 */
	private void deleteExteriorTriangle()
	{
		if (isDeleted)
			return;
		
		isDeleted = true;
		for (int i = 0 ; i < 3 ; i++)
		{
			Mesh2dTriangleEdge edge;
			edge = getEdge(i);
			if (!edge.isBoundary())
			{
				edge.isDeleted = true;
				Mesh2dTriangle neighborTriangle = getNeighbor(i);
				if (neighborTriangle != null)
					neighborTriangle.deleteExteriorTriangle();
			}
		}
	}
	/**
	 * Asks each of the three edges to run its own check with the factory.
	 */
	public void checkDelaunay(Factory f)
	{
		edge0().check(f);
		edge1().check(f);
		edge2().check(f);
	}
	
	private boolean isCounterClockwise()
	{
		Vector2d u1 = vertex1.substract(vertex0);
		Vector2d u2 = vertex2.substract(vertex0);
		
		// A degenerate triangle has a zero cross product and therefore counts as not
		// counter-clockwise.
		if(u1.vect(u2) > 0)
			return true;
		else
			return false;
	}
		
	
	/**
	 * Draws this triangle into the SVG canvas.
	 * 
	 * @param canvas The target canvas.
	 * @param graphics The display options.
	 */
	public void draw(SVG_Canvas canvas, Mesh2dTriangle.Graphics graphics)
	{
		if (isDeleted)
			return;

		if (graphics.isInteriorDisplayed)
		{
			// A triangle that is clockwise or flat is drawn with the bad_interior style and
			// reported on standard output.
			if(isCounterClockwise())
			{
				canvas.add(new SVG_Polygon("interior", vertex0, vertex1, vertex2));
			}
			else
			{
				System.out.println("bad triangle!");
				canvas.add(new SVG_Polygon("bad_interior", vertex0, vertex1, vertex2));
			}
		}
    
		if (graphics.isCircumCircleDisplayed)
		{
			Circle cCircle = getCircumCircle();
			SVG_Circle c = new SVG_Circle(graphics.circleStyle, cCircle.getCenter(), cCircle.getRadius());
			c.type = ViewBoxUpdateType.NoUpdate;
			canvas.add(c);
		}
		
		
		// Weights each vertex by the length of the opposite side and uses the radius 2 * area /
		// perimeter, which gives the inscribed circle. For example, with vertices (0,0), (4,0),
		// (0,3), the side lengths are a=5, b=3 and c=4, so q=12, the center is (1,1) and the
		// radius is 12/12 = 1.
		if (graphics.isCircumscribedCircleDisplayed)
		{
			// TODO remplacer par une fonction : circumscribedCircle
			double a = this.vertex1.distance(this.vertex2);
			double b = this.vertex2.distance(this.vertex0);
			double c = this.vertex0.distance(this.vertex1);
			double x0 = this.vertex0.x;
			double y0 = this.vertex0.y;
			double x1 = this.vertex1.x;
			double y1 = this.vertex1.y;
			double x2 = this.vertex2.x;
			double y2 = this.vertex2.y;
			double q = a + b + c;
			Vector2d point = new Vector2d((a * x0 + b * x1 + c * x2) / q , (a * y0 + b * y1 + c * y2) / q); 
			double radius = 2 * this.area() / q;
			SVG_Circle circle = new SVG_Circle("dashed", point, radius);
			circle.type = ViewBoxUpdateType.NoUpdate;
			canvas.add(circle);
		}
    

   // TODO remplacer par une fonction : dzComputeR
   // dual cell of Point
		if (graphics.isCellActivated)
		{
			// Takes the two points that integrate yields at one third and two thirds along each
			// edge vector, then joins all six in order into a closed hexagon.
			Vector2d v0_1, v0_2, v1_1, v1_2, v2_1, v2_2;
			Vector2d u0 = vertex1.substract(vertex0);
			v0_1 = vertex0.integrate(u0, 1.0 / 3);
			v0_2 = vertex0.integrate(u0, 2.0 /3);
			Vector2d u1 = vertex2.substract(vertex1);
			v1_1 = vertex1.integrate(u1, 1.0 / 3);
			v1_2 = vertex1.integrate(u1, 2.0 /3);
			Vector2d u2 = vertex0.substract(vertex2);
			v2_1 = vertex2.integrate(u2, 1.0 / 3);
			v2_2 = vertex2.integrate(u2, 2.0 /3);
			String style = "segment";
			canvas.add(new SVG_Line(style, v0_1, v0_2));
			canvas.add(new SVG_Line(style, v0_2, v1_1));
			canvas.add(new SVG_Line(style, v1_1, v1_2));
			canvas.add(new SVG_Line(style, v1_2, v2_1));
			canvas.add(new SVG_Line(style, v2_1, v2_2));
			canvas.add(new SVG_Line(style, v2_2, v0_1));
		}
	}
	
	/**
	 * Uses the same side-length weighting as the inscribed circle in draw, so the example triangle
	 * (0,0), (4,0), (0,3) gives (1,1).
	 */
	public Vector2d getCircumscribedCircleCenter ()
	{
		double a = this.vertex1.distance(this.vertex2);
		double b = this.vertex2.distance(this.vertex0);
		double c = this.vertex0.distance(this.vertex1);
		double x0 = this.vertex0.x;
		double y0 = this.vertex0.y;
		double x1 = this.vertex1.x;
		double y1 = this.vertex1.y;
		double x2 = this.vertex2.x;
		double y2 = this.vertex2.y;
		double q = a + b + c;
		return new Vector2d((a * x0 + b * x1 + c * x2) / q , (a * y0 + b * y1 + c * y2) / q); 
	}
	
  /**
   * Gives half the cross product, which is signed: it is positive for counter-clockwise vertex
   * order and negative for clockwise.
   */
  public double area()
  {
	Vector2d v01 = vertex1.substract(vertex0);
	Vector2d v02 = vertex2.substract(vertex0);
	
    return 0.5*v01.vect(v02);
  }


	
	/**
	 * These are the display switches that draw reads. By default the interior and the cell are
	 * drawn and both circles are hidden.
	 */
	public static class Graphics
	{
		public boolean isCellActivated = true;
		public String circleStyle = "circle";
		public boolean isCircumCircleDisplayed = false;
		public boolean isCircumscribedCircleDisplayed = false;
		public boolean isInteriorDisplayed = true;
		public boolean isEdgeVisible = true;
		public boolean isDualEdgeVisible = true;
	}

	/**
	 * The result is in degrees. For the triangle (0,0), (4,0), (0,3), the angles are 90, about
	 * 36.87 and about 53.13, so this returns about 36.87.
	 */
	public double smallestAngle()
	{
		Vector2d p1 = vertex0;
		Vector2d p2 = vertex1;
		Vector2d p3 = vertex2;
		
		return min(angle(p1, p2, p3), angle(p2, p3, p1), angle(p3, p1, p2)) * 180.0 / Math.PI;
	}
	
	public double largestAngle()
	{
		Vector2d p1 = vertex0;
		Vector2d p2 = vertex1;
		Vector2d p3 = vertex2;
		
		return max(angle(p1, p2, p3), angle(p2, p3, p1), angle(p3, p1, p2)) * 180.0 / Math.PI;
	}

	
	/**
	 * Measures the angle at p2 between the directions to p1 and p3, in the range 0 to pi, as the
	 * arccosine of the dot product of the unit vectors.
	 */
	private static double angle(Vector2d p1, Vector2d p2, Vector2d p3)
	{
	  Vector2d u = (p1.substract(p2)).normalize();
	  Vector2d v = (p3.substract(p2)).normalize();

		return Math.acos(u.dot(v));
	}

	private static double min(double d1, double d2, double d3)
	{
		return Math.min(Math.min(d1, d2), d3);
	}

  private static double max(double d1, double d2, double d3)
	{
		return Math.max(Math.max(d1, d2), d3);
	}
  
  
	/**
	 * Returns the i-th vertex (0&#8804;i&#8804;2)
	 */
	public Mesh2dVertex getVertex(int index)
	{
		switch(index)
		{
			case 0:
			case 3:
				return vertex0;
			case 1:
			case 4:
				return vertex1;
			case 2:
			case 5:
				return vertex2;
			default:
				throw new RuntimeException("Illegal index for getVector2d in Factory Triangle: " + index);
		}
	}

	/**
	 * Returns the i-ith edge (0&#8804;i&#8804;2)
	 */
	public Mesh2dTriangleEdge getEdge(int index)
	{
		switch (index)
		{
			case 0:
			case 3:
				return edge0();
			case 1:
			case 4:
				return edge1();
			case 2:
			case 5:
				return edge2();
			default:
				throw new RuntimeException("Illegal index for getVector2d in Factory Triangle: " + index);
		}
	}
	
	
	/**
	 * Returns if the i-th edge is a left edge
	 */
	public boolean isLeft(int index)
	{
		switch(index)
		{
			case 0:
			case 3:
				return isLeftOfEdge0;
			case 1:
			case 4:
				return isLeftOfEdge1;
			case 2:
			case 5:
				return isLeftOfEdge2;
			default:
				throw new RuntimeException("Illegal index for getVector2d in Factory Triangle: " + index);
		}
	}

  /**
   * Defines the interface of a class used to construct the component parts of
   * a mesh.
   */
  public interface Factory 
  {
		/**
		 * Creates a new Vertex.
		 */
		public Mesh2dVertex createVertex(Vector2d v);

		/**
		 * Creates a new Edge.
		 */
		public Mesh2dTriangleEdge createEdge(Mesh2dVertex vertex0, Mesh2dVertex vertex1, boolean isBoundary);

		/**
		 * Creates a new Triangle.
		 */
		public Mesh2dTriangle createTriangle(Mesh2dVertex vertex0, Mesh2dVertex vertex1, Mesh2dVertex vertex2,
		  Mesh2dTriangleEdge edge0, Mesh2dTriangleEdge edge1, Mesh2dTriangleEdge edge2,
			boolean isLeftOfEdge0, boolean isLeftOfEdge1, boolean isLeftOfEdge2);
  }

	public String toString()
	{
		return "("+vertex0 + ", " + vertex1 + ", " + vertex2 + ")";
	}
	
	/**
	 * Compares vertices by identity and in order, so the same triangle listed from a different
	 * starting vertex is not equal.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof Mesh2dTriangle))
			return false;
		
		Mesh2dTriangle t = (Mesh2dTriangle)o;
		if ((t.vertex0 == vertex0) && (t.vertex1 == vertex1) && (t.vertex2 == vertex2))
			return true;
		else
			return false;
	}
}
