package com.novell.gw.admin.gwcheck;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A miscellaneous utility class.
 */
public class Misc extends com.novell.gw.util.Misc
{

	/**
	 * Falls back to 21 when the resource does not supply a value.
	 */
	public static final int FLD_HT = Resource.getResourceInt("crFieldHeight", 21);
	public static final int LEFT_INDENT = 10;	
	/**
	 * With LEFT_INDENT at 10 this is 20.
	 */
	public static final int CBE_INDENT = 2 * LEFT_INDENT;		
	
	/**
	 * Creates a two component panel with the two components laid out
	 *     <panel>
	 *          Data Base     [ _________________]		
	 *     </panel>
	 * @param comp1 first component
	 * @param comp2 second componnet
	 * @param gap number of pixels of spacing between components
	 * @return the JPanel
	 */
	public static JPanel setHorizontalPair(JComponent comp1, JComponent comp2, int gap)
	{
		JPanel panelPtr = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
		panelPtr.add(comp1);	
		// A gap of zero or less places the two components side by side with no spacer.
		if(gap > 0)
		{
			panelPtr.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(gap));
		}
		panelPtr.add(comp2);		
		
		return panelPtr;
	}
}
