/*
 * Tests Mesh2d end to end: Delaunay triangulation of a seeded random cloud in the unit square,
 * meshing and refining a 12-gon region, leaving a triangular hole out of an L-shaped region,
 * splitting a hull edge of a hand-built triangle, and drawing a mesh to SVG. Checks rest on areas,
 * triangle counts, empty circumcircles and centroids lying inside the region, and count holds the
 * number of matches of a regular expression in the drawing.
 */
package com.lorlemex.mathematics.mesh2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlemex.mathematics.linear2d.Affine2d;
import com.lorlemex.mathematics.linear2d.Vector2d;
import com.lorlemex.mathematics.mesh2d.test.Test02;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Mesh2dTest {

	static Vector2d[] circle(int n) {
		// The expected areas and view box show these as the n vertices of a radius-1 regular
		// polygon centered on the origin.
		return Test02.buildCircle(1.0, n, new Affine2d());
	}

	static void assertCloseTo(double x, double y, Vector2d v) {
		assertEquals(x, v.x, 1e-9);
		assertEquals(y, v.y, 1e-9);
	}

	static int count(String text, String pattern) {
		Matcher matcher = Pattern.compile(pattern).matcher(text);
		int count = 0;
		while (matcher.find())
			count++;
		return count;
	}

	@Test
	void triangulatesAPointCloud() {
		// The fixed seed keeps the cloud the same on every run; its 40 points fall in <0.3,0.7>
		// squared, well inside the four corners added last.
		Random random = new Random(7);
		Vector2d[] points = new Vector2d[44];
		for (int i = 0; i < 40; i++)
			points[i] = new Vector2d(0.3 + 0.4 * random.nextDouble(), 0.3 + 0.4 * random.nextDouble());
		points[40] = new Vector2d(0, 0);
		points[41] = new Vector2d(1, 0);
		points[42] = new Vector2d(1, 1);
		points[43] = new Vector2d(0, 1);
		Mesh2d mesh = new Mesh2d();
		mesh.addCloudPoint(points);
		mesh.build();

		double hullArea = 0;
		int hullTriangles = 0;
		for (Mesh2dTriangle triangle : mesh.getTriangles()) {
			assertTrue(triangle.area() > 0);
			Circle circle = triangle.getCircumCircle();
			// No vertex may lie inside any triangle's circumcircle, within a relative 1e-9.
			for (Mesh2dVertex vertex : mesh.getVertices())
				assertTrue(vertex.distance(circle.getCenter()) > circle.getRadius() * (1 - 1e-9), "Delaunay");
			// Only triangles whose three vertices have non-negative indices are counted as
			// covering the square.
			if (triangle.getVertex(0).index >= 0 && triangle.getVertex(1).index >= 0 && triangle.getVertex(2).index >= 0) {
				hullArea += triangle.area();
				hullTriangles++;
			}
		}
		// 44 points, 4 of them on the hull: 2 * 44 - 2 - 4 triangles cover the unit square. Points
		// far closer to the hull than to each other would leave hull edges out, for the enclosing
		// triangle's vertices fall in their circumcircles.
		assertEquals(82, hullTriangles);
		// Those triangles must tile the unit square exactly.
		assertEquals(1, hullArea, 1e-12);
		assertTrue(mesh.getNumberOfTriangles() >= hullTriangles);
		assertCloseTo(0.5, 0.5, mesh.centroid());
		Vector2d point = new Vector2d(0.3, 0.7);
		// find must return a triangle that contains the query point.
		assertTrue(mesh.find(point).contains(point));
	}

	@Test
	void meshesARegionAndRefinesIt() {
		Mesh2d mesh = new Mesh2d();
		// true makes this the outer boundary; the holes test passes false for a hole.
		mesh.setClosedBoundary(circle(12), true);
		mesh.build();
		// A convex 12-gon fans into 12 - 2 = 10 triangles.
		assertEquals(10, mesh.getNumberOfTriangles());
		assertEquals(3, mesh.area(), 1e-12); // 12 / 2 * sin(30°)

		// Refinement adds triangles but must keep the area 3 and every centroid inside the 12-gon.
		mesh.refine(Mesh2d.Measure.SmallestAngle, 26, 1000);
		assertTrue(mesh.getNumberOfTriangles() > 10);
		assertEquals(3, mesh.area(), 1e-12);
		Polygon region = new Polygon(circle(12));
		for (Mesh2dTriangle triangle : mesh.getTriangles())
			assertTrue(region.contains(triangle.centroid()));
	}

	@Test
	void leavesHolesOut() {
		// Some edges of these boundaries are not edges of the points' Delaunay triangulation: build
		// recovers them by swaps.
		Mesh2d mesh = new Mesh2d();
		Vector2d[] outer = { new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(4, 2), new Vector2d(2, 2),
				new Vector2d(2, 4), new Vector2d(0, 4) };
		Vector2d[] hole = { new Vector2d(0.5, 0.5), new Vector2d(1.5, 0.5), new Vector2d(0.5, 1.5) };
		mesh.setClosedBoundary(outer, true);
		mesh.setClosedBoundary(hole, false);
		mesh.build();
		// The L-shape is 4 * 4 - 2 * 2 = 12 and the hole, a right triangle with unit legs, is 0.5.
		assertEquals(12 - 0.5, mesh.area(), 1e-12);
		Polygon region = new Polygon(outer);
		Polygon holeRegion = new Polygon(hole);
		for (Mesh2dTriangle triangle : mesh.getTriangles()) {
			assertTrue(region.contains(triangle.centroid()));
			assertFalse(holeRegion.contains(triangle.centroid()));
		}
		// A point inside the hole still finds a triangle, one marked deleted.
		assertEquals(true, mesh.find(new Vector2d(0.7, 0.7)).isDeleted);
	}

	@Test
	void splitsAHullEdge() {
		// A point on an edge that has a triangle on one side only.
		Mesh2d mesh = new Mesh2d();
		Mesh2dVertex a = mesh.createVertex(new Vector2d(0, 0));
		Mesh2dVertex b = mesh.createVertex(new Vector2d(2, 0));
		Mesh2dVertex c = mesh.createVertex(new Vector2d(0, 2));
		Mesh2dTriangle triangle = mesh.createTriangle(a, b, c, a.edgeTo(mesh, b), b.edgeTo(mesh, c), c.edgeTo(mesh, a),
				true, true, true);
		// (1,0) lies on the edge from (0,0) to (2,0), so adding it splits the triangle in two
		// while the area 2 stays.
		triangle.add(mesh.createVertex(new Vector2d(1, 0)), mesh, false);
		assertEquals(2, mesh.getNumberOfTriangles());
		assertEquals(2, mesh.area(), 1e-12);
	}

	@Test
	void drawsAMesh(@TempDir Path folder) throws Exception {
		Mesh2d mesh = new Mesh2d();
		mesh.setClosedBoundary(circle(12), true);
		mesh.build();
		Mesh2dTriangle.Graphics graphics = new Mesh2dTriangle.Graphics();
		graphics.isCircumCircleDisplayed = true;
		graphics.isCircumscribedCircleDisplayed = true;
		Path file = folder.resolve("mesh/circle.svg");
		mesh.draw(file.toString(), graphics);
		String svg = Files.readString(file);

		// Each of the 10 triangles draws one interior polygon and two circles, one per enabled
		// circle option.
		assertEquals(10, count(svg, "<polygon class=\"interior\""));
		assertEquals(10, count(svg, "<circle class=\"circle\""));
		assertEquals(10, count(svg, "<circle class=\"dashed\""));
		// Each triangle adds 6 segment lines and each mesh edge one more.
		assertEquals(10 * 6 + mesh.getEdges().size(), count(svg, "<line class=\"segment\""));
		// Circumcircles reach past the disc, but the view box is the disc's with a 5% margin.
		assertTrue(svg.contains("viewBox=\"-1.1 -1.1 2.2 2.2\""), svg.substring(0, 120));
	}
}
