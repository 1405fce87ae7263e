package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A compound widget composed of a JCheckBox and JLabel.
 * ThreeStateCheckBox has three states allowing the check
 * box to be selected, deselected or semi-selected. Also,
 * selection and deselection of the checkbox does not
 * occur when the checkbox is disabled.
 *
 * The checkbox is always enabled except in the case where
 * the state is only semi selected and you can't click on
 * the semi-selected checkbox. When the selection state is
 * toggled, the panel broadcast an ItemEvent to notify the
 * listeners.
 */

public class ThreeStateCheckBox extends JPanel implements ItemListener, ItemSelectable
{
  /* Flags indicating the various states the check box
   * can have.
   */
  public static final int DESELECTED   = 0;
  public static final int SELECTED = 1;
  public static final int SEMI_SELECTED =2;

  private DisabledCheckBox cb;
  private JLabel label;

  /**
   * Kept apart from cb's own enabled state, because cb is disabled while the box is semi-selected.
   * This value is restored to cb when it leaves that state.
   */
  private boolean          enabled;
  private int               selectionState;

  private ItemListener     itemListener;

  /**
   * The checkbox is constructed with no text.
   */
  public ThreeStateCheckBox()
  {
    super();

    initComponents();       
    addListeners();

    // Set directly rather than through setSelectionState, so cb keeps its initial unchecked state
    // and no ItemEvent is fired.
    selectionState = DESELECTED;
    enabled = true;
  }
  
  private void initComponents()
  {
    setLayout(new BorderLayout());
    
    cb = new DisabledCheckBox(this);
    cb.addItemListener(this);
    add(cb, BorderLayout.WEST);

    // TestLabel forwards its mouse events, so a click on the text toggles the box too.
    label = new TestLabel(this);
    add(label, BorderLayout.CENTER);
  }

