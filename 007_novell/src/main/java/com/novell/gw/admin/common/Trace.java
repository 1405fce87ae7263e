package com.novell.gw.admin.common;

import com.novell.gw.util.Debug;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Provides tracing output
 */
public class Trace {
    /**
     * All trace state is static and shared by the whole process.
     */
    protected static Vector traceMedia = new Vector();  // vector of TraceMedium

    protected static Hashtable traceCategories = new Hashtable();

    protected static TraceFormatter formatter = new DefaultTraceFormatter();
    
    /**
     * The default tracing category.
     */
    public final static String DEFAULT = "trace.category.default";

    static {
        // DEFAULT exists from class load at NORMAL level, but removeCategory can still remove it.
        traceCategories.put(DEFAULT, new TraceContext(DEFAULT, TraceLevel.NORMAL));
    }

    /**
     * Adds a tracing output source.
     */
    public static void addMedium(TraceMedium medium) {
        traceMedia.addElement(medium);
    }

    /**
     * Retrieves a medium by its medium ID (not class).
     */
    public static TraceMedium getMedium(String id) {
        for (Enumeration e = traceMedia.elements(); e.hasMoreElements();) {
            TraceMedium medium = (TraceMedium) e.nextElement();
            // The first medium with the given id wins; with duplicate ids, removeMedium drops only
            // that first one.
            if (medium.getId().equals(id)) {
                return medium;
            }
        }
        return null;
    }

    /**
     * Removes a medium by its medium ID (not class).
     */
    public static boolean removeMedium(String id) {
        boolean result = false;
        TraceMedium medium = getMedium(id);
        if (medium != null) {
            traceMedia.removeElement(medium);
            result = true;
        }
        return result;
    }

    /**
     * Set the default trace record formatter.
     */
    public static void setFormatter(TraceFormatter formatter) {
        Trace.formatter = formatter;
    }

    /**
     * Adds a named tracing category.
     * @param category a named tracing category.
     */
    public static void addCategory(String category, TraceLevel level) {
        // Replaces any category of the same name, which resets its level.
        traceCategories.put(category, new TraceContext(category, level));
    }

    /**
     * Removes a named tracing category.
     * @param category a named tracing category.
     */
    public static void removeCategory(String category) {
        traceCategories.remove(category);
    }

    /**
     * Checks if a named tracing category exists.
     * @param category a named tracing category.
     */
    public static boolean hasCategory(String category) {
        return traceCategories.containsKey(category);
    }

    /**
     * Determines whether the level is enabled for the specified category.
     */
    public static boolean levelEnabled(String category, TraceLevel level) {
        TraceContext context = (TraceContext)traceCategories.get(category);
        if (context != null) {
            return context.levelEnabled(level);
        }
        // Unknown categories report false.
        return false;
    }
    /**
     * Returns the specif named categories tracing level.
     */
    public static TraceLevel getTraceLevel(String category) {
        TraceContext context = (TraceContext)traceCategories.get(category);
        if (context != null) {
            return context.traceLevel;
        }
        // Returns null for an unknown category.
        return null;
    }
    /**
     * Sets a specific named categories tracing level.
     */
    public static void setTraceLevel(String category, TraceLevel traceLevel) {
        TraceContext context = (TraceContext)traceCategories.get(category);
        // Does nothing for an unknown category and never creates one.
        if (context != null) {
            context.traceLevel = traceLevel;
        }
    }
    /**
     * Sets a ALL categories to a specific trace level.
     */
    public static void setTraceLevel(TraceLevel traceLevel) {
        // Changes only the categories present now; ones added later keep the level given to
        // addCategory.
        for (Enumeration e = traceCategories.elements(); e.hasMoreElements();) {
            TraceContext context = (TraceContext)e.nextElement();
            context.traceLevel = traceLevel;
        }
    }
    //
    // Generic output methods
    //
    /**
     * Writes a set of properties to the tracing media.
     */
    public static void out(String category, TraceLevel level, Properties props, String prefix) {
        // write the first line
        if (prefix != null) {
            out(category, level, prefix);
        }
        // Write properties one by one
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String key = (String)e.nextElement();
            String value = props.getProperty(key);
            out(category, level, key + "=" + value.toString());
        }
    }
    public static void out(String category, TraceLevel level, String str) {
        // Output to an unknown category is dropped without error.
        if (traceCategories.containsKey(category)) {
            ((TraceContext)traceCategories.get(category)).out(level, str);
        }
    }
    public static void out(String category, TraceLevel level, String str, Object param1) {
        Object[] params = new Object[1];
        params[0] = param1;
        out(category, level, str, params);
    }
    public static void out(String category, TraceLevel level, String str, Object[] params) {
    	if (traceCategories.containsKey(category)) {
	    	TraceContext context = ((TraceContext)traceCategories.get(category));
	    	// The level is checked before MessageFormat runs, so disabled levels cost no
	    	// formatting. Example: "Got {0}" with "x" gives "Got x"; single quotes in str act as
	    	// MessageFormat quoting.
	    	if (context.levelEnabled(level)) {
	        	context.out(level, MessageFormat.format(str, params));
			}
		}
    }
    /**
     * Synchronized on the class, so each record reaches all media before the next call through
     * here starts. The text is formatted once and sent to every medium. A medium's IOException is
     * ignored so the rest still receive the text.
     */
    protected static synchronized void out(String category, String str) {
        if (Debug.assert_) {
            Debug.assert_(traceMedia.size() > 0, "Trace: No trace media have been installed. Use Trace.addMedium()");
        }
        String dest = formatter.format(category, str);

        for (Enumeration e = traceMedia.elements();
                e.hasMoreElements();) {
            try {
                ((TraceMedium) e.nextElement()).out(dest);
            } catch (IOException ex) {
            }
        }
    }
    /**
     * Demo entry point. A medium is added first because out asserts that one exists when
     * assertions are on.
     */
    public static void main(String[] args) {
        // default will always be present
        addMedium(new TraceConsole(""));
        setTraceLevel(DEFAULT, TraceLevel.NORMAL);
        out(DEFAULT, TraceLevel.NORMAL, "Trace level = " + getTraceLevel(DEFAULT).toString());
        out(DEFAULT, TraceLevel.NORMAL,"Hello");
        out(DEFAULT, TraceLevel.DEBUG,"There");
    }
}
