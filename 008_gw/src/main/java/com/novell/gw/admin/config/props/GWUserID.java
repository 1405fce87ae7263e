/*
 * A Swing property page for the GroupWise side of a directory object, holding a post office
 * picker, mailbox ID and visibility editors, an extra attribute group, a read-only restore area
 * label, and change-password and delete-account buttons. Which controls are enabled depends on two
 * things: whether the association holds a temporary, uncommitted GroupWise record (newUserRec) and
 * whether the object is writable. GWSaveData writes the editors into the shared model and commits
 * it. When the commit fails, it hands off to UserMoveUtility to transfer owned resources or settle
 * an internet address mismatch, then retries. After a successful save of a new record, or after an
 * account is deleted, newUserRec flips and updatePanelEnabling recomputes the enabled state.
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
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.PrefDirContext;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.ConfigurationException;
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

/**
 * Acts as its own listener for the change-password and delete-account buttons, which
 * actionPerformed tells apart by event source.
 */
public class GWUserID extends JPanel	implements ActionListener
{
	/**
	 * Attribute keys are numeric IDs in string form, passed to getAttrValue and setAttrValue on
	 * the directory contexts.
	 */
	private static final String DOM_NAME =     String.valueOf(50035);
	private static final String HOST_NAME =    String.valueOf(50062);
	private static final String OBJ_NAME =     String.valueOf(50073);
    private final static String DN =           String.valueOf(58004);

    /**
     * type only decides whether the delete-account button is placed in the layout; it is
     * EXT_ENT_TYPE when the GroupWise context is an EntityDirContext.
     */
    private static final int USER_TYPE = 0;
    private static final int EXT_ENT_TYPE = 1;
    private int type;
	/**
	 * obj is the page's context and may be an association wrapper; gwObj is the GroupWise context
	 * reached through it, or obj itself.
	 */
	private GwDirContext gwObj;
    private ExtendedDirContext obj;
	private NSObject nsObject;
	private NDSNamespace ndsNs = NdsUtils.getNamespace();

	/*
	* "User ID" properties panel
	*/

   private GWPageProxy pageProxy;
	private JButton changePWBtn;
	private JButton deleteAcctBtn;
	private GWPostOfficePicker poPicker;
	private Dsui mailboxUI;
	private Dsui visUI;
	private DsuiGroup mouiGroup;

	/**
	 * True while the association holds a temporary GroupWise context with no committed account;
	 * set false after a successful save and true again after deletion.
	 */
	private boolean newUserRec = false;
    private boolean objWriteRights;

