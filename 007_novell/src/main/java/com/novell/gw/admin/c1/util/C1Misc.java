/*
 * Treats the console's global Shell as a string key-value store. Each property helper has an
 * overload that fetches MainShell's instance and one that takes a shell directly. When the shell
 * or the key is null, a helper only writes a Debug trace and does nothing, so a get returns null.
 * Otherwise the helpers call getObject, setObject or removeObject.
 */
package com.novell.gw.admin.c1.util;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.util.Debug;

/*
 * Class with utility methods
 */
public class C1Misc
{
	public static Shell getShell()
	{
		Shell shell = MainShell.getInstance();
		// A missing shell is only traced, not thrown, so callers receive null here and the helpers
		// below turn it into a trace.
		if ( shell == null )
		{
			Debug.traceDlg("C1Misc.getShell: NULL shell.");
		}
		return shell;
	}

	public static String getShellProperty(String key)
	{
		return getShellProperty (getShell(), key);
	}

	public static String getShellProperty(Shell shell, String key)
	{
		String value = null;
		if ( shell == null || key == null )
		{
			Debug.traceDlg("C1Misc.getShellProperty: NO SHELL for prop="+ key);			
		}
		else
		{
			// The cast expects a String under this key; any other stored type throws
			// ClassCastException.
			value = (String) shell.getObject(key);
		}

		return value;
	}

	public static void setShellProperty(String key, String value)
	{
		setShellProperty (getShell(), key, value);
	}
	
	public static void setShellProperty(Shell shell, String key, String value)
	{
		if ( shell == null || key == null )
		{
			Debug.traceDlg("C1Misc.setShellProperty: NO SHELL for prop= " + key + ", val= " + value);			
		}
		else
		{
			shell.setObject (key, value);
		}
	}

	public static void removeShellProperty(String key)
	{
		removeShellProperty (getShell(), key);
	}
	
	public static void removeShellProperty(Shell shell, String key)
	{
		if ( shell == null || key == null )
		{
			Debug.traceDlg("C1Misc.removeShellProperty: NO SHELL for prop= " + key );			
		}
		else
		{
			shell.removeObject (key);
		}
	}

}
