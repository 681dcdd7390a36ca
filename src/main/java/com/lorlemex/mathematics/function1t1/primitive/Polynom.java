/*
 * Represents a real polynomial by its coefficient array, lowest power first. It evaluates the
 * polynomial and its first two derivatives, computes exact integrals (plain, and against cos or
 * sin), and does arithmetic that returns new instances. Most loops run i from 0 to degree with a
 * running power of x instead of calling pow. The first-derivative polynomial is built once and
 * cached in the derivative field, and higher derivatives chain through that cache. Static helpers
 * supply exponentiation by squaring, four fixed cubics, linear combination and two-point linear
 * interpolation.
 */
package com.lorlemex.mathematics.function1t1.primitive;

public class Polynom
{
    /**
     * Always coefficients.length - 1 when built from an array; leading zero coefficients are never
     * trimmed, so a sum can keep a degree whose top coefficient is 0.
     */
    protected int degree;
    protected double[] coefficients;
    /**
     * Built lazily by derivate() and then returned on every later call.
     */
    protected Polynom derivative;

    /**
     * Create a polynom with given coefficients : P(X) =
     * [n-1]sum[0](coefficients[i]*X^i). It means x^0 coeff is coefficients[0].
     * 
     * @param coefficients
     *            Coefficients of the polynom.
     */
    public Polynom(double[] coefficients)
    {
        degree = coefficients.length - 1;
        // The array is stored, not copied, so later writes to it by the caller, or through
        // setCoefficent or getCoefficents, change this polynomial.
        this.coefficients = coefficients;
    }

    /**
     * Create a polynom of given degree with coefficients set to zero.
     * 
     * @param degree
     *            Degree of the polynom.
     */
    public Polynom(int degree)
    {
        this.degree = degree;
        coefficients = new double[degree + 1];
    }

    /**
     * Reads beyond degree yield 0, which lets mulitply index past the shorter factor; a negative k
     * still throws ArrayIndexOutOfBoundsException.
     */
    public double getCoefficent(int k)
    {
        if (k > degree)
            return 0;
        else
            return coefficients[k];
    }

    /**
     * Set x^order's coefficient to given value.
     * 
     * @param order
     *            X^order's coefficient is replaced...
     * @param coefficient
     *            ... with this coefficient
     */
    public void setCoefficent(int order, double coefficient)
    {
        coefficients[order] = coefficient;
    }

    public double[] getCoefficents()
    {
        return coefficients;
    }

    /** @return Degree of the polynom. */
    public int getDegree()
    {
        return degree;
    }

    /**
     * Sums c_i·x^i with a running power, e.g. {1,2,3} at x=2 gives 1 + 2·2 + 3·4 = 17.
     */
    public double evaluate(double x)
    {
        double xPower = 1;
        double result = 0;
        for (int i = 0; i < degree + 1; i++) {
            result += coefficients[i] * xPower;
            xPower *= x;
        }
        return result;
    }

    /** @return Evaluation at x of the derivative. */
    public double evaluateDerivative(double x)
    {
        double xPower = 1;
        double result = 0;
        // Starting at i=1 with xPower=1 pairs each i·c_i with x^(i-1); the constant term drops
        // out.
        for (int i = 1; i < degree + 1; i++) {
            result += coefficients[i] * i * xPower;
            xPower *= x;
        }
        return result;
    }

    /** @return Evaluation at x of the second derivative. */
    public double evaluateSecondDerivate(double x)
    {
        double xPower = 1;
        double result = 0;
        // Same scheme shifted by two: i·(i-1)·c_i pairs with x^(i-2).
        for (int i = 2; i < degree + 1; i++) {
            result += coefficients[i] * i * (i - 1) * xPower;
            xPower *= x;
        }
        return result;
    }

    /** @return Derivative of this polynom. */
    public Polynom derivate()
    {
        if (derivative == null) {
            // A constant (degree 0) yields an empty array, i.e. a polynomial of degree -1 that
            // evaluates to 0.
            double[] derivativeCoefficients = new double[degree];
            // derivative degree is one less than degree
            // and we make no need of the zero-orderd coefficient,
            // which became zero
            for (int i = 1; i < degree + 1; i++)
                // so we begins at order 1
                derivativeCoefficients[i - 1] = coefficients[i] * i;
            derivative = new Polynom(derivativeCoefficients);
        }
        return derivative;
    }

