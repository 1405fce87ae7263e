/*
 * Alarms tab of the notify options. buildUI fetches the current alarm settings model from GWNotify
 * and creates the SettingsPanel that edits it. init binds that model to the panel, and
 * applyOptions pushes the edited model back to GWNotify. init and applyOptions use fields that
 * only buildUI sets, so buildUI must run first, as NotifyOptionsDialog does.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWNotify;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;

import org.apache.log4j.Logger;

/**
 * Alarms tab for notify Options
 */
public class AlarmsPane extends OrientablePanel implements NotifyOptionsDialogTabPane {

   private static Logger logger = Logger.getLogger(AlarmsPane.class);

   private NotifyOptionsDialog dialog;
   private SettingsPanel pnlAlarmsSettings;

   private SettingsPanelModel panelModel;

   /**
    * Construct the panel
    */
   public AlarmsPane(NotifyOptionsDialog aDialog) {
      dialog = aDialog;
   }

   /**
    * {@inheritDoc}
    */
   public void applyOptions() {

      logger.debug("applying options...");

      // Copies the on-screen values into the model first, so the isModified check below sees the
      // user's edits.
      pnlAlarmsSettings.updateModel();

      // Unchanged settings are not written back. After a write, the model is reset so a later
      // Apply with no new edits stores nothing again.
      if (panelModel.isModified()) {
         GWNotify.getInstance().setAlarmSettingsPanelModel(panelModel);
         panelModel.reset();
      }
   }

   /**
    * {@inheritDoc}
    */
   public void buildUI() {

      this.setLayout(new GridBagLayout());
      this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      panelModel = GWNotify.getInstance().getAlarmSettingsPanelModel();

      pnlAlarmsSettings = new SettingsPanel(StringResources.ALARM_SETTINGS);
      pnlAlarmsSettings.buildUI();
      pnlAlarmsSettings.buildDefaultBorder();

      GridBagConstraints cs = new GridBagConstraints();
      cs.gridx = 0;
      cs.gridy = 0;
      cs.anchor = GridBagConstraints.PAGE_START;
      cs.fill = GridBagConstraints.HORIZONTAL;
      cs.weightx = 1;
      cs.weighty = 1;

      this.add(pnlAlarmsSettings, cs);

   } // buildUI()

   /**
    * {@inheritDoc}
    */
   public String getTitle() {
      return StringResources.ALARMS;
   }

   /**
    * {@inheritDoc}
    */
   public void init() {
      pnlAlarmsSettings.setModel(panelModel);
   }

   /**
    * {@inheritDoc}
    */
   public void resetToDefaults() {
      // Only replaces the model. The panel still shows the old values until init rebinds it, which
      // NotifyOptionsDialog.resetNotifyDefaults does right after calling this on every tab.
      panelModel = GWNotify.getInstance().getDefaultAlarmSettingsPanelModel();
   }

} // class AlarmsPane
