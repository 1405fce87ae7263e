/*
 * Shows the GroupWise identity page for a user or an external entity. It covers the post office,
 * mailbox ID, visibility, an LDAP authentication value and the restore area path, plus buttons to
 * change the password or delete the account. The constructor resolves the GroupWise context behind
 * an association, picks user or external-entity handling, and records whether the GroupWise record
 * is new. That newUserRec flag, together with the write rights, decides which controls
 * updatePanelEnabling turns on. GWSaveData commits the context, first writing the mailbox,
 * visibility and DN for a new record, and recovers from several commit exceptions. Deleting the
 * account puts the page back into the new-record state.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ChangePasswordDlg;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.EntityDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.PrefDirContext;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.ChangeINetAddressException;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.ContextNotEmptyException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class GWUserID extends JPanel implements ActionListener
{
   /**
    * Attribute names are the string forms of the FDocConst ids.
    */
   private static final String DOM_NAME  = String.valueOf(FDocConst.ATTR_DOM_NAME);
   private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
   private static final String OBJ_NAME  = String.valueOf(FDocConst.ATTR_OBJ_NAME);
   private static final String DN  = String.valueOf(FDocConst.ATTR_DN);
   
   /**
    * Values for type. External entities skip saving and never get the delete button placed on the
    * page.
    */
   private static final int USER_TYPE    = 0;
   private static final int EXT_ENT_TYPE = 1;

   private JButton changePWBtn;
   private JButton deleteAcctBtn;
   private GWPostOfficePicker poPicker;
   private Dsui mailboxUI;
   private Dsui visUI;
   private DsuiGroup mouiGroup;
   /**
    * True while the GroupWise record is uncommitted. It starts from the association's
    * temporary-context check, is cleared after a successful first save, and is set again after the
    * account is deleted.
    */
   private boolean newUserRec = false;
   /**
    * Assigned only in the constructor, so rights that change while the page is open are not picked
    * up.
    */
   private boolean objWriteRights;
   
   private int type;
   /**
    * Always the GroupWise context: obj itself, or the context behind an association. Restore-area
    * lookups and the password dialog use this one.
    */
   private GwDirContext    gwObj;
   /**
    * The proxy's context, which may be an association. Attribute writes, commits and account moves
    * go through this one.
    */
   private ExtendedDirContext obj;
   private NSObject           nsObject;
   private NDSNamespace ndsNs = NdsUtils.getNamespace();
   private GWPageProxy        pageProxy;

   /**
    * Constructs the GWUserID page.
    * @param pp the page proxy.
    */
   public GWUserID(GWPageProxy pp)
   {
      obj = pp.getDirCtx();
      nsObject = pp.getNSObject();
      pageProxy = pp;
      objWriteRights = obj.getObjectRights().hasWriteRights();
      ExtendedDirContext temp = obj;

      // For an association context, work with its GroupWise context.
      if (obj instanceof GwAssocContext) 
      {
         GwAssocContext tmpObj = (GwAssocContext)obj;
         temp = tmpObj.getGwDirContext();
         newUserRec = tmpObj.hasTmpGwDirContext();
      }
      // The cast throws ClassCastException if the resolved context is not a GwDirContext.
      gwObj = (GwDirContext)temp;

      // An EntityDirContext is treated as an external entity; any other context is treated as a
      // user.
      if (gwObj instanceof EntityDirContext)
      {
         type = EXT_ENT_TYPE;
      } else 
         type = USER_TYPE;

      Box box = Box.createVerticalBox();
      setLayout(new BorderLayout(0,0));

      box.add(Box.createVerticalStrut(10));

      poPicker = new GWPostOfficePicker(obj, newUserRec);
      poPicker.setPageProxy(pp);   // now the widget knows what its proxy is
      box.add(poPicker);
      box.add(Box.createVerticalStrut(1));
      
      DsuiAttrDescriptor descr1 = new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_NAME, Resource2.getString("MailBox_ID"));

      // The mailbox ID defaults to the NDS name.
      descr1.setDefaultValue(nsObject.getObjectEntry().getName());
      StringEditor sedit = new StringEditor();
      sedit.setInvalidChars(".,:{}()\"'@");
      // One model over obj is shared by mailboxUI, visUI and mouiGroup. This lets GWSaveData push
      // the first two into the context with updateModel right before commit.
      EdcModel model = new EdcModel(obj);
      mailboxUI = new Dsui(descr1, model, sedit);
      box.add(mailboxUI.getView());
      box.add(Box.createVerticalStrut(2));                               

      DsuiAttrDescriptor descr2 = new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_VISIBILITY);

      descr2.setDefaultValue(new Integer(2));
      visUI = new Dsui(descr2, model, new ChoiceEditor());
      box.add(visUI.getView());
      box.add(Box.createVerticalStrut(2));
      
      mouiGroup = new DsuiGroup(model, "GW_OTHER2");
      mouiGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_LDAP_AUTHEN_VALUE), new StringEditor());
      box.add(mouiGroup.getView());

      // A NamingException from any attribute read leaves the restore area label blank. The row is
      // already on the page by then.
      try
      {
         JPanel rstrPanel = new JPanel();
         rstrPanel.setLayout(new DsuiLayout());
         JLabel rstrLabel = new JLabel(Resource2.getString("RestoreArea"));
         rstrPanel.add(rstrLabel, DsuiLayout.LABEL);

         JLabel label = new JLabel();
         rstrPanel.add(label, DsuiLayout.FIELD);
         box.add(rstrPanel);

         // With a non-null domain name, host and object name are read from the GroupWise
         // context: the association's, or obj itself when it is a plain one.
         String domainName = (String)obj.getAttrValue(DOM_NAME);
         if (domainName!=null)
         {
            ExtendedDirContext tempObj = gwObj;
            String host = (String)tempObj.getAttrValue(HOST_NAME);
            String objName = (String)tempObj.getAttrValue(OBJ_NAME);
            String restoreAreaPath = ((GwDirContext)tempObj).getRestoreAreaName(domainName, host, objName);
            // A null or empty path is replaced with the NotSetInBraces text, so once a domain name
            // exists the field is never blank.
            if (restoreAreaPath == null || restoreAreaPath.length() == 0)
               restoreAreaPath = Resource2.getString("NotSetInBraces");
            label.setText(restoreAreaPath);
         }
      } catch (NamingException ne) { Debug.traceException(ne); }

      box.add(Box.createVerticalStrut(20));
      
      // add a separator line
      JComponent tagLine = new JPanel();
      tagLine.setBorder(new BevelBorder(BevelBorder.RAISED));
      box.add(tagLine);

      box.add(Box.createVerticalStrut(20));
      Box horizontalBox = Box.createHorizontalBox();
      horizontalBox.add(Box.createHorizontalStrut(5));

      //create the 2 buttons
      changePWBtn = Resource2.getButton("ChangePassKey");
      changePWBtn.addActionListener(this);
      deleteAcctBtn = Resource2.getButton("DeleteAccountKey");
      deleteAcctBtn.addActionListener(this);

      horizontalBox.add(changePWBtn);
      horizontalBox.add(Box.createHorizontalStrut(5));
      // For external entities the delete button is created and later enabled or disabled, but it
      // is never added to the layout.
      if (type== USER_TYPE) 
      {
         horizontalBox.add(deleteAcctBtn);
         horizontalBox.add(Box.createHorizontalStrut(5));
      }
      box.add(horizontalBox);
      box.add(Box.createVerticalStrut(20));

      // stick the box in before returning
      box.add(Box.createVerticalGlue());
      Box temp2 = Box.createHorizontalBox();
      temp2.add(Box.createHorizontalStrut(20));
      temp2.add(box);
      temp2.add(Box.createHorizontalStrut(20));
      add(temp2, BorderLayout.NORTH);
      
      // disable/enable the setting of uiFields
      updatePanelEnabling();
   }
  
   /**
    * Enables/disables options based on whether this is a new GroupWise
    * user and on the write rights to the object.
    */
   private void updatePanelEnabling()
   {
      // With write rights, a new record enables only the post office and mailbox ID. An existing
      // record enables visibility, the LDAP group and both buttons. Without write rights
      // everything is disabled.
      boolean poPickerEnabling = newUserRec && objWriteRights;
      boolean otherForcedEnabling = !newUserRec && objWriteRights;
      // The picker icon follows newUserRec alone, even when write rights are missing.
      poPicker.setIconVisible(newUserRec);
      poPicker.setEnabled(poPickerEnabling);
      mailboxUI.setEnabled(poPickerEnabling);
      visUI.setEnabled(otherForcedEnabling);
      mouiGroup.setEnabled(otherForcedEnabling);
      changePWBtn.setEnabled(otherForcedEnabling);
      deleteAcctBtn.setEnabled(otherForcedEnabling);
   }
   
   /**
    * Save the data for tabbed page
    * @return true if data save was successful
    */
   public boolean GWSaveData() 
   {
      // no data to save for ExtEntity objects
      if ( type == EXT_ENT_TYPE )
         return true;

      // If the post office text is empty, nothing is committed, yet status still becomes true and
      // newUserRec stays unchanged.
      boolean validName = false;
      if(poPicker.getText().length() > 0) validName = true;
      boolean status = false;
      // Created before the try so that every catch branch can use the same utility.
      UserMoveUtility umu = new UserMoveUtility(obj);
      try {
         if(validName) {
            // if this is the first time a GW user is created, then commit
            // any changes and set the DN field
            if(newUserRec) {
               // For a new record the editors' values are pushed into the model and the DN is set
               // to the unrooted NDS name. All of this goes out in the single commit below.
               mailboxUI.updateModel();
               visUI.updateModel();
               ObjectEntry oe = nsObject.getObjectEntry();
               String ndsName = ndsNs.getUnrootedName(oe);
               obj.setAttrValue(DN, ndsName);
            }

            obj.commit();
         }
         status = true;
      } catch(ContextNotEmptyException cne) {
         // Attempt to transfer the resources.
         if(umu.transferResources()) {
            try {
               // The retried commit may raise ChangeINetAddressException again. That case is
               // handled the same way as the outer catch below.
               obj.commit();
               status = true;
            } catch(ChangeINetAddressException e) {
               // Use the Internet address provided by GroupWise
               try {
                  umu.useGroupWiseINetAddress(e);
                  status = true;
               } catch(NamingException ne) {
                  ErrorUtils.showError(pageProxy.getMPEC(), ne);
               }               
            } catch(NamingException ne) {
               Debug.traceException(ne);
               ErrorUtils.showError(pageProxy.getMPEC(), ne);
            }
         } else {
            ErrorUtils.showError(pageProxy.getMPEC(), Resource2.getString("OwnerTransferError"));
         }
         
      } catch(ChangeINetAddressException e) {
         // Use the Internet address provided by GroupWise
         try {
            umu.useGroupWiseINetAddress(e);
            status = true;
         } catch (NamingException ne) {
            ErrorUtils.showError(pageProxy.getMPEC(), ne);
         }
      } catch(NameAlreadyBoundException e) {
         // Only a new record over an association is handed to ErrorUtils.tryGraft, which decides
         // status. In every other case the exception is rethrown into the inner NamingException
         // catch and shown as an error.
         Debug.trace(e.getMessage());
         try {
            if (newUserRec && obj instanceof GwAssocContext) {
                status = ErrorUtils.tryGraft(e, (GwAssocContext)obj, this);
            } else {
                throw e;
            }
         } catch(NamingException ne) {
             Debug.traceException(ne);
             ErrorUtils.showError(this, ne);
         }
      } catch(NamingException e) {
         Debug.traceException(e);
         ErrorUtils.showError(pageProxy.getMPEC(), e);
      }
      // Runs after every handled outcome, success or failure.
      this.pageProxy.fixFocus(); // restore focus

      // Only a save that succeeded and committed a new record leaves new-record mode.
      // updatePanelEnabling then switches the editable controls to the existing-account set.
      if(newUserRec && validName && status) {
         newUserRec = false;
         updatePanelEnabling();
      }
      return status;
   }
   
   /**
    * Handles events from the buttons
    * @param evt event being fired
    */
   public void actionPerformed(ActionEvent evt) 
   {
      // This local obj shadows the field, which is why the delete branch writes this.obj to reach
      // the directory context.
      Object obj = evt.getSource();
      Shell shell = MainShell.getInstance();
      JFrame frame = shell.getShellFrame();

      // The Change Password button
      if(obj == changePWBtn) 
      {

         try {
            // The password dialog works on a PrefDirContext built from gwObj, not from the
            // association. Its NamingException is shown against the proxy's MPEC.
            PrefDirContext ctx = new PrefDirContext(gwObj);
              
            ChangePasswordDlg dlg = new ChangePasswordDlg(frame, shell, ctx);
            dlg.setLocationRelativeTo(this.pageProxy.getMPEC());
            dlg.setBackground(uicommon.bgColor);
            dlg.show();
            this.pageProxy.fixFocus(); // restore focus
         } catch (NamingException e) {
            Debug.traceException(e);
            ErrorUtils.showError(pageProxy.getMPEC(), e);
         }
         
      // The Delete Account Button
      } else if ( obj == deleteAcctBtn ) {
         NMsgBox nmsg = new NMsgBox(this,
                                    Resource2.getString("GWAdmin"),
                                    Resource2.getString("DeleteAcct"), 
                                    0);
         // Any result other than the confirming value leaves the account untouched, but focus is
         // still restored.
         int confirm = nmsg.launch();
         if(confirm == 8) {      // Yes
            try {
               UserMoveUtility umu = new UserMoveUtility(this.obj);
               // On success the page returns to new-record mode. The post office text is cleared,
               // and given write rights, only the post office and mailbox ID become editable
               // again.
               if(umu.removeGwAccount()) {
                  newUserRec = true;
                  poPicker.emptyTextField();
                  updatePanelEnabling();
               }
            } catch(NamingException e) {
               ErrorUtils.showError(pageProxy.getMPEC(), e);
            }
         }
         this.pageProxy.fixFocus(); // restore focus
      }
   }

}
