package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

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
 * This is a Label control that wraps any text that is placed in it.
 *
 */
public class WrapLabel extends JComponent
{
	private JTextArea textArea;
	private JLabel label;

	/**
	 * Uses a plain JLabel's font so the wrapped text looks like label text, not text-area text.
	 */
	private static final Font DEFAULT_LABEL_FONT = (new JLabel()).getFont();

	/**
	 * Creates a WrapLabel component, this component is a label that
	 * wraps any text it contains.
	 *
	 */
	public WrapLabel()
	{
		super();

		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		label = new JLabel("");
		gbc.gridx		= 0;
		gbc.gridy		= 0;
		gbc.gridheight	= 1;
		gbc.gridwidth	= 1;
		gbc.weightx		= 0.0;
		gbc.weighty		= 0.0;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		gbc.fill		= GridBagConstraints.NONE;
		gbc.insets		= new Insets(0, 0, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(label, gbc);
		add(label);

		// Returning false lets Tab and Shift-Tab move focus on instead of being handled inside the
		// text area.
		textArea = new JTextArea()
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		// With no highlighter, any selection in the text is never shown.
		textArea.setHighlighter(null);
		textArea.setSelectedTextColor(null);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// Not opaque, so the parent's background shows through as it would behind a label.
		textArea.setOpaque(false);

		gbc.gridx		= 1;
		gbc.gridy		= 0;
		gbc.gridheight	= 1;
		gbc.gridwidth	= 1;
		// The text area takes all extra space. The icon label keeps its own size at the top-left.
		gbc.weightx		= 1.0;
		gbc.weighty		= 1.0;
		gbc.anchor		= GridBagConstraints.CENTER;
		gbc.fill		= GridBagConstraints.BOTH;
		gbc.insets		= new Insets(0, 0, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(textArea, gbc);
		add(textArea);

		setFont(DEFAULT_LABEL_FONT);
	}

	/**
	 * Creates a WrapLabel component, this component is a label that
	 * wraps any text it contains.  The WrapLabel is initialized with the
	 * string specified.
	 *
	 * @param s The string to display in the WrapLabel.
	 */
	public WrapLabel(String s)
	{
		this();
		textArea.setText(s);
		NConeFactory.novellJTextArea(textArea, s, "");
	}

	/**
	 * Gets the WrapLabel's text.
	 *
	 * @return String the WrapLabel's text.
	 */
	public String getText()
	{
		return textArea.getText();
	}

	/**
	 * Gets the font associated with the textarea.
	 *
	 * @return Font The Font Instance associated with the textarea control.
	 */
	public Font getFont()
	{
		Font tmpFont = null;
		// Calls can arrive before the constructor has assigned textArea.
		if (textArea != null)
		{
			tmpFont = textArea.getFont();
		}

		return tmpFont;
	}

	/**
	 * Sets the font associated with the control.
	 *
	 * @param newFont The new Font instance.
	 */
	public void setFont(Font newFont)
	{
		super.setFont(newFont);

		if (textArea != null)
		{
			textArea.setFont(newFont);
		}
	}

	/**
	 * Sets the WrapLabel's new text.
	 *
	 * @param s The new text.
	 */
	public void setText(String s)
	{
		if (textArea != null )
		{
			textArea.setText(s);
		}
	}

	/**
	 * This text area will not receive focus.
	 *
	 * @return boolean Always returns false, this control will never receive focus.
	 */
	public boolean isFocusTraversable()
	{
		return false;
	}

	/**
	 * Sets the icon associated with the label.
	 *
	 * @param icon The icon to place in the label.
	 */
	public void setIcon(Icon icon)
	{
		label.setIcon(icon);
		// A null icon throws NullPointerException here.
		label.setSize(icon.getIconWidth(), icon.getIconHeight());
	}

	/**
	 * Retrieves the icon in the control.
	 *
	 * @return Icon Icon in the control.
	 */
	public Icon getIcon()
	{
		return label.getIcon();
	}

	/**
	 * Add a MouseListener to the component.
	 *
	 * @param ml The MouseListener instance.
	 */
	public void addMouseListener(MouseListener ml)
	{
		// Listeners go on the children, which are what the mouse events reach. Remove them with
		// the same instance.
		textArea.addMouseListener(ml);
		label.addMouseListener(ml);
	}

	/**
	 * Removes the MouseListener from the component.
	 *
	 * @param ml The MouseListener instance.
	 */
	public void removeMouseListener(MouseListener ml)
	{
		textArea.removeMouseListener(ml);
		label.removeMouseListener(ml);
	}

	/**
	 * Enables/disables the control.
	 *
	 * @param val True enables the control; False disables the control.
	 */
	public void setEnabled(boolean val)
	{
		// super.setEnabled is not called, so isEnabled on the WrapLabel itself does not change.
		textArea.setEnabled(val);
		label.setEnabled(val);
	}

	/**
	 * Gets the embedded textarea.
	 *
	 * @return JTextArea The embedded text area instance.
	 */
	public JTextArea getTextArea()
	{
		return textArea;
	}
}
