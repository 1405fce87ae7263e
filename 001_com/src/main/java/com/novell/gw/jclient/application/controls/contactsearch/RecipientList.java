/*
 * Shows the recipients picked through a contact search combo field as a list, and keeps the field,
 * the list's model and the selection in step. Each finished search in the combo field becomes a
 * recipient that the model adds in sorted order, and the list then selects its row. Editing moves
 * a recipient back into the field's text and removes its row. Delete keys, double-clicks, drag and
 * drop and a shared right-click menu all act on the selected rows. When focus leaves for a
 * component outside the field and the menu, any typed text becomes a recipient and the field shows
 * the whole list as text.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcomponent.GWMouseAdapter;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class RecipientList extends OrientableList implements MVCView {
	static private Logger							logger	= Logger.getLogger (RecipientList.class);
	
	/**
	 * Handed to the shared context menu each time it is shown; setController can replace it.
	 */
	private MVCController							controller;
	/**
	 * Feeds search results into this list, and gets text back when a recipient is edited or focus
	 * leaves.
	 */
	private ContactSearchComboField			comboField;
	
	/**
	 * The controller's view must be a Window, because the cast supplies the model with the owner
	 * window for its disambiguation dialog.
	 */
	public RecipientList (MVCController parentController, ContactSearchComboField comboField) {
		super (new RecipientListModel ((Window) parentController.getActionList ().getMVCView ()));
		this.controller = parentController;
		this.comboField = comboField;
		init ();
	}
	
	/**
	 * The search listener is registered on the combo field, so each finished search ends in
	 * addRecipient here.
	 */
	private void init () {
		comboField.addSearchListener (new RLSearchListener ());
		setCellRenderer (new RecipientListCellRenderer ());
		addMouseListener (new RLMouseListener ());
		addKeyListener (new RLKeyListener ());
		addFocusListener (new RLFocusListener ());
		setDragEnabled (true);
		setTransferHandler (new RecipientListTransferHandler (this, comboField));
		// On macOS every selection change also triggers a full repaint through MACRepainter.
		if (OS.isMacOS ()) {
			addListSelectionListener (new MACRepainter ());
		}
	}
	
	/**
	 * Any text already typed in the combo field is first committed through the field's own
	 * addRecipient. Only then does the field show the edited recipient's display name and its row
	 * go away.
	 */
	public void edit (IRecipient recipient) {
		if (!comboField.getText ().equals ("")) {
			comboField.addRecipient ();
		}
		comboField.setText (recipient.getAddressable ().getDisplayName ());
		// On macOS the row is removed straight from the model and the nearest row selected, which
		// skips refreshView, so the popup is not hidden even if the list becomes empty; other
		// platforms go through removeRecipient.
		if (OS.isMacOS ()) {
			int index = getModel ().removeRecipient (recipient);
			selectNearestRow (index);
		}
		else {
			removeRecipient (recipient);
		}
		comboField.requestFocus ();
	}
	
	public RecipientCopyType getCopyType () {
		return comboField.getCopyType ();
	}
	
	/**
	 * Negative indices, such as the -1 the model returns when the list is empty, are ignored and
	 * leave the selection as it was.
	 */
	public void selectAtIndex (int index) {
		if (index >= 0) {
			clearSelection ();
			setSelectedIndex (index);
			ensureIndexIsVisible (index);
		}
	}
	
	@Override
	public JToolTip createToolTip () {
		JToolTip toolTip = super.createToolTip ();
		toolTip.setBackground (ColorConstants.YELLOW);
		return toolTip;
	}
	
	public RecipientListModel getModel () {
		return (RecipientListModel) super.getModel ();
	}
	
	/**
	 * No MVC model is kept: this setter ignores its argument and getMVCModel returns null.
	 */
	public void setMVCModel (Object model) {
		
	}
	
	public void setController (MVCController controller) {
		this.controller = controller;
	}
	
	public MVCController getController () {
		return controller;
	}
	
	public Object getMVCModel () {
		return null;
	}
	
	private class RLSearchListener implements SearchResultListener {
		
		/**
		 * The recipient takes the field's current copy type, and the field is cleared after the
		 * add.
		 */
		public void searchFinished (SearchEvent event) {
			IRecipient recipient = APIAbWrapperManager.createRecipient (event.getFoundContact (), comboField.getCopyType ());
			addRecipient (recipient);
			comboField.setText ("");
		}
		
	}
	
	/**
	 * The model returns the new entry's sorted row. While a disambiguation dialog is visible it
	 * adds nothing and returns 0, so row 0 gets selected.
	 */
	public void addRecipient (IRecipient recipient) {
		selectAtIndex (getModel ().addRecipient (recipient));
	}
	
	/**
	 * Clamps the index to the last row. With 3 rows, index 5 selects row 2 and index 1 selects row
	 * 1. An empty list selects nothing.
	 */
	private int selectNearestRow (int index) {
		int target = index;
		int maxIndex = getModel ().getSize ();
		if (maxIndex > 0) {
			if (target <= (maxIndex - 1)) {
				setSelectedIndex (target);
			}
			else {
				target = maxIndex - 1;
				setSelectedIndex (target);
			}
		}
		return target;
	}
	
	/**
	 * Once the last recipient is gone, the popup is hidden and focus goes back to the combo field.
	 */
	private void refreshView () {
		if (getModel ().getSize () == 0) {
			comboField.hidePopup ();
			comboField.requestFocus ();
		}
	}
	
	/**
	 * The model returns the first given recipient's old position, or -1 if nothing was removed.
	 * That row, clamped to the shorter list, becomes the selection, and refreshView closes the
	 * popup if nothing is left.
	 */
	public void removeRecipients (List<IRecipient> recipients) {
		int index = getModel ().removeRecipients (recipients);
		selectNearestRow (index);
		refreshView ();
	}
	
	/**
	 * The index is the recipient's position before removal, or -1 if it was absent.
	 */
	public void removeRecipient (IRecipient recipient) {
		int index = getModel ().removeRecipient (recipient);
		selectNearestRow (index);
		refreshView ();
	}
	
	public IRecipient getSelectedValue () {
		return (IRecipient) super.getSelectedValue ();
	}
	
	/**
	 * Keeps list order and skips any selected value that is not an IRecipient.
	 */
	public List<IRecipient> getSelectedRecipients () {
		List<IRecipient> recipients = new ArrayList<IRecipient> ();
		Object[] objects = getSelectedValues ();
		for (Object object : objects) {
			if (object instanceof IRecipient) {
				recipients.add ((IRecipient) object);
			}
		}
		return recipients;
	}
	
	/**
	 * Returns true if the component or any of its ancestors is the shared recipient context menu,
	 * and false for null.
	 */
	public static boolean isParentInstanceOfPopup (Component component) {
		if (component == null) { return false; }
		if (component instanceof RecipientListPopup) { return true; }
		
		Container parent = component.getParent ();
		while (parent != null) {
			if (parent instanceof RecipientListPopup) { return true; }
			parent = parent.getParent ();
		}
		
		return false;
	}
	
	private class RLFocusListener extends FocusAdapter {
		
		public RLFocusListener () {
			super ();
		}
		
		/**
		 * Focus moving into the context menu leaves everything open. Otherwise the popup closes
		 * when focus goes nowhere, or when the list is visible and focus goes to something outside
		 * the combo field that is not the root pane.
		 */
		public void focusLost (FocusEvent e) {
			Component component = e.getOppositeComponent ();
			if (isParentInstanceOfPopup (component)) { return; }
			// if the opposite component is the root pane we don't want to close the popup
            if( component == null || (isVisible () && !SwingUtilities.isDescendingFrom (component, comboField) && getRootPane() != null && !getRootPane().equals( component ) ) ){
                logger.debug ("focusLost: " + component);
                comboField.hidePopup ();
                String text = comboField.getText ();
                RecipientListModel model = getModel ();
                // Typed text that differs from the text form of the current recipients is resolved
                // as a name to an address and added as one more recipient. The field then shows
                // every recipient as text.
                if (!text.equals ("")) {
                    if (!text.equals (ContactUtils.toString (model.getRecipients ()))) {
                        model.addRecipient (APIAbWrapperManager.createRecipient (ContactUtils.getAddressForName (text), comboField.getCopyType ()));
                    }
                }
                comboField.setText (ContactUtils.toString (model.getRecipients ()));
            }
		}
	}
	
	private class RLKeyListener extends KeyAdapter {
		
		public RLKeyListener () {
			super ();
		}
		
		/**
		 * Acts only on an unconsumed key while a row is selected. Enter edits the first selected
		 * recipient, the configured delete key removes all selected ones, and Up on row 0 moves
		 * focus back to the combo field.
		 */
		public void keyPressed (KeyEvent e) {
			if (e.isConsumed ()) return;
			int code = e.getKeyCode ();
			int index = getSelectedIndex ();
			if (index != -1) {
				if (code == KeyEvent.VK_ENTER) {
					edit (getSelectedValue ());
				}
				else if (code == OptionManager.getInstance ().getGeneralOptions ().getItemDeleteKey ()) {
					removeRecipients (getSelectedRecipients ());
					e.consume ();
				}
				else if (code == KeyEvent.VK_UP) {
					if (index == 0) {
						comboField.requestFocus ();
					}
				}
			}
		}
		
	}
	
	private class RLMouseListener extends GWMouseAdapter {
		
		public RLMouseListener () {
			super ();
		}
		
		public void mouseClicked (MouseEvent e) {
			super.mouseClicked (e);
			
			// A double-click with a selection edits the first selected recipient.
			if (e.getClickCount () == 2 && !getSelectedRecipients ().isEmpty ()) {
				IRecipient recipient = getSelectedRecipients ().get (0);
				edit (recipient);
			}
		}
		
		/**
		 * The list takes focus first. A click outside every row, or within the span of the current
		 * selection, keeps that selection; any other click selects just the clicked row. The
		 * shared menu then opens at the mouse point.
		 */
		public void showPopup (MouseEvent e) {
			Point mousePoint = e.getPoint ();
			int index = locationToIndex (mousePoint);
			requestFocus ();
			// Keep the current selection when the click falls within it
			if (index == -1 || (index >= getMinSelectionIndex () && index <= getMaxSelectionIndex ())) {
				setSelectedIndices (getSelectedIndices ());
			}
			else {
				setSelectedIndex (index);
			}
			
			RecipientListPopup aPopup = RecipientListPopup.getInstance ();
			aPopup.show (RecipientList.this, mousePoint.x, mousePoint.y, controller);
		}
		
		/**
		 * On macOS the window is made focusable and the list takes focus before the press is
		 * handled. A popup-trigger press goes to the base adapter; any other press hides the
		 * shared menu.
		 */
		public void mousePressed (MouseEvent event) {
			if (OS.isMacOS ()) {
				SwingUtilities.getWindowAncestor (RecipientList.this).setFocusableWindowState (true);
				requestFocus ();
			}
			if (event.isPopupTrigger ()) {
				super.mousePressed (event);
			}
			else {
				RecipientListPopup aPopup = RecipientListPopup.getInstance ();
				aPopup.setVisible (false);
			}
		}
		
	}
	
	/**
	 * Repaints the whole list after each selection change; it is installed only on macOS.
	 */
	private class MACRepainter implements ListSelectionListener {
		
		@Override
		public void valueChanged (ListSelectionEvent event) {
			repaint ();
		}
	}
}
