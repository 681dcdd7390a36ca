/*
 * Meshes the disc inside a 1000-point circle of radius 20, refines the mesh and saves it as an SVG
 * with interior and cell display turned off.
 */
package com.lorlemex.mathematics.mesh2d.test;

import com.lorlemex.mathematics.linear2d.Affine2d;
import com.lorlemex.mathematics.linear2d.Vector2d;
import com.lorlemex.mathematics.mesh2d.Mesh2d;
import com.lorlemex.mathematics.mesh2d.Mesh2dTriangle;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class Test02 {



  public static void main(String[] args) throws JAXBException, Exception {

    test03();

  }


  public static void test03() throws IOException {

    Mesh2d mesh = new Mesh2d();

    int n = 1000;
    Vector2d[] circle = buildCircle(20.0,n, new Affine2d(new Vector2d(0,0)));
    mesh.setClosedBoundary(circle,true);

    mesh.build();

    mesh.refine(Mesh2d.Measure.SmallestAngle, 26, 100000);

    Mesh2dTriangle.Graphics graphics = new Mesh2dTriangle.Graphics();
    graphics.isInteriorDisplayed = false;
    graphics.isCellActivated = false;
    mesh.draw("output/mesh/mesh03.svg",graphics);
  }


  public static Vector2d[] buildCircle(double r, int n, Affine2d affine) {

    // The points are spaced evenly by angle. With n = 1000, each step is 2π/1000 ≈ 0.00628
    // radians, starting at (r, 0) and going counterclockwise.
    double dTheta = 2.0*Math.PI/n;
    Vector2d[] p = new Vector2d[n];
    for (int i = 0; i < n; i++) {
      // Each raw circle point goes through affine.onPoint, and the result is wrapped in a new
      // Vector2d.
      p[i] = new Vector2d(affine.onPoint(new Vector2d(r * Math.cos(i * dTheta), r * Math.sin(i * dTheta))));
    }

    return p;
  }

}
