/*
 * A toolbar colour button that opens its own popup menu just below itself when clicked. Items are
 * added through the add methods into a private JPopupMenu. getComponents and getPopupElements both
 * report that menu's items rather than the button's children. The button registers itself as its
 * own action listener, so a click shows the menu in addition to running any action that is set,
 * unless preview mode is on.
 */
package com.syreren.components.customizedbutton;

import com.syreren.AppAction;
import com.syreren.resources.ImageResources;
import com.syreren.utils.WideDoubleImageIcon;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This class is responsible for creating popup buttons for the toolbar
 */
public class ToolBarColorPopupButton extends ToolBarColorButton 
                                     implements PopupButton, ActionListener {
	private JPopupMenu popupMenu = new JPopupMenu();
	   public void setIcon(Icon icon) {
	        // Only a plain ImageIcon gets the down arrow attached, so setting an already combined
	        // icon again does not add a second arrow.
	        if(icon instanceof ImageIcon && !(icon instanceof WideDoubleImageIcon)) 
	            icon = new WideDoubleImageIcon((ImageIcon)icon,ImageResources.ARROW_DOWN);
	        super.setIcon(icon);
	   }

public ToolBarColorPopupButton() {
  addActionListener(this);
}
  public ToolBarColorPopupButton (AppAction action) {
    super(action);
    addActionListener(this);
  }
  public ToolBarColorPopupButton (AppAction action, String txt) {
    super(action, txt);
    addActionListener(this);
  }

  public Component [] getPopupElements() 
  {
  	return popupMenu.getComponents();
  }
  public Component getButton()
  {
  	return this;
  }
  
  /**
   * Overrides Container.getComponents to return the popup's items, the same array that
   * getPopupElements returns.
   */
  public Component [] getComponents() {
  	return popupMenu.getComponents();
  }
	public void show(Component comp, int w, int h) {
		popupMenu.show(comp, w, h);
	}
	public JMenuItem add(JMenuItem mi) {
		return popupMenu.add(mi);
	}
	public JMenuItem add(String s) {
		return popupMenu.add(s);
	}
	
	public JMenuItem add(Action a) {
		return popupMenu.add(a);
	}
	
  public void actionPerformed(ActionEvent e) {
	  // The menu appears at (0, height) relative to the button, just under its bottom-left corner.
	  if (!previewMode)
	    show(this, 0, getHeight());
  }
}
