/*
 * A modal dialog that rewrites links in bulk. It has three list panels: p1 holds the source
 * domains, p2 holds the single domain to route through, and p3 holds the destination domains.
 * valueChanged keeps the OK button enabled only while all three lists have a selection. doOK takes
 * an existing outbound link from a selected p1 domain to the p2 domain as a template. It copies
 * that link's fields to every selected p1 domain's link to p2, then makes each of their links to
 * the p3 domains indirect through p2.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultipleLinkEditsDialog
extends GWDialog
implements ListSelectionListener {

	/**
	 * Enabled and disabled only by valueChanged, so OK reflects the current selections in all
	 * three lists.
	 */
	ButtonPanel bp = null ;
	private MultiEditListPanel p1 = null ;
	private MultiEditListPanel p2 = null ;
	private MultiEditListPanel p3 = null ;
	/**
	 * Set only by the no-argument constructor; when true, doOK lets the user edit the template
	 * link before it is copied.
	 */
	private boolean showEditDomain = false ;

	// edits the links of all domains
	public MultipleLinkEditsDialog()
	{
		super(LinkApp.getFrame(), Resource.getLinkString("lsMultipleLinkEdits"), true) ;

		showEditDomain = true ;

		// p1 lists all domains except those of type 3.

		Vector v1 = DomainSet.getDomainVector() ;
		Vector v2 = new Vector(v1.size()) ;

		for ( int i = 0 ; i<v1.size() ; i++ )
		{
			Domain d = (Domain)v1.elementAt(i) ;
			// Type-3 domains are left out of the source list only; p2 still gets the full vector
			// v1, and p3 gets a fresh full vector.
			if (d.getType() != 3)
				v2.addElement(d) ;
		}

		init(v2, v1, DomainSet.getDomainVector(), null) ;

		show() ;
	}


	// called with a single domain and one or more of its links.
	
	public MultipleLinkEditsDialog(Domain dom, Object[] lrecs)
	{
		super(LinkApp.getFrame(), Resource.getLinkString("lsMultipleLinkEdits"), true) ;

		// p1
		Vector v1 = new Vector(1) ;
		v1.addElement(dom) ;
		
		// The first record decides what p2 offers, so lrecs must hold at least one element or this
		// indexing throws.
		DomLinkRecord sataLrec = (DomLinkRecord)lrecs[0] ;

		//p2
		
		Vector v2 = new Vector(100, 100) ;
		String v2Label = null ;
		
		// For other link types p2 lists every domain except dom; the != is a reference comparison,
		// so only that exact object is dropped.
		if (sataLrec.getLinkType() != 3)
		{
			Vector v12 = DomainSet.getDomainVector() ;

			for (int i = 0 ; i < v12.size() ; i++ )
			{
				Domain d = (Domain)v12.elementAt(i) ;
				if (d != dom )
					v2.addElement(d) ;
			}
		}
		else
		{
			v2Label = Resource.getLinkString("lsGatewayLinkThrough") ;
			// For link type 3, p2 offers the record's gateway vector instead of domains, under a
			// gateway label.
			v2 = sataLrec.getGatewayVec() ;
			
		}

		//p3
			
		Vector v3 = new Vector(lrecs.length) ;

		for (int i = 0 ; i<lrecs.length ; i++)
		{
			DomLinkRecord drec = (DomLinkRecord)lrecs[i] ;
			Domain t = DomainSet.getDomainWithNameOf(drec.getDestDomName());

			v3.addElement(t) ;
		}

			
		init(v1, v2, v3, v2Label) ;
		
		// These calls need the panels that init creates, so they must follow it; all passed links
		// start selected in p3.
		p1.disableListWithSelection(dom) ;
		p2.setRelativeDomainOnList2(dom) ;
		p3.selectAll() ;

		show() ;
	}

	private void init(Vector v1, Vector v2, Vector v3, String p2Label)
	{
		setFont(LinkApp.menuFont) ;

		//======== basic UI construction ========
		
		if (p2Label == null )
			p2Label = Resource.getLinkString("lsIndirectLinkThrough") ;
		
		p1 = new MultiEditListPanel(Resource.getLinkString("lsDomainsToBeLinked"), true, v1) ;
		p2 = new MultiEditListPanel(p2Label, false, v2) ;
		p3 = new MultiEditListPanel(Resource.getLinkString("lsLinkTo"), true, v3) ;

		p1.getList().addListSelectionListener(this) ;
		p2.getList().addListSelectionListener(this) ;
		p3.getList().addListSelectionListener(this) ;


		JPanel jp = new JPanel(new GridLayout(1,3), true) ;
		jp.add(p1) ;
		jp.add(p2) ;
		jp.add(p3) ;

		ActionListener okLs = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				doOK() ;
			}
		} ;

		ActionListener exitLs = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				dispose() ;
			}
		} ;

		ActionListener helpLs = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				doHelp() ;
			}
		} ;

		bp = new ButtonPanel(okLs, exitLs, helpLs) ;
		// Starts disabled because no list has a selection until valueChanged runs.
		bp.okBtn.setEnabled(false) ;

		JPanel m_panel = new JPanel(new BorderLayout(), true) ;
		
		m_panel.setBorder(new EmptyBorder(10, 10, 10, 0)) ;
		m_panel.add(BorderLayout.CENTER, jp) ;
		m_panel.add(BorderLayout.EAST, bp) ;

		add(m_panel) ;

		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent ev)
			{
				bp.okBtn.requestFocus() ;
			}
		}) ;
		
		// Size comes from resources, defaulting to 640 by 480.
		setSize(Resource.getResourceInt("lrMultiEditDialog_width", 640),
			Resource.getResourceInt("lrMultiEditDialog_height", 480)) ;
	}

	/**
	 * Runs for a selection change in any of the three lists. It redoes the p1 and p3 selections
	 * without the p2 domain, then enables OK only when p1, p3 and p2 all have a selection; for
	 * example, p1 {A,B}, p2 C and an empty p3 leaves OK disabled.
	 */
	public void valueChanged(ListSelectionEvent ev)
	{
		Debug.trace("MultipleLinkEditsDialog.valueChanged") ;

		Domain d = (Domain)(p2.getList().getSelectedValue()) ;
		if ( d != null)
		{
			p1.redoSelectionWithoutValue(d) ;
			p3.redoSelectionWithoutValue(d) ;
		}

		int o[] = p1.getList().getSelectedIndices() ;
		int o2[] = p3.getList().getSelectedIndices() ;

		if ((o.length == 0) || (o2.length == 0) || (d == null))
			bp.okBtn.setEnabled(false) ;
		else
			bp.okBtn.setEnabled(true) ;
	}

	private void doOK()
	{
		Debug.trace("\n\nMultipleLinkEdits.doOK") ;
		JList p1JList = p1.getList() ;
		JList p2JList = p2.getList() ;
		JList p3JList = p3.getList() ;
		ListModel p1model = p1JList.getModel() ;
		ListModel p3model = p3JList.getModel() ;
		int[] p1indices = p1JList.getSelectedIndices() ;
		int p2index = p2JList.getSelectedIndex() ;
		int[] p3indices = p3JList.getSelectedIndices() ;

		if ((p1indices.length == 0) || (p3indices.length == 0) || (p2index == -1))
		{
			Debug.traceDlg(
			// JList displays ensure that none of these should happen
			"MultipleLinkEdits.doOK: 1 shouldn't happen and should be taken care of by UI") ;
			return ;
		}

		Domain dom1 = null ;
		DomLinkRecord lrec1 = null ;
		String str_del = ((Domain)(p2JList.getSelectedValue())).getName() ;

		// Uses the first selected source domain that already has an outbound link to the p2 domain
		// as the template; if none has one, dom1 is left at the last domain examined.
		for (int i = 0 ; i<p1indices.length ; i++)
		{
			dom1 = (Domain)p1model.getElementAt(p1indices[i]) ;
			lrec1 = dom1.getOutboundLinkRecordWithName2Of(str_del) ;
			if (lrec1 != null)
				break ;
		}

		// dom1 cannot be null here because the guard above ensured p1 has at least one selection.
		Debug.trace("   MLE: dom1 = " + dom1.getName()) ;
		Debug.trace("   MLE: dom2 = " + str_del) ;
		Debug.trace("   MLE: lrec1 = " + lrec1) ;
		
		if (lrec1 == null )
		{
			Debug.traceDlg( "MultipleLinkEdits.doOK: 2 This should never happen.  There needs to be an intial record to copy from.") ;
			return ;
		}

		// Only in the all-domains mode; the edits made in EditDomainDialog change lrec1 in place
		// before it is copied below.
		if (showEditDomain)
		{
			new EditDomainDialog(dom1, lrec1, false) ;
			Debug.trace("   MLE: ** MODIFIED lrec1 = " + lrec1 ) ;
		}
	
		// for each of the p1 domains copy the link fields of lrec1 to its
		// link to the p2 domain and make its links to the p3 domains
		// indirect through the p2 domain.

		PW.beginDlg(p1indices.length * p3indices.length) ;

		// The progress total is sources times destinations, e.g. 2 × 3 = 6; a skipped source adds
		// its whole destination count so the total is still reached.
		for (int i = 0 ; i<p1indices.length ; i++)
		{
			Domain tmpi = (Domain)(p1model.getElementAt(p1indices[i]) ) ;
			DomLinkRecord tmpii = tmpi.getOutboundLinkRecordWithName2Of(str_del) ;
			
			Debug.trace("   MLE: tmpii= " + tmpii) ;

			// A source with no link to p2 is skipped when it is the p2 domain itself; otherwise a
			// new record is created for that link.
			if (tmpii == null)
			{
				if (str_del.equals(tmpi.getName()))
				{
					PW.incrementBy(p3indices.length) ;
					continue ;
				}

				Debug.traceDlg("No LinkRecord for " + tmpi.getName() + "." + str_del + " - 2 CREATE ONE?") ;
				tmpii = new DomLinkRecord(tmpi.getName(), str_del) ;
			}

			tmpii.initRec() ;
			// Each source's link to p2 is reinitialised and then overwritten with the template's
			// link fields.
			lrec1.copyLinkFieldsTo(tmpii) ;
			
			for (int j=0 ; j<p3indices.length ; j++)
			{
				Domain tmpj = (Domain)(p3model.getElementAt(p3indices[j]) ) ;
				DomLinkRecord tmpjj = tmpi.getOutboundLinkRecordWithName2Of(tmpj.getName()) ;
				
				Debug.trace("   MLE: tmpjj= " + tmpjj) ;

				if (tmpjj == null)
				{
					// A source's link to itself is skipped.
					if (tmpj.getName().equals(tmpi.getName()))
					{
						PW.setText2("...") ;
						continue ;
					}
					
					Debug.trace("Will change tmp to indirect through " + str_del) ;
					Debug.traceDlg("No LinkRecord for " + tmpi.getName() + "." + tmpj.getName() + " - 3 CREATE ONE?") ;
					tmpjj = new DomLinkRecord(tmpi.getName(), tmpj.getName()) ;
				}

				PW.setText2(tmpj.getName()+tmpi.getName()) ;
				tmpjj.initRec() ;

				
				Debug.trace("   MLE: changing " + tmpjj + " to indirect through " + str_del) ;
				// Link type 2 with the p2 name makes this source-to-destination link indirect
				// through the p2 domain.
				tmpjj.changeLinkType(2, str_del) ;
			}
		}

		PW.endDlg() ;

		// Reached only after every pair is processed; both early returns leave the dialog open.
		dispose() ;
	}

	private void doHelp()
	{
		Debug.trace("\n===================== help button =================================");
		Helper.showHelp("multlnkdlg", this);
	}

}
