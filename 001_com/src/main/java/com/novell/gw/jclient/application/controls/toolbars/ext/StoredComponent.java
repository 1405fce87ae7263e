/*
 * Records a component taken off a tool bar, with its child index and its size at removal, so that
 * it can later be re-added at that index and its width checked against the free space.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Dimension;

import org.apache.log4j.Logger;

public class StoredComponent
{
  private static Logger logger = Logger.getLogger(StoredComponent.class);
  private Component component;
  private int index;
  private Dimension dim;

  public StoredComponent(Component aComponent, int aIndex, Dimension aDim)
  {
    this.component = aComponent;
    this.index = aIndex;
    this.dim = aDim;
  }

  public Component getComponent() {
    return this.component; }

  public int getIndex() {
    return this.index; }

  public Dimension getDim() {
    return this.dim;
  }
}
