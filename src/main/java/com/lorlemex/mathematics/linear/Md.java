/*
 * Represents a dense matrix of doubles as an array of Vd row vectors, and every method reads or
 * writes that one rows array. Arithmetic, transpose, tensor product and sub-matrix methods build
 * new matrices, while swapRows, multiplyRow, addRow and the column variants change this matrix in
 * place. det, solve, inverse and pseudoInverse run Gaussian elimination on a clone with those
 * in-place operations, mirroring each step on a companion vector or matrix. Static helpers build
 * identity, random, banded and 2D/3D rotation or basis matrices. Column count is read from row 0,
 * so a matrix with no rows fails wherever it is needed.
 */
package com.lorlemex.mathematics.linear;

import java.text.DecimalFormat;

public class Md
{
	// Attributes
	private Vd rows[];
	
	
	// Constructors
	public Md(int _dimension)
	{
		// Builds a square matrix with _dimension rows, each a new Vd of length _dimension; entries
		// keep whatever value that Vd constructor gives them.
		rows = new Vd[_dimension];
		for( int i=0 ; i < _dimension ; i++ )
		{
			rows[i] = new Vd(_dimension);
		}
	}
	public Md(int _numberOfRows, int _numberOfColumns)
	{
		rows = new Vd[_numberOfRows];
		for( int i=0 ; i < _numberOfRows ; i++ )
		{
			rows[i] = new Vd(_numberOfColumns);
		}
	}

	/**
	 * Keeps the given array as storage without copying it, so the caller's array and its Vd
	 * objects become this matrix's rows.
	 */
	private Md(Vd[] _rows)
	{
		rows = _rows;
	}
	
	public static Md columns(Vd... _columns)
	{
		// The row count comes from the first column, so an empty argument list throws; each column
		// is then copied value by value through setColumn.
		int numberOfColumns = _columns.length;
		Md matrix = new Md(_columns[0].getDimension(), numberOfColumns);
		
		for( int j=0 ; j < numberOfColumns ; j++ )
		{
			matrix.setColumn(j,_columns[j]);
		}
		
		return matrix;
	}

	// Method
	public static Md rows(Vd... _rows)
	{
		// The varargs array itself becomes the storage, and row lengths are not checked against
		// each other.
		return new Md(_rows);
	}

	// Accessors
	public double get(int _rowIndex, int _columnIndex)
	{
		return rows[_rowIndex].get(_columnIndex);
	}
	
	public void set(int _rowIndex, int _columnIndex, double _value)
	{
		rows[_rowIndex].set(_columnIndex,_value);
	}
	
	public Vd getRow(int _rowIndex)
	{
		// Returns the stored Vd object, not a copy, so in-place changes to it (for example through
		// multiplyRow) show up in this matrix.
		return rows[_rowIndex];
	}
	
	public void setRow(int _rowIndex, Vd _row)
	{
		// Stores the reference as given; its length is not checked against the other rows.
		rows[_rowIndex] = _row;
	}
	
	public Vd getColumn(int _columnIndex)
	{
		// Unlike getRow, the column is assembled into a fresh array, so the result is detached
		// from the matrix.
		int numberOfRows = this.getNumberOfRows();
		double[] coefficients = new double[numberOfRows];
		
		for( int rowIndex=0 ; rowIndex < numberOfRows ; rowIndex++ )
		{
			coefficients[rowIndex] = this.get(rowIndex, _columnIndex);
		}
		
		return new Vd(coefficients);
	}

	public void setColumn(int _columnIndex, Vd _column)
	{
		// Reads _column.get(rowIndex) for every row, so the vector needs at least
		// getNumberOfRows() entries; values are copied, not the Vd itself.
		int numberOfRows = this.getNumberOfRows();
		
		for( int rowIndex=0 ; rowIndex < numberOfRows ; rowIndex++ )
		{
			this.set(rowIndex,_columnIndex,_column.get(rowIndex));
		}
	}
	
	public Md getSubMatrix(int _row0,int _row1,int _column0, int _column1)
	{
		// Both bounds are inclusive: getSubMatrix(1,2,0,0) gives a 2x1 matrix holding rows 1 and 2
		// of column 0.
		Md subMatrix = new Md(_row1-_row0+1,_column1-_column0+1);
		
		for( int i=_row0 ; i < _row1+1 ; i++ )
		{
			for( int j=_column0 ; j < _column1+1 ; j++ )
			{
				subMatrix.set(i-_row0,j-_column0,this.get(i,j));
			}
		}
		
		return subMatrix;
	}
	
	
	// Dimensions
	public int getNumberOfRows()
	{
		return rows.length;
	}
	public int getNumberOfColumns()
	{
		// Relies on row 0 existing and on every row sharing its length.
		return rows[0].getDimension();
	}

