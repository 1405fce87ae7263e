/*
 * Contributes a "New" submenu, in the right-click popup or under the File menu, for creating
 * GroupWise objects that fit the type of the first selected container. initSnapin records the
 * shell and the selected entry, and declines when there is no selection or it is not a container.
 * getMenuItems then builds and wires the items for that container type. actionPerformed maps the
 * clicked item to a creation dialog or, for directory-backed users, groups and roles, to a
 * container picker followed by CreatorEngine. The selection travels between these calls in
 * instance fields, so initSnapin must run first; the static last parent is shared across instances
 * and exposed through getLastParent.
 */
package com.novell.gw.admin.view;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.create.CreateDlg;
import com.novell.gw.admin.config.create.CreateGWAgentDlg;
import com.novell.gw.admin.config.create.CreateGWDistListDlg;
import com.novell.gw.admin.config.create.CreateGWDomainDlg;
import com.novell.gw.admin.config.create.CreateGWExtEntityDlg;
import com.novell.gw.admin.config.create.CreateGWExtUserDlg;
import com.novell.gw.admin.config.create.CreateGWGatewayDlg;
import com.novell.gw.admin.config.create.CreateGWLibraryDlg;
import com.novell.gw.admin.config.create.CreateGWPODlg;
import com.novell.gw.admin.config.create.CreateGWResourceDlg;
import com.novell.gw.admin.config.create.GWUserCreatorSnapinPanel;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.AssocUtils;
import com.novell.gw.util.Dho;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingException;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Adds groupwise GW-specific namespace objects to the right-click context menu
 * 
 */
