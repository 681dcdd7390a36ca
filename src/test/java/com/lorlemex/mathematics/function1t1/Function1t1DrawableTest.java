/*
 * Tests what Function1t1 drawings put into SVG files by pulling numbers back out of the written
 * text with regular expressions. One test reads the file that CubicFunction1t1.test01 leaves at a
 * fixed path and checks that every polyline sample lies on the cubic. The other draws y = x
 * through a shifted basis into a temporary folder and checks the curve, a knot circle and a normal
 * line.
 */
package com.lorlemex.mathematics.function1t1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorlemex.io.svg.SVG_Canvas;
import com.lorlemex.mathematics.function1t1.primitive.CubicFunction1t1;
import com.lorlemex.mathematics.linear.Ad;
import com.lorlemex.mathematics.linear.Vd;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Function1t1DrawableTest {

	/** The numbers of every match of the pattern's group 1, in order. */
	static List<Double> numbers(String svg, String pattern) {
		List<Double> numbers = new ArrayList<>();
		Matcher matcher = Pattern.compile(pattern).matcher(svg);
		while (matcher.find())
			for (String number : matcher.group(1).replaceAll("[a-z]+\\d?=", "").split("[ ,\"]+"))
				if (!number.isEmpty())
					numbers.add(Double.valueOf(number));
		return numbers;
	}

	@Test
	void drawsTheCubicOfTest01() throws Exception {
		CubicFunction1t1.test01();
		// The path is relative to the working directory and is read only after test01 has run.
		String svg = Files.readString(Paths.get("output/mesh/testBezier.svg"));
		List<Double> xy = numbers(svg, "<polyline class=\"structure\" points=\"([^\"]*)\"");
		// 200 numbers are 100 x, y pairs: the first x is -2 and the last, at index 198, is 2.
		assertEquals(200, xy.size());
		assertEquals(-2, xy.get(0), 1e-12);
		assertEquals(2, xy.get(198), 1e-12);
		for (int i = 0; i < xy.size(); i += 2) {
			double x = xy.get(i);
			// Every sampled y must match x^3 + 3x^2 + 0.5x + 0.8 at its own x.
			assertEquals(x * x * x + 3 * x * x + 0.5 * x + 0.8, xy.get(i + 1), 1e-9);
		}
	}

	@Test
	void drawsKnotsAndNormalsThroughTheBasis(@TempDir Path folder) throws Exception {
		Function1t1 diagonal = new Function1t1(0, 1) {
			@Override
			public double evaluate(double x) {
				return x;
			}
		};
		Function1t1Drawable drawable = diagonal.getDrawable();
		// Three nodes on <0,1> sample x = 0, 0.5 and 1.
		drawable.setNumbrOfDrawingSVGNodes(3);
		drawable.isKnotDrawingActivated = true;
		drawable.isNormalActivated = true;
		// The expected numbers below show this basis moving every drawn point by 10 in x.
		drawable.setBasis(new Ad(new Vd(10.0, 0.0)));
		SVG_Canvas canvas = new SVG_Canvas();
		drawable.draw(canvas);
		String file = folder.resolve("drawing.svg").toString();
		canvas.print(file);
		String svg = Files.readString(Paths.get(file));

		// The polyline without a class is the curve: (0,0), (0.5,0.5) and (1,1), each moved to x +
		// 10.
		assertEquals(List.of(10.0, 0.0, 10.5, 0.5, 11.0, 1.0), numbers(svg, "<polyline points=\"([^\"]*)\""));
		// Starting the match at cx="10.5 picks the knot at the middle node, a circle of radius
		// 0.04.
		assertEquals(List.of(10.5, 0.5, 0.04), numbers(svg, "<circle (cx=\"10.5[^/]*)/>"));
		// The unit normal of y = x at 0.5 is (-1, 1) / sqrt(2).
		List<Double> normal = numbers(svg, "<line (x1=\"10.5[^/]*)/>");
		// Indices 2 and 3 are x2 and y2, the tip of the unit normal from (10.5, 0.5): 10.5 -
		// 0.7071 and 0.5 + 0.7071.
		assertEquals(10.5 - Math.sqrt(0.5), normal.get(2), 1e-6);
		assertEquals(0.5 + Math.sqrt(0.5), normal.get(3), 1e-6);
	}
}
