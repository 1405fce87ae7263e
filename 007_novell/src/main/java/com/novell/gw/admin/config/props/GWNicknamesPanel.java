/*
 * Lists, in a table with object ID, domain and post office columns, the nickname records that
 * point at the object being viewed, and lets the user add, edit or delete them. buildTable fills
 * the rows once by searching the initial directory context for records whose nickname-object
 * attribute equals this object's name. Add and Edit open NicknameDlg. Delete destroys each
 * selected record, addressed as domain.postoffice.objectID, and then drops its row. Any change
 * calls pageProxy.setModified. The Edit and Delete buttons follow the table selection, and when
 * the object is a GwAssocContext, a GroupWise ID change re-checks whether editing is allowed.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.AlphaTableModel;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class GWNicknamesPanel extends JPanel 
	implements ActionListener, ListSelectionListener, PropertyChangeListener {
	private JScrollPane scrollPane;
	private JTable names;

	private JPanel buttonPanel;
	private JButton addButton;
	private JButton editButton;
	private JButton deleteButton;

	private AlphaTableModel model;
	private ListSelectionModel listModel;

	private ExtendedDirContext obj;
	private PageProxy pageProxy;
	
	public GWNicknamesPanel(PageProxy pageProxy) {
		this.pageProxy = pageProxy;
		
		obj = pageProxy.getDirCtx();
	
		// initComponents must run first because buildTable may call setPanelEnabled, which uses
		// addButton and the table.
		init();
	}

	private void init() {
		initComponents();
		buildTable();
		addListeners();
	}
	
	private void initComponents() {
		setLayout(new GridBagLayout());
		GridBagConstraints gbc;
		
		names = new GwTable() { 
			// Returning false from isManagingFocus lets Tab move focus out of the table instead of
			// being handled inside it.
			public boolean isManagingFocus() { return false; }
		};
		names.setShowGrid(false);
        listModel = names.getSelectionModel();
        // Selection changes go to valueChanged, which sets the state of the Edit and Delete
        // buttons.
        listModel.addListSelectionListener(this);
		scrollPane = new JScrollPane();
		scrollPane.setViewportView(names);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10,10,0,10);
		add(scrollPane, gbc);
		
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
		addButton = Resource2.getButton("AddKey");
		addButton.addActionListener(this);
		buttonPanel.add(addButton);
		editButton = Resource2.getButton("EditKey");
		editButton.addActionListener(this);
		// Edit and Delete start disabled because nothing is selected yet.
		editButton.setEnabled(false);
		buttonPanel.add(editButton);
		deleteButton = Resource2.getButton("DeleteKey");
		deleteButton.addActionListener(this);
		deleteButton.setEnabled(false);
		buttonPanel.add(deleteButton);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(10,10,30,10);
		add(buttonPanel, gbc);
	}
    
    private void buildTable() {    	
		Object[] columnNames = { Resource2.getString("ObjectIDHdr"),
			Resource2.getString("DomainHdr"),
			Resource2.getString("PostOfficeHdr")};
		
		// The model starts with zero rows, and each search result adds one row.
		model = new AlphaTableModel(columnNames, 0);
        
        names.setModel(model);
        
        // Only domain and host are requested. The object ID column takes the search result's name
        // instead.
        String[] searchAttributes = {String.valueOf(FDocConst.ATTR_DOM_NAME), 
                                      String.valueOf(FDocConst.ATTR_HOST_NAME)};
        
        try {
        	// The panel is disabled but rows are still loaded, so read-only users can see the
        	// nicknames.
        	if (!pageProxy.allowPropertyEditing()) {
        		setPanelEnabled(false);
        	}

        	String ownerDN = (String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME));
            // If the object has no name attribute, no search is made and the table stays empty.
            if (ownerDN != null) {
                //	Get the names of each object that uses the selected object as a nickname
                DirContext ictx = GWServiceSnapin.getInitialContext();

                Attributes matchAttrs = new BasicAttributes();
                // These three match attributes form the search filter together: the fixed index
                // and record-type values plus the nickname target equal to ownerDN.
                matchAttrs.put("Search Index", new Integer(255));
                matchAttrs.put("Search New Record Type", new Integer(107));
                matchAttrs.put(String.valueOf(FDocConst.ATTR_NN_OBJ_NAME), ownerDN);
                NamingEnumeration names = ictx.search("", matchAttrs, searchAttributes);
                while (names.hasMore()) {
                    SearchResult sr = (SearchResult)names.next();
                    Attributes attrs = sr.getAttributes();
                    
                    Object[] data = new Object[3];
                    data[0] = sr.getName();
                    // A result missing either attribute throws here. The outer catch logs it, and
                    // the remaining results are not added.
                    data[1] = attrs.get(searchAttributes[0]).get();	// domain CN
                    data[2] = attrs.get(searchAttributes[1]).get();	// postoffice name
                    model.addRow(data);
                }
                
            }
            
            // Now that the table's been filled, trigger its layout
            scrollPane.doLayout();
        } catch (Exception e) {
            Debug.traceException(e);
        }    
    }
    
    private void addListeners() {
	    // The listener is registered on the wrapped NDS context only when obj is a GwAssocContext.
	    // That context must also be a PropertyChangeObservable for the cast to work.
	    if (obj instanceof GwAssocContext) {
	    	((PropertyChangeObservable)((GwAssocContext)obj).getNdsDirContext()).addPropertyChangeListener(this);
	    } 
    }
    
    /**
     * Detaches this panel from the selection model and the three buttons. The property change
     * registration made in addListeners is left in place.
     */
    private void removeListeners() {
	    listModel.removeListSelectionListener(this);
	    addButton.removeActionListener(this);
	    editButton.removeActionListener(this);
	    deleteButton.removeActionListener(this);
    }

    /**
     * Only the Add button and the table are toggled here, because Edit and Delete follow the
     * selection.
     */
    private void setPanelEnabled(boolean enabled) {
    	addButton.setEnabled(enabled);
    	
    	// Remove selection before disabling the table. 
    	// Selection still remembered after adding back.
	    if (!enabled) {
	    	// Clearing the selection fires valueChanged, which disables Edit and Delete before the
	    	// table is greyed out.
	    	names.clearSelection();
	    }
    	names.setEnabled(enabled);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (listModel.isSelectionEmpty()) {
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
        else {
	    int firstIndex = listModel.getMinSelectionIndex();
	    int lastIndex = listModel.getMaxSelectionIndex();
	    
	    // A single selected row, for example min 2 and max 2, enables both buttons. A range such
	    // as 1 to 3 enables only Delete, because Edit works on one nickname.
	    if (firstIndex == lastIndex) {
	        editButton.setEnabled(true);
	        deleteButton.setEnabled(true);
	    }
	    else {
	        editButton.setEnabled(false);
	        deleteButton.setEnabled(true);
	    }
        }
    }
    
    public void actionPerformed(ActionEvent e) {
    	Object src = e.getSource();
    	
	    if (src == addButton) {
	    	//	Show the Nickname dialog
			try {
	        	MPEC mpec = pageProxy.getMPEC();
				NicknameDlg nd = new NicknameDlg(mpec, obj);
				nd.setLocationRelativeTo(mpec);
				nd.show();
				ExtendedDirContext nick = nd.getNickname();
				// A null result means no nickname was returned, so no row is added. Otherwise the
				// row is filled from the returned context.
				if (nick != null) {
					Object[] data = new Object[3];
					data[0] = nick.getAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME));
					data[1] = nick.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME)); // domain
					data[2] = nick.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME)); // postoffice
				    model.addRow(data);
				    pageProxy.setModified();
				}    		    
			}
			catch (NamingException ne) {
				Debug.traceException(ne);
			}
    	}
    	else if (src == editButton) {
	    	try {
	    		int index = listModel.getMinSelectionIndex();
	    		TableModel tm = names.getModel();
	    		// The directory name is built from columns 1, 2 and 0. For example, the row
	    		// (Smith, Dom1, PO1) gives "Dom1.PO1.Smith". The lowest selected index is used
	    		// because Edit is enabled only for a single-row selection.
	    		String nickDN = tm.getValueAt(index, 1) + "." + tm.getValueAt(index, 2) + "." + tm.getValueAt(index, 0);
	    		ExtendedDirContext nick = (ExtendedDirContext)GWServiceSnapin.getInitialContext().getObject(nickDN);
		        
		        //	Show the Nickname dialog
            	MPEC mpec = pageProxy.getMPEC();
			    NicknameDlg nd = new NicknameDlg(mpec, obj, nick);
	            nd.setLocationRelativeTo(mpec);
				nd.show();
	    			    
				// Only the modified flag is set here. The row's displayed values are not refreshed
				// after editing.
				if (nd.getNickname() != null) {
				    pageProxy.setModified();
				}    		    
	    	}
	    	catch (Exception exc) {
	    		Debug.traceException(exc);
	    	}
    	}
    	else if (src == deleteButton) {
            try {
            	NMsgBox mb = new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("NicknameDel"), 2);
            	mb.launch();
            	pageProxy.fixFocus();
            	// Deletion runs only when the message box reports button code 8. Any other button
            	// leaves the table and directory unchanged.
            	if (mb.getPressedButton() == 8) {
		            int firstIndex = listModel.getMinSelectionIndex();
		            int lastIndex = listModel.getMaxSelectionIndex();
		
		            // Rows are walked from the highest index down so that removeRow does not shift
		            // rows still to be visited, and isSelectedIndex skips gaps. For example, with
		            // rows 1 and 3 selected, row 3 is removed first, then row 1, and row 2 stays.
		            for (int i=lastIndex; i>=firstIndex; i--) {
		                if (listModel.isSelectedIndex(i)) {
		                    Context ctx = (Context)GWServiceSnapin.getInitialContext();
		                    // The directory record is destroyed before its row is removed. If the
		                    // destroy throws, that row remains and the loop stops at the catch.
		                    ctx.destroySubcontext( ((DefaultTableModel)model).getValueAt(i, 1) + "." +
		                    	((DefaultTableModel)model).getValueAt(i, 2) + "." +
		                    	((DefaultTableModel)model).getValueAt(i, 0));
		                    ((DefaultTableModel)model).removeRow(i);
		                    pageProxy.setModified();
		                }
		            }
            	}
            }
            catch (Exception ex) {
                Debug.traceException(ex);
            }    		
    	}
    }
    
	public void propertyChange(PropertyChangeEvent evt) {
		// The property name is compared ignoring case. Any other property change is ignored.
		if (evt.getPropertyName().equalsIgnoreCase("NGW: GroupWise ID")) {
			setPanelEnabled(pageProxy.allowPropertyEditing());
		}
	}

}
