package com.novell.gw.util;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Used for debugging and exceptions.
 *
 * The debugging/trace feature requires that a file called "debug.properties"
 * containing a set of properties and a timestamp field is placed
 * somewhere on the Java classpath.  This file is located using the
 * resource location methods.  The file may be placed in a directory or in a Jar/Zip
 * file.  This class doesn't have an installer or an explicit setup step (e.g. init()).
 *
 * The following properties are understood:
 *   com.novell.gw.util.Debug.trace
 *     When this tag is combined with a valid timestamp field below, debug/trace
 *     output is written.
 *
 *   com.novell.gw.util.Debug.trace.dialog
 *     Enable debugging traces to also show dialogs.
 *
 *   com.novell.gw.util.Debug.assert
 *     Enable assertions.
 *
 *   com.novell.gw.util.Debug.assert.dialog
 *     Enable assertion dialogs for failures.
 *
 *   com.novell.gw.util.Debug.stackTrace
 *     Enable stack traces to be dumped by Debug.traceException().
 *
 *   com.novell.gw.util.Debug.trace.thread
 *     Prefix each trace line with the current thread name.
 *
 *   com.novell.gw.util.Debug.gui
 *     Enable or disable gui/non-gui settings (for command line)
 *
 *   com.novell.gw.util.Debug.code
 *     Timestamp used to control the debugging/trace feature.  It must not lie
 *     in the past and must fall on the 13th day of a month for the
 *     debugging/trace feature to be enabled.  Note: this value is
 *     seconds since Epoch (e.g. (new Date()).getTime()/1000).
 *
 * All Debug traces are logged to System.out.
 */

public class Debug
{
	/**
	 *
	 * properties for debug.properties (file)
	 */
	private static final String TIMESTAMP = "com.novell.gw.util.Debug.code";
	private static final String TRACE = "com.novell.gw.util.Debug.trace";
	private static final String TRACE_DLG = "com.novell.gw.util.Debug.trace.dialog";
	private static final String ASSERT = "com.novell.gw.util.Debug.assert";
	private static final String ASSERT_DLG = "com.novell.gw.util.Debug.assert.dialog";
	private static final String STACK_TRACE  = "com.novell.gw.util.Debug.stackTrace";
	private static final String THREAD_TRACE  = "com.novell.gw.util.Debug.trace.thread";
	private static final String GUI = "com.novell.gw.util.Debug.gui";

	//
	// End debug.properties tags
	//

	private static final String lineSeparator =
		System.getProperty("line.separator");

	/** Has debugging started/stopped. */
	public static boolean trace = false;

	/** Will trace be dumped to a dialog. */
	private static final boolean traceDlg;

	/** Has assertions been enabled. */
	public static final boolean assrtTag;

	/** Will assertion failures also start dialogs. */
	private static final boolean assrtDlg;

	/** Whether to dump full exception stack trace or just exception message. */
	public static boolean stackTrace = false;

	/** Adds the current thread name to each trace header */
	private static final boolean traceThreads;

	/** Gui/non-gui interface */
	private static final boolean gui;

	/** From debug properties file */
	private static final long timestamp;

	/** Protects all private static shared data (traceContext is static) */
	private static final Object lock = new Object();

	/** Stream for writing traces to. */
	private static final PrintWriter debugStream =
		new PrintWriter(System.out, true);    // autoflush

	/** Trace stack */
	private static final Stack traceContext = new Stack();

	private static final String TRACE_PREFIX = "";
	private static final String INDENT = "   ";
	private static final String EXCEPTION_HEADER =
		"============== Exception (begin) ===========================";
	private static final String EXCEPTION_FOOTER =
		"============== Exception (end) =============================";
	private static final String SEPARATOR =
		"============================================================";

