/*
 * Implements a dense matrix of doubles, stored row-major in one flat array, with arithmetic,
 * reshaping and Gauss-Jordan elimination. The arithmetic and reshaping methods return new
 * matrices, while swapRows, multiplyRow, addRow and their column versions change the matrix in
 * place. solve, inverse and pseudoInverse reduce a private clone with those in-place primitives
 * and repeat every step on a companion (a VectorNd, an identity matrix, or P and Q), so the
 * companion accumulates the same operations. During elimination, values whose magnitude is below
 * epsilon count as zero.
 */
package com.lorlemex.mathematics.linearNd;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import java.text.DecimalFormat;

@Deprecated
public class MatrixNd
{
	/**
	 * Fixed at construction with no setter; numberOfColumns is the row stride in every index
	 * calculation.
	 */
	private int numberOfRows, numberOfColumns;
	/**
	 * Entry (i, j) sits at i * numberOfColumns + j, so in a 3-column matrix (1, 2) is index 5.
	 */
	protected double[] coefficients;

	public MatrixNd(int dimension)
	{
		this.numberOfRows = dimension;
		this.numberOfColumns = dimension;
		// Java zero-fills the new array, so a fresh matrix is the zero matrix; identity and
		// random3 rely on this for their off-pattern entries.
		coefficients = new double[this.numberOfRows * this.numberOfColumns];
	}

	public MatrixNd(int rowDimension, int columnDimension)
	{
		this.numberOfRows = rowDimension;
		this.numberOfColumns = columnDimension;
		coefficients = new double[this.numberOfRows * this.numberOfColumns];
	}

	public MatrixNd(int rowDimension, int columnDimension, double[] coefficients)
	{
		this.numberOfRows = rowDimension;
		this.numberOfColumns = columnDimension;
		// The array is kept by reference, not copied, so writes through either the caller's array
		// or this matrix show in both; it needs at least rowDimension * columnDimension entries.
		this.coefficients = coefficients;
	}

	public double get(int rowIndex, int columnIndex)
	{
		// Only the flat index is range-checked by the array, so a column past the row end reads
		// into the next row: in a 3-column matrix (0, 3) reads (1, 0).
		return coefficients[rowIndex * this.numberOfColumns + columnIndex];
	}

	public void set(int rowIndex, int columnIndex, double value)
	{
		coefficients[rowIndex * this.numberOfColumns + columnIndex] = value;
	}

	public int getNumberOfRows()
	{
		return numberOfRows;
	}

	public int getNumberOfColumns()
	{
		return numberOfColumns;
	}

	@Override
	public MatrixNd clone()
	{
		// Copies element by element so the clone owns its own array; solve and inverse depend on
		// this to leave the original untouched.
		double[] coefficientsCopy = new double[numberOfRows * numberOfColumns];
		for(int i = 0; i < this.numberOfRows * this.numberOfColumns; i++)
			coefficientsCopy[i] = this.coefficients[i];
		return new MatrixNd(numberOfRows, numberOfColumns, coefficientsCopy);
	}

	public MatrixNd add(MatrixNd right)
	{
		// The result takes this matrix's shape and right is read at the same (i, j), so right must
		// be at least as large.
		MatrixNd resutlingMatrix = new MatrixNd(this.numberOfRows, this.numberOfColumns);
		for(int i = 0; i < this.numberOfRows; i++)
		{
			for(int j = 0; j < this.numberOfColumns; j++)
				resutlingMatrix.set(i, j, this.get(i, j) + right.get(i, j));
		}
		return resutlingMatrix;
	}

	public MatrixNd substract(MatrixNd right)
	{
		MatrixNd resutlingMatrix = new MatrixNd(this.numberOfRows, this.numberOfColumns);
		for(int i = 0; i < this.numberOfRows; i++)
		{
			for(int j = 0; j < this.numberOfColumns; j++)
				resutlingMatrix.set(i, j, this.get(i, j) - right.get(i, j));
		}
		return resutlingMatrix;
	}