    /** @return The P-Order derivative of this polynom. */
    public Polynom derivate(int p)
    {
        // Recurses down to p == 1, e.g. p = 3 becomes derivate().derivate().derivate(), each level
        // reusing its own cache.
        if (p == 1)
            return derivate();
        else
            return derivate(p - 1).derivate();
    }

    /**
     * @return This polynom with every coefficient multiplied by factor.
     */
    public Polynom scale(double factor)
    {
        double[] newCoefficients = new double[degree + 1];
        for (int i = 0; i < degree + 1; i++)
            newCoefficients[i] = coefficients[i] * factor;
        return new Polynom(newCoefficients);
    }

    /**
     * @return This polynom after substituting x by factor*x so the new degree
     *         is the same.
     */
    public Polynom scaleVariable(double factor)
    {
        double[] newCoefficients = new double[degree + 1];
        double factorPower = 1;
        // Coefficient i is multiplied by factor^i, e.g. 1 + x with factor 2 becomes 1 + 2x.
        for (int i = 0; i < degree + 1; i++) {
            newCoefficients[i] = coefficients[i] * factorPower;
            factorPower *= factor;
        }
        return new Polynom(newCoefficients);
    }

    /**
     * Sizes the result to the larger degree and accumulates both arrays into it, so the shorter
     * one acts as if zero-padded.
     */
    public Polynom add(Polynom right)
    {
        // new degree
        double[] summedUpCoefficients = new double[Math.max(degree,
                right.getDegree()) + 1];
        // first Polynom :
        for (int i = 0; i < degree + 1; i++)
            summedUpCoefficients[i] += coefficients[i];
        // second.
        double[] rightCoefficients = right.getCoefficents();
        for (int i = 0; i < right.getDegree() + 1; i++)
            summedUpCoefficients[i] += rightCoefficients[i];
        return new Polynom(summedUpCoefficients);
    }

    /**
     * Same behaviour as getCoefficent.
     */
    public double getCoefficient(int k)
    {
        if (k > degree)
            return 0;
        else
            return coefficients[k];
    }

    public Polynom mulitply(Polynom right)
    {
        int multiplyDegree = getDegree() + right.getDegree();
        double[] newCoefficients = new double[multiplyDegree + 1];
        for (int d = 0; d < multiplyDegree + 1; d++) {
            newCoefficients[d] = 0;
            // Convolution: coefficient d is the sum of a_k·b_(d-k), with getCoefficent giving 0
            // past each degree, e.g. (1+x)(1+x) gives {1,2,1}.
            for (int k = 0; k <= d; k++)
                newCoefficients[d] += getCoefficent(k) *
                        right.getCoefficent(d - k);
        }
        return new Polynom(newCoefficients);
    }

    public Polynom clone()
    {
        // Copies the coefficient array so the clone is independent; the cached derivative is not
        // carried over.
        double[] newCoefficients = new double[degree + 1];
        for (int i = 0; i < degree + 1; i++)
            newCoefficients[i] = coefficients[i];
        return new Polynom(newCoefficients);
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("P(x) = ");
        // Writes highest power first, e.g. {1,2} prints "P(x) = 2.0*X^1 + 1.0".
        for (int k = degree; k > 0; k--)
            builder.append(coefficients[k] + "*X^" + k + " + ");
        builder.append(coefficients[0]);
        return builder.toString();
    }

    public double integrate(double x0, double x1)
    {
        double x0Power = 1;
        double x1Power = 1;
        double result = 0;
        for (int i = 0; i < degree + 1; i++) {
            // Powers are raised before use, so at step i they hold x^(i+1), matching the
            // antiderivative term c_i/(i+1)·x^(i+1); e.g. x over [0,2] gives 1/2·(4-0) = 2.
            x0Power *= x0;
            x1Power *= x1;
            result += coefficients[i] / (i + 1) * (x1Power - x0Power);
        }
        return result;
    }

    public double integrateCos(double omega, double x0, double x1)
    {
        double result = 0;
        // Integrates each monomial against cos(omega·x) and weights it by its coefficient;
        // integrateSin does the same with sin.
        for (int k = 0; k < degree + 1; k++)
            result += coefficients[k] *
                    integratePowCos(1, k, omega, x0, x1);
        return result;
    }

