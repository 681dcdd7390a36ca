/*
 * Tests the three-dimensional types: the vector Matrix3d.main prints, determinant and inverse,
 * cross product, rotations, orthonormal bases, an Affine3d frame built from Direction constants
 * with its inverse and normal mapping, Direction lookup and a bounding box.
 */
package com.lorlemex.mathematics.linear3d;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorlemex.mathematics.Console;
import org.junit.jupiter.api.Test;

class Linear3dTest {

	@Test
	void threeDimensionalTypes() throws Exception {
		String printed = Console.capture(() -> Matrix3d.main(new String[0]));
		// The printout reads x=..., y=..., z=...; dropping the names and splitting on ", " leaves
		// the three coordinates.
		String[] xyz = printed.replaceAll("[xyz]=", "").split(", ");
		assertEquals(1, Double.parseDouble(xyz[0]), 1e-6);
		assertEquals(-7, Double.parseDouble(xyz[1]), 1e-6);
		assertEquals(5.2, Double.parseDouble(xyz[2]), 1e-6);

		Matrix3d m = new Matrix3d(2, 0, 0, 1, 3, 0, 0, 1, 4); // columns
		// Columns (2,0,0), (1,3,0) and (0,1,4) form a triangular matrix, so the determinant is 2 *
		// 3 * 4 = 24.
		assertEquals(24, m.det(), 1e-12);
		assertEquals(Vector3d.eX, m.multiply(m.inverse()).getEx());
		assertEquals(Vector3d.eZ, Vector3d.eX.vect(Vector3d.eY));
		assertEquals(Vector3d.eY, Matrix3d.rotationMatrix(Vector3d.eZ, Math.PI / 2).multiply(Vector3d.eX));
		// Counterclockwise about y, as about x and z: z turns to x.
		assertEquals(Vector3d.eX, Matrix3d.yRotationMatrix(Math.PI / 2).multiply(Vector3d.eZ));
		assertEquals(true, Matrix3d.buildOrthoBasis(new Vector3d(1, 1, 1), Vector3d.eX).isOrthonormal());

		Affine3d frame = new Affine3d(new Vector3d(1, 2, 3), Direction.FRONT, Direction.UP);
		assertEquals(Direction.RIGHT.u, frame.getOrientation().getEy());
		// From (1,2,3) + RIGHT.u = (1,3,3), RIGHT.u is (0,1,0); the frame without an origin maps
		// eY to it unchanged.
		assertEquals(new Vector3d(1, 3, 3), frame.applyToPoint(Vector3d.eY));
		assertEquals(new Vector3d(4, 5, 6), frame.inverse().applyToPoint(frame.applyToPoint(new Vector3d(4, 5, 6))));
		assertEquals(Direction.RIGHT.u, new Affine3d(Direction.FRONT, Direction.UP).applyToPoint(Vector3d.eY));
		frame.setOrientation(new Matrix3d(2, 1, 1));
		assertEquals(new Vector3d(0.5, 0, 0), frame.applyToNormal(Vector3d.eX));
		// The inverse must still round-trip after the orientation is replaced.
		assertEquals(new Vector3d(4, 5, 6), frame.inverse().applyToPoint(frame.applyToPoint(new Vector3d(4, 5, 6))));
		// A vector slightly off (0,0,-1) still counts as DOWN, while (0,0,0.5) gives no direction.
		assertEquals(Direction.DOWN, Direction.get(new Vector3d(0, 0.05, -1)));
		assertEquals(null, Direction.get(new Vector3d(0, 0, 0.5)));

		BoundingBox3d box = new BoundingBox3d();
		box.update(new Vector3d(1, 0, 0));
		box.update(new Vector3d(-1, 5, 2));
		assertEquals(new Vector3d(0, 2.5, 1), box.getCenter());
		// Corners (1,0,0) and (-1,5,2) span 2, 5 and 2, so the center is (0,2.5,1) and the largest
		// side 5.
		assertEquals(5, box.getMaxDimension());
	}
}
