/*
 * Callback a model uses to tell listeners that its value has changed.
 */
package com.novell.gw.admin.ui.mvc;

public interface MvcModelListener
{
	public void modelChanged();
}
