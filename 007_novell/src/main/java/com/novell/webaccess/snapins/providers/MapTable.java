/*
 * A modal dialog for editing a list of name/value pairs in a two-column table. The constructor
 * builds the widgets, then setData copies the caller's Vector of String[2] pairs into the table
 * model. Add appends an empty row, Delete removes the selected row after a confirmation box, and
 * OK sets the modified flag and has writeData rebuild a new Vector from the model before
 * disposing. Cancel only disposes, so m_modified stays false and getData still returns the Vector
 * given to the constructor; callers read isModified and getData once the modal dialog closes.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class MapTable extends JDialog implements ActionListener{

	private NJTable m_table;
	private DefaultTableModel m_tableModel;

	private JButton    m_addButton     = new JButton();
	private JButton    m_deleteButton  = new JButton();
	private JButton    m_okButton      = new JButton();
	private JButton    m_cancelButton  = new JButton();
	private JButton    m_helpButton    = new JButton();

	private GridBagConstraints m_gbc     = new GridBagConstraints();
	private JPanel     m_subPanel       = new JPanel(new GridBagLayout());
	/**
	 * Each element is a String[2] holding {name, value}; writeData replaces this reference with a
	 * new Vector rather than editing it.
	 */
	private Vector     m_dataVector     = new Vector();
	/**
	 * Set to true only by the OK branch of actionPerformed.
	 */
	private boolean    m_modified       = false;
	private Shell      m_shell          = null;
	private LDAPServer m_ldapServer     = null;
	private JPanel     m_panel          = new JPanel(new GridBagLayout());

	private static final String HELP_SET_NAME = "novellwebaccess";
	private static final String HELP_ID = "HELP_PROVIDER_LDAP_FIELD_MAP";
	private NMsgBox msgBox;
	private static final String [] m_headers = {
		ResourceProviders.get("MapName"),
		ResourceProviders.get("MapValue")
	};

	public MapTable( Shell shell, Vector dataVector){
	
		// layoutWidgets must run before setData, because setData writes into m_tableModel, which
		// layoutWidgets creates.
		super( shell.getShellFrame(), ResourceProviders.get( "MapTableEditor" ), true);
		m_shell = shell;
		layoutWidgets();
		// Kept by reference; if null, setData leaves the table empty and getData returns null
		// unless OK is pressed.
		m_dataVector = dataVector;
		setData();
		getContentPane().add( m_panel);
		
	}

	public void layoutWidgets(){

		Container p = new JPanel(new GridBagLayout());

		m_tableModel = new DefaultTableModel( m_headers, 0);
		// In Swing, returning false from isManagingFocus lets Tab move focus out of the table
		// instead of between its cells.
		m_table = new NJTable( m_tableModel ){
			public boolean isManagingFocus(){
				return false;
			}
		};
		m_table.setShowGrid( true );
		m_table.setPreferredScrollableViewportSize( new Dimension (250, 175 ));
		m_table.getTableHeader().setEnabled(true);
		m_table.getTableHeader().setReorderingAllowed(true);	

		JScrollPane scrollPane = new JScrollPane(m_table);

		m_gbc.gridx     = 0;
		m_gbc.gridy     = 0;
		m_gbc.weightx   = 1.0;
		m_gbc.weighty   = 0.9;
		m_gbc.gridwidth = 2;
		m_gbc.gridheight = 2;
		m_gbc.insets    = new Insets(3, 10, 3, 10);
		m_gbc.fill      = GridBagConstraints.BOTH;
		m_gbc.anchor    = GridBagConstraints.WEST;
		// Overrides the right inset of 10 set just above, leaving a 3-pixel gap between the table
		// and the buttons.
		m_gbc.insets.right = 3;
		m_subPanel.add( scrollPane, m_gbc );

		// m_gbc is shared and mutated in place, so any field not reset here carries over, such as
		// the top and bottom insets of 3.
		m_gbc.gridx     = 2;
		m_gbc.gridy     = 0;
		m_gbc.weightx   = 0;
		m_gbc.weighty   = 0;
		m_gbc.gridwidth = 1;
		m_gbc.gridheight = 1;
		m_gbc.insets.left   = 3;
		m_gbc.insets.right = 0;
		m_gbc.fill      = GridBagConstraints.HORIZONTAL;
		m_gbc.anchor    = GridBagConstraints.NORTHWEST;
		m_addButton = NConeFactory.novellJButton(
			m_addButton,
			Loc.removeHotChar(ResourceProviders.get( "Add" )),
			"");		
		m_subPanel.add( m_addButton, m_gbc );
		Loc.setText(m_addButton, ResourceProviders.get( "Add" ));

		m_gbc.gridx  = 2;
		m_gbc.gridy  = 1;
		m_gbc.weightx = 0;
		// Giving the Delete cell the extra vertical weight, with a NORTHWEST anchor, keeps Add and
		// Delete stacked at the top while the table grows.
		m_gbc.weighty = 0.9;
		m_gbc.fill      = GridBagConstraints.HORIZONTAL;
		m_gbc.anchor    = GridBagConstraints.NORTHWEST;
		m_deleteButton = NConeFactory.novellJButton(
			m_deleteButton,
			Loc.removeHotChar(ResourceProviders.get( "Delete" )),
			"");
		m_subPanel.add( m_deleteButton, m_gbc );
		Loc.setText(m_deleteButton, ResourceProviders.get( "Delete" ));

// Gridbag for the whole dialog
		m_gbc.gridx  = 0;
		m_gbc.gridy  = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 1.0;
		m_gbc.weighty = 1.0;
		m_gbc.insets.left    = 10;
		m_gbc.insets.right   = 10;
		m_gbc.fill = GridBagConstraints.BOTH;

		m_panel.add( m_subPanel, m_gbc );

		m_gbc.gridx  = 0;
		m_gbc.gridy  = 1;
		m_gbc.weightx = 1.0;
		m_gbc.weighty = 0.0;
		m_gbc.insets.right = 3;
		m_gbc.insets.left  = 3;
		m_gbc.gridwidth = 1;
		m_gbc.anchor    = GridBagConstraints.EAST;
		m_gbc.fill      = GridBagConstraints.NONE;
		m_okButton = NConeFactory.novellJButton(
			m_okButton,
			Loc.removeHotChar(ResourceProviders.get( "Ok" )),
			"");		
		// OK, Cancel and Help sit in panel p at row 1, columns 0 to 2; OK has weightx 1.0 and an
		// EAST anchor, so free space goes to its left and the three buttons stay at the right.
		p.add( m_okButton, m_gbc); 
		Loc.setText(m_okButton, ResourceProviders.get( "Ok" ));

		m_gbc.gridx  = 1;
		m_gbc.gridy  = 1;
		m_gbc.weightx = 0.0;
		m_gbc.fill      = GridBagConstraints.NONE;
		m_cancelButton = NConeFactory.novellJButton(
			m_cancelButton,
			ResourceProviders.get( "Cancel" ),
			"");		
		p.add( m_cancelButton, m_gbc);
		Loc.setText(m_cancelButton, ResourceProviders.get( "Cancel" ));

		m_gbc.gridx  = 2;
		m_gbc.gridy  = 1;
		m_gbc.weightx = 0.0;
		m_gbc.insets.right = 10;
		m_gbc.fill      = GridBagConstraints.NONE;
		m_helpButton = NConeFactory.novellJButton(
			m_helpButton,
			Loc.removeHotChar(ResourceProviders.get( "Help" )),
			"");
		p.add( m_helpButton, m_gbc);
		Loc.setText(m_helpButton, ResourceProviders.get( "Help" ));

		m_gbc.gridx  = 0;
		m_gbc.gridy  = 1;
		m_gbc.weightx = 1.0;
		m_gbc.weighty = 0.0;
		m_gbc.insets.right = 3;
		m_gbc.insets.left  = 3;
		m_gbc.gridwidth = 1;
		m_gbc.anchor    = GridBagConstraints.EAST;
		m_gbc.fill      = GridBagConstraints.NONE;
		// Panel p goes in row 1 of m_panel, below m_subPanel, which holds the table and the Add
		// and Delete buttons.
		m_panel.add( p, m_gbc);

		m_addButton.addActionListener( this );
		m_deleteButton.addActionListener( this);
		// This listener only enables Delete; the button is disabled again in actionPerformed when
		// it is pressed with no row selected.
		m_table.getSelectionModel().addListSelectionListener( new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				if (m_table.getSelectedRow() >= 0)
					m_deleteButton.setEnabled(true);
			}
		});
		m_okButton.addActionListener( this );
		m_cancelButton.addActionListener( this );
		m_helpButton.addActionListener( this );

	}

	public static class  MyDefaultTableModel extends DefaultTableModel{
		private final MapTable mapTable;
		public MyDefaultTableModel(MapTable mapTable, String []rows, int columns){
			super(rows,columns);
			this.mapTable = mapTable;
		}

		public boolean isCellEditable(int row, int column){
			return true;
		}
	}

	public void writeData(){

		String [] data = null;
		Vector temp = m_tableModel.getDataVector();
		m_dataVector = new Vector();
		Vector row = null;
		// If no cell is being edited, getEditingRow returns -1, so i never equals rowIndex and f
		// is never read.
		JTextField f = (JTextField)m_table.getEditorComponent();
		int rowIndex = m_table.getEditingRow();
		// Header reordering is allowed, so the view column must be mapped to the model; with the
		// columns swapped, view column 0 is model column 1, the value.
		int colIndex = m_table.convertColumnIndexToModel(m_table.getEditingColumn());
		JTextField field = null;
		for(int i = 0; i < temp.size(); i++){
			row = (Vector)temp.elementAt(i);
			data = new String[2];
			// the cell being edited is not yet committed to the model
			if (i == rowIndex){
				field = NConeFactory.novellJTextField(
					f,
					f.getText(),
					"");
				if (colIndex == 0){
					data[0] = field.getText();
					data[1] = (String)row.elementAt(1);
				}else{
					data[0] = (String)row.elementAt(0);
					data[1] = field.getText();
				}
			}else{
				data[0] = (String)row.elementAt(0);
				data[1] = (String)row.elementAt(1);
			}
			// A row is kept only if both cells are non-null and non-empty; for example, a row
			// added with Add whose value was never typed holds a null value and is dropped.
			if (data[0] != null && !data[0].equals("") &&
			    data[1] != null && !data[1].equals("") ){
				m_dataVector.addElement(data);
			}
		}

	}

	/**
	 * Returns the constructor's Vector until writeData has replaced it after OK.
	 */
	public Vector getData(){
		return m_dataVector;
	}

	public void setData(){

		String [] data = null;
		Vector temp = new Vector();
		Vector row = null;
		// With a null Vector the model keeps the empty rows from layoutWidgets.
		if (m_dataVector != null){
			for(int i = 0; i < m_dataVector.size(); i++){
				data = (String[])m_dataVector.elementAt(i);
				row = new Vector();
				row.addElement(data[0]);
				row.addElement(data[1]);
				temp.addElement(row);
			}
			// setDataVector replaces the column identifiers as well as the rows, so the headers
			// are passed again.
			Vector col = new Vector();
			for (int i=0; i<m_headers.length; i++){
				col.addElement(m_headers[i]);
			}
			m_tableModel.setDataVector( temp, col);
		}

	}

	public boolean isModified(){
		return m_modified;
	}

  public void actionPerformed(ActionEvent ae){

	Object source = ae.getSource();
	if (source == m_addButton){
		Vector row = new Vector();
		// DefaultTableModel pads the empty Vector to two null cells, so the row has no name or
		// value until the user types them.
		m_tableModel.addRow(row);
	}else if (source == m_deleteButton){
		int rowIndex = m_table.getSelectedRow();
		if (rowIndex >= 0){
			// ask for confirmation before removing the row
			msgBox = new NMsgBox(this,
					ResourceProviders.get("Title"),
					ResourceProviders.get("Msg"),
					0);
			msgBox.setVisible(true);
			// The row is removed only when getPressedButton returns 8; any other result keeps it.
			if (msgBox.getPressedButton() == 8)
				m_tableModel.removeRow(rowIndex);
		}else{
			// no selection to be deleted
			m_deleteButton.setEnabled(false);
		}
	}else if (source == m_okButton){
		m_modified = true;
		// writeData runs before dispose so that text still in an open cell editor is captured.
		writeData();
		dispose();
	}else if (source == m_cancelButton){
		dispose();
	}else if (source == m_helpButton){
		// Help opens with the fixed help set name and topic ID, with this dialog as the parent.
		m_shell.launchHelp( HELP_SET_NAME, HELP_ID, this );
	}

  }
}
