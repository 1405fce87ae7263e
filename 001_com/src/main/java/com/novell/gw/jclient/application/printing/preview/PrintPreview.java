/*
 * Renders a print form page by page into off-screen white images and shows them in a modal dialog,
 * ten at a time, with a scale chooser and Previous/Next paging. The constructor derives a screen
 * page format from the print attributes; buildUI sizes pages at 100 % and creates the controls;
 * then refreshUI asks the form to print each index until it reports no page. scalePage resizes the
 * existing page previews to the chosen percentage. The paging buttons shift firstPage by ten,
 * clear the container and call refreshUI again.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.CalendarForm;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * A dialog that provides a preview of a printed page.
 *  
 */
public class PrintPreview extends GWDialog {

	private static Logger logger = Logger.getLogger(PrintPreview.class);

	/**
	 * Number of pages shown per screen, and also the step by which Previous and Next move
	 * firstPage.
	 */
	private static final int MAX_PAGES = 10;

	private static final String SCALES[] = { "10 %", "25 %", "50 %", "100 %" };

	/**
	 * Static, so it is shared by every dialog of this class: scalePage stores each selection that
	 * parses as a number, and buildUI preselects it, so the next dialog opens at the last valid
	 * scale.
	 */
	private static String defaultScale = SCALES[3]; 

	private JPanel toolBar;

	private PageFormat pageFormat; // format of a printed page

	private int wPage; // width of a page in pixels

	private int hPage; // height of a page in pixels

	private int w; // scaled width of a printed page in pixels

	private int h; // scaled height of a printed page in pixels

	private int pageIndex = 0;

	/**
	 * Only the paging buttons change this, by MAX_PAGES each time, so it stays a multiple of
	 * MAX_PAGES starting from 0.
	 */
	private int firstPage = 0; // init page number for preview

	private Rectangle rMargin; // margin of a printed page in pixels

    private JComboBox cbScale;

    private PreviewContainer previewContainer;

	private JButton btnPrevious;

	private JButton btnNext;

	private JButton btnClose;
	
	private JButton btnPrint;

	/**
	 * Lets refreshUI add the Previous and Next buttons at most once, on its first pass.
	 */
	private boolean isRefreshFirstTime = true;

    /**
     * Set by refreshUI when the form reports no page at the current index; Next is then disabled.
     */
    private boolean isPreviewFinished = false;
    
    private PrintInformation printInformation;    

	/**
	 * Creates a new print preview dialog associated with the printing form.
	 */
	public PrintPreview(JDialog theParent, MVCController theParentController, PrintInformation thePrintInformation) {
		super(theParent);
		// The controller must exist before buildUI, which looks up the "Print prepared form"
		// action on it.
		setController(new PrintPreviewActionList(this, theParentController));
		
		printInformation = thePrintInformation;
		
		setTitle(StringResources.PRINT_PREVIEW);
		setModal(true);

		pageFormat = PrintUtils.getScreenPageFormatFromPrintAttributes(printInformation.getPrintAttributes());
		
		rMargin = new Rectangle();
		
		buildUI();

		// Added after buildUI has preselected the default scale, so that preselection does not run
		// scalePage before any page previews exist.
		cbScale.addActionListener(new CbScaleAction());
		setSize((int) pageFormat.getWidth(), 600);
		// refreshUI then applies the preselected scale itself whenever it is not 100 %.
		refreshUI();
	}

