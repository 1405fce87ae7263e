/*
 * A check box that enables or disables a list of dependent components by comparing its selection
 * with a control value. ToggleObjects and nested ControlCheckBoxes get special handling so that
 * the enable state cascades down through nested boxes.
 */
package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ControlCheckBox extends JCheckBox
{
  private JComponent[] compA = null;
  /**
   * With the default of true, the controls are enabled while the box is checked. Setting it to
   * false reverses this.
   */
  private boolean controlVal = true;

  public ControlCheckBox(String text)
  {
    super(text);
    NConeFactory.novellJCheckBox(this, Loc.removeHotChar(text), "This is a ControlCheckBox");
    Loc.setText(this, text);
  }

  public void setControlValue(boolean controlVal)
  {
    this.controlVal = controlVal;
  }

  public boolean getControlValue()
  {
    return this.controlVal;
  }

  public void setControls(JComponent[] compA)
  {
    this.compA = compA;
  }

  // Controls are enabled when the selection state matches the control value
  public void enableControls()
  {
    enableControls(isSelected() == this.controlVal);
  }

  /**
   * Passing false disables every listed control at every nesting level. Passing true lets each
   * nested box apply its own selection test before it passes the state on.
   */
  public void enableControls(boolean enable)
  {
    if (this.compA != null)
      for (int i = 0; i < this.compA.length; i++)
      {
        if ((this.compA[i] instanceof ToggleObject))
        {
          ToggleObject toggle = (ToggleObject)this.compA[i];
          // A locked toggle has only its button enabled or disabled, leaving the rest of the
          // toggle as it is.
          if (toggle.isButtonLocked())
            toggle.getButton().setEnabled(enable);
          else
            toggle.setEnabled(enable);
        }
        else if ((this.compA[i] instanceof ControlCheckBox))
        {
          // Nested boxes pass the state on to their own controls
          ControlCheckBox box = (ControlCheckBox)this.compA[i];
          boolean boxEnable = enable;
          if (boxEnable) {
            boxEnable = box.isSelected() == box.getControlValue();
          }
          box.enableControls(boxEnable);
        }
        else
        {
          this.compA[i].setEnabled(enable);
        }
      }
  }
}
