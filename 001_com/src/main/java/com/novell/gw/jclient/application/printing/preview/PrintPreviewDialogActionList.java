/*
 * Supplies the preview dialog's actions: one print-form action, created when the list is built,
 * and one listener that closes the dialog. initListeners binds that listener at the frame level to
 * the event code stored in PRINTING_FINISHED.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.printing.ActionPrintForm;

public class PrintPreviewDialogActionList extends ActionList<PrintPreviewDialog> {

  //region CONSTRUCTORS
  
  public PrintPreviewDialogActionList(PrintPreviewDialog view, MVCController controller) {
    super(view, controller);
    createActions();
  }

  //endregion

  //region ACTIONS
  
  private void createActions()  {
    addAction(new ActionPrintForm(this));
  }

  //endregion

  //region EVENT'S LISTENERS INITIALIZATION

  protected void initListeners() {
    Level frameLvl = this.getFrameLevel();
    final int PRINTING_FINISHED = 295;
    addListenerDescriptor(new AppEventListenerDescriptor(frameLvl, PRINTING_FINISHED, new PRINTING_FINISHED_listener()));
  }

  //endregion

  //region LISTENERS HARD CODE

  private class PRINTING_FINISHED_listener extends AppEventListener {
    public void handle(AppEvent e)
    {
      // Dispose print preview
      PrintPreviewDialog printPreviewDialog = getMVCView();
      // Hides the preview view and then disposes it, so the dialog closes as soon as this event is
      // handled.
      printPreviewDialog.setVisible(false);
      printPreviewDialog.dispose();
    }
  }

  //endregion

}
