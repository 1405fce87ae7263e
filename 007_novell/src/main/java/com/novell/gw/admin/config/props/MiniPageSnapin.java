package com.novell.gw.admin.config.props;

/**
 * A panel shown as a property page through a page proxy; the proxy hands the page's save on to
 * it.
 */
public interface MiniPageSnapin
{
	boolean saveData();
}
