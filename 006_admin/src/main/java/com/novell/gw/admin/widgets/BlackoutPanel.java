/*
 * Swing panel for editing a weekly blackout schedule kept as one octet-string attribute on a
 * directory object. The constructor lays out two radio buttons (group schedule or this schedule),
 * a grid of seven day rows and a disable checkbox, then calls readSchedule to decode the stored
 * bytes through BlackoutSchedule into a usage code and per-day ranges. saveData reverses this: it
 * collects the ranges and a usage code from the controls, encodes them and replaces the attribute
 * through the namespace. The listener methods keep the controls' enabled states consistent and
 * mark the property book modified, except while the constructor is still running.
 */
package com.novell.gw.admin.widgets;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel is its own listener: PropertyChange carries the day grids' dirty flags, ItemListener
 * clears other days' selections, and ChangeListener reacts to the radio buttons and the checkbox.
 */
public class BlackoutPanel extends JPanel implements PropertyChangeListener, ItemListener, ChangeListener
{
	private static final long serialVersionUID = 1L;

    /**
     * With no object, shell or book, readSchedule finds no attribute and returns false, so the
     * group radio button ends up selected.
     */
    public BlackoutPanel()
	{
		this(null, null, null, null, "POLL_BLACKOUT");	
	}
    
    public BlackoutPanel(NSObject nsobj, Shell shell, PropertyBook thePropBook, 
    	PageSnapin snapin, String attrName)
	{
		super ( new GridBagLayout(), true );
        
        nsObj = nsobj;
        this.thePropBook = thePropBook;
        this.snapin = snapin;
        this.attrName = attrName;
        
        // ns stays null without a shell, and saveData uses it to look up the attribute definition
        // and write the update.
        if (shell != null)
    		ns = (NDSNamespace)shell.getTreeSelectionNamespace();

		GridBagConstraints c = new GridBagConstraints();

		useGroupSchedule = new JRadioButton("GroupBlackout");
		// The factory's return value replaces the button, so the mnemonic and listener are
		// attached to the returned object.
		useGroupSchedule = NConeFactory.novellJRadioButton(
				useGroupSchedule,
				"GroupBlackout", 
			"");
		useGroupSchedule.setMnemonic(KeyEvent.VK_G);
		useGroupSchedule.addChangeListener(this);

		// One constraints object is reused for every child, so every field is set again before
		// each add.
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(3, 3, 0, 0);
		c.ipadx = 0;
		c.ipady = 0;
		((GridBagLayout)(this.getLayout())).setConstraints( useGroupSchedule, c );
		add( useGroupSchedule );

		useThisSchedule = new JRadioButton("ThisBlackout");
		useThisSchedule = NConeFactory.novellJRadioButton(
				useThisSchedule,
				"ThisBlackout",
			"");
		useThisSchedule.setMnemonic(KeyEvent.VK_T);
		useThisSchedule.addChangeListener(this);

		c.gridx = 0;
		c.gridy = 1;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(3, 3, 0, 0);
		c.ipadx = 0;
		c.ipady = 0;
		((GridBagLayout)(this.getLayout())).setConstraints( useThisSchedule, c );
		add( useThisSchedule );

		// The group makes the two radio buttons exclusive; selecting one deselects the other and
		// fires stateChanged for both.
		ButtonGroup bg = new ButtonGroup();
		bg.add(useThisSchedule);
		bg.add(useGroupSchedule);

		// Field initializers have already run by this point, so the gridbox and labels arrays
		// exist for GridBoxPanel to fill.
		gbp = new GridBoxPanel(this);
		c.gridx = 0;
		c.gridy = 2;
		c.gridheight = 1;
		c.gridwidth = 1;
		// The large weights give the day grid most of the panel's extra space.
		c.weightx = 10.0;
		c.weighty = 10.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets( 3 , 3 , 0 , 0 );
		c.ipadx = 3;
		c.ipady = 3;
		((GridBagLayout)(this.getLayout())).setConstraints( gbp, c );
		add( gbp );

		disableCheckbox = new JCheckBox("DisableBlackout");
		disableCheckbox = NConeFactory.novellJCheckBox(
				disableCheckbox, 
			"DisableBlackout", 
		"");
		disableCheckbox.setMnemonic(KeyEvent.VK_D);
		disableCheckbox.addChangeListener(this);
		disableCheckbox.setVerticalAlignment(SwingConstants.TOP);
		c.gridx = 0;
		c.gridy = 3;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(8, 3, 0, 0);
		c.ipadx = 3;
		c.ipady = 3;
		((GridBagLayout)(this.getLayout())).setConstraints(disableCheckbox, c);
		add(disableCheckbox);
		
		// This empty panel in row 4 takes leftover vertical space below the checkbox.
		JPanel panel = new JPanel();
		panel = NConeFactory.novellJPanel(panel, "", "");
		
		c.gridx = 0;
		c.gridy = 4;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 2.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets( 3 , 3 , 0 , 0 );
		c.ipadx = 0;
		c.ipady = 0;
		((GridBagLayout)(this.getLayout())).setConstraints(panel, c);
		add(panel);

		// for the MonitorServer, this is the only Blackout
		// they can use, so force this panel and hide
		// the radio-buttons
		if (nsObj != null && nsObj.getObjectEntry().getObjectType().getName().equals("MONITOR_SERVER"))
		{
			onMonitorServer = true;
			useThisSchedule.setSelected(true);
			useThisSchedule.setVisible(false);
			useGroupSchedule.setVisible(false);
		}
		
		// read the schedule and update the panel
		// if unable to read schedule, assume the group schedule
		// (this schedule on the MonitorServer)
		if (!readSchedule())
			(onMonitorServer? useThisSchedule: useGroupSchedule).setSelected(true);
		
		// now we can handle the property changes
		ignorePropertyBook = false;
	}

