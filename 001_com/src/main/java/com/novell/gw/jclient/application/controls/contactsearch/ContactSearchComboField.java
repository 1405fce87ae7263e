/*
 * Text field for entering recipients that keeps its text in step with a RecipientList model shown
 * in a popup below it. Gaining focus opens the popup. Losing focus commits any typed text as a new
 * recipient and rewrites the text as the rendering of the model. The down arrow moves focus into
 * the list. Paste and drag go through ComboFieldTransferHandler, and getRecipients commits pending
 * text before it returns the model's list.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.syreren.listener.ListenerManager;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * A combo field that searches contacts and appends them to the field list.
 */
public class ContactSearchComboField extends ContactSearchTextField implements MVCView {
    private static Logger logger = Logger.getLogger(ContactSearchComboField.class);
    private ComboFieldPopup recipientPopup;
    private RecipientList recipientList;
    private MVCController controller;
    private RecipientCopyType copyType;
    /**
     * When false, gaining focus no longer opens the popup, but showPopup and paste still can.
     */
    private boolean showRecipientList = true;

    private class CSCFKeyListener extends KeyAdapter {

        public void keyPressed(KeyEvent e) {
            int keyCode = e.getKeyCode();
            // If the combo field has focus and the text is blank the user may be trying to give 
            //the focus to recipient list so that they can remove some recipient.
            if ((foundContacts.isEmpty() || getText().equals(""))
                    && keyCode == KeyEvent.VK_DOWN && recipientList.isVisible() 
                    && recipientList.getModel().getRecipients().size() > 0) {

                // On macOS the list's window is first made focusable so that it can accept the
                // focus request.
                if(OS.isMacOS()){
                	SwingUtilities.getWindowAncestor(recipientList).setFocusableWindowState(true);                	
                }
                
                recipientList.requestFocus();
                recipientList.selectAtIndex(0);
            }
        }
    }

    private class CSCFFocusListener implements FocusListener {

        public void focusGained(FocusEvent e) {
        	Component comp = e.getOppositeComponent();
        	
        	// Focus moves to or from a component in a popup, as decided by
        	// RecipientList.isParentInstanceOfPopup, are ignored.
        	if(RecipientList.isParentInstanceOfPopup(comp)) {
        		return;
        	}
        	
        	// The popup opens only when focus came from outside it, it is hidden, the model has
        	// recipients, the flag allows it and the field is on screen. Focus is then requested
        	// back, so typing stays in the field.
        	if ((comp == null || !SwingUtilities.isDescendingFrom(comp, recipientPopup))
        			&& !recipientPopup.isVisible()
                    && !recipientList.getModel().isEmpty() && isShowRecipientList() && isShowing()) {
                recipientPopup.showMe();
                requestFocus();
            }

        }

        public void focusLost(FocusEvent e) {
        	Component comp = e.getOppositeComponent();
        	
        	if(RecipientList.isParentInstanceOfPopup(comp)) {
        		return;
        	}
        	
        	// A null opposite means focus left to nothing in this application. The field's and the
        	// popup's root panes are excluded, so focus moving between them commits nothing.
        	if (comp == null || ( !SwingUtilities.isDescendingFrom(comp, recipientPopup) 
        			&& !comp.equals(getRootPane()) && !comp.equals(recipientPopup.getRootPane()))) {                
                recipientPopup.hideMe();
                String text = getText();
                RecipientListModel model = recipientList.getModel();
                // Text equal to the model's rendering is what this listener wrote last time, so
                // only other text becomes a recipient. Example: with an empty model, the text
                // "bob" adds one recipient built from "bob", and the text is then rewritten.
                if (!text.equals("") && !text.equals(ContactUtils.toString(model.getRecipients()))) {
                    model.addRecipient(APIAbWrapperManager.createRecipient(
                            ContactUtils.getAddressForName(text), getCopyType()));
                }
                // The text is rewritten even when nothing was added, so other edits give way to
                // the model's rendering.
                setText(ContactUtils.toString(model.getRecipients()));
            }

        }
    }
    
    public ContactSearchComboField(MVCController ctrl, RecipientCopyType copyType) {
        this.controller = ctrl;
        this.copyType = copyType;
        init();
    }

    private void init() {
        // The list is built first because the scroll pane and the transfer handler both take it.
        recipientList = new RecipientList(getController(), this);
        recipientPopup = new ComboFieldPopup(this);
        OrientableScrollPane scrollPane = new OrientableScrollPane(recipientList);
        scrollPane.setBorder(null);
        recipientPopup.add(scrollPane);
        
        ListenerManager mgr = ControlsUtils.getListenerManager(getController());
        mgr.addListener(this, new CSCFFocusListener(), ListenerType.FOCUS_LISTENER);
        mgr.addListener(this, new CSCFKeyListener(), ListenerType.KEY_LISTENER);
        
        addHierarchyBoundsListener(new CSCFHierarchyBoundsListener());
        setDragEnabled(true);
        setTransferHandler(new ComboFieldTransferHandler(this, recipientList));               
    }

    public RecipientCopyType getCopyType() {
        return copyType;
    }

    /**
     * @return Returns the recipientList.
     */
    public RecipientList getRecipientList() {
        return recipientList;
    }