    public GWUserID(GWPageProxy pageProxy)
	{
        Container panel, borderPanel;
      DsuiAttrDescriptor dsd;

		this.obj = pageProxy.getDirCtx();
      this.nsObject = pageProxy.getNSObject();
      this.pageProxy = pageProxy;

      // Rights are read once here and never refreshed, so every later enabling decision uses this
      // value.
      objWriteRights = obj.getObjectRights().hasWriteRights();

		// Can we get to the gwObj through an assoc?
		Object tmp = obj;
		// For an association, the GroupWise context and the new-record flag both come from it;
		// otherwise obj must itself be a GwDirContext or the cast below throws ClassCastException.
		if ( obj instanceof GwAssocContext) {
			tmp = ((GwAssocContext)obj).getGwDirContext();
			newUserRec = ((GwAssocContext)obj).hasTmpGwDirContext();
		}
		gwObj = (GwDirContext) tmp;

		if (gwObj instanceof EntityDirContext)
		{
			type = EXT_ENT_TYPE;
		}
		else
		{
			type = USER_TYPE;
		}

		panel = Box.createVerticalBox();

		setLayout(new BorderLayout());
		panel.add(Box.createVerticalStrut(10));
		// The picker is told whether the record is new so it can treat a post office choice as the
		// start of an account.
		poPicker = new GWPostOfficePicker(obj, newUserRec);
		poPicker.setPageProxy(pageProxy);
		panel.add(poPicker);
		panel.add(Box.createVerticalStrut(1));

		// Mailbox ID uses the same key as OBJ_NAME and falls back to the directory object's own
		// name.
		dsd = new DsuiAttrDescriptor(50073,
											  Resource2.getString("MailBox_ID"));
		dsd.setDefaultValue(nsObject.getObjectEntry().getName());
		StringEditor se = new StringEditor();

		/*
		* Mailbox name may not contain the following characters:
		.
		,
		:
		{
		}
		(
		)
		"
		'
		@
		*/
		se.setInvalidChars(".,:{}()\"\'@");
		// One EdcModel over obj backs every editor on the page, so updateModel calls and the group
		// all write into obj before commit.
		EdcModel emodel = new EdcModel(obj);
		mailboxUI = new Dsui(dsd, emodel, se);
		panel.add(mailboxUI.getView());
		panel.add(Box.createVerticalStrut(2));

		dsd = new DsuiAttrDescriptor(50076);
		dsd.setDefaultValue(new Integer(2));
		visUI = new Dsui(dsd, emodel, new ChoiceEditor());
		panel.add(visUI.getView());
		panel.add(Box.createVerticalStrut(2));

		mouiGroup = new DsuiGroup(emodel, "GW_OTHER2");
		mouiGroup.addDsui(new DsuiAttrDescriptor(59028),
						  new StringEditor());
		panel.add(mouiGroup.getView());

		/*
		* Restore Area Info
		*/
		try
		{
			JPanel tmpPanel = new JPanel();
			tmpPanel.setLayout( new com.novell.gw.admin.ui.DsuiLayout() );
			tmpPanel.add(new JLabel(Resource2.getString("RestoreArea")),
						 com.novell.gw.admin.ui.DsuiLayout.LABEL );

         JLabel ral = new JLabel();
			tmpPanel.add(ral, com.novell.gw.admin.ui.DsuiLayout.FIELD );
			panel.add(tmpPanel);
         // The domain is read from obj, but the host and object names come from the GroupWise
         // context: the association's, or obj itself when it is a plain one.
         String domval = (String)obj.getAttrValue(DOM_NAME);
         // With no domain value the restore area label stays blank; a NamingException from the
         // lookup is only traced.
         if (domval != null) {

            String lratext = gwObj.getRestoreAreaName(domval,
                                                      (String)gwObj.getAttrValue(HOST_NAME),
                                                      (String)gwObj.getAttrValue(OBJ_NAME));
            // A null or empty restore area name is shown as a placeholder string.
            if ( lratext == null || lratext.length() == 0 ) {
               lratext = Resource2.getString("NotSetInBraces");
            }

            ral.setText(lratext);
         }
		}
		catch ( NamingException ne ) { Debug.traceException(ne); }

		panel.add(Box.createVerticalStrut(20));

		JComponent bevelPanel = new JPanel();
		bevelPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
		panel.add(bevelPanel);

		panel.add(Box.createVerticalStrut(20));

         Container borderPane = Box.createHorizontalBox();

         borderPane.add(Box.createHorizontalStrut(5));

		changePWBtn = Resource2.getButton("ChangePassKey");
		changePWBtn.addActionListener(this);

		deleteAcctBtn = Resource2.getButton("DeleteAccountKey");
		deleteAcctBtn.addActionListener(this);
         borderPane.add(changePWBtn);
         borderPane.add(Box.createHorizontalStrut(5));

         // The delete button is created and wired for both types but only shown for users;
         // updatePanelEnabling still toggles it.
         if (type == USER_TYPE) {
            borderPane.add(deleteAcctBtn);
            borderPane.add(Box.createHorizontalStrut(5));
         }

         panel.add(borderPane);
		panel.add(Box.createVerticalStrut(20));

		panel.add(Box.createVerticalGlue());

         borderPanel = Box.createHorizontalBox();
         borderPanel.add(Box.createHorizontalStrut(20));
         borderPanel.add(panel);
         borderPanel.add(Box.createHorizontalStrut(20));

         add(borderPanel, BorderLayout.NORTH);

		// Must run after every control exists, because it touches them all.
		updatePanelEnabling();
	}

	/*
	* Update panel's components based on if NewUserAssoc is set
	*	  and if the object is writable
	*/
	private void updatePanelEnabling()
	{
   	// A new writable record enables the picker and mailbox ID only, and an existing writable
   	// record enables the rest only; without write rights everything is disabled. For example,
   	// newUserRec=false with rights gives picker off, visibility on, buttons on.
   	boolean newRecWritable = false;
   	boolean existingRecWritable = false;

      if ( newUserRec && objWriteRights ) {
         newRecWritable = true;
      }

      if ( !newUserRec && objWriteRights ) {
         existingRecWritable = true;
      }

		// The picker icon follows newUserRec alone, whatever the rights are.
		poPicker.setIconVisible(newUserRec);
		poPicker.setEnabled(newRecWritable);
		mailboxUI.setEnabled(newRecWritable);
		visUI.setEnabled(existingRecWritable);
		mouiGroup.setEnabled(existingRecWritable);

		changePWBtn.setEnabled(existingRecWritable);
		deleteAcctBtn.setEnabled(existingRecWritable);
	}

