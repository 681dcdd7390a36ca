/*
 * Tests the two-dimensional types on small hand-worked cases: a matrix given by columns (2,0) and
 * (1,4) with determinant 8, rotation, reflection, cross product and angles, an affine map with
 * inverse, composition and normal mapping, and a bounding box.
 */
package com.lorlemex.mathematics.linear2d;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Linear2dTest {

	static void assertVector(double x, double y, Vector2d v) {
		assertEquals(x, v.x, 1e-9);
		assertEquals(y, v.y, 1e-9);
	}

	@Test
	void twoDimensionalTypes() {
		Matrix2d m = new Matrix2d(2, 0, 1, 4); // columns (2,0) and (1,4)
		assertEquals(8, m.det());
		assertVector(1, 2, m.multiply(m.solve(new Vector2d(1, 2))));
		assertVector(1, 0, m.multiply(m.inverse()).getVector(0));
		assertVector(0, 1, Matrix2d.rotationMatrix(Math.PI / 2).multiply(Vector2d.eX));
		assertVector(1, 1, new Vector2d(1, -1).reflect(Vector2d.eY));
		assertEquals(1, Vector2d.eX.vect(Vector2d.eY));
		assertEquals(Math.PI / 4, new Vector2d(1, 1).getAngle(), 1e-12);
		assertEquals(3 * Math.PI / 4, new Vector2d(-1, 1).getAngle(), 1e-12);

		Affine2d map = new Affine2d(new Vector2d(1, 0), Matrix2d.rotation(Math.PI / 2));
		// Rotating (1,0) by 90 degrees gives (0,1), plus (1,0) gives (1,1); a second application
		// turns (1,1) into (-1,1) and adds (1,0) to reach (0,1).
		assertVector(1, 1, map.onPoint(new Vector2d(1, 0)));
		assertVector(3, -4, map.inverse().onPoint(map.onPoint(new Vector2d(3, -4))));
		assertVector(0, 1, map.dot(map).onPoint(new Vector2d(1, 0)));
		map.setOrientation(new Matrix2d(2, 0, 0, 1));
		// After the orientation stretches x by 2, the normal eX comes out halved as (0.5, 0).
		assertVector(0.5, 0, map.onNormal(Vector2d.eX));

		BoundingBox2d box = new BoundingBox2d();
		box.update(new Vector2d(6, 0));
		box.update(new Vector2d(0, 8));
		assertVector(3, 4, box.getCenter());
		assertEquals(5, box.getRadius(), 1e-12);
		// Corners (6,0) and (0,8) span 6 by 8: center (3,4), radius 5 and surface 48.
		assertEquals(48, box.getSurface(), 1e-12);
	}
}
