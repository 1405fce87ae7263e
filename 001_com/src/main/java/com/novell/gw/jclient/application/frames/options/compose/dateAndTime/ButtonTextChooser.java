/*
 * A button whose text is one of a fixed list of names, chosen from a popup menu of check-box items
 * that appears under the button when it is clicked. Picking an item calls setText, which accepts
 * only listed names. setText moves the check mark to the new item, fires a
 * BUTTON_SELECTED_TEXT_CHANGE property change and records the new index in current. The preferred
 * size is fixed once from the names, so the button does not resize when its text changes.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * Orientable button is extended with popup menu buttons.
 * Next to selection there is calculated its largest size, it prevent from changing size of the button. 
 * 
 */

public class ButtonTextChooser extends OrientableButton {
    private List<String> names;
    /**
     * Index into names and menuItems of the text now shown.
     */
    private int current;
    private int count;
    private List<JMenuItem> menuItems;
    
    public static final String BUTTON_SELECTED_TEXT_CHANGE = "ButtontextChooser selected text change";
    
    public ButtonTextChooser(List<String> ls, int i) {
        super(ls.get(i));
        names = ls;
        current = i;

        initBtn();
    }
    
    /**
     * current starts at 0 here, so setText clears item 0 before checking s. If s is not in the
     * list, nothing changes.
     */
    public ButtonTextChooser(List<String> ls,  String s) {
        names = ls;
        initBtn();
        setText(s);
    }
    
    /**
     * Temporarily shows the text that Utils.getTheLongestTextOnScreen picks from the list, padded
     * with a space on each side, and measures it. It then restores the old text and pins the
     * measured size. super.setText bypasses the override, which would reject a text not in the
     * list.
     */
    private void adjustPreferredSize(List<String> list) {
        String s = super.getText();
        super.setText(" " + String.format("%s", Utils.getTheLongestTextOnScreen(getPreferredSize(), getFont(), list)) + " ");
        Dimension d = getPreferredSize(); 
        super.setText(s);
        
        setPreferredSize(d);
    }
    
    private void initBtn() {
        count = names.size();               
        
        setIcon(ImageResources.ADV_FILTER_UP_DOWN);
        setHorizontalTextPosition(SwingConstants.LEFT);
        adjustPreferredSize(names);
        
        JPopupMenu popup = new GWPopupMenu();
        menuItems = new LinkedList<JMenuItem>();
        
        for(int i = 0; i < count; i++) {
            JMenuItem mntm = MenuItemFactory.createCkeckBoxMenuItem(names.get(i));
            menuItems.add(mntm);
            popup.add(mntm);
            mntm.addActionListener(new CheckListener(i));
        }
                
        addActionListener(new ActionShowPopup(popup));        
    }

    @Override
    public void setText(String s) {
        if(names.contains(s)) {
            super.setText(s);
            menuItems.get(current).setSelected(false);
            
            menuItems.get(names.indexOf(s)).setSelected(true);
            
            // This fires before current is updated, so the old value is the previous name. Swing
            // sends nothing when old and new are equal, as when the item already shown is picked
            // again.
            firePropertyChange(BUTTON_SELECTED_TEXT_CHANGE, names.get(current), names.get(names.indexOf(s)));
            
            current = names.indexOf(s);                        
        }        
    }    

    private class CheckListener implements ActionListener {
        int thisNumber;
        
        public CheckListener(int i) {
            thisNumber = i;
        }
        
        public void actionPerformed(ActionEvent e) {
            ButtonTextChooser.this.setText(names.get(thisNumber));
        }        
    }
    
    private class ActionShowPopup implements ActionListener {
        private final JPopupMenu popup;
        
        public ActionShowPopup(JPopupMenu p) {
            popup = p;
        }
        
        public void actionPerformed(ActionEvent e) {
            // Shows the popup at the button's left edge, just below it.
            popup.show(ButtonTextChooser.this, 0, ButtonTextChooser.this.getHeight());
        }        
    }
}
