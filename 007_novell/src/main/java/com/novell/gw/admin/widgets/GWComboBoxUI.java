package com.novell.gw.admin.widgets;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

class GWComboBoxUI extends BasicComboBoxUI {

  private static final int RIGHT_MARGIN = 2;  //add this much to popup width

  protected ComboPopup createPopup() {
    return new WideComboPopup(this, comboBox);
  }

  // We need to set the popup size before the popup is shown at the
  // combo box, so we override show().
  static class WideComboPopup extends BasicComboPopup {

    private JComboBox comboBox = null;

    public WideComboPopup(GWComboBoxUI ui, JComboBox cb) {
      super(cb);
      comboBox = cb;
    }

    // Change the size of the popup to accommodate the largest text
    // but don't do it initially, only when the popup is shown.
    public void show() {
      FontMetrics fm = comboBox.getFontMetrics(comboBox.getFont());
      int maxWidth = 0;
      int itemCount = comboBox.getItemCount();
      Object item = null;
      for (int j = 0; j < itemCount; j++) {
        item = comboBox.getItemAt(j);
        if (item != null) {
          maxWidth = Math.max(maxWidth, fm.stringWidth(item.toString()));
        }
      }
      // scrollbar on popup compensation
      int vsbWidth = 0;
      int maxRowCnt = comboBox.getMaximumRowCount();
      if (itemCount > maxRowCnt) {
        // The vertical scrollbar shows only when there are more items than visible rows, so its
        // width is reserved only then.
        vsbWidth = scroller.getVerticalScrollBar().getPreferredSize().width;
      }

      Dimension comboBoxSize = comboBox.getSize();

      // The popup is never narrower than the combo box. Example with a 100-pixel combo and no
      // scrollbar: text 120 wide is over 98, so the popup is 122; text 90 wide gives 100.
      if (maxWidth > comboBoxSize.width - vsbWidth - RIGHT_MARGIN) {
        maxWidth = maxWidth + vsbWidth + RIGHT_MARGIN;
      } else {
        maxWidth = comboBoxSize.width;
      }
      comboBoxSize.width = maxWidth;

      // method inherited from BasicComboPopup
      comboBoxSize.height = getPopupHeightForRowCount(maxRowCnt);

      // comboBoxSize has changed (maybe) - now compute the popup bounds from it
      Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height,
          comboBoxSize.width, comboBoxSize.height);
      
      // this is the key Maximum and Minimum may not be necessary
      scroller.setMaximumSize(popupBounds.getSize());
      // Maximum, preferred and minimum sizes are all set to the computed bounds, so layout cannot
      // resize the scroller away from them.
      scroller.setPreferredSize(popupBounds.getSize());
      scroller.setMinimumSize(popupBounds.getSize());
      
      // invalidate the list to get the textwidth and autoscroll....
      list.invalidate();
      // The list selection is synced first so that ensureIndexIsVisible scrolls to the current
      // item. An index of -1 clears the selection.
      syncListSelectionWithComboBoxSelection2();
      list.ensureIndexIsVisible(list.getSelectedIndex());

      setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
      super.show(comboBox, popupBounds.x, popupBounds.y);

    }

    /**
     * Mirrors the combo box selection into the popup list.
     */
    void syncListSelectionWithComboBoxSelection2() {
      int selectedIndex = comboBox.getSelectedIndex();
      if (selectedIndex == -1) {
        list.clearSelection();
      }
      else {
        // we know the selection is a valid one
        list.setSelectedIndex(selectedIndex);
      }
    }
  }

} // end comboboxui
