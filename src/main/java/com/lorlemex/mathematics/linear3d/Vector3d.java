/*
 * Holds a 3D point or vector as three public double fields and offers arithmetic on it. Most
 * operations return new instances, while addInPlace and scale_inPlace change the receiver. Static
 * factories build vectors from cylindrical and spherical angles, triangle normals, means and
 * weighted sums. equals compares each coordinate against a fixed tolerance. writeToBuffer and
 * write append the coordinates narrowed to float, for callers that fill float buffers or lists.
 */
package com.lorlemex.mathematics.linear3d;

import java.nio.FloatBuffer;
import java.util.List;

@Deprecated
public class Vector3d {

	public double x;
	public double y;
	public double z;

	public Vector3d() {
		this.x = 0;
		this.y = 0;
		this.z = 0;
	}
	/**
	 * Reads only indexes 0 to 2: a shorter array throws ArrayIndexOutOfBoundsException and any
	 * extra entries are ignored.
	 */
	public Vector3d(double values[]){
		this.x = values[0];
		this.y = values[1];
		this.z = values[2];
	}
	public Vector3d(float values[]){
		this.x = values[0];
		this.y = values[1];
		this.z = values[2];
	}
	public Vector3d(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Vector3d(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Vector3d(Vector3d src) {
		this.x = src.x;
		this.y = src.y;
		this.z = src.z;
	}
	/**
	 * Builds the copy with the constructor rather than Object.clone, so no
	 * CloneNotSupportedException can arise.
	 */
	public Vector3d clone(){
		return new Vector3d(this.x, this.y, this.z);
	}



	// *********Linear operations*************
	public Vector3d add(Vector3d right) {
		return new Vector3d(this.x + right.x, this.y + right.y, this.z + right.z);
	}
	public void addInPlace(Vector3d right) {
		this.x += right.x;
		this.y += right.y;
		this.z += right.z;
	}
	public Vector3d substract(Vector3d right) {
		return new Vector3d(this.x - right.x, this.y - right.y, this.z - right.z);
	}
	public double distance(Vector3d right) {
		double deltaX = this.x - right.x;
		double deltaY = this.y - right.y;
		double deltaZ = this.z - right.z;
		return Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ);
	}
	/**Returns a new vector as ((right.x - this.x)/h, (right.y - this.y)/h, (right.z - this.z)/h)*/
	public Vector3d derivate(Vector3d right, double h){
		// Divides by h with no check, so h = 0 gives infinite or NaN components; e.g.
		// this=(0,0,0), right=(2,4,6), h=2 gives (1,2,3).
		return new Vector3d( (right.x- this.x)/h, (right.y - this.y)/h, (right.z - this.z)/h );
	}
	public Vector3d integrate(Vector3d right, double h){
		// Takes one explicit Euler step, with right as the rate of change; e.g. (1,1,1) with rate
		// (2,0,0) and h=0.5 gives (2,1,1).
		return new Vector3d(this.x+h*right.x, this.y+h*right.y, this.z+h*right.z);
	}
	public Vector3d reflect(Vector3d normal){
		// Computes v − 2(n·v)n, which mirrors v across the plane with normal n only when n has
		// unit length; (1,-1,0) about (0,1,0) gives (1,1,0).
		return this.substract(normal.scale(2 * normal.dot(this)));
	}
	public Vector3d project(Vector3d normal){	
		// Removes the part of v along n, v − (n·v)n, leaving the in-plane part when n is unit
		// length; (1,-1,0) against (0,1,0) gives (1,0,0).
		return this.substract(normal.scale(normal.dot(this)));
	}
	
	public double dot(Vector3d right) {
		return this.x*right.x + this.y*right.y + this.z*right.z;
	}
	public Vector3d scale(double lambda) {
		return new Vector3d(lambda*this.x, lambda*this.y, lambda*this.z);
	}
	public void scale_inPlace(double lambda) {
		this.x = lambda*this.x;
		this.y = lambda*this.y;
		this.z = lambda*this.z;
	}
	public Vector3d linearCombination(Vector3d right, double sLeft, double sRight){
		return new Vector3d(
				sLeft*this.x+sRight*right.x,
				sLeft*this.y+sRight*right.y,
				sLeft*this.z+sRight*right.z);
	}
	
	public Vector3d vect(Vector3d right) {
		// Cross product this × right, following the right-hand rule; eX.vect(eY) gives (0,0,1).
		return new Vector3d(this.y*right.z - this.z*right.y, this.z*right.x - this.x*right.z, this.x*right.y - this.y*right.x);
	}
	public double norm(){
		return Math.sqrt(this.x*this.x + this.y*this.y + this.z*this.z);
	}
	public double squareNorm(){
		// Skips the square root, which is enough for comparing lengths.
		return this.x*this.x + this.y*this.y + this.z*this.z;
	}
	public Vector3d normalize(){
		double norm = this.norm();
		// A zero vector divides 0 by 0 here and yields NaN components.
		return new Vector3d(this.x/norm, this.y/norm, this.z/norm);
	}
	public Vector3d opposite(){
		return new Vector3d(- this.x, - this.y, - this.z);
	}
	
	
	//*********Getters*************
	public double get(int index){
		switch(index){
		case 0 : return x;
		case 1 : return y;
		case 2 : return z;
		}
		// Any index outside 0..2 returns NaN instead of throwing.
		return Double.NaN;
	}

	//*********Util*************
	public void writeToBuffer(FloatBuffer floatBuffer){
		floatBuffer.put((float)this.x);
		floatBuffer.put((float)this.y);
		floatBuffer.put((float)this.z);
	}
	public void write(List<Float> list){
		list.add((float)this.x);
		list.add((float)this.y);
		list.add((float)this.z);
	}
	public static Vector3d random(){
		// Each component is uniform in [-0.5, 0.5), so results fill a cube centred on the origin
		// rather than a sphere.
		return new Vector3d(new double[]{Math.random() - 0.5, Math.random() - 0.5, Math.random() - 0.5});
	}
	private final static double[] Zero_coefficients = {0, 0, 0};
	/**
	 * These are single shared instances with public fields, so an in-place method called on one
	 * changes the value every user sees.
	 */
	public final static Vector3d Zero = new Vector3d(Zero_coefficients);
	private final static double[] eX_coefficients = {1, 0, 0};
	public final static Vector3d eX = new Vector3d(eX_coefficients);
	private final static double[] eY_coefficients = {0, 1, 0};
	public final static Vector3d eY = new Vector3d(eY_coefficients);
	private final static double[] eZ_coefficients = {0, 0, 1};
	public final static Vector3d eZ = new Vector3d(eZ_coefficients);
	public String toString() {
		return "x="+this.x+", y="+this.y+", z="+this.z;
	}
	/**
	 * Absolute tolerance applied to each coordinate separately by equals.
	 */
	private final static double error = 1E-8;
	public boolean equals(Object o){
		if(this == o)return true;
		if(o == null || o.getClass() != this.getClass()) return false;
		Vector3d right = (Vector3d) o;
		double deltaX = this.x - right.x;
		double deltaY = this.y - right.y;
		double deltaZ = this.z - right.z;
		// Equal only when every coordinate differs by strictly less than 1E-8; a NaN coordinate
		// fails every comparison, so such a vector equals only itself.
		if(deltaX < error && deltaX > -error &&
				deltaY < error && deltaY > -error &&
				deltaZ < error && deltaZ > -error){
			return true;
		}
		return false;
	}
	public double min() {
		return Math.min(Math.min(this.x, this.y), this.z);
	}
	
	//	static methods
	public static Vector3d triangleNormal(Vector3d p1, Vector3d p2, Vector3d p3){
		// Unit normal from (p1−p2)×(p3−p2), with its direction set by the point order; p1=(1,0,0),
		// p2=(0,0,0), p3=(0,1,0) gives (0,0,1), and collinear points give NaN.
		return p1.substract(p2).vect(p3.substract(p2)).normalize();
	}
	
	/**
	 * Sums coefficients[i]*vectors[i] per axis. coefficients needs at least vectors.length entries
	 * and extra ones are ignored; an empty array gives the zero vector.
	 */
	public static Vector3d linearCombination(Vector3d[] vectors, double[] coefficients){
		double x=0;
		for (int i=0; i<vectors.length; i++){
			x+= coefficients[i]*vectors[i].x;
		}
		double y=0;
		for (int i=0; i<vectors.length; i++){
			y+= coefficients[i]*vectors[i].y;
		}
		double z=0;
		for (int i=0; i<vectors.length; i++){
			z+= coefficients[i]*vectors[i].z;
		}
		return new Vector3d(x,y,z);
	}
	
	public static Vector3d mean(Vector3d[] vectors){
		double x=0;
		for (int i=0; i<vectors.length; i++){
			x+= vectors[i].x;
		}
		double y=0;
		for (int i=0; i<vectors.length; i++){
			y+= vectors[i].y;
		}
		double z=0;
		for (int i=0; i<vectors.length; i++){
			z+= vectors[i].z;
		}
		// An empty array divides 0 by 0 and gives NaN components.
		return new Vector3d(x/vectors.length,y/vectors.length,z/vectors.length);
	}
	
	
	//static methods for special coordinate systems
	
	//cylindrical
	public static Vector3d cylindricalRadial(double phi, double z){
		// Unit radial direction in the xy plane at angle phi; z is passed through unchanged rather
		// than zeroed.
		return new Vector3d(new double[]{Math.cos(phi), Math.sin(phi), z});
	}
	public static Vector3d cylindricalRadial(double r, double phi, double z){
		return new Vector3d(new double[]{r*Math.cos(phi), r*Math.sin(phi), z});
	}
	public static Vector3d cylindricalOrthoradial(double phi, double z){
		// Radial direction turned 90 degrees counter-clockwise in the xy plane; phi=0 gives
		// (0,1,z).
		return new Vector3d(new double[]{-Math.sin(phi), Math.cos(phi), z});
	}
	public static Vector3d cylindricalTheta(double r, double phi, double z){
		return new Vector3d(new double[]{-r*Math.sin(phi), r*Math.cos(phi), z});
	}
	//spherical
		public static Vector3d sphericalRadial(double r, double theta, double phi){
			// theta is the angle around the z axis and phi the angle from it; r=1, phi=π/2,
			// theta=0 gives approximately (1,0,0).
			double x=r*Math.cos(theta)*Math.sin(phi);
			double y=r*Math.sin(theta)*Math.sin(phi);
			double z=r*Math.cos(phi);
			return new Vector3d(x,y,z);
		}
		public static Vector3d sphericalTheta(double phi, double theta){
			// Returns the unit direction of increasing phi for the sphericalRadial convention;
			// note the parameter order here is phi, then theta.
			return new Vector3d(new double[]{Math.cos(theta)*Math.cos(phi), Math.sin(theta)*Math.cos(phi), -Math.sin(phi)});
		}
		public static Vector3d sphericalPhi(double phi, double theta){
			// Returns the unit direction of increasing theta, which is horizontal and does not
			// depend on phi.
			return new Vector3d(new double[]{-Math.sin(theta), Math.cos(theta), 0});
		}
}
