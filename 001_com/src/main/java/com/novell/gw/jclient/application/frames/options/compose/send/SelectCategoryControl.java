/*
 * Provides a text field with a category icon button at its trailing edge that opens a popup
 * holding a CategoriesCheckBoxChooser table. Typing in the field or pressing the button shows the
 * popup below the field and moves focus into the table. The field's key bindings are removed so
 * keystrokes open the popup rather than edit text. The chooser receives this field, and updateText
 * delegates to it. Getting and setting categories pass straight through to the chooser.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.controls.LimitingTableScrollPane;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * This control is combination of a GWTextField and a popup menu with checked category list.
 */
public class SelectCategoryControl extends GWTextField {
  private static final int PREFERRED_WIDTH = 200;
  /**
   * Tracks whether the pointer is over the button, so a release outside it can hide the border
   * again.
   */
  private boolean         isUnderMouse = false;
  private OrientableButton btnPopup = new OrientableButton(ImageResources.ICON_CATEGORIES);
  private JPopupMenu      pMenu = new GWPopupMenu();
  private CategoriesCheckBoxChooser viewCategoriesTable;

  public SelectCategoryControl(ICategoryList categories, boolean sortAscending, String categoriesName) {
    super();
    setDragEnabled(false);
    // Fixes the width at 200 while keeping the height the field computes for itself.
    setPreferredSize(new Dimension(PREFERRED_WIDTH, getPreferredSize().height));

    btnPopup.setMargin(new Insets(1, 3, 1, 3));
    btnPopup.addMouseListener(new MouseListenerBtnPopup());
    btnPopup.setBorderPainted(false);
    // The button never takes focus, so clicking it leaves focus where it was.
    btnPopup.setFocusable(false);
    btnPopup.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

    setLayout(new BorderLayout());
    add(btnPopup, BorderLayout.LINE_END);
    addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
        if (!e.isActionKey()) {
          showPopup();
        }
      }

      public void keyPressed(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }
    });

    // remove binding to be instantly able to select categories.
    // TODO: it can be not a best solution.
    setKeymap(null);
    setInputMap(WHEN_FOCUSED, null);

    viewCategoriesTable = new CategoriesCheckBoxChooser(categories, this, sortAscending, categoriesName);
    // The popup's scroll pane is limited to the field's preferred width.
    pMenu.add( new LimitingTableScrollPane(viewCategoriesTable, (int) getPreferredSize().getWidth()) );
    updateText();
  }

  public SelectCategoryControl(ICategoryList categories, String categoriesName) {
    this(categories, true, categoriesName);
  }

  //display the popup menu below the field, then resize it, select
  //the first row and set the focus on the table.
  private void showPopup() {
    // Showing at y = getHeight() puts the popup's top-left corner at the field's bottom-left.
    // Packing after show sizes it to the table.
    pMenu.show(this, 0, getHeight());
    pMenu.pack();
    // A row is selected only when the category table has rows.
    if (viewCategoriesTable.getRowCount() > 0) {
      viewCategoriesTable.setRowSelectionInterval(0, 0);
    }
    // Deferred so the focus request runs after the current event and the popup's showing have
    // finished.
    SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            viewCategoriesTable.requestFocus();
          }
        }
    );
  }

  private void mouseEnter(MouseEvent e) {
    if (btnPopup.isEnabled()) {
      btnPopup.setBorderPainted(true);
      isUnderMouse = true;
    }
  }

  private void mouseExit(MouseEvent e) {
    if (btnPopup.isEnabled()) {
      btnPopup.setBorderPainted(false);
      isUnderMouse = false;
    }
  }

  /**
   * A lowered bevel makes the button look pressed while the popup opens.
   */
  private void mousePress(MouseEvent e) {
    if (btnPopup.isEnabled()) {
      btnPopup.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      btnPopup.setBorderPainted(true);
      showPopup();
    }
  }

  /**
   * Restores the raised bevel and keeps the border painted only while the pointer is still over
   * the button.
   */
  private void mouseRelease(MouseEvent e) {
    if (btnPopup.isEnabled()) {
      btnPopup.setBorderPainted(true);
      if (!isUnderMouse) btnPopup.setBorderPainted(false);
      btnPopup.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    }
  }

  private class MouseListenerBtnPopup implements MouseListener {
    public void mouseClicked(MouseEvent e) { }
    public void mousePressed(MouseEvent e) { mousePress(e); }
    public void mouseReleased(MouseEvent e) { mouseRelease(e); }
    public void mouseEntered(MouseEvent e) { mouseEnter(e); }
    public void mouseExited(MouseEvent e) { mouseExit(e); }
  }

  /**
   * Refreshes the field text so it matches the new categories.
   */
  public void setCategories(ICategoryList categories) {
    viewCategoriesTable.setCategories(categories);
    updateText();
  }

  public ICategoryList getCategories() {
    return viewCategoriesTable.getCategories();
  }

  public void updateText() {
    viewCategoriesTable.updateText();
  }

  // @see javax.swing.JComponent#setEnabled(boolean)
  //
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    btnPopup.setEnabled(enabled);
  }
}
