/*
 * Lets an administrator pick one maintenance operation for the domain or post office chosen in the
 * console, then runs it and reports the result. setupDialog reads the object's directory
 * attributes and compares its domain with the snap-in's current domain to decide which radio
 * buttons are enabled and which one starts selected. On Run, actionPerformed either opens a
 * follow-up dialog (merge, release) or asks for a database directory through PathDlg, then packs
 * an operation code and its arguments into an Object array. CallBackDialog hands that array back
 * to doOperation, which calls the matching GwDirContext method. The ictx field is shared by
 * actionPerformed and doOperation, so it must be assigned before CallBackDialog calls back.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.directory.DomainDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.widgets.CallBackDialog;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.Operable;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.naming.NamingException;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The SystemMaintDlg presents the System Maintenance dialog
 * to the user.  It displays various radio buttons that 
 * indicate which maintenance function may be requested by
 * the user.
 */
public class SystemMaintDlg extends JDialog implements ActionListener, ItemListener, Operable 
{
	/**
	 * Operation codes stored in parms[0] of each request array. doOperation branches on them, so
	 * each value must stay distinct and must match the argument layout that actionPerformed builds
	 * for it.
	 */
	private static final int RECOVER = 0;
	private static final int REBUILD = 1;
	private static final int SYNC = 2;
	private static final int VALIDATE = 3;
	private static final int RECLAIM = 4;
	private static final int REBUILDIDX = 5;
	private static final int CHANGEPRIMARY = 6;
	private static final int REPLACEPRIMARY = 7;

