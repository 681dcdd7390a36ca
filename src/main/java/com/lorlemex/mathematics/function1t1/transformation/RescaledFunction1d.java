package com.lorlemex.mathematics.function1t1.transformation;

import com.lorlemex.mathematics.function1t1.Function1t1;

/**
 * Function re-scaling from <x0,x1> to <u0,u1>: the value at u is the wrapped function's value at
 * the x that maps affinely onto u.
 */
public class RescaledFunction1d extends Function1t1
{
    private Function1t1 function;

    public RescaledFunction1d(Function1t1 function, double u0, double u1)
    {
        super(u0, u1);
        this.function = function;
    }

    public double evaluate(double u) throws Exception
    {
        double x0 = function.getStartCoordinate();
        double x1 = function.getEndCoordinate();
        return function.evaluate(x0 + (u - this.x0) * (x1 - x0) / (this.x1 - this.x0));
    }
}
