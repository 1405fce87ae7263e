/*
 * A modal dialog that refreshes the files of one software area and can raise that area's version
 * token. The constructor reads the other area records from the directory into two parallel
 * vectors, names and paths, sorted by name. initDialog then lays out the controls. Item and
 * property events from those controls change which controls are enabled and re-check the OK button
 * through enableButtons. On OK the token is raised first if asked, then the chosen source
 * directory is copied into domLocString.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.FileHandler;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

/**
 * The dialog listens to its own controls: buttons through actionPerformed, check boxes and radio
 * buttons through itemStateChanged, and the path combo through propertyChange.
 */
public class UpdateSDDirDlg extends JDialog implements ActionListener, ItemListener, PropertyChangeListener
{
	private JCheckBox updateFromCB = NConeFactory.novellJCheckBox(new JCheckBox(),Loc.removeHotChar(Resource2.getString("UpdateCopy")),"");
	private JPanel panel3 = new JPanel();
	private JRadioButton copyFromSDDRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("SoftwareDir")),"");
	private FileCombo copyFromPathField = new FileCombo();
	private JRadioButton copyFromPathRB = NConeFactory.novellJRadioButton(new JRadioButton(),Loc.removeHotChar(Resource2.getString("PathLabel")),"");
	private JComboBox sddComboBox = NConeFactory.novellJComboBox(new JComboBox(),"","");
	private JCheckBox autoUpdateCB = NConeFactory.novellJCheckBox(new JCheckBox(),Loc.removeHotChar(Resource2.getString("ForceUpdateCheck")),"");
	private JCheckBox applyPatchCB = new JCheckBox();
	private JButton okButton = Resource2.getButton("OKKey");
	private JButton cancelButton = Resource2.getButton("CancelKey");
	private JButton helpButton = Resource2.getButton("HelpKey");

	private Shell sh;
	private String domLocString;
	private boolean canCopySDD;
	private String sddName;
	/**
	 * Holds the path of each area at the same index as its name in the area combo box, so a combo
	 * selection index can be used directly as an index into this vector.
	 */
	private Vector sddPathList;
	
	public UpdateSDDirDlg(Frame f, Shell sh, String sddName, String domLocString)
	{
		super(f,true);
		this.sh = sh;
		this.domLocString = domLocString;
		// Starts true and is cleared when no other area can serve as a source or the directory
		// read fails; initDialog reads it to choose which radio button starts selected.
		canCopySDD = true;
		this.sddName = sddName;
		ExtendedDirContext context;
		context = GWServiceSnapin.getInitialContext();
		try
		{
			Vector sddList = new Vector();
			sddPathList = new Vector();
			NamingEnumeration ne = context.list("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}");
			while (ne.hasMore())
			{
				NameClassPair ncp = (NameClassPair)ne.next();
				// display name and system I/O path attributes
				String attNames[] = {String.valueOf(50155),String.valueOf(FDocConst.ATTR_UNC_PATH)};
				Attributes attrs = context.getAttributes("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}." + ncp.getName(),attNames);
				// The area being updated is left out, so it cannot be chosen as its own source.
				// A record lacking its name or path is left out as well.
				if (ncp.getName().equals(sddName) == false &&
					attrs.get(attNames[0]) != null && attrs.get(attNames[1]) != null)
				{
					String item = (String)attrs.get(attNames[0]).get();
					String path = (String)attrs.get(attNames[1]).get();
					
					int idx;
					int sz = sddList.size();
					// Insertion sort by name, ignoring case: the scan moves past every name that
					// sorts at or before the new one. With names [Alpha, Gamma] and a new "beta",
					// Alpha gives a result of zero or more so idx becomes 1, Gamma gives a
					// negative result so the scan stops, and "beta" goes in at 1. An equal name
					// goes after the existing one.
					for (idx = 0; idx < sz && item.compareToIgnoreCase((String)sddList.elementAt(idx)) >= 0; idx++);
					sddList.insertElementAt(item,idx);
					// Inserted at the same idx as the name, which keeps the path vector aligned
					// with the name list.
					sddPathList.insertElementAt(path,idx);
				}
			}
			if (sddList.isEmpty()) canCopySDD = false;
			// The combo is built from the sorted list, so each combo index matches the same index
			// in sddPathList.
			sddComboBox = new JComboBox(sddList);
			sddComboBox.setEnabled(false);
		}
		catch (NamingException ne)
		{
			Debug.trace("Error reading area records");
			Debug.traceException(ne);
			// With no usable list, the area radio button can never be enabled and the path radio
			// button starts selected instead.
			canCopySDD = false;
		}
		initDialog();
		pack();
		// Keeps the height that pack computed and fixes the width at 400.
		setSize(400,getHeight());
	}
	private void initDialog()
	{
		GridBagConstraints gbc;
		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		
		Loc.setText(updateFromCB,Resource2.getString("UpdateCopy"));
		updateFromCB.addItemListener(this);
		updateFromCB.setSelected(false);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1;
		gbc.insets = new Insets(10,10,0,0);
		contentPane.add(updateFromCB,gbc);
		
		panel3.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		panel3.setLayout(new GridBagLayout());
		
		Loc.setText(copyFromSDDRB,Resource2.getString("SoftwareDir"));
		// Exactly one of the two radio buttons starts selected: the area source when other areas
		// exist, otherwise the path source.
		copyFromSDDRB.setSelected(canCopySDD);
		copyFromSDDRB.addItemListener(this);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1;
		gbc.insets = new Insets(5,10,0,10);
		panel3.add(copyFromSDDRB,gbc);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,10,0,10);
		panel3.add(sddComboBox,gbc);
		
		Loc.setText(copyFromPathRB,Resource2.getString("PathLabel"));
		copyFromPathRB.setSelected(!canCopySDD);
		copyFromPathRB.addItemListener(this);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.insets = new Insets(4,10,0,10);
		NConeFactory.makeRelation(new JLabel(Loc.removeHotChar(Resource2.getString("PathLabel"))),copyFromPathField.getTextField());
		panel3.add(copyFromPathRB,gbc);
		
		copyFromPathField.addPropertyChangeListener(this);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,10,10,10);
		panel3.add(copyFromPathField,gbc);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,10,0,0);
		contentPane.add(panel3,gbc);
		
		// Grouping makes the two source choices mutually exclusive.
		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(copyFromSDDRB);
		radioGroup.add(copyFromPathRB);
		
		Loc.setText(autoUpdateCB,Resource2.getString("ForceUpdateCheck"));
		autoUpdateCB.addItemListener(this);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10,10,10,10);
		contentPane.add(autoUpdateCB,gbc);
		
		JPanel buttonPanel = new JPanel();
		// Stacks OK, Cancel and Help in one column, with 5 pixels between them.
		buttonPanel.setLayout(new GridLayout(3,1,0,5));
		okButton.addActionListener(this);
		buttonPanel.add(okButton);
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);
		helpButton.addActionListener(this);
		buttonPanel.add(helpButton);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		gbc.gridy = 0;
		// Places the button column to the right of the first two rows, which hold the copy check
		// box and the source panel.
		gbc.gridheight = 2;
		gbc.weighty = 1;
		gbc.insets = new Insets(10,10,10,10);
		contentPane.add(buttonPanel,gbc);
		
		setTitle(Resource2.getString("UpdateSDDir"));
	}
	public void actionPerformed(ActionEvent ae)
	{
		Object src = ae.getSource();
		if (src == okButton)
		{
			Cursor prevCursor = getCursor();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The token is raised before any copy. A directory error here is only printed, and the
			// copy below still runs.
			if (autoUpdateCB.isSelected())
			{
				// Bump the configuration token
				ExtendedDirContext uc;
				try
				{
					uc = (ExtendedDirContext)(GWServiceSnapin.getInitialContext()).getObject(
															"{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}." + sddName);
					Integer token = (Integer)uc.getAttrValue(String.valueOf(FDocConst.ATTR_SOFTWARE_VERSION));
					// Adds one to the stored value, for example 7 becomes 8, then commits the
					// record.
					token = new Integer(token.intValue() + 1);
					uc.setAttrValue(String.valueOf(FDocConst.ATTR_SOFTWARE_VERSION),token);
					uc.commit();
				}
				catch(NamingException ne)
				{
					System.out.println("Exception reading area record\n" + ne);
				}
			}
			if (updateFromCB.isSelected())
			{
				NActivityBox activityBox = new NActivityBox(this,Resource2.getString("PleaseWait"));
				activityBox.showImmediately();
				try
				{
					String path;
					if (copyFromSDDRB.isSelected())
					{
						// The combo selection index is used directly as an index into sddPathList,
						// which relies on the two being built in the same order.
						path = (String)sddPathList.elementAt(sddComboBox.getSelectedIndex());
					}
					else
					{
						path = copyFromPathField.getText();
					}
					File sdd = new File(domLocString);
					if (sdd.isDirectory() == false)
					{
						// mkdirs also creates any missing parent folders of the target path.
						sdd.mkdirs();
					}
					FileHandler fh = new FileHandler();
					fh.copyDirectory(new File(path),sdd,true);
					activityBox.dispose();
				}
				catch(Exception e)
				{
					// The cursor is restored and the activity box closed before the error is shown.
					setCursor(prevCursor);
					Debug.traceException(e);
					activityBox.dispose();
					JOptionPane.showMessageDialog(this,e.toString(),Resource2.getString("UpdateSDDir"),JOptionPane.ERROR_MESSAGE);
				}
			}
			// The dialog closes whether or not the copy succeeded; after a failure the user has
			// already seen the error message.
			setCursor(prevCursor);
			this.dispose();
		}
		else if (src == cancelButton)
		{
			this.dispose();
		}
		else if (src == helpButton)
		{
			// Opens the help topic for this dialog, with the dialog as the parent window.
			sh.launchHelp("novellgwadmin","updsdddlg", this);
		}
	}
	/**
	 * OK is enabled only while the auto-update box is ticked. When copying from a path, OK also
	 * needs a non-empty path. Ticking the copy box also ticks the auto-update box, so with the
	 * copy box ticked and the path radio button chosen, an empty path field turns OK off and
	 * typing a path turns it back on.
	 */
	void enableButtons()
	{
		boolean enable = false;
		if (autoUpdateCB.isSelected()) enable = true;
		if (updateFromCB.isSelected())
		{
			if (copyFromPathRB.isSelected())
			{
				if (copyFromPathField.getText().length() <= 0) enable = false;
			}
		}
		okButton.setEnabled(enable);
	}
	public void itemStateChanged(ItemEvent ie)
	{
		Object src = ie.getSource();
		if (src == updateFromCB)
		{
			boolean enable = updateFromCB.isSelected();
			// The area radio button stays disabled when no source area was found, whatever the
			// state of the copy box.
			if (canCopySDD)
			{
				copyFromSDDRB.setEnabled(enable);
			}
			else
			{
				copyFromSDDRB.setEnabled(false);
			}
			copyFromPathRB.setEnabled(enable);
			// While a copy is requested, the auto-update box is forced on and locked. Clearing the
			// copy box unticks it again and lets the user choose.
			autoUpdateCB.setSelected(enable);
			autoUpdateCB.setEnabled(!enable);
			// Only the input that matches the selected radio button is enabled, and only while the
			// copy box is ticked.
			if (copyFromSDDRB.isSelected())
			{
				sddComboBox.setEnabled(enable);
				copyFromPathField.setEnabled(false);
			}
			else
			{
				sddComboBox.setEnabled(false);
				copyFromPathField.setEnabled(enable);
			}
		}
		else if (src == copyFromSDDRB)
		{
			sddComboBox.setEnabled(true);
			copyFromPathField.setEnabled(false);
		}
		else if (src == copyFromPathRB)
		{
			sddComboBox.setEnabled(false);
			copyFromPathField.setEnabled(true);
		}
		// Runs after every item change so the OK button always matches the new control states.
		enableButtons();
	}
	public void	propertyChange(PropertyChangeEvent pce)
	{
		// Any property change on the path combo, including edits to its text, re-checks whether OK
		// can be enabled.
		enableButtons();
	}
}
