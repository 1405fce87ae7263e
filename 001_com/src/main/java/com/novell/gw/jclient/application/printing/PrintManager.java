/*
 * Builds the print dialog for an AbstractItem, a List (address book printing) or a calendar date.
 * The constructor copies the saved print attributes, and buildUI picks a BasicPrintManager by the
 * element's type, then adds a printer chooser (except on macOS) and the Print, Preview, Page Setup
 * and Close buttons. The dialog's one PrinterJob and attribute set are handed to every
 * PrintInformation it creates, so printer and page setup changes reach later printing and
 * previews. Printing goes through the "Print prepared form" action of PrintManagerActionList,
 * whose model is set while the buttons are built. Closing saves calendar options when a calendar
 * is printed.
 */
package com.novell.gw.jclient.application.printing;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.PrintPreview;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookPrintManager;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarPrintManager;
import com.novell.gw.jclient.application.printing.printingitem.ItemPrintManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Provides base interface for printing. 
 */
public class PrintManager extends GWDialog {
    private static Logger logger = Logger.getLogger(PrintManager.class);
    
    private JButton btnPrint, btnPreview, btnPageSetup, btnClose;
    private JButton btnConfigurePrinter;
    private JComboBox cbPrintServices;
    private boolean actionCompleteSuccessfully = false;
    /**
     * Form selection component chosen in buildPrintManager; it supplies the selected form to
     * getPrintInformation and stays null until buildUI runs.
     */
    private BasicPrintManager printManager;
    /**
     * One job for the dialog's lifetime: the printer combo sets its service, and it is passed to
     * every PrintInformation and to the page and print dialogs.
     */
    private PrinterJob printerJob;
    /**
     * A copy of the saved printing options' attributes, so edits made in page setup or the print
     * dialog go into this set rather than into the stored options object.
     */
    private PrintRequestAttributeSet printAttributes;

    /** Printed element - <code>AbstractItem</code>, List of items or calendar date */
    private Object printedElement;

    
    
    /**
     * theObject selects the kind of printing (null for calendar, AbstractItem or List);
     * theSelectedAttachment and propertiesSelected are only passed on to ItemPrintManager.
     */
    public PrintManager(ApplicationFrame parent, Object theObject, Object theSelectedAttachment, boolean propertiesSelected) {
        super(parent, true);
        this.setTitle(StringResources.PRINTING_D);
        
        // The controller must exist before buildUI, because the form manager and the Print button
        // are both created from it.
        this.setController(new PrintManagerActionList(this, parent.getAppActionList()));
        this.printedElement = theObject;

        printerJob = PrinterJob.getPrinterJob();
        printAttributes = new HashPrintRequestAttributeSet(OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet());
        if (printAttributes == null) {
            // set default parameters
            printAttributes = new HashPrintRequestAttributeSet();
        } 

        buildUI(theSelectedAttachment, propertiesSelected);
    }

    
    
    /**
     * Constructs print manager dialog for certainly printed item and connects it to controller.
     *
     * @param parent - parent frame
     * @param theObject item to be printed
     */
    public PrintManager(ApplicationFrame parent, Object theObject) {
        this(parent, theObject, null, false);
    }

    
    
    /**
     * Constructs print manager dialog for calendar printing and connects it to controller.
     *
     * @param parent - parent frame
     */
    public PrintManager(ApplicationFrame parent) {
        // A null element makes buildPrintManager choose calendar printing for today's date.
        this(parent, null);
    }



    /**
     * Creates a new PrintInformation on each call. The form is the one selected at that moment,
     * while the job and attribute set are the dialog's own objects, so later printer or page setup
     * changes still apply to it.
     */
    public PrintInformation getPrintInformation() {
        return new PrintInformation(printManager.getSelectedForm(), printedElement, printerJob, printAttributes);
    }
    
    
    
