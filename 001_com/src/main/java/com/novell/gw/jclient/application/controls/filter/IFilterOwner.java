package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.jclient.bl.om.filter.Filter;

/**
 * The view supports filtering.
 */
public interface IFilterOwner {

	/**
	 * Get current view filter.
	 * @return Filter.
	 */
	public Filter getFilter();
}
