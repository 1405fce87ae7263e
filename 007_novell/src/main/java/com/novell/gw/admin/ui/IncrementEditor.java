/*
 * Edits an integer attribute with an IncrementBox and a units label, both inside one panel placed
 * as the FIELD of a DsuiLayout. The units text and the step come from resources keyed by the
 * attribute name and are read in setLabel, which DsuiView.setAttrDescriptor calls only after
 * storing the descriptor. setValue accepts an Integer or anything whose text parses as one, and
 * getValue always returns an Integer.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.MissingResourceException;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
* GW DirSync UI class for the "IncrementEditor".
* This class contains an {@link com.novell.gw.admin.widgets.IncrementBox IncrementBox}
* to edit the value.  The purpose of the "units" label is to display the unit
* of measurement.  The units are defined in the resource of the attribute
* (&lt;attribute&gt;.units); the step of the IncrementBox is read from
* &lt;attribute&gt;.interval.
*
* @see com.novell.gw.admin.widgets.IncrementBox IncrementBox
*/
public class IncrementEditor extends DsuiView {

  /**
   * Default share of the field panel's width given to the units label; the box gets the remainder.
   */
  public final static double DEFAULT_SECOND_LABEL_WEIGHT = .7;

  private JLabel label;
  private IncrementBox incrementBox;
  private JLabel unitsLabel;

  //default layout
  public IncrementEditor() {
   // Without an explicit range the box accepts 0 to Integer.MAX_VALUE and starts at 0.
   this(new DsuiLayout(), DEFAULT_SECOND_LABEL_WEIGHT, 0, Integer.MAX_VALUE);
  }

  public IncrementEditor(double unitsWeight) {
   this(new DsuiLayout(), unitsWeight, 0, Integer.MAX_VALUE);
  }

  //extended layout
  public IncrementEditor(DsuiLayout layout) {
   this(layout, DEFAULT_SECOND_LABEL_WEIGHT, 0, Integer.MAX_VALUE);
  }

  //extended layout
  public IncrementEditor(DsuiLayout layout, double unitsWeight) {
   this(layout, unitsWeight, 0, Integer.MAX_VALUE);
  }

  //custom range
  public IncrementEditor(int min, int max) {
   this(new DsuiLayout(), DEFAULT_SECOND_LABEL_WEIGHT, min, max);
  }

  //extended layout, custom range
  public IncrementEditor(DsuiLayout layout, int min, int max) {
   this(layout, DEFAULT_SECOND_LABEL_WEIGHT, min, max);
  }

  //extended layout, custom range
  public IncrementEditor(DsuiLayout layout, double unitsWeight, int min, int max) {
    setLayout(layout);

    //label
    label = new JLabel();

    //client
    JPanel client = new JPanel();
    client.setLayout(new GridBagLayout());
      //IncrementBox
      incrementBox = new IncrementBox(min, max, 0);
      incrementBox.setHorizontalAlignment(SwingConstants.RIGHT);
      // With the default weight 0.7 the box is (int)(100 * 0.3) = 30 pixels wide and the units
      // label gets 70, both 23 high.
      Dimension size = new Dimension((int)(DsuiLayout.DEFAULT_WIDTH * (1.0 - unitsWeight)), DsuiLayout.DEFAULT_HEIGHT);
      incrementBox.setPreferredSize(size);
      GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        // The matching weightx values share extra width between box and units label in the same
        // proportion.
        gbc.weightx = 1.0 - unitsWeight;
        gbc.fill= GridBagConstraints.HORIZONTAL;
      client.add(incrementBox, gbc);
      client.add(Box.createHorizontalStrut(5));
      //unitsLabel
      unitsLabel = new JLabel();
      size = new Dimension((int)(DsuiLayout.DEFAULT_WIDTH * unitsWeight), DsuiLayout.DEFAULT_HEIGHT);
      unitsLabel.setPreferredSize(size);
      gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weightx = unitsWeight;
        gbc.fill= GridBagConstraints.HORIZONTAL;
      client.add(unitsLabel, gbc);
    add(label, DsuiLayout.LABEL);
    add(client, DsuiLayout.FIELD);
  }

  public Object getEventDispatcher() {
    return incrementBox;
  }

  public void setLabel(String value) {
    label.setText(value);
    try {
      // A missing units resource skips the units text and both accessible names below, but the
      // interval is still read.
      String unitText = DsuiResource.getString(descriptor.getAttributeName() + ".units");
      unitsLabel.setText(unitText);
      // The label's accessible name is "label : units"; the text field's joins both texts after
      // Loc.removeHotChar is applied.
      NConeFactory.novellJLabel(label, value + " : " + unitText, "");
      NConeFactory.novellJTextField(incrementBox.getTextField(), Loc.removeHotChar(label.getText()) + " " + Loc.removeHotChar(unitsLabel.getText()), "");
    } catch (MissingResourceException mre) {
    }
    setInterval();
  }

  private void setInterval() {
    try {
      // Any failure, a missing key or a non-numeric value, leaves the box's current interval in
      // place.
      int interval = Integer.parseInt(DsuiResource.getString(descriptor.getAttributeName() + ".interval"));
      incrementBox.setInterval(interval);
    } catch (Exception e) {}
  }

  public Object getValue() {
    int value = incrementBox.getValue();
    // The model always receives an Integer, 0 if no value was ever set.
    return new Integer(value);
  }

  public void setEnabled(boolean state) {
    incrementBox.setEnabled(state);
  }

  /**
   * Covers the caption and the units label, which setEnabled leaves alone because it touches only
   * the box.
   */
  public void setLabelEnabled(boolean state) {
    label.setEnabled(state);
    unitsLabel.setEnabled(state);
  }

  public void setValue(Object value) {
    if (value != null) {
      int data = 0;
      // Other types are parsed from their text, so the String "15" becomes 15; unparsable text
      // falls back to 0.
      if (value instanceof Integer) {
        data = ((Integer)value).intValue();
      } else {
        try {
          data = Integer.parseInt(value.toString());
        } catch( NumberFormatException nfe ) {
          data = 0;
          Debug.trace("STRINGEDITOR: cast exception:attr id=" + descriptor.getAttributeName()
               + "|value=" + data + "|value class=" + value.getClass().getName());
        }
      }
      incrementBox.setValue(data);

      // The label relation and accessible name are refreshed on every set, using the current label
      // and units texts.
      NConeFactory.makeRelation(label, incrementBox.getTextField());
      NConeFactory.novellJTextField(incrementBox.getTextField(), Loc.removeHotChar(label.getText()) + " " + Loc.removeHotChar(unitsLabel.getText()), "");
    }
  }
}
