/*
 * Drives a nav bar button bound to a single folder, labelled with the folder's short name followed
 * by its display count string. A listener attached to the folder calls updateDisplayCount to
 * refresh the label. Running the action selects the folder in the main frame's folder tree, and
 * for a contacts folder it also sends a NO_ITEMS_SELECTED command. It then marks both itself and
 * the source button as selected.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Nav bar Folder Action 
 * 
 */
public class CustomFolderAction extends AbstractAction {

    private boolean selected = false;

    private AbstractFolder folder = null;

    public CustomFolderAction(AbstractFolder folder) {
        // The folder must not be null, since it is read here before any check.
        super(folder.getShortName() + folder.getDisplayCountString());

        this.folder = folder;
        // The listener holds this action only weakly, so registering it does not keep the action
        // alive through the folder.
        this.folder.setFolderListener(new CustomFolderActionFolderListener(this));
    }

    public void actionPerformed(ActionEvent e) {
        if (this.folder != null) {
            ApplicationFrame appFrame = GWClient.getActiveFrame();
            // Tree selection and the contacts command happen only when the active frame is a
            // GWMainAppFrame. The selected flag below is set either way.
            if (appFrame instanceof GWMainAppFrame) {
                GWMainAppFrame  frame = (GWMainAppFrame) appFrame;
                frame.getFoldersTree().selectFolder(folder);

                if (this.folder.isContactsFolder()) {

                    Command newCmd = new Command(
                        Commands.NO_ITEMS_SELECTED,
                        this.folder);
                    frame.getController().processCommand(newCmd);
                } 
            }

            // The event source must be an AbstractButton, because of the cast on the next line.
            this.selected = true;
            ((AbstractButton)e.getSource()).setSelected(true);
        }
    }

    public boolean isSelected() {
        // This flag is separate from the button's own state and is only synchronised inside
        // actionPerformed.
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AbstractFolder getFolder() {
        return this.folder;
    }

    private void setText(String text) {
        this.putValue(Action.NAME, text);
    }

    void updateDisplayCount() {
        String currentTitle = (String) this.getValue(Action.NAME);
        // The label is rebuilt when it holds a []-pair or a ()-pair, or when the count is
        // positive. So "Inbox" with a count of 0 stays as it is, while "Inbox (3)" whose count
        // drops to 0 is rebuilt from the current count string.
        if (currentTitle.indexOf('[') > -1 && currentTitle.indexOf(']') > -1 ||
            currentTitle.indexOf('(') > -1 && currentTitle.indexOf(')') > -1 ||
            folder.getDisplayCount() > 0) {

            this.setText(this.folder.getShortName() + this.folder.getDisplayCountString());
        }

    }
}
