package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Internal frame that shows a domain's post office links in a table.
 */
public class POInternalFrame
extends myJInternalFrame
{
	private javax.swing.JPanel	outbound;
	
	private POLinkTable			table			= null;

	public POInternalFrame(Domain domain)
	{
		super(domain, 
			  Resource.putStringInFormat("lsPostOfficeLinksFor", domain.getName(), null, null));
	}

	/**
	 * addPanels builds a gray box with a white title holding the outbound panel. It must run
	 * before resetPanels, which needs outbound to exist.
	 */
	public void addPanels()
	{
		JPanel outerBox = new JPanel(true);
		outerBox.setLayout(new BoxLayout(outerBox,BoxLayout.Y_AXIS));

		outbound = new JPanel(new GridLayout(1,0), true);

		// create outer border and titles
		TitledBorder tb = BorderFactory.createTitledBorder(
			new EmptyBorder(1,1,1,1), Resource.putStringInFormat("lsPostOfficeLinksFor", getDomainName(), null, null));
		tb.setTitleColor(Color.white);
		outerBox.setBorder(tb);
		outerBox.setBackground(Color.gray);

		resetPanels();

		outerBox.add(outbound);

		getContentPane().add(outerBox);
	}

	/**
	 * resetPanels replaces the table with a new one built from the domain's current post office
	 * vector.
	 */
	public void resetPanels()
	{
		outbound.removeAll();
				
		table =
		new POLinkTable(this, getDomain().getPOVector())
		{
			// Returning false keeps the table from taking focus-traversal keys, so Tab moves focus
			// out of it.
			public boolean isManagingFocus()	{ return false; }
		};
		
		JScrollPane outboundScroller= new JScrollPane(table);

		outbound.add(outboundScroller);
		
		// validate lays out the new scroller after the old contents were removed.
		outbound.validate();
	}
	
	public boolean activateFind(IndexPair pair)
	{
		// The frame answers only find results whose index1 is 9, selecting row index2; any other
		// result returns false.
		if (pair.index1 == 9)
		{
			((FocusItemTable)table).setSelectedIndex(pair.index2) ;
			return true ;
		}
		return false ;
	}

	public void clearAllSelections()
	{
		Debug.trace("POInternalFrame.clearAllSelections") ;
	}
	
}
