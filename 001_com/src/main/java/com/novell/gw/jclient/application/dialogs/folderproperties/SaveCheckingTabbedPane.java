/*
 * Switches tabs only after saving pending changes in the tab being left. The pane installs its own
 * selection model, whose setSelectedIndex checks the current tab's component. A Savable with
 * changed properties is saved first, and a failed save keeps the current tab selected.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;

import java.awt.Component;

import javax.swing.DefaultSingleSelectionModel;

public class SaveCheckingTabbedPane extends OrientableTabbedPane {
    
    public SaveCheckingTabbedPane() {
        setModel(new SaveCheckingSelectionModel());
    }
    
    private class SaveCheckingSelectionModel extends DefaultSingleSelectionModel {
        public SaveCheckingSelectionModel() {
            super();
        }
        
        public void setSelectedIndex(int index) {
            int currentIndex = getSelectedIndex();
            // -1 means no tab is selected yet, for example when the first tab is added, so there
            // is nothing to save.
            if (currentIndex != -1) {
                Component currentComp = getComponentAt(currentIndex);
                if (currentComp != null) {
                    if (currentComp instanceof Savable) {
                        Savable savable = (Savable)currentComp;
                        if (savable.isChangedProperties()) {
                            if (!savable.saveProperties()) {
                                // Saving failed; keep the current tab selected.
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when there was no current tab, when it was not Savable, when it had no
            // changes, or when its save returned true.
            super.setSelectedIndex(index);
        }
    }
}
