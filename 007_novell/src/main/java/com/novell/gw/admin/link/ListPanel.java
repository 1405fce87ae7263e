/*
 * Builds a titled, white panel that holds one scrollable link list for an internal frame. The
 * first constructor takes the list's records from the frame's domain by a vector type number and
 * picks the title from it; types 0–3 and 4–7 map to the same four titles. The second constructor
 * takes a ready label and vector. Both end in init, which creates the list, ties the title to it
 * for accessibility, enables multiple selection for some types and attaches the popup menu, while
 * the selection methods pass straight to that list.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ListPanel extends JPanel
{
	private myJList		jlist = null;
	/**
	 * Stays -1 unless the first constructor sets it; init reads it, so it must be assigned before
	 * init runs.
	 */
	private int			vecType = -1;

	public ListPanel(myJInternalFrame jif, int vecType)
	{
		super(true);

		this.vecType = vecType;
		Vector	vec = jif.getDomain().getLinkRecordVectorAt(vecType);
		String	label = null;

		switch (vecType)
		{
			case 0:
			case 4:
			{
				label = Resource.getLinkString("lsDirect");
				break;
			}
			case 1:
			case 5:
			{
				label = Resource.getLinkString("lsIndirect");
				break;
			}
			case 2:
			case 6:
			{
				label = Resource.getLinkString("lsGateway");
				break;
			}
			case 3:
			case 7:
			{
				label = Resource.getLinkString("lsUndefined");
				break;
			}
			// For any other number the label stays null, so the border has no title and init
			// creates no label relation.
			default:
					Debug.traceDlg("ListPanel constructor: Invalid vecType");
		}

		init(jif, label, vec, true);
	}

	public ListPanel(myJInternalFrame jif, String label, Vector vec, boolean enablePopupMenu)
	{
		super(true);
		init(jif, label, vec, enablePopupMenu);
	}

	public void init(myJInternalFrame jif, String label, Vector vec, boolean enablePopupMenu)
	{
		setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.LOWERED), label, TitledBorder.LEFT,
			TitledBorder.TOP, LinkApp.menuFont, Color.black));

		setBackground(Color.white);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		jlist = new myJList(jif, vec);

		if (label != null)
		{
			// relate the title label to the list
			JLabel lbl = new JLabel(label);
	 		NConeFactory.makeRelation(lbl,jlist);
		}
		
		// Only types 1 and 2 get multiple selection; through the second constructor vecType is
		// still -1, so the mode is left as myJList sets it.
		if (vecType == 1 || vecType == 2)
		{
			//
			//	these lists should support multiple selection
			//

			jlist.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		if (enablePopupMenu == true)
		{
			jlist.addMouseListener(new ListPopupMenu(jif));
		}

		JScrollPane jscrlPane = new JScrollPane(jlist);
		jscrlPane.setBorder(new EmptyBorder(0,0,0,0));
		jscrlPane.setAlignmentX(Component.LEFT_ALIGNMENT);jscrlPane.setAlignmentY(Component.TOP_ALIGNMENT);
		add(jscrlPane);
	}

	/**
	 *	Return the list of selected objects
	 */
	public Object[] getSelectedValuesOnList()
	{
		return jlist.getSelectedValues();
	}

	public void clearSelectionOnList()
	{
		Debug.trace("ListPanel.clearSelectionOnList");
		jlist.clearSelection();
	}

	public void setSelectedIndexOnList(int index)
	{
		jlist.setSelectedIndex(index);
	}
}
