package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Displays a titled combo box.  The title is selected with index = -1.
 *
 */
public class TitledComboBox extends JComboBox
{
	private String title;

	public TitledComboBox( String t )
	{
		super();
		NConeFactory.novellJComboBox(this, t, "This is a ComboBox");

		// A null title throws here.
		title = new String( t );

		// Swing renders the closed combo's display area with index -1, so that area always shows
		// the title. Items appear only in the popup.
		setRenderer( new MyCellRenderer() );

		// Start with no selection so that the title is shown.

		super.setSelectedIndex( -1 );
	}

	/**
	 * Overridden from JComboBox to clear the selection before selecting the
	 * given index.
	 */
	public void setSelectedIndex(int anIndex)
	{
		// Clear the selection first, then select the requested index.

		super.setSelectedIndex( -1 );
		// Clearing first means that choosing the already selected index still produces a change.
		super.setSelectedIndex( anIndex );
	}
	
	/**
	 * Internal renderer class that displays the title and the selected item.
	 */
	class MyCellRenderer extends JLabel implements ListCellRenderer
	{
		public MyCellRenderer()
		{
			setOpaque( true );
		}

		public Component getListCellRendererComponent( JList list, Object value,
													   int index, boolean isSelected, boolean cellHasFocus )
		{
			// isSelected and cellHasFocus are not used.
			
			setText( index == -1 ? title : value.toString() );

			return this;
		}
	}
}
