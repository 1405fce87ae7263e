/*
 * Combo box of font names in which Delete or Backspace resets the selection to the first entry,
 * and a missing or empty-string selection reads back as null.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class FontNameComboBox extends OrientableComboBox {
    public FontNameComboBox() {
    	addKeyListener(new KeyAdapter() {
    		public void keyPressed(KeyEvent e) {
    			if(e.getKeyCode() == KeyEvent.VK_DELETE || 
    					e.getKeyCode() == KeyEvent.VK_BACK_SPACE){
    				setSelectedIndex(0);
    			}
    		}
    	});
    }

    public String getSelectedFontName() {
        Object obj = getSelectedItem();
        return (obj == null || "".equals(obj)) ? null : obj.toString();
    }
}
