/*
 * Checks the 2D geometry types by capturing the printed output of their built-in UnitTest mains
 * and by asserting containment, polyline sampling, ray crossings, trimming and boundary patch
 * indexing on small hand-traced shapes. Each test builds its own shapes, so test order does not
 * matter.
 */
package com.lorlemex.mathematics.mesh2d;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorlemex.mathematics.Console;
import com.lorlemex.mathematics.function1t1.Function1t1;
import com.lorlemex.mathematics.linear2d.Vector2d;
import org.junit.jupiter.api.Test;

class PolygonTest {

	@Test
	void unitTestMains() throws Exception {
		assertEquals("false", Console.capture(() -> Polygon.UnitTest.main(new String[0])).trim());
		// Splitting on line breaks lets each of the three printed results be checked on its own.
		String[] lines = Console.capture(() -> Segment2d.UnitTest.main(new String[0])).split("\n");
		assertEquals("null", lines[0].trim());
		assertEquals("Intersection(x=2.0, y=3.0)", lines[1].trim());
		assertEquals("null", lines[2].trim());
	}

	@Test
	void polylinesAndPolygons() throws Exception {
		Polygon rectangle = Polygon.rectangle(0, 4, 0, 2);
		assertEquals(true, rectangle.contains(new Vector2d(1, 1)));
		assertEquals(false, rectangle.contains(new Vector2d(5, 1)));
		assertEquals(false, rectangle.contains(new Vector2d(-1, 1)));
		// With centre (0, 0) and half-axes 2 and 1, the point (1.5, 0.1) gives 0.5625 + 0.01 < 1
		// and lies inside, while (0.1, 1.5) exceeds the vertical half-axis.
		Polygon ellipse = Polygon.ellipse(0, 0, 2, 1, 64);
		assertEquals(true, ellipse.contains(new Vector2d(1.5, 0.1)));
		assertEquals(false, ellipse.contains(new Vector2d(0.1, 1.5)));

		Function1t1 parabola = new Function1t1(0, 10) {
			@Override
			public double evaluate(double x) {
				return x * x;
			}
		};
		// The asserts expect five vertices with the last at (8, 64), so x = 10 itself is not a
		// vertex.
		PolygonalLine line = new PolygonalLine(parabola, 5, 0, 10);
		Vector2d[] vertices = line.getVertices();
		assertEquals(5, vertices.length);
		assertEquals(8, vertices[4].x, 1e-9);
		assertEquals(64, vertices[4].y, 1e-9);

		// A vertical ray up from (3, -1) crosses that chord at y = 4 + 12 * 0.5 = 10.
		Ray2d.Intersection[] crossings = line.getIntersections(new Ray2d(new Vector2d(3, -1), new Vector2d(0, 1)));
		assertEquals(1, crossings.length);
		assertEquals(3, crossings[0].point.x, 1e-9);
		assertEquals(10, crossings[0].point.y, 1e-9); // on the chord from (2, 4) to (4, 16)

		// The square keeps (0, 0) and (2, 4) inside and leaves (4, 16) outside.
		PolygonalLine trimmed = line.trim(Polygon.rectangle(-1, 5, -1, 5));
		assertEquals(2, trimmed.getSegments().length);
		assertEquals(true, line.isIntersecting(Polygon.rectangle(-1, 5, -1, 5)));
		assertEquals(false, new PolygonalLine(new Vector2d[] { new Vector2d(6, 0), new Vector2d(9, 1) })
				.isIntersecting(Polygon.rectangle(-1, 5, -1, 5)));
	}

	@Test
	void raysAndSegmentsKeepTheirBoundaries() {
		Segment2d segment = new Segment2d(new Vector2d(0, -1), new Vector2d(0, 1));
		// Behind the ray's origin.
		assertNull(new Ray2d(new Vector2d(1, 0), new Vector2d(1, 0)).getIntersection(segment));
		assertEquals(0, new Ray2d(new Vector2d(-1, 0), new Vector2d(1, 0)).getIntersection(segment).point.y, 1e-12);
		// A segment holds its start point but not its end point.
		assertNull(new Ray2d(new Vector2d(-1, 1), new Vector2d(1, 0)).getIntersection(segment));
		assertEquals(-1, new Ray2d(new Vector2d(-1, -1), new Vector2d(1, 0)).getIntersection(segment).point.y, 1e-12);
	}

	@Test
	void boundaryPatches() {
		Vector2d a = new Vector2d(0, 0), b = new Vector2d(1, 0), c = new Vector2d(1, 1), d = new Vector2d(0, 1);
		// The second patch starts at c, where the first ends, so the expected points hold c once;
		// the repeated d is kept.
		BoundaryPatchwork patchwork = new BoundaryPatchwork(new Vector2d[][] { { a, b, c }, { c, d, d, a } });
		assertArrayEquals(new Vector2d[] { a, b, c, d, d }, patchwork.getBoundaryPoints());
		assertEquals(2, patchwork.getPatchStartIndex(1));
		// The end index 5 equals the length of the boundary array.
		assertEquals(5, patchwork.getPatchEndIndex(1));
		assertArrayEquals(new int[] { 0, 1, 2 }, patchwork.getPatchIndices(0, false));
		assertArrayEquals(new int[] { 2, 1, 0 }, patchwork.getPatchIndices(0, true));
	}
}
