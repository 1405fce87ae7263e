package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <pre>
 * <BR><B>Description: </B>
 * This internal frame lists the link records that use
 * a given gateway or hop domain.
 * </pre>
 */

public class HopInternalFrame extends myJInternalFrame {


	private HopInternalFrameTable table = null;
	/**
	 * Creates the hop window for a gateway or for a hop domain.
	 */
	public HopInternalFrame(Domain domain, boolean useGateway, String gateway) {

		// The title is set below from the gateway or domain name.
		super(domain, null);
		Container cp = this.getContentPane();		
		JPanel jp = new JPanel(new GridLayout(1,0), true );
		
		Vector vec;
		String name;
		// The gateway view lists records using that gateway. Otherwise it lists records whose hop
		// domain is this domain.
		if (useGateway) {						
			name = gateway;
			this.setTitle(getTitleFrom(name));
			vec = DomainSet.getAllLinkRecordsWhereGatewayIs(name);
		} else {
			name = domain.getName();		
			this.setTitle(getTitleFrom(domain));
			vec = DomainSet.getAllLinkRecordsWhereHopDomIs(name);
		}
		Debug.trace("HopInternalFrame: before call to table. name = [" + name +
					"]\n    vec= " + vec);
		// useGateway decides whether the middle column shows the gateway or the hop domain.
		table = new HopInternalFrameTable(this, vec, useGateway);
		jp.add(new JScrollPane(table));
		cp.add(jp);

	}


    /** Returns the string to display title for Hop Window. */
    public String getTitleFrom(String name) {
  		String str1 = Resource.getLinkString("lsGatewayHop");
  		// Title format takes the label and the name, with no third value.
  		return Resource.putStringInFormat( "lsColonizedAndOne", str1, name, null);
    }


    /** Returns the string to display title for Hop Window. */
    public String getTitleFrom(Domain domain) {
		String str2 = Resource.getLinkString("lsHopDomainName");;
		String str1 = domain.getName(); 			
		return Resource.putStringInFormat( "lsColonizedAndOne", str2, str1, null);
    }

    /** Activates the find item. Always returns false here. */
    public boolean activateFind(IndexPair ip) {
    	Debug.trace("HopInternalFrame.activateFind: " + ip);
    	// Find has nothing to activate here. Returning false makes Finder try every match and then
    	// stop with none activated.
    	return false;
    }

    /** Clears all find selections. */
    public void clearAllSelections() {
    	// Nothing is ever activated, so there is nothing to clear.
    	Debug.trace("HopInternalFrame.clearAllSelections");
    }
}
