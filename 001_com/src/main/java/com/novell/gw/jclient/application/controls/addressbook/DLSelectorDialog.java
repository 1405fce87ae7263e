/*
 * Dialog for picking distribution-list recipients: the address table, the recipients list drawn by
 * DistributionListRenderer, and a right pane whose To, CC and BC toggle buttons choose the copy
 * type for recipients moved into the list. Clicking a button sets the copy type and then performs
 * the matching MOVE_TO_RECIPIENTS_LIST action through the controller's action list. Dropping
 * contacts from this application onto a button performs the same action. Pressing OK sends the
 * final list as ADDRESS_SELECTOR_CLOSED and disposes the dialog.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressSelectorEntriesTable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.LayoutFocusTraversalPolicy;

import org.apache.log4j.Logger;

public class DLSelectorDialog extends AbstractAddressSelectorDialog
{

   private static Logger logger = Logger.getLogger(DLSelectorDialog.class);
   private static final String NAME = "DL Selector Dialog";

   private JToggleButton tbTo;
   private JToggleButton tbCC;
   private JToggleButton tbBC;
   
   /**
    * Starting copy type. Only the frame constructor sets it, and init replaces null with To.
    */
   private RecipientCopyType copyType = null;
      
   public DLSelectorDialog(JFrame frame, List initRecipients, RecipientCopyType initCopyType, MVCController parentController)
   {
      super(frame, parentController);
      copyType = initCopyType;
      init(initRecipients);
   }

   public DLSelectorDialog(JDialog owner, List initRecipients, MVCController parentController)
   {
      super(owner, parentController);
      init(initRecipients);
   }
   
   /**
    * Seeds the recipients list by sending the initial recipients as a
    * MOVE_ENTRY_TO_RECIPIENTS_LIST command, then selects the button for the starting copy type.
    * For example, the JDialog constructor leaves copyType null, so it becomes To and tbTo is
    * selected. The buttons are only assigned in buildToggleButtons, so that method must have run
    * before this one.
    */
   private void init(List initRecipients)
   {
      Command command = new Command(Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, initRecipients);
      getController().processCommand(command);

      toggleSizeSaving(DLSelectorDialog.NAME);
      setFocusTraversalPolicy( new ABFocusTraversalPolicy() );
      
      if(copyType == null)
         copyType= RecipientCopyType.getTo();
      setCopyType(copyType);
      
      // The ButtonGroup keeps the three buttons exclusive. A copy type matching none of the three
      // leaves no button selected.
      if(RecipientCopyType.getTo().equals(copyType))
         tbTo.setSelected(true);
      else if(RecipientCopyType.getCc().equals(copyType))
         tbCC.setSelected(true);
      else if(RecipientCopyType.getBc().equals(copyType))
         tbBC.setSelected(true);
   }

   protected void init()
   {
      // NOTE: listRecipients should be created before invoking init
      listRecipients= new RecipientsList(getController());
      listRecipients.setCellRenderer(new DistributionListRenderer());

      tableAddressList= new AddressSelectorEntriesTable(getController(), tfSearch);
      tableAddressList.setName("DLSelectorDialog_tableAddressList");

      // The superclass init runs only after both components exist. The right pane is built after
      // it and docked at the line end, and pack sizes the dialog to the finished layout.
      super.init();
      
      buildRightPane();
      
      getContentPane().add(pnlRight, BorderLayout.LINE_END);
      pack();
   }
   
   /**
    * The superclass handling runs first. The closed command then carries the recipient list while
    * the table and dialog still exist, and both are disposed last.
    */
   protected void processOkAction(ActionEvent e)
   {
      super.processOkAction(e);
      Command command= new Command(Commands.ADDRESS_SELECTOR_CLOSED, listRecipients.getRecipientList());
      getController().processCommand(command);
      
      tableAddressList.dispose();
      dispose();
   }
   
   public List<IRecipient> getSelectedRecipients()
   {
      return listRecipients.getRecipientList();
   }
   
   public List<IRecipient> getToRecipients()
   {
      return getRecipientsByCopyType(RecipientCopyType.getTo());
   }

   public List<IRecipient> getCCRecipients()
   {
      return getRecipientsByCopyType(RecipientCopyType.getCc());
   }

   public List<IRecipient> getBCRecipients()
   {
      return getRecipientsByCopyType(RecipientCopyType.getBc());
   }

   /**
    * Builds a new list on each call. It keeps, in list order, every recipient whose copy type
    * reports the given type through hasRecipientCopyType, and it is empty when none match.
    */
   private List<IRecipient> getRecipientsByCopyType(RecipientCopyType copyType)
   {
      List<IRecipient> recipients= listRecipients.getRecipientList();
      List<IRecipient> typeRecipients= new ArrayList<IRecipient>();

      for (int i= 0, count= recipients.size(); i < count; i++)
      {
         IRecipient recipient= recipients.get(i);
         if (recipient.getCopyType().hasRecipientCopyType(copyType))
            typeRecipients.add(recipient);
      }

      return typeRecipients;
   }

   /**
    * Lays the buttons in one row of three columns. To sits at the line start with no insets. CC is
    * centred with 20-pixel side insets and horizontal weight 1, so it takes the spare width. BC
    * sits at the east edge.
    */
   protected JPanel buildToggleButtons()
   {
      OrientablePanel pnl= new OrientablePanel(new GridBagLayout());
      GridBagAdapter adapter = new GridBagAdapter(pnl);
      adapter.setColumnCount(3);

      ButtonGroup bg = new ButtonGroup();
      
      tbTo = new DropToggleButton(new ButtonToAction());
      UIUtils.setText(tbTo, StringResources.TO);
      adapter.setInsets(new Insets(0,0,0,0));
      adapter.setAnchor(GridBagConstraints.LINE_START);
      adapter.setFill(GridBagConstraints.NONE);
      adapter.addComponent(tbTo);
      bg.add(tbTo);

      tbCC= new DropToggleButton(new ButtonCcAction());
      UIUtils.setText(tbCC, StringResources.CC);
      adapter.setInsets(new Insets(0,20,0,20));
      adapter.setFill(GridBagConstraints.NONE);
      adapter.setAnchor(GridBagConstraints.CENTER);
      adapter.setWidthX(1);
      adapter.addComponent(tbCC);
      bg.add(tbCC);

      tbBC = new DropToggleButton(new ButtonBcAction());
      UIUtils.setText(tbBC, StringResources.BC);
      adapter.setAnchor(GridBagConstraints.EAST);
      adapter.setFill(GridBagConstraints.NONE);
      adapter.setInsets(new Insets(0,0,0,0));
      adapter.addComponent(tbBC);
      bg.add(tbBC);
      
      tbTo.setName("DLSelectorDialog_tbTo");
      tbCC.setName("DLSelectorDialog_tbCC");
      tbBC.setName("DLSelectorDialog_tbBC");
      
      return pnl;
   }
   
	/**
	 * Toggle button that also accepts copy or move drops of contacts and answers them with the
	 * move action of its own button action.
	 */
	private class DropToggleButton extends JToggleButton
	{
		public DropToggleButton(Action action)
		{
			super(action);
			setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new DTDTListener()));

		}		
		private class DTDTListener extends DropTargetAdapter
		{
			public void dragOver(DropTargetDragEvent dtde)
			{
			}
			public void drop(DropTargetDropEvent dtde) {
				// Reject drops that didn't come from this app.
				if (!dtde.isLocalTransfer()) {
					dtde.rejectDrop();
					return;
				}
				try {
					// Only the contacts flavor is read. A transferable without it throws
					// UnsupportedFlavorException, which is logged and fails the drop.
					dtde.acceptDrop(dtde.getDropAction());
					Object dropData = dtde.getTransferable().getTransferData(GWFlavors.contactsFlavor);

					
					if (dropData instanceof IContact[])
					{
						// The dropped array is not passed on; it only has to be a contact array.
						// The branch picks the move action from the class of the button's action.
						// Unlike a click, a drop does not call setCopyType or change the
						// selection.
						if(getAction() instanceof ButtonToAction )
							getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_TO);
						else if (getAction() instanceof ButtonCcAction)
							getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_CC);
						else if (getAction() instanceof ButtonBcAction)
							getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_BC);
						dtde.dropComplete(true);
					}
					else
					{
						dtde.dropComplete(false);
					}

				} catch (UnsupportedFlavorException e) {
					logger.error(e);
					logger.debug(e, e);
					dtde.dropComplete(false);
				} catch (IOException e) {
					logger.error(e);
					logger.debug(e, e);
					dtde.dropComplete(false);
				}
			}
		}
	}

   /**
    * Each of the three button actions sets the copy type first and then performs its matching move
    * action.
    */
   private class ButtonToAction extends AbstractAction
   {
      public void actionPerformed(ActionEvent e)
      {
         setCopyType(RecipientCopyType.getTo());
         getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_TO);
      }
   } 
   
   private class ButtonCcAction extends AbstractAction
   {
      public void actionPerformed(ActionEvent e)
      {
         setCopyType(RecipientCopyType.getCc());
         getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_CC);
      }
   } 
   
   private class ButtonBcAction extends AbstractAction
   {
      public void actionPerformed(ActionEvent e)
      {
         setCopyType(RecipientCopyType.getBc());
         getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_BC);
      }
   } 
   
   /**
    * Links the address table and the To button both ways, so Tab from the table lands on To and
    * Shift+Tab from To returns to the table. Every other component keeps the layout order.
    */
   private class ABFocusTraversalPolicy extends LayoutFocusTraversalPolicy{
   public Component getComponentAfter(Container aContainer, Component aComp) {
			if(aComp.equals(tableAddressList))
				return tbTo;
			else
				return super.getComponentAfter(aContainer, aComp);
		}

		public Component getComponentBefore(Container aContainer, Component aComp) {
			if(aComp.equals(tbTo))
				return tableAddressList;
			else
				return super.getComponentBefore(aContainer, aComp);
		}
   };
}
