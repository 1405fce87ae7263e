/*
 * Builds the left-hand layout of the view-by settings and fills `viewByMap` with the advanced
 * pages, keyed by each page's view mode. Each page's left and right panels are added to `pnlLeft`
 * and `pnlRight` under the mode number as a string.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 *  View by settings of a folder, with the advanced view modes.
 */
public class AdvancedViewBySettings extends ViewBySettings {

    public AdvancedViewBySettings(String userGUID, IFolder folder) {
        super(userGUID, folder);
    }

    // overriden methods
    @Override
    protected void buidlUI() {
        // Stacks the "View by" label and combo above `pnlLeft`, which takes all remaining space.
        pnlLeftAdvanced.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        pnlLeftAdvanced.add(new OrientableLabel(StringResources.VIEW_BY_C), gbc);
        gbc.gridy++;

        gbc.insets.bottom = 10;
        pnlLeftAdvanced.add(cmbViewBy, gbc);
        gbc.gridy++;
        gbc.weighty = 1;

        gbc.fill = GridBagConstraints.BOTH;

        // Pages are added only for entries already in `viewByMap`; an empty map adds none. Each
        // key becomes its string name, for example "5" for the conversation page.
        for (Integer i : viewByMap.keySet()) {
            pnlLeft.add(i.toString(), viewByMap.get(i).getLeftPanel());
        }
        pnlLeftAdvanced.add(pnlLeft, gbc);
        // Right panels go into `pnlRight` under the same keys as their left panels, so one key
        // selects matching halves.
        for (Integer i : viewByMap.keySet()) {
            pnlRight.add(i.toString(), viewByMap.get(i).getRightPanel());
        }

    }

    @Override
    protected void initViewModes() {
        ViewBy vb;
        // Contacts folders get the contacts details page instead of the message one; both use mode
        // 1.
        if (folder.isContactsFolder()) {
            vb = new AdvancedViewByDetails_Contacts(userGUid, folder, this);
        } else {
            vb = new AdvancedViewByDetails(userGUid, folder, this);
        }
        // `put` replaces any page already stored under the same mode, so each mode keeps only the
        // last page registered for it.
        viewByMap.put(vb.getViewMode(), vb);
        vb = new AdvancedViewByConversation(userGUid, folder, this);
        viewByMap.put(vb.getViewMode(), vb);
        vb = new AdvancedViewByTasklist(userGUid, folder, this);
        viewByMap.put(vb.getViewMode(), vb);
        vb = new ViewByPanels(userGUid, folder, this);
        viewByMap.put(vb.getViewMode(), vb);
        vb = new AdvancedViewByCalendar(userGUid, folder, this);
        viewByMap.put(vb.getViewMode(), vb);
    }
}
