package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.printing.PrintManagerDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Opens the print manager dialog for the selected item. The toolbar button also offers calendar
 * printing.
 */
public class ActionPrint extends AbstractGWItemAction {

	private static Logger logger = Logger.getLogger(ActionPrint.class);

	/**
	 * Set by attachment-selected events and cleared when the item itself is chosen there. It holds
	 * the last attachment chosen and is passed to the dialog only while the item it was chosen in
	 * is still selected.
	 */
	private GWAttachment selectedAttachment;

	/** The item that was selected when selectedAttachment was recorded. */
	private AbstractItem attachmentItem;
	
    public ActionPrint(ActionList actionList) {
        super(actionList, ActionKey.PRINT, StringResources.ACTION_PRINT_D, ImageResources.ACT_PRINT);
        setToolTipText(StringResources.DESCRIPTION_PRINT);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, OS.getMetaKey()));
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        // The 1350 and 1360 events toggle propertiesSelected. This tells the dialog whether the
        // frame shows the item content or its properties.
        Level frameLevel = getController().getFrameLevel();

        // 1350: frame switched to the item content
        OPEN_FRAME_SHOW_ITEM_CONTENT_Listener open_frame_show_item_content_Listener = new OPEN_FRAME_SHOW_ITEM_CONTENT_Listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.OPEN_FRAME_SHOW_ITEM_CONTENT, open_frame_show_item_content_Listener));

        // 1360: frame switched to the properties
        OPEN_FRAME_SHOW_PROPERTIES_Listener open_frame_show_properties_Listener = new OPEN_FRAME_SHOW_PROPERTIES_Listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.OPEN_FRAME_SHOW_PROPERTIES, open_frame_show_properties_Listener));
    }

    @Override
    public boolean showWithText() {
        return false;
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The busy cursor is switched off only after setVisible returns.
        MessageUtils.showBusyCursor(true);
		// The dialog's owner is the action list's owner component, but it is centred on the MVC
		// view. Both must be ApplicationFrame instances, or the casts fail.
		PrintManagerDialog pmDialog = new PrintManagerDialog(
				(ApplicationFrame) getActionList().getOwnerComponent(),
				getItem(), getItem() == attachmentItem ? selectedAttachment : null, propertiesSelected);
		ApplicationFrame parent = (ApplicationFrame) getActionList().getMVCView();
		UIUtils.centerWindow(pmDialog, parent);
		pmDialog.setVisible(true);
        MessageUtils.showBusyCursor(false);
    }


    @Override
    protected boolean checkEnableOnSelect() {
        return hasItems() && getItem().canPrint();
    }


    @Override
    public JComponent getToolBarComponent() {
        // If the print button is clicked on, then it will automatically call this action
        AbstractPopupPane listPopupPane = new ListPopupPane(this);
        // Add the Print Calendar button to the pane
        listPopupPane.addAction(getActionList().getAction(ActionKey.PRINT_CALENDAR), StringResources.CALENDAR);
        listPopupPane.addSeparator();
        // Add the regular Print button to the pane
        listPopupPane.addAction(this);

        return listPopupPane;
    }

    private class OPEN_FRAME_SHOW_ITEM_CONTENT_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            propertiesSelected = false;
        }
    }

    private class OPEN_FRAME_SHOW_PROPERTIES_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            propertiesSelected = true;
        }
    }

    /**
     * Stays false until a 1360 event arrives, so printing defaults to the item content.
     */
    private boolean propertiesSelected = false;
    
	@Override
	protected void handle_ATTACHMENT_SELECTED(AppEvent e) {
		Object obj = e.getData();
		// If the event carries an item, the action's model is replaced with a single-item
		// selection of it. If it carries an attachment, it is recorded with the item it belongs
		// to. Any other data is ignored.
		if (obj instanceof AbstractItem) {
			 setMVCModel(new SelectedItemsInfoImpl(null, (AbstractItem) e.getData()));
			 selectedAttachment = null;
		} else if (obj instanceof GWAttachment) {
			 selectedAttachment = (GWAttachment) obj;
			 attachmentItem = getItem();
		}
	}
}
