package com.novell.gw.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/** 
 * Defines a debug interface that is enabled via a static flag.
 *
 * 
 */
public class Debug
{
  // Keys
  public static final String TRACE = "com.novell.gw.util.Debug.trace";
  public static final String TRACE_DLG = "com.novell.gw.util.Debug.trace.dialog";
  public static final String ASSERT = "com.novell.gw.util.Debug.assert";
  public static final String ASSERT_DLG = "com.novell.gw.util.Debug.assert.dialog";
  public static final String STACK_TRACE = "com.novell.gw.util.Debug.stackTrace";
  public static final String THREAD_TRACE = "com.novell.gw.util.Debug.trace.thread";
  public static final String GUI = "com.novell.gw.util.Debug.gui";

  // Default settings
  public static boolean trace = false;
  public static boolean traceDlg = false;
  public static boolean assert_ = false;
  /** The same setting as assert_, under the name the newer admin code reads. */
  public static boolean assrtTag = false;
  public static boolean assertDlg = false;
  public static boolean stackTrace = false;
  public static boolean traceThreads = false;
  public static boolean gui = false;

  // Tracing and assertion messages are routed here.
  public static PrintWriter debugStream = new PrintWriter(System.out, true);
  public static String			lineSeparator = System.getProperty("line.separator");

  // tracing variables
  protected static Object		lock = new Object();
  private static Hashtable		threadContext = new Hashtable();
  /**
   * One stack is shared by all threads, so a context entered on one thread also captures messages
   * traced on others. Guarded by lock.
   */
  private static Stack			traceContext = new Stack();

  /**
   * The basetrace prefix.
   */
  private static final String	TRACE_PREFIX = "";
  private static final String	INDENT = "   ";
  private static final String	EXCEPTION_HEADER = "============== Exception (begin) ===========================";
  private static final String	EXCEPTION_FOOTER = "============== Exception (end) =============================";
  private static final String	SEPARATOR = "============================================================";

  /**
   * Runs once when the class loads; if debug.properties is not at the classpath root, every flag
   * keeps its default false.
   */
  static
  {
    // load default properties
    loadProperties("debug.properties");
  }

  /**
   * Sets the debug PrintWriter used. 
   */
  public static void setOutput(PrintWriter output)
  {
    debugStream = output;
  }

  /**
   * Restores the Debug output to its default target (System.out).
   */
  public static void restoreOutput()
  {
    debugStream = new PrintWriter(System.out, true);
  }

  /**
   * Displays the string in the console window.
   * 
   * @param string the string to print
   */
  public static void trace(String string)
  {
    // if trace isn't enabled then don't bother
    if (!Debug.trace)
      return;

    // if there's a trace context then use it
    boolean handled = false;
    // The context check and the direct print take the lock separately, so a context entered by
    // another thread in between does not capture this message.
    synchronized (lock)
    {
      if (!traceContext.empty())
      {
	handled = true;
	Vector context = (Vector)traceContext.peek();
	context.addElement(getTraceHeader() + string);
      }
    }

    // process message
    if (!handled)
    {
      synchronized(lock)
      {
        debugStream.print(getTraceHeader() + string + lineSeparator);
        debugStream.flush();
      }
    }
  }

  /**
   * Displays the string in the console window.
   * @param string the string to print
   */
  public static void print(String string)
  {
    // if trace isn't enabled then don't bother
    if (!Debug.trace)
      return;

    // if there's a trace context then use it
    boolean handled = false;
    synchronized (lock)
    {
      if (!traceContext.empty())
      {
	handled = true;
	Vector context = (Vector)traceContext.peek();
	context.addElement(getTraceHeader() + string);
      }
    }

    // process message
    if (!handled)
    {
      synchronized(lock)
      {
        // Printed raw, with no header or line separator, unlike a message captured in a context,
        // which gets a header and its own line.
        debugStream.print(string);
        debugStream.flush();
      }
    }
  }