	/**
	 * One GridBox per day, indexed 0 to 6; GridBoxPanel creates them, and the range getters,
	 * setters and saveData read or write them by the same index.
	 */
	private GridBox gridbox[] = new GridBox[7];
	private JLabel labels[] = new JLabel[7];
	/**
	 * Holds the decoded usage code and ranges; readSchedule fills it from the attribute and
	 * saveData re-encodes it.
	 */
	private BlackoutSchedule pollSchedule = new BlackoutSchedule();
	private String attrName;
	private JCheckBox disableCheckbox;
	private JRadioButton useGroupSchedule;
	private JRadioButton useThisSchedule;
	private GridBoxPanel gbp;
	private boolean onMonitorServer = false;
	/**
	 * True while the constructor sets initial selections, so the stateChanged calls those trigger
	 * do not mark the book modified.
	 */
	private boolean ignorePropertyBook = true;
	private NSObject nsObj = null;
	private PropertyBook thePropBook = null;
	private PageSnapin snapin = null;
	private NDSNamespace ns = null;

	
	/**
	 * rangearray needs at least seven rows; row d goes to day d's grid.
	 */
	public void setRangeValues(int[][] rangearray)
	{
		for (int day = 0; day < 7; day++)
			gridbox[day].setRangeValues(rangearray[day]);
	}

	/**
	 * Each day's array is copied, so callers can change the result without touching the arrays the
	 * grids returned.
	 */
	public int [][] getRangeValues()
	{
		int [][] rangearray = new int[7][];

		for (int day = 0; day < 7; day++)
		{
			int[] tmparray = gridbox[day].getRangeValues();
			rangearray[day] = new int[tmparray.length];
			System.arraycopy(tmparray, 0, rangearray[day], 0, tmparray.length);
		}

		return rangearray;
	}
	
