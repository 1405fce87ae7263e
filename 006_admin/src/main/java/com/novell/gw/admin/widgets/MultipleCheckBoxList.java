/*
 * Holds ListCheckBox rows stacked vertically, with no separate selection model: a row's own
 * isSelected flag is its selection state. addImpl gives each row and its label one shared mouse
 * handler. Presses go through rowClicked to setSelected and clearSelection, and each real change
 * fires an ItemEvent. anchor records the row most recently selected through setSelected, which
 * shift-presses use as one end of a range.
 */
package com.novell.gw.admin.widgets;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * A vertical list of ListCheckBox rows, each one a child of this panel. A click selects rows
 * (row selection is apart from the check marks); item listeners hear of each selection change
 * with this list as the source, and action listeners of a double click with the row as the
 * source.
 */
public class MultipleCheckBoxList extends JPanel implements ItemSelectable
{
   private ItemListener itemListener;
   private ActionListener actionListener;
   /**
    * Only SINGLE_SELECTION is treated apart; any other mode acts as multiple selection.
    */
   private int selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
   /**
    * -1 until a row is selected; remove does not change it, so rowClicked checks that it is still
    * in range.
    */
   private int anchor = -1;
   private final int gap;

   /**
    * Acts on press rather than click, so the selection moves as the button goes down; a disabled
    * list ignores presses.
    */
   private final MouseAdapter rowMouse = new MouseAdapter()
   {
      public void mousePressed(MouseEvent e)
      {
         if (isEnabled())
            rowClicked(e);
      }
   };

   public MultipleCheckBoxList()
   {
      this(0);
   }

   /**
    * @param gap the space in pixels between rows
    */
   public MultipleCheckBoxList(int gap)
   {
      this.gap = gap;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
   }

