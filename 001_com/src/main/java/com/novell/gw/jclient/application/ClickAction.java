/*
 * Abstract base whose subclasses supply the behavior run by calling click().
 */
package com.novell.gw.jclient.application;

public abstract class ClickAction {

  public abstract void click();
}
