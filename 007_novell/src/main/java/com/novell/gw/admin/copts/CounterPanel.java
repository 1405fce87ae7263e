/*
 * A row of one or two IncrementBox counters, each placed between a leading component and a
 * trailing label. The first leading component can be any component, such as a radio button that
 * gates its counter. setEnabled cascades the state to the counters and their labels. After
 * addActionListener, "DIRTY" property changes from either counter are forwarded to one external
 * listener as ActionEvents.
 */
package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.util.Debug;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class CounterPanel extends JPanel
  implements PropertyChangeListener
{
  private static final int PREF_WIDTH = 60;
  private IncrementBox ctr1 = null;
  private IncrementBox ctr2 = null;
  private JComponent comp1a = null;
  private JLabel L1b = null;
  private JLabel L2a = null;
  private JLabel L2b = null;
  /**
   * Only one listener is kept, so a later addActionListener call replaces the earlier one.
   */
  private ActionListener externalListener = null;
  /**
   * This is tracked separately so that isEnabled reports the last value passed to setEnabled.
   */
  private boolean enabled = true;

  public CounterPanel(JComponent comp1a, String label1b, int ctr1Arg1, int ctr1Arg2, int ctr1Arg3)
  {
    this(comp1a, label1b, ctr1Arg1, ctr1Arg2, ctr1Arg3, null, null, 0, 0, 0, 60);
  }

  public CounterPanel(String label1a, String label1b, int ctr1Arg1, int ctr1Arg2, int ctr1Arg3)
  {
    this(new JLabel(label1a), label1b, ctr1Arg1, ctr1Arg2, ctr1Arg3, null, null, 0, 0, 0, 60);
  }

  public CounterPanel(String label1a, String label1b, int ctr1Arg1, int ctr1Arg2, int ctr1Arg3, int prefWidth)
  {
    this(new JLabel(label1a), label1b, ctr1Arg1, ctr1Arg2, ctr1Arg3, null, null, 0, 0, 0, prefWidth);
  }

  public CounterPanel(String label1a, String label1b, int ctr1Arg1, int ctr1Arg2, int ctr1Arg3, String label2a, String label2b, int ctr2Arg1, int ctr2Arg2, int ctr2Arg3)
  {
    this(new JLabel(label1a), label1b, ctr1Arg1, ctr1Arg2, ctr1Arg3, label2a, label2b, ctr2Arg1, ctr2Arg2, ctr2Arg3, 60);
  }

  /**
   * FlowLayout alignment 0 is FlowLayout.LEFT. The three counter arguments and prefWidth are
   * passed straight to IncrementBox, and the shorter constructors supply a width of 60.
   */
  public CounterPanel(JComponent comp1a, String label1b, int ctr1Arg1, int ctr1Arg2, int ctr1Arg3, String label2a, String label2b, int ctr2Arg1, int ctr2Arg2, int ctr2Arg3, int prefWidth)
  {
    setLayout(new FlowLayout(0, 5, 0));
    this.comp1a = comp1a;
    this.L1b = new JLabel(label1b);
    this.ctr1 = new IncrementBox(ctr1Arg1, ctr1Arg2, ctr1Arg3, prefWidth);
    // The text field is linked to its trailing label and takes that label's text as its accessible
    // name.
    NConeFactory.makeRelation(this.L1b, this.ctr1.getTextField());
    NConeFactory.novellJTextField(this.ctr1.getTextField(), this.L1b.getText(), "This is a textfield");

    add(getCounterPanel(this.ctr1, this.comp1a, this.L1b));
    // The second counter is only built when it has labels
    if ((label2a == null) && (label2b == null))
    {
      // A placeholder label is added when both second labels are null. If only one of them is
      // null, the second counter is still built, with an empty label on that side.
      add(new JLabel(""));
    }
    else {
      this.L2a = new JLabel(label2a);
      this.L2b = new JLabel(label2b);
      this.ctr2 = new IncrementBox(ctr2Arg1, ctr2Arg2, ctr2Arg3, prefWidth);
      add(getCounterPanel(this.ctr2, this.L2a, this.L2b));
      NConeFactory.novellJTextField(this.ctr2.getTextField(), this.L2b.getText(), "This is a textfield");
    }
  }

  private JPanel getCounterPanel(IncrementBox box, JComponent component, JLabel label) {
    JPanel panel = Misc.getPanel(new FlowLayout(0, 0, 0));
    component.setAlignmentY(0.5F);
    panel.add(component);
    box.setAlignmentY(0.5F);
    box.setBorder(new EmptyBorder(0, 5, 0, 5));
    panel.add(box);
    label.setAlignmentY(0.5F);
    panel.add(label);
    return panel;
  }
  /**
   * Example: if enabled is true and comp1a is an unselected radio button, comp1a is enabled while
   * the first counter and its label are disabled. The second counter, when present, always follows
   * enabled directly.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    this.comp1a.setEnabled(enabled);
    // With a radio button, the first counter follows its selection
    if ((enabled) && ((this.comp1a instanceof JRadioButton)))
    {
      setCounterEnabled(((JRadioButton)this.comp1a).isSelected());
    } else {
      this.ctr1.setEnabled(enabled);
      this.L1b.setEnabled(enabled);
    }
    if (this.ctr2 != null) {
      this.ctr2.setEnabled(enabled);
      this.L2a.setEnabled(enabled);
      this.L2b.setEnabled(enabled);
    }
  }

  /**
   * Precondition: comp1a is a JRadioButton, which the assertion checks.
   */
  public void setCounterEnabled(boolean counterEnabled)
  {
    Debug.assert_((this.comp1a instanceof JRadioButton), "CounterPanel.setCounterEnabled no JRadioButton");
    this.ctr1.setEnabled(counterEnabled);
    this.L1b.setEnabled(counterEnabled);
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public int getValue()
  {
    return this.ctr1.getValue();
  }

  public void setValue(int value)
  {
    this.ctr1.setValue(value);
  }

  /**
   * Returns -1 when there is no second counter. setValue2 silently ignores the value in that case.
   */
  public int getValue2()
  {
    if (this.ctr2 != null)
    {
      return this.ctr2.getValue();
    }
    return -1;
  }

  public void setValue2(int value) {
    if (this.ctr2 != null)
      this.ctr2.setValue(value);
  }

  public void addActionListener(ActionListener listener)
  {
    this.externalListener = listener;
    // Removing before adding keeps repeated calls from registering this panel twice on the same
    // box, which would fire the listener twice for each change.
    this.ctr1.removePropertyChangeListener(this);
    this.ctr1.addPropertyChangeListener(this);
    if (this.ctr2 != null)
    {
      this.ctr2.removePropertyChangeListener(this);
      this.ctr2.addPropertyChangeListener(this);
    }
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    if (this.externalListener != null)
    {
      String propertyName = event.getPropertyName();
      // Only "DIRTY" changes are forwarded. The event has this panel as its source, an id of 0 and
      // a fixed command string.
      if ((propertyName != null) && (propertyName.equals("DIRTY")))
      {
        this.externalListener.actionPerformed(new ActionEvent(this, 0, "someActionCommand"));
      }
    }
  }

  /**
   * Exposes only the first counter. The second one is reachable only through getValue2 and
   * setValue2.
   */
  public IncrementBox getIncrementBox()
  {
    return this.ctr1;
  }
}
