package com.syreren.components.customizedbutton;

import com.syreren.AppAction;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * When skinning is on, paints a gradient under the button on rollover or while always pressed.
 * roundState tells UIUtils which ends to round.
 */
public class ToolBarColorButton extends ToolBarButton {

  private static final Logger logger = 
    Logger.getLogger(ToolBarColorButton.class);
  
  private Color labelColor = null;
  private boolean isBorderPaintedValue = true;
  private String roundState = ToolBarColorButton.ROUND_BOTH;

  /**
   * Values accepted as roundState. setRoundState does not check them.
   */
  public static final String ROUND_LEFT  = "left";
  public static final String ROUND_RIGHT = "right";
  public static final String ROUND_BOTH  = "both";
  public static final String ROUND_NONE  = "none";

  public ToolBarColorButton() {
    super();
  }
  public ToolBarColorButton (AppAction action) {
    super(action);
    setOpaque(false);
  }
  public ToolBarColorButton (AppAction action, String round) {
    super(action);
    setOpaque(false);
    roundState = round;
  }

  
  /**
   * Falls back to the action's name. With no name set and no action, getAction() is null and this
   * throws.
   */
  public String getName() {
  return super.getName()!=null?super.getName(): (String)getAction().getValue(Action.NAME);
}
  /**
   * Sets how the button should be rounded...Look at static section in this class
   *
   * @param     State String
   * @return none
   */
  public void setRoundState(String state) {
    this.roundState = state;
  }
  /**
   * BG color
   *
   * @param     a color
   * @return none
   */
  public void setBackground(Color bg) {
      super.setBackground(bg);
      // The disabled icon is rebuilt whenever the background or the icon changes.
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
   * Returns how the button should be rounded.
   *
   * @param     none
   * @return    State String
   */
  public String getRoundState() {
    return roundState;
  }

  /**
   * Must set pressed and rollover to false, otherwise
   * will not pick up UI from ToolBar/Popup button
   */
  public void updateUI() {
    super.updateUI();
    getModel().setPressed(false);
    getModel().setRollover(false);
  }


  /**
   * Overrides Swings paint method. Paints Button using Gradient.
   *
   * @param     Graphics
   * @return    nothing
   */
  public void paint(Graphics g) {
    // In skinned mode the fill and border are cleared on every paint. The gradient is drawn only
    // when enabled, and shows pressed while the model is pressed or always pressed.
    if (skinnableDelegate.isSkinabilityEnabled()) {
      setContentAreaFilled(false);
      setBorder(null);
      if (getModel().isRollover() || isAlwaysPressed()) {
        setForeground((Color)getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR));
      }
      else {
        setForeground((Color)getClientProperty(SkinProperty.TOOLBAR_TEXT_COLOR));
      }
      if (isEnabled() && (getModel().isRollover() || isAlwaysPressed())){
        UIUtils.paintGradient(g, this, roundState, isBorderPaintedValue, 
            (getModel().isPressed() || isAlwaysPressed()));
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
