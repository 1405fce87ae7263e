/*
 * Junk-mail handling dialog with a settings tab and, when the list manager can be obtained, three
 * address-list tabs, each built from its own list. The Apply button tracks unsaved work: settings
 * edits are compared against the last stored settings, while list edits set a flag that stays set
 * until the next apply. OK and Apply store the settings through GWCommandManager and then apply
 * the list manager; Cancel asks for confirmation whenever Apply is enabled. init must obtain the
 * list manager before buildUI, which adds list tabs only when the manager exists, and it pushes
 * settings into the panel only after buildUI has created it.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.JunkMailList;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Dialog for viewing and editing lists of approved, blocked, and junk addresses,
 * as well as editing junk mail settings.
 */
public class JunkMailDialog extends ApplicationDialog<JunkMailDialogController>
{
  private static Logger logger = Logger.getLogger(JunkMailDialog.class);
  /**
   * Passed as the second argument to every createList call in buildUI.
   */
  public static final int ADDRESS_TYPE_ALL = 3;

  private JTabbedPane tabOptions = new OrientableTabbedPane();

  
  /** Current junk mail settings to display and edit. */
  private JunkMailSettings junkMailSettings;

  /** Junk mail settings panel. */
  private JunkSettingsPanel junkSettingsPanel;

  /**
   * Null if it could not be obtained; in that case no list tabs are built and applyChanges stores
   * only the settings.
   */
  private JunkMailListManager junkMailListManager;
  private JPanel junkListPanel;

  /** True while there are unapplied list edits. */
  private boolean listsModified;

  /**
   * Construct Junk Mail dialog.
   * 
   * @param parent
   *          the frame that "owns" the dialog.
   */
  public JunkMailDialog(JFrame parent, MVCController controller) throws HeadlessException
  {
    super(parent, controller);
    init();
    // pack gives junkListPanel a real size; the settings panel then takes its width while keeping
    // its own preferred height.
    pack();
    setLocationRelativeTo(getParent());
    if (junkListPanel != null)
    {
      int junkListPanelHeight = junkListPanel.getSize().height;
      int junkSettingsPanelHeight = junkSettingsPanel.getPreferredSize().height;

      junkSettingsPanel.setPreferredSize(new Dimension(junkListPanel.getSize().width, junkSettingsPanelHeight));
    }
  }

  /** 
   * Initializes dialog after the construction. Retrieves
   * current user settings and prepares UI.
   */
  private void init()
  {
    String userGuid = ControlsUtils.getUserGuid(getController());

    try
    {
      junkMailListManager = GWCommandManager.getInstance(userGuid).getJunkMailListManager();
    }
    catch (EngineException e)
    {
      logger.error(e);
    }

    buildUI();

    // Display user settings.
    junkMailSettings = GWCommandManager.getInstance(userGuid).getJunkMailSettings();
    // Fetched after buildUI because the panel receiving the settings is created there; this stored
    // copy is also the baseline for checkModel.
    junkSettingsPanel.setSettings(junkMailSettings);
  }

  /**
   * Builds the UI for this dialog.
   */
  private void buildUI()
  {
    setTitle(StringResources.JUNK_MAIL_HANDLING);
    tabOptions.setBorder(new EmptyBorder(5, 5, 5, 5));

    // Create (junk mail) settings panel.
    junkSettingsPanel = new JunkSettingsPanel(settingChangeListener);
    // Every tab is wrapped in an OrientableScrollPane; the tab-change listener below relies on
    // that wrapping to reach the panel.
    tabOptions.addTab(StringResources.SETTINGS, new OrientableScrollPane(junkSettingsPanel));

    if (junkMailListManager != null)
    try
    {
      // The first argument picks which list the manager returns (3, 2 and 1 for the three tabs).
      // If one call fails, the remaining tabs are skipped, but tabs already added stay.
      JunkMailList junkMailList = junkMailListManager.createList(3, ADDRESS_TYPE_ALL);
      
      junkListPanel = new JunkListPanel(junkMailList);
      ((AddressesListPane) junkListPanel).changesListener = listsChangeListener;
      tabOptions.addTab(junkListPanel.getName(), new OrientableScrollPane(junkListPanel));
      
      JunkMailList blockMailList = junkMailListManager.createList(2, ADDRESS_TYPE_ALL);
      
      AddressesListPane junkBlockPanel = new BlockListPanel(blockMailList);
      junkBlockPanel.changesListener = listsChangeListener;
      tabOptions.addTab(junkBlockPanel.getName(), new OrientableScrollPane(junkBlockPanel));
      
      JunkMailList whiteMailList = junkMailListManager.createList(1, ADDRESS_TYPE_ALL);
      
      AddressesListPane whiteMailPanel = new TrustListPanel(whiteMailList);
      whiteMailPanel.changesListener = listsChangeListener;
      tabOptions.addTab(whiteMailPanel.getName(), new OrientableScrollPane(whiteMailPanel));
    }
    catch (EngineException e)
    {
      logger.error(e, e);
    }
    
    getContentPane().add(tabOptions, BorderLayout.CENTER);
    getContentPane().add(createButonsPanel(), BorderLayout.SOUTH);
    
    tabOptions.addChangeListener(new ChangeListener() {
      
      @Override
      public void stateChanged(ChangeEvent e)
        {
          JTabbedPane tabbedPane = (JTabbedPane) e.getSource();
          OrientableScrollPane scrollPane = (OrientableScrollPane) tabbedPane.getSelectedComponent();
          // Unwraps scroll pane, viewport and view in turn; only list tabs refresh their table
          // selection, and the settings tab is left alone.
          JViewport viewport = (JViewport) scrollPane.getComponents()[0];
          Component component = viewport.getComponents()[0];
        if (component instanceof AddressesListPane)
        {
          AddressesListPane listPane = (AddressesListPane) component;
          listPane.updateTableSelection();
        }
      }
    });
  }

