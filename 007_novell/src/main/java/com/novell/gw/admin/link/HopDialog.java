package com.novell.gw.admin.link;

import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.util.Debug;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.naming.directory.BasicAttributes;
import javax.swing.JTable;

/**  
 *
 * This class provides a selection dialog
 * in which the user can pick a domain or a gateway
 * and opens the matching hop window.
 */

public class HopDialog implements MouseListener {

	private GWObjectSelector selector;
 
    /**
     * Creates the hop selection dialog.
     */
    public HopDialog(boolean isGateway) {

        // Must be set before resetTable below, which chooses columns and filters from it.
        this.isGateway = isGateway;	
	
		LinkFrame lf 	  = LinkApp.getFrame();
		selector  = new GWObjectSelector(lf, domainColHdrs, LinkApp.getContext());
		selector.setHelpTag("hoptbldlg");

        // Double clicks on the table are handled in mouseClicked.
        selector.addMouseListenerToTable(this);

		selector.setLocationRelativeTo(lf); 
		resetTable();
    }

    /**
     * Resets the column attribute names and filters 
     * based on what hop method the object was created with.
     */
	private void resetTable() {
		String myColHeaders[] = null;
 		String myColAttribs[] = null;
        selector.setSelectionMode(0);

        BasicAttributes myFilters = null;
		int flags;
		// The gateway view shows domain and gateway columns with three filters and flags 1. The
		// domain view shows one column with two filters and flags 0.
		if (isGateway) {
  	 		myColHeaders = gatewayColHdrs;
  	 		myColAttribs = gatewayColAttrs;
  	        myFilters = new BasicAttributes();
		    myFilters.put( "Search Index", new Integer(234));
		    myFilters.put( "Search New Record Type", new Integer(123)); 
            myFilters.put(String.valueOf(FDocConst.ATTR_NAME_TYPE), new Integer(2));
			flags = 1;
  		} else {
  			myColHeaders = domainColHdrs;
  			myColAttribs = domainColAttrs;	
			myFilters = new BasicAttributes();
		    myFilters.put( "Search Index", new Integer(232));
		    myFilters.put(String.valueOf("Search New Record Type"), new Integer(101));
			flags = 0;
  		}
  		
  		// A zero result from resetTable goes straight to doOK without waiting for a double click.
  		if (selector.resetTable( myColHeaders, myFilters, myColAttribs, flags) == 0) {
 			doOK();
 		}
		
		return;
	}
	
    /**
     * Pulls the domain and gateway name from the dialog and 
     * uses it to open the hop window.
     */
    private void doOK(){

	    // Get values from the dialog.
        Object[] selectedObject = selector.getSelectedRowData();
		// Only the first selected row is used. Its values follow the column attribute order:
		// domain name, then gateway name in the gateway view.
		Object [] rowArray = (Object[]) selectedObject[0];

		// Build path.
		Debug.trace("\n HopDialog.doOK");
		// The selector is disposed before the hop window opens.
		selector.dispose();
		Domain domain = DomainSet.getDomainWithNameOf((String) rowArray[0]);
		Debug.trace("     domain= " + domain + "\n");
		
		
		LinkFrame lf 	  = LinkApp.getFrame();
		if (isGateway) {
			String name = (String) rowArray[1];
			lf.createWindowHopG(domain, name);
		} else {
			lf.createWindowHop(domain);
		}
    }

	public void mousePressed(MouseEvent e) {
		// no op
    }
        
    public void mouseEntered(MouseEvent e) {
 		// no op	
	}

    public void mouseExited(MouseEvent e) {
		// no op
	}
        
	public void mouseReleased(MouseEvent e) {
		// no op       
    }
         
    public void mouseClicked(MouseEvent e) {
         // Only a double click on the table opens a hop window. Single clicks just select.
         if (e.getClickCount() > 1) {
          	Object c = e.getSource();
         	if (c instanceof JTable)             
            	doOK();
         }    
		return;
    }

	/**
	 * Headers and attribute names are parallel arrays. Entry i of each describes the same column.
	 */
	private static final String[] domainColHdrs = { Resource.getLinkString("lsDomain")};
    private static final String[] domainColAttrs = { String.valueOf(FDocConst.ATTR_DOM_NAME)};

        
   	private static final String[] gatewayColHdrs = { Resource.getLinkString("lsDomain"),
													 Resource.getLinkString("lsGateway") };

   	private static final String[] gatewayColAttrs = { String.valueOf(FDocConst.ATTR_DOM_NAME),
												      String.valueOf(FDocConst.ATTR_HOST_NAME)};
	
	private boolean isGateway;	
}
