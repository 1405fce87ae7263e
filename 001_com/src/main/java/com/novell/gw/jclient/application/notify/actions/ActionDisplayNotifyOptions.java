package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Action for displaying notify options dialog
 */
public class ActionDisplayNotifyOptions extends AbstractGroupWiseMenuNotifyAction {

    private static Logger logger = Logger.getLogger(ActionDisplayNotifyOptions.class);

    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionDisplayNotifyOptions(ActionList actionList) {
        // The caption is computed by a static method because no instance method can run before the
        // super call.
        super(actionList, ActionKey.DISPLAY_NOTIFY_OPTIONS, getCaptionAccordingToOS(), false);
    }

    /**
     * Returns appropriate caption for this action: "Preferences" under Mac OS X,
     * "Options" otherwise.
     *
     * @return caption for this action
     */
    private static String getCaptionAccordingToOS() {
        return OS.isMacOS() ? StringResources.PREFERENCES_D : StringResources.OPTIONS_D;
    }

    /**
     * Method displays notify options dialog
     *
     * @param e ActionEvent instance
     */
    @Override
    protected void performAction(ActionEvent e) {
        // on Java versions before 1.6 the dialog is owned by the action list's view
        JFrame taskbarFrame = null;
        // For example, 1.5 passes the view as owner, while 1.6, 1.8 or a major version above 1
        // passes null. The cast assumes the view is a JFrame.
        if (OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() < 6) {
            taskbarFrame = (JFrame) getActionList().getMVCView();
        }
        NotifyOptionsDialog.showMe(taskbarFrame, getActionList());
    }

}
