/*
 * Sends the message composed in the owning frame. It requires at least one recipient, runs an
 * optional spell check, fills an empty body, adds the sender's signature and vCard, and then hands
 * the item to GWCommandManager.sendItem with a SendCallbackImpl. The callback reports the engine's
 * result. If the send throws, the frame stays open, its timer restarts and a dialog is shown.
 * setDisableSignature turns off the signature step for this instance.
 */
package com.novell.gw.jclient.application.actions.send;

import azcheck.ui.JSpellDialog;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.OS;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.actions.AbstractAddressBookAction;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.options.compose.send.SignatureAddPromtDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.options.Signature;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionSend extends AbstractAddressBookAction {
	private static Logger logger = Logger.getLogger(ActionSend.class);
	/**
	 * When true, addSignature adds neither signature text nor vCard, even if the account's
	 * signature settings enable them.
	 */
	private boolean disableSignature;

	public ActionSend(ApplicationFrameActionList owner) {        
        super(owner, ActionKey.SEND_ITEM,
                      StringResources.ACTION_SEND,
                      ImageResources.ICON_ACT_SEND);

        KeyStroke keyStroke;
        
        //Key stroke for "Send" button
        if (OS.isMacOS())
            keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey());
        else
            keyStroke = KeyStroke.getKeyStroke(
                    KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK);
        
        setAccelerator(keyStroke);
	}


	protected void performAction(ActionEvent e) {               
		FrameCompose fCompose = (FrameCompose) getActionList().getOwnerComponent();
		
        //hide the popups of the text fields in the Compose frame
		fCompose.getItemEdit().hideTFPopups();
		
        // Prevent sending if there are no recipients
        if (fCompose.getRecipientList().isEmpty()) {
            // An empty recipient list stops the action before any spell check or send, showing
            // only this error dialog.
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
            		StringResources.YOU_MUST_FILL_IN_THE_TO_C,
            		StringResources.SEND,
            		JOptionPane.ERROR_MESSAGE);
            return;
        }
        
		// The sending data store supplies the spell-check setting here and is also passed on to
		// sendItem.
		IDataStore dataStore = fCompose.getFromDataStore();
        
        //spell checking
        Boolean checkSpellingBeforeSend  = (Boolean) dataStore.getSettings().getCheckSpellingBeforeSend().getValue();
        // The check runs only when the user setting asks for it and the frame has not suppressed
        // it.
        if(checkSpellingBeforeSend.booleanValue() && !fCompose.isSpellCheckSuppressed()) {
        	
           	HTMLTextPane messageEditor = fCompose.getItemEditHTMLTextPane();
        	JTextField subjectEditor = fCompose.getSubject();

			try{
			    String locale  = OS.getDictLanguage();
			    // The subject is checked first, and the body is checked only when that call
			    // returns false.
			    if(!JSpellDialog.check(subjectEditor, locale, true))
			    	JSpellDialog.check(messageEditor, locale, false);
			} catch(Exception ex) {
				// If the locale lookup or a check throws, both checks are retried with a null
				// locale. A second failure is only printed, and sending continues.
				try {
					if(!JSpellDialog.check(subjectEditor, null, true))
						JSpellDialog.check(messageEditor, null, false);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		}

		// The sending account may be null. It is logged only when present and is passed unchanged
		// to addSignature and sendItem.
		AbstractItem onm = fCompose.getNewItem();
		Account accountFrom = onm.getNativeItem().getSendingAccount();
		if (accountFrom != null) {
			logger.debug("account name: "+accountFrom.getName());
			logger.debug("account email address: "+accountFrom.getEmailAddress());
			logger.debug("account user id: "+accountFrom.getUserId());
		}
		logger.debug("datastore email address: "+dataStore.getUserFields().getEmailAddress());
		logger.debug("datastore user id: "+dataStore.getUserId()); 

		logger.debug("Conceal -  "+onm.getNativeItem().getSendOptionConcealSubject());
		
		//check if the message body is empty 
        if (fCompose.getItemEditHTMLTextPane().getDocument().getLength() == 0) {
            // An empty editor document would leave the item without a body. So an empty HTML page
            // is set when the editor is in HTML view, and a minimal RTF document otherwise.
            if (fCompose.getItemEdit().getMessageEditor().getMode() == HTMLConstants.MODE_HTML_VIEW)
                onm.getMessage().setHtmlText(HTMLUtils.getEmptyHTML());
            else
                onm.getMessage().setRtfText("{\\rtf1\\ansi}");                
        }
        
		try {
			// addSignature returns false only when the user cancels the signature prompt, which
			// ends the send with the frame left open.
			if(!addSignature(onm, accountFrom))
				return;
						
			SendCallbackImpl callback = new SendCallbackImpl(fCompose, onm.getNativeItem());
			// The frame's timer is stopped before sending, and the exception handlers below
			// restart it when the send throws.
			fCompose.stopTimer();
			GWCommandManager.getInstance(getUserGuid()).sendItem(onm, accountFrom, dataStore, callback);
			// As in posting, the frame is hidden only when the callback has not already shown or
			// disposed it.
			if (!callback.isWasCalled()) {
				fCompose.setVisible(false);
			}
		} catch (UnresolvedAddressException ex) {
			fCompose.getItemEdit().setGWItemComposition(fCompose.getItemEdit().getGWItemComposition()); //make editor to preparse all inputs
			// The frame is shown again and its timer restarted so the user can correct the
			// addresses and send again.
			fCompose.setVisible(true);
			fCompose.startTimer();
			int errcode = ex.getErrorCode();
			 
			//error code 53331 gets no error message of its own
			if( 53331 != errcode){
				// The title carries the error code in upper-case hex; for example, a code of 255
				// gives a title ending in [FF].
				String title = StringResources.GROUPWISE_ERROR + " [" + Integer.toHexString(errcode).toUpperCase() + ']';
				JOptionPane.showMessageDialog(fCompose, ex.getMessage(), title, JOptionPane.WARNING_MESSAGE);
			}
				
			// This general undeliverable-address warning is shown on every pass through this
			// handler, after the specific message when one was shown.
			JOptionPane.showMessageDialog(fCompose, StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE,
					StringResources.UNDELIVERABLE_MESSAGE,
					JOptionPane.WARNING_MESSAGE);
		} catch (GWCommandException ex) {
			fCompose.getItemEdit().setGWItemComposition(fCompose.getItemEdit().getGWItemComposition()); //make editor to preparse all inputs
			fCompose.setVisible(true);
			fCompose.startTimer();
			
			//a nested EngineException with error code 55063 is shown directly
			EngineException engineException = (ex.getCause() instanceof EngineException)  ? 
					(EngineException) ex.getCause() : null;
			
			// Only a direct EngineException cause with this code gets its own message. Every other
			// failure goes to ErrorDialog.
			if(engineException != null && engineException.getErrorCode() == 55063) {
				String title = StringResources.GROUPWISE_ERROR + " [" + Integer.toHexString(engineException.getErrorCode()).toUpperCase() + ']';
				JOptionPane.showMessageDialog(fCompose, engineException.getMessage(), title, JOptionPane.WARNING_MESSAGE);
			} else {
				ErrorDialog.processGWException(ex,
						fCompose);
			}
		}
	}
	
	/**
	 * Looks up the sending account's signature and applies it to the item. Returns false only when
	 * the user cancels the prompt, which abandons the send, and true otherwise. A failed lookup is
	 * printed and treated as no signature.
	 */
	private boolean addSignature(AbstractItem onm, Account accountFrom) {
		//append signature
		Signature signature = null;
		try {
			signature = GWCommandManager.getInstance(getUserGuid()).getSignature(accountFrom);
		} catch (GWCommandException e) {
			e.printStackTrace();
		}
		
		if (signature != null) {
			if ((signature.isUsedSignature() || signature.isUsedCard()) && !disableSignature) {
				String signatureAddstring = "";
				String vCardFile = "";
				boolean addSignature = false;
				boolean attachVcard = false;				
				// With prompting on, the dialog result decides. A null result or the don't-add
				// choice leaves both flags false, so nothing is added.
				if (signature.isPromptOnAdd()) {						
					SignatureAddPromtDialog.Result result = SignatureAddPromtDialog.showDialog(getActionList().getOwnerComponent(), accountFrom);
					if (result != null) {
						if (result.getResultID() == SignatureAddPromtDialog.DONT_ADD_SIGNATURE) {
							
						} else if (result.getResultID() == SignatureAddPromtDialog.ACTION_CANCELED) {
							return false;
						} else if (result.getResultID() == SignatureAddPromtDialog.ADD_SIGNATURE) {
							signatureAddstring = result.getSignature();
							vCardFile = result
									.getVCardPath();
							addSignature = result.isAddSignature();
							attachVcard = result.isAddVCard();
						}
					}
				}
				else {
					// Without a prompt the signature text and the vCard are added as the
					// signature settings enable them.
					signatureAddstring = signature.getSignatureText();
					vCardFile = signature.getCardFileName();
					addSignature = signature.isUsedSignature();
					attachVcard = signature.isUsedCard();
				}
				if (addSignature) {
					onm.appendSignature(signatureAddstring);
				}
				if (attachVcard) {
					// An empty vCard path makes addVCard receive null rather than the empty
					// string.
					if (vCardFile.length() > 0) {
						onm.getNativeItem().addVCard(vCardFile);
					}
					else {
						onm.getNativeItem().addVCard(null);
					}		
				}
			}
		}
		return true;
	}

	/**
	 * This method is used to disable the auto-signature.
	 * @param b true to disable the auto-signature
	 */
	public void setDisableSignature(boolean b) {
		disableSignature = b;		
	}

      /**
       * Access is always granted for this action.
        */
      protected boolean checkAccess() {
          return true;
      }

}
