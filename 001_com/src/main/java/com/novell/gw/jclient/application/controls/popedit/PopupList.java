package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.LocalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * List with recipients that can be removed. Lives inside of popup window.
 *
 */
class PopupList extends JList implements MVCView, ClipboardOwner
{
	/**
	 * Shared by all instances; logs when selection changes cannot reach a parent controller.
	 */
	private static Logger logger = Logger.getLogger(PopupList.class);
    private PLPopupMenu menu;
    private PLMultiplePopupMenu multipleMenu;
	private PopupListController controller;
	private PEListModel model;
	private JTextComponent tcNCC;
	
	/**
	 * Menus, renderer and transfer handler are built here; the parent controller must supply the
	 * action list that the menus use.
	 */
	public PopupList(MVCController theParentController, JTextComponent theComponent)
	{
		this.tcNCC = theComponent;
		this.controller = new PopupListController(this, theParentController);
		setCellRenderer(new PopupList.PLRenderer());
		this.menu = new PLPopupMenu(theParentController.getActionList());
		this.multipleMenu = new PLMultiplePopupMenu(theParentController.getActionList());
		
		setBorder(null);
		this.model = new PEListModel();
		
		setModel(this.model);
		addMouseListener(new PELMouseListener());
		addListSelectionListener(new PopupList.PLListSelectionListener());
		addKeyListener(new PLKeyListener());
		setDragEnabled(true);
		// Replaces the default handler so that drag and clipboard transfers carry the recipients'
		// names as text.
		setTransferHandler(new PLTransferHandler());
		// Tab is kept out of focus traversal so that PLKeyListener receives VK_TAB and moves focus
		// itself.
		setFocusTraversalKeysEnabled(false); 
	}

