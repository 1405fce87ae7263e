/*
 * Modal OK/Cancel dialog where the user edits the notification subject and message sent to
 * participants who were added to, removed from or changed on a shared folder. All three
 * ParticipantsPane instances are always built, but a tab is shown only for each non-empty
 * distribution list. Callers fill in the texts through the setters and read them all back as one
 * SharedFolderNotificationInfo. Static helpers compare shared entries by name and by four access
 * rights.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.SharedFolderNotificationInfo;
import com.novell.gw.folder.FolderAccessRights;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ShareFolderNotificationDialog extends OkCancelDialog 
{
    
    private ParticipantsPane pnlDelete;
    private ParticipantsPane pnlNew;
    private ParticipantsPane pnlModify;
    private OrientableTabbedPane tabPane = new OrientableTabbedPane();      
    
    public ShareFolderNotificationDialog (Dialog aParent, boolean aCheckBoxDisplayed, DistributionList aNewDistributionList, DistributionList aModifyDistributionList, DistributionList aDeletedDistributionList) 
    {
        super(aParent, true);  
        
        buildUI(aCheckBoxDisplayed, aNewDistributionList, aModifyDistributionList, aDeletedDistributionList );
        
        // Runs after buildUI has centered the dialog on screen, so this later call wins and places
        // the dialog relative to its parent.
        setLocationRelativeTo(this.getParent());
    }
    
    public ShareFolderNotificationDialog (Frame aParent, boolean aCheckBoxDisplayed, DistributionList aNewDistributionList, DistributionList aModifyDistributionList, DistributionList aDeletedDistributionList) 
    {
        super(aParent, true);   
        
        buildUI(aCheckBoxDisplayed, aNewDistributionList, aModifyDistributionList, aDeletedDistributionList );
        
        setLocationRelativeTo(this.getParent());
    }
    
    private void buildUI(boolean aCheckBoxDisplayed, DistributionList aNewDistributionList, DistributionList aModifyDistributionList, DistributionList aDeletedDistributionList)
    {    
        JComponent contentPane = (JComponent) getContentPane();
        
        // The flag only picks calendar or folder wording for the new and deleted panes; the
        // modified pane uses the same labels either way.
        if (aCheckBoxDisplayed)
        { 
            pnlDelete = new ParticipantsPane(StringResources.DELETED_PARTICIPANTS_LABEL_CALENDAR,StringResources.DELETE_SUBJECT);
            pnlNew = new ParticipantsPane(StringResources.NEW_PARTICIPANTS_LABEL_CALENDAR, StringResources.NEW_SUBJECT);
        }
        else 
        {
            pnlDelete = new ParticipantsPane(StringResources.DELETED_PARTICIPANTS_LABEL_FOLDER, StringResources.DELETE_SUBJECT);
            pnlNew = new ParticipantsPane(StringResources.NEW_PARTICIPANTS_LABEL_FOLDER, StringResources.NEW_SUBJECT);
        }
        
        pnlModify = new ParticipantsPane(StringResources.MODIFIED_PARTICIPANTS_LABEL, StringResources.MODIFIED_SUBJECT);
        
        contentPane.setLayout(new BorderLayout());
        contentPane.add(tabPane, BorderLayout.CENTER);
        contentPane.add(getButtonPanel(), BorderLayout.SOUTH);
        
        // don't add to the tabbed pane if there aren't any items in the corresponding tab
        if ( (aNewDistributionList != null) && (aNewDistributionList.getSize() > 0) )
        {
            // Tabs appear in the order new, deleted, modified, and any list that is null or has
            // size 0 gets no tab.
            tabPane.addTab(StringResources.NEW_PARTICIPANTS,pnlNew); 
            pnlNew.setParticipants(aNewDistributionList);
        }

        if ((aDeletedDistributionList !=  null) && (aDeletedDistributionList.getSize() > 0) )
        { 
            tabPane.addTab(StringResources.DELETED_PARTICIPANTS,pnlDelete);
            pnlDelete.setParticipants(aDeletedDistributionList);
        }

        if ( (aModifyDistributionList != null) && (aModifyDistributionList.getSize() > 0) ) 
        {
            tabPane.addTab(StringResources.MODIFIED_PARTICIPANTS,pnlModify);
            pnlModify.setParticipants(aModifyDistributionList);
        }

        setContentPane(contentPane);
        pack();
        // Centers the dialog on screen; both constructors then call setLocationRelativeTo again,
        // which overrides this placement.
        setLocationRelativeTo(null);
    }  
            
    private JPanel getButtonPanel()
    {
        JPanel rv = new OrientablePanel(new BorderLayout());
        
        rv.add(createOkCancelButtonsPanel(), BorderLayout.LINE_END);
        rv.setBorder(new EmptyBorder(5, 5, 5, 5));
        
        return rv;
    }
    
    public SharedFolderNotificationInfo getSharedFolderNotificationInfo() 
    {
        // Reads all three panes, including any whose tab was not added, because every pane is
        // built no matter what the lists hold.
        return new SharedFolderNotificationInfo(
                pnlNew.getSubject(),
                pnlNew.getMessage(), 
                pnlModify.getSubject(), 
                pnlModify.getMessage(),
                pnlDelete.getSubject(), 
                pnlDelete.getMessage());
    }
    
    public void setSubjectForDeletedParticipants(String aString) 
    {
        pnlDelete.setSubject(aString);       
    }

    public void setMessageForDeleteParticipants(String aString) 
    {
        pnlDelete.setMessage(aString);
    }

    public void setSubjectForModifiedParticipants(String aString) 
    {
        pnlModify.setSubject(aString);     
    }

    public void setMessageForModifiedParticipants(String aString) 
    {
        pnlModify.setMessage(aString);
    }

    public void setSubjectForNewParticipants(String aString) 
    {
        pnlNew.setSubject(aString);
    }

    public void setMessageForNewParticipants(String aString) 
    {
        pnlNew.setMessage(aString);
    }
    
    /** 
     * Returns true if the entries have the same value
     * Returns false if the entries do not have the same value
     * 
     * NOTE: entries are considered equal if the names are the same and their access levels are the same.
     */
    public static boolean equalsFolderSharedEntry(FolderSharedEntry entry1, FolderSharedEntry entry2) 
    { 
        // Names are compared case-sensitively with equals, so both entries and entry1's name must
        // be non-null.
        if (!entry1.getName().equals(entry2.getName())) return false; 

        if (!equalsFolderAccessRights(entry1.getAccessRights(), entry2.getAccessRights())) return false; 

        return true; 
    }

    /**
     * Each XOR is true when exactly one side has the right, so add access true against false gives
     * false here. Only add, delete, edit and read are checked, and the result is true only when
     * all four match.
     */
    private static boolean equalsFolderAccessRights(FolderAccessRights aFAR1, FolderAccessRights aFAR2) 
    { 
        if (aFAR1.hasAddAccess() ^ aFAR2.hasAddAccess()) return false; 

        if(aFAR1.hasDeleteAccess() ^ aFAR2.hasDeleteAccess()) return false; 

        if(aFAR1.hasEditAccess() ^ aFAR2.hasEditAccess()) return false; 
        
        if(aFAR1.hasReadAccess() ^ aFAR2.hasReadAccess()) return false; 
        
        return true; 
    }   
}
