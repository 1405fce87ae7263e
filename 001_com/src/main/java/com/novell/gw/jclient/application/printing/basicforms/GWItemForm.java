package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.PrintHTMLTextPane;
import com.syreren.components.htmleditor.RTFDocument;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.RtfPreview;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageBody;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.View;

import org.apache.log4j.Logger;

/** Base print form for GroupWise items */
public class GWItemForm extends PrintForm implements MVCView {
	private static Logger logger = Logger.getLogger(ApplicationFrame.class);

	/** Reference to Controller of given print form class */
	private GWItemFormController controller;

	/** checks panels */
	protected ItemChecksPanel itemChecksPanel;

	private HTMLTextPane textPane;

	private RtfPreview rtfPreview;
	
	/** Item for printing */
	private AbstractItem<IMessage> item;

	/** Item type for given print form */
	protected String itemType = "";

	/** Attachments list is not printed */
	public static int DONT_PRINT_ATTACHMENT_LIST = 0;

	/** Attachments list is appended to the printed message */
	public static int PRINT_ATTACHMENT_LIST = 1;

	/** Flags whether attachments list will be printed */
	protected int printAttachmentList;

	// Definition of left text insets on first page
	private static int LEFT_TEXT_INSET = 80;

	/**
	 * Constructor
	 * 
	 * @param item -
	 *            GroupWise item to be printed
	 * @param parent -
	 *            controller reference
	 */
	public GWItemForm(AbstractItem item, MVCController parent) {
		this(item, DONT_PRINT_ATTACHMENT_LIST, parent);
	}

	/**
	 * Constructor
	 * 
	 * @param item -
	 *            GroupWise item to be printed
	 * @param printAttachments -
	 *            PRINT_ATTACHMENT_LIST to append the list of attachments of
	 *            the given item to its message
	 * @param parent -
	 *            controller reference
	 */
	public GWItemForm(AbstractItem item, int printAttachments,
			MVCController parent) {
		controller = new GWItemFormController(this, parent);
		this.item = item;
		printAttachmentList = printAttachments;
	}

	/**
	 * Callback method that is called when printing is initialized.
	 */
	public void onPrintBegin() {
		// Builds a new read-only pane on every call; print() lays out its pages from this pane's
		// document.
		textPane = new PrintHTMLTextPane();
		rtfPreview = null;
		textPane.setEditable(false);
		textPane.setIgnoreDefaultFontAttributes(true);
		textPane.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
		if (item != null) {
			MessageBody message = item.getMessage();

			if (null != message) {
				// With the attachment list requested, prepareAttachmentsList also loads the
				// message text. A null item or body leaves the pane empty.
				if (printAttachmentList == PRINT_ATTACHMENT_LIST)
					prepareAttachmentsList(message);
				else if (message.isRtfMessage())
					textPane.setStyledText(message.getRtfText());
				else
					textPane.setText(message.getMessage());
			}
		}
	}

	/**
	 * Retrieves message to be printed and attaches attachments titles to it
	 */
	private void prepareAttachmentsList(MessageBody message) {
		// Two line breaks separate the body from the attachments heading.
		String attachmentsStr = "\n\n" + StringResources.ATTACHMENTS_C + '\n';
		StringBuilder attachmentsInfo = new StringBuilder();

		for (GWAttachment gwAttachment : item.getAttachments()) {
			// Each attachment is written with its string form, one per line.
			attachmentsInfo.append(gwAttachment);
			attachmentsInfo.append("\n");
		}

		if (message.isRtfMessage()) {
			textPane.setStyledText(message.getRtfText());
			// try to insert string as the same attributes
			// as text from 0 char
			try {
				// The list takes the character attributes of the first character, so it matches
				// the start of the message. The cast requires the pane's document to be an
				// RTFDocument.
				AttributeSet attr = ((RTFDocument) textPane.getDocument())
						.getCharacterElement(0).getAttributes();
				textPane.getDocument().insertString(
						textPane.getDocument().getLength(),
						attachmentsStr + attachmentsInfo, attr);
			} catch (BadLocationException e1) {
				// On failure the message still prints, without the list, and the error is only
				// logged.
				logger.error(StringResources.ERROR_COULD_NOT_INSERT_ATTACHMENTS_LIST,e1);
			}
		} else {
			textPane.setText(message.getMessage() + attachmentsStr
					+ attachmentsInfo);
		}
	}

	/**
	 * Updates preview with text content
	 * 
	 * @param text -
	 *            new text that will be printed
	 */
	public void setMessage(String text) {
		// textPane is created in onPrintBegin, so this must run after it.
		textPane.setText(text);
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
		g.translate(offsetX, offsetY);

		pageWidth = (int) pageFormat.getImageableWidth();
		pageHeight = (int) pageFormat.getImageableHeight();

		g.setColor(Color.black);
		g.setClip(0, 0, pageWidth, pageHeight);

		if (ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true)) { //$NON-NLS-1$
			commonHeaderH = printCommonHeader(g, pageIndex, pageWidth);
			g.translate(0, commonHeaderH);
		}

