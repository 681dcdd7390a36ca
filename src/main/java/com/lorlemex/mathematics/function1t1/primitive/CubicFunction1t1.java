package com.lorlemex.mathematics.function1t1.primitive;

import com.lorlemex.io.svg.SVG_Canvas;
import com.lorlemex.mathematics.function1t1.Function1t1;
import com.lorlemex.mathematics.function1t1.transformation.TrimmedFunction1d;
import com.lorlemex.mathematics.linear.Md;
import com.lorlemex.mathematics.linear.Vd;

/**
 * Cubic polynomial defined in the domain <x0,x1>. Interpolation based on
 * points and their derivatives allows to calculate the four parameters of the
 * cubic polynomial. This is a 1D equivalent or 'special' case of the ( quasi )
 * cubic Bezier curve.
 */
public class CubicFunction1t1 extends Function1t1 {

	/** y = Ax3 + Bx2 + Cx + D */
	private double a, b, c, d;

	/**
	 * Creates the cubic function on <x0,x1> from its A,B,C,D coefficients.
	 */
	public CubicFunction1t1(double x0, double x1, double a, double b, double c, double d) {
		// Coefficients are in powers of absolute x, not of x - x0.
		super(x0, x1);
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	} // CubicFunction1t1(double,double,double,double,double,double)

	/**
	 * Calculates the cubic function A,B,C,D parameters, using the two supplied
	 * values (y0, y1) and first derivatives (dy0, dy1).<br>
	 * <tt> y<sub>0</sub> = A.x<sub>0</sub><sup>3</sup>+B.x<sub>0</sub><sup>2</sup>+C.x<sub>0</sub>+D </tt>.<br>
	 * <tt> y<sub>1</sub> = A.x<sub>1</sub><sup>3</sup>+B.x<sub>1</sub><sup>2</sup>+C.x<sub>1</sub>+D </tt>.<br>
	 * <tt> dy<sub>0</sub> = 3.A.x<sub>0</sub><sup>2</sup>+2.B.x<sub>0</sub>+C </tt>.<br>
	 * <tt> dy<sub>1</sub> = 3.A.x<sub>1</sub><sup>2</sup>+2.B.x<sub>1</sub>+C </tt>.
	 * @param x0
	 * @param x1
	 * @param y0
	 * @param y1
	 * @param dy0
	 * @param dy1
	 */
	public static CubicFunction1t1 interpolate_2p2d(double x0, double x1,
			double y0, double y1, double dy0, double dy1) {
		// The first two rows match values and the last two match slopes. For x0 = 0, x1 = 1, y0 =
		// 0, y1 = 1, dy0 = dy1 = 0 the result is A = -2, B = 3, C = D = 0, i.e. 3x² - 2x³. x0 = x1
		// makes the matrix singular.
		double x02 = x0 * x0;
		double x03 = x02 * x0;
		double x12 = x1 * x1;
		double x13 = x12 * x1;
		// building equation system
		Md equation = Md.rows(
				new Vd(x03, x02, x0, 1.0),
				new Vd(x13, x12, x1, 1.0),
				new Vd(3 * x02, 2 * x0, 1.0, 0.0),
				new Vd(3 * x12, 2 * x1, 1.0, 0.0));
		// solving
		Vd result = equation.solve(new Vd(y0, y1, dy0, dy1));
		// inits
		double a = result.get(0); /* x^3 */
		double b = result.get(1); /* x^2 */
		double c = result.get(2); /* x1 */
		double d = result.get(3); /* constant */
		// cubic function initialization
		return new CubicFunction1t1(x0, x1, a, b, c, d);
	} // interpolate_2p2d(double,double,double,double,double,double)

	/**
	 * Calculates the cubic function A,B,C,D parameters, using four supplied
	 * values associated to (x0, x1, x2, x3) couple. Four equations are written
	 * and solved.
	 * @param x0
	 * @param x1
	 * @param x2
	 * @param x3
	 * @param y0
	 * @param y1
	 * @param y2
	 * @param y3
	 * @return
	 */
	public static CubicFunction1t1 interpolate_4p(
										double x0, double x1, double x2, double x3,
										double y0, double y1, double y2, double y3) {
		// Four distinct abscissas are needed for a solvable system. Points (0,0), (1,1), (2,8),
		// (3,27) give A = 1, B = C = D = 0. The domain becomes <x0,x3>, so x0 and x3 are taken as
		// the outer abscissas.
		double x0p2 = x0 * x0;
		double x0p3 = x0p2 * x0;
		double x1p2 = x1 * x1;
		double x1p3 = x1p2 * x1;
		double x2p2 = x2 * x2;
		double x2p3 = x2p2 * x2;
		double x3p2 = x3 * x3;
		double x3p3 = x3p2 * x3;
		// building equation system
		Md equation = Md.rows(
				new Vd(x0p3, x0p2, x0, 1.0),
				new Vd(x1p3, x1p2, x1, 1.0),
				new Vd(x2p3, x2p2, x2, 1.0),
				new Vd(x3p3, x3p2, x3, 1.0));
		// solving
		Vd result = equation.solve(new Vd(y0,y1,y2,y3));
		// inits
		double a = result.get(0); /* x^3 */
		double b = result.get(1); /* x^2 */
		double c = result.get(2); /* x1 */
		double d = result.get(3); /* constant */
		// cubic function initialization
		return new CubicFunction1t1(x0, x3, a, b, c, d);
	} // interpolate_4p(double,double,double,double,double,double,double,double)

	
	/**
	 * Calculates the A,B,C,D parameters, using the values and first
	 * derivatives of the given function at its start and end coordinates.
	 * @throws Exception 
	 */
	public static CubicFunction1t1 interpolate(Function1t1 function) throws Exception {
		// Same system as interpolate_2p2d, with values and slopes read from the function. When its
		// derivate is the base finite difference, step h enters the slope rows.
		double x0 = function.getStartCoordinate();
		double x02 = x0 * x0;
		double x03 = x02 * x0;
		double x1 = function.getEndCoordinate();
		double x12 = x1 * x1;
		double x13 = x12 * x1;
		// building equation system
		Md equation = Md.rows(
				new Vd(x03, x02, x0, 1.0),
				new Vd(x13, x12, x1, 1.0),
				new Vd(3 * x02, 2 * x0, 1.0, 0.0),
				new Vd(3 * x12, 2 * x1, 1.0, 0.0));
		// solving
		Vd result = equation.solve(
				new Vd(
						function.evaluate(x0),
						function.evaluate(x1),
						function.derivate(x0),
						function.derivate(x1))
				);
		// inits
		double a = result.get(0); /* x^3 */
		double b = result.get(1); /* x^2 */
		double c = result.get(2); /* x1 */
		double d = result.get(3); /* constant */
		// cubic function initialization
		return new CubicFunction1t1(function.getStartCoordinate(), function.getEndCoordinate(), a, b, c, d);
	} // interpolate(Function1t1)
	
	
	/** Empty constructor. */
	public CubicFunction1t1() throws Exception {
	} 


