// Stand-in for the macOS application wrappers (com.apple_wrappers): an application event, with the
// file it names (for open-file events) and whether a listener handled it.
package com.apple_wrappers;

public class ApplicationEventWrapper {
  private final String filename;
  private boolean handled;

  public ApplicationEventWrapper(String filename) { this.filename = filename; }
  public String getFilename() { return filename; }
  public void setHandled(boolean handled) { this.handled = handled; }
}
