/*
 * Sets up and switches the Swing look and feel for the whole application and remembers which one
 * is active. The static initializer runs on first use of the class: when a GNOME session is
 * detected and the interface option asks for it, it installs GTK, then records the resulting class
 * name as the default. Later switches go through changeLookAndFeelOnTheFly, which installs the new
 * look, refreshes the cached GTK/Aqua flags and re-lays out every visible frame. isGtkLookAndFeel
 * and isAquaLookAndFeel read those cached flags, while isNimbusLookAndFeel asks UIManager each
 * time.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * manager class for Swing Look and Feel (applies to whole app)
 */
public class LookAndFeelManager {

  private static Logger logger = Logger.getLogger(LookAndFeelManager.class);

  public static final String GTK_LOOK_AND_FEEL_CLASS = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
  public static final String AQUA_LOOK_AND_FEEL_CLASS = "apple.laf.AquaLookAndFeel";

  /**
   * Set only by handleLookAndFeelChange, so they reflect a look installed by this class and not
   * one set directly through UIManager.
   */
  private static boolean gtkLookAndFeel;
  private static boolean aquaLookAndFeel;

  private static String defaultLookAndFeelClassName;

  static {
    // if running in GNOME and enabled in the options: preselect GTK Look and Feel
    if (OS.isGNOMESession() && OptionManager.getInstance().getInterfaceOptions().isGtkLookAndFeel()) {
      try {
        logger.debug("applying GTKLookAndFeel as initial look and feel");
        UIManager.setLookAndFeel(GTK_LOOK_AND_FEEL_CLASS);
      } catch (Exception e) {
        logger.error(e);
        logger.debug(e, e);
        // Thrown from the static initializer, this surfaces as an ExceptionInInitializerError on
        // first use of the class.
        throw new RuntimeException(e);
      }
    }

    // Taken after the optional GTK switch, so the default is GTK in that case and otherwise
    // whatever UIManager already had installed.
    defaultLookAndFeelClassName = UIManager.getLookAndFeel().getClass().getName();
    handleLookAndFeelChange(defaultLookAndFeelClassName);

    logger.debug("defaultLookAndFeelClassName: " + defaultLookAndFeelClassName);
  }


  /**
   * Compares the fully qualified class name exactly, so a null or short name such as "Nimbus"
   * yields false.
   */
  public static boolean isCurrentLookAndFeel(String lookAndFeelClassNameToCheckAgainst) {
    String currentLook = UIManager.getLookAndFeel().getClass().getName();
    logger.debug("currentLookAndFeel: " + currentLook);
    return currentLook.equals(lookAndFeelClassNameToCheckAgainst);
  }

  /**
   * this method must be called in the "swing thread"
   *
   * @param lookAndFeelClassName name
   */
  public static void changeLookAndFeelOnTheFly(String lookAndFeelClassName) {
    try {
      // Loads the class only to reject an unknown name early with IllegalArgumentException before
      // touching UIManager.
      Class.forName(lookAndFeelClassName);
    } catch (ClassNotFoundException cnfe) {
      throw new IllegalArgumentException("class " + lookAndFeelClassName + " not found");
    }

    // already current?
    if (isCurrentLookAndFeel(lookAndFeelClassName)) {
      return;
    }

    logger.debug("changing look and feel to: " + lookAndFeelClassName);

    try {
      UIManager.setLookAndFeel(lookAndFeelClassName);

      // Must follow a successful setLookAndFeel, so the flags never name a look that failed to
      // install.
      handleLookAndFeelChange(lookAndFeelClassName);

      // update all visible windows
      Collection windows = getAllWindows();
      logger.debug("found " + windows.size() + " windows");
      // Invisible frames are skipped and will keep their old UI delegates until updated elsewhere.
      for (Object window1 : windows) {
        Window window = (Window) window1;
        if (window != null && window.isVisible()) {
          try {
            logger.debug("updating window: " + window);
            SwingUtilities.updateComponentTreeUI(window);
            // Re-packs because the new look can change component sizes; a failure on one window is
            // logged and the loop continues.
            window.pack();
          } catch (Exception e) {
            logger.error(e); // non-fatal
            logger.debug(e, e);
          }
        }
      }


    } catch (Exception e) {
      logger.error(e);
      logger.debug(e, e);
      throw new RuntimeException(e);
    }
  }

  /**
   * @return all frames of the application
   */
  private static Collection<Window> getAllWindows() {
    // Frame.getFrames returns only Frame instances; the HashSet drops any duplicate references.
    Collection c = new HashSet();
    c.addAll(Arrays.asList(Frame.getFrames()));
    return c;
  }

  private static void handleLookAndFeelChange(String lookAndFeelClassName) {
    gtkLookAndFeel = GTK_LOOK_AND_FEEL_CLASS.equals(lookAndFeelClassName);
    aquaLookAndFeel = AQUA_LOOK_AND_FEEL_CLASS.equals(lookAndFeelClassName);
  }

  public static boolean isGtkLookAndFeel() {
    return gtkLookAndFeel;
  }

  public static boolean isNimbusLookAndFeel() {
    // Matched by the look and feel's display name, not its class name, and not cached.
    return "Nimbus".equals(UIManager.getLookAndFeel().getName());
  }

  public static boolean isAquaLookAndFeel() {
    return aquaLookAndFeel;
  }

  /**
   * @return String
   */
  public static String getDefaultLookAndFeelClassName() {
    return defaultLookAndFeelClassName;
  }

}
