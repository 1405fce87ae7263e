package com.novell.gw.admin.widgets;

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
        // not its package.
        super(source.getResource("/com/novell/gw/admin/widgets/images/" + name));

	    // A failed load only shows a dialog; the icon is still constructed, with no usable image.
	    if ( getIconHeight() <= 0 ||
             getIconWidth() <= 0 ) {
			JOptionPane.showMessageDialog( null, "IncrementBox.getIcon:  Error loading icon file: " + name, "Error", JOptionPane.ERROR_MESSAGE );
        }
    }    

}
