package com.novell.gw.admin.config;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
* This class is a factory class for retreiving resources. It uses the Resource class.
* 
*/
public class Resource2
{
    /** path to all the image files associated with this program.*/
    private static final String IMAGE_PATH= "/com/novell/gw/admin/config/images/";
    /**
     * Class used to resolve the absolute image paths through getResource.
     */
    private static final Class resourceClass = (new Resource2()).getClass();
    private static final Toolkit defaultToolkit=Toolkit.getDefaultToolkit();
    
    public static final Dimension DFLT_BUTTON_SIZE = new Dimension(80, RB.BTN_HT);
    
    private static final Resource rb = // resource bundle
        Resource.getBundle("com.novell.gw.admin.config.GWSnapinResource");
    private static Resource2 instance=null;
    
    /**
     * Lazily created. Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized Resource2 getInstance()
    {
        if (instance == null)
        {
            instance = new Resource2();
        }
        return instance;
    }

    /**
    * Retrieves a human-readable string from our resource bundle, based on the
    * given label name.
    */
    public static String getString(String s)
    {
        // A null or missing key returns "" instead of throwing, so callers always get a non-null
        // string.
        if (s == null)
        {
            Debug.traceDlg("Resource2.getString: null reference");
            return "";
        }
        
        String temp = "";
        try
        {
            temp = rb.getString(s);
        } 
        catch (MissingResourceException e)
        {
            Debug.traceException(e);
            Debug.traceDlg("Resource2.getString: missing resource for " + s);
            return "";
        }
        return temp;
    } //getString()
    
    /**
    * Looks up the resource string for the key and fills in its
    * placeholders {0}, {1} and {2} with the given arguments.
    * @param key The key into the resource bundle
    * @param arg0 Value for the first placeholder.
    * @param arg1 Value for the second placeholder.
    * @param arg2 Value for the third placeholder.
    */
    public static String putStringInFormat(String key, String arg0,String arg1,String arg2)
    {
        String resString = getString(key);
        // Placeholders with no argument get null, which MessageFormat renders as the text "null".
        Object[] arr = new Object[3];
        arr[0] = arg0;
        arr[1] = arg1;
        arr[2] = arg2;
        // Example: the pattern "No rights to {0}" with arg0 "X" gives "No rights to X". A single
        // quote in the resource text starts a quoted section, so a literal apostrophe must be
        // written twice.
        return MessageFormat.format(resString, arr);
    } //putStringInFormat()
    
    /**
    * Looks up the resource string for the key and fills in its
    * placeholder {0} with the given argument.
    * @param key The key into the resource bundle
    * @param arg0 Value for the first placeholder.
    */
    public static String putStringInFormat(String key, String arg0)
    {
        return putStringInFormat(key, arg0, null, null);
    }
    
    /**
    * Take a string that is theoretically a number and parse it to be one but
    * return a 'defaultValue' if the string doesn't parse.
    * Leaving this as static because it doesn't require an instance.
    */
    public static int parseInt(String num, int defaultValue)
    {
        // Example: "12" gives 12. "12a" is logged and the default is returned.
        int ret = defaultValue;
        if (num == null)
        {
            return defaultValue;
        }
        try
        {
            ret = Integer.parseInt(num);
        }
        catch (NumberFormatException e)
        {
            Debug.trace("BOGUS value in Resource2.parseInt: "+ num);
        }

        return ret;
    } //parseInt()
    

    /**
    * Take a string that is theoretically a boolean and parse it to be one but
    * return a 'defaultValue' if the string doesn't parse.
    */
    private static boolean parseBoolean(String bool, boolean defaultValue)
    {
        boolean ret = defaultValue;
        if (bool == null)
        {
            return defaultValue;
        }

        try
        {
            // Any text other than "true" (ignoring case) gives false, not defaultValue.
            ret = new Boolean(bool).booleanValue();
        }
        catch (NumberFormatException e)
        {
            Debug.trace("BOGUS value in Resource2.parseBoolean: " + bool);
        }
        
        return ret;
    } //parseBoolean()
    
    public static int getResourceInt(String name, int defaultValue)
    {
        String rawValue = null;
        if (rb != null)
        {
          rawValue = getString(name);
        }
        // A missing key yields "" from getString. That fails to parse, so the default is returned.
        return parseInt(rawValue, defaultValue);
    }
    
    public static Image getImage(String fileName)
    {
        String path =IMAGE_PATH+fileName;
        // The leading slash resolves the path from the classpath root.
        return defaultToolkit.getImage(resourceClass.getResource(path));
    } //getImage()
    
    public static ImageIcon getIcon(String fileName)
    {
        String path =IMAGE_PATH+fileName;
        ImageIcon icon = new ImageIcon(resourceClass.getResource(path));
        // An image that failed to load reports non-positive dimensions, which this assertion
        // catches.
        Debug.assert_((icon.getIconHeight() > 0) && (icon.getIconWidth() > 0),
                      "Error loading icon file: " + fileName);
        return icon;
    }
    
    /**
    * Convenience method to get a JButton with the appropriate ResourceString key
    */
    public static JButton getButton(String key)
    {
        return getButton(key, DFLT_BUTTON_SIZE);
    }
    
    public static JButton getButton(String key, Dimension size)
    {
        JButton ret;
        ret = new JButton();

        // label-based localization        
        Loc.setText(ret, getString(key));
        
        // The accessible name is built from the key with its hot character removed, not from the
        // localized text.
        NConeFactory.novellJButton(ret,
				  Loc.removeHotChar(key), "This is a button");

        // A null size falls back to 80 wide by RB.BTN_HT high.
        if (size == null)
        {
            size = DFLT_BUTTON_SIZE;
        }
        ret.setSize(size);
        return ret;
    }
    
    /**
     * Convenience method to get an icon button described as an edit button.
     * @param imgFilename File name without any path of the icon button.
     */
	public static JButton getIconButton(String imgFilename)
	{
		JButton jbutton = null;
        
		jbutton = NConeFactory.novellJButton(new JButton(Resource2.getIcon(imgFilename)),
                      Resource2.getString("EditImageKey"), "This is a button");

        // Icon buttons are 24 pixels wide and as tall as text buttons.
        jbutton.setSize(new Dimension(24, RB.BTN_HT));
		return jbutton;
	}
    
    public static JButton getEditIconButton()
    {
        return getIconButton("edit.gif");
    }
    
}