public class GWViewNewPopup 
implements MenuSnapin, PopupMenuSnapin, ActionListener 
{
    /**
     * Each getMenuItems call creates fresh items and assigns only the fields for the selected
     * type. actionPerformed recognises a click by comparing the event source with these
     * references. This field holds the user item under a post office and the external user item
     * under an external post office.
     */
    private JMenuItem gwUserMenuItem;
    private JMenuItem gwEntityMenuItem;
    private JMenuItem gwGroupMenuItem;
    private JMenuItem gwRoleMenuItem;
    private JMenuItem gwResourceMenuItem;
    private JMenuItem gwDistListMenuItem;
    private JMenuItem gwDomainMenuItem;
    private JMenuItem gwExternalDomainMenuItem;
    private JMenuItem gwNonNDSDomainMenuItem;
    /**
     * Holds either the post office item under a domain or the external post office item under an
     * external domain; both open CreateGWPODlg.
     */
    private JMenuItem gwPOMenuItem;
    private JMenuItem gwMTAMenuItem;
    private JMenuItem gwPOAMenuItem;
    private JMenuItem gwGatewayMenuItem;
    private JMenuItem gwLibraryMenuItem;

    /**
     * Captured in initSnapin; supplies the owner frame, the NDS namespace snapin and exception
     * handling when an item is clicked.
     */
    private Shell shell;
    /**
     * First entry of the context's object collection. getMenuItems and actionPerformed dereference
     * it without checks, relying on initSnapin having declined a null selection.
     */
    private ObjectEntry selectedOE; 

    private final Resource2 resConfig = Resource2.getInstance();

    /**
     * Holds Shell.SNAPIN_POPUP_MENU or Shell.SNAPIN_MENU; getMenuLocation compares it by
     * reference.
     */
    private Object snapinType;

    /**
     * Contains the last parent or container of a resource, user, etc
     * that this popup creates.
     */
    private static ObjectEntry oeLastParent;

    /**
     * @return The last parent or namespace snapin container of a resource, 
     *      user, etc that this popup created.
     */
    public static ObjectEntry getLastParent() { return oeLastParent; }

    /**
     * Required snapin implementation method.  Returns the name of this snapin.
     */
    public String getSnapinName() 
    {  
        // The display name is read from the view resource bundle rather than the config bundle
        // used for menu labels.
        return GWViewResource.getString( "GWViewNewPopupName" ); 
    }

    /**
     * Required snapin implementation method.  Returns the description of this snapin
     */
    public String getSnapinDescription() 
    { 
        return GWViewResource.getString( "GWViewNewPopupName" ); 
    }

    /**
     * Required snapin implementation method.  Captures the ConsoleOne provided Shell
     * which contains methods to main window itself as well as an input variable which defines
     * the context menu type (toolbar or popup).  This method is called by Shell.  Returns true
     * if the snapin is to be available on this type of context menu and false otherwise.
     */
    public boolean initSnapin(InitSnapinInfo info) 
    {
        // Stored before any check, so the shell is set even when the snapin then declines.
        shell = info.getShell();
        
        SnapinContext context = info.getSnapinContext();
        // A right-click supplies a popup context; any other context is cast to MenuSnapinContext,
        // so a context of a third kind would throw ClassCastException.
        if (context instanceof PopupMenuSnapinContext) 
        {
            snapinType = Shell.SNAPIN_POPUP_MENU;
            PopupMenuSnapinContext popupContext = (PopupMenuSnapinContext) context;
            selectedOE = popupContext.getObjectCollection().getFirstElement();
        } 
        else 
        {
            snapinType = Shell.SNAPIN_MENU;
            MenuSnapinContext menuContext = (MenuSnapinContext) context;
            selectedOE = menuContext.getObjectCollection().getFirstElement();
        }

        // Returning false keeps the snapin off the menu, which also means the later methods never
        // see a null selection.
        if (selectedOE == null) 
            return false;

        /* Will not be visible if selected object is not a container */
        if (!selectedOE.getObjectType().isContainer()) 
            return false;                   

        // A container is accepted here even if getMenuItems has no item set for its type; in that
        // case getMenuItems returns null.
        return true;
    }

    /**
     * Required snapin implementation method.  Invoked by ConsoleOne Shell just after
     * snapin is initialized (initSnapin).  Builds the menu items matching the
     * object type of the selected ObjectEntry.
     */
    public JMenuItem[] getMenuItems() 
    {
        // Every item built below is enabled only when GWServiceSnapin has an initial context.
        // Otherwise the items appear greyed out, and the domain lookup in actionPerformed depends
        // on that context existing.
        boolean adaEnabled;
        String selectedOEType = selectedOE.getObjectType().getName();

        if ( GWServiceSnapin.getInitialContext() != null ) 
        	adaEnabled = true;
        else
        	adaEnabled = false;

        // The exact type name, compared case-sensitively, picks one of five item sets; any other
        // name falls through to the null return.
        if ( selectedOEType.equals( "SystemRecDirContext" ) ) 
        {
            // Domain, external domain and non-NDS domain
    
            // Add a domain popup...
            gwDomainMenuItem = new JMenuItem();
            // The console factory receives the label with its hot-character marker removed plus a
            // fixed role string, while Loc.setText gets the unstripped resource text.
            NConeFactory.novellJMenuItem( gwDomainMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewDomainMenu" )), "Menu item" ); 
            Loc.setText( gwDomainMenuItem, Resource2.getString( "NewDomainMenu" ) ); 

            // Add an external domain popup
            gwExternalDomainMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwExternalDomainMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewExternalDomainMenu" )), "Menu item" ); 
            Loc.setText( gwExternalDomainMenuItem, Resource2.getString( "NewExternalDomainMenu" ) ); 

            // Add a non-NDS domain popup
            gwNonNDSDomainMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwNonNDSDomainMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewNonNDSDomainMenu" )), "Menu item" ); 
            Loc.setText( gwNonNDSDomainMenuItem, Resource2.getString( "NewNonNDSDomainMenu" ) ); 

            // All items report to this object, so actionPerformed must tell them apart by
            // identity.
            gwDomainMenuItem.addActionListener( this );
            gwExternalDomainMenuItem.addActionListener( this );
            gwNonNDSDomainMenuItem.addActionListener( this );

            gwDomainMenuItem.setEnabled( adaEnabled );
            gwExternalDomainMenuItem.setEnabled( adaEnabled );
            gwNonNDSDomainMenuItem.setEnabled( adaEnabled );
                
            // Array order is menu order, and it matches the 0, 1, 2 variants passed to
            // CreateGWDomainDlg for these three items.
            return new JMenuItem[] { gwDomainMenuItem, gwExternalDomainMenuItem, gwNonNDSDomainMenuItem };
        } 
        else if ( selectedOEType.equals( "DomainDirContext" ) ) 
        {
            // post office, MTA, gateway
            gwPOMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwPOMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewPostOfficeMenu" )), "Menu item" ); 
            Loc.setText( gwPOMenuItem, Resource2.getString( "NewPostOfficeMenu" ) ); 

            gwMTAMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwMTAMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewMTAMenu" )), "Menu item" ); 
            Loc.setText( gwMTAMenuItem, Resource2.getString( "NewMTAMenu" ) ); 

            gwGatewayMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwGatewayMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewGatewayMenu" )), "Menu item" ); 
            Loc.setText( gwGatewayMenuItem, Resource2.getString( "NewGatewayMenu" ) ); 

            gwPOMenuItem.addActionListener( this );
            gwGatewayMenuItem.addActionListener( this );
            gwMTAMenuItem.addActionListener( this );
            
            gwPOMenuItem.setEnabled( adaEnabled );
            gwGatewayMenuItem.setEnabled( adaEnabled );
            gwMTAMenuItem.setEnabled( adaEnabled );

            // The returned array, not the listener order above, sets the display order: post
            // office, MTA, gateway.
            return new JMenuItem[] { gwPOMenuItem, gwMTAMenuItem, gwGatewayMenuItem };
        } 
        else if ( selectedOEType.equals( "ExternalDomainDirContext" ) ) 
        {
            // external post office
            gwPOMenuItem = new JMenuItem();
            // Reuses the gwPOMenuItem field, so a click opens the same CreateGWPODlg, with
            // isFlaimCreation computed from this container's type name.
            NConeFactory.novellJMenuItem( gwPOMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewExternalPostOfficeMenu" )), "Menu item" ); 
            Loc.setText( gwPOMenuItem, Resource2.getString( "NewExternalPostOfficeMenu" ) ); 

            gwPOMenuItem.addActionListener( this );
            gwPOMenuItem.setEnabled( adaEnabled );
                
            return new JMenuItem[] { gwPOMenuItem };
        } 
        else if ( selectedOEType.equals( "PostOfficeDirContext" ) ) 
        {
            // user, group, role, distribution list, resource, poa, library, external entity
            gwUserMenuItem = new JMenuItem();
            // A post office gets eight items; user, group and role share one handler branch in
            // actionPerformed.
            NConeFactory.novellJMenuItem( gwUserMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewUserMenu" )), "Menu item" ); 
            Loc.setText( gwUserMenuItem, Resource2.getString( "NewUserMenu" ) ); 

            gwGroupMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwGroupMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewGroupMenu" )), "Menu item" ); 
            Loc.setText( gwGroupMenuItem, Resource2.getString( "NewGroupMenu" ) ); 

            gwRoleMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwRoleMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewRoleMenu" )), "Menu item" ); 
            Loc.setText( gwRoleMenuItem, Resource2.getString( "NewRoleMenu" ) ); 

            gwDistListMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwDistListMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewDistListMenu" )), "Menu item" ); 
            Loc.setText( gwDistListMenuItem, Resource2.getString( "NewDistListMenu" ) ); 

            gwResourceMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwResourceMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewResourceMenu" )), "Menu item" ); 
            Loc.setText( gwResourceMenuItem, Resource2.getString( "NewResourceMenu" ) ); 

            gwPOAMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwPOAMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewPOAMenu" )), "Menu item" ); 
            Loc.setText( gwPOAMenuItem, Resource2.getString( "NewPOAMenu" ) ); 

            gwLibraryMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwLibraryMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewLibraryMenu" )), "Menu item" ); 
            Loc.setText( gwLibraryMenuItem, Resource2.getString( "NewLibraryMenu" ) ); 
                
            gwEntityMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwEntityMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewExternalEntityMenu" )), "Menu item" ); 
            Loc.setText( gwEntityMenuItem, Resource2.getString( "NewExternalEntityMenu" ) ); 

            gwUserMenuItem.addActionListener( this );
            gwGroupMenuItem.addActionListener( this );
            gwRoleMenuItem.addActionListener( this );
            gwDistListMenuItem.addActionListener( this );
            gwResourceMenuItem.addActionListener( this );
            gwPOAMenuItem.addActionListener( this );
            gwLibraryMenuItem.addActionListener( this );
            gwEntityMenuItem.addActionListener( this );
                
            gwUserMenuItem.setEnabled( adaEnabled );
            gwGroupMenuItem.setEnabled( adaEnabled );
            gwRoleMenuItem.setEnabled( adaEnabled );
            gwDistListMenuItem.setEnabled( adaEnabled );
            gwResourceMenuItem.setEnabled( adaEnabled );
            gwPOAMenuItem.setEnabled( adaEnabled );
            gwLibraryMenuItem.setEnabled( adaEnabled );
            gwEntityMenuItem.setEnabled( adaEnabled );
                
            return new JMenuItem[] { gwUserMenuItem, gwGroupMenuItem, 
                                    gwRoleMenuItem, gwDistListMenuItem, gwResourceMenuItem,
                                    gwPOAMenuItem, gwLibraryMenuItem, gwEntityMenuItem };
        } 
        else if (selectedOEType.equals("ExternalPostOfficeDirContext")) 
        {
            // external user and resource
            gwUserMenuItem = new JMenuItem();
            // Reuses the user and resource fields, so a click here goes through the
            // user/group/role branch and the resource branch of actionPerformed.
            NConeFactory.novellJMenuItem( gwUserMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewExternalUserMenu" )), "Menu item" ); 
            Loc.setText( gwUserMenuItem, Resource2.getString( "NewExternalUserMenu" ) ); 

            gwResourceMenuItem = new JMenuItem();
            NConeFactory.novellJMenuItem( gwResourceMenuItem, 
                    Loc.removeHotChar( Resource2.getString( "NewExternalResourceMenu" )), "Menu item" ); 
            Loc.setText( gwResourceMenuItem, Resource2.getString( "NewExternalResourceMenu" ) ); 
                
            gwUserMenuItem.addActionListener( this );
            gwResourceMenuItem.addActionListener( this );
                
            gwUserMenuItem.setEnabled( adaEnabled );
            gwResourceMenuItem.setEnabled( adaEnabled );
                
            return new JMenuItem[] { gwUserMenuItem, gwResourceMenuItem };
        }

        // Reached for containers of any other type; no items are contributed.
        return null;
    }

    /**
     * Nothing to release: the items are rebuilt on each getMenuItems call and no listeners are
     * registered with the shell.
     */
    public void shutdownSnapin() 
    {}

    public String getMenuLocation() 
    {
        // Percent signs separate menu levels. In the popup the items go under the "New" entry
        // itself; otherwise the "File%" prefix places them under File, e.g. "File%" followed by
        // the NewBtnName text.
        if (snapinType == Shell.SNAPIN_POPUP_MENU)
            return Resource2.getString( "NewBtnName" );
        else
            return "File%" + Resource2.getString( "NewBtnName" );
    }

    public void actionPerformed( ActionEvent event ) 
    {
        Object sourceOb = event.getSource();
        JFrame shellFrame = shell.getShellFrame();
        // The isFlaimOnly result for the selected container's type name decides which dialogs are
        // used: the post office and resource dialogs receive it, and for user, group and role it
        // selects CreateGWExtUserDlg over the directory path.
        boolean isFlaimCreation = GwNamespace.isFlaimOnly( 
                selectedOE.getObjectType().getName() );
        CreateDlg dlg = null;

        // Set before any branch runs, so the last parent is updated even when the user later
        // cancels or a lookup fails.
        oeLastParent = selectedOE;

        // The integer picks the domain variant: 0 for a domain, 1 for an external domain, 2 for a
        // non-NDS domain, matching the three items built for SystemRecDirContext.
        if ( sourceOb == gwDomainMenuItem )
            dlg = new CreateGWDomainDlg( shellFrame, shell, selectedOE, 0 );
        else if ( sourceOb == gwExternalDomainMenuItem )
            dlg = new CreateGWDomainDlg( shellFrame, shell, selectedOE, 1 );
        else if ( sourceOb == gwNonNDSDomainMenuItem )
            dlg = new CreateGWDomainDlg( shellFrame, shell, selectedOE, 2 );
        else if ( sourceOb == gwPOMenuItem )
            dlg=new CreateGWPODlg( shellFrame, shell, selectedOE, isFlaimCreation );
        else if ( ( sourceOb == gwMTAMenuItem ) || ( sourceOb == gwPOAMenuItem ) )
            dlg = new CreateGWAgentDlg( shellFrame, shell, selectedOE );
        else if (( sourceOb == gwUserMenuItem ) || ( sourceOb == gwGroupMenuItem ) || ( sourceOb == gwRoleMenuItem ) ) 
        {
            // Under an external post office this path yields the external user dialog whenever
            // isFlaimOnly is true for that type name.
            if ( isFlaimCreation )
            {
                dlg = new CreateGWExtUserDlg( shellFrame, shell, selectedOE );
            }
            else
            {
                // This path creates directory objects itself and leaves dlg null, so the
                // showAndExecute call at the end does nothing for it.
                try 
                {
                    // A post office has been selected.  Launch CreatorEngine for
                    // NDS user, group or role creation.

                    NamespaceSnapin nds_nsSnapin = shell.getNamespaceSnapin( 
                            NDSNamespace.name );

                    // Looks up the current domain's record by name in the initial context; that
                    // context is non-null here only because the items are disabled otherwise.
                    ExtendedDirContext domainRec = ( ExtendedDirContext )GWServiceSnapin.
                            getInitialContext().getObject( GWServiceSnapin.getCurrentDomainName() );
                    String dn = null;
                    String poObjNum = null;
                    // The record may be missing. The two attribute values are then left null and
                    // the fallback start below is used.
                    if ( domainRec != null )
                    {
                        // Attribute ids are numeric constants converted to strings. The tree value
                        // and the second attribute are joined with a slash to locate the start
                        // entry.
                        dn = ( String )domainRec.getAttrValue( String.valueOf( FDocConst.ATTR_NDS_TREE ) );
                        poObjNum = ( String )domainRec.getAttrValue( String.valueOf( FDocConst.ATTR_DN ) );
                    }
                    ObjectEntry postOfficeRec;
                    // Both values must be present. With tree "T" and value "X", the selector opens
                    // at the parent of the entry named "T/X"; otherwise it opens at the first
                    // initial entry of the NDS namespace.
                    if ( ( dn != null ) && ( poObjNum != null ) )
                    {
                        postOfficeRec = nds_nsSnapin.getObjectEntry( dn + '/' + poObjNum );
                        postOfficeRec = postOfficeRec.getParent();
                    }
                    else
                    {
                        ObjectEntry[] objs = nds_nsSnapin.getInitialObjectEntries();
                        postOfficeRec = objs[ 0 ];
                    }    
                    
                    // The picker is rooted at the computed entry and parented to the shell frame.
                    ObjectEntrySelector oesw = new ObjectEntrySelector( shellFrame, postOfficeRec );
                    oesw.setSelectionMode( 0 );

                    // Restricts the picker to organizations and organizational units, the only
                    // containers offered for the new object.
                    ObjectType[] selOBTypes = { 
                            new ObjectType( "Organization", nds_nsSnapin, true ),
                            new ObjectType( "Organizational Unit", nds_nsSnapin, true )   
                    };

                    oesw.setFilter( "", selOBTypes );
                    // The title tells the user which kind of object the chosen container will
                    // receive.
                    if ( sourceOb == gwUserMenuItem )
                        oesw.setTitle( Resource2.getString( "NewUserContainerTitle" ) );
                    else if ( sourceOb == gwGroupMenuItem )
                        oesw.setTitle( Resource2.getString( "NewGroupContainerTitle" ) );
                    else
                        oesw.setTitle( Resource2.getString( "NewRoleContainerTitle" ) );

                    oesw.setLocationRelativeTo( shellFrame );
                    // The selection is read right after show returns, so the code depends on show
                    // not returning before the user has chosen.
                    oesw.show();
                    
                    ObjectEntry[] oe_list = oesw.getSelectedObjectEntries();
                    // A null list means nothing was chosen, so nothing is created. Only the first
                    // chosen entry is used, and a null first entry also ends the action.
                    if ( oe_list != null ) 
                    {
                        ObjectEntry oe = oe_list[ 0 ];
                        if ( oe == null )
                            return;

                        // The post office's unrooted name is turned into a Dho, and the tree
                        // associated with it is resolved through the initial context.
                        String unrooted = GwNamespace.getUnrootedName( selectedOE );
                        Dho dhoPO = new Dho( unrooted );
                        String tree = AssocUtils.getTreeFromDho( GWServiceSnapin.getInitialContext(),
                            dhoPO );

                        // The chosen container's root name must equal that tree, ignoring case;
                        // otherwise an error box of type 3 is shown.
                        if ( ! ( oe.getRoot().getName().equalsIgnoreCase( tree ) ) )
                        {
                            // Chosen NDS container not in right NDS tree.
                            new NMsgBox( shell.getShellFrame(),
                                    Resource2.getString( "GWAdmin" ),
                                    Resource2.getString( "CreateObjectInWrongTreeError" ),
                                    3 ).launch();
                            // Returning here skips CreatorEngine, so no object is created in the
                            // wrong tree.
                            return;
                        }

                        // CreatorEngine receives the chosen container and the NDS class name:
                        // "User", "Group" or "Organizational Role".
                        CreatorEngine creator = new CreatorEngine( shell );
                        if ( sourceOb == gwUserMenuItem ) 
                        {
                            // The post office is passed to the user creator panel before create
                            // runs, so it is available while the user is being created. Groups and
                            // roles do not receive it.
                            GWUserCreatorSnapinPanel.setPO( oeLastParent );
                            creator.create( oe, "User" );
                        } 
                        else if ( sourceOb == gwGroupMenuItem )
                            creator.create( oe, "Group" );
                        else
                            creator.create( oe, "Organizational Role" );
                    }
                }
                catch ( SnapinException se )
                {
                    // Snapin failures from the namespace lookups or CreatorEngine go to the
                    // shell's handler; no dialog is shown.
                    shell.handleSnapinException( se );
                }
                catch ( NamingException ne ) 
                {
                    // The current domain record could not be read.
                    new NMsgBox( shell.getShellFrame(),
                        GWViewResource.getString( "GWViewName" ), 
                        GWViewResource.getString( "DomainName" ) + " " +
                        GWServiceSnapin.getCurrentDomainName() + ". " + ne.getMessage(),
                        3 ).launch(); 
                }
            }                
        } 
        else if ( sourceOb == gwDistListMenuItem )
            dlg = new CreateGWDistListDlg( shellFrame, shell, selectedOE );
        else if ( sourceOb == gwResourceMenuItem )
            dlg = new CreateGWResourceDlg( shellFrame, shell, selectedOE, isFlaimCreation );
        else if ( sourceOb == gwGatewayMenuItem )
            dlg = new CreateGWGatewayDlg( shellFrame, shell, selectedOE );
        else if ( sourceOb == gwEntityMenuItem )
            dlg = new CreateGWExtEntityDlg( shellFrame, shell, selectedOE );
        else if ( sourceOb == gwLibraryMenuItem )
            dlg = new CreateGWLibraryDlg( shellFrame, shell, selectedOE );

        // dlg stays null for the directory path and for an unknown source, so only the dialog
        // branches reach showAndExecute.
        if (dlg != null) 
            dlg.showAndExecute();
    }

}
