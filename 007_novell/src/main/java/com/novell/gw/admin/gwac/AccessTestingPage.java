/*
 * Lets the user pick one domain, post office, distribution list or user from a directory search,
 * then opens a view-access dialog for that object. The constructor builds a GWObjectSelector with
 * four radio buttons and a ViewAccess button in its right panel. Selecting a radio runs
 * itemStateChanged, which resets the selector's search with that type's columns and filters and
 * records the type in listType. actionPerformed then reads the first selected row by column
 * position for that listType and builds a CGrpObject. A GwiaViewAccessDlg or WacViewAccessDlg is
 * shown depending on the gwType passed to the constructor.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.naming.directory.BasicAttributes;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;

public class AccessTestingPage extends JComponent implements ActionListener, ItemListener
{
	protected NSObject nsObj;
	private ObjectEntry oe;
	private NDSNamespace ns;
	/**
	 * This picks the dialog opened by actionPerformed: 1 opens GwiaViewAccessDlg, 2 opens
	 * WacViewAccessDlg, and any other value opens nothing.
	 */
	private int gwType;

	private GWObjectSelector selector;

	private GridBagConstraints gbc = new GridBagConstraints();

	private JRadioButton userRadio;
	private JRadioButton distRadio;
	private JRadioButton postOfficeRadio;
	private JRadioButton domainRadio;
    private GWButton viewAccessBtn = new GWButton();

    // selector filter objects
	private BasicAttributes userFilters;
	/**
	 * Filter sets are built lazily the first time their radio is selected, then cached and reused
	 * on later selections.
	 */
	private BasicAttributes distFilters;
	private BasicAttributes postOfficeFilters;
	private BasicAttributes domainFilters;

	public static final int DOMAIN_LIST = 1;
	public static final int POST_OFFICE_LIST = 2;
	public static final int DIST_LIST_LIST = 3;
	public static final int USER_LIST = 4;

	/**
	 * This holds one of the *_LIST constants for the list the selector currently shows. 0 means
	 * none yet, which actionPerformed treats as invalid.
	 */
	private int listType = 0;

	/**
	 * Field initializers run before the constructor body, so the context is ready when the
	 * selector is created with it.
	 */
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

	/**
	 * Each header array lines up index by index with the attribute array below it. actionPerformed
	 * relies on that column order, for example user column 1 holding the domain and column 2 the
	 * post office.
	 */
	private static final String[] userColHdrs = { GwacRes.get( "HObjectID" ), GwacRes.get( "HDomain" ), GwacRes.get( "HPostOffice" ),
	                                              GwacRes.get( "HFirstName" ), GwacRes.get( "HLastName" ) };
	private static final String[] userColAttrs = { String.valueOf(FDocConst.ATTR_OBJ_NAME), String.valueOf(FDocConst.ATTR_DOM_NAME), String.valueOf(FDocConst.ATTR_HOST_NAME), String.valueOf(FDocConst.ATTR_GIVEN_NAME), String.valueOf(FDocConst.ATTR_LAST_NAME) };
	private static final String[] distColHdrs = { GwacRes.get( "HObjectID" ), GwacRes.get( "HDomain" ), GwacRes.get( "HPostOffice" )};
	private static final String[] distColAttrs = { String.valueOf(FDocConst.ATTR_OBJ_NAME), String.valueOf(FDocConst.ATTR_DOM_NAME), String.valueOf(FDocConst.ATTR_HOST_NAME)};
	private static final String[] postOfficeColHdrs = { GwacRes.get( "HDomain" ), GwacRes.get( "HPostOffice" ), GwacRes.get( "HNameType" )};
	private static final String[] postOfficeColAttrs = { String.valueOf(FDocConst.ATTR_DOM_NAME), String.valueOf(FDocConst.ATTR_HOST_NAME), String.valueOf(FDocConst.ATTR_NAME_TYPE)};
	private static final String[] domainColHdrs = { GwacRes.get("HDomain"), GwacRes.get("HDomainType")};
	private static final String[] domainColAttrs = { String.valueOf(FDocConst.ATTR_DOM_NAME), String.valueOf(50161)};

	public AccessTestingPage(AccessControlPage acc, NSObject theObject, int type)
	{
		this.nsObj = theObject;
		oe = nsObj.getObjectEntry();
		ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
		gwType = type;

		// init the data
		selector = new GWObjectSelector(acc.getMPEC(), userColHdrs, ictx);
		selector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
	    // right panel
    	ButtonGroup typeGroup = new ButtonGroup();
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new GridBagLayout());

		domainRadio = new JRadioButton("Domains");
	    domainRadio.addItemListener(this);
	    gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
	    rightPanel.add(domainRadio, gbc);
	    typeGroup.add(domainRadio);
	    postOfficeRadio = new JRadioButton("Post Offices");
	    postOfficeRadio.addItemListener(this);
	    gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
	    rightPanel.add(postOfficeRadio, gbc);
	    typeGroup.add(postOfficeRadio);
	    distRadio = new JRadioButton("Distribution Lists");
	    distRadio.addItemListener(this);
	    gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
	    rightPanel.add(distRadio, gbc);
	    typeGroup.add(distRadio);
	    userRadio = new JRadioButton("Users");
	    userRadio.addItemListener(this);
	    gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
	    rightPanel.add(userRadio, gbc);
	    typeGroup.add(userRadio);

	    Loc.setText(viewAccessBtn,GwacRes.get("ViewAccess"));
		NConeFactory.novellJButton(viewAccessBtn,Loc.removeHotChar(GwacRes.get("ViewAccess")),"This is a button");

		viewAccessBtn.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
    	rightPanel.add(viewAccessBtn, gbc);
    	typeGroup.add(viewAccessBtn);

    	// add as selector's right panel
	    selector.setRightPanel(rightPanel);
	    selector.setLocationRelativeTo(this);

	    // set the default display
	    userRadio.setSelected(true);
	    listType = USER_LIST;

	    // popup the dialog
	    selector.showDialog();
	}

	protected void layoutControls()
	{

	}

	public void readData()
	{

	}

	public boolean saveData()
	{
		return true;
	}

	protected void checkRights()
	{
	}

	public String[] getHandledAttributeNames()
	{
		return null;
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		Debug.trace( "AccessTestingPage.actionPerformed()" );

		Shell sh = MainShell.getInstance();

		Object src = ev.getSource();

		if( src == viewAccessBtn )
		{
			CGrpObject objContent;
			boolean isValid = true;

			// Only the first selected row is used; its element 0 is that row's column values as an
			// Object[].
			Object[] data = selector.getSelectedRowData();
			Object[] objData = (Object[])data[0];

			int objType = 0;
			String domain = null;
			String po = null;
			String uname = null;
			
			switch(listType)
			{
				// For domains only the domain name is set, so CGrpObject receives null for the
				// post office and object name.
				case DOMAIN_LIST:
				{
					domain = (String)objData[0];
					Debug.trace( "  domainName: " + domain );
					objType = 101;
				} break;

				case POST_OFFICE_LIST:
				{
					// Post office rows put the domain in column 0 and the post office in column 1,
					// the reverse of the user layout.
					po = (String)objData[1];
					domain = (String)objData[0];
					Debug.trace( "  domainName: " + domain );
					Debug.trace( "  poName: " + po );
					
					objType = 122;
				} break;

				// Distribution list and user rows share the same first three columns (object,
				// domain, post office), so one branch reads both. Only objType differs: 106 for
				// users and 110 for lists, the same record types their search filters use.
				case DIST_LIST_LIST:	// intentional fall-thru
				case USER_LIST:
				{
					uname = (String)objData[0];
					po = (String)objData[2];
					domain = (String)objData[1];

					if( listType == USER_LIST ) objType = 106;
					else objType = 110;
				
					Debug.trace( "  domainName: " + domain );
					Debug.trace( "  poName: " + po );
					Debug.trace( "  objName: " + uname );
				} break;
				
				default:
				{
					isValid = false;
				} break;
			}

			if( isValid == true )
			{
				// objType matches the Search New Record Type value used when the list was loaded.
				// For example, choosing a post office row passes 122 with uname left null.
				objContent = new CGrpObject( domain, po, uname, 0, objType );

				if( objContent != null )
				{
					switch( gwType )
					{
						case 1:
						{
							GwiaViewAccessDlg dlg = new GwiaViewAccessDlg(this,sh,objContent);
							dlg.show();
						} break;

						case 2:
						{
							WacViewAccessDlg dlg = new WacViewAccessDlg(this,sh,objContent);
							dlg.show();
						} break;
					}
				}
			}
			
			return;
		}
	}

	public void itemStateChanged(ItemEvent ev)
	{
		// The radio being deselected also fires an event. Only the SELECTED one is handled, so
		// each switch resets the search once.
		int o = ev.getStateChange();

		if(o == ItemEvent.SELECTED)
		{
			Object src = ev.getSource();
			
			if(src == userRadio)
			{
				if(userFilters == null)
				{
					userFilters = new BasicAttributes();
					userFilters.put("Search Index", new Integer(249));
					userFilters.put(String.valueOf("Search New Record Type"), new Integer(106));	// user
					userFilters.put(String.valueOf(50075), new Integer(6));
				}
				selector.resetSearch(userColHdrs, userColAttrs, userFilters, ListSelectionModel.SINGLE_SELECTION);
				listType = USER_LIST;
			}
			else if(src == distRadio)
			{
				if(distFilters == null)
				{
					distFilters = new BasicAttributes();
					distFilters.put("Search Index", new Integer(249));
					distFilters.put(String.valueOf("Search New Record Type"), new Integer(110));
					distFilters.put(String.valueOf(50075), new Integer(2));
				}
				selector.resetSearch(distColHdrs, distColAttrs, distFilters, ListSelectionModel.SINGLE_SELECTION);
				listType = DIST_LIST_LIST;
			}
			else if(src == postOfficeRadio)
			{
				if(postOfficeFilters == null)
				{
					postOfficeFilters = new BasicAttributes();
					postOfficeFilters.put("Search Index", new Integer(233));
					postOfficeFilters.put(String.valueOf("Search New Record Type"), new Integer(122));
				}
				// Post offices allow single-interval selection, but actionPerformed still reads
				// only the first selected row.
				selector.resetSearch(postOfficeColHdrs, postOfficeColAttrs, postOfficeFilters, ListSelectionModel.SINGLE_INTERVAL_SELECTION);
				listType = POST_OFFICE_LIST;
			}
			else if(src == domainRadio)
			{
				if(domainFilters == null)
				{
					domainFilters = new BasicAttributes();
					domainFilters.put("Search Index", new Integer(232));
					domainFilters.put(String.valueOf("Search New Record Type"), new Integer(101));
				}
				selector.resetSearch(domainColHdrs, domainColAttrs, domainFilters, ListSelectionModel.SINGLE_SELECTION);	
				listType = DOMAIN_LIST;
			}
		}
	}	
}
