package com.lorlemex.mathematics.function1t1;

import com.lorlemex.io.svg.SVG_Canvas;
import com.lorlemex.mathematics.function1t1.primitive.CubicFunction1t1;
import com.lorlemex.mathematics.function1t1.transformation.RescaledFunction1d;
import com.lorlemex.mathematics.linear.Ad;
import com.lorlemex.mathematics.linear.Md;
import com.lorlemex.mathematics.linear.Vd;

/**
 * Real function of one variable on <x0,x1>. Subclasses supply evaluate. Derivatives, inversion,
 * length and comparisons are built numerically on it, so subclasses with closed forms override
 * derivate and integrate.
 */
public abstract class Function1t1 {
	protected double x0;
	protected double x1;

	public Function1t1() {
	}

	public Function1t1(double x0, double x1) {
		this.x0 = x0;
		this.x1 = x1;
	}


	public void setFiniteDifferentiationParameter(double h) {
		this.h = h;
	}

	/**
	 * This method { h } is the Finite differentiation interval size both for
	 * derivative and inverse calculations. { tolerance } is the Newton absolute
	 * tolerance. { dampingFactor } is the Newton-Inversion damping factor,
	 * limiting steps in the case of small derivative values (wiggyl functions).
	 * { maxNumberOfSteps } the maximum iteration number in the case of the non
	 * convergent method
	 */
	public void setFiniteDifferentiationParameters(
			double h, double tolerance, double dampingFactor, int maxNumberOfSteps) {
		this.h = h;
		this.tolerance = tolerance;
		this.dampingFactor = dampingFactor;
		this.maxNumberOfSteps = maxNumberOfSteps;
	}

	public double getStartCoordinate() {
		return x0;
	}

	public void setStartCoordinate(double x0) {
		this.x0 = x0;
	}

	public double getEndCoordinate() {
		return x1;
	}

	public void setEndCoordinate(double x1) {
		this.x1 = x1;
	}

	/**
	 * Function evaluation : y = f(x)
	 *
	 * @param x
	 * @return
	 */
	public abstract double evaluate(double x) throws Exception;

	/**
	 * the point associated to the given coordinate.
	 *
	 * @param u
	 * @return
	 */
	public Vd point(double u) throws Exception {
		return new Vd(u, evaluate(u));
	}

	/**
	 * Forward finite difference derivative, backward difference near the end
	 * coordinate.
	 *
	 * @param u
	 * @return
	 */
	public double derivate(double u) throws Exception {
		// Forward difference while u + h stays below x1, otherwise backward, so at u = x1 the
		// samples are x1 - h and x1. The error is of order h, which defaults to 1e-7.
		if(u+h < this.getEndCoordinate())
			return (evaluate(u + h) - evaluate(u)) / h;
		else
			return (evaluate(u)- evaluate(u-h)) / h;
	}

	/**
	 * Unlike derivate, this never switches side: it samples u and u + h even past x1.
	 */
	public double rightDerivate(double u) throws Exception {
		return (evaluate(u + h) - evaluate(u)) / h;
	}

	public double leftDerivate(double u) throws Exception {
		return (evaluate(u)- evaluate(u-h)) / h;
	}

	/**
	 * This step is shared by derivate, the one-sided derivatives and inverse. Both
	 * setFiniteDifferentiationParameter and setFiniteDifferentitaionParameter write it.
	 */
	private double h = 1e-7;
	public void setFiniteDifferentitaionParameter(double h) {
		this.h = h;
	}

	/**
	 * Newton method / Inversion of function f(x) = y is calculated based on
	 * derivation finite step h. Iteration stops once the tolerance is met; an
	 * exception is thrown when the max number of steps is exceeded.
	 */
	private double tolerance = 1e-6;
	private int maxNumberOfSteps = 100;
	private double dampingFactor = 0.8; // limits the solution for the cases of
										// low derivative

	public void setNewtonDampingFactor(double dampingFactor) {
		this.dampingFactor = dampingFactor;
	}

	public void setNewtonInversionTolerance(double tolerance) {
		this.tolerance = tolerance;
	}

	public void setNewtonMaxNumberOfSteps(int maxNumberOfSteps) {
		this.maxNumberOfSteps = maxNumberOfSteps;
	}

