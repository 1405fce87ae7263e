/*
 * Wraps a ResourceBundle so callers can look up localized text in two ways: getString throws
 * MissingResourceException for an absent key, while getString2 returns a marker string and reports
 * the problem through Debug. The colon, format, integer and Swing helpers all go through
 * getString2. The colon helpers compare against COLON_STR, which is read from a separate bundle
 * while the class initializes. The format helpers hand the text to MessageFormat, and the Swing
 * factories build components from it with NConeFactory and Loc.
 */
package com.novell.gw.util;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
* Resource class
* This is a wrapper encapsulating the ResourceBundle and
* provide more efficient extended functionality.
*/
public class Resource {

	/**
	 * Declared before COLON_STR so it exists when COLON_STR is read; if this bundle is absent, the
	 * MissingResourceException aborts initialization of the whole class.
	 */
	private static final Resource colonRes = getBundle("com.novell.gw.util.EngineResource");
	public static final String COLON_STR = colonRes.getString2("colon");

	/**
	 * MissingResourceException is itself a RuntimeException and passes through unchanged. Any
	 * other Throwable, such as an Error, is traced when Debug.trace is on and replaced by a
	 * MissingResourceException naming baseName.
	 */
	public static Resource getBundle(String baseName) throws RuntimeException {

		try {
			return getBundle(baseName, Locale.getDefault());

		}
		catch(RuntimeException scc) {
			throw scc;
		}
		catch(Throwable t) {
			if (Debug.trace) {
				Debug.traceException(t);
			}
			throw new MissingResourceException("", "", baseName);
		}
	}

	/**
	 * Each call wraps the bundle in a new Resource; ResourceBundle.getBundle throws
	 * MissingResourceException when nothing matches baseName for the locale or its fallbacks.
	 */
	public static Resource getBundle(String baseName, Locale locale) throws RuntimeException {
		ResourceBundle bundle = null;

			bundle = ResourceBundle.getBundle(baseName, locale);
			return new Resource(bundle);

	}

	private Resource(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	/**
	* Gets the String object for the specified key.
	* @param  key  Key for desired string
   * @exception MissingResourceException  no object for the specified key
	*/
	public String getString(String key) throws RuntimeException{
		// Any RuntimeException, including the one built below and a ClassCastException for a
		// non-string value, reaches the caller unchanged through the first catch; only other
		// Throwables are converted.
		try {
			String ret = bundle.getString(key);
			if(ret == null) {
				String errString = "Key \"" + key + "\" not found";
	            throw new MissingResourceException(errString, "", key);
			}
			return ret;
		}
		catch(RuntimeException scc) {
			throw scc;
		}
		catch(Throwable t) {
			if (Debug.trace) {
				Debug.traceException(t);
			}
			throw new MissingResourceException("", "", key);
		}
	}

	public Enumeration getKeys()
	{
	   return bundle.getKeys();
	}

	/**
	 * A missing key does not throw here. Each failure returns its own marker: 1 for a null key, 2
	 * for a null value, 3 for an absent key. The cause is kept in ex so the block at the end
	 * traces it and raises a debug dialog. For an absent key "x" the result is "3-BAD STRING from
	 * Resource.getString2" and the dialog reads "No resource string for reference [x]" followed by
	 * that marker.
	 */
	public String getString2(String key)
	{
      Throwable ex = null;

      String retString = null;

      if(key == null)
      {
         ex = new Throwable();
         Debug.trace("Resource.getString2: NULL reference passed in.");
         retString = "1-BAD STRING from Resource.getString2";
      }
      else
      {
         try {
            //get the resource with the given <key>
            retString = bundle.getString(key);
            if(retString == null) {
               ex = new Throwable();
               Debug.trace("Resource.getString2: NULL returned from getProperty().");
               retString = "2-BAD STRING from Resource.getString2";
            }
         }
         catch (java.util.MissingResourceException mrex) {
            Debug.traceException(ex);
            ex = mrex;
            Debug.trace("Resource.getString2: mrex= " + mrex);
            retString = "3-BAD STRING from Resource.getString2";
         }
      }

      if(ex != null) {
         Debug.traceException(ex);
         String dlgMsg = "No resource string for reference [" + key + "]\n";
         dlgMsg += retString;
         Debug.traceDlg(dlgMsg);
      }

      return retString;
   }

	public String getStringWithColon(String key)
	{
		// Appends COLON_STR only when it is not already there, so with ":" both "Name" and "Name:"
		// give "Name:"; a marker string from getString2 gains the colon too.
		String retString = getString2(key);
		if(!retString.endsWith(COLON_STR)) {
			retString += COLON_STR;
		}
		return retString;
	}

	/**
	* Strips off the trailing colon if there is one.
	* The localized COLON_STR may be longer than one character.
	* @return string that does not end with COLON_STR
	*/
	public String getStringWithoutColon(String key)
	{
		String retString = getString2(key);
		if(retString.endsWith(COLON_STR)) {
			// Cuts by the full length of COLON_STR rather than one character; with " :" the text
			// "Name :" becomes "Name".
			retString = retString.substring(0, retString.length()-COLON_STR.length());
		}
		return retString;
	}

	/**
	 * Fills {0}, {1} and {2} of the looked-up pattern, so "Copied {0} to {1}" with "a" and "b"
	 * gives "Copied a to b". A null parameter is formatted as "null", and an apostrophe in the
	 * pattern starts a quoted section.
	 */
	public String putStringInFormat(String key, String prm1,
							String prm2, String prm3)
	{
		String base = getString2(key); //<key> is not the message!
		if(base == null)
		{
         (new Throwable()).printStackTrace();
         Debug.traceDlg("Resource.putStringInFormat: NULL base - using YYYYY");
			base = "YYYYY {0}";
		}

		Object[] args = new Object[3];
		args[0] = prm1;
		args[1] = prm2;
		args[2] = prm3;

		String formattedStr = MessageFormat.format(base, args);
		return formattedStr;
	}

   public String putStringInFormat(String key, Object[] args)
	{
		String base = getString2(key); //<key> is not the message!
		if(base == null) {
         (new Throwable()).printStackTrace();
         Debug.traceDlg("Resource.putStringInFormat: NULL base - using YYYYY");

			base = "YYYYY {0}";
		}

		String formattedStr = java.text.MessageFormat.format(base, args);
		return formattedStr;
	}

   public String putStringInFormat(String key,String prm)
   {
   	// Only {0} gets a value; a pattern that refers to {1} or {2} shows "null" there.
   	return putStringInFormat(key, prm, null, null);
   }

	/** Conveniance method.
	 * Get an integer out of the resource bundle using the specified key
	 * @param key key used to access resource
	 * @param def default integer to be returned if the resource could not be found
	 * @return integer value of the resource if found, default value otherwise
	 */
   public int getResourceInt( String key, int def)
   {
		String intStr = null;
   	// With no bundle, a null string goes to Misc.parseInt2 along with def; otherwise a missing key
   	// hands it getString2's marker text.
   	if(bundle != null) {
			intStr = getString2(key);
		}
      return Misc.parseInt2( intStr, def );
   }

   /**
    * The raw resource text goes to Loc.setText, while the form returned by Loc.removeHotChar is
    * what NConeFactory receives; the menu and check box factories below follow the same pattern.
    */
   public JRadioButton getRadioButton(String key)
   {
   	String btnName = getString2(key);
		JRadioButton rb = NConeFactory.novellJRadioButton(new JRadioButton(), Loc.removeHotChar(btnName), "");
		Loc.setText(rb, btnName);
		return rb;
	}

   public JCheckBox getCheckBox(String key)
   {
   	String btnName = getString2(key);
		JCheckBox cb = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(btnName), "");
		Loc.setText(cb, btnName);
		return cb;
	}

