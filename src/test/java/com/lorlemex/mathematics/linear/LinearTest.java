/*
 * Tests the linear package in any dimension through round trips and hand-worked numbers: solve and
 * inverse give back y and the identity, det, transpose and tensor products, rotations in 2D and
 * 3D, affine maps with inverse and composition, and BoundingBox measures. Singular matrices must
 * throw from solve, inverse and det, and pseudoInverse must return two matrices that make a
 * product diagonal, with a zero pivot for rank one.
 */
package com.lorlemex.mathematics.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class LinearTest {

	static void assertVector(Vd expected, Vd actual) {
		assertEquals(expected.getDimension(), actual.getDimension());
		for (int i = 0; i < expected.getDimension(); i++)
			assertEquals(expected.get(i), actual.get(i), 1e-9, "coefficient " + i);
	}

	static void assertDiagonal(Md m) {
		for (int i = 0; i < m.getNumberOfRows(); i++)
			for (int j = 0; j < m.getNumberOfColumns(); j++)
				if (i != j)
					assertEquals(0, m.get(i, j), 1e-9, "(" + i + ", " + j + ")");
	}

	@Test
	void linearAlgebraInAnyDimension() {
		Md a = Md.rows(new Vd(2.0, 1.0, 0.0), new Vd(1.0, 3.0, 1.0), new Vd(0.0, 1.0, 4.0));
		Vd y = new Vd(1.0, -2.0, 5.0);
		assertVector(y, a.multiply(a.solve(y)));
		assertVector(new Vd(1.0, 0.0, 0.0), a.multiply(a.inverse()).getColumn(0));
		// Expanding along the first row: 2 * (12 - 1) - 1 * (4 - 0) = 18; swapping two unit rows
		// gives -1.
		assertEquals(18, a.det(), 1e-12);
		assertEquals(-1, Md.rows(new Vd(0.0, 1.0), new Vd(1.0, 0.0)).det(), 1e-12);
		assertEquals(1.0, a.transpose().get(0, 1));
		// The tensor product of (1,2) and (3,4) has rows (3,4) and (6,8); with the 2 x 2 identity
		// in front the result is 4 x 4 and its last entry is 1 * 8.
		Md tensor = new Vd(1.0, 2.0).tensorProduct(new Vd(3.0, 4.0));
		assertVector(new Vd(6.0, 8.0), tensor.getRow(1));
		assertEquals(8, Md.IDENTITY_2D.tensorProduct(tensor).get(3, 3));

		assertVector(Vd.EY_2D, Md.rotation2D(Math.PI / 2).multiply(Vd.EX_2D));
		assertVector(Vd.EY_3D, Md.rotationMatrix3D(Vd.EZ_3D, Math.PI / 2).multiply(Vd.EX_3D));
		// Counterclockwise about y, as about x and z: z turns to x.
		assertVector(Vd.EX_3D, Md.yRotationMatrix3D(Math.PI / 2).multiply(Vd.EZ_3D));
		Md basis = Md.buildOrthoBasis3D(new Vd(1.0, 1.0, 0.0), Vd.EZ_3D);
		// A basis with orthonormal columns times its transpose gives the identity.
		assertVector(Md.IDENTITY_3D.getRow(0), basis.transpose().multiply(basis).getRow(0));

		Ad map = new Ad(new Vd(1.0, 2.0), Md.rotation2D(Math.PI / 2));
		// The map rotates by 90 degrees then adds (1, 2): (1,0) goes to (0,1) + (1,2) = (1,3),
		// while a vector only turns.
		assertVector(new Vd(1.0, 3.0), map.applyToPoint(Vd.EX_2D));
		assertVector(Vd.EY_2D, map.applyToVector(Vd.EX_2D));
		assertVector(new Vd(5.0, -7.0), map.inverse().applyToPoint(map.applyToPoint(new Vd(5.0, -7.0))));
		// Applied twice the origin goes to (1,2), then to (-2,1) + (1,2) = (-1,3).
		assertVector(new Vd(-1.0, 3.0), map.dot(map).applyToPoint(Vd.ZERO_2D));

		BoundingBox box = new BoundingBox(2);
		box.update(new Vd(0.0, 0.0));
		box.update(new Vd(6.0, 8.0));
		// Corners (0,0) and (6,8): center (3,4), half diagonal 5 and area 48.
		assertVector(new Vd(3.0, 4.0), box.getCenter());
		assertEquals(5, box.getRadius(), 1e-12);
		assertEquals(48, box.getVolume(), 1e-12);
	}

	@Test
	void singularMatricesThrow() {
		// A zero first column leaves no pivot at the first step; det is expected to throw here
		// rather than return 0.
		Md singular = Md.rows(new Vd(0.0, 1.0), new Vd(0.0, 2.0));
		assertThrows(RuntimeException.class, () -> singular.solve(new Vd(1.0, 1.0)));
		assertThrows(RuntimeException.class, () -> singular.inverse());
		assertThrows(RuntimeException.class, () -> singular.det());
		// Equal rows: only the last pivot is zero.
		Md equalRows = Md.rows(new Vd(1.0, 2.0), new Vd(1.0, 2.0));
		assertThrows(RuntimeException.class, () -> equalRows.solve(new Vd(1.0, 1.0)));
		assertThrows(RuntimeException.class, () -> equalRows.inverse());
	}

	@Test
	void pseudoInverseDiagonalizes() {
		Md a = Md.rows(new Vd(0.0, 2.0, 1.0), new Vd(1.0, 4.0, 3.0));
		Md[] pq = a.pseudoInverse();
		// pq[0] on the left and pq[1] on the right must bring the 2 x 3 matrix to diagonal form.
		assertDiagonal(pq[0].multiply(a).multiply(pq[1]));
		// Rank one: one unit pivot and a zero row.
		Md rankOne = Md.rows(new Vd(1.0, 2.0), new Vd(2.0, 4.0));
		pq = rankOne.pseudoInverse();
		Md d = pq[0].multiply(rankOne).multiply(pq[1]);
		assertDiagonal(d);
		assertEquals(1, d.get(0, 0), 1e-12);
		assertEquals(0, d.get(1, 1), 1e-12);
	}
}
