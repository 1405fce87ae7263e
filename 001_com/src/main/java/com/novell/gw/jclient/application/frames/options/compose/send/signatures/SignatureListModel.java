package com.novell.gw.jclient.application.frames.options.compose.send.signatures;

import com.novell.gw.account.AccountSettings;
import com.novell.gw.account.AccountSettings.Signature;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

import org.apache.log4j.Logger;

/**
 * The model for signature list.
 */
public class SignatureListModel extends AbstractListModel {
    /**
     * List model of signature names. Creations, edits and deletions are held in memory until
     * saveValues writes them to the host.
     */
    private Logger logger = Logger.getLogger(SignatureListModel.class);

    /**
	 * Array of all signatures.
	 */
	private ArrayList<Signature> allSignatures = new ArrayList<Signature>();
	/**
	 * Array of modified signatures; must be updated on host.
	 */
	private ArrayList<Signature> modifiedSignatures;
	/**
	 * Array of created signatures; must be updated on host.
	 */
	private ArrayList<Signature> createdSignatures = new ArrayList<Signature>();
	/**
	 * Current default signature. 
	 */
	private String defaultSignature;
	/**
	 * Array of deleted signatures' IDs.
	 */
	private ArrayList<String> deletedSignatures;
	/**
	 * Account Settings engine.
	 */
	private AccountSettings accountSettings;
	
	/**
	 * Default constructor.
	 */
	public SignatureListModel() {
		super();
		modifiedSignatures = new ArrayList<Signature>();
		deletedSignatures = new ArrayList<String>();
		accountSettings = EngineCommandManager.getAccountSettings();		
	}
	
	/**
	 * Returns size of list.
	 * @see AbstractListModel#getSize()
	 */
	@Override
	public int getSize() {
		return allSignatures.size();
	}

	/**
	 * Returns element at certain index.
	 */
	@Override
	public Object getElementAt(int index) {
		// The list shows only signature names.
		return allSignatures.get(index).signatureName;
	}

	/**
	 * Loads all settings.
	 */
	public void loadValues() {
		loadSignatures();
		loadDefaultSignature();
		refreshValues();
	}

	/**
	 * Loads signatures from host.
	 */
	private void loadSignatures() {
		// The pending change lists are cleared too, so reloading drops any unsaved edits.
		allSignatures.clear();
		createdSignatures.clear();
		deletedSignatures.clear();
		modifiedSignatures.clear();
		Signature signature = accountSettings.getFirstSignature();
		// Loading stops at the end of the list, or at the first name already loaded, so nothing
		// after a repeated name is added.
		while (signature != null && !containsSignature(signature.signatureName)) {
		    logger.debug("Signature: " + signature);
		    logger.debug("Name: " + signature.signatureName);
            logger.debug("Flags: " + signature.signatureFlags);
            logger.debug("ID: " + signature.signatureID);
            allSignatures.add(signature);
			signature = accountSettings.getNextSignature();
		}
	}

	/**
	 * Loads default signature from host.
	 */
	private void loadDefaultSignature() {
		// defaultSign is always null here, so every load resets the default signature to null.
		AccountSettings.Signature defaultSign = null;
		if (defaultSign == null) {
			defaultSignature = null;
		} else {
			defaultSignature = defaultSign.signatureName;
		}
	}
	
	/**
	 * Saves modified settings.
	 */
	public void saveValues()  {
		// The default is written last because it reloads the signatures, which clears the created,
		// modified and deleted lists.
		saveCreatedSignatures();
		saveModifiedSignatures();
		saveDeletedSignatures();
		saveDefaultSignature();
	}

	/**
	 * Saves created signatures.
	 */
	private void saveCreatedSignatures() {
		for (Signature s : createdSignatures) {
			saveSignature(s);
		}
	}

	/**
	 * Writes a signature to the host.
	 */
	private void saveSignature(Signature s) {
		// Created and modified signatures are written with flag 1. The default is written with
		// flag 3.
		accountSettings.writeSignature(s.signatureName, s.signatureMIME, 
				s.signatureID, 1);
	}

