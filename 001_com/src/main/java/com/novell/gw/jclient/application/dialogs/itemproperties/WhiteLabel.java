package com.novell.gw.jclient.application.dialogs.itemproperties;

import com.syreren.utils.Utils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * Label with white bold text, made to stand out on a dark background.
 */
public class WhiteLabel extends JLabel {

    private static Logger logger = Logger.getLogger(WhiteLabel.class);

    /**
     * WhiteLabel
     * @param text
     * @param icon
     * @param horizontalAlignment
     */
    public WhiteLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        // Every constructor runs init, so any new one must call it too.
        init();
    }

    /**
     * WhiteLabel
     * @param text
     * @param horizontalAlignment
     */
    public WhiteLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        init();
    }

    /**
     * WhiteLabel
     * @param text
     */
    public WhiteLabel(String text) {
        super(text);
        init();
    }

    /**
     * WhiteLabel
     * @param image
     * @param horizontalAlignment
     */
    public WhiteLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        init();
    }

    /**
     * WhiteLabel
     * @param image
     */
    public WhiteLabel(Icon image) {
        super(image);
        init();
    }

    /**
     * WhiteLabel
     */
    public WhiteLabel() {
        init();
    }

    // init method that is called by all constructors
    private void init() {
        setForeground(Color.white);
        // Bold is derived from the font the label has at construction, and a later setFont
        // replaces it.
        setFont(Utils.deriveFont(getFont(), Font.BOLD));
    }
}
