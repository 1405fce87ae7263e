/*
 * Shows the junk mail settings as checkboxes plus a day spinner, and builds a fresh settings
 * object from what the user chose. The constructor needs a non-null change listener: it is
 * attached to every checkbox and is called by the spinner, then the layout is built. setSettings
 * copies values into the controls and disables any that are locked; while it runs, the locked flag
 * keeps the spinner from reporting changes. getSettings reads the controls back. The panel stacks
 * an intro text, a junk mail block and a block list block.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  This class describes "Junk E-mail settings" dialog (Settings tab).
 */
class JunkSettingsPanel extends OrientablePanel
{
	private JCheckBox cbJunkList = new JMnemonicCheckBox (StringResources.ENABLE_JUNK_LIST);
	private JCheckBox cbJunkPAB = new JMnemonicCheckBox (StringResources.ENABLE_JUNK_PAB);
	private JCheckBox cbJunkICalPAB = new JMnemonicCheckBox (StringResources.ENABLE_JUNK_ICAL_PAB);
	private JCheckBox cbAutoDelete = new JMnemonicCheckBox (StringResources.AUTOMATICALLY_DELETE_ITEMS);
	private JCheckBox cbBlockList = new JMnemonicCheckBox (StringResources.ENABLE_BLOCK_LIST);
	/**
	 * The spinner accepts whole days from 0 to 999 in steps of 1 and starts at 0; it is built from
	 * Integer values, which getSettings relies on when it casts.
	 */
	private JSpinner spinnerDays = new OrientableSpinner (new SpinnerNumberModel (new Integer (0), new Integer (0), new Integer (999), new Integer (1)));
	/**
	 * Left inset used to indent each explanatory text under its checkbox, and to set the days
	 * label apart from the spinner.
	 */
	private static int shift = 21;

	/**
	 * Receives user edits; spinner changes call it with a null event, so it must not read the
	 * event.
	 */
	private ActionListener changesListener;
	/**
	 * True only while setSettings fills the controls, so the spinner's change listener stays
	 * silent then.
	 */
	private boolean locked = false;
	/**
	 * Assigned in createJunkMailPanel during construction, so it is non-null by the time
	 * setSettings runs.
	 */
	private JLabel labelAutoDelete;

	/**
	 *  Creates a new <code>JunkSettingsPanel</code> object.
	 *
	 *  @param changesListener Listener for changes
	 */
	public JunkSettingsPanel (final ActionListener changesListener)
	{
		// Rejected at once, because the listener is added to the checkboxes and called later with
		// no further null check.
		if (changesListener == null)
			throw new NullPointerException ();
		this.changesListener = changesListener;
		buildUI ();
	}

	/**
	 *  Sets the various settings for Junk E-mail to be displayed in the Junk E-mail Settings Dialog.
	 *
	 *  @param settings A wrapper class for the Junk E-mail settings within GroupWise Connector Object.
	 */
	void setSettings (final JunkMailSettings settings)
	{
		// A null argument leaves every control as it was.
		if ( settings != null)
		{
			locked = true;
			cbJunkList.setSelected (settings.isJunkListEnabled ());
			// Each value is shown and its lock flag disables the matching control, e.g. a locked
			// junk list stays visible but can't be clicked.
			cbJunkList.setEnabled (!settings.isJunkListEnabledLocked ());
			cbJunkPAB.setSelected (settings.isJunkPABEnabled ());
			cbJunkPAB.setEnabled (!settings.isJunkPABEnabledLocked ());
			cbJunkICalPAB.setSelected (settings.isJunkICalPABEnabled ());
			cbJunkICalPAB.setEnabled (!settings.isJunkICalPABEnabledLocked ());
			cbAutoDelete.setSelected (settings.isFolderAutoRemoveEnabled ());
			cbAutoDelete.setEnabled (!settings.isFolderAutoRemoveEnabledLocked ());
			// Days are editable only when auto-delete is both unlocked and on, e.g. on but locked
			// gives a disabled spinner.
			spinnerDays.setEnabled (!settings.isFolderAutoRemoveEnabledLocked () && settings.isFolderAutoRemoveEnabled ());
			labelAutoDelete.setEnabled (!settings.isFolderAutoRemoveEnabledLocked ());
			cbBlockList.setSelected (settings.isBlockListEnabled ());
			cbBlockList.setEnabled (!settings.isBlockListEnabledLocked ());
			// A new value makes the spinner fire stateChanged; this runs before locked is cleared
			// on the next line, so the listener does not report it as a user edit.
			spinnerDays.setValue (new Integer (settings.getFolderRetention ()));
			locked = false;
		}
	}

	/**
	 *  Gets the various settings for Junk E-mail displayed in the Junk E-mail Settings Dialog. This is a wrapper
	 *  class for the Junk E-mail settings within GroupWise Connector Object.
	 *
	 *  @return The <code>JunkMailSettings</code> object that describes junk e-mail settings configured by user.
	 */
	JunkMailSettings getSettings ()
	{
		// Builds a new object on each call from the controls' current state, whether or not they
		// are enabled; lock flags are not set on it.
		JunkMailSettings settings = new JunkMailSettings ();
		settings.setJunkListEnabled (cbJunkList.isSelected ());
		settings.setJunkPABEnabled (cbJunkPAB.isSelected ());
		settings.setJunkICalPABEnabled (cbJunkICalPAB.isSelected ());
		settings.setBlockListEnabled (cbBlockList.isSelected ());
		settings.setFolderAutoRemoveEnabled (cbAutoDelete.isSelected ());
		settings.setFolderRetention (((Integer) spinnerDays.getValue ()).intValue ());
		return settings;
	}