  /**
   * Display the string in the console window and a popup
   * dialog.
   * 
   * @param string The string to display.
   */
  public static void traceDlg(String string)
  {
    // the message is routed regardless of the trace dialog setting
    trace(string);

    // but display the message as a dialog as well (if enabled)
    if (Debug.traceDlg)
    {
      // The dialog appears even when trace is off, as long as traceDlg is set; it is modal, so the
      // calling thread waits until it is closed.
      JButton b = new JButton();
      b.getToolkit().beep();
      JOptionPane.showMessageDialog(null,getTraceHeader() + string,"Debug.traceDlg",JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Displays the text representation of an object in the console window.
   * 
   * @param object The object to display.
   */
  public static void dump(Object object)
  {
    // if trace isn't enabled don't bother
    if (!Debug.trace)
      return;

    boolean handled = false;
    String string = (object == null) ? "null" : object.toString();

    // if there's a trace context then use it
    synchronized (lock)
    {
      if (!traceContext.empty())
      {
	handled = true;
	Vector context = (Vector)traceContext.peek();
	context.addElement(getTraceHeader() + string);
      }
    }

    // process message
    if (!handled)
    {
      synchronized(lock)
      {
        debugStream.print(getTraceHeader() + string + lineSeparator);
        debugStream.flush();
      }
    }
  }

  /**
   * Displays the string in the console window.
   * @param ex The exception to stack trace.
   */
  public static void traceException(Throwable ex, String message)
  {
    // if trace and stackTrace isn't enabled then don't bother
    if (!Debug.trace && !Debug.stackTrace)
      return;

    if (ex == null)
      return;

    // Flushes the current context first so its pending messages print before the exception; a
    // fresh empty context is entered afterwards to keep the nesting depth. This has effect only
    // while trace is on.
    boolean exitContext = exitContext();

    synchronized(lock)
    {
      // if tracing is enabled then surround exception with message
      if (Debug.trace)
      {
        debugStream.print(EXCEPTION_HEADER + lineSeparator);
        debugStream.flush();
      }

      // if stack traces are enabled then display
      if (Debug.stackTrace)
      {
	// display message
	if (message != null)
	{
          // With stack traces on, the message comes before the stack trace; with only trace on, it
          // follows the exception line.
          debugStream.print("[message: " + message + "]" + lineSeparator);
          debugStream.flush();
	}
        ex.printStackTrace(debugStream);
      }
      else if (Debug.trace)
      {
        // With only trace on, a single line shows the thread name and ex's toString, not the
        // stack.
        debugStream.print(getThreadTrace() + " " + ex + lineSeparator);
        debugStream.flush();

	// if tracing display message
	if (message != null)
	{
          debugStream.print("[message: " + message + "]" + lineSeparator);
          debugStream.flush();
	}
      }

      if (Debug.trace)
      {
        debugStream.print(EXCEPTION_FOOTER + lineSeparator);
        debugStream.flush();
      }
    }

    // if a context was exited then open a new one
    if (exitContext)
    {
      enterContext();
    }
  }

  /**
   * Displays the properties in the console window.
   * @param message The message to display before the properties.
   */
  public static void traceProperties(String message, Properties properties)
  {
    // if trace isn't enabled then don't bother
    if (!Debug.trace)
      return;

    if (message != null)
    {
      trace(message);
    }

    // dump prints the Properties through its toString; the empty trace adds a blank line.
    dump(properties);
    trace("");
  }

  /**
   * Displays the string in the console window.
   * 
   * @param ex The exception to stack trace.
   */
  public static void traceException(Throwable ex)
  {
    traceException(ex,null);
  }

  /**
   * Evalues conditional.
   * 
   * @param condition The boolean condition to evaluate.
   * @param message The message to display is condition evaluates to false.
   */
  public static void assert_(boolean condition, String message)
  {
    // do nothing if the condition holds
    if (condition)
      return;

    // Traced only while trace is on; the dialog shows before the throw, so it is still seen when
    // assertions throw.
    trace("Assert failure: " + message);

    // display the message as a dialog as well (if enabled)
    if (Debug.assertDlg)
    {
      JButton b = new JButton();
      b.getToolkit().beep();
      JOptionPane.showMessageDialog(null,message,"Assert Failed",JOptionPane.ERROR_MESSAGE);
    }

    // throw an exception (if enabled)
    if (Debug.assert_)
    {
      throw new AssertionFailureException(message);
    }
  }

  /** Same as assert_, assertPrecondition and assertPostcondition, under the names the newer admin code calls. */
  public static void assrt(boolean condition, String message) { assert_(condition, message); }
  public static void assrtPrecondition(boolean condition, String message) { assertPrecondition(condition, message); }
  public static void assrtPostcondition(boolean condition, String message) { assertPostcondition(condition, message); }

  /**
   * Assert a condition before a method is executed.
   * 
   * @param condition - the condition to assert must be true.
   * @param message - message to be provided regarding the assertion.
   */
  public static void assertPrecondition(boolean condition, String message)
  {
    // throw and exception if enabled
    if (Debug.assert_)
    {
      // With assertions off, a failure is only traced, and is silent unless trace is on.
      if (!condition)
      {
	throw new PreconditionFailureException(message);
      }
    }
    // optionally write message
    else if (!condition)
    {
      trace(message);
    }
  }

  /**
   * Assert a condition after a method is executed.
   * 
   * @param condition - the condition to assert must be true.
   * @param message - message to be provided regarding the assertion.
   */
  public static void assertPostcondition(boolean condition, String message)
  {
    // throw and exception if enabled
    if (Debug.assert_)
    {
      if (!condition)
      {
	throw new PostconditionFailureException(message);
      }
    }
    // optionally write message
    else if (!condition)
    {
      trace(message);
    }
  }


  // Sets debug properties based on the property list provided.
  public static void setProperties(Properties properties)
  {
    // Keys absent from this list leave their flag unchanged. Boolean.valueOf treats anything but
    // "true", in any case, as false.
    if (properties.containsKey(TRACE))
    {
      Debug.trace = Boolean.valueOf(properties.getProperty(TRACE)).booleanValue();
    }
    if (properties.containsKey(TRACE_DLG))
    {
      Debug.traceDlg = Boolean.valueOf(properties.getProperty(TRACE_DLG)).booleanValue();
    }
    if (properties.containsKey(ASSERT))
    {
      Debug.assrtTag = Debug.assert_ = Boolean.valueOf(properties.getProperty(ASSERT)).booleanValue();
    }
    // The engine's key: "trace=true" turns tracing on
    if (properties.containsKey("trace"))
    {
      Debug.trace = Boolean.valueOf(properties.getProperty("trace")).booleanValue();
    }
    if (properties.containsKey(ASSERT_DLG))
    {
      Debug.assertDlg = Boolean.valueOf(properties.getProperty(ASSERT_DLG)).booleanValue();
    }
    if (properties.containsKey(STACK_TRACE))
    {
      Debug.stackTrace = Boolean.valueOf(properties.getProperty(STACK_TRACE)).booleanValue();
    }
    if (properties.containsKey(THREAD_TRACE))
    {
      Debug.traceThreads = Boolean.valueOf(properties.getProperty(THREAD_TRACE)).booleanValue();
    }
    if (properties.containsKey(GUI))
    {
      Debug.gui = Boolean.valueOf(properties.getProperty(GUI)).booleanValue();
    }
  }

  /**
   * Returns the default debug properties (possibly from the command line).
   * 
   * Each value is taken from the matching system property, defaulting to "false".
   */
  public static Properties getDefaultProperties()
  {
    // THREAD_TRACE and GUI have no system-property default here.
    Properties properties = new Properties();

    // build properties
    properties.put(TRACE,System.getProperty(TRACE,"false"));
    properties.put(TRACE_DLG,System.getProperty(TRACE_DLG,"false"));
    properties.put(ASSERT,System.getProperty(ASSERT,"false"));
    properties.put(ASSERT_DLG,System.getProperty(ASSERT_DLG,"false"));
    properties.put(STACK_TRACE,System.getProperty(STACK_TRACE,"false"));

    return(properties);
  }

  /**
   * Loads debug properties from the named resource file.
   * 
   * @param resName The name of the resource file.
   */
  public static void loadProperties(String resName)
  {
    /** Open properties file */
    Class	thisClass = (new Debug()).getClass();

    InputStream stream = thisClass.getResourceAsStream("/"+resName);
    if (stream == null)
    {
      return;
    }

    // load properties
    try
    {
      // setProperties uses containsKey, which sees only keys read from the file and not this
      // default list, so system properties alone never change a flag.
      Properties properties = new Properties(getDefaultProperties());
      // If loading throws, setProperties is skipped and every flag keeps its current value.
      properties.load(new BufferedInputStream(stream));

      // set properties currently being used
      setProperties(properties);
    }
    catch(IOException e)
    {
    }
    finally
    {
      try
      {
        stream.close();
      }
      catch(IOException e)
      {
      }
    }
  }

  /**
   * Adds a context for messages to be stored.
   * The messages are printed when exitContext is called.
   * If a context has already been entered the message will be nested within
   * the existing context.
   */
  public static void enterContext(String header)
  {
    // ensure tracing is enabled
    if (!trace)
      return;

    // Contexts are pushed only while trace is on; turning trace off between enter and exit leaves
    // the context on the stack.
    Vector context = new Vector();
    synchronized(lock)
    {
      traceContext.push(context);
    }

    // add initial message
    if (header != null)
    {
      // The header is added after the push and outside the lock; Vector's own synchronization
      // covers the append.
      context.addElement(getTraceHeader() + header);
    }
  }

  // Calls enterContext with no message.
  public static void enterContext()
  {
    enterContext(null);
  }

  /**
   * Prints any trace messages that have been received since
   * the most recent enterContext call.
   */
  public static boolean exitContext(String header)
  {
    // ensure tracing is enabled
    if (!Debug.trace)
      return(false);

    boolean validContext = false;
    Vector	context = null;

    synchronized(lock)
    {
      if (!traceContext.empty())
      {
        validContext = true;
        // Popped contents print straight to debugStream, not into the enclosing context, so an
        // inner context appears before the outer one's earlier messages.
        context = (Vector)traceContext.pop();
      }
    }	

    // context is a Vector, so this calls the private overload, which prints the whole block
    // between separator lines.
    if (context != null)	
      trace(context);

    return(validContext);
  }

  // Exits the most recent trace context.
  public static boolean exitContext()
  {
    return(exitContext(null));
  }

  /**
   * Dumps the contents of the trace context.  
   */
  public static void exitAllContext()
  {
    while(exitContext());
  }

  // Returns the trace header based on the current indenting.
  private static String getTraceHeader()
  {
    // The indent level is always 0, so the header is only the empty prefix, plus the thread name
    // when traceThreads is set.
    StringBuffer buffer = new StringBuffer(TRACE_PREFIX);       

    // indent leader based on indent level
    for(int i=0, n=getIndentLevel(Thread.currentThread().getName()); i < n; i++)
    {
      buffer.append(INDENT);
    }

    // include thread name if so configured
    if (traceThreads)
      buffer.append("<" + getThreadTrace() + "> ");

    return(buffer.toString());
  }

  /**
   * Returns String for thread tracing to provide output thread information.
   * @return String
   */
  private static String getThreadTrace()
  {
    Thread currentThread = Thread.currentThread();
    return(currentThread.getName());
  }

  /**
   * Returns the state of the Debug class
   * 
   * @return String copy of the Debug object in string format.
   */
  public static String dumpString()
  {
    // Lists only the trace, dialog, assert and stack-trace flags; traceThreads and gui are left
    // out.
    return(new StringBuffer("gw.util.Debug\n trace     = ").
      append(trace).
      append("\n traceDlg  = ").
      append(traceDlg).
      append("\n assert    = ").
      append(assert_).
      append("\n assertDlg = ").
      append(assertDlg).
      append("\n stackTrace= ").
      append(stackTrace).toString());
  }

  /**
   * Traces a separator line.
   */
  public static void separator()
  {
    trace(SEPARATOR);
  }

  /**
   * Adds one to the indent level for the current thread.
   * This method should be called whenever a new method
   * is being called to trace what methods are calling into 
   * other methods.
   */
  private static void incrementIndentLevel(String threadName)
  {
    // only 'indent' when tracing is enabled
    if (!trace)
      return;
	
    int currentIndent;

    if (threadContext.containsKey(threadName))
      currentIndent = ((Integer)threadContext.get(threadName)).intValue();
    else
      currentIndent = 0;

    currentIndent++;

    threadContext.put(threadName,new Integer(currentIndent));
  }

  /**
   * Subtracts one to the indent level for the current thread.
   * This method should be called whenever a new method
   * is about to exit to trace what methods are calling into 
   * other methods.
   */
  private static void decrementIndentLevel(String threadName)
  {
    // only 'indent' when tracing is enabled
    if (!trace)
      return;

    int currentIndent;

    if (threadContext.containsKey(threadName))
    {
      currentIndent = ((Integer)threadContext.get(threadName)).intValue();
    }
    else
    {
      currentIndent = 1;
    }

    currentIndent--;

    // when the indent level reaches zero remove from hashtable so the hashtable
    // doesn't accumulate entries for threads that have ended.
    if (currentIndent == 0)
    {
      threadContext.remove(threadName);
    }
    else
    {
      threadContext.put(threadName,new Integer(currentIndent));
    }
  }

  /**
   * Gets the indent level for the current thread.
   */
  private static int getIndentLevel(String threadName)
  {
    // indenting is disabled; the level is always zero
    if (!trace)
      return(0);

    return(0);
  }

  // prints the strings in the vector to the console
  private static void trace(Vector context)
  {
    // All lines of a context print under one lock, so messages from other threads cannot
    // interleave with the block.
    synchronized(lock)
    {
      debugStream.print(SEPARATOR + lineSeparator);

      for(Enumeration e=context.elements(); e.hasMoreElements(); )
      {
        debugStream.print((String)e.nextElement() + lineSeparator);
      }
		
      debugStream.print(SEPARATOR + lineSeparator);
      debugStream.flush();
    }
  }
}
