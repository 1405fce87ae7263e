/*
 * Runs the azcheck spell-check dialog on the text component most recently reported by a
 * DIRTY_SPELL_CHECK_COMPOSITION frame event. The action starts disabled, and the listener stores
 * the component and enables the action. performAction checks first with the user's dictionary
 * language, then again with a null language if that attempt throws.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import azcheck.ui.JSpellDialog;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class ActionSpellCheck extends AppAction {

    /**
     * Null until the first event arrives; the action stays disabled until then.
     */
    private JTextComponent textComponent;

    public ActionSpellCheck(ActionList parentList) {
        super(parentList, ActionKey.SPELL_CHECKER, StringResources.ACTION_SPELL_CHECKER);
		// F7 without a modifier on Linux, and F1 with the meta modifier on other systems.
		if (OS.isLinuxOS()) {
			this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0));
		} else {
			this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, OS.getMetaKey()));
		}
        setEnabled(false);
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {

		// Any exception in the first check, for example no dictionary for the locale, triggers a
		// second attempt with a null language. If that also fails, the stack trace is printed and
		// the action returns normally.
		try {
		    // try to check using the dictionary specific to the user locale
			JSpellDialog.check(textComponent,OS.getDictLanguage(),false);
		} catch (Exception e1) {
			try {
			  // if a dictionary is not found given the user locale, then use the default dictionary
			  JSpellDialog.check(textComponent,null,false);
		    } catch (Exception e2) {
		        e2.printStackTrace();
        	}
  		}
    }

    @Override
    protected void registerListeners() {
        Level frameLevel = getController().getFrameLevel();

		AppEventListenerDescriptor dirtySpellCheckableListener = new AppEventListenerDescriptor(
	    	frameLevel, Commands.DIRTY_SPELL_CHECK_COMPOSITION,
		    new DirtySpellCheckListener());
		this.addListenerDescriptor(dirtySpellCheckableListener);
    }


    private class DirtySpellCheckListener extends AppEventListener {
		@Override
		public void handle(AppEvent event) {
			// The cast expects the event data to be a JTextComponent.
			ActionSpellCheck.this.textComponent = (JTextComponent)event.getData();
			ActionSpellCheck.this.setEnabled(true);
   		}
	}

}
