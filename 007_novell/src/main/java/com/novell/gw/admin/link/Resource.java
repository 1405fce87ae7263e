package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.RB;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Get strings from the message bundle.
 */
public class Resource
{

/**
 * Must stay the first static field: static initializers run in textual order, and BTN_WIDTH below
 * already reads through rb.
 */
private static final com.novell.gw.util.Resource rb = com.novell.gw.util.Resource.getBundle("com.novell.gw.admin.link.Link");

	/**
	 * Width comes from the "lrButtonWidth" resource, falling back to 80.
	 */
	private static final int BTN_WIDTH = getResourceInt("lrButtonWidth", 80);
	public static final Dimension BUTTON_SIZE = new Dimension(BTN_WIDTH, RB.BTN_HT);


public static String getLinkString(String key)
{
	return rb.getString2(key);
}


public static String putStringInFormat(String formatSourceKey, String s1, String s2, String s3)
{
	return rb.putStringInFormat(formatSourceKey, s1, s2, s3);
}


public static String putStringInFormat(String formatSourceKey, String s1)
{
	return putStringInFormat(formatSourceKey, s1, null, null);
}


/**
 * Looks up the key, then passes the text through the "lsColonized" format so colon placement comes
 * from the bundle.
 */
public static String getStringWithColon(String key)
{
	String mystr = getLinkString(key);
	mystr = putStringInFormat("lsColonized", mystr, null, null);
	return mystr;
}


public static int parseInt(String s, int defaultVal)
{
	return rb.parseInt(s, defaultVal);
}


public static int getResourceInt(String key, int defaultVal)
{
	return rb.getResourceInt(key, defaultVal);
}


/**
 * Initialize a preference in ConsoleOne, otherwise return the default.
 */
public static int getShellInt(String propertyName, int defaultVal)
{
	// Are we tinkering around in the IDE?
	if (!LinkApp.inConsoleOne())
		return defaultVal;

	Shell shell = LinkApp.getShell();

	// Just to play it safe...
	if (shell == null)
		return defaultVal;

	String propVal = com.novell.gw.admin.c1.util.C1Misc.getShellProperty(shell, propertyName);
	// An empty value counts as unset, the same as null.
	if (propVal != null  &&  propVal.length() != 0)
		// Something was found in the property file.  Grab it.
		return parseInt(propVal, defaultVal);
	// This call will set the property to the defaultVal in the property file.
	com.novell.gw.admin.c1.util.C1Misc.setShellProperty(shell, propertyName, String.valueOf(defaultVal));
	// The default was written back above, so the next call finds it in the property file.
	return defaultVal;
}


/**
 * Initialize a preference in ConsoleOne, otherwise return the default.
 */
public static boolean getShellBoolean(String propertyName, boolean defaultVal)
{
	// Are we tinkering around in the IDE?
	if (!LinkApp.inConsoleOne())
		return defaultVal;

	Shell shell = LinkApp.getShell();

	// Just to play it safe...
	if (shell == null)
		return defaultVal;

	String propVal = com.novell.gw.admin.c1.util.C1Misc.getShellProperty(shell, propertyName);
	// An empty value counts as unset, the same as null.
	if (propVal != null  &&  propVal.length() != 0)
		// Something was found in the property file.  Grab it.
		return rb.parseBoolean(propVal, defaultVal);
	// This call will set the property to the defaultVal in the property file.
	com.novell.gw.admin.c1.util.C1Misc.setShellProperty(shell, propertyName, String.valueOf(defaultVal));
	return defaultVal;
}


/**
 * Return a button whose label is specified in the Message Bundle
 * @param	key	the name in the bundle.
 * @return	the button, sized to BUTTON_SIZE
 */
public static GWButton getButton(String key)
{
	GWButton button = new GWButton();
	// Zero margins keep the label from being clipped inside the fixed BUTTON_SIZE.
	button.setMargin(new Insets(0,0,0,0));
	com.novell.gw.util.Misc.setAbsoluteSize(button, BUTTON_SIZE);

	String label = getLinkString(key);
	NConeFactory.novellJButton(button, Loc.removeHotChar(label), "");
	// Loc.setText gets the label with its hot character marker still in place; the factory call
	// above gets it stripped.
	Loc.setText(button, label);
	return button;
}


/**
 *  Return a button whose label is specified in the Message Bundle, but
 * DON'T size it.  The caller must do this.
 */
public static GWButton getUnsizedButton(String key)
{
	GWButton button = new GWButton();
	String label = getLinkString(key);
	NConeFactory.novellJButton(button, Loc.removeHotChar(label), "");
	Loc.setText(button, label);
	return button;
}


/**
 * Return a menu whose label is specified in the Message Bundle
 */
public static JMenu getMenu(String key)
{
	JMenu menu = new JMenu();
	String label = getLinkString(key);
	NConeFactory.novellJMenu(menu, Loc.removeHotChar(label), "");
	Loc.setText(menu, label);
	menu.setFont(LinkApp.menuFont);
	return menu;
}


public static void setMenuItem(JMenuItem item, String key)
{
	// A null or empty key leaves the item's text unchanged, but the menu font is still applied.
	if (key != null  &&  key.length() > 0)
	{
		String text = getLinkString(key);
		Loc.setText(item, text);
	}
	item.setFont(LinkApp.menuFont);
}


/**
 * Return a check box menu item whose label is specified in the Message Bundle
 */
public static JCheckBoxMenuItem getCheckBoxMenuItem(String key)
{
	JCheckBoxMenuItem item = new JCheckBoxMenuItem();
	String label = getLinkString(key);
	NConeFactory.novellJCheckBoxMenuItem(item, Loc.removeHotChar(label), "");
	Loc.setText(item, label);
	item.setFont(LinkApp.menuFont);
	return item;
}


/**
 * Looks for a comma-delimited list of values.
 * @return a String[] of values.  If none were found, length 0.
 */
public static String[] getStringArray(String key)
{
	Vector vec = new Vector(100, 100);
	String allNames = rb.getString(key);
	// StringTokenizer skips empty tokens and does not trim, so "a,,b" gives two entries and "a, b"
	// gives "a" and " b".
	for (StringTokenizer toke = new StringTokenizer(allNames, ","); toke.hasMoreTokens(); )
	{
		vec.addElement(toke.nextToken());
	}
	vec.trimToSize();

	String[] names = new String[vec.size()];
	for (int i = 0; i < vec.size(); i++)
	{
		names[i] = (String) vec.elementAt(i);
	}
	return names;
}

}