    /**
     * Builds dialog with listed items and selected print form(one per tab).
     */
    private void buildUI(Object theSelectedAttachment, boolean propertiesSelected) {
        javax.swing.JPanel contentPane =(javax.swing.JPanel)this.getContentPane();
        contentPane.removeAll();
        contentPane.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        // Row 0 holds the form selection panel and takes all extra space. It must be built before
        // the buttons, because buildButtonsPanel reads the selected form from printManager.
        contentPane.add(buildPrintManager(theSelectedAttachment, propertiesSelected), constraints);

        // On macOS no printer chooser row is added, so cbPrintServices and btnConfigurePrinter
        // stay null and printerJob keeps the service it started with.
        if (!OS.isMacOS()) {
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 1.0;
            constraints.weighty = 0.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            contentPane.add(buildPrinterConfigPanel(), constraints);
        }

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
    
        // Row 2 inherits the fill left by the earlier rows: HORIZONTAL from row 1 on other
        // systems, but still BOTH from row 0 on macOS.
        contentPane.add(buildButtonsPanel(), constraints);
        
        // Enter triggers Print, and Escape anywhere in the window runs BtnClose, which disposes
        // the dialog.
        getRootPane().setDefaultButton(btnPrint);    
    
        btnClose.registerKeyboardAction(
            new BtnClose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // finally pack window
        pack();
    }
    /**
     * Calendar printing saves its options on every close, whether by Close, Escape or the
     * PRINTING_FINISHED event; other form managers save nothing here.
     */
    public void  dispose(){
        if (printManager instanceof CalendarPrintManager) ((CalendarPrintManager )printManager).saveOptions();
        super.dispose();
    }
    
    /**
     * Constructs print form selection panel.
     */
    private BasicPrintManager buildPrintManager(Object theSelectedAttachment, boolean propertiesSelected){
        // The element must be null, an AbstractItem or a List. A null element is replaced by
        // today's date, so the calendar manager and PrintInformation both receive a date.
        if ( printedElement == null ){
            printManager = new CalendarPrintManager(getController());
            printedElement = GWCalendarUtils.getToday();
            setTitle(StringResources.PRINTING_CALENDAR);
        }else if ( printedElement instanceof AbstractItem){
            printManager = new ItemPrintManager(getController(), theSelectedAttachment, propertiesSelected);
            setTitle(StringResources.PRINTING_ITEM);
        }else if ( printedElement instanceof List ){
            printManager = new AddressBookPrintManager(getController());
            setTitle(StringResources.PRINTING_ADDRESS_BOOK);
        }
        // The chosen manager receives the element as its model before it is returned for layout.
        printManager.setMVCModel(printedElement);

        return printManager;
    }


    /**
     * Creates panel with buttons - print, preview, page setup and close.
     */
    private JPanel buildButtonsPanel(){
        JPanel content = new OrientablePanel();
        // The Print button's action carries a PrintInformation made here as its model, and the
        // form-changed listener in PrintManagerActionList updates that same object. The action is
        // looked up by name, which must match the name BtnConfigurePrinterAction uses.
        controller.getActionList().getAction("Print prepared form").setMVCModel(getPrintInformation());
        btnPrint = new JButton(controller.getActionList().getAction("Print prepared form"));
        if(OS.isMacOS()) {
        	btnPrint.setText(StringResources.PRINT_D);
        }
        
        btnPreview = new JButton(new BtnPreviewAction());
        
        btnPageSetup = new JButton(new BtnPageSetupAction());
            
        btnClose = new JButton(new BtnClose());

        content.add(btnPrint);
        content.add(btnPreview);
        content.add(btnPageSetup);
        content.add(btnClose);

        // On macOS the Page Setup button is still created but hidden.
        if(OS.isMacOS()) {
            btnPageSetup.setVisible(false);
        }
        
        return content;
    }

    
    /**
     * Creates panel with printer selection and printer properties button.
     */
    private JPanel buildPrinterConfigPanel(){
        // Both lookup arguments are null, so every print service found is listed; with none, the
        // combo is empty.
        cbPrintServices = new OrientableComboBox(PrintServiceLookup.lookupPrintServices(null, null));
        // The listener is registered before the default is selected, so that a selection change
        // goes through it and sets printerJob's service.
        cbPrintServices.addItemListener(new CbPrintServicesItemListener());
        
        cbPrintServices.setSelectedItem(PrintUtils.getDefaultPrintService());
        
        JLabel lbPrinterName = new JLabel(StringResources.PRINTER_NAME + ": ");
        btnConfigurePrinter = new JButton(new BtnConfigurePrinterAction());
        
        JPanel pnlPrinterProperties = new OrientablePanel();
        TitledBorder titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), StringResources.PRINTER_GROUP_CAPTION);
        
        pnlPrinterProperties.setBorder(titledBorder);
        pnlPrinterProperties.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.insets = new Insets(3, 5, 5, 5);
        pnlPrinterProperties.add(lbPrinterName, constraints);

        constraints.gridx = 1;
        constraints.weightx = 1;
        constraints.insets = new Insets(3, 5, 5, 5);
        pnlPrinterProperties.add(cbPrintServices, constraints);

