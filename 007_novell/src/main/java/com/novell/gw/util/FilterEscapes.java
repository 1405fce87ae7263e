/*
 * Converts the characters asterisk, parentheses and backslash to and from their
 * backslash-plus-hex-code escapes, one StringUtil.replace pass per character.
 */
package com.novell.gw.util;

/**
 * Expands and encodes escaped filter characters.
 *
 * 
 */
public class FilterEscapes
{
  public static final String asteriskEsc	= "\\2a";
  public static final String leftParenEsc	= "\\28";
  public static final String rghtParenEsc	= "\\29";
  public static final String backslashEsc	= "\\5c";

  public static final String asterisk	= "*";
  public static final String leftParen	= "(";
  public static final String rghtParen	= ")";
  public static final String backslash	= "\\";

  /**
   * Backslash is expanded last so an escaped escape stays literal: "\5c2a" becomes "\2a", not "*".
   */
  public static String expandEscapes(String string)
  {
    String data = string;

    // replace asterisk
    data = StringUtil.replace(data,asteriskEsc,asterisk);

    // replace left paren
    data = StringUtil.replace(data,leftParenEsc,leftParen);

    // replace right paren
    data = StringUtil.replace(data,rghtParenEsc,rghtParen);

    // replace backslash
    data = StringUtil.replace(data,backslashEsc,backslash);

    return(data);
  }

  /**
   * Only parentheses are encoded; asterisks and backslashes pass through, so "a(b*)" becomes
   * "a\28b*\29".
   */
  public static String encodeEscapes(String string)
  {
    String data = string;

    // left paren
    data = StringUtil.replace(data,leftParen,leftParenEsc);

    // right paren
    data = StringUtil.replace(data,rghtParen,rghtParenEsc);

    return(data);
  }
}
