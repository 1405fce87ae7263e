/*
 * Base for printable forms. It holds the page geometry and header height that subclasses fill in
 * during print. It also supplies helpers that draw label and value rows and aligned strings for
 * left-to-right or right-to-left layouts. The header, footer, icon and print-begin hooks here do
 * nothing or return zero or null, and subclasses override them.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.print.Printable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class PrintForm extends JPanel implements Printable
{
	private static Logger logger = Logger.getLogger(PrintForm.class);

	/**
	 * default display resolution.
	 */
	protected static final int DEFAULT_RESOLUTION = 72;
    
	/**
	 * Screen dots per 72-unit inch, so 1.333 at 96 dpi; HTMLPrintForm scales printer graphics by
	 * its inverse to lay out at screen size.
	 */
	protected static final double SCALE_FACTOR = 
		Toolkit.getDefaultToolkit().getScreenResolution() / (double)DEFAULT_RESOLUTION;
	
	protected static final int HEADER_FIELDS_GAP = 10;
	
    protected static Font FNT_HEADER        =
	OptionManager.getInstance().getPrintingOptions().getFntHeader();;
	protected static Font FNT_SUB_HEADER    =
	OptionManager.getInstance().getPrintingOptions().getFntSubHeader();;
    public static Font FNT_PLAIN         =
	OptionManager.getInstance().getPrintingOptions().getFntPlainTxt();;

	/**
	 * commonHeaderH, pageHeight and pageWidth start at zero until a subclass's print sets them.
	 */
	protected int commonHeaderH;
	
	protected int pageHeight;
	protected int pageWidth;
	
	protected static final int dx = 5;
	
	/**
	 * Read once when the class loads; drawAlignedString uses it, while paintHeaderRow asks UIUtils
	 * on each call.
	 */
	public static boolean isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();

	/**
	 * When true, the next print uses page format units unscaled; HTMLPrintForm clears it after one
	 * call.
	 */
	protected boolean isPreview = false;
	
	protected int printCommonHeader(Graphics g, int pageIndex, int pageWidth)
	{
		return printCommonHeader(g, pageIndex, pageWidth, 0, 0);
	}
	
	protected int printCommonHeader(Graphics g, int pageIndex, int pageWidth, int offsetX, int offsetY)
	{
		int y = 0;
		return y;
	}
	
	protected void printCommonFooter(Graphics g, int pageIndex, int pageWidth)
	{
		
	}

	public ImageIcon getIcon()
	{
		return null;
	}
	
	public void onPrintBegin()
	{
		
	}

	protected void paintHeaderRow(Graphics g, String nameStr, String subjectStr, int y)
	{
		paintHeaderRow(g, nameStr, subjectStr, y, g.getFont(), g.getFont());
	}

	
	/**
	 * Draws the name in subjectFont and the value in contentFont on baseline y, and a null value
	 * prints as empty. Left-to-right puts the name at x = 0 and the value dx past it.
	 * Right-to-left right-aligns the name at pageWidth and puts the value dx to its left.
	 */
	protected void paintHeaderRow(Graphics g, String nameStr, String subjectStr, int y, Font subjectFont, Font contentFont)
	{
		if(subjectStr == null)
		{
			subjectStr = "";
		}
		
		g.setFont(subjectFont);
		int nameStrWidth = (int) g.getFontMetrics().getStringBounds(nameStr, g).getWidth();
		if (UIUtils.getComponentOrientation().isLeftToRight())
		{
			g.drawString(nameStr, 0, y);		
			g.setFont(contentFont);
			g.drawString(subjectStr, nameStrWidth + dx, y);											
		}
		else
		{
			g.drawString(nameStr, pageWidth - nameStrWidth, y);		
			g.setFont(contentFont);
			int subjectStrWidth = (int) g.getFontMetrics().getStringBounds(subjectStr, g).getWidth();
			g.drawString(subjectStr, pageWidth - nameStrWidth - subjectStrWidth - dx, y);											
		}
		
	}
	
	
	/**
	 * 
	 * Draws a string, right-aligned within the given width for right-to-left layouts.
	 * 
	 */
	
	protected void drawAlignedString(Graphics g, String str, int x , int y, int width)
	{
		int start = 0;
		// Right-to-left only: a string narrower than width is pushed to the right end of the box.
		// For example, x 10, width 200 and a 50-wide string start at 160; other cases start at x.
		if (!isLeftToRight)
		{
			int strW = (int) g.getFontMetrics().getStringBounds(str, g).getWidth();
			if (width > strW)
			{
				start = x + width - strW;
			}
			else start = x;
		}
		else start = x;
		g.drawString(str, start, y);										
	}

	/**
	 * 
	 * @return int Returns the page width.
	 */
	public int getPageWidth()
	{
		return pageWidth;
	}

	/**
	 * 
	 * @param isPreview The isPreview to set.
	 */
	public void setPreview(boolean isPreview)
	{
		this.isPreview = isPreview;
	}

}