	/**
	 * Runs once at class load. Every flag stays false unless the file is found and its timestamp
	 * passes both checks, so a missing file, a missing code or an expired code leaves tracing,
	 * assertions and dialogs off.
	 */
	static
	{
		// Stays 0 when the file or the code key is absent. It is recorded in timestamp and shown
		// by dumpString.
		long code  = 0;        // timestamp read from the properties file

		boolean traceOn = false;
		boolean traceDlgOn = false;
		boolean assrtOn = false;
		boolean assrtDlgOn = false;
		boolean stackTraceOn = false;
		boolean traceThreadsOn = false;
		boolean guiOn = false;

		// Get properties from debug.properties file on classpath
		Properties props = loadProperties("debug.properties");
		if (props != null)
		{
			boolean hasCode = false;
			boolean codeOk = false;
			int dateTag = 0;

			// First, make sure this isn't an old code.
			if (props.containsKey(TIMESTAMP))
			{
				hasCode = true;
				codeOk = true;
				// A non-numeric code throws NumberFormatException inside the static initializer,
				// so the Debug class fails to load.
				code = Long.valueOf((String)props.getProperty(TIMESTAMP)).longValue();

				// Check date.
				GregorianCalendar now = new GregorianCalendar();

				// Both sides are in seconds, because getTime() is milliseconds and is divided by
				// 1000. A code equal to the current second still counts as not old.
				if ((now.getTime().getTime()/1000) <= code)
				{
					// not old..
					now.setTime(new Date(code*1000));
					// The day is taken in the default time zone, so the same code may fall on the
					// 13th in one zone and not in another.
					dateTag = now.get(Calendar.DAY_OF_MONTH);
					if (dateTag != 13)
					{
						// invalid date..
						codeOk = false;
					}
				}
				else
				{
					// code expired..
					codeOk = false;
				}
			}

			// containsKey looks only at keys read from the file, not at the defaults table, so a
			// flag set only as a system property is not picked up here. Boolean.valueOf gives true
			// only for "true", ignoring case.
			if (codeOk)
			{
				System.out.println("GroupWise Administration debugging is ON.");

				if (props.containsKey(TRACE))
					traceOn = Boolean.valueOf((String) props.getProperty(TRACE)).booleanValue();
				if (props.containsKey(TRACE_DLG))
					traceDlgOn = Boolean.valueOf((String) props.getProperty(TRACE_DLG)).booleanValue();
				if (props.containsKey(ASSERT))
					assrtOn = Boolean.valueOf((String) props.getProperty(ASSERT)).booleanValue();
				if (props.containsKey(ASSERT_DLG))
					assrtDlgOn = Boolean.valueOf((String) props.getProperty(ASSERT_DLG)).booleanValue();
				if (props.containsKey(STACK_TRACE))
					stackTraceOn = Boolean.valueOf((String) props.getProperty(STACK_TRACE)).booleanValue();
				if (props.containsKey(THREAD_TRACE))
					traceThreadsOn = Boolean.valueOf((String) props.getProperty(THREAD_TRACE)).booleanValue();
				if (props.containsKey(GUI))
					guiOn = Boolean.valueOf((String) props.getProperty(GUI)).booleanValue();
			}
			else if (hasCode)
			{
				// Invalid!
				System.out.println(
					"GroupWise Administration debugging is OFF - invalid code: " +
					code + ", " + dateTag);
			}
			else
			{
				// No code in the properties file.
				System.out.println("GroupWise Administration debugging is OFF - no code.");
			}
		}

		// Record code
		timestamp = code;

		// Export our settings
		trace = traceOn;
		traceDlg = traceDlgOn;
		assrtTag = assrtOn;
		assrtDlg = assrtDlgOn;
		stackTrace = stackTraceOn;
		traceThreads = traceThreadsOn;
		gui = guiOn;
	}

	/**
	 * Returns null when the resource is not on the classpath or cannot be read. The initializer
	 * then leaves every setting off.
	 */
	private static Properties loadProperties(String propFile)
	{
		// The instance exists only to reach getClass(). The leading slash makes the lookup start
		// at the classpath root rather than in this package.
		Debug debug = new Debug();
		Properties props = null;

		InputStream is =
			(InputStream) debug.getClass().getResourceAsStream("/"+propFile);
		if (is != null)
		{
			Properties defaultProps = new Properties();

			// Log current defaults (set System properties to overide these)
			defaultProps.put(TRACE,
				System.getProperty(TRACE, "false"));
			defaultProps.put(TRACE_DLG,
				System.getProperty(TRACE_DLG, "false"));
			defaultProps.put(ASSERT,
				System.getProperty(ASSERT, "false"));
			defaultProps.put(ASSERT_DLG,
				System.getProperty(ASSERT_DLG, "false"));
			defaultProps.put(STACK_TRACE,
				System.getProperty(STACK_TRACE, "false"));
			defaultProps.put(THREAD_TRACE,
				System.getProperty(THREAD_TRACE, "false"));
			defaultProps.put(GUI,
				System.getProperty(GUI, "false"));

			try
			{
				props = new Properties(defaultProps);
				props.load((InputStream)
					new BufferedInputStream(is));
		  	}
		  	catch (IOException ex)
		  	{
		  		// A partly read file is discarded, so a read error acts like no file at all.
		  		props = null;
		  	 	System.out.println("Debug.loadProperties: ex= " + ex);
		  	}
		  	finally
		  	{
		  		try
		  		{
		  			is.close();
		  		}
		  		catch (IOException ex)
		  		{
		  		}
		  	}
		}
		return(props);
	}


