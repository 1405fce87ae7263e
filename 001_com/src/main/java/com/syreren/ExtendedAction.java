package com.syreren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Extension of AbstractAction with typed accessors for the action properties.
 *
 */
public class ExtendedAction extends AbstractAction
{
	/** The constant represents the index of the displayed mnemonic in the action text */
	protected static final String DISPLAYED_MNEMONIC_INDEX_KEY = "display mnemonic index key";

	/**
	 * Constructs a new instance.
	 *
	 * @param text  the <code>Action</code>'s text, which can be used by interfaces as a label
	 */
	public ExtendedAction(String text)
	{
		// The text serves as both the name and the initial tool tip; a later setName does not
		// update the tool tip.
		super(text);
		this.setToolTipText(text);
	}

	/**
	 * Constructs a new instance.
	 *
	 * @param text  the <code>Action</code>'s text, which can be used by interfaces as a label
	 * @param icon  the <code>Action</code>'s small icon
	 */
	public ExtendedAction(String text, Icon icon)
	{
		super(text, icon);
		this.setToolTipText(text);
	}

	/** Returns the index of the displayed mnemonic in the action text
	 * @return the index of the displayed mnemonic
	 */
	public Integer getMnemonicIndex()
	{
		// This key string differs from Swing's Action.DISPLAYED_MNEMONIC_INDEX_KEY, so standard
		// buttons do not read it. Returns null when unset, and throws ClassCastException if a
		// non-Integer was stored.
		return (Integer)getValue(DISPLAYED_MNEMONIC_INDEX_KEY);
	}

	/** Sets the index of the displayed mnemonic in the action text
	 * @param mnemonicIndex the index of the displayed mnemonic
	 */
	public void setMnemonicIndex(Integer mnemonicIndex)
	{
		putValue(DISPLAYED_MNEMONIC_INDEX_KEY, mnemonicIndex);
	}

	/**
	 * Sets the <code>Action</code>'s long description.  Do not confuse this with setToolTipText,
	 * which sets the short description.
	 * @param description the description
	 * @see #getDescription()
	 */
	public void setDescription(String description)
	{
		// Stored as LONG_DESCRIPTION, separate from the tool tip held in SHORT_DESCRIPTION.
		putValue(Action.LONG_DESCRIPTION, description);
	}

	/**
	 * Gets the <code>Action</code>'s long description.
	 * @return the description of the <code>Action</code>
	 * @see #setDescription(String)
	 */
	public String getDescription()
	{
		return (String)getValue(Action.LONG_DESCRIPTION);
	}

	/**
	 * Sets the tool tip text, stored as the short description of the action.
	 * @param toolTipText          a description of this component
	 *
	 * @see javax.swing.JComponent#setToolTipText(String)
	 */
	public void setToolTipText(String toolTipText)
	{
		// putValue notifies property change listeners, so components built from this action update
		// their tool tip.
		putValue(Action.SHORT_DESCRIPTION, toolTipText);
	}

	/**
	 * Returns the tool tip text.
	 *
	 * @see javax.swing.JComponent#getToolTipText
	 */
	public String getToolTipText()
	{
		return (String)getValue(Action.SHORT_DESCRIPTION);
	}

	/**
	 * Return the <code>Action</code>'s KeyStroke accelerator.  <code>null</code> indicates no key accelerator.
	 * @return the accelerator
	 * @see #setAccelerator(KeyStroke)
	 */
	public KeyStroke getAccelerator()
	{
		return (KeyStroke)getValue(Action.ACCELERATOR_KEY);
	}

	/**
	 * Sets the <code>Action</code>'s KeyStroke accelerator.
	 * @param accelerator the accelerator
	 * @see #getAccelerator()
	 */
	public void setAccelerator(KeyStroke accelerator)
	{
		putValue(Action.ACCELERATOR_KEY, accelerator);
	}

	/**
	 * Gets the <code>Action</code>'s mnemonic key.  Null indicates no mnemonic.
	 * @return the mnemonic key
	 * @see #setMnemonicKey(Integer)
	 */
	public Integer getMnemonicKey()
	{
		// Swing's MNEMONIC_KEY holds an Integer key code; null means no mnemonic.
		return (Integer)getValue(Action.MNEMONIC_KEY);
	}

	/**
	 * Sets the <code>Action</code>'s mnemonic key.
	 * @param mnemonicKey the mnemonic key
	 * @see #getMnemonicKey
	 */
	public void setMnemonicKey(Integer mnemonicKey)
	{
		putValue(Action.MNEMONIC_KEY, mnemonicKey);
	}

	/**
	 * Gets the <code>Action</code>'s name.
	 * @return the <code>Action</code>'s name
	 * @see #setName(String)
	 */
	public String getName()
	{
		return (String)getValue(Action.NAME);
	}

	/**
	 * Sets the <code>Action</code>'s name, which can be used by interfaces
	 * as a label.
	 * @param name the <code>Action</code>'s name
	 * @see #getName
	 */
	public void setName(String name)
	{
		// Changes only the label; the tool tip keeps its earlier text.
		putValue(Action.NAME, name);
	}

	/**
	 * Gets the <code>Action</code>'s small icon.
	 * @return the <code>Action</code>'s small icon
	 * @see #setIcon(Icon)
	 */
	public Icon getIcon()
	{
		return (Icon)getValue(Action.SMALL_ICON);
	}

	/**
	 * Sets the <code>Action</code>'s small icon.
	 * @param icon the <code>Icon</code> to display on menu items or toolbar buttons
	 * @see #getIcon
	 */
	public void setIcon(Icon icon)
	{
		putValue(Action.SMALL_ICON, icon);
	}

	/**
	 * Displays a "not implemented" message.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The default handler shows a modal message with no parent window; subclasses replace it
		// to act.
		JOptionPane.showMessageDialog(null, "Is not implemented yet", "AppAction", JOptionPane.INFORMATION_MESSAGE);
	}
}
