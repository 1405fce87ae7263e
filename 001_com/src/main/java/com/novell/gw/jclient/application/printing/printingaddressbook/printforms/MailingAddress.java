package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Summary form that prints multiple entries on a page
 * The entry has only some fields on it.
 * 
 *
 */

public class MailingAddress extends MultipleItems {
	private static Logger logger = Logger.getLogger(MailingAddress.class.getName());

	
	private int colWidth = 100;
	private int rowHeight = 100;
	private BasicStroke labelsBorder;
    private float[] labelsDash = {5.0f, 5.0f};
	
	private int X_GAP = 2;
	private int Y_GAP = 2;

	public MailingAddress(List<IAddressable> entries, MVCController parentController) {
		super( entries, parentController );

		labelsBorder = new BasicStroke(1.0f, 
		        BasicStroke.CAP_BUTT,
		        BasicStroke.JOIN_MITER,
		        10.0f, labelsDash, 0.0f);
	}

	/**
	 * Initialisations performed at the beginning of printing process.
	 */
	public void onPrintBegin() {
		// Checked items are read from the checks panel once, here, at the start of the job. All
		// page and item indices start at -1 so each job begins again.
		entriesCount = selectedContacts.size();
		alPrintingItems = addressBookChecksPanel.getCheckedItems();

		//variables related to entry printing
		entryPageIndex = -1;			// the index of the last printed page
		firstEntryOnPage = -1;			// index of the first entry printed on current page in selectedContacts
		lastEntryOnPage = -1; 			// index of the last entry printed on current page in selectedContacts
		firstItemOnPage = -1;			// index of the first entry printed on current page in alPrintingItems
		lastItemOnPage = -1;			// index of the last entry printed on current page in alPrintingItems
		isPrintingEntryFinished = true;	// indicates if last entry has been finished printing
		isPrintingLastEntry = false;	// identifies the last entry to be printed
		isPrintFirstTime = false;
	}

	/**
	 * Same dashed cell grid as LabelsForm. Returns 0, so no header height is reserved.
	 */
	protected int printCommonHeader(Graphics g, int pageIndex) {
		colWidth = pageWidth / addressBookChecksPanel.getColsNumber();
		rowHeight = pageHeight / addressBookChecksPanel.getRowsNumber();
		Graphics2D g2 = (Graphics2D) g;
		Stroke s = g2.getStroke();
	    g2.setStroke( labelsBorder);
	    
	    int colsNum = addressBookChecksPanel.getColsNumber();
	    for( int i=1; i<colsNum; i++ ) {
	    	int iX = i*colWidth;
	    	g2.drawLine(iX, 0, iX, pageHeight);
	    }
    	
	    int rowsNum = addressBookChecksPanel.getRowsNumber();
	    for( int i=1; i<rowsNum; i++ ) {
	    	int iY = i*rowHeight;
	    	g2.drawLine(0, iY, pageWidth, iY);
	    }	    
	    g2.setStroke(s);
	    return 0;
	}

	public String toString() {
		return StringResources.MAILING_ADDRESS;
	}

	/**
	 * Gets the icon to be presented on the preview panel
	 */

	public ImageIcon getIcon() {
		// Shares the labels preview icon.
		return ImageResources.PRINT_FRM_LABELS;
	}
}
