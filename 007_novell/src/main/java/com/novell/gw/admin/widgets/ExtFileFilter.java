package com.novell.gw.admin.widgets;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * An extenstion type File filter. <p>
 *
 */
public class ExtFileFilter extends FileFilter
{
  private String description;
  /**
   * Only the keys are used; the value is a placeholder.
   */
  private Hashtable extHash = new Hashtable();


    public static ExtFileFilter createCertFilter()
	  {
	    return new ExtFileFilter(RB.getString("CertificateFiles"),
		    new String[]{"pem", "pfx", "crt", "b64", "der"});
	  }

    public static ExtFileFilter createAgentCertFilter()
	  {
	    return new ExtFileFilter(RB.getString("CertificateFiles"),
		    new String[]{"pem", "pfx", "crt", "b64"});
	  }

    public static ExtFileFilter createPrivateKeyFilter()
	  {
	    return new ExtFileFilter(RB.getString("CertificateFiles"),
		    new String[]{"key"});
	  }



	/**
	 * Constructs a file filter for one or more extensions.<br>
	 *
	 *@param description the description of the extension types
	 *@param extensions the array of extension names (without the dots)
	 *
	 */
  public ExtFileFilter(String description, String[] extensions)
  {
    // Lowercases the caller's array in place. "Certificate Files" with {"PEM","crt"} gives
    // "Certificate Files (*.pem,*.crt)" and keys pem and crt.
    for (int i = 0; i < extensions.length; i++)
		{
			extensions[i] = extensions[i].toLowerCase();
			if (i == 0)
       description += " (*." + extensions[i];
			else
       description += ",*." + extensions[i];

      extHash.put(extensions[i], "");
		}
    this.description = description + ")";
  }

	/**
	 * Return true if this file should be shown in the directory pane,
	 * false if it shouldn't. <br><br>
	 * Directories are always shown.
	 *
	 *@return true if the file should be displayed, false if it shouldn't
	 */
  public boolean accept(File f)
  {
		boolean ret = false;
    if(f != null)
		{
			// Directories pass so the user can navigate. Entries that are neither a file nor a
			// directory are rejected.
			if(f.isDirectory())
				ret = true;
			else if(f.isFile())
			{
				String ext = null;
				String s = f.getName();
				// The extension is the text after the last dot, compared in lower case:
				// "a.tar.PEM" gives "pem". A name with no dot is never accepted.
				int i = s.lastIndexOf('.');

				if (i != -1)
				{
					ext = s.substring(i+1).toLowerCase();
					if(extHash.containsKey(ext))
						ret = true;
				}
			}
		}
		return(ret);
  }

	/**
	 * Returns the human readable description of this filter.
	 *
	 *@see FileFilter#getDescription()
	 *@return the description of the filter
	 */
  public String getDescription()
  {
    return description;
  }
}
