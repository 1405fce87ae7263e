/*
 * Holds one ToolBarOptions per toolbar, keyed by toolbar name in a HashMap. putToolBarOptions
 * replaces and returns any earlier entry for that name, and entrySet and values are live views of
 * the map with no defined order.
 */
package com.novell.gw.jclient.bl.om.options;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ToolBarsOptions extends Options
{
	private Map<String, ToolBarOptions> toolBarOptionsMap = new HashMap<String, ToolBarOptions>();

	public String getID()
	{
		return "ToolBar options"; //$NON-NLS-1$
	}
	
	public ToolBarOptions putToolBarOptions(String toolBarName, ToolBarOptions toolBarOptions)
	{
		return toolBarOptionsMap.put(toolBarName, toolBarOptions);
	}
	
	public ToolBarOptions getToolBarOptions(String toolBarName)
	{
		return toolBarOptionsMap.get(toolBarName);
	}

	public Set<Map.Entry<String, ToolBarOptions>> entrySet()
	{
		return toolBarOptionsMap.entrySet();
	}
	
	public Collection<ToolBarOptions> values()
	{
		return toolBarOptionsMap.values();
	}
}