	// Copy
	@Override
	public Md clone()
	{
		int numberOfRows = this.getNumberOfRows();
		Vd[] clonedRows = new Vd[numberOfRows];
		
		for( int i=0 ; i < numberOfRows ; i++ )
		{
			// Each row is replaced by its own clone, so swapping rows in the new array leaves this
			// matrix's array order untouched.
			clonedRows[i] = rows[i].clone();
		}
		
		return new Md(clonedRows);
	}
	
	// Sums
	public Md add(Md _right)
	{
		int numberOfRows = this.getNumberOfRows();
		Vd resultingRows[] = new Vd[numberOfRows];
		
		for( int i=0 ; i < numberOfRows ; i++ )
		{
			// Works row by row through Vd.add; _right must have at least as many rows as this
			// matrix.
			resultingRows[i] = rows[i].add(_right.getRow(i));
		}
		
		return new Md(resultingRows);
	}
	public Md substract(Md _right)
	{
		int numberOfRows = this.getNumberOfRows();
		Vd resultingRows[] = new Vd[numberOfRows];
		
		for( int i=0 ; i < numberOfRows ; i++ )
		{
			resultingRows[i] = rows[i].substract(_right.getRow(i));
		}
		
		return new Md(resultingRows);
	}
	
	// Scale
	public Md scale(double _scalar)
	{
		int numberOfRows = this.getNumberOfRows();
		Vd resultingRows[] = new Vd[numberOfRows];
		
		for( int i=0 ; i < numberOfRows ; i++ )
		{
			resultingRows[i] = rows[i].scale(_scalar);
		}
		
		return new Md(resultingRows);
	}

	// Multiply
	public Md multiply(Md _right)
	{
		int numberOfRows = this.getNumberOfRows();
		int numberOfColumns = this.getNumberOfColumns();
		// The result is numberOfRows x _right's columns; for example a 2x3 times a 3x4 gives a 2x4
		// whose entries are each a sum of 3 products.
		Md resultingMatrix = new Md(numberOfRows,_right.getNumberOfColumns());
		
		int p = _right.getNumberOfColumns();
		
		for( int i=0 ; i < numberOfRows ; i++ )
		{
			for( int j=0 ; j < p ; j++ )
			{
				double coefficient = 0;
				
				// k runs over this matrix's columns, so _right needs at least that many rows.
				for( int k=0 ; k < numberOfColumns ; k++ )
				{
					coefficient += this.get(i,k)*_right.get(k,j);
				}
				
				resultingMatrix.set(i, j, coefficient);
			}
		}
		
		return resultingMatrix;
	}
	public Vd multiply(Vd _right)
	{
		int numberOfRows = this.getNumberOfRows();
		double[] coefficients = new double[numberOfRows];
		
		for( int i=0 ; i < numberOfRows ; i++ )
		{
			// Entry i of the result is row i dotted with _right.
			coefficients[i] = rows[i].dot(_right);
		}
		
		return new Vd(coefficients);
	}
	
	
	// Toolbox
	public static Md random(int _dimension)
	{
		Md resultMatrix = new Md(_dimension);
		
		for( int rowIndex=0 ; rowIndex < _dimension ; rowIndex++ )
		{
			for( int columnIndex=0 ; columnIndex < _dimension ; columnIndex++ )
			{
				// Math.random gives values in [0, 1).
				resultMatrix.set(rowIndex, columnIndex, Math.random());
			}
		}
		
		return resultMatrix;
	}
	public static Md identity(int _dimension)
	{
		Md resultMatrix = new Md(_dimension);
		
		for( int rowIndex=0 ; rowIndex < _dimension ; rowIndex++ )
		{
			// Only the diagonal is written; off-diagonal entries keep the value new Vd(n) gives
			// them.
			resultMatrix.set(rowIndex, rowIndex, 1.0);
		}
		
		return resultMatrix;
	}
	
