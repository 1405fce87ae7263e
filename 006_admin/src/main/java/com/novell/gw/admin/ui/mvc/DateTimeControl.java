package com.novell.gw.admin.ui.mvc;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.WC;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.accessibility.AccessibleContext;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * GroupWise has lots of dates displayed as dates in the GroupWise Console.
 * However they are stored as a raw integer value in seconds.
 * This control used to display and edit those entries.
 *
 * It uses a NDateTimeControl.
 */
public class DateTimeControl extends MvcControl implements ItemListener, TimeControlListener
{
	private JLabel label;
	protected JCheckBox enableBox;
	protected NDateTimeControl dateCtrl;
	private JPanel panel = new JPanel();
	
	/**
	 * Constructor
	 *
	 * @param model the watched Model of this control 
	 * @param parent the JDialog container
	 * @param useEnableBox boolean value to indicate the use of enable checkbox
	 */
	public DateTimeControl(MvcModel model, JDialog parent, boolean useEnableBox)
	{
		super(model);
		
		// The value is seconds held in an Integer. A zero, negative or non-Integer value means no
		// date.
		panel.setLayout(new BorderLayout());

		String text = model.getLabel();
		if (useEnableBox) {
			String enable = new String(DsuiResource.getString("DateTimeEditorEnableLabel"));
			enableBox = new JCheckBox(enable);
			AccessibleContext accessible = enableBox.getAccessibleContext();
			// The check box's accessible name includes the field label, so it reads as enabling
			// that particular date.
			accessible.setAccessibleName(Loc.removeHotChar(enable + " " + text));
			panel.add(enableBox, BorderLayout.WEST);
		}
		dateCtrl = new NDateTimeControl(parent);
		// The field starts empty until the model value is applied.
		dateCtrl.clear();

		JTextField tf = dateCtrl.getTextField();
		tf.setOpaque(false);
		tf.setMargin(WC.JTXT_FLD_MARGIN);
		AccessibleContext accessible = tf.getAccessibleContext();
		accessible.setAccessibleName(Loc.removeHotChar(text));

		panel.add(dateCtrl, BorderLayout.CENTER);

		init();
		
		// The listeners are added only after init(), so loading the initial value does not write
		// back to the model.
		dateCtrl.addTimeControlListener(this);	
		if (enableBox != null) {
			enableBox.addItemListener(this);
		}	
	}

	/**
	 * Get the Jlabel of this control
	 *
	 * @return a JLabel
	 */
	public JLabel getLabel()
	{
		if (label == null) {
			label = new JLabel(model.getLabel());
			NConeFactory.makeRelation(label, dateCtrl);
			// With an enable box the label follows the box's enabled state; otherwise it follows
			// the date field's.
			boolean enabled = (enableBox != null) ? enableBox.isEnabled() : dateCtrl.isEnabled();
			label.setEnabled(enabled);
		}
		return label;
	}

	/**
	 * Get the component of this control
	 *
	 * @return a JComponent
	 */
	public JComponent getControl()
	{
		return panel;
	}

	/**
	 * Enable / disable this control.
	 *
	 * @param enabled boolean value to indicate enable / disable
	 */
	protected void setEnabled(boolean enabled)
	{
		if (label != null) {
			label.setEnabled(enabled);
		}
		if (enableBox != null) {
			enableBox.setEnabled(enabled);
		}
		updateEnabledDate(enabled);
	}

	/**
	 * Update the enabled date
	 *
	 * @param enabled boolean value to indicate enable / disable
	 */
	private void updateEnabledDate(boolean enabled)
	{
		dateCtrl.setEnabled( enabled );
		// Only with an enable box is a field without a valid date reset when it is turned on;
		// without one, an empty date stays empty.
		if (enableBox != null && enabled && !dateCtrl.isDataValid()) {
			dateCtrl.reset();
		}
	}

	/**
	 * Update the value to the view
	 *
	 * @param obj any object to be store in the control
	 */
	protected void updateView(Object obj)
	{
		// A null or non-Integer value is treated as 0. Zero or negative clears the field.
		int iVal = 0;
		if (obj instanceof Integer) {
			iVal = ((Integer)obj).intValue();
		}
		boolean bval = (iVal > 0);
		if (bval) {
			setDate( iVal );
			dateCtrl.reset();
		}
		else {
			dateCtrl.clear();
		}
		// The box is checked when a date is present and unchecked when it is gone.
		if (enableBox != null) {
			enableBox.setSelected(bval);
		}
	}

	/**
	 * Set the date to the control
	 *
	 * @param value integer value for the date to be set
	 */
	protected void setDate(int value)
	{
		// The value is widened to long before multiplying by 1000. For example, 1,000,000,000 s
		// becomes 1,000,000,000,000 ms, which is beyond the int range.
		Date d = new Date((long)value * 1000L);
		dateCtrl.setDate( d );
	}

	/**
	 * implements interface of TimeControlListener
	 */
	public void timeControlChanged(TimeControlEvent e)
	{
		viewChanged();
	}

	/**
	 * Implement interface of ItemListener.
	 *
	 * @param e the ItemEvent from the watched checkbox.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// enableBox is non-null here, because this listener is only registered when the box
		// exists.
		updateEnabledDate( enableBox.isSelected() );
		viewChanged();
	}

	/**
	 * viewChanged - called when the watched GUI has changed.
     * This method notifies the model that the value has changed
     * so it can get the real value and also notifies the model
     * group that the real value of a model in the group has changes.
	 */
	private void viewChanged()
	{
		Integer val = null;
		// A disabled field or an invalid date is reported to the model as null.
		if (dateCtrl.isEnabled() && dateCtrl.isDataValid()) {
			val = getDate();
		}
		viewChanged(val);
	}

	/**
	 * Get the date of this dateCtrl control
	 * This method converts the date in milliseconds to seconds
	 *
	 * @return the date of this control in seconds
	 */
	protected Integer getDate()
	{
		Date d = dateCtrl.getDate();
		// Milliseconds are truncated: 1,500,999 ms gives 1,500 s.
		int val = (int)(d.getTime() / 1000l);
		return new Integer(val);
	}
			
}