   protected void addImpl(Component comp, Object constraints, int index)
   {
      // Every child must be a ListCheckBox, because any other component makes this cast throw
      // ClassCastException.
      ListCheckBox box = (ListCheckBox) comp;
      box.addMouseListener(rowMouse);
      // The label gets the handler too, since presses on it reach the label and not the row;
      // rowClicked maps the label back to its parent.
      box.getLabel().addMouseListener(rowMouse);
      box.setAlignmentX(LEFT_ALIGNMENT);
      if (gap > 0)
         box.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, gap, 0));
      super.addImpl(comp, constraints, index);
      // Runs after the row is added, so the row is sized by its preferred height and BoxLayout
      // stretches it only in width.
      fitRow(box);
      revalidate();
      repaint();
   }

   public void remove(int index)
   {
      ListCheckBox box = getListCheckBox(index);
      box.removeMouseListener(rowMouse);
      box.getLabel().removeMouseListener(rowMouse);
      // The row is deselected before removal, and DESELECTED fires afterwards, still naming the
      // removed row as the item.
      boolean wasSelected = box.isSelected();
      box.setSelected(false);
      super.remove(index);
      revalidate();
      repaint();
      if (wasSelected)
         fireSelectionChanged(box, ItemEvent.DESELECTED);
   }

   private void fitRow(ListCheckBox box)
   {
      box.setMaximumSize(new Dimension(Integer.MAX_VALUE, box.getPreferredSize().height));
   }

   public void setSelectionMode(int mode)
   {
      selectionMode = mode;
   }

   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      for (int i = 0; i < getCheckBoxCount(); i++)
         getListCheckBox(i).setEnabled(enabled);
   }

   /** Lets the user change the check marks, or not; the rows stay selectable. */
   public void setCheckingEnabled(boolean enabled)
   {
      // Only the inner check box is disabled, so the row and its label still take presses and
      // selection.
      for (int i = 0; i < getCheckBoxCount(); i++)
         getListCheckBox(i).getCheckBox().setEnabled(enabled);
   }

   public int getCheckBoxCount()
   {
      return getComponentCount();
   }

   public ListCheckBox getListCheckBox(int index)
   {
      return (ListCheckBox) getComponent(index);
   }

   /** Inserts the row where its text falls in alphabetical order and returns its index. */
   public int addAlphaCheckBox(ListCheckBox box)
   {
      int index = 0;
      // A linear scan that stops at the first row sorting after the new text, so equal texts
      // ignoring case go later; adding "beta" to "Alpha", "Beta", "Gamma" returns 2.
      while (index < getCheckBoxCount()
             && getListCheckBox(index).getText().compareToIgnoreCase(box.getText()) <= 0)
         index++;
      add(box, index);
      return index;
   }

   /** Shows the row's new label after its model changed. */
   public void labelChanged(ListCheckBox box)
   {
      box.updateLabel();
      fitRow(box);
      revalidate();
      repaint();
   }

   public void uncheckAll()
   {
      for (int i = 0; i < getCheckBoxCount(); i++)
         getListCheckBox(i).setChecked(false);
   }

   public int getCheckedCount()
   {
      int count = 0;
      for (int i = 0; i < getCheckBoxCount(); i++)
         if (getListCheckBox(i).isChecked())
            count++;
      return count;
   }

   public int getSelectedCount()
   {
      return getSelectedObjects().length;
   }

   public boolean isSelectedIndex(int index)
   {
      return getListCheckBox(index).isSelected();
   }

   /** -1 when nothing is selected. */
   public int getMinSelectionIndex()
   {
      for (int i = 0; i < getCheckBoxCount(); i++)
         if (isSelectedIndex(i))
            return i;
      return -1;
   }

   public int getMaxSelectionIndex()
   {
      for (int i = getCheckBoxCount() - 1; i >= 0; i--)
         if (isSelectedIndex(i))
            return i;
      return -1;
   }

   /** Selects or deselects one row; in single selection, selecting drops the other rows. */
   public void setSelected(boolean selected, int index)
   {
      // The other rows are cleared first, so their DESELECTED events come before this row's
      // SELECTED.
      if (selected && selectionMode == ListSelectionModel.SINGLE_SELECTION)
         clearSelection(index);
      ListCheckBox box = getListCheckBox(index);
      // An event fires only on a real change, yet anchor still moves when an already selected row
      // is selected again.
      if (box.isSelected() != selected)
      {
         box.setSelected(selected);
         fireSelectionChanged(box, selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
      }
      if (selected)
         anchor = index;
   }

   private void clearSelection(int except)
   {
      for (int i = 0; i < getCheckBoxCount(); i++)
         if (i != except && isSelectedIndex(i))
         {
            getListCheckBox(i).setSelected(false);
            fireSelectionChanged(getListCheckBox(i), ItemEvent.DESELECTED);
         }
   }

   private void rowClicked(MouseEvent e)
   {
      Component c = (Component) e.getSource();
      ListCheckBox box = (ListCheckBox) (c instanceof ListCheckBox ? c : c.getParent());
      int index = getIndex(box);
      boolean single = selectionMode == ListSelectionModel.SINGLE_SELECTION;
      // Shift with a valid anchor selects exactly the rows from anchor to the pressed row and
      // deselects the rest, leaving anchor unchanged; anchor 2 and a press on row 5 leave rows 2
      // to 5 selected.
      if (!single && (e.getModifiers() & InputEvent.SHIFT_MASK) != 0 && anchor >= 0
          && anchor < getCheckBoxCount())
      {
         int from = Math.min(anchor, index), to = Math.max(anchor, index);
         for (int i = 0; i < getCheckBoxCount(); i++)
            if ((i >= from && i <= to) != isSelectedIndex(i))
            {
               getListCheckBox(i).setSelected(i >= from && i <= to);
               // isSelectedIndex is read after the change, so the event carries the row's new
               // state.
               fireSelectionChanged(getListCheckBox(i), isSelectedIndex(i) ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
            }
      }
      else if (!single && (e.getModifiers() & InputEvent.CTRL_MASK) != 0)
         setSelected(!box.isSelected(), index);
      else
      {
         // A plain press, or any press in single mode, leaves only the pressed row selected.
         clearSelection(index);
         setSelected(true, index);
      }
      box.requestFocus();
      // The action comes after the selection update on the second press, with the row as source
      // and its text as the command.
      if (e.getClickCount() == 2 && actionListener != null)
         actionListener.actionPerformed(new ActionEvent(box, ActionEvent.ACTION_PERFORMED, box.getText()));
   }

   private int getIndex(ListCheckBox box)
   {
      for (int i = 0; i < getCheckBoxCount(); i++)
         if (getComponent(i) == box)
            return i;
      return -1;
   }

   private void fireSelectionChanged(ListCheckBox box, int state)
   {
      if (itemListener != null)
         itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, box, state));
   }

   /** The selected rows (ListCheckBox objects), top to bottom; empty when none is. */
   public Object[] getSelectedObjects()
   {
      ArrayList list = new ArrayList();
      for (int i = 0; i < getCheckBoxCount(); i++)
         if (isSelectedIndex(i))
            list.add(getListCheckBox(i));
      return list.toArray();
   }

   public synchronized void addItemListener(ItemListener l)
   {
      // AWTEventMulticaster chains listeners and handles a null chain, so one field holds any
      // number of listeners.
      itemListener = AWTEventMulticaster.add(itemListener, l);
   }

   public synchronized void removeItemListener(ItemListener l)
   {
      itemListener = AWTEventMulticaster.remove(itemListener, l);
   }

   public synchronized void addActionListener(ActionListener l)
   {
      actionListener = AWTEventMulticaster.add(actionListener, l);
   }
}
