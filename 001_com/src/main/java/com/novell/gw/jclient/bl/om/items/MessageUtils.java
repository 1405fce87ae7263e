/*
 * Static helpers for the mail client's item windows. They open items in read, compose or
 * posted-item frames, delete items after an optional confirmation, and save attachments on a
 * worker thread while the frames keep repainting under a busy cursor. They also convert between
 * item list types and fill in defaults for new NNTP messages and appointments. doOpenItem is the
 * central dispatcher: it chooses a dialog or frame by item type and state, and
 * openMessageFromMimeFile feeds imported messages into it. The only shared state is the logger;
 * window state comes from Application and GWClient.
 */
package com.novell.gw.jclient.bl.om.items;

import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.level.Level;
import com.syreren.mvc.ControllerManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.folder.INntpFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionAttachmentOpen;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.InstallSharedABDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.dialogs.installfolder.InstallFolderDialog;
import com.novell.gw.jclient.application.dialogs.saveasdialog.SaveAsDialog;
import com.novell.gw.jclient.application.frames.FramesFactory;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.application.options.mailto.MailToStringParser;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.startup.ComposeMailDispatcher;
import com.novell.gw.jclient.application.startup.MailToEvent;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Utils for GWItems class
 */
public class MessageUtils
{
  /**
   * Class logger, the only static field, used by every error and debug path below.
   */
  static Logger logger = Logger.getLogger(MessageUtils.class);

  /**
   * Opens the item in a read frame
   */
  public static void openItem(final IItemList itemList, final AbstractItem item, final String userGUID)
  {
    openItem(itemList, item, userGUID, false);
  }

