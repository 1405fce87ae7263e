/*
 * Base for the text edit actions: each one starts disabled, runs only when it is enabled and has a
 * model set, and accepts only a JTextComponent or null as that model.
 */
package com.novell.gw.jclient.application.actions.edit;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.actions.ActionKey;

import javax.swing.Icon;

import javax.swing.text.JTextComponent;

public abstract class EditAction extends AppAction {   
    public EditAction(ActionList actionList, ActionKey key, String name, Icon icon) {
        super(actionList, key, name, icon);
        init();   
        
    }
    
    private void init() {
        setEnabled(false);   	
    }
    
    protected boolean isValid() {
    	if(isEnabled()==false || mvcModel == null) {       
    		return false;
    	}
    	return true;
    }
    
    public void setMVCModel(Object mvcModel) {
    	// Any other type throws IllegalArgumentException, which lets subclasses cast the model to
    	// JTextComponent without checking it.
    	if(mvcModel!=null && !(mvcModel instanceof JTextComponent)) {
    		throw new IllegalArgumentException();
    	}
    	super.setMVCModel(mvcModel);
    }
}