	/**
	  	Writes a debug trace message to debug stream if the current
	  	operating status tag for the Debug class has been turned on.

		@param msg Debug message to trace.
	 */
	public static void trace(String msg)
   {
	  	// When a context is open, the message is buffered and written only when that context is
	  	// exited. Otherwise it goes straight to System.out.
	  	if (Debug.trace)
	  	{
			boolean flag = false;
			synchronized (lock)
			{
				if (!traceContext.empty())
				{
					flag = true;
					((Vector) traceContext.peek()).addElement(
						getTraceHeader() + msg);
				}
			}
			// The lock is released between the check and the write, so another thread may open a
			// context in between. The message is then written directly instead of being buffered.
			if (!flag)
			{
				synchronized (lock)
				{
					// not in a trace context, so output.

					debugStream.print
						(getTraceHeader() + msg + lineSeparator);
					debugStream.flush();
				}
			}
		}
	}

	/**
	  	Writes a debug trace message to debug stream if
	  	operating status tag for the Debug class has been turned on.
		Outside a trace context the message is written as is, without
		trace header or line separator.

		@param msg Debug message to trace.
	 */
	private static void print(String msg)
   {
	  	if (Debug.trace)
	  	{
			boolean tc = false;
			synchronized (lock)
			{
				if (!traceContext.empty())
				{
					tc = true;
					((Vector) traceContext.peek()).addElement(
						getTraceHeader() + msg);
				}
			}
			if (!tc)
			{
				synchronized (lock)
				{
					// not in a trace context, so output.
					debugStream.print(msg);
					debugStream.flush();
				}
			}
		}
	}

