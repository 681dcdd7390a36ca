package com.lorlemex.mathematics;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs code as a main runs and returns what it printed. */
public class Console {

	public interface Code {
		void run() throws Exception;
	}

	public static String capture(Code code) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}
}
