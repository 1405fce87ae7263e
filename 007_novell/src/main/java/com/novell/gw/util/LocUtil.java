package com.novell.gw.util;

/** Helpers for formatting localized phrases.
  */
public class LocUtil {
  /** Applies the passed parameter to the formatted
    * string.
    *
    * @see getPhrase(String, Object[])
    */
  static public String getPhrase(String phrase, Object value) {
    // Wraps the single value so both overloads share one formatting path.
    Object[] valArray = new Object[1];
    valArray[0] = value;

    return getPhrase(phrase, valArray);
  }

  /** Gets a phrase that is formatted with the parameters
    * passed in. Each <code>%</code> in the phrase is replaced,
    * in order, by the next value.
    *
    * @param phrase The raw phrase needing formatting.
    * @param values An array of parameters or values needing
    * substitution into the formatted text.
    * @return The formatted phrase, or null if phrase is null.
    */
  static public String getPhrase(String phrase, Object[] values) {
    String result = null;

    if (phrase != null) {
      result = "";
      int startPosition = 0;
      int phraseLength = phrase.length();
      Character paramMarker = '%';

      int pos = 0;
      // Stops when the values or the '%' markers run out. Extra values are ignored and extra '%'
      // stay literal. "% of %" with {3, 10} gives "3 of 10".
      for (int i=0; i<values.length; i++) {
        // Look for parameter in the phrase
        pos = phrase.indexOf(paramMarker, startPosition);
        if (pos == -1) {
          break;
        }
        // A null value is appended as the text "null" by string concatenation.
        result += phrase.substring(startPosition, pos) + values[i];
        startPosition = pos + 1;
        
        // Stops once the last marker was the final character. The text appended after the loop is
        // then "".
        if (startPosition >=phraseLength)
          break;
      }
      // append the text after the last replaced parameter
      result += phrase.substring(startPosition);
    }

    return result;
  }
}
