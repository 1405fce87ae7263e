/*
 * Lays out the nav bar's child components with a ChevronLayout and supplies a chevron button that,
 * when clicked, opens a popup menu rebuilt from whichever components the layout reports as hidden.
 * The mouse listener and popup listener write shared state: the button's hover/press flags and the
 * panel's isPopupVisible. ChevronButton.paint reads that state on every repaint to choose between
 * no background, a highlight look or a pressed look. Pressing and then releasing the chevron while
 * the pointer is still over it shows the popup directly below the button.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.resources.ImageResources;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.toolbars.ext.ChevronLayout;
import com.novell.gw.jclient.application.controls.toolbars.ext.ChevronPopupMenu;
import com.novell.gw.jclient.application.controls.toolbars.ext.Chevronable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ChevronPanel extends SkinnablePanel implements Chevronable  {

    /**
     * Created once in the constructor; the layout fills it through rebuild() each time the set of
     * hidden components changes.
     */
    private ChevronPopupMenu pmChevron = null;

    private ChevronButton btnChevron = null;

    /**
     * True while the popup is showing. While it is true, paint draws no background behind the
     * chevron, so the button does not look pressed under an open menu.
     */
    private boolean isPopupVisible = false;
    
    public ChevronPanel() {
        // The default gaps are 2 pixels each way, and no master panel is given.
        this(2, 2, null);
    }

    public ChevronPanel(int hGap, int vGap, NavBarPanel masterPanel) {
        // Clears any inherited bindings first, then marks each colour the panel's skin uses as
        // CUSTOM.
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.BACKGROUND_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.BACK_TOP_END_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_END_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_START_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_END_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_START_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_BORDER_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR,ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR,ComponentProperty.CUSTOM);
        // Non-opaque, so the parent's background shows around the rounded chevron shape.
        setOpaque(false);
        //left to right and right to left
        setComponentOrientation(UIUtils.getComponentOrientation());
        btnChevron = new ChevronButton(masterPanel);
        // This listener keeps the button's hover and press flags current for paint.
        btnChevron.addMouseListener(new ChevronButtonMouseListener());

        pmChevron = new NavBarChevronPopupMenu(masterPanel);
        // Keeps isPopupVisible and the button's selected state in step with the popup, including
        // when it closes without a selection.
        pmChevron.addPopupMenuListener(new ChevronPopupMenuListener());

        // The layout gets this panel, so it can place the chevron and report hidden children back
        // through componentsStateChanged.
        setLayout(new ChevronPanelLayout(this, hGap, vGap));
    }
    
    /**
     * Zero insets let the layout use the full panel area right up to its edges.
     */
    private static final Insets ZERO_INSETS = new Insets(0,0,0,0);
    public Insets getInsets() {
        return ZERO_INSETS;
    }
    
    public JComponent getChevron() {
        // Returns the same button instance for the panel's whole life, because the field is only
        // assigned in the constructor.
        return btnChevron;
    }
    
    /**
     * The four flags are written only by ChevronButtonMouseListener. mouseExited starts as true,
     * so no background is drawn until the pointer first enters the button.
     */
    public class ChevronButton extends NavBarButton {
        boolean mouseReleased = false;
        boolean mousePressed = false;
        boolean mouseEntered =  false;
        boolean mouseExited = true;
        public ChevronButton(NavBarPanel masterPanel) {
            super(ImageResources.ARROW_MORE, masterPanel);    
            
            ImageIcon icon = ImageResources.ARROW_MORE;
            
            setContentAreaFilled(false);
            setOpaque(false);
            setIcon(icon);
            setBorder(null);
            setFocusable(false);
            getModel().setArmed(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        
        /**
         * Picks colours from the state flags, in this order. If the popup is visible or the
         * pointer is outside, no background is drawn. If the pointer is inside and pressed, SEL
         * colours and border are used. If it is inside but not pressed, HILITE colours and border
         * are used. After that, any text and the icon are always drawn on top.
         */
        public void paint(Graphics g) {
            Graphics2D jgWin = (Graphics2D) UIUtils.enableAntialiasing(g);
            // top gradient: back0Color -> back1Color, bottom gradient: back3Color -> back2Color
            Color back0Color = (Color) getClientProperty(SkinProperty.BACK_TOP_END_COLOR);
            Color back1Color = (Color) getClientProperty(SkinProperty.BACKGROUND_COLOR);
            Color back2Color = (Color) getClientProperty(SkinProperty.BACK_TOP_END_COLOR);
            Color back3Color = (Color) getClientProperty(SkinProperty.BACKGROUND_COLOR);
            Color textColor = (Color) getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR);    
            Color border0Color = null;

            boolean paintBack = true;

            // isPopupVisible takes priority, so an open popup hides the pressed look even while
            // the pointer is still over the button.
            if (isPopupVisible || mouseExited) {
                paintBack = false;            
            } else {            
                if (mouseEntered) {
                    if (mousePressed ) { 
                        back0Color   = (Color) getClientProperty(SkinProperty.SEL_START_COLOR);
                        back1Color   = (Color) getClientProperty(SkinProperty.SEL_END_COLOR);
                        back2Color  = (Color) getClientProperty(SkinProperty.SEL_START_COLOR);
                        back3Color  = (Color) getClientProperty(SkinProperty.SEL_END_COLOR);
                        textColor = (Color)  getClientProperty(SkinProperty.TOOLBAR_TEXT_COLOR);
                        border0Color = (Color)  getClientProperty(SkinProperty.SEL_BORDER_COLOR);
                    } else {            
                        back0Color   = (Color) getClientProperty(SkinProperty.HILITE_START_COLOR);
                        back1Color   = (Color) getClientProperty(SkinProperty.HILITE_END_COLOR);
                        back2Color  = (Color) getClientProperty(SkinProperty.HILITE_START_COLOR);
                        back3Color  = (Color) getClientProperty(SkinProperty.HILITE_END_COLOR);
                        textColor = (Color)  getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR);
                        border0Color = (Color) getClientProperty(SkinProperty.HILITE_BORDER_COLOR);
                    }
                }
            }

            if (paintBack) {
                // Width comes from the preferred size and height from the actual size. Path x runs
                // 0..w-1 and y runs 0..h-1; for example, with w=20 and h=24, the right edge is at
                // x=19 and the bottom at y=23.
                final int  w = getPreferredSize().width-1;
                final int  h = getSize().height;

                // rounded rectangle outline
                GeneralPath path = new GeneralPath();
                // Traces the outline down the left side, along the bottom, up the right and back
                // across the top. Each corner is cut by short 1–2 pixel steps, which gives a
                // roughly 5-pixel rounded corner without curves.
                path.moveTo(4, 1);
                path.lineTo(3, 1);
                path.lineTo(1, 3);
                path.lineTo(1, 4);
                path.lineTo(0, 5);
                path.lineTo(0, h - 6);
                path.lineTo(1, h - 5);                
                path.lineTo(1, h - 4);                
                path.lineTo(3, h - 2);
                path.lineTo(4, h - 2);
                path.lineTo(5, h - 1);

                path.lineTo(w - 6, h - 1);
                path.lineTo(w - 5, h - 2);
                path.lineTo(w - 4, h - 2);
                path.lineTo(w - 2, h - 4);
                path.lineTo(w - 2, h - 5); 
                path.lineTo(w - 1, h - 6);
                path.lineTo(w - 1, 5);                
                path.lineTo(w - 2, 4);
                path.lineTo(w - 2, 3);
                path.lineTo(w - 4, 1);
                path.lineTo(w - 5, 1);
                path.lineTo(w - 6, 0);
                path.lineTo(5, 0);

                // This is 30% of the height, truncated. For a height of 24, 7.2 becomes 7, so the
                // upper gradient covers rows 0..7 and the lower one covers the rest.
                final int twoThirds = (int) (getHeight() * .3);

                // The top gradient fills the path and the bottom one only its part below the split;
                // the border is drawn last so that it stays on top of the fills.
                jgWin.setPaint( new GradientPaint(0,
                                                  0, 
                                                  back0Color,
                                                  0,
                                                  twoThirds,                                          
                                                  back1Color));
                jgWin.fill(path);

                // The lower gradient runs from back3Color at the split down to back2Color at the
                // bottom edge.
                jgWin.setPaint( new GradientPaint(0,
                                                  twoThirds,                                            
                                                  back3Color,
                                                  0,
                                                  getHeight(),                                          
                                                  back2Color));
                Area lower = new Area(path);
                // Clips the lower fill to the rows from the split down to the bottom, so the upper
                // gradient stays visible above the split.
                lower.intersect(new Area(new Rectangle(0, twoThirds, w, h - twoThirds)));
                jgWin.fill(lower);
                // border0Color is set only in the hover and pressed branches, so the idle state
                // has no outline.
                if (border0Color != null) {
                    jgWin.setColor(border0Color);
                    jgWin.draw(path);
                }
            }
            jgWin.setColor(textColor);
            // The text uses the master panel's font rather than the button's own.
            jgWin.setFont(masterPanel.getFont());

            // The baseline is placed at the descent above the bottom inset, so descenders end
            // exactly at the inner bottom edge.
            if (getText() != null) {
                 jgWin.drawString(getText(),
                         getInsets().left,
                         getHeight() - getInsets().bottom- getFontMetrics(jgWin.getFont()).getDescent());
            }
            // Requires the icon to be an ImageIcon, because of the cast. As an example of
            // centring, a 20×24 button with an 8×8 icon draws it at (6, 8).
            if (getIcon() != null) {
                Dimension dimension = getSize();
                //centre the image
                int x = getIcon().getIconWidth();
                int y = getIcon().getIconHeight();
                jgWin.drawImage(((ImageIcon)getIcon()).getImage(), (dimension.width-x)/2, (dimension.height-y)/2,this);
            }
        }
    }

    private class ChevronButtonMouseListener extends MouseAdapter {
        public ChevronButtonMouseListener() {
            super();
        }

        /**
         * Clears isPopupVisible so the next paint shows the pressed colours even if a popup was
         * showing before.
         */
        public void mousePressed(MouseEvent event) {
            btnChevron.mousePressed = true;
            btnChevron.mouseReleased = false;
            isPopupVisible = false;
            btnChevron.getModel().setSelected(true);
            btnChevron.repaint();
        }

        public void mouseReleased(MouseEvent event) {
            btnChevron.mousePressed = false;
            btnChevron.mouseReleased = true;
            btnChevron.getModel().setSelected(false);
            
            // The popup opens only if the pointer is still over the button on release, so dragging
            // off the button cancels it. The popup is anchored at the button's bottom-left corner.
            if (btnChevron.mouseEntered) {
                pmChevron.show(btnChevron, 0, btnChevron.getHeight());
                isPopupVisible = true;
            }
        }

        /**
         * Returns false for null. Otherwise it returns true when SwingUtilities sees the left,
         * right or middle button in the event.
         */
        private boolean isMuseButtonPressed(MouseEvent event) {
            return event != null && (SwingUtilities.isLeftMouseButton(event)  ||
                                    SwingUtilities.isRightMouseButton(event) ||
                                    SwingUtilities.isMiddleMouseButton(event));
        }
        
        public void mouseEntered(MouseEvent event) {
            btnChevron.mouseEntered = true;
            btnChevron.mouseExited = false;
            // Entering with a button already held down, for example during a drag, counts as
            // pressed, so the pressed look appears at once.
            btnChevron.mousePressed = (event.getButton() != 0) || isMuseButtonPressed(event);
        }

        public void mouseExited(MouseEvent event) {
            btnChevron.mouseEntered = false;
            btnChevron.mouseExited = true;
            // Clearing mousePressed here means a press that leaves the button does not come back
            // as pressed on re-entry unless mouseEntered sees a held button.
            btnChevron.mousePressed = false;
        }
    }

    private class ChevronPopupMenuListener implements PopupMenuListener {
        public ChevronPopupMenuListener() {
            super();
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            isPopupVisible = true;
        }

        /**
         * Deselects the button and repaints it, so it drops back to its hover or idle look once
         * the menu goes away.
         */
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            isPopupVisible = false;
            btnChevron.getModel().setSelected(false);
            btnChevron.repaint();
        }

        /**
         * Cancelling the popup gets the same reset as hiding it, so Escape or a click outside also
         * clears the pressed state.
         */
        public void popupMenuCanceled(PopupMenuEvent e) {
            isPopupVisible = false;
            btnChevron.getModel().setSelected(false);
            btnChevron.repaint();
        }
    }

    private class ChevronPanelLayout extends ChevronLayout {

        public ChevronPanelLayout(ChevronPanel chevron, int hGap, int vGap) {
            super(chevron, hGap, vGap);
        }

        /**
         * ChevronLayout hands over the set of children it is currently hiding, and the popup menu
         * rebuilds its entries from that set.
         */
        protected void componentsStateChanged(Set newHideComponents) {
            pmChevron.rebuild(newHideComponents);
        }


        /**
         * Returns false only for the chevron button, so the layout treats it apart from every
         * other child when sizing vertically.
         */
        protected boolean resizeVertical(Component comp) {
            return (comp != btnChevron);
        }
    }
}
