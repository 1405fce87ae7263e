/*
 * Builds a check box, radio button or plain button whose caption is drawn by a separate
 * word-wrapping text pane beside it, instead of by the button itself. The constructor sets up the
 * wrapped button and places it in a fixed-width left column, with the caption label filling the
 * rest of the row. Clicks on the caption are turned into a doClick on the button. Enabling,
 * selection, focus and group membership are all passed through to the inner button. The caption
 * parses a single '&' in its text into an underlined letter and sets that letter as the button's
 * mnemonic.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class WrapButton extends JComponent implements MouseListener
{

	/**
	 * Font of a fresh JLabel, read once when the class loads, so it reflects the look and feel
	 * active at that moment.
	 */
	private static final Font DEFAULT_LABEL_FONT = (new JLabel()).getFont();
	AbstractButton button;
	WrapButtonLabel wrapLabel;
	boolean clicked = false;
	/**
	 * True while the pointer is inside the caption, maintained by mouseEntered and mouseExited and
	 * read by mouseReleased.
	 */
	boolean overObj = false;

	public WrapButton(String text, AbstractButton button)
	{
		// The helper call is chosen by the runtime type of the button, and it gets the caption
		// with its hot character removed; other AbstractButton kinds are only traced.
		if (button instanceof JCheckBox)
			NConeFactory.novellJCheckBox((JCheckBox)button, Loc.removeHotChar(text),"");
		else if (button instanceof JRadioButton)
			NConeFactory.novellJRadioButton((JRadioButton)button, Loc.removeHotChar(text), "");
		else if (button instanceof JButton)
			NConeFactory.novellJButton((JButton)button, Loc.removeHotChar(text), "");
		else
			Debug.trace("WrapButton:  Add NConeFactory stuff for this button: "+button);
		button.setMargin(new Insets(0,2,0,0));
		setLayout(new GridBagLayout());
		GridBagConstraints myGridBagConstraints;
		myGridBagConstraints = new GridBagConstraints();

		this.button = button;

		// Column 0 takes no extra space (weight 0, fill NONE), so the button keeps its preferred
		// size while the caption in column 1 absorbs all slack.
		myGridBagConstraints.gridx = 0;
		myGridBagConstraints.gridy = 0;
		myGridBagConstraints.gridheight = 1;
		myGridBagConstraints.gridwidth = 1;
		myGridBagConstraints.weightx = 0.0;
		myGridBagConstraints.weighty = 0.0;
		myGridBagConstraints.anchor = GridBagConstraints.CENTER;
		myGridBagConstraints.fill = GridBagConstraints.NONE;
		myGridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(button, myGridBagConstraints);
		add(button);

		wrapLabel = new WrapButtonLabel(text);
		// Overrides the DEFAULT_LABEL_FONT that the WrapButtonLabel constructor set on itself, so
		// the caption component matches the button's font.
		wrapLabel.setFont(button.getFont());

		myGridBagConstraints.gridx = 1;
		myGridBagConstraints.gridy = 0;
		myGridBagConstraints.gridheight = 1;
		myGridBagConstraints.gridwidth = 1;
		myGridBagConstraints.weightx = 1.0;
		myGridBagConstraints.weighty = 1.0;
		myGridBagConstraints.anchor = GridBagConstraints.CENTER;
		myGridBagConstraints.fill = GridBagConstraints.BOTH;
		myGridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(wrapLabel, myGridBagConstraints);
		add(wrapLabel);
		wrapLabel.addMouseListener(this);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		button.setEnabled(b);
		wrapLabel.setEnabled(b);
	}


	public void requestFocus()
	{
		Debug.trace("WrapButton.requestFocus()"); //Do not translate
		// Focus is handed to the real button, because the caption label refuses focus.
		button.requestFocus();
	}

	public boolean isFocusable()
	{
		return true;
	}

	/**
	 * The listener is added again in addNotify, so a re-added WrapButton still forwards
	 * label clicks.
	 */
	public void addNotify()
	{
		super.addNotify();
		// Removing before adding keeps exactly one registration, since the constructor has already
		// added this listener before the first addNotify.
		wrapLabel.removeMouseListener(this);
		wrapLabel.addMouseListener(this);
	}

	public void removeNotify()
	{
		super.removeNotify();
		wrapLabel.removeMouseListener(this);
	}



	public void mouseClicked(MouseEvent e)
	{
	}


	public void mousePressed(MouseEvent e)
	{
		clicked = true;
	}

	public void mouseReleased(MouseEvent e)
	{
		// A press on the caption followed by a release after the pointer has left it fires no
		// click, because mouseExited has cleared overObj by then.
		if (overObj)
		{
			button.doClick();
		}
		clicked = false;
	}


	public void mouseEntered(MouseEvent e)
	{
		overObj = true;
	}

	public void mouseExited(MouseEvent e)
	{
		overObj = false;
	}


	public boolean isSelected()
	{
		return button.isSelected();
	}

	public void setSelected(boolean b)
	{
		button.setSelected(b);
	}

	public AbstractButton getButton()
	{
		return button;
	}

	public void addToGroup(ButtonGroup buttonGr)
	{
		// The inner button joins the group rather than this wrapper, so the group's one-selected
		// rule acts on the real buttons.
		buttonGr.add(button);
	}

	/**
	 * Caption component made of an empty JLabel in a fixed left column and a read-only,
	 * transparent JTextPane filling the rest.
	 */
	public class WrapButtonLabel extends JComponent
	{
		/* Instance Variables */

		private JLabel label;
		private JTextPane textPane;

	    public WrapButtonLabel(String text)
		{
			/* Basic Init */
			
		
			
			setLayout(new GridBagLayout());
			GridBagConstraints myGridBagConstraints;
			myGridBagConstraints = new GridBagConstraints();

			/* icon area */
			label = new JLabel("");
			myGridBagConstraints.gridx = 0;
			myGridBagConstraints.gridy = 0;
			myGridBagConstraints.gridheight = 1;
			myGridBagConstraints.gridwidth = 1;
			myGridBagConstraints.weightx = 0.0;
			myGridBagConstraints.weighty = 0.0;
			myGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			myGridBagConstraints.fill = GridBagConstraints.NONE;
			myGridBagConstraints.insets = new Insets(0, 0, 0, 0);
			((GridBagLayout)getLayout()).setConstraints(label, myGridBagConstraints);
			add(label);


			/* Create JTextPane */
			textPane = new JTextPane();
			// With no highlighter and no selected-text colour, dragging over the caption shows no
			// selection.
			textPane.setHighlighter(null);
			textPane.setSelectedTextColor(null);
			textPane.setEditable(false);
			textPane.setOpaque(false);
			

			/* Insert into GridPanel */
			myGridBagConstraints.gridx = 1;
			myGridBagConstraints.gridy = 0;
			myGridBagConstraints.gridheight = 1;
			myGridBagConstraints.gridwidth = 1;
			myGridBagConstraints.weightx = 1.0;
			myGridBagConstraints.weighty = 1.0;
			myGridBagConstraints.anchor = GridBagConstraints.CENTER;
			myGridBagConstraints.fill = GridBagConstraints.BOTH;
			myGridBagConstraints.insets = new Insets(0, 0, 0, 0);
			((GridBagLayout)getLayout()).setConstraints(textPane, myGridBagConstraints);
			add(textPane);

			setFont(DEFAULT_LABEL_FONT);
			setText(text);
		}

		public String getText()
		{
			return textPane.getText();
		}

	    public void setText(String str)
		{
			if (str == null)
			{
				textPane.setText("");
				NConeFactory.novellJEditorPane(textPane,"","");
				return;
			}
			// The raw text is shown first and stays as the result when there is no usable hotspot.
			textPane.setText(str);
			NConeFactory.novellJEditorPane(textPane,Loc.removeHotChar(str),"");
				

			// Locate hotspot & strip it out.

			int loc = str.indexOf("&"); //Do not translate

			// An '&' in the last position has no character after it, so the text is left as given;
			// for example, "A&" has length 2 and loc 1, and 1 <= 1 returns.
			if (loc == -1 || str.length() - 1 <= loc)
				return;	// No hotspot

			textPane.setText("");

			int tmpLen= str.length();
			// Only the first '&' counts; for "Save &All", loc=5, the mnemonic is 'A', and the
			// pieces are "Save ", "A" and "ll".
			char mnemonic = str.charAt(loc+1);
			button.setMnemonic(mnemonic);

			String mnemPrefix= str.substring(0,loc);
			String mnemToken= str.substring(loc+1, loc+2);
			String mnemPostfix= str.substring(loc+2, tmpLen);

			// pieces and styles are parallel arrays, so only the middle piece, the mnemonic
			// character, is drawn underlined.
			String pieces[] = new String[] {mnemPrefix,mnemToken,mnemPostfix};
		    String plainStyle = "myRegularStyle"; 			//Do not translate
    		String underlinedStyle = "myUnderlineStyle"; 	//Do not translate
    		String styles[] = new String[] {plainStyle,underlinedStyle,plainStyle};

			Style defaultStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
			Style regularStyle = textPane.addStyle(plainStyle, defaultStyle);
			// The font family is set on the shared default style, which regularStyle inherits
			// from, and through it the underlined style as well.
			StyleConstants.setFontFamily(defaultStyle, "SansSerif"); //Do not translate

			Style newStyle = textPane.addStyle(underlinedStyle, regularStyle);
			StyleConstants.setUnderline(newStyle, true);
			Document doc = textPane.getDocument();

			try
		    {
				for (int i=0; i < pieces.length; i++)
				{
			    	String ins = pieces[i];
			    	// Each piece is appended at the current end of the document, so the three
			    	// pieces come out in order.
			    	doc.insertString(doc.getLength(), ins, textPane.getStyle(styles[i]));
				}
		    }
		    catch (BadLocationException ex)
		    {
		    	// A failure is only reported, so the pane may keep a partly inserted caption.
		    	Debug.traceDlg("WrapButtonLabel.setText: ex= "+ex); //Do not translate
		    }
		}

		/**
		 * This label should never have the focus.
		 */
		public boolean isFocusable()
		{
			return false;
		}

		public void setEnabled(boolean b)
		{
			label.setEnabled(b);
			textPane.setEnabled(b);
			// The colour is set explicitly so that the caption visibly greys out along with the
			// button.
			if (b)
				textPane.setForeground(Color.black);
			else
				textPane.setForeground(Color.gray);
		}
	}
}
