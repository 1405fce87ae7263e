/*
 * Draws a check-box menu check mark beside another icon as one combined image, placing the check
 * on the left or right depending on the UI orientation read at construction. The size methods sum
 * the two widths plus a gap and take the larger height, and both constructors and paintIcon size a
 * fresh ARGB buffer from them. Each paint renders both icons into that buffer and copies it to the
 * target graphics.
 */
package com.syreren.components.multyactionlabel;

import com.syreren.resources.GWIcons;
import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicIconFactory;

/**
 * CombinedCheckedIcon ... Way to draw two icons (one is en check icon).
 *
 */
public class CombinedCheckedIcon extends ImageIcon
{
    /**
     * Horizontal space between the check and the main icon. The no-argument constructor raises it
     * to 7.
     */
    private int gap = 4;


    protected Icon checkIcon;
    protected Icon mainIcon;

    private BufferedImage bufferedImage ;

    private boolean isLeftToRight = true;

    public CombinedCheckedIcon(Icon mainIcon)
    {
        super();

        if(mainIcon == null)
        {
            mainIcon = GWIcons.EMPTY_ICON;
        }

        this.mainIcon = mainIcon;

        // The look-and-feel value is used when present; otherwise the basic factory icon is used,
        // so checkIcon is never null after construction.
        checkIcon = (Icon)UIManager.get("CheckBoxMenuItem.checkIcon");
        if (checkIcon == null)
        {
            checkIcon = BasicIconFactory.getCheckBoxMenuItemIcon();
        }

        // This must run after checkIcon and mainIcon are set, because getIconWidth and
        // getIconHeight read them to size the buffer.
        bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);

        isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();
    }

    /**
     * Builds a check mark with no main icon, so the width is the check width plus 7 and the height
     * is the check height.
     */
    public CombinedCheckedIcon()
    {
        super();

        checkIcon = BasicIconFactory.getCheckBoxMenuItemIcon();
        gap = 7;

        bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);

        isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        int drawShiftForCheck = 0;
        // Centres the check vertically against a taller main icon. For example, a 13-pixel check
        // beside a 16-pixel icon gives (16-13)/2 = 1 by integer division, so the check is drawn at
        // y = 2 because of the extra 1 below.
        if (mainIcon != null && checkIcon.getIconHeight() < mainIcon.getIconHeight())
        {
            drawShiftForCheck = (mainIcon.getIconHeight() - checkIcon.getIconHeight())/2;
        }

        // The buffer is rebuilt on every paint, so it always matches the current size and holds no
        // pixels from an earlier paint.
        bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
        Graphics g2 = bufferedImage.createGraphics();
        g2.setColor(g.getColor());

        if(isLeftToRight)
        {
            checkIcon.paintIcon(c, g2, 0, drawShiftForCheck + 1);
            if (mainIcon != null)
            {
                mainIcon.paintIcon(c, g2, checkIcon.getIconWidth() + gap, 0);
            }
        }
        else
        {
            // In right-to-left layout both icons are right-aligned. With a 13-pixel check, gap 4
            // and a 16-pixel icon, the total width is 33, so the check sits at x = 20 and the main
            // icon at x = 33 - (13 + 4 + 16) = 0.
            checkIcon.paintIcon(c, g2, getIconWidth() - checkIcon.getIconWidth(), drawShiftForCheck + 1);
            if (mainIcon != null)
            {
                mainIcon.paintIcon(c, g2, getIconWidth() - (checkIcon.getIconWidth() + gap + mainIcon.getIconWidth()), 0);
            }
        }


        g2.dispose();
        // Only the finished buffer reaches the caller's graphics, at the requested x and y.
        g.drawImage(getImage(), x, y, getImageObserver());
    }

    public int getIconWidth()
    {
        if (mainIcon != null)
        {
            return checkIcon.getIconWidth() + mainIcon.getIconWidth() + gap;
        }
        else
        {
            return checkIcon.getIconWidth() + gap;
        }
    }

    public int getIconHeight()
    {
        if (mainIcon != null)
        {
            return Math.max(checkIcon.getIconHeight(), mainIcon.getIconHeight());
        }
        else
        {
            return checkIcon.getIconHeight();
        }
    }
}
