/*
 * Builds and drives the dialog for a move-to-folder rule: rule name, condition pane, and a folder
 * tree from which the target is picked. A tree selection listener tracks the selected folder in
 * folderId and switches the OK button off for folder kinds that cannot be chosen as the target.
 * init() sets the title, builds the UI and, only for a passed rule, loads its name, conditions and
 * target folder and selects that folder in the tree. writeData() creates a MoveToFolderRule when
 * none is held, then stores the conditions and folderId into it.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.folderstree.RuleFoldersTree;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.DocumentFolder;
import com.novell.gw.jclient.bl.om.folders.GWTrashFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.TaskListFolder;
import com.novell.gw.jclient.bl.om.folders.UnopenedFolder;
import com.novell.gw.jclient.bl.om.rule.MoveToFolderRule;
import com.novell.gw.jclient.bl.om.rule.Rule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Panel display the move to folder rule dialog box
 * 
 * @see GWDialog
 */

public class MoveToFolderRuleDialog extends RuleEntryDialog 
{
    private static Logger logger = Logger.getLogger(MoveToFolderRuleDialog.class);
    
    private RuleConditionPane ruleConditionPane;
    
    /**
     * The target folder id. It is loaded from the rule in setData(), follows the folder selected
     * in the tree, and is copied back into the rule in writeData(); it may be null for a new rule.
     */
    private String folderId;
    
    private RuleFoldersTree ruleFoldersTree;

    /**
     * buildUI() must precede setData(), which uses ruleConditionPane and ruleFoldersTree, both
     * created there.
     */
    private void init(Rule theRule)
    {
        setTitle(StringResources.CREATE_RULE_K_MOVE_TO_FOLDER);
        buildUI();
        if (theRule != null)
            setData();
    }
    
    public MoveToFolderRuleDialog(GWDialog parent, Rule theRule)
    {
        super(parent, theRule);
        init(theRule);
    }
    
    public MoveToFolderRuleDialog(GWDialog parent)
    {
        this(parent, null);
    }

    public MoveToFolderRuleDialog(ApplicationFrame parent, Rule theRule)
    {
        super(parent, theRule);
        init(theRule);
    }

    public MoveToFolderRuleDialog(ApplicationFrame parent)
    {
        this(parent, null);
    }

    protected void setData()
    {
        tfName.setText(rule.getName());
        ruleConditionPane.setData(rule);
        folderId = rule.getFolderId();
        // The tree's selection listener is registered in buildUI(), before setData() runs, so if
        // selectFolder changes the selection the listener sees it and updates folderId and the OK
        // button.
        ruleFoldersTree.selectFolder(folderId);  
    }
    
    protected void writeData()
    {
        if (rule == null)
        {
            // A null rule means a new one is being made; creating it here and setting
            // isRuleCreated gives super.writeData() and the condition pane an object to write
            // into.
            rule = new MoveToFolderRule();
            isRuleCreated = true;
        }
        
        super.writeData();
        
        ruleConditionPane.writeData(rule);
        // folderId is written as held, which for a new rule with no selection made is still null.
        rule.setFolderId(folderId);
    }
    
    protected void buildUI()
    {
        // The tree is given the dialog's controller, and its listener is attached here, before
        // setData() can select a folder.
        ruleFoldersTree = new RuleFoldersTree(getController());
        ruleConditionPane = new RuleConditionPane();
        ruleFoldersTree.addTreeSelectionListener(new RuleTreeSelectionListener());
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        
        contentPane.setPreferredSize(new Dimension(480,480));
        GridBagAdapter gridBagAdapter = new GridBagAdapter(contentPane);
        gridBagAdapter.setColumnCount(1);
        gridBagAdapter.setFill(GridBagConstraints.HORIZONTAL);
        gridBagAdapter.setAnchor(GridBagConstraints.SOUTHWEST);
        gridBagAdapter.setWidthX(100);

        JPanel nameTitled = new JPanel(new BorderLayout(0,5));
        
        nameTitled.add(tfName, BorderLayout.CENTER);
        
        nameTitled.setBorder(BorderFactory.createTitledBorder(StringResources.RULE_NAME_C));
        gridBagAdapter.addComponent(nameTitled);                
        gridBagAdapter.setAnchor(GridBagConstraints.LINE_START);
        gridBagAdapter.setWidthX(100);
        
        gridBagAdapter.addComponent(ruleConditionPane);
        
        JPanel actionPanel = buildActionPane();        
        actionPanel.setBorder(BorderFactory.createTitledBorder(StringResources.DEFINE_ACTION));
        gridBagAdapter.setWidthY(100);
        gridBagAdapter.addComponent(actionPanel);

        panCenterPanel.add(contentPane);
    }
    
    private JPanel buildActionPane()
    {
        JPanel actionPane = new JPanel();
        actionPane.setLayout(new GridBagLayout());
        GridBagAdapter gridBagAdapter = new GridBagAdapter(actionPane);
        gridBagAdapter.setColumnCount(1);
        
        gridBagAdapter.setResizableColumn(0);
        //create the action panel
        JTextField lblDescription = new JTextField(StringResources.SELECT_THE_DESTINATION_FOLDER);
        lblDescription.setEditable(false);
        lblDescription.setBorder(null);      
        gridBagAdapter.addComponent(lblDescription);
        gridBagAdapter.setAnchor(GridBagConstraints.SOUTHWEST);
        
        gridBagAdapter.setWidthY(100);
        // The tree is wrapped in a scroll pane so a long folder list scrolls inside the action
        // pane.
        gridBagAdapter.addComponent(new OrientableScrollPane(ruleFoldersTree));        
        
        return actionPane;
    }            
    
    //used to detect the user selection and enable the okButton
    private class RuleTreeSelectionListener implements TreeSelectionListener
    {
        /**
         * Keeps the selected folder's id and enables or disables OK for every new selection in the
         * folder tree.
         */
        public void valueChanged(TreeSelectionEvent tse)
        {
          // The last node of the event's path carries the folder itself as its user object.
          TreePath selectedPath = tse.getPath();
          DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectedPath.getLastPathComponent();  
          // The cast assumes every node in this tree holds an AbstractFolder; folderId is updated
          // before the type check, so even a folder that disables OK replaces the previous id.
          Object folderType = node.getUserObject();
          folderId = ((AbstractFolder)folderType).getID();
          // Sent items, document, trash, task list, unopened and query folders cannot be chosen as
          // the target, so OK is disabled. Any other folder enables it.
          if (folderType instanceof SentItemsFolder || folderType instanceof DocumentFolder
          		|| folderType instanceof GWTrashFolder || folderType instanceof TaskListFolder
				|| folderType instanceof UnopenedFolder || folderType instanceof QueryFolder
				)
          {
            // For example, choosing the trash folder stores its id and disables OK; choosing any
            // folder outside these six kinds afterwards stores that id and enables OK again.
            btnOk.setEnabled(false);   
          }
          else
            btnOk.setEnabled(true);       
        }
    }
}
