/*
 * Shows a modal dialog that either creates a new software area record under "{SYSTEM
 * RECORDS}.{SOFTWARE AREA RECORDS}" or edits an existing one, chosen by whether the constructor
 * gets a non-empty name. In edit mode the constructor reads the record's attributes into the
 * fields. In create mode it lists the existing area records into a combo box and keeps their UNC
 * paths in a parallel vector. Change events from the name field, the two path combos, the copy
 * check box and the radio buttons all end in enableButtons, which decides whether OK is enabled.
 * OK writes or creates the record, writes the AppleTalk and UNIX path entries, commits, and can
 * then copy a directory tree into the new UNC path before closing.
 */
package com.novell.gw.admin.config.create;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.FileHandler;
import com.novell.utility.localization.Loc;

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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

/**
 * Handles the events of its own widgets by implementing the four listener interfaces and
 * dispatching on the event source, so every listener method ends up in the same enable logic.
 */
public class CreateSDDirDlg extends JDialog implements ActionListener, 
		ItemListener, ChangeListener, PropertyChangeListener {

	/**
	 * Package-visible and registered with a change listener in initDialog; its text is read
	 * through a JTextComponent cast, and it must be non-empty for OK to enable.
	 */
	EditField nameField = new EditField();
    /**
     * Returning false from isManagingFocus keeps Tab from being captured by the text area, so
     * focus can move on to the next field.
     */
    private JTextArea descField = new JTextArea() {
			public boolean isManagingFocus() {
				return false;
			}
		};
	/**
	 * Holds the record's UNC path, which OK requires and which also serves as the destination
	 * directory when a copy is requested.
	 */
	private FileCombo uncPathTF = new FileCombo(true); 
	
	/**
	 * Optional path written as the platform-2 entry of "Area Path Attributes"; it has no listener
	 * because it does not affect OK.
	 */
	private JTextField appleTalkTF = new JTextField();
	/**
	 * Optional path written as the platform-5 entry of "Area Path Attributes".
	 */
	private JTextField unixPathTF = new JTextField();
    private JCheckBox copyFromCB = new JCheckBox();
    /**
     * Container for the copy-source controls; it is a field so the constructor can hide it in edit
     * mode before initDialog adds it to the layout.
     */
    private JPanel panel3 = new JPanel();
    private JRadioButton copyFromSDDRB = new JRadioButton();
    private FileCombo copyFromPathField = new FileCombo();
    private JRadioButton copyFromPathRB = new JRadioButton();
    /**
     * Gets its model of area names only in create mode; its indexes line up with sddPathList.
     */
    private JComboBox sddComboBox = new GWComboBox();
    /**
     * Package-visible; only enableButtons changes its enabled state.
     */
    JButton okButton = Resource2.getButton("OKKey");
    private JButton cancelButton = Resource2.getButton("CancelKey");
    private JButton helpButton = Resource2.getButton("HelpKey");

	private Shell sh;
	/**
	 * UNC paths of the listed area records, in the same order as the combo model; it stays null in
	 * edit mode, where the copy controls are hidden.
	 */
	private Vector sddPathList;
	/**
	 * Null in create mode and set to the loaded record in edit mode; initDialog uses it to pick
	 * the title and actionPerformed uses it to choose between create and update.
	 */
	private ExtendedDirContext sddObj;
	/**
	 * Set once when reading the record fails, and then keeps OK disabled for the life of the
	 * dialog.
	 */
	private boolean loadFailed = false;

	/**
	 * A non-empty name selects edit mode; null or "" selects create mode. The dialog is modal on
	 * the given frame.
	 */
	public CreateSDDirDlg (Frame parent, Shell sh, String name) {
		super (parent, true);
		this.sh = sh;
		sddObj = null;
		
		ExtendedDirContext context = GWServiceSnapin.getInitialContext();
		//if this is an existing record, let's edit it.
		if (name != null && name.length() > 0) {
			// Load SDD record
			try {
				// The record is found by appending the area name to the dotted parent path, so
				// "Tools" looks up "{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}.Tools".
				sddObj = 
					(ExtendedDirContext)context.getObject("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}." + name);
				// An empty name asks the record for its own attribute set.
				Attributes sddAttrs = ((DirContext)sddObj).getAttributes("");
				
				// Name
				Attribute attr = sddAttrs.get(String.valueOf(50155));
				// An attribute that is absent leaves its field blank rather than failing.
				if (attr != null)
					nameField.setText(attr.get().toString());
					
				// Description
				attr = sddAttrs.get(String.valueOf(FDocConst.ATTR_DESCRIPTION));
				if (attr != null) {
					descField.setText(attr.get().toString());
					// Moving the caret to 0 shows the start of a long description instead of its
					// end.
					descField.setCaretPosition(0);
				}
				
				// UNCPath
				attr = sddAttrs.get(String.valueOf(FDocConst.ATTR_UNC_PATH));
				if (attr != null)
					uncPathTF.setText(attr.get().toString());
					
				// AppleTalk and UNIX Path
				attr = sddAttrs.get(String.valueOf("Area Path Attributes"));
				if (attr != null) {
					
					// Each value of this multi-valued attribute is itself an Attributes set that
					// pairs a platform code with a path.
					Enumeration attrs = attr.getAll();
					while (attrs.hasMoreElements()) {
						Attributes pathAttrs = (Attributes)attrs.nextElement();
						
						Integer type = 
							(Integer)pathAttrs.get(String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM)).get();
						Attribute path = pathAttrs.get(String.valueOf(FDocConst.ATTR_AREA_PATH));
							
						// Only codes 2 and 5 fill a field; other codes are ignored, and a repeated
						// code overwrites the earlier text.
						if (type.intValue() == 2)	// AppleTalk
							appleTalkTF.setText(path.get().toString());
						else if (type.intValue() == 5) // UNIX Path
							unixPathTF.setText(path.get().toString());
					}
				}					
			} catch (NamingException dnfe) {
				// The fields read before the failure stay filled, and the dialog still opens, but
				// OK can never be enabled.
				loadFailed = true;
				System.out.println("Exception reading area record\n" + dnfe);
			}
			
			// copying from another directory is not offered in EDIT mode
			panel3.setVisible(false);
			copyFromCB.setVisible(false);				
					
		} else {
			// Create mode: list every existing area record so it can be offered as a copy source.
			NamingEnumeration ne = null;
			try {
				Vector sdd = new Vector();
				sddPathList = new Vector();
				ne = 
					((Context)context).list("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}");

				while (ne.hasMore()) {
					NameClassPair pair = (NameClassPair)ne.next();
					// get the name and path of the area object
					String[] attrNames = new String[2];
					attrNames[0] = String.valueOf(50155);
					attrNames[1] = String.valueOf(FDocConst.ATTR_UNC_PATH);
					Attributes attrs =	((DirContext)context).getAttributes(
						"{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}." +	pair.getName(), attrNames);
					// A record lacking its name or path is left out.
					if (attrs.get(attrNames[0]) == null || attrs.get(attrNames[1]) == null)
						continue;
					// The two vectors get their entries together, so index i in the combo maps to
					// index i in sddPathList.
					sdd.addElement((String)attrs.get(attrNames[0]).get());
					sddPathList.addElement((String)attrs.get(attrNames[1]).get());
				}

				// The combo starts disabled; itemStateChanged enables it when copying is checked
				// with the area radio selected.
				sddComboBox.setModel(new DefaultComboBoxModel(sdd));
				sddComboBox.setEnabled(false);
			} catch (NamingException dnfe) {
				// On failure the combo keeps its default empty model, and sddPathList may hold
				// only the entries read so far.
				System.out.println("Exception reading area records.\n" + dnfe);
			} finally {
				// The enumeration is closed whether or not listing succeeded.
				if (ne != null) {
					try {
						ne.close();
					} catch (NamingException e) {
						// nothing more to release
					}
				}
			}
		}
			
		// initDialog must run before enableButtons, because enableButtons reads the check box and
		// radio states that initDialog sets up.
		initDialog();
		enableButtons();
		
		// pack computes the preferred height, and the width is then fixed at 450 pixels.
		pack();
		setSize(450, getHeight());
	}

	/**
	 * Each field is added with gridx 0 and the default relative gridy, so it lands on the row
	 * below the last one in column 0; the button panel sits in column 1.
	 */
	private void initDialog() {
		Container pane = getContentPane();
		GridBagConstraints gridBagConstraints;
		pane.setLayout(new GridBagLayout());

		JLabel label = new JLabel();
		label.setText(Resource2.getString("NameLabel"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		pane.add(label, gridBagConstraints);
		NConeFactory.makeRelation(label, nameField);
		// Name edits reach stateChanged, which re-runs enableButtons.
		nameField.addChangeListener(this);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        pane.add (nameField, gridBagConstraints);
        
		label = new JLabel();
        label = NConeFactory.novellJLabel(label, 
	    	Resource2.getString("Description"),"");
		label.setText(Resource2.getString("Description"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(4, 10, 0, 10);
		pane.add(label, gridBagConstraints);
		NConeFactory.makeRelation(label, descField);
        NConeFactory.novellJTextArea(descField,    	
	    	Loc.removeHotChar(Resource2.getString("Description")) + descField.getText(), "");		
		descField.setFont(getFont());		
		descField.setLineWrap(true);
		descField.setWrapStyleWord(true);
        // The scroll pane has weighty 1.0, so the description area takes any extra height when the
        // dialog is resized.
        JComponent comp = (JComponent)new JScrollPane(descField);
        comp.setMinimumSize(new Dimension(50, 50));
        comp.setPreferredSize(new Dimension(50, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx =0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        pane.add(comp, gridBagConstraints);
        
        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        // The titled Location panel groups the UNC, AppleTalk and UNIX path fields.
        panel2.setBorder(new TitledBorder(Resource2.getString("Location")));
        label = new JLabel();
		label = NConeFactory.novellJLabel(label, Resource2.getString("UNCPath"),""); 
		
		label.setText(Resource2.getString("UNCPath"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        panel2.add(label, gridBagConstraints);
        // Property changes from the UNC combo re-run enableButtons, since OK needs a UNC path.
        uncPathTF.addPropertyChangeListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        panel2.add(uncPathTF, gridBagConstraints);
        NConeFactory.makeRelation(new JLabel(Resource2.getString("Location")+label.getText()),
		uncPathTF.getTextField());
        label = new JLabel();
        label.setText(Resource2.getString("ApplePathOptional"));
        NConeFactory.makeRelation(label, appleTalkTF);
    	label.setText(Resource2.getString("ApplePathOptional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(4, 10, 0, 10);
        panel2.add(label, gridBagConstraints);
	    NConeFactory.makeRelation(label, appleTalkTF);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        panel2.add(appleTalkTF, gridBagConstraints);
        label = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("UnixPathOptional"), "");
		Loc.setText(label, unixPathTF, Resource2.getString("UnixPathOptional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(4, 10, 0, 10);
        panel2.add(label, gridBagConstraints);
	    NConeFactory.makeRelation(new JLabel(Resource2.getString("Location")+label.getText()),
		unixPathTF);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        panel2.add(unixPathTF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        pane.add(panel2, gridBagConstraints);

        // The copy check box starts unchecked, which keeps both radios and both source inputs
        // disabled.
        copyFromCB = NConeFactory.novellJCheckBox (copyFromCB, Loc.removeHotChar(Resource2.getString("CopyFrom")), "" );   
		Loc.setText(copyFromCB,Resource2.getString("CopyFrom"));       
        copyFromCB.addItemListener(this);
        copyFromCB.setSelected(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        pane.add(copyFromCB, gridBagConstraints);
        
        panel3.setLayout(new GridBagLayout());
        panel3.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        copyFromSDDRB = NConeFactory.novellJRadioButton (copyFromSDDRB, Loc.removeHotChar(Resource2.getString("SoftwareDir")), "" );
		Loc.setText(copyFromSDDRB, Resource2.getString("SoftwareDir"));

        // The area radio starts selected, so checking the copy box first enables the combo rather
        // than the path field.
        copyFromSDDRB.setSelected(true);
        copyFromSDDRB.addItemListener(this);
        copyFromSDDRB.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 0, 10);
        panel3.add(copyFromSDDRB, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        NConeFactory.novellJComboBox(sddComboBox, Loc.removeHotChar (copyFromSDDRB.getText()), "");
        panel3.add(sddComboBox, gridBagConstraints);

        copyFromPathRB = NConeFactory.novellJRadioButton (copyFromPathRB, Loc.removeHotChar(Resource2.getString("PathLabel")), "");
	    Loc.setText(copyFromPathRB, Resource2.getString("PathLabel"));
        NConeFactory.makeRelation(new JLabel(Resource2.getString("PathLabel")), 
		copyFromPathField.getTextField());
        
        
        copyFromPathRB.addItemListener(this);
        copyFromPathRB.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(4, 10, 0, 10);
        panel3.add(copyFromPathRB, gridBagConstraints);
        // Changes to the source path re-run enableButtons, because an empty path blocks OK when
        // the path radio is chosen.
        copyFromPathField.addPropertyChangeListener(this);
        copyFromPathField.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        panel3.add(copyFromPathField, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pane.add(panel3, gridBagConstraints);   
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // A 10-pixel strut adds space under the copy panel.
        pane.add(Box.createVerticalStrut(10), gridBagConstraints);
        
        // The button group makes the two copy-source radios mutually exclusive.
        ButtonGroup bg = new ButtonGroup();
        bg.add(copyFromSDDRB);
        bg.add(copyFromPathRB);
        
        JPanel buttonPanel = new JPanel();
        // Three rows, one each for OK, Cancel and Help, with 5-pixel vertical gaps.
        buttonPanel.setLayout(new GridLayout(3, 1, 0, 5));
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.gridx = 1;
        // REMAINDER makes the button column span all remaining rows, anchored at the top.
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        pane.add(buttonPanel, gridBagConstraints);
        
        // The title follows the mode chosen in the constructor through sddObj.
        if (sddObj == null)
        	setTitle(Resource2.getString("CreateSDDir"));
        else
        	setTitle(Resource2.getString("EditSDDir"));
    	addWindowListener(new WindowAdapter() {
    		public void windowOpened(WindowEvent e) {
				// Both requests run when the window opens; focus ends on the name field, the last
				// one requested.
				okButton.requestFocus();
                ((JComponent)nameField).requestFocus();
			}
		});
	}

	/**
	 * Dispatches on the clicked button; only OK writes anything to the directory.
	 */
	public void actionPerformed (ActionEvent evt) {
		Object obj = evt.getSource();
		
		if (obj == okButton) {
			// The saved cursor is restored on every exit path: on a copy error, on a naming error,
			// and after the try block.
			Cursor saved = getCursor();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			try {
				// Create SDD...
				GwDirContext gwSDir = null;
				// sddObj is null in create mode, and OK then creates a new record. When loading
				// an existing record failed, OK stays disabled.
				if (sddObj == null) {
					ExtendedDirContext context = GWServiceSnapin.getInitialContext();

					// Builds the parent name with the context's own parser, then appends the area
					// container as a second component.
					Name name = 
						((Context)context).getNameParser("").parse("{SYSTEM RECORDS}");
					name.add("{SOFTWARE AREA RECORDS}");		 

					// Add the record type to the attribute list
					Attributes newEntryAttrs = new BasicAttributes("Record Type", new Integer(109));
					newEntryAttrs.put(String.valueOf(50075), new Integer(1));
					newEntryAttrs.put(String.valueOf(FDocConst.ATTR_UNC_PATH), uncPathTF.getText()); 
					newEntryAttrs.put(String.valueOf(FDocConst.ATTR_DESCRIPTION), descField.getText());
					newEntryAttrs.put(String.valueOf(50155), ((JTextComponent)nameField).getText());
					newEntryAttrs.put(String.valueOf(FDocConst.ATTR_SOFTWARE_VERSION), new Integer(1));
					// createSubcontext returns the new record, which is then treated like a loaded
					// one for the path attribute and commit.
					gwSDir = (GwDirContext)((DirContext)context).createSubcontext(name, newEntryAttrs);
				} else {
					// Edit mode writes the three text fields onto the record loaded by the
					// constructor.
					gwSDir = (GwDirContext)sddObj;
					
					gwSDir.setAttrValue(String.valueOf(FDocConst.ATTR_UNC_PATH), uncPathTF.getText()); 
					gwSDir.setAttrValue(String.valueOf(FDocConst.ATTR_DESCRIPTION), descField.getText());
					gwSDir.setAttrValue(String.valueOf(50155), ((JTextComponent)nameField).getText());
				}
				// If either path has text, or an existing record is edited, both entries are
				// written: type 2 for AppleTalk and type 5 for UNIX, the same codes the
				// constructor reads back. An empty path is stored as an empty string. For a new
				// record with both fields empty, the path attribute is not touched.
				if (sddObj != null || appleTalkTF.getText().length() > 0 || 
					unixPathTF.getText().length() > 0)
				{
					BasicAttribute pathAttrs = 
						new BasicAttribute("Area Path Attributes");
					BasicAttributes pathAttr = 
						new BasicAttributes(String.valueOf(FDocConst.ATTR_AREA_PATH), appleTalkTF.getText());				
					pathAttr.put (String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM), new Integer(2));
					pathAttrs.add(pathAttr);
					pathAttr = 
						new BasicAttributes(String.valueOf(FDocConst.ATTR_AREA_PATH), unixPathTF.getText());				
					pathAttr.put(String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM), new Integer(5));
					pathAttrs.add(pathAttr);
					gwSDir.setAttr(pathAttrs);
				}
				// Commit runs in both modes; a NamingException here skips the copy and dispose, so
				// the dialog stays open.
				gwSDir.commit();

				// The copy runs only after the record has been committed, so a failed copy does
				// not undo the record.
				if (copyFromCB.isSelected()) {
					try {
						String srcDir = "";
						// The destination is the UNC text, which enableButtons has required to be
						// non-empty.
						String dstDir = uncPathTF.getText();
						
						if (copyFromSDDRB.isSelected()) {
							// sddPathList is filled in the same order as the combo model, so the
							// combo's selected index picks the matching UNC path. With no
							// selection the index is -1, elementAt throws, and the catch below
							// reports it.
							srcDir = (String)sddPathList.elementAt(
													sddComboBox.getSelectedIndex());
						} else {
							// In path mode the source is typed or browsed text, which
							// enableButtons requires to be non-empty.
							srcDir = copyFromPathField.getText();
						}
						
						File d = new File(dstDir);
						// mkdirs also creates any missing parent directories of the UNC path.
						if (!d.isDirectory()) d.mkdirs();
						
						FileHandler fh = new FileHandler();
						fh.copyDirectory(new File(srcDir), d, true);
					} catch (Exception e) {
						setCursor(saved);
						Debug.traceException (e);
						JOptionPane.showMessageDialog(this, e.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
					}
				}
				// Reached after a successful commit, whether or not the copy succeeded.
				dispose();
			} catch (NamingException oce) {
				setCursor(saved);
				Debug.traceException (oce);
			}			
			setCursor(saved);
		} else if (obj == cancelButton) {
			dispose();
		} else if (obj == helpButton) {
			// Opens the help topic for this dialog through the shell passed to the constructor.
			sh.launchHelp("novellgwadmin", "cresdddlg", this);
		}
	}
	
	/**
	 * Decides OK's enabled state; for example, name "Tools", a UNC path, copying checked, the path
	 * radio selected and an empty path field gives false. Copying from an area adds no extra
	 * check.
	 */
	void enableButtons() {
		boolean fValid = false;
		// A failed load blocks OK no matter what the fields hold.
		if (!loadFailed && ((JTextComponent)nameField).getText().length() > 0 &&
			uncPathTF.getText().length() > 0) {
			fValid = true;
			
			if (copyFromCB.isSelected() && 
				copyFromPathRB.isSelected()) {
				
				// This applies only when copying from a path; the area source is not checked here.
				if (copyFromPathField.getText().length() <= 0) {
					fValid = false;
				}
			}
		}

		// This is the only place OK is enabled or disabled.
		okButton.setEnabled(fValid);
	}
	
	//-------------------------------------------------------------------------
	// ItemListener
	//-------------------------------------------------------------------------
	
	public void itemStateChanged (ItemEvent evt) {
		// Called for the copy check box and both radios; each branch runs for deselection as well
		// as selection, because getStateChange is not checked.
		Object obj = evt.getSource();
		// The check box enables both radios and only the input that belongs to the selected radio;
		// unchecking disables all of them.
		if (obj == copyFromCB) {
			boolean fTemp = copyFromCB.isSelected();
			copyFromSDDRB.setEnabled(fTemp);
			copyFromPathRB.setEnabled(fTemp);
			if (copyFromSDDRB.isSelected()) {
				sddComboBox.setEnabled(fTemp);
				copyFromPathField.setEnabled(false);
			} else {
				sddComboBox.setEnabled(false);
				copyFromPathField.setEnabled(fTemp);
			}
		} else if (obj == copyFromSDDRB) {
			sddComboBox.setEnabled(true);
			copyFromPathField.setEnabled(false);
		} else if (obj == copyFromPathRB) {
			sddComboBox.setEnabled(false);
			copyFromPathField.setEnabled(true);
		}

		// Runs after every item change, because switching to the path radio with an empty path
		// must disable OK.
		enableButtons();
	}

	/**
	 * Fired by nameField, so each edit of the name re-checks OK.
	 */
	public void stateChanged (ChangeEvent evt) {
		enableButtons();
	}

	/**
	 * Fired for any property change on the UNC combo or the copy-source combo, not only text
	 * changes, and each one re-checks OK.
	 */
	public void propertyChange (PropertyChangeEvent evt) {
		enableButtons();
	}
}
