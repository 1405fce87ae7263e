/*
 * Posts the item built in the owning compose frame, or modifies it once setModify(true) has been
 * called, by handing it with a SendCallbackImpl to the current user's GWCommandManager. The frame
 * is hidden while the engine works. If the command throws, the frame is shown again with a warning
 * or error dialog.
 */
package com.novell.gw.jclient.application.actions.send;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class ActionPost extends AppAction {
	
	/**
	 * Selects modifyItem instead of postItem in performAction. It keeps its value for every later
	 * call on this instance until setModify changes it.
	 */
	private boolean modify = false;

	public ActionPost(ApplicationFrameActionList owner) {        
        super(owner, ActionKey.POST_ITEM,
                      StringResources.POST,
                      ImageResources.ACT_POST);

        // The Post accelerator is D with the platform meta key on macOS and D with Alt elsewhere.
        KeyStroke keyStroke;
        
        //Key stroke for "Post" button
        if (OS.isMacOS())
            keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey());
        else
            keyStroke = KeyStroke.getKeyStroke(
                    KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK);
        
        setAccelerator(keyStroke);
	}


	protected void performAction(ActionEvent e) {
		// The owner component must be a FrameCompose, or this cast throws ClassCastException.
		FrameCompose fCompose = (FrameCompose) getActionList().getOwnerComponent();
		AbstractItem onm = fCompose.getNewItem();
		try {
			SendCallbackImpl callback = new SendCallbackImpl(fCompose, onm.getNativeItem());
			if (modify) {
				GWCommandManager.getInstance(getUserGuid()).modifyItem(onm, callback);
			} else {
				GWCommandManager.getInstance(getUserGuid()).postItem(onm, callback, fCompose.getFromDataStore());
			}
			// If the callback already ran during the command, it has shown or disposed the frame
			// itself, so hiding is skipped. Otherwise the frame is hidden until the callback's
			// deferred work shows it again on failure or disposes it on success.
			if (!callback.isWasCalled()) {
				fCompose.setVisible(false);
			}
		} catch (UnresolvedAddressException ex) {
			// The frame is shown again so the user can correct the recipients after the post was
			// refused.
			fCompose.setVisible(true);
			JOptionPane.showMessageDialog(fCompose, StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE,
					StringResources.UNDELIVERABLE_MESSAGE,
					JOptionPane.WARNING_MESSAGE);
		} catch (GWCommandException ex) {
			fCompose.setVisible(true);
			ErrorDialog.processGWException(ex,
					getActionList().getOwnerComponent());
		}
	}
	
	public void setModify(boolean modify) {
		this.modify = modify;		
	}

}
