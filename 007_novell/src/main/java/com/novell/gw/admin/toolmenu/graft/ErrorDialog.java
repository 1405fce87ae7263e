/*
 * Shows a resizable dialog with a two-column table, object ID and error text, holding one row per
 * StringPair in the vector the caller passes. The table model reads the dialog's vector and
 * headers on each call, so the rows follow that vector's current contents. The constructor builds,
 * shows and beeps in one step.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.admin.widgets.RB;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

public class ErrorDialog extends GWDialog
{
    private GwTable table;
    private Vector vec = null;
    /**
     * The header order must match NAME_COL and ERR_COL.
     */
    private final String colHdrs[] =
    { Resource2.getString("ObjectIDHdr"), RB.getString("helpErrorKey") };

    private static final int NAME_COL = 0;
    private static final int ERR_COL = 1;


    public ErrorDialog(Component parent, Vector vec)
    {
        super(parent, Misc.GRAFT_TITLE, true);

        setResizable(true);
        this.vec = vec;

        table = new GwTable();
        table.getTableHeader().setReorderingAllowed(false);
        table.setColumnSelectionAllowed(false);
        // The model keeps a back-reference to this dialog to reach vec and colHdrs.
        table.setModel(new myTableModel(this));

        JScrollPane jsp = new JScrollPane(table);
        add(jsp);
        // pack comes before show so the window opens sized to the table.
        pack();
        show();
        getToolkit().beep();
    }


    static class myTableModel extends AbstractTableModel
    {
        private final ErrorDialog dialog;

        myTableModel(ErrorDialog dialog)
        {
            this.dialog = dialog;
        }

        public int getColumnCount()
        {
            return dialog.colHdrs.length;
        }

        public int getRowCount()
        {
            return dialog.vec.size();
        }

        public String getColumnName(int col)
        {
            return dialog.colHdrs[col];
        }

        public Object getValueAt(int row, int col)
        {
            // Every element must be a StringPair, or this cast fails.
            StringPair sp = (StringPair)dialog.vec.elementAt(row);

            switch (col)
            {
            case NAME_COL:
                return sp.getString1();

            case ERR_COL:
                return sp.getString2();

            default:
                break;
            }

            // Column indexes other than 0 and 1 give null.
            return null;
        }
    }
}
