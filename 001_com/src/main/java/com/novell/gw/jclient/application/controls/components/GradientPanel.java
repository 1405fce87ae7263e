package com.novell.gw.jclient.application.controls.components;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

/**
 * This is a panel whose appearance depends on whether the mouse is
 * on it: while the mouse is on the panel a gradient is painted and the
 * highlighted text color is used, otherwise the header text color is used.
 */
public class GradientPanel extends SkinnablePanel {

    private static Logger logger = Logger.getLogger(GradientPanel.class);

    /**
     * Indicates whether the mouse is currently on the panel.
     */
    private boolean mouseOn = false;
    /**
     * Indicates whether the mouse button is current pressed.
     */
    private boolean mousePressed = false;
    /**
     * Holds the popup menu which is triggered by a mouse click on the panel
     */
    private GWPopupMenu popupMenu = null;
    /**
     * Reference the default mouse listener for the panel.
     */
    private GradientPanelMouseListener mouseListener = new GradientPanelMouseListener();
    
    
    /**
     * Creates a newly initialized <code>GradientPanel</code> instance.
     */
    public GradientPanel() {
        super();
        // Inherited bindings are cleared so that only the two text colors below are bound;
        // paintComponent reads them back as client properties.
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR,
                ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HEADER_TEXT_COLOR,
                ComponentProperty.CUSTOM);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(mouseListener);
        // Not opaque, so the panel has no background of its own; only the gradient is drawn, and
        // only while the mouse is on it.
        setOpaque(false);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(Graphics g) {
        
        // The superclass paints first so the gradient is drawn on top of it.
        super.paintComponent(g);
        
        if(mouseOn) {
            // mouse is on panel
            setForeground((Color) getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR));
            UIUtils.paintGradient(g, this, "both", true, mousePressed);
        } else {
            // mouse is outside panel
            setForeground((Color) getClientProperty(SkinProperty.HEADER_TEXT_COLOR));
        }
    }

    /**
     * Whenever the foreground of the panel changes,
     * the foreground is propagated to all subcomponents.
     * 
     * @param fg The foreground value to apply to the <code>Panel</code> and all
     *         its subcomponents.
     */
    public void setForeground(Color fg) {
        // The panel is recolored first, then each child and its descendants through
        // propagateForeground.
        super.setForeground(fg);
        Component[] subComponents = getComponents();
        for(Component subComponent : subComponents) {
            ComponentUtils.propagateForeground(fg, subComponent);
        }
    }

    /**
     * Gets the popup menu for this panel.
     * 
     * @return <code>GWPopupMenu</code> that is set to this instance.
     */
    public GWPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Sets the popup menu for this panel.
     * 
     * @param popupMenu
     */
    public void setPopupMenu(GWPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }
    
    /**
     * Propagates the <code>mouseListener</code> to all subcomponents.
     * This must be called manually after subcomponents have been added.
     * When the mouse moves inside on subcomponent then be behaviour
     * must not be affected.
     */
    public void propagateMouseListener() {
        Component[] subComponents = getComponents();
        for (Component subComponent : subComponents) {
            propagateMouseListener(this, 
                    this.mouseListener);
        }
    }
    
    /**
     * The listener is added only where it is not already registered, by identity, so repeated
     * calls never deliver an event twice to the same component.
     */
    private static void propagateMouseListener(Component component,
            MouseListener mouseListener) {
        boolean exists = false;
        MouseListener[] mouseListeners = component.getMouseListeners();
        for (MouseListener l : mouseListeners) {
            if (l == mouseListener) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            component.addMouseListener(mouseListener);
        }
        if (component instanceof Container) {
            Component[] subComponents = ((Container) component).getComponents();
            for (Component subComponent : subComponents) {
                propagateMouseListener(subComponent, mouseListener);
            }
        }
    }
    
    /**
     * Shows the popup menu below the panel.
     * 
     * @param e represents the <code>MouseEvent</code> that caused this event.
     */
    protected void showPopup(MouseEvent e) {
        if (popupMenu == null) {
            return;
        }
        
        // The menu opens at x 0 and y equal to the panel height, so its top left corner sits at
        // the panel's bottom left.
        popupMenu.show(this, 
                0, 
                this.getHeight());
    }


    /**
     * This is the default mouse listener for the <code>GradientPanel</code>.
     */
    private class GradientPanelMouseListener extends MouseAdapter {
        
        /**
         * Notifies the panel when the mouse is on the panel.
         */
        @Override
        public void mouseEntered(MouseEvent e) {
            // repaint() refers to the enclosing panel even when the event comes from a child that
            // carries this listener. Moving from the panel onto such a child reports an exit and
            // then an enter, so mouseOn ends up true.
            mouseOn = true;
            repaint();
        }
        
        /**
         * Notifies the panel when the mouse is no longer on the panel.
         */
        @Override
        public void mouseExited(MouseEvent e) {
            mouseOn = false;
            repaint();
        }
        
        /**
         * On the mouse click on the panel this method
         * triggers a popup menu if available.
         */
        @Override
        public void mouseClicked(MouseEvent label) { 
            showPopup(label);
        }
        
        /**
         * On a mouse press the panel is notified about this
         * via setting a boolean value mousePressed.
         */
        @Override
        public void mousePressed(MouseEvent e) {
            // The pressed flag is passed to paintGradient on the repaint this requests.
            mousePressed = true;
            repaint();
        }

        /**
         * On a mouse release the panel is notified about this
         * via setting a boolean value mousePressed.
         */
        @Override
        public void mouseReleased(MouseEvent e) {
            mousePressed = false;
            repaint();
        }
    }
}
