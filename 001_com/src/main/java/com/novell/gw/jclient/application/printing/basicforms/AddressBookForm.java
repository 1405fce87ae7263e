package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Class for Print Forms that have to print address book entries.
 * 
 */
public class AddressBookForm extends PrintForm implements MVCView {

	private static Logger logger = Logger.getLogger(AddressBookForm.class);

	/** Template controller reference */
	protected AddressBookFormController controller;

	/** Reference to CheckPanel associated with given form */
	protected AddressBookChecksPanel addressBookChecksPanel;

	/** Number of entries to be printed */
	protected int entriesCount;

	/**
	 * List of contacts to be printed
	 */
	protected List<IAddressable> selectedContacts = null;

	/**
	 * Constructor
	 * 
	 * @param selectedAddressBookContacts -
	 *            list of selected addressable contacts to be printed by this
	 *            print form
	 * 
	 * @param parent -
	 *            parent controller reference
	 */
	public AddressBookForm(List<IAddressable> selectedAddressBookContacts,
			MVCController parent) {
		super();

		// The form registers itself as the view of its own controller, and the parent controller
		// links it into the existing MVC tree.
		controller = new AddressBookFormController(this, parent);
		// The caller's list is stored as given; findMaxKeyLength reads it by index from 0 up to
		// entriesCount.
		this.selectedContacts = selectedAddressBookContacts;
	}

	/**
	 * The Printable method implementation
	 * 
	 * @see java.awt.print.Printable#print(java.awt.Graphics,java.awt.print.PageFormat ,
	 *      int)
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		int offsetX = (int) pageFormat.getImageableX();
		int offsetY = (int) pageFormat.getImageableY();
		// Moves the origin to the imageable area, so all later drawing treats 0,0 as the top-left
		// printable corner.
		g.translate(offsetX, offsetY);

		pageWidth = (int) pageFormat.getImageableWidth();
		pageHeight = (int) pageFormat.getImageableHeight();

		g.setColor(Color.black);
		// Anything drawn outside the imageable width and height is dropped.
		g.setClip(0, 0, pageWidth, pageHeight);

		// Header printing is on when the option is absent; the translate then moves the rest of
		// the page below the header.
		if (ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true)) {
			commonHeaderH = printCommonHeader(g, pageIndex);
			g.translate(0, commonHeaderH);
		}

		// Reports the page as existing for every pageIndex.
		return PAGE_EXISTS;
	}

	/**
	 * Paints the common header: client name, current date, optional page
	 * number and a horizontal line. Returns the header height.
	 */
	protected int printCommonHeader(Graphics g, int pageIndex) {
		int clientX = 0;
		int clientY = 0;

		g.setFont(PrintForm.FNT_PLAIN);
		FontMetrics fm = g.getFontMetrics();
		// drawString places text by its baseline, so adding the ascent keeps the glyphs inside the
		// top edge.
		clientY += fm.getAscent();

		String s0 = StringResources.GROUPWISE_CLIENT;

		// This width is used only in right-to-left layout, where the client name is right-aligned.
		int clientStr_Width = (int) g.getFontMetrics().getStringBounds(s0, g)
				.getWidth();

		s0 = OptionManager.getInstance().getDateTimeOptions()
				.getGeneralDateString(GWCalendarUtils.getToday().getTime());
		int dateStr_Width = (int) g.getFontMetrics().getStringBounds(s0, g)
				.getWidth();
		// Left-to-right puts the client name at the left edge and the date flush right;
		// right-to-left swaps the two sides.
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			g.drawString(StringResources.GROUPWISE_CLIENT, clientX, clientY);
			g.drawString(s0, pageWidth - dateStr_Width, clientY);
		} else {
			g.drawString(StringResources.GROUPWISE_CLIENT, pageWidth - clientStr_Width, clientY);
			
			g.drawString(s0, clientX, clientY);
		}
		// addressBookChecksPanel is set only through setMVCModel and must hold a panel before
		// printing. pageIndex is zero-based, so the first page prints as 1. The number is centred:
		// pageWidth 500 and text width 40 give x 230.
		if (addressBookChecksPanel.cbPageNumber.isSelected()) {
			s0 = StringResources.PAGE + ' ' + (pageIndex + 1);
			int pageNumberStrWidth = (int) g.getFontMetrics().getStringBounds(
					s0, g).getWidth();
			g.drawString(s0, pageWidth / 2 - pageNumberStrWidth / 2, clientY);
		}

		g.drawLine(0, clientY + 5, pageWidth, clientY + 5);

		// Height used by the header is the ascent plus one line height plus 10; an ascent of 10
		// and a height of 13 give 33.
		return clientY + fm.getHeight() + 10;
	}

	/**
	 * Returns the column width for a key: the widest of its label and the values of the first
	 * entriesCount contacts, plus the width of "ww" as padding. Each of those entries must be an
	 * IContact, and entriesCount must not exceed the list size.
	 */
	protected int findMaxKeyLength(int key) {
		PageFormat pgFmt = PrintUtils
				.getPageFormatFromPrintAttributes(OptionManager.getInstance()
						.getPrintingOptions().getPrintAttributeSet());
		int pgImageWidth = (int) pgFmt.getImageableWidth();
		int pgImageHeight = (int) pgFmt.getImageableHeight();
		// The image exists only to provide a Graphics for measuring FNT_PLAIN text sized to the
		// configured printable area; nothing is drawn on it.
		Graphics g = new BufferedImage(pgImageWidth, pgImageHeight,
				BufferedImage.TYPE_INT_ARGB).getGraphics();
		g.setFont(PrintForm.FNT_PLAIN);
		FontMetrics fm = g.getFontMetrics();
		Rectangle2D ss_rec = fm.getStringBounds(AddressBookManager.getPropertyLabel(key), g);
		int width_KeyW = (int) ss_rec.getWidth();

		Rectangle2D i_rec;
		IContact contact;
		String v;
		for (int c = 0; c < entriesCount; c++) {
			contact = (IContact) selectedContacts.get(c);
			v = contact.getStringValue(key);
			i_rec = fm.getStringBounds(v, g);
			int k = (int) i_rec.getWidth();
			if (width_KeyW < k) {
				width_KeyW = k;
			}
		}

		return width_KeyW + (int) fm.getStringBounds("ww", g).getWidth();
	}

	/**
	 * Sets form controller
	 * 
	 * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
	 */
	public void setController(MVCController controller) {
		this.controller = (AddressBookFormController) controller;
	}

	/**
	 * Retrieves currently used controller
	 * 
	 * @see com.syreren.mvc.MVCView#getController()
	 */
	public MVCController getController() {
		return controller;
	}

	/**
	 * Sets MVC model that is used in MVC infrastructure. Currently - it is
	 * CheckPanel
	 * <code>setMVCModel</code>
	 */
	public void setMVCModel(Object model) {
		// Models of any other type are ignored, and the current panel stays in place.
		if (model instanceof AddressBookChecksPanel) {
			addressBookChecksPanel = (AddressBookChecksPanel) model;
		}
	}

	/**
	 * Currently, it is not used
	 * 
	 * <code>getMVCModel</code>
	 */
	public Object getMVCModel() {
		return null;
	}
}
