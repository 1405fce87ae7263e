/*
 * Lays out one option row: a leading label or check box, then a numeric IncrementBox and a
 * trailing label, all centred vertically in a left-aligned flow. The flags argument chooses the
 * leading component, and the shorter constructors fill in defaults read from resources. Selection
 * methods act only when the leading component is a JCheckBox, while value calls go straight to the
 * counter.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.IncrementBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public class CheckBoxCounter extends JPanel
	{
	// Sizes are read from resources, with these defaults.
	private static final int PREF_WIDTH = Resource.getResourceInt(
		"crCheckBoxCtrWidth", 72);
	private static final int LABEL_WIDTH = Resource.getResourceInt(
		"crCheckBoxCtrLabelWidth", 185);
	private static final int RT_LABEL_WIDTH = Resource.getResourceInt(
		"crCheckBoxCtrPostLabelWidth", 35);
	/**
	 * Vertical padding above and below the row, used by the shorter constructors.
	 */
	private static final int TOP_BOT = 1;
	/**
	 * Values for the flags argument that choose the leading component; any other value falls back
	 * to a label.
	 */
	public static final int USE_LABEL = 0;
	public static final int USE_CHECK = 1;
	public static final int USE_RVCHK = 2;

	private JComponent box_label = null;
	private IncrementBox counter = null;
	private JLabel label = null;

	/**
	 * Uses USE_RVCHK and the resource-derived widths.
	 */
	public CheckBoxCounter(String name, String labelText, int initial, int min, int max)
		{
		this(name, labelText, initial, min, max, USE_RVCHK, PREF_WIDTH, TOP_BOT, LABEL_WIDTH);
		} //--------------------------------------------------------------------
	public CheckBoxCounter(String name, String labelText, int initial, int min, int max,
						   int flags)
		{
		this(name, labelText, initial, min, max, flags, PREF_WIDTH, TOP_BOT, LABEL_WIDTH);
		} //--------------------------------------------------------------------
	/**
	 * init, min and max are passed to the IncrementBox unchanged; checkWidth is used only for the
	 * USE_RVCHK box, and vertPad becomes the top and bottom border.
	 */
	public CheckBoxCounter(String name, String labelText, int init, int min, int max,
						   int flags, int counterWidth, int vertPad, int checkWidth)
		{
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Besides the vertical padding, a 10-pixel left inset indents the whole row.
		setBorder(new EmptyBorder(vertPad, 10, vertPad, 0));
		switch (flags)
			{
			case USE_CHECK:
				JCheckBox checkBox = new JCheckBox(name);
				box_label = NConeFactory.novellJCheckBox(checkBox, name, "This is a check box");
				break;

			case USE_RVCHK:
				box_label = new RVCheckBox(name);
				com.novell.gw.util.Misc.setAbsoluteSize(box_label, new Dimension(checkWidth, Misc.FLD_HT));
				break;

			case USE_LABEL:
			// Three trailing spaces keep the label text away from the counter.
			default:
				//Padding at end of label
				JLabel tb = new JLabel(name+"   ");
				box_label = NConeFactory.novellJLabel(tb, name+"   ", "This is a label");
				break;
			}

		counter = new IncrementBox(init, min, max, counterWidth);
		label = new JLabel(labelText);
		// The accessible text given to the counter's field joins the field's current text with the
		// trailing label's text.
		NConeFactory.novellJTextField(counter.getTextField(),
				   ((JTextComponent)counter.getTextField()).getText()+label.getText(), "");

		box_label.setAlignmentY(Component.CENTER_ALIGNMENT);
		counter.setAlignmentY(Component.CENTER_ALIGNMENT);
		label.setAlignmentY(Component.CENTER_ALIGNMENT);
		add(box_label);
		add(getCounterPanel());
		} //=====================================================================
	/**
	 * The counter gets a 5-pixel right margin, and the trailing label gets a fixed preferred width
	 * of RT_LABEL_WIDTH (default 35) by Misc.FLD_HT.
	 */
	private JPanel getCounterPanel()
		{
		Dimension rht = new Dimension(RT_LABEL_WIDTH, Misc.FLD_HT);
		JPanel p = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
		counter.setBorder(new EmptyBorder(0,0,0,5));
		p.add(counter);
		label.setPreferredSize(rht);
		p.add(label);

		return p;
		} //--------------------------------------------------------------------
	/**
	 * Returns null unless the leading component is a JCheckBox; isSelected and setSelected
	 * likewise return false or ignore the call in that case.
	 */
	public JCheckBox getCheckBox()
		{
		return (box_label instanceof JCheckBox) ? (JCheckBox) box_label : null;
		} //--------------------------------------------------------------------
	public boolean isSelected()
		{
		return (box_label instanceof JCheckBox) ? ((JCheckBox)box_label).isSelected() : false;
		} //--------------------------------------------------------------------
	public void setSelected(boolean tf)
		{
		if (box_label instanceof JCheckBox)
			((JCheckBox)box_label).setSelected(tf);
		} //--------------------------------------------------------------------
	/**
	 * Applies the state to each of the three child components.
	 */
	public void setEnabled(boolean tf)
		{
		box_label.setEnabled(tf);
		counter.setEnabled(tf);
		label.setEnabled(tf);
		} //--------------------------------------------------------------------
	public int getValue() { return counter.getValue(); }
	public void setValue(int val) { counter.setValue(val); }
	/**
	 * Returns the text of the leading component, which must be a JCheckBox or a JLabel, or the
	 * cast fails.
	 */
	public String toString()
		{
		return (box_label instanceof JCheckBox) ?
					((JCheckBox)box_label).getText() : ((JLabel)box_label).getText();
		} //=====================================================================
	} //=========================================================================
