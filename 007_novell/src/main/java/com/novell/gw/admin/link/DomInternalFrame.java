/*
 * Builds a per-domain internal frame split vertically into an outbound panel above an inbound
 * panel, each holding one ListPanel per link category whose view flag is set. addPanels must run
 * before anything else: it creates both container panels, fills them through resetPanels, and adds
 * the split pane. resetPanels can be called again after the view flags change to rebuild the
 * lists. A domain of type 3 shows no outbound half. The ListPanel fields are shared with
 * getFocusItemsArray, activateFind and clearAllSelections, which route work to the list for a
 * category index from 0 to 7.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Defines the layout frame for an individual Domain view.  Extends
 * myJInternalFrame and must be used in conjunction with it.  Basically this
 * will layout just the appropriate outbound and inbound panels.
 */
public class DomInternalFrame extends myJInternalFrame {

	/**
	 * View flags decide which category lists resetPanels builds; callers can change them and then
	 * call resetPanels. By default every outbound list is shown, while inbound gateway and
	 * undefined are hidden.
	 */
	public boolean outViewDirect    	= true;
	public boolean inViewDirect		= true;
	public boolean outViewIndirect  	= true;
	public boolean inViewIndirect   	= true;
	public boolean outViewGateway   	= true;
	public boolean inViewGateway    	= false;
	public boolean outViewUndefined = true;
	public boolean inViewUndefined  = false;

	/**
	 * Each ListPanel field stays null until resetPanels builds it with its flag set, which is why
	 * the other methods null-check them.
	 */
	private Domain domain;
	private JPanel outbound;
	private ListPanel outDirect = null;
	private ListPanel outIndir = null;
	private ListPanel outGateway = null;
	private ListPanel outUndef = null;

	private JPanel inbound;
	private ListPanel inDirect = null;
	private ListPanel inIndir = null;
	private ListPanel inGateway = null;
	private ListPanel inUndef = null;



	/**
	 * Only stores the domain and sets the title; no panels exist until addPanels is called.
	 */
	public DomInternalFrame(Domain domain)
	{
		super(domain, Resource.putStringInFormat("lsColonizedAndOne",
			Resource.getLinkString("lsDomain"), domain.getName(), null));

		this.domain = domain;
	}


