/*
 * Reads a "trace" flag once, when the class loads, from a debug.properties resource on the
 * classpath, and prints messages to standard output only when that flag is set.
 */
package com.novell.gw.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Debug {
	private final static boolean trace;
	static {
		boolean tr = false;
		InputStream stream = Debug.class.getResourceAsStream("/debug.properties");
		if (stream != null) {
			try {
				Properties props = new Properties();
				props.load(new BufferedInputStream(stream));
				String value = props.getProperty("trace");
				if (value != null) {
					// Any case of "true" turns tracing on; any other value, a missing key or a
					// missing file leaves it off.
					if (value.equalsIgnoreCase("true")) {
						tr = true;
					}
				}
			} 
			catch (IOException e) {
				System.out.println("DEBUG [GWAPI] Error loading debug properties");
				e.printStackTrace();
			}
			finally {
				try {
					stream.close();
				}
				catch (IOException e) {
				}
			}
		}
		// Assigned once, after the try block, because trace is final.
		trace = tr;
		if (trace)
			System.out.println("DEBUG [GWAPI] trace: " + trace);
	}
	
	public static boolean isTraceOn() {
		return trace;
	}
	
	public static void trace(Object msg) {
		if (trace)
			System.out.println("DEBUG [GWAPI] " + msg);
	}

}
