package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.SchedGrid;
import com.novell.gw.admin.widgets.SchedGridEvent;
import com.novell.gw.admin.widgets.SchedGridListener;
import com.novell.gw.util.ByteArray;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Swap;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Internet Agent's Schedule page
public class SchedulePage extends AdminPage implements ActionListener, ListSelectionListener, SchedGridListener {
	/**
	 * Minutes in one day; the grid's minute offsets use the literal 1440 instead.
	 */
	private final static int MINUTES_PER_DAY = (24 * 60);
	
	private SchedGrid timeSelector = new SchedGrid();
	JLabel defProfile = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("DefProfile")), GwiaRes.get("DefProfile"), "This is a label");
	JLabel otherProfile = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("OtherProfile")), GwiaRes.get("OtherProfile"), "This is a label");
	JLabel currentProfile = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("CurrentProfile")), GwiaRes.get("CurrentProfile"), "This is a label");
	JLabel profileListLabel = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("ProfileList")), GwiaRes.get("ProfileList"), "This is a label");

	private GWButton createButton = new GWButton();
	private GWButton editButton = new GWButton();
	private GWButton deleteButton = new GWButton();
	
	private JList profileList;
	private DefaultListModel profileListModel;
	private ScheduleProfileList schedProfileList = new ScheduleProfileList();
	
	/**
	 * Shared by every addGBC call, so settings made before one call carry over to later calls
	 * unless changed.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();

    protected NSObject nsObj;
	protected PropertyBook thePropBook;
	protected PageSnapin ourSnapin;
	private ObjectEntry oe;
	private NDSNamespace ns;
	
	public SchedulePage(InitSnapinInfo isi, AdminPageSnapin ps, NSObject ns) {
		super(isi, ps, ns);
		
		thePropBook = ((PageSnapinContext)isi.getSnapinContext()).getPropertyBook();
		ourSnapin = ps;
		nsObj = ns;
		oe = nsObj.getObjectEntry();
		this.ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
	}
	
	/**
	 * Releases the profiles held by the profile list when this page is garbage-collected.
	 */
	protected void finalize() {
		if(schedProfileList != null)
			schedProfileList.cleanup();
	}

	/*
	 * This function is required for AdminPage
	 */
    protected void layoutControls() {
        setLayout(new BorderLayout());

		// Create the controls
        NConeFactory.novellJButton(createButton, 
        		Loc.removeHotChar(GwiaRes.get("Create")),
        		"");
        NConeFactory.novellJButton(editButton, 
        		Loc.removeHotChar(GwiaRes.get("Edit")),
        		"");
        NConeFactory.novellJButton(deleteButton, 
        		Loc.removeHotChar(GwiaRes.get("Delete2")),
        		"");

		// Panel for the grid part of the page        
       	JPanel gridPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout()), "panel", "a panel");
       	
  		// Stays disabled until enableControls sees a non-default profile selected.
  		timeSelector.setEnabled(false);
  		gridPanel.add(timeSelector, BorderLayout.CENTER);

  		// Panel for the legend section
        JPanel gridSep = new JPanel(new GridLayout(0,1,0,3));  		
  		defProfile.setIcon(new ColoredSquare(SchedGrid.DEFAULT_CELL_COLOR));		        		
        gridSep.add(defProfile);
        otherProfile.setIcon(new ColoredSquare(SchedGrid.OTHER_CELL_COLOR));		        		
        gridSep.add(otherProfile);
        currentProfile.setIcon(new ColoredSquare(SchedGrid.CURRENT_CELL_COLOR));		        		
        gridSep.add(currentProfile);

        JPanel gridSep2 = new JPanel(new BorderLayout());
        gridSep2.add(gridSep,BorderLayout.CENTER);
        JPanel gridSep3 = new JPanel(new BorderLayout());
        gridSep3.add(gridSep2,BorderLayout.WEST);

		// Panel for buttons section
        JPanel buttonPanel = new JPanel(new BorderLayout());
        JPanel buttonRow = new JPanel(new GridLayout(0,1,0,3));

        createButton.addActionListener(this);
        Loc.setText(createButton, GwiaRes.get("Create"));

        editButton.addActionListener(this);
        Loc.setText(editButton, GwiaRes.get("Edit"));

        deleteButton.addActionListener(this);
        Loc.setText(deleteButton, GwiaRes.get("Delete2"));
        
        buttonRow.add(createButton);
        buttonRow.add(editButton);
        buttonRow.add(deleteButton);
        
		buttonPanel.add(buttonRow, BorderLayout.NORTH);
        buttonPanel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
        
		// Panel for profile list section 
        JPanel profileListPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout(0,2)), "panel", "a panel");

       	JPanel profileListSubPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout(5,0)), "panel", "a panel");        
       	profileListPanel.add(profileListLabel, BorderLayout.NORTH);        		

        profileList = new JList();
        profileListModel = new DefaultListModel();
        profileList.setModel(profileListModel);
        profileList.addListSelectionListener(this);
        profileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        NConeFactory.makeRelation(profileListLabel, profileList);
        Loc.setText(profileListLabel, profileList, GwiaRes.get("ProfileList"));
		JScrollPane profileListScroller = NConeFactory.novellJScrollPane(new JScrollPane(), "ScrollPane", "ScrollPane");
        profileListScroller.setViewportView(profileList);
		profileListSubPanel.add(profileListScroller, BorderLayout.CENTER);
		
		// Put it all together
       	profileListPanel.add(profileListSubPanel, BorderLayout.CENTER);       	
       	profileListPanel.add(buttonPanel, BorderLayout.EAST);
        
		JPanel gridPanel2 = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "panel", "a panel");

        gbc.anchor = GridBagConstraints.NORTHWEST;    
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0,10,0,0);
        // Vertical weights 1.0, 0.0 and 0.1 give nearly all extra height to the grid, none to the
        // legend and a little to the profile list.
        addGBC(gridPanel2, gridPanel, 0, 0, 1, 1);
        
        gbc.weighty = 0.0;
        // The 150-pixel left inset indents the legend under the grid.
        gbc.insets = new Insets(5,150,5,10);
        addGBC(gridPanel2, gridSep3, 0, 1, 1, 1);
        gbc.weighty = 0.1;
        gbc.insets = new Insets(0,10,0,10);
        addGBC(gridPanel2, profileListPanel, 0, 2, 1, 1);

        add(gridPanel2, BorderLayout.CENTER);
        
    	setDefault();
    }

    /**
     * Mutates the shared gbc field, then adds comp at grid cell (x, y) spanning w by h.
     */
    private void addGBC(Container c, Component comp, int x, int y, int w, int h) {
  		gbc.gridx = x;
  		gbc.gridy = y;
  		gbc.gridwidth = w;
  		gbc.gridheight = h;
  		c.add(comp,gbc);
  	}
  	
    /**
     * The grid's current index follows the list selection, or is -1 when the list is empty. The
     * grid is editable and reports changes only while a non-default profile is selected. Edit
     * needs any selection, and Delete needs a non-default one.
     */
    private void enableControls() {
    	// enable/disable buttons and maybe even the timeSelector
    	int idx = profileList.getSelectedIndex();
    	boolean en;
    	// The currentIndex should always match the currently selected item in the list.
    	if(profileListModel.size() == 0)
    		timeSelector.setCurrentIndex(-1);
    	else
    		timeSelector.setCurrentIndex(idx);

    	if(idx < 0) {
       		editButton.setEnabled(false);
    		deleteButton.setEnabled(false);
       		en = false;
    	} else {
    		ScheduleProfile sp = (ScheduleProfile)profileListModel.get(idx);
    		if(sp != null) {
    			boolean isDef = sp.getIsDefault();
      			editButton.setEnabled(true);
        		deleteButton.setEnabled(!isDef);
           		en = !isDef;
       		} else {
           		editButton.setEnabled(false);
        		deleteButton.setEnabled(false);
    			en = false;
    		}
    	}
    	if(en) {
       		timeSelector.setEnabled(true);
    		timeSelector.addSchedGridListener(this);
    	} else {
       		timeSelector.setEnabled(false);
    		timeSelector.removeSchedGridListener(this);
    	}
    }
	
	/**
	 * Appends each stored profile to the list model and sets its index to its list position. That
	 * index is the value the grid stores in a cell.
	 */
	public void readData() {
		ScheduleProfile def = null;
		int c;

		schedProfileList.getInit();

		ScheduleProfile sp = null;
		c = 0;
		while((sp = schedProfileList.getNext()) != null) {
			c++;
			if(sp.getIsDefault()) {
				def = sp;
			}
			
			// Add to the profile list
			profileListModel.addElement(sp);
			sp.setIndex(profileListModel.getSize() - 1);
		}
		
		// With no stored profiles, a default profile is created and the saved grid is not loaded.
		if(c == 0) {
			// No profiles yet, so create the default one
			sp = schedProfileList.createDefaultProfile(null, null);
			profileListModel.addElement(sp);
		} else {
			loadGridFromBlobA(schedProfileList.getTimeGridBlob());
		}
		
		// The very top profile become the currently selected profile.
		profileList.setSelectedIndex(0);
		
    	// enable/disable buttons and maybe even the timeSelector
    	enableControls();
   	}
	
	/**
	 * Profiles are written first, then the grid, one byte per half-hour cell. Always reports
	 * success.
	 */
	public boolean saveData() {
		// Persist the profiles and the time grid.
		Debug.trace("SchedulePage.saveData()");
		schedProfileList.update();
		byte[] grid = loadBlobFromGridA();
		schedProfileList.updateTimeGridBlob(grid);
		timeSelector.setEnabled(false);
    	// enable/disable buttons and maybe even the timeSelector
    	enableControls();
		Debug.trace("  exit saveData()");
		return true;
	}
	
	public void setDefault() {
		// Puts default values in all controls.
		// On function exit: all controls are initialized to default or empty values.
		Debug.trace("SchedulePage.setDefault()");
		// Seven days by 48 half-hour slots. -1 marks a slot with no profile.
		int[] [] sg = new int[7][48];
		int i, j;
		for(i = 0; i < 7; i++)
			for(j = 0; j < 48; j++)
				sg[i][j] = -1;
		timeSelector.setCurrentIndex(-1);
		timeSelector.setSelection(sg);
		Debug.trace("  exit setDefault()");
	}
	
	// SchedGridListener interface implementation
	public void schedGridChanged(SchedGridEvent e) {
		Debug.trace("SchedulePage.schedGridChanged()");
		// Any grid edit marks the page modified so the property book will call saveData.
		super.propertyBook.setModified(true, super.pageSnapin);
	}
	
	public void valueChanged(ListSelectionEvent evt) {
		// Someone has selected a new profile.  All we have to do is enable/disable buttons and such
		enableControls();
	}
   	
	public void actionPerformed(ActionEvent actionEvent) {
	    Object actor = actionEvent.getSource();
	    
		Debug.trace("SchedulePage.actionPerformed()");

	    if(actor == createButton) {
			Debug.trace("  createButton");
 
			// Add a new schedule profile via the "Profile" dialog box. If the user
			// launches and hits OK then create the profile and add it to the list.
		    ScheduleProfile sp = new ScheduleProfile();
			ProfileDlg pfd = new ProfileDlg(this, GwiaRes.get("CreateProfileCaption"), sp);
			// A result of 1 means the dialog was confirmed. Otherwise the new profile is dropped.
			if(pfd.launch() == 1) {
			  	Debug.trace("  OK");

		  	    // Store new profile in memory and add to profileListModel
		  	    profileListModel.addElement(sp);
		  	    // The profile's index is its list position, the value the grid will hold for its
		  	    // cells.
		  	    sp.setIndex(profileListModel.getSize() - 1);

			  	// Add to schedule list, but do not update database
		  	    schedProfileList.addProfile(sp);
		        super.propertyBook.setModified(true, super.pageSnapin);
			  	// Select the just-added profile for editing
		  	    int k = profileListModel.indexOf(sp);
		  	    profileList.setSelectedIndex(k);
		  	    profileList.ensureIndexIsVisible(k);
			}
			((AdminPage)this).fixFocus();
	    }
	    else if(actor == editButton) { // provide the profile dialog with a reference to the profile
			Debug.trace("  editButton");

			// Get a reference to the currently selected (edited) profile from the list and edit it.
		  	int k = profileList.getSelectedIndex();
		  	if(k >= 0) {
			  	ScheduleProfile sp = (ScheduleProfile)profileListModel.get(k);
			  	if(sp != null) {
					// Launch the dialog, the profile list is updated only if the edit was confirmed
				    ProfileDlg pfd = new ProfileDlg(this, GwiaRes.get("EditProfileCaption"), sp);
					// The dialog edits sp in place. Only a confirmed edit is recorded in the list
					// and marks the page modified.
					if(pfd.launch() == 1) {
						schedProfileList.editProfile(sp);
				        super.propertyBook.setModified(true, super.pageSnapin);
					}
					((AdminPage)this).fixFocus();
			  	}
		  	}
	    } 
	    else if(actor == deleteButton) {
			Debug.trace("  deleteButton");

			// Remove the currently selected schedule profile.
		  	int k = profileList.getSelectedIndex();
		  	if(k >= 0) {
			  	ScheduleProfile sp = (ScheduleProfile)profileListModel.get(k);
			  	if(sp != null) {
					// Don't delete default profile
					if(!sp.getIsDefault()) {
						schedProfileList.deleteProfile(sp);
						
						// Remove the profile from the list
						profileListModel.remove(k);
						// Removes grid index k in step with the list entry removed above.
						timeSelector.removeIndex(k);
				        super.propertyBook.setModified(true, super.pageSnapin);
					}
			  	}
		  	}
	    }
    	// enable/disable buttons and maybe even the timeSelector
    	enableControls();
	}
 
	protected void checkRights() {
		Debug.trace("SchedulePage: checkRights() entered.");
	}

	public String[] getHandledAttributeNames() {
		return null;
	}
	
	/**
	 * Record format: a 4-byte count, then per record a begin and end minute offset from the start
	 * of the week and an 80-character profile name. Names not in the list, or naming the default
	 * profile, are skipped.
	 */
	private void loadGridFromBlob(byte[] blob) {
		// extract the grid info from the blob and update the grid display
		ScheduleProfile sp;
		int		begin, end, i, j, k;
		int[] [] sg = new int[7][48];
		String nm;
		
		// Clear the grid to prep for loading
		for(i = 0; i < 7; i++)
			for(j = 0; j < 48; j++)
				sg[i][j] = -1;

		// Handle the case where blob doesn't exist (initial create)
		if(blob == null) {
			timeSelector.setSelection(sg);
			return;
		}
					
		ByteArray ba = new ByteArray(blob);				
		Debug.trace("  blob =" + ba);
		
		k = ba.getInt();
		
		for(i = 0; i < k; i++) {
			begin = ba.getInt();
			end = ba.getInt();
			nm = ba.getString(80);
			sp = getProfileByName(nm);
			if(sp != null && !sp.getIsDefault()) {
				if(Debug.trace)
					Debug.trace("  Update grid for " + sp.getName() + ": begin= " + begin + ", end= " + end);
				// Each 30-minute slot is numbered across the week. begin 3030, end 3120 gives
				// slots 101 to 103, which are day 2, halves 5 to 7.
				for(j = begin/30; j < end/30; j++) {
					int day = j/48;
					int half = j%48;
					sg[day][half] = sp.getIndex();
				}
			}
		}
		
		timeSelector.setSelection(sg);
		
		try {
			ba.close();
		} catch(IOException ise) {
			Debug.traceException(ise);
			Debug.traceDlg("SchedulePage.loadGridFromBlob: blob failure on close()");
		}
	}
	
	/**
	 * Reads 336 single bytes, day by day and half-hour by half-hour, straight into the grid. A
	 * null blob leaves every cell at -1.
	 */
	private void loadGridFromBlobA(byte[] blob) {
		// extract the grid info from the blob and update the grid display
		int		i, j, k, t;
		int[] [] sg = new int[7][48];
		
		// Clear the grid to prep for loading
		for(i = 0; i < 7; i++)
			for(j = 0; j < 48; j++)
				sg[i][j] = -1;

		// Handle the case where blob doesn't exist (initial create)
		if(blob == null) {
			timeSelector.setSelection(sg);
			return;
		}
		
		ByteArray ba = new ByteArray(blob);				
		
		k = 0;
		for(i = 0; i < 7; i++) {
			for(j = 0; j < 48; j++) {
				t = (byte)ba.getByte();
				if(t != 255)
					sg[i][j] = t;
			}
		}
		
		timeSelector.setSelection(sg);
		
		try {
			ba.close();
		} catch(IOException ise) {
			Debug.traceException(ise);
			Debug.traceDlg("SchedulePage.loadGridFromBlobA: blob failure on close()");
		}
	}
	
	/**
	 * Writes one record per unbroken run of equal non-empty cells, scanning day by day. A run is
	 * closed when the cell value changes or the week ends.
	 */
	private byte[] loadBlobFromGrid() {
		ScheduleProfile sp;
		int i, j, pos, oldx, ocell, cell, mod, totalCount;
		ByteArray ba = new ByteArray();
		int[] [] sg = timeSelector.getSelection();
		ocell = -1;
		oldx = 0;
		totalCount = 0;
		
		int timeOff;
		
		// Write the number of profiles, patched with the real record count at the end
		ba.setInt(profileListModel.getSize());
		
		for(i = 0; i < 7; i++) {
			for(j = 0; j < 48; j++) {
				cell = sg[i][j];
				if(cell != ocell) {
					// Found cell state change, close previous area and open new area
					mod = (i*1440) + ((30*j));

					// Close off previous area - we know ocell has been opened by ocell if it is valid
					if(ocell != -1) {
						// We have an unclosed profile
						// Replace the index of this cell with the index of the corresponding profile
						pos = profileToListPosition(ocell);
						
						// -2 means no profile in the list carries this grid index, so the run is
						// dropped and not counted.
						if(pos == -2) {
							Debug.trace("  no profile found 1");
						} else {
							sp = (ScheduleProfile)profileListModel.getElementAt(pos);
		
							Debug.trace("  profile name1 is [" + sp.getName() + " ]");
	
							// Note: this code forces the elements in the time string to be in a certain order which
							// may not be the same as the other apps - GWMV for instance does this such that a 
							// profile must not overlap another profile
							ba.setInt (oldx);
							ba.setInt (mod);
	
							ba.setString(sp.getName(), 80);
							totalCount++;
						}
					}
					oldx = mod;
					ocell = cell;
				}
			}
		}
		
		// Handle the end of the time sequence
		timeOff = 10080;
		if(ocell != -1) {

			// We have an unclosed profile
			// Replace the index of this cell with the index of the corresponding profile
			pos = profileToListPosition(ocell);
			if(pos == -2) {
				Debug.trace("  no profile found 2");
			} else {
				sp = (ScheduleProfile)profileListModel.getElementAt(pos);
	
				Debug.trace("  profile name2 is [" + sp.getName() + "]");
				// Close off previous area - we know ocell has been opened by ocell if it is valid
				ba.setInt(oldx);
				ba.setInt(timeOff);
				ba.setString(sp.getName(), 80);
				totalCount++;
			}
		}

		Debug.trace("   OUTPUT blob record count = " + totalCount);
		byte[] rbuf = ((ByteArrayOutputStream)ba.getStream()).toByteArray();

		// Write out total record count
		byte [] b = Swap.intTo32Bits(totalCount);
		rbuf[0] = b[0];
		rbuf[1] = b[1];
		rbuf[2] = b[2];
		rbuf[3] = b[3];

		return rbuf;
	}
	
	/**
	 * One byte per cell, day-major, 336 bytes in all. This is the layout loadGridFromBlobA reads.
	 */
	private byte[] loadBlobFromGridA() {
		int i, j;
		ByteArray ba = new ByteArray();
		int[] [] sg = timeSelector.getSelection();
		int ocell = -1;
		
		for(i = 0; i < 7; i++)
			for(j = 0; j < 48; j++)
				ba.setByte(sg[i][j]);
		
		return ((ByteArrayOutputStream)ba.getStream()).toByteArray();
	}
	
	
	/**
	 * Returns -1 for -1 (empty cell) and -2 when no profile has the index. If several profiles
	 * share the index, the last position wins.
	 */
	private int profileToListPosition(int index) {
		// Convert a profile's index into its position in the profile list
		// This allows us to be indifferent to their order in the grid or profile list.
		int i, j;
		int k = -2;
		
		if(index == -1) {
			k = -1;
		} else {
			// Walk the profile list and find any profile which has that index
			j = profileListModel.getSize();
			for(i = 0; i < j; i++) {
				ScheduleProfile sp = (ScheduleProfile)profileListModel.getElementAt(i);
				int kk = sp.getIndex();
				if(kk == index) {
					k = i;
				}
			}
		}
		
		return k;
	}
	
	/**
	 * Returns the first profile whose name matches exactly, or null. A null name only produces a
	 * trace dialog.
	 */
	private ScheduleProfile getProfileByName(String nm) {
		ScheduleProfile sp;
		int i, j;
		
		if(nm != null) {
			j = profileListModel.getSize();
			for(i = 0; i < j; i++) {
				sp = (ScheduleProfile)profileListModel.getElementAt(i);
				if(sp != null && nm.equals(sp.getName())) {
					return sp;
				}
			}
		} else {
			Debug.traceDlg("SchedulePage.getProfileByName: NULL name");
		}
		return null;
	}
	
	/**
	 * A 12x12 raised square in a legend color. It restores the Graphics color it found.
	 */
	class ColoredSquare implements Icon {
		private Color color;
		
		public ColoredSquare(Color color) {
			this.color = color;
		}
	
		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color oldColor = g.getColor();
			g.setColor(color);
			g.fill3DRect(x, y, getIconWidth(), getIconHeight(), true);
			g.setColor(oldColor);
		}
	
		public int getIconWidth() {
			return 12;
		}
	
		public int getIconHeight() {
			return 12;
		}
	
	}

}
