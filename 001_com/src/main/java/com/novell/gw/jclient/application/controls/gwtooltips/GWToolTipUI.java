package com.novell.gw.jclient.application.controls.gwtooltips;

import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ToolTipUI;

/**
 * GWToolTipUI handles the UI functionality for single-line tooltips and
 * multi-line, multi-column (key/value) tooltips.
 *
 * @see javax.swing.plaf.ComponentUI
 */
public class GWToolTipUI extends ToolTipUI

{

    static GWToolTipUI SINGLETON = new GWToolTipUI();

    // We'll put a 1 pixel border on the right and bottom to look better.
    int inset = 1;

    private Font plainF;
    private FontMetrics plainFM;

    private Font boldF;
    private FontMetrics boldFM;

    private int fontH = 0;
    private int leftMargin = 0;

    private Dimension dimPreferred = new Dimension (200, 200);
    private int maxW = 0; // maximum line width in multi-line display

    private GWToolTipUI()
    {
    }

    public static void initialize()
    {
        // The second entry maps the class name to the class, so UIDefaults can find createUI
        // without loading it by name.
        UIManager.put("ToolTipUI", SINGLETON.getClass().getName());
        UIManager.put(SINGLETON.getClass().getName(), SINGLETON.getClass());
    }

    /**
     * @param c the component that this UI is for.
     * @return the UI component we'll be using.
     */
    public static ComponentUI createUI(JComponent c) 
	{
	    return SINGLETON;
	}

    public void installUI(JComponent c)
    {
        LookAndFeel.installColorsAndFont(c, "ToolTip.background", "ToolTip.foreground", "ToolTip.font");

        LookAndFeel.installBorder (c, "ToolTip.border");
    }

    public void uninstallUI(JComponent c)
    {
        LookAndFeel.uninstallBorder(c);
    }

    /**
     * getPreferredSize(c) should return the size that this tip needs
     * to be.
     */
    public Dimension getPreferredSize(JComponent c)
    {
        plainF = c.getFont();
        // This off-screen graphics supplies font metrics before the tooltip is shown.
        Graphics tmpGfx = new BufferedImage (100, 100, BufferedImage.TYPE_4BYTE_ABGR).getGraphics();
        tmpGfx.setFont (plainF);

        plainFM = tmpGfx.getFontMetrics();

        boldF = Utils.deriveFont(plainF, Font.BOLD);

        tmpGfx.setFont (boldF);
        boldFM = tmpGfx.getFontMetrics();

        fontH = plainFM.getHeight();
        // maxW is grown by each drawStringIntoRect call, so it must be reset here. Otherwise one
        // tip's width would carry into the next, since a single instance serves every tooltip.
        maxW = 0;

		if (isMultiLine(c))
		    return getMultilineSize (c);
		else
		{
		    String tipString = ((JToolTip) c).getTipText();
		    // If there's no tip assigned, use the empty string.
		    if (tipString == null)
		    {
			    tipString = "";
		    }
		    int maxWidth = plainFM.stringWidth(tipString);
	    	dimPreferred = new Dimension (maxWidth + (inset * 2), fontH + (inset * 2));
		}
		return dimPreferred;
    }


    /**
     * getMinimumSize(c) returns the preferred size last computed.
     */
    public Dimension getMinimumSize(JComponent c)
    {
		// This returns the same object as getPreferredSize, which is 200x200 until the first call.
		return dimPreferred;
    }

    /**
     * getMaximumSize(c) returns the preferred size last computed.
     */
	
    public Dimension getMaximumSize(JComponent c)
    {
		return dimPreferred;
    }

	
    // Given that there is text to display, this returns its size.
	
    private Dimension getMultilineSize(JComponent c)
    {
		// Constrain the maximum tooltip size to half the screen width.
		int maxTipWidth = Toolkit.getDefaultToolkit ().getScreenSize ().width;

		String theTip = ((JToolTip) c).getTipText();
		if (theTip == null)
		    theTip = "";
		
		int i;
		int maxHeight = 0; // total height of all lines
		int maxKeyWidth = 0; // maximum key width (in bold)
		int j;
		int maxValueWidth = 0; // maximum value width
		int newW; // maxKeyWidth + maxValueWidth + insets, capped at half the screen width

		String v;
	
		Graphics localG;

		ArrayList v_slotTokens = getArrayList(c);

		int dim = v_slotTokens.size();
		GWToolTipSet eit_token;

		for (i=0; i < dim; i++)
		{
			eit_token = (GWToolTipSet) v_slotTokens.get(i);
			j = boldFM.stringWidth (eit_token.getKey());
			if(j > maxKeyWidth)
				maxKeyWidth = j;

			j = plainFM.stringWidth (eit_token.getValue());
			if(j > maxValueWidth)
				maxValueWidth = j;
		}

		newW = maxKeyWidth + maxValueWidth + (inset * 4);

        if (newW > (maxTipWidth / 2))
        {
                newW = maxTipWidth / 2;
        }

		leftMargin = maxKeyWidth + (inset * 3);

		// This image is only a scratch surface for measuring, so clipped drawing doesn't matter.
		// Without the cap its width equals the widest value: key 60 and value 100 with inset 1
		// give newW 164 and leftMargin 63, so the width is 100.
		localG = new BufferedImage (newW - leftMargin - inset, 2000, BufferedImage.TYPE_INT_ARGB).getGraphics();

		localG.setFont(plainF);
		for (i = 0; i < dim; i++)
		{
			eit_token = (GWToolTipSet) v_slotTokens.get(i);
			// Each value is measured from the same first baseline. The returned baseline therefore
			// grows by one font height per wrapped line.
			j = plainFM.getAscent() + inset;

			v = eit_token.getValue();
            j = drawStringIntoRect(localG, v, j, newW, c.getBounds().width);
			maxHeight += (j + inset);
		}
	
		maxHeight += inset;
		maxW += inset;

		// The width comes from the widest x the wrapping reached, not from newW. That x includes a
		// trailing space width, plus one inset.
		dimPreferred = new Dimension (maxW, maxHeight + 1);
		return dimPreferred;
    }

