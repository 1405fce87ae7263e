/*
 * A type that exposes the JComponent used for its toolbar gradient.
 */
package com.novell.gw.jclient.application.actions;

import javax.swing.JComponent;

public interface ToolbarGradientComponent
{
  public JComponent getToolBarGradientComponent();

}
