/*
 * Manual checks: test01 prints a random 10x10 matrix times its inverse, expecting near-identity
 * output, and test02, the one main runs, times solve on a 2000x2000 system.
 */
package com.lorlemex.mathematics.linearNd;

@Deprecated
public class MatrixTestUnit
{
	public static void main(String[] args)
	{
		test02();
	}

	public static void test01()
	{
		MatrixNd a = MatrixNd.random(10);
		MatrixNd aInverse = a.inverse();
		System.out.println(a.multiply(aInverse));
	}

	public static void test02()
	{
		long time = System.nanoTime();
		int n = 2000;
		MatrixNd a = MatrixNd.random(n);
		VectorNd v = VectorNd.random(n);
		System.out.println(a.solve(v));
		time = System.nanoTime() - time;
		System.out.println(time / 1e9 + " s");
	}
}
