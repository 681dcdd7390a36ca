/*
 * Represents y = a for every x: evaluate returns a, derivate returns exactly 0, and integrate
 * returns a·u, e.g. 3·2 = 6 for a = 3, u = 2.
 */
package com.lorlemex.mathematics.function1t1.primitive;

import com.lorlemex.mathematics.function1t1.Function1t1;

public class ConstantFunction1t1 extends Function1t1 {

	/** y = a */
	private double a;

	/**
	 * Neither constructor sets x0 or x1, so the domain stays 0..0 until its coordinates are set.
	 */
	public ConstantFunction1t1() {
		a = 0;
	}
	
	public void setValue(double value) {
		a = value;
	}


	public ConstantFunction1t1(double value) {
		super();
		a = value;
	}

	@Override
	public double evaluate(double x) {
		return a;
	}

	@Override
	public double derivate(double x) {
		return 0d;
	}

	/**
	 * a * x
	 */
	@Override
	public double integrate(double u) {
		return a * u;
	}

}// class ConstantFunction1t1
