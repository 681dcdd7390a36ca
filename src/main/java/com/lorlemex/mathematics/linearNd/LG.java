/*
 * Provides static helpers for dense vectors as double[] and matrices as double[][]. Most return
 * new arrays, while multiply_p, the three-argument multiply, normalize and solve write into arrays
 * they are given. Dimensions are read from the first argument, so a shorter second argument throws
 * and a longer one is partly ignored. solve runs Gaussian elimination with partial pivoting, using
 * multiply and combine to scale and add rows, then back-substitutes. It reorders and overwrites
 * the rows of the matrix passed in, but copies the right-hand side first.
 */
package com.lorlemex.mathematics.linearNd;

public class LG {

	/**
	 * Threshold below which a pivot counts as zero in solve, and below which a row update is
	 * skipped.
	 */
	public static final double epsilon =1E-12;

	// vector operations
	public static double[] add(double[] v1, double[] v2) {
		int dim = v1.length;
		double[] result = new double[dim];
		for(int i = 0; i<dim; i++){
			result[i] = v1[i] + v2[i];
		}
		return result;
	}
	public static double[] substract(double[] v1, double[] v2) {
		int dim = v1.length;
		double[] result = new double[dim];
		for(int i = 0; i<dim; i++){
			result[i] = v1[i] - v2[i];
		}
		return result;
	}
	/**
	 * Unlike the other helpers, norm and normalize need an LG instance.
	 */
	public double norm(double[] v) {
		int dim = v.length;
		double result = 0;
		for(int i=0; i<dim; i++){
			result+=v[i]*v[i];
		}
		return Math.sqrt(result);
	}
	public void normalize(double[] v){
		double norm = this.norm(v);
		// Scales v itself; a zero vector gives 1/0, which is infinity, and the entries become NaN.
		multiply_p(v, 1/norm);
	}

	//scalar and vectors

	public static double[] multiply(double[] v, double s) {
		int dim = v.length;
		double[] result = new double[dim];
		for(int i = 0; i<dim; i++){
			result[i] = v[i]*s;
		}
		return result;
	}
	public static void multiply_p(double[] v, double s){
		int dim = v.length;
		for(int i = 0; i<dim; i++){
			v[i] = v[i]*s;
		}
	}

	/**
	 * Dot product of the two vectors; v2 must be at least as long as v1.
	 */
	public static double multiply(double[] v1, double[] v2) {
		int dim = v1.length;
		double result = 0;
		for(int i = 0; i<dim; i++){
			result += v1[i]*v2[i];
		}
		return result;
	}

	//Matrix creation
	public static double[][] newMatrix(double[][] columns){
		// Transposes the input: result[i][j] = columns[j][i], so two columns of length 3 give 3
		// rows of length 2. Every column must be at least as long as the first.
		int rowDim = columns[0].length;
		int columnDim = columns.length;

		double[][] result = new double[rowDim][];
		for(int i=0; i<rowDim; i++){
			double[] row = new double[columnDim];
			for(int j=0; j<columnDim; j++){
				row[j]=columns[j][i];
			}
			result[i]=row;
		}
		return result;
	}

	public static double[][] newMatrix2(double[] col1, double[] col2){
		// Like newMatrix3, returns arrays whose first index is the row, with each argument filling
		// one column.
		double[][] result=new double[2][2];
		result[0][0]=col1[0];
		result[1][0]=col1[1];
		result[0][1]=col2[0];
		result[1][1]=col2[1];
		return result;
	}
	public static double[][] newMatrix3(double[] col1, double[] col2, double[] col3){
		double[][] result=new double[3][3];
		result[0][0]=col1[0];
		result[1][0]=col1[1];
		result[2][0]=col1[2];
		result[0][1]=col2[0];
		result[1][1]=col2[1];
		result[2][1]=col2[2];
		result[0][2]=col3[0];
		result[1][2]=col3[1];
		result[2][2]=col3[2];
		return result;
	}
	//Matrix operations
	public static double[] multiply(double[][] m1, double[] v2) {
		int rowDim = m1.length;
		// The row count comes from m1 and the column count from its first row; v2 needs at least
		// that many entries.
		int columnDim = m1[0].length;
		double[] result = new double[rowDim];
		for(int i=0; i<rowDim; i++){
			double[] row = m1[i];
			double value = 0;
			for(int j=0; j<columnDim; j++){
				value += row[j]*v2[j];
			}
			result[i]=value;
		}
		return result;
	}
	public static String toString(double[] matrice){
		int size = matrice.length;
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for(int i=0; i<size; i++){
			sb.append(matrice[i]+(i<size-1 ? "," : "}"));
		}
		return sb.toString();
	}
	public static double[][] multiply(double[][] m1, double lambda) {
		int rowDim2 = m1.length;
		int columnDim2 = m1[0].length;
		double[][] result = new double[rowDim2][];
		for(int i=0; i<rowDim2; i++){
			double[] row = m1[i];
			double[] out_row = new double[columnDim2];
			for(int j=0; j<columnDim2; j++){
				out_row[j]=lambda*row[j];
			}
			result[i]=out_row;
		}
		return result;
	}

