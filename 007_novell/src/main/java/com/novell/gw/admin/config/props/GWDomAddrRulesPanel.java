/*
 * Shows the enabled, listed address rules returned by a directory search as a priority-ordered
 * checkbox list. Each checkbox writes straight to the domain's Custom Address Links attribute:
 * checking a rule adds its name and unchecking removes it. The test button gathers the search and
 * replace strings of the checked rules and opens RunAddrRulesDlg with them. The constructor must
 * build the widgets before filling the list, because fillFields adds rows to ruleList and sets
 * testButton.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.RunAddrRulesDlg;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.ListCheckBox;
import com.novell.gw.admin.widgets.MultipleCheckBoxList;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.mpec.MPEC;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class GWDomAddrRulesPanel extends JPanel implements ActionListener, ItemListener, FocusListener
{
    /**
     * Attribute ids are the numeric FDocConst constants converted to strings, because search
     * results are keyed by string id; CUST_ADDR_LINKS is the one id used by name.
     */
    private static final String DESCRIPTION = String.valueOf(FDocConst.ATTR_DESCRIPTION);
    private static final String CUST_ADDR_LINKS = "Custom Address Links";
    private static final String CADDR_ENABLED = String.valueOf(FDocConst.ATTR_CADDR_ENABLED);
    private static final String CADDR_PRIORITY = String.valueOf(FDocConst.ATTR_CADDR_PRIORITY);
    private static final String CADDR_REPLACE_STR = String.valueOf(FDocConst.ATTR_CADDR_REPLACE_STR);
    private static final String CADDR_SEARCH_STR = String.valueOf(FDocConst.ATTR_CADDR_SEARCH_STR);
    private static final String OBJ_UNLISTED = String.valueOf(FDocConst.ATTR_OBJ_UNLISTED);

    /**
     * Copied from the proxy once; it gates the rule list and the test button.
     */
    private boolean allowEdit;

    private JTextArea mainLabel;
    private MultipleCheckBoxList ruleList;
    private JButton testButton;

    /**
     * The initial context is searched for rules, while gwObj is the domain object whose link list
     * is edited.
     */
    private ExtendedDirContext ictx=GWServiceSnapin.getInitialContext();
    private ExtendedDirContext gwObj;
    private MPEC mpec;

    /**
     * Order matters: initComponents creates ruleList and testButton, fillFields fills them, and
     * updateSelectionDependants then sets the button from the checked count.
     */
    public GWDomAddrRulesPanel(ExtendedDirContext gwObj, GWPageProxy proxy)
    {
        this.gwObj = gwObj;
        this.mpec = proxy.getMPEC();
        this.allowEdit = proxy.allowPropertyEditing();

        initComponents();
        fillFields();
        updateSelectionDependants();
    }

    private void initComponents()
    {
        setLayout(new GridBagLayout());

        // A read-only, non-opaque, word-wrapping text area serves as a multi-line label; it
        // borrows a JLabel font so it looks like one.
        this.mainLabel = new JTextArea();
        this.mainLabel.addFocusListener(this);
        this.mainLabel.setFont(new JLabel().getFont());
        this.mainLabel.setText(Resource2.getString("DomAddrRuleMain"));
        this.mainLabel.setOpaque(false);
        this.mainLabel.setEditable(false);
        this.mainLabel.setHighlighter(null);
        this.mainLabel.setLineWrap(true);
        this.mainLabel.setWrapStyleWord(true);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10,10,0,10);
        add(mainLabel, gbc);

        ruleList = new MultipleCheckBoxList(1);
        ruleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ((JComponent)ruleList).setBackground(Color.white);
        ruleList.setEnabled(allowEdit);

        // weighty 1 with BOTH fill lets the list take all spare vertical space, leaving the text
        // and button at their preferred heights.
        final JScrollPane ruleScroller = new JScrollPane(ruleList);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,10,0,10);
        add(ruleScroller, gbc);

        testButton = Resource2.getButton("TestKey");
        testButton.addActionListener(this);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.gridx = 0;
        gbc.insets = new Insets(10,10,30,10);
        add(testButton, gbc);
    }

    private void fillFields()
    {
        boolean enableButton = false;

        Vector list = new Vector();

        final String [] resultAttrs = { OBJ_UNLISTED, DESCRIPTION, CADDR_ENABLED,
                                        CADDR_PRIORITY, CADDR_REPLACE_STR, CADDR_SEARCH_STR };
        try
        {
            // The current links decide which rows start checked; a null attribute leaves every row
            // unchecked.
            Attribute addresses = gwObj.getAttr(CUST_ADDR_LINKS);

            // The search matches records that carry both of these integer values and returns only
            // the attributes in resultAttrs.
            BasicAttributes matchAttrs = new BasicAttributes();
            matchAttrs.put("Search Index", new Integer(290));
            matchAttrs.put("Search New Record Type", new Integer(129));

            NamingEnumeration ne = ictx.search("", matchAttrs, resultAttrs);
            while (ne.hasMore())
            {
                SearchResult sr = (SearchResult)ne.next();
                String name = sr.getName();
                Attributes match = sr.getAttributes();
                Attribute unlisted = match.get(OBJ_UNLISTED);
                Attribute enabled = match.get(CADDR_ENABLED);
                // Rules marked unlisted, or whose enabled flag is 0, are left out of the list
                // entirely.
                if (unlisted != null || ((Integer)enabled.get()).intValue() == 0)
                {
                    continue;
                }
                Info info = new Info();
                info.name = name;
                info.description = match.get(DESCRIPTION).get().toString();
                info.priority = ((Integer)match.get(CADDR_PRIORITY).get()).intValue();
                info.searchStr = match.get(CADDR_SEARCH_STR).get().toString();
                info.replaceStr = match.get(CADDR_REPLACE_STR).get().toString();

                ListCheckBox lb = new ListCheckBox();
                if (addresses != null && addresses.contains(name))
                {
                    lb.setChecked(true);
                }
                lb.setModel(info);
                // The listener is attached after setChecked, so the initial check state cannot
                // trigger itemStateChanged and write back to the directory.
                lb.getCheckBox().addItemListener(this);

                // rules are ordered by their priority (1-based)
                if (info.priority > list.size())
                {
                    list.setSize(info.priority);
                }
                // The priority is used as a 1-based slot: priorities 3 then 1 grow the vector to
                // size 3, fill index 2 and then index 0, and leave index 1 null. A second rule
                // with the same priority overwrites the first.
                list.setElementAt(lb, info.priority-1);
                enableButton = true;
            }
        }
        catch (NamingException e)
        {
            // A failed search is only traced; any rows gathered before the failure are still
            // shown.
            Debug.traceException(e);
        }

        // Null slots left by gaps in the priorities are skipped, so rows appear in ascending
        // priority order.
        for (int i = 0; i < list.size(); i++)
        {
            ListCheckBox lb = (ListCheckBox)list.elementAt(i);
            if (lb != null)
            {
                ruleList.add(lb);
            }
        }

        testButton.setEnabled(enableButton && allowEdit);
    }

    /**
     * Model held by each ListCheckBox; toString returns the description, so anything that renders
     * the model as text shows it.
     */
    class Info
    {
        int priority;
        String description;
        String name;
        String searchStr;
        String replaceStr;

        public String toString()
        {
            return description;
        }
    }

    /**
     * The test button is enabled only while at least one rule is checked.
     */
    public void updateSelectionDependants()
    {
        int checkedCount = ruleList.getCheckedCount();
        testButton.setEnabled(checkedCount > 0);
    }

    /**
     * The cast assumes each checkbox's direct parent is the ListCheckBox whose model is an Info.
     */
    public void itemStateChanged(ItemEvent ie)
    {
        Object object = ie.getSource();

        if (object instanceof JCheckBox)
        {
            JCheckBox cb = (JCheckBox)object;
            ListCheckBox lb = (ListCheckBox)cb.getParent();
            Info info = (Info)lb.getModel();
            String attrVal = info.name;
            try
            {
                // Checking a rule adds its name to the domain's Custom Address Links, and
                // unchecking removes it. On failure the checkbox goes back to its saved state
                // and the user is told.
                if (cb.isSelected())
                {
                    gwObj.addAttrValue(CUST_ADDR_LINKS, attrVal);
                }
                else
                {
                    gwObj.removeAttrValue(CUST_ADDR_LINKS, attrVal);
                }
            }
            catch (NamingException e)
            {
                Debug.traceException(e);
                // The write failed, so the saved state is the opposite of what the user just
                // clicked.
                boolean saved = !cb.isSelected();
                // The listener is removed while the box is reverted, so the revert does not fire a
                // second directory write.
                cb.removeItemListener(this);
                lb.setChecked(saved);
                cb.addItemListener(this);
                JOptionPane.showMessageDialog(this, e.toString(), null, JOptionPane.ERROR_MESSAGE);
            }
        }

        // This runs for every item event, so the button follows the checked count even when the
        // change was reverted.
        updateSelectionDependants();
    }

    /**
     * The arrays are sized to the checked count and filled in list order, so they stay paired and
     * follow priority order.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object obj = ae.getSource();
        if (obj == testButton)
        {
            int cnt = ruleList.getCheckedCount();
            String [] searchStrs = new String[cnt];
            String [] replaceStrs = new String[cnt];

            int strIndex = 0;
            for (int j=0; j < ruleList.getCheckBoxCount(); j++)
            {
                ListCheckBox lcb = ruleList.getListCheckBox(j);
                if (lcb.isChecked())
                {
                    Info info = (Info)lcb.getModel();
                    searchStrs[strIndex] = info.searchStr;
                    replaceStrs[strIndex] = info.replaceStr;
                    strIndex++;
                }
            }

            RunAddrRulesDlg d = new RunAddrRulesDlg(mpec, searchStrs, replaceStrs);
            d.setLocationRelativeTo(mpec);
            d.show();
        }
    }

    public void focusGained(FocusEvent fe)
    {
        Object source = fe.getSource();
        if (source == this.mainLabel)
        {
            // When the descriptive text gains focus, it is passed to the console factory helper
            // together with its own text.
            NConeFactory.novellJTextArea(mainLabel,mainLabel.getText(),"");
        }
    }

    /**
     * Nothing is needed when focus leaves.
     */
    public void focusLost(FocusEvent fe)
    {
    }
}
