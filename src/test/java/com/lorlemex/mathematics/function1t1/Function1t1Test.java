/*
 * Tests the numerics of Function1t1 on anonymous subclasses that define only evaluate: one-sided
 * and central derivatives, Newton inversion and its step limit, tangent frames, arc length,
 * differences between functions, domain changes and trapezoid integration. Expected values are
 * closed forms for x^2 on <0,2>, 2x, the identity and a function whose slope jumps at the end of
 * its domain.
 */
package com.lorlemex.mathematics.function1t1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlemex.mathematics.Console;
import com.lorlemex.mathematics.function1t1.integrator.LinearIntegrator;
import com.lorlemex.mathematics.function1t1.transformation.TrimmedFunction1d;
import com.lorlemex.mathematics.linear.Vd;
import org.junit.jupiter.api.Test;

class Function1t1Test {

	/** y = x^2 on <0,2> */
	static Function1t1 square() {
		return new Function1t1(0, 2) {
			@Override
			public double evaluate(double x) {
				return x * x;
			}
		};
	}

	@Test
	void numericsOnAFunction() throws Exception {
		Function1t1 f = square();
		// For x^2 at 1 the slope is 2 from both sides, and inverse(2.25) finds 1.5 because 1.5^2 =
		// 2.25.
		assertEquals(2, f.derivate(1), 1e-6);
		assertEquals(2, f.leftDerivate(1), 1e-6);
		assertEquals(2, f.rightDerivate(1), 1e-6);
		assertEquals(1.5, f.inverse(2.25), 1e-6);
		Vd tangent = f.tangent(1);
		// The unit tangent at 1 is (1, 2) / sqrt(5), whose angle is atan(2).
		assertEquals(1 / Math.sqrt(5), tangent.get(0), 1e-6);
		assertEquals(2 / Math.sqrt(5), tangent.get(1), 1e-6);
		assertEquals(Math.atan(2), f.tangentAngle(1), 1e-6);
		// The frame sits on the curve at (1, 1), its second axis along the normal.
		Vd normalTip = f.affine(1).applyToPoint(new Vd(0.0, 1.0));
		// The local point (0, 1) lands at (1, 1) + (-2, 1) / sqrt(5), one unit along the normal.
		assertEquals(1 - 2 / Math.sqrt(5), normalTip.get(0), 1e-6);
		assertEquals(1 + 1 / Math.sqrt(5), normalTip.get(1), 1e-6);
		assertEquals(2.25, f.interpolate().evaluate(1.5), 1e-5);

		Function1t1 line = new Function1t1(0, 1) {
			@Override
			public double evaluate(double x) {
				return 2 * x;
			}
		};
		// The segment from (0, 0) to (1, 2) has length sqrt(1 + 4).
		assertEquals(Math.sqrt(5), line.length(), 1e-9);

		Function1t1 larger = new Function1t1(0, 2) {
			@Override
			public double evaluate(double x) {
				return 1.01 * x * x;
			}
		};
		// Samples 0, 1, 2: equal values at 0 make no difference.
		assertEquals(0.01 / 1.01, f.maxDifferenceWith(larger, 3), 1e-12);
		// The maximum is relative, 0.04 / 4.04 = 0.01 / 1.01 at both x = 1 and x = 2, while the
		// mean averages the absolute differences 0, 0.01 and 0.04 over three samples.
		assertEquals((0.01 + 0.04) / 3, f.meanDifferenceWith(larger, 3), 1e-12);
	}

	@Test
	void newtonThrowsPastItsStepLimit() throws Exception {
		Function1t1 identity = new Function1t1(0, 2) {
			@Override
			public double evaluate(double x) {
				return x;
			}
		};
		// Newton reaches x = 100, far outside <0,2>, with the default step limit, but a limit of
		// two steps makes the same call throw.
		assertEquals(100, identity.inverse(100), 1e-6);
		identity.setNewtonMaxNumberOfSteps(2);
		assertThrows(Exception.class, () -> identity.inverse(100));
	}

	@Test
	void differencesOfDisjointDomainsThrow() {
		Function1t1 f = square();
		Function1t1 g = new TrimmedFunction1d(f, 3, 4);
		// <0,2> and <3,4> share no point, so neither difference can be computed.
		assertThrows(RuntimeException.class, () -> f.maxDifferenceWith(g, 10));
		assertThrows(RuntimeException.class, () -> f.meanDifferenceWith(g, 10));
	}

	@Test
	void derivateTurnsBackwardAtTheEndOfTheDomain() throws Exception {
		// Slope 1 on <0,1>, slope 100 past its end.
		Function1t1 f = new Function1t1(0, 1) {
			@Override
			public double evaluate(double x) {
				return x <= 1 ? x : 1 + 100 * (x - 1);
			}
		};
		// At x = 1 the expected slope is still 1, so derivate there looks back into <0,1>; only
		// rightDerivate sees the slope 100 beyond it.
		assertEquals(1, f.derivate(0.5), 1e-6);
		assertEquals(1, f.derivate(1), 1e-6);
		assertEquals(100, f.rightDerivate(1), 1e-4);
	}

	@Test
	void changingTheDomain() throws Exception {
		// Trimming to <0.5,1> keeps the values: 0.75^2 = 0.5625.
		Function1t1 trimmed = new TrimmedFunction1d(square(), 0.5, 1);
		assertEquals(0.5, trimmed.getStartCoordinate());
		assertEquals(0.5625, trimmed.evaluate(0.75));

		// Rescaling to <10,11> maps u = 10.5 to x = 1 and the end 11 to x = 2, giving values 1 and
		// 4.
		Function1t1 rescaled = square().rescale(10, 11);
		assertEquals(10, rescaled.getStartCoordinate());
		assertEquals(11, rescaled.getEndCoordinate());
		assertEquals(1, rescaled.evaluate(10.5), 1e-12);
		assertEquals(4, rescaled.getEndValue(), 1e-12);
	}

	@Test
	void integrating() throws Exception {
		LinearIntegrator integral = new LinearIntegrator(square(), 100);
		// From the start coordinate to itself the integral is exactly 0.
		assertEquals(0, integral.evaluate(0));
		// The trapezoid rule errs by (x^3 / 6) / 100^2 on x^2.
		assertEquals(8.0 / 3 + 8.0 / 6 / 1e4, integral.evaluate(2), 1e-9);
		// Inverting the integral at its own value at 1 must give back 1.
		assertEquals(1, integral.inverse(integral.evaluate(1)), 1e-6);

		// The printed number carries one trailing character, cut off before parsing; it must be
		// near 0.
		String printed = Console.capture(() -> TestFunction1d.main(new String[0])).trim();
		assertEquals(0, Double.parseDouble(printed.substring(0, printed.length() - 1)), 1e-2);
	}
}
