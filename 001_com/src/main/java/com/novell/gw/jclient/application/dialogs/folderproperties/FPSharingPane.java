/*
 * Sharing tab of folder properties. Two radio buttons choose between not shared and shared, and
 * the base class's contact table holds the access list. init builds the top pane and sets button
 * states from the native folder's shared flags. It then loads the folder's shared list into the
 * table and makes the share button the border component of the bottom panel. isChangedProperties
 * and save compare the stored list with the table's list, or with null when not shared, through
 * doEquals. save then either writes the list or unshares the folder.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.components.ComponentBorder;
import com.syreren.mvc.MVCController;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;

public class FPSharingPane extends SharingPropertyPane {

    /**
     * Null when the two-argument constructor is used; init checks for that.
     */
    private AbstractFolder folder;

    
    public FPSharingPane(
        JDialog parent,
        MVCController controller,
        AbstractFolder folder)
    {
        super(parent, controller, folder);
        this.folder = folder;
        // Buttons are created before init because buildTopPane groups them and init places them.
        rbNotShare = new OrientableRadioButton(new UnShareAction());
        rbShare = new OrientableRadioButton(new ShareWithAction());
        init();
    }

    public FPSharingPane(
            JDialog parent,
            MVCController controller)
        {
            super(parent, controller);
            rbNotShare = new OrientableRadioButton(new UnShareAction());
            rbShare = new OrientableRadioButton(new ShareWithAction());
            init();
        }

    private void init()
    {
        add(buildTopPane(), BorderLayout.NORTH);

        // Starts disabled and unshared; the folder's flags below override these defaults.
        enableShareControls(false);
        
        rbNotShare.setSelected(true);

        if( folder != null ) {
        	// A shared folder enables the share controls and selects sharing.
        	if (folder.getNativeFolder().isSharedFolder())
            {
                enableShareControls(true);
                rbShare.setSelected(true);
            }
            // A shared-folder reference is read-only: sharing stays selected and both buttons are
            // disabled.
            if (folder.getNativeFolder().isSharedFolderReference())
            {
                isReadOnly = true;
                rbShare.setSelected(true);
                rbShare.setEnabled(false);
                rbNotShare.setEnabled(false);
            }
            if (folder.getNativeFolder().isSharedFolder() || folder.getNativeFolder().isSharedFolderReference())
            {
                FolderSharedList sharedList = folder.getNativeFolder().getSharedList();
                // An empty list stands in for null so the table always gets a model.
                if (sharedList == null) sharedList = new FolderSharedList();
                tableContactList.setMVCModel(sharedList);
            }
        }

        GridBagConstraints constr = new GridBagConstraints();
        constr.anchor = GridBagConstraints.LINE_START;
        constr.gridy = 1;
        pnlBottom.add(rbShare, constr);
        // rbShare is added to the bottom panel and also handed to a ComponentBorder that frames
        // the panel, with 10-pixel padding inside.
        ComponentBorder cb = new ComponentBorder(rbShare);
        CompoundBorder border = BorderFactory.createCompoundBorder(
            cb, BorderFactory.createEmptyBorder(0, 10, 10, 10));
        pnlBottom.setBorder(border);


        setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 15));
    }

    /**
     * The base class's result is ignored; only save() decides success.
     */
    public boolean saveProperties()
    {
        super.saveProperties();
        return save();
    }

    public boolean isFolderShared()
    {
        return rbShare.isSelected();
    }

    protected JPanel buildTopPane()
    {
        ButtonGroup bg = new ButtonGroup();
        
        bg.add(rbNotShare);
        bg.add(rbShare);
        // This selection is temporary: init selects rbNotShare right after building the pane, then
        // applies the folder's flags.
        rbShare.setSelected(true);

        JPanel pane = new OrientablePanel(new GridBagLayout());
        GridBagConstraints constr = new GridBagConstraints();
        constr.weightx = 1;
        constr.anchor = GridBagConstraints.LINE_START;
        constr.insets = new Insets(10, 15, 0, 0);
        // Only rbNotShare goes in the top pane; init places rbShare in the bottom panel.
        pane.add(rbNotShare, constr);

        return pane;
    }

    public boolean isChangedProperties()
    {
        // When not shared, the table list is compared against null, so a stored list with entries
        // counts as changed.
        return !doEquals(folder.getNativeFolder().getSharedList(),
            isFolderShared() ? tableContactList.getAccessList() : null );
    }

    public boolean save()
    {
           boolean succeed = true;

        // fix editing mode...
        tfName.updateListener();

        if (!doEquals(folder.getNativeFolder().getSharedList(),
                isFolderShared() ? tableContactList.getAccessList() : null ))
        {
            // Shared with a non-empty list writes the list; otherwise, whether unshared or shared
            // with an empty list, the folder is unshared.
            if (isFolderShared() && tableContactList.getAccessList() != null
                && tableContactList.getAccessList().getSize() != 0)
            {
                succeed = saveSharedList();
            }
            else
            {
                succeed = unShareFolder();
            }
        }
        return succeed;
        }

    /**
     * Null and an empty list count as equal, so null versus size 0 is true. Otherwise the sizes
     * must match and entries are compared pairwise by index, so the same entries in another order
     * count as different.
     */
    private static boolean doEquals(FolderSharedList left, FolderSharedList right)
    {
        if (left == null && right == null) {
            return true;
        }
        else if (left == right) {
            return true;
        }
        else if (left == null && right.getSize() == 0) {
            return true;
        }
        else if (right == null && left.getSize() == 0) {
            return true;
        }
        else if ((left != null) && (right != null)) {
            if (left.getSize() != right.getSize()) {
                return false;
            }
            int count = left.getSize();
            for (int i = 0; i < count; i++) {
                if (!ShareFolderNotificationDialog.equalsFolderSharedEntry(left.get(i),
                    right.get(i)))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
