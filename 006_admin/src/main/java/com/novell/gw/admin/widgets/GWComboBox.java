/*
 * Supplies a JComboBox that always installs GWComboBoxUI, whose popup widens to fit the widest
 * item and is shown as a heavyweight popup.
 */
package com.novell.gw.admin.widgets;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class GWComboBox extends JComboBox
{
    public GWComboBox()
    {
        super();
    }

    public GWComboBox(ComboBoxModel aModel)
    {
        super(aModel);
    }

    public GWComboBox(Object[] items)
    {
        super(items);
    }

    public GWComboBox(Vector items)
    {
        super(items);
    }

    /**
     * The popup's show method reads this value.
     */
    public boolean isLightWeightPopupEnabled()
    {
        return false;
    }

    public void updateUI()
    {
        setUI(new GWComboBoxUI());
    }
}
