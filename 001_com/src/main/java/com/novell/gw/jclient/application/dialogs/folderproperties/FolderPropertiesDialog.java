/*
 * Folder properties dialog with General and Display tabs, plus Sharing when the folder can share
 * and NNTP for an NntpSubFolder. On OK each tab is saved in tab order if it reports changes, and a
 * failed save stops there with the dialog still open. After the dialog hides, saves on any tab
 * other than Sharing trigger a refresh: a cached multi-panel view model may be dropped and three
 * refresh commands are sent through the controller.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelViewModelManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class FolderPropertiesDialog extends ApplicationDialog<FolderPropertiesDialogController>
{
  private final static Logger logger = Logger.getLogger(FolderPropertiesDialog.class);

  ///////////////////////////////////  private members  ///////////////////////////////////

  private final AbstractFolder folder;

  private JTabbedPane tabbedPane = new OrientableTabbedPane();

  ///////////////////////////////////  public constructors  ///////////////////////////////////

  public FolderPropertiesDialog(Frame parentFrame, MVCController controller, AbstractFolder folder)
  {
    super(parentFrame, controller);
    this.folder = folder;
    buildUI();
  }

  public FolderPropertiesDialog(Dialog parentDialog, MVCController controller, AbstractFolder folder)
  {
    super(parentDialog, controller);
    this.folder = folder;
    buildUI();
  }

  ///////////////////////////////////  private methods  ///////////////////////////////////

  private void buildUI()
  {
    setTitle(StringResources.PROPERTIES_C);

    tabbedPane.addTab(StringResources.GENERAL,
                      new GeneralPanel(folder, getController()));
    tabbedPane.addTab(StringResources.DISPLAY,
                      new DisplayPanel(folder.getNativeFolder(), ControlsUtils.getUserGuid( getController() )));
    if (folder.canShare())
    {
      FPSharingPane pane = new FPSharingPane(this, getController(), folder);
      tabbedPane.addTab(StringResources.SHARING, pane);
    }

    if (folder instanceof NntpSubFolder)  // tab "NNTP" only visible for NntpSubFolder
    {
      tabbedPane.addTab(StringResources.NNTP,
                        new NntpFolderPropertiesPane(getController(), (NntpSubFolder)folder));
    }

    add(tabbedPane, BorderLayout.CENTER);
    add(createOkCancelButtonsPanel(), BorderLayout.PAGE_END);

    pack();
  }

  //////////////////////  methods overwritten in ApplicationDialog  //////////////////////

  @Override
  protected void processOkAction(ActionEvent e)
  {
    boolean result;
    boolean refreshView = false;

    for (int i = 0; i < tabbedPane.getTabCount(); i++) {
      // Each tab is cast to Savable, so any tab added in buildUI must implement it or OK throws
      // ClassCastException.
      Savable propertySheet = (Savable)tabbedPane.getComponentAt(i);

      if (propertySheet != null && propertySheet.isChangedProperties())
      {
        result = propertySheet.saveProperties();
        // Tabs saved before the failure stay saved; super is not called, so the dialog remains
        // visible.
        if (!result) return;  //  abort dialog

        logger.debug("result: " + result);

        // Sharing changes alone do not need a view refresh.
        if (!(propertySheet instanceof FPSharingPane))
        {
          refreshView = true;
        }
      }
    }

    super.processOkAction(e);  //  hides the dialog

    // refresh view if props changed on tabs other than "Sharing" were saved
    if (refreshView)
    {
      // Only for view mode 8 is the folder's cached MultiPanelViewModel removed before refreshing.
      if (folder.getDisplaySettings().getViewMode() == 8)
      {
        logger.debug("removing outdated MultiPanelViewModel");
        MultiPanelViewModelManager.getInstance().removeModel(folder.getNativeFolder());
      }

      // refresh
      FolderPropertiesDialogController controller = getController();
      // Commands go out in order: calendar rebuild, folder settings changed with this folder, then
      // tree refresh.
      controller.processCommand(new GlobalCommand(Commands.CALENDAR_REBUILD));
      controller.processCommand(new GlobalCommand(Commands.FOLDER_SETTINGS_CHANGED, folder));
      controller.processCommand(new GlobalCommand(Commands.REFRESH_TREE));
    }
  }

  @Override
  protected FolderPropertiesDialogController createController(MVCController parentController)
  {
    // Supplies the controller type this dialog uses, bound to this dialog and the parent
    // controller.
    return new FolderPropertiesDialogController(this, parentController);
  }

  ///////////////////////////////////  public methods  ///////////////////////////////////

  public void selectSharingProperties()
  {
    // Selects the first FPSharingPane tab; with no Sharing tab nothing changes.
    for (int i = 0; i < tabbedPane.getTabCount(); i++)
    {
      Component tabPane = tabbedPane.getComponentAt(i);
      if (tabPane instanceof FPSharingPane)
      {
        tabbedPane.setSelectedComponent(tabPane);
        return;
      }
    }
  }

}
