package com.novell.gw.util;

/**
 * an interface for generic matching of objects against search values.
 */
public interface Matchable {

  /**
   * Operator codes for comparisonOperator in matches(int, Object); each must stay distinct.
   */
  public static final int EQUALS = 0;
  public static final int GREATER_OR_EQUAL = 2;
  public static final int LESS_OR_EQUAL = 3;
  public static final int EXISTS = 4;
  public static final int SUBSTRING = 5;

  public boolean matches (String initialSearchValue);

  /**
   * @param comparisonOperator one of the comparison constants, e.g. <code>EQUALS</code>
   */
  public boolean matches (int comparisonOperator, Object rhs); 
}
