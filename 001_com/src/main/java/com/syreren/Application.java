/*
 * Root controller at the global level that owns the static registry of open ApplicationFrames and
 * answers lookups, counts, item-based searches and closing for them. Frames join through addFrame
 * and leave through removeFrame, which disposal calls; appFrames keeps insertion order, so first
 * and last mean oldest and newest. A toolkit-wide window listener installed by the constructor
 * tracks the last activated main frame and, on macOS, toggles preferences per user. Disposal
 * always runs on the Swing event dispatch thread and tears a frame down in a fixed order: close
 * command, registry removal, level and actions, menus and toolbars, then the window itself.
 */
package com.syreren;

import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.selection.SelectionManagersFactory;
import com.syreren.utils.OS;
import com.syreren.utils.OSXAdapter;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.frames.AbstractOpenViewFrame;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.options.WindowBoundsListener;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public abstract class Application extends MVCController
{
  private static Logger logger = Logger.getLogger(Application.class);

  /**
   * Shared by the instance and all static helpers; as a Vector each single call is synchronized,
   * and closeAllFrames iterates a snapshot since disposal removes entries.
   */
  protected static List<ApplicationFrame> appFrames = new Vector<ApplicationFrame>();
  /**
   * Changes when a main frame is activated or the first main frame is added; removing it passes
   * the role to another open main frame, or clears it when none is left.
   */
  private static GWMainAppFrame lastActiveMainFrame;
  
	
  /**
   * Builds the controller at the global level with no parent and installs a listener that receives
   * every window event of the toolkit, not only this class's frames.
   */
  public Application()
  {
    super(LevelManager.getInstance().getGlobalLevel(), null);



    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener(){
      public void eventDispatched(AWTEvent e) {
        int id = e.getID();
        // The cast holds because the listener is registered with WINDOW_EVENT_MASK only.
        Window source = ((WindowEvent)e).getWindow();

        if (id == WindowEvent.WINDOW_ACTIVATED)
        {
            if (source instanceof GWMainAppFrame)
            {
                // Activating any main frame makes it the target for modal dialogs and for
                // deactivation handling.
                lastActiveMainFrame = (GWMainAppFrame)source;
            }
            
            // On macOS each activated application frame decides whether Preferences is enabled,
            // according to that frame's user.
            if (OS.isMacOS() && source instanceof ApplicationFrame)
            {
                // Frames of the logged-in user always allow editing preferences;
                // frames of other users check access on their current datastore.
                boolean isEnabled = true;
                // Only a frame belonging to a user other than the engine's logged-in user triggers
                // the datastore access check.
                if (!EngineCommandManager.getUserGuid().equals(
                        ((ApplicationFrame)source).getUserGuid()))
                {
                    isEnabled = GWCommandManager.getInstance(
                            ((ApplicationFrame)source).getUserGuid())
                        .getCurrentDataStore().checkAccess(
                            DataStoreAccessRequestType.EDIT_PREFS, ItemType.ANY,
                            0);
                }
                OSXAdapter.enablePrefs(isEnabled);
            }
        }
        else if (source instanceof GWMainAppFrame)
        {
            // A deactivating main frame hides the folders-tree tip of the last active main frame,
            // which may be a different window than the source.
            if (id == WindowEvent.WINDOW_DEACTIVATED)
            {
                // Skipped when no main frame is tracked or its controller is already gone.
                if (lastActiveMainFrame != null && lastActiveMainFrame.getController() != null)
                {
                    GWMainAppFrameActionList actionList = lastActiveMainFrame.getController();
                    actionList.getMVCView().getFoldersTree().hideTipPopup();
                }
            }
        }
        
        
      }
    }, AWTEvent.WINDOW_EVENT_MASK);
  }

  //----------------------------------------------------------------------------
  public static int getGWMainAppFramesCount()
  {
    int result = 0;
    for(ApplicationFrame frame : appFrames) {
      if(frame instanceof GWMainAppFrame) {
        result++;
      }
    }
    return result;
  }

  //----------------------------------------------------------------------------
  public static int getGWFramesCount(Class clazz)
  {
    int result = 0;
    for(ApplicationFrame frame : appFrames)
    {
      try{
        // Exact class match, so subclasses of clazz are not counted; an exception from one frame
        // is logged and that frame is skipped.
        if(frame.getClass().equals(clazz))
        {
          result++;
        }
      } catch (Exception e){
        logger.error(e);
        logger.debug(e , e);
      }
    }
    return result;
  }

  //----------------------------------------------------------------------------
  public static Point[] getGWFrameCoords(Class clazz, ApplicationFrame otherFrame)
  {
    java.util.List<Point> coords = new ArrayList<Point>();
    for(ApplicationFrame frame : appFrames)
    {
      try{
        // Exact class match, skipping otherFrame; three frames of clazz where one is otherFrame
        // yield two points.
        if(frame.getClass().equals(clazz) && frame != otherFrame)
        {
          coords.add(frame.getLocation());
        }
      } catch (Exception e){
        logger.error(e);
        logger.debug(e , e);
      }
    }
    return coords.toArray(new Point[coords.size()]);
  }


  /**
   * Package-private; the list accepts duplicates, so adding a frame twice registers it twice.
   */
  static void addFrame(ApplicationFrame frame)
  {
    logger.debug("ADD FRAME TO APPLICATION FRAMES : [ "
         + frame.getClass().getName() + " " + frame.getName() + " ]");
    appFrames.add(frame);

    // Only a main frame added while none is tracked becomes last active; later ones wait for
    // activation.
    if (lastActiveMainFrame == null && frame instanceof GWMainAppFrame)
    {
        lastActiveMainFrame = (GWMainAppFrame)frame;
    }

      // Each frame reports bounds changes under its option frame name.
      frame.addComponentListener
              (new WindowBoundsListener(frame.getOptionFrameName()));
      logger.debug("APPLICATION FRAMES SIZE : [ " + appFrames.size() + " ]");
  }

  public static void removeFrame(ApplicationFrame frame)
  {
    logger.debug("REMOVE FRAME FROM APPLICATIONS FRAME : [ "
         + frame.getClass().getName() + " " + frame.getName() + " ]");

    appFrames.remove(frame);
    // The role passes to the oldest remaining main frame, not the most recently active one, or to
    // null when none remains.
    if (frame == lastActiveMainFrame)
    {
        lastActiveMainFrame = getGWMainAppFrame();
    }
  }

  /**
   * Hides and disposes every frame showing the given item.
   */
  public static void disposeFrame(AbstractItem abstractItem)
  {
      // Frames are hidden before disposal; a null item matches nothing.
      ApplicationFrame[] frames = getFramesForItem(abstractItem);
      if ( frames != null) {
          for (ApplicationFrame frame : frames) {
              frame.setVisible(false);
              disposeFrame(frame);
          }
      }
  }

  private static ApplicationFrame[] getFramesForItem(AbstractItem abstractItem) {
      // Null signals no item; an item with no open frames gives an empty array instead.
      if (abstractItem == null) {
          return null;
      }

      final ArrayList<ApplicationFrame> foundFrames = new ArrayList<ApplicationFrame>();

      for (ApplicationFrame applicationFrame : appFrames) {
           // Only open-view and compose frames are matched, each by its item's ID through equals;
           // other frame types are never returned.
           if (applicationFrame instanceof AbstractOpenViewFrame) {

              final AbstractOpenViewFrame openFrame = (AbstractOpenViewFrame)applicationFrame;

              if (openFrame.getGwItem().getID().equals(abstractItem.getID())) {
                  foundFrames.add(openFrame);
              }

          } else if (applicationFrame instanceof FrameCompose) {

              final FrameCompose composeFrame = (FrameCompose)applicationFrame;
              if (composeFrame.getGwItem().getID().equals(abstractItem.getID())) {
                  foundFrames.add(composeFrame);
              }

          }

      }

      return foundFrames.toArray(new ApplicationFrame[foundFrames.size()]);
  }

  /**
   * Disposes the frame on the event dispatch thread.
   */
  public static void disposeFrame(final ApplicationFrame frame)
  {
    if (frame != null)
    {
        // Already on the event thread, so dispose directly; invokeAndWait cannot be called from
        // that thread.
        if (SwingUtilities.isEventDispatchThread())
        {
            doDisposeForFrame(frame);
        }
        else
        {
            try {
                // Blocks the caller until disposal finishes; interruption or a failure inside
                // disposal is logged, not rethrown.
                SwingUtilities.invokeAndWait(new RunDisposeFrame(frame));
            } catch (Exception e) {
                logger.error(e);
                logger.debug(e , e);
            }
        }
    }
  }

  private static class RunDisposeFrame implements Runnable
  {
    private ApplicationFrame applicationFrame;

    public RunDisposeFrame(ApplicationFrame applicationFrame) {
      this.applicationFrame = applicationFrame;
    }

    @Override
    public void run()
    {
      doDisposeForFrame(applicationFrame);
    }
  }

  private static void doDisposeForFrame(ApplicationFrame frame)
  {
      // Guard for direct callers; disposeFrame already routes here on the event thread.
      if (!SwingUtilities.isEventDispatchThread()) {
        throw new IllegalStateException("not EventDispatchThread");
      }

        logger.debug("DO DISPOSE FRAME : [ "
             + frame.getClass().getName() + " " + frame.getName() + " ]");

        logger.debug("APPLICATION FRAMES SIZE : [ " + appFrames.size() + " ]");

      GlobalCommand reset = new GlobalCommand(Commands.WINDOW_CLOSED, frame);

      // The WINDOW_CLOSED command reaches the frame's controller first, while its actions and
      // level still exist.
      frame.getController().processCommand(reset);

      // Removal precedes teardown, so frame counts from here on exclude this frame and last-active
      // passes to another main frame.
      removeFrame(frame);

      logger.debug("REMOVE CHILD CONTROLLER FOR FRAME : [ "
           + frame.getClass().getName() + " " + frame.getName() + " ]");

      ApplicationFrameActionList frameActionList = frame.getAppActionList();
      if (frameActionList == null) {
       logger.warn("Frame AppActionList is null!");
      }
      else
      {
       // Selection manager and level are released before the actions are disposed; a frame without
       // an action list skips all three.
       Level level = frameActionList.getLevel();
       SelectionManagersFactory.getInstance().releaseManager(level);

       LevelManager.release(level);

       frameActionList.removeAllActions();
      }

      // Menus and toolbars are disposed only when present.
      GWMenuBar menuBar = frame.getGWMenuBar();
      if (menuBar != null)
      {
          menuBar.disposeMenus();
      }
      GWToolBarPanel toolBar = frame.getToolBarPanel();
      if (toolBar != null)
      {
          toolBar.disposeToolBars();
      }

      // beforeDispose runs while the window is still undisposed; release, listener cleanup and
      // Window.dispose follow in that order.
      frame.beforeDispose();

      frame.release();
      frame.cleanListenerManager();
      frame.dispose();
      // Clears only the local parameter; other holders of the frame keep their references.
      frame = null;

      logger.debug("APPLICATION FRAMES SIZE : [ " + appFrames.size() + " ]");

      // Requests finalization and collection after every frame disposal; both are hints the JVM
      // may ignore.
      System.runFinalization();
      System.gc();
  
  }

  public static ApplicationFrame getLastFrame(Class clazz )
  {
      int count = 0;
      // Scans newest to oldest and returns the second frame of exactly clazz, not the newest: for
      // [A1, B, A2] with clazz A, A2 makes count 1, B is skipped, A1 makes count 2 and is
      // returned; fewer than two matches give null.
      for (int i = appFrames.size() - 1; i >= 0; i--)
      {
          if(appFrames.get(i).getClass().equals(clazz)){
              count++;
          }
          if (count == 2){
              return appFrames.get(i);
          }
      }
      return null;
  }

  public static FrameOpen getLastFrameOpen()
  {
      // Newest first; instanceof also matches subclasses of FrameOpen.
      for (int i = appFrames.size() - 1; i >= 0; i--)
      {
          if (appFrames.get(i) instanceof FrameOpen)
          {
              return (FrameOpen) appFrames.get(i);
          }
      }
      return null;
  }

  public static FrameAddressBook getAddressBookFrame()
  {
    // Oldest address book frame, or null.
    for (final ApplicationFrame frame: appFrames) {
      if (frame instanceof FrameAddressBook) {
        return (FrameAddressBook) frame;
      }
    }
    return null;
  }

  public static GWMainAppFrame getGWMainAppFrame()
  {
      // Oldest open main frame, which removeFrame uses as the next last-active frame.
      for (int i = 0; i < appFrames.size(); i++)
      {
          if (appFrames.get(i) instanceof GWMainAppFrame)
          {
              return (GWMainAppFrame) appFrames.get(i);
          }
      }
      return null;
  }

    /*
      Returns the parent window to be used for modal dialogs:
      the last active main frame if it is active, otherwise its
      active owned window, falling back to the main frame itself
    */
    public static Window getParentForModalDialogs()
    {
        Window result;
        // Depends on lastActiveMainFrame; the result is null only when no main frame is tracked.
        GWMainAppFrame window = getLastActiveMainFrame();
        if (window != null) {
            if (window.isActive()) {
                result = window;
            } else {
                Window topWindow = getTopWindow(getLastActiveMainFrame());
                result = topWindow != null ? topWindow : window;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Depth-first over owned windows: the first showing child that is active or focus owner wins,
     * otherwise that child's own owned windows are searched before the next sibling; null if none
     * matches.
     */
    static Window getTopWindow(Window w)
    {
        Window[] wList = w.getOwnedWindows();
        for(Window child:wList)
        {
            if(child.isShowing() && (child.isActive() || child.isFocusOwner())) {
                return child;
            } else {
                Window found = getTopWindow(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

  /**
   * Oldest calendar frame, or null.
   */
  public static FrameCalendar getFrameCalendar()
  {
      for (int i = 0; i < appFrames.size(); i++)
      {
          if (appFrames.get(i) instanceof FrameCalendar)
          {
              return (FrameCalendar) appFrames.get(i);
          }
      }
      return null;
  }

  public static int getFramesCount()
  {
    return appFrames.size();
  }

  /**
   * Returns the live shared list, not a copy; changes made through it affect the registry.
   */
  public static List<ApplicationFrame> getAllFrames() {
    return appFrames;
  }

  /**
   * Returns false and stops as soon as one compose frame refuses to cancel; by then frames of
   * other types are already disposed, while main frames stay open.
   */
  public static boolean closeAllFrames()
  {
    ArrayList<FrameCompose> compose = new ArrayList<FrameCompose>();
    ArrayList<GWMainAppFrame> mainFrames = new ArrayList<GWMainAppFrame>();

    final int toSize = Application.appFrames.size();
    final ApplicationFrame[] toArr = new ApplicationFrame[toSize];
    // Works on a snapshot because each disposal removes its frame from appFrames during the loop.
    final ApplicationFrame[] fromArr = Application.appFrames.toArray(toArr);

    // first close children
    // after close frame composes opened from main frame
    for(ApplicationFrame af : fromArr)
    {
      if (af instanceof FrameCompose)
      {
        compose.add((FrameCompose)af);
      }
      else if(af instanceof GWMainAppFrame)
      {
        mainFrames.add((GWMainAppFrame)af);
      }
      else {
        // Frames that are neither compose nor main frames are closed at once without asking.
        af.setVisible(false);
        disposeFrame(af);
      }
    }

    for(FrameCompose fc : compose)
    {
      ActionCancelFrame action;
      // Each compose frame is closed through its own cancel action, whose result decides whether
      // closing continues.
      action = (ActionCancelFrame)fc.getController().getAction(ActionKey.CANCEL_FRAME);
      if(!action.doPerformAction()){
        return false;
      }
    }

    // every compose frame was cancelled, now close the main frames
    for(GWMainAppFrame mf : mainFrames)
    {
      mf.setVisible(false);
      disposeFrame(mf);
    }

    return true;
  }

  public static GWMainAppFrame getLastActiveMainFrame()
  {
    return lastActiveMainFrame;
  }

  /**
   * First frame in list order whose window is active, or null when focus lies outside all frames.
   */
  public static ApplicationFrame getActiveFrame()
  {
      for (ApplicationFrame applicationFrame : appFrames) {
          if (applicationFrame.isActive()){
              return applicationFrame;
          }
      }
      return null;
  }

    /**
     * The application controller never reports itself released.
     */
    public synchronized boolean isReleased() 
    {
	    return false;
    }

    public static void disableFrames(List<AbstractItem> abstractItems){
        for(AbstractItem item : abstractItems){
            disableFrames(item);
        }
    }
    /**
     * Frames showing the item are closed through their controllers' closeFrame rather than
     * disposed here directly.
     */
    public static void disableFrames(AbstractItem abstractItem) {
        ApplicationFrame[] frames = getFramesForItem(abstractItem);
        if ( frames != null) {
            for(ApplicationFrame frame :frames){
              frame.getController().closeFrame();
            }
        }
    }
   
}
