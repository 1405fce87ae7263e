/*
 * Builds and drives the dialog for a forward rule: rule name, condition pane, and an action pane
 * with To, Cc and Bc fields, an address book button and a message pane. Construction calls init(),
 * which sets the title, builds every control and then, only for a passed rule, loads the rule's
 * name, conditions, message and three recipient strings. writeData() creates a ForwardRule if none
 * is held, lets the superclass, the condition pane and the message pane write their parts, then
 * copies the three address fields. The address book action opens a modal selector and copies the
 * chosen recipients back into the fields.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.rule.ForwardRule;
import com.novell.gw.jclient.bl.om.rule.Rule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Panel display the forward rule dialog box
 * 
 * @see GWDialog
 */

public class ForwardRuleDialog extends RuleEntryDialog 
{
    private static Logger logger = Logger.getLogger(ForwardRuleDialog.class);

    private RuleConditionPane ruleConditionPane;
    
    private RuleMessagePane pnlRuleMessage;
    
    private JTextField tfTo;

    private JTextField tfCc;

    private JTextField tfBc;

    private JButton btnAddressBook;
    
    /**
     * Order matters: setData() reads tfTo, tfCc, tfBc and both panes, which exist only after
     * buildUI() has run.
     */
    private void init(Rule theRule)
    {
        setTitle(StringResources.CREATE_RULE_K_FORWARD);
        buildUI();
        if (theRule != null)
            setData();
    }
    
    public ForwardRuleDialog(GWDialog parent, Rule theRule)
    {
        super(parent, theRule);
        init(theRule);
    }
    
    public ForwardRuleDialog(GWDialog parent)
    {
        this(parent, null);
    }

    public ForwardRuleDialog(ApplicationFrame parent, Rule theRule)
    {
        super(parent, theRule);
        init(theRule);
    }

    public ForwardRuleDialog(ApplicationFrame parent)
    {
        this(parent, null);
    }

    /**
     * Reads from the inherited rule field rather than the constructor argument; it is only called
     * from init() when a rule was supplied.
     */
    protected void setData()
    {
        tfName.setText(rule.getName());
        ruleConditionPane.setData(rule);
        pnlRuleMessage.setData(rule);
        tfTo.setText(rule.getItemTo());
        tfCc.setText(rule.getItemCc());
        tfBc.setText(rule.getItemBc());
    }
    
    protected void buildUI()
    {

        tfTo = new JTextField();
        tfBc = new JTextField(); 
        tfCc = new JTextField(); 
        // The button is built on AddressBookAction, which keeps this dialog so it can reach its
        // controller and the three address fields.
        btnAddressBook = new ToolBarButton(new AddressBookAction(this));        
        // Width is fixed at 20 and height copied from tfTo's preferred height, so tfTo must be
        // created first; a field 20 pixels high gives a 20 by 20 button.
        btnAddressBook.setPreferredSize(new Dimension(20,(int)tfTo.getPreferredSize().getHeight()));
        
        // Both panes are created before buildActionPane(), which sizes the Cc label from
        // pnlRuleMessage.
        ruleConditionPane = new RuleConditionPane();
        pnlRuleMessage = new RuleMessagePane();
        
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        contentPane.setPreferredSize(new Dimension(600,550));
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
        
        JPanel actionPane = buildActionPane();
        actionPane.setBorder(BorderFactory.createTitledBorder(StringResources.DEFINE_ACTION));
        gridBagAdapter.setWidthY(100);
        gridBagAdapter.addComponent(actionPane);

        panCenterPanel.add(contentPane);        
    }
    