	/**
	 * Damped Newton solve of f(u) = y from firstGuess. y0 holds f(u) for the current u, so each
	 * step costs two evaluations: f(u + h) for the forward slope and f at the updated u. The slope
	 * is computed here and does not go through derivate.
	 */
	public double inverse(double y, double firstGuess) throws Exception {
		double u = firstGuess;
		int count = 0;
		// iteration parameters initialization
		double dy = evaluate(u) - y;
		double y0 = evaluate(u);
		// Newton iteration
		do {
			// Converged when |f(u) - y| <= tolerance. A NaN residual fails both comparisons, so u
			// is returned as it stands.
			if (dy > tolerance || dy < -tolerance) {
				double y1 = evaluate(u + h);
				double derivate = (y1 - y0) / h;
				// With a zero slope, du is infinite and u becomes infinite after the update.
				double du = dy / derivate;
				// update
				u = u - du * dampingFactor;
				y0 = evaluate(u);
				dy = y0 - y;
				count++;
			} else
				return u;
		} while (count <= maxNumberOfSteps);
		throw new Exception("Newton error Max number of steps reached : " + count);
	}

	/**
	 * Newton default method / Inversion calculated with middle point as first
	 * guess for the Newton method.
	 *
	 * @param y
	 * @return
	 */
	public double inverse(double y) throws Exception {
		// The domain midpoint is the first guess, e.g. <0, 0.05> gives 0.025.
		return inverse(y, (x0 + x1) / 2);
	}

	/**
	 * Primitive of the function; throws unless overridden.
	 *
	 * @return
	 */
	public double integrate(double u) {
		// if not implemented
		throw new RuntimeException("Not implemented");
	}

	/**
	 * Tangent at the specified coordinate.
	 *
	 * @param u
	 * @return
	 */
	public Vd tangent(double u) throws Exception {
		return (new Vd(1.0, derivate(u))).normalize();
	}

	/**
	 * Affine frame at the specified coordinate.
	 *
	 * @param u
	 * @return
	 */
	public Ad affine(double u) throws Exception {
		return new Ad(point(u), Md.reference2D(tangent(u)));
	}

	/**
	 * Function start value for coordinate (u0)
	 *
	 * @return
	 */
	public double getStartValue() throws Exception {
		return evaluate(getStartCoordinate());
	}

/**
	 * Function end value for coordinate (u1)
	 *
	 * @return
	 */
	public double getEndValue() throws Exception {
		return evaluate(getEndCoordinate());
	}

	/**
	 * Function start derivative for coordinate (u0)
	 *
	 * @return
	 */
	public double getStartDerivative() throws Exception {
		return derivate(getStartCoordinate());
	}

/**
	 * Function end derivative for coordinate (u1)
	 *
	 * @return
	 */
	public double getEndDerivative() throws Exception {
		return derivate(getEndCoordinate());
	}

	/**
	 * Derivative expressed in terms of angle with the x axe.
	 * @param u
	 * @return
	 * @throws Exception
	 */
	public double tangentAngle(double u) throws Exception {
		// The angle lies in (-pi/2, pi/2); a slope of 1 gives pi/4.
		return Math.atan(derivate(u));
	}

	/**
	 * Function re-scaling from <x0,x1> to <u0,u1>
	 *
	 * @param u0
	 * @param u1
	 * @return
	 */
	public Function1t1 rescale(double u0, double u1) {
		return new RescaledFunction1d(this, u0, u1);
	}

	/**
	 * Replaces the current function by a cubic approximation Interpolation
	 * using start and end values and derivatives.
	 *
	 * @return
	 */
	public Function1t1 interpolate() throws Exception {
		// Cubic on the same domain that matches f and derivate at both ends; derivate is the
		// finite difference unless a subclass overrides it.
		return CubicFunction1t1.interpolate_2p2d(x0, x1,
				evaluate(x0), evaluate(x1),
				derivate(x0), derivate(x1));
	}

	private int nbPointsForlengthCalculation = 1000;
	public void setLengthCalculationNumberOfpoints(int nbPointsForlengthCalculation) {
		this.nbPointsForlengthCalculation = nbPointsForlengthCalculation;
	}

