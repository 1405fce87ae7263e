/*
 * Details page for contacts folders. It adds four contact-type checkboxes, stored as a bitmask in
 * the folder's contact type, to the table-mode page. `loadProperties` decodes the mask before the
 * base class loads, and `saveProperties` lets the base class save first and then writes the mask
 * back. The left panel stacks the sort controls, group-label checkbox, summary/columns radio
 * buttons and the columns panel, and the right panel holds the checkbox grid. It reports the same
 * mode and name as the non-contacts details page, so the settings map holds one or the other.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AdvancedViewByDetails_Contacts extends AdvancedViewByTableMode {

    /**
     * Bits in the contact-type mask: person 1, group 2, resource 4, organization 8.
     */
    private JCheckBox cbPerson, cbGroup, cbResource, cbOrganization;

    protected AdvancedViewByDetails_Contacts(String userGUID, IFolder folder,
            ViewBySettings viewModesHandler) {
        super(userGUID, folder, viewModesHandler);
        cbPerson = new OrientableCheckBox(StringResources.PERSONAL);
        cbGroup = new OrientableCheckBox(StringResources.GROUP);
        cbResource = new OrientableCheckBox(StringResources.RESOURCE);
        cbOrganization = new OrientableCheckBox(StringResources.ORGANIZATION);
        // Registration needs the checkboxes already built, so it follows their creation.
        init();
    }

    private void init() {
        propertyManager.addPropertyView(cbPerson);
        propertyManager.addPropertyView(cbGroup);
        propertyManager.addPropertyView(cbResource);
        propertyManager.addPropertyView(cbOrganization);
    }

    public boolean loadProperties() {
        // For example, a mask of 6 (2|4) checks Group and Resource only.
        int itemType = folderDisplaySettings.getContactType();
        cbPerson.setSelected((itemType & 1) == 1);
        cbGroup.setSelected((itemType & 2) == 2);
        cbResource.setSelected((itemType & 4) == 4);
        cbOrganization.setSelected((itemType & 8) == 8);
        // Base-class loading runs after the contact checkboxes are set.
        return super.loadProperties();
    }

    public boolean saveProperties() {
        // The base class saves first. If it returns false, the `&&` below skips `setContactType`,
        // so the mask is not written.
        boolean result = super.saveProperties();
        // Bit order in the OR chain does not matter; for example, Person and Organization checked
        // gives 1|8 = 9.
        int itemType = 0;
        itemType = (cbPerson.isSelected()) ? itemType | 1 : itemType;
        itemType = (cbResource.isSelected()) ? itemType | 4 : itemType;
        itemType = (cbGroup.isSelected()) ? itemType | 2 : itemType;
        itemType = (cbOrganization.isSelected()) ? itemType | 8 : itemType;

        result = result && folderDisplaySettings.setContactType(itemType);
        return result;
    }

    public JPanel getRightPanel() {
        JPanel rightPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.bottom = 5;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        rightPanel.add(AdvancedViewByTableMode.createLabelWithSeparator(StringResources.CHOOSE_CONTACT_TYPE_C), gbc);

        gbc.gridy++;
        gbc.insets.bottom = 10;
        gbc.weightx = 1;
        gbc.weighty = 1;
        // Rows are Person/Group and Resource/Organization.
        JCheckBox[][] cbs = {{cbPerson, cbGroup}, {cbResource, cbOrganization}};
        JPanel cbPanel = AdvancedViewByTableMode.createCheckBoxesPanel(cbs);
        rightPanel.add(cbPanel, gbc);

        return rightPanel;
    }

    /**
     * `insets.top` alternates between 10 and 0 so each label sits tight above its control while
     * groups stay apart. The final columns panel gets all spare weight and fills both directions
     * so it can grow.
     */
    public JPanel getLeftPanel() {
        JPanel leftPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        leftPanel.add(new OrientableLabel(StringResources.SORT_BY_C), gbc);
        gbc.gridy++;

        leftPanel.add(cmbSortBy, gbc);

        gbc.gridy++;
        gbc.insets.top = 10;
        leftPanel.add(new OrientableLabel(StringResources.SORT_ORDER_C), gbc);
        gbc.gridy++;
        gbc.insets.top = 0;
        leftPanel.add(cmbSortOrder, gbc);
        gbc.gridy++;
        gbc.insets.top = 10;
        leftPanel.add(cbShowGroupLabels, gbc);

        gbc.gridy++;
        gbc.insets.top = 10;
        leftPanel.add(rbSummary, gbc);
        gbc.gridy++;
        gbc.insets.top = 0;
        leftPanel.add(rbColumns, gbc);
        gbc.gridy++;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets.top = 10;
        gbc.fill = GridBagConstraints.BOTH;
        leftPanel.add(createColumnsPanel(), gbc);


        return leftPanel;
    }

    /**
     * Same mode as `AdvancedViewByDetails`; the contacts page takes that slot only for contacts
     * folders.
     */
    public int getViewMode() {
        return 1;
    }

    public String getViewName() {
        return StringResources.DETAILS;
    }
}