	/**
	 * Holds the ten radio buttons stacked in one column, with a separator after the fifth.
	 */
	private JPanel panel1 = new JPanel();
	/**
	 * Each button is created with its label stripped of the hot character; initDialog then passes
	 * the raw resource string to Loc.setText.
	 */
	private JRadioButton validateDBRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("ValidateDB")), "This is a radio button");
	private JRadioButton recoverDBRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("RecoverDB")), "This is a radio button");
	private JRadioButton rebuildDBRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("RebuildDB")), "This is a radio button");
	private JRadioButton reclaimDBRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("ReclaimDB")), "This is a radio button");
	private JRadioButton rebuildIndexesRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("RebuildIndexes")), "This is a radio button");

	private JRadioButton syncPrimaryRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("SyncPrimary")), "This is a radio button");
	private JRadioButton convertSecondaryRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("ConvertSecondary")), "This is a radio button");
	private JRadioButton releaseSecondaryRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("ReleaseSec")), "This is a radio button");
	private JRadioButton mergeExtDomRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("MergeExtDom")), "This is a radio button");
	
	private JRadioButton replacePrimaryRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("ReplacePrimary")), "This is a radio button");

	/**
	 * The caption placed above descriptionArea; initDialog links the two through
	 * NConeFactory.makeRelation.
	 */
	private JLabel dLabel = new JLabel();
	/**
	 * Replaced in initDialog by the instance that NConeFactory.novellJTextArea returns, so only
	 * that instance is shown and updated by itemStateChanged.
	 */
	private JTextArea descriptionArea = new JTextArea();
	private JButton runButton = NConeFactory.novellJButton(new JButton(),Loc.removeHotChar(Resource2.getString("Run")), "This is a button");
	private JButton closeButton = NConeFactory.novellJButton(new JButton(),Loc.removeHotChar(Resource2.getString("CloseKey")), "This is a button");
	private JButton helpButton = NConeFactory.novellJButton(new JButton(),Loc.removeHotChar(Resource2.getString("HelpKey")), "This is a button");
	/**
	 * Used for help requests from this dialog and from PathDlg.
	 */
	private Shell sh;
	private Frame frame;
	private ObjectEntry ndsObject;
	private ObjectEntry gwExtObject; //gw external tree object

	/**
	 * objPath is the default directory offered by PathDlg; dom and po are passed as operation
	 * arguments. setupDialog clears these three on each call.
	 */
	private String objPath;
	private String dom;
	private String po;
	/**
	 * Passed only to the validate and recover operations. setupDialog sets it to 24 or 25 but
	 * never clears it, so it keeps the last value assigned, or 0 if none was.
	 */
	private int fileType;
	/**
	 * Assigned in setupDialog for an external domain and again on every Run, and read by
	 * doOperation when CallBackDialog calls back.
	 */
	private GwDirContext ictx;

	/**
	 * Constructs the dialog.
	 * @param frame the parent frame
	 * @param sh the ConsoleOne Shell object
	 * @param ndsObject the ConsoleOne ObjectEntry that indicates
	 * the domain or post office
	 * @param gwExtObject the ObjectEntry that identifies the
	 * external domain
	 */
	public SystemMaintDlg(Frame frame, Shell sh, ObjectEntry ndsObject, ObjectEntry gwExtObject) 
	{
		// A modal dialog. setupDialog must run after initDialog: its setSelected calls fire
		// itemStateChanged only once the listeners are registered, and that is what fills the
		// description area. pack then sizes the window to the finished layout.
		super(frame, Resource2.getString("SysMaintTitle"), true);
		this.sh = sh;
		this.frame = frame;
		this.ndsObject = ndsObject;
		this.gwExtObject = gwExtObject;
		initDialog();
		setupDialog();
		pack();
	}

	/**
	 * Initialize the dialog's GUI
	 */
	private void initDialog() 
	{
		// Layout: the radio panel sits in cell (0,0), the description label and area stack below
		// it in column 0, and the button column sits at gridx 1 spanning two rows.
		Container pane = getContentPane();
		pane.setLayout(new GridBagLayout());

		panel1.setLayout(new GridBagLayout());

		Loc.setText(validateDBRB, Resource2.getString("ValidateDB"));
		validateDBRB.addItemListener(this);
		// One constraints object is reused for every radio button and the separator. With gridx 0
		// and the default relative gridy, each one is placed below the one added before it.
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.weightx = 1.0;

		panel1.add(validateDBRB, c);
		Loc.setText(recoverDBRB, Resource2.getString("RecoverDB"));
		recoverDBRB.addItemListener(this);
		panel1.add(recoverDBRB, c);
		Loc.setText(rebuildDBRB, Resource2.getString("RebuildDB"));
		rebuildDBRB.addItemListener(this);
		panel1.add(rebuildDBRB, c);
		Loc.setText(reclaimDBRB, Resource2.getString("ReclaimDB"));
		reclaimDBRB.addItemListener(this);
		panel1.add(reclaimDBRB, c);
		Loc.setText(rebuildIndexesRB, Resource2.getString("RebuildIndexes"));
		rebuildIndexesRB.addItemListener(this);
		panel1.add(rebuildIndexesRB, c);

		// Divides the first five options from the other five. It is added with the same column
		// constraints.
		JSeparator sep = new JSeparator();
		panel1.add(sep, c);

		Loc.setText(syncPrimaryRB, Resource2.getString("SyncPrimary"));
		syncPrimaryRB.addItemListener(this);
		panel1.add(syncPrimaryRB, c);
		Loc.setText(convertSecondaryRB, Resource2.getString("ConvertSecondary"));
		convertSecondaryRB.addItemListener(this);
		panel1.add(convertSecondaryRB, c);
		Loc.setText(releaseSecondaryRB, Resource2.getString("ReleaseSec"));
		releaseSecondaryRB.addItemListener(this);
		panel1.add(releaseSecondaryRB, c);
		Loc.setText(mergeExtDomRB, Resource2.getString("MergeExtDom"));
		mergeExtDomRB.addItemListener(this);
		panel1.add(mergeExtDomRB, c);
		Loc.setText(replacePrimaryRB, Resource2.getString("ReplacePrimary"));
		replacePrimaryRB.addItemListener(this);
		panel1.add(replacePrimaryRB, c);

		// The group makes selection exclusive, so at most one button is selected when
		// actionPerformed checks them.
		ButtonGroup group = new ButtonGroup();
		group.add(validateDBRB);
		group.add(recoverDBRB);
		group.add(rebuildDBRB);
		group.add(reclaimDBRB);
		group.add(rebuildIndexesRB);
		group.add(syncPrimaryRB);
		group.add(convertSecondaryRB);
		group.add(releaseSecondaryRB);
		group.add(mergeExtDomRB);
		group.add(replacePrimaryRB);

		// Default gridx and gridy are relative, so the panel lands in the first cell of the
		// content pane.
		c = new GridBagConstraints();
		c.insets = new Insets(10, 10, 0, 0);
		pane.add(panel1, c);

		dLabel.setText(Resource2.getString("Description"));

		// Keeps the area's current text and replaces the field with the component the factory
		// returns.
		descriptionArea = NConeFactory.novellJTextArea(descriptionArea,descriptionArea.getText(), "");
		NConeFactory.makeRelation(dLabel, descriptionArea);

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(10, 10, 0, 0);
		pane.add(dLabel, c);

		descriptionArea.setEditable(false);
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		descriptionArea.setRequestFocusEnabled(false);
		// A null background makes the area inherit its parent's colour. The fixed preferred size
		// stops it from resizing as descriptions change, while the weights let it absorb extra
		// space.
		descriptionArea.setFont(this.getFont());
		descriptionArea.setBackground(null);
		descriptionArea.setPreferredSize(new Dimension(325,100));
		CompoundBorder cb = new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED), new EmptyBorder(0, 3, 3, 3));
		descriptionArea.setBorder(cb);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0,10,10,10);
		pane.add(descriptionArea, c);

		// Three rows with a 5-pixel vertical gap. gridheight 2 keeps the column beside both the
		// radio panel and the description label.
		JPanel bp = new JPanel();
		bp.setLayout(new GridLayout(3, 1, 0, 5));
		Loc.setText(runButton, Resource2.getString("Run"));
		runButton.addActionListener(this);
		bp.add(runButton);
		Loc.setText(closeButton, Resource2.getString("CloseKey"));
		closeButton.addActionListener(this);
		bp.add(closeButton);
		Loc.setText(helpButton, Resource2.getString("HelpKey"));
		helpButton.addActionListener(this);
		bp.add(helpButton);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHEAST;
		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 2;
		c.insets = new Insets(10, 10, 10, 10);
		pane.add(bp, c);
	}

	/**
	 * Enables and selects the maintenance options that apply
	 * to the current object.
	 */
	public void setupDialog() 
	{
		// One flag per radio button, in the order of the enable calls below. Each starts false, so
		// any option not explicitly allowed stays disabled.
		boolean vd_flag = false;
		boolean rd_flag = false;
		boolean rb_flag = false;
		boolean cp_flag = false;
		boolean ri_flag = false;
		boolean sp_flag = false;		
		boolean cs_flag = false;
		boolean rs_flag = false;		
		boolean me_flag = false;
		boolean sr_flag = false;

		// Reset so that a repeat call, made after an operation, does not reuse names from an
		// earlier object.
		this.objPath = null;
		this.dom = null;
		this.po = null;

		if (ndsObject != null) 
		{
			// The class name is compared with both directory class names and dir-context class
			// names, because the selected entry can come from either source.
			String classname = ndsObject.getObjectType().getName();
			NSObject obj = null;
			try 
			{
				NDSNamespace ns = (NDSNamespace)ndsObject.getObjectType().getNamespace();

				obj = ns.getDetails(ndsObject);
				// The path is taken from the first value of the attribute: the bytes from offset
				// 13 to the reported length, trimmed. For a 60-byte value that is new String(b,
				// 13, 47). Any exception here, such as a short value or a failed cast, is traced,
				// and objPath stays null for PathDlg.
				ObjectAttribute oa = obj.getAttribute("NGW: Location");
				if (oa != null) 
				{
					ValueComponent vc = null;
					Enumeration e = oa.getValueComponents();
					if (e.hasMoreElements()) 
					{
						vc = (ValueComponent)e.nextElement();
					}
					if (vc != null) 
					{
						HexValue hv = (HexValue)vc;
						byte[] b = hv.getValue();
						this.objPath = new String(b, 13, hv.getLength() - 13).trim();
					}
				}
			}
			catch (Exception ex) 
			{
				Debug.traceException(ex);
			}

			// A provisional selection; the chain at the end of the method may move it to the first
			// enabled option.
			validateDBRB.setSelected(true);

			// For a post office, its owning domain must equal the snap-in's current domain name,
			// or every option stays disabled.
			if (classname.equalsIgnoreCase("GroupWise Post Office") || classname.equals("PostOfficeDirContext")) 
			{
				String selectedDomain = GWServiceSnapin.getCurrentDomainName();
				String domName = null;
				if (classname.equalsIgnoreCase("GroupWise Post Office")) 
				{
					// The "NGW: Domain" attribute's string form is resolved to an entry under the
					// tree root, and that entry's name is used as the domain name. An SPIException
					// is traced and leaves domName null.
					ObjectEntry root = ndsObject.getRoot();
					NDSNamespace ns = (NDSNamespace)ndsObject.getNamespace();
					try 
					{
						ObjectAttribute oa = ns.getDetails(ndsObject).getAttribute("NGW: Domain");
						if (oa != null)
						{
							ObjectEntry dhoObject = NdsUtils.getObjectEntry(root, oa.toString());
							if (dhoObject != null) 
							{
								domName = dhoObject.getName();
							}
						}
					}
					catch (SPIException ex) 
					{
						Debug.traceException(ex);
					}
				}
				else 
				{
					// For a dir-context post office, the domain is parsed out of its unrooted name
					// by Dho.
					String poTxtId = GwNamespace.getUnrootedName(ndsObject);
					Dho dhoObj = new Dho(poTxtId);
					domName = dhoObj.getDomain();
				}

				// A null on either side also leaves every option disabled.
				if (domName != null && selectedDomain != null && domName.equals(selectedDomain)) 
				{
					this.po = ndsObject.getName();
					this.fileType = 25;
					vd_flag = true;
					rd_flag = true;
					rb_flag = true;
					cp_flag = true;
					ri_flag = true;
				}
			}
			else if (classname.equalsIgnoreCase("GroupWise Domain") || classname.equals("DomainDirContext")) 
			{
				// For a domain, dom is set even when no option ends up enabled, because release,
				// merge and sync still pass this.dom.
				this.dom = ndsObject.getName();
				this.fileType = 24;
				int domtype = 0;

				String selectedDomain = GWServiceSnapin.getCurrentDomainName();
				int selectedDomainType = GWServiceSnapin.getCurrentDomainType();
				// obj comes from the try block above and is null when that failed. An
				// "NGW: Type" value must parse as an int, and domtype stays 0 when obj or the
				// attribute is absent.
				ObjectAttribute domTypeOA = (obj != null) ? obj.getAttribute("NGW: Type") : null;
				if (domTypeOA != null) 
				{
					domtype = Integer.valueOf(domTypeOA.toString()).intValue();
				}
				// dirty_flag is set when the current domain has type 2 and this domain has type 1.
				// It enables the database options even when the names differ, and it adds sync,
				// convert and release. Example: current type 2, this type 1, different names gives
				// eight enabled options; replace primary stays off.
				boolean dirty_flag = false;
				if (selectedDomainType == 2 && domtype == 1)
				{
					dirty_flag = true;
				}
				if ((selectedDomain != null && selectedDomain.equals(this.dom)) || dirty_flag) 
				{
					vd_flag = true;
					rd_flag = true;
					rb_flag = true;
					cp_flag = true;
					ri_flag = true;
				}
				if (dirty_flag) 
				{
					sp_flag = true;					
					cs_flag = true;
					rs_flag = true;					
				}
				// Replace primary uses the reverse pairing: this domain has type 2 and the current
				// domain has type 1.
				if (domtype == 2 && selectedDomainType == 1) 
				{
					sr_flag = true;
				}
			}
		}
		else if (gwExtObject != null) 
		{
			String classname = gwExtObject.getObjectType().getName();
			if (classname.equals("ExternalDomainDirContext")) 
			{
				// The context is fetched here because FlaimUtils reads the domain's attribute
				// through it.
				this.ictx = (GwDirContext)GWServiceSnapin.getInitialContext();
				this.dom = gwExtObject.getName();
				
				//Check merge state, only 3(merged) is valid
				Integer stateObj = (Integer)FlaimUtils.getAttrValueOfObject(ictx, this.dom, 50161);
				if( stateObj.intValue() == 3 )
					me_flag = true;
					
			}
			else if(classname.equals("ExternalPostOfficeDirContext"))
			{
				this.po = gwExtObject.getName();				
			}
		}

		// If no flag is set, none of the selections below runs, and validateDBRB can remain
		// selected from the earlier call even though it is disabled.
		this.validateDBRB.setEnabled(vd_flag);
		this.recoverDBRB.setEnabled(rd_flag);
		this.rebuildDBRB.setEnabled(rb_flag);
		this.reclaimDBRB.setEnabled(cp_flag);
		this.rebuildIndexesRB.setEnabled(ri_flag);

		this.syncPrimaryRB.setEnabled(sp_flag);
		this.convertSecondaryRB.setEnabled(cs_flag);
		this.releaseSecondaryRB.setEnabled(rs_flag);
		this.mergeExtDomRB.setEnabled(me_flag);
		
		this.replacePrimaryRB.setEnabled(sr_flag);

		// Selects the first enabled option in the order the buttons appear, which also refreshes
		// the description through itemStateChanged.
		if (vd_flag) 
		{
			this.validateDBRB.setSelected(true);
		}
		else if (rd_flag) 
		{
			this.recoverDBRB.setSelected(true);
		}
		else if (rb_flag) 
		{
			this.rebuildDBRB.setSelected(true);
		}
		else if (cp_flag) 
		{
			this.reclaimDBRB.setSelected(true);
		}
		else if (ri_flag) 
		{
			this.rebuildIndexesRB.setSelected(true);
		}
		else if (sp_flag) 
		{
			this.syncPrimaryRB.setSelected(true);
		}
		else if (cs_flag) 
		{
			this.convertSecondaryRB.setSelected(true);
		}
		else if (rs_flag) 
		{
			this.releaseSecondaryRB.setSelected(true);
		}
		else if (me_flag) 
		{
			this.mergeExtDomRB.setSelected(true);
		}
		else if (sr_flag) 
		{
			this.replacePrimaryRB.setSelected(true);
		}
		
	}

	/**
	 * Called when the user clicks one of the dialog buttons.
	 * Runs the selected maintenance operation, closes the dialog
	 * or shows help.
	 * @param event the onClick event
	 */
	public void actionPerformed(ActionEvent event) 
	{
		Object o = event.getSource();
		if (o == this.runButton) 
		{
			// Use a Wait cursor, the operation can be a long running operation
			Cursor cursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Refreshed on every Run so that doOperation and the direct calls below use the
			// current context.
			ictx = (GwDirContext)GWServiceSnapin.getInitialContext();
			// Merge and release skip the path prompt and open their own dialogs with this.dom.
			// setupDialog runs after show returns so the enabled options reflect any state those
			// dialogs changed.
			if (mergeExtDomRB.isSelected()) 
			{
				MergeExtDomDlg dlg = new MergeExtDomDlg(this, this.dom);
				dlg.setLocationRelativeTo(this);
				dlg.show();
				setupDialog();
			}
			else if (releaseSecondaryRB.isSelected()) 
			{
				ReleaseDomDlg dlg = new ReleaseDomDlg(this, this.dom);
				dlg.setLocationRelativeTo(this);
				dlg.show();
				setupDialog();
			}
			else 
			{
				// Create a PathDlg object to prompt for 
				// the database directory
				com.novell.gw.admin.config.SystemMaintDlg.PathDlg pdlg = new PathDlg(this, this.frame, this.objPath);
				pdlg.setLocationRelativeTo(this);
				pdlg.show();
				if (pdlg.okClicked) 
				{
					// Starts at -1, so if no branch below matches, the error box is shown for code
					// -1.
					int res = -1;
					String path = pdlg.getPath();
					String s = "";
					if (validateDBRB.isSelected()) 
					{
						// Setup parms to call into the doOperation method
						// of this dialog.
						Object parms[] = { new Integer(VALIDATE), path, new Integer(this.fileType) };
						
						// CallBackDialog object calls the doOperation method
						// of the defined Operable interface
						CallBackDialog dlg = new CallBackDialog(this, Resource2.getString("IDS_DBM_VALIDATE_PROG"), ictx, this, parms);
						dlg.showDelayed();
						// The result is read from getReturnVal right after showDelayed and unboxed
						// as the Integer that doOperation returns.
						res = ((Integer)dlg.getReturnVal()).intValue();
						s = Resource2.getString("ValidatedMsg");
					}
					else if (recoverDBRB.isSelected()) 
					{
						// Recover, rebuild, reclaim and rebuild-indexes all send dom, then po,
						// then path. For a domain po is null, and for a post office dom is null.
						// Only recover adds fileType.
						Object parms[] = { new Integer(RECOVER), this.dom, this.po, path, new Integer(this.fileType) };
						CallBackDialog dlg = new CallBackDialog(this, Resource2.getString("IDS_DBM_RECOVER_PROG"), ictx, this, parms);
						dlg.showDelayed();
						res = ((Integer)dlg.getReturnVal()).intValue();
						s = Resource2.getString("RecoveredMsg");
					}
					else if (rebuildDBRB.isSelected()) 
					{
						Object parms[] = { new Integer(REBUILD), this.dom, this.po, path };
						CallBackDialog dlg = new CallBackDialog(this, Resource2.getString("IDS_DBM_REBUILD_PROG"), ictx, this, parms);
						dlg.showDelayed();
						res = ((Integer)dlg.getReturnVal()).intValue();
						s = Resource2.getString("RebuiltMsg");
					}
					else if (reclaimDBRB.isSelected()) 
					{
						Object parms[] = { new Integer(RECLAIM), this.dom, this.po, path };
						CallBackDialog dlg = new CallBackDialog(this, Resource2.getString("IDS_DBM_RECLAIM_PROG"), ictx, this, parms);
						dlg.showDelayed();
						res = ((Integer)dlg.getReturnVal()).intValue();
						s = Resource2.getString("CompactedMSG");
					}
					else if (rebuildIndexesRB.isSelected()) 
					{
						Object parms[] = { new Integer(REBUILDIDX), this.dom, this.po, path };
						CallBackDialog dlg = new CallBackDialog(this, Resource2.getString("IDS_DBM_REBUILD_IDX_PROG"), ictx, this, parms);
						dlg.showDelayed();
						res = ((Integer)dlg.getReturnVal()).intValue();
						s = Resource2.getString("ReIndexedMsg");
					}
					else if (syncPrimaryRB.isSelected()) 
					{
						// Sync sends only the domain and path.
						Object parms[] = { new Integer(SYNC), this.dom, path };
						CallBackDialog dlg = new CallBackDialog(this, Resource2.getString("IDS_DBM_SYNC_PRIMSEC_PROG"), ictx, this, parms);
						dlg.showDelayed();
						res = ((Integer)dlg.getReturnVal()).intValue();
						s = Resource2.getString("RebuiltMsg");
					}
					else if (convertSecondaryRB.isSelected())
					{
						// Convert runs directly on the event thread, without CallBackDialog or
						// doOperation.
						res = ictx.changePrimary(this.dom, path);
						// Mark the current domain with state 1 and the converted domain with state 2
						if (res == 0)
						{
							NDSNamespace targetNamespace = (NDSNamespace)MainShell.getInstance().getNamespaceSnapin(NDSNamespace.name);
							String selectedDomainName = GWServiceSnapin.getCurrentDomainName();
							try 
							{
								// Each domain's glue object is located through its ATTR_NDS_TREE
								// attribute value. Each side is committed separately, so an
								// exception after the first commit leaves only the current domain
								// updated. Exceptions are only traced, and the message still
								// follows res.
								String glueDirContextIdentifier = (String)((DomainDirContext)((ExtendedDirContextImpl)ictx).getObject(selectedDomainName)).getAttrValue(String.valueOf(FDocConst.ATTR_NDS_TREE));
								ExtendedDirContext glueObj = GlueFactory.glueGwdho(
									glueDirContextIdentifier,
									targetNamespace,
									ictx,
									selectedDomainName,
									false);
								glueObj.setAttrValue(String.valueOf(50161), new Integer(1));
								glueObj.commit();							
								glueDirContextIdentifier = (String)((DomainDirContext)((ExtendedDirContextImpl)ictx).getObject(this.dom)).getAttrValue(String.valueOf(FDocConst.ATTR_NDS_TREE));
								glueObj = GlueFactory.glueGwdho(
									glueDirContextIdentifier,
									targetNamespace,
									ictx,
									this.dom,
									false);
								glueObj.setAttrValue(String.valueOf(50161), new Integer(2));
								glueObj.commit();														
							} 
							catch (NamingException ex) 
							{
								Debug.traceException(ex);
							} 
							catch (SPIException ex) 
							{
								Debug.traceException(ex);
							}
						}
						s = Resource2.getString("ConvertedMsg");
						// Re-run because the domain attribute updates above change which options
						// setupDialog enables.
						setupDialog();
					}
					else if (replacePrimaryRB.isSelected())
					{						
						// Replace primary sends the domain and path and shows the generic wait
						// title while it runs.
						Object parms[] = { new Integer(REPLACEPRIMARY), this.dom, path };
						CallBackDialog dlg = new CallBackDialog(this, Resource2.getString("PleaseWait"), ictx, this, parms);
						dlg.showDelayed();
						res = ((Integer)dlg.getReturnVal()).intValue();
						s = Resource2.getString("ReplacedMsg");
					}
					Debug.trace("Maintenance operation result:" + res);
					// A 0 result shows the success text chosen above. Any other code is turned
					// into engine error text by loadEngErrStr and shown with a different box type.
					if (res == 0) 
					{
						NMsgBox msg = new NMsgBox(this, Resource2.getString("GWAdmin"), s, 1);
						msg.show();
					}
					else 
					{
						String es = ictx.loadEngErrStr(res);
						NMsgBox msg = new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("Error")+" "+es, 3);
						msg.show();
					}
				}
			}
			setCursor(cursor);
		}
		else if (o == this.closeButton) 
		{
			dispose();
		}
		else if (o == this.helpButton) 
		{
			// Uses the same help topic as PathDlg.
			this.sh.launchHelp("novellgwadmin", "sysmntdlg", this);
		}
	}

	/**
	 * Method called to do the requested maintenance operation.
	 * Called from CallBackDialog.
	 * @param request the Object array passed as IN parameters
	 * @return an Integer holding the result code of the operation
	 */
	public Object doOperation(Object request) 
	{
		// Runs from CallBackDialog with the array that actionPerformed built, casting each element
		// by position. An unknown code, or CHANGEPRIMARY, returns -1.
		int res = -1;
		Object[] parms = (Object[])request;
		int type = ((Integer)parms[0]).intValue();
		if (type == RECOVER) 
		{
			// parms[4] is the boxed fileType, passed through without unboxing.
			res = ictx.recoverDB((String)parms[1], (String)parms[2], (String)parms[3], (Integer)parms[4]);
		}
		else if (type == REBUILD) 
		{
			res = ictx.rebuildDB((String)parms[1], (String)parms[2], (String)parms[3]);
		}
		else if (type == SYNC) 
		{
			res = ictx.syncPrimaryWithSecondary((String)parms[1], (String)parms[2]);
		}
		else if (type == VALIDATE) 
		{
			// For validate, parms[1] is the path rather than a domain name.
			res = ictx.validateDB((String)parms[1], (Integer)parms[2]);
		}
		else if (type == RECLAIM) 
		{
			res = ictx.reclaimDBSpace((String)parms[1], (String)parms[2], (String)parms[3]);
		}
		else if (type == REBUILDIDX) 
		{
			res = ictx.resetAdminDBIndexes((String)parms[1], (String)parms[2], (String)parms[3]);
		}
		else if (type == CHANGEPRIMARY) 
		{
			//not implemented yet
		}
		else if (type == REPLACEPRIMARY) 
		{
			res=ictx.replaceDomainDB((String)parms[1], (String)parms[2]);
		}

		return new Integer(res);
	}

	/**
	 * Notified when the user selects one of the maintenance buttons.
	 * Displays a description about the maintenance function.
	 * @param e the itemState changed event
	 */
	public void itemStateChanged(ItemEvent e) 
	{
		// Each branch shows that option's description and, when the button is selected, passes the
		// button back to the factory with its hot-character-free name, a space and the
		// description. Swing's ButtonGroup fires the old button's deselect event before the new
		// button's select event, so the selected option's text is the last one written.
		String description = null;
		Object source = e.getSource();
		if (source == this.validateDBRB) 
		{
			descriptionArea.setText(Resource2.getString("ValidateInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("ValidateInfo");
			if (validateDBRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("ValidateDB"));							
				NConeFactory.novellJRadioButton(validateDBRB,ahotStr +" "+ bhotStr," ");
			}
		}
		else if (source == this.recoverDBRB) 
		{
			// Unlike the other branches, recover changes the description only on selection, not on
			// deselection.
			if (recoverDBRB.isSelected()) 
			{
				descriptionArea.setText(Resource2.getString("RecoverInfo"));
				String ahotStr = "";
				String bhotStr = Resource2.getString("RecoverInfo");
				ahotStr = Loc.removeHotChar(Resource2.getString("RecoverDB"));							
				NConeFactory.novellJRadioButton(recoverDBRB,ahotStr +" "+ bhotStr," ");
			}
		}
		else if (source == this.rebuildDBRB) 
		{
			descriptionArea.setText(Resource2.getString("RebuildInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("RebuildInfo");
			if (rebuildDBRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("RebuildDB"));							
				NConeFactory.novellJRadioButton(rebuildDBRB,ahotStr +" "+ bhotStr," ");
			}			
		}
		else if (source == this.reclaimDBRB) 
		{
			descriptionArea.setText(Resource2.getString("CompactInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("CompactInfo");
			if (reclaimDBRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("ReclaimDB"));							
				NConeFactory.novellJRadioButton(reclaimDBRB,ahotStr +" "+ bhotStr," ");
			}
		}
		else if (source == this.rebuildIndexesRB) 
		{
			descriptionArea.setText(Resource2.getString("ReIndexInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("ReIndexInfo");
			if (rebuildIndexesRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("RebuildIndexes"));							
				NConeFactory.novellJRadioButton(rebuildIndexesRB,ahotStr +" "+ bhotStr," ");
			}			
		}
		else if (source == this.syncPrimaryRB) 
		{
			descriptionArea.setText(Resource2.getString("SyncInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("SyncInfo");
			if (syncPrimaryRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("SyncPrimary"));							
				NConeFactory.novellJRadioButton(syncPrimaryRB,ahotStr +" "+ bhotStr," ");
			}			
		}
		else if (source == this.convertSecondaryRB) 
		{
			descriptionArea.setText(Resource2.getString("ConvertInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("ConvertInfo");
			if (convertSecondaryRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("ConvertSecondary"));							
				NConeFactory.novellJRadioButton(convertSecondaryRB,ahotStr +" "+ bhotStr," ");
			}			
		}
		else if (source == this.releaseSecondaryRB) 
		{
			descriptionArea.setText(Resource2.getString("ReleaseInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("ReleaseInfo");
			if (releaseSecondaryRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("ReleaseSec"));							
				NConeFactory.novellJRadioButton(releaseSecondaryRB,ahotStr +" "+ bhotStr," ");
			}			
		}
		else if (source == this.mergeExtDomRB) 
		{
			descriptionArea.setText(Resource2.getString("MergeInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("MergeInfo");
			if (mergeExtDomRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("MergeExtDom"));							
				NConeFactory.novellJRadioButton(mergeExtDomRB,ahotStr +" "+ bhotStr," ");
			}			
		}
		else if(source == this.replacePrimaryRB){
			descriptionArea.setText(Resource2.getString("ReplaceInfo"));
			String ahotStr = "";
			String bhotStr = Resource2.getString("ReplaceInfo");
			if (replacePrimaryRB.isSelected()) 
			{
				ahotStr = Loc.removeHotChar(Resource2.getString("ReplacePrimary"));							
				NConeFactory.novellJRadioButton(replacePrimaryRB,ahotStr +" "+ bhotStr," ");
			}
		}
	}

	/**
	 * A modal prompt for the database directory. The owner reference is held only so help can use
	 * the owner's shell.
	 */
	public static class PathDlg extends JDialog implements ActionListener 
	{
		JLabel label;
		FileCombo pathField;
		JButton okButton, cancelButton, helpButton;
		/**
		 * Read by actionPerformed in the outer dialog after show returns; only the OK button sets
		 * it true.
		 */
		public boolean okClicked;
		private final SystemMaintDlg owner;

		/**
		 * Sets up the dialog box for the user to enter the path of the 
		 * database directory.
		 * @param owner the SystemMaintDlg 
		 * @param frame the parent frame
		 * @param path the database directory
		 */
		public PathDlg(SystemMaintDlg owner, Frame frame, String path) 
		{
			// Parented to the frame rather than the owner dialog; the true flag makes it modal.
			super(frame, true);
			this.owner = owner;
			label = NConeFactory.novellJLabel(new JLabel(),Resource2.getString("PathToDB"), "This is a label");
			pathField = new FileCombo(true);
			okButton = Resource2.getButton("OKKey");
			cancelButton = Resource2.getButton("CancelKey");
			helpButton = Resource2.getButton("HelpKey");
			okClicked = false;

			initComponents();
			// Set after initComponents so the combo is already in the layout. The value is the
			// objPath the outer dialog passed in, which may be null.
			pathField.setText(path);

			setTitle(Resource2.getString("DBPathTitle"));
			pack();
			// Keeps the packed height but fixes the width at 400 pixels.
			setSize(400, getHeight());
			addWindowListener(new WindowAdapter() 
			{
				public void windowOpened(WindowEvent evt) 
				{
					// Focus is requested on the OK button and then on the path field, so the field
					// receives the last request when the window opens.
					okButton.requestFocus();
					pathField.requestFocus();
				}
			});
		}

		/**
		 * Initializes the dialog's GUI.
		 */
		public void initComponents() 
		{
			Container pane = getContentPane();
			pane.setLayout(new GridBagLayout());
			GridBagConstraints c;
			label.setText(Resource2.getString("PathToDB"));
			c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(10, 10, 0, 10);
			pane.add(label, c);
			// Links the label to the combo's inner text field rather than to the combo itself.
			NConeFactory.makeRelation(label,pathField.getTextField());
			
			c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.gridy = 1;
			c.weightx = 1.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0, 10, 0, 10);
			pane.add(pathField, c);

			JPanel bPanel = new JPanel(new GridLayout(1, 3, 5, 0));
			okButton.addActionListener(this);
			bPanel.add(okButton);
			cancelButton.addActionListener(this);
			bPanel.add(cancelButton);
			helpButton.addActionListener(this);
			bPanel.add(helpButton);
			c = new GridBagConstraints();
			c.anchor = GridBagConstraints.EAST;
			c.gridy = 2;
			c.insets = new Insets(20, 10, 10, 10);
			pane.add(bPanel, c);
		}

		public void actionPerformed(ActionEvent event) 
		{

			Object o = event.getSource();
			if (o == okButton) 
			{
				// Set before dispose so the caller, resuming after the modal show, sees the
				// choice. Cancel and window close leave it false.
				this.okClicked = true;
				dispose();
			}
			else if (o == cancelButton) 
			{
				dispose();
			}
			else if (o == helpButton) 
			{
				this.owner.sh.launchHelp("novellgwadmin", "sysmntdlg", this);
			}
		}

		public String getPath() 
		{
			// Read after the dialog is disposed; returns whatever text the field holds at that
			// moment.
			return pathField.getText();
		}
	}

}
