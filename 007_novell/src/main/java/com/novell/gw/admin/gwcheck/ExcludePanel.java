/*
 * Shows and edits a list of object IDs to exclude. The IDs are kept in a StringVector, sorted
 * without regard to case and without duplicates. A JList shows them through a model that reads the
 * vector directly. Each change installs a fresh model through redrawJList. Add opens
 * ExcludeDialog, which calls back updatePanel for each chosen ID, and Remove deletes the selected
 * row. reInitData loads the list from the check options the first time it runs, and saveData
 * writes it to a GlueObject.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Misc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;

public class ExcludePanel extends JPanel
{
    /**
     * Reads vec live and ignores listeners, so it never reports changes. Reports size 0 while vec
     * is null.
     */
    class myListModel implements ListModel
    {
        public void addListDataListener(ListDataListener ldl) { }
    
        public Object getElementAt(int i)
        {
            Object obj = null;
            if (vec != null)
            {
                obj = vec.elementAt(i);
            }
            return obj;
        }
    
        public int getSize() 
        {
            int size = 0;
            if (vec != null)
            {
                size = vec.size();
            }
            return size;
        }
    
        public void removeListDataListener(ListDataListener ldl) { }
    }

    class myListCellRenderer extends JLabel implements ListCellRenderer
    {
        myListCellRenderer()
        {
            super();
            setOpaque(true);
        }
        
        /**
         * Also enables the Remove button whenever any row is selected, so the button follows the
         * selection each time cells are painted.
         */
        public Component getListCellRendererComponent(JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
        {
            String s = (String) value;
            setText(s);
            Color bgColor = isSelected ? myJList.darkBlue : Color.white;
            Color fgColor = isSelected ? Color.white : Color.black;
            setBackground(bgColor);
            setForeground(fgColor);
            int [] inds = list.getSelectedIndices();
            if (inds == null || inds.length <= 0)
            {
                removeBtn.setEnabled(false);
            }
            else
            {
                removeBtn.setEnabled(true);
            }
            return this;
        }
    }

    // Keeps its strings sorted case-insensitively without duplicates
    public class StringVector extends Vector
    {
        public StringVector()
        {
            // Starts with room for 10 strings and grows by 10.
            super(10, 10);
        }
        
        /**
         * Inserts the string before the first entry that sorts after it, ignoring case, and
         * returns that index. It returns -1 for null or a duplicate. Example: adding "beta" to
         * [alpha, Gamma] stops at index 1 and gives [alpha, beta, Gamma]. Adding "BETA" after that
         * returns -1. A string that sorts after all entries is appended at index size().
         */
        public int addString(String str)
        {
            int i;
            if (str == null)
            {
                return -1;
            }
            else
            {
                int cmp;
                for (i = 0; i < size(); i++)
                {
                    if ((cmp = str.compareToIgnoreCase((String) elementAt(i))) == 0)
                    {
                        return -1;
                    }
                    else if (cmp < 0)
                    {
                        break;
                    }
                }
                insertElementAt(str, i);
            }
            return i;
        }
    }

    private CheckApp ckApp = null;
    private CheckPanel cpanel = null;
    private JButton addBtn = Resource.getButton("AddKey");
    private JButton removeBtn = Resource.getButton("RemoveKey");

    /**
     * Stays null until reInitData runs with Add enabled, or until updatePanel adds the first
     * string.
     */
    private StringVector vec = null;
    private JList jlist = new JList();
    
    public ExcludePanel(CheckApp ckApp, CheckPanel cpanel)
    {
        JPanel jp;

        this.ckApp = ckApp;
        this.cpanel = cpanel;
        setLayout(new BorderLayout());
        setBorder(Misc.EMPTY_BORDER_10);

        jlist.setModel(new myListModel());
        jlist.setCellRenderer(new myListCellRenderer()); 

        jp = Misc.getVerticalLayoutPanel();
        jp.setBorder(new EmptyBorder(0, 10, 0, 0));
        ActionListener addListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                doAdd();
            }
        };
        addBtn.addActionListener(addListener);
        // Outside scheduled events, Add stays disabled until reInitData finds a selected post
        // office.
        if (!ckApp.doingSchedEvents())
            addBtn.setEnabled(false);
        ActionListener removeListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                doRemove();
            }
        };
        removeBtn.addActionListener(removeListener);
        removeBtn.setEnabled(false);
        jp.add(addBtn);
        jp.add(Box.createRigidArea(new Dimension(1, 10)));
        jp.add(removeBtn);
        
        add("Center", new JScrollPane(jlist));
        add("East", jp);
    }

    /**
     * Add is enabled only for scheduled events or when the left panel has a selection. The
     * options' exclude list is loaded only while vec is null, so later calls keep the user's
     * edits. With no selection, vec stays null and the list shows empty.
     */
    public void reInitData()
    {
        boolean haveSelected = true;
        if (ckApp.doingSchedEvents())
            haveSelected = true;
        else
        {
            Object selectedList[] = cpanel.getLeftPanel().getSelectedValues();
            if (selectedList == null || selectedList.length == 0)
                haveSelected = false;
        }

        if (!haveSelected)
            addBtn.setEnabled(false);
        else
        {
            addBtn.setEnabled(true);
            if (vec == null)
            {
                vec = new StringVector();
                String excludeList[] = ckApp.getMyChkOpts().getExclude();
                if (excludeList != null && excludeList.length > 0)
                {
                    for (int i = 0; i < excludeList.length; i++)
                    {
                        vec.addString(excludeList[i]);
                    }
                }
            }
        }
        if (ckApp.doingSchedEvents())
            addBtn.setEnabled(true);
        redrawJList(-1);
    }

    /**
     * When vec is null, the GlueObject's exclude list is left as it was.
     */
    public void saveData(GlueObject gluObj)
    {
        if (vec != null)
        {
            String retStrs[] = new String[vec.size()];
            for (int i = 0; i < vec.size(); i++)
            {
                retStrs[i] = (String) vec.elementAt(i);
            }
            gluObj.setExclude(retStrs);
        }
    }

    /**
     * Null and empty strings are ignored. A duplicate returns -1 from addString, so the list
     * redraws without scrolling.
     */
    public void updatePanel(String str)
    {
        Debug.trace("ExcludePanel.updatePanel: str = " + str);
        if (str != null && !str.equals(""))
        {
            if (vec == null)
                vec = new StringVector();
            int idx = vec.addString(str);
            redrawJList(idx);
        }
    }

    /**
     * Installing a new model is what makes the list show changes to vec, because myListModel never
     * fires events.
     */
    private void redrawJList(int idx)
    {
        jlist.setModel(new myListModel());
        if (idx > -1)
            jlist.ensureIndexIsVisible(idx);
        jlist.updateUI(); 
    }

	private void doAdd()
	{
		Object selectedList[] = null;
        if (ckApp.doingSchedEvents())       
        {
            Vector selectedVec = null;
            ObjectEntry userOE;
            if (ckApp.getShell() != null)
                selectedVec = ckApp.getCurrentSelections();
            if (selectedVec != null)
            {
            	// Only the first current selection is used. Its parent supplies the context for
            	// the single post office entry passed to the dialog.
            	userOE = (ObjectEntry) selectedVec.elementAt(0);
            	GwAssocContext gwContext = 
            	    com.novell.gw.admin.config.Misc.getGlueAndDisplayErrorsOnObject(ckApp.getDialog(), userOE.getParent());
                selectedList = new Object[1];
            	myObjectEntry mockObjE = 
            			new myObjectEntry(ckApp, gwContext);
            	selectedList[0] = mockObjE;
            }
        }
        else
            selectedList = cpanel.getLeftPanel().getSelectedValues();

        if (selectedList == null || selectedList.length == 0)
        {
            Debug.traceDlg("No post office is selected to add on.");
        }
        else
            new ExcludeDialog(ckApp, cpanel, this, selectedList);
	}

    /**
     * vec is not null here, since a selected row means the list has entries. The list scrolls to
     * the row above the removed one. Removing row 0 passes -1, so it does not scroll.
     */
    private void doRemove()
    {
        int idx = jlist.getSelectedIndex();
        if (idx > -1)
        {
            vec.removeElementAt(idx);
            redrawJList(idx - 1);
        }
    }
}
