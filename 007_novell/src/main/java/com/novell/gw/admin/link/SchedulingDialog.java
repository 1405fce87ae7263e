package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.SchedGrid;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.ByteArray;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Swap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Display the scheduling dialog.
 * This dialog constructs a SchedGrid object, then displays the dialog onscreen.
 */
public class SchedulingDialog extends GWDialog
{

/**
 * 24 * 60 = 1440 minutes.
 */
private static final int MINUTES_PER_DAY = 24 * 60;

private DomLinkRecord drec = null;
private SchedGrid sgrid = null;
private ProfileRecord defaultProfile = null;
private Vector vec = null;
private ProfilePanel ppan = null;
/**
 * Package-visible because SchedulingDialogOpenAdapter reads bp.okBtn.
 */
ButtonPanel bp;


public SchedulingDialog(Component p, DomLinkRecord linkrec)
{
	super(p, Resource.getLinkString("lsLinkSchedule"), true);
	setFont(LinkApp.menuFont);

	drec = linkrec;

	sgrid = new SchedGrid();
	JButton reset = sgrid.getResetButton();
	// Gives the grid's reset button the same fixed size as the other buttons.
	com.novell.gw.util.Misc.setAbsoluteSize(reset, Resource.BUTTON_SIZE);

	ActionListener okLis = new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			doOK();
		}
	};
	ActionListener closeLis = new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			dispose();
		}
	};
	ActionListener helpLis = new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			doHelp();
		}
	};
	bp = new ButtonPanel(okLis, closeLis, helpLis);

	Dimension vspace = new Dimension(1, 15);
	bp.add(Box.createRigidArea(vspace));
	bp.add(reset);
	bp.add(Box.createRigidArea(vspace));

	JLabel lab = new JLabel(RB.getString("lsDefaultProfileName"));
	lab.setIcon(new ColoredSquare(SchedGrid.DEFAULT_CELL_COLOR));
	bp.add(lab);

	lab = new JLabel(Resource.getLinkString("lsOtherProfiles"));
	lab.setIcon(new ColoredSquare(SchedGrid.OTHER_CELL_COLOR));
	bp.add(lab);

	lab = new JLabel(Resource.getLinkString("lsCurrentProfiles"));
	lab.setIcon(new ColoredSquare(SchedGrid.CURRENT_CELL_COLOR));
	bp.add(lab);

	JPanel profPanel = new JPanel(new BorderLayout(0, 0), true);
	profPanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), Resource.getLinkString("lsProfiles")));

	// Must do this before loadGrid, because profile defaults are required.
	loadProfileRecordVector();

	// This will also set all of the transfer times to "off".
	// Then, if the grid is being loaded from a blob, it will update just those entries.
	byte[] blob = linkrec.getAttrBlob();
	// getPRecWithNameOf reads vec and defaultProfile, so this must come after
	// loadProfileRecordVector.
	loadGridFromBlob(blob);

	// vec never holds the default profile, so the panel lists only the other profiles.
	ppan = new ProfilePanel(p, drec, vec, this);
	profPanel.add(ppan);

	// A central panel for the scheduling grid and the profile panel below it.
	JPanel mainPan = new JPanel(new GridLayout(2, 1), true);
	mainPan.add(sgrid);

	mainPan.add(profPanel);

	JPanel gmPan = new JPanel(new BorderLayout(), true);
	gmPan.setBorder(new EmptyBorder(10, 10, 10, 0));
	gmPan.add("Center", mainPan);
	gmPan.add("East", bp);

	add(gmPan);

	// When this dialog is opened, the "OK" button should have default focus.
	addWindowListener(new SchedulingDialogOpenAdapter(this));

	pack();
	// The dialog is modal, so show() blocks until it is disposed and the constructor returns only
	// after the user closes it.
	show();
}


public SchedGrid getSGrid()
{
	return sgrid;
}


public ProfileRecord getDefaultProfile()
{
	return defaultProfile;
}


