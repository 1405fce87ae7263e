/*
 * Popup that sits directly under a ContactSearchComboField and shows its recipient list. It
 * listens for the field's search results and opens each time a search finishes. Around each show
 * or hide it turns focusability off, so the field keeps keyboard focus.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;

import java.awt.Dimension;
import java.awt.Point;

/**
 * A popup window whose content is an instance of the RecipientList class. 
 * Manages the ContactSearchComboField popup.
 */
public class ComboFieldPopup extends GWPopupMenu {
    private static final int PREFERRED_HIGHT = 100;
    private ContactSearchComboField comboField;
    
    public ComboFieldPopup(ContactSearchComboField comboField) {
        this.comboField = comboField;
        init();
    }

    private void init() {
        setInvoker(comboField);
        
        comboField.addSearchListener(new CFPSearchListener());
    }
    
    public void setVisible(boolean b) {

        // Only true is acted on and false is ignored, so closing the popup goes through hideMe.
        if(b == true) {
            setFocusable(false);
            super.setVisible(b);
            setFocusable(true);            
        }
        
    }
        public void showMe() {
        // If the popup is already visible, its size, its position and the field's text are left
        // untouched.
        if(isVisible()){
            return;
        }
        // The width follows the field, and later width changes come from the field's resize
        // listener.
        setPreferredSize(new Dimension(comboField.getWidth(), PREFERRED_HIGHT));
        
        Point fieldLocationOnScreen = comboField.getLocationOnScreen();
        setLocation(fieldLocationOnScreen.x,
                fieldLocationOnScreen.y + comboField.getHeight());
        // The field's text is cleared every time the popup opens.
        comboField.setText("");
        setFocusable(false);
        super.setVisible(true);
        setFocusable(true);


    }
    
    /* hide without taking focus: focusable is switched off around the actual hide */
    public void hideMe() {
        if(isVisible()){
            setFocusable(false);
            super.setVisible(false);
            setFocusable(true);
       }
    }

    private class CFPSearchListener implements SearchResultListener {

        public void searchFinished(SearchEvent event) {
            showMe();
        }

    }
}
