// Plain stand-in of the console host's API: a panel that adds its fields and attributes to the dialog that creates an object.
package com.novell.admin.snapins.creator;

import com.novell.admin.common.snapins.AttributeHandler;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Snapin;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class CreatorSnapinPanel extends JPanel implements Snapin, AttributeHandler
{
    JButton okButton;

    /** The attributes the new object gets from this panel. */
    public abstract ObjectAttribute[] getAttributes();
    public abstract void onNameSet(String name);
    public abstract boolean canCreate();
    public abstract void layoutControls();
    public abstract void onPostCreate(ObjectEntry oe);

    /** Enables the create dialog's OK button. */
    public void setOKButtonEnabled(boolean enabled)
    {
        if (okButton != null)
            okButton.setEnabled(enabled);
    }
}