	/**
	 * Saves default signature.
	 */
	private void saveDefaultSignature() {
		// After the reload the default is looked up by name among the stored signatures. That name
		// has to match one of them.
		loadSignatures();
		AccountSettings.Signature newDefSign = getSignature(defaultSignature);
		if (defaultSignature != null) {
			accountSettings.writeSignature(newDefSign.signatureName, newDefSign.signatureMIME, 
					newDefSign.signatureID, 3);
		}
	}

	/**
	 * Saves removed signatures.
	 */
	private void saveDeletedSignatures() {
		for (String signatureID : deletedSignatures) {
			accountSettings.deleteSignature(signatureID);
		}
	}
	
	/**
	 * Saves modified signatures.
	 */	
	private void saveModifiedSignatures() {
		for (Signature s : modifiedSignatures) {
			saveSignature(s);
		}
	}
	
	/**
	 * Updates all kinds of view and model, that listen this model.
	 */
	public void refreshValues() {
		// Reports the whole range, index 0 up to size, as changed.
		fireContentsChanged(this, 0, allSignatures.size());
	}

	/**
	 * Checks whether signature with name signatureName exists or not.
	 */
	public boolean containsSignature(String signatureName) {
		for (Signature s : allSignatures) {
			// Names are compared exactly, including case.
			if (s.signatureName.equals(signatureName))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns current default signature.
	 * Returns <code>null</code> if there is no default signature.
	 */
	public String getDefaultSignature() {
		return defaultSignature;
	}
	
	/**
	 * Creates new signature.
	 */
	public void addItem(String newItemName) {
	    // A new signature has empty text and no ID. It is tracked as created, so removing it
	    // before saving sends no delete.
	    Signature s = accountSettings.new Signature(newItemName, "", null, 1);
		allSignatures.add(s);
		createdSignatures.add(s);
		refreshValues();
	}

	/**
	 * Removes signature with name signatureName if it exists.
	 */
	public void removeSignature(String signatureName) {
		Signature s = getSignature(signatureName);
		// An unsaved signature is simply dropped. A stored one is queued for deletion by its ID.
		if (createdSignatures.contains(s)) {
			createdSignatures.remove(s);
		} else {
			deletedSignatures.add(s.signatureID);
		}
		// Removing the default signature leaves no default.
		if (defaultSignature != null && defaultSignature.equals(s.signatureName))
			defaultSignature = null;
		allSignatures.remove(s);
		// This keeps a removed signature from being rewritten on save.
		modifiedSignatures.remove(s);
		refreshValues();
	}
	
	/**
	 * Sets new name to signature.
	 */
	public void renameSignature(String oldName, String newName) {
		// oldName must exist, otherwise s is null.
		Signature s = getSignature(oldName);
		s.signatureName = newName;
		if (oldName.equals(defaultSignature))
			defaultSignature = newName;
		// Created signatures are already written by saveCreatedSignatures, so only stored ones are
		// marked as modified.
		if (!createdSignatures.contains(s))
			modifiedSignatures.add(s);
		refreshValues();
	}

	/**
	 * Sets new default signature.
	 */
	public void setDefaultSignature(String name) {
		this.defaultSignature = name;
		refreshValues();
	}

	/**
	 * Returns particular signature. Returns <code>null</code>
	 * if that signature doesn't exist in allSignatures.
	 */
	private Signature getSignature(String signatureName) {
		for (Signature s : allSignatures) {
			if (s.signatureName.equals(signatureName)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Returns the text of a particular signature.
	 */
	public String getText(String signatureName) {
		Signature s = getSignature(signatureName);
		return s.signatureMIME;
	}	

	/**
	 * Returns the text of a particular signature.
	 */
	public String getText(int selectedIndex) {
		// selectedIndex must lie within 0 and getSize() - 1.
		return allSignatures.get(selectedIndex).signatureMIME;
	}
	
	/**
	 * Sets signature MIME with name signatureName.
	 */
	public void setText(String signatureName, String signatureMIME) {
		// signatureName must exist, otherwise s is null.
		Signature s = getSignature(signatureName);
		s.signatureMIME = signatureMIME;
		if (!createdSignatures.contains(s)) {
			modifiedSignatures.add(s);
		}
		refreshValues();
	}
}
