// Stand-in for the macOS application wrappers (com.apple_wrappers): the listener for the
// application menu's About, Preferences and Quit and for files opened from the desktop.
package com.apple_wrappers;

public class ApplicationAdapterWrapper {
  public void handleAbout(ApplicationEventWrapper event) { }
  public void handlePreferences(ApplicationEventWrapper event) { }
  public void handleQuit(ApplicationEventWrapper event) { }
  public void handleOpenFile(ApplicationEventWrapper event) { }
}
