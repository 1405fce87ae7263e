/*
 * Modal dialog that picks a print manager from the type of the element to print, then adds a
 * printer choice row (except on macOS) and a button row below it. One PrinterJob and one attribute
 * set are kept for the whole dialog; the print, preview, page setup and printer-properties actions
 * all use them, and the printer combo changes the job's print service. The Print button wraps the
 * PRINT_FORM action, whose model is a PrintInformation built after the print manager exists. So
 * buildPrintManager has to run before buildButtonsPanel. Before disposal, a calendar manager saves
 * its options.
 */
package com.novell.gw.jclient.application.printing;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.PrintPreviewDialog;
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
import java.awt.event.WindowEvent;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class PrintManagerDialog extends ApplicationDialog<PrintManagerDialogActionList>
{
	private static Logger logger = Logger.getLogger (PrintManagerDialog.class);

	private JButton                   btnPrint, btnPreview, btnPageSetup, btnConfigurePrinter;
	private JComboBox                 cbPrintServices;
	
	private boolean actionCompleteSuccessfully = false;

	private BasicPrintManager printManager;
	private PrinterJob                printerJob;
	private PrintRequestAttributeSet  printAttributes;
	/**
	 * Null stands for the calendar until buildPrintManager replaces it with today's value.
	 */
	private Object                    printedElement;

	/**
	 * Receives the objects that needs to be printed and the print form selection and creates the appropriate Print Manager
	 * for this model.
	 * @param parent
	 * @param printedElement The object to be printed, there are three possible values:
	 *    Calendar, printedElement == null
	 *    Item, printedElement instanceof AbstractItem
	 *    AddressBook, printedElement instanceof List
	 */
	public PrintManagerDialog (ApplicationFrame parent, Object printedElement, Object printFormModel, boolean propertiesSelected)
	{
		super (parent, parent.getController (), true /* modal */);

		setTitle (StringResources.PRINTING_D);
		this.printedElement = printedElement;

		// init the printing at a logical level        	   	 
		printerJob = PrinterJob.getPrinterJob ();
		// Copies the saved printing attributes into a new set, so page setup changes made in this
		// dialog alter the copy rather than the stored option set.
		printAttributes = new HashPrintRequestAttributeSet (OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet());
		if (printAttributes == null)
			printAttributes = new HashPrintRequestAttributeSet ();

		buildUI(printFormModel, propertiesSelected);
	} // public PrintManagerDialog (ApplicationFrame, Object, Object, boolean)

	public PrintManagerDialog (ApplicationFrame parent, Object objectToBePrinted)
	{
		this(parent, objectToBePrinted, null, false);
	} // public PrintManagerDialog (ApplicationFrame parent, Object objectToBePrinted)

	public PrintManagerDialog (ApplicationFrame parent)
	{
		this(parent, null /*calendar*/);
	} 

	protected PrintManagerDialogActionList createController (MVCController controller)
	{
		return new PrintManagerDialogActionList (this, controller); 
	}

	public PrintInformation getPrintInformation ()
	{
		// Builds a new holder on each call, reading the form that is selected at that moment.
		// After this, changes to the form reach the print action's copy through the
		// PRINTING_FORM_CHANGED listener in PrintManagerDialogActionList.
		return new PrintInformation (printManager.getSelectedForm(), printedElement, printerJob, printAttributes);
	}

	private void buildUI(Object printFormModel, boolean propertiesSelected)
	{
		JPanel panel = (JPanel) getContentPane();
		// Clears the content pane before the three rows are added.
		panel.removeAll();
		panel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = GridBagConstraints.PAGE_START;
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;

		// Row 0, the print manager, takes all of the dialog's extra width and height.
		panel.add(buildPrintManager(printFormModel, propertiesSelected), gbc);

		// On macOS, row 1 stays empty and no printer combo exists, so the job keeps the service
		// that PrinterJob.getPrinterJob chose.
		if (! OS.isMacOS())
		// printer settings
		{
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(buildPrinterConfigPanel (), gbc);
		}
		
		// button panel
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1;
		gbc.weighty = 0;
		// fill is carried over from earlier rows: HORIZONTAL on other systems and BOTH on macOS.
		panel.add(buildButtonsPanel(), gbc);

		// Pressing Enter in the dialog triggers the Print button.
		getRootPane().setDefaultButton(btnPrint);

		pack();
	} // private void buildUI()

	private BasicPrintManager buildPrintManager(Object printFormModel, boolean propertiesSelected)
	{
		// A null element selects the calendar manager, and today's value then becomes the model.
		// An AbstractItem gets the item manager, which also receives the form model and the
		// properties flag. A List gets the address book manager.
		if (printedElement == null)
		{
			printManager = new CalendarPrintManager(getController());
			printedElement = GWCalendarUtils.getToday();
			setTitle(StringResources.PRINTING_CALENDAR);
		}
		else if (printedElement instanceof AbstractItem)
		{
			printManager = new ItemPrintManager (getController(), printFormModel, propertiesSelected);
			setTitle(StringResources.PRINTING_ITEM);
		}
		else if (printedElement instanceof List)
		{
			printManager = new AddressBookPrintManager(getController());
			setTitle(StringResources.PRINTING_ADDRESS_BOOK);
		}
		printManager.setMVCModel(printedElement);
		return printManager;
	}

	private JPanel buildButtonsPanel()
	{
		JPanel buttonsPanel = new OrientablePanel();
		// The action's model is set before the button wraps it. It is a snapshot of printManager's
		// current form, so printManager must already exist.
		getController().getActionList().getAction(ActionKey.PRINT_FORM).setMVCModel(getPrintInformation());
		
		btnPrint = new JButton(getController().getActionList().getAction(ActionKey.PRINT_FORM));
		btnPreview = new JButton(new BtnPreviewAction());
		btnPageSetup = new JButton(new BtnPageSetupAction ());
		getBtnCancel().setText(StringResources.CLOSE);

		// On macOS the Print button is relabeled and the order is preview, close, print, with no
		// page setup button. Other systems get print, preview, page setup, close.
		if (OS.isMacOS())
		{
			btnPrint.setText(StringResources.PRINT_D);
			buttonsPanel.add(btnPreview);
			buttonsPanel.add(getBtnCancel());
			buttonsPanel.add(btnPrint);
		}
		else
		{
			buttonsPanel.add(btnPrint);
			buttonsPanel.add(btnPreview);
			buttonsPanel.add(btnPageSetup);
			buttonsPanel.add(getBtnCancel());
		}
		
		return buttonsPanel;
	} // private JPanel buildButtonsPanel()

	private JPanel buildPrinterConfigPanel () 
	{
		// Passing null for both flavor and attributes lists every print service that the lookup
		// finds.
		cbPrintServices = new OrientableComboBox(PrintServiceLookup.lookupPrintServices(null, null));
		cbPrintServices.addItemListener (new CbPrintServicesItemListener ());
		// The listener is attached first, so that if this call changes the selection, the job is
		// also switched to the default service.
		cbPrintServices.setSelectedItem (PrintUtils.getDefaultPrintService());

		OrientableLabel lblPrinterName = new OrientableLabel(StringResources.PRINTER_NAME + ": ");
		btnConfigurePrinter = new JButton(new BtnConfigurePrinterAction ());

		JPanel printerPanel = new OrientablePanel ();
		printerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), StringResources.PRINTER_GROUP_CAPTION));
		printerPanel.setLayout (new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.gridx = 0;
		gbc.insets = new Insets(3, 5, 5, 5);
		printerPanel.add(lblPrinterName, gbc);

		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.insets = new Insets(3, 5, 5, 5);
		printerPanel.add(cbPrintServices, gbc);

		gbc.gridx = 2;
		gbc.weightx = 0;
		gbc.insets = new Insets(3, 5, 7, 5);
		printerPanel.add(btnConfigurePrinter, gbc);

		return printerPanel;
	}
	
	protected void doBeforeDispose ()
	{
		super.doBeforeDispose ();

		// Only the calendar manager has options to save here.
		if (printManager instanceof CalendarPrintManager)
		{
			((CalendarPrintManager)printManager).saveOptions ();
		}
	}

	protected void processCancelAction(ActionEvent evt) 
	{
		super.processCancelAction (evt);
		dispose ();
	} // protected void processCancelAction(ActionEvent) 

	protected void processCloseAction(WindowEvent evt) 
	{
		super.processCloseAction (evt);
		dispose ();
	} 

	public boolean isActionCompleteSuccessfully () 
	{
		return actionCompleteSuccessfully;
	} 

	/**
	 * Drops the dialog's references. After this, getPrintInformation, setPropertiesSelected and
	 * the button actions would read null fields, so it belongs after the dialog is finished.
	 */
	public void release () 
	{
		// removes references to all our variables for memory reasons    
		btnPrint = null;
		btnPreview = null;
		btnPageSetup = null;
		btnConfigurePrinter = null;
		cbPrintServices = null;
		printManager = null;

		printerJob = null;
		printAttributes = null;
		printedElement = null;
	} // public void release () 

	public void setMVCModel(Object mvcModel) 
	{
		super.setMVCModel (mvcModel);
		// Forwarding is skipped while printManager is null, that is, before buildUI has run or
		// after release.
		if (printManager != null) printManager.setMVCModel (mvcModel);
	}

	public void setPropertiesSelected(boolean propertiesSelected) {
		// Requires buildUI to have run and release not to have been called.
		printManager.setPropertiesSelected(propertiesSelected);
	}


	// Listeners of actions
	class BtnPreviewAction extends AbstractAction 
	{
		public BtnPreviewAction()
		{
			super(StringResources.PREVIEW);
		}
		
		public void actionPerformed(ActionEvent evt) 
		{
			PrintPreviewDialog printPrevDal;

			// Each preview gets its own PrintInformation snapshot, built from the shared job and
			// attributes.
			printPrevDal = new PrintPreviewDialog(PrintManagerDialog.this, getController (), getPrintInformation());
			printPrevDal.setVisible(true);

			System.gc ();
		} // public void actionPerformed(ActionEvent)
	} // class BtnPreviewAction extends AbstractAction 

	class BtnPageSetupAction extends AbstractAction 
	{
		public BtnPageSetupAction()
		{
			super(StringResources.PAGE_SETUP);
		}
		
		public void actionPerformed(ActionEvent evt) 
		{
			PrintManagerDialog dlg;
			PageFormat pageFormat;

			dlg = PrintManagerDialog.this;
			// If no print services are found, the user gets a message and the page dialog is not
			// opened.
			if (PrinterJob.lookupPrintServices().length == 0)
			{
				JOptionPane.showMessageDialog(dlg, StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI);
				return;
			}

			// pageDialog updates printAttributes in place with the user's choices, and later
			// prints pick them up from there; the returned format is checked only for null, which
			// means the user cancelled.
			pageFormat = printerJob.pageDialog(printAttributes);
			if (pageFormat == null)
				return;
		}
	}

	class BtnConfigurePrinterAction extends AbstractAction 
	{
		public BtnConfigurePrinterAction()
		{
			super(StringResources.PRINTER_PROPERTIES);
		}

		public void actionPerformed(ActionEvent evt)
		{
			// When showPrintDialog returns true, the print action runs at once, so confirming the
			// printer properties also prints.
			if (PrintUtils.showPrintDialog(printerJob, printAttributes, true))
				getController ().getActionList().performAction(ActionKey.PRINT_FORM);
		}
	} // class BtnConfigurePrinterAction extends AbstractAction 

	class CbPrintServicesItemListener implements ItemListener 
	{
		public void itemStateChanged(ItemEvent evt) 
		{
			// A selection change also fires a DESELECTED event for the old item; only the SELECTED
			// event for a PrintService item is acted on.
			if (evt.getStateChange() == ItemEvent.SELECTED && evt.getItem() instanceof PrintService)
			{
				try
				{
					PrintService printService;

					printService = (PrintService) evt.getItem();
					// setPrintService throws PrinterException when the job cannot use the chosen
					// service. The error is then logged and shown, and the combo still shows the
					// new choice.
					printerJob.setPrintService(printService);
				} // try
				catch (PrinterException e)
				{
					logger.error(e);
					logger.debug(e, e);
					JOptionPane.showMessageDialog(
					    PrintManagerDialog.this, StringResources.INVALID_PRINTER, 
					    getTitle(), JOptionPane.ERROR_MESSAGE);
				}
			} // if (evt.getStateChange() == ItemEvent.SELECTED && evt.getItem() instanceof PrintService)
		} // public void itemStateChanged(ItemEvent evt)
	} // class CbPrintServicesItemListener implements ItemListener 

} // public class PrintManagerDialog extends ApplicationDialog<PrintManagerDialogActionList>