	public static Md random(int _rowDimension,int _columnDimension)
	{
		Md resultMatrix = new Md(_rowDimension,_columnDimension);
		
		for( int rowIndex=0 ; rowIndex < _rowDimension ; rowIndex++ )
		{
			for( int columnIndex=0 ; columnIndex < _columnDimension ; columnIndex++ )
			{
				resultMatrix.set(rowIndex,columnIndex,Math.random());
			}
		}
		
		return resultMatrix;
	}

	public static Md random3(int n, int width)
	{
		Md resultMatrix = new Md(n,n);
		
		for( int rowIndex=0 ; rowIndex < n ; rowIndex++ )
		{
			// Fills only the band where |row - column| <= width, clamped to the matrix; with n=4
			// and width=1, row 0 gets columns 0-1, row 1 gets 0-2 and row 3 gets 2-3.
			for( int columnIndex=Math.max(0,rowIndex-width) ; columnIndex <= Math.min(n-1,rowIndex+width) ; columnIndex++ )
			{
				resultMatrix.set(rowIndex, columnIndex, Math.random());
			}
		}
		
		return resultMatrix;
	}
	
	// Display
	private static final DecimalFormat displayFormat = new DecimalFormat("0.##");
	/**
	 * Threshold below which a pivot or multiplier is treated as zero by det, solve, inverse and
	 * pseudoInverse.
	 */
	private static final double epsilon = 1e-12;
	
	@Override
	public String toString()
	{
		StringBuilder stringBuilder = new StringBuilder();
		int numberOfRows = this.getNumberOfRows();
		int numberOfColumns = this.getNumberOfColumns();
		
		for( int rowIndex = 0 ; rowIndex < numberOfRows ; rowIndex++ )
		{
			for( int columnIndex = 0 ; columnIndex < numberOfColumns ; columnIndex++ )
			{
				stringBuilder.append(displayFormat.format(this.get(rowIndex, columnIndex)));

				// Entries are separated by a comma and tab and each row ends with a semicolon and
				// newline, so a row [1.5, 2] prints as "1.5,\t2;\n" with at most two decimals.
				if( columnIndex < numberOfColumns - 1 )
				{
					stringBuilder.append(",\t");
				}
				else
				{
					stringBuilder.append(";\n");
				}
			}
		}
		
		return stringBuilder.toString();
	}
	

	// Tensor product
	public Md tensorProduct(Md _right)
	{
		int leftRowDimension = this.getNumberOfRows();
		int leftColumnDimension = this.getNumberOfColumns();
		
		int rightRowDimension = _right.getNumberOfRows();
		int rightColumnDimension = _right.getNumberOfColumns();
		
		// Kronecker layout: entry (il*rightRows+ir, jl*rightColumns+jr) is
		// left(il,jl)*right(ir,jr); with a 2x2 left and 3x3 right the result is 6x6, and the block
		// for left(1,0) starts at row 3, column 0.
		Md matrix = new Md(leftRowDimension*rightRowDimension,leftColumnDimension*rightColumnDimension);
		
		for( int il=0 ; il < leftRowDimension ; il++ )
		{
			for( int jl=0 ; jl < leftColumnDimension ; jl++ )
			{
				double leftCoefficient = this.get(il,jl);
				
				for( int ir=0 ; ir < rightRowDimension ; ir++ )
				{
					for( int jr=0 ; jr < rightColumnDimension ; jr++ )
					{
						matrix.set(il*rightRowDimension+ir,jl*rightColumnDimension+jr,leftCoefficient*_right.get(ir,jr));
					}
				}
			}
		}
		
		return matrix;
	}

	// Transpose
	public Md transpose()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		
		// Rows and columns trade sizes, so a 2x3 becomes a 3x2.
		Md resultMatrix = new Md(columnDimension,rowDimension);
		
		for( int rowIndex=0 ; rowIndex < rowDimension ; rowIndex++ )
		{
			for( int columnIndex=0 ; columnIndex < columnDimension ; columnIndex++ )
			{
				resultMatrix.set(columnIndex, rowIndex, this.get(rowIndex,columnIndex));
			}
		}
		