    /**
     * @param g the graphics object on which to draw the tooltip
     * @param c the component that this UI is installed for.
     */
    public void paint(Graphics g, JComponent c)
    {
        // paint reads the fonts, maxW and leftMargin stored by the last getPreferredSize call, so
        // it depends on that call having run for this tip.
        int startHeight = plainFM.getAscent();

        g.setFont(plainF);

		if (isMultiLine(c))
		{
			g.setColor(Color.black);

			int currentY = startHeight + inset;
			int currentX;
			int nextLine;

            ArrayList v_slotTokens = getArrayList(c);

			int j = v_slotTokens.size();
			GWToolTipSet eit_token;

			for (int i = 0; i < j; i++)
			{
				eit_token = (GWToolTipSet) v_slotTokens.get(i);
				currentX = inset;

				if(! UIUtils.getComponentOrientation().isLeftToRight())
				{
					// In right-to-left orientation the key is right-aligned against the
					// component's right edge.
					currentX = c.getBounds().width - inset - 
                        SwingUtilities.computeStringWidth (boldFM, eit_token.getKey());
				}
				g.drawString (eit_token.getKey(), currentX, currentY);
				nextLine = drawStringIntoRect(g, eit_token.getValue(),
                    currentY, maxW, c.getBounds().width);
				// The next row's baseline starts below the last wrapped line of this value.
				currentY = nextLine + plainFM.getAscent() + (inset * 2);
			}
		} 
        else // Single Line Display    
		{
    	    // Fetch the tip here each time since JToolTip does
			// not document that the tip may not change.
	    	String tipString = ((JToolTip) c).getTipText();
	    	// A null tip draws nothing.
	    	if (tipString != null) 
			{
        		g.setColor(Color.black);
		        g.drawString(tipString, inset, startHeight + inset);
	    	}
		}
    }

    /**
     * Draws the words of a string, wrapping to a new line when the width is reached.
     *
     * @param g the graphics context to draw the string into
     * @param line the string to draw
     * @param yOfset baseline of the first line
     * @param width wrap words that would reach this x position
     * @param height component width, used to mirror x for right-to-left orientation
     * @return the baseline of the last line drawn
     */
	
    private int drawStringIntoRect(Graphics g, 
			       String line,
			       int yOfset,
			       int width,
			       int height
	)
    {
		int yPos = yOfset;
		int x = leftMargin;

		int spaceWidth = plainFM.charWidth (' ');

		// The default delimiters split on any whitespace, so runs of spaces, tabs or newlines are
		// redrawn as a single space width.
		StringTokenizer tokenizer = new StringTokenizer (line);
        while (tokenizer.hasMoreTokens())
        {
			String word = tokenizer.nextToken();
			int wordLength = plainFM.stringWidth (word);

			// The test uses >=, so a word ending exactly at the width also moves to the next line.
			if ((x + wordLength) >= width)
			{
				yPos += plainFM.getHeight();
				x     = leftMargin;
			}

			// write word
			g.drawString (word, UIUtils.getComponentOrientation().isLeftToRight() ? x : height - x - wordLength, yPos);

			x += (wordLength + spaceWidth);

            if (x > maxW)
            {
                maxW = x;
            }
        }
        return yPos;
    }

    private static ArrayList getArrayList(JComponent c)
    {
        // Fetch the tip here each time since JToolTip does not document that the tip may not change.
        return GWToolTip.getArrayList(((JToolTip) c).getTipText());
    }

    private boolean isMultiLine(JComponent c)
    {
        ArrayList v_slotTokens = getArrayList(c);
        // Does the tip contain key/value pairs?
        return !v_slotTokens.isEmpty();
    }
}
