package com.novell.gw.jclient.application.options;

import com.syreren.utils.UIUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

import org.apache.log4j.Logger;

/**
 * Property-change-listener which saves the current divider position of a
 * SplitPane in the application options. For the folder list and the address
 * book dividers in right-to-left orientation the position is stored measured
 * from the other side of the window.
 *
 */
public class DividerPositionListener implements PropertyChangeListener
{
	private static final Logger logger = Logger.getLogger(DividerPositionListener.class);
	
	private String propertyName;
	private JSplitPane split;
	
	private static ApplicationOptions OPTIONS = ApplicationOptions.getInstance ();
	
	/**
	 * @param propertyName option name under which the divider position is saved
	 * @param split The split-pane whose divider position is observed
	 */
	public DividerPositionListener (String propertyName,JSplitPane split) 
	{
		this.propertyName = propertyName;
		this.split = split;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Events are ignored until both sides of the split are set, and for every property other
		// than the divider location.
		if(split.getLeftComponent()!=null && split.getRightComponent()!=null && 
				JSplitPane.DIVIDER_LOCATION_PROPERTY.equals(evt.getPropertyName()))
		{
			Object newValue = evt.getNewValue();
			// New values that are not Integers are never stored.
			if (newValue instanceof Integer)
			{
				boolean folderSP = propertyName.equals("FOLDERLIST_SPLITPOS");
				boolean addrBookSP = propertyName.equals("ADDRESS_BOOK_SPLITPOS");
				
				if (folderSP || addrBookSP)
				{
					String parentKey = folderSP ? "MAIN_FRAME" : "ADDRESS_BOOK_FRAME";
					
					// Reads, for example, "MAIN_FRAME.WIN_WIDTH". Falls back to 700 when no width
					// has been saved yet.
					int winWidth = ApplicationOptions.getInstance().getInteger(parentKey + '.' + "WIN_WIDTH" , OptionsDefaults.WIN_WIDTH);

					if (!UIUtils.getComponentOrientation().isLeftToRight())
					{
						// The position is stored measured from the other edge. For example, width
						// 700 and divider 200 are saved as 500.
						newValue = new Integer(winWidth - ((Integer)newValue).intValue());
					}
				}
				OPTIONS.put(propertyName, newValue);
			}
		}
	}
}
