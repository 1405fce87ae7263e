/*
 * Routes every ErrorDialog request to one NMsgBox error box. The report overload takes the message
 * from the report's details, and warnings and both button-choice overloads reuse showError while
 * ignoring their button and option arguments. Each int-returning method returns 0 and does not
 * read which button was pressed.
 */
package com.novell.gw.admin.c1.util;

import com.novell.gw.admin.common.ErrorDialog;
import com.novell.gw.admin.common.ErrorReport;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;

public class C1ErrorDialog implements ErrorDialog
{
  public int show(Component parent, String title, ErrorReport errorReport)
  {
    showError(parent, title, errorReport.getDetails().getErrorMessage());
    return 0;
  }

  public void showError(Component parent, String title, Object msg)
  {
    // msg.toString() runs before the box is built, so a null message throws NullPointerException
    // and no box appears.
    NMsgBox msgBox = new NMsgBox(parent, title, msg.toString(), 3);
    msgBox.setVisible(true);
  }

  public void showWarning(Component parent, String title, Object msg)
  {
    showError(parent, title, msg);
  }

  public int show(Component parent, String title, Object msg, int buttons,
      Object[] options, Object otherButton)
  {
    showError(parent, title, msg);
    return 0;
  }

  public int show(Component parent, String title, Object msg, int buttons,
      int otherButton)
  {
    showError(parent, title, msg);
    return 0;
  }
}