	/**
	 * Returns true only when the first value of the attribute is non-empty, decodes without error
	 * and has usage code 1, 2 or 3.
	 */
	private boolean readSchedule()
	{
		boolean success = false;
		
    	ObjectAttribute nsattr = null;
    	if (nsObj != null)
		{
    		nsattr = nsObj.getAttribute(attrName);
		}
		if (nsattr != null)
		{
			Enumeration e = nsattr.getValueComponents();
			if (e.hasMoreElements())
			{
				ValueComponent vc = (ValueComponent)e.nextElement();
				// Only the first value component is read, treated as a HexValue holding the raw
				// schedule bytes.
				byte[] data = ((HexValue)(Object)vc).getValue();
				
				if (data != null && data.length > 0)
				{
					try
					{
						// On a decode error nothing is applied to the controls and false is
						// returned, so the constructor selects the default radio button.
						pollSchedule.setBlackoutValues(data);
						success = true;
					}
					catch (IOException ioe)
					{
						System.out.println(ioe);
						return false;
					}

					switch (pollSchedule.getBlackoutUsage())
					{
					case 1:	// use the group schedule

						if (onMonitorServer)
							useThisSchedule.setSelected(true);
						else
							useGroupSchedule.setSelected(true);
						break;

					case 2:	// use the schedule defined below
						useThisSchedule.setSelected(true);
						break;

					case 3:	// blackout disabled

						// Both radio buttons are disabled while blackout is disabled; unchecking
						// the box re-enables them in stateChanged.
						if (!onMonitorServer)
						{
							useThisSchedule.setSelected(true);
							useThisSchedule.setEnabled(false);
							useGroupSchedule.setEnabled(false);
						}
						
						disableCheckbox.setSelected(true);
						break;

					// The ranges are still loaded below for an unknown code; the false result only
					// makes the constructor pick the default radio button.
					default:
						Debug.trace("invalid data");
						success = false;
						break;
					}

					setRangeValues(pollSchedule.getBlackoutRanges());
				}
			}
		}
		
		return success;
	}

	/**
	 * Returns true whenever no exception escapes, including after an encoding IOException, which
	 * is only printed.
	 */
	public boolean saveData() throws NamespaceException, ComponentCreationException, SPIException, SnapinVetoException
	{
		// Unlike getRangeValues, these arrays are passed on without copying.
		int[][] rangeval = new int[7][];
		for (int day = 0; day < 7; day++)
			rangeval[day] = gridbox[day].getRangeValues();
		pollSchedule.setBlackoutValues(rangeval);


		// The checkbox takes precedence: with it checked the usage is 3 whichever radio button is
		// selected; otherwise group gives 1 and this gives 2.
		if (disableCheckbox.isSelected() == true)
		{
			pollSchedule.setBlackoutUsage(3);
		}
		else
		{
			if (useGroupSchedule.isSelected() == true)
			{
				pollSchedule.setBlackoutUsage(1);
			}
			else
			{
				pollSchedule.setBlackoutUsage(2);
			}
		}

		try
		{
			byte[] val = pollSchedule.getBlackoutByteArray();

			ValueComponent[] valcomp = new ValueComponent[1];
			// The whole schedule is written as a single octet-string value.
			valcomp[0] = NDSSyntax.SYN_OCTET_STRING.createValueComponent(val);
			NDSObjectAttribute attr = new NDSObjectAttribute(
				ns.getAttributeDefinition(nsObj.getObjectEntry(), attrName), valcomp);

			// first, delete the existing attribute
		    if (nsObj.getAttribute(attrName) != null)
			{
		    	// The deletion is committed with its own update before the new attribute is added
		    	// and committed.
		    	nsObj.deleteAttribute(attrName);
				ns.update(nsObj);
			}

			// then add the new value
			nsObj.addAttribute(attr);
			ns.update(nsObj);
		}
		catch (IOException ioe)
		{
			System.out.println(ioe);
		}
		
		return true;
	}

