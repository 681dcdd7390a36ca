package com.lorlemex.io.svg;

import com.lorlemex.mathematics.linear2d.BoundingBox2d;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps SVG elements and prints them as a standalone SVG file. The view box is the bounding box of
 * the elements whose type is not NoUpdate, with a margin, and y points up.
 */
public class SVG_Canvas {

	/**
	 * Stylesheet for the classes the mathematics use; %1$s is one pixel in view box units, so lines
	 * show at any coordinate scale.
	 */
	private static final String STYLESHEET = "<style>\n"
			+ "line, polyline, polygon, circle { fill: none; stroke: black; stroke-width: %1$s; }\n"
			+ ".structure { stroke: navy; }\n"
			+ ".interior { fill: lightsteelblue; stroke: none; }\n"
			+ ".bad_interior { fill: red; stroke: none; }\n"
			+ ".circle { stroke: green; }\n"
			+ ".dashed { stroke: gray; stroke-dasharray: %2$s; }\n"
			+ ".segment { stroke: black; }\n"
			+ "</style>\n";

	/** Width of the printed picture, in pixels; the height follows the view box. */
	private static final double width = 1000;

	/** Margin around the view box, as a fraction of its larger side. */
	private static final double margin = 0.05;

	private List<SVG_Element> elements = new ArrayList<SVG_Element>();

	public void add(SVG_Element element) {
		elements.add(element);
	}

	/** Writes the file, making its missing parent folders. */
	public void print(String pathname) throws IOException {
		BoundingBox2d box = new BoundingBox2d();
		for (SVG_Element element : elements) {
			if (element.type != ViewBoxUpdateType.NoUpdate)
				element.update(box);
		}
		double d = margin * Math.max(box.getXMax() - box.getXMin(), box.getYMax() - box.getYMin());
		double x = box.getXMin() - d;
		double w = box.getXMax() - box.getXMin() + 2 * d;
		double h = box.getYMax() - box.getYMin() + 2 * d;
		// The group mirrors y, so the view box starts at -yMax.
		double y = -box.getYMax() - d;

		Path path = Paths.get(pathname);
		if (path.getParent() != null)
			Files.createDirectories(path.getParent());
		try (Writer out = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
			out.append("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"" + x + " " + y + " " + w + " " + h
					+ "\" width=\"" + width + "\" height=\"" + width * h / w + "\">\n");
			double pixel = w / width;
			out.append(String.format(STYLESHEET, pixel, 4 * pixel + " " + 2 * pixel));
			out.append("<g transform=\"scale(1,-1)\">\n");
			for (SVG_Element element : elements)
				element.write(out);
			out.append("</g>\n</svg>\n");
		}
	}
}
