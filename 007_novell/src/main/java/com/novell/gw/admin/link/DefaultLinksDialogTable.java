package com.novell.gw.admin.link;

import com.novell.gw.admin.widgets.GwTable;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Table used in DefaultLinksDialog.
 */
public class DefaultLinksDialogTable extends GwTable
{
	/**
	 * The array order sets the column order, and getColumnCount() returns its length. The
	 * constructor relies on exactly these columns being created from the model.
	 */
	private static final String[] colIds =
	{	"lsDomain",
		"lsType",
	};
	/**
	 * This is the same vector the dialog holds, so row i here is element i of the dialog's domvec.
	 */
	private Vector vec = null;	// ALL domains minus current domain

	//====================================================================
	class myTableCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value,
									boolean isSelected, boolean isFocus, int row, int col)
		{
			Component c = super.getTableCellRendererComponent(table, value, isSelected, isFocus, row, col);

			c.setFont(TwoIconCellRenderer.normalFont);

			// Focus wins over selection when a cell is both focused and selected.
			if (isFocus)
			{
				c.setBackground(TwoIconCellRenderer.focusBackground);
				c.setForeground(TwoIconCellRenderer.focusForeground);
			}
			else if (isSelected)
			{
				c.setBackground(TwoIconCellRenderer.selectedBackground);
				c.setForeground(TwoIconCellRenderer.selectedForeground);
			}
			else
			{
				c.setBackground(TwoIconCellRenderer.defaultBackground);
				c.setForeground(TwoIconCellRenderer.defaultForeground);
			}

			return c;
		}
	}


    //==============================================================
    /**
     * Constructor. Ultimately, this is just like a 2-column JList 
     * in appearance: 1 col for Domain name, 1 col for DomainType.
     */
    public DefaultLinksDialogTable(Vector dvec)
    {
    	super();

    	vec = dvec;

        setModel( new DefaultLinksDialogTableModel(this));

		DefaultListSelectionModel model = new DefaultListSelectionModel();
		// Single selection means getSelectedRow() in the dialog names exactly one source domain.
		model.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        setSelectionModel(model);

		setShowHorizontalLines(false);	// remove horiz lines (table rowmargin)
		setIntercellSpacing(new Dimension(1, 0));	// remove horiz intercell spc

		// getValueAt takes the colIds key by model column index. Cell values therefore follow a
		// column even if the user drags it elsewhere. Each column gets the shared renderer.
		for ( int x=0; x < colIds.length; x++ )
		{
			getColumnModel().getColumn(x).setCellRenderer(new myTableCellRenderer());
		}
    }



	//========================================================
    static class DefaultLinksDialogTableModel extends AbstractTableModel
    {
    	private final DefaultLinksDialogTable table;

		DefaultLinksDialogTableModel(DefaultLinksDialogTable tab)
		{	
			super();
			table = tab;
		}

		public int getColumnCount()
		{
			return colIds.length;
		}

		public int getRowCount()
		{
			return table.vec.size();
		}

		/**
		 * Gets the column heading for specified column index.
		 */
		public String getColumnName(int col)
		{
			return Resource.getLinkString(colIds[col]);
		}

		/**
		 * Returns the value for the cell specified by row/col.
		 */
		public Object getValueAt( int rowIndex, 	// row number
			int vColIndex)		// model column
		{
			// A null vector yields empty cells rather than an exception here.
			if ( table.vec == null )
				return null;
		
			// get the identifier for the model column
			String colId = colIds[vColIndex];

			Domain v = (Domain) table.vec.elementAt(rowIndex);

			// Any identifier other than "lsDomain" shows the type string.
			if ( colId.equals("lsDomain"))
				return (Object) v.getName();
			else	// "lsType"
				return (Object) v.getTypeString();
		}

	} // end of class DefaultLinksDialogTableModel

}
