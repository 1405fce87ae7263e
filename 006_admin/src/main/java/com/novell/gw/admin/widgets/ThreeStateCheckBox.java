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
 * <p>ThreeStateCheckBox is similar to JCheckBox and has two additional 
 * characteristics over JCheckBox. 
 * </p>
 * <ul>
 * <li> Semi selection alike state transparent to Checkbox is added
 *	    This serves the additional purpose of simulating a disabled checkbox.
 *		Since every other checkbox has talks about 3 states (DESELECTED,
 *		SELECTED and SEMI_SELECTED) a disabled checkbox can be simulated to a 
 *		semi selected state from the other two states and vice versa. </li>
 * <li> To handle mouse anomalies with disabled checkboxes, ThreeStateCheckBox
 *	    has been defined which in a set state can be disabled and then further 
 *		not accept mouse inputs.
 * </ul>
 *
 */
public class ThreeStateCheckBox extends JPanel implements ItemListener,
	ItemSelectable
{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Mouse events bypass JCheckBox's own handling and go to the outer panel. Clicks on the box
	 * therefore toggle only through doClick and are dropped while the panel is disabled.
	 */
	private class DisabledCheckBox extends JCheckBox
	{
		private static final long serialVersionUID = 1L;

		DisabledCheckBox()
		{
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

		protected void processMouseEvent(MouseEvent mouseEvent)
		{
			ThreeStateCheckBox.this.processMouseEvent(mouseEvent);

		}
	}

	/**
	 * The label routes its mouse events the same way, so clicking the text also toggles the box.
	 */
	private class TestLabel extends JLabel
	{
		private static final long serialVersionUID = 1L;

		TestLabel()
		{
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

		protected void processMouseEvent(MouseEvent mouseEvent)
		{
			ThreeStateCheckBox.this.processMouseEvent(mouseEvent);

		}

	}

	/**
	 * Represents the default selection state.
	 */
	public static final int DESELECTED = 0;

	/**
	 * Represents the default selected state.
	 */
	public static final int SELECTED = 1;

	/**
	 * Represents a select selected state which is transparent to the deselect
	 * and select state of this checkbox.
	 */
	public static final int SEMI_SELECTED = 2;

	private DisabledCheckBox cb;

	private JLabel label;

	/**
	 * This is kept apart from cb's enabled flag because cb is forced disabled while SEMI_SELECTED.
	 * isEnabled reports this field.
	 */
	private boolean enabled;

	/**
	 * Always one of the three constants. cb is checked unless the state is DESELECTED, and cb is
	 * disabled while the state is SEMI_SELECTED.
	 */
	private int selectionState;

	private ItemListener itemListener;

	public ThreeStateCheckBox()
	{
		super();
		initComponents();
		addListeners();
		selectionState = DESELECTED;
		enabled = true;
	}

	private void initComponents()
	{
		setLayout(new BorderLayout());
		cb = new DisabledCheckBox();
		// Item events from cb are sent again with this panel as the source.
		cb.addItemListener(this);
		add(cb, BorderLayout.WEST);
		label = new TestLabel();
		add(label, BorderLayout.CENTER);
	}

	private void addListeners()
	{
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public synchronized void addItemListener(ItemListener l)
	{
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	public synchronized void removeItemListener(ItemListener l)
	{
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	/**
	 * The label text is returned only when the state is SELECTED. Both DESELECTED and
	 * SEMI_SELECTED return null.
	 */
	public Object[] getSelectedObjects()
	{
		if (selectionState == SELECTED)
		{
			return new Object[]
			{ label.getText() };
		}

		return null;
	}

	public JCheckBox getCheckBox()
	{
		return cb;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean e)
	{
		enabled = e;
		label.setEnabled(e);
		// While semi selected, cb stays disabled. The stored flag is applied to it when
		// setSelectionState leaves that state.
		if (selectionState != SEMI_SELECTED)
		{
			cb.setEnabled(e);
		}
	}

	public JLabel getLabel()
	{
		return label;
	}

	public void setText(String newText)
	{
		label.setText(newText);
		label = NConeFactory.novellJLabel(label, newText, "");
		
	}

	public boolean isDeselected()
	{
		if (selectionState == DESELECTED)
		{
			return true;
		}

		return false;
	}

	public boolean isSelected()
	{
		if (selectionState == SELECTED)
		{
			return true;
		}

		return false;
	}

	public void setSelected(boolean s)
	{
		if (s)
		{
			setSelectionState(SELECTED);
		}
		else
		{
			setSelectionState(DESELECTED);
		}

	}

	public boolean isSemiSelected()
	{
		if (selectionState == SEMI_SELECTED)
		{
			return true;
		}

		return false;
	}

	public void setSemiSelected()
	{
		setSelectionState(SEMI_SELECTED);
	}

	public int getSelectionState()
	{
		return selectionState;
	}

	public void setSelectionState(int state)
	{

		// Any other value is ignored and the current state is kept.
		if ((state != DESELECTED) && (state != SEMI_SELECTED)
			&& (state != SELECTED))
		{
			return;
		}

		// Going from SEMI_SELECTED to SELECTED leaves cb checked, so cb fires no event; it is fired
		// here instead.
		int oldState = selectionState;
		selectionState = state;

		if (selectionState == DESELECTED)
		{
			cb.setSelected(false);
		}
		else
		{
			cb.setSelected(true);
		}

		if (selectionState == SEMI_SELECTED)
		{
			cb.setEnabled(false);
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
	 * SELECTED goes to DESELECTED. DESELECTED and SEMI_SELECTED both go to SELECTED.
	 */
	public void doClick()
	{

		if (selectionState == SELECTED)
		{
			setSelectionState(DESELECTED);
		}
		else
		{
			setSelectionState(SELECTED);
		}

	}

	public void itemStateChanged(ItemEvent e)
	{
		if (itemListener != null)
		{
			ItemEvent newIE = new ItemEvent(this, e.getID(), e.getItem(), e
				.getStateChange());
			itemListener.itemStateChanged(newIE);
		}
	}

	protected void processMouseEvent(MouseEvent mouseEvent)
	{

		// A disabled panel drops every mouse event, including those forwarded from cb and the
		// label.
		if (enabled == false)
		{
			return;
		}

		int id = mouseEvent.getID();
		if (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED)
		{
			Point pt = mouseEvent.getPoint();

			// Label points are shifted by the label's location into panel coordinates. Points from
			// cb are used unshifted.
			if (mouseEvent.getSource() == label)
			{
				Point loc = label.getLocation();
				pt.x += loc.x;
				pt.y += loc.y;
			}

			MouseEvent event = new MouseEvent(this, id, mouseEvent.getWhen(),
				mouseEvent.getModifiers(), pt.x, pt.y, mouseEvent
					.getClickCount(), mouseEvent.isPopupTrigger());

			if (id == MouseEvent.MOUSE_PRESSED)
			{
				mousePressed(event);
			}
			else if (id == MouseEvent.MOUSE_RELEASED)
			{
				mouseReleased(event);
			}

		}
	}

	private void mousePressed(MouseEvent e)
	{
		// Nothing to do; the click is handled on release.
	}

	private void mouseReleased(MouseEvent e)
	{
		// Only a release inside the panel bounds toggles the state, so dragging off before release
		// cancels the click.
		if (contains(e.getPoint()))
		{
			doClick();
		}
	}

}
