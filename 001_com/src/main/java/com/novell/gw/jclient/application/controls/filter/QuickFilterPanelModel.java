/*
 * Holds the quick filter's state: the current folder, the selected panel and the Filter. Text
 * changes build or update a QuickFilter, and both text changes and clearFilter announce the result
 * as a FILTER_CHANGED command tagged with this model as its source. setFolder, setFilter and
 * panelSelected change state without firing anything.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.panelviews.ILVPPanelContent;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import org.apache.log4j.Logger;

public class QuickFilterPanelModel {

    private static Logger logger = Logger.getLogger(QuickFilterPanelModel.class);

    /** The PanelFolder. */
    private AbstractFolder folder = null;         // may be null

    /** The Filter, or null. */
    private Filter filter = null;

    /**
     * Receives every FILTER_CHANGED command this model fires; the constructor guarantees it is not
     * null.
     */
    private MVCController controller;
    private PanelView panel = null;               // may be null

    public QuickFilterPanelModel(MVCController controller) {

        if (controller == null)
            throw new IllegalArgumentException("controller is null");

        this.controller = controller;
    }

    public AbstractFolder getFolder() {

        return folder;
    }

    void setFolder(AbstractFolder folder) {

        logger.debug("----- folder: " + folder);

        // The remembered panel is forgotten, so later text changes use this folder until
        // panelSelected runs again.
        panel = null;

        // the filter is dropped when either folder uses view mode 8 or the contacts kind changes
        boolean clearFilter = false;
        // Cases are checked in order. With no previous folder the filter is kept, and moving to no
        // folder drops it. Otherwise, for example, going from a mail folder to a ContactsFolder
        // drops it, while mail to mail keeps it.
        if (this.folder == null) {

            clearFilter = false;
        }
        else if (folder == null) {

            clearFilter = true;
        }
        else if (      folder.getDisplaySettings().getViewMode() == 8
              || this.folder.getDisplaySettings().getViewMode() == 8 ) {

            clearFilter = true;
        }
        else {

            boolean bNewIsContactsFolder = (folder instanceof ContactsFolder);
            boolean bPrevIsContactsFolder = (this.folder instanceof ContactsFolder);

            if (bNewIsContactsFolder != bPrevIsContactsFolder) {

                clearFilter = true;
            }
        }

        if (clearFilter)
            this.setFilter(null);

        // The new folder is stored only after the comparison, which needs the previous one still
        // in this.folder.
        this.folder = folder;
    }

    public Filter getFilter() {

        return filter;
    }

    void setFilter(Filter filter) {

        logger.debug("----- filter: " + filter);

        this.filter = filter;
    }

    void panelSelected(PanelView panel) {

        assert panel != null : "panel is null";

        // The filter becomes the one held by an ILVPPanelContent, or null for any other content,
        // whatever filter was here before.
        this.panel = panel;

        if (this.panel.getPanelContent() instanceof ILVPPanelContent)
            filter = ((ILVPPanelContent)this.panel.getPanelContent()).getFilter();
        else
            filter = null;
    }

    void quickFilterTextChanged(String filterText) {

        // For null or empty text, an existing QuickFilter takes the text and is dropped if it is
        // then empty; any other filter is kept. A FILTER_CHANGED fires in both cases.
        if (Utils.isNullOrEmpty(filterText)) {

            if (filter instanceof QuickFilter) {

                ((QuickFilter)filter).setText(filterText);
                if (filter.isEmpty())
                    filter = null;
            }
        }
        else {

            AbstractFolder folder = this.folder;

            // With a selected panel, the panel's folder replaces this.folder. Panels whose content
            // has no item list return early, and nothing fires.
            if (panel != null) {

                if (!panel.getPanelContent().hasItemList()) {

                    // no filter for this type of folder panel
                    return;
                }

                folder = panel.getPanelFolder();
            }

            boolean bContactFilter = (folder instanceof ContactsFolder);

            // An existing QuickFilter is updated in place; any other filter, or none, is replaced
            // by a new QuickFilter. For example, typing while a saved filter is active discards
            // that filter.
            if (filter instanceof QuickFilter)
                ((QuickFilter)filter).setText(filterText);
            else
                filter = new QuickFilter(filterText, bContactFilter);

            // sets system/user at the end of creation/assignment
            if (bContactFilter)
                ((QuickFilter)filter).setSystem(ABUtils.isSystemABAbstractFolder(folder));
        }

        fireFilterChangedEvent();
    }

    void clearFilter() {

        this.filter = null;
        fireFilterChangedEvent();
    }

    private void fireFilterChangedEvent() {

        // SOURCE is set to this model so the controller's FILTER_CHANGED listener can recognise
        // the echo and skip it.
        Command command = new Command(Commands.FILTER_CHANGED, filter);
            command.setAttribute(AttributeKey.SOURCE, this);
        controller.processCommand(command);
    }
}
