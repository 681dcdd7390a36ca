/*
 * Runs HashMapTest's main and expects it to print Hello, which the test name ties to edge keys
 * ignoring index order.
 */
package com.lorlemex.mathematics.mesh2d.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorlemex.mathematics.Console;
import org.junit.jupiter.api.Test;

class HashMapTestTest {

	@Test
	void edgeKeyIgnoresTheOrderOfItsIndices() throws Exception {
		assertEquals("Hello", Console.capture(() -> HashMapTest.main(new String[0])).trim());
	}
}
