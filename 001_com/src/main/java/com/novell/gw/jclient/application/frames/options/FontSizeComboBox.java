/*
 * Combo box whose selected font size is returned only when the selected item is an Integer; any
 * other item gives null.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;

public class FontSizeComboBox extends OrientableComboBox {

    public Integer getSelectedFontSize() {
        Object obj = getSelectedItem();
        return (obj instanceof Integer) ? ((Integer) obj) : null;
    }
}
