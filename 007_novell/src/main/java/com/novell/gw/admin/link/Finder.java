package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.util.Vector;

/**
 * <PRE>
 * <B>Description: </B>
 * This class starts the Find process by displaying the FindDialog.
 * Next it provides the findNext method which traverses the link-domain group.
 * </PRE>
 */

public class Finder {
	/**
	 * All search state is static, so there is one search session at a time. It persists between
	 * dialogs; a different frame or domain drops the matches.
	 */
	private static myJInternalFrame jif = null;
	private static Domain domain = null;
	private static String findStr       = "";
	private static int    timesThrough  = 0;
	private static Vector vecFind       = null;

	/**
	 * Routine which displays the Finder Dialog
	 */
    public static void showDialog( myJInternalFrame jif, Domain domain) {
		if ((Finder.jif != jif) || (Finder.domain != domain)) {
			vecFind = null;
		}
		Finder.jif    = jif;
		Finder.domain = domain;
		// The dialog reopens with the last search text.
		new FindDialog(findStr);
    }

	/**
	 * Routine which activates the next match for str,
	 * cycling through all matches of the domain.
	 */
    public static void findNext(String str) {
		Object o = null;
		// Earlier find highlights are cleared even when str is rejected below.
		jif.clearAllSelections();
		
    	if ((str == null) || (str.length() < 1)) {
    		Debug.trace("Finder.findNext 1: Invalid str [" + str + "]");
    		return;
    	}

		// A changed string, or the first call for this frame and domain, starts a new search. The
		// cursor goes back to 0 and every match is activated once.
		if ((findStr.compareTo(str) != 0) || (vecFind == null)) {
    		Debug.trace("Finder.findNext 2:");
    		findStr = str;
    		timesThrough = 0;
			vecFind = domain.getFindVector(findStr);
			for (int x=0; x< vecFind.size(); x++) {
				IndexPair ip = (IndexPair) vecFind.elementAt(x);
				jif.activateFind(ip);
			}
    	}

		if (vecFind.size() == 0) {
    		Debug.trace("Finder.findNext 3: vecFind.size is 0, str = " +
    						str + " and findStr = " + findStr );
			return;
		}

    	Debug.trace("\nFinder.findNext: timesThrough= "+ timesThrough
    			                    +", vecFind ="   + vecFind);
    	IndexPair ip = null;
    	// Tries at most size() matches, starting at the cursor and wrapping. For example, with 3
    	// matches and timesThrough 2 it tries 2, 0, 1. It stops at the first one that activates.
    	for (int x=0; x< vecFind.size(); x++) {
    		if (timesThrough >= vecFind.size()) {
    			timesThrough     = 0;
    		}    		
    		ip = (IndexPair) vecFind.elementAt(timesThrough);
    		timesThrough++;

    		if (jif.activateFind(ip) == true)
    			return;
    	}
    	
    	return;
    }
}
