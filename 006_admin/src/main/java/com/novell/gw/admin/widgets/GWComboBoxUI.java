/*
 * Replaces the Windows combo popup with one that measures each item's text in the combo's font and
 * widens the popup past the box when the widest item would not fit. It then sizes the scroller,
 * syncs the selection and shows the popup below the box.
 */
package com.novell.gw.admin.widgets;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

class GWComboBoxUI extends WindowsComboBoxUI
{
    private static final int RIGHT_MARGIN = 2;

	protected ComboPopup createPopup() {
		return new WideComboPopup( comboBox );
    }

    class WideComboPopup extends BasicComboPopup
    {
    	private final JComboBox wideComboBox;
        public WideComboPopup(JComboBox combo)
        {
            super(combo);
            wideComboBox = combo;
        }

        public void show()
        {
        	FontMetrics tmpFm = wideComboBox.getFontMetrics(wideComboBox.getFont());
        	int modelWidth = 0, itemWidth = 0, index = 0;
        	int itemCount = wideComboBox.getItemCount();

        	while(index < itemCount)
        	{
        		Object anObject = wideComboBox.getItemAt(index);
        		if(anObject != null)
        		{
        			itemWidth = tmpFm.stringWidth(anObject.toString());
        			modelWidth = Math.max(modelWidth, itemWidth);
        		}

        		index++;
        	}

            // Scroll bar width is reserved only when there are more items than visible rows.
            int scrollBarWidth = 0;
            int popupHeight = wideComboBox.getMaximumRowCount();
            if(itemCount > popupHeight)
                scrollBarWidth = scroller.getVerticalScrollBar().getPreferredSize().width;

        	int popupWidth = 0;
        	// Example: a box 100 wide with a scroll bar of 16 and a margin of 2 leaves 82; a
        	// widest item of 90 gives a popup 108 wide, while 80 keeps it at 100.
        	Dimension tmpPD = wideComboBox.getSize();
            // widen the popup to fit the widest item
            if(modelWidth > (tmpPD.width - scrollBarWidth - RIGHT_MARGIN))
        		popupWidth = modelWidth + scrollBarWidth + RIGHT_MARGIN;
        	else
        		popupWidth = tmpPD.width;

        	tmpPD.setSize(popupWidth, getPopupHeightForRowCount(wideComboBox.getMaximumRowCount()));

            // Bounds start at x 0 and y equal to the box height, just under the box, as adjusted
            // by computePopupBounds.
            Rectangle popupBounds = computePopupBounds(0,
                                        wideComboBox.getBounds().height, tmpPD.width, tmpPD.height);

            // All three scroller sizes are set to the computed size so the layout keeps the
            // widened popup.
            scroller.setMaximumSize(popupBounds.getSize());
            scroller.setPreferredSize(popupBounds.getSize());
            scroller.setMinimumSize(popupBounds.getSize());

            list.invalidate();
            syncListSelectionWithComboBoxSelection2();
            list.ensureIndexIsVisible(list.getSelectedIndex());
            setLightWeightPopupEnabled( wideComboBox.isLightWeightPopupEnabled() );

            show( wideComboBox, popupBounds.x, popupBounds.y );
        }

        /**
         * Copies the combo selection into the list; an index of -1 means no selection and clears
         * the list.
         */
        void syncListSelectionWithComboBoxSelection2()
        {
        	int selIndex = wideComboBox.getSelectedIndex();
        	if(selIndex == -1)
        		list.clearSelection();
        	else
        		list.setSelectedIndex(selIndex);
        }

    }
}
