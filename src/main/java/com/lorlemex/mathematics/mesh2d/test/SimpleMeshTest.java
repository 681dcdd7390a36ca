/*
 * Builds a mesh from 100000 random points in the unit square and writes it as an SVG drawing.
 */
package com.lorlemex.mathematics.mesh2d.test;

import com.lorlemex.mathematics.mesh2d.Mesh2d;
import com.lorlemex.mathematics.mesh2d.Mesh2dVertex;

import java.io.IOException;

public class SimpleMeshTest {


  public static void main(String[] args) throws IOException {

    int n = 100000;
    Mesh2dVertex[] vertices= new Mesh2dVertex[n];
    for (int i=0; i< n; i++) {
      // The loop index i is passed as the third argument.
      vertices[i]= new Mesh2dVertex(Math.random(),Math.random(),i);
    }


    Mesh2d mesh = new Mesh2d();
    mesh.addCloudPoint(vertices);
    mesh.build();

    mesh.draw("output/mesh/mesh01.svg");

  }
}