private void loadProfileRecordVector()
{
	vec = new Vector(50, 50);

	ExtendedDirContext dc = LinkApp.getContext();

	String[] attrNames = null; 
	BasicAttributes attrs = null;

	try
	{
		attrs = new BasicAttributes("Search Index", new Integer(351));
		attrs.put(String.valueOf("Search New Record Type"),
				  new Integer(138));

		NamingEnumeration ne = dc.search("",attrs,attrNames);
		while (ne.hasMore())
		{
			SearchResult sr = (SearchResult)ne.next(); 
			String name = sr.getName();
			ProfileRecord mpRec = new ProfileRecord(dc, name, new Attrs(sr.getAttributes()), drec);
			// The default profile is kept apart from the others.
			if (mpRec.isDefault())
			{
				defaultProfile = mpRec;
				continue;
			}
			vec.addElement(mpRec);

		}	// while there are more search results
	}	// try
	catch (NamingException e)
	{
		// On failure, vec keeps whatever profiles were read before the error, and the default
		// profile is still created below.
		Debug.trace("SchedulingDialog.loadProfileRecordVector ERROR");
		Debug.traceException(e);
		MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
	}

	// If there was no default profile, create it now.
	if (defaultProfile == null  ||  defaultProfile.getName() == null)
	{
		String profName = RB.getString("lsDefaultProfileName");
		defaultProfile = new ProfileRecord(dc, profName, null, drec);
		String profDescr = Resource.getLinkString("lsDefaultProfileDescr");
		defaultProfile.setDescr(profDescr);
		defaultProfile.setScrollbarPosition(8);
		defaultProfile.setDefault(true);
		int err = defaultProfile.commit();
		// If commit fails, the dialog goes on using the uncommitted default record.
		if (err != 0)
		{
			MsgDisplayer.showErr(this, Resource.putStringInFormat("lsDefaultProfileCreationError", "" + err),
			                     LinkApp.inConsoleOne());
		}
	}
}


private void doOK()
{
	Debug.trace("SchedulingDialog.doOK");
	// The dialog is disposed before saving, so a save error is reported after it has closed.
	dispose();

	ByteArray blob = new ByteArray();
	try
	{
		blob.close();
	}
	catch (IOException e)
	{
		Debug.traceException(e);
		Debug.traceDlg("ERROR closing blob");
	}
	byte[] bArray = loadBlobFromGrid(blob);
	int err = drec.setAttrBlob(bArray);
	if (err != 0)
	{
		MsgDisplayer.showErr(this, Resource.getLinkString("lsErrorSavingTimeGridInfo"),
		                     LinkApp.inConsoleOne());
	}
}


private void doHelp()
{
	Helper.showHelp("lnkschddlg", this);
}


private ProfileRecord getPRecWithNameOf(String profName)
{
	// A null name is logged and gives null, and loadGridFromBlob then skips that record.
	if (profName == null)
	{
		Debug.traceDlg("SchedulingDialog.getPRecWithNameOf: NULL name");
		return null;
	}

	// The default profile is checked before the list, so it wins on a duplicate name.
	if (defaultProfile != null  &&  profName.equals(defaultProfile.getName()))
		return defaultProfile;

	ProfileRecord prec = null;
	for (int i = 0; i < vec.size(); i++)
	{
		 prec = (ProfileRecord)vec.elementAt(i);
		 if (profName.equals(prec.getName()))
			 return prec;
	}
	return null;
}


/**
 * The grid will contain "-1" for all entries unless there are actually blob entries.
 */
private void loadGridFromBlob(byte[] rawData)
{
	Debug.trace("\nSchedulingDialog.loadGridFromBlob: rawData=" + rawData);

	// 7 days by 48 half-hour cells; -1 marks a cell with no profile.
	int newGarray[][] = new int[7][48];
	// Set up the new grid array.
	for (int j = 0; j < 7; j++)
	{
		for (int k = 0; k < 48; k++)
			newGarray[j][k] = -1;
	}

	// If no blob has been created yet, leave every cell empty.
	if (rawData == null)
	{
		sgrid.setSelection(newGarray);
		return;
	}

	ByteArray blob = new ByteArray(rawData);
	Debug.trace("SchedulingDialog.loadGridFromBlob: blob=" + blob);
	// Layout: a record count, then per record a start minute, an end minute and an 80-character
	// name.
	int nRecords = blob.getInt();
	Debug.trace("   INPUT blob record count = " + nRecords);
	for (int i = 0; i < nRecords; ++i)
	{
		// startMin and endMin are GroupWise times, in minutes, starting at zero.
		// The first is, eg, "Sunday at 12:00 AM".
		int startMin = blob.getInt();
		int endMin = blob.getInt();
		String name = blob.getString(80);
		Debug.trace("\nname " + i + ": [" + name + "]");
		// Get the ProfileRecord with this name.
		ProfileRecord prec = getPRecWithNameOf(name);
		// Unknown names and the default profile are skipped, so their cells stay -1.
		// loadBlobFromGrid never writes -1 runs.
		if (prec == null  ||  prec.isDefault())
			continue;

		// startCell and endCell are half-hour cell indexes over the whole week.
		// Cell 0 represents "sunday at 12:00am".
		int startCell = startMin/30;
		// Integer division truncates, e.g. startMin 1470 (Monday 00:30) gives cell 49, day 1, slot
		// 1. Minutes 1475 land in the same cell.
		int endCell = endMin/30;
		if (Debug.trace)
		{
			Debug.trace("Update grid for " + prec.getName() + ": begin= " + startMin + ", end= " + endMin);
		}
		// endCell is exclusive: the cell that starts at endMin is not filled.
		for (int cell = startCell; cell < endCell; ++cell)
		{
			int day = cell / 48;
			int time = cell % 48;
			newGarray[day][time] = prec.gIndex;
		}	// for (int cell = startCell; cell < endCell; ++cell)
	}	// for each entry in the blob

	sgrid.setSelection(newGarray);

	try
	{
		blob.close();
	}
	catch (IOException e)
	{
		Debug.traceException(e);
		Debug.traceDlg("SchedulingDialog.loadGridFromBlob: blob failure on close()");
	}
}


