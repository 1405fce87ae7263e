/*
 * Address book tab of the printing options. It wraps an AddressBookChecksPanel and moves the row
 * and column counts between it and the shared PrintingOptions copy. setOptions only stores the
 * copy; the widgets are filled when fireOptionsChanged runs and are read back in collectValues.
 * The constructor does not run build, so the checks panel exists only after build is called.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

import org.apache.log4j.Logger;

class PrintingAddressBookPanel extends AbstractOptionPanel {

    //-------------------------------------------------------------------------
    private static Logger logger = Logger.getLogger(PrintingAddressBookPanel.class);
    //-------------------------------------------------------------------------
    private PrintingOptions printingOptions;
    private AddressBookChecksPanel addressBookChecksPanel;

    //-------------------------------------------------------------------------
    public PrintingAddressBookPanel(OptionChangesListener changesListener, MVCController controller) {
        super(changesListener, controller);
        setName(StringResources.ADDRESS_BOOK);
    }

    //-------------------------------------------------------------------------
    protected void build() {
        // Under Nimbus the default titled border is used; other looks get an etched line with the
        // title.
        if (OS.isNimbusLAF()) {
            setBorder(BorderFactory.createTitledBorder(StringResources.FOR_ENTRIES_FROM_ADDRESS_BOOK_PRINT));            
        }else{
            setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.FOR_ENTRIES_FROM_ADDRESS_BOOK_PRINT));
        }
        setLayout(new BorderLayout());
        // If creating the checks panel throws ClassCastException, the error is logged and the
        // field stays null, leaving the tab empty.
        try {
            addressBookChecksPanel = new AddressBookChecksPanel(false, changesListener, controller);
        	add(addressBookChecksPanel, BorderLayout.CENTER);
        } catch (ClassCastException e) {
            logger.error(e);
            logger.debug(e, e);
        }

    }

    //-------------------------------------------------------------------------
    public void collectValues() {
        // Any failure, such as a checks panel that was never created, is logged, and the options
        // keep their previous values.
        try {
            addressBookChecksPanel.getSelectionState();
            printingOptions.setRowsNumber(addressBookChecksPanel.getRowsNumber());
            printingOptions.setColsNumber(addressBookChecksPanel.getColsNumber());
        } catch (Exception e) {
            logger.error(e);
            logger.debug(e, e);            
        }
    }

    //-------------------------------------------------------------------------
    public void fireOptionsChanged() {
        // The selection state comes from a static PrintingOptions accessor, not from the working
        // copy, while rows and columns come from the copy.
        addressBookChecksPanel.setSelectionState(PrintingOptions.getAddressBookSelectionState());
        addressBookChecksPanel.setRowsNumber(printingOptions.getRowsNumber());
        addressBookChecksPanel.setColsNumber(printingOptions.getColsNumber());
        // Filling the fields from stored options is marked as saved, so it does not count as an
        // edit.
        changesListener.setValueSaved();
    }

    //-------------------------------------------------------------------------
    public void setOptions(AbstractCloneObject object) throws IllegalArgumentException {
        // Any other option type is rejected with IllegalArgumentException.
        if (object instanceof PrintingOptions) {
            printingOptions = (PrintingOptions)(object);
        } else {
            throw new IllegalArgumentException();
        }
    }
}
