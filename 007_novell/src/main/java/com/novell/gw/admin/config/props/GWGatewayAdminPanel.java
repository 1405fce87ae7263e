/*
 * Shows and edits the administrators stored in the gateway object's multi-valued "Administrator"
 * attribute, together with each administrator's four roles. Each attribute value is an Attributes
 * record holding name, host, domain and a type from 1 to 4. Records with the same name, host and
 * domain are grouped into one Info list entry, whose roles slot type-1 holds that record. The
 * constructor builds the widgets, loads the list, and only then attaches the list's selection
 * listener. Selecting rows enables the role check boxes and shows their combined state. Adding,
 * deleting or toggling a role calls addAttrValue or removeAttrValue on the gateway object at once.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.widgets.AlphaListModel;
import com.novell.gw.admin.widgets.ThreeStateCheckBox;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GWGatewayAdminPanel
    extends JPanel
	implements ActionListener, ItemListener, ListSelectionListener
{
	/**
	 * Attribute IDs are built from FDocConst constants with String.valueOf and used as the keys of
	 * every administrator record, whether read or created here.
	 */
	private static final String ADMIN_NAME = String.valueOf(FDocConst.ATTR_ADMIN_NAME);
	private static final String ADMIN_HOST_NAME = String.valueOf(FDocConst.ATTR_ADMIN_HOST_NAME);
	private static final String ADMIN_DOM_NAME = String.valueOf(FDocConst.ATTR_ADMIN_DOM_NAME);
	private static final String ADMIN_TYPE = String.valueOf(FDocConst.ATTR_ADMIN_TYPE);
	private static final String DN = String.valueOf(FDocConst.ATTR_DN);


	// components on page
	private JList list;
	/**
	 * This is the list's selection model, not its data. Delete, role toggling and check box
	 * display all read its min index, max index and isSelectedIndex.
	 */
	private ListSelectionModel listModel;
	/**
	 * Holds one Info per administrator. It is replaced by an AlphaListModel in fillFields, so
	 * every index used elsewhere refers to that model.
	 */
	private DefaultListModel model;
	private JScrollPane scrollPane;

	private JPanel buttonPanel;
	private JButton addButton;
	private JButton deleteButton;

	private JPanel cbPanel;
	private ThreeStateCheckBox operatorCB;
	private ThreeStateCheckBox accountantCB;
	private ThreeStateCheckBox postCB;
	private ThreeStateCheckBox foreignCB;

	/**
	 * Read once from the proxy. It enables the Add button and the list.
	 */
	private boolean allowEdit;	
	private GwDirContext ictx = (GwDirContext) GWServiceSnapin.getInitialContext();
	/**
	 * Last value read for the "Administrator" attribute, or null when the gateway object has none.
	 */
	private Attribute admins;
	private ExtendedDirContext gwObj;
	private GWPageProxy proxy;


	/**
	 * Order matters: fillFields needs the list created by initComponents, and the selection
	 * listener is attached only after the model is filled.
	 */
	public GWGatewayAdminPanel( ExtendedDirContext gwObj, GWPageProxy proxy )
	{
		this.gwObj = gwObj;
		this.proxy = proxy;
		allowEdit  = proxy.allowPropertyEditing();
		initComponents();
		fillFields();
		addActions();
	}


    /**
     * Lays out three rows: the administrator list at row 0 takes all spare space, the buttons at
     * row 1 sit to the right, and the role panel is at row 2. Delete and every role box start
     * disabled; setGroupEnabled turns them on when a row is selected.
     */
    private void initComponents()
    {
        setLayout( new GridBagLayout() );
        
		// scroll pane for list of administrators
        {
			list = new JList<>();
			listModel = list.getSelectionModel();
			scrollPane = new JScrollPane();
			scrollPane.setViewportView( list );
	        
	        GridBagConstraints gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
	        gridBagConstraints.weightx = 1.0;
	        gridBagConstraints.weighty = 1.0;
	        add( scrollPane, gridBagConstraints );
        }

		// buttons below list
        {
			buttonPanel = new JPanel();
        	buttonPanel.setLayout( new GridLayout(1, 2, 5, 0) );
			
			addButton = Resource2.getButton("AddKey");
			addButton.setEnabled( allowEdit );
			addButton.addActionListener(this);
			
			buttonPanel.add( addButton );
			
			deleteButton = Resource2.getButton("DeleteKey");
			deleteButton.setEnabled( false );
			deleteButton.addActionListener(this);
			
			buttonPanel.add( deleteButton );
			
	        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
	        gridBagConstraints16.gridx = 0;
	        gridBagConstraints16.gridy = 1;
	        gridBagConstraints16.insets = new Insets(10, 0, 0, 10);
			gridBagConstraints16.anchor = GridBagConstraints.EAST;
	        add( buttonPanel, gridBagConstraints16 );
		}

		// check boxes for specifying admin's roles
        {
			cbPanel = new JPanel();
			cbPanel.setLayout( new GridBagLayout() );

			cbPanel.setBorder( new TitledBorder(Resource2.getString("AdministratorRole")) );

			operatorCB = new ThreeStateCheckBox();
			operatorCB.setText( Resource2.getString("Operator") );
			operatorCB.setEnabled( false );
			
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        	gridBagConstraints14.gridx = 0;
        	gridBagConstraints14.gridy = 0;
	        gridBagConstraints14.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
	        gridBagConstraints14.weightx = 1.0;
			cbPanel.add( operatorCB, gridBagConstraints14 );
			
			accountantCB = new ThreeStateCheckBox();
			accountantCB.setText( Resource2.getString("Accountant") );
			NConeFactory.novellJCheckBox( accountantCB.getCheckBox(),
					Loc.removeHotChar(Resource2.getString("Accountant")),
					"This is a check box");
			accountantCB.setEnabled( false );
			
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        	gridBagConstraints15.gridx = 0;
        	gridBagConstraints15.gridy = 1;
	        gridBagConstraints15.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			cbPanel.add( accountantCB, gridBagConstraints15 );
			
			postCB = new ThreeStateCheckBox();
			postCB.setText( Resource2.getString("Postmaster") );
			NConeFactory.novellJCheckBox( postCB.getCheckBox(),
					Loc.removeHotChar(Resource2.getString("Postmaster")),
					"This is a check box");
			postCB.setEnabled( false );
			
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
	        gridBagConstraints17.gridx = 0;
	        gridBagConstraints17.gridy = 2;
	        gridBagConstraints17.insets = new Insets(0, 10, 0, 0);
	        gridBagConstraints17.anchor = GridBagConstraints.WEST;
	        cbPanel.add( postCB, gridBagConstraints17 );

			foreignCB = new ThreeStateCheckBox();
			foreignCB.setText( Resource2.getString("ForeignOperator") );
			NConeFactory.novellJCheckBox( foreignCB.getCheckBox(),
					Loc.removeHotChar(Resource2.getString("ForeignOperator")),
					"This is a check box");
			foreignCB.setEnabled( false );
			
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
	        gridBagConstraints18.gridx = 0;
	        gridBagConstraints18.gridy = 3;
	        gridBagConstraints18.insets = new Insets(0, 10, 0, 0);
	        gridBagConstraints18.anchor = GridBagConstraints.WEST;
	        cbPanel.add( foreignCB, gridBagConstraints18 );

	        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
	        gridBagConstraints19.gridx = 0;
	        gridBagConstraints19.gridy = 2;
	        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints19.insets = new Insets(20, 10, 10, 10);
	        gridBagConstraints19.anchor = GridBagConstraints.WEST;
	        add( cbPanel, gridBagConstraints19 );
		}
	}


	/**
	 * Each record's name, host and domain go into a Dho and are looked up with getAdmin, so an
	 * administrator with several role records gets one row. For example, records of type 1 and
	 * type 3 for the same name, host and domain give one Info with roles[0] and roles[2] set. A
	 * NamingException is traced, and the rows loaded before it remain.
	 */
	private void fillFields()
	{
		model = new AlphaListModel();
		list.setModel( model );
		
		Dho dho;
		try
		{
			admins = gwObj.getAttr( "Administrator" );
			if (admins == null)
			{
				return;
			}
			NamingEnumeration ne = admins.getAll();
			Info admin;
			Attributes record;
			Attribute attrhost;
			Attribute attrdomain;
			Attribute attrname;
			Attribute attrtype;
			int type;
			while ( ne.hasMore() )
			{
				record = (Attributes) ne.next();
				System.out.println("Admin: "+record);
				dho    = new Dho();

				attrname = record.get( ADMIN_NAME );
				dho.setObject( (String) attrname.get() );

				attrhost = record.get( ADMIN_HOST_NAME );
				dho.setHost( (String) attrhost.get() );

				attrdomain = record.get( ADMIN_DOM_NAME );
				dho.setDomain( (String) attrdomain.get() );

				// Creates and lists a new entry only the first time this name, host and domain
				// triple is seen.
				admin = getAdmin( dho );
				if (admin == null)
				{
					admin = new Info( dho );
					model.addElement( admin );
				}
                
				attrtype = record.get( ADMIN_TYPE );
                // The type is expected in 1..4 and indexes roles as type-1. If a later record has
                // the same type for the same administrator, it replaces the earlier one in the
                // slot.
                type = ((Integer)attrtype.get()).intValue();
				admin.roles[type-1] = record;
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		
		list.setEnabled( allowEdit );
	}
	
	
	private void addActions()
	{
		list.addListSelectionListener( this );
	}


	/**
	* Get the admin from the admin list.
	*/
	private Info getAdmin( Dho dho )
	{
		String domain = dho.getDomain();
		String host = dho.getHost();
		String name = dho.getObject();
		
		int max = model.getSize();
		Info admin;
		for (int i=0; i<max; i++)
		{
			admin = (Info)model.getElementAt( i );
			if (domain.equalsIgnoreCase(admin.domain) &&
			    host.equalsIgnoreCase(admin.host) &&
			    name.equalsIgnoreCase(admin.name))
			{
				return admin;
			}
		}

		return null;
	}


	/**
	 * When disabling, every box is cleared first so no role state is left showing. Delete and the
	 * four role boxes are always switched together.
	 */
	private void setGroupEnabled( boolean enable )
	{
		if ( !enable )
		{
			// reset value of cb
			operatorCB.setSelected( false );
			accountantCB.setSelected( false );
			postCB.setSelected( false );
			foreignCB.setSelected( false );
		}

		deleteButton.setEnabled( enable );
		operatorCB.setEnabled( enable );
		accountantCB.setEnabled( enable );
		postCB.setEnabled( enable );
		foreignCB.setEnabled( enable );
	}


	////////////////////////////////////////////////////////////////
	// actionPerformed()
	////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent ev)
    {
        // Add path: a modal selector picks a directory object, the object is validated, and if it
        // is not already listed it gets a new Operator record.
        Object source = ev.getSource();
        if ( source == addButton )
        {
			Shell shell = MainShell.getInstance();
			NamespaceSnapin nss = shell.getNamespaceSnapin( NDSNamespace.name );		  

		  	// Get the ObjectEntry of parent of the admin server.
			ObjectEntry o = ((NsobjectAdaptor)((GwAssocContext)gwObj).getNdsDirContext()).getNsobject().getObjectEntry().getParent();
			ObjectEntrySelector oes = new ObjectEntrySelector(shell.getShellFrame(), o);
			// Only these five object types can be picked in the selector.
			ObjectType[] filter =
			{
				new ObjectType("GroupWise Distribution List", nss, false),
				new ObjectType("Group", nss, false),
				new ObjectType("Organizational Role", nss, false),
				new ObjectType("User", nss, false),
				new ObjectType("GroupWise External Entity", nss, false)
			};
			
			oes.setFilter( "", filter );
			((JDialog)oes).setLocationRelativeTo( addButton );
			oes.show();
			
			// The proxy restores focus after the modal selector closes.
			proxy.fixFocus();
			
			// Only the first selected entry is used, even if several are returned.
			ObjectEntry[] objs = oes.getSelectedObjectEntries();
			
			if ((objs != null) &&
			  	(objs.length > 0))
			{
				// A null result means the selection was not accepted as an administrator, and
				// nothing is added.
				GwAssocContext validAdmin = ErrorUtils.getValidAdmin( proxy.getMPEC(), objs[0] );
				if (validAdmin != null)
				{
					try
					{				
						Dho dho = validAdmin.getDho();
						Debug.trace("adminDho: "+dho);
						// An administrator already in the list is skipped, so adding the same one
						// twice writes no second record.
						if (getAdmin(dho) == null)
						{
							Info admin = new Info( dho );
							Attributes record = new BasicAttributes();
							record.put( ADMIN_NAME, admin.name );
							record.put( ADMIN_HOST_NAME, admin.host );
							record.put( ADMIN_DOM_NAME, admin.domain );
							// A new administrator starts with only the Operator role: type 1 is
							// stored in roles[0], matching operatorCB.
							record.put( ADMIN_TYPE, new Integer(1) ); // 1=Operator
							gwObj.addAttrValue( "Administrator", record );
							admin.roles[0] = record;
							model.addElement( admin );
						}
					}
					catch (NamingException e)
					{
						Debug.traceException(e);
					}
				}
			}
		}

		// delete the selected admins
        else if ( source == deleteButton )
        {
			// Deleting asks for confirmation first. Removal runs only when the message box reports
			// button code 8.
			NMsgBox message = new NMsgBox( this,
					Resource2.getString("MembershipConfirmTitle"),
					Resource2.getString("MembershipConfirmMsg"),
					0 );
			message.setVisible( true );
			if (message.getPressedButton() == 8)
			{
				int minSelection = listModel.getMinSelectionIndex();
				int maxSelection = listModel.getMaxSelectionIndex();
				Info admin;
				// Walks from the highest selected index down, so removeElementAt does not shift
				// rows still to be visited. With rows 1 and 3 selected, row 3 is removed first;
				// going upward would turn the old row 3 into row 2.
				for (int i=maxSelection; i>=minSelection; i--)
				{
					if (listModel.isSelectedIndex(i))
					{
						admin = (Info) model.getElementAt( i );
						
						// Removes every role record the administrator has. A failure is traced per
						// record, and the row is still removed from the list.
						for (int j=0; j<4; j++)
						{
							if (admin.roles[j] != null)
							{
								try
								{
									gwObj.removeAttrValue( "Administrator", admin.roles[j] );
								}
								catch (NamingException e)
								{
									Debug.traceException(e);
								}
							}
						}

						model.removeElementAt( i );
					}
				}
				// No row stays selected after the deletion, so the role boxes are cleared and
				// disabled.
				setGroupEnabled( false );
			}
        }

		// Focus returns to the parent container after either button.
		getParent().requestFocus();
    }


    //*******************************************************************************
    // ItemListener Implementation
    //*******************************************************************************
    public void itemStateChanged(ItemEvent ev)
    {
		// Maps the box that fired to a role slot from 0 to 3. The stored type is slot+1, so postCB
		// writes type 3. An event from any other source does nothing.
		int role = -1;
		Object source = ev.getSource();
		if ( source == operatorCB )
		{
			role = 0;
		}
		else if ( source == accountantCB )
		{
			role = 1;
		}
		else if ( source == postCB )
		{
			role = 2;
		}
		else if ( source == foreignCB )
		{
			role = 3;
		}
		
		Debug.trace("Role: "+role);
		if (role >= 0)
		{
			boolean selected = ((ThreeStateCheckBox)source).isSelected();
			Debug.trace("Selected?: "+selected);
			// With no row selected the change is not written anywhere.
			int minSelection = listModel.getMinSelectionIndex();
			if (minSelection < 0)
			{
				return;
			}

			int maxSelection = listModel.getMaxSelectionIndex();
			Info admin;
			Attributes record;
			for (int i=minSelection; i<=maxSelection; i++)
			{
				if (listModel.isSelectedIndex(i))
				{
					try
					{
						admin = (Info) model.getElementAt( i );
						// Skips administrators already in the wanted state, so a mixed selection
						// only changes those that differ. For example, with A holding Postmaster
						// and B not, checking Postmaster adds a record for B alone.
						if ((admin.roles[role] != null) == selected)
						{
							continue;
						}
						if (selected)
						{
							// The new record has the same four keys fillFields reads, so reloading
							// groups it under the same administrator.
							record = new BasicAttributes();
							record.put( ADMIN_NAME, admin.name );
							record.put( ADMIN_HOST_NAME, admin.host );
							record.put( ADMIN_DOM_NAME, admin.domain );
							record.put( ADMIN_TYPE, new Integer(role+1) );
							gwObj.addAttrValue( "Administrator", record );
							admin.roles[role] = record;
						}
						else
						{
							// Removes the exact record object kept in the slot, then empties the
							// slot.
							gwObj.removeAttrValue( "Administrator", admin.roles[role] );
							admin.roles[role] = null;
						}

					}
					catch (NamingException e)
					{
						Debug.traceException(e);
					}
				}
			}
		}
    }



    //*******************************************************************************
    // ListSelectionListener Implementation
    //*******************************************************************************

	/**
	* Update the check boxes below when the selected List item is changed
	*/
    public void valueChanged(ListSelectionEvent ev)
    {
		// Item listeners are detached while the boxes are set from the selection, so showing state
		// writes nothing to the directory. They are attached again at the end. Before the first
		// selection no item listener exists, so the boxes cannot write anything until a row is
		// chosen.
		int minSelection = listModel.getMinSelectionIndex();
		if (minSelection >= 0)
		{
			setGroupEnabled( true );

			// turn off cb item listener
			operatorCB.removeItemListener( this );
			accountantCB.removeItemListener( this );
			postCB.removeItemListener( this );
			foreignCB.removeItemListener( this );

			// checked takes each role from the first selected administrator. mixed[role] becomes
			// true when any other selected administrator differs. For example, with three rows
			// selected where the first has Accountant and the third lacks it, checked[1] and
			// mixed[1] are both true, and accountantCB is shown semi-selected.
			boolean[] checked = new boolean[4];
			boolean[] mixed = new boolean[4];

			Info admin = (Info) model.getElementAt( minSelection );
			for (int role=0; role<4; role++)
			{
				checked[role] = (admin.roles[role] != null);
			}

			int maxSelection = listModel.getMaxSelectionIndex();
			if (maxSelection > minSelection)
			{
				boolean other;
				for (int i=minSelection+1; i<=maxSelection; i++)
				{
					if (listModel.isSelectedIndex(i))
					{
						admin = (Info) model.getElementAt( i );
						for (int role=0; role<4; role++)
						{
							// Once a role is known to be mixed, it needs no more comparisons.
							if (!mixed[role])
							{
								other = (admin.roles[role] != null);
								if ( checked[role] ^ other )
								{
									mixed[role] = true;
								}
							}
						}
					}
				}
			}

			operatorCB.setSelected( checked[0] );
			accountantCB.setSelected( checked[1] );
			postCB.setSelected( checked[2] );
			foreignCB.setSelected( checked[3] );
			
			if (mixed[0]) operatorCB.setSemiSelected();
			if (mixed[1]) accountantCB.setSemiSelected();
			if (mixed[2]) postCB.setSemiSelected();
			if (mixed[3]) foreignCB.setSemiSelected();

			operatorCB.addItemListener( this );
			accountantCB.addItemListener( this );
			postCB.addItemListener( this );
			foreignCB.addItemListener( this );
		}
		else
		{
			setGroupEnabled( false );
		}
    }



	/////////////////////////////////////////////////////////////////
	// inner class
	/////////////////////////////////////////////////////////////////
	private class Info
    {
        String name;
        String host;
        String domain;
        final Attributes[] roles;
		
		Info( Dho dho )
		{
			// Four slots, one for each role check box and for types 1 to 4.
			roles = new Attributes[4];

			name = dho.getObject();
			host = dho.getHost();
			domain = dho.getDomain();
		}
		
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(name);
			sb.append(".");
			sb.append(host);
			sb.append(".");
			sb.append(domain);
			return sb.toString();
		}
	}
}
