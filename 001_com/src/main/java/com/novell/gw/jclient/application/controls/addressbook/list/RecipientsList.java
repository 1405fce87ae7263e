/*
 * Shows the recipients of an address selection in a Swing list, kept ordered by copy type, and
 * acts as the MVC view for RecipientsListController, whose listeners feed it through setMVCModel
 * and removeRecipients. Each entry that is added first replaces any entry with the same address,
 * and the controller is then sent the full list as a changed event. Double-click, the configured
 * delete key and the popup menu all run the remove action, whose enabled state and target
 * recipients updateActionsModel resets from the current selection. Drag and drop exports the
 * selected recipients and turns dropped contacts into an add command. Mouse events keep isDragging
 * up to date, so that selection changes are ignored while a drag runs.
 */
package com.novell.gw.jclient.application.controls.addressbook.list;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.impl.SelectedContactsInfoImpl;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * <p>
 * 
 * Recipient list with popup menu.
 * </p>
 * 
 */

public class RecipientsList extends OrientableList implements MVCView
{
	/**
	 * Set on MOUSE_DRAGGED and cleared on press and release by handleMouseEvent; getSelectionModel
	 * and the proxy read it to freeze the selection during a drag.
	 */
	private boolean isDragging = false;
	
	private static Logger logger = Logger.getLogger(RecipientsList.class);

		
	/**
	 * Created in the constructor before any listener that calls getController(); setController
	 * accepts only another RecipientsListController.
	 */
	private RecipientsListController controller;
	
	/**
	 * Holds IRecipient entries only, kept as To entries, then Cc entries, then the rest, by the
	 * insert position that addRecipient works out.
	 */
	protected DefaultListModel model;

	private class MouseListener extends MouseAdapter
	{
		/**
		 * Built once with the action list of the controller, which is why the constructor assigns
		 * the controller before it adds this listener.
		 */
		private RLPopupMenu popupMenu = new RLPopupMenu(getController().getActionList());

		public void mouseClicked(MouseEvent e)
		{
			if (OS.isDoubleClick(e))
			{
				// double click on an entry removes it from the list
				int index = locationToIndex(e.getPoint());
				// locationToIndex returns -1 only for an empty list; otherwise it returns the
				// closest row, even for a click below the last cell, hence the bounds check that
				// follows.
				if (index != -1)
				{
					Rectangle r = getCellBounds(index, index);
					if (r.contains(e.getPoint()))
					{
						// The first click of the double-click already selected the row, so the
						// selection listener has given the remove action this recipient as its
						// target.
						getController().getActionList().performAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST);						
					}		
				}
			}
		}

		/**
		 * Popup triggers fire on press on some platforms and on release on others, so both events
		 * are checked.
		 */
		public void mousePressed(MouseEvent e)
		{
			doPopup(e);
		}

		public void mouseReleased(MouseEvent e)
		{
			doPopup(e);
		}

