/*
 * Shows a dialog that asks for a folder name and whether the new folder is personal or shared,
 * then creates it under the parent folder given to the constructor. The Ok action calls
 * createFolder, which goes through GWClient's command manager: createSharedFolder with the sharing
 * pane's access list, or a plain createFolder. The dialog closes only when folderCreated came back
 * true. Cancel closes it with the success flag false. init must create the controller and buttons
 * before the sharing pane and the layout, because both use them.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.ApplicationFrame;
import com.syreren.components.ActionEnablerTextField;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.dialogs.folderproperties.SharingPropertyPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * This class represents NewFolderDialog
 * 
 */
public class NewFolderDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(NewFolderDialog.class);

	private NewFolderDialogController 	controller;
	private NFSharingPane 				sharingPane;

	private JButton						btnOk, btnCancel;
	private JTextField					tfName;
	private JLabel						lbName, lbType;

	/**
	 * Parent under which the new folder is created; both command-manager calls receive it.
	 */
	private AbstractFolder				folder;
	/**
	 * Result of the last createFolder call. OkAction reads it to decide whether to close the
	 * dialog.
	 */
	private boolean						folderCreated;

	/**
	 * Constructor
	 * 
	 * @param owner	Parent frame
	 */
	public NewFolderDialog(ApplicationFrame owner, AbstractFolder parent)
	{
		super(owner);
		this.folder = parent;
		init();
	}

	/**
	 * Class initialization
	 */
	private void init()
	{
		// Created first because the sharing pane takes it as its MVC controller. The buttons must
		// also exist before buildUI, which hands btnOk's action to the name field.
		controller = new NewFolderDialogController(this);

		btnOk = new JButton(new OkAction(this));
		btnCancel = new JButton(new CancelAction(this));
		
		sharingPane = new NFSharingPane(this,this,controller);
		
		// Enter activates btnOk, and btnCancel is registered through setEscapeAction.
		getRootPane().setDefaultButton(btnOk);
		setEscapeAction(btnCancel);

		buildUI();
	}

	/**
	 * Build UI
	 */
	private void buildUI()
	{
		this.setTitle(StringResources.NEW_FOLDER);

		lbName = new JLabel(StringResources.ENTER_THE_NAME_FOR_NEW_FOLDER_C);
		lbType = new JLabel(StringResources.SELECT_THE_KIND_OF_FOLDER);
		tfName = new ActionEnablerTextField(btnOk.getAction());
		tfName.setColumns(25);

		JPanel center = new OrientablePanel(new GridBagLayout());
		GridBagConstraints constraint = new GridBagConstraints();
		constraint.anchor = GridBagConstraints.LINE_START;
		constraint.fill = GridBagConstraints.NONE;
		constraint.insets = new Insets(0, 0, 10, 0);
		// gridx stays 0 and gridy is left RELATIVE, so each add places its component below the
		// previous one in a single column. The one constraint object is edited between adds.
		constraint.gridx = 0;

		center.add(lbName, constraint);
		constraint.fill = GridBagConstraints.HORIZONTAL;
		center.add(tfName, constraint);

		constraint.anchor = GridBagConstraints.LINE_START;
		constraint.fill = GridBagConstraints.NONE;
		center.add(lbType, constraint);
		// Only the sharing pane gets weight and fills in both directions, so it takes all spare
		// space in the 500 by 450 center area. The rows above keep their preferred heights and a
		// 10 pixel bottom gap.
		constraint.fill = GridBagConstraints.BOTH;
		constraint.insets = new Insets(0, 0, 0, 0);
		constraint.weightx = 1.0D;
		constraint.weighty = 1.0D;
		center.add(sharingPane, constraint);
		
		this.panCenterPanel.setPreferredSize(new Dimension(500, 450));
		this.panCenterPanel.add(center);

		this.panBottomPanel.add(btnOk);
		this.panBottomPanel.add(btnCancel);
	}

	/**
	 * User entered name
	 */
	public String getNewFolderName()
	{
		return tfName.getText();
	}

	/**
	 * 
	 * Is this a shared folder?
	 */
	public boolean isFolderShared()
	{
		return sharingPane.isFolderShared();
	}

	private void createFolder()
	{
		// Cleared first so that the flag reflects only this attempt.
		folderCreated = false;
		try
		{
			// The shared branch also passes the access list collected by the sharing pane. The
			// personal branch sends only the name, the parent and the same 0 argument.
			if( isFolderShared() )
			{
				GWClient.getGwCommandManager().createSharedFolder( getNewFolderName(), folder, 0,sharingPane.getFolderSharedAccessList());
			}
			else
			{
				GWClient.getGwCommandManager().createFolder( getNewFolderName(), folder, 0);
			}
			// Reached only when the command call returned without a GWCommandException.
			folderCreated = true;
		}
		catch( GWCommandException e )
		{
			// Logs the message at error level and the stack trace at debug level, then hands the
			// exception to ErrorDialog. folderCreated stays false.
			logger.error( e );
			logger.debug( e, e );

			ErrorDialog.processGWException(e);
		}
	}
	
	//////////////////////////////////
	//
	//	Sharing Pane for newFolderDialog
	//
	//////////////////////////////////
	
	private static class NFSharingPane extends SharingPropertyPane
	{
		private final NewFolderDialog newFolderDialog;
        Container pnlButtonShare;  // Panel to display the button and an Icon
		
		// Constructor
		public NFSharingPane(NewFolderDialog nf,GWDialog controller, MVCController mvcController)
		{
			super(controller,mvcController);
			this.newFolderDialog = nf;
			// Selects the personal-folder button and fires its action as a click would, so the
			// dialog opens on the personal choice.
			rbNotShare.doClick();
			setBorder(null);
		}
	
		/**
	 	 * Builds the top pane with the personal and shared folder choices
	 	 */
		 protected JPanel buildTopPane()
		 {
		 	// Both radio buttons are created here as orientable buttons bound to the unshare and
		 	// share-with actions. The ButtonGroup below allows at most one of them to be selected.
		 	rbNotShare = new OrientableRadioButton(new UnShareAction());
		 	rbShare = new OrientableRadioButton(new ShareWithAction());
		     
		 	rbNotShare.setText(StringResources.PERSONAL_FOLDER);
		 	rbShare.setText(StringResources.SHARED_FOLDER);
		 	
		 	JPanel panSharing = new OrientablePanel();
		 	
		 	panSharing.setLayout(new GridBagLayout());
		 	GridBagAdapter gb = new GridBagAdapter(panSharing);
		 	
		 	// Three columns by two rows, with column 1 stretching. The empty label after
		 	// rbNotShare is the third component of the first row.
		 	gb.setColumnCount(3);
		 	gb.setRowCount(2);
		 	gb.setResizableColumn(1);

		 	// Group the radio buttons so that only one can be selected.
			ButtonGroup bGroup = new ButtonGroup();
			bGroup.add(rbNotShare);
			bGroup.add(rbShare);			

			
			gb.setInsets(new Insets(10, 0, 0, 0));
			gb.addComponent(new JLabel(ImageResources.FLD_FOLDER));
			gb.setInsets(new Insets(10, 0, 0, 0));
			gb.addComponent(rbNotShare);
			gb.addComponent(new JLabel());			

	        // Leading-aligned panel to show the Shared button and an icon.
			pnlButtonShare = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
			pnlButtonShare.add(new JLabel(ImageResources.FLD_SHAREDDIR));
			pnlButtonShare.add(rbShare);
			gb.setGridWidth(2);
			gb.setInsets(new Insets(0, 0, 0, 0));
			gb.addComponent(pnlButtonShare);
		 	
		 	return panSharing;
		 }
	}
	
	//////////////////////////////////
	//
	//	Actions for NewFolderDialog
	//
	//////////////////////////////////
	
	/**
	 * OkAction
	 */
	static class OkAction extends AbstractAction
	{
		private final NewFolderDialog newFolderDialog;

		public OkAction(NewFolderDialog nf)
		{
			super(StringResources.OK);
			newFolderDialog = nf;
		}

		public void actionPerformed(ActionEvent actionEvent)
		{
			// Create the folder and hide the dialog
			newFolderDialog.createFolder();
			// createFolder does not throw; when creation reported an error the dialog stays open.
			if( !newFolderDialog.folderCreated )
			{
				return;
			}
			// Set before hiding, so the success flag is already true once the dialog is no longer
			// visible.
			newFolderDialog.setActionCompleteSuccessfully(true);
			newFolderDialog.setVisible(false);
		}
	}

	/**
	 * CancelAction
	 */
	static class CancelAction extends AbstractAction
	{
		private final NewFolderDialog newFolderDialog;

		public CancelAction(NewFolderDialog nf)
		{
			super(StringResources.CANCEL);
			newFolderDialog = nf;
		}

		public void actionPerformed(ActionEvent e)
		{
			// No folder is created on this path; the dialog is only hidden with the success flag
			// false.
			newFolderDialog.setActionCompleteSuccessfully(false);
			newFolderDialog.setVisible(false);
		}
	}
}
