/*
 * Contract for a view that moves its selection with arrow keys and creates items from the
 * keyboard, either fully or quick-started by a typed character.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface NavigateCreateItem {
    public void navigateUP();
    public void navigateDOWN();
    public void navigateLEFT();
    public void navigateRIGHT();

    public void createItem();
    public void quickCreateItem(char character);    
    
    public void setAllowInlineItemCreateUsingKeyboard(boolean allow);
    public boolean isInlineItemCreateUsingKeyboardAllowed();

}