  /**
   * Method that checks for unapplied changes. If changes have been done, "Apply" button is enabled, otherwise it is
   * disabled.
   */
  private void checkModel()
  {
    // Apply is enabled when list edits are pending or the panel's settings differ from the stored
    // copy. Example: if the user changes a setting and then changes it back, the two are equal
    // again, so Apply turns off unless lists were edited.
    if (junkMailSettings != null)
    {
      JunkMailSettings settings = junkSettingsPanel.getSettings();
      getBtnApply().setEnabled(listsModified || !junkMailSettings.equals(settings));
    }
    else
    {
      // Without a stored baseline nothing can be compared, so Apply stays available.
      getBtnApply().setEnabled(true);
    }
  }
  
  private void modelChanged() {
    // List edits are not compared with anything; the flag stays set until applyChanges clears it.
    listsModified = true;
    getBtnApply().setEnabled(true);
  }

  /**
   * Stores modified settings.
   */
  private void applyChanges()
  {
    // Relies on the dialog having an ApplicationFrame ancestor to supply the user id.
    String userGuid = ((ApplicationFrame) SwingUtilities.getAncestorOfClass(ApplicationFrame.class, this)).getUserGuid();

    // The panel's current settings become the new baseline for checkModel.
    junkMailSettings = junkSettingsPanel.getSettings();
    try
    {
      GWCommandManager.getInstance(userGuid).setJunkMailSettings(junkMailSettings);
      if (junkMailListManager != null)
      {
        // Runs only after the settings were stored; if storing throws, the list changes are not
        // applied.
        junkMailListManager.apply();
      }
    }
    catch (GWCommandException e)
    {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, StringResources.JUNK_MAIL_SETTINGS_ERROR, "", JOptionPane.ERROR_MESSAGE);
    }
    listsModified = false;
    getBtnApply().setEnabled(false);
  }

  /**
   * Prints an confirmation window that asks about abandoning changes. If changes do not have to be stored, returns true.
   * 
   * @return true if there is no unstored settings or user want them to abandon, false otherwise.
   */
  private boolean askForChangesLose()
  {
    int result = JOptionPane.showConfirmDialog(this, StringResources.JUNK_SETTINGS_LOSE_CHANGES_Q, StringResources.WARNING_E, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

    // The prompt offers OK and Cancel; OK_OPTION and YES_OPTION share the value 0, so pressing OK
    // counts as agreeing to drop the changes.
    if (result == JOptionPane.YES_OPTION)
    {
      return true;
    }
    return false;
  }

  /**
   * Method that create buttons panel.
   * 
   * @return buttons panel.
   */
  private JPanel createButonsPanel()
  {
    // Apply's own listener re-runs checkModel, and the same listener is given to the settings
    // panel, so every settings edit updates Apply.
    getBtnApply().addActionListener(settingChangeListener);
    getBtnApply().setEnabled(false);

    OrientablePanel buttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));


    OS.addButtons(buttonsPanel,getBtnOk(), getBtnCancel(), getBtnApply());    
    
    return buttonsPanel;
  }

  /**
   * Field initializers run before the constructor body, so both listeners already exist when init
   * and buildUI hand them out.
   */
  private final ActionListener settingChangeListener = new ActionListener()
  {

    public void actionPerformed(ActionEvent e)
    {
      checkModel();
    }
  };
 private final ActionListener listsChangeListener = new ActionListener()
  {

    public void actionPerformed(ActionEvent e)
    {
      modelChanged();
    }
  };

  @Override
  protected JunkMailDialogController createController(MVCController controller)
    {
      return new JunkMailDialogController(this, controller);
    }
  @Override
  protected void processApplyAction(ActionEvent e)
    {
      super.processApplyAction(e);
      applyChanges();
    }
  @Override
  protected void processCancelAction(ActionEvent e)
    {
      // The prompt appears only while Apply is enabled; declining returns early and leaves the
      // dialog open with its edits.
      if (getBtnApply().isEnabled() && !askForChangesLose())
      {
        return;
      }
      super.processCancelAction(e);
      dispose();
    }
  @Override
  protected void processOkAction(ActionEvent e)
    {
      super.processOkAction(e);
      // Stores changes after the base OK handling, as Apply does; of the three actions, only
      // Cancel calls dispose here.
      applyChanges();
    }
}
