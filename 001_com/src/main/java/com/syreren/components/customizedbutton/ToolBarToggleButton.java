/*
 * A skinnable toolbar toggle button that shows a flat, raised or lowered border depending on
 * hover, press and selection, and that can be locked into a preview mode or a disabled mode. Both
 * constructors bind the same skin properties, install a model that asks its ButtonGroup for the
 * selection state, and then call init to register the mouse and change listeners. Preview and
 * disabled modes exclude each other: entering either one wraps the current action in an
 * ActionDisabler, and leaving it unwraps one level. setEnabled ignores requests that would
 * contradict the active mode. Equality and hash codes follow the button's action when it has one.
 */
package com.syreren.components.customizedbutton;

import com.syreren.AppAction;
import com.syreren.CustomizableToolBarComponent;
import com.syreren.components.GWBorder;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableToggleButton;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Button that is used in toolbars
 */
public class ToolBarToggleButton extends SkinnableToggleButton implements CustomizableToolBarComponent {

    private static Logger logger = Logger.getLogger(ToolBarToggleButton.class);


    /**
     * Doubles as the margin: init passes it to setMargin, setMargin replaces it, and getInsets
     * returns this same object.
     */
    private Insets insets = new Insets(4, 5, 4, 5);
    /**
     * Set only by the Action constructor, so it stays null for buttons built from an icon; it is
     * the text handed to the style helper.
     */
    private String displayText;
    private boolean showTextLabel = true;

    // indicates that button should stay always pressed
    private boolean alwaysPressed = false;

    // preview mode indicates that button in preview mode and shouldn't be pressed
    private boolean previewMode = false;

    // disabled mode means that button is disabled in all instances, settings menus and in toolbar
    private boolean disabledMode = false;

