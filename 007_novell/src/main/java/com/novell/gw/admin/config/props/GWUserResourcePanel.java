/*
 * Shows, in a scrolling JList, the names of resources owned by the object behind the proxy's
 * directory context. The constructor builds the label and list first, then fills the list model
 * once, so later changes in the directory are not shown. An association context is unwrapped to
 * its GroupWise context before listing.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel displays the list of resources that a user owns
 */
public class GWUserResourcePanel extends JPanel
{
   private static final String DOM_NAME  = String.valueOf(FDocConst.ATTR_DOM_NAME);
   private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
   private static final String OBJ_NAME  = String.valueOf(FDocConst.ATTR_OBJ_NAME);
   
   private JList resList;
   private DefaultListModel listModel;
   private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
   private ExtendedDirContext dirCtx;
   private PageProxy pp;
   
   public GWUserResourcePanel(PageProxy pp)
   {
      this.pp = pp;
      dirCtx = pp.getDirCtx();
      initComponents();
      // fillFields adds to listModel, so initComponents must run first.
      fillFields();
   }
   
   /*
    * Initializes the GUI components for this panel
    */
   private void initComponents() 
   {
      setLayout(new GridBagLayout());
      JLabel resListLabel = new JLabel(Resource2.getString("OwnedResources"));
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(10, 10, 0, 10);
      add(resListLabel, gbc);
      
      listModel = new DefaultListModel();
      resList = new JList(listModel);
      JScrollPane resListScrollPane = new JScrollPane(resList);
      gbc = new GridBagConstraints();
      // With gridx 0 and the default relative gridy, the list goes below the label. Weights of 1
      // and BOTH fill give it all extra space in both directions.
      gbc.gridx = 0;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0, 10, 10, 10);
      add(resListScrollPane, gbc);
   }
   
   /*
    * Fills the list with information retrieved from the GW Context
    */
   private void fillFields()
   {
      try {
         GwDirContext gwDirCtx;
         // The cast to GwDirContext throws ClassCastException for any other context type; that
         // exception is not caught here.
         if(dirCtx instanceof GwAssocContext) {
            gwDirCtx = (GwDirContext)((GwAssocContext)dirCtx).getGwDirContext();
         } else {
            gwDirCtx = (GwDirContext)dirCtx;
         }
         // A null or invalid context leaves the list empty without reporting anything.
         if(gwDirCtx != null && gwDirCtx.isValid()) {
            NamingEnumeration namingEnum = gwDirCtx.listOwnedResources("");
            while(namingEnum.hasMore()) {
               NameClassPair ncp = (NameClassPair)namingEnum.next();
               listModel.addElement(ncp.getName());
            }
         }
      } catch(NamingException ne) {
         // If enumeration fails partway, the names already added stay in the list and the
         // exception is only traced.
         Debug.traceException(ne);
      }
   }
   
}
