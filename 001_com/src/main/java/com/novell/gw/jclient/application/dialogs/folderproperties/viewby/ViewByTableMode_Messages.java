/*
 * Builds the settings panel for table views that list messages, with controls for summary or
 * columns, group labels, message preview, two tasklist hide boxes and a radio pair choosing when
 * completed items are hidden. The constructor creates the five extra controls, and init then
 * disables the tasklist ones, groups the radio pair and registers every control with
 * propertyManager. loadProperties copies the folder's view display settings into the controls and
 * recomputes which radio buttons are enabled. saveProperties writes back only preview and
 * hide-non-checklist, and leaves the completed-item flags to subclasses.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class ViewByTableMode_Messages extends ViewByTableMode {

  /**
   * This radio pair matters only while cbHideTasklistItems is checked, and
   * refreshHideItemsNotInTasklist keeps them enabled only in that case.
   */
  protected JRadioButton	rbWnenCompleted;
  protected JRadioButton	rbNextDayAfterCompleted;

  protected JCheckBox		cbMessagePreview;
  protected JCheckBox		cbHideItemsNotInTaskList;
  protected JCheckBox		cbHideTasklistItems;


  protected ViewByTableMode_Messages(String name, IFolder folder, ViewBySettings viewBySettings) {
    super(name, folder, viewBySettings);
    // All five controls must exist before init runs, because init disables, groups and registers
    // each of them.
    rbWnenCompleted = new OrientableRadioButton(StringResources.WHEN_COMPLETED);
    rbNextDayAfterCompleted = new OrientableRadioButton(StringResources.NEXT_DAY_AFTER_COMPLETED);
    cbMessagePreview = new OrientableCheckBox(StringResources.MESSAGE_PREVIEW);
    cbHideItemsNotInTaskList = new OrientableCheckBox(StringResources.HIDE_ITEMS_NOT_IN_TASKLIST);
    cbHideTasklistItems = new OrientableCheckBox(StringResources.HIDE_TASKLIST_ITEMS_C);
    init();
  }

  private void init() {
    // The tasklist controls start disabled here, so message views that do not enable them show
    // them greyed out; ViewByTasklist enables them after this constructor returns.
    cbHideItemsNotInTaskList.setEnabled(false);
    cbHideTasklistItems.setEnabled(false);
    rbWnenCompleted.setEnabled(false);
    rbNextDayAfterCompleted.setEnabled(false);

    // The group makes the two radio buttons mutually exclusive, so saving can read them as one
    // choice.
    ButtonGroup bg = new ButtonGroup();
    bg.add(rbWnenCompleted);
    bg.add(rbNextDayAfterCompleted);

    propertyManager.addPropertyView(rbWnenCompleted);
    propertyManager.addPropertyView(rbNextDayAfterCompleted);
    propertyManager.addPropertyView(cbMessagePreview);
    propertyManager.addPropertyView(cbHideItemsNotInTaskList);
    propertyManager.addPropertyView(cbHideTasklistItems);

    // The listener is attached to cbHideTasklistItems, so checking or clearing that box enables or
    // disables the radio pair at once.
    cbHideTasklistItems.addItemListener(new HideItemsNotInTasklistListener());
  }

  @Override
  public boolean loadProperties() {
    IViewDisplaySettings viewDisplaySettings = folderDisplaySettings.asViewDisplaySettings();
    cbMessagePreview.setSelected(viewDisplaySettings.getMsgPreview());
    cbHideItemsNotInTaskList.setSelected(viewDisplaySettings.isHideNonChecklist());
    boolean hideAll = viewDisplaySettings.getHideCompleted();
    boolean hideNextDay = viewDisplaySettings.getHideCompletedAfterADay();
    // The checkbox is checked if either stored flag is set, and the radio pair shows which one.
    // For example, hideAll true and hideNextDay false gives a checked box with "when completed"
    // selected, while both false gives an unchecked box whose default radio is still "when
    // completed".
    boolean hideTasklist = hideAll || hideNextDay;
    cbHideTasklistItems.setSelected(hideTasklist);
    if (hideNextDay)
      rbNextDayAfterCompleted.setSelected(true);
    else
      rbWnenCompleted.setSelected(true);
    // This must run after the checkbox is set, because it reads the checkbox state. It is also
    // called directly because setSelected fires no item event when the value does not change.
    refreshHideItemsNotInTasklist();
    return super.loadProperties();
  }
  
  @Override
  public JPanel getRightPanel(){
    // Each control takes its own grid row. A top inset of 10 opens a gap before each group, the
    // radio pair is indented 20 pixels under its checkbox, and the final row's weights of 1.0 push
    // the more-settings button to the bottom-left of the leftover space.
    JPanel panel = new OrientablePanel(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridy = 0;
    gc.anchor = GridBagConstraints.FIRST_LINE_START;
    panel.add(rbSummary, gc);
    gc.gridy ++;
    panel.add(rbColumns, gc);
    gc.gridy ++;
    gc.insets.top = 10;
    panel.add(cbShowGroupLabels, gc);
    gc.gridy ++;
    gc.insets.top = 0;
    panel.add(cbMessagePreview, gc);
    gc.gridy ++;
    gc.insets.top = 10;
    panel.add(cbHideItemsNotInTaskList, gc);
    gc.gridy ++;
    panel.add(cbHideTasklistItems, gc);
    gc.gridy ++;
    // A new Insets object replaces the one edited above, so the 20-pixel left indent also applies
    // to the later rows, including the button.
    gc.insets = new Insets(0, 20, 0, 0);
    panel.add(rbWnenCompleted, gc);
    gc.gridy ++;
    gc.insets.top = 0;
    panel.add(rbNextDayAfterCompleted, gc);
    gc.gridy ++;
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    gc.insets.top = 10;
    gc.anchor = GridBagConstraints.LAST_LINE_START;
    panel.add(btnMoreDisplaySettings, gc);
    return panel;
  }

  @Override
  public boolean saveProperties() {
    // The base settings are saved first, and its result is returned unchanged after the two view
    // flags are written.
    boolean b = super.saveProperties();
    IViewDisplaySettings viewDisplaySettings = folderDisplaySettings.asViewDisplaySettings();
    viewDisplaySettings.setHideNonChecklist(cbHideItemsNotInTaskList.isSelected());
    viewDisplaySettings.setMsgPreview(cbMessagePreview.isSelected());
    return b;
  }

  private void refreshHideItemsNotInTasklist() {
    // The radio buttons are enabled only when the checkbox is both checked and enabled, so in
    // views where it stays disabled they stay disabled whatever was loaded.
    boolean selected = cbHideTasklistItems.isSelected() && cbHideTasklistItems.isEnabled();
    rbWnenCompleted.setEnabled(selected);
    rbNextDayAfterCompleted.setEnabled(selected);
  }

  private class HideItemsNotInTasklistListener implements ItemListener {
    @Override
    public void itemStateChanged(ItemEvent e) {
      refreshHideItemsNotInTasklist();
    }
  }










}