		private void doPopup(MouseEvent e)
		{
			if (e.isPopupTrigger())
			{
				// Refreshes the remove action before the menu opens, so its enabled state matches
				// the selection.
				updateActionsModel();
				int index = locationToIndex(e.getPoint());
				if (index != -1)
				{
					// A multi-selection is kept so the menu acts on all of it; with zero or one
					// row selected, the clicked row becomes the selection.
					if (getSelectedIndices().length <= 1)
					{
						setSelectedIndex(index);
					}
					
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		}
	}
	
	/**
	 * Default constructor
	 * 
	 * @param container -
	 *            maintaining mvc container
	 */
	public RecipientsList(MVCController container)
	{ 
		// The controller must exist before the mouse listener is built, because the popup menu
		// reads its action list.
		this.controller = new RecipientsListController(this, container);
		model = new DefaultListModel();
		setModel(model);
		addMouseListener(new MouseListener());
		addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				updateActionsModel();			
			}
		});
		// The delete key code is read from the options on every key press, so a changed option
		// takes effect at once.
		addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				// check "Item Delete Key" option
				int itemDeleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(); 				
				if (e.getKeyCode() == itemDeleteKey)
					getController().getActionList().performAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST);												
				super.keyPressed(e);				
			}
		});		
		
		this.setTransferHandler(new RecipientsTransferHandler());
		this.setDragEnabled(true);
	}
	
	/**
	 * Runs before the superclass handling, so the drag flag is already correct when the drag
	 * gesture and selection handling query getSelectionModel.
	 */
	private void handleMouseEvent(MouseEvent e)
	{
		if(e.getID() == MouseEvent.MOUSE_PRESSED)
		{
			isDragging = false;	
		}
		else if(e.getID() == MouseEvent.MOUSE_DRAGGED)
		{
			isDragging = true;		
		}
		else if(e.getID() == MouseEvent.MOUSE_RELEASED)
		{
			isDragging = false;		
		}			
	}
	
	  @Override
	protected void processMouseEvent(MouseEvent e)
	{
		handleMouseEvent(e);
		super.processMouseEvent(e);
	}	

	@Override
	protected void processMouseMotionEvent(MouseEvent e)
	{
		handleMouseEvent(e);
		super.processMouseMotionEvent(e);
	}



	/**
	 * While dragging, each call wraps the real model in a new proxy that drops writes and passes
	 * reads through, so the multi-selection being dragged survives the mouse moves.
	 */
	public ListSelectionModel getSelectionModel()
	{
		if(isDragging)
		{
			return new DnDListSelectionModelProxy(super.getSelectionModel());
		}
		else
		{
			return super.getSelectionModel();
		}
	}

	/**
	 * Each contact recipient goes back through setMVCModel: the one whose id matches is rebuilt
	 * from the updated contact with the default copy type, and the others are removed and re-added
	 * as they are. A null contact does nothing.
	 */
	public void updateList(IContact contact)
	{
		if(contact == null)
			return;

		logger.debug("Updated Contact# id: " + contact.getId() + ", name: " + contact.getDisplayName());

		IRecipient[] recipients = Utils.castArray(getRecipientList().toArray(), IRecipient[].class);
		List model = new ArrayList();
		for(IRecipient recipient : recipients)		
		{
			if(recipient.getAddressable() instanceof IContact)
			{
				IContact c = (IContact)recipient.getAddressable();
				if(c.getId() == contact.getId())
					model.add(APIAbWrapperManager.createRecipient(contact, RecipientCopyType.getDefault()));
				else
					model.add(recipient);
			}
		}
		
		setMVCModel(model);
	}

	/**
	 * With a selection, the remove action is enabled, gets the selected recipients as its model,
	 * and the controller is sent their addressables as an items-selected command; with no
	 * selection, the action is only disabled.
	 */
	private void updateActionsModel()
	{
		IRecipient[] recipients = Utils.castArray(getSelectedValues(), IRecipient[].class);
		ActionList actionList = getController().getActionList();				
		if (recipients.length > 0)
		{
			actionList.getAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST).setEnabled(true);
			actionList.getAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST).setMVCModel(Arrays.asList(recipients));

			List contacts = new ArrayList(recipients.length);
			for (IRecipient recepient : recipients) contacts.add(recepient.getAddressable());
			Command command = new Command(Commands.ADDRESS_BOOK_ITEMS_SELECTED, new SelectedContactsInfoImpl(null, contacts));
			getController().processCommand(command);
		}				
		else
		{
			actionList.getAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST).setEnabled(false);			
		}
	}

	/**
	 * Returns a fixed-size snapshot of the model at call time; later changes to the list are not
	 * reflected in it.
	 */
	public List<IRecipient> getRecipientList()
	{
		return Arrays.asList(Utils.castArray(model.toArray(), IRecipient[].class));
	}

	/**
	 * The highest selected index is read before removal because removing elements shifts the
	 * selection. For example, with 5 entries, index 4 selected, and entries 3 and 4 removed, size
	 * is 3 and selectNearestIndex selects index 2.
	 */
	public void removeRecipients(List recipients)
	{
		int selectedIndex = getMaxSelectionIndex();
		for (int i = 0, size = recipients.size(); i < size; i++)
		{
			model.removeElement(recipients.get(i));
		}
		
		// An emptied list sends RECIPIENTS_LIST_EMPTY instead of selecting anything.
		if (getModel().getSize() == 0)
			getController().processCommand(new Command(Commands.RECIPIENTS_LIST_EMPTY, null));
		else
		{
			if (selectedIndex != -1)
			{
				selectNearestIndex(selectedIndex);
			}
		}
	}

	/**
	 * Any other controller type, including null, throws IllegalArgumentException.
	 */
	public void setController(MVCController controller)
	{
		if (controller instanceof RecipientsListController)
			this.controller = (RecipientsListController) controller;
		else
			throw new IllegalArgumentException();
	}

	public MVCController getController()
	{
		return controller;
	}
	
	/**
	 * Counts entries whose copy type includes copyType, by hasRecipientCopyType.
	 */
	private int getRecipientsCountByCopyType(RecipientCopyType copyType)
	{
		int count = 0;

		for (int i = 0; i < model.size(); i++) 
		{
			if (((IRecipient) model.get(i)).getCopyType().hasRecipientCopyType(copyType)) count++;
		}		

		return count;
	}

	/**
	 * The insert position follows the existing groups. For example, with [To A, To B, Cc C, Bc D],
	 * a Cc entry goes to 2+1=3, after C; a To entry goes to 2, after B; a Bc entry goes to 4, the
	 * end.
	 */
	private void addRecipient(IRecipient recipient)
	{
		int add_pos = getRecipientsCountByCopyType(RecipientCopyType.getTo());
		
		RecipientCopyType copyType = recipient.getCopyType();
		if (copyType.hasCc())
			add_pos += getRecipientsCountByCopyType(RecipientCopyType.getCc());		
		else if (copyType.hasBc())
			add_pos = model.getSize();
		
		model.add(add_pos, recipient);

		// deselect all on add new recipient
		clearSelection();
	}

	/**
	 * Removes at most the first matching entry and reports whether one was removed. Two contacts
	 * match only by equals and never fall through to isSameAddress; any other pair is matched by
	 * isSameAddress.
	 */
	private boolean removeRecipient(IRecipient recipient)
	{
		for (int i = 0; i < model.getSize(); i++)		
		{
			IRecipient rec = (IRecipient)model.getElementAt(i);
			
			IAddressable thisAddr = recipient.getAddressable(); 
			IAddressable listAddr = rec.getAddressable();
			if (thisAddr instanceof IContact && listAddr instanceof IContact)
			{ // contacts are compared with equals
				if (listAddr.equals(thisAddr))
				{
					if (model.removeElement(rec))
						return true;	
				} 
				continue;			
			}
				
			if (recipient.isSameAddress(rec.getAddressable()))
			{
				if (model.removeElement(rec))
					return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Clamps an index past the end to the last row, so a selection at the end moves up after
	 * removal.
	 */
	private void selectNearestIndex(int selectedIndex)
	{		
		int size = getModel().getSize(); 
		
		if (size == 0)
			return;

		int index = (selectedIndex >= size) ? (size - 1) : selectedIndex;
		setSelectedIndex(index);
	}
	// -------------------------------------------------------------------------
	public void setMVCModel(Object obj)
	{
		// Anything other than a List is ignored; a list element that is not an IRecipient throws
		// ClassCastException.
		if(obj instanceof List)
		{
			List list = (List)obj;
				
			int cnt = list.size();
			for(int i=0; i<cnt; i++)
			{
				final IRecipient recipient = (IRecipient)list.get(i);					
				// remove if already exists
				removeRecipient(recipient);
				// Re-adding after removal means a repeated address keeps a single entry, with the
				// new copy type and the position for that type.
				addRecipient(recipient);
			}

			// The event carries a fresh copy of all entries, not only the ones just added; nothing
			// is sent if the list stays empty.
			if (model.getSize() > 0)
				getController().processCommand(new Command(Commands.RECIPIENTS_LIST_ENTRY_CHANGED,
						new ArrayList(Arrays.asList(Utils.castArray(model.toArray(), IRecipient[].class)))));
		}
	}

	public Object getMVCModel()
	{
		// Always returns null; the entries are read through getRecipientList.
		return null;
	}
	
    /**
     * This class creates the Transferable object with the list data 
     */
    private class TransferableData implements Transferable
    {
        /**
         * Offers only the recipients flavor, so drop targets see the dragged entries as
         * recipients.
         */
        private DataFlavor[] dataFlavors = { GWFlavors.recipientsFlavor };
        
		public DataFlavor[] getTransferDataFlavors()
		{			
			return dataFlavors;
		}

		public boolean isDataFlavorSupported(DataFlavor flavor)
		{			
			return Arrays.asList(dataFlavors).contains(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
		{
			Object ret = null;
			if(flavor.equals(GWFlavors.recipientsFlavor))
			{
				// Reads the selection when the data is requested, not when the drag began; this
				// works because the proxy keeps the selection unchanged during the drag.
				Object selectedObjects[] = getSelectedValues();
				IRecipient recipients[] = new IRecipient[selectedObjects.length];
				for (int i = 0; i < selectedObjects.length; i++)
					recipients[i] = (IRecipient)selectedObjects[i];
				
				ret = recipients;
			}
			else
			{
				throw new UnsupportedFlavorException(flavor);
			}
			return ret;
		}
    
    }
    
    /**
     * This class handles the transfer operations for the recipients list 
     * This is just a wrapper for the simple internal Transferable implementation
     */
    private class RecipientsTransferHandler extends TransferHandler
    {
		/**
		 * One instance is reused for every drag, which is sound only because getTransferData reads
		 * the live selection.
		 */
		private final Transferable transferableData  = (Transferable) new TransferableData();

		public int getSourceActions(JComponent c) 
		{
			return COPY_OR_MOVE;
		}

		protected Transferable createTransferable(JComponent c) 
		{		
			return transferableData;
		}
		
        public boolean canImport(JComponent c, DataFlavor[] flavors)
        {
        	// Only drops that offer the contacts flavor are accepted.
        	return Arrays.asList(flavors).contains(GWFlavors.contactsFlavor);        	
        }
        
        /**
         * Each dropped contact becomes a recipient with the default copy type and is sent as
         * command 380, the event the controller handles by adding entries. A null or empty array
         * adds nothing; flavor and IO exceptions are logged and the drop is reported as failed.
         */
        public boolean importData(JComponent c, Transferable t)
        {
            boolean errorOccured = false;
            
            try
            {
                // Data that is not an IContact[] makes the drop fail without changing the list.
                if(t.getTransferData(GWFlavors.contactsFlavor) instanceof IContact[])
                {
                	IContact droppedContacts[] = (IContact[])t.getTransferData(GWFlavors.contactsFlavor);
                	if( droppedContacts!= null && droppedContacts.length > 0 )
	            	{             		
                		List list = new ArrayList();
                		for(IContact contact : droppedContacts)
                		{
                			list.add(APIAbWrapperManager.createRecipient(contact, RecipientCopyType.getDefault()));
                		}
                		
	            		// The controller's listener for this command passes the list to
	            		// setMVCModel, which merges it by address.
	            		Command command = new Command(Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, list);
	            		getController().processCommand(command);
	            	}            		               		
                }
                else
                    errorOccured = true;
            }
            catch (UnsupportedFlavorException e)
            {
                errorOccured = true;
                logger.error(e);
                logger.debug(e, e);
            }
            catch (IOException e)
            {
                errorOccured = true;
                logger.error(e);
                logger.debug(e, e);
            }
            
            return !errorOccured;
        }
        
        protected void exportDone(JComponent source, Transferable data, int action) 
        {
            super.exportDone(source, data, action);
            // The new model starts empty, so the list has no selection after each drag ends.
            setSelectionModel(new DefaultListSelectionModel());            
        }
    }
    /**
     * Wraps the real selection model during a drag: every mutator is dropped while isDragging is
     * set, while queries and listener registration always go to the wrapped model.
     */
    private class DnDListSelectionModelProxy implements ListSelectionModel
	{
		private ListSelectionModel model;
		
		public DnDListSelectionModelProxy(ListSelectionModel model)
		{
			this.model = model;
		}
		public void setSelectionInterval(int arg0, int arg1)
		{
			if(!isDragging)
				model.setSelectionInterval(arg0, arg1);
		}

		public void addSelectionInterval(int arg0, int arg1)
		{
			if(!isDragging)
				model.addSelectionInterval(arg0, arg1);			
		}

		public void removeSelectionInterval(int arg0, int arg1)
		{
			if(!isDragging)
				model.removeSelectionInterval(arg0, arg1);
		}

		public int getMinSelectionIndex()
		{
			return model.getMinSelectionIndex();
		}

		public int getMaxSelectionIndex()
		{
			return model.getMaxSelectionIndex();
		}

		public boolean isSelectedIndex(int arg0)
		{
			return model.isSelectedIndex(arg0);
		}

		public int getAnchorSelectionIndex()
		{
			return model.getAnchorSelectionIndex();
		}

		public void setAnchorSelectionIndex(int arg0)
		{
			if(!isDragging)
				model.setAnchorSelectionIndex(arg0);
		}

		public int getLeadSelectionIndex()
		{
			return model.getLeadSelectionIndex();
		}

		public void setLeadSelectionIndex(int arg0)
		{
			if(!isDragging)
				model.setLeadSelectionIndex(arg0);
		}

		public void clearSelection()
		{
			if(!isDragging)
				model.clearSelection();				
		}

		public boolean isSelectionEmpty()
		{
			return model.isSelectionEmpty();
		}

		public void insertIndexInterval(int arg0, int arg1, boolean arg2)
		{
			if(!isDragging)
				model.insertIndexInterval(arg0, arg1, arg2);
		}

		public void removeIndexInterval(int arg0, int arg1)
		{
			if(!isDragging)
				model.removeIndexInterval(arg0, arg1);
		}

		public void setValueIsAdjusting(boolean arg0)
		{
			if(!isDragging)
				model.setValueIsAdjusting(arg0);
		}

		public boolean getValueIsAdjusting()
		{
			return model.getValueIsAdjusting();
		}

		public void setSelectionMode(int arg0)
		{
			if(!isDragging)
				model.setSelectionMode(arg0);
		}

		public int getSelectionMode()
		{
			return model.getSelectionMode();
		}

		public void addListSelectionListener(ListSelectionListener arg0)
		{
			// Listener registration is forwarded even while dragging, so listeners are never lost.
			model.addListSelectionListener(arg0);
		}

		public void removeListSelectionListener(ListSelectionListener arg0)
		{
			model.removeListSelectionListener(arg0);
		}
	}
// -------------------------------------------------------------------------
}