	public void addPanels()
	{
		// GridLayout with one row and zero columns adds a column per list, so the shown lists
		// share the width equally.
		outbound = new JPanel(new GridLayout(1,0), true);

		Border br2 = new EmptyBorder(1,1,1,1);
		TitledBorder tb2 = BorderFactory.createTitledBorder(br2,
				Resource.putStringInFormat("lsOutboundLinksFrom", domain.getName()));
		tb2.setTitleColor(Color.red);
		outbound.setBorder(tb2);
		outbound.setBackground(Color.lightGray);

		inbound = new JPanel(new GridLayout(1,0), true);
		Border br = new EmptyBorder(1,1,1,1);
		TitledBorder tb = BorderFactory.createTitledBorder(br,
				Resource.putStringInFormat("lsInboundLinksTo", domain.getName()));
		tb.setTitleColor(Color.yellow);
		inbound.setBorder(tb);
		inbound.setBackground(Color.gray);

		// resetPanels fills both outbound and inbound, so it must run after both panels are
		// created.
		resetPanels();

		//------------------------------------------------------------

		inbound.setMinimumSize(new Dimension(50,50));
		
		JSplitPane jsp = null;
		
		// domain type 3 has no outbound panel
		if ( domain.getType() == 3 )
		{
			// With a null top component, only the inbound panel appears in the split pane.
			jsp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, null, inbound);
		} else {
			outbound.setMinimumSize(new Dimension(50,50));
			// Both halves prefer half of JIF_HEIGHT and the divider sits at that point, so they
			// start equal; if JIF_HEIGHT were 400, the divider would start at 200.
			outbound.setPreferredSize(new Dimension(50,LinkFrame.JIF_HEIGHT/2));
			inbound.setPreferredSize(new Dimension(50,LinkFrame.JIF_HEIGHT/2));

			jsp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, outbound, inbound);
			jsp.setDividerLocation(LinkFrame.JIF_HEIGHT/2);
		}

		getContentPane().add( jsp );

	}



	public void resetPanels()
	{
		// The outbound lists are built only for domains whose type is not 3; otherwise their
		// fields keep their earlier values.
		if ( domain.getType() != 3 )
		{
		// Removing all children first keeps repeated resets from stacking duplicate lists.
		outbound.removeAll();

		if ( outViewDirect )
		{
			// The outbound category indices 0 to 3 given here, and the inbound indices 4 to 7
			// below, are the same numbers activateFind switches on.
			outDirect = new ListPanel(this, 0);

			outbound.add(outDirect);
		}

		if ( outViewIndirect )
		{
			outIndir = new ListPanel(this, 1);

			outbound.add(outIndir);
		}

		if ( outViewGateway )
		{
			outGateway = new ListPanel(this, 2);

			outbound.add(outGateway);
		}

		if ( outViewUndefined )
		{
			outUndef = new ListPanel(this, 3);

			outbound.add(outUndef);
		}

		outbound.validate();
		}
		
		setupInboundPanel();
	}
	
	
	private void setupInboundPanel()
	{
		inbound.removeAll();
		
		if ( inViewDirect )
		{
			inDirect = new ListPanel(this, 4);

			inbound.add(inDirect);
		}

		if ( inViewIndirect )
		{
			inIndir = new ListPanel(this, 5);

			inbound.add(inIndir);
		}

		if ( inViewGateway )
		{
			inGateway = new ListPanel(this, 6);

			inbound.add(inGateway);
		}

		if ( inViewUndefined )
		{
			inUndef = new ListPanel(this, 7);

			inbound.add(inUndef);
		}

		inbound.validate();
		inbound.validate();
	}
	

    //========================================================
    public Object[] getFocusItemsArray()
	{
		Object[] sels = null;

		// Selections are returned only for link types 2 and 3, read from the indirect and gateway
		// lists; a missing focus item or any other type yields null.
		LinkRecord lrec = getFocusItem();
		if ( lrec == null )
			return null;		

		switch ( lrec.getLinkType() )
		{
		case 2:
			sels = outIndir.getSelectedValuesOnList();
			break;
		case 3:
			sels = outGateway.getSelectedValuesOnList();
			break;				
		default:
			// no-op
			break;
		}

		return sels;
	}


    //===========================================================

	/**
	 * @return	boolean  indicating whether the 'focusItem' is an outbound item.
	 * i.e., an outbound ListItemPanel in ListPanel of this frame.
	 * This is noteworthy because a 'focusItem' may be an object that has NO links.
	 */
	public boolean isFocusItemOutbound()
	{
		// A missing focus item counts as outbound, while a record that is not a DomLinkRecord
		// counts as inbound.
		boolean flag = false;

		LinkRecord lrec = getFocusItem();
		if ( lrec == null )   // no focusItem has no links
			flag = true;
		else if ( lrec instanceof DomLinkRecord)
			flag = ((DomLinkRecord)lrec).isOutboundRecord();

		return flag;
	}



	/**
	 * Selects the found item in the ListPanel given by the index pair.
	 */
	public boolean activateFind(IndexPair index)
	{
		ListPanel lp = null;
		
		Debug.trace("DomInternalFrame.activateFind: " + index);

		// index1 picks the list by category number and index2 is the position inside it; an
		// unknown number or an unbuilt list returns false without selecting anything.
		switch (index.index1)
		{
		case 0:
			if ( outDirect != null )
				lp = outDirect;
			break;
		case 1:
			if ( outIndir != null )
				lp = outIndir;
			break;
		case 2:
			if ( outGateway != null )
				lp = outGateway;
			break;
		case 3:
			if ( outUndef != null )
				lp = outUndef;
			break;		
		case 4:
			if ( inDirect != null )
				lp = inDirect;
			break;
		case 5:
			if ( inIndir != null )
				lp = inIndir;
			break;
		case 6:
			if ( inGateway != null )
				lp = inGateway;
			break;
		case 7:
			if ( inUndef != null )
				lp = inUndef;
			break;
		}

		boolean flag = false;
		if ( lp != null )
		{
			lp.setSelectedIndexOnList(index.index2);
			flag = true;
		}

		return flag;
	}
	
	/**
	 * Clears all Domain Listpanel's of any selections.
	 */
	public void clearAllSelections()
	{
		Debug.trace("DomInternalFrame.clearAllSelections");
		
		if ( outDirect != null )
			outDirect.clearSelectionOnList();
		if ( outIndir != null )
			outIndir.clearSelectionOnList();
		if ( outGateway != null )
			outGateway.clearSelectionOnList();
		if ( outUndef != null )
			outUndef.clearSelectionOnList();
			
		if ( inDirect != null )
			inDirect.clearSelectionOnList();
		if ( inIndir != null )
			inIndir.clearSelectionOnList();
		if ( inGateway != null )
			inGateway.clearSelectionOnList();
		if ( inUndef != null )
			inUndef.clearSelectionOnList();
		
		updateUI(false);
	}	
}
