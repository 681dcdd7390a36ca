/*
 * Checks that an edge key built from two indices finds the same map entry whichever order the
 * indices are given in.
 */
package com.lorlemex.mathematics.mesh2d.test;

import java.util.HashMap;
import java.util.Map;

public class HashMapTest {



  public static class EdgeKey00
  {

    private int index0;
    private int index1;

    /**
     * Sorting makes (6,2) and (2,6) hold the same fields, so equals and hashCode match for both
     * orders.
     */
    public EdgeKey00(int index0, int index1) {
      this.index0 = Math.min(index0, index1);
      this.index1 = Math.max(index0, index1);
    }

    @Override
    public int hashCode() {

      // For (2,6) the hash comes from 2*47+6 = 100.
      return Long.valueOf(index0*47 + index1).hashCode();
    }

    @Override
    public boolean equals(Object object) {

      if (! (object instanceof EdgeKey00)) {
        return false;
      }

      EdgeKey00 right = (EdgeKey00) object;

      if (index0 == right.index0 && index1 == right.index1) {
        return true;
      }

      return false;
    }
  }


  public static void main(String[] args) {

    Map<EdgeKey00,String> map = new HashMap<>();
    map.put(new EdgeKey00(2,6), "Hello");
    // The reversed pair finds the stored entry, so this prints Hello.
    System.out.println(map.get(new EdgeKey00(6,2)));

  }
}
