package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.log4j.Logger;

/**
 * This class is used for displaying the labels of the conditions for advanced filter.
 * It modifies the JButton to display the label on left side and 2 arrows facing up and down
 * on the right side.
 * TODO:handle RTL
 */
public class ConditionButton extends JButton {
    public static Logger logger = Logger.getLogger(ConditionButton.class);
    /**
     * Composite image shown as the button icon. It holds the label or icon on the left and the
     * up/down arrows on the right, and it is rebuilt on every setIcon or setText call.
     */
    BufferedImage bi;
    private ImageIcon imageIcon;
    private String text = "";
    // set default width at button creation time
    private int width = 40;
    /**
     * This is both the height of the composite image and the width reserved for the arrows at its
     * right edge.
     */
    private static int RIGTH_ICON_WIDTH = 16;

    public ConditionButton() {
        this(null);
    }

    public ConditionButton(ImageIcon icon) {
        // Runs before setMargin below, so the first image is sized with whatever margin the button
        // already has. The next ancestor move redraws it with the 6-pixel margins.
        setIcon(icon);
        addAncestorListener(new BtnSizeListener());
        setMargin(new Insets(0, 6, 0, 6));
        setHorizontalTextPosition(SwingConstants.RIGHT);
    }    

    /**
     * Image width is the button width minus both margins. With the defaults that is 40 - 6 - 6 =
     * 28, and the arrows are drawn at x = 28 - 16 = 12.
     */
    public void setIcon(ImageIcon icon) {
        this.imageIcon = icon;
        // calculate width suitable for filter popup
        int iWidth = width - (getMargin()).left - (getMargin()).right;
        
        // allocate buffered image big enough to hold left icon and right icon
        bi = new BufferedImage(iWidth, RIGTH_ICON_WIDTH, BufferedImage.TYPE_INT_ARGB);
        // create graphics to draw icons on
        Graphics buffGraphics = bi.getGraphics();

        // draw icon into buffered image
        if (this.imageIcon != null)
            buffGraphics.drawImage(icon.getImage(), 0, 0, this);

        // draw right buffered image
        buffGraphics.drawImage(ImageResources.ADV_FILTER_UP_DOWN.getImage(), iWidth-RIGTH_ICON_WIDTH, 0, this);
        // The caller's icon is kept in imageIcon so later redraws can compose it again at a new
        // width.
        super.setIcon(new ImageIcon(bi));
    }

    @Override
    public void setText(String s) {
        // Clearing imageIcon switches the size listener to redraw from text instead of the icon.
        this.imageIcon = null;
        this.text = s;
        // calculate width suitable for filter popup
        int iWidth = width - (getMargin()).left - (getMargin()).right;
        
        // allocate buffered image big enough to hold left icon and right icon
        bi = new BufferedImage(iWidth, RIGTH_ICON_WIDTH, BufferedImage.TYPE_INT_ARGB);
        // create graphics to draw icons on
        Graphics buffGraphics = bi.getGraphics();
        Font font = this.getFont();
        buffGraphics.setFont(font);
        buffGraphics.setColor(this.getForeground());

        // draw text into buffered image
        //using label's font to draw the text
        buffGraphics.drawString(s, 0, this.getFontMetrics(font).getAscent());

        // draw right buffered image
        buffGraphics.drawImage(ImageResources.ADV_FILTER_UP_DOWN.getImage(), iWidth-RIGTH_ICON_WIDTH, 0, this);
        super.setIcon(new ImageIcon(bi));
    }

    public String getButtonText() {
        //returning local text, since the text is drawn
        //into the icon together with the two arrows
        return this.text;
    }

    @Override
    public String getText() {
        //the text is drawn into the icon,
        //so the button itself shows no text
        return null;
    }

    class BtnSizeListener implements AncestorListener {
        public void ancestorAdded(AncestorEvent event) {
        }

        public void ancestorRemoved(AncestorEvent event) {
        }

        /**
         * Each move where the button is wider than its margins takes the current size as the new
         * width and rebuilds the image in whichever mode is active.
         */
        public void ancestorMoved(AncestorEvent event) {
            //take the current width and redraw the icon
            Dimension dim = getSize();
            if (dim.width - getMargin().left - getMargin().right <= 0)
                return;
            width = dim.width;
            if (imageIcon == null)
                setText(text);
            else
                setIcon(imageIcon);
        }
    }
}
