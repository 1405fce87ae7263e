/*
 * Shows a rename dialog with the folder's current name filled in. The static helper displays it
 * and returns the new name, or null if the dialog did not complete successfully.
 */
package com.novell.gw.jclient.application.dialogs;

public class CallBackRenameFolderDialog extends AbstractRenameFolderDialog {

    private String            currentName;

    public static boolean     isSuccessful       = true;

    public CallBackRenameFolderDialog(String currentName) {
        super();
        this.currentName = currentName;
        buildUI();
    }

	protected void buildUI() {
		super.buildUI();
		tfCurrentName.setText(currentName);
		tfNewName.setText(currentName);
		// The new-name text is selected, so the user's typing replaces it.
		tfNewName.selectAll();
	}

    public static String getFolderName(String folderName) {
        CallBackRenameFolderDialog dialog = new CallBackRenameFolderDialog(folderName);
        dialog.showMe();
        if (dialog.isActionCompleteSuccessfully()) {
            return dialog.getNewName();
        }
        return null;
    }
}
