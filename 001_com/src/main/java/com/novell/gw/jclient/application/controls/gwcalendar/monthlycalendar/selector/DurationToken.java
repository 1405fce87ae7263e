/*
 * Holds a string of digits together with two int positions, all set only by the constructor and
 * read back through getters.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

/**
 * Simple class representing a token used in time duration parsing.
 */
public class DurationToken
{
  private String digits;
  private int start;
  private int end;
  
  public DurationToken(String theDigits, int theStart, int theEnd)
  {
    // The values are stored as given, with no check for null, for non-digit characters or that
    // start does not exceed end.
    digits = theDigits;
    start = theStart;
    end = theEnd;
  }
  
  public String getDigits()
  {
    return digits;
  }
  
  public int getStart()
  {
    return start;
  }

  public int getEnd()
  {
    return end;
  }

}
