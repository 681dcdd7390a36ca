/*
 * Wraps another function, passes x0 and x1 to the base constructor, and forwards every evaluation
 * to the wrapped function without checking x against them.
 */
package com.lorlemex.mathematics.function1t1.transformation;

import com.lorlemex.mathematics.function1t1.Function1t1;

public class TrimmedFunction1d extends Function1t1
{
    private Function1t1 function;

    public TrimmedFunction1d(Function1t1 function, double x0, double x1)
    {
        super(x0, x1);
        this.function = function;
    }

    public double evaluate(double x) throws Exception
    {
        return function.evaluate(x);
    }
}