	public MatrixNd multiply(MatrixNd right)
	{
		// An (m x n) by (n x p) product gives m x p, each entry summing n products of row i and
		// column j; e.g. 2x3 times 3x4 yields 2x4 with 3 terms per entry.
		MatrixNd resultingMatrix = new MatrixNd(this.numberOfRows, right.getNumberOfColumns());
		int p = right.getNumberOfColumns();
		for(int i = 0; i < this.numberOfRows; i++)
		{
			for(int j = 0; j < p; j++)
			{
				double coefficient = 0;
				for(int k = 0; k < this.numberOfColumns; k++)
					coefficient += this.get(i, k) * right.get(k, j);
				resultingMatrix.set(i, j, coefficient);
			}
		}
		return resultingMatrix;
	}

	public VectorNd multiply(VectorNd right)
	{
		// The result has one entry per row, and right must have at least numberOfColumns entries.
		VectorNd resultingVector = new VectorNd(this.numberOfRows);
		for(int i = 0; i < this.numberOfRows; i++)
		{
			double coefficient = 0;
			for(int k = 0; k < this.numberOfColumns; k++)
				coefficient += this.get(i, k) * right.get(k);
			resultingVector.set(i, coefficient);
		}
		return resultingVector;
	}

	public static MatrixNd random(int dimension)
	{
		MatrixNd resultMatrix = new MatrixNd(dimension);
		for(int rowIndex = 0; rowIndex < dimension; rowIndex++)
		{
			for(int columnIndex = 0; columnIndex < dimension; columnIndex++)
				resultMatrix.set(rowIndex, columnIndex, Math.random());
		}
		return resultMatrix;
	}

	public static MatrixNd identity(int dimension)
	{
		// Only the diagonal is written; every other entry is already 0 from the new array.
		MatrixNd resultMatrix = new MatrixNd(dimension);
		for(int rowIndex = 0; rowIndex < dimension; rowIndex++)
			resultMatrix.set(rowIndex, rowIndex, 1.0);
		return resultMatrix;
	}

	public static MatrixNd random(int rowDimension, int columnDimension)
	{
		MatrixNd resultMatrix = new MatrixNd(rowDimension, columnDimension);
		for(int rowIndex = 0; rowIndex < rowDimension; rowIndex++)
		{
			for(int columnIndex = 0; columnIndex < columnDimension; columnIndex++)
				resultMatrix.set(rowIndex, columnIndex, Math.random());
		}
		return resultMatrix;
	}

	/**
	 * Returns a random square band matrix: entries with |row - column| <= p are random,
	 * all others are zero.
	 * @param n			Size of the matrix.
	 * @param p			Half-width of the band (the band is 2p + 1 wide).
	 * @return			A random n x n band matrix.
	 */
	public static MatrixNd random3(int n, int p)
	{
		MatrixNd resultMatrix = new MatrixNd(n, n);
		for(int rowIndex = 0; rowIndex < n; rowIndex++)
		{
			// The bounds clip the band to the matrix: with n = 5 and p = 1, row 0 fills columns
			// 0..1 and row 4 fills columns 3..4.
			for(int columnIndex = max(0, rowIndex - p); columnIndex <= min(n - 1, rowIndex + p); columnIndex++)
					resultMatrix.set(rowIndex, columnIndex, Math.random());
		}
		return resultMatrix;
	}

	/**
	 * "0.##" prints at most two decimals and drops trailing zeros, so 0.5 prints as 0.5 and 1.0 as
	 * 1; stored values keep full precision.
	 */
	private static final DecimalFormat displayFormat = new DecimalFormat("0.##");

	/**
	 * An absolute threshold, not scaled to the matrix entries, used for pivot tests and for
	 * skipping near-zero eliminations.
	 */
	private static final double epsilon = 1e-12;

