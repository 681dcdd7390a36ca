/*
 * Checks a round trip on a cubic r. It builds a LinearIntegrator over the integrand sqrt(1 +
 * r'(x)^2) / r(x), evaluates it at x = 0.045, inverts that value with the Newton method, and
 * prints the relative error of the recovered abscissa in percent.
 */
package com.lorlemex.mathematics.function1t1;

import com.lorlemex.mathematics.function1t1.integrator.LinearIntegrator;
import com.lorlemex.mathematics.function1t1.primitive.CubicFunction1t1;

public class TestFunction1d {

	public static void main(String[] args) throws Exception {
		CubicFunction1t1 radius = new CubicFunction1t1
		(
				0, 0.05,
				0.18, 0.2,
				Math.tan(5 * Math.PI / 180),
				Math.tan(12.5 * Math.PI / 180)
		);  
		LinearIntegrator function = new LinearIntegrator(new Function1t1(0, 0.05) {						
			@Override
			public double evaluate(double x) throws Exception {
				// radius.derivate is the cubic's exact polynomial derivative, 3ax² + 2bx + c, not
				// a finite difference.
				return Math.sqrt(1 + square(radius.derivate(x))) / radius.evaluate(x);
			}
			
			@Override
			public double integrate(double x) {
				return 0;
			}

		}, 100);
		
		double x0 = 0.045;
		double y0 = function.evaluate(x0);
		double x0_tilde = function.inverse(y0);
		System.out.println((x0_tilde - x0) / x0 * 100 + "%");
	}
	
	private static double square(double x) {
		return x * x;
	}

} // class TestFunction1d