	private void buildUI ()
	{
		// Checkbox ActionEvents come from user clicks, not from setSelected, so setSettings does
		// not trigger these.
		cbJunkList.addActionListener (changesListener);
		cbJunkPAB.addActionListener (changesListener);
		cbJunkICalPAB.addActionListener (changesListener);
		cbAutoDelete.addActionListener (changesListener);
		cbBlockList.addActionListener (changesListener);
		setName (StringResources.SETTINGS);
		setBorder (new EmptyBorder (10, 10, 10, 10));
		setLayout (new GridBagLayout ());
		// One constraints object is reused; gridx 0 with the default relative gridy stacks each
		// add below the one before.
		GridBagConstraints constraints = new GridBagConstraints ();
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets.top = 15;
		constraints.weightx = 1.0;

		// first comment
		add (new FlatTextArea (StringResources.JUNK_MAIL_HANDLING_PROVIDES), constraints);

		// Junk Mail panel
		add (createJunkMailPanel (), constraints);

		// Blocked Senders panel
		constraints.anchor = GridBagConstraints.NORTH;
		// Giving only the last block vertical weight, with a NORTH anchor, pushes extra height
		// below it so all blocks stay at the top.
		constraints.weighty = 1.0;
		add (createBlockedMailPanel (), constraints);
	}

	/**
	 * Read-only, non-opaque text area so explanatory text shows on the panel background like a
	 * label.
	 */
	private static class FlatTextArea extends GWTextArea
	{
		/**
		 *  Creates a new <code>FlatTextArea</code> object.
		 *
		 *  @param text Text to display.
		 */
		public FlatTextArea (String text)
		{
			// Chains to the no-argument constructor first so text areas built with text get the
			// same read-only, see-through setup.
			this ();
			setText (text);
		}

		/**
		 *  Creates a new <code>FlatTextArea</code> object.
		 */
		public FlatTextArea ()
		{
			setEditable (false);
			setOpaque (false);
		}
	}

	private JPanel createJunkMailPanel ()
	{
		// Keeps the spinner in step with the checkbox on user clicks; a locked checkbox is
		// disabled, so it can't reach here.
		cbAutoDelete.addActionListener (new AbstractAction ()
		{
			public void actionPerformed (ActionEvent event)
			{
				spinnerDays.setEnabled (cbAutoDelete.isSelected ());
			}
		});
		spinnerDays.addChangeListener (new ChangeListener()
		{
			public void stateChanged (ChangeEvent event)
			{
				// Skips programmatic updates made by setSettings.
				if (locked)
					return;
				changesListener.actionPerformed (null);
			}
		});
		// Rows grow by gridy; the top rows span all columns, and the last row splits into
		// checkbox, spinner and days label.
		JPanel panel = new OrientablePanel (new GridBagLayout ());
		panel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createTitledBorder (StringResources.JUNK_MAIL),
			BorderFactory.createEmptyBorder (1, 5, 5, 5)));
		GridBagConstraints constraints = new GridBagConstraints ();
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0; // because of FlatTextArea
		// REMAINDER makes the text rows span the three columns used by the auto-delete row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add (new FlatTextArea (StringResources.YOU_CAN_SPECIFY), constraints);
		// Checkbox rows keep their natural width with a small top gap; each text row below fills
		// the width with no gap and is indented by shift.
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy ++;
		constraints.insets.top = 5;
		panel.add (cbJunkList, constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy ++;
		constraints.insets.top = 0;
		constraints.insets.left = shift;
		panel.add (new FlatTextArea (StringResources.ENABLE_JUNK_LIST_COMMENT), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy ++;
		constraints.insets.top = 5;
		constraints.insets.left = 0;
		panel.add (cbJunkPAB, constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy ++;
		constraints.insets.top = 0;
		constraints.insets.left = shift;
		panel.add (new FlatTextArea (StringResources.ENABLE_JUNK_PAB_COMMENT), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy ++;
		constraints.insets.top = 5;
		constraints.insets.left = 0;
		panel.add (cbJunkICalPAB, constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy ++;
		constraints.insets.top = 0;
		constraints.insets.left = shift;
		panel.add (new FlatTextArea (StringResources.ENABLE_JUNK_ICAL_PAB_COMMENT), constraints);
		// Fill is still HORIZONTAL from the text row above, so the folder label fills the width.
		constraints.gridy ++;
		constraints.insets.top = 10;
		constraints.insets.left = 0;
		panel.add (new OrientableLabel (StringResources.JUNK_MAIL_FOLDER_C), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy ++;
		constraints.insets.top = 5;
		// From here each control takes one cell; weightx 0 on the checkbox and spinner leaves the
		// extra width to the label.
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		panel.add (cbAutoDelete, constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx ++;
		panel.add (spinnerDays, constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx ++;
		constraints.insets.left = shift;
		constraints.weightx = 1.0;
		// Kept in a field so setSettings can enable or disable it with the auto-delete lock.
		labelAutoDelete = new OrientableLabel (StringResources.DAYS_AFTER_DELIVERY);
		panel.add (labelAutoDelete, constraints);
		return panel;
	}

	private JPanel createBlockedMailPanel ()
	{
		// Holds the block list checkbox with its indented explanation below it, stacked the same
		// way as the main panel.
		JPanel panel = new OrientablePanel (new GridBagLayout ());
		panel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createTitledBorder (StringResources.JUNK_MAIL),
			BorderFactory.createEmptyBorder (1, 5, 5, 5)));
		GridBagConstraints constraints = new GridBagConstraints ();
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 1.0;
		panel.add (cbBlockList, constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets.top = 0;
		constraints.insets.left = shift;
		panel.add (new FlatTextArea (StringResources.ENABLE_BLOCK_LIST_COMMENT), constraints);
		return panel;
	}
}
