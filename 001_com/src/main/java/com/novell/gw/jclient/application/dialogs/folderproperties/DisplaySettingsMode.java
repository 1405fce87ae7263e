/*
 * Two display settings modes: folder and web page.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

public enum DisplaySettingsMode
{
  FOLDER,
  WEB_PAGE
}
