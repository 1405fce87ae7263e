/*
 * Opens the display-name format dialog, owned by the action list's view and centred on the screen.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.dialogs.nameformat.NameFormatDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class ActionNameFormat extends AppAction {
	
    private static Logger logger = Logger.getLogger(ActionNameFormat.class);	

    public ActionNameFormat(ActionList actionList) {
        super(actionList, ActionKey.NAME_FORMAT, StringResources.TITLE_DISPLAY_NAME_FORMAT);
    }

    protected void performAction(ActionEvent actionEvent) {
        logger.debug("### Name Format Action: performAction()");
        // The dialog needs a JFrame owner, so when the view is anything else the action does
        // nothing beyond the debug log line.
        if (actionList.getMVCView() instanceof JFrame) {
            NameFormatDialog dlg = new NameFormatDialog((JFrame) actionList.getMVCView());
            UIUtils.centerWindowOnScreen(dlg);

            dlg.setVisible(true);
        }
    }

}
