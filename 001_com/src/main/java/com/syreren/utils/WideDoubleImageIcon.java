package com.syreren.utils;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Used to compose {@link com.syreren.utils.DoubleImageIcon}
 * icon that is stored side-by-side from icon passed in constructor.
 *
 * @see DoubleImageIcon
 */
public class WideDoubleImageIcon extends DoubleImageIcon {
    private static final int SEPARATOR = 2;

    /** Creates new instance of double icon where initial icon is stored on the left site,
     * and additional icon is stored in the center vertical, on the right.
     * Total width can be calculated according to the following formula:
     * getMainIcon().getIconWidth() + getAdditionalIcon().getIconWidth() +
     * {@link #SEPARATOR}
     *
     * @param initialIcon an icon that set as "start" of double icon
     *
     * @param additionalIcon an icon that is added to initial one.
     */
    public WideDoubleImageIcon(ImageIcon initialIcon, Icon additionalIcon) {
        super(initialIcon, additionalIcon);
    }

    @Override
    public int getIconWidth() {
        // Example: 16 + 2 + 8 = 26 pixels.
        return getMainIcon().getIconWidth() + SEPARATOR + getAdditionalIcon().getIconWidth();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        final ImageIcon initialIcon = getMainIcon();
        final Icon additionalIcon = getAdditionalIcon();
        // the additional icon is centered vertically against the initial one
        final int additionalY = initialIcon.getIconHeight() / 2 - additionalIcon.getIconHeight() / 2 + y;
        // In right-to-left orientation the two icons swap sides, keeping the same gap.
        if (c.getComponentOrientation().isLeftToRight()) {
            initialIcon.paintIcon(c, g, x, y);
            additionalIcon.paintIcon(c, g, x + SEPARATOR + initialIcon.getIconWidth(), additionalY);
        } else {
            additionalIcon.paintIcon(c, g, x, additionalY);
            initialIcon.paintIcon(c, g, x + SEPARATOR + additionalIcon.getIconWidth(), y);
        }
    }

}
