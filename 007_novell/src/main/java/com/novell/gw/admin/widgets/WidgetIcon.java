package com.novell.gw.admin.widgets;

import java.awt.Toolkit;
import java.net.URL;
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
        // check below shows a dialog when the image is missing or loads with no size.
        URL url = wc.getResource("/com/novell/gw/admin/widgets/images/" + path);
        if (url != null)
        {
            setImage(Toolkit.getDefaultToolkit().getImage(url));
            setDescription(url.toExternalForm());
        }
        if ((this.getIconHeight() <= 0) ||
            (this.getIconWidth() <= 0))
        {
            JOptionPane.showMessageDialog(null,
                "IncrementBox.getIcon:  Error loading icon file: " + path,
                "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
