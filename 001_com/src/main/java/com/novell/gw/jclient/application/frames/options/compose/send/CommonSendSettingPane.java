/*
 * Builds the Options/Compose/Send sub-tab from the shared send-options layout, then adds an empty
 * filler panel beneath it.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

/**
 * The Options/Compose/Send sub-tab panel
 */
public class CommonSendSettingPane extends AbstractSendPanel {
    public static final String CLASSIFICATION = "Classification";
    public static final String MAIL_OPEN = "MailOpen";
    public static final String MAIL_DELETE = "MailDelete";
    public static final String APP_OPEN = "AppOpen";
    public static final String APP_DECLINE = "AppDecline";
    public static final String APP_ACCEPT = "AppAccept";
    public static final String TASK_OPEN = "TaskOpen";
    public static final String TASK_ACCEPT = "TaskAccept";
    public static final String TASK_DECLINE = "TaskDecline";
    public static final String TASK_COMPLETE = "TaskComplete";
    public static final String NOTE_OPEN = "NoteOpen";
    public static final String NOTE_ACCEPT = "NoteAccept";
    public static final String NOTE_DECLINE = "NoteDecline";
    public static final String HIGH = "High";
    public static final String NORMAL = "Normal";
    public static final String LOW = "Low";
    public static final String NONE = "None";
    public static final String CONVENIENT = "Convenient";
    public static final String WITHIN = "Within";

    public CommonSendSettingPane(OptionChangesListener changesListener) {
        super(changesListener);
    }

    /**
     * The shared build leaves gridy on the MIME combo row, so gridy++ places the filler directly
     * below it.
     */
    protected void build() {
        GridBagConstraints c = new GridBagConstraints();
        build(c);

        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridy++;
        c.gridwidth = 2;
        c.weightx = 1;
        // Giving the filler all the vertical weight pushes the option controls to the top of the
        // pane.
        c.weighty = 1;
        add(new JPanel(), c);
    }
}
