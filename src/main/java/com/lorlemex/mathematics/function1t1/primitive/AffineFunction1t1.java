package com.lorlemex.mathematics.function1t1.primitive;

import com.lorlemex.mathematics.function1t1.Function1t1;
import com.lorlemex.mathematics.linear.Md;
import com.lorlemex.mathematics.linear.Vd;

public class AffineFunction1t1 extends Function1t1 {


	/** y = ax + b */
	private double a, b;

	/** y=ax+b defined by two points characterization (1D) */
	public AffineFunction1t1(double x0, double x1, double y0, double y1) {
		super(x0, x1);
		// Solves [x0 1; x1 1](a, b) = (y0, y1). For x0 = 1, x1 = 3, y0 = 1, y1 = 5 this gives a =
		// 2, b = -1. Equal abscissas make the system singular.
		Md equation = new Md(2);
		equation.setRow(0, new Vd(x0, 1.0));
		equation.setRow(1, new Vd(x1, 1.0));
		// Solves the equation
		Vd result = equation.solve(new Vd(y0, y1));
		// inits
		a = result.get(0); 
		b = result.get(1);
	} // AffineFunction1t1(double,double,double,double)

	
	@Override
	public double evaluate(double x) {
		return a * x + b;
	}

	@Override
	public double derivate(double x) {
		return a;
	}

	/**
	 * a * x^2 / 2 + b * x  
	 */
	@Override
	public double integrate(double u) {
		// The primitive is 0 at u = 0; a definite integral is integrate(x1) - integrate(x0).
		double u2 = u * u;
		return a * u2 / 2 + b * u;
	}

}// class AffineFunction1t1
