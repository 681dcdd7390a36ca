package com.lorlemex.mathematics.function1t1.integrator;

import com.lorlemex.mathematics.function1t1.Function1t1;

/**
 * Integral of a function from its start coordinate, on the same domain, by the linear (trapezoid)
 * rule.
 */
public class LinearIntegrator extends Function1t1 {

	private Function1t1 function;

	/** Number of intervals between the start coordinate and the evaluated one. */
	private int numberOfIntervals;

	public LinearIntegrator(Function1t1 function, int numberOfIntervals) {
		super(function.getStartCoordinate(), function.getEndCoordinate());
		this.function = function;
		this.numberOfIntervals = numberOfIntervals;
	}

	@Override
	public double evaluate(double x) throws Exception {
		double dx = (x - x0) / numberOfIntervals;
		double sum = (function.evaluate(x0) + function.evaluate(x)) / 2;
		for (int i = 1; i < numberOfIntervals; i++)
			sum += function.evaluate(x0 + i * dx);
		return sum * dx;
	}
}
