/*
 * General tab of the printing options: header and page number switches, three font pickers
 * (header, subheader and plain text), and a page setup button. Unlike the message and address book
 * tabs, it builds itself in the constructor and is marked prepared at once, so its values are
 * always collected on save. setOptions loads the shared PrintingOptions copy into the widgets
 * immediately, and collectValues writes them back. The print header flag is the exception: it is
 * kept in ApplicationOptions under "PRINT_HEADER" rather than in the copy. Page setup edits the
 * copy's print attribute set and marks the options changed.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

class PrintingGeneralPanel extends AbstractOptionPanel {

    //-------------------------------------------------------------------------
    private PrintingOptions printingOptions;
    private FontPanel fontPanelHeader;
    private FontPanel fontPanelSubHeader;
    private FontPanel fontPanelPlain;
    private JCheckBox cbPrintPageNumber;
    private JCheckBox cbPrintHeader;
    private JButton btnPageSetup;

    //-------------------------------------------------------------------------
    public PrintingGeneralPanel(OptionChangesListener changesListener, MVCController controller) {
        super(changesListener, controller);
        setName(StringResources.GENERAL);
        build();
        // Set after build, so PrintOptionsPane collects this panel even if its tab was never
        // selected.
        isPrepared = true;
    }

    //-------------------------------------------------------------------------
    protected void build() {
        // Under Nimbus the default titled border is used; other looks get an etched line with the
        // title.
        if (OS.isNimbusLAF()) {
            setBorder(BorderFactory.createTitledBorder(StringResources.GENERAL));
        } else {
            setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.GENERAL));
        }

        cbPrintPageNumber = new JMnemonicCheckBox(StringResources.PRINT_PAGE_NUMBER);
        cbPrintHeader = new JMnemonicCheckBox(StringResources.PRINT_HEADER);
        // Clicking the header box enables or disables the page number box, which is indented below
        // it as its dependent.
        cbPrintHeader.addActionListener(new PrintHeaderAction());

        fontPanelHeader = new FontPanel(StringResources.HEADER_PRINTING_FONT, changesListener);
        fontPanelSubHeader = new FontPanel(StringResources.SUBHEADER_PRINTING_FONT, changesListener);
        fontPanelPlain = new FontPanel(StringResources.PLAIN_TEXT_PRINTING_FONT, changesListener);
        btnPageSetup = new JButton(new PageSetupAction());
        GridBagConstraints gridBagConstraints;
        setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        // Uses a single column. gridy stays relative, so each add places the next component on a
        // new row, stretched to full width.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        add(cbPrintHeader, gridBagConstraints);
        // The left inset of 20 indents the page number box under the header box.
        gridBagConstraints.insets = new Insets(0, 20, 10, 0);
        add(cbPrintPageNumber, gridBagConstraints);
        gridBagConstraints.insets = new Insets(0, 5, 7, 0);
        gridBagConstraints.weightx = 1.0;
        add(fontPanelHeader, gridBagConstraints);
        gridBagConstraints.weightx = 1.0;
        add(fontPanelSubHeader, gridBagConstraints);
        gridBagConstraints.weightx = 1.0;
        add(fontPanelPlain, gridBagConstraints);
        // The page setup button keeps its own size at the start edge instead of stretching.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        add(btnPageSetup, gridBagConstraints);
        if (OS.isMacOS()) {
            btnPageSetup.setVisible(false);
        }
        // An empty filler with weighty 1 takes all spare height, keeping the controls at the top.
        OrientablePanel panel = new OrientablePanel();
        gridBagConstraints.weighty = 1.0;
        add(panel, gridBagConstraints);
        // Both checkbox models report to the inherited itemListener.
        cbPrintPageNumber.getModel().addItemListener(itemListener);
        cbPrintHeader.getModel().addItemListener(itemListener);
    }

    //-------------------------------------------------------------------------
    public void collectValues() {
        printingOptions.setFntHeader(fontPanelHeader.getSelectedFont());
        printingOptions.setFntSubHeader(fontPanelSubHeader.getSelectedFont());
        printingOptions.setFntPlainTxt(fontPanelPlain.getSelectedFont());
        printingOptions.setPageNumberPrinted(cbPrintPageNumber.isSelected());
        // The header flag is not part of PrintingOptions. It is written straight into
        // ApplicationOptions whenever values are collected.
        ApplicationOptions.getInstance().put("PRINT_HEADER", cbPrintHeader.isSelected());
    }

    //-------------------------------------------------------------------------
    public void fireOptionsChanged() {
        fontPanelHeader.setSelectedFont(printingOptions.getFntHeader());
        fontPanelSubHeader.setSelectedFont(printingOptions.getFntSubHeader());
        fontPanelPlain.setSelectedFont(printingOptions.getFntPlainTxt());
        cbPrintPageNumber.setSelected(printingOptions.isPageNumberPrinted());
        // With no stored flag, the header is printed by default.
        cbPrintHeader.setSelected(ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true));
        // Matches the enabled state to the header box, as PrintHeaderAction does on clicks,
        // because setSelected fires no action event.
        cbPrintPageNumber.setEnabled(cbPrintHeader.isSelected());
    }

    //-------------------------------------------------------------------------
    public void setOptions(AbstractCloneObject object) throws IllegalArgumentException {
        if (object instanceof PrintingOptions) {
            printingOptions = (PrintingOptions)object;
            fireOptionsChanged();
        } else {
            throw new IllegalArgumentException();
        }
    }

    //-------------------------------------------------------------------------
    private class PrintHeaderAction extends AbstractAction {

        public void actionPerformed(ActionEvent event) {
            boolean isPrintHeaderSelected = cbPrintHeader.isSelected();
            // Only enables or disables the page number box; its checked state is kept.
            cbPrintPageNumber.setEnabled(isPrintHeaderSelected);
        }
    }

    //-------------------------------------------------------------------------
    private class PageSetupAction extends AbstractAction {

        //---------------------------------------------------------------------
        public PageSetupAction() {
            super(StringResources.PAGE_SETUP);
        }

        //---------------------------------------------------------------------
        public void actionPerformed(ActionEvent event) {
            // With no installed print service no page dialog can be shown, so a message appears
            // and nothing changes.
            PrintService[] ps = PrinterJob.lookupPrintServices();
            if (ps.length == 0) {
                JOptionPane.showMessageDialog(PrintingGeneralPanel.this, StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI);
            } else {
                PrinterJob printerJob = PrinterJob.getPrinterJob();
                HashPrintRequestAttributeSet printAttributeSet = printingOptions.getPrintAttributeSet();
                PageFormat pageFormat;
                // On macOS the dialog starts from the default page, and its result only decides
                // whether to go on. Elsewhere, the attribute dialog updates the set in place with
                // the user's choices.
                if (OS.isMacOS()) {
                    pageFormat = printerJob.pageDialog(printerJob.defaultPage());
                } else {
                    pageFormat = printerJob.pageDialog(printAttributeSet);
                }
                // Null means the dialog was cancelled, so the options stay unchanged and clean.
                if (pageFormat == null) {
                    return;
                }
                // Stores the same attribute set back and marks the options dirty, even if the user
                // accepted without changing anything.
                printingOptions.setPrintAttributeSet(printAttributeSet);
                changesListener.setValueChanged();
            }
        }
    }

}
