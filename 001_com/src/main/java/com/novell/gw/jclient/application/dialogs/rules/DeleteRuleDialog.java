/*
 * Builds and drives the dialog for a delete rule: a rule-name field, a condition pane and a fixed,
 * read-only action description with no inputs. Construction runs the superclass constructor, then
 * init(), which sets the title, builds the UI and, only when a rule was passed, loads it into the
 * controls. writeData() goes the other way: it creates a DeleteRule when the dialog holds none and
 * marks it as newly created, then lets the superclass and the condition pane write into it.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.rule.DeleteRule;
import com.novell.gw.jclient.bl.om.rule.Rule;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Panel display the delete rule dialog box
 * 
 * @see GWDialog
 */

public class DeleteRuleDialog extends RuleEntryDialog 
{
    private static Logger logger = Logger.getLogger(DeleteRuleDialog.class);

    private RuleConditionPane ruleConditionPane;	
	
    public DeleteRuleDialog(GWDialog parent)
    {
        // Delegates with a null rule, so init() builds the UI but skips setData(), leaving the
        // fields empty for a new rule.
        this(parent, null);
    }
    
    /**
     * buildUI() must run before setData(), because setData() uses ruleConditionPane, which only
     * buildUI() creates; the other order would throw a NullPointerException.
     */
    private void init(Rule theRule)
    {
        setTitle(StringResources.CREATE_RULE_K_DELETE);
        buildUI();
        if (theRule != null)
            setData();
    }
    
    public DeleteRuleDialog(GWDialog parent, Rule theRule)
    {
        super(parent, theRule);
        init(theRule);
    }

    public DeleteRuleDialog(ApplicationFrame parent, Rule theRule)
    {
        super(parent, theRule);
        init(theRule);
    }

    public DeleteRuleDialog(ApplicationFrame parent)
    {
        this(parent, null);
    }

    protected void setData()
    {
        // Reads from the inherited rule field, not the constructor argument; it is only called
        // from init() when a rule was supplied.
        tfName.setText(rule.getName());
        ruleConditionPane.setData(rule);
    }
    
    protected void writeData()
    {
        // A null rule means a new one is being made: the DeleteRule is created here and
        // isRuleCreated set, so that super.writeData() and the condition pane get an object to
        // write into.
        if (rule == null)
        {
            rule = new DeleteRule();
            isRuleCreated = true;
        }
        
        super.writeData();
        
        ruleConditionPane.writeData(rule);
    }
    
    protected void buildUI()
    {

        JPanel contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        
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
        gridBagAdapter.setWidthY(100);
        
        ruleConditionPane = new RuleConditionPane();
        gridBagAdapter.addComponent(ruleConditionPane);
        
        //create the action panel
        JPanel actionPanel = new JPanel(new BorderLayout(0,5));
        // A non-editable, borderless JTextField serves as label text; the action needs no input,
        // since writeData() stores nothing beyond the name and conditions for this rule.
        JTextField lblDescription = new JTextField(StringResources.NEW_MESSAGES_RECEIVED_WILL_BE_MOVE);
        lblDescription.setEditable(false);
        lblDescription.setBorder(null);
        actionPanel.add(lblDescription, BorderLayout.NORTH);        
        actionPanel.setBorder(BorderFactory.createTitledBorder(StringResources.DEFINE_ACTION));
        
        gridBagAdapter.addComponent(actionPanel);        

        panCenterPanel.add(contentPane);        
    }
}