	/**
	 * Needed only to be passed as owner to setContents; losing ownership requires no action.
	 */
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents)
	{ }

	public void addRecipient(IRecipient theRecipient)
	{
		int nSelIndex = model.addRecipient(theRecipient);
		
		// A negative index from the model is ignored by selectAtIndex.
		selectAtIndex(nSelIndex);
	}

	public void selectAtIndex(int theIndex)
	{
		if (theIndex >= 0)
		{
			// Clearing first leaves only the new row selected.
			clearSelection();
			setSelectedIndex(theIndex);
			ensureIndexIsVisible(theIndex);
		}
	}

	public void addRecipients(List<IRecipient> theRecipients)
	{
		this.model.addRecipients(theRecipients);
	}

	public List<IRecipient> getRecipients()
	{
		return this.model.getRecipients();
	}

	/**
	 *  Decides which item of the list to select after item
	 *  removal. By default,selection jumps to the row with the 
	 *  same index as removed item. If list is smaller it selects 
	 *  the last row.
	 *  @param theIndex index of removed item
	 *  @return index of selected row
	 */
	private int selectNearestRow(int theIndex)
	{
		int nListSize = getModel().getSize();
		if (nListSize > 0)
		{
			// The pre-decrement turns the size into the last index. With 3 rows left, removed
			// index 1 selects row 1 and removed index 5 selects row 2. An empty list selects
			// nothing and returns the index unchanged.
			if (theIndex <= --nListSize)
			{
				setSelectedIndex(theIndex);
			}
			else
			{
				theIndex = nListSize;
				setSelectedIndex(theIndex);
			}
		}
		return theIndex;
	}
	
	/**
	 * Deletes a recipient from the list.
	 * @param theRecipients list of recipients to delete
	 */
	public void removeRecipient(Collection<IRecipient> theRecipients) {
		
		int index = model.removeRecipient(theRecipients);
		
		index = selectNearestRow(index);
		ensureIndexIsVisible(index);
			
		// The list is expected to sit inside a ComboEditImpl.CustomPopupMenu, which is closed once
		// the last recipient is gone.
		if (model.getSize() == 0) {
			ComboEditImpl.CustomPopupMenu parent = (ComboEditImpl.CustomPopupMenu) SwingUtilities
					.getAncestorOfClass(
							ComboEditImpl.CustomPopupMenu.class, PopupList.this);
			parent.dismiss();
		}
	}

	/** Removes all recipients. */
	public void removeAllRecipients()
	{
		model.removeAllRecipients();
	}

	/**
	 * Sets the controller for <code>MVCView</code>.
	 * @param theController controller for <code>MVCView</code>
	 */
	public void setController(MVCController theController)
	{
		// Only a PopupListController is accepted; any other controller throws
		// IllegalArgumentException.
		if (! (theController instanceof PopupListController))
		{
			throw new IllegalArgumentException();
		}
		this.controller = (PopupListController) theController;
	}

	/**
	 * Returns controller for this <code>MVCView</code>.Never null.
	 * @return controller
	 */
	public MVCController getController()
	{
		return this.controller;
	}

	/**
	 * Model for the view.
	 * @param theModel model for the view.
	 */
	public void setMVCModel(Object theModel)
	{
		// nothing to do
	}

	/**
	 * Returns model for the view.
	 * @return null
	 */
	public Object getMVCModel()
	{
		// no model
		return null;
	}

	private static String getDisplayName(IAddressable addressable)
	{
		String displayName = addressable.getExternalDisplayName();
		// Falls back to the email address when the external display name is empty.
		if (displayName.length() == 0 )
		{
			displayName = addressable.getEmailAddress();
		}
		
		return displayName;
	}

	/** Constructs formatted string in dialog field format. */
	public String getFormattedString()
	{
		String str = "";
		StringBuilder result = new StringBuilder();
		List<IRecipient> recipients = model.getRecipients();
		int nSize = recipients.size();
		for (int i = 0; i < nSize; i++)
		{
			IRecipient recipient = recipients.get(i);
			IAddressable addressable = recipient.getAddressable();
			result.append(getDisplayName(addressable)).append(';');
		}
		
		if (result.length() > 0)
		{
			// Drops the trailing separator, so names A and B give "A;B". An empty list gives "".
			str = result.substring(0, result.length() - 1);
		}
		return str;
	}

	/** Ups current row. */
	public void selectPrevRow()
	{
		int index = getSelectedIndex(); 
		// Wraps to the last row; with no selection, -1 becomes -2 and the last row is chosen. An
		// empty list leaves the index at -1, so nothing is selected.
		if (--index < 0)
		{
			index = getModel().getSize() - 1;
		}
		if (index >=0)
		{
			setSelectedIndex(index);
			ensureIndexIsVisible(index);
		}
	}
	
	/** Downs current row. */
	public void selectNextRow()
	{
		int index = getSelectedIndex(); 
		// With no selection, -1 becomes 0. Moving past the last row wraps to row 0.
		index++;
		if (index > getModel().getSize() - 1)
		{
			index = 0;
		}
		if (index >=0)
		{
			setSelectedIndex(index);
			ensureIndexIsVisible(index);
		}
	}

	/**
	 * Copies names of selected items to the component's system clipboard.
	 */
	private void copySelectedItemsToClipboard()
	{
		String text = getContentForClipboard();
		// Uses this component's toolkit, not the default toolkit as copyToClipboard does.
		getToolkit().getSystemClipboard().setContents(new StringSelection(text), this);
	}

	private class PELMouseListener extends MouseAdapter
	{
		/**
		 * Shows pop-up for Cut/Edit/Delete if popup trigger 
		 * is pressed over the row with selected addressee
		 */
		public void mousePressed(MouseEvent e)
		{
			doPopup(e);
		}
	
		/**
		 * Shows pop-up for Cut/Edit/Delete if popup trigger 
		 * is released over the row with selected addressee.
		 * Some OS uses <code>mouseReleased</code>, some - 
		 * <code>mousePressed</code>.
		 */
		public void mouseReleased(MouseEvent e)
		{
			doPopup(e);
		}
		
		public void mouseClicked(MouseEvent e)
		{
			// A left click takes focus on every platform except macOS.
			if (OS.isLeftMouseButton(e) && !OS.isMacOS())
			{
				grabFocus();
			}
			if (OS.isDoubleClick(e))
			{
				getController().getActionList().performAction("CE_Edit");
			}
		}
		
		private void doPopup(MouseEvent e)
		{
			// Called from both press and release because platforms differ on which event is the
			// popup trigger.
			if (e.isPopupTrigger())
			{
				PopupList editList = PopupList.this;
				int nSelectedIndex = editList.locationToIndex(e.getPoint());
				int[] selectedIndexes = editList.getSelectedIndices();
				boolean bClearSelection = true;
				int nCount = selectedIndexes.length;
				for (int i = 0; i < nCount; i++)
				{
					int idx = selectedIndexes[i];
					if (idx == nSelectedIndex)
					{
						bClearSelection = false;
					}	
				}
				// Right-clicking an unselected row replaces the selection with that row.
				// Right-clicking a row that is already selected keeps a multi-row selection.
				if (bClearSelection) 
				{
					// row not selected
					editList.clearSelection();
					editList.setSelectedIndex(nSelectedIndex);
				}
				int x = e.getX();
				int y = e.getY();
                // The menu depends on how many rows end up selected; pack follows show.
                if (getSelectedIndices().length > 1)
                {
                	editList.multipleMenu.show(PopupList.this, x, y);
                	editList.multipleMenu.pack();
                }
                else
                {	
                	editList.menu.show(PopupList.this, x, y);
                	editList.menu.pack();
                }
			}
		}
	
		
	}
		
	/**
	 * Notifies the parent controller about selection changes.
	 */
	private class PLListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			JList list = (JList) e.getSource();
            MVCController parentController  = getController().getParentController();
            // Without a parent controller no command is sent.
            if (parentController == null)
            {
            	logger.warn("parent controller is null");
                return;
            }
			Command command = new LocalCommand(Commands.CE_ITEM_SELECTED, getController().getParentController());
			// A single selection is sent as a one-element list. Several selected rows, or none,
			// are sent as their list (empty when none). An empty list sends no command object.
			if (list.getSelectedIndices().length == 1)
			{
				List rec = new ArrayList(1);
				rec.add(list.getSelectedValue());
				command.setCommandObject(rec);
			}
			else
				if (list.getModel().getSize() > 0)
				{
					command.setCommandObject(Arrays.asList(list.getSelectedValues()));
				}
			getController().processCommand(command);
		}
	}

	/**
	 * Handles the item delete key and Tab.
	 *
	 */
	private class PLKeyListener extends KeyAdapter
	{
		/**
		 * Deletes selected items on the item delete key,
		 * moves focus to the text component's window on Tab.
		 *
		 */
		public void keyPressed(KeyEvent e)
		{
			// Read on every key press, so a change to the option takes effect at once.
			int itemDeleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(); 
			if (e.getKeyCode() == itemDeleteKey)
			{
				ActionList actionList = getController().getActionList();
				actionList.performAction("CE_Delete");
			}
			else
				if (e.getKeyCode() == KeyEvent.VK_TAB)
				{
					// Tab hands focus back into the window that holds the text component.
					Window windowForComponent = ControlsUtils.getWindowForComponent(tcNCC);
					windowForComponent.toFront();
					windowForComponent.transferFocusDownCycle();
				}
		}
	}
	/**
	 * Renders recipients by display name; non-contacts are shown disabled.
	 */
	class PLRenderer extends OrientableLabel implements ListCellRenderer
	{
	    public PLRenderer()
	    {
	        // Opaque, so the selection and list backgrounds set below are painted.
	        setOpaque(true);
	    }
	
		public Component getListCellRendererComponent( 
	        						JList list, 
	        						Object value, 
	        						int index, 
	        						boolean isSelected, 
	        						boolean cellHasFocus )
		{
		    String str;
	        IAddressable addressable = ((IRecipient)value).getAddressable();
		    
	        str = getDisplayName(addressable);
	        setText(str);
	        
	        // Recipients that are not contacts are drawn disabled.
	        if(addressable instanceof IContact)
	            setEnabled(true);
	        else
	            setEnabled(false);
	
		    if(isSelected)
		    {
	            setBackground(list.getSelectionBackground());
	            setForeground(list.getSelectionForeground());
	        }
	        else
	        {
	            setBackground(list.getBackground());
	            setForeground(list.getForeground());
	        }
	        
	        
	        return this;
		}
	}
    
	  /**
   * Handles clipboard and drag & drop transfers of the list's names.
   */
  private class PLTransferHandler extends TransferHandler implements UIResource
  {
	      /**
	       * Pastes string data into the text component.
	       * @param comp - transfer destination
	       * @param t - transferred data
	       */
	      public boolean importData(JComponent comp, Transferable t)
	      {
	    	  // Pastes through the text component instead of reading t, and reports success in
	    	  // every case.
	    	  if (t.isDataFlavorSupported(DataFlavor.stringFlavor))
	    	  {
	    		  tcNCC.paste();
	    	  }
	    	  return true;
	      }

	      /**
	       * Copies(or cuts) current selection to system clipboard.
	       */
	      public void exportToClipboard(JComponent comp, Clipboard clip, int action)
	      {
	          // True when either the COPY bit or the MOVE bit is set in action.
	          if((action & (COPY|MOVE)) > 0)
			  {
				  StringSelection contents = new StringSelection(getContentForClipboard());
				  clip.setContents(contents, PopupList.this);
	          	super.exportToClipboard(comp, clip, COPY);
			  }

	          // For a cut, the selected recipients are removed after their names are copied.
	          if (action == MOVE)
					  if (getSelectedValues().length > 0)
					  	removeRecipient(Arrays.asList(Utils.castArray(getSelectedValues(), IRecipient[].class)));
	      }

	      protected Transferable createTransferable(JComponent c)
		  {
			  return new StringSelection(getContentForClipboard());

		  }
	
	      public int getSourceActions(JComponent c) 
		  {
	          return COPY_OR_MOVE;
	      }
		  
		  /**
		   * Removes the moved recipients from the list.
		   */
		  protected void exportDone(JComponent source, Transferable data, int action) {
			  // After a drag with MOVE, the selected recipients are removed from the list.
			  if (action==TransferHandler.MOVE)
				  removeRecipient(Arrays.asList(Utils.castArray(getSelectedValues(), IRecipient[].class)));
		  }
  }
  
	 
	private String getContentForClipboard()
	{
		StringBuilder text = new StringBuilder();
    	// Unlike getFormattedString, every name is followed by ';', including the last, e.g.
    	// "A;B;".
    	IRecipient[] values = Utils.castArray(getSelectedValues(), IRecipient[].class);
        int nLastRecipient = values.length - 1;
	    int n = nLastRecipient + 1;
        for (int i=0; i < n; i++) 
        {
            IRecipient recipient = values[i];
            // add selected labels
            String displayName  = getDisplayName(recipient.getAddressable());
            text.append(displayName);
            // ; separator
            text.append(";");
        }
        return text.toString();
	}
    
    /**
     * Copies names on selected items to OS clipboard and removes them from the list.
     */
    public void cut()
    {
    	// Copying must come first, because the removal changes the selection that the clipboard
    	// text is built from.
    	copyToClipboard();
        if(getSelectedValues().length > 0)
        {
            removeRecipient(Arrays.asList(Utils.castArray(getSelectedValues(), IRecipient[].class)));
        }
    }

    /**
     * Copies names on selected items to OS clipboard
     */
    public void copyToClipboard()
    {
        StringSelection ss = new StringSelection(getContentForClipboard());
        Toolkit.getDefaultToolkit().getSystemClipboard().
            setContents(ss, this);
    }
    
    /**
     * Selects all items in the list.
     */
    public void selectAll()
    {
        addSelectionInterval(0, model.getSize()-1);
    }

}
