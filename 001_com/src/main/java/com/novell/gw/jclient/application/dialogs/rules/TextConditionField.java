/*
 * Condition editor for a rule filter that takes plain text: a condition button followed by a text
 * field. The panel is built lazily on the first getConditionPane call and filled from the existing
 * row if one was given. getRowInfo writes the field's current text back as a string FilterValue
 * made from the filter passed to the constructor.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JTextField;

class TextConditionField extends AbstractConditionField
{
	private JPanel pnlContent;
	private JTextField tfData;

	protected TextConditionField(Filter.FilterData rowInfo, Filter filter)
	{
		super(rowInfo, filter);

		// The text field is created here and not in buildUI, so getRowInfo can read it even if the
		// pane was never shown.
		this.tfData = new GWTextField();
	}

	public Container getConditionPane()
	{
		// Built once; later calls return the same panel without rebuilding it or reloading
		// rowInfo.
		if (this.pnlContent == null)
		{
			this.pnlContent = new OrientablePanel(new BorderLayout(5, 0));

			buildUI();

			// Update the UI from the row passed to this class.
			if (this.rowInfo != null)
			{
				updateRowInfo();
			}
		}

		return this.pnlContent;
	}

	private void buildUI()
	{
		buildPopup();

		this.pnlContent.add(this.btnCondition, BorderLayout.BEFORE_LINE_BEGINS);
		this.pnlContent.add(this.tfData, BorderLayout.CENTER);
	}

	protected void updateRowInfo()
	{
		super.updateRowInfo();

		// rowInfo must carry a value whose inner value is not null; otherwise this line throws
		// NullPointerException.
		this.tfData.setText(this.rowInfo.getValue().getValue().getStringValue());
	}

	public RowPaneInfo getRowInfo()
	{
		RowPaneInfo info = super.getRowInfo();

		// String value type
		info.setValueType(2);

		// FilterValue is an inner class of Filter, so each value is created through, and tied to,
		// this row's filter.
		Filter.FilterValue fltValue = this.filter.new FilterValue();		
		fltValue.setStringValue(this.tfData.getText());

		info.setValue(fltValue);

		return info;
	}
}
