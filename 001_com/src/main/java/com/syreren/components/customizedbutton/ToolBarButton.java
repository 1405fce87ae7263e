/*
 * A Swing toolbar button that shows no border or fill until the pointer is over it, then shows a
 * raised border on rollover and a lowered one while the left mouse button is held. Each of the
 * four constructors replaces the inherited skin bindings with three of its own and then runs init,
 * which arms the model and installs one shared Insets object as both margin and insets. A mouse
 * adapter forwards enter, exit, press and release to protected hooks that subclasses can override.
 * Preview mode and disabled mode both swap the action for an ActionDisabler wrapper, and each
 * setter throws IllegalStateException while the other mode is on.
 */
package com.syreren.components.customizedbutton;

import com.syreren.AppAction;
import com.syreren.CustomizableToolBarComponent;
import com.syreren.components.GWBorder;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipManager;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableButton;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class ToolBarButton extends SkinnableButton
        implements CustomizableToolBarComponent {
  
  /**
   * Used only to warn when getDefaultActionName finds a null key.
   */
  private static Logger logger = Logger.getLogger(ToolBarButton.class);

  // instance variable to handle the buttonIconText buttons 
  private int iconPosition = SwingConstants.LEADING;

  // the buttons original insets
  private Insets insets = new Insets(5, 5, 5, 5);

  // displayText or (i.e. button text) of the button
  private String displayText;

//  instance variable to handle the toolbars showTextLabel buttons
  private boolean showTextLabel = true; // by default-always display Button label
  
//instance variable to handle the regular toolbar buttons,
// allows only for rollover-no actions performed-when pressed
  protected boolean previewMode = false;

  /**
   * While true, setEnabled(true) is ignored, so the button stays disabled until
   * setDisabledMode(false) is called.
   */
  private boolean disabledMode = false;


  /**
   * The three skin bindings below replace all inherited ones, so only the selection border colour
   * follows the background. The AppAction must not be null, because getName is called on it.
   */
  public ToolBarButton (AppAction action) {
    super();

    //ToolBarButton is partially skinnable.
    skinnableDelegate.clearPropertyBindings();
    skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR,
        ComponentProperty.BACKGROUND);
    skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR,
        ComponentProperty.CUSTOM);
    skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR,
        ComponentProperty.CUSTOM);

    setAction(action);
    // This runs after setAction because setAction may set the button text, which setText copies
    // into displayText; this line makes the action's name win.
    this.displayText = action.getName();
    init();
  }

  public ToolBarButton(Action action) {
    super();

    //ToolBarButton is partially skinnable.
    skinnableDelegate.clearPropertyBindings();
    skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR,
        ComponentProperty.BACKGROUND);
    skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR,
        ComponentProperty.CUSTOM);
    skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR,
        ComponentProperty.CUSTOM);
    
    // The null check comes after the skin setup but before setAction, so a null action fails
    // before any action state is touched.
    if (action == null) {
      throw new NullPointerException();
    }

    setAction(action);
    this.displayText = (String) action.getValue(Action.NAME);
    init();
  }

  public ToolBarButton(Action action, String displayText) {
    this(action);
    this.displayText = displayText;
    setText(this.displayText);
  }

  /**
   * For an icon-only button, displayText stays null until setText is called with non-null text.
   */
  public ToolBarButton(Icon icon) {
    super(icon);

    //ToolBarButton is partially skinnable.
    skinnableDelegate.clearPropertyBindings();
    skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR,
        ComponentProperty.BACKGROUND);
    skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR,
        ComponentProperty.CUSTOM);
    skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR,
        ComponentProperty.CUSTOM);
    init();
  }

  public ToolBarButton() {
    super();

    //ToolBarButton is partially skinnable.
    skinnableDelegate.clearPropertyBindings();
    skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR,
        ComponentProperty.BACKGROUND);
    skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR,
        ComponentProperty.CUSTOM);
    skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR,
        ComponentProperty.CUSTOM);
    init();
  }

  private boolean alwaysPressed = false;

  /**
   * The repaint lets subclass paint code that reads isAlwaysPressed redraw at once.
   */
  public void setAlwaysPressed(boolean mode) {
    this.alwaysPressed = mode;
    repaint();
  }

  public boolean isAlwaysPressed() {
    return alwaysPressed;
  }

  /**
   * Initialize an instance of this component.
   */
  private void init() {

    // Clicking the button does not take keyboard focus from other components.
    setFocusable(false);
    addMouseListener(new ButtonMouseAdapter());
    
    // The model is armed up front; setEnabled later arms or disarms it to match, and mouseExit
    // disarms it.
    getModel().setArmed(true);
    setMargin(insets);
    // The content area stays unfilled until mouseEnter fills it.
    setContentAreaFilled(false);
  }
  
  public void setEnabled(boolean enable) { 
    // Calls that would contradict the current mode are dropped: in preview mode the button cannot
    // be disabled, and in disabled mode it cannot be enabled.
    if ( (previewMode && !enable) || (disabledMode && enable) ) 	return; 
    super.setEnabled(enable);
    getModel().setArmed(enable);
    setBorderPainted(enable);
  }

  public Insets getInsets() {
    return insets;
  }

  public void setMargin(Insets m) {
    super.setMargin(m);
    insets = m;
  }

  /**
   * Null text clears the visible label but keeps displayText, so changeComponentStyle still
   * receives the previous caption.
   */
  public void setText(String text) {
    super.setText(text);
    if (null != text)
      displayText = text;
  }

  /**
   * Only the two GWBorder bevels are kept. Any other border, null included, becomes NO_BORDER, so
   * a look and feel cannot install its own border.
   */
  public void setBorder(Border border) 
  {
    Border gwBorder = GWBorder.NO_BORDER; 
    if ( border == GWBorder.LOWERED_BORDER || border == GWBorder.RAISED_BORDER)
    	 gwBorder = border;
    
    super.setBorder(gwBorder);
  }

  public void setIconPosition(int i) {

    // Places the text on the opposite side of the requested icon position
    switch (i) {
      case SwingConstants.CENTER:
        break;
      case SwingConstants.BOTTOM:
        setVerticalTextPosition(SwingConstants.TOP);
        setHorizontalTextPosition(SwingConstants.CENTER);
        iconPosition = i;
        break;
      case SwingConstants.LEFT:
        setVerticalTextPosition(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.RIGHT);
        iconPosition = i;
        break;
      case SwingConstants.TOP:
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        iconPosition = i;
        break;
      case SwingConstants.RIGHT:
        setVerticalTextPosition(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.LEFT);
        iconPosition = i;
        break;
    }
    repaint();
  }

  public void setToolTipText(String text) {
   // Tooltips go through GWToolTipManager instead of the default JComponent tooltip handling.
   GWToolTipManager.setToolTipText(this, text);
  }

  protected void mouseEnter(MouseEvent e) {
    if (isEnabled()) {
      setBorder(GWBorder.RAISED_BORDER);
      setContentAreaFilled(true);
      getModel().setRollover(true);
    }
  }

  protected void mouseExit(MouseEvent e) {
    // The model is disarmed even when the button is disabled, so a press dragged out of the button
    // does not fire on release.
    getModel().setArmed(false);
    if (isEnabled()) {
      setBorder(GWBorder.NO_BORDER);
      setContentAreaFilled(false);
      getModel().setRollover(false);
    }
  }

  protected void mousePress(MouseEvent e) {
    // Only the left button shows the lowered border; other buttons leave the border as it is.
    if (e.getButton() == MouseEvent.BUTTON1) {
      if (isEnabled()){
        setBorder(GWBorder.LOWERED_BORDER);
      }
      else{
      	setBorder(GWBorder.NO_BORDER);
      }
    }
  }

  protected void mouseRelease(MouseEvent e) {
    AbstractButton b = this;
    if (b.isEnabled()) {
      // This tests the hit in the button's own coordinates. On a 24x24 button, a release at
      // (10,10) restores the raised rollover border, while a release at x=30 clears it.
      if ( 0 <= e.getX() && e.getX() < b.getSize().width &&
        0 <= e.getY() && e.getY() < b.getSize().height )
        b.setBorder(GWBorder.RAISED_BORDER);
      else
        b.setBorder(GWBorder.NO_BORDER);
    }
    else
      b.setBorder(GWBorder.NO_BORDER);
  }

  /**
   * Subclasses change mouse behaviour by overriding the four protected hooks, not this adapter.
   */
  public class ButtonMouseAdapter extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
      mouseEnter(e);
    }

    public void mouseExited(MouseEvent e) {
      mouseExit(e);
    }

    public void mousePressed(MouseEvent e) {
      mousePress(e);
    }

    public void mouseReleased(MouseEvent e) {
      mouseRelease(e);
    }
  }

  /**
   * Applies the given toolbar style to this button.
   */
  public void changeComponentStyle(ToolBarOptions.Style s) {
    // Uses displayText, the last non-null caption, rather than getText, which may be null.
    UIUtils.changeToolbarButtonStyle(this, displayText, s, showTextLabel);
    // This is set after the helper runs, so the button ends non-opaque whatever the helper set.
    setOpaque(false);
  }
  
  /**
   * Sets previewMode mode for ToolBarButton - means it is not a fully functional button.
   * When button is in preview mode- button will not produce any action on mouse PRESS.
   * Putting button into preview mode will put it in enabled state.
   * 
   * @param in -- previewMode mode
   * @throws IllegalStateException if the button is in disabled mode
   */
  public void setPreviewMode(boolean in){
	  if ( disabledMode)
		    throw new IllegalStateException("control is in disabled mode");
	  
	  previewMode = in;
	
	    if (in) {
	      // Each call with true wraps whatever action is current, while the false branch removes
	      // one wrapper.
	      changeAction(new ActionDisabler(getAction()));
	      
	      setEnabled(true);
	      
	    } else {
	      Action action = getAction();
	      // Leaving preview mode unwraps only an ActionDisabler and does not change the enabled
	      // state.
	      if( action instanceof ActionDisabler )
	        changeAction(((ActionDisabler)action).getOriginalAction());
	    }
  }
  
  /**
   * Returns true if ToolBarButton is in previewMode mode - not functional.
   * 
   * @return true if ToolBarButton is in previewMode mode
   */
  public boolean isPreviewMode(){
	  return previewMode;
  }

  private void changeAction(Action a) {
    // setAction reconfigures the text from the new action, so the current caption is saved first
    // and put back afterwards.
    String text = getText();
    setAction(a);
    setText(text);
  }
  
  public void addDefaultActionListener(ActionListener l) {
    addActionListener(l);
  }
  
  public ActionKey getDefaultActionName() {
    // The key comes from an AppAction, either directly or wrapped in an ActionDisabler; a wrapped
    // action must itself be an AppAction for the cast to work. Any other action class raises
    // AssertionError.
    ActionKey name;
    if (getAction() instanceof AppAction)
      name = ((AppAction) getAction()).getActionKey();
    else if (getAction() instanceof ActionDisabler)
      name = ((AppAction) ((ActionDisabler) getAction()).getOriginalAction()).getActionKey();
    else
      throw new AssertionError("Unexpected action class encountered: " + getAction().getClass().getName());

    if (name==null) {
      // A null key is logged but still returned.
      logger.warn("name is null");
    }
    return name;
  }

  public void setShowTextLabel(boolean values) {
    showTextLabel = values;
  }

  public boolean showTextLabel() {
    return showTextLabel;
  }

public boolean isDisabledMode() {
	return disabledMode;
}

public void setDisabledMode(boolean disabledMode) {
	if ( previewMode )
	    throw new IllegalStateException("control is in preview mode");
	
	this.disabledMode = disabledMode;
	
	if ( disabledMode )
	{
		this.changeAction(new ActionDisabler(getAction()));
		
		this.setEnabled(false);
	}else
	{

		// Leaving disabled mode restores the original action but does not re-enable the button; a
		// separate setEnabled(true) is needed.
		Action action = getAction();
	    if( action instanceof ActionDisabler )
	    	changeAction(((ActionDisabler)action).getOriginalAction());
	}
}
}
