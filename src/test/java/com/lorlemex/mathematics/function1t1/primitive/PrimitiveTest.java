/*
 * Tests the closed-form functions (affine, constant, cubic) and Polynom against hand-worked
 * values, including Hermite-style combination of the basis polynoms. It also runs the cubic demo
 * methods and checks each percentage they print lies strictly between 0 and 5, and that a negative
 * power throws.
 */
package com.lorlemex.mathematics.function1t1.primitive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlemex.mathematics.Console;
import com.lorlemex.mathematics.function1t1.Function1t1;
import org.junit.jupiter.api.Test;

class PrimitiveTest {

	@Test
	void closedFormFunctions() throws Exception {
		// Through (1, 1) and (3, 5): slope 2, value 3 at x = 2, and the area over <1,3> is 2 * (1
		// + 5) / 2 = 6.
		AffineFunction1t1 affine = new AffineFunction1t1(1, 3, 1, 5);
		assertEquals(3, affine.evaluate(2), 1e-12);
		assertEquals(2, affine.derivate(0), 1e-12);
		assertEquals(6, affine.integrate(3) - affine.integrate(1), 1e-12);

		ConstantFunction1t1 constant = new ConstantFunction1t1(4);
		assertEquals(4, constant.evaluate(7));
		// integrate(2) of the constant 4 is 8, so the integral is taken from 0.
		assertEquals(8, constant.integrate(2));

		// Values 0 and 1 with zero slopes at both ends give -2x^3 + 3x^2, whose integral over
		// <0,1> is -0.5 + 1 = 0.5.
		CubicFunction1t1 smooth = CubicFunction1t1.interpolate_2p2d(0, 1, 0, 1, 0, 0);
		assertEquals(-2, smooth.getA(), 1e-12);
		assertEquals(3, smooth.getB(), 1e-12);
		assertEquals(0.5, smooth.integrate(1) - smooth.integrate(0), 1e-12);

		// Cubes at 0, 1, 2, 3 give x^3, whose slope at 2 is 3 * 4 = 12.
		CubicFunction1t1 cube = CubicFunction1t1.interpolate_4p(0, 1, 2, 3, 0, 1, 8, 27);
		assertEquals(1, cube.getA(), 1e-12);
		assertEquals(3, cube.getEndCoordinate());
		assertEquals(12, cube.derivate(2), 1e-9);

		Function1t1 sin = new Function1t1(0, 1) {
			public double evaluate(double x) {
				return Math.sin(x);
			}

			public double derivate(double x) {
				return Math.cos(x);
			}
		};
		// The fitted cubic matches the value and the overridden derivative at the end of the
		// domain, x = 1.
		CubicFunction1t1 fitted = CubicFunction1t1.interpolate(sin);
		assertEquals(Math.sin(1), fitted.evaluate(1), 1e-12);
		assertEquals(Math.cos(1), fitted.derivate(1), 1e-12);

		String printed = Console.capture(() -> {
			CubicFunction1t1.test02();
			CubicFunction1t1.main(new String[0]);
		});
		// Each line is a percentage followed by one sign, which is dropped before parsing.
		for (String line : printed.trim().split("\n")) {
			double percent = Double.parseDouble(line.substring(0, line.length() - 1));
			assertTrue(percent > 0 && percent < 5, line);
		}
	}

	@Test
	void polynoms() {
		Polynom p = new Polynom(new double[] { 1, 2, 3 }); // 1 + 2x + 3x^2
		assertEquals(17, p.evaluate(2));
		assertEquals(14, p.evaluateDerivative(2));
		assertEquals(6, p.evaluateSecondDerivate(2));
		assertEquals(6, p.derivate(2).evaluate(5));
		// The antiderivative x + x^2 + x^3 at 2 is 2 + 4 + 8.
		assertEquals(2 + 4 + 8, p.integrate(0, 2), 1e-12);
		// scale multiplies the values, 2 * 6 = 12 at 1; scaleVariable evaluates at 2x, 1 + 4 + 12
		// = 17.
		assertEquals(12, p.scale(2).evaluate(1));
		assertEquals(1 + 4 + 12, p.scaleVariable(2).evaluate(1));
		// Adding -1 - 2x leaves 3x^2, which is 3 at 1.
		assertEquals(3, p.add(new Polynom(new double[] { -1, -2 })).evaluate(1));
		// (1 + x)(1 + x) = 1 + 2x + x^2
		Polynom product = new Polynom(new double[] { 1, 1 }).mulitply(new Polynom(new double[] { 1, 1 }));
		assertEquals(2, product.getDegree());
		assertEquals(2, product.getCoefficient(1));
		assertEquals(32, Polynom.power(2, 5));
		assertEquals(5, Polynom.interpolate(0, 2, 1, 5).evaluate(2), 1e-12);

		Polynom x = new Polynom(new double[] { 0, 1 });
		// The expected values are the integrals of x cos x and x sin x over <0, pi>: -2 and pi.
		assertEquals(-2, x.integrateCos(1, 0, Math.PI), 1e-12);
		assertEquals(Math.PI, x.integrateSin(1, 0, Math.PI), 1e-12);

		// The cubic basis matches values 2, 5 and slopes 3, -1 at 0 and 1.
		Polynom hermite = Polynom.combine(new double[] { 2, 3, 5, -1 },
				new Polynom[] { Polynom.Bez0, Polynom.Bez0d, Polynom.Bez1, Polynom.Bez1d });
		assertEquals(2, hermite.evaluate(0), 1e-12);
		assertEquals(5, hermite.evaluate(1), 1e-12);
		assertEquals(3, hermite.evaluateDerivative(0), 1e-12);
		assertEquals(-1, hermite.evaluateDerivative(1), 1e-12);
	}

	@Test
	void negativePowerThrows() {
		assertThrows(RuntimeException.class, () -> Polynom.power(2, -1));
	}
}
