/*
 * A label-based header button that paints a rounded gradient highlight while hovered. When its
 * arrow is shown, it splits into a main area that runs its AppAction and an arrow area that opens
 * a popup menu. It copies the icon, icon gap and tooltip from the action's toolbar component and
 * sizes itself from the text, icon, arrow and fixed insets. During paint it switches the
 * foreground between the skin's highlight colour and the stored label colour. The mouse listener
 * drives the hover flag, click dispatch and repaints; popup entries are added through addAction
 * and addSeparator.
 */
package com.syreren.components.customizedbutton.listpopuppane;

import com.syreren.AppAction;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.resources.ImageResources;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class HeaderGradientButton extends SkinnableLabel {

    /**
     * The same image sets the extra width in calcSize, the clickable arrow zone and the drawn
     * arrow.
     */
    private ImageIcon downArrow = ImageResources.ARROW_DOWN;
    private boolean mouseOn = false;

    private boolean arrowVisible = false;
    private AppAction myAction;
    private JPopupMenu arrowPopup = new GWPopupMenu();
    /**
     * Holds the colour restored when the pointer is not over the button. It is null until
     * setForeground is called or a gradient is first painted.
     */
    private Color labelColor;
    /**
     * ARROW_DISTANCE is the gap before the arrow. ARROW_SEPARATOR is the top y of the separator
     * lines and part of their x offset in right-to-left layout.
     */
    private static final int ARROW_DISTANCE = 3;
    private static final int ARROW_SEPARATOR = 1;

    public HeaderGradientButton(AppAction action) {
        // The text comes from the toolbar component, so this constructor throws ClassCastException
        // unless that component is a ToolBarButton.
        this(action, ((ToolBarButton)action.getToolBarComponent()).getText());
    }

    public HeaderGradientButton(AppAction action, String text) {
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_START_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_BORDER_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
        // The field has no initializer, so any value stored by a setForeground call during
        // superclass construction would survive; this reset clears it.
        labelColor = null;
        myAction = action;
        initComponent(text);
    }

    private void initComponent(String text) {
        JComponent component = myAction.getToolBarComponent();

        // Only a ToolBarButton supplies the icon gap; other component types, apart from
        // AbstractPopupPane, leave the icon and tooltip unset.
        if(component instanceof ToolBarButton) {
            ToolBarButton button = (ToolBarButton)component;
            setIcon(button.getIcon());
            setIconTextGap(button.getIconTextGap());
            this.setToolTipText(button.getToolTipText());
        }
        else if(component instanceof AbstractPopupPane) {
            AbstractPopupPane button = (AbstractPopupPane)component;
            setIcon(button.getIcon());
            setToolTipText(button.getToolTipText());
        }

        setText(text);

        this.setFocusable(true);

        setOpaque(false);

        addMouseListener(new HeaderButtonMouseListener());
    }


    private Dimension calcSize() {
        FontMetrics fm = getFontMetrics(getFont());
        Rectangle rv = new Rectangle(0, 0, fm.stringWidth(getText()), fm.getHeight());

        Insets insets = WIDER_INSETS;

        // width of the text, the icon and the gaps around the text
        ImageIcon icon = (ImageIcon) getIcon();
        // Example with the arrow hidden: text 40 wide, icon 16, gap 4 and side insets 3 each give
        // dx = 40 + 16 + 8 + 3 + 3 = 70. With a font height of 15, dy = max(15, 16) + 8 = 24.
        int dx = rv.width + (icon == null ? 0 : icon.getIconWidth()) + getIconTextGap() * 2 + insets.left;

        if(arrowVisible) {
            // An arrow 7 pixels wide would add 15 to the width.
            dx+= 8 + downArrow.getIconWidth();
        }
        dx+= insets.right;

        int dy = Math.max(rv.height, getIcon() == null ? 0 : icon.getIconHeight()) + insets.top + insets.bottom;

        return new Dimension(dx, dy);
    }

    public Dimension getPreferredSize() {
        return calcSize();
    }

    private class HeaderButtonMouseListener extends MouseAdapter {

        public void mouseEntered(MouseEvent e) {
            mouseOn = true;
            repaint();
        }

        public void mouseExited(MouseEvent e) {
            mouseOn = false;
            repaint();
        }

        public void mouseClicked(MouseEvent e) {
            if (isShowing() && SwingUtilities.isLeftMouseButton(e)) {
                if (arrowVisible) {
                    boolean isLeft = getComponentOrientation().isLeftToRight();
                    Point p = e.getPoint();
                    int iconWDT = downArrow.getIconWidth();
                    int width = getWidth();
                    // is the arrow part of the button pressed
                    if (isLeft && (p.x < width && p.x > (width - (iconWDT + 8))) || !isLeft && (p.x > getInsets().right && p.x < (iconWDT + 8))) {
                        // show arrowPopup
                        arrowPopup.show(HeaderGradientButton.this, 0, HeaderGradientButton.this.getHeight());
                        return;
                    }
                }
                // The event id is the action's hash code and the command is the action's NAME
                // value.
                myAction.actionPerformed(new ActionEvent(HeaderGradientButton.this, myAction.hashCode(), (String) myAction.getValue(Action.NAME)));
                return;
            }
            else if(SwingUtilities.isRightMouseButton(e)) {
                grabFocus();
            }
            // This runs only for clicks not handled above, for example right clicks after grabbing
            // focus.
            refresh();
        }
    }

    private void refresh() {
        invalidate();
        // Assumes the parent is a JPanel; any other parent throws ClassCastException, and no
        // parent throws NullPointerException.
        JPanel panel = (JPanel) getParent();
        panel.updateUI();
        panel.repaint();
    }

    private void updateForeground(Color col) {
        // Changes the painted colour without recording it in labelColor, so the hover colour never
        // replaces the stored one.
        super.setForeground(col);
    }

    public void setForeground(Color fg) {
        super.setForeground(fg);
        labelColor = fg;
    }

    public void paint(Graphics g) {

        boolean isLeft = getComponentOrientation().isLeftToRight();

        // The gradient is filled before super.paint, so the text and icon draw on top of it.
        if (mouseOn && isShowing()) {
            paintGradient(g);
        }
        else if (labelColor != null) {
            updateForeground(labelColor);
        }

        if (isShowing() && isLeft) {
            // The label content is shifted right by the left inset, and that shift is undone
            // before the arrow is drawn.
            g.translate(WIDER_INSETS.left, 0);
        }

        FontMetrics fm = g.getFontMetrics(getFont());
        Rectangle rv = fm.getStringBounds(getText(), g).getBounds();
        super.paint(g);

        if (arrowVisible) {
            // Example, left to right: icon 16, gap 4 and text 40 give start = 20 + 40 + 3 + 3 + 2
            // = 68, so the arrow is drawn at x = 73. In right-to-left layout, start = 3 + 3 = 6.
            int start = isLeft ? (getIcon() == null ? 0 : ((ImageIcon) getIcon()).getIconWidth() + getIconTextGap()) + rv.width + ARROW_DISTANCE + WIDER_INSETS.left + 2 : WIDER_INSETS.left + ARROW_DISTANCE;
            if (mouseOn) {
                Color bgHilite = (Color) getClientProperty(SkinProperty.HILITE_START_COLOR);

                // The separator is a dark line next to a bright line, one pixel apart, running
                // from y = ARROW_SEPARATOR to the bottom edge.
                g.setColor(bgHilite.darker());
                if (isLeft) {
                    g.drawLine(start - 2, ARROW_SEPARATOR, start - 2, getHeight());
                }
                else {
                    g.drawLine(start + ARROW_SEPARATOR + ARROW_DISTANCE + downArrow.getIconWidth(), ARROW_SEPARATOR, start + ARROW_SEPARATOR + ARROW_DISTANCE + downArrow.getIconWidth(), getHeight());
                }

                g.setColor(bgHilite.brighter());
                if (isLeft) {
                    g.drawLine(start - 1, ARROW_SEPARATOR, start - 1, getHeight());
                }
                else {
                    g.drawLine(start + 1 + ARROW_SEPARATOR + ARROW_DISTANCE + downArrow.getIconWidth(), ARROW_SEPARATOR, start + 1 + ARROW_SEPARATOR + ARROW_DISTANCE + downArrow.getIconWidth(), getHeight());
                }
            }

            g.translate(-WIDER_INSETS.left, 0);
            // The arrow is centred vertically: (height - arrowHeight) / 2.
            g.drawImage(downArrow.getImage(), start + (isLeft ? 2 : 0) + ARROW_DISTANCE, (getSize().height - downArrow.getIconHeight()) / 2, this);
        }
    }

    
    public void update(Graphics g) {

        paint(g);

    }

    private void paintGradient(Graphics g) {

        // Captures the normal foreground on the first hover so paint can restore it once the
        // pointer leaves.
        if (labelColor == null) {
            labelColor = getForeground();
        }

        Graphics2D g2D= (Graphics2D)g;

        Color bg = (Color) getClientProperty(SkinProperty.HILITE_START_COLOR);
        Color gradparam = (Color) getClientProperty(SkinProperty.HILITE_END_COLOR);
        Color gradparam1 = (Color) getClientProperty(SkinProperty.HILITE_START_COLOR);
        Color gradparam2 = (Color) getClientProperty(SkinProperty.HILITE_END_COLOR);
        Color fg = (Color) getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR);
        Color border = (Color)getClientProperty(SkinProperty.HILITE_BORDER_COLOR);
        updateForeground(fg);

        int w = getSize().width;
        int h = getSize().height;

     // Create a new shape with rounded corners to fill
        GeneralPath shape = new GeneralPath();

        // The outline steps in diagonally at each corner over about five pixels and stays within x
        // 0 to w - 1 and y 0 to h - 1, so the stroked border fits inside the component.
        shape.moveTo(4, 1);
        shape.lineTo(3, 1);
        shape.lineTo(1, 3);
        shape.lineTo(1, 4);
        shape.lineTo(0, 5);
        shape.lineTo(0, h - 6);
        shape.lineTo(1, h - 5);
        shape.lineTo(1, h - 4);
        shape.lineTo(3, h - 2);
        shape.lineTo(4, h - 2);
        shape.lineTo(5, h - 1);
        shape.lineTo(w - 6, h - 1);
        shape.lineTo(w - 5, h - 2);
        shape.lineTo(w - 4, h - 2);
        shape.lineTo(w - 2, h - 4);
        shape.lineTo(w - 2, h - 5);
        shape.lineTo(w - 1, h - 6);
        shape.lineTo(w - 1, 5);
        shape.lineTo(w - 2, 4);
        shape.lineTo(w - 2, 3);
        shape.lineTo(w - 4, 1);
        shape.lineTo(w - 5, 1);
        shape.lineTo(w - 6, 0);
        shape.lineTo(5, 0);

        // With h = 24, the top band runs from y 0 to 7, shading from the start colour to the end
        // colour.
        GradientPaint tlTabGradient =  new GradientPaint(0, 0, bg, 0, (int) (getHeight() * .3), gradparam);
        g2D.setPaint(tlTabGradient);
        g2D.fill(shape);

        GradientPaint brGradient = new GradientPaint(0, (int) (this.getHeight() * .3), gradparam2,0, getHeight(), gradparam1);
        g2D.setPaint(brGradient);
        Area lower = new Area(shape);
        // The rest of the shape, from 30 percent of the height down, is refilled with the gradient
        // reversed, from the end colour back to the start colour.
        lower.intersect(new Area(new Rectangle(0, (int) (this.getHeight() * .3), w, h)));
        g2D.fill(lower);

        if (border!= null){
            g2D.setColor(border);
            g2D.draw(shape);
        }
    }

    /**
     * A single shared instance serves getInsets, calcSize and paint, so changing it would affect
     * every button of this class.
     */
    private static final Insets WIDER_INSETS = new Insets(4, 3, 4, 3);

    public Insets getInsets() {
        return WIDER_INSETS;
    }

    public void setArrowVisible(boolean arrowVisible) {
        // Neither revalidates nor repaints; the new width applies the next time the preferred size
        // is queried.
        this.arrowVisible = arrowVisible;
    }

    public void addAction(Action action) {
        // JPopupMenu creates a menu item from the action, taking its text from the action.
        arrowPopup.add(action);
    }

    public void addAction(Action action, String name) {
        JMenuItem item = new JMenuItem(action);
        item.setText(name);
        arrowPopup.add(item);
    }

    public void addSeparator() {
        arrowPopup.addSeparator();
    }



    public AppAction getAction() {
        return myAction;
    }

    public int getPopupItemCount() {
        // Counts every popup child, separators included.
        return arrowPopup.getComponentCount();
    }

    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public JPopupMenu getArrowPopup() {
        return arrowPopup;   
    }

}
