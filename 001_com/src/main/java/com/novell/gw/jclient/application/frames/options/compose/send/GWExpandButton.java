package com.novell.gw.jclient.application.frames.options.compose.send;

import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * A combination of a Button and a PopupMenu which behave as a combination Box
 */
public class GWExpandButton extends OrientableButton {
    
    private static Logger logger = Logger.getLogger(GWExpandButton.class);
    
    /**
     * List of Notification items
     */
    private Object[] itemList;
    
    /**
     * PopupMenu containing the actual items
     */
    private JPopupMenu popupMenu;
    
    /**
     * selected item in the GWExpandButton
     */
    private Object selectedItem;
    
    /**
     * ItemListener used to listen for changes in the selected item
     */
    private ItemListener itemListener;
    
    
   
    /**
     * Constructs an expandButton 
     * 
     * @param itemList List of Items to be placed in the PopupMenu
     * @param listener ItemListener to use for the popupItems
     */
    public GWExpandButton(Object[] itemList, ItemListener listener) {
        this(itemList, 0, listener);     
    }
    
    /**
     * Constructs an expandButton
     * @param itemList Object Array to be added to the expand button
     */
    public GWExpandButton(Object[] itemList) {
        this(itemList, 0, null);
    }
    
    /**
     * Constructs an expanbd button
     * @param itemList Object Array to be added to the expand button
     * @param selectedItem index from the item array to be initial selection
     * @param itemListener listener to listen for changes to the button items
     */
    public GWExpandButton(Object[] itemList, int selectedItem, ItemListener itemListener) {
        super();
        this.itemList = itemList;
        // Throws ArrayIndexOutOfBoundsException when itemList is empty or the index is out of
        // range. Both public shortcut constructors pass index 0, so the list must have at least
        // one entry.
        this.selectedItem = itemList[selectedItem];
        this.itemListener = itemListener;
        // init must run before buildUI, because buildUI calls setSelectedItem, which walks
        // popupMenu, and popupMenu is only created in init.
        init();
        buildUI();
    }
 
    /**
     * Returns the selected item
     * @return used as return value for actual value
     */
    public Object getSelectedItem() {
        return selectedItem;
    }
    
    /**
     * Sets the selected item
     * @param selectedItem the item to be set as selected
     */
    public void setSelectedItem(Object selectedItem) {
        // A null item throws NullPointerException here, before any state changes.
        setText(selectedItem.toString());
        this.selectedItem = selectedItem;
        // Every sub-element must be a JMenuItem for the cast below; init only adds JMenuItems.
        MenuElement[] elements = popupMenu.getSubElements();
        for (int i = 0, size = elements.length; i < size; i++) {
            JMenuItem menuItem = (JMenuItem) elements[i];
            // Items are matched by their display text, not by equals(). An object from the model
            // with the same text as a list entry therefore gets checked even when it is a
            // different instance.
            if (menuItem.getText().equals(this.selectedItem.toString()))
                menuItem.setSelected(true);
            else 
                menuItem.setSelected(false);
        }
    }
    
    /**
     * Build the UI of the ExpandButton
     */
    private void buildUI() {
        // Shows the initial item's text on the button and checks its menu entry.
        setSelectedItem(selectedItem);
        setHorizontalTextPosition(SwingConstants.LEFT);
        setIcon(ImageResources.OPTONS_LIST_BUTTON);
    }
    
    /**
     * Initializes the components
     */
    private void init() {
        popupMenu = new GWPopupMenu();
        ButtonGroup bg = new ButtonGroup();
        this.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the popup at x=0, y=button height, so it drops down from the button's left
                // edge.
                popupMenu.show(GWExpandButton.this, 0, GWExpandButton.this.getHeight());
            }
        });
        
        for (int i = 0, size = itemList.length; i < size; i++) {
            JMenuItem mi = MenuItemFactory.createCkeckBoxMenuItem(itemList[i].toString());
            // The group lets only one entry be checked at a time.
            bg.add(mi);
            // The listener is null when the one-argument constructor is used; the listener list
            // ignores a null listener.
            mi.addItemListener(itemListener);
            // Each entry carries its own list object, so a click selects that object rather than
            // only its text.
            mi.addActionListener(new CheckButtonActionListener(itemList[i]));
            popupMenu.add(mi);
        }
    }
    
    /**
     * Listener to react on the selectClick of an item
     *
     */
    private class CheckButtonActionListener implements ActionListener {
        
        /**
         * Object to be selected on click
         */
        private Object item;
        
        /**
         * Constructs the listener
         * @param item object to be selected on click
         */
        public CheckButtonActionListener(Object item) {
            this.item = item;
        }
        
        /**
         * Listener method to set the selected item as text in the GWExpandButton
         * @param e Contains the source to get the value from
         */
        public void actionPerformed(ActionEvent e) {
            setSelectedItem(item);
        }
        
    }
}
