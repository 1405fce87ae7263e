/*
 * Loads and caches one icon per object type name for the console. The entry-based lookup delegates
 * to the name-based lookup, which checks the cache first and otherwise builds a classpath path to
 * a GIF named after the type. Only found images are cached.
 */
package com.novell.webaccess.snapins.common;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DisplayImage implements DisplayIconSnapin {
    private Shell m_shell;
    /**
     * Maps object type name to Icon; a type whose image is missing is never stored, so each call
     * looks it up again.
     */
    private Hashtable m_icons = new Hashtable();

    public String getSnapinName() {
        return "DisplayImage";
    }

    public String getSnapinDescription() {
        return "DisplayImageDescription";
    }

    public boolean initSnapin(InitSnapinInfo initSnapinInfo) {
        m_shell = initSnapinInfo.getShell();
        return true;
    }

    public void shutdownSnapin() {
    }

    public Icon getDisplayIcon(ObjectEntry objectEntry) {
        return getDisplayIcon("", objectEntry.getObjectType().getName());
    }

    public boolean doesIconChangePerEntry(ObjectType objectType) {
        return false;
    }

    public Icon getDisplayIcon(String LDAPPath, String objectTypeName) {
        Icon icon = (Icon)m_icons.get(objectTypeName);
        if (icon == null) {
            URL imageFileName = null;
            String parentPath = "/com/novell/webaccess/snapins/";

            // For example, "ndaServiceProvider" resolves to
            // /com/novell/webaccess/snapins/providers/images/ndaServiceProvider.gif, while other
            // names sit directly under snapins/.
            if (objectTypeName.equalsIgnoreCase("ndaWebAccessApplication")) {
                parentPath += "servlets/images/";
            }
            else if (objectTypeName.equalsIgnoreCase("ndaServiceProvider")) {
                parentPath += "providers/images/";
            }

            String path = parentPath + objectTypeName + ".gif";
            // The leading slash makes the lookup start at the classpath root rather than this
            // class's package; when no resource is found, null is returned.
            imageFileName = getClass().getResource(path);
            if (imageFileName != null) {
                Image image = Toolkit.getDefaultToolkit().getImage(imageFileName);
                icon = new ImageIcon(image);
                m_icons.put(objectTypeName, icon);
            }
        }
        return icon;
    }
}
