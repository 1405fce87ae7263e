/*
 * Adds one popup-menu item that connects to the domain represented by the object the menu was
 * opened on. initSnapin stores the shell, its frame and the popup's object collection.
 * getMenuItems builds the item and enables it only when the first object's type name equals
 * "GroupWise Domain", ignoring case. Choosing the item looks up that object's NDS details, turns
 * them into a path, and passes the path to GWServiceSnapin.connectToDomain.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.gw.admin.view.GWViewResource;
import com.novell.gw.ns.NdsUtils;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class GWConnectMenu
             implements PopupMenuSnapin,ActionListener
{

    //----------------------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------------------
    private static final int NDS_VIEW = 0;
    private static final int GW_VIEW = 1;

    //----------------------------------------------------------------------------
    // Variables
    //----------------------------------------------------------------------------

    // The shell provides hooks to much of the program functionality.
    private Shell shell;         
    private JFrame frame;
    private ObjectEntryCollection oeOriginalCollection;

    // The menu item also need to be members.
    private JMenuItem  connectItem;
    private int viewType;

    //----------------------------------------------------------------------------
    // PopupMenuSnapin implementation
    //----------------------------------------------------------------------------
    public String 
    getSnapinName()
    {   
        // The fixed name this snap-in reports to the console.
        return "GroupWise Connect Sub-menu";
    }

    public String 
    getSnapinDescription()
    {   
        return null;
    }

  
    /**
     * Must run before getMenuItems, because setMenus reads the stored collection. This method
     * always returns true.
     */
    public boolean 
    initSnapin(InitSnapinInfo info)
    {
        PopupMenuSnapinContext psc = (PopupMenuSnapinContext)info.getSnapinContext();
        oeOriginalCollection = psc.getObjectCollection();

        shell = info.getShell();
        frame = shell.getShellFrame();


        // Return false if the snapin cannot load.
	
        return true;
    }

    public void 
    shutdownSnapin()
    {
    }
	

        
	public String
    getMenuLocation()
    {   
        return Resource2.getString("GWSysOpsMenu");
    }

    public JMenuItem[] 
    getMenuItems()
    {
       // A new item is created on every call and replaces the field, so actionPerformed compares
       // against the item most recently handed out.
       connectItem = new JMenuItem();
       Loc.setText(connectItem, GWViewResource.getString("GWViewConnect"));
       connectItem.addActionListener(this);
 
       JMenuItem [] items = new JMenuItem [1];
       items[0] = connectItem;

       setMenus();
       
       return items;
    }


   /**
    * Only the first object in the collection is checked, so with several objects selected the
    * first one decides whether the item is enabled.
    */
   private void setMenus()
   {
      boolean bEnabled = false;

      String className = oeOriginalCollection.getFirstElement().getTypeName();

      if (className.equalsIgnoreCase("GroupWise Domain"))
         bEnabled = true;

      connectItem.setEnabled(bEnabled);

   }   

    //----------------------------------------------------------------------------
    // ActionListener implementation
    //----------------------------------------------------------------------------

	/*
	 * actionPerformed
	 *
	 * Handles the menu selection.
	 *
	 * @param evt - The event that caused this function to be called.
	 *
	 * Returns void 
	 */
	public void 
	actionPerformed(ActionEvent evt) 
    {
        try
        {
            Object source = evt.getSource();
            ObjectEntry oe = oeOriginalCollection.getFirstElement();

            // The namespace is cast to NDSNamespace. The details lookup happens before the source
            // check, and an SPIException from it is reported through ErrorUtils.
            NSObject nsObj = ((NDSNamespace)oe.getNamespace()).getDetails(oe);
            
            if (source == connectItem)
            {
                String dn = NdsUtils.getPathOfObject(nsObj);
    		    GWServiceSnapin.connectToDomain(dn);
            }

        }
        catch (SPIException e)
        {
    		ErrorUtils.showError(e);
            return;
        }

    }


}
