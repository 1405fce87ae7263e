/*
 * Prints an HTML or text document held in a hidden editor, splitting it into pages with a header
 * line on each. On the first page request, print inserts the item's header fields into the HTML.
 * createTransforms then measures the laid-out document once and builds one PageTransform per page.
 * Each transform shifts and scales the view so that page's slice lands in the imageable area, and
 * records where the slice must stop. Later pages reuse these transforms until onPrintBegin clears
 * them, and the hidden JHFrame hands the printer graphics back to Swing through getGraphics.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.PrintHTMLTextPane;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.store.GWItemFormatSerializer;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.apache.log4j.Logger;

public class HTMLPrintForm extends PrintForm 
{
	private static Logger logger = Logger.getLogger(HTMLPrintForm.class);

	/**
	 * Small 8-point font shared by printCommonHeader and getHeaderHeight, so the reserved header
	 * band matches the drawn text.
	 */
	private final Font fontHeader = new Font(PLAFChanger.getFontName(), Font.PLAIN, 8);
    static protected final String BODY_TAG = "<body";
    /**
     * START_HEADER and END_HEADER are HTML comments that bracket the inserted header, so
     * printHeader can find and replace it on a later print instead of adding a second copy.
     */
    static protected final String START_HEADER = "<!-- START ITEM HEADER -->";
	static protected final String END_HEADER   = "<!-- END ITEM HEADER -->";
	
	protected ItemChecksPanel itemChecksPanel;

	/**
	 * Never shown on screen; it only parents the editor so Swing can lay it out and paint it to
	 * the printer graphics.
	 */
	private JHFrame       frame  = new JHFrame();
	protected HTMLTextPane editor = new PrintHTMLTextPane();
	/**
	 * Page transforms cached by the first print call and cleared by onPrintBegin.
	 */
	private Vector        transforms;
	/**
	 * imgX and imgY are the imageable origin in the same units as pageWidth and pageHeight; print
	 * sets them before createTransforms reads them.
	 */
	private double        imgX;
	private double        imgY;
	
	/**
	 * Null unless set by the item constructor; printCommonHeader then shows only the user name.
	 */
	protected AbstractItem item;
	private String userGuid;

	public HTMLPrintForm(URL url, ItemChecksPanel itemChecksPanel, String userGuid)
	{
		this.itemChecksPanel = itemChecksPanel;
		this.userGuid = userGuid;
		
		editor.setEditable(false);
		editor.setMode(HTMLConstants.MODE_HTML_VIEW);
		editor.setIgnoreDefaultFontAttributes(true);
		frame.getContentPane().add(editor);
		setPage(url);
	}

	public HTMLPrintForm(AbstractItem item, ItemChecksPanel itemChecksPanel, String userGuid)
	{
		// Passes a null URL, so no page is loaded; the item is stored only after the chained
		// constructor returns.
		this((URL) null, itemChecksPanel, userGuid);
		this.item = item;
	}
	
	protected HTMLPrintForm( String htmlStr, ItemChecksPanel itemChecksPanel, String userGuid )
	{
		this.itemChecksPanel = itemChecksPanel;
		this.userGuid = userGuid;
		
		editor.setEditable(false);
		// Text form: the content goes in as plain text in RTF text view mode rather than being
		// loaded from a URL.
		editor.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
		editor.setPlainText(htmlStr);
		editor.setIgnoreDefaultFontAttributes(true);
		frame.getContentPane().add(editor);
	}

	protected void setPage(URL url)
	{
		// A null URL leaves the editor empty and in the mode the constructor set.
		if (url == null) return;
		try
		{
			editor.setPage(url);
		}
		catch (IOException e)
		{
			logger.error(e);
			logger.debug(e,e);
		}
		editor.setMode(HTMLConstants.MODE_HTML_VIEW);
		
		editor.updateUI();
		editor.repaint();
	}

    /**
     * Walks down the laid-out document one page at a time. At each page's bottom edge it moves the
     * cut up so no line is split, then builds a transform that maps the slice between the previous
     * cut and this one into the imageable area. Transforms are returned in page order; the loop
     * ends when the cut reaches the document height, after 101 pages, or when a position has no
     * box.
     */
    public Vector createTransforms(JEditorPane editor)
    {
        double cut = 0;
        int iPage = 0;
        boolean stop = false;
        Vector transforms = new Vector();
        View rootView = editor.getUI().getRootView(editor);
        Rectangle viewRec = getViewRec(rootView,pageWidth,pageHeight);
        // Wider content is shrunk to fit. For example, a 900-wide view on a 600-wide, 800-high
        // page gives factor 0.667, so each page covers 800 / 0.667 = 1200 units of view height;
        // narrower content keeps factor 1.
        double factor = (viewRec.getWidth() > pageWidth) ? pageWidth / viewRec.getWidth() : 1;
        PageTransform transform;
		Insets insets = editor.getInsets();

		// Sizes the frame to the whole document plus the editor insets, so the editor is laid out
		// at full content size rather than one page.
		frame.setBounds(0, 0,
		                viewRec.width + insets.left + insets.right,
		                viewRec.height + insets.top + insets.bottom);
		frame.setVisible (true);
		Rectangle2D.Double initRec = new Rectangle2D.Double
		    (0, 0,
		     pageWidth,
			 pageHeight / factor
		     );
		Position.Bias[] bias = new Position.Bias[1];
        do
        {
			// y is this page's bottom edge in view coordinates: one page height below the previous
			// cut.
			final double y = initRec.getHeight() + cut;
			int initPos = rootView.viewToModel(0f, (float) y, viewRec, bias);
			Shape shape = null;
    		try {
				shape = rootView.modelToView(initPos,viewRec,bias[0]);
    		} catch (BadLocationException e) {
    			logger.debug(e);
    			break;
    		}
    		Rectangle2D recBound = shape.getBounds2D();

    		double oldCut = cut;
			// By default the cut goes just above the line that crosses y, or just under that line
			// if it ends above y. For example, with y = 700 and a line box at 690 with height 20,
			// cut becomes 689 and the whole line moves to the next page; a box at 680 with height
			// 15 gives cut 694.
			cut = recBound.getY() - 1;
    		if(y >= (recBound.getY() + recBound.getHeight()))
    			cut = recBound.getY() + recBound.getHeight() - 1;
    		
    		// maxBottom starts at the first box's top and minTop at its last row; the scan below
    		// moves them as further boxes are found.
    		double maxBottom = recBound.getY();
    		double minTop    = recBound.getY() + recBound.getHeight() - 1;
    		Rectangle2D oldBoundRec = recBound;
    		// Samples the row at y every 20 units across the page width in view units, so boxes in
    		// other columns or cells that cross y also pull the cut up.
    		for (double x = recBound.getX()+20; x <= (pageWidth / factor); x += 20)
    		{
    			int pos = rootView.viewToModel((float) x, (float) y, viewRec, bias);
    			Shape tmpShape = null;
    			try
				{
					tmpShape = rootView.modelToView(pos,viewRec,bias[0]);
				}
				catch (BadLocationException e)
				{
					// maybe we are out of the document. In that case we will print what we have
					// so leave loop
					logger.debug(e);
					break;
				}
				Rectangle2D bound1 = tmpShape.getBounds2D();
				
				// Only a box not met before that starts at or right of x is considered; minX and
				// maxX hold that box's top and last row in y.
				if(!oldBoundRec.equals(bound1) && (bound1.getX() >= x))
	    		{
					double minX = bound1.getY();
					double maxX = bound1.getY()+bound1.getHeight()-1;
					
					// Boxes whose bottom is not below maxBottom are ignored. For the rest, cut
					// becomes either a bottom edge lying above y or one unit above a top edge, so
					// boxes crossing y start the next page.
					if( maxX > maxBottom)
					{
						if(maxX > minTop)
						{
							if(maxX < y)
							{
								cut = maxX;
								minTop = maxX;
								if(minX < maxBottom) maxBottom = minX;
							}
							else
							{
								if(minX > minTop)
								{
									cut = minX-1;
									minTop = maxX;
									maxBottom = minX;
								}
								else
								{
									if(minX < maxBottom)
									{
										cut = minX - 1;
										maxBottom = minX;
										minTop = maxX;
									}
									else
									{
										cut = maxBottom - 1;
										minTop = maxX;
									}
								}
							}
						}
						else
						{
							if(minTop < y)
							{
								cut = minTop;
								if(minX < maxBottom) maxBottom = minX;
							}
							else
							{
								if(maxBottom > minX)
								{
									cut = minX - 1;
									maxBottom = minX;
								}
								else cut = maxBottom - 1;
							}
						}
					}
					oldBoundRec = bound1;
					// continue scanning 20 units past the start of the new bound
					x = oldBoundRec.getX();
	    		}
    		}
			// Maps the view point (insets.left, oldCut + insets.top) to the imageable origin and
			// scales by factor, so this page begins where the previous one was cut.
			transform = new PageTransform ();
			transform.translate (imgX, imgY);
			transform.translate (-insets.left * factor, - (oldCut + insets.top) * factor);
			transform.scale (factor, factor);
			// Bottom limit in view coordinates, including the top inset, that print clips to.
			transform.setHeight(cut + insets.top);
			transforms.add (iPage++,transform);
			// The next page starts one unit below this cut.
			cut ++;
			if (cut >= viewRec.getHeight())
			{
		    	stop = true;
			}
			// Cap: no page is added after the one with index 100.
			if (iPage > 100)
				stop = true;
        } while (!stop);
        return transforms;
    }

	/**
	 * Prints one page. The transforms are built on the first call after onPrintBegin, using the
	 * geometry set here; later calls reuse them even if the page size has changed.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// The header goes into the HTML before the transforms are built, so it is part of the
		// measured layout.
		if(pageIndex == 0) printHeader();
		
		final Graphics2D g2 = (Graphics2D) g;

		// Preview uses the page format's units as they are, once, then clears the flag. Printing
		// scales the graphics down by SCALE_FACTOR and enlarges the page by it, so the document
		// lays out at screen resolution. At 96 dpi SCALE_FACTOR is 1.333, so a 468-point imageable
		// width becomes a 624-unit page.
		if (isPreview) {
			imgX  = pf.getImageableX ();
			imgY  = pf.getImageableY ();
			pageWidth = (int) pf.getImageableWidth ();
			pageHeight = (int) pf.getImageableHeight ();
			isPreview = false;
		}
		else {
			g2.scale (1./SCALE_FACTOR, 1./SCALE_FACTOR);
			imgX = SCALE_FACTOR * pf.getImageableX ();
			imgY = SCALE_FACTOR * pf.getImageableY ();
			pageWidth = (int) (SCALE_FACTOR * pf.getImageableWidth ());
			pageHeight = (int) (SCALE_FACTOR * pf.getImageableHeight ());
		}
		
		g.setColor(Color.black);
		
		commonHeaderH = getHeaderHeight(g);

		editor.setDropTarget(null);
		// Lets the host frame return the printer graphics from getGraphics while the editor lays
		// out and paints.
		frame.setGraphics(g2);
		if (transforms == null)
			transforms = createTransforms(editor);
		if (pageIndex >= transforms.size())
			return Printable.NO_SUCH_PAGE;

		// Pages past index 29 are never printed, even when more transforms exist.
		if(pageIndex >= 30)
			return Printable.NO_SUCH_PAGE;

		if (g2.getClip () == null) {
			g2.setClip (new Rectangle2D.Double(imgX, 
							   imgY, 
							   pageWidth,
							   pageHeight));
		}
		
		g2.transform ((AffineTransform) transforms.get(pageIndex));

		// The clip is now in view coordinates; anything below this page's cut is trimmed so the
		// next page's first line is not printed here as well.
		Rectangle2D rec = g2.getClip ().getBounds2D ();
		double realBottom  = rec.getY () + rec.getHeight () - 1.0;
		double limitBottom = ((PageTransform) transforms.get(pageIndex)).getHeight();
		if (realBottom - limitBottom > 0.0) {
			g2.clip (new Rectangle2D.Double(rec.getX (), 
							rec.getY (), 
							rec.getWidth (), 
							rec.getHeight () - (realBottom - limitBottom)));
			rec = g2.getClip ().getBounds2D ();
		}
		// A clip that starts at or below the cut means this page has nothing to show.
		if (rec.getY () < limitBottom) {
			Shape oldClip = g2.getClip ();
    		Rectangle2D clip = oldClip.getBounds2D(); 
	        // Header band commonHeaderH high, directly above the clip's top; the old clip is
	        // restored afterwards so the body is drawn only in its own area.
	        clip.setRect(clip.getX(), clip.getY()-commonHeaderH, clip.getWidth(), commonHeaderH);
	        g2.setClip(clip);
	        // PRINT_HEADER counts as true when the option is unset.
	        if (ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true))
	        	printCommonHeader(g2, pageIndex, pageWidth, (int)clip.getX(), (int)clip.getY()+HEADER_FIELDS_GAP);
			g2.setClip(oldClip);

			editor.paint(g2);

			return Printable.PAGE_EXISTS;
		}
		return Printable.NO_SUCH_PAGE;
	}

	/**
	 * Builds the header text through the serializer: the main header, with the date when the date
	 * box is ticked, followed by the from, to, date and subject fields chosen in itemChecksPanel.
	 */
	protected String getItemHeaders()
	{
		GWItemFormatSerializer itemFormat = new GWItemFormatSerializer(item);
		String headers = itemFormat.getItemHeader(item, itemChecksPanel.isDateSelected());
		headers+= itemFormat.getAdditionalItemHeader(item,
								itemChecksPanel.isFromSelected(),
								itemChecksPanel.isToSelected(),
								itemChecksPanel.isDateSelected(),
								itemChecksPanel.isSubjectSelected());
		
		return headers;
	}
	
	/**
	 * Wraps the header in the marker comments and turns newlines into <br>. If both markers are
	 * found in order, the old block is replaced, so reprinting leaves one header; if END_HEADER is
	 * missing or comes first, nothing changes. With no markers, the block goes right after the
	 * first <body tag's closing >, and with no body tag the text is reset unchanged.
	 */
	protected void printHeader()
	{
		String userHeader = START_HEADER+getItemHeaders()+END_HEADER;
		userHeader = userHeader.replaceAll("\n", "<br>");
		
		StringBuilder htmlText = new StringBuilder(editor.getText());
		
		int startPos = htmlText.indexOf(START_HEADER);
		if( startPos >= 0 ) // If header is already set...
		{
			int endPos = htmlText.indexOf(END_HEADER);
			if( endPos > startPos )
			{
				htmlText.replace(startPos, endPos + END_HEADER.length(), userHeader);
			}
		}
		else // no header, insert the new one
		{
			startPos = htmlText.indexOf(BODY_TAG);
			if( startPos >= 0 )
			{
				startPos = htmlText.indexOf(">", startPos);
				htmlText.insert(startPos + 1, userHeader);
			}
		}
		
		editor.setStyledText(htmlText.toString());
	}
	
	/**
	 * Draws one header line at (offsetX, offsetY). Left-to-right puts the page number at the right
	 * edge, the date left of it with a 10-unit gap, and the subject at the left, cut to the
	 * remaining width. For example, rightX 600, a 100-wide date and a 40-wide page text give date
	 * x = 450 + offsetX and subject width 440. Right-to-left puts page number and date at the left
	 * and the subject at the right; a rule is drawn 5 below the baseline and the ascent is
	 * returned.
	 */
	protected int printCommonHeader(Graphics g, int pageIndex, int pageWidth, int offsetX, int offsetY )
	{
		int y = 0;
		g.setFont(fontHeader);
        FontMetrics fm = g.getFontMetrics();
        y += fm.getAscent();
        int rightX = pageWidth;
		
		final String user = GWCommandManager.getInstance(userGuid).getUserFields().getUserName();
        // The user name always leads; the item subject is appended only when an item is set.
        String subject = user;
        if( item != null )
        	subject += " - " + item.getSubject();
        
		final String date = OptionManager.getInstance().
			getDateTimeOptions().getGeneralDateString(GWCalendarUtils.getToday ().getTime());
		final int dateWidth = SwingUtilities.computeStringWidth(fm, date);
		
		String pageStr = "";
		int pageStrWidth = 0;
		boolean pageNumber = itemChecksPanel.isPageNumberSelected();
		if( pageNumber )
		{
			pageStr = StringResources.PAGE + ' ' + (pageIndex+1);
			pageStrWidth = SwingUtilities.computeStringWidth(fm, pageStr);
		}
		
		if (UIUtils.getComponentOrientation().isLeftToRight())
		{		
			int x = rightX - dateWidth + offsetX;
			int subjectWidth = rightX - dateWidth  - 10;
			if( pageNumber )
			{	
				g.drawString(pageStr, rightX - pageStrWidth + offsetX, y + offsetY);
				x -= pageStrWidth + 10;
				subjectWidth -= pageStrWidth + 10;
			}
			
			g.drawString(date, x, y + offsetY);
			
			subject = UIUtils.cutStringToWidth(subject, fm, subjectWidth);
			g.drawString(subject, offsetX, y + offsetY);
			}
		else
		{		
			int x = offsetX;
			int subjectWidth = rightX - offsetX - dateWidth - 10;
			if( pageNumber )
			{
				g.drawString(pageStr, offsetX, y + offsetY);
				x += pageStrWidth + 10;
				subjectWidth -= pageStrWidth + 10;
			}
			
			g.drawString(date, x, y + offsetY);
			
			subject = UIUtils.cutStringToWidth(subject, fm, subjectWidth);
			g.drawString(subject, rightX - SwingUtilities.computeStringWidth(fm, subject), y + offsetY);
		}
		
		g.drawLine(offsetX, y + offsetY + 5, offsetX + pageWidth, y + offsetY + 5);
		
		return y;
	}

	/**
	 * Height reserved for the header band in the header font: ascent plus one full line height
	 * plus 10; print stores it in commonHeaderH.
	 */
	protected int getHeaderHeight(Graphics g)
	{
		int y = 0;
		g.setFont(fontHeader);
        FontMetrics fm = g.getFontMetrics();
        y += fm.getAscent() + fm.getHeight() + 10;
		
		return y;
	}
	
	/**
	 * Clears the cached transforms so the next print rebuilds them for the current page format and
	 * content.
	 */
	public void onPrintBegin() 
	{
		super.onPrintBegin();
		
		transforms = null;
	}

	/**
	 * Lays the view out at the page width and returns its size. Width is the given width, or the
	 * view's minimum span if that is wider; height is the preferred span at that width. When the
	 * first child is a BoxView, that child's laid-out size is used instead.
	 */
	public static Rectangle getViewRec(View view, float width, float height)
	{
		Rectangle retValue = new Rectangle ();
		
		view.setSize (width, height);
		retValue.width = (int)Math.max((long)Math.ceil(view.getMinimumSpan(View.X_AXIS)), (long)width);
		int h = (int)Math.ceil (view.getPreferredSpan (View.Y_AXIS));
		retValue.height = Math.min (h, Integer.MAX_VALUE);
		// Second layout at the final size, so the child boxes report their real dimensions.
		view.setSize (retValue.width, retValue.height);
		if (view.getView (0) instanceof BoxView) {
	    BoxView bv = (BoxView) view.getView (0);
	    retValue.width = bv.getWidth ();
	    retValue.height = bv.getHeight ();
	} else {
	    h = (int)Math.ceil (view.getPreferredSpan (View.Y_AXIS));
	    retValue.height = Math.min (h, Integer.MAX_VALUE);
	}

	return retValue;
    }
	
	/**
	 * Page transform that also carries the view-space bottom limit print clips to.
	 */
	static class PageTransform extends AffineTransform
	{
		private double height;

		public double getHeight()
		{
			return height;
		}

		public void setHeight(double height)
		{
			this.height = height;
		}
	}

	/**
	 * Host frame for off-screen layout: addNotify notifies only the root pane, validate lays out
	 * the tree directly, and getGraphics returns whatever graphics print last set.
	 */
	static class JHFrame extends JFrame
	{
		
		private Graphics graphics;

		public JHFrame()
		{
			super();
		}

		public void addNotify()
		{
			getRootPane().addNotify();
		}

		public void validate()
		{
			validateTree();
		}

		public Graphics getGraphics()
		{
			return graphics;
		}

		public void setGraphics(Graphics g)
		{
			graphics = g;
		}

	}

	public String toString() 
	{
		return StringResources.HTML_PRINT_FORM;
	}
	
	public ImageIcon getIcon()
	{
		return ImageResources.PRINT_FRM_MAIL_HTML;
	}

}
