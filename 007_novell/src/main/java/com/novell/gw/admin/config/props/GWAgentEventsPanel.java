/*
 * Panel listing scheduled event records from the directory as check boxes, filtered by agent kind.
 * A checked box means the event's name is a value of the agent object's AppEvent Members
 * attribute. Checking or unchecking a box writes that attribute at once. Create and edit open
 * ScheduledEventsDlg, and delete removes selected records from the directory after a confirmation.
 * Create, edit and each successful delete mark the page modified. Rows are inserted in
 * alphabetical order. The inner EventMappings pairs each row with its record name, because the row
 * only shows the description; adds and deletes keep it in step with the list.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.MainShell;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.ListCheckBox;
import com.novell.gw.admin.widgets.MultipleCheckBoxList;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * This is the panel that displays the list of Scheduled Events.
 *
 */
public class GWAgentEventsPanel
        extends JPanel
        implements ActionListener, ItemListener
{

    /**
     * Agent kinds passed to the constructor; they decide which event types addEvents lists and are
     * forwarded to ScheduledEventsDlg.
     */
    public static final int MTA = 0;
    public static final int POA = 1;

    private static final String DESCRIPTION = String.valueOf(FDocConst.ATTR_DESCRIPTION);
    private static final String EVENT_TYPE = String.valueOf(FDocConst.ATTR_EVENT_TYPE);

    private static final int WIDTH = 400;

    private JLabel label;
    private JScrollPane scrollPane;
    private JScrollBar verticalBar;
    private MultipleCheckBoxList eventsPanel;
    private JPanel buttonPanel;
    private JButton createButton;
    private JButton editButton;  // could be just View
    private JButton deleteButton;
    /**
     * True only when the page allows property editing and the user has system-level rights; it
     * gates Create, Delete and the Edit versus View label.
     */
    private boolean allowEdit;

    private int agentType;
    /**
     * Agent object whose AppEvent Members attribute records which events are checked.
     */
    private ExtendedDirContext gwObj;
    private NSObject nsObj;
    /**
     * Pairs each row with its event record name, since the row itself only shows the description.
     */
    private EventMappings eventMappings;
    private GWPageProxy pageProxy;


    public GWAgentEventsPanel(ExtendedDirContext gwObj,
                              GWPageProxy pageProxy,
                              int agentType)
    {
        this.gwObj = gwObj;
        this.pageProxy = pageProxy;
        this.nsObj = pageProxy.getNSObject();
        this.agentType = agentType;
        eventMappings = new EventMappings();

        initComponents();
    }


    private void initComponents()
    {
        GridBagConstraints c;

        boolean allowPropertyEditing = pageProxy.allowPropertyEditing();
        allowEdit = allowPropertyEditing && GWServiceSnapin.hasSystemLevelRights();

        setLayout(new GridBagLayout());

        label = new JLabel();
        label.setHorizontalAlignment(SwingConstants.LEFT);


        c = new GridBagConstraints();
        c.gridx = 0;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(10, 10, 0, 10);
        add(label, c);


        eventsPanel = new MultipleCheckBoxList();
        Loc.setText(label,eventsPanel, Resource2.getString("EventList"));
        eventsPanel.addItemListener(this);
        eventsPanel.addActionListener(this);
        addEvents();
        // Checking is switched off when the page does not allow property editing, even if the user
        // has system-level rights.
        if (!allowPropertyEditing)
        {
            eventsPanel.setCheckingEnabled(false);
        }

        scrollPane = new JScrollPane();
        scrollPane.setViewportView(eventsPanel);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 10, 0, 10);
        add(scrollPane, c);

        verticalBar = scrollPane.getVerticalScrollBar();
        // One scroll unit equals the preferred height of a single row, so each arrow click moves
        // by about one event.
        int increment = ((JComponent)new ListCheckBox()).getPreferredSize().height;
        verticalBar.setUnitIncrement(increment);

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));

        createButton = Resource2.getButton("CreateKey");
        createButton.addActionListener(this);
        buttonPanel.add(createButton);
        // Create needs allowEdit; Edit and Delete start disabled and are enabled by
        // checkButtonEnables once rows are selected.
        createButton.setEnabled(allowEdit);

        if (allowEdit)
        {
            editButton = Resource2.getButton("EditKey");
        }
        else
        {
            editButton = Resource2.getButton("ViewKey");
        }
        editButton.addActionListener(this);
        editButton.setEnabled(false);
        buttonPanel.add(editButton);
        deleteButton = Resource2.getButton("DeleteKey");
        deleteButton.addActionListener(this);
        deleteButton.setEnabled(false);
        buttonPanel.add(deleteButton);

        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.gridx = 0;
        c.insets = new Insets(10, 10, 30, 10);
        add(buttonPanel, c);
    }


    /**
     * Searches the directory for event records and keeps those whose type fits the agent kind.
     * Each kept record is added as a row, checked when its name is in AppEvent Members.
     */
    private void addEvents()
    {
        NamingEnumeration results = null;
        final String[] attrIDs = new String[]
        {
            DESCRIPTION, EVENT_TYPE
        };

        try
        {
            // Read once before the loop; if the agent has no members attribute, every box starts
            // unchecked.
            Attribute membersAttr = gwObj.getAttr("AppEvent Members");

            DirContext ictx = GWServiceSnapin.getInitialContext();

            Attributes req = new BasicAttributes("Search Index", new Integer(289));
            req.put(String.valueOf("Search New Record Type"), new Integer(130));
            // The index and record type codes are passed as given, and only the description and
            // event type attributes are requested.
            results = ictx.search("", req, attrIDs);

            while (results.hasMore())
            {
                SearchResult result = (SearchResult)results.next();
                String name = result.getName();

                Attributes attrs = result.getAttributes();
                Attribute attr;
                Object value;

                attr = attrs.get(DESCRIPTION);
                // A record without a description gets an empty label.
                value = (attr == null) ? "" : attr.get();
                String description = value.toString();

                attr = attrs.get(EVENT_TYPE);
                // A record without an event type counts as type 2, so it is listed for an MTA but
                // not a POA; a type 4 record, by contrast, is listed only for a POA.
                value = (attr == null) ? new Integer(2) : attr.get();
                int type = Integer.parseInt(value.toString());

                // MTA lists only type 2 events, POA only types 1 and 4.
                if (agentType == MTA)
                {
                    if (type != 2)
                    {
                        continue;
                    }
                }
                else if (agentType == POA)
                {
                    if ((type != 1) &&
                        (type != 4))
                    {
                        continue;
                    }
                }

                // Membership is matched on the record name from the search, the same name that
                // itemStateChanged later adds to or removes from AppEvent Members.
                boolean selected = (membersAttr != null) &&
                                   (membersAttr.contains(name));
                addEvent(name, description, selected);
            }

        }
        catch (NamingException nex)
        {
            System.out.println(nex);
            MsgDisplayer.handleException(MainShell.getInstance().getShellFrame(), nex, null);
            // On a failure the error is shown, events added so far stay in the list, and the
            // enumeration is closed with any close error ignored.
            if (results != null)
            {
                try
                {
                    results.close();
                }
                catch (NamingException nex2)
                {
                }
            }
        }
    }


    /**
     * Adds an event, but does not create the event; this
     * method also specifies whether the event is selected.
     * @param name is the name of event
     * @param description is the description for the event
     * @param selected whether the event's check box is checked
     * @return the index of the newly added event
     */
    private int addEvent(String name, String description, boolean selected)
    {
        // A null name is reported only when tracing is on; the row is still added and mapped.
        if (name == null && Debug.trace)
        {
            new Throwable().printStackTrace();
            Debug.traceDlg("GWAgentEventsPanel.addEvent: NULL name.");
        }

        ListCheckBox checkBox = new ListCheckBox();
        checkBox.setText(description);

        AbstractButton jCheckBox = checkBox.getCheckBox();
        jCheckBox.setSelected(selected);
        // The panel listens on the inner check box so itemStateChanged can write membership when
        // it is toggled; the state is set before the listener is attached, so no write happens
        // here.
        jCheckBox.addItemListener(this);

        // The row is mapped before it joins the list; the returned index is its alphabetical
        // position, which callers use to select and scroll to it.
        eventMappings.addMapping(name, checkBox);
        return eventsPanel.addAlphaCheckBox(checkBox);
    }


    /**
     * Deletes the event record behind each selected row; a row whose delete fails stays in the
     * list and mapping, and the loop goes on with the rest.
     */
    private void deleteEvents()
    {
        ListCheckBox checkBox;

        Context ictx = GWServiceSnapin.getInitialContext();
        // The loop runs from the last component down because removing a row shifts the indices of
        // those after it.
        for (int i = eventsPanel.getComponentCount() - 1;
             i >= 0;
             i--)
        {
            Component comp = eventsPanel.getComponent(i);
            if (comp instanceof ListCheckBox)
            {
                checkBox = (ListCheckBox)comp;
                if (checkBox.isSelected())
                {
                    // remove from eventMappings, eventsPanel, and NDS.
                    String eventName = eventMappings.getName(checkBox);

                    try
                    {
                        // Event records are addressed by their name under the system event records
                        // container.
                        String fqn = "{SYSTEM RECORDS}.{EVENT RECORDS}." + eventName;
                        ictx.destroySubcontext(fqn);
                        // Mapping and row are removed only after the directory delete succeeds.
                        eventMappings.removeMapping(checkBox);
                        eventsPanel.remove(checkBox);
                               
                        pageProxy.setModified();
                    }
                    catch (NamingException nex)
                    {
                        Debug.trace("GWAgentEventsPanel.deleteEvents: " + nex);
                        MainShell shell = MainShell.getInstance();
                        MsgDisplayer.handleException(shell.getShellFrame(),
                                                     nex, null);                        
                    }
                }
            }
        }

        // Button states are refreshed because the selection count changed, and revalidate lays out
        // the shortened list again.
        checkButtonEnables();
        eventsPanel.revalidate();
    }


    /**
     * Opens ScheduledEventsDlg for the record behind the given row. When the dialog returns an
     * event, the row takes its new description and moves to its new alphabetical position,
     * selected and scrolled into view.
     */
    private void editEvent(ListCheckBox listCheckBox)
    {
        int index;

        try
        {
            String eventName = eventMappings.getName(listCheckBox);
            ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
            ExtendedDirContext gwEventObj =
                (ExtendedDirContext)ictx.getObject
                    ("{SYSTEM RECORDS}.{EVENT RECORDS}." +
                     eventName);

            ScheduledEventsDlg se =
                   new ScheduledEventsDlg(pageProxy, agentType, gwEventObj);
            se.setLocationRelativeTo(this);
            se.show();

            ExtendedDirContext updatedEventObj = se.getEvent();
            if (updatedEventObj != null)
            {
                listCheckBox.setText((String)updatedEventObj.getAttrValue(DESCRIPTION));

                // Removing and re-adding the same row keeps the list sorted after a description
                // change; the mapping needs no update because it is keyed by the row itself.
                eventsPanel.remove(listCheckBox);
                index = eventsPanel.addAlphaCheckBox(listCheckBox);
                eventsPanel.setSelected(true, index);
                scrollToIndex(index);

                pageProxy.setModified();
            }
        }
        catch (NamingException nex)
        {
            System.out.println(nex);
            MsgDisplayer.handleException(MainShell.getInstance().getShellFrame(), nex, null);
        }
    }


    /**
     * Estimates the scroll position by assuming rows of equal height: with a maximum of 300, 10
     * rows and index 4, the step is 300/10 = 30 and the value 120. Callers call it right after
     * adding or re-adding a row, so count is at least 1.
     */
    private void scrollToIndex(int index)
    {
        int count = eventsPanel.getCheckBoxCount();
        int scrollMax = verticalBar.getMaximum();
        int increment = scrollMax / count;
        int disp = increment * index;
        verticalBar.setValue(disp);
    }


    // ActionListener

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        // Create passes a null event so the dialog starts a new record; a null result leaves the
        // list unchanged.
        if (source == createButton)
        {
            int index;

            ScheduledEventsDlg se =
                   new ScheduledEventsDlg(pageProxy, agentType, null);
            se.setLocationRelativeTo(this);
            se.show();

            ExtendedDirContext gwEventObj = se.getEvent();
            if (gwEventObj != null)
            {
                try
                {
                    String name = (String)gwEventObj.getAttrValue(String.valueOf(50155));
                    String desc = (String)gwEventObj.getAttrValue(DESCRIPTION);
                    Debug.trace("GWAgentEventsPanel.actionPerformed: name=" + name + ", descr=" + desc);

                    // The new event is added unchecked, so it is not yet a member for this agent;
                    // its row is then selected and scrolled to.
                    index = addEvent(name, desc, false);

                    eventsPanel.setSelected(true, index);
                    scrollToIndex(index);

                    pageProxy.setModified();
                    
                    ((Dialog)pageProxy.getMPEC()).show();
                }
                catch (NamingException nex)
                {
                    Debug.traceException(nex);
                }
            }
        }
        else if (source == editButton)
        {
            // Edit is enabled only when exactly one row is selected, so the first selected object
            // is that row.
            ListCheckBox checkBox = (ListCheckBox)eventsPanel.getSelectedObjects()[0];
            editEvent(checkBox);
        }
        else if (source == deleteButton)
        {
            // Ask to confirm.
            int selection;

            NMsgBox confirmDeleteEventDlg = new NMsgBox(pageProxy.getMPEC(),
                                                        Resource2.getString("GWAdmin"), 
                                                        Resource2.getString("EventDel"), 
                                                        2);
            // launch shows the confirmation and focus is handed back to the page before the
            // pressed button is read; only the button code tested below leads to deleteEvents.
            confirmDeleteEventDlg.launch();
            pageProxy.fixFocus();
            selection = confirmDeleteEventDlg.getPressedButton();
            if( selection == 8 )
            {           
                deleteEvents();
            }
        }
        else if (source instanceof ListCheckBox)
        {
            ((Window)pageProxy.getMPEC()).setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // A row raising an action is opened for editing, with a wait cursor on the property
            // dialog for the duration of the call.
            editEvent((ListCheckBox)source);
            ((Window)pageProxy.getMPEC()).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Edit or View needs exactly one selected row, while Delete needs allowEdit and at least one;
     * with two rows selected, for example, only Delete is enabled.
     */
    private void checkButtonEnables()
    {
        int count = eventsPanel.getSelectedCount();
        editButton.setEnabled(count == 1);
        deleteButton.setEnabled(allowEdit && count >= 1);
    }


    // ItemListener
    public void itemStateChanged(ItemEvent event)
    {
        // Events from an inner JCheckBox are membership toggles; the ListCheckBox is its parent,
        // and its mapping gives the record name written to AppEvent Members.
        Object source = event.getSource();
        if (source instanceof JCheckBox)
        {
            JCheckBox cb = (JCheckBox)source;
            ListCheckBox lcb = (ListCheckBox)cb.getParent();
            String name = eventMappings.getName(lcb);

            try
            {
                if (cb.isSelected())
                {
                    gwObj.addAttrValue("AppEvent Members", name);
                }
                else
                {
                    gwObj.removeAttrValue("AppEvent Members", name);
                }
            }
            catch (NamingException nex)
            {
                System.out.println(nex);
                // On a failed write the box is flipped back with the listener detached, so the
                // revert does not trigger another write, then the error is shown.
                cb.removeItemListener(this);
                cb.setSelected(!cb.isSelected());
                cb.addItemListener(this);
                MsgDisplayer.handleException(MainShell.getInstance().getShellFrame(), nex, null);
            }
        }
        else
        {
            // This could be a selection change.
            checkButtonEnables();
        }
    }


    /**
     * List of name and row pairs matched by object identity with a linear search; duplicates are
     * not checked, and lookups return the first match.
     */
    class EventMappings
    {
        Vector mappings;

        EventMappings()
        {
            mappings = new Vector();
        }


        void addMapping(String name, ListCheckBox box)
        {
            Object[] mapping = new Object[]
            {
                name, box
            };
            mappings.addElement(mapping);
        }


        void removeMapping(ListCheckBox box)
        {
            int index = indexOf(box);
            if (index != -1)
            {
                mappings.removeElementAt(index);
            }
        }


        /**
         * Returns null for a row that has no mapping.
         */
        public String getName(ListCheckBox box)
        {
            int index = indexOf(box);
            if (index == -1)
            {
                return null;
            }

            Object[] mapping = (Object[])mappings.elementAt(index);
            return (String)mapping[0];
        }


        public int indexOf(ListCheckBox box)
        {
            int size = mappings.size();
            for (int i = 0; i < size; i++)
            {
                Object[] mapping = (Object[])mappings.elementAt(i);
                if (mapping[1] == box)
                {
                    return i;
                }
            }

            return -1;
        }

    }
}