	@Override
	public String toString()
	{
		StringBuilder stringBuilder = new StringBuilder();
		// Each row prints as comma-tab separated values ending with ";" and a newline.
		for(int rowIndex = 0; rowIndex < this.numberOfRows; rowIndex++)
		{
			for(int columnIndex = 0; columnIndex < this.numberOfColumns; columnIndex++)
			{
				stringBuilder.append(displayFormat.format(this.get(rowIndex, columnIndex)));
				if(columnIndex < this.numberOfColumns - 1)
					stringBuilder.append(",\t");
				else
					stringBuilder.append(";\n");
			}
		}
		return stringBuilder.toString();
	}

	public MatrixNd tensorProduct(MatrixNd right)
	{
		int leftRowDimension = this.getNumberOfRows();
		int leftColumnDimension = this.getNumberOfColumns();
		int rightRowDimension = right.getNumberOfRows();
		int rightColumnDimension = right.getNumberOfColumns();
		// Each left entry (il, jl) scales a full copy of right placed at block row il and block
		// column jl; e.g. a 2x2 with a 3x3 gives 6x6, and left (1, 0) fills rows 3..5 and columns
		// 0..2.
		MatrixNd matrix = new MatrixNd(leftRowDimension * rightRowDimension, leftColumnDimension * rightColumnDimension);
		for(int il = 0; il < leftRowDimension; il++)
		{
			for(int jl = 0; jl < leftColumnDimension; jl++)
			{
				double leftCoefficient = this.get(il, jl);
				for(int ir = 0; ir < rightRowDimension; ir++)
				{
					for(int jr = 0; jr < rightColumnDimension; jr++)
						matrix.set(il * rightRowDimension + ir, jl * rightColumnDimension + jr, leftCoefficient * right.get(ir, jr));
				}
			}
		}
		return matrix;
	}

