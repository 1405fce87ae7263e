package com.novell.gw.admin.common;

import java.io.IOException;
import java.io.PrintStream;

/**
 * A TraceMedium that implements the console-based logging sink
 */
public class TraceConsole extends TraceMedium {
    /**
     * Captured when the console is built, so a later System.setOut does not redirect this medium.
     */
    protected PrintStream outStream = System.out;

    /** Constructs a new default console.
     * @param id the identifier assigned to this medium.
     */
    public TraceConsole(String id) {
        super(id);
    }

    /**
     * Writes a string to the trace console.
     * @param str a String
     */
    public void out(String str) throws IOException {
            outStream.println(str);
    }
}
