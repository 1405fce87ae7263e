/*
 * Contract for a control that exposes its main button and the components shown in its popup.
 */
package com.syreren.components.customizedbutton;

import java.awt.Component;

public interface PopupButton
{
    public Component[] getPopupElements();

    public Component getButton();
}
