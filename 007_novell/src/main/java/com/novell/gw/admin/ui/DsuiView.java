package com.novell.gw.admin.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
* The Model View Controller (MVC) pattern is used throughout DirSyncUI.<br><br>
*
* DsuiView is the base class for UI components (Views).
* The purpose of a DsuiView is to manage a single property of the Model. It is
* typically a pair of UI components (e.g. LABEL/FIELD).<br><br>
*
* The Controller, or DsuiController, handles all UI events and propagates the<br>
* Views new value to the Model.<br><br>
*
*/

public abstract class DsuiView extends JPanel implements PropertyChangeListener {

  /**
   * Most methods read descriptor, so setAttrDescriptor must be called before property events or
   * updateValue reach this view.
   */
  protected DsuiAttrDescriptor descriptor;
  protected DsuiModel model;
  protected DsuiController controller;

  /**
  * A convenience method that returns the component on which the UI events are
  * registered.
  */
  public abstract Object getEventDispatcher();

  /**
  * A convenience method that returns the value from the UI component using
  * a specific data type (String, Integer, etc).
  */
  public abstract Object getValue();

  /**
  * A convenience method that sets the value of the UI component using a
  * specific data type (String, Integer, etc).
  */
  public abstract void setValue(Object value);

  /**
  * A convenience method that sets the text of the label UI component.
  */
  public abstract void setLabel(String value);

  /**
  * A convenience method that sets the enabled property of the the UI component
  */
  public abstract void setEnabled(boolean state);

  /**
  * Sets the DsuiAttrDescriptor.
  */
  public void setAttrDescriptor(DsuiAttrDescriptor descriptor) {
    // The descriptor is stored first because subclasses' setLabel reads the attribute name from
    // it. The view starts enabled only if the attribute is writable.
    this.descriptor = descriptor;
    setLabel(descriptor.getLabel());
    setEnabled(descriptor.hasWriteRights());
  }

  /**
  * Sets the DsuiModel.
  */
  public void setModel(DsuiModel model) {
    this.model = model;
  }

  /**
  * Returns the DsuiController.
  */
  public DsuiController getController() {
    return controller;
  }

  /**
  * Sets the DsuiController.
  */
  public void setController(DsuiController controller) {
    this.controller = controller;
  }

/**
  * This the main View method which is called when a property value changes.
  */
  public void propertyChange(PropertyChangeEvent event) {
    // The model may notify a listener about any attribute; only events for this view's attribute
    // refresh it.
    if (descriptor != null && descriptor.getAttributeName().equals(event.getPropertyName())) {
      updateValue();
    }
  }

/**
  * Get the value from the Model and then set it on the View.
  */
  public void updateValue() {
    String attrName = descriptor.getAttributeName();
    // Without read rights the view keeps whatever value it shows; a null from the model is
    // replaced by the descriptor's default.
    if (descriptor.hasReadRights()) {
      Object value = model.getAttrValue(attrName);
      if (value == null) {
        value = descriptor.getDefaultValue();
      }
      setValue(value);
    }
    // Runs even without read rights, so enablement always ends up following write rights.
    setDsuiEnabledWithRights(true);
  }

/**
  * Sets the enabled state, taking the write rights into account as well.
  * In addition to the "state" parameter passed in, this method
  * takes the write rights as defined by the descriptor.
  */
  public void setDsuiEnabledWithRights(boolean state) {
    // Enabled only when both the requested state and write rights are true.
    setEnabled(state & descriptor.hasWriteRights());
  }
}