    public double integrateSin(double omega, double x0, double x1)
    {
        double result = 0;
        for (int k = 0; k < degree + 1; k++)
            result += coefficients[k] *
                    integratePowSin(1, k, omega, x0, x1);
        return result;
    }

    public static double integratePowCos(double a, int n, double omega,
            double x0, double x1)
    {
        // Integration by parts: the integral of a·x^n·cos(ωx) is a·x^n·sin(ωx)/ω minus (a·n/ω)
        // times the integral of x^(n-1)·sin(ωx), so the recursion alternates with integratePowSin,
        // lowering n by one until n = 0.
        if (n > 0)
            return a * (power(x1, n) * Math.sin(omega * x1) -
                    power(x0, n) * Math.sin(omega * x0))
                    / omega
                    +
                    integratePowSin(-a * n / omega, n - 1, omega, x0, x1);
        else
            return a * (Math.sin(omega * x1) -
                    Math.sin(omega * x0)) / omega;
    }

    public static double integratePowSin(double a, int n, double omega,
            double x0, double x1)
    {
        // Mirror of integratePowCos: the integral of a·x^n·sin(ωx) is -a·x^n·cos(ωx)/ω plus
        // (a·n/ω) times the integral of x^(n-1)·cos(ωx).
        if (n > 0)
            return -a * (power(x1, n) * Math.cos(omega * x1) -
                    power(x0, n) * Math.cos(omega * x0))
                    / omega
                    +
                    integratePowCos(a * n / omega, n - 1, omega, x0, x1);
        else
            return -a * (Math.cos(omega * x1) -
                    Math.cos(omega * x0)) / omega;
    }

    public static double power(double x, int n)
    {
        if (n < 0) {
            throw new RuntimeException(
                    "negative exponants not supported");
        }
        else if (n == 0)
            return 1;
        else {
            // Squaring on even n keeps the recursion depth logarithmic, e.g. n=5 gives
            // x·power(x,4), with power(x,4) = power(x,2)² and power(x,2) = power(x,1)².
            if (n % 2 == 0) {
                double xPow = power(x, n / 2);
                return xPow * xPow;
            }
            else
                return x * power(x, n - 1);
        }
    }

    /**
     * Fixed cubics on [0,1]: Bez0 is 1 at 0 and 0 at 1, and Bez1 is the reverse, both with zero
     * slope at both ends. Bez0d and Bez1d are 0 at both ends; Bez0d has slope 1 at 0 and 0 at 1,
     * and Bez1d the reverse.
     */
    private static final double[] Bez0_coefficients = new double[] { 1, 0, -3,
            2 };
    public static final Polynom Bez0 = new Polynom(Bez0_coefficients);
    private static final double[] Bez0d_coefficients = new double[] { 0, 1,
            -2, 1 };
    public static final Polynom Bez0d = new Polynom(Bez0d_coefficients);
    private static final double[] Bez1_coefficients = new double[] { 0, 0, 3,
            -2 };
    public static final Polynom Bez1 = new Polynom(Bez1_coefficients);
    private static final double[] Bez1d_coefficients = new double[] { 0, 0, -1,
            1 };
    public static final Polynom Bez1d = new Polynom(Bez1d_coefficients);

    private static final double[] Zero_coefficients = new double[] { 0 };
    public static final Polynom Zero = new Polynom(Zero_coefficients);

    public static final Polynom combine(double[] scalars, Polynom[] polynoms)
    {
        // Starts from Zero and adds each polynomial scaled by scalars[i], so scalars needs at
        // least polynoms.length entries; an empty polynoms array returns the shared Zero instance
        // itself.
        Polynom polynom = Zero;
        for (int i = 0; i < polynoms.length; i++)
            polynom = polynom.add(polynoms[i].scale(scalars[i]));
        return polynom;
    }

    public static final Polynom interpolate(double x0, double x1, double y0,
            double y1)
    {
        double[] coefficients = new double[2];
        // Line through (x0,y0) and (x1,y1), e.g. (0,1),(2,5) gives c0 = (1·2 - 5·0)/2 = 1 and c1 =
        // 4/2 = 2, so 1 + 2x.
        coefficients[0] = (y0 * x1 - y1 * x0) / (x1 - x0);
        coefficients[1] = (y1 - y0) / (x1 - x0);
        return new Polynom(coefficients);
    }

}