	@Override
	public double evaluate(double x) {
		double x2 = x * x;
		double x3 = x2 * x;
		return a * x3 + b * x2 + c * x + d;
	}

	/**
	 * Exact derivative, replacing the base finite difference.
	 */
	@Override
	public double derivate(double x) {
		double x2 = x * x;
		return 3 * a * x2 + 2 * b * x + c;
	}

	/**
	 * a * x^4 / 4 + b * x^3 / 3 + c * x^2 / 2 + d * x
	 */
	@Override
	public double integrate(double u) {
		// The primitive is 0 at u = 0.
		double u2 = u * u;
		double u3 = u2 * u;
		double u4 = u3 * u;
		return a * u4 / 4 + b * u3 / 3 + c * u2 / 2 + d * u;
	}

	/**
	 * @return the a
	 */
	public double getA() {
		return a;
	}

	/**
	 * @return the b
	 */
	public double getB() {
		return b;
	}

	/**
	 * @return the c
	 */
	public double getC() {
		return c;
	}

	/**
	 * @return the d
	 */
	public double getD() {
		return d;
	}
	
	
	/***************************************************** Testing */

	public static void main(String[] args) throws Exception {
		// Only test03 runs.
		test03();
	} // main()
	
	
	
	/** Displays the curve. */
	public static void test01() throws Exception {

		// Domain <-2,2>, then coefficients: f(x) = x³ + 3x² + 0.5x + 0.8.
		CubicFunction1t1 curve1d = new CubicFunction1t1
		(
				-2,2,
				1,3d,
				0.5,0.8
		);  
		SVG_Canvas canvas = new SVG_Canvas();
		curve1d.draw(canvas,"structure");
		
		canvas.print("output/mesh/testBezier.svg");
	} // test01()
	
		
	/**
	 * Calculates and display the interpolation difference between sin(x) and the derivated cubic one. In fact sin(x) is only sampled on 
	 * x0 = 0, x1 = PI / 12, and derivatives are calculated from sin(x)
	 * @throws Exception 
	 */
	public static void test02() throws Exception {
		Function1t1 sin = new Function1t1(-Math.PI, Math.PI) {

			public double evaluate(double x) {
				// The 1e-3 offset keeps the compared values away from 0 at x = 0, where
				// maxDifferenceWith divides by the second function's value.
				return Math.sin(x) + 1e-3;
			}
			// Exact slopes, so interpolate fits the cubic to cos values rather than to finite
			// differences.
			public double derivate(double x) {
				return Math.cos(x);
			}
			public double integrate(double u) {return 0;}
		}; // sin(x) + 0.001
		Function1t1 sin_Interpolated = CubicFunction1t1.interpolate(new TrimmedFunction1d(sin, 0,  Math.PI / 12));
		System.out.println(sin.maxDifferenceWith(sin_Interpolated, 1000) * 100 + "%");
  } // test02()

		
	/**
	 * Calculates and display the interpolation difference between sin(x) and the cubic one
	 * interpolating sin(x) at x = 0, PI / 6, PI / 3 and PI / 2.
	 * @throws Exception 
	 */
	public static void test03() throws Exception {
		// creates the function to be interpolated (a sin)
		Function1t1 sin = new Function1t1(-Math.PI, Math.PI) {
			public double evaluate(double x) {
				return Math.sin(x);
			}
			public double derivate(double x) {
				return Math.cos(x);
			}
			public double integrate(double u) {return 0;}
		};
		// getting 4-points abscissaes		
		double x0 = 0 * Math.PI / 6;
		double x1 = 1 * Math.PI / 6;
		double x2 = 2 * Math.PI / 6;
		double x3 = 3 * Math.PI / 6;
		// finding ordinates
		double y0 = sin.evaluate(x0);
		double y1 = sin.evaluate(x1);
		double y2 = sin.evaluate(x2);
		double y3 = sin.evaluate(x3);
		// Cubic function creation from sin(x)
		Function1t1 sin_Interpolated = CubicFunction1t1.
					interpolate_4p(x0, x1, x2, x3,
								   y0, y1, y2, y3);
		
		// Prints the largest relative difference in percent, sampled on the intersection <0, π/2>
		// of both domains.
		System.out.println(sin.maxDifferenceWith(sin_Interpolated, 1000) * 100 + "%");
  } // test03()

} // class CubicFunction1t1
