package com.novell.gw.admin.widgets;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 *  Loads an image contained in this jar file.
 */
public class WidgetIcon extends ImageIcon
{
    /**
     *  Loads an image contained in this jar file.
     *
     *  @param wc    the class used to load the resource.
     *  @param path  the path to the image file to load.
     */
    public WidgetIcon(Class wc, String path)
    {
        // The path is relative to the widgets images package, not to the class passed in. The size
        // check below shows a dialog when the image loads with no size.
        super(wc.getResource("/com/novell/gw/admin/widgets/images/" + path));
        if ((this.getIconHeight() <= 0) ||
            (this.getIconWidth() <= 0))
        {
            JOptionPane.showMessageDialog(null,
                "IncrementBox.getIcon:  Error loading icon file: " + path,
                "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