		return resultMatrix;
	}
	
	
	// Opposite
	public Md opposite()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		
		Md resultMatrix = new Md(rowDimension,columnDimension);
		
		for( int rowIndex=0 ; rowIndex < rowDimension ; rowIndex++ )
		{
			for( int columnIndex=0 ; columnIndex < columnDimension ; columnIndex++ )
			{
				resultMatrix.set(rowIndex, columnIndex, -this.get(rowIndex,columnIndex));
			}
		}
		
		return resultMatrix;
	}
	
	
	// Sub-matrix :
	public Md removeColumn(int _columnIndex)
	{
		Md subMatrix = new Md(this.getNumberOfRows(),this.getNumberOfColumns()-1);
		
		for( int i=0 ; i < this.getNumberOfRows() ; i++ )
		{
			// jNew advances only for kept columns; removing column 1 of three maps columns 0 and 2
			// to 0 and 1.
			int jNew = 0;
			for( int j=0 ; j<this.getNumberOfColumns() ; j++ )
			{
				if( j != _columnIndex )
				{
					subMatrix.set(i,jNew,get(i,j));
					jNew++;
				}
			}
		}
		
		return subMatrix;
	}
	
	
	// Gaussian elimination
	// ---------------------------------------------------------------------------------------
	public double det()
	{
		// Initialization
		Md a = this.clone();
		// Partial pivoting: the determinant is the product of the pivots with one sign flip per
		// swap; for [[0,2],[3,1]] row 1 is swapped up (-1), the pivots 3 and 2 give -6.
		double determinant = 1;
		int n = this.getNumberOfRows();
		
		// Step 1 : converts A into a triangular matrix
		for( int j=0 ; j<n-1 ; j++ )
		{
			// - Search of the pivot line
			int iPivot = j; double maxPivot = 0.0;
			for( int i=j ; i<n ; i++ )
			{
				double pivot = Math.abs(a.get(i,j));
				if( pivot > maxPivot ){ maxPivot = pivot; iPivot = i;}
			}
			
			// -- Check of the matrix singularity
			if( maxPivot < epsilon )
			{
				// A near-zero pivot column raises an exception rather than returning 0.
				throw new RuntimeException("Matrix is singular. (j="+j+")");
			}
			
			// Lines swap, each of which negates the determinant
			if( iPivot > j ){ a.swapRows(iPivot, j); determinant = -determinant;}
			
			// - Pivot value
			double x = a.get(j,j);
			determinant *= x; // Update of the determinant
			
			// - Elimination
			for( int i=j+1 ; i<n ; i++ )
			{
				// Multiplier chosen so that adding scale times row j to row i cancels a(i,j).
				double scale = -a.get(i, j) / x;
				a.addRow(j, scale, i);
			}
		}
		
		// Step 2 : last pivot
		double x = a.get(n-1,n-1);
		// The last diagonal entry is multiplied in without the epsilon check, so a singularity
		// there yields a zero or tiny result instead of an exception.
		determinant *= x;
		
		return determinant;
	}
	public Vd solve(Vd _y)
	{
		// Initialization
		Md a = this.clone();
		// Gauss-Jordan: every row operation on a is repeated on v, so when a reaches the identity
		// v holds x with this·x = _y; this matrix and _y are not modified.
		Vd v = _y.clone();
		int n = this.getNumberOfRows();
		
		// Step 1 : converts A into a triangular matrix
		for( int j=0 ; j<n-1 ; j++ )
		{
			// - Search of the pivot line
			int iPivot = j; double maxPivot = 0.0;
			for( int i=j ; i<n ; i++ )
			{
				double pivot = Math.abs(a.get(i,j));
				if( pivot > maxPivot ){ maxPivot = pivot; iPivot = i;}
			}
			
			// -- Check of the matrix singularity
			if( maxPivot < epsilon )
			{
				throw new RuntimeException("Matrix is singular. (j="+j+")");
			}
			
			// Lines swap
			if( iPivot > j ){ a.swapRows(iPivot, j);v.swapRows(iPivot, j);}
			
			// - Normalization of the pivot
			double x = 1.0 / a.get(j,j);
			a.multiplyRow(j, x);
			v.multiplyRow(j, x);
			
			// - Elimination
			for( int i=j+1 ; i<n ; i++ )
			{
				x = -a.get(i, j);
				
				// A multiplier of magnitude at most epsilon is skipped, saving a row pass and
				// leaving that tiny entry as it is.
				if( Math.abs(x)>epsilon )
				{
					a.addRow(j, x, i);
					v.addRow(j, x, i);
				}
			}
		}
		
		// Step 2 : final elimination
		if( Math.abs(a.get(n-1,n-1)) < epsilon )
		{
			throw new RuntimeException("Matrix is singular. (j="+(n-1)+")");
		}
		double x = 1.0 / a.get(n-1,n-1);
		a.multiplyRow(n-1, x);
		v.multiplyRow(n-1, x);
		
		// Back-substitution: each unit pivot from the last upward clears the entries above it in
		// its column.
		for( int j=n-1 ; j>0 ; j-- )
		{
			for( int i=j-1 ; i>=0 ; i-- )
			{
				x = -a.get(i,j);
				
				if( Math.abs(x) > epsilon )
				{
					a.addRow(j, x, i);
					v.addRow(j, x, i);
				}
			}
		}
		
		return v;
	}
	public Md inverse()
	{
		int n = this.getNumberOfRows();
		Md a = this.clone();
		// Runs the same reduction as solve with the identity as the companion, so when a becomes
		// the identity inv holds the inverse.
		Md inv = Md.identity(n);
		
		// Step 1 : converts A into a triangular matrix
		for( int j=0 ; j<n-1 ; j++ )
		{
			// - Search of the pivot line
			int iPivot = j; double maxPivot = 0.0;
			for( int i=j ; i<n ; i++ )
			{
				double pivot = Math.abs(a.get(i,j));
				if( pivot > maxPivot ){ maxPivot = pivot; iPivot = i;}
			}
			
			// -- Check of the matrix singularity
			if( maxPivot < epsilon )
			{
				throw new RuntimeException("Matrix is singular.");
			}
			
			// Lines swap
			if( iPivot > j ){ a.swapRows(iPivot, j);inv.swapRows(iPivot, j);}
			
			// - Normalization of the pivot
			double x = 1.0 / a.get(j,j);
			a.multiplyRow(j, x);
			inv.multiplyRow(j, x);
			
			// - Elimination
			for( int i=j+1 ; i<n ; i++ )
			{
				x = -a.get(i, j);
				
				if( Math.abs(x)>epsilon )
				{
					a.addRow(j, x, i);
					inv.addRow(j, x, i);
				}
			}
		}
		
		// Step 2 : final elimination
		if( Math.abs(a.get(n-1,n-1)) < epsilon )
		{
			throw new RuntimeException("Matrix is singular.");
		}
		double x = 1.0 / a.get(n-1,n-1);
		a.multiplyRow(n-1, x);
		inv.multiplyRow(n-1, x);
		
		for( int j=n-1 ; j>0 ; j-- )
		{
			for( int i=j-1 ; i>=0 ; i-- )
			{
				x = -a.get(i,j);
				
				if( Math.abs(x)>epsilon )
				{
					a.addRow(j, x, i);
					inv.addRow(j, x, i);
				}
			}
		}
		
		return inv;
	}
	public Md[] pseudoInverse()
	{
		// Initialization
		int nr = this.getNumberOfRows();
		int nc = this.getNumberOfColumns();
		// Each operation is mirrored into p (row operations, from the n_r identity) or q (column
		// operations, from the n_c identity), keeping a equal to p·this·q throughout.
		int n = Math.min(nr, nc);
		
		Md a = this.clone();
		Md p = Md.identity(nr);
		Md q = Md.identity(nc);
		
		for( int j=0 ; j<n ; j++ )
		{
			// - Search of the pivot (rows and columns)
			int loc = 0;int kMax = 0;double vMax = 0.0;
			
			// First scans row j from column j rightward for the largest magnitude above epsilon,
			// recording it as loc 1.
			for( int k=j ; k<nc ; k++ )
			{
				double c = Math.abs(a.get(j, k));
				
				if( c > epsilon && (loc==0 || c > vMax) )
				{
					loc = 1; kMax = k; vMax = c;
				}
			}
			
			// Then scans column j from row j downward; it replaces the row result only when
			// strictly larger, e.g. row values 0.5 and 2 against a column value 3 give loc 2 and a
			// row swap.
			for( int k=j ; k<nr ; k++ )
			{
				double c = Math.abs(a.get(k, j));
				
				if( c > epsilon && (loc==0 || c > vMax) )
				{
					loc = 2; kMax = k; vMax = c;
				}
			}
			
			// When both scans find nothing above epsilon the step is skipped and row and column j
			// stay as they are.
			if( loc > 0 )
			{
				// Columns and rows swap
				if( loc == 1 )
				{
					a.swapColumns(j, kMax);q.swapColumns(j, kMax);
				}
				else if( loc == 2 )
				{
					a.swapRows(j, kMax);p.swapRows(j, kMax);
				}
				
				// After the swap the pivot sits at (j,j), and scaling column j by its inverse
				// makes it 1.
				double c = a.get(j, j);
				a.multiplyColumn(j, 1.0 / c);
				q.multiplyColumn(j, 1.0 / c);
				
				// Elimination
				for( int l=j+1 ; l<nc ; l++ )
				{
					// Column operations clear the rest of row j, then row operations clear the
					// rest of column j.
					c = a.get(j, l);
					
					if( Math.abs(c) > epsilon )
					{
						a.addColumn(j, -c, l);
						q.addColumn(j, -c, l);
					}
				}
				
				for( int l=j+1 ; l<nr ; l++ )
				{
					c = a.get(l, j);
					
					if( Math.abs(c) > epsilon )
					{
						a.addRow(j, -c, l);
						p.addRow(j, -c, l);
					}
				}
			}
		}
		
		Md[] results = new Md[2];
		// Index 0 holds the accumulated row transform and index 1 the column transform.
		results[0] = p;
		results[1] = q;
		
		return results;
	}



	// Modifiers
	public void swapRows(int r1, int r2)
	{
		// Swaps row references only, without touching entries.
		Vd pivot = rows[r1];
		
		rows[r1] = rows[r2];
		rows[r2] = pivot;
	}

	public void multiplyRow(int r, double lambda)
	{
		// Changes the stored Vd in place, so any reference obtained through getRow sees the
		// change.
		rows[r].scaleInPlace(lambda);
	}

	public void addRow(int r1, double lambda, int r2)
	{
		// Replaces rows[r2] with the Vd returned by integrate; row r1 is not modified.
		rows[r2] = rows[r2].integrate(rows[r1],lambda);
	}
	/**
	 * Swaps entry by entry through get and set, since rows are stored, not columns.
	 */
	public void swapColumns(int c1, int c2) {
		int rowDimension = this.getNumberOfRows();
		
		for( int i=0 ; i<rowDimension ; i++ )
		{
			double x = get(i, c1);
			set(i,c1,get(i, c2));
			set(i,c2,x);
		}
	}

	public void multiplyColumn(int c, double lambda) {
		int rowDimension = this.getNumberOfRows();
		
		for( int i=0 ; i<rowDimension ; i++ )
		{
			set(i,c,get(i,c)*lambda);
		}
	}

	public void addColumn(int c1, double lambda, int c2)
	{
		int rowDimension = this.getNumberOfRows();
		
		for( int i=0 ; i<rowDimension ; i++ )
		{
			set(i,c2,get(i,c2)+lambda*get(i,c1));
		}
	}
	
	public Md getSubMatrixRows(int[] rowIndices)
	{
		int rowDimension = rowIndices.length;
		int columnDimension = this.getNumberOfColumns();
		
		Md subMatrix = new Md(rowDimension,columnDimension);
		
		for( int i=0 ; i < rowDimension ; i++ )
		{
			// Rows are copied in the order listed, and an index may appear more than once.
			int k = rowIndices[i];
			
			for( int j=0 ; j < columnDimension ; j++ )
			{
				subMatrix.set(i,j,get(k,j));
			}
		}
		
		return subMatrix;
	}
	public void setToRandom()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		
		for( int rowIndex = 0 ; rowIndex < rowDimension ; rowIndex++ )
		{
			for( int columnIndex = 0 ; columnIndex < columnDimension ; columnIndex++ )
			{
				this.set(rowIndex, columnIndex, Math.random());
			}
		}
	}
	public void setToIdentity()
	{
		int rowDimension = this.getNumberOfRows();
		int columnDimension = this.getNumberOfColumns();
		
		for( int rowIndex = 0 ; rowIndex < rowDimension ; rowIndex++ )
		{
			for( int columnIndex = 0 ; columnIndex < columnDimension ; columnIndex++ )
			{
				// Every entry is written, unlike identity(); on a non-square matrix ones go only
				// on positions (k,k).
				if( columnIndex == rowIndex )
				{
					this.set(rowIndex, columnIndex,1.0);
				}
				else
				{
					this.set(rowIndex, columnIndex,0.0);
				}
			}
		}
	}
	
	
	// Spatial transformation helpers
	// 2D
	public static Md reference2D(Vd _reference)
	{
		// The first column is the reference and the second is it turned +90°; reference (0,1)
		// gives columns (0,1) and (-1,0).
		return columns(new Vd(_reference.get(0),_reference.get(1)),
				new Vd(-_reference.get(1),_reference.get(0)));
	}
	public static Md rotation2D(double _angle)
	{
		Md matrix = new Md(2);
		
		matrix.set(0, 0, Math.cos(_angle));
		// Column 0 is (cos, sin), so an angle of π/2 maps (1,0) to (0,1).
		matrix.set(1, 0, Math.sin(_angle));
		matrix.set(0, 1, -Math.sin(_angle));
		matrix.set(1, 1, Math.cos(_angle));
		
		return matrix;
	}
	
	// 3D
	public static Md xRotationMatrix3D(double _angle)
	{
		// Each argument is a column, i.e. the image of one basis vector.
		return columns(new Vd(1.0,0.0,0.0),
				new Vd(0.0,Math.cos(_angle),Math.sin(_angle)),
				new Vd(0.0,-Math.sin(_angle),Math.cos(_angle)));
	}
	public static Md yRotationMatrix3D(double _angle)
	{
		return columns(new Vd(Math.cos(_angle),0.0,-Math.sin(_angle)),
				new Vd(0.0,1.0,0.0),
				new Vd(Math.sin(_angle),0.0,Math.cos(_angle)));
	}
	
	public static Md zRotationMatrix3D(double _angle)
	{
		return columns(new Vd(Math.cos(_angle),Math.sin(_angle),0.0),
				new Vd(-Math.sin(_angle),Math.cos(_angle),0.0),
				new Vd(0.0,0.0,1.0));
	}

	public static Md rotationMatrix3D(Vd _axis, double _angle)
	{
		// eX is rebuilt from new random vectors while its norm is below 1e-3, so the chosen eX can
		// differ between calls.
		Vd eZ = _axis.clone();eZ = eZ.normalize();
		Vd a = Vd.random(3);
		
		Vd eX = eZ.vect3(a);
		while( eX.norm() < 1e-3 )
		{
			a = Vd.random(3);
			eX = eZ.vect3(a);
		}
		
		eX = eX.normalize();
		
		Vd eY = eZ.vect3(eX);
		eY = eY.normalize();
		
		Md path = Md.columns(eX,eY,eZ);
		
		// Computes path·Rz(angle)·pathᵀ, which equals a rotation about eZ when eX, eY and eZ are
		// orthonormal.
		return path.multiply(zRotationMatrix3D(_angle).multiply(path.transpose()));
	}
	
	public static Md buildOrthoBasis3D(Vd _axis)
	{
		// Same construction as in rotationMatrix3D, so the first two columns depend on a random
		// draw; only the third column, the normalized axis, is fixed.
		Vd eZ = _axis.clone();eZ = eZ.normalize();
		Vd a = Vd.random(3);
		
		Vd eX = eZ.vect3(a);
		while( eX.norm() < 1e-3 )
		{
			a = Vd.random(3);
			eX = eZ.vect3(a);
		}
		
		eX = eX.normalize();
		
		Vd eY = eZ.vect3(eX);
		eY = eY.normalize();
		
		return Md.columns(eX,eY,eZ);
	}
	public static Md buildOrthoBasis3D(Vd _axis, Vd _reference)
	{
		// No random draw here: eY comes from eZ and _reference and eX from eY and eZ, so the same
		// inputs always give the same basis.
		Vd eZ = _axis.clone();eZ = eZ.normalize();
		
		Vd eY = eZ.vect3(_reference);
		eY = eY.normalize();
		
		Vd eX = eY.vect3(eZ);
		eX = eX.normalize();
		
		return Md.columns(eX,eY,eZ);
	}
	
	public static Md scaleMatrix3D(double _scalingFactor)
	{
		// Uniform scaling: a diagonal matrix with the same factor on every axis.
		return columns(new Vd(_scalingFactor,0.0,0.0),
				new Vd(0.0,_scalingFactor,0.0),
				new Vd(0.0,0.0,_scalingFactor));
	}
	
	
	// Reference
	// 2D
	public static final Md IDENTITY_2D = Md.identity(2);
	
	// 3D
	public static final Md IDENTITY_3D = Md.identity(3);
}
