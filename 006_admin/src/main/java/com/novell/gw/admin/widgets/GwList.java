package com.novell.gw.admin.widgets;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;

import javax.swing.JList;

/**
 * This List handles the case where a selection is not made and the
 * list gains keyboard focus.  By default, Swing will not have any
 * selection meaning nothing is selected in the list.  When we
 * receive focus and nothing has been selected, then select the
 * first entry in the list.
 * <p>
 * Does not select an item if the model's length is equal to zero.
 */
public class GwList extends JList
{
  public void processFocusEvent(FocusEvent fe)
  {
    if (fe.getID() == FocusEvent.FOCUS_GAINED)
    {
      EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
      // Queued to run after this focus event is handled; it selects index 0 only when the list has
      // items and nothing is selected.
      queue.invokeLater(new SelectionCheck());
    }
    super.processFocusEvent(fe);
  }

  private class SelectionCheck implements Runnable
  {
    public void run()
    {
      if (getModel().getSize() > 0 && getSelectedIndex() == -1)
      {
        setSelectedIndex(0);
      }
    }
  }
}
