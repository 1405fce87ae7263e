/*
 * Shows a scrollable list of recipients as a popup menu, with a secondary popup of actions for one
 * recipient. Hovering over a row selects it and hides the secondary popup, and each selection
 * change binds the four actions to the selected recipient, creating them on first use. A popup
 * trigger on the list opens the secondary popup, which is built once from those actions; each
 * action hides this menu before it runs.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ExtraPopup;
import com.novell.gw.jclient.application.controls.ExtraPopupImpl;
import com.novell.gw.jclient.application.controls.addressbook.DistributionListRenderer;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.actions.AbstractRecipientAction;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionAddToFrequentContacts;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionCopyRecipient;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionEmailToUser;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionViewRecipientInfo;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

class RecipientsMenu extends GWPopupMenu
{
	private static Logger logger = Logger.getLogger(RecipientsMenu.class);

	private JList listRecipients = new JList();
	private ExtraPopup	extendedPopup;

	private AbstractRecipientAction	actionAddToFrequentContacts; 
	private AbstractRecipientAction	actionViewRecipientInfo;
	private AbstractRecipientAction	actionCopyRecipient;
	private AbstractRecipientAction	actionMailToUser;

	//common workspace component
	private JComponent parent;

	protected OrientableScrollPane	scroll;

	public RecipientsMenu(JComponent parent)
	{
		// The parent is used only to find the ApplicationFrame window that the recipient actions
		// are created with.
		this.parent = parent;
		setFocusable(false);
		listRecipients.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		listRecipients.setCellRenderer(new DistributionListRenderer(){

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
			{
				JComponent comp = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				comp.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
				
				return comp;
			}
			
		});

		// Hover works as selection, as in a menu: moving onto a different row selects it, which
		// runs the selection listener to rebind the actions, and then closes any open secondary
		// popup.
		listRecipients.addMouseMotionListener(new MouseMotionAdapter(){

			@Override
			public void mouseMoved(MouseEvent e)
			{
				JList list = (JList)e.getSource();
				int idx = list.locationToIndex(e.getPoint());
				if(idx != list.getSelectedIndex())
				{
					list.setSelectedIndex(idx);
					getExtendedPopup().hide();
				}
			}
			
		});
		
		scroll = new OrientableScrollPane(listRecipients);
		scroll.setBorder(null);
		add(scroll);
	
		// Both press and release are checked because Swing reports the popup trigger on press on
		// some platforms and on release on others.
		listRecipients.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent evt)
			{
				doPopup(evt);
			}
	
			public void mouseReleased(MouseEvent evt)
			{
				doPopup(evt);
			}
			
		});
		
		listRecipients.addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent arg0)
			{
				JList list = (JList)arg0.getSource();
				int idx = list.getSelectedIndex();
				// A cleared selection reports -1 and leaves the actions bound to the last
				// recipient.
				if(idx != -1)
				{
					IRecipient recipient = (IRecipient)listRecipients.getModel().getElementAt(idx);
					setData(recipient);
				}
			}
			
		});
	};

	private void setData(IRecipient recipient)
	{
		// Actions are created lazily here, so they exist only after the first selection.
		initActions();

		// initializes actions with the recipient
		actionAddToFrequentContacts.setRecipient(recipient);
		actionViewRecipientInfo.setRecipient(recipient);
		actionCopyRecipient.setRecipient(recipient);
		actionMailToUser.setRecipient(recipient);
	}

	private void initActions()
	{
		// The window is looked up on every call but only takes effect for actions not yet created,
		// so each action keeps the frame from its first creation.
		ApplicationFrame parent = (ApplicationFrame)ControlsUtils.getWindowForComponent(this.parent);
		if(actionMailToUser == null)
			actionMailToUser = new ActionEmailToUser(parent){

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					// Each wrapper hides this menu and then runs the base action.
					RecipientsMenu.this.setVisible(false);
					super.actionPerformed(arg0);
				}
				
			};
		if(actionAddToFrequentContacts == null)
			actionAddToFrequentContacts = new ActionAddToFrequentContacts(parent){

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					RecipientsMenu.this.setVisible(false);
					super.actionPerformed(arg0);
					
				}
				
			};
			
		if(actionViewRecipientInfo == null)
			actionViewRecipientInfo = new ActionViewRecipientInfo(parent){

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					RecipientsMenu.this.setVisible(false);
					super.actionPerformed(arg0);
					
				}
				
			};

		if(actionCopyRecipient == null)
			actionCopyRecipient = new ActionCopyRecipient(){

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					RecipientsMenu.this.setVisible(false);
					super.actionPerformed(arg0);
					
				}
				
			};
			
	}

	private void refresh()
	{
	}

	// methods
	private void doPopup(MouseEvent event)
	{
	    if(event.isPopupTrigger())
	    {
	    	// With nothing selected, the row under the pointer is selected first; through the
	    	// selection listener this creates and binds the actions before getExtendedPopup adds
	    	// them. An empty list gives -1, and the method returns early.
	    	if(listRecipients.getSelectedIndex() == -1)
	    	{
	    		int idx = listRecipients.locationToIndex(event.getPoint());
	    		if(idx == -1)
	    			return;
	    		listRecipients.setSelectedIndex(idx);
	    	}

	    	ExtraPopup pm = getExtendedPopup();
	    	
			int y = event.getY();
	    	if(listRecipients.getParent() instanceof JViewport)
	    	{
	    		// The event y is in list coordinates; subtracting the viewport offset converts it
	    		// to the visible area. With the list scrolled by 120, a click at y 300 shows the
	    		// popup at 180, and x is used as is.
	    		int shiftY = ((JViewport)listRecipients.getParent()).getViewPosition().y;
	    		y = y - shiftY;
	    	}
	    	pm.show(event.getX(), y);
	    }
	}


	private ExtraPopup getExtendedPopup()
	{
		// Built once and reused, so the popup holds the action instances present on the first
		// call; later selections change only the recipient inside those same actions.
		if(extendedPopup == null)
		{
			this.extendedPopup = new ExtraPopupImpl(this);
			
			// add Actions into the menu
			extendedPopup.add(actionAddToFrequentContacts);
			extendedPopup.add(actionViewRecipientInfo);
			extendedPopup.addSeparator();
			extendedPopup.add(actionCopyRecipient);
			extendedPopup.addSeparator();
			extendedPopup.add(actionMailToUser);
			
		}

		return extendedPopup;
	}

	public void clearRecipients()
	{
		listRecipients.setListData(new Object[0]);
	}

	public void setRecipients(List<IRecipient> recipients)
	{
		listRecipients.setListData(recipients.toArray());
		// The scroll pane takes the list's preferred size with the height capped at 400. A list
		// that needs 650 pixels therefore shows in a pane 400 high that scrolls, and pack then
		// resizes the popup to fit.
		Dimension d = listRecipients.getPreferredSize();
		if(d.height >= 400)
			d.height = 400;
			
		scroll.setPreferredSize(d);
		pack();
	}

}
