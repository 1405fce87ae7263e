package com.novell.gw.jclient.application.controls.propertymanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * If annotation is placed on the field type and this type becomes a PropertyView<br>
 * Supported types: ContactSearchComboField, JFormattedTextField, JTextComponent,
 * JToggleButton, JSpinner, JComboBox, JList, ColorChooserButton
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyView {

}
