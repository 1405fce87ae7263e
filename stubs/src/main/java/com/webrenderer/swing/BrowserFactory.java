// Stand-in for the WebRenderer embedded browser library (com.webrenderer): makes the browser
// canvases. This stand-in renders with Swing's HTML view and keeps no files, so it needs no home
// directory and no licence data; it reports its own version.
package com.webrenderer.swing;

public class BrowserFactory {
  private static final String VERSION = "Swing HTML view stand-in 1.0";

  public static void setHomeDirectory(String dir) {
  }

  public static void setLicenseData(String user, String key) {
  }

  public static String getWebrendererVersion() {
    return VERSION;
  }

  public static IMozillaBrowserCanvas spawnMozilla() {
    return new BrowserCanvas();
  }

  public static void destroyBrowser(IMozillaBrowserCanvas canvas) {
    canvas.destroy();
  }
}
