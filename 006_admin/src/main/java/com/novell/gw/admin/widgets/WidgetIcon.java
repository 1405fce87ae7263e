package com.novell.gw.admin.widgets;

import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
* This class provides an easy way to get a imageicon for your widgets.
*
* General usage:
* new WidgetIcon(this.getClass(),"pageIcon.gif");
**/

public class WidgetIcon extends ImageIcon {

    public WidgetIcon( Class source, String name ) {

        // The leading slash makes the path absolute, so only the class loader of source matters,
        // not its package. A missing file leaves the icon without an image.
        URL url = source.getResource("/com/novell/gw/admin/widgets/images/" + name);
        if ( url != null ) {
            setImage( Toolkit.getDefaultToolkit().getImage( url ) );
            setDescription( url.toExternalForm() );
        }

	    // A failed load only shows a dialog; the icon is still constructed, with no usable image.
	    if ( getIconHeight() <= 0 ||
             getIconWidth() <= 0 ) {
			JOptionPane.showMessageDialog( null, "IncrementBox.getIcon:  Error loading icon file: " + name, "Error", JOptionPane.ERROR_MESSAGE );
        }
    }    

}
