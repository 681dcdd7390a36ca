/*
 * Tests MatrixNd, VectorNd and LG on arrays: solve and inverse round trips on a 3 x 3 matrix,
 * pseudoInverse zeroing the off-diagonal entries of a 2 x 3 matrix, and that singular inputs make
 * each solver throw.
 */
package com.lorlemex.mathematics.linearNd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class LinearNdTest {

	static MatrixNd matrix() {
		// The values (2,1,0), (1,3,1), (0,1,4) form a symmetric matrix, so filling by rows or by
		// columns gives the same one.
		return new MatrixNd(3, 3, new double[] { 2, 1, 0, 1, 3, 1, 0, 1, 4 });
	}

	@Test
	void denseLinearAlgebraOnArrays() {
		MatrixNd a = matrix();
		VectorNd y = new VectorNd(new double[] { 1, -2, 5 });
		assertArrayEquals(y.toArray(), a.multiply(a.solve(y)).toArray(), 1e-9);
		MatrixNd identity = a.multiply(a.inverse());
		for (int i = 0; i < 3; i++)
			assertArrayEquals(MatrixNd.identity(3).getRow(i).toArray(), identity.getRow(i).toArray(), 1e-9);

		MatrixNd wide = new MatrixNd(2, 3, new double[] { 0, 2, 1, 1, 4, 3 });
		MatrixNd[] pq = wide.pseudoInverse();
		MatrixNd d = pq[0].multiply(wide).multiply(pq[1]);
		// A 2 x 3 diagonal form keeps only (0,0) and (1,1); the three checked entries lie off that
		// diagonal.
		assertEquals(0, d.get(0, 1), 1e-9);
		assertEquals(0, d.get(1, 0), 1e-9);
		assertEquals(0, d.get(1, 2), 1e-9);

		// newMatrix takes columns; solve rescales the rows of its matrix in place.
		double[][] columns = { { 2, 1, 0 }, { 1, 3, 1 }, { 0, 1, 4 } };
		double[] x = LG.solve(LG.newMatrix(columns), y.toArray());
		// A fresh matrix is built for the check because solve has changed the first one.
		assertArrayEquals(y.toArray(), LG.multiply(LG.newMatrix(columns), x), 1e-9);
		assertEquals(5, new VectorNd(3, 4).norm());
	}

	@Test
	void singularMatricesThrow() {
		// A zero first column leaves no pivot at the first step.
		MatrixNd singular = new MatrixNd(2, 2, new double[] { 0, 1, 0, 2 });
		assertThrows(RuntimeException.class, () -> singular.solve(new VectorNd(1, 1)));
		assertThrows(RuntimeException.class, () -> singular.inverse());
		assertThrows(RuntimeException.class, () -> LG.solve(new double[][] { { 0, 1 }, { 0, 2 } }, new double[] { 1, 1 }));
		// Equal rows: only the last pivot is zero.
		MatrixNd equalRows = new MatrixNd(2, 2, new double[] { 1, 2, 1, 2 });
		assertThrows(RuntimeException.class, () -> equalRows.solve(new VectorNd(1, 1)));
		assertThrows(RuntimeException.class, () -> equalRows.inverse());
		// Even a 1 x 1 zero matrix must be refused.
		assertThrows(RuntimeException.class, () -> new MatrixNd(1, 1, new double[] { 0 }).inverse());
		assertThrows(RuntimeException.class, () -> LG.solve(new double[][] { { 1, 2 }, { 1, 2 } }, new double[] { 1, 1 }));
	}
}
