// Plain stand-in of the console host's API: the look shared by the console's pages.
package com.novell.admin.common.ui;

import java.awt.Color;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class uicommon
{
    public static final Color bgColor = UIManager.getColor("Panel.background") != null ? UIManager.getColor("Panel.background") : Color.lightGray;

    /** An image from the console's images folder, or null. */
    public static ImageIcon getImageIcon(String name)
    {
        URL url = uicommon.class.getResource("images/" + name);
        return url == null ? null : new ImageIcon(url);
    }
}
