/*
 * Turns the program's argument array into settings held in a ConfigurationOptions object. parse
 * pops each argument from the front of a list and sends those starting with '/' or '-' to
 * parseSwitch, which splits name from value and stores the value through the matching setter. The
 * getters read that same options object, so they show parsed values only after parse has run; a
 * repeated switch overwrites the earlier one.
 */
package com.novell.gw.admin.gwcheck;

import java.util.ArrayList;
import java.util.List;

/**
 * CommandLineParser parses the command line options passed in
 *
 */
public class CommandLineParser
{
	private String[] argsArray;
	/**
	 * Work queue that parse fills from argsArray and then drains from index 0.
	 */
	private List args;
	private int argCount = 0;
    private ConfigurationOptions options = new ConfigurationOptions();

  	private String popNextArg() {
	    return (String)args.remove(0);
  	}

	/**
	 * Returns the position of the earliest character of ofThese in src. For example, "a=b-c" gives
	 * 1 (the '='). A null src gives -1.
	 */
	private int findOneOf(String src, String ofThese)
	{
	  int rc = -1;
	  if (src == null)
		 return rc;
	  for (int i = 0; i < ofThese.length(); i++)
	  {
		int at = src.indexOf(ofThese.charAt(i));
		if (at != -1 && (rc == -1 || at < rc))
		   rc = at;
	  }
  	  return rc;
	}

	/**
	 * Removes double quotes and, if any quote is present, stops at the first space outside quotes;
	 * for example, "a b" c gives a b. With no quote, the whole string is returned with its spaces.
	 */
	private String getTagValue(String arg)
	{
	   String rc = null;
	   // Does the value have double quotes round it?
	   if (arg.indexOf('\"') != -1) {
		  boolean bQuoteOn = false;
		  StringBuffer sbValue = new StringBuffer();
		  for (int i = 0; i < arg.length(); i++) {
			 if (arg.charAt(i) == '\"') // Reverse flag
				bQuoteOn = !bQuoteOn;
			 else {
				// If quote off, then exit at first space
				if ( (bQuoteOn == false) && (arg.charAt(i) == ' ') )
				   break;
				sbValue.append(String.valueOf(arg.charAt(i)));
			 }
		  }
		  rc = sbValue.toString();
       } else
		   rc = arg.toString();
	   return rc;
	}

	private void parseSwitch(String arg) throws Exception {
	  int place = -1;
	  String switchVal = null;
	  String switchNm = null;

	  // See if name=value has been passed, or no value specified
	  place = findOneOf(arg, "-=:");
	  // A separator at position 0, as in =x, leaves no name and throws. With no separator, the
	  // whole argument is the name and the value stays null.
	  if (place != -1) {
		 if (place > 0) {
			switchNm = arg.substring(0, place);
			switchVal = getTagValue(arg.substring(place + 1));
		 } else
			throw new GWCheckException("Bad switch");
	  } else
	     switchNm = arg.toString();
	  // Only the name is lowercased; the value keeps its case. For example, PA=C:\dir splits at
	  // '=' (index 2) before ':' (index 4), giving name pa and value C:\dir.
	  switchNm = switchNm.toLowerCase();

	  // Names are matched exactly after lowercasing, and a name that matches no branch is ignored
	  // without error.
	  if ( (switchNm.equals("lang")) || (switchNm.equals("l")))
      {
         // A missing or empty value keeps the language already set.
         if (switchVal != null && switchVal.length() != 0)
         {
            options.setLanguage(switchVal);
         }
     }
	  else if ((switchNm.equals("batch")) || (switchNm.equals("b")))
      {
		 options.setBatch();
	  } else if ((switchNm.equals("opt")) || (switchNm.equals("o")))
      {
         // setConfigFileName throws when the value is null or names no existing file, so -o with
         // no value stops parse with an exception.
         options.setConfigFileName(switchVal);
      } else if (switchNm.equals("pr"))
      {
         options.setPathToRemote(switchVal);
	  } else if (switchNm.equals("pa"))
      {
         options.setPathToArchive(switchVal);
      } else if (switchNm.equals("po"))
      {
         options.setPathToPo(switchVal);
      } else if (switchNm.equals("client"))
      {
      	 // This is invoked from a GroupWise client
		 options.setClientInvoke();
	  } else if (switchNm.equals("pd"))
	  {
         options.setPathToDomain(switchVal);
	  }
	}

	// Needs the command line args passed
	public CommandLineParser(String[] args)
	{
	  this.argsArray = args;
	  this.args = new ArrayList();
	}

	public void parse() throws Exception {
	  for (int i = 0; i < argsArray.length; i++)
		 args.add(argsArray[i]);
	  while (!args.isEmpty()) {
		String thisArg = popNextArg();
		// Arguments without a leading / or - are dropped; for the rest, the prefix is removed
		// before parsing.
		if (thisArg.startsWith("/") || thisArg.startsWith("-"))
		   this.parseSwitch(thisArg.substring(1));
	  }
	}
    public String getConfigFileName() { return options.getConfigFileName(); }
    public String getPathToPo() { return options.getPathToPo(); }
    public String getPathToRemote() { return options.getPathToRemote(); }
    public String getPathToDomain() { return options.getPathToDomain(); }
    public String getPathToArchive() { return options.getPathToArchive(); }
    public boolean getClientInvoke() { return options.getClientInvoke(); }
    public boolean getBatch() { return options.getBatch(); }
    public String getLanguage() { return options.getLanguage(); }
}