    /**
     * @see javax.swing.text.JTextComponent#paste()
     */
    public void paste() {
        try {
            Toolkit tk = Toolkit.getDefaultToolkit();
            Clipboard cb = tk.getSystemClipboard();

            // super.paste hands the clipboard to the transfer handler's importData.
            if (cb.isDataFlavorAvailable(AddressesTransferrable.addressFlavor)) {
                // case #1, the addresses transferable is available on the clipboard
                super.paste();
            } else if (cb.isDataFlavorAvailable(DataFlavor.stringFlavor)) {
                // IMPORTANT: check if the chunk to be pasted causes the set of 
                // recipients to change, i.e. are textual inputs taken as an addresses

                // get the text that the paste operation is expected to produce            
                StringBuilder stringBuilder = new StringBuilder();
                String txt = getText(); 
                stringBuilder.append(txt);
                String clipText = (String) cb.getData(DataFlavor.stringFlavor);
                stringBuilder.append(clipText);
                // parse the string into an array of addresses
                List recipientArr = ContactUtils.parse(stringBuilder.toString());
                if (recipientArr.size() == 1) {
                    setText((String) recipientArr.get(0));
                    restartTimer();
                } else {
                    // case #2: changing the model but also pasting text imported externally:
                    // let super take it from here - but do show the popup
                    super.paste();
                    if (! recipientList.getModel().isEmpty()) {
                        recipientPopup.showMe();
                    }
                    requestFocus();
                }
            }
        } catch (Exception e) {
            // catch exception and exit safely: paste was cancelled
            logger.debug(e);
        }
    }
    
    protected boolean isValidString(String newVal) {
        boolean validString = super.isValidString(newVal); 
        // A rejected value other than a single space runs a search on the text already in the
        // field, publishes the result and clears the field. The rejection is still returned.
        if (!validString && !newVal.equals(" ")) {
            processSearchEvent(search(getText()));
            setText("");
        } 
        return validString;      
    }

    public List<IRecipient> getRecipients(RecipientCopyType copyType) {
        RecipientListModel model = recipientList.getModel();
        // Pending text is committed only when the popup is not showing or the model is empty.
        // While the popup shows, the list is returned as it stands.
        if (!recipientPopup.isShowing() || model.isEmpty()) {
            String text = getText();
            // This is skipped while an ItemEditPanel view is being auto-saved, so typed text is
            // not turned into a recipient by an auto-save.
            if (!text.equals("") && !ContactUtils.toString(model.getRecipients()).equals(text) 
                    // not while the item edit panel is being auto-saved
                    && !(getController().getMVCView() instanceof ItemEditPanel 
                            && ((ItemEditPanel) getController().getMVCView()).isBeingAutoSaved())) {
                // a recipient has been manually entered into the ComboField: add it to the list
                model.addRecipient(APIAbWrapperManager.createRecipient(
                        ContactUtils.getAddressForName(text), copyType));
            }
        }
		return recipientList.getModel().getRecipients();
	}
    
    public List<IRecipient> getRecipients() {
        return getRecipients(getCopyType());
    }
    
    /*
     * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
     */
    public void setController(MVCController controller) {
        this.controller = controller;
    }

    /*
     * @see com.syreren.mvc.MVCView#getController()
     */
    public MVCController getController() {
        return controller;
    }

    /*
     * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
     */
    public void setMVCModel(Object model) {
        //Not implemented

    }

    /*
     * @see com.syreren.mvc.MVCView#getMVCModel()
     */
    public Object getMVCModel() {
        //Not implemented
        return null;
    }

    public void clear() {
        // initialValue is left as it is.
        recipientList.getModel().removeAllRecipients();
        setText("");
    }

    public void hidePopup() {
        recipientPopup.hideMe();
    }
    
    public void showPopup() {
        // Unlike gaining focus, this path hands focus to the list.
        if (!recipientPopup.isVisible()) {
            recipientPopup.showMe();
            recipientList.requestFocus();
        }
    }

    private class CSCFHierarchyBoundsListener implements HierarchyBoundsListener {

        public void ancestorMoved(HierarchyEvent e) {
            // Repositioning is deferred to the event queue and checked again there, because the
            // popup may have closed before the runnable runs.
            if(recipientPopup.isShowing()) {
                SwingUtilities.invokeLater(new Runnable(){
                    public void run() {
                        if(! recipientPopup.isShowing()) {
                            return;
                        }
                        // The popup's x matches the field's, and its y is the field's y plus its
                        // height, as showMe places it.
                        int x = getLocationOnScreen().x;
                        int y = getLocationOnScreen().y;
                        int h = getHeight();
                        recipientPopup.setLocation(x, y + h);
                    }
                });
            }

        }

        public void ancestorResized(HierarchyEvent e) {
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    if(recipientPopup.isVisible()) {
                        // Only the width changes, and the popup keeps its current height.
                        Dimension old = recipientPopup.getSize();
                        old.width = getWidth();
                        recipientPopup.setPreferredSize(old);
                        recipientPopup.validate();
                    }
                }
            });
            
        }

    }

	public void setRecipients(List<IRecipient> recipients) {
		RecipientListModel model = recipientList.getModel();
		// The recipients are appended to what the model already holds, not swapped in.
		model.addRecipients(recipients);
		String label = ContactUtils.toString(model.getRecipients());
		// The rendered label becomes the baseline for isDirty, so the field reads as not dirty
		// right after this call.
		setInitialValue(label);
		setText(label);
	}

	public boolean isDirty() {
		// The baseline label is compared with the current rendering of the model, so typed text
		// that has not been committed does not count.
		return !initialValue.equals(ContactUtils.toString(recipientList.getModel().getRecipients()));
	}

    public boolean isShowRecipientList() {
        return showRecipientList;
    }

    public void setShowRecipientList(boolean showRecipientList) {
        this.showRecipientList = showRecipientList;
    }

    public void addRecipientListChangeListener(RecipientListChangeListener recipientChangeListener) {
        getRecipientList().getModel().addRecipientListChangeListener(recipientChangeListener);
    }

    public void removeRecipientListChangeListener(RecipientListChangeListener recipientChangeListener) {
        getRecipientList().getModel().removeRecipientListChangeListener(recipientChangeListener);
    }
}
