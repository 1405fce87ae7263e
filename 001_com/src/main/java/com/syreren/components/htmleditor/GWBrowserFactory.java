/*
 * Creates and tears down GWMozillaBrowser instances wrapped around Webrenderer Mozilla canvases,
 * keeping every browser it hands out in a static list until it is released. getBrowser spawns and
 * configures a canvas, wraps it and registers the result. releaseBrowser unregisters and destroys
 * one browser, and destroySpawnedBrowsers destroys whatever is still registered. Destruction
 * releases the browser, then its controller's level if that controller is still unreleased, then
 * the native canvas. The static block configures the library before any static method can spawn a
 * canvas.
 */
package com.syreren.components.htmleditor;

import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.PathManager;
import com.webrenderer.swing.BrowserFactory;
import com.webrenderer.swing.IMozillaBrowserCanvas;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GWBrowserFactory
{
  private static Logger logger = Logger.getLogger(GWBrowserFactory.class);

  // new browser instances are always added to this
  // list before they are returned
  // and removed from it when they are released.
  // the instances that were not released are
  // cleaned up by destroySpawnedBrowsers
  private static List<GWMozillaBrowser> createdBrowsers = new ArrayList<GWMozillaBrowser>();

  static {
    // Sets where browser stores cache, temporary
    // and user data:
    BrowserFactory.setHomeDirectory(PathManager.getBaseOptionsPath());
    BrowserFactory.setLicenseData("YOUR_LICENSE_USER", "YOUR_LICENSE_KEY");

    if (logger.isDebugEnabled()) {
      logger.debug("Webrenderer Version: " + BrowserFactory.getWebrendererVersion());
    }
  }

  public static GWMozillaBrowser getBrowser(MVCController controller, BrowserType type) {
    GWMozillaBrowser browser = createBrowser(controller, type);
    createdBrowsers.add(browser);
    logger.debug("new browser created: " + browser);
    logger.debug("number of created browsers: " + createdBrowsers.size());
    return browser;
  }

  public static void releaseBrowser(GWMozillaBrowser browser) {
    logger.debug("releasing browser: " + browser);
    // A browser that is not in the list is still destroyed; remove just returns false.
    createdBrowsers.remove(browser);
    destroyBrowser(browser);
    logger.debug("number of created browsers: " + createdBrowsers.size());
  }

  private static GWMozillaBrowser createBrowser(MVCController controller, BrowserType type) {
    logger.debug("Creating new browser");
    IMozillaBrowserCanvas nativeBrowser = createNativeBrowser();
    return new GWMozillaBrowser(nativeBrowser, controller, type);
  }

  private static void destroyBrowser(GWMozillaBrowser browser) {
    logger.debug("Destroying browser");
    // Release browser and its controller:
    browser.release();
    // The level is released only when browser.release() left the controller unreleased, so this
    // path never releases a controller twice.
    if (!browser.getController().isReleased()) {
      Level level = browser.getController().getLevel();
      logger.debug("releasing controller at level " + level);
      LevelManager.release(level);
    }
    // Release Webrenderer canvas:
    BrowserFactory.destroyBrowser(browser.getBrowser());
  }

  private static IMozillaBrowserCanvas createNativeBrowser() {
    // Each canvas has its default context menu turned off, with GWMozillaBrowser supplying its own
    // popup instead. Cache and JavaScript are disabled and all six print header and footer slots
    // are blanked.
    IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();
    canvas.enableDefaultContextMenu(false);
    canvas.disableCache();
    canvas.setJavascriptEnabled(false);
    canvas.setPrefProperty("print.print_headerright", "");
    canvas.setPrefProperty("print.print_headerleft", "");
    canvas.setPrefProperty("print.print_headercenter", "");
    canvas.setPrefProperty("print.print_footerright", "");
    canvas.setPrefProperty("print.print_footerleft", "");
    canvas.setPrefProperty("print.print_footercenter", "");
    return canvas;
  }

  // goes through all browser instances that were spawned
  // but not correctly released and releases their resources
  public static void destroySpawnedBrowsers() {
    if (createdBrowsers.isEmpty()) {
      logger.debug("all spawned browsers were correctly released");
    }
    else {
      logger.warn(createdBrowsers.size() + " browser(s) were NOT released as expected");
      logger.debug("destroying browsers....");
      // Each leftover browser goes through the same teardown as releaseBrowser; the list is
      // cleared only after the loop, so it is not modified while being iterated.
      for (GWMozillaBrowser browser : createdBrowsers) {
        destroyBrowser(browser);
      }
      createdBrowsers.clear();
      logger.debug(".....browsers destroyed");
    }
  }

  public static String getWebrendererVersion() {
    return BrowserFactory.getWebrendererVersion();
  }

}
