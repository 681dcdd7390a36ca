/*
 * Implements a dense vector of doubles held in the public array c. Most arithmetic returns a new
 * vector, while set, add(v1, v2) and the row-named operations change this one in place. swapRows,
 * multiplyRow and addRow treat each entry as a one-entry row, so MatrixNd.solve can repeat on the
 * right-hand side the same steps it applies to the matrix.
 */
package com.lorlemex.mathematics.linearNd;

import static java.lang.Math.sqrt;

import java.nio.FloatBuffer;
import java.util.List;

@Deprecated
public class VectorNd
{
	/**
	 * The length is the dimension; c is public and toArray returns it uncopied, so outside writes
	 * change the vector directly.
	 */
	public double[] c;

	public VectorNd(int dimension)
	{
		c = new double[dimension]; 
	}

	public int getDimension()
	{
		return c.length;
	}

	public VectorNd(double x, double y)
	{
		c = new double[2];
		c[0] = x;
		c[1] = y;
	}

	public VectorNd(double[] coefficients)
	{
		// The array is kept by reference, not copied.
		c = coefficients;
	}

	public double get(int index)
	{
		return c[index];
	}

	public void set(int index, double value)
	{
		c[index] = value;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		int n = c.length;
		builder.append("(");
		for(int i = 0; i < n - 1; i++)
			builder.append(c[i] + ", ");
		builder.append(c[n - 1] + ")");
		return builder.toString();
	}

	public double[] toArray()
	{
		return c;
	}

	public VectorNd add(VectorNd right)
	{
		int dimension = getDimension();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
			resultCoeffcients[i] = this.c[i] + right.c[i];
		return new VectorNd(resultCoeffcients);	
	}

	/**
	 * Returns a copy in which only the entry at index is shifted by a; an index out of range gives
	 * a plain copy.
	 */
	public VectorNd add(int index, double a)
	{
		int dimension = getDimension();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
		{
			if(index == i)
				resultCoeffcients[i] = this.c[i] + a;
			else
				resultCoeffcients[i] = this.c[i];
		}
		return new VectorNd(resultCoeffcients);
	}

	/**
	 * Overwrites this vector with v1 + v2; this vector's length bounds the loop, so v1 and v2 need
	 * at least that many entries.
	 */
	public void add(VectorNd v1, VectorNd v2)
	{
		for(int i = 0; i < this.getDimension(); i++)
			this.c[i] = v1.c[i] + v2.c[i];
	}

	public VectorNd substract(VectorNd right)
	{
		int dimension = getDimension();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
			resultCoeffcients[i] = this.c[i] - right.c[i];
		return new VectorNd(resultCoeffcients);
	}

	/**
	 * Euclidean distance; e.g. from (0, 0) to (3, 4): 9 + 16 = 25, whose root is 5.
	 */
	public double distance(VectorNd right)
	{
		int dimension = getDimension();
		double squareDistance = 0;
		for(int i = 0; i < dimension; i++)
		{
			double coordinateDistance = this.c[i] - right.c[i];
			squareDistance += coordinateDistance * coordinateDistance;
		}
		return sqrt(squareDistance);
	}

	public VectorNd scale(double scalar)
	{
		int dimension = getDimension();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
			resultCoeffcients[i] = this.c[i] * scalar;
		return new VectorNd(resultCoeffcients);
	}

	public double sum()
	{
		int dimension = getDimension();
		double sum = 0;
		for(int i = 0; i < dimension; i++)
			sum += this.c[i]; 
		return sum;
	}

	public double norm()
	{
		return sqrt(this.squareNorm());
	}

	public double squareNorm()
	{
		int dimension = getDimension();
		double x = 0.0;
		for(int i = 0; i < dimension; i++)
		{
			double value = c[i];
			x += value * value;
		}
		return x;
	}

	public double dot(VectorNd right)
	{
		int dimension = getDimension();
		double dotProduct = 0;
		for(int i = 0; i < dimension; i++)
			dotProduct += this.c[i] * right.c[i];
		return dotProduct;
	}

	public VectorNd opposite()
	{
		int dimension = getDimension();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
			resultCoeffcients[i] = -this.c[i];
		return new VectorNd(resultCoeffcients);
	}

	/**
	 * Every entry is divided by the norm, so a zero vector gives 0 / 0, that is NaN, in every
	 * entry.
	 */
	public VectorNd normalize()
	{
		int dimension = getDimension();
		double norm = this.norm();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
			resultCoeffcients[i] = this.c[i] / norm;
		return new VectorNd(resultCoeffcients);
	}

	/**
	 * The per-coordinate forward-difference slope (right - this) / h; e.g. 1 to 1.5 with h = 0.5
	 * gives 1.
	 */
	public VectorNd derivate(VectorNd right, double h)
	{
		int dimension = getDimension();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
			resultCoeffcients[i] = (right.c[i] - this.c[i]) / h;
		return new VectorNd(resultCoeffcients);
	}

	/**
	 * One explicit Euler step, this + h * right; e.g. 2 + 0.1 * 3 = 2.3.
	 */
	public VectorNd integrate(VectorNd right, double h)
	{
		int dimension = getDimension();
		double[] resultCoeffcients = new double[dimension];
		for(int i = 0; i < dimension; i++)
			resultCoeffcients[i] = this.c[i] + h * right.c[i];
		return new VectorNd(resultCoeffcients);
	}

	@Override
	public VectorNd clone()
	{
		// Copies into a new array; solve relies on this so that its row steps leave the caller's
		// vector alone.
		int dimension = getDimension();
		VectorNd returnVector = new VectorNd(dimension);
		for(int i = 0; i < dimension; i++)
			returnVector.c[i] = this.c[i];
		return returnVector;
	}

	/**
	 * Puts the values at the buffer's current position as floats, advancing it by the dimension; a
	 * buffer without enough room throws BufferOverflowException.
	 */
	public void writeToBuffer(FloatBuffer floatBuffer)
	{
		int dimension = getDimension();
		for(int i = 0; i < dimension; i++)
			floatBuffer.put((float)c[i]);
	}

	/**
	 * Appends each entry rounded to float, in index order.
	 */
	public void write(List<Float> list)
	{
		int dimension = getDimension();
		for(int i = 0; i < dimension; i++)
			list.add((float)c[i]);
	}

	public static VectorNd random(int dimension)
	{
		double[] resultCoeffcients = new double[dimension];
		for(int index = 0; index < dimension; index++)
			resultCoeffcients[index] = Math.random();
		return new VectorNd(resultCoeffcients);
	}

	/**
	 * Row r is entry r here, so swapping rows swaps two entries, as in MatrixNd.swapRows.
	 */
	public void swapRows(int r1, int r2)
	{
		double x = this.c[r1];
		this.c[r1] = this.c[r2];
		this.c[r2] = x;
	}

	public void multiplyRow(int r, double lambda)
	{
		this.c[r] *= lambda;
	}

	/**
	 * Adds lambda times entry r1 into entry r2, the one-entry form of MatrixNd.addRow.
	 */
	public void addRow(int r1, double lambda, int r2)
	{
		this.c[r2] += lambda * this.c[r1];
	}
}
