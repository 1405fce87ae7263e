/*
 * Kinds of browser view; GWMozillaBrowser picks its listeners and popup menu entries by them.
 */
package com.syreren.components.htmleditor;

public enum BrowserType {
  BROWSER_PANEL,
  CONTENT_VIEWER, 
  ITEM_PROPERTIES,
  MESSAGE_SOURCE
}
