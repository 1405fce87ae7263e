/*
 * Lets a view expose the Swing component that displays it.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import javax.swing.JComponent;

public interface IComponentView
{
	public abstract JComponent getComponent() ;
}