	/*
	*	Commit our Data -- return TRUE if successful
	*/
	public boolean GWSaveData()
	{
		boolean success = false;
      // With an empty post office nothing is committed, yet success is still true.
      boolean haspo = ( poPicker.getText().length() > 0 );
      UserMoveUtility umu = new UserMoveUtility(obj);

      try {

         if ( haspo ) {

            // Only a new record flushes the mailbox and visibility editors and stamps DN with the
            // directory object's unrooted name before commit.
            if ( newUserRec ) {

               mailboxUI.updateModel();
               visUI.updateModel();

               // build the DN from the context
               ObjectEntry oe = nsObject.getObjectEntry();
               String odn = ndsNs.getUnrootedName(oe);
               obj.setAttrValue(DN, odn);
            }

            // A ContextNotEmptyException, ConfigurationException or NameAlreadyBoundException from
            // commit is handled by the matching catch below; any other NamingException reaches the
            // last catch.
            obj.commit();
         }

         success = true;
      }
      catch ( ContextNotEmptyException cne ) {

         // move the user's resources, then try to commit again
         if (umu.transferResources()) {
            // The owner has resources: once the transfer dialog reports success, commit is
            // retried. A ConfigurationException on the retry goes to the internet address prompt,
            // and a cancelled transfer shows an error and leaves success false.
            try {
               obj.commit();
               success = true;
            }
            catch ( ConfigurationException ce ) {
               try {
                  umu.useGroupWiseINetAddress();
                  success = true;
               }
               catch ( NamingException ne ) {
                  ErrorUtils.showError(pageProxy.getMPEC(), ne);
               }
            }
            catch ( NamingException ne ) {
               Debug.traceException(ne);
               ErrorUtils.showError(pageProxy.getMPEC(), ne);
            }
         } else {
            ErrorUtils.showError(pageProxy.getMPEC(), Resource2.getString("OwnerTransferError"));
         }
      }
      catch ( ConfigurationException ce ) {
         // useGroupWiseINetAddress prompts, writes its flag and commits on its own, so success
         // follows if it does not throw.
         try {
            umu.useGroupWiseINetAddress();
            success = true;
         }
         catch ( NamingException ne ) {
            ErrorUtils.showError(pageProxy.getMPEC(), ne);
         }
      }
      catch ( NameAlreadyBoundException nabe ) {

         Debug.trace(nabe.getMessage());

         try {

            // A name clash is grafted only for a new record on an association; otherwise it is
            // rethrown into the catch below so the error is shown.
            if ( newUserRec && obj instanceof GwAssocContext) {
               success = ErrorUtils.tryGraft(nabe, (GwAssocContext)obj, this);
            } else {
               throw (nabe);
            }

         }
         catch ( NamingException ne ) {
            Debug.traceException(ne);
            success = false;
            ErrorUtils.showError(this, ne);
         }
      }
      catch ( NamingException e ) {
         Debug.traceException(e);
         success = false;
         ErrorUtils.showError(pageProxy.getMPEC(), e);
      }


      // Runs on every outcome, after any error dialogs.
      pageProxy.fixFocus();

      // set all of these down only if we were successful
      if ( newUserRec && haspo && success ) {
         newUserRec = false;
         updatePanelEnabling();
      }

      return success;
   }


  	public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		PrefDirContext pref;
		Shell shell = MainShell.getInstance();
      JFrame shellFrame = shell.getShellFrame();

		// The password dialog works on a PrefDirContext built over the GroupWise context, not over
		// obj.
		if (src == changePWBtn )
      {

			try
			{
				pref = new PrefDirContext(gwObj);
				ChangePasswordDlg dlg = new ChangePasswordDlg(shellFrame,
                                                              shell,
                                                              pref);

				dlg.setLocationRelativeTo(pageProxy.getMPEC());
				dlg.setBackground(uicommon.bgColor);
				dlg.show();
            pageProxy.fixFocus();
			}
			catch (NamingException ne)
			{
				Debug.traceException(ne);
				ErrorUtils.showError(pageProxy.getMPEC(), ne);
			}

		}
      else if (src == deleteAcctBtn)
      {
			NMsgBox msgBox = new NMsgBox(this,
					 Resource2.getString("GWAdmin"),
					 Resource2.getString("DeleteAcct"),
					 0);

			// Deletion goes ahead only when the message box returns 8.
			if ( msgBox.launch() == 8 )
			{
				try
				{
               UserMoveUtility umu = new UserMoveUtility(obj);
               // removeGwAccount returns false when the resource transfer is cancelled; on true
               // the page returns to the new-record state with the picker cleared.
               if (umu.removeGwAccount()) {
						newUserRec = true;
						poPicker.emptyTextField();
						updatePanelEnabling();
					}
				}
				catch (NamingException ne)
				{
					ErrorUtils.showError(pageProxy.getMPEC(), ne);
				}
			}

         pageProxy.fixFocus();
		}
	}

}
