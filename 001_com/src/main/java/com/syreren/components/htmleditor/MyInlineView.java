package com.syreren.components.htmleditor;

import java.awt.FontMetrics;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.html.InlineView;

import org.apache.log4j.Logger;

public class MyInlineView extends InlineView {
	private static Logger logger = Logger.getLogger(MyInlineView.class);
	
    private JEditorPane editor;
			
	public MyInlineView(Element elem, JEditorPane editor) {
		super(elem);
		this.editor = editor;
	}
	
	/**
	 * Characters treated like whitespace when choosing a break: 0x25 and '?'.
	 */
	private static boolean isDivider(char ch) {
		return ((ch == 0x25) || (ch == '?'));
	}
	
	/**
	 * Runtime failures are logged and rethrown. Clearing the pane is deferred to a later event so
	 * the document is not changed while the view is still being measured. Only HTMLTextPane
	 * editors are cleared.
	 */
	public int getBreakWeight(int axis, float pos, float len) {
		try {
			return super.getBreakWeight(axis, pos, len);
		}
		catch (RuntimeException e) {
			logger.error(e,e);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (editor instanceof HTMLTextPane) {
                        ((HTMLTextPane)editor).clear();
                    }
                }
            });
			throw e;
		}
	}

	
    /**
     * Determines the desired breaking location within the given range.
     * The last whitespace or divider character in the range is used as
     * the break location.
     *
     * @param p0 the starting document position of the range to break &gt;=
     * @param p1 the ending document position of the range to break &lt;=
     * @return the document position after the break character, or -1 if
     *  there is none
     */
    protected int getBreakSpot(int p0, int p1) {
		return getBreakSpotUseWhitespace(p0, p1);
    }

    /**
     * Returns the position just after the last whitespace or divider. For "ab cd" starting at
     * offset 10, the space gives 13. Returns -1 when there is none.
     */
    private int getBreakSpotUseWhitespace(int p0, int p1) {
		Segment s = getText(p0, p1);
		char ch = s.last();
		while (ch != Segment.DONE) {
			if (Character.isWhitespace(ch) || Character.isSpaceChar(ch)
					|| isDivider(ch)) {
				// we found the last whitespace
				return p0 + ((s.getIndex() - s.getBeginIndex()) + 1);
			}
			ch = s.previous();
		}
		return -1;
    }


	/**
	 * A bad range yields an empty string rather than an exception.
	 */
	private String getString(int p0, int p1) {
		Segment s = new Segment();
		try {
			getDocument().getText(p0, p1 - p0, s);
		} catch (BadLocationException e) {
		}
		return s.toString();
	}	
	
	public int getFirstBreak(int p0) {
		char aChars[] = getString(p0,getEndOffset()).toCharArray();
		int total = 0;
		FontMetrics fontMetrics = getFontMetrics();
		for (char ch : aChars) {
			if (Character.isWhitespace(ch) || Character.isSpaceChar(ch)) {
				return total+fontMetrics.charWidth(' ');
			}
			total+=fontMetrics.charWidth(ch);
		}
		return total;
	}
}