    /*
    * Constructs a toggle button with the given icon
    * */
    public ToolBarToggleButton(final ImageIcon icon) {
        // The bindings are cleared before the four skin properties this button reads are
        // registered.
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR, ComponentProperty.BACKGROUND);
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SELECTED_TOOLBAR_BTN_BACKROUND_COLOR, ComponentProperty.CUSTOM);
        // The custom model must be in place before init arms it, because getGroup casts the model
        // to ToolBarToggleButtonModel.
        setModel(new ToolBarToggleButtonModel());
        setIcon(icon);
        init();
    }

    public void setAlwaysPressed(boolean alwaysPressed) {
        this.alwaysPressed = alwaysPressed;
        // If the button was selected and has no group, deselecting fires a state change, and
        // ButtonChangeListener then drops the lowered border.
        getModel().setSelected(false);
        repaint();
    }

    public boolean isAlwaysPressed() {
        return alwaysPressed;
    }

    public ToolBarToggleButton(final Action action) {
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR, ComponentProperty.BACKGROUND);
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SELECTED_TOOLBAR_BTN_BACKROUND_COLOR, ComponentProperty.CUSTOM);

        displayText = (String) action.getValue(javax.swing.Action.NAME);

        this.setModel(new ToolBarToggleButtonModel());
        this.setAction(action);
        init();
    }

    public ButtonGroup getGroup() {
        // Throws ClassCastException if a different model type is set later.
        return ((ToolBarToggleButtonModel)this.getModel()).getGroup();
    }

    protected void init() {
        setOpaque(false);
        // The armed flag is inverted here: it is set while the pointer is away, ButtonMouseAdapter
        // clears it on entry and sets it again on exit, and setEnabled clears it.
        getModel().setArmed(true);
        setFocusable(false);

        this.setComponentOrientation(UIUtils.getComponentOrientation());

        addMouseListener(new ButtonMouseAdapter());
        addChangeListener(new ButtonChangeListener());

        this.setBorder(GWBorder.NO_BORDER);
        this.setMargin(insets);
        this.setActionCommand("sdsads");
    }

    public void setEnabled(boolean b) {
        // In preview mode, setEnabled(false) is ignored. In disabled mode, setEnabled(true) is
        // ignored. Any other call is applied and disarms the model.
        if(previewMode && !b) {
            return;
        }

        if(disabledMode && b) {
            return;
        }

        super.setEnabled(b);
        getModel().setArmed(false);
    }

    public void setBorder(Border border) {
        super.setBorder(border);

        // NO_BORDER also turns border painting off, so hovering back to a real border turns
        // painting on again.
        setBorderPainted(!GWBorder.NO_BORDER.equals(border));
    }

    public Insets getInsets() {
        return insets;
    }

    public void setMargin(Insets margin) {
        super.setMargin(margin);
        this.insets = margin;
    }


    public void changeComponentStyle(ToolBarOptions.Style style) {
        UIUtils.changeToolbarButtonStyle(this, displayText, style, showTextLabel);
        // Opacity is forced back to false after restyling so the toolbar background keeps showing
        // through.
        setOpaque(false);
    }

    public void setPreviewMode(boolean previewModeFlag) {

        if(disabledMode) {
            // The modes exclude each other, so disabled mode must be turned off before preview
            // mode can be set.
            throw new IllegalStateException("control is in disabled mode");
        }

        this.previewMode = previewModeFlag;

        Action action = getAction();
        if(previewModeFlag) {
            changeAction(new ActionDisabler(action));
            // This succeeds because disabledMode is known to be false here, and the previewMode
            // flag set above then blocks later attempts to disable.
            setEnabled(true);
        }
        else {
            // Only an ActionDisabler is unwrapped; any other current action is left unchanged.
            if(action instanceof ActionDisabler) {
                changeAction(((ActionDisabler)action).getOriginalAction());
            }
        }


    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    private void changeAction(Action action) {
        // setAction replaces the button text with the new action's name, so the text shown before
        // the swap is saved and restored.
        String text = getText();
        this.setAction(action);
        this.setText(text);
    }

    public ActionKey getDefaultActionName() {
        ActionKey name;
        if(getAction() instanceof AppAction) {
            name = ((AppAction)getAction()).getActionKey();
        }
        else if(getAction() instanceof ActionDisabler) {
            // This assumes the wrapped action is an AppAction; otherwise the cast throws
            // ClassCastException.
            name = ((AppAction)((ActionDisabler)getAction()).getOriginalAction()).getActionKey();
        }
        else {
            // A null action also ends up here, and calling getClass on it throws
            // NullPointerException.
            throw new AssertionError("Unexpected action class encountered: " + getAction().getClass().getName());
        }

        if(name == null) {
            // A null key is only logged and is still returned to the caller.
            logger.warn("name is null");
        }

        return name;
    }



    public void addDefaultActionListener(ActionListener listener) {
        addActionListener(listener);
    }

    public void setShowTextLabel(boolean showText) {
        this.showTextLabel = showText;
    }

    public boolean showTextLabel() {
        return this.showTextLabel;
    }


    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof ToolBarToggleButton)) {
            return false;
        }

        ToolBarToggleButton btn = (ToolBarToggleButton) obj;

        // Without an action, the fallback is identity comparison, which is already known to be
        // false. So two distinct buttons match only through equal non-null actions.
        if(btn.getAction() == null) {
            return super.equals(obj);
        }

        return btn.getAction().equals(this.getAction());
    }

    public int hashCode() {

        if(getAction() == null) {
            return super.hashCode();
        }

        // This is consistent with equals: an action with hash code 5 gives 17 * 37 + 5 = 634.
        int result = 17;
        result = 37 * result + getAction().hashCode();
        return result;

    }

    public boolean isDisabledMode() {
        return disabledMode;
    }

    public void setDisabledMode(boolean disabledMode) {

        if(previewMode) {
            throw new IllegalStateException("control is in preview mode");
        }

        this.disabledMode = disabledMode;

        Action action = getAction();
        if(disabledMode) {
            changeAction(new ActionDisabler(action));
            // Leaving disabled mode does not re-enable the button; the caller must call
            // setEnabled(true) afterwards.
            setEnabled(false);
        }
        else {
            if(action instanceof ActionDisabler) {
                changeAction(((ActionDisabler)action).getOriginalAction());
            }
        }

    }

    /**
     * Hover and press feedback applies only to enabled, unselected buttons; a selected button
     * keeps the lowered border set by ButtonChangeListener.
     */
    class ButtonMouseAdapter extends MouseAdapter {

        public void mouseEntered(MouseEvent e) {
            // Disarming fires the change listener, which resets the border to NO_BORDER, so the
            // raised border must be set after this call.
            getModel().setArmed(false);
            if (isEnabled() == true && !isSelected()) {
                setBorder(GWBorder.RAISED_BORDER);
            }
        }

        public void mouseExited(MouseEvent e) {
            getModel().setArmed(true);
            if (isEnabled() == true && !isSelected()) {
                setBorder(GWBorder.NO_BORDER);
            }
        }

        public void mousePressed(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                if (isEnabled() == true && !isSelected()) {
                    setBorder(GWBorder.LOWERED_BORDER);
                }
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (isEnabled() == true && !isSelected()) {
                AbstractButton btn = ToolBarToggleButton.this;
                // The event coordinates are relative to the button: a release inside its bounds
                // keeps the hover border, and a release outside clears it.
                if ((0 <= e.getX() && e.getX() < btn.getSize().width) && (0 <= e.getY() && e.getY() < btn.getSize().height)) {
                    setBorder(GWBorder.RAISED_BORDER);
                }
                else {
                    setBorder(GWBorder.NO_BORDER);
                }
            }
        }
    }

    class ButtonChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent ce) {
            // This runs on every model change, including armed changes, and resets the border from
            // the selection state alone.
            if (isSelected()) {
				setBorder(GWBorder.LOWERED_BORDER);
            }
            else {
				setBorder(GWBorder.NO_BORDER);
            }
        }
    }

    static class ToolBarToggleButtonModel extends JToggleButton.ToggleButtonModel {

        public boolean isSelected() {
            if (getGroup() != null) {
                // In a group, the group's current selection decides, not this model's own bit.
                return getGroup().isSelected(this);
            }
            else {
                return ((stateMask & SELECTED) != 0);
            }
        }

        public void setSelected(boolean b) {
            ButtonGroup group = getGroup();
            if (group != null) {
                // use the group model instead
                group.setSelected(this, b);
                // The state is read back from the group, because ButtonGroup ignores a request to
                // deselect and so the selected member stays selected.
                b = group.isSelected(this);
            }
            else {
                if ((isSelected() == b)) {
                    return;
                }
            }

            // On the group path, events fire even when the state did not change, since only the
            // ungrouped path compares first.
            if (b) {
                stateMask |= SELECTED;
            }
            else {
                stateMask &= ~SELECTED;
            }

            fireStateChanged();
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        }

    }
}
