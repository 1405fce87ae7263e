/*
 * Paints a navigation bar toggle button itself, with Swing's border and content area switched off.
 * At rest the button has no fill; on rollover it gets a gradient inside a chamfered outline, and
 * when selected it gets another gradient with a border. All colours come from skin client
 * properties. The size is taken from the text plus fixed insets, and the text and then the icon
 * are drawn over the background. Unfilled buttons draw separators, which depend on masterPanel and
 * on the linked nextButton. The firstButton flag shifts the drawing one pixel right and adds a
 * leading separator.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

import javax.swing.Action;
import javax.swing.ImageIcon;

public class NavBarButton extends ToolBarToggleButton 
{
    
    /**
     * Panel read only in paintSeparator. It must be non-null by the time an unfilled button
     * paints.
     */
    protected NavBarPanel masterPanel = null;
    
    // ==========================================================================
    
    private boolean firstButton = false;
    /**
     * Neighbouring button, set from outside through setNextButton. When it is null, a trailing
     * separator is drawn whenever separators are visible.
     */
    private NavBarButton nextButton = null;
    
    // ==========================================================================
    
    public NavBarButton(Action action, NavBarPanel masterPanel)
    {
        super(action);
        // Existing bindings are cleared first, so the button is bound only to the skin properties
        // listed here. paint reads the colour properties back through getClientProperty.
        skinnableDelegate.clearPropertyBindings();
        
        skinnableDelegate.putSkinProperty(SkinProperty.BACKGROUND_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.BACK_TOP_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_START_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_START_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_BORDER_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEPARATOR_COLOR, ComponentProperty.CUSTOM);
        
        skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.NAVBAR_TEXT_COLOR, ComponentProperty.CUSTOM);
        
        // The font size is bound to the font size property; every colour is bound as CUSTOM.
        skinnableDelegate.putSkinProperty(SkinProperty.NAVBAR_FONT_SIZE, ComponentProperty.FONT_SIZE);
        
        this.masterPanel = masterPanel;
        
        // With border, content fill and opacity off, paint alone draws the button. Rollover is
        // enabled so that the model reports the hover state used for the highlight.
        this.setBorderPainted(false);
        this.setRolloverEnabled(true);
        this.setContentAreaFilled(false);
        this.setOpaque(false);
        
    }
    
    public NavBarButton(ImageIcon icon, NavBarPanel masterPanel)
    {
        // Same skin setup as the Action constructor, for a button built from an icon.
        super(icon);
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.BACKGROUND_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.BACK_TOP_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_START_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_START_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_BORDER_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.SEPARATOR_COLOR, ComponentProperty.CUSTOM);
        
        skinnableDelegate.putSkinProperty(SkinProperty.TOOLBAR_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.NAVBAR_TEXT_COLOR, ComponentProperty.CUSTOM);
        
        skinnableDelegate.putSkinProperty(SkinProperty.NAVBAR_FONT_SIZE, ComponentProperty.FONT_SIZE);
        
        this.masterPanel = masterPanel;
        
        this.setBorderPainted(false);
        this.setRolloverEnabled(true);
        this.setContentAreaFilled(false);
        this.setOpaque(false);
    }
    
    public Dimension getPreferredSize()
    {
        // Only the text is measured; the icon does not affect the size. Example: text bounds of 60
        // by 15 give 60 + 11 + 11 = 82 wide and 15 + 4 + 4 = 23 high.
        Rectangle r =
            this.getFontMetrics(this.getFont()).getStringBounds(this.getText(), null).getBounds();
        
        Insets ins = NAVBARBUTTON_INSETS;
        
        int w = r.width + ins.left + ins.right;
        int h = r.height + ins.top + ins.bottom;
        
        return new Dimension(w, h);
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.AbstractButton#getMinimumSize()
     */
    public Dimension getMinimumSize()
    {
        // Minimum equals preferred, so a layout cannot shrink the button below its text-based
        // size.
        return this.getPreferredSize();
    }
    
    /**
     * Top 4, left 11, bottom 4, right 11 pixels. getInsets returns these, and paint uses them to
     * place the text.
     */
    private static final Insets NAVBARBUTTON_INSETS = new Insets(4, 11, 4, 11);
    
    public Insets getInsets()
    {
        return NAVBARBUTTON_INSETS;
    }
    
    public void paint(Graphics g)
    {
        
        // Antialiasing is turned on for the whole paint, covering the outline, the fills and the
        // text.
        Graphics2D g2 = (Graphics2D) UIUtils.enableAntialiasing(g);
        
        // Baseline default colors for unrolled-over and unselected buttons
        
        Color topColor = (Color) getClientProperty(SkinProperty.BACK_TOP_END_COLOR);
        Color lowColor = (Color) getClientProperty(SkinProperty.BACKGROUND_COLOR);
        // The separator colours start out equal to the fill colours. The lower band uses them in
        // reverse order, so its gradient runs from the low colour back to the top colour.
        Color topSepColor = (Color) getClientProperty(SkinProperty.BACK_TOP_END_COLOR);
        Color lowSepColor = (Color) getClientProperty(SkinProperty.BACKGROUND_COLOR);
        
        Color textColor = (Color) getClientProperty(SkinProperty.NAVBAR_TEXT_COLOR);
        Color lineColor = null;
        boolean fill = true;
        
        // Rollover: change gradient, text and border colors
        if (this.getModel().isRollover() && !this.getModel().isSelected())
        {
            topColor = (Color) getClientProperty(SkinProperty.HILITE_START_COLOR);
            lowColor = (Color) getClientProperty(SkinProperty.HILITE_END_COLOR);
            topSepColor = (Color) getClientProperty(SkinProperty.HILITE_START_COLOR);
            lowSepColor = (Color) getClientProperty(SkinProperty.HILITE_END_COLOR);
            textColor = (Color) getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR);
            lineColor = (Color) getClientProperty(SkinProperty.HILITE_BORDER_COLOR);
        }
        // Selected...
        else if (this.getModel().isSelected())
        {
            topColor = (Color) getClientProperty(SkinProperty.SEL_START_COLOR);
            lowColor = (Color) getClientProperty(SkinProperty.SEL_END_COLOR);
            topSepColor = (Color) getClientProperty(SkinProperty.SEL_START_COLOR);
            lowSepColor = (Color) getClientProperty(SkinProperty.SEL_END_COLOR);
            textColor = (Color) getClientProperty(SkinProperty.TOOLBAR_TEXT_COLOR);
            lineColor = (Color) getClientProperty(SkinProperty.SEL_BORDER_COLOR);
        }
        else
        {
            // Neither rolled over nor selected: nothing is filled, and the separator is painted
            // after the text and icon instead.
            fill = false;
        }
        
        // A first button draws its fill, text and icon one pixel to the right, leaving column 0
        // for the leading separator that paintSeparator draws there.
        int adj = 0;
        if (firstButton)
        {
            adj = 1;
        }
        
        if (fill)
        {
            // The width comes from the preferred size, not the current width, so the fill follows
            // the text-based width.
            int w = this.getPreferredSize().width;
            int h = this.getSize().height;
            
            // Create a general path for the button background
            GeneralPath fillPath = new GeneralPath();
            // Outline: a top edge from x = 5 + adj to w - 6, stepped corners down to y = 5 on each
            // side, then straight sides to h - 1. With w = 82 and adj = 0 the sides lie at x = 0
            // and x = 81.
            fillPath.moveTo(4 + adj, 1);
            fillPath.lineTo(3 + adj, 1);
            fillPath.lineTo(1 + adj, 3);
            fillPath.lineTo(1 + adj, 4);
            fillPath.lineTo(0 + adj, 5);
            fillPath.lineTo(0 + adj, h - 1);
            fillPath.lineTo(w - 1, h - 1);
            fillPath.lineTo(w - 1, 5);
            fillPath.lineTo(w - 2, 4);
            fillPath.lineTo(w - 2, 3);
            fillPath.lineTo(w - 4, 1);
            fillPath.lineTo(w - 5, 1);
            fillPath.lineTo(w - 6, 0);
            fillPath.lineTo(5 + adj, 0);
            
            // Base button gradient from topColor to lowColor
            g2.setPaint(new GradientPaint(adj, 0, topColor, adj, (int) (getHeight() * (.3)),
                    lowColor));
            // The upper gradient spans the top 30% of the height, for example (int) 6.9 = 6 pixels
            // on a 23-pixel button.
            g2.fill(fillPath);
            
            // Gradient for the lower part of the button
            g2.setPaint(new GradientPaint(adj, (int) (getHeight() * (.3)), lowSepColor, adj,
                    getHeight(), topSepColor));
            // From that 30% line down, a plain rectangle paints over the interior of the path, so
            // only the upper part keeps the chamfered shape.
            g2.fillRect(adj, (int) (getHeight() * (.3)), w, getHeight());
            
            // Line border surrounding the button
            if (lineColor != null)
            {
                // Only the rollover and selected states set lineColor, so only they get a border.
                g2.setColor(lineColor);
                g2.draw(fillPath);
            }
        }
        
        // Text
        g2.setColor(textColor);
        if (this.getText() != null)
        {
            // The baseline sits the bottom inset plus the descent above the bottom edge. With a
            // height of 23 and a descent of 3 it falls at y = 16.
            g2.drawString(this.getText(), NAVBARBUTTON_INSETS.left + adj, this.getHeight()
                        - NAVBARBUTTON_INSETS.bottom - this.getFontMetrics(g2.getFont()).getDescent());
        }
        
        // Icon
        if (this.getIcon() != null)
        {
            // The icon is centred in the current size, ignoring the insets. The cast below
            // requires an ImageIcon.
            Dimension dim = this.getSize();
            int conH = this.getIcon().getIconWidth();
            int conV = this.getIcon().getIconHeight();
            g2.drawImage(((ImageIcon) this.getIcon()).getImage(),
                    (dim.width - conH) / 2 + adj, (dim.height - conV) / 2, this);
        }
        
        if (!fill)
        {
            this.paintSeparator(g2);
        }
    }
    
    protected void paintSeparator(Graphics2D g2)
    {
        // Nothing is drawn unless the master panel reports separators as visible.
        if (masterPanel.isSeparatorVisible())
        {
            // The trailing line is drawn at the preferred width minus one, from y = 6 down to
            // three pixels above the bottom.
            int w2 = this.getPreferredSize().width - 1;
            int h2 = this.getSize().height;
            g2.setColor((Color) getClientProperty(SkinProperty.SEPARATOR_COLOR));
            if (firstButton)
            {
                g2.drawLine(0, 6, 0, h2 - 3);
            }
            // The trailing separator is left out when the next button is selected; a missing next
            // button counts as unselected.
            if (this.nextButton == null || !this.nextButton.getModel().isSelected())
            {
                g2.drawLine(w2, 6, w2, h2 - 3);
            }
        }
    }
    
    public boolean isFirstButton()
    {
        return firstButton;
    }
    
    public void setFirstButton(boolean b)
    {
        this.firstButton = b;
    }
    
    public NavBarButton getNextButton()
    {
        return nextButton;
    }
    
    public void setNextButton(NavBarButton button)
    {
        this.nextButton = button;
    }
    
}
