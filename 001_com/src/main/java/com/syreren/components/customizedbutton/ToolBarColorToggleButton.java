package com.syreren.components.customizedbutton;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Toggle variant: the selected state keeps the highlight and the pressed gradient. It always
 * rounds both ends and paints the gradient border.
 */
public class ToolBarColorToggleButton extends ToolBarToggleButton {

  private static final Logger logger = 
    Logger.getLogger(ToolBarColorButton.class);
  
  public ToolBarColorToggleButton(ImageIcon icon) {
    super(icon);
    initGUI();
  }

    public ToolBarColorToggleButton(Action action) {
    super(action);

    initGUI();
  }


  /**
   * BG color
   *
   * @param     a color
   * @return none
   */
  public void setBackground(Color bg) {
      super.setBackground(bg);
      updateDisableIcon();
  }
  /**
   * Override setIcon(); update disabled icon in case of changes in icons
   */
  public void setIcon(Icon i) {
    super.setIcon(i);
    updateDisableIcon();
  }
  
  /**
   * Turns off content area filling; the gradient is painted in paint().
   */
  private void initGUI() {
	  // The gradient in paint() replaces the normal content fill.
	  setContentAreaFilled(false);
  }

  /**
   * Overrides Swings paint method. Paints Button using Gradient.
   *
   * @param     Graphics
   * @return    nothing
   */
  public void paint(Graphics g) {
    if (skinnableDelegate.isSkinabilityEnabled()) {
      setBorderPainted(false);
      // Unlike ToolBarColorButton, highlight and gradient do not depend on isEnabled.
      if (getModel().isRollover() || getModel().isSelected() || isAlwaysPressed()) {
        setForeground((Color)getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR));
      }
      else {
        setForeground((Color)getClientProperty(SkinProperty.TOOLBAR_TEXT_COLOR));
      }
      if (getModel().isRollover() || getModel().isSelected() || isAlwaysPressed()) {
        UIUtils.paintGradient(g, this, ToolBarColorButton.ROUND_BOTH, true, 
            (getModel().isSelected() || isAlwaysPressed()));
      }
    }
    super.paint(g);
  }
  
  private void updateDisableIcon() {
    if(getIcon()!=null) {
      // The icon must be an ImageIcon, or the cast throws ClassCastException.
      setDisabledIcon(new ImageIcon(SmartFilter.createDisabledImage(this,(ImageIcon)getIcon())));
    }
  }

}
