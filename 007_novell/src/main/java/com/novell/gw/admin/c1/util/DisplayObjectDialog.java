/*
 * Shows an object's attributes in two read-only tables stacked in a split pane, GDS on top and NDS
 * below. The caller sets secure mode, the view mode and one model through setModel, then calls
 * show. show rebuilds empty table models and fills them from the GwDirContext/NSObject pair, or
 * else from the stored ExtendedDirContext or Attributes. It then sizes the columns and places the
 * divider so an empty table collapses. Each attribute yields one row with its id or label and
 * first value, plus nameless rows for each further value. Secure mode, on by default, skips the
 * password ids in hiddenFieldIds.
 */
package com.novell.gw.admin.c1.util;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Serves as its own ActionListener for the OK button, so any action event it receives closes the
 * dialog.
 */
public class DisplayObjectDialog
    extends JDialog
    implements ActionListener
{

    /**
     * LABEL_VIEW gives description and value columns; any other value, including
     * LABEL_AND_ATTR_VIEW, adds an attribute-ID column in front.
     */
    public static final int LABEL_VIEW = 0;
    public static final int LABEL_AND_ATTR_VIEW = 1;
    // Attribute ids that are not shown in secure mode
    private static final String[] hiddenFieldIds =
    {
        Integer.toString(FDocConst.ATTR_HTTP_PASSWORD),
        Integer.toString(FDocConst.ATTR_SSL_KEY_PASSWORD),
        Integer.toString(FDocConst.ATTR_LDAP_PASSWORD),
        Integer.toString(FDocConst.ATTR_REMOTE_PASSWORD)
    };
    
    /**
     * Used only as a set: keys are the hidden ids, values are empty strings, and lookups use
     * containsKey.
     */
    private static final Hashtable hiddenFieldHash;
    /**
     * Headers are resolved once at class load; GDS and NDS use the same keys, and the arrays
     * ending in 2 add the attribute-ID column for the three-column view.
     */
    private static final String[] gdsColumnNames =
    {
        C1utilResource.getString("Description"), C1utilResource.getString("Value")
    };
    private static final String[] gdsColumnNames2 =
    {
        C1utilResource.getString("AttributeID"), C1utilResource.getString("Description"), C1utilResource.getString("Value")
    };
    private static final String[] ndsColumnNames =
    {
        C1utilResource.getString("Description"), C1utilResource.getString("Value")
    };
    private static final String[] ndsColumnNames2 =
    {
        C1utilResource.getString("AttributeID"), C1utilResource.getString("Description"), C1utilResource.getString("Value")
    };
    private static final Resource rb;
    static
    {
        int i = hiddenFieldIds.length;
        // length*4/3+2 keeps the fill under Hashtable's 0.75 load factor: for four ids, 16/3+2 = 7
        // slots with a threshold of 5.25, so filling never rehashes.
        hiddenFieldHash = new Hashtable(i * 4 / 3 + 2);

        for (int j = 0; j < i; j++)
            hiddenFieldHash.put(hiddenFieldIds[j], "");
    }

    static
    {
        rb = Resource.getBundle("com.novell.gw.admin.config.GWSnapinResource");
    }

    /**
     * View-type codes for buildTable and addRow: 0 sends rows to the GDS table, any nonzero value
     * sends them to NDS, and -1 lets each attribute choose from its first value.
     */
    private static final int UNKNOWN = -1;
    private static final int GDS = 0;
    private static final int NDS = 1;
    private JLabel gdsLabel;
    private JLabel ndsLabel;
    private JScrollPane gdsScrollPane;
    private JScrollPane ndsScrollPane;
    private JPanel gdsPanel;
    private JPanel ndsPanel;
    private GwTable gdsTable;
    private GwTable ndsTable;
    private JSplitPane splitPane;
    private JButton button;
    /**
     * Defaults to true in both constructors, so password attributes stay hidden unless
     * setSecure(false) is called before show.
     */
    private boolean secure;
    private int viewMode;
    private DefaultTableModel gdsModel;
    private DefaultTableModel ndsModel;
    /**
     * Holds either an ExtendedDirContext or an Attributes, whichever setModel ran last; show reads
     * it only while gwObj and nsObj are both null.
     */
    private Object model;
    private GwDirContext gwObj;
    private NSObject nsObj;

    /**
     * s is the title and flag the modality passed to JDialog; both constructors start in secure
     * LABEL_VIEW mode before building components.
     */
    public DisplayObjectDialog(JDialog jdialog, String s, boolean flag)
    {
        super(jdialog, s, flag);
        secure = true;
        viewMode = 0;
        init();
    }

    public DisplayObjectDialog(Frame frame, String s, boolean flag)
    {
        super(frame, s, flag);
        secure = true;
        viewMode = 0;
        init();
    }

    private void init()
    {
        initComponents();
        pack();
        // A proportional divider location depends on the pane's current size, so it is set after
        // pack has laid the pane out.
        splitPane.setDividerLocation(0.5D);
    }

    private void initComponents()
    {
        getContentPane().setLayout(new GridBagLayout());
        // Closing the window takes the same hide-and-dispose path as the OK button.
        addWindowListener(new WindowAdapter()
        {

            public void windowClosing(WindowEvent windowevent)
            {
                closeDialog();
            }
        });
        gdsPanel = new JPanel();
        gdsPanel.setLayout(new GridBagLayout());
        // The 600x250 preferred size of each half gives pack the dialog's starting size.
        gdsPanel.setPreferredSize(new Dimension(600, 250));
        gdsLabel = new JLabel();
        gdsLabel.setText(C1utilResource.getString("GDSInformationForObject"));
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.insets = new Insets(10, 10, 5, 10);
        gdsPanel.add(gdsLabel, gridbagconstraints);
        // Returning false from isManagingFocus stops the table from consuming Tab, so focus can
        // move out to the OK button.
        gdsTable = new GwTable()
        {

            public boolean isManagingFocus()
            {
                return false;
            }
        };
        // The table then gets AUTO_RESIZE_OFF and hidden grid lines, so column widths come from
        // sizeColumnsToFitData in show and wide values scroll horizontally.
        NConeFactory.novellJTable(gdsTable, Loc.removeHotChar(C1utilResource.getString("GDSInformationForObject")), "");
        ((JTable)gdsTable).setAutoResizeMode(0);
        ((JTable)gdsTable).setShowVerticalLines(false);
        ((JTable)gdsTable).setShowHorizontalLines(false);
        gdsScrollPane = new JScrollPane();
        // The factory's return value replaces the new pane, and the viewport is then set on
        // whatever pane it returned.
        gdsScrollPane = NConeFactory.novellJScrollPane(gdsScrollPane, "", "");
        gdsScrollPane.setViewportView(gdsTable);
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 1;
        // fill BOTH with weights of 1 lets the scroll pane take all spare space in its panel below
        // the label.
        gridbagconstraints1.fill = 1;
        gridbagconstraints1.insets = new Insets(5, 10, 5, 10);
        gridbagconstraints1.weightx = 1.0D;
        gridbagconstraints1.weighty = 1.0D;
        gdsPanel.add(gdsScrollPane, gridbagconstraints1);
        ndsPanel = new JPanel();
        ndsPanel.setLayout(new GridBagLayout());
        ndsPanel.setPreferredSize(new Dimension(600, 250));
        ndsLabel = new JLabel();
        ndsLabel.setText(C1utilResource.getString("NDSInformationForObject"));
        GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
        gridbagconstraints2.gridx = 0;
        gridbagconstraints2.gridy = 2;
        gridbagconstraints2.insets = new Insets(10, 10, 5, 10);
        ndsPanel.add(ndsLabel, gridbagconstraints2);
        ndsTable = new GwTable()
        {

            public boolean isManagingFocus()
            {
                return false;
            }
        };
        NConeFactory.novellJTable(ndsTable, Loc.removeHotChar(C1utilResource.getString("NDSInformationForObject")), "");
        ((JTable)ndsTable).setAutoResizeMode(0);
        ((JTable)ndsTable).setShowVerticalLines(false);
        ((JTable)ndsTable).setShowHorizontalLines(false);
        ndsScrollPane = new JScrollPane();
        ndsScrollPane.setViewportView(ndsTable);
        GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
        gridbagconstraints3.gridx = 0;
        gridbagconstraints3.gridy = 3;
        gridbagconstraints3.fill = 1;
        gridbagconstraints3.insets = new Insets(5, 10, 5, 10);
        gridbagconstraints3.weightx = 1.0D;
        gridbagconstraints3.weighty = 1.0D;
        ndsPanel.add(ndsScrollPane, gridbagconstraints3);
        splitPane = new JSplitPane();
        // 0 is VERTICAL_SPLIT, so the GDS panel sits above the NDS panel.
        splitPane.setOrientation(0);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(8);
        splitPane.setTopComponent(gdsPanel);
        splitPane.setBottomComponent(ndsPanel);
        GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
        gridbagconstraints4.fill = 1;
        gridbagconstraints4.gridx = 0;
        gridbagconstraints4.gridy = 0;
        gridbagconstraints4.weightx = 1.0D;
        gridbagconstraints4.weighty = 1.0D;
        gridbagconstraints4.insets = new Insets(10, 10, 5, 10);
        getContentPane().add(splitPane, gridbagconstraints4);
        button = new JButton();
        button.setPreferredSize(new Dimension(80, 25));
        button.setText("OK");
        NConeFactory.novellJButton(button, button.getText(), "");
        button.addActionListener(this);
        GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.insets = new Insets(5, 10, 10, 10);
        getContentPane().add(button, gridbagconstraints5);
    }

    public void setSecure(boolean flag)
    {
        secure = flag;
    }

    public void setViewMode(int i)
    {
        viewMode = i;
    }

    public void setModel(ExtendedDirContext edc)
    {
        model = edc;
    }

    /**
     * When either of these is non-null, show ignores the stored model and builds both tables from
     * this pair.
     */
    public void setModel(GwDirContext gwobj, NSObject nsobj)
    {
        gwObj = gwobj;
        nsObj = nsobj;
    }

    public void setModel(Attributes attributes)
    {
        model = attributes;
    }

    public void show()
    {
        // New models on each call drop rows from any earlier show and apply the current viewMode's
        // column set.
        initModels();
        if (gwObj == null && nsObj == null)
        {
            // A model of any other type, or none at all, leaves both tables empty.
            if (model instanceof ExtendedDirContext)
                initEdc((ExtendedDirContext)model);
            else
            if (model instanceof Attributes)
                initAttrs((Attributes)model);
        }
        else
            buildTables();
        gdsTable.sizeColumnsToFitData();
        ndsTable.sizeColumnsToFitData();
        boolean flag;
        if (((JTable)gdsTable).getRowCount() > 0)
            flag = true;
        else
            flag = false;
        boolean flag1;
        if (((JTable)ndsTable).getRowCount() > 0)
            flag1 = true;
        else
            flag1 = false;
        // Only GDS rows: the divider goes to 1.0 and the top gets all the space. Only NDS rows: it
        // goes to 0.0. Both filled or both empty: it stays at half.
        if (flag && !flag1)
            splitPane.setDividerLocation(1.0D);
        else
        if (!flag && flag1)
            splitPane.setDividerLocation(0.0D);
        else
            splitPane.setDividerLocation(0.5D);
        // Dialog.show displays the window and, for a modal dialog, blocks until it is closed.
        super.show();
    }

    private void buildTables()
    {
        // With no gwObj the GDS table stays empty and only a console line is printed; NDS rows are
        // still added from nsObj.
        if (gwObj != null)
            buildGwTable();
        else
            System.out.println("GW obj null");
        if (nsObj != null)
            buildNdsTable();
    }

    private void initEdc(ExtendedDirContext edc)
    {
        // An association context fills both tables from its two halves, skipping either half that
        // is null. A GwDirContext fills GDS, an NsobjectAdaptor fills NDS, and any other type adds
        // nothing.
        if (edc instanceof GwAssocContext)
        {
            GwAssocContext assocContext = (GwAssocContext)edc;
            ExtendedDirContext gwContext = assocContext.getGwDirContext();
            if (gwContext != null)
                buildTable(gwContext, 0);
            ExtendedDirContext ndsContext = assocContext.getNdsDirContext();
            if (ndsContext != null)
                buildTable(ndsContext, 1);
        } else
        if (edc instanceof GwDirContext)
            buildTable(edc, 0);
        else
        if (edc instanceof NsobjectAdaptor)
            buildTable(edc, 1);
    }

    private void initAttrs(Attributes attrs)
    {
        // Passes UNKNOWN so that each attribute picks its table from the type of its first value.
        buildTable(attrs, -1);
    }

    private void buildTable(ExtendedDirContext context, int viewType)
    {
        try
        {
            buildTable(context.getAttrs(), viewType);
        }
        catch (NamingException ne)
        {
            // A failed getAttrs is only traced, leaving that table without rows from this context.
            Debug.traceException(ne);
        }
    }

    /**
     * The viewMode parameter shadows the field: here it means the view-type code (0, 1 or -1),
     * while addRow still reads the field for the column layout.
     */
    private void buildTable(Attributes attrs, int viewMode)
    {
        String attrName = null;
        
        Enumeration attrEnum = attrs.getAll();
        while (attrEnum.hasMoreElements())
        {
            try
            {
                Attribute attr = (Attribute)attrEnum.nextElement();
                attrName = attr.getID();
                // In secure mode, ids found in hiddenFieldHash are skipped entirely, with no
                // placeholder row.
                if (!secure || !hiddenFieldHash.containsKey(attrName))
                {
                    NamingEnumeration attrValues = attr.getAll();
                    if (attrValues.hasMore())
                    {
                        Object attrVal = attrValues.next();
                        attrVal = convertToDate(attrName, attrVal);
                        int lc = viewMode;
                        // The first value's type decides the table: Integer, String,
                        // BasicAttributes or byte[] go to GDS, anything else to NDS. A time
                        // Integer converted to a String therefore still lands in GDS.
                        if (viewMode == -1) // Unknown
                        {
                            if (attrVal instanceof Integer || attrVal instanceof String || attrVal instanceof BasicAttributes || attrVal instanceof byte[])
                            {
                                lc = GDS;
                            }
                            else
                            {
                                lc = NDS;
                            }
                            addRow(attrName, attrVal, lc);
                            // Later values go to the same table under a null name, so they appear
                            // as continuation rows with blank id and description cells.
                            while (attrValues.hasMoreElements())
                            {
                                attrVal = attrValues.next();
                                addRow(null, attrVal, lc);
                            }
                        } else
                        {
                            addRow(attrName, attrVal, lc);
                            while(attrValues.hasMoreElements())
                            {
                                attrVal = attrValues.next();
                                addRow(null, attrVal, lc);
                            }
                        }
                    } else
                    if (viewMode == -1)
                        addRow(attrName, C1utilResource.getString("Null"), 0);
                    else
                        addRow(attrName, C1utilResource.getString("Null"), viewMode);
                }
            }catch(NamingException e)
            {
            	// A NamingException while reading values only prints the last id read, and the
            	// loop moves on to the next attribute.
            	System.out.println(e + " " + attrName);
            }
        }
    }

    // Time attributes stored in seconds are shown as readable dates
    private Object convertToDate(String attrName, Object attrVal)
    {
        // Only Integer values of the three time ids are converted; other attributes and
        // non-Integer values pass through unchanged.
        if (attrVal instanceof Integer && (attrName.equals(Integer.toString(FDocConst.ATTR_TIME_LAST_MOD)) || attrName.equals(Integer.toString(FDocConst.ATTR_CREATION_TIME)) || attrName.equals(Integer.toString(FDocConst.ATTR_EXPIRE_TIME))))
        {
            // Widening to long before multiplying avoids int overflow: 2,000,000,000 seconds times
            // 1000 exceeds the int range but fits in a long.
            long time = ((Integer)attrVal).intValue();
            time *= 1000L;
            Date date = new Date(time);
            // Date.toString formats in the default time zone; for example, 86400 seconds becomes a
            // date one day after the epoch.
            attrVal = date.toString();
        }
        return attrVal;
    }

    private void buildGwTable()
    {
    	String attrName = null;
        try
        {
            // The cast requires gwObj to be an ExtendedDirContextImpl; any other GwDirContext
            // implementation throws ClassCastException here.
            Attributes attrz = ((ExtendedDirContextImpl)gwObj).getAttrs();
            for(NamingEnumeration attrEnum = attrz.getAll(); attrEnum.hasMore();)
            {
                Attribute attr = (Attribute)attrEnum.next();
                attrName = attr.getID();
                if (!secure || !hiddenFieldHash.containsKey(attrName))
                {
                    NamingEnumeration attrValues = attr.getAll();
                    // An attribute without values still shows one row, with the "Null" text as its
                    // value.
                    Object attrVal = attrValues.hasMore() ? attrValues.next() : C1utilResource.getString("Null");
                    attrVal = convertToDate(attrName, attrVal);
                    // Every row from gwObj goes to the GDS table, whatever the value types.
                    addRow(attrName, attrVal, 0);
                    while(attrValues.hasMoreElements())
                    {
                        attrVal = attrValues.nextElement();
                        addRow(null, attrVal, 0);
                    }
                }
            }

        }
        catch(NamingException ne)
        {
        	Debug.traceException(ne);
        }
    }

    private void buildNdsTable()
    {
        String attrs[] = nsObj.getAttributes();
        // Attribute names come from nsObj, and each name is looked up again to get its value
        // components for the NDS table.
        for(int n = 0; n < attrs.length; n++)
        {
            ObjectAttribute attr = nsObj.getAttribute(attrs[n]);
            if (attr != null)
            {
            	Enumeration attrValues = attr.getValueComponents();
                Object attrVal = attrValues.nextElement();
                addRow(attrs[n], attrVal, 1);
                while(attrValues.hasMoreElements())
                {
                    attrVal = attrValues.nextElement();
                    addRow(null, attrVal, 1);
                }
            }else{
            	// Names that return no attribute are only logged and add no row.
            	System.out.println("Attribute null: '" +attrs[n] + "'");
            }
        }

    }

    private void initModels()
    {
        String gdsCols[];
        String ndsCols[];
        // viewMode 0 selects two-column headers; any other value selects three columns, matching
        // the row shapes built in addRow.
        if (viewMode == 0)
        {
            gdsCols = gdsColumnNames;
            ndsCols = ndsColumnNames;
        }
        else
        {
            gdsCols = gdsColumnNames2;
            ndsCols = ndsColumnNames2;
        }
        // Overriding isCellEditable to false makes every cell read-only.
        gdsModel = new DefaultTableModel(gdsCols, 0)
        {

            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        ((JTable)gdsTable).setModel(gdsModel);
        ndsModel = new DefaultTableModel(ndsCols, 0)
        {

            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        ((JTable)ndsTable).setModel(ndsModel);
    }

    /**
     * The description comes from DsuiResource key "<id>.label". In LABEL_VIEW a missing label
     * falls back to the id; in the three-column view it stays null. For example, id "12" without a
     * label gives ["12", value] or ["12", null, value].
     */
    private void addRow(String attrName, Object attrVal, int viewType)
    {
        String attrDesc = getLabel(attrName);
        if (attrDesc == null && viewMode == 0)
            attrDesc = attrName;
        // Code 0 adds to GDS; every other code, in practice 1, adds to NDS.
        if (viewType == 0)
        {
        	Object row[];
            if (viewMode == 0)
            {
                row = (new Object[]
                {
                    attrDesc, attrVal
                });
            }
            else
            {
                row = (new Object[]
                {
                    attrName, attrDesc, attrVal
                });
            }
            gdsModel.addRow(row);
        } else
        {
        	Object row[];           
            if (viewMode == 0)
            {
                row = (new Object[]
                {
                    attrDesc, attrVal
                });
            }
            else
            {
                row = (new Object[]
                {
                    attrName, attrDesc, attrVal
                });
            }

            ndsModel.addRow(row);
        }
    }

    private String getLabel(String attr)
    {
        String label = null;
        try
        {
            // A null name, as passed for continuation rows, skips the lookup and returns null.
            if (attr != null)
                label = DsuiResource.getString(attr + ".label");
        }
        catch (MissingResourceException mre)
        {
        }
        return label;
    }

    /**
     * Hides the dialog and then disposes it, which releases its native window resources.
     */
    final void closeDialog()
    {
        setVisible(false);
        dispose();
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        closeDialog();
    }

}
