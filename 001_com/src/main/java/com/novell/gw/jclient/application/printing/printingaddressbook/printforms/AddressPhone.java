package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.printing.basicforms.AddressBookForm;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Summary form that prints name and phone only or name, address and phone
 * 
 *
 */

public class AddressPhone extends AddressBookForm {
	/**
	 * The print framework may call print() more than once for the same page index. Copies of the
	 * paging state let a repeated call redraw the same entries instead of moving on.
	 */
	private static Logger logger = Logger.getLogger(AddressPhone.class.getName());

	private boolean isPrintFirstTime = true;

	// variables related to entry printing
	private int entryPageIndex = -1;				// the index of the last printed page
	private int firstEntryOnPage = 0;				// index of the first entry printed on current page in selectedContacts
	private int firstEntryOnPageCopy = 0;			// a copy of above index
	private int lastEntryOnPage = -1; 				// index of the last entry printed on current page in selectedContacts 
	private boolean isPrintingEntryFinished = true;	// indicates if last entry has been finished printing
	private boolean isPrintingEntryFinishedCopy = true; // copy of above

	// current Y position; indicates on which row we're printing
	private int printingY = 0;			

	public static int PHONE_ONLY = 0;
	public static int ADDRESS_PHONE = 1;
	
	private int type = PHONE_ONLY;
	
	public AddressPhone(List<IAddressable> entries, MVCController parentController) {
		this(entries, PHONE_ONLY, parentController );
	}

	public AddressPhone(List<IAddressable> entries, int type, MVCController parentController) {
		super(entries, parentController);
		this.type = type;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		super.print(g, pf, pageIndex);
		// If we're printing a new page, start on the next entry
		if (pageIndex > entryPageIndex && isPrintingEntryFinished ) {
			firstEntryOnPage = lastEntryOnPage + 1;
			if (firstEntryOnPage >= entriesCount) {
				isPrintFirstTime = true;
				System.gc();
				return NO_SUCH_PAGE;
			}
		}
		refreshPrint(pageIndex);
		
		// print entry
		if (printEntry(g) && !isPrintingEntryFinished)
			return PAGE_EXISTS;

		// last entry has been finished printing
		isPrintingEntryFinished = true;
		return PAGE_EXISTS;
	}

	/**
	 * Initialisations performed at the beginning of printing process.
	 */
	public void onPrintBegin() {
		// Resets the paging state so each print job starts again from the first contact.
		entriesCount = selectedContacts.size();
		entryPageIndex = -1;
		firstEntryOnPage = -1;
		lastEntryOnPage = -1;
		isPrintingEntryFinished = true;
		isPrintFirstTime = false;
	}

	/**
	 * On a new page, the starting point is saved. On a repeated call for the same page, it is
	 * restored so identical content is drawn.
	 */
	private void refreshPrint(int pageIndex) {
		printingY = 0;

		if (pageIndex > entryPageIndex) { // a new page
			entryPageIndex = pageIndex;
			firstEntryOnPageCopy = firstEntryOnPage;
			isPrintingEntryFinishedCopy= isPrintingEntryFinished;
		}
		else { // reuse existing page
			firstEntryOnPage = firstEntryOnPageCopy;
			isPrintingEntryFinished = isPrintingEntryFinishedCopy;
		}
	}

	/**
	 * Prints item entry
	 */
	private boolean printEntry(Graphics g) {
		g.setFont(FNT_HEADER);
		FontMetrics fm = g.getFontMetrics();
		int lineH = fm.getHeight();
		int printingBottom = pageHeight - commonHeaderH;

		// When the page cannot fit three header lines, nothing is drawn for it.
		if (printingY + lineH*3 > printingBottom) { 
			printingY = 0;
			return true;
		}

		printingY += 5;
		int colX = 0;
		int maxX1 = findMaxKeyLength(3);
		int maxXg = findMaxKeyLength(27);
		// Example with pageWidth 500, maxX1 120 and maxXg 80. Left to right, the columns start at
		// 0, 120 and 200. Right to left, they start at 380, 300 and 0. The third column gets the
		// remaining 300.
		colX = (isLeftToRight ? colX : pageWidth - maxX1);		// align differently Column 1 based on the text direction
		drawAlignedString(g, AddressBookManager.getPropertyLabel(3), colX, printingY, maxX1);

		colX = (isLeftToRight ? colX + maxX1 : colX - maxXg);	// align differently Column 2 based on the text direction
		drawAlignedString(g, AddressBookManager.getPropertyLabel(27), colX, printingY, maxXg); 
		
		if( type == ADDRESS_PHONE ) {
			colX = (isLeftToRight ? colX + maxXg : 0);			// align differently Column 3 based on the text direction
			drawAlignedString(g, AddressBookManager.getPropertyLabel(41), 
					colX, printingY, pageWidth - maxXg - maxX1); 
		}
		
		printingY += fm.getHeight();

		g.setFont(FNT_PLAIN);
		// The loop stops at the first line that would cross the bottom. lastEntryOnPage then tells
		// the next page where to continue.
		for (int entryIdx = firstEntryOnPage; entryIdx < entriesCount; entryIdx++) {
			if (printingY + lineH > printingBottom) {
				printingY = 0;
				break;
			}

			lastEntryOnPage = entryIdx;
			IContact contact = (IContact) selectedContacts.get(entryIdx);
			
			colX = 0;
			String displayName = contact.getDisplayName();
			colX = (isLeftToRight ? colX : pageWidth - maxX1);		// align differently Column 1 based on the text direction
			drawAlignedString(g, displayName, colX, printingY, maxX1);

			String tel = contact.getStringValue(28);
			colX = (isLeftToRight ? colX + maxX1 : colX - maxXg);	// align differently Column 2 based on the text direction
			drawAlignedString(g, tel, colX, printingY, maxXg); 

			if( type == ADDRESS_PHONE ) {
				// The three address values are joined with single spaces.
				String addr = contact.getStringValue(41) + ' ' + contact.getStringValue(43) + ' ' + contact.getStringValue(45);
				colX = (isLeftToRight ? colX + maxXg : 0);			// align differently Column 3 based on the text direction
				drawAlignedString(g, addr, colX, printingY, pageWidth - maxXg - maxX1); 
			}
			
			printingY += lineH;
		}
		
		// Only after the final contact is drawn does the entry count as finished.
		if (lastEntryOnPage >= entriesCount - 1) // entry has been finished printing
			isPrintingEntryFinished = true;			

		printingY += 10;
		return true;
	}

	public String toString() {
		if( type == PHONE_ONLY )
			return StringResources.NAME_AND_TELEPHONE;

		return StringResources.NAMEK_ADDRESS_AND_TELEPHONE; // ADDRESS_PHONE
	}

	/**
	 * Gets the icon to be presented on the preview panel
	 */

	public ImageIcon getIcon() {
		if( type == PHONE_ONLY )
			return ImageResources.PRINT_FRM_PHONE;

		return ImageResources.PRINT_FRM_ADDRESS_PHONE;
	}
}