	/**
	 * Day grids fire DIRTY when edited; unlike stateChanged this is not gated by
	 * ignorePropertyBook, and the name match ignores case.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (thePropBook != null && evt.getPropertyName().equalsIgnoreCase("DIRTY"))
			thePropBook.setModified(true, snapin);
	}
	
	/**
	 * Keeps a selection in at most one day: every grid other than the one that fired is cleared
	 * with (-1, -1).
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e)
	{
		int numGB = gridbox.length;

		GridBox selgb = (GridBox)e.getItem();
		for (int idx = 0; idx < numGB; idx++)
		{
			if (selgb != gridbox[idx])
				gridbox[idx].setSelection(-1, -1);
		}
	}

	/**
	 * Builds one row per day in the enclosing arrays, with the label in column 0 and the grid in
	 * column 1.
	 */
	class GridBoxPanel extends JPanel
	{
		private static final long serialVersionUID = 1L;

		GridBoxPanel(BlackoutPanel bp)
		{
			super(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridheight = 1;
			gbc.gridwidth = 1;
			gbc.weightx = 0.1;
			gbc.weighty = 1.5;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.ipadx = 3;
			gbc.ipady = 0;

			for (int day = 0; day < 7; day++)
			{
				labels[day] = new JLabel("Day" + day);
				labels[day] = NConeFactory.novellJLabel(
						labels[day], 
					"Day" + day, 
					"");
				((GridBagLayout)(this.getLayout())).setConstraints( labels[day], gbc );
				add(labels[day]);

				gbc.gridx = 1;
				gbc.weightx = 5.0;

				gridbox[day] = new GridBox(2, "Day" + day);

				// add listeners
				gridbox[day].addPropertyChangeListener(bp);	// so all panels can know about "dirty" flag
				gridbox[day].addItemListener(bp);			// to handle deselect of previous selection

				// Alternating white and grey backgrounds separate the day rows.
				if (day % 2 == 0)
					gridbox[day].setBackground(Color.white);
				else
					gridbox[day].setBackground(new Color(223, 223, 223));

				((GridBagLayout)(this.getLayout())).setConstraints( gridbox[day], gbc );
				add(gridbox[day]);

				// Only day 0 keeps its header, and weighty drops to 0.6 after it, so the first
				// row, which shows the header, gets more height than the rest.
				if (day != 0)
					gridbox[day].hideHeader();
				else
					gbc.weighty = 0.6;
					
				gbc.gridy += 1;
				gbc.gridx = 0;
				gbc.weightx = 0.1;

				setBorder(new CompoundBorder(
					new EtchedBorder(EtchedBorder.LOWERED), new EmptyBorder(4, 4, 4, 4)
				));
			}
		}

		/**
		 * Only the children change state; super is not called, so the panel's own enabled flag is
		 * left unchanged.
		 */
		public void setEnabled(boolean enabled)
		{
			Component[] components = getComponents();
			for (int i = 0; i < components.length; i++)
				components[i].setEnabled(enabled);
		}
	}

	/**
	 * Change events fire on any change to a button's model, so each branch re-reads the current
	 * selection instead of assuming a toggle.
	 */
	public void stateChanged(ChangeEvent e)
	{
		Object src = e.getSource();
		if (src == disableCheckbox)
		{
			boolean checked = disableCheckbox.isSelected();
			// The grid is re-enabled only when this schedule is chosen; with the group schedule
			// selected it stays disabled after the box is unchecked.
			if (useThisSchedule.isSelected())
				gbp.setEnabled(!checked);

			if (!onMonitorServer)
			{
				useThisSchedule.setEnabled(!checked);
				useGroupSchedule.setEnabled(!checked);
			}
		}
		else if (src == useThisSchedule)
		{
			if (useThisSchedule.isSelected())
			{
				if (!disableCheckbox.isSelected())
					gbp.setEnabled(true);
			}
		}
		else if (src == useGroupSchedule)
		{
			// Under the group schedule the day grid is not used, so it is disabled.
			if (useGroupSchedule.isSelected())
				gbp.setEnabled(false);
		}
		// if the propertyBook is unknown, then this does not
		// matter at this time
		if (thePropBook != null && !ignorePropertyBook)
			thePropBook.setModified(true, snapin);
	}
}
