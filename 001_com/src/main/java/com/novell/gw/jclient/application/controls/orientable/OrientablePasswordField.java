package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPasswordField;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
 * A JPasswordField that maintains the correct orientation.
 */
public class OrientablePasswordField extends JPasswordField {
    public OrientablePasswordField() {
        super();
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientablePasswordField(int columns) {
        super(columns);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientablePasswordField(String text) {
        super(text);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientablePasswordField(String text, int columns) {
        super(text, columns);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientablePasswordField(Document doc, String text,
            int columns) {
        super(doc, text, columns);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * JTextComponent's constructor calls updateUI, so this echo char check also runs before this
     * class's constructor body.
     */
    @Override
    public void updateUI() {
        super.updateUI();

        // Verify that the current echo char will display on the new look and
        // feel.
        updateEchoChar();
    }

    /**
     * A custom echo char that the font can draw is kept; only one it cannot draw is replaced. This
     * is rerun from updateUI and setFont because either can change the available glyphs.
     */
    public void updateEchoChar() {
        // The echo char is the character that is used to display password
        // characters on any password field. If the current font can display
        // it, then do nothing.
        // Otherwise, reset the echo char to an asterisk.
        if (!getFont().canDisplay(getEchoChar())) {
            setEchoChar('*');
        }
    }

    @Override
    public void setFont(Font f) {
        super.setFont(f);
        updateEchoChar();
    }

    @Override
    protected String paramString() {
        return super.paramString();
    }

    // Non-editable fields take the panel background under the GTK look and feel.
    @Override
    public void setEditable(boolean b) {
        super.setEditable(b);

        // The colour is copied into a plain Color, not a UIResource, so a later look-and-feel
        // update leaves it in place. Making the field editable again does not restore the old
        // background.
        if ((b == false) && LookAndFeelManager.isGtkLookAndFeel()) {
            setBackground(new Color(UIManager
                    .getColor("Panel.background").getRGB()));
        }
    }
}