	/**
	  	Writes a debug trace message to debug stream if the trace
	  	operating status tag for the Debug class has been turned on.
	  	If the dialog tag (traceDlg) has been enabled as well, then we
	  	will pop up a dialog and not continue until the user dismisses it.

		@param comp Component Parent of dialog.
		@param msg  Debug dialog message to display.
	 */
	public static void traceDlg(Component comp, String msg)
   {
	  	trace(msg);

	  	// The dialog depends only on traceDlg, not on trace. It blocks the calling thread until it
	  	// is dismissed.
	  	if (Debug.traceDlg)
	  	{
			JButton btn = new JButton(); // giv'me access to toolkit!
	    	btn.getToolkit().beep(); // at least we'll catch their attention

	  		// Show dialog..
	  		JOptionPane.showMessageDialog(
	  			comp,
	  			getTraceHeader() + msg,
	  			"Debug.traceDlg",
	  			JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	  	Writes a debug trace message to debug stream if the trace
	  	operating status tag for the Debug class has been turned on.
	  	If the dialog tag (traceDlg) has been enabled as well, then we
	  	will pop up a dialog and not continue until the user dismisses it.

		@param msg Debug dialog message to display.
	 */
	public static void traceDlg(String msg)
   {
	  	traceDlg(null, msg);
	}

	/**
	  	Writes an object tag to debug stream when/if
	  	operating status tag for the Debug class has been turned on.

		@param o Object whose outer-level toString() value should be dumped to Debug stream.
	 */
	public static void dump(Object o)
   {
	  	// A null object is written as "null" instead of throwing.
	  	String tmpStr = "null";

	  	if (Debug.trace)
	  	{
			if (o != null) tmpStr = o.toString();

			boolean tc = false;
			synchronized (lock)
			{
				if (!traceContext.empty())
				{
					tc = true;
					((Vector) traceContext.peek()).addElement(
						getTraceHeader() + tmpStr);
				}
			}
			if (!tc)
			{
				synchronized (lock)
				{
					// not in a trace context, so output.

					debugStream.print(
						getTraceHeader() + tmpStr + lineSeparator);
					debugStream.flush();
				}
			}
	  	}
	}

	/**
		Writes out a stack trace to the Debug stream when/if
		operating status tag for the Debug class has been turned on.
		Additionally, the Debug stack trace flag ("com.novell.gw.util.Debug.stackTrace")
		should be enabled.

		@param x  Exception that caused us to want to dump Java stack.
		@param msg Description message about the stack trace.
	 */
	public static void traceException(Throwable x, String msg)
   {
	  	// Returns early only when both flags are off. With stackTrace on and trace off, the stack
	  	// is still printed, without header or footer.
	  	if (!Debug.trace && !Debug.stackTrace)
	  	{
	  		// minimize worker bee time..
	  		return;
	  	}

	  	if (x == null) return;

		// The innermost open context is written before the exception block, so the block itself is
		// not buffered. A fresh empty context is opened afterwards. Outer contexts stay buffered.
		boolean tc = exitContext();

		synchronized (lock)
		{
		  	if (Debug.trace)
		  	{
				debugStream.print(EXCEPTION_HEADER + lineSeparator);
				debugStream.flush();
			}

		  	if (Debug.stackTrace)
		  	{
				if (msg != null)
				{
					debugStream.print( "[message: " + msg + "]" + lineSeparator);
					debugStream.flush();
				}
		  		// No explicit flush is needed, because printStackTrace uses println and the writer
		  		// autoflushes on println.
		  		x.printStackTrace(debugStream);
  			}
		  	else if (Debug.trace)
		  	{
		  		// Just give thread name and exception along with the message
				debugStream.print(
					getThreadTrace() + " " + x + lineSeparator);
				debugStream.flush();

				if (msg != null)
				{
					debugStream.print( "[message: " + msg + "]" + lineSeparator);
					debugStream.flush();
				}
			}

		  	if (Debug.trace)
		  	{
				debugStream.print(EXCEPTION_FOOTER + lineSeparator);
				debugStream.flush();
			}
		}
		if (tc) enterContext();
	}

	private static void traceProperties(String msg, Properties props)
   {
	  	if (Debug.trace)
	  	{
			if (msg != null) trace(msg);

			dump(props);
			trace("");
		}
	}

	/**
		Writes out a stack trace to the Debug stream when/if
		operating status tag for the Debug class has been turned on.
		Additionally, the Debug stack trace flag ("com.novell.gw.util.Debug.stackTrace")
		should be enabled.

		@param x  Exception that caused use to want to dump Java stack.
	 */
	public static void traceException(Throwable x)
   {
	  	Debug.traceException(x, null);
	}

	/**
	  	Assert a condition is true.  If the assert condition is false
	  	and the "com.novell.gw.util.Debug.assert" flag is turned on, an exception
	  	will be thrown.  If "com.novell.gw.util.Debug.assert.dialog" is enabled,
	  	a dialog will pop up as well.

		@param cond boolean condition to evaluate.
		@param msg  String message to attach to the assertion exception/dialog.
	 */
	public static void assrt(boolean cond, String msg)
   {
	  	Debug.assrt(null, cond, msg);
	}

	public static void assrt(Component comp, boolean cond, String msg)
   {
	  	// The message is traced and the dialog shown before the throw. The dialog therefore
	  	// appears even when assertions are off.
	  	if (cond) return; // assertion holds..


	  	Debug.trace("Debug.assrt: " + msg);


	  	if (Debug.assrtDlg)
	  	{
			JButton btn = new JButton(); // giv'me access to toolkit!
		    btn.getToolkit().beep(); // at least we'll catch their attention

	  		// Show dialog..
	  		JOptionPane.showMessageDialog(
	  			comp,
	  			msg,
	  			"Assert Failed",
	  			JOptionPane.ERROR_MESSAGE);
		}
		if (Debug.assrtTag)
		{
			throw new AssertionFailureException(msg);
		}
	}

	public static void assrtPrecondition(boolean cond, String msg) {
	  	// With assertions off, a failed condition is only traced, and only when trace is on.
	  	if (Debug.assrtTag) {
	  		if (!cond) throw new PreconditionFailureException(msg);
	  	}
	  	else if (! cond)
			Debug.trace(msg);
	}

	public static void assrtPostcondition(boolean cond, String msg) {
		if (Debug.assrtTag) {
			if (!cond) throw new PostconditionFailureException(msg);
		}
		else if (! cond)
			Debug.trace(msg);
	}

	/**
		Previous contexts in debug stream are marked off
		and a new context is created.
	 */
	private static void enterContext(String context)
   {
  		// Contexts are pushed only while trace is on. With trace off, exitContext returns false
  		// and pops nothing.
  		if (!Debug.trace) return;

		Vector v = new Vector();
		synchronized (lock)
		{
			// The vector is pushed under the lock and then filled outside it.
			traceContext.push(v);
		}
		if (context != null)
		{
			v.addElement(
				getTraceHeader() + context);
		}
	}

	private static void enterContext()
   {
  		Debug.enterContext(null);
	}

	/**
		Exits the last context and formats it into the debug stream.
	 */
	private static boolean exitContext(String context)
   {
  		if (!Debug.trace) return(false);

		Vector v = null;

		boolean flag = false;
		synchronized (lock)
		{
			if (!traceContext.empty())
			{
				flag = true;
				v = (Vector) traceContext.pop();
			}
		}
		// The popped context is written as its own separated block and is not merged into the
		// enclosing context.
		if (v != null)
			Debug.trace(v);

		return(flag);
	}

	private static boolean exitContext()
   {
  		return(Debug.exitContext(null));
	}

	/**
		Exits every open trace context.
	 */
	private static void exitAllContext()
   {
  		// Writes one block per open context, innermost first, until the stack is empty.
  		while (exitContext())
			;
	}

	/**
	  	Following String is added to each set of function traces.
	 */
	private static String getTraceHeader()
	{
		StringBuffer header = new StringBuffer(TRACE_PREFIX);
		int indentLevel =
			getIndentLevel(Thread.currentThread().getName());

		for (int i = 0; i < indentLevel; i++)
			header.append(INDENT);

		// For example, a thread named main adds "<main> " after the empty prefix.
		if (traceThreads)
			header.append("<" + getThreadTrace() + "> ");

		return(header.toString());
	}

	/**
	  	Returns abbreviated thread identification tag for Debug trace output.
	 */
	private static String getThreadTrace()
	{
		return(Thread.currentThread().getName());
	}

	/**
		Used as a lexical break to enterContext/exitContext helper routines.
	 */
	public static void separator()
   {
		Debug.trace(SEPARATOR);
	}

	/**
	  	Helper method that calculates the appropriate indenting level for
	  	thread-specific Debug tracing.  The level is currently always 0.
	 */
	private static int getIndentLevel(String threadName)
	{
		int indentLevel = 0;
		if (Debug.trace)
		{
		}
		return(indentLevel);
	}

	/**
	  	Does all of the work for dumping output to debug stream.

		@param funcStrs Vector<String> containing messages to put in trace format.
	 */
	private static void trace(Vector funcStrs)
   {
		// The lock is held for the whole block, so lines from other threads cannot land inside it.
		synchronized (lock)
		{
			// Show the trace..
			debugStream.print(SEPARATOR + lineSeparator);

	  		for (Enumeration e = funcStrs.elements();
					e.hasMoreElements(); )
	  		{
	  			debugStream.print((String) e.nextElement() + lineSeparator);
	  		}
	  		debugStream.print(SEPARATOR + lineSeparator);
	  		debugStream.flush();
	  	}
	}

	/**
		Returns Debug options flags in stringified format.
	 */
	public static String dumpString()
   {
   		// traceThreads and gui are not part of this string.
   		return ("gw.util.Debug" + "\n timestamp = " + timestamp +
	   		"\n trace     = " + Debug.trace +
	   		"\n traceDlg  = " + Debug.traceDlg +
	   		"\n assrtTag  = " + Debug.assrtTag +
	   		"\n assrtDlg  = " + Debug.assrtDlg +
	   		"\n stackTrace= " + Debug.stackTrace);
	}

}
