package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.item.ActionSaveDraft;
import com.novell.gw.jclient.application.actions.send.SendCallbackImpl;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageBody;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: ActionCancelFrame
 * </p>
 * <p>
 * Description: Cancel action for closing a frame
 * </p>
 * 
 */
public class ActionCancelFrame extends AppAction {
	// for logging
    private static Logger logger = Logger.getLogger(ActionCancelFrame.class);

	// are we currently in the middle of performing the action?
    boolean performing = false;
    
	/**
	 * @param owner the owning action list
	 */
	public ActionCancelFrame(ApplicationFrameActionList owner) {
		super(owner, ActionKey.CANCEL_FRAME, StringResources.CANCEL, ImageResources.ICON_ACT_CANCEL);
		
		// On macOS the accelerator is Meta+W. Elsewhere Escape is bound only when the owner is not
		// the main frame's action list, so Escape never cancels the main window.
		if (OS.isMacOS()) {
            setAccelerator(KeyStroke.getKeyStroke('W', OS.getMetaKey()));
        } else if (!(owner instanceof GWMainAppFrameActionList)) {        
            setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        }
	}
	
	/**
	 * This is the implemenation of the ActionListener
	 */
	protected void performAction(ActionEvent e) {
        if(logger.isDebugEnabled() && e != null) {
            logger.debug("e.getSource(): " + e.getSource());
            logger.debug("getController().getMVCView(): " + getController().getMVCView());
        }

        doPerformAction();
	}
	
    /**
     * @return true if the frame should automatically be cancelled;
     *         false otherwise
     * @see com.syreren.AppAction#performAction(java.awt.event.ActionEvent)
     */
    public boolean doPerformAction() {
        // isPerforming() reports true only while doCancelFrame() is running; the flag is cleared
        // right after it returns or throws.
        performing = true;
        try {
            return doCancelFrame();
        } finally {
            performing = false;
        }
    }

	/**
     * return true if the frame should automatically be cancelled
	 */
	private boolean doCancelFrame() {
        // get the parent frame on which we are called.
		ApplicationFrame frame = (ApplicationFrame)getActionList().getMVCView();
        // Only compose frames get the save prompt and item clean-up. Any other frame is closed
        // directly, and true is returned.
        if (frame instanceof FrameCompose) {
            FrameCompose composeFrame = (FrameCompose)frame;
            
            AbstractItem item = composeFrame.getGwItem();
            // Setup a callback
            SendCallbackImpl callback = new SendCallbackImpl(composeFrame, item.getNativeItem());  

            // stop the auto timer
            composeFrame.stopTimer();
           
            // The auto timer stays stopped on every path shown here, except Cancel, which restarts
            // it.
            if (composeFrame.getItemEdit().isDirty()){ //the mail is changed, ask the user to save
                boolean isPersonal = item.isPersonal();
                String question=  !isPersonal ? StringResources.SAVE_CHANGES_TO_THIS_ITEM_Q : StringResources.YOU_MADE_CHANGES_ON_THIS_ITEM_WHAT_WOULD_YOU;
                // With DEFAULT_OPTION the result is the index of the chosen option: 0 is
                // YES_OPTION (Save and Close), 1 is NO_OPTION (Close) and 2 is CANCEL_OPTION. The
                // order of this array must match the case labels below.
                Object[] options = {StringResources.SAVE_AND_CLOSE,StringResources.CLOSE, StringResources.CANCEL};
                int result = JOptionPane.showOptionDialog(frame, question, StringResources.CANCEL, JOptionPane.DEFAULT_OPTION,
                       JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                switch (result) {
                    // -1 means the dialog was dismissed without a choice. It is handled like
                    // Cancel, and the frame stays open.
                    case -1:
                    case JOptionPane.CANCEL_OPTION:
                        // don't save, don't close, keep the frame open
                        composeFrame.startTimer();
                        return false; 
                    case JOptionPane.YES_OPTION: //we should save? (save the modified item)
                        // A posted item that is not a draft is not saved as a draft. Personal
                        // items go through modifyItem; other items are posted with the frame's
                        // from data store.
                        if (composeFrame instanceof FrameComposePostedItem && !item.isDraft()){                    
                            composeFrame.getNewItem();	
                            if (isPersonal){
                                try {
                                    GWCommandManager.getInstance(getUserGuid()).modifyItem(item, callback);
                                } catch (UnresolvedAddressException exc){ // some addresses are undeliverable
                                    // The frame is shown again before the warning, which is
                                    // parented to it.
                                    frame.setVisible(true);
                                    JOptionPane.showMessageDialog(frame, 
                                            StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE,
                                            StringResources.UNDELIVERABLE_MESSAGE,
                                            JOptionPane.WARNING_MESSAGE);                            
                                } catch (GWCommandException exc){
                                    frame.setVisible(true);
                                    ErrorDialog.processGWException(exc, getActionList().getOwnerComponent());                                    
                                }                                                        
                            } else {
                                //send
                                try {
                                    GWCommandManager.getInstance(getUserGuid()).postItem(item, callback, composeFrame.getFromDataStore());
                                } catch (GWCommandException exc){
                                    frame.setVisible(true);
                                    ErrorDialog.processGWException(exc, getActionList().getOwnerComponent());                                   
                                }
                            }
                            // we have done here, let the thread try to save or post the item
                            return false;
                        } else {
                            // All other items are saved through the frame's SAVE_DRAFT action,
                            // which must be an ActionSaveDraft. If the save fails, false keeps the
                            // frame open and the auto-save file is kept.
                            boolean saveDraftSuccess = ((ActionSaveDraft)frame.getAppActionList().getAction(ActionKey.SAVE_DRAFT)).doSaveDraft();
                            // Only clear the compose pane if its saved successfully.
                            if(!saveDraftSuccess) {
                                return false;
                            }
                            clearPosted(composeFrame); // then cleanup the temporary item.
                        }
                        // Leaves the switch to delete the auto-save file and close the frame.
                        break;
                    // Close without saving: the initial item is not cleared, but the auto-save
                    // file is still deleted.
                    case JOptionPane.NO_OPTION:
                        // don't save
                }
            } else { //just clean the temporary posted item
                // Nothing changed, so the initial item is cleared before closing.
                clearPosted(composeFrame);
            }            
            // Every path that keeps the frame open has already returned, so the auto-save file is
            // deleted only when the frame is about to close.
            composeFrame.getGwItem().getNativeItem().deleteAutoSaveFile();
        }
		// close the frame, after clean-up.
		frame.getController().closeFrame();
        // true tells callers the frame was closed.
        return true;
	}

	/**
	 * clear the posted item after a 'save' or  'don't save'
	 * @param composeFrame
	 */
	private static void clearPosted(FrameCompose composeFrame) {
		try {
			AbstractItem newItemSaved = composeFrame.getItemEdit().getInitialItem();
			newItemSaved.clear();		
			newItemSaved.setMessage(new MessageBody(newItemSaved));
		} catch(Exception exc){
			logger.error(exc, exc);							   
		}
	}
	
	/**
	 * Get the Component that appears in the ToolBar
	 * @return a model JButton for the action
	 */
	public JComponent getToolBarComponent() {
		AbstractButton ab = createActionButton();
		ab.setText(StringResources.CANCEL);
		return ab;
	}

    /** 
     * are we currently in the middle of performing this action?
     */
    public boolean isPerforming() {
        return performing;
    }
}
