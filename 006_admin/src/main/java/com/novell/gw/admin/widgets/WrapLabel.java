/*
 * Shows text that wraps at word boundaries across as many lines as its width allows, with an
 * optional icon in a fixed top-left column. The text goes into a read-only, transparent,
 * non-focusable JTextArea that takes all extra space. Font calls and mouse listeners are forwarded
 * to the child components, so callers treat the whole panel as a single label. setText passes the
 * raw string to the localization helpers but displays it with the hot character removed.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * WrapLabel displays a string on multiple lines of text in a panel.
 */
public class WrapLabel extends JComponent
{
	private static final long serialVersionUID = 1L;
	/* Instance Variables */
	private JLabel label;
	private static final Font DEFAULT_LABEL_FONT = (new JLabel()).getFont();
	private JTextArea textArea;

	public WrapLabel()
	{
		super();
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


		/* Create JTextArea */
		textArea = new JTextArea();
		textArea.setHighlighter(null);
		textArea.setSelectedTextColor(null);
		textArea.setEditable(false);
		// Line wrap together with word-style wrapping breaks lines only between words, which is
		// what lets the label grow over several lines.
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setOpaque(false);
		textArea.setFocusable(false);
		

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
		((GridBagLayout)getLayout()).setConstraints(textArea, myGridBagConstraints);
		add(textArea);
		// Because setFont is overridden, this also sets the font of the text area, which now
		// exists.
		setFont(DEFAULT_LABEL_FONT);

	}

	public WrapLabel(String text)
	{
		this();
		setText(text);
	}
	
	public String getText()
	{
		return textArea.getText();
	}
	
	public Font getFont()
	{
		Font font = null;
		// textArea is null until the constructor assigns it, so font calls made before then work
		// on the component alone, and getFont returns null.
		if (textArea != null)
			font = textArea.getFont();
		return font;
	}

	public void setFont(Font font)
	{
		super.setFont(font);
		if (textArea != null)
			textArea.setFont(font);
	}
	
	public void setText(String str)
	{
		// The raw string, hot character included, is shown first and handed to both helpers; the
		// displayed text is replaced afterwards only when str is not null.
		textArea.setText(str);
		NConeFactory.novellJTextArea(textArea,str,"");
		Loc.setText(textArea,str);
		if (str != null)
			textArea.setText(Loc.removeHotChar(str));
	}

	/**
	 * This label should never have the focus.
	 */
	public boolean isFocusable()
	{
		return false;
	}

	public void setIcon(Icon icon)
	{
		label.setIcon(icon);
		// Sizes the icon label to the icon's width and height.
		label.setSize(icon.getIconWidth(), icon.getIconHeight());
	}

	public Icon getIcon()
	{
		return label.getIcon();
	}


	public void addMouseListener(MouseListener objListen)
	{
		// Listeners go on the children rather than on this component, since the children sit over
		// its whole area and receive the mouse events.
		textArea.addMouseListener(objListen);
		label.addMouseListener(objListen);
	}

	public void removeMouseListener(MouseListener objListen)
	{
		textArea.removeMouseListener(objListen);
		label.removeMouseListener(objListen);
	}


	public void setEnabled(boolean b)
	{
		textArea.setEnabled(b);
		label.setEnabled(b);
	}

	public JTextArea getTextArea() {
		return textArea;
	} 
}