		int headerH = 0;
		// The From, To and Cc block appears only on the first page and pushes that page's body
		// down by its height.
		if (pageIndex == 0) {
			headerH = printHeader(g);
			g.translate(0, headerH);
		}

		// Built on the first call of a print run and reused for the later pages.
		if (rtfPreview == null) {
			View rootView = textPane.getUI().getRootView(textPane);
			rtfPreview = new RtfPreview(textPane.getDocument()
					.getDefaultRootElement(), rootView, pageWidth, pageHeight
					- headerH - commonHeaderH);
		}
		
		// Body height is the imageable height minus both headers; for example 700 - 60 - 30 leaves
		// 610.
		boolean pageWasPrinted = rtfPreview.paintPage(g, pageHeight - headerH
				- commonHeaderH, pageIndex);
		System.gc();
		if (pageWasPrinted) {
			return PAGE_EXISTS;
		} else {
			// Cleared when the pages run out, so the next print run builds a new paginator.
			rtfPreview = null;
			return NO_SUCH_PAGE;
		}

	}

	/**
	 * Prints current item header
	 * 
	 * @param g -
	 *            graphical context to draw header on
	 */
	protected int printHeader(Graphics g) {
		// sTop is a baseline; each printed row advances it by one line height of FNT_SUB_HEADER.
		// itemChecksPanel must be set through setMVCModel before this runs.
		FontMetrics fm = g.getFontMetrics();
		int sTop = fm.getAscent();
		Font fnt0 = FNT_SUB_HEADER;
		Font fnt1 = FNT_PLAIN;
		
		if (itemChecksPanel.isFromSelected()) {
			g.setFont(PrintForm.FNT_SUB_HEADER);
			String userNameStr = item.getSender().getRecipient()
					.getAddressable().getDisplayName();

			paintHeaderRow(g, StringResources.FROM_C, userNameStr,
					sTop, fnt0, fnt1);

			sTop += g.getFontMetrics().getHeight();
		}
		
		if (itemChecksPanel.isToSelected()) {
			g.setFont(PrintForm.FNT_SUB_HEADER);
			String toStr = item.getTo();
			if (toStr != null && toStr.length() > 0) {
				int width = (int) g.getFontMetrics().getStringBounds(
					StringResources.TO_C, g).getWidth();
				g.drawString(StringResources.TO_C, getTitleX(width), sTop);
				// The wrap width is the page width less the label and a 5-unit gap.
				LEFT_TEXT_INSET = width + 5;
	
				// drawStringIntoRect returns the baseline of the last wrapped line; adding one
				// line height gives the baseline of the next row.
				sTop = drawStringIntoRect(g, 
						toStr,
						sTop, 
						(pageWidth - LEFT_TEXT_INSET), 
						getValueX(width)) + g.getFontMetrics().getHeight();
			}
	
			// If there is someone in CC field - print it
			if ((toStr = item.getCc()) != null && toStr.length() > 0) {
				int width = (int) g.getFontMetrics().getStringBounds(
					StringResources.CC_C, g).getWidth();
				g.drawString(StringResources.CC_C,  getTitleX(width), sTop);
				LEFT_TEXT_INSET = width + 5;
	
				sTop = drawStringIntoRect(g,
						toStr,
						sTop, 
						(pageWidth - LEFT_TEXT_INSET), 
						getValueX(width)) + g.getFontMetrics().getHeight();
			}
		}
		return sTop;
	}
	
	/**
	 * In left-to-right the value starts 5 units after the label. In right-to-left it starts at the
	 * page width minus the label width, and drawStringIntoRect moves leftward from there.
	 */
	private int getValueX(int titleWidth) {
		int clientX;
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			clientX = titleWidth + 5;
		}
		else {
			clientX = pageWidth - titleWidth;
		}
		return clientX;
	}
	
	/**
	 * The label sits at the left edge, or flush right in right-to-left.
	 */
	protected int getTitleX(int titleWidth) {
		int clientX;
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			clientX = 0;
		}
		else {
			clientX = pageWidth - titleWidth;
		}
		return clientX;
	}
	
	/**
	 * Paints the common header: user name and item subject, the current date
	 * and optionally the page number, followed by a horizontal line
	 * 
	 * @param g
	 *            - graphics context where printing will occur
	 * @param pageIndex
	 *            - page number to be printed
	 * @param lineWidth
	 *            - length of the horizontal line under the header
	 */
	protected int  printCommonHeader(Graphics g, int pageIndex, int lineWidth) {
		
		g.setFont(PrintForm.FNT_PLAIN);

		FontMetrics fm = g.getFontMetrics();
		int clientX = 0;
		int clientY = 0;
		clientY += fm.getAscent();

		// The title is the user name, with " - subject" added when an item is present.
		String title = GWCommandManager.getInstance(
			ControlsUtils.getUserGuid(this.controller)).getUserFields().getUserName();
		if(null != item){
			title += " - " + item.getSubject();
		}
		
		boolean isPageNumber = itemChecksPanel.isPageNumberSelected();
		String pageNumberStr = "";
		int pageNumberStrWidth = 0;

		if (isPageNumber) {
			pageNumberStr = StringResources.PAGE + ' ' + (pageIndex + 1);
			pageNumberStrWidth = SwingUtilities.computeStringWidth(fm, pageNumberStr);
		}
		String firstHeaderStr = OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(GWCalendarUtils.getToday().getTime());
		int firstHeaderStrWidth = (int) g.getFontMetrics().getStringBounds(firstHeaderStr, g).getWidth();
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			// The page number goes flush right, the date to its left with a 10-unit gap, and the
			// title starts at the left, cut to the remaining width. With pageWidth 500, a date 80
			// wide and a page number 40 wide, the date lands at x 370 and the title is limited to
			// 360.
			int firstHeaderStrX = pageWidth - firstHeaderStrWidth + clientX ;
			int titleMaxWidth = pageWidth - firstHeaderStrWidth - 10 + clientX;
			if (isPageNumber) {
				g.drawString(pageNumberStr, pageWidth - pageNumberStrWidth + clientX, clientY);
				firstHeaderStrX -= pageNumberStrWidth + 10;
				titleMaxWidth -= pageNumberStrWidth + 10;
			}
			g.drawString(firstHeaderStr, firstHeaderStrX, clientY);
			title = UIUtils.cutStringToWidth(title, fm, titleMaxWidth);
			g.drawString(title, clientX, clientY);
		} else {
			// This mirrors the left-to-right layout: page number at the left edge, date after it,
			// title right-aligned.
			int firstHeaderStrX = clientX;
			int titleMaxWidth = pageWidth - clientX - firstHeaderStrWidth - 10;
			if (isPageNumber) {
				g.drawString(pageNumberStr, clientX, clientY);
				firstHeaderStrX += pageNumberStrWidth + 10;
				titleMaxWidth -= pageNumberStrWidth + 10;
			}
			g.drawString(firstHeaderStr, firstHeaderStrX, clientY);
			title = UIUtils.cutStringToWidth(title, fm, titleMaxWidth);
			g.drawString(title, pageWidth - SwingUtilities.computeStringWidth(fm, title), clientY);
		}

		g.drawLine(clientX, clientY + 5, lineWidth, clientY + 5);

		// Height used is the ascent plus one line height plus 5.
		return clientY + fm.getHeight() + 5;
	}
	
	/**
	 * Prints a string object into the rectangle. Any overshoot is wrapped
	 * around into next line(s)
	 * 
	 * @param g -
	 *            graphics context where printing is performed
	 * @param text -
	 *            text string to be printed
	 * @param sTop -
	 *            Y coordinate of the top of this text
	 * @param rectWidth
	 *            - width of the text rectangle
	 * @param xBorder
	 *            - X coordinate where each line starts
	 * @return Y coordinate of the last printed line
	 */
	private static int drawStringIntoRect(Graphics g, String text, int sTop, int rectWidth, int xBorder) {
		// StringTokenizer splits on whitespace, so runs of spaces, tabs and newlines become single
		// gaps. Empty or blank text draws nothing and returns sTop.
		int x = xBorder;
		int y = sTop;

		int sep_width = g.getFontMetrics().charWidth(' ');
		StringTokenizer strtok = new StringTokenizer(text);
		while (strtok.hasMoreTokens()) {
			String oneString = strtok.nextToken();
			int ss_width = g.getFontMetrics().stringWidth(oneString);

			if (!UIUtils.getComponentOrientation().isLeftToRight()) {
				// In right-to-left, x moves left by the word plus one space before drawing. If x
				// falls below 0, the word starts a new line just left of xBorder.
				x -= (ss_width + sep_width);
				if (x < 0) {
					x = xBorder - (ss_width + sep_width);
					y += g.getFontMetrics().getHeight();
				}
			}
			else {
				// In left-to-right, a word that would reach the rectangle's right edge wraps to a
				// new line at xBorder.
				if ((x + ss_width) >= xBorder + rectWidth) {
					x = xBorder;
					y += g.getFontMetrics().getHeight();
				}
			}

			g.drawString(oneString, x, y);

			// Adjust x for the end of string
			if (UIUtils.getComponentOrientation().isLeftToRight()) {
				x += ss_width + sep_width;
			}
		}
		// This is the baseline of the last line, not the bottom of the drawn text.
		return y;
	}

	/**
	 * Retrieves print form's icon
	 * 
	 * @return Item icon
	 * <code>getIcon</code>
	 */
	public ImageIcon getIcon() {
		if (printAttachmentList == PRINT_ATTACHMENT_LIST)
			return ImageResources.PRINT_FRM_MAIL_ATTACH;
		else
			return ImageResources.PRINT_FRM_MAIL;
	}

	/**
	 * Sets form controller
	 * 
	 * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
	 */
	public void setController(MVCController controller) {
		this.controller = (GWItemFormController) controller;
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
		if (model instanceof ItemChecksPanel) {
			itemChecksPanel = (ItemChecksPanel) model;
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
