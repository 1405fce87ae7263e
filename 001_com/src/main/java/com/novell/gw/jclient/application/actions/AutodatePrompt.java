/*
 * A modal dialog asks the user to pick how a change applies to a repeating item: this instance,
 * all instances, from this instance forward, or cancel. showDialog picks a Frame or Dialog owner
 * for the parent, fills in the title and message, and shows the dialog. Because the dialog is
 * modal, setVisible(true) blocks until a button action or window close stores a choice in the
 * shared result field and hides the dialog. The choice is then wrapped in a Result.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.components.AbstractCancelAction;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AutodatePrompt extends BasicDialog
{
    private static Logger logger = org.apache.log4j.Logger.getLogger(AutodatePrompt.class);

  public static final int THIS_INSTANCE = 0;
  public static final int ALL_INSTANCES = 1;
  public static final int FROM_THIS_INSTANCE_FORWARD = 2;
  public static final int ACTION_CANCELED = 3;

  /**
   * Holds -1 until a button or the window-close listener sets one of the four constants. Result
   * rejects -1, so a choice must be stored before showDialog reads it.
   */
  private int result = -1;
  private JLabel messageLabel;
  private JButton btnCancel;
  /**
   * Kept as a field so that showDialog can hide the from-this-forward choice when the caller does
   * not offer it.
   */
  private JButton btnThisForward;


  private AutodatePrompt(Dialog owner)
  {
    super(owner);
    buildUI();
  }


  private AutodatePrompt(Frame owner)
  {
    super(owner);
    buildUI();
  }


  private AutodatePrompt()
  {
    buildUI();
  }

  private void buildUI()
  {
    setTitle(StringResources.DELETE_ITEM);
    getContentPane().setLayout(new BorderLayout());

    messageLabel = new OrientableLabel(" ");
    messageLabel.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));
    getContentPane().add(messageLabel, BorderLayout.NORTH);

    JPanel panel = new OrientablePanel();
    panel.setBorder(BorderFactory.createEmptyBorder(5, 15, 10, 15));

    JButton btn;

    // The this-instance button is made the default button, so it is the one the dialog treats as
    // its default.
    btn = new JMnemonicButton(new ButtonThisInstanceAction());
    setDefaultButton(btn);
    Insets margin = new Insets(2, 5, 2, 5);
    btn.setMargin(margin);
    panel.add(btn);

    btn = new JMnemonicButton(new ButtonAllInstancesAction());
    btn.setMargin(margin);
    panel.add(btn);

    btnThisForward = new JMnemonicButton(new ButtonFromThisInstanceForwardAction());
    btnThisForward.setMargin(margin);
    panel.add(btnThisForward);

    btnCancel = new JButton(new ButtonCancelAction());
    btnCancel.setMargin(margin);
    panel.add(btnCancel);

    getContentPane().add(panel, BorderLayout.SOUTH);

    setCancelButton(btnCancel);

    // Closing the window from its frame counts as a cancel, so result is never left at -1 on that
    // path.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        result = ACTION_CANCELED;
      }
    });
  }


  private void setMessage(String message)
  {
    messageLabel.setText(message);
  }


  private int getResultID()
  {
    return result;
  }


  /**
   * The owner may be neither a Frame nor a Dialog, for example when the parent has no window. In
   * that case the dialog is built with no owner. Modality makes setVisible(true) block, so
   * getResultID runs only after the dialog is hidden. For example, clicking "all instances"
   * returns a Result with ID 1.
   */
  public static Result showDialog(Component parent, String title, String message, boolean showFromThisForward)
  {
    Window owner = ControlsUtils.getWindowForComponent(parent);

    AutodatePrompt dlgPrompt;

    if (owner instanceof Frame)
      dlgPrompt = new AutodatePrompt((Frame)owner);
    else
      if (owner instanceof Dialog)
        dlgPrompt = new AutodatePrompt((Dialog)owner);
      else
        dlgPrompt = new AutodatePrompt();


    dlgPrompt.setTitle(title);
    dlgPrompt.setMessage(message);

    dlgPrompt.setModal(true);

    // With showFromThisForward false, only three buttons remain and FROM_THIS_INSTANCE_FORWARD
    // cannot be chosen.
    dlgPrompt.btnThisForward.setVisible(showFromThisForward);

    UIUtils.centerWindow(dlgPrompt, parent);

    dlgPrompt.pack();

    dlgPrompt.setVisible(true);

    return new Result(dlgPrompt.getResultID(), "");
  }


  /**
   * The result ID is limited to the constants 0 to 3. showDialog always passes an empty comment.
   */
  public static class Result {
    private int resultID;
    private String comment = "";

    private Result(int resultID, String comment) {
      if (resultID < 0 || resultID > 3)
        throw new IllegalArgumentException();

      this.resultID = resultID;
      this.comment = comment;
    }

    public String getComment() {
      return comment;
    }

    public int getResultID() {
      return resultID;
    }
  }


  private class ButtonThisInstanceAction extends AbstractAction
  {
    public ButtonThisInstanceAction()
    {
      super(StringResources.THIS_INSTANCE);
    }


    public void actionPerformed(ActionEvent e)
    {
      result = THIS_INSTANCE;
      setVisible(false);
    }
  }


  private class ButtonAllInstancesAction extends AbstractAction
  {
    public ButtonAllInstancesAction()
    {
      super(StringResources.ALL_INSTANCES);
    }


    public void actionPerformed(ActionEvent e)
    {
      result = ALL_INSTANCES;
      setVisible(false);
    }
  }


  private class ButtonFromThisInstanceForwardAction extends AbstractAction
  {
    public ButtonFromThisInstanceForwardAction()
    {
      super(StringResources.FROM_THIS_INSTANCE_FORWARD);
    }


    public void actionPerformed(ActionEvent e)
    {
      result = FROM_THIS_INSTANCE_FORWARD;
      setVisible(false);
    }
  }


  private class ButtonCancelAction extends AbstractCancelAction
  {
    public void actionPerformed(ActionEvent e)
    {
      result = ACTION_CANCELED;
      setVisible(false);
    }
  }
}
