/*
 * Gives a toolbar toggle button a flat look whose border shows its state: none when idle, raised
 * on hover and lowered while pressed or selected. The custom model answers selection from its
 * button group when it has one, and otherwise from its own state bits. The change listener and the
 * mouse adapter both set the border; the mouse adapter leaves it alone once the button is selected
 * or disabled. The margin is also returned as the component's insets.
 */
package com.novell.gw.admin.widgets;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Toggle ToolBarButton
 */

public class ToolBarToggleButton extends JToggleButton {
    /**
     * Starts as 5 pixels on each side; init passes it to setMargin, and every later setMargin call
     * replaces it.
     */
    private Insets insets = new Insets (5, 5, 5, 5);

    public ToolBarToggleButton(ImageIcon icon) {
        // The custom model must be installed before the icon or action is set and before init adds
        // the listeners.
        setModel (new ToolBarToggleButtonModel());
        setIcon (icon);
        init();
    }

    public ToolBarToggleButton(Action a) {
        setModel (new ToolBarToggleButtonModel());
        setAction (a);
        init();
    }

    /**
     * Gets the button group this toolbartoggle button (might be a null group)
     * 
     * @return the button group
     */
    public ButtonGroup getGroup() {
        return ((ToolBarToggleButtonModel) getModel()).getGroup();
    }

    /**
     * Buttons never take keyboard focus, and the border starts empty until the mouse or a
     * selection changes it.
     */
    protected void init() {
        setFocusable (false);
        addMouseListener (new ButtonMouseAdapter());
        addChangeListener (new ButtonChangeListener());
        setBorder (GWBorder.NO_BORDER);
        setMargin (insets);
    }

    /**
     * Returns the insets last given to <code>setMargin</code>.
     */
    public Insets getInsets() {
        // Overriding getInsets means layout sees the margin instead of the border's own insets, so
        // swapping among the borders does not resize the button.
        return insets;
    }

    /**
     * Sets the margins for this button and keeps them as the button's insets.
     *
     * @param m an object representing the margin
     * @see #getMargin()
     */
    public void setMargin(Insets m) {
        super.setMargin(m);
        insets = m;
    } 
    
    /**
     * Selection is looked up from the group first; the SELECTED bit in stateMask is used only when
     * the button has no group.
     */
    class ToolBarToggleButtonModel extends JToggleButton.ToggleButtonModel {

        public boolean isSelected() {
            if (getGroup() != null) {
                return getGroup().isSelected(this);
            } else {
                return (stateMask & SELECTED) != 0;
            }
        }

        /**
         * With a group, the group decides the outcome; for example, deselecting the selected
         * member of an ordinary ButtonGroup is ignored, so b returns as true. Without a group, a
         * call that changes nothing returns early and fires no events.
         */
        public void setSelected(boolean b) {
            ButtonGroup group = getGroup();
            if (group != null) {
                group.setSelected(this, b);
                b = group.isSelected(this);
            } else if (isSelected() == b) {
                return;
            }
            if (b){
                stateMask |= SELECTED;
            } else{
                stateMask &= ~SELECTED;
            }
            // Change listeners run before item listeners, so the border is already updated when
            // item listeners are told.
            fireStateChanged();
            
            // The event reports the resulting state as read back through isSelected, not the
            // requested value.
            fireItemStateChanged(new ItemEvent(this, 
            ItemEvent.ITEM_STATE_CHANGED,
            this,
            isSelected() ?
            ItemEvent.SELECTED : 
            ItemEvent.DESELECTED));
        }
    }    
    
    /**
     * Change event listener for buttons.
     */
    class ButtonChangeListener implements ChangeListener {
        /**
         * This runs on every model state change passed on by the button, including press, arm and
         * rollover, not only on selection.
         */
        public void stateChanged(ChangeEvent e) {
            if (ToolBarToggleButton.this.isSelected())
                ToolBarToggleButton.this.setBorder(GWBorder.LOWERED_BORDER);
            else
                ToolBarToggleButton.this.setBorder(GWBorder.NO_BORDER);
        }
    }
    /**
     * Mouse listener for buttons
     */
    class ButtonMouseAdapter extends MouseAdapter {
        public void mouseEntered(MouseEvent e) {
            if (!ToolBarToggleButton.this.isEnabled() || ToolBarToggleButton.this.isSelected()) {
                return;
            }
            ToolBarToggleButton.this.setBorder(GWBorder.RAISED_BORDER);
        }
            
        public void mouseExited(MouseEvent e) {
            if (!ToolBarToggleButton.this.isEnabled() || ToolBarToggleButton.this.isSelected()) {
                return;
            }
            ToolBarToggleButton.this.setBorder(GWBorder.NO_BORDER);
        }
            
        public void mousePressed(MouseEvent e) {
            // Only a left-button press lowers the border; other buttons leave it unchanged.
            if (e.getButton() != MouseEvent.BUTTON1) {
                return;
            }                                    
                
            if (!ToolBarToggleButton.this.isEnabled() || ToolBarToggleButton.this.isSelected()) {
                return;
            }
            ToolBarToggleButton.this.setBorder(GWBorder.LOWERED_BORDER);
        }
            
        public void mouseReleased(MouseEvent e) {
            if (!ToolBarToggleButton.this.isEnabled() || ToolBarToggleButton.this.isSelected()) {
                return;
            }
            int width = ToolBarToggleButton.this.getSize().width;
            int height = ToolBarToggleButton.this.getSize().height;                
            // Coordinates are relative to the button, so a release inside the rectangle from 0,0
            // to width,height counts as over the button and restores the hover border.
            if (0 <= e.getX() && e.getX() < width && 0 <= e.getY() && e.getY() < height) {
                    
                //released over the button
                ToolBarToggleButton.this.setBorder(GWBorder.RAISED_BORDER);
            } else {
                ToolBarToggleButton.this.setBorder(GWBorder.NO_BORDER);
            }
        }
    }            
}