	/**
	 * Creates all internal components.
	 */
	private void buildUI() {
		toolBar = new GWToolBarPanel();
		toolBar.setLayout(new FlowLayout(FlowLayout.LEADING));
        
        ActionList thisActionList = (ActionList)getController();
        // Hands the print action this dialog's print information as its model before the Print
        // button is built from that action.
        thisActionList.getAction("Print prepared form").setMVCModel(printInformation);
        btnPrint = new JButton(thisActionList.getAction("Print prepared form"));
        
		btnClose = new JButton(StringResources.CLOSE);
		btnClose.addActionListener(new BtnCloseAction());

		cbScale = new OrientableComboBox(SCALES);
		cbScale.setMaximumSize(cbScale.getPreferredSize());
		cbScale.setEditable(false);
		cbScale.setSelectedItem(getDefaultScale());
        
        
		toolBar.add(btnPrint);
		toolBar.add(btnClose);
		toolBar.add(cbScale);
		getContentPane().add(toolBar, BorderLayout.NORTH);

		previewContainer = new PreviewContainer();
		// With a zero page width or height, the page sizes stay zero and no scroll pane or paging
		// buttons are created; only the debug message is logged.
		if(pageFormat.getHeight() != 0 && pageFormat.getWidth() != 0) {
			wPage = (int) (pageFormat.getWidth());
			hPage = (int) (pageFormat.getHeight());
			// Pages start at full size: for a 612 by 792 format, w is 612 and h is 792, and the
			// margin rectangle is copied unscaled in the same way.
			int scale = 100;
			w = wPage * scale / 100;
			h = hPage * scale / 100;
			rMargin.x = (int) (pageFormat.getImageableX() * scale / 100.0);
			rMargin.y = (int) (pageFormat.getImageableY() * scale / 100.0);
			rMargin.width = (int) (pageFormat.getImageableWidth() * scale / 100.0);
			rMargin.height = (int) (pageFormat.getImageableHeight() * scale / 100.0);
			JScrollPane ps = new OrientableScrollPane(previewContainer);
			ps.getVerticalScrollBar().setUnitIncrement(10);
			getContentPane().add(ps, BorderLayout.CENTER);
			btnPrevious = new JButton(StringResources.PREVIOUS);
			btnPrevious.addActionListener(new BtnPreviousAction());
			btnNext = new JButton(StringResources.NEXT);
			btnNext.addActionListener(new BtnNextAction());

			// Enter triggers Print and Escape closes the dialog from anywhere in the window.
			getRootPane().setDefaultButton(btnPrint);
			btnClose.registerKeyboardAction(
			        new BtnCloseAction(),
					KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		} else {
			logger.debug("Unable to determine default page size");
		}
	}

	/**
	 * Updates user interface.
	 */
	private void refreshUI() {
		pageIndex = 0;
		isPreviewFinished = false;

		PrintForm printForm = printInformation.getPrintForm();
		// Called at the start of every pass, because each refresh reprints the form from index 0.
		printForm.onPrintBegin();
		
		if (printForm instanceof CalendarForm) {
			((CalendarForm)printForm).setPreview(true);
		}
		
		try {
			// Pages before firstPage are drawn and thrown away. With firstPage 10 this renders
			// indices 0 to 20 and shows 10 to 19; index 20 only tells whether more pages follow.
			do {
				// Each page is drawn at full size on a fresh white image; scaling changes only the
				// PagePreview display size, not the rendering.
				BufferedImage img = new BufferedImage(wPage, hPage, BufferedImage.TYPE_INT_RGB);
				Graphics g = img.getGraphics();
				g.setColor(Color.white);
				g.fillRect(0, 0, wPage, hPage);

				// Any result other than PAGE_EXISTS ends the pass and marks the preview finished.
				if (printForm.print(g, pageFormat, pageIndex) != Printable.PAGE_EXISTS) {
					isPreviewFinished = true;
					break;
				}
				if (pageIndex >= firstPage && pageIndex < firstPage + MAX_PAGES) {
					PagePreview pp = new PagePreview(w, h, rMargin, img);
					previewContainer.add(pp);
				}
				pageIndex++;
			} while (pageIndex <= firstPage + MAX_PAGES);
		} catch (PrinterException e) {
			// A PrinterException stops the loop; pages already added stay visible, and
			// isPreviewFinished stays false, so Next remains enabled.
			logger.error(e);
			logger.debug(e, e);
		}
		// New previews are built at 100 %, so they are rescaled here when a different scale is
		// selected.
		if (!cbScale.getSelectedItem().toString().equals("100 %"))
			scalePage();
		previewContainer.updateUI();

		if (isRefreshFirstTime) {
			isRefreshFirstTime = false;
			// With firstPage 0, a 3-page form ends with pageIndex 3, so no paging buttons are
			// added; a form with 10 or more pages reaches at least 10, so the buttons are added.
			if (pageIndex >= MAX_PAGES)
				addPrevNextButtons();
		}

		if (firstPage == 0) {
			btnPrevious.setEnabled(false);
		} else {
			btnPrevious.setEnabled(true);
		}

		if (isPreviewFinished) {
			btnNext.setEnabled(false);
		} else {
			btnNext.setEnabled(true);
		}
	}

	public PreviewContainer getPreviewContainer() {
		return previewContainer;
	}

	class BtnCloseAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			dispose();
		}
	}

	class CbScaleAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			scalePage();
		}
	}

	/**
	 * Scales pages.
	 */
	private void scalePage() {
		// For example, "25 %" loses its "%" to give "25 ", which trim turns into "25" and parseInt
		// into 25.
		String str = cbScale.getSelectedItem().toString();
		if (str.endsWith("%"))
			str = str.substring(0, str.length() - 1);
		str = str.trim();
		int scale;
		try {
			scale = Integer.parseInt(str);
			// set default scale
			setDefaultScale(cbScale.getSelectedItem().toString());
		} catch (NumberFormatException ex) {
			// A selection that is not a number leaves the sizes and the stored default unchanged.
			return;
		}
		// Integer division truncates: at 25 %, a 595-pixel width gives 148.
		int w = wPage * scale / 100;
		int h = hPage * scale / 100;
		rMargin.x = (int) (pageFormat.getImageableX() * scale / 100.0);
		rMargin.y = (int) (pageFormat.getImageableY() * scale / 100.0);
		rMargin.width = (int) (pageFormat.getImageableWidth() * scale / 100.0);
		rMargin.height = (int) (pageFormat.getImageableHeight() * scale / 100.0);
		Component[] comps = previewContainer.getComponents();
		for (int k = 0; k < comps.length; k++) {
			// Only page previews are resized; any other child of the container is skipped.
			if (!(comps[k] instanceof PagePreview))
				continue;
			PagePreview pp = (PagePreview) comps[k];
			pp.setScaledSize(w, h, rMargin);
		}
		// Lays out the container again, then revalidates the dialog so the scroll pane picks up
		// the new page sizes.
		previewContainer.doLayout();
		validate();
	}

	class BtnPreviousAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			firstPage -= MAX_PAGES;
			// Cleared first because refreshUI only adds previews and never removes them.
			previewContainer.removeAll();
			refreshUI();
		}
	}

	class BtnNextAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			firstPage += MAX_PAGES;
			previewContainer.removeAll();
			refreshUI();
		}
	}
	
	private void addPrevNextButtons() {
		// Called at most once, from the first refreshUI pass.
		toolBar.add(btnPrevious);
		toolBar.add(btnNext);		
	}

	private static String getDefaultScale() {
		return defaultScale;
	}

	private static void setDefaultScale(String theDefaultScale) {
		defaultScale = theDefaultScale;
	}    
}