	public static double[] clone(double[] v1) {
		int dim=v1.length;
		double[] result= new double[dim];
		for(int i=0; i<dim;i++){
			result[i]=v1[i];
		}
		return result;
	}

	public static double[][] multiply(double[][] m1, double[][] m2) {
		// Cell [j][i] sums m1[k][i]*m2[j][k]. This is m1·m2 when each inner array holds a column,
		// and m2·m1 when each holds a row.
		int rowDim1 = m1[0].length;
		int columnDim2 = m2.length;
		int columnDim1 = m1.length;
		double[][] result = new double[columnDim2][];

		for(int j=0; j<columnDim2; j++){
			double[] out_row = new double[rowDim1];
			for(int i=0; i<rowDim1; i++){
				//cell i,j
				double v = 0;
				for(int k=0; k<columnDim1; k++){
					//line i, column k
					// column j, line k
					double v1 = m1[k][i];
					double v2 = m2[j][k];
					v += v1*v2;
				}
				out_row[i]=v;
			}
			result[j]=out_row;
		}
		return result;
	}
	public static double[] solve(double[][] m, double[] v) {
		double[] out_v = clone(v);
		// The dimension comes from the first row, so m must be square and v at least that long.
		int dim = m[0].length;

		//inversion of m
		for (int i_col=0; i_col < dim-1; i_col++){
			//identify maximum coefficient on the column
			int maxLine = i_col;
			// Chooses as pivot the largest absolute value at or below the diagonal, to limit
			// rounding error; a column whose best value is under epsilon is reported singular.
			double maxLineValue = 0.0;
			for (int i_line=i_col; i_line < dim; i_line++){
				double current_abs = Math.abs(m[i_line][i_col]);
				if(current_abs > maxLineValue){
					maxLine = i_line;
					maxLineValue = current_abs;
				}
			}
			if(maxLineValue < epsilon){
				throw new RuntimeException("Matrix is singular.");
			}
			if(maxLine > i_col){
				//swap lines
				double[] tmp = m[maxLine];
				m[maxLine] = m[i_col];
				m[i_col] = tmp;
				//swap out_v values
				double tmp_v = out_v[maxLine];
				out_v[maxLine] = out_v[i_col];
				out_v[i_col] = tmp_v;
			}
			//we divide the current line by the pivot
			double m_ii = 1/m[i_col][i_col];
			multiply(m[i_col], m_ii, dim);
			//and we scale the out_v value accordingly
			out_v[i_col] *= m_ii;

			//then from the line i_col, we substract to every line the float number
			//equivalent to m[i][i_col]
			for(int i_line = i_col + 1; i_line<dim; i_line++){
				// Adding the negated entry times the pivot row zeroes this entry; entries already
				// under epsilon are left as they are.
				double multiplier = - m[i_line][i_col];
				if(Math.abs(multiplier) > epsilon ){
					combine(m[i_col], multiplier, m[i_line], dim);
					//then we combine the equivalent out_v value
					out_v[i_line] = multiplier*out_v[i_col] + out_v[i_line];
				}
			}
		}
		//we divide the last line by the corresponding number
		if(Math.abs(m[dim-1][dim-1]) < epsilon){
			throw new RuntimeException("Matrix is singular.");
		}
		// The last pivot needs its own check because the loop stops at dim-2. Example: for
		// [[2,1],[1,3]] and v=(3,4), row0 becomes [1,.5] with v0=1.5; row1 becomes [0,2.5] with
		// v1=2.5; dividing gives v1=1; back-substitution then gives v0=1.
		double m_nn = 1/m[dim-1][dim-1];
		multiply(m[dim-1], m_nn, dim);
		out_v[dim-1] *= m_nn;
		//Invertion of the triangular matrix
		for (int i_col=dim-1; i_col>0; i_col--){
			// Clears the entries above each diagonal, working from the last column leftwards; only
			// out_v matters for the result.
			for(int i_line = i_col-1; i_line>=0; i_line--){
				double multiplier = - m[i_line][i_col];
				if(Math.abs(multiplier) > epsilon ){
					//We reformate the matrix
					combine(m[i_col], multiplier, m[i_line], dim);
					combine(m[i_col], multiplier, m[i_line], dim);
					//reformate the corresponding vector
					out_v[i_line] += multiplier*out_v[i_col];
				}
			}
		}

		return out_v;
	}

	private static void combine(double[] b, double lambda, double[] a , int dim){
		// Adds lambda times b into a, in place, over the first dim entries.
		for (int k=0; k<dim; k++){
			a[k] += (b[k])*lambda;
		}
	}

	public static void multiply(double[] t, double v, int dim) {
		// Scales the first dim entries of t in place, unlike the two-argument multiply, which
		// returns a new array.
		for(int i = 0; i<dim; i++){
			t[i] *= v;
		}
	}
}