	public MatrixNd transpose()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		// The dimensions are swapped, so a 2x3 matrix yields a 3x2 one.
		MatrixNd resultMatrix = new MatrixNd(columnDimension, rowDimension);
		for(int rowIndex = 0; rowIndex < rowDimension; rowIndex++)
		{
			for(int columnIndex = 0; columnIndex < columnDimension; columnIndex++)
				resultMatrix.set(columnIndex, rowIndex, this.get(rowIndex, columnIndex));
		}
		return resultMatrix;
	}

	public MatrixNd opposite()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		MatrixNd resultMatrix = new MatrixNd(rowDimension, columnDimension);
		for(int rowIndex = 0; rowIndex < rowDimension; rowIndex++)
		{
			for(int columnIndex = 0; columnIndex < columnDimension; columnIndex++)
				resultMatrix.set(rowIndex, columnIndex, -this.get(rowIndex, columnIndex));
		}
		return resultMatrix;
	}

	public void setRow(int rowIndex, VectorNd rowVector)
	{
		// Reads one entry per column, so rowVector needs at least that many; the matrix changes in
		// place.
		int n = this.getNumberOfColumns();
		for(int columnIndex = 0; columnIndex < n; columnIndex++)
			this.set(rowIndex, columnIndex, rowVector.get(columnIndex));
	}

	public VectorNd getRow(int rowIndex)
	{
		int n = this.getNumberOfColumns();
		VectorNd rowVector = new VectorNd(n);
		for(int columnIndex = 0; columnIndex < n; columnIndex++)
			rowVector.set(columnIndex, this.get(rowIndex, columnIndex));
		return rowVector;
	}

	public void setColumn(int columnIndex, VectorNd columnVector)
	{
		int n = this.getNumberOfRows();
		for(int rowIndex = 0; rowIndex < n; rowIndex++)
			this.set(rowIndex, columnIndex, columnVector.get(rowIndex));
	}

	public VectorNd getColumn(int columnIndex)
	{
		int n = this.getNumberOfRows();
		VectorNd columnVector = new VectorNd(n);
		for(int rowIndex = 0; rowIndex < n; rowIndex++)
			columnVector.set(rowIndex, this.get(rowIndex, columnIndex));
		return columnVector;
	}

	public MatrixNd getSubMatrix(int rowIndex0, int rowIndex1, int columnIndex0, int columnIndex1)
	{
		// Both bounds are inclusive: (1, 2, 0, 3) gives the 2x4 block of rows 1-2 and columns 0-3.
		MatrixNd subMatrix = new MatrixNd(rowIndex1 - rowIndex0 + 1, columnIndex1 - columnIndex0 + 1);
		for(int i = rowIndex0; i < rowIndex1 + 1; i++)
		{
			for(int j = columnIndex0; j < columnIndex1 + 1; j++)
				subMatrix.set(i - rowIndex0, j - columnIndex0, this.get(i, j));
		}
		return subMatrix;
	}

	public MatrixNd removeColumn(int columnIndex)
	{
		MatrixNd subMatrix = new MatrixNd(this.getNumberOfRows(), this.getNumberOfColumns() - 1);
		for(int i = 0; i < this.getNumberOfRows(); i++)
		{
			// jNew is the write column; it stops advancing at the removed column, so the columns
			// to its right shift left by one.
			int jNew = 0;
			for(int j = 0; j < this.getNumberOfColumns(); j++)
			{
				if(j != columnIndex)
				{
					subMatrix.set(i, jNew, this.get(i, j));
					jNew++;
				}
			}
		}
		return subMatrix;
	}

	public MatrixNd getSubMatrixRows(int[] rowIndices)
	{
		// Rows are copied in the order given, and a repeated index yields a repeated row.
		int rowDimension = rowIndices.length;
		int columnDimension = this.getNumberOfColumns();
		MatrixNd subMatrix = new MatrixNd(rowDimension, columnDimension);
		for(int i = 0; i < rowDimension; i++)
		{
			int k = rowIndices[i];
			for(int j = 0; j < columnDimension; j++)
				subMatrix.set(i, j, this.get(k, j));
		}
		return subMatrix;
	}

	public void setToRandom()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		for(int rowIndex = 0; rowIndex < rowDimension; rowIndex++)
		{
			for(int columnIndex = 0; columnIndex < columnDimension; columnIndex++)
				this.set(rowIndex, columnIndex, Math.random());
		}
	}

	public void setToIdentity()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		// Also covers non-square shapes: the ones fall on (k, k) for k below the smaller
		// dimension.
		for(int rowIndex = 0; rowIndex < rowDimension; rowIndex++)
		{
			for(int columnIndex = 0; columnIndex < columnDimension; columnIndex++)
			{
				if(columnIndex == rowIndex)
					this.set(rowIndex, columnIndex, 1.0);
				else
					this.set(rowIndex, columnIndex, 0.0);
			}
		}
	}

	/**
	 * Computes x so that A * x = y
	 * using Gauss - Jordan algorithm.
	 */
	public VectorNd solve(VectorNd y)
	{
		// Works on copies, so neither this matrix nor y changes; each row step on a is repeated on
		// v, and once a is the identity, v holds x.
		MatrixNd a = this.clone();
		VectorNd v = y.clone();

		// The row count is used as the size, so the matrix is treated as n x n and y needs n
		// entries.
		int n = this.getNumberOfRows();
		int iPivot;
		double maxPivot, pivot, x;

		// The forward pass covers columns 0..n-2: choose a pivot, scale its row to 1 and clear the
		// entries below it; the last row has nothing below it, so it is handled after the loop.
		for(int j = 0; j < n - 1; j++)
		{
			// pivot:
			iPivot = j; maxPivot = 0.0;
			// Chooses the row with the largest magnitude in column j at or below the diagonal
			// (partial pivoting), which limits the growth of rounding errors.
			for(int i = j; i < n; i++)
			{
				pivot = abs(a.get(i, j));
				if(pivot > maxPivot)
				{
					iPivot = i;
					maxPivot = pivot;
				}
			}
			if(maxPivot < epsilon)
				throw new RuntimeException("Matrix is singular. (j=" + j + ")");
			if(iPivot > j)
			{
				a.swapRows(iPivot, j);
				v.swapRows(iPivot, j);
			}

			// triangularisation:
			x = 1.0 / a.get(j, j);
			a.multiplyRow(j, x);
			v.multiplyRow(j, x);
			for(int i = j + 1; i < n; i++)
			{
				// Adding -a(i, j) times the unit pivot row zeroes a(i, j); e.g. pivot row [1, 0.5]
				// and row [3, 4] give x = -3 and the new row [0, 2.5].
				x = - a.get(i, j);
				if(abs(x) > epsilon)
				{
					a.addRow(j, x, i);
					v.addRow(j, x, i);
				}
			}
		}

		// last line:
		if(abs(a.get(n - 1, n - 1)) < epsilon)
			throw new RuntimeException("Matrix is singular. (j=" + (n - 1) + ")");
		// After this scaling, a is upper triangular with a unit diagonal, ready for the backward
		// pass.
		x = 1.0 / a.get(n - 1, n - 1);
		a.multiplyRow(n - 1, x);
		v.multiplyRow(n - 1, x);

		// elimination:
		for(int j = n - 1; j > 0; j--)
		{
			// Row j is zero left of the diagonal, 1 on it, and already clear to its right from
			// earlier passes, so adding it only clears a(i, j), and a ends as the identity.
			for(int i = j - 1; i >= 0; i--)
			{
				x = - a.get(i, j);
				if(abs(x) > epsilon)
				{
					a.addRow(j, x, i);
					v.addRow(j, x, i);
				}
			}
		}
		return v;
	}

	/**
	 * Gauss - Jordan algorithm.
	 */
	public MatrixNd inverse()
	{
		int n = this.getNumberOfRows();
		// Takes the same steps as solve, but the right-hand side is the identity; because every
		// row operation is a left multiplication, the steps that turn a into the identity turn inv
		// into the inverse.
		MatrixNd a = this.clone();
		MatrixNd inv = identity(n);

		int iPivot;
		double maxPivot, pivot, x;

		for(int j = 0; j < n - 1; j++)
		{
			// pivot:
			iPivot = j; maxPivot = 0.0;
			for(int i = j; i < n; i++)
			{
				pivot = abs(a.get(i, j));
				if(pivot > maxPivot)
				{
					iPivot = i;
					maxPivot = pivot;
				}
			}
			// A column with no entry at or below the diagonal above epsilon has no usable pivot.
			if(maxPivot < epsilon)
				throw new RuntimeException("Matrix is singular.");
			if(iPivot > j)
			{
				a.swapRows(iPivot, j);
				inv.swapRows(iPivot, j);
			}

			// triangularisation:
			x = 1.0 / a.get(j, j);
			a.multiplyRow(j, x);
			inv.multiplyRow(j, x);
			for(int i = j + 1; i < n; i++)
			{
				x = - a.get(i, j);
				if(abs(x) > epsilon)
				{
					a.addRow(j, x, i);
					inv.addRow(j, x, i);
				}
			}
		}

		// last line:
		if(abs(a.get(n - 1, n - 1)) < epsilon)
			throw new RuntimeException("Matrix is singular.");
		x = 1.0 / a.get(n - 1, n - 1);
		a.multiplyRow(n - 1, x);
		inv.multiplyRow(n - 1, x);

		// elimination:
		for(int j = n - 1; j > 0; j--)
		{
			for(int i = j - 1; i >= 0; i--)
			{
				x = - a.get(i, j);
				if(abs(x) > epsilon)
				{
					a.addRow(j, x, i);
					inv.addRow(j, x, i);
				}
			}
		}

		return inv;
	}

	/**
	 * Returns P and Q so that P.A.Q = D is diagonal.
	 */
	public MatrixNd[] pseudoInverse()
	{
		int nr = this.getNumberOfRows();
		int nc = this.getNumberOfColumns();
		// Only the first min(rows, columns) diagonal positions can hold a pivot.
		int n = min(nr, nc);

		// Row operations are repeated on p (nr x nr) and column operations on q (nc x nc), so p
		// times this times q equals the current a at every step.
		MatrixNd a = this.clone();
		MatrixNd p = identity(nr);
		MatrixNd q = identity(nc);

		double c;
		int k, kMax, loc;
		double vMax;

		for(int j = 0; j < n; j++)
		{
			// loc records where the pivot was found: 0 means none, 1 means row j on or right of
			// the diagonal (swap columns), 2 means column j on or below it (swap rows); a column
			// candidate replaces a row candidate only if strictly larger.
			loc = 0; vMax = 0.0; kMax = 0;
			for(k = j; k < nc; k++)
			{
				c = abs(a.get(j, k));
				if(c > epsilon)
				{
					if(loc == 0 || (c > vMax))
					{
						kMax = k;
						vMax = c;
						loc = 1;
					}
				}
			}
			for(k = j; k < nr; k++)
			{
				c = abs(a.get(k, j));
				if(c > epsilon)
				{
					if(loc == 0 || (c > vMax))
					{
						kMax = k;
						vMax = c;
						loc = 2;
					}
				}
			}
			// If nothing in row j or column j exceeds epsilon, the step is skipped and a(j, j),
			// itself below epsilon, stays on D's diagonal.
			if(loc > 0)
			{
				// pivot:
				if(loc == 1)
				{
					a.swapColumns(j, kMax);
					q.swapColumns(j, kMax);
				}
				else if(loc == 2)
				{
					a.swapRows(j, kMax);
					p.swapRows(j, kMax);
				}

				// elimination columns:
				c = a.get(j, j);
				// Scaling column j makes a(j, j) equal 1; the column pass then clears row j to the
				// right, leaving row j as a single 1, so the following row pass only changes
				// column j.
				a.multiplyColumn(j, 1.0 / c);
				q.multiplyColumn(j, 1.0 / c);
				for(int l = j + 1; l < nc; l++)
				{
					c = a.get(j, l);
					if(abs(c) > epsilon)
					{
						a.addColumn(j, -c, l);
						q.addColumn(j, -c, l);
					}
				}
				
				// elimination lines:
				for(int l = j + 1; l < nr; l++)
				{
					c = a.get(l, j);
					if(abs(c) > epsilon)
					{
						a.addRow(j, -c, l);
						p.addRow(j, -c, l);
					}
				}
			}
		}
		// Index 0 holds P and index 1 holds Q.
		MatrixNd[] results = new MatrixNd[2];
		results[0] = p;
		results[1] = q;
		return results;
	}

	public void swapColumns(int c1, int c2)
	{
		int n = this.getNumberOfRows();
		for(int i = 0; i < n; i++)
		{
			double x = this.get(i, c1);
			this.set(i, c1, this.get(i, c2));
			this.set(i, c2, x);
		}
	}

	/**
	 * Swaps in place; equal indices leave the matrix unchanged.
	 */
	public void swapRows(int r1, int r2)
	{
		int n = this.getNumberOfColumns();
		for(int j = 0; j < n; j++)
		{
			double x = this.get(r1,j);
			this.set(r1, j, this.get(r2,j));
			this.set(r2, j, x);
		}	
	}

	public void multiplyColumn(int c, double lambda)
	{
		int n = this.getNumberOfRows();
		for(int i = 0; i < n; i++)
			this.set(i, c, this.get(i, c) * lambda);
	}

	public void multiplyRow(int r, double lambda)
	{
		int n = this.getNumberOfColumns();
		for(int j = 0; j < n; j++)
			this.set(r, j, this.get(r, j) * lambda);
	}

	/**
	 * Adds lambda times row r1 into row r2, leaving r1 unchanged; if r1 equals r2, the row is
	 * simply scaled by 1 + lambda.
	 */
	public void addRow(int r1, double lambda, int r2)
	{
		int n = this.getNumberOfColumns();
		for(int j = 0; j < n; j++)
			this.set(r2, j, this.get(r2, j) + lambda * this.get(r1, j));
	}

	/**
	 * The column counterpart of addRow: column c2 gains lambda times column c1.
	 */
	public void addColumn(int c1, double lambda, int c2)
	{
		int n = this.getNumberOfRows();
		for(int i = 0; i < n; i++)
			this.set(i, c2, this.get(i, c2) + lambda * this.get(i, c1));
	}
}