  /**
   * Reuses the read frame GWClient returns for the item; otherwise builds a FrameOpen, announces
   * it with NEW_WINDOW_CREATED through its own controller and places it relative to the last read
   * frame. fOpenedFromMenu matters only when a last frame exists: the new frame is then cascaded
   * 20 pixels right and down, so a last frame at (100, 80) puts the new one at (120, 100). Without
   * the flag it opens at the same spot, and with no last frame it uses showMe's own placement.
   */
  public static void openItem(final IItemList itemList, final AbstractItem item, final String userGUID, final boolean fOpenedFromMenu)
  {
    FrameOpen frameOpen = GWClient.getOpenFrame(item);
    if (frameOpen == null)
    {
      // Captured before the new frame is constructed, so the position comes from a frame that
      // existed before this call.
      FrameOpen lastOpen = Application.getLastFrameOpen();
      frameOpen = new FrameOpen(itemList, item, userGUID);
      GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameOpen);
      frameOpen.getController().processCommand(globalCommand);

      if (fOpenedFromMenu && lastOpen != null)
      {
        frameOpen.showMe(lastOpen.getLocation().x + 20, lastOpen.getLocation().y + 20);
      }
      else
      {
        if (lastOpen != null)
        {
          frameOpen.showMe(lastOpen.getLocation().x, lastOpen.getLocation().y);
        }
        else
        {
          frameOpen.showMe();
        }
      }
    }
    else
    {
      // Existing-frame path: the content is refreshed, the frame is made visible if hidden, its
      // state is restored and it is raised, instead of opening a second window for the same item.
      frameOpen.showItemContent();
      if (!frameOpen.isVisible())
      {
        frameOpen.setVisible(true);
      }

      UIUtils.restoreFrameState(frameOpen);
      frameOpen.toFront();
    }
  }

  /**
   * Opens the item in a read frame
   * @deprecated
   */
  @Deprecated
  public static void openItem(final AbstractItem item, final MVCController parentController)
  {
    openItem(item, parentController, false);
  }

  /**
   * Same flow as the item-list overload, but with no item list, and the user GUID taken from the
   * parent controller through ControlsUtils.
   */
  @Deprecated
  public static void openItem(final AbstractItem item, final MVCController parentController, final boolean fOpenedFromMenu)
  {
    FrameOpen openFrame = GWClient.getOpenFrame(item);

    if (openFrame == null)
    {
      final FrameOpen lastOpen = Application.getLastFrameOpen();
      openFrame = new FrameOpen(null, item, ControlsUtils.getUserGuid(parentController));
      GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, openFrame);
      openFrame.getController().processCommand(globalCommand);

      if (fOpenedFromMenu && lastOpen != null)
      {
        openFrame.showMe(lastOpen.getLocation().x + 20, lastOpen.getLocation().y + 20);
      }
      else
      {
        if (lastOpen != null)
        {
          openFrame.showMe(lastOpen.getLocation().x, lastOpen.getLocation().y);
        }
        else
        {
          openFrame.showMe();
        }
      }
    }
    else
    {
      openFrame.showItemContent();

      if (!openFrame.isVisible())
      {
        openFrame.setVisible(true);
      }

      UIUtils.restoreFrameState(openFrame);
      openFrame.toFront();
    }
  }

  /**
   * @param mimeFile mime file to be opened
   * @param userGuid user guid, the current one is used if null or empty
   * @param parentComp
   */
  public static void openMessageFromMimeFile(String mimeFile, String userGuid, Component parentComp)
  {
    // The import always uses the current user's command manager and data store; userGuid only
    // chooses the user for the frame that is opened. Engine and command failures are logged and
    // shown through ErrorDialog against parentComp rather than thrown to the caller.
    try
    {
      GWCommandManager cmdManager = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
      IMessage clientMessage = cmdManager.getCurrentDataStore().importMimeFile(mimeFile);
      if (clientMessage == null)
      {
        // A null import result ends the call silently, with no dialog.
        return;
      }

      final AbstractItem msToOpen = GWItemFactory.gwObjectToItem(clientMessage);

      /**
       * Do not proceed if it is Shared Folder Notification Item. Do not install
       * Shared Folder
       */
      if (msToOpen instanceof GWSharedFolderNotification)
      {
        logger.warn("Trying to open unsupported message. Message type: [" + msToOpen.getClass() + "]. Skipped.");
        return;
      }

      // Shared address book notifications are refused like shared folder notifications, because
      // doOpenItem would otherwise show an install dialog for an item that came from a file.
      if (msToOpen instanceof SharedAddressBookNotificationItem)
      {
        logger.warn("Trying to open unsupported message. Message type: [" + msToOpen.getClass() + "]. Skipped.");
        return;
      }

      /**
       * Show a read item frame
       */
      if (Utils.isNullOrEmpty(userGuid))
      {
        // Opened with no item list and no cascading; an empty or null userGuid falls back to the
        // current user's GUID.
        doOpenItem(null, msToOpen, false, EngineCommandManager.getUserGuid());
      }
      else
      {
        doOpenItem(null, msToOpen, false, userGuid);
      }
    }
    catch (EngineException e)
    {
      logger.error(e);
      logger.debug(e, e);
      ErrorDialog.processEngineException(e, parentComp);
    }
    catch (GWCommandException e)
    {
      logger.error(e);
      logger.debug(e, e);
      ErrorDialog.processGWException(e, parentComp);
    }
  }

  /**
   * Opens an item
   * @param itemList the list the item belongs to, may be null
   * @param item the item to be opened
   * @param fOpenedFromMenu whether the frame should be shifted against the last opened one
   * @param strUserGUID user guid
   */
  public static void doOpenItem(IItemList itemList, AbstractItem item, boolean fOpenedFromMenu, String strUserGUID)
  {
    // The busy cursor is set on every frame first and cleared at the end. Branch order matters:
    // the two notification types get install dialogs and document items open their attachment
    // before the personal or posted test is reached, so those types never get a read or compose
    // frame here.
    showBusyCursor(true);

    if (item instanceof GWSharedFolderNotification)
    {
      final GWSharedFolderNotification msgItem = (GWSharedFolderNotification) item;
      InstallFolderDialog f = new InstallFolderDialog(Application.getGWMainAppFrame(), msgItem);
      f.setVisible(true);
    }
    else if (item instanceof SharedAddressBookNotificationItem)
    {
      final SharedAddressBookNotificationItem msgItem = (SharedAddressBookNotificationItem) item;
      JDialog linkAddrBookDialog = new InstallSharedABDialog(Application.getGWMainAppFrame(), msgItem);
      linkAddrBookDialog.pack();
      linkAddrBookDialog.setVisible(true);
    }
    else if (item instanceof DocumentItem)
    {
      openDocumentItem(item);
    }
    else if (!item.isPersonal() && !item.getNativeItem().isPostedViewName())
    {
      // Reached only for items that are neither personal nor in a posted view; drafts go to a
      // compose frame, all other items to a read frame. Personal and posted items fall through to
      // the last branch.
      if (item.isDraft())
      {
        openDraftItem(item, strUserGUID);
      }
      else
      {
        openItem(itemList, item, strUserGUID, fOpenedFromMenu);
      }
    }
    else
    {
      // A posted item that is still processing is not opened at all; the cursor is reset here
      // because the return skips the reset at the end of the method.
      if (item.isProcessing())
      {
        /** Prevent opening posted item being processed
         */
        showBusyCursor(false);
        return;
      }

      openPostedItem(item, strUserGUID);
    }

    showBusyCursor(false);
  }

  /**
   * Open attachment item.
   * Opens the underlying attachment instead of the document item
   *
   * @param item
   */
  private static void openDocumentItem(AbstractItem item)
  {
    // Opens only the first attachment, so a document item must carry at least one.
    GWAttachment attachment = ((DocumentItem) item).getAttachments().get(0);
    ActionAttachmentOpen.openAttachment(attachment);
  }

  /**
   * Reuses an existing compose frame for the item. Otherwise the item is rebuilt from its native
   * item and gets an editable FrameComposePostedItem when the native item can be modified, in
   * external mode for personal items, or a read-only FrameOpen when it cannot. The frame is placed
   * on the last read frame and announced with NEW_WINDOW_CREATED after showMe, unlike openItem,
   * which announces before showing. Command failures are only debug-logged, so the user sees no
   * error.
   */
  private static void openPostedItem(AbstractItem item, String strUserGUID)
  {
    FrameCompose frame = GWClient.getComposeFrame(item);
    if (frame != null)
    {
      if (frame.isVisible() == false)
      {
        frame.setVisible(true);
      }
      UIUtils.restoreFrameState(frame);
      frame.toFront();
    }
    else
    {
      try
      {
        // Reassigns the parameter to a fresh wrapper, and every check below reads from that new
        // object.
        item = GWItemFactory.gwObjectToItem(item.getNativeItem());

        ApplicationFrame f = null;

        if (item.getNativeItem().canModify())
        {
          final boolean fExternalMode = item.isPersonal();
          f = new FrameComposePostedItem(item, fExternalMode, ComposeMode.NEW, strUserGUID);
        }
        else
        {
          f = new FrameOpen(null, item, strUserGUID);
        }

        final FrameOpen lastOpen = Application.getLastFrameOpen();
        if (lastOpen != null)
        {
          f.showMe(lastOpen.getLocation().x, lastOpen.getLocation().y);
        }
        else
        {
          f.showMe();
        }

        GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, f);
        f.getController().processCommand(globalCommand);
      }
      catch (GWCommandException ex)
      {
        logger.debug(ex, ex);
      }
    }
  }

  /**
   * Same reuse-or-create pattern as openPostedItem, but the new compose frame always comes from
   * FramesFactory, built from a freshly converted wrapper of the native item. Failures are
   * debug-logged only.
   */
  private static void openDraftItem(final AbstractItem item, String strUserGUID)
  {
    FrameCompose frame = GWClient.getComposeFrame(item);

    if (frame != null)
    {
      if (frame.isVisible() == false)
      {
        frame.setVisible(true);
      }

      UIUtils.restoreFrameState(frame);
      frame.toFront();
    }
    else
    {
      try
      {
        AbstractItem gwItem = GWItemFactory.gwObjectToItem(item.getNativeItem());
        frame = FramesFactory.getComposeFrame(gwItem, true, ComposeMode.NEW, strUserGUID);

        final FrameOpen lastOpen = Application.getLastFrameOpen();
        if (lastOpen != null)
        {
          frame.showMe(lastOpen.getLocation().x, lastOpen.getLocation().y);
        }
        else
        {
          frame.showMe();
        }

        GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
        frame.getController().processCommand(globalCommand);
      }
      catch (GWCommandException e)
      {
        logger.debug(e, e);
      }
    }
  }

  /**
   * Try to recognize and return the main frame controller. If nothing is recognized, null is returned.
   */
  public static MVCController getMainFrameController(final MVCController controller)
  {
    // Looks up the controller registered for the given controller's frame level and returns it
    // only when its view is an ApplicationFrame; the argument must not be null, and a controller
    // must be registered for that level.
    Level level = controller.getFrameLevel();
    MVCController c = ControllerManager.getInstance().get(level);

    if (c.getMVCView() instanceof ApplicationFrame)
    {
      return c;
    }

    return null;
  }

  /**
   * fMildMode picks the plural title and question when true and the singular ones when false. When
   * delete confirmation is turned off in the general options the method returns true without
   * asking; otherwise only a Yes answer allows deletion, so No or closing the dialog counts as a
   * refusal.
   */
  private static boolean isDeletingAllowed(boolean fMildMode, Component parentComp)
  {
    final String strTitle;
    if (fMildMode)
    {
      strTitle = StringResources.DELETE_MESSAGES;
    }
    else
    {
      strTitle = StringResources.DELETE_MESSAGE;
    }

    if (OptionManager.getInstance().getGeneralOptions().isDeleteConfirmationAllowed())
    {
      final String strMsg;
      if (fMildMode)
      {
        strMsg = StringResources.DELETE_SELECTED_MESSAGES_Q;
      }
      else
      {
        strMsg = StringResources.DELETE_SELECTED_MESSAGE_Q;
      }

      if (JOptionPane.showConfirmDialog(parentComp, strMsg, strTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * The list is used only to disable the frames showing those items; what is deleted is decided by
   * GWEngineUtils.deleteItems from itemList. Frames are disabled before the engine call, even if
   * that call then returns false.
   */
  public static boolean delete(List<AbstractItem> items, IItemList itemList, Component parentComp)
  {
    if (!isDeletingAllowed(true, parentComp))
    {
      return false;
    }

    Application.disableFrames(items);

    return GWEngineUtils.deleteItems(itemList);
  }

  /**
   * Single-item counterpart of the list version, with the singular confirmation texts.
   */
  public static boolean delete(IItemList itemList, AbstractItem item, Component parentComp)
  {
    if (!isDeletingAllowed(false, parentComp))
    {
      return false;
    }

    Application.disableFrames(item);

    return GWEngineUtils.deleteItem(itemList, item);
  }

  /**
   * Asks no confirmation. A null item returns false, and frames are disabled only after the engine
   * reports success, the reverse order of the delete methods above.
   */
  public static boolean deleteAndEmpty(IItemList itemList, AbstractItem item)
  {
    if (item != null)
    {
      if (GWEngineUtils.deleteAndEmptyItem(itemList, item.getNativeItem()))
      {
        Application.disableFrames(item);
        return true;
      }
    }

    return false;
  }

  /**
   * Saves the attachment to the given file path in a background thread
   */
  public static void saveAttachment(final GWAttachment attachment, final String filePath)
  {
    // The save runs on a new thread while the calling thread stays inside repaint, polling every
    // 50 ms and painting every frame until the worker ends. This method therefore returns only
    // after the save is done, but windows are still drawn in the meantime. A null attachment makes
    // the worker do nothing, and save errors are shown through invokeLater so the dialog is
    // created on the Swing event thread.
    showBusyCursor(true);

    Thread thread = new Thread()
    {
      @Override
      public void run()
      {
        if (attachment != null)
        {
          try
          {
            GWEngineUtils.saveAttachment(attachment, filePath);
          }
          catch (final GWCommandException e)
          {
            logger.error(e, e);
            SwingUtilities.invokeLater(new Runnable()
            {
              @Override
              public void run()
              {
                ErrorDialog.processGWException(e);
              }
            });
          }
        }
      }
    };
    thread.start();

    // Blocks until the worker has finished, so the cursor below is reset only after the save.
    repaint(thread);

    showBusyCursor(false);
  }

  /**
   * @param busyCursor true - show busy cursor, false - default cursor
   */
  public static void showBusyCursor(boolean busyCursor)
  {
    // Each entry of Application.getAllFrames is cast to JFrame and gets the busy or default cursor
    // on itself and on its showing dialogs.
    List frames = Application.getAllFrames();
    Iterator iter = frames.iterator();
    while (iter.hasNext())
    {
      JFrame frame = (JFrame) iter.next();
      showBusyCursor(frame, busyCursor);
    }
  }

  /**
   * repaints frames and all visible dialogs owned by those frames
   */
  private static void repaintFrames()
  {
    // paintImmediately paints synchronously instead of queuing a repaint, so frames and showing
    // owned dialogs are drawn even while the calling thread is held in repaint's loop. Each frame
    // is expected to have a menu bar.
    List frames = Application.getAllFrames();
    Iterator iter = frames.iterator();
    while (iter.hasNext())
    {
      JFrame frame = (JFrame) iter.next();
      JComponent cp = (JComponent) frame.getContentPane();
      cp.paintImmediately(cp.getVisibleRect());

      frame.getJMenuBar().paintImmediately(frame.getJMenuBar().getVisibleRect());

      final Window[] arrOwnedWindow = frame.getOwnedWindows();
      for(final Window w : arrOwnedWindow)
      {
        if((w instanceof JDialog) && w.isShowing())
        {
          final Container cnt = ((JDialog)w).getContentPane();
          if(cnt instanceof JComponent) ((JComponent)cnt).paintImmediately(((JComponent)cnt).getVisibleRect());
        }
      }
    }
  }

  /**
   * show busy cursor for specified frame and all visible dialogs that are owned by this frame
   * @param jframe frame, may be null
   * @param busyCursor true - show busy cursor, false - default cursor
   */
  public static void showBusyCursor(JFrame jframe, boolean busyCursor)
  {
    // A null frame is ignored. The busy state is shown by setting the cursor on the glass pane and
    // making it visible, and the default state by hiding it again.
    if(jframe == null) return;

    final int typeCurs = busyCursor?Cursor.WAIT_CURSOR:Cursor.DEFAULT_CURSOR;

    // This workaround applies only when UIUtils reports a JDK of version 5 or older.
    if(busyCursor && !UIUtils.isJDKMoreThan5())
    {
      jframe.setEnabled(true); //to fix the cursor state.
    }

    final Component gp = jframe.getGlassPane();
    gp.setCursor(Cursor.getPredefinedCursor(typeCurs));
    gp.setVisible(busyCursor);

    final Window[] arrOwnedWindow = jframe.getOwnedWindows();

    for(int i = 0, n = arrOwnedWindow.length; i < n; i++)
    {
      if((arrOwnedWindow[i] instanceof JDialog) && arrOwnedWindow[i].isShowing())
      {
        JDialog jdialog = ((JDialog)arrOwnedWindow[i]);
        Component gpd = jdialog.getGlassPane();
        gpd.setCursor(Cursor.getPredefinedCursor(typeCurs));
        gpd.setVisible(busyCursor);

        // On those older JDKs, clearing the busy state re-disables the owner of a SaveAsDialog,
        // undoing the setEnabled(true) done on the frame when the busy cursor was shown.
        if((jdialog instanceof SaveAsDialog) && (!busyCursor) && (UIUtils.isJDKMoreThan5() == false))
        {
          jdialog.getParent().setEnabled(false); //to make the owner disabled again.
        }
      }
    }
  }

  /**
   * Loops while the worker is alive, at most about 20 repaint passes per second given the 50 ms
   * sleep. If the calling thread is interrupted, the worker is interrupted and joined, and the
   * caller's interrupt flag is set again so code above can still see the interrupt.
   */
  private static void repaint(Thread thread)
  {
    while (thread.isAlive())
    {
      repaintFrames();

      try
      {
        Thread.sleep(50);
      }
      catch (InterruptedException e)
      {
        thread.interrupt();

        try
        {
          thread.join();
        }
        catch (InterruptedException ex)
        {
          logger.error(ex);
          logger.debug(ex, ex);
        }

        if (Thread.currentThread().isInterrupted() == false)
        {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  /**
   * Checks whether the personalize subjects of two messages differ
   * @param message the first message
   * @param value the second message
   * @return  <code>true</code> if the personalize subjects differ or only one message is a checklist dummy item.
   */
  public static boolean isPersonalizeSubjectDifferent(IMessage message, IMessage value)
  {
    // Decision order: both checklist dummy items gives false, exactly one gives true, and
    // otherwise the personalize subjects are compared with Utils.areObjectsNullsOrEqual. So two
    // ordinary messages whose subjects are both null count as not different.
    boolean isDummy = message.isChecklistDummyItem();
    boolean isOtherDummy = value.isChecklistDummyItem();

    if (isDummy && isOtherDummy)
    {
      logger.debug("both messages are checklist dummy items");
      return false;
    }

    if (isDummy || isOtherDummy)
    {
      logger.debug("one message is checklist dummy item");
      return true;
    }

    assert !isDummy && !isOtherDummy;

    if (!Utils.areObjectsNullsOrEqual(message.getPersonalizeSubject(), value.getPersonalizeSubject()))
    {
      return true;
    }

    return false;
  }

  /**
   * Determines if compose mode for item should be html or text.
   */
  public static boolean isItemComposeModeHtml(AbstractItem item)
  {
    // Precedence, traced top down: an NNTP message with the account's always-post-plain setting on
    // is always text. Otherwise a recorded last text format decides, then the item's own HTML flag
    // when it has body text and does not ignore its message type, and last the default compose
    // setting. For example, an NNTP message with the setting off and a last format of HTML gives
    // true.
    if(item.getNativeItem().isNNTPMessage())
    {
      if(EngineCommandManager.getAccountSettings().getNNTPAlwaysPostPlain())
      {
        return false;
      }
    }

    if (item.getMessage().getLastTextFormat() != null)
    {
      return MessageBodyFormat.HTML.equals(item.getMessage().getLastTextFormat());
    }

    if (item.hasBodyText() && !item.isIgnoreMessageTypeOnCompose())
    {
      return item.isHTMLMessage();
    }

    return HTMLUtils.isDefaultComposeHTML();
  }

  /**
   * @return whether advanced reply & forward dialog should be displayed
   */
  public static boolean isAdvancedReplyDialogNeeded(final IMessage item)
  {
    // Returns true for personal messages and for messages in an NNTP folder, a shared folder or a
    // shared folder reference. Null is rejected, and a non-personal message must have a non-null
    // folder.
    if (item == null)
      throw new IllegalArgumentException("message is null");

    if (item.isPersonal())
      return true;

    final IFolder folder = item.getFolder();
    if (folder instanceof INntpFolder)
      return true;

    if (folder.isSharedFolder() || folder.isSharedFolderReference())
      return true;

    return false;
  }

  public static boolean isNntpMessageOrHeader(IMessage message)
  {
    // Null-safe: a null message is neither.
    return message != null && (message.isNNTPHeader() || message.isNNTPMessage());
  }

  /**
   * Sets recipient into 'to' to allow message posting
   * Prepares new nntp message (draft item) for posting within selected newsgroup
   */
  public static void prepareNewNntpMessage(final AbstractItem newNntpMessage, final NntpSubFolder itemNntpFolder)
  {
    // The sending account is the folder's internet account in the current data store. Any
    // recipients already on the message are replaced by a single To recipient whose display name
    // and address are both the newsgroup folder's name.
    if (newNntpMessage == null)
      throw new IllegalArgumentException("newNntpItem is null");

    if (itemNntpFolder == null)
      throw new IllegalArgumentException("itemNntpFolder is null");

    final IDataStore currentStore = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
    assert currentStore != null;

    final Account sendingAccount = itemNntpFolder.getNativeFolder().getInternetAccount(currentStore);

    newNntpMessage.getNativeItem().setSendingAccount(sendingAccount);

    final List recipientList = new ArrayList();

    recipientList.add(APIAbWrapperManager.createRecipient(
        APIAbWrapperManager.createAddress(itemNntpFolder.getName(), itemNntpFolder.getName()), RecipientCopyType.getTo()));

    newNntpMessage.setRecipients(recipientList);
  }

  /**
   * Transforms  IList that consists of {@link IItem} and {@link AbstractItem} to list that consists only of {@link IItem}
   * @param items the list (source) that consists of IItem or AbstractItem
   * @return the list of {@link IItem}
   */
  public static List<IItem> getItemsAsCollection(List items)
  {
    // Keeps input order. Entries that are neither type, including nulls, are dropped; IItem is
    // tested first, so an entry that is both is used as is. An empty list gives an empty result.
    final List<IItem> rc = new ArrayList<IItem>();
    for (Object entry : items)
    {
      final IItem elem;
      if (entry instanceof IItem)
      {
        elem = (IItem) entry;
      }
      else if (entry instanceof AbstractItem)
      {
        elem = ((AbstractItem) entry).getNativeObject();
      }
      else
      {
        continue;
      }
      rc.add(elem);
    }

    return rc;
  }

  /**
   * @return <code>IItem[]</code> for arguments
   */
  public static IItem[] getItemsAsArray(final List items)
  {
    // Built from getItemsAsCollection, so skipped entries shrink the array; an empty input gives a
    // zero-length array.
    final List<IItem> collection = getItemsAsCollection(items);
    return collection.toArray(new IItem[collection.size()]);
  }

  /**
   * Transforms array that contents not only IMessage, but also IFolder to List<AbstractItem>
   *
   */
  public static List<AbstractItem> convertToAbstractItemsList(IItem[] iItemObjects)
  {
    // Non-message entries, including nulls, are logged and trip an assertion when assertions are
    // enabled, but are otherwise skipped. The first GWCommandException stops the loop, is shown in
    // an error dialog, and the items converted so far are returned.
    List<AbstractItem> rc = new ArrayList<AbstractItem>();
    try
    {
      for (IItem iItemObject: iItemObjects)
      {
        if (iItemObject instanceof IMessage)
        {
          final IMessage msg = (IMessage) iItemObject;
          final AbstractItem itemObject = GWItemFactory.gwObjectToItem(msg);
          rc.add(itemObject);
        }
        else
        {
          final String strMessage = "unexpected item type: " + (iItemObject == null ? null : iItemObject.getClass().getName());
          logger.warn(strMessage);
          assert false : strMessage;
        }
      }
    }
    catch (GWCommandException e)
    {
      ErrorDialog.processGWException(e);
    }
    return rc;
  }

  /**
   * Transforms the calendar messages of the array to List<AbstractCalendarItem>
   */
  public static List<AbstractCalendarItem> convertToAbstractCalendarItemsList(IItem[] iItemObjects)
  {
    // Unlike convertToAbstractItemsList, non-message entries are skipped silently; messages that
    // do not convert to a calendar item are logged and asserted. A conversion failure likewise
    // returns the partial list after showing the error.
    List<AbstractCalendarItem> rc = new ArrayList<AbstractCalendarItem>();
    try
    {
      for (IItem iItemObject : iItemObjects)
      {
        if (iItemObject instanceof IMessage)
        {
          final IMessage msg = (IMessage) iItemObject;
          final AbstractItem itemObject = GWItemFactory.gwObjectToItem(msg);
          if (itemObject instanceof AbstractCalendarItem)
          {
            rc.add((AbstractCalendarItem) itemObject);
          }
          else
          {
            final String strMessage = "unexpected item type: " + (itemObject == null ? null : itemObject.getClass().getName());
            logger.warn(strMessage);
            assert false : strMessage;
          }
        }
      }
    }
    catch (GWCommandException e)
    {
      ErrorDialog.processGWException(e);
    }
    return rc;
  }

  /**
   * set default values for newly added event
   * Sets start and end time for event.
   * @param appointment
   */
  public static void prepareNewAppointment(IAppointment appointment)
  {
    // A missing start date, or one earlier than today's date from GWCalendarUtils, is replaced by
    // today before rounding. The end is the rounded start plus the default duration in
    // milliseconds, so a 60-minute default puts the end 3,600,000 ms after the start.
    if (appointment == null)
      throw new IllegalArgumentException("appointment is null");

    final Date todayDate = GWCalendarUtils.getToday().getTime();

    Date date = appointment.getStartDate();
    if (date == null || date.getTime() < todayDate.getTime())
    {
      date = todayDate;
    }

    date = GWCalendarUtils.roundAppointmentStartDate(date);
    appointment.setStartDate(date);

    int apptdur = getDefaultAppointmentDuration();

    final Date endDate = new Date(date.getTime() + apptdur*60*1000);
    appointment.setEndDate(endDate);
  }

  /**
   * @return default appointment duration in minutes
   */
  public static int getDefaultAppointmentDuration()
  {
    // Reads the current user's appointment default length setting and expects its value to be an
    // Integer, in minutes.
    return ((Integer) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore()
      .getSettings().getAppointmentDefaultLength().getValue()).intValue();
  }

  /**
   * @param onlyUserAttach true - check whether we have user attachments
   * false - check whether attachment list should be visible
   * @param message the message
   * @return true/false
   */
  public static boolean showAttachmentWindow(final boolean onlyUserAttach, final IMessage message)
  {
    // With onlyUserAttach true the result is true only when at least one attachment is not a
    // system attachment, so a message carrying only system attachments gives false. With it false
    // the message is ignored and the ATTACHLIST_VISIBLE application option decides.
    if (onlyUserAttach)
    {
      if (message.getAttachments().length == 0)
      {
        return false;
      }

      final IAttachment[] arrAttachments = message.getAttachments();
      for (final IAttachment a : arrAttachments)
      {
        if (a.isSystemAttachment() == false)
        {
          return true;
        }
      }

      return false;
    }
    else
    {
      return ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE");
    }
  }

  /**
   * Dispatches a compose request for the given mailto string
   * @param mailToStr mailto request
   */
  public static void composeMail(String mailToStr)
  {
    // The mailto string is parsed with UTF-8 decoding, and the resulting options are handed to
    // ComposeMailDispatcher as a MailToEvent instead of opening a compose frame directly.
    MailToStringParser parser = new MailToStringParser();
    parser.setEncoding("UTF-8");

    MailToOptions mailToOptions = parser.createMailToOptions(mailToStr);
    logger.debug("mailToOptions: " + mailToOptions);

    ComposeMailDispatcher.dispatchEvent(new MailToEvent(mailToOptions));
  }

  /**
   * @param selItemInfo may be null
   * @return whether selected item or folder or double click item or folder info has only item
   */
  public static boolean hasSingleItem(final ISelectedItemsInfo selItemInfo)
  {
    // True only for exactly one item and no folders; one item together with a folder gives false,
    // and null gives false.
    return selItemInfo != null && !selItemInfo.hasFolders() && selItemInfo.hasItems() && selItemInfo.getItems().size() == 1;
  }

  /**
   * Create selected items info object by array of IItems(IMessage or IFolder)
   *
   * @param items array of IItems (IMessage or IFolder), may be null or empty
   * @param parent itemlist or folder
   * @param userGuid user guid
   */
  public static ISelectedItemsInfo createSelectedItemsInfo (final IItem[] items, final IItemList parent, final String userGuid)
  {
    // Folders are wrapped through the user's command manager and messages through getItem with the
    // given parent. A message that fails is logged and left out, and other item types are ignored.
    // A null or empty array yields an info object with two empty lists, and no command manager is
    // looked up.
    final List<AbstractItem> lstItems = new ArrayList<AbstractItem>();
    final List lstFolders   = new ArrayList();

    if(items != null && items.length > 0)
    {
      final GWCommandManager cmdManager = EngineCommandManager.getInstance(userGuid);
      for(final IItem item : items)
      {
        if(item instanceof IFolder)
        {
          lstFolders.add(cmdManager.getGWFolder((IFolder)item));
        }
        else if(item instanceof IMessage)
        {
          final IMessage msg = (IMessage)item;
          try
          {
            lstItems.add(cmdManager.getItem(parent, msg));
          }
          catch (GWCommandException e)
          {
            logger.error(e);
          }
        }
      }
    }
    return new SelectedItemsInfoImpl(parent, lstItems, lstFolders);
  }

  /**
   * @param item item, may be null
   * @return whether the 'Personalize...' tab can be shown for the item
   */
  public static boolean canShowPersonalizeTab(final AbstractItem item)
  {
    // Null-safe; personal items never show the tab, and other items need the native item's
    // permission to update personalize data.
    return (item != null && !item.isPersonal() && item.getNativeItem().canUpdatePersonalizeData());
  }
}
