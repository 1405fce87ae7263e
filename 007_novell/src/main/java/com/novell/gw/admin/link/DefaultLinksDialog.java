package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog that copies the link settings of another domain onto this domain.
 */
public class DefaultLinksDialog extends GWDialog
{
	private Domain domain = null;
	ButtonPanel bp = null;
	private	JCheckBox outboundCheckbox = null;
	private JCheckBox inboundCheckbox = null;	
	private DefaultLinksDialogTable table = null;
	private Vector domvec = null;


	/**
	* Constructor.
	*/
	public DefaultLinksDialog(Domain domain)
	{
		// The dialog is modal, so show() at the end of this constructor blocks until the dialog is
		// disposed.
		super(LinkApp.getFrame(), 
			Resource.putStringInFormat("lsDefaultLinksFor", domain.getName()),
			true);

		this.domain = domain;	// target domain for default links

		/*
		 * Set font for everything on this DefaultLinksDialog to same font
		 * as the LinkApp, which will be the LinkFrame.
		 */
 		setFont(LinkApp.commonFont);

		//--- Define the OK/Cancel/Help button callbacks.

		ActionListener okbtnAL = new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	doOK();
			}
		};
		ActionListener cancelbtnAL = new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	dispose();
			}
		};
		ActionListener help_AL = new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	doHelp();
			}
		};
		bp = new ButtonPanel(okbtnAL, cancelbtnAL, help_AL);


		//--- Create bottom panel that has the checkboxes

		JPanel p = new JPanel(new BorderLayout(), true);
		p.add("West", getSouthPanel());


		//-----------------

		JPanel p2 = new JPanel(new BorderLayout(), true);
        p2.setBorder(new EmptyBorder(5,10,10,0));

		// JTable (by itself) is null-layout, so add headercomponent by itself
		// here so it has some padding (top, left, bottom, right)

		JLabel headerComp = new JLabel(Loc.removeHotChar(Resource.getLinkString("lsDefaultLinksToBeLike")));
		p2.add("North", headerComp);

		// The table rows index straight into domvec, so this vector must keep its order for as
		// long as the dialog is open. It never contains this domain.
		domvec = DomainSet.getAllDomainsBut(domain.getName());

		table = new DefaultLinksDialogTable(domvec)
		{
			// Returning false lets Tab move focus out of the table instead of the table consuming
			// it.
			public boolean isManagingFocus()
			{	return false;	
			}
		};		
		
		NConeFactory.novellJTable(table, headerComp.getText(),"");
		p2.add("Center", new JScrollPane(table));

		// Checkboxes go below the table.
		p2.add("South", p);

		p2.add("East", bp);
		add(p2);

		//---
		addWindowListener(new WindowAdapter()
		{	public void windowOpened(WindowEvent e)
			{	bp.okBtn.requestFocus();
			}
		});

		//---
		setSize(
		Resource.getResourceInt("lrDefaultLinksDialog_width", 525),
		Resource.getResourceInt("lrDefaultLinksDialog_height", 300));

		// This must come last: a modal show() does not return until OK or Cancel disposes the
		// dialog.
		show();


	}


	/*
	 * Creates and returns south panel of DefaultLinksDialog.
	 */
	private JPanel getSouthPanel()
	{
        JPanel p = NConeFactory.novellJPanel(new JPanel(true),"","a panel");

        // Horizontal box layout, aligned to the left.
        LayoutManager mgr = new BoxLayout(p, BoxLayout.X_AXIS) {
                public float getLayoutAlignmentX(Container target) { return 0.0f; }
        };

        p.setLayout(mgr);
		p.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), Resource.getLinkString("lsDoLinksOfType")));


		outboundCheckbox = new JCheckBox( Resource.getLinkString("lsOutbound"));
		NConeFactory.novellJCheckBox(outboundCheckbox, Loc.removeHotChar(Resource.getLinkString("lsDoLinksOfType")) + Loc.removeHotChar(Resource.getLinkString("lsOutbound")), "This is a check box");
		// Both directions start checked, so by default outbound and inbound links are both copied.
		outboundCheckbox.setSelected(true);

		inboundCheckbox = new JCheckBox( Resource.getLinkString("lsInbound"));
		NConeFactory.novellJCheckBox(inboundCheckbox, Loc.removeHotChar(Resource.getLinkString("lsInbound")), "This is a check box");
		inboundCheckbox.setSelected(true);

		p.add(Box.createRigidArea(new Dimension(10,1)));
        p.add(outboundCheckbox);
        p.add(Box.createRigidArea(new Dimension(18,1)));
        p.add(inboundCheckbox);

		return p;

	}


	/**
	 * Processes OK button action.
	 */
	private void doOK()
	{
		// The dialog closes first. The table and checkbox state are still read below, which works
		// because dispose() leaves Swing component state intact.
		dispose();

		// get the row number on which we click down
		int row = table.getSelectedRow();
		// With no row selected the dialog closes and nothing is copied.
		if ( row < 0 )
			return;		// shouldn't happen w/ an OK btn

		// get the Domain object that was clicked on.
		Domain domainFrom = (Domain) domvec.elementAt(row);
		// This is only a guard, since getAllDomainsBut already leaves this domain out of domvec.
		if ( domainFrom.getName().equals(domain.getName()) )
		{
			Debug.traceDlg("DefaultLinksDialog.doOK: "
				+ "This should never happen because 'domain' should not be in the domvec to choose from.");
			return;
		}


		/*
		 * First, change the OUTbound links of this.domain
		 */
		if ( outboundCheckbox.isSelected() )
		{
			Debug.trace("\n........DefaultLinksDialog.doOK: change OUTbound links.");

			Vector fromvec = domainFrom.getOutboundLinkRecords();
			// Outbound links are copied before inbound ones. The two passes are independent and
			// each runs only if its box is checked.
			for (int x=0; x < fromvec.size(); x++)
			{
				/*
				 * for every outbound link,
				 * if this.domain does NOT have a link to that domain,
				 * then ignore it.
				 */
				DomLinkRecord frombrec = (DomLinkRecord) fromvec.elementAt(x);
				// Outbound records are matched on getName2(). Only links this domain already has
				// get updated; this never creates a link.
				DomLinkRecord thisbrec = domain.getOutboundLinkRecordWithName2Of(frombrec.getName2());
				if ( thisbrec == null  // not found
					  || frombrec.getName2().equals(domain.getName())) // ignore link to itself
				{
					Debug.trace("\n   DefaultLinksDialog.doOK: ********** SKIPPING OUT"
						+ thisbrec);
						
					continue;
				}

				// Copy over all writable link fields from frombrec to thisbrec.
				frombrec.copyLinkFieldsTo(thisbrec);
			}
		}


		/*
		 * Next, change the INBOUND links of this.domain.
		 */
		if ( inboundCheckbox.isSelected() )
		{
			Debug.trace("\n........DefaultLinksDialog.doOK: change INbound links.");

			Vector fromvec = domainFrom.getInboundLinkRecords();
			for (int x=0; x < fromvec.size(); x++)
			{
				/*
				 * for every inbound link,
				 * if this.domain does NOT have a link from that domain,
				 * then ignore it.
				 */
				DomLinkRecord frombrec = (DomLinkRecord) fromvec.elementAt(x);
				// Inbound records are matched on getName1() instead, again updating only existing
				// records.
				DomLinkRecord thisbrec = domain.getInboundLinkRecordWithName1Of(frombrec.getName1());
				if ( thisbrec == null 	// not found
					  || frombrec.getName1().equals(domain.getName())) // ignore link to itself
				{
					Debug.trace("\n   DefaultLinksDialog.doOK: ********** SKIPPING IN " + thisbrec);
					continue;
				}

				// Copy over all writable link fields from frombrec to thisbrec.
				frombrec.copyLinkFieldsTo(thisbrec);
			}
		}
	}

		

	/**
	 * Processes Help button action.
	 */
	private void doHelp()
	{
		Helper.showHelp("deflnkdlg", this);
	}

}