    private JPanel buildActionPane()
    {
        JPanel actionPane = new JPanel();
        actionPane.setLayout(new GridBagLayout());
        GridBagAdapter gba = new GridBagAdapter(actionPane);
        // Six columns: the Cc row below uses spans 1 + 2 + 1 + 2 = 6, and the description and the
        // message pane each span all six.
        gba.setColumnCount(6);
        
        //Allow few columns to resize
        gba.setResizableColumn(1);
        gba.setResizableColumn(4);
        
        //create the action panel
        JTextField lblTextDescription = new JTextField(StringResources.DEFINE_THE_ACTION_YOU_WANT);
        lblTextDescription.setEditable(false);
        lblTextDescription.setBorder(null);
        gba.setGridWidth(6);
        gba.addComponent(lblTextDescription);
        
        gba.setAnchor(GridBagConstraints.SOUTHWEST);
        gba.setFill(GridBagConstraints.NONE);
        gba.addComponent(new JLabel("To:"));
        
        gba.setGridWidth(4);
        gba.setFill(GridBagConstraints.HORIZONTAL);
        gba.setAnchor(GridBagConstraints.SOUTH);
        gba.addComponent( tfTo );
                
        gba.setFill(GridBagConstraints.NONE);
        gba.setAnchor(GridBagConstraints.LINE_START);
        gba.addComponent( btnAddressBook );
        
        gba.setFill(GridBagConstraints.NONE);
        gba.setGridWidth(1);
        gba.setAnchor(GridBagConstraints.SOUTHWEST);
        JLabel lblCCLabel = new JLabel(StringResources.CC_C);
        // The Cc label takes the preferred size of the message pane's subject label, so the two
        // labels get the same width.
        lblCCLabel.setPreferredSize(pnlRuleMessage.getSubjectLabelPrefferedSize());
        gba.addComponent(lblCCLabel);
        
        gba.setGridWidth(2);
        gba.addComponent( tfCc );
        
        gba.setGridWidth(1);
        gba.setFill(GridBagConstraints.NONE);
        gba.setAnchor(GridBagConstraints.SOUTHWEST);
        gba.addComponent(new JLabel(StringResources.BC_C));
        
        gba.setGridWidth(2);
        gba.addComponent( tfBc );
                
        //the rule message        
        gba.setGridWidth(6);
        gba.setWidthY(100);
        gba.addComponent(pnlRuleMessage);
        
        return actionPane;
    }
    
    /**
     * As in setMVCModel(), a missing rule means a new ForwardRule flagged through isRuleCreated;
     * the panes then write into it before the To, Cc and Bc strings are copied as typed, empty
     * text included.
     */
    protected void writeData()
    {
        if (rule == null)
        {
            rule = new ForwardRule();
            isRuleCreated = true;
        }
        
        super.writeData();
        
        ruleConditionPane.writeData(rule);
        
        pnlRuleMessage.writeData(rule);
        
        // set forwarding data
        rule.setItemTo(tfTo.getText());
        rule.setItemCc(tfCc.getText());
        rule.setItemBc(tfBc.getText());
    }
    
    /**
     * Ignores its argument; it only makes sure a ForwardRule exists and marks it as newly created,
     * so a later writeData() reuses that object instead of creating another.
     */
    public void setMVCModel(Object mvcmodel)
    {
        if (rule == null)
        {
            rule = new ForwardRule();
            isRuleCreated = true;
        }
    }
    /**
     * Toolbar action showing only the address selector icon with empty text; it holds the owning
     * dialog so it can pass its controller to the selector and write its address fields.
     */
    protected static class AddressBookAction extends AbstractAction
    {
        private final ForwardRuleDialog dialog;

        public AddressBookAction(ForwardRuleDialog dialog)
        {
            super("", ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            // The selector is owned by this dialog and uses its controller. It is modal; after OK
            // each of To, Cc and Bc that got recipients is filled with their names.
            DLSelectorDialog dlsd = new DLSelectorDialog(dialog, new ArrayList(), dialog.getController());
            dlsd.setVisible(true);
            if (dlsd.isOkActionProcessed())
            {
                fill(dialog.tfTo, dlsd.getToRecipients());
                fill(dialog.tfCc, dlsd.getCCRecipients());
                fill(dialog.tfBc, dlsd.getBCRecipients());
            }
        }

        /**
         * Leaves a field as it was when no recipients of that kind were chosen, otherwise replaces
         * its whole text; picking two To recipients and none for Cc rewrites tfTo and keeps tfCc.
         */
        private static void fill(JTextField field, List<IRecipient> recipients)
        {
            if (!recipients.isEmpty())
                field.setText(ControlsUtils.recipientsToString(recipients));
        }
    }
    
}
