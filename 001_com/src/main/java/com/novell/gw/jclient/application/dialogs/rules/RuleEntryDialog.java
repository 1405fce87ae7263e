/*
 * Provides the shared frame for rule editor dialogs: a name field, OK and Cancel buttons, a
 * controller, and the rule being edited. Subclasses supply buildUI, setData and writeData.
 * OkAction calls writeData, then creates or modifies the rule through the command manager,
 * depending on whether writeData had to create a new rule. createDialog picks the subclass that
 * matches a rule's type. The dialog is non-modal but disables its parent until destroy re-enables
 * it.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.syreren.components.ActionEnablerTextField;
import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.rule.DeleteRule;
import com.novell.gw.jclient.bl.om.rule.ForwardRule;
import com.novell.gw.jclient.bl.om.rule.MoveToFolderRule;
import com.novell.gw.jclient.bl.om.rule.ReplyRule;
import com.novell.gw.jclient.bl.om.rule.Rule;
import com.novell.gw.jclient.bl.om.rule.VacationRule;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public abstract class RuleEntryDialog extends GWDialog
{
  private static Logger logger = Logger.getLogger(RuleEntryDialog.class);

  private RuleEntryDialogController ruleEntryDialogController;

  protected JButton btnOk;
  protected JButton btnCancel;
  protected JLabel lbName;
  protected JTextField tfName;
  protected boolean isRuleCreated;
  protected Rule rule;
  
  /**
   * Static, and rewritten by each dialog's init. Panes such as RuleMessagePane read it while they
   * are built, so it must be set before they are constructed.
   */
  public static Dimension textFieldSize;  
  
  public RuleEntryDialog(GWDialog parentDialog)
  {
    this(parentDialog, null);
  }

  private void init()
  {
    // Instead of using modality, init disables the parent window here and destroy enables it
    // again.
    this.setModal(false);
    this.getParent().setEnabled(false);
    btnOk = new JButton( new OkAction(this) );
    btnCancel = new JButton( new CancelAction(this) );
    lbName = new JLabel(StringResources.RULE_NAME_C);
    // The name field is created with the OK button's action, so it must be built after btnOk.
    tfName = new ActionEnablerTextField(btnOk.getAction());
    textFieldSize = new Dimension(200, (int)tfName.getPreferredSize().getHeight());
    ruleEntryDialogController = new RuleEntryDialogController( this );
    buildButtons();

  }
  
  public RuleEntryDialog(GWDialog parentDialog, Rule ruler)
  {
    super(parentDialog);
    init();
    this.ruleEntryDialogController.setParenController( parentDialog.getController() );
    this.rule = ruler;

  }

  public RuleEntryDialog(ApplicationFrame frame, Rule ruler)
  {
    super(frame);
    init();
    this.ruleEntryDialogController.setParenController( frame.getController() );
    this.rule = ruler;

  }  
  
  
  public RuleEntryDialog(ApplicationFrame frame)
  {
    this(frame, null);
  }
  
  
  protected abstract void setData();
  protected void writeData()
  {
	  this.rule.setName(tfName.getText());
  }
  
  protected abstract void buildUI();
  
  /**
   * Sends the current rule to the command manager as a new rule. A GWCommandException is logged
   * and shown with the controller's owner component as parent, and nothing is rethrown.
   */
  public void createRule()
  { 
	
	try
	{
	  GWClient.getGwCommandManager().createRule(rule);
	}
	catch(GWCommandException gwEx)
	{
		logger.error(gwEx, gwEx);
		ErrorDialog.processGWException(gwEx, ((AbstractMVCController)(this.getController() )).getActionList() .getOwnerComponent()  );
	}
	

  }
  
  /**
   * Checks the rule's type in this order and returns a dialog for the first match. A null rule, or
   * any other Rule type, yields null, so callers must check the result.
   */
  public static RuleEntryDialog createDialog(GWDialog parentDialog, Rule ruler)
  {
	  if(ruler instanceof DeleteRule)
	  {
	    return new DeleteRuleDialog(parentDialog,ruler);
	  }
	  if(ruler instanceof VacationRule)
	  {
	    return new VacationRuleDialog(parentDialog, ruler);
	  }
	  if ( ruler instanceof ForwardRule )
	  {
	    return new ForwardRuleDialog( parentDialog, ruler );  
	  }
	  if ( ruler instanceof ReplyRule )
	  {
  	    return new ReplyRuleDialog( parentDialog,  ruler );	    	
	  }
	  if(ruler instanceof MoveToFolderRule)
	  {
		return new MoveToFolderRuleDialog(parentDialog,ruler);  
	  }
	  return null;
  }
 
  private void buildButtons()
  {
       JPanel buttonPanel = new JPanel();
       buttonPanel.add(this.btnOk);
       buttonPanel.add(this.btnCancel);
       panBottomPanel.add(buttonPanel);

       // Enter triggers OK through the default button, and Escape anywhere in the window runs the
       // Cancel action.
       this.getRootPane().setDefaultButton(btnOk);
       btnCancel.registerKeyboardAction( new ActionListener()
           {
             public void actionPerformed(ActionEvent e) 
             {
               btnCancel.getAction().actionPerformed(e);
             }

           }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
 
  }
  public void destroy()
  {
  	// The parent is re-enabled before disposal so it can take input again once this dialog is
  	// gone.
  	this.getParent().setEnabled(true);
    GWDialog.disposeDialog(this);
  }
  
  protected static class CancelAction extends AbstractAction
  {
    private final RuleEntryDialog dialog;

    public CancelAction(RuleEntryDialog dialog)
    {
      super(StringResources.CANCEL);
      this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
      dialog.setActionCompleteSuccessfully(false);
      dialog.destroy();

    }
  };
  
  protected static class OkAction extends AbstractAction
  {
    private final RuleEntryDialog dialog;

    public OkAction(RuleEntryDialog dialog)
    {
      super(StringResources.OK);
      this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
       // Success is flagged before the rule is saved. When writeData produced a new rule the
       // create path runs; otherwise the existing rule is modified.
       dialog.setActionCompleteSuccessfully(true);
       dialog.writeData();
       if(dialog.isRuleCreated)
       {
       	try
       	{
       		GWClient.getGwCommandManager().createRule(dialog.rule);
       		Command cmd = new Command(740);
       		// The command is sent to the controller and the dialog closed only after the save
       		// succeeds.
       		dialog.getController().processCommand(cmd);
       		dialog.destroy();
       	}
       	catch(GWCommandException gwEx)
       	{
       		logger.error(gwEx,gwEx);
       		// On failure the dialog stays open with the data already written into the rule. A
       		// second OK finds isRuleCreated still true and retries createRule on the same object
       		// rather than building another.
       		ErrorDialog.processGWException(gwEx,dialog);
       	}
       }
       else
       {
       	try
       	{
       		GWClient.getGwCommandManager().modifyRule(dialog.rule);
       		Command cmd = new Command(740);
       		dialog.getController().processCommand(cmd);
       		dialog.destroy();
       	}
       	catch(GWCommandException gwEx)
       	{
       		logger.error(gwEx,gwEx);
       		ErrorDialog.processGWException(gwEx,((AbstractMVCController)(dialog.getController() )).getActionList() .getOwnerComponent());
       	}
       	
       }
    }
  };

}
