package com.novell.gw.util;

/**
 * Utility methods for sanity checking.  
 *
 */
public class Assert
{
  /**
   * A general assertion method.
   * 
   * @param expr the expression to be evaluated
   *
   * Note:  assert is a reserved keyword in JDK 1.4.
   */
  public static void assert_(boolean expr)
  {
    // Fails when expr is false; fail() ends the JVM with status 1, so the caller never gets a
    // return or an exception.
    if (expr)
     return;
	
    // assert failed
    fail();
  }
	
  public static void assert__2(long expr)
  { 
    if (0 == expr)
      fail();
  }
	
  public static void assert__3(double expr)
  { 
    // 0.0 and -0.0 both fail, while NaN passes.
    if (0 == expr)
      fail();
  }
	
  public static void assert__4(Object expr)
  { 
    if (null == expr)
      fail();
  }
	
  private static void fail()
  {
    // print a message
    System.err.println("assertion failed:");
	
    // get a stack trace
    Throwable t = new Throwable();
    t.printStackTrace();

    // terminate the process
    System.exit(1);
  }
}