/**
 * Takes the data from the grid and constructs a byte[] with it.
 * The format of the blob:
 * nRecords, integer
 * record: begin time, end time (both in GW mins format), name,
 * ...
 */
private byte[] loadBlobFromGrid(ByteArray blob)
{
	Debug.trace("SchedulingDialog.loadBlobFromGrid: blob= " + blob);
	int begin = 0;
	int end = 0;
	// The profile index stored in the grid.
	int profRecIndex = 0;
	// Gets the position into the JList.
	int profListPos = 0;
	int garray[][] = sgrid.getSelection();
	int prevProfRecIndex = -1;
	// Placeholder for the record count, which is overwritten at the end.
	blob.setInt(55);
	int nRecords = 0;
	// Go through the grid array, and just keep track of where each section begins and ends.
	for (int day = 0; day < 7; day++)
	{
		for (int cell = 0; cell < 48; cell++)
		{
			profRecIndex = garray[day][cell];
			// Consecutive equal cells form one run, even across midnight. E.g. Monday cells 2-5 on
			// one profile give begin=1500, end=1620.
			if (profRecIndex != prevProfRecIndex)
			{
				end = 30*cell + MINUTES_PER_DAY*day;
				// When garray[day][cell] was first encountered, this contained the beginning time.
				if (prevProfRecIndex != -1)
				{
					// There was a name here, so output the name, beginning time, and end time.
					// Translate the grid index into a list position to get the name.
					profListPos = ppan.profileToListPosition(prevProfRecIndex);
					// -2 means the grid index has no list entry; the run is dropped and the next
					// run starts here.
					if (profListPos == -2)
					{
						Debug.trace("loadBlobFromGrid: no profile found 1");
						prevProfRecIndex = profRecIndex;
						begin = end;
						continue;
					}

					ProfileRecord itemRec =
						ppan.getListElementAt(profListPos);
					String name = itemRec.getName();

					Debug.trace("Writing to blob: name=[" + name + "]" + ", begin=" + begin + ", end=" + end);
					blob.setInt(begin);
					blob.setInt(end);
					// Fixed 80-character name, matching getString(80) on read.
					blob.setString(name, 80);
					nRecords++;
				}	// if there was a name there
				// It's time to look at a new name.
				prevProfRecIndex = profRecIndex;
				begin = end;
			}
		}	// for every cell in the day
	}	// for every day

	// The loop has ended.  Write out the last name (Saturday, 11:30 pm (cell 47)).
	end = 30*48 + MINUTES_PER_DAY*6;
	if (prevProfRecIndex != -1)
	{
		// There was a name here, so output the name and end times.
		String name = null;

		// Translate the grid index into a list position.
		profListPos = ppan.profileToListPosition(prevProfRecIndex);
		if (profListPos == -2)
		{
			Debug.trace("loadBlobFromGrid: no profile found 2");
		}
		else
		{
			ProfileRecord itemRec =
				ppan.getListElementAt(profListPos);
			name = itemRec.getName();

			Debug.trace("2 Writing to blob: name=[" + name + "]" + ", begin=" + begin + ", end=" + end);
			blob.setInt(begin);
			blob.setInt(end);
			blob.setString(name, 80);
			nRecords++;
		}
	}

	Debug.trace("   OUTPUT blob record count = " + nRecords);
	// Update the beginning integer, which contains the record count.
	ByteArrayOutputStream baos = (ByteArrayOutputStream)blob.getStream();
	byte[] ret = baos.toByteArray();
	// Patching bytes 0-3 requires the placeholder to occupy exactly those bytes, in the byte order
	// Swap.intTo32Bits produces.
	byte[] recCnt = Swap.intTo32Bits(nRecords);
	ret[0] = recCnt[0];
	ret[1] = recCnt[1];
	ret[2] = recCnt[2];
	ret[3] = recCnt[3];

	return ret;
}


/**
 * This class creates a colored square for the legend labels.
 */
class ColoredSquare implements Icon
{
	private Color color;

	public ColoredSquare(Color c)
	{
		color = c;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Color oldColor = g.getColor();
		g.setColor(color);
		g.fill3DRect(x, y, getIconWidth(), getIconHeight(), true);
		// Restores the caller's color so later painting with this Graphics is not tinted.
		g.setColor(oldColor);
	}

	public int getIconWidth()
	{
		return 12;
	}
	
	public int getIconHeight()
	{
		return 12;
	}

}	// class ColoredSquare

}