        constraints.gridx = 2;
        constraints.weightx = 0;
        constraints.insets = new Insets(3, 5, 7, 5);
        pnlPrinterProperties.add(btnConfigurePrinter, constraints);
    
        return pnlPrinterProperties;
    }


    public boolean isActionCompleteSuccessfully() {
        return this.actionCompleteSuccessfully;
    }

    
    /**
     * Drops every reference the dialog holds. Afterwards getPrintInformation,
     * setPropertiesSelected and the button actions would meet null fields, so call it only once
     * the dialog is finished.
     */
    public void release(){
        btnPrint = null;
        btnPreview = null;
        btnPageSetup = null;
        btnClose = null;

        btnConfigurePrinter = null;

        cbPrintServices = null;
        printManager = null;
        
        printerJob = null;
        printAttributes = null;
        
        printedElement = null;
    }


    /**
    * Sets <code>Object</code> to be printed
    *
    * @param theModel model to notify views about(i.e. item to be printed or List of it)
    */
	public void setMVCModel(Object theModel) {
		// Only the form manager is updated; printedElement keeps the value from construction, and
		// getPrintInformation goes on using it.
		super.setMVCModel(theModel);
        
        if(printManager != null) {
            printManager.setMVCModel(theModel);
        }
	}

    
    /**
     * Passes straight to the form manager, which exists from the end of construction until
     * release.
     */
    public void setPropertiesSelected(boolean propertiesSelected) {
        printManager.setPropertiesSelected(propertiesSelected);
    }
    
    class BtnPreviewAction extends javax.swing.AbstractAction {
        public BtnPreviewAction() {
		    super(StringResources.PREVIEW);
        }
        /**
         * Opens a preview of the current PrintInformation, centred over this dialog, and clears
         * the preview container once setVisible returns.
         */
        public void actionPerformed(ActionEvent e) {
            PrintManager manager = PrintManager.this;
            PrintPreview printPreview = new PrintPreview(PrintManager.this, getController(), getPrintInformation());
            printPreview = new PrintPreview(PrintManager.this, getController(), getPrintInformation());
            UIUtils.centerWindow(printPreview, manager);
            printPreview.setVisible(true);
            printPreview.getPreviewContainer().removeAll();
        }
    }

    
    class BtnPageSetupAction extends javax.swing.AbstractAction {
        public BtnPageSetupAction() {
            super(StringResources.PAGE_SETUP); 
        }
        public void actionPerformed(ActionEvent e) {
            PrintManager parent = PrintManager.this;
            // test if any printer is available
            if (PrinterJob.lookupPrintServices().length == 0) {
                JOptionPane.showMessageDialog(parent, StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI);
                return;
            }
            
            // The page dialog writes the user's choices into printAttributes, which every
            // PrintInformation shares; the returned PageFormat itself is not kept.
            PageFormat pf = printerJob.pageDialog(printAttributes);
            if (pf == null) return; // canceled by user
        }
    }
    
    
    class BtnConfigurePrinterAction extends javax.swing.AbstractAction {
        public BtnConfigurePrinterAction() {
            super(StringResources.PRINTER_PROPERTIES);
        }
        public void actionPerformed(ActionEvent e) {
            // When showPrintDialog returns true, printing runs at once through the same named
            // action as the Print button.
            if (PrintUtils.showPrintDialog(printerJob, printAttributes, true)) {   // print when the dialog is confirmed
                controller.getActionList().performAction("Print prepared form");
            }
        }
    }
    
    class CbPrintServicesItemListener implements java.awt.event.ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Only selections of PrintService items are handled; the DESELECTED event for the
            // previous printer is ignored.
            if( e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof PrintService) {
                try {
                    PrintService service = (PrintService)e.getItem();
                    printerJob.setPrintService(service);
                } catch (PrinterException e1) {
                    // On PrinterException the job keeps its previous service; the error is logged,
                    // with the stack trace at debug level, and shown to the user.
                    logger.error(e1);
                    logger.debug(e1, e1);
                    JOptionPane.showMessageDialog(PrintManager.this, StringResources.INVALID_PRINTER, getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
    
    class BtnClose extends AbstractAction {
        public BtnClose() {
            super(StringResources.CLOSE);
        }
        public void actionPerformed(ActionEvent e) {
            // Goes through the overridden dispose, so calendar options are saved.
            PrintManager.this.dispose();
        }
    }
}
