/*
 * Shows a system tray icon for notifications, building it from java.awt.TrayIcon and
 * java.awt.SystemTray, which the code loads by name and calls only through reflection. The
 * constructor first creates the icon object, then builds its popup menu from actions held in a
 * NotifyActionList, which this view also returns as its controller. Each tray operation checks
 * that the icon exists, looks up the TrayIcon method by name and invokes it, logging any failure
 * and rethrowing it as a RuntimeException. The last menu entry is either a show-in-tray checkbox
 * or an exit item, depending on whether the client is running, and updatePopupMenu switches
 * between them later.
 */
package com.novell.gw.jclient.application.notify;

import com.syreren.AppAction;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.notify.actions.ActionDisplayNotificationList;
import com.novell.gw.jclient.application.notify.actions.ActionEnableNotifications;
import com.novell.gw.jclient.application.notify.actions.ActionShowInTray;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.AWTException;
import java.awt.CheckboxMenuItem;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import org.apache.log4j.Logger;

public class NotifyTrayIcon implements MVCView {

  static private Logger          logger     = Logger.getLogger(NotifyTrayIcon.class);
  /**
   * Supplies the label and listener of every menu item, and getController returns it in place of
   * the controller given to the constructor.
   */
  private NotifyActionList       actionList;

  /**
   * The class and the instance are typed as Class and Object so TrayIcon is named only as a
   * string; both are set in initTrayItem, and while trayIcon is null every reflective method
   * throws IllegalStateException.
   */
  private Class                  trayIconClass;
  private Object                 trayIcon;

  /**
   * The popup menu and the two interchangeable items are kept as fields so updatePopupMenu can
   * remove and re-add them after construction.
   */
  private PopupMenu              popupMenu;
  private MenuItem               miExitNotify;
  private MenuItem               miShowInTray;

  /**
   * @param controller
   *          The controller passed to the notify action list.
   * @throws UnsupportedOperationException
   *           If the tray icon could not be created.
   */
  public NotifyTrayIcon(MVCController controller) throws UnsupportedOperationException
  {
    // initTrayItem must run before init, because init calls setPopupMenu, setImageAutoSize and
    // addMouseListener, which all need trayIcon.
    if (!initTrayItem())
    {
      throw new UnsupportedOperationException("Creating tray icon failed.");
    }

    init(controller);
  }

  /**
   * Returns true only when TrayIcon was loaded and constructed; any exception leaves trayIcon null
   * and returns false.
   */
  private boolean initTrayItem()
  {
    boolean result = false;

    try
    {

      // --- tray icon

      trayIconClass = Class.forName("java.awt.TrayIcon");

      // Uses the (Image, String) constructor, so the icon starts with the no-notifications image
      // and text.
      trayIcon = trayIconClass.getConstructor(new Class[] { Image.class, String.class }).newInstance(
          new Object[] { ImageResources.TRAY_NOTIFICATIONS_ABSENT.getImage(), StringResources.NO_NOTIFICATIONS });

      result = true;

    }
    catch (Exception x)
    {
      // error records only the exception's text; the debug call adds the stack trace.
      logger.error(x);
      logger.debug(x, x);
    }

    return result;
  }