	public JLabel getLabel(String key)
	{
		// Unlike the other factories, only the text from Loc.removeHotChar is used, for both the
		// label and NConeFactory, and Loc.setText is not called.
		String labelStr = Loc.removeHotChar(getString2(key));
		return NConeFactory.novellJLabel(new JLabel(labelStr), labelStr, "");
	}

	/**
	 * Built with the raw text. A JTextField cmpt is also linked to the label through
	 * NConeFactory.makeRelation, and any non-null cmpt is passed to Loc.setText.
	 */
	public JLabel getLabel(String key, Component cmpt)
	{
		String labelStr = getString2(key);
		JLabel lbl = NConeFactory.novellJLabel(new JLabel(labelStr), Loc.removeHotChar(labelStr), "");
		if (cmpt != null) {
			if (cmpt instanceof JTextField) {
				NConeFactory.makeRelation(lbl, (JTextField)cmpt);
			}
			Loc.setText(lbl, cmpt, labelStr);
		}
		return lbl;
	}

   public JMenu getMenu(String key)
   {
   	String name = getString2(key);
		JMenu m = NConeFactory.novellJMenu(new JMenu(), Loc.removeHotChar(name), "");
		Loc.setText(m, name);
		return m;
	}

   public JMenuItem getMenuItem(String key)
   {
   	String name = getString2(key);
		JMenuItem mi = NConeFactory.novellJMenuItem(new JMenuItem(), Loc.removeHotChar(name), "");
		Loc.setText(mi, name);
		return mi;
	}

	/**
	 * Configures an existing item instead of creating one; the value returned by
	 * NConeFactory.novellJMenuItem is not used.
	 */
	public void setMenuItem(JMenuItem mi, String key)
	{
		String name = getString2(key);
		NConeFactory.novellJMenuItem(mi, Loc.removeHotChar(name), "");
		Loc.setText(mi, name);
	}

   public JCheckBoxMenuItem getCheckBoxMenuItem(String key)
   {
   	String name = getString2(key);
		JCheckBoxMenuItem mi = NConeFactory.novellJCheckBoxMenuItem(new JCheckBoxMenuItem(), Loc.removeHotChar(name), "");
		Loc.setText(mi, name);
		return mi;
	}

	protected ResourceBundle bundle;
}
