/*
 * Prints the item being composed in a compose frame. It opens a PrintManagerDialog for the frame's
 * new item, centred over the action list's view. The action is enabled once in its constructor and
 * has no selection-based enabling of its own.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.printing.PrintManagerDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionPrintComposed extends AppAction {

    public ActionPrintComposed(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.PRINT_COMPOSED_ITEM, StringResources.ACTION_PRINT, ImageResources.ACT_PRINT);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, OS.getMetaKey()));
        // Enabled unconditionally, because the only input is the compose frame's own item.
        setEnabled(true);
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The cast assumes this action list is owned by a FrameCompose.
        FrameCompose frameCompose = (FrameCompose) getActionList().getOwnerComponent();
        // Unlike ActionPrint, no attachment or properties flag is passed, only the owning frame
        // and the item being composed.
        PrintManagerDialog pmDialog = new PrintManagerDialog(frameCompose, frameCompose.getNewItem());
        UIUtils.centerWindow(pmDialog, (ApplicationFrame) getActionList().getMVCView());
        pmDialog.setVisible(true);
    }

}
