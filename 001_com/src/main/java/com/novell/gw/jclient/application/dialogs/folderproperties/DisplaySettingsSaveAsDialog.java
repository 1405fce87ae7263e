/*
 * Dialog that asks for a name and a description for saving display settings, prefilled with the
 * given values. The constructor runs init, which sets the field texts and wires a PropertyManager
 * to the name field with this dialog as listener. buildUI then lays out both fields above
 * OK/Cancel buttons and packs. propertyChanged links the two fields: when the manager reports
 * changes, a description still equal to the initial one is cleared. When it reports none, an empty
 * description is refilled with the initial one. Callers read the results through the two getters.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeEvent;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeListener;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DisplaySettingsSaveAsDialog extends OkCancelDialog implements GWPropertyChangeListener
{
  ////////////////////////////////////  private members  ////////////////////////////////////

  private final String name;
  /**
   * Initial values; propertyChanged compares the description field against this one.
   */
  private final String description;

  private JTextArea taDescription = new GWTextArea(3,10);
  private JTextField tfName = new GWTextField();

  ////////////////////////////////////  public constructors  ////////////////////////////////////

  public DisplaySettingsSaveAsDialog(Dialog parentDialog, String name, String description)
  {
    super(parentDialog);

    this.name = name;
    this.description = description;

    // init runs before buildUI, so the fields already hold their text when the layout is packed.
    init();
    buildUI();
  }

  public DisplaySettingsSaveAsDialog(Frame parentFrame, String name, String description)
  {
    super(parentFrame);

    this.name = name;
    this.description = description;

    init();
    buildUI();
  }

  ////////////////////////////////////  private methods  ////////////////////////////////////

  private void buildUI()
  {
    setTitle(StringResources.DISPLAY_SETTINGS_SAVE_AS);

    JPanel mainPanel = new OrientablePanel(new GridBagLayout());
    mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // One constraints object serves all four rows; gridy advances per row, and insets or weights
    // set for one row carry into later rows unless reset, hence insets.top going back to 0.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    OrientableLabel name = new OrientableLabel(StringResources.DISPLAY_SETTINGS_NAME);
    mainPanel.add(name, constraints);  // first row

    constraints.gridy++;
    mainPanel.add(tfName, constraints);  // second row

    constraints.gridy++;
    constraints.insets.top = 10;

    OrientableLabel descr = new OrientableLabel(StringResources.DISPLAY_SETTINGS_DESCRIPTION);
    mainPanel.add(descr, constraints);  // third row

    constraints.gridy++;
    // Only the description row gets weight, so extra space on resize goes to the scroll pane.
    constraints.weightx = 1d;
    constraints.weighty = 1d;
    constraints.insets.top = 0;

    OrientableScrollPane scrollPane = new OrientableScrollPane(taDescription);
    mainPanel.add(scrollPane, constraints);  // fourth row

    add(mainPanel, BorderLayout.CENTER);
    add(createOkCancelButtonsPanel(), BorderLayout.PAGE_END);

    pack();

  }

  private void init()
  {
    PropertyManager pm = new PropertyManager();
    pm.addPropertyView(tfName);
    pm.addGWPropertyChangeListener(this);

    tfName.setText(name);
    taDescription.setText(description);

    // Called after the texts and the listener are in place.
    pm.readInitialProperties();
  }

  //////////////////////////////////////  public methods  //////////////////////////////////////

  public String getDisplaySettingsName()
  {
    return tfName.getText();
  }

  public String getDisplaySettingsDescription()
  {
    return taDescription.getText();
  }

  //////////////////////////////////////  GWPropertyChangeListener interface  //////////////////////////////////////

  @Override
  public void propertyChanged(GWPropertyChangeEvent event)
  {
    PropertyManager pm = event.getPropertyManager();

    // Example: the name is edited while the description still shows the initial text, so the
    // description is cleared. If no changes are reported again and the description is empty, it is
    // refilled with the initial text.
    if (pm.hasChangedProperties())
    {
      if (taDescription.getText().equals(description))
      {
        taDescription.setText("");
      }
    }
    else if ("".equals(taDescription.getText()))
    {
      taDescription.setText(description);
    }
  }

}
