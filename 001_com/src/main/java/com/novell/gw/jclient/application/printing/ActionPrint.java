package com.novell.gw.jclient.application.printing;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * This class implements print operation.
 * On MacOs the old style printing API is used.
 */
public class ActionPrint extends AbstractAction {
    private static Logger logger =
        Logger.getLogger(ActionPrint.actionPrintClass == null ? (ActionPrint.actionPrintClass = loadClass( "com.novell.gw.jclient.application.printing.ActionPrint")) : ActionPrint.actionPrintClass);
	
	/**
	 * Used as the parent of every message dialog this action shows.
	 */
	private Component parent; // the parent object which launches the dialog and action

	public ActionPrint(Component parent) {
		super(StringResources.PRINT);
		this.parent = parent;
	}
	
	public void actionPerformed(ActionEvent e) {
		try{
			// fail if no printers are available
			if (PrinterJob.lookupPrintServices().length == 0) {
				// Having no print service at all is reported through the same catch as a failed
				// print job.
				throw new PrinterException();				
			} else {
				
				// the form and the attributes chosen in the print manager dialog, which is the parent
				PrintInformation info = ((PrintManager) parent).getPrintInformation();
				PrintForm selectedForm = info.getPrintForm();
				PrintRequestAttributeSet printAttr = info.getPrintAttributes();

				// get and initialize print job
				PrinterJob job = PrinterJob.getPrinterJob();
	
				// check the OS. Old style Printing API for MacOs
				if (OS.isMacOS()) {

					// On macOS the dialog gets no attribute set. printAttr, the page format and
					// the write check are bypassed, and no success message is shown.
					if (job.printDialog()) {
						selectedForm.onPrintBegin();
                        job.setPrintable(selectedForm);
                        job.print();
					}
					return;
				} else try {
					
					job.getPrintService();
                    // Cancel ends the action. An exception from the dialog is logged, and printing
                    // continues with the current printAttr.
                    if (!job.printDialog(printAttr)) return;
                } catch (Exception e2) {
                    logger.error(e2);
                    logger.debug(e2, e2);
                }
                
                // show security warning if necessary
                if (!PrintUtils.canPrintingToFile(printAttr)) {
					JOptionPane.showMessageDialog(parent, StringResources.YOU_HAVE_NO_RIGHT);
					return;
				}			
				
				// get selected page format
				PageFormat pf = PrintUtils.getPageFormatFromPrintAttributes(printAttr);
				
				// notify the form that printing begins
				selectedForm.onPrintBegin();

				// start printing
				job.setPrintable(selectedForm, pf);
				// The success message is shown only when print() returns without throwing.
				job.print();
				JOptionPane.showMessageDialog(parent, StringResources.PRINTING_FINISHED_SUCCESSFULLY);
			}
		} catch (PrinterException pe){
			// Only PrinterException is caught here; runtime exceptions from the form reach the
			// caller.
			logger.debug("printer exception! ");
			JOptionPane.showMessageDialog(parent, StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI);
		}
	}

    static Class actionPrintClass;

    static Class loadClass( String s ) {
        try {
            return Class.forName( s );
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