  private void init(MVCController controller)
  {
    // Created first, since every menu item below takes its name and listener from one of its
    // actions.
    actionList = new NotifyActionList(this, controller);

    // popup menu

    popupMenu = new PopupMenu();

    // menu items

    AppAction action = null;

    action = actionList.getAction(ActionKey.READ_MAIL);
    MenuItem miReadMail = new MenuItem(action.getName());
    miReadMail.addActionListener(action);

    action = actionList.getAction(ActionKey.ABOUT_NOTIFY);
    MenuItem miAbout = new MenuItem(action.getName());
    miAbout.addActionListener(action);

    action = actionList.getAction(ActionKey.DISPLAY_NOTIFICATION_LIST);
    // Held in a final local so the anonymous mouse listener below can call it.
    final AppAction actionDisplayNotificationList = action;
    MenuItem miDisplayNotificationList = new MenuItem(action.getName());
    miDisplayNotificationList.addActionListener(action);

    action = actionList.getAction(ActionKey.DISPLAY_NOTIFY_OPTIONS);
    MenuItem miOptions = new MenuItem(action.getName());
    miOptions.addActionListener(action);

    action = actionList.getAction(ActionKey.DISPLAY_NOTIFY_HELP);
    MenuItem miHelp = new MenuItem(action.getName());
    miHelp.addActionListener(action);

    // The enable item is a checkbox supplied by the action itself rather than built here;
    // getAction must return an ActionEnableNotifications or the cast throws ClassCastException.
    ActionEnableNotifications actionEnableNotifications = (ActionEnableNotifications) actionList
        .getAction(ActionKey.ENABLE_NOTIFICATIONS);
    CheckboxMenuItem cmiEnable = actionEnableNotifications.getCheckboxMenuItem();

    action = actionList.getAction(ActionKey.EXIT_NOTIFY);
    miExitNotify = new MenuItem(action.getName());
    miExitNotify.addActionListener(action);

    action = actionList.getAction(ActionKey.SHOW_IN_TRAY);
    ActionShowInTray actionShowInTray = (ActionShowInTray) action;
    // Likewise the show-in-tray checkbox comes from its action and is stored in a field for later
    // swapping.
    miShowInTray = actionShowInTray.getCheckboxMenuItem();

    // add items

    popupMenu.add(miReadMail);
    popupMenu.addSeparator();
    popupMenu.add(cmiEnable);
    popupMenu.add(miDisplayNotificationList);
    popupMenu.add(miOptions);
    popupMenu.add(miAbout);
    popupMenu.add(miHelp);
    popupMenu.addSeparator();

    // Exactly one of the two interchangeable items is appended after the second separator.
    if (GWClient.isGwClientRunning())
    {
      popupMenu.add(miShowInTray);
    }
    else
    {
      popupMenu.add(miExitNotify);
    }

    setPopupMenu(popupMenu);

    setImageAutoSize(true);

    // A left click that is not a popup trigger opens the notification list directly; popup
    // triggers and other buttons get no action here.
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent event)
      {
        if (!event.isPopupTrigger())
        {
          if (event.getButton() == MouseEvent.BUTTON1)
          {
            logger.debug("mouse button1 clicked, not popup trigger" + " > displaying notification list");
            ((ActionDisplayNotificationList) actionDisplayNotificationList).doPerformAction();
          }

        }
      }
    });

    logger.debug("TrayIcon inited");

  }

  /**
   * Removing an item that is not in the menu does nothing, and AWT's add detaches an item from its
   * current parent before appending it, so repeated calls with the same state leave a single copy
   * at the end.
   */
  public void updatePopupMenu(boolean gwClientRunning)
  {
    logger.debug("client state is: " + (gwClientRunning ? "ON" : "OFF"));
    if (gwClientRunning)
    {
      popupMenu.remove(miExitNotify);
      popupMenu.add(miShowInTray);
    }
    else
    {
      popupMenu.remove(miShowInTray);
      popupMenu.add(miExitNotify);
    }
  }

  // ==================================================
  // Do SystemTray & TrayIcon actions through reflection.
  // ==================================================

  public void setPopupMenu(PopupMenu p) throws IllegalStateException, RuntimeException
  {
    // The method is looked up on every call by name and parameter types; lookup errors and any
    // exception thrown by the TrayIcon method itself, which reflection wraps, are logged and
    // rethrown as RuntimeException.
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }

    try
    {
      trayIconClass.getMethod("setPopupMenu", new Class[] { PopupMenu.class }).invoke(trayIcon, new Object[] { p });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }

  }

  public void setImage(Image image) throws IllegalStateException, RuntimeException
  {
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }
    try
    {
      trayIconClass.getMethod("setImage", new Class[] { Image.class }).invoke(trayIcon, new Object[] { image });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }

  }

  public void setToolTip(String toolTip) throws IllegalStateException, RuntimeException
  {
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }
    try
    {
      trayIconClass.getMethod("setToolTip", new Class[] { String.class }).invoke(trayIcon, new Object[] { toolTip });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }
  }

  public void addToSystemTray() throws IllegalStateException, AWTException, RuntimeException
  {
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }
    try
    {
      // SystemTray is also loaded by name; getSystemTray is static, so it is invoked with a null
      // target and no arguments.
      Class systemTrayClass = Class.forName("java.awt.SystemTray");

      Object systemTray = systemTrayClass.getMethod("getSystemTray", (Class[]) null).invoke((Object) null,
          (Object[]) null);

      // The add method is found using trayIconClass as its parameter type, which must match the
      // loaded TrayIcon class exactly.
      systemTrayClass.getMethod("add", new Class[] { trayIconClass }).invoke(systemTray, new Object[] { trayIcon });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }
  }

  public void removeFromSystemTray() throws IllegalStateException, AWTException, RuntimeException
  {
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }
    try
    {
      Class systemTrayClass = Class.forName("java.awt.SystemTray");

      Object systemTray = systemTrayClass.getMethod("getSystemTray", (Class[]) null).invoke((Object) null,
          (Object[]) null);

      // Mirrors addToSystemTray, reaching the same SystemTray instance and calling remove with the
      // same icon object.
      systemTrayClass.getMethod("remove", new Class[] { trayIconClass }).invoke(systemTray, new Object[] { trayIcon });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }
  }

  public void setImageAutoSize(boolean autosize) throws IllegalStateException, RuntimeException
  {
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }
    try
    {
      // The lookup uses the primitive boolean.class; autosize is boxed into the argument array and
      // unboxed again by invoke.
      trayIconClass.getMethod("setImageAutoSize", new Class[] { boolean.class }).invoke(trayIcon,
          new Object[] { autosize });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }
  }

  public void addMouseMotionListener(MouseMotionListener mml)
  {
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }
    try
    {
      // Registers the listener on the TrayIcon object itself, so motion events come from the icon,
      // not the menu.
      trayIconClass.getMethod("addMouseMotionListener", new Class[] { MouseMotionListener.class }).invoke(trayIcon,
          new Object[] { mml });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }
  }

  public void addMouseListener(MouseListener ml)
  {
    if (trayIcon == null)
    {
      throw new IllegalStateException("tray icon is null");
    }
    try
    {
      // init passes its click handler through here, so a failure at this step makes construction
      // throw a RuntimeException.
      trayIconClass.getMethod("addMouseListener", new Class[] { MouseListener.class }).invoke(trayIcon,
          new Object[] { ml });
    }
    catch (Exception x)
    {
      logger.error(x);
      logger.debug(x, x);
      throw new RuntimeException(x);
    }
  }

  // ============================================================
  // MVC
  // ============================================================

  public MVCController getController()
  {
    return actionList;
  }

  public Object getMVCModel()
  {
    // There is no model; the two setters below ignore their arguments.
    return null;
  }

  public void setController(MVCController controller)
  {
  }

  public void setMVCModel(Object model)
  {
  }

}
