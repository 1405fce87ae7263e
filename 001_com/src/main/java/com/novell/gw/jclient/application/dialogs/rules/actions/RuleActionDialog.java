/*
 * Base for the dialogs that create or edit one rule action. The constructor picks create mode when
 * no action is passed in and edit mode otherwise. Each time the dialog is shown, it reads initial
 * properties and, in edit mode, loads the action into the controls through readRuleAction. Changes
 * reported by its PropertyManager toggle the OK button. Pressing OK runs writeRuleAction, then
 * sends a created or edited command through the dialog's controller, then hands over to the
 * inherited OK handling.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeEvent;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeListener;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

public abstract class RuleActionDialog extends ApplicationDialog<ApplicationDialogController>
    implements GWPropertyChangeListener {

  /**
   * This holds the action being edited, or null in create mode. The mail subclasses assign it
   * inside writeRuleAction when they build a new action.
   */
  RuleAction ruleAction;

  Rule rule;

  /**
   * This flag is fixed in the constructor and stays false even after writeRuleAction creates an
   * action, which keeps sendCommands on the create branch.
   */
  private boolean isRuleEdited = true;

  protected PropertyManager propertyManager = new PropertyManager();

  RuleActionDialog(JDialog owner, MVCController sendingController, RuleAction ruleAction, Rule rule) {
    super(owner, sendingController, true);

    this.ruleAction = ruleAction;
    if (this.ruleAction == null) {
      isRuleEdited = false;
    }
    this.rule = rule;

    // On each show, initial properties are read before the action is loaded. The null check uses
    // the current field value and protects the subclasses' unconditional casts in readRuleAction.
    addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent e) {
        readInitialProperties();
        if (RuleActionDialog.this.ruleAction != null) {
          readRuleAction();
        }
      }
    });

    // The dialog listens to its own property manager so that propertyChanged can drive the OK
    // button.
    propertyManager.addGWPropertyChangeListener(this);
  }

  public void propertyChanged(GWPropertyChangeEvent e) {
    JButton okButton = getBtnOk();
    // OK is enabled only while the manager reports changed properties, and it is disabled again as
    // soon as none remain.
    if (e.getPropertyManager().hasChangedProperties()) {
      okButton.setEnabled(true);
    } else {
      okButton.setEnabled(false);
    }
  }

  /**
   * This binds the dialog to the controller that opened it.
   */
  protected ApplicationDialogController createController(MVCController sendingController) {
    return new ApplicationDialogController<RuleActionDialog>(this, sendingController);
  }

  protected void processOkAction(ActionEvent actionEvent) {
    // The action must be written before commands are sent, because in create mode writeRuleAction
    // builds the action that the created command carries. Its boolean result is not consulted
    // here.
    writeRuleAction();
    sendCommands();
    super.processOkAction(actionEvent);
  }

  protected abstract boolean writeRuleAction();

  protected abstract void readRuleAction();

  protected void readInitialProperties() {
    propertyManager.readInitialProperties();
  }

  /**
   * Creates appropriate command according to edition mode and sends it.
   */
  void sendCommands() {
    Command command;
    // An edit sends RULE_ACTION_EDITED with no payload, because writeRuleAction updated the
    // existing object directly. A creation sends the newly built action instead.
    if (isRuleEdited) {
      command = new Command(Commands.RULE_ACTION_EDITED);
    } else {
      // add rule or action
      assert ruleAction != null;
      command = new Command(Commands.RULE_ACTION_CREATED, ruleAction);
    }
    getController().processCommand(command);
  }

  public RuleAction getRuleAction() {
    return ruleAction;
  }

}
