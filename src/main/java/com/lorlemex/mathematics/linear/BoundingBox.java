/*
 * Tracks an axis-aligned box around the vertices fed to update, keeping one min/max Range per
 * axis. The first update sets every range to that vertex's values, and later ones only widen them.
 * Before any update, all ranges stay at 0 to 0, so center, radius and volume come out as zero. The
 * query methods derive center, half-diagonal radius, volume and uniformly random points from those
 * ranges.
 */
package com.lorlemex.mathematics.linear;

public class BoundingBox
{
    private static class Range
    {
        public double min, max;

        public void set(double value)
        {
            min = value;
            max = value;
        }

        public void update(double value)
        {
            min = Math.min(value, min);
            max = Math.max(value, max);
        }

        public double getCenter()
        {
            return (min + max) / 2;
        }

        public double getLength()
        {
            return max - min;
        }

        public double random()
        {
            // Math.random() lies in [0,1), so max itself is never returned unless the range has
            // zero length.
            return (max - min) * Math.random() + min;
        }

        public String toString()
        {
            return min + ", " + max;
        }
    }

    private boolean isInitialized = false;
    private int dimension;
    private Range[] ranges;

    public BoundingBox(int dimension)
    {
        this.dimension = dimension;
        ranges = new Range[dimension];
        for (int i = 0; i < dimension; i++)
            ranges[i] = new Range();
    }

    /** Update this bounding box with a given vertex. */
    public void update(Vd vertex)
    {
        // Without this first-call set, the default 0 bounds would stretch every box to include the
        // origin.
        if (!isInitialized) {
            for (int i = 0; i < dimension; i++)
                ranges[i].set(vertex.get(i));
            isInitialized = true;
        }
        else
            for (int i = 0; i < dimension; i++)
                ranges[i].update(vertex.get(i));
    }

    /** Retreive center of the bounding volume. */
    public Vd getCenter()
    {
        Vd center = new Vd(dimension);
        for (int i = 0; i < dimension; i++)
            center.set(i, ranges[i].getCenter());
        return center;
    }

    /** Generate a random point in the volume. */
    public Vd random()
    {
        Vd vector = new Vd(dimension);
        for (int i = 0; i < dimension; i++)
            vector.set(i, ranges[i].random());
        return vector;
    }

    /** Retreive the radius of the bounding spheric volume. */
    public double getRadius()
    {
        double squareRadius = 0;
        for (int i = 0; i < dimension; i++)
            squareRadius += Math.pow(ranges[i].getLength() / 2, 2);
        return Math.sqrt(squareRadius);
    }

    /** Retreive the volume of the bounding box. */
    public double getVolume()
    {
        double volume = 1;
        // Any flat axis makes the volume 0; with dimension 0 it stays 1.
        for (int i = 0; i < dimension; i++)
            volume *= ranges[i].getLength();
        return volume;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dimension; i++) {
            // Produces text like "0:min, max; 1:min, max" with no separator after the last axis.
            builder.append(i + ":" + ranges[i] + (i < dimension - 1 ? "; " : ""));
        }
        return builder.toString();
    }
}
