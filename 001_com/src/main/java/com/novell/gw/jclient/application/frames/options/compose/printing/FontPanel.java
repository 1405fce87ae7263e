/*
 * Shows a captioned box holding one font choice as a line of text, with a small "..." button that
 * opens a modal font chooser. The chosen font lives in the font field. Both setSelectedFont and
 * the chooser replace it and then call update, which rewrites the label from it. Only a change
 * made through the chooser is reported to the shared OptionChangesListener. Setting the font from
 * code stays silent, so filling the panel from stored options does not count as an edit.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.components.ComponentBorder;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.fontchooser.FontChooserDialog;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

class FontPanel extends OrientablePanel {

    //-------------------------------------------------------------------------
    private static Logger logger = Logger.getLogger(FontPanel.class);
    //-------------------------------------------------------------------------
    private String caption;
    /**
     * Shows the current font's name, style and size, drawn in the chosen face at a fixed 14
     * points.
     */
    private JLabel lbFont;
    private JButton btnSelectFont;
    /**
     * build sets a plain 14-point default, so this is non-null unless setSelectedFont is passed
     * null.
     */
    private Font font;
    /**
     * Recreated on every button click and disposed once the modal dialog returns.
     */
    private FontChooserDialog fontChooserDialog;
    private OptionChangesListener changesListener;

    //-------------------------------------------------------------------------
    public FontPanel(String caption, OptionChangesListener changesListener) {
        this.caption = caption;
        this.changesListener = changesListener;
        build();
    }

    //-------------------------------------------------------------------------
    private void build() {
        // The 19 by 19 preferred size keeps the "..." button small and square beside the label.
        btnSelectFont = new JButton(new BtnSelectFontAction());
        btnSelectFont.setPreferredSize(new Dimension(19, 19));
        
        lbFont = new OrientableLabel();
        
        JLabel lbCaption = new OrientableLabel(caption);
        add(lbCaption);

        // Mnemonics are skipped on macOS. Elsewhere the key comes from the caption's resource
        // entry, and setLabelFor below sends that key to the button.
        if (!OS.isMacOS()) {
            lbCaption.setDisplayedMnemonic(StringResources.getMnemonic(caption));
            lbCaption.setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(caption));
        }

        lbCaption.setLabelFor(btnSelectFont);


        // The caption label is drawn as part of the panel's border
        Border lineBorder = new ComponentBorder(lbCaption);
        Border emptyBorder = BorderFactory.createEmptyBorder(7, 7, 7, 7);
        Border border = BorderFactory.createCompoundBorder(lineBorder, emptyBorder);
        setBorder(border);
        // Lays out one row: the font label in column 0 takes all extra width (weightx 1) at the
        // start edge, and the button in column 1 keeps its size at the end edge.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        setLayout(new GridBagLayout());
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The constructor runs build before any caller can set a font, so this gives the panel a
        // default until setSelectedFont replaces it.
        if (font == null)
        	font = new Font(PLAFChanger.getFontName(), Font.PLAIN, 14);
        gridBagConstraints.insets = new Insets(8, 4, 1, 2);        
        gridBagConstraints.weightx = 1.0;
        add(lbFont, gridBagConstraints);
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.insets = new Insets(8, 0, 1, 2);
        add(btnSelectFont, gridBagConstraints);
        update();
    }

    //-------------------------------------------------------------------------
    public void setName(String name) {
        btnSelectFont.setName(name);
    }

    //-------------------------------------------------------------------------
    private void update() {
        if (font != null) {
            String str = font.getName();
            String str2 = str + " (";
            // The four cases cover every mix of the bold and italic bits. A style with other bits
            // set matches none and gets no style word.
            switch (font.getStyle()) {
            case Font.PLAIN:
                str2 = str2 + StringResources.PLAIN;
                break;
            case Font.BOLD:
                str2 = str2 + StringResources.BOLD;
                break;
            case Font.ITALIC:
                str2 = str2 + StringResources.ITALIC;
                break;
            case Font.BOLD | Font.ITALIC:
                str2 = str2 + StringResources.BOLD_ITALIC;
            }
            str2 = str2 + ", " + String.valueOf(font.getSize()) + ')';
            lbFont.setText(str2);
            // The label keeps the chosen face and style but always uses 14 points, so a very large
            // or tiny choice still fits the row.
            lbFont.setFont(Utils.deriveFontForSize(font, 14.0F));
        }
    }
    public Font getSelectedFont() {
        return font;
    }

    /**
     * Does not notify the changes listener; only the chooser marks the option changed.
     */
    public void setSelectedFont(Font font) {
        this.font = font;
        update();
    }

    //-------------------------------------------------------------------------
    private class BtnSelectFontAction extends AbstractAction {

        //---------------------------------------------------------------------
        public BtnSelectFontAction() {
            super("...");
        }

        //---------------------------------------------------------------------
        public void actionPerformed(ActionEvent event) {
            // The dialog is owned by the frame or dialog that holds this panel, so it stays over
            // the options window.
            Window parent = ControlsUtils.getWindowForComponent(FontPanel.this);
            if (parent instanceof Frame) {
                fontChooserDialog = new FontChooserDialog((Frame)parent);
            } else if (parent instanceof Dialog) { 
                fontChooserDialog = new FontChooserDialog((Dialog)parent);
            }
            // The dialog is modal, so setVisible below blocks until the user closes it, and the
            // result can be read right after.
            fontChooserDialog.setModal(true);
            UIUtils.centerWindow(fontChooserDialog, parent);
            fontChooserDialog.setFont(font);

            fontChooserDialog.pack();
            fontChooserDialog.setVisible(true);
            Font tmp = fontChooserDialog.getChoosenFont();
            // A cancelled chooser (null) or the same font again changes nothing and leaves the
            // options clean.
            if (tmp != null && !font.equals(tmp)) {
                font = tmp;
                changesListener.setValueChanged();
                update();
            }
            fontChooserDialog.dispose();
        }
    }

    //-------------------------------------------------------------------------
}