  private void addListeners()
  {
    // Lets presses and releases on the panel's own area reach processMouseEvent.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }
  
  /**
   * Adds an ItemListener
   * @param i listener to add
   */
  public synchronized void addItemListener(ItemListener i)
  {
    // AWTEventMulticaster chains listeners. Adding or removing null leaves the chain unchanged.
    itemListener = AWTEventMulticaster.add(itemListener, i);
  }

  /**
   * Removes an ItemListener
   * @param i listener to remove
   */
  public synchronized void removeItemListener(ItemListener i)
  {
    itemListener = AWTEventMulticaster.remove(itemListener,i);
  }

  /**
   * Get the selected objects if the state is SELECTED
   * @return Object array containing the text in the label
   * portion of this panel, null if not selected state
   */
  public Object[] getSelectedObjects()
  {
    if (selectionState != SELECTED)
    {
      return null;
    }
    // A single-element array holding the label text.
    return new Object[] {label.getText()};
  }

  /**
   * Return the abstract check box component
   * @return The ThreeStateCheckBox's checkbox.
   */
  public JCheckBox getCheckBox()
  {
    return cb;
  }

  /**
   * Returns whether this check box is enabled.
   * @return true if this check box is enabled.
   */
  public boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Overide the default enable (false) of the label.
   * @param on true to enable, false to disable this check box
   */
  public void setEnabled(boolean on)
  {
    enabled = on;
    label.setEnabled(on);
    // While semi-selected, cb stays disabled whatever the flag says. The flag is still recorded
    // for later.
    if (selectionState != SEMI_SELECTED) //only disabled if semi_selected
    {
      cb.setEnabled(on); 
    }
  }

  /**
   * Get the JLabel used in this check box.
   * @return the label component of this check box.
   */
  public JLabel getLabel()
  {
    return label;
  }

  /**
   * Set the string to be used as the set's label.
   * @param text The label's text to display.
   */
  public void setText(String text)
  {
    label.setText(text);
    label = NConeFactory.novellJLabel(label, text, "");
  }

  /**
   * Returns true if the check box is deselected.
   * @return true if the selection state of the button is DESELECTED.
   */
  public boolean isDeselected()
  {
    if (selectionState == DESELECTED)
    {
      return true;
    }
    return false;
  }

  /**
   * Returns true if the check box is selected.
   * @return true if the selection state of the button is SELECTED.
   */
  public boolean isSelected()
  {
    if (selectionState == SELECTED)
    {
      return true;
    }
    return false;
  }

  /**
   * Set the state of this checkbox to be selected if the
   * argument is true or deselected if it is false.
   * @param bool If true, sets this button's selection
   * state to be selected, otherwise if sets it's state to deselected.
   */
  public void setSelected(boolean bool)
  {
    if (bool)
    {
      setSelectionState(SELECTED);
    }
    else
    {
      setSelectionState(DESELECTED);
    }
  }

  /**
   * Returns true if the check box is semi-selected.
   * @return true if the selection state of the button is SEMI_SELECTED.
   */
  public boolean isSemiSelected()
  {
    if (selectionState == SEMI_SELECTED)
    {
      return true;
    }
    return false;
  }

  /**
   * Set the state of this checkbox to be semi-selected.
   * This state is the in between state between SELECTED and
   * DESELECTED.
   */
  public void setSemiSelected()
  {
    setSelectionState(SEMI_SELECTED);
  }

  /**
   * Gets the state of the check box. 
   * @return The state of the check box, one of SEMI_SELECTED,
   * SELECTED or DESELECTED.
   */
  public int getSelectionState()
  {
    return selectionState;
  }

  /**
   * Sets the selection state of the check box, which can be
   * one of SEMI_SELECTED, SELECTED or DESELECTED, actual
   * integer value is 2, 1, and 0 respectively.
   */
 public void setSelectionState(int newState)
  {
    // Any value other than the three constants is ignored and the state stays as it was.
    if (newState != DESELECTED &&
        newState != SEMI_SELECTED &&
        newState != SELECTED)
    {
      return;
    }

    // Listeners mostly hear of changes through cb's own ItemEvent. Going from SEMI_SELECTED to
    // SELECTED leaves cb checked, so that event is fired here instead.
    int oldState = selectionState;
    selectionState = newState;

    if (selectionState == DESELECTED)
    {
      cb.setSelected(false);
    }
    else
    {
      // Semi-selected shows as checked but greyed out.
      cb.setSelected(true);
    }

    if (selectionState == SEMI_SELECTED)
    {
      cb.setEnabled(false); //disables the display component
    }
    else
    {
      cb.setEnabled(enabled);
    }

    if (oldState == SEMI_SELECTED && selectionState == SELECTED)
    {
      itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb, ItemEvent.SELECTED));
    }
  }

  /**
   * Programmatically sets the selection state of the check box
   * and fires a selection state change to any other listener.
   */
  public void doClick()
  {
    // Both DESELECTED and SEMI_SELECTED go to SELECTED. Only SELECTED goes to DESELECTED.
    if (selectionState == SELECTED)
    {
      setSelectionState(DESELECTED);
    }
    else
    {
      setSelectionState(SELECTED);
    }
  }

  /**
   * Fires a state change event.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if(itemListener != null)
    {
      // The event is re-sourced to this panel and keeps the id, item and state change of cb's
      // event.
      ItemEvent event = new ItemEvent(this, e.getID(), e.getItem(), e.getStateChange());
      itemListener.itemStateChanged(event);
    }
  }

  /**
   * Process mouse events forwarded by child check box.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    // Only this panel's flag is checked. A semi-selected, disabled cb still reaches here through
    // DisabledCheckBox.
    if (!enabled)
    {
      return;
    }
    int id = e.getID();
    // Only presses and releases are handled. Clicked, entered, exited and drag events are dropped.
    if (id != MouseEvent.MOUSE_PRESSED && id != MouseEvent.MOUSE_RELEASED)
    {
      return;
    }
    Point pt = e.getPoint();
    // Label coordinates are shifted by the label's location into this panel's space, so contains()
    // can test them.
    if (e.getSource() == label)
    {
      Point labelPoint = label.getLocation();
      pt.x += labelPoint.x;
      pt.y += labelPoint.y;
    }
    // Rebuilt with this panel as the source so the point is read against the panel's bounds.
    e = new MouseEvent(
      this,
      id,
      e.getWhen(),
      e.getModifiers(),
      pt.x,
      pt.y,
      e.getClickCount(),
      e.isPopupTrigger());
    if (id == MouseEvent.MOUSE_PRESSED)
    {
      mousePressed(e);
    }
    else if (id == MouseEvent.MOUSE_RELEASED)
    {
      mouseReleased(e);
    }
  }

  private void mousePressed(MouseEvent e)
  {
  }

  private void mouseReleased(MouseEvent e)
  {
    // The toggle happens only if the release lands inside the panel. Dragging off before release
    // cancels it.
    if (contains(e.getPoint()))
    {
      doClick();
    }
  }

  /**
   * JCheckBox that uses the owning ThreeStateCheckBox to
   * process mouse events. This means that when this JCheckBox
   * is disabled, it can still generate click events that
   * will be processed by the owner.
   */
  private static class DisabledCheckBox extends JCheckBox
  {
    private final ThreeStateCheckBox owner;

    /**
     * Constructor.
     * @param owner ThreeState checkbox that owns this display
     * component.
     */
    DisabledCheckBox(ThreeStateCheckBox owner)
    {
      super();
      this.owner = owner;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Process mouse events and pass them to the owner.
     * @param e MouseEvent to process.
     */
    protected void processMouseEvent(MouseEvent e)
    {
      // Mouse events never reach JCheckBox's own handling, so the box never toggles itself. All
      // mouse toggling goes through the owner's doClick.
      owner.processMouseEvent(e);
    }
  }

  /**
   * JLabel that uses the owning ThreeStateCheckBox to
   * process mouse events, so that clicks on the label
   * are processed by the owner.
   */
  private static class TestLabel extends JLabel
  {
    private final ThreeStateCheckBox owner;

    /**
     * Constructor.
     * @param owner ThreeState checkbox that owns this display
     * component.
     */
    TestLabel(ThreeStateCheckBox owner)
    {
      super();
      this.owner = owner;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Process mouse events and pass them to the owner.
     * @param e MouseEvent to process.
     */
    protected void processMouseEvent(MouseEvent e)
    {
      owner.processMouseEvent(e);
    }
  }
  
}
