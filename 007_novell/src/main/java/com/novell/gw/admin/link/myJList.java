package com.novell.gw.admin.link;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list of link records drawn with their icons; the selected record becomes the focus item of
 * its internal frame.
 */
public class myJList extends JList
{
	public myJList(final myJInternalFrame jif, Vector vec)
	{
		super(vec);
		setCellRenderer(new TwoIconCellRenderer());
		addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting() && getSelectedValue() != null)
					jif.setFocusItem((LinkRecord)getSelectedValue(), myJList.this);
			}
		});
	}
}
