/*
 * Modal dialog that lists every field the given Filter reports as valid and lets the user pick
 * one. Each field is wrapped so the list shows its display text. A double-click marks the dialog
 * completed and closes it, and the caller then reads the choice through getSelectedField.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.utils.OS;
import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;

public class AllFilterFieldsDialog extends GWDialog
{
	
	private Filter filter;
	private JList listFields;
	
	public AllFilterFieldsDialog( JDialog owner, Filter filter )
	{
		super( owner, true );
		listFields = new OrientableList();
		
		this.filter = filter;
		
		setTitle( StringResources.All_FILTER_FIELDS );
		
		buildUI();
	}
	
	
	private void buildUI()
	{
		Filter.FilterData[] dataFields = filter.getAllValidFields();
		FieldWrapper[] array = new FieldWrapper[dataFields.length];
		
		for ( int i = 0 ; i < dataFields.length ; i++ )
		{
			array[i] = new FieldWrapper( dataFields[i] );
		}
		
		listFields.setListData( array );
		// With VERTICAL_WRAP and a visible row count of zero or less, Swing fits as many rows as
		// the list's height allows, then wraps into the next column.
		listFields.setVisibleRowCount( 0 );
		// Preselects the first field so getSelectedField has an entry before any click.
		listFields.setSelectedIndex(0);
		listFields.setLayoutOrientation( JList.VERTICAL_WRAP );
		
		listFields.addMouseListener( new MouseAdapter(){
			
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if ( OS.isDoubleClick( e ) )
				{
					// A double-click acts like OK: success is flagged before the dialog is
					// disposed.
					setActionCompleteSuccessfully(true);
					AllFilterFieldsDialog.this.dispose();
				}
			}
			
		});
		
		JPanel pnl = (JPanel) getContentPane();
		pnl.setLayout(new BorderLayout(10, 0));

		JPanel pane;

		pane = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
		pane.add(new OrientableLabel(StringResources.FIELDS_D));
		pnl.add(pane, BorderLayout.NORTH);

		pnl.add(new OrientableScrollPane(listFields), BorderLayout.CENTER);

		pane = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
		OS.addButtons(pane, btnOK, btnCancel);

		pnl.add(pane, BorderLayout.SOUTH);

		pnl.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		pnl.setPreferredSize(new Dimension(400, 300));

	}

	@Override
	public void showMe()
	{
		toFront();
		super.showMe();
		toFront();
	}


	public Filter.FilterData getSelectedField()
	{
		// Returns the field behind the selected entry, not its display text.
		return ((FieldWrapper)listFields.getSelectedValue()).filterData;
	}
	
	
	//
	//	Internal helper class
	//
	private static class FieldWrapper
	{
		private Filter.FilterData filterData;

		public FieldWrapper(Filter.FilterData data)
		{
			 filterData = data;
		}
		
		@Override
		public String toString()
		{
			return filterData.getDisplayText();
		}
	}
}