	/**
	 * 1D Curve length
	 * @return
	 * @throws Exception
	 */
	public double length() throws Exception {
		double s0 = getStartCoordinate();
		double s1 = getEndCoordinate();
		// n points give n - 1 chords, so 1000 points over <0,1> step by 1/999. A chord sum never
		// exceeds the arc length, so the result approaches it from below as n grows. With n = 1
		// the loop is empty and 0 is returned.
		double ds = (s1 - s0) / (nbPointsForlengthCalculation - 1);
		double length = 0;
		Vd p0 = point(s0);
		for (int i = 1; i < nbPointsForlengthCalculation; i++) {
			Vd p1 = point(s0 + i * ds);
			length += p0.distance(p1);
			// next
			p0 = p1;
		}
		return length;
	}
	
	/**
	 * Get the SVG reprensentation as a point set structure
	 * @return
	 */
	public Function1t1Drawable getDrawable() {
		return new Function1t1Drawable(this);
	}
	
	/**
	 * Drawing
	 * @param canvas
	 * @throws Exception 
	 */
	public void draw(SVG_Canvas canvas) throws Exception {
		getDrawable().draw(canvas);
	}
	

	/**
	 * Drawing
	 * @param canvas
	 * @throws Exception 
	 */
	public void draw(SVG_Canvas canvas, String style) throws Exception {
		Function1t1Drawable drawable = getDrawable();
		drawable.setStyle(style);
		drawable.draw(canvas);
	}
	
	/**
	 * Checks differences between two curves sampling the first on <this.x0,this.x1>  
	 * If boundaries do not match, maximum pointwise and mean errors measures 
	 * will be calculated on the intersection.
	 * @param function
	 * @param nbOfPoints
	 * @return Maximum relative difference
	 * @throws Exception 
	 */
	public double maxDifferenceWith(Function1t1 function, int nbOfPoints) throws Exception {
		// boundary adaptation
		double x0 = Math.max(this.x0, function.getStartCoordinate()); 
		double x1 = Math.min(this.x1, function.getEndCoordinate());
		// Domains are intersected. Equal ends are accepted, and every sample then falls on that
		// single abscissa.
		if (x0 > x1) throw new RuntimeException("Invalid boundaries");
		// sampling
		double max = 0; // max relative error
		// nbOfPoints must be at least 2; the samples then cover both ends of the intersection, up
		// to rounding.
		double dx = (x1 - x0) / (nbOfPoints - 1);
		for(int i = 0; i < nbOfPoints; i++) {
			double u =  x0 + i * dx;
			double y1 = evaluate(u);
			double y2 = function.evaluate(u);
			// The difference is relative to the other function's value: y1 = 1.01, y2 = 1 gives
			// 0.01. Equal values differ by nothing, even at 0; elsewhere y2 = 0 gives infinity.
			if (y1 != y2)
				max = Math.max(max, Math.abs((y1 - y2) / y2));
		}
		return max;
	} // maxDifferenceWith(Function1t1, int)
	
	
	/**
	 * Checks differences between two curves sampling the first on <this.x0,this.x1>  
	 * If boundaries do not match, maximum pointwise and mean errors measures 
	 * will be calculated on the intersection.
	 * @param function
	 * @param nbOfPoints
	 * @return mean distance
	 * @throws Exception 
	 */
	public double meanDifferenceWith(Function1t1 function, int nbOfPoints) throws Exception {
		// boundary adaptation
		double x0 = Math.max(this.x0, function.getStartCoordinate()); 
		double x1 = Math.min(this.x1, function.getEndCoordinate());
		if (x0 > x1) throw new RuntimeException("Invalid boundaries");
		// sampling
		double meanDistance = 0; // sum of absolute differences
		double dx = (x1 - x0) / (nbOfPoints - 1);
		for(int i = 0; i < nbOfPoints; i++) {
			double u =  x0 + i * dx;
			meanDistance += Math.abs(evaluate(u) - function.evaluate(u));
		}		
		// Mean absolute difference, not relative, divided by the number of samples.
		return meanDistance / nbOfPoints;
	} // meanDifferenceWith(Function1t1, int)

}// class Function1t1
