/*
 * Builds a modal dialog that creates or edits one scheduled event, a directory context whose
 * attributes the dialog's panels edit in place. The dialog, its trigger panels and its actions
 * panel all read and write the same event object through the eventObj field. Property changes on
 * that object drive the UI: a new event type swaps the trigger panel and rebuilds the action list,
 * and a description turns the OK button on. OK either commits the edited object or creates it
 * under the initial context, while Cancel drops it. Callers read the outcome through getEvent
 * after the dialog closes.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.ActionDirContext;
import com.novell.gw.admin.directory.EventDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.gwcheck.CheckApp;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.ListCheckBox;
import com.novell.gw.admin.widgets.MultipleCheckBoxList;
import com.novell.gw.admin.widgets.TimeEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Misc;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.TitledBorder;

/**
 * The inner panels are static nested classes that keep a reference to this dialog and reach its
 * eventObj, allowEdit, pageProxy and ictx fields directly, so they always work on whatever object
 * eventObj currently holds.
 */
public class ScheduledEventsDlg extends JDialog implements ActionListener, PropertyChangeListener {

    /**
     * Preferred height in pixels for the interval fields: the combo gets the full 23 and the
     * increment box 3 less, 20.
     */
    private static final int FIELD_HEIGHT = 23;

    /**
     * Modes chosen in init: NEW when no context is passed to the constructor, EDIT otherwise; NEW
     * keeps OK disabled until a description exists.
     */
    private static final int NEW = 0;
    private static final int EDIT = 1;
    /**
     * Attribute names are the numeric attribute codes turned into strings, so they match the keys
     * given to getAttrValue/setAttrValue and the property names that propertyChange compares
     * against.
     */
    private static final String DESCRIPTION     = String.valueOf(FDocConst.ATTR_DESCRIPTION); // Equivalent to Name
    private static final String EVENT_TYPE      = String.valueOf(FDocConst.ATTR_EVENT_TYPE);
    private static final String EVENT_RECURS    = String.valueOf(FDocConst.ATTR_EVENT_RECURS);
    private static final String EVENT_TIME_HOUR = String.valueOf(FDocConst.ATTR_EVENT_TIME_HOUR);
    private static final String EVENT_TIME_MINUTE = String.valueOf(FDocConst.ATTR_EVENT_TIME_MINUTE);
    private static final String EVENT_TRIGGER_INTERVAL   = String.valueOf(FDocConst.ATTR_EVENT_TRIGGER_INTERVAL);
    private static final String EVENT_TRIGGER_INTERVAL_UNIT = String.valueOf(FDocConst.ATTR_EVENT_TRIGGER_INTERVAL_UNIT);
    /**
     * LIMIT pairs with LO_MB, and HI_PERCENT with LO_PERCENT, as the high and low bounds that
     * DiskTriggerPanel keeps in order; THRESHOLD_TYPE picks which pair is shown.
     */
    private static final String LIMIT = String.valueOf(FDocConst.ATTR_EVENT_DSKCHK_LIMIT);
    private static final String HI_MB = String.valueOf(FDocConst.ATTR_EVENT_DSKCHK_THRESHOLD_HI_MB);
    private static final String HI_PERCENT = String.valueOf(FDocConst.ATTR_EVENT_DSKCHK_THRESHOLD_HI_PERCENT);
    private static final String LO_MB = String.valueOf(FDocConst.ATTR_EVENT_DSKCHK_THRESHOLD_LO_MB);
    private static final String LO_PERCENT = String.valueOf(FDocConst.ATTR_EVENT_DSKCHK_THRESHOLD_LO_PERCENT);
    private static final String THRESHOLD_TYPE = String.valueOf(FDocConst.ATTR_EVENT_DSKCHK_THRESHOLD_TYPE);

    // Supported values for THRESHOLD_TYPE attribute
    private static final int PERCENT = 1;
    private static final int MB      = 2;

    private JPanel infoPanel;
    private JPanel triggerPanel;
    /**
     * Only created for agent type 1, so it stays null otherwise and both later uses check for null
     * first.
     */
    private ActionsPanel actionsPanel;
    private JPanel buttonPanel;
    StringEditor descripEditor;

    JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;

    /**
     * Read once at construction; when false, every editable part is disabled and the delete button
     * for actions never turns on.
     */
    private boolean allowEdit = GWServiceSnapin.hasSystemLevelRights();
    private int agentType;
    private int eventType;
    private int mode;
    private String name;
    private Vector typeMap;
    /**
     * The event being edited. In NEW mode it starts as an EventDirContext not yet in the directory
     * and is replaced by the created subcontext on OK; Cancel sets it to null.
     */
    private ExtendedDirContext eventObj;
    private GWPageProxy pageProxy;
    /**
     * Initial context taken at construction; the actions panel destroys action records through it.
     */
    private ExtendedDirContext ictx;
    /**
     * Source of the last button event; getEvent returns the event only while this equals okButton,
     * and a failed OK resets it to null.
     */
    private Object actionSource = null;

    /**
     * The owner is the page's frame from getMPEC, and the second argument makes the dialog modal.
     * A null ctx means a new event is to be created.
     */
    public ScheduledEventsDlg(GWPageProxy page, int agentType, ExtendedDirContext ctx) {
        super(page.getMPEC(), true);
        pageProxy = page;
		ictx = GWServiceSnapin.getInitialContext();        
        this.agentType = agentType;
        eventObj = ctx;
        init();
    }

    private void init() {
        typeMap = new Vector();
        // A null context selects NEW mode. A fresh event object is made before any panel is built,
        // because initComponents and the trigger panels read its attributes while they are
        // constructed.
        if (eventObj == null) {
            mode = NEW;
            setTitle(Resource2.getString("EventCreate"));
            createEventObject();
        } else {
            setTitle(Resource2.getString("EventEdit"));
            mode = EDIT;
        }
        // Components are built before the dialog listens to the event object, so propertyChange
        // never runs before okButton and triggerPanel exist.
        initComponents();
        ((PropertyChangeObservable)eventObj).addPropertyChangeListener(this);
        // pack works out the preferred height; the width is then forced to 500 pixels.
        pack();
        setSize(500, getHeight());
    }

    private void initComponents() {
        getContentPane().setLayout(new GridBagLayout() );

		infoPanel = new JPanel();
		infoPanel.setLayout(new GridBagLayout());
		// EdcModel wraps the event object, so the editors in this group work on its description
		// and event type attributes.
		EdcModel emodel = new EdcModel(eventObj);
		DsuiGroup indiv = new DsuiGroup(emodel);

		descripEditor = new StringEditor();

	    indiv.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION, DsuiResource.getString("Name")),
	    		descripEditor, new StringController());

	    // Agent type 0 and every other agent type get different choice sets for the event type;
	    // the string arguments go to ChoiceEditor as they stand.
	    if (agentType == 0) {
			indiv.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_EVENT_TYPE), new ChoiceEditor("63029a"), new ItemController());
	    } else {
			indiv.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_EVENT_TYPE), new ChoiceEditor("63029b"), new ItemController());
	    }
	    
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;		        
		gridBagConstraints.weighty = 1.0;
		infoPanel.add(indiv.getView(), gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 05, 10);
        gridBagConstraints.weightx = 1.0;
        // infoPanel takes the first row of the content pane; the trigger, actions and button
        // panels are placed in rows 1, 2 and 3 below it.
        getContentPane().add(infoPanel, gridBagConstraints);
              
        // The trigger panel depends on the event's current type, so it is built from the attribute
        // here and rebuilt by propertyChange whenever the type changes.
        setTriggerPanel();
        // Only agent type 1 gets the actions list; it fills both directions with weight 1, so
        // extra dialog height goes to the list.
        if (agentType == 1) {
	        actionsPanel = new ActionsPanel(this);
	        actionsPanel.setBorder(new TitledBorder(Resource2.getString("EventPerform")));
	        actionsPanel.setPreferredSize(new Dimension(450, 200));
	        gridBagConstraints = new java.awt.GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	        gridBagConstraints.insets = new Insets(05, 10, 05, 10);
	        gridBagConstraints.weightx = 1.0;
	        gridBagConstraints.weighty = 1.0;
	        getContentPane().add(actionsPanel, gridBagConstraints);
        }

        buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
		okButton = Resource2.getButton("OKKey");
		// In NEW mode OK stays off until propertyChange sees a non-null description.
		if (mode == NEW)
			okButton.setEnabled(false);
		okButton.addActionListener(this);
		buttonPanel.add(okButton);
        
        cancelButton = Resource2.getButton("CancelKey");
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);
        
        helpButton = Resource2.getButton("HelpKey");
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(05, 10, 10, 10);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        getContentPane().add(buttonPanel, gridBagConstraints);
        
        // Without system-level rights the dialog is read-only: the info group, the trigger panel,
        // the actions panel when present, and OK are all disabled. setTriggerPanel applies the
        // same flag to panels it builds later.
        if (allowEdit == false) {
        	indiv.setEnabled(false);
        	triggerPanel.setEnabled(false);
            // the actions panel exists only for agent type 1
            if (actionsPanel != null)
                actionsPanel.setEnabled(false);
            okButton.setEnabled(false);
        }

        // When the window opens, focus ends on the description field. Closing with the window
        // control goes through closeDialog, so the listeners on the event object are detached just
        // as they are for the buttons.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                okButton.requestFocus();
                descripEditor.requestFocus();                
            }
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
    }

    // reset the eventObj to a new object that is not yet attached
    // to the directory.
    private void createEventObject() {
        // Event type 2 is set for agent type 0 and 4 for any other, and recurrence is set to 2,
        // before any panel is built. Traced through setTriggerPanel, type 2 gives the time trigger
        // panel and type 4 the disk trigger panel, and TimeTriggerPanel shows recurrence 2 as the
        // weekly choice. A NamingException is only traced, which leaves the object partly set.
        try {
            eventObj = (ExtendedDirContext) new EventDirContext();
            if (agentType == 0) 
                setAttrValue(EVENT_TYPE, new Integer(2));
            else
                setAttrValue(EVENT_TYPE, new Integer(4));
            eventObj.setAttrValue(EVENT_RECURS, new Integer(2));
        } catch (NamingException e) {
            Debug.traceException(e);
        }
    }

    // The EVENT_TYPE attribute selects the disk trigger panel, the time
    // trigger panel or an empty panel.
    private void setTriggerPanel() {
        // Trace: type 4 builds a DiskTriggerPanel, 1 or 2 build a TimeTriggerPanel, and a missing
        // attribute (left at 0) or any other value gets an empty panel.
        Object obj = null;
        JPanel panel = null;
        try {
            int evtType = 0;
            obj = eventObj.getAttrValue(EVENT_TYPE);
            if (obj != null)
                evtType = ((Integer) obj).intValue();
        
            if (evtType == 4)
                panel = new DiskTriggerPanel(this);
            else if (evtType == 1
                    || evtType == 2) 
                panel = new TimeTriggerPanel(this);
            else
                panel = new JPanel();
                
            // A disk panel being replaced registered itself on the event object in its
            // constructor, so it is detached here before being dropped. The old panel is then
            // removed from the content pane so that the new one can take row 1.
            if (triggerPanel instanceof DiskTriggerPanel)
                ((PropertyChangeObservable)eventObj).removePropertyChangeListener((DiskTriggerPanel) triggerPanel);
            if (triggerPanel != null)
                remove(triggerPanel);

            triggerPanel = panel;
            triggerPanel.setBorder(new TitledBorder(Resource2.getString("EventTrigger")));
            GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            // Row 1 sits between the info panel and the actions panel; reusing the same row keeps
            // a replacement panel in the same place.
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints.ipadx = 5;
            gridBagConstraints.ipady = 5;
            gridBagConstraints.insets = new Insets(05, 10, 05, 10);
            gridBagConstraints.weightx = 1.0;
            getContentPane().add(triggerPanel, gridBagConstraints);
            // A replacement built after construction is disabled here as well, since
            // initComponents disables only the first one.
            if (allowEdit == false)
            	triggerPanel.setEnabled(false);

        } catch (NamingException e) {
            Debug.traceException(e);
        }
    }

    /**
     * Returns the event only after OK closed the dialog without a naming error: in NEW mode the
     * created subcontext, in EDIT mode the committed original. Cancel, the window close button or
     * a failed OK all give null.
     */
    public ExtendedDirContext getEvent() {
        if (actionSource == okButton)
            return eventObj;
        else
            return null;
    }

    /**
     * Both overloads trace and swallow NamingException, so callers get no signal that a write
     * failed.
     */
    private void setAttrValue(int attrCode, Object value) {
        setAttrValue(String.valueOf(attrCode), value);
    }
    private void setAttrValue(String attrName, Object value) {
        try {
            eventObj.setAttrValue(attrName, value);
        } catch (NamingException e) {
            Debug.traceException(e);
        }
    }

    /**
     * Detaches what the current trigger panel hung on shared objects: a time panel passes the call
     * on to its interval panel, and a disk panel is removed as a listener of the event object. OK,
     * Cancel and window close all end here before the dialog is hidden and disposed.
     */
    final void closeDialog() {
        if (triggerPanel instanceof TimeTriggerPanel) {
            ((TimeTriggerPanel) triggerPanel).removeListeners();
        } else if (triggerPanel instanceof DiskTriggerPanel) {
            ((PropertyChangeObservable)eventObj).removePropertyChangeListener((DiskTriggerPanel) triggerPanel);
        }
        setVisible(false);
        dispose();
    }

    public void actionPerformed(ActionEvent e) {

        // The source is recorded first so that getEvent can tell afterwards how the dialog ended.
        actionSource = e.getSource();
	    if (actionSource == okButton) {
	        try {
	            // EDIT mode commits the pending changes on the existing directory object.
	            if (mode == EDIT) {
                    Debug.trace("OK pressed - EDIT mode");
                    eventObj.commit();
                    if (Debug.trace) {
                    }
                }
                else {
                    // NEW mode: the members attribute is taken off before createSubcontext, whose
                    // returned directory object replaces eventObj. The saved attribute is then set
                    // on that object and committed as a second step. Without a members attribute
                    // the created object is kept as it is.
                    Debug.trace("OK pressed - NEW mode");
                    ExtendedDirContext ctx = GWServiceSnapin.getInitialContext();
                    Attribute att = eventObj.getAttr("EventAction Members");
                    eventObj.removeAttr("EventAction Members");
                    eventObj = ctx.createSubcontext(eventObj);
                    if (att != null) {
                        eventObj.setAttr(att);
                        eventObj.commit();
                        if (Debug.trace) {
                        }
                    }
                }
	        } catch(NamingException e2) {
				// A NamingException is traced and shown, and getEvent then returns null. The
				// dialog closes either way.
				Debug.traceException(e2);
				ErrorUtils.showError(this, e2);
				actionSource = null;
	        }
            closeDialog();
	    } else if (actionSource == cancelButton) { 
	        closeDialog();
	        // eventObj is cleared only after closeDialog, which still needs it to detach a disk
	        // panel listener.
	        eventObj = null;
	    } else if (actionSource == helpButton) {
	        // Opens the help topic for this dialog with the dialog as the parent.
	        MainShell.getInstance().launchHelp("novellgwadmin", "poaschcredlg", this);
	    }
    }

    //
    // PropertyChangeListener interface
    //
    public void propertyChange(PropertyChangeEvent pe) {
        // Only the event type and description attributes are handled; any other property name is
        // ignored.
        String attrName = pe.getPropertyName();
        if (attrName.equals(EVENT_TYPE)) {
            // A new event type swaps in the matching trigger panel, and validate lays the dialog
            // out again. The action list is rebuilt because it shows only actions whose type
            // equals the event's type.
            setTriggerPanel();
            validate();
            if (actionsPanel != null)
                actionsPanel.rebuildList();
        } else if (attrName.equals(DESCRIPTION)) {
            try {
                // OK follows the description in both modes: a null value disables it and any other
                // value enables it.
                Object attr = eventObj.getAttrValue(DESCRIPTION);
                if (attr == null)
                    okButton.setEnabled(false);
                else
                    okButton.setEnabled(true);
            } catch (NamingException e) {
                Debug.traceException(e);
            }
        }
    }


    /**
     * Three radio buttons choose the EVENT_RECURS value: weekly 2, daily 1, interval 5. Beside
     * them, triggerInfoPanel shows the option panel for that choice stacked over the shared
     * time-of-day panel.
     */
    static class TimeTriggerPanel extends JPanel implements ItemListener {

        private JPanel radioPanel;
		private JRadioButton weeklyRadio;
		private JRadioButton dailyRadio;
		private JRadioButton intervalRadio;
		private JSeparator separator;
		private JPanel triggerInfoPanel;
		private JPanel triggerOptionPanel;
        private JPanel triggerTimePanel;

        private final ScheduledEventsDlg dlg;

        TimeTriggerPanel(ScheduledEventsDlg dlg) {
            this.dlg = dlg;

            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

            radioPanel = new JPanel();
            radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));

            // One ButtonGroup makes the three choices exclusive.
            ButtonGroup bg = new ButtonGroup();            
            weeklyRadio = new JRadioButton(Resource2.getString("sWeekday"));
            Loc.setText(weeklyRadio, Resource2.getString("sWeekday"));
            bg.add(weeklyRadio);
            radioPanel.add(weeklyRadio);            
            dailyRadio = new JRadioButton(Resource2.getString("sDaily"));
            Loc.setText(dailyRadio, Resource2.getString("sDaily"));
            bg.add(dailyRadio);
            radioPanel.add(dailyRadio);  
            intervalRadio = new JRadioButton(Resource2.getString("sInterval"));       
            Loc.setText(intervalRadio, Resource2.getString("sInterval"));
            bg.add(intervalRadio);
            radioPanel.add(intervalRadio);
            
            add(Box.createHorizontalStrut(10));
            add(radioPanel);

            add(Box.createHorizontalStrut(10));
            separator = new JSeparator();
            // The width is capped at 5 pixels so that the separator stays a thin vertical line in
            // the box layout while its height can grow.
            separator.setMaximumSize(new Dimension(5, 32767));
            separator.setOrientation(JSeparator.VERTICAL);
            add(Box.createHorizontalStrut(10));
            add(separator);

            add(Box.createHorizontalStrut(10));
            triggerInfoPanel = new JPanel();
            triggerInfoPanel.setLayout(new BoxLayout(triggerInfoPanel, BoxLayout.Y_AXIS));
            // The time panel has to exist before selectTriggerOptionPanel runs, because
            // setTriggerOptionPanel adds it below the option panel.
            triggerTimePanel = new TriggerTimePanel(this);
			selectTriggerOptionPanel();
            add(Box.createHorizontalStrut(10));
            add(triggerInfoPanel);
            add(Box.createHorizontalStrut(10));            
            
			// Listeners are attached only after the initial radio is selected, so that setSelected
			// does not run itemStateChanged, which would write the value again and rebuild the
			// option panel.
			weeklyRadio.addItemListener(this);
			dailyRadio.addItemListener(this);
			intervalRadio.addItemListener(this);
        }

		/**
		 * Overrides JPanel.setEnabled to reach the child controls. The option panel can be null
		 * when the stored recurrence is none of 1, 2 or 5.
		 */
		public void setEnabled(boolean b) {
			weeklyRadio.setEnabled(b);
			dailyRadio.setEnabled(b);
			intervalRadio.setEnabled(b);
			if (triggerOptionPanel != null)
				triggerOptionPanel.setEnabled(b);
	        triggerTimePanel.setEnabled(b);            
		}

        private void selectTriggerOptionPanel() {
            try {
                // a missing EVENT_RECURS attribute is stored as weekly
                int value = 0;
                // Trace: value 2 selects weekly with a weekday choice editor bound to the event, 1
                // selects daily with an empty DailyInfoPanel so only the time field shows, and 5
                // selects interval. Any other value selects no radio and leaves triggerInfoPanel
                // empty, so the time field is not shown either.
                Object obj = dlg.eventObj.getAttrValue(EVENT_RECURS);
                if (obj == null) {
                    value = 2;
                    dlg.eventObj.setAttrValue(EVENT_RECURS, new Integer(value));
                } else
                    value = ((Integer) obj).intValue();

                if (value == 2) {                   
                	weeklyRadio.setSelected(true);
            	    Dsui dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_EVENT_TIME_WEEKDAY), new EdcModel(dlg.eventObj), new ChoiceEditor(), new ItemController());
            	    setTriggerOptionPanel(dsui.getView());                	
                } else if (value == 1) {
                    dailyRadio.setSelected(true);
                    setTriggerOptionPanel(new DailyInfoPanel(this));
                } else if (value == 5) {
                    intervalRadio.setSelected(true);
                    setTriggerOptionPanel(new IntervalInfoPanel(this));
                }
            } catch (NamingException e) {
                Debug.traceException(e);
            }
        }

        /**
         * Rebuilds triggerInfoPanel each time as glue, the option panel, the shared time panel,
         * then glue, which centres the pair vertically. The same time panel instance moves into
         * each new layout and keeps its value.
         */
        private void setTriggerOptionPanel(JPanel triggerOptionPanel) {
            triggerInfoPanel.removeAll();
			this.triggerOptionPanel = triggerOptionPanel;
            triggerInfoPanel.add(Box.createVerticalGlue());
			triggerInfoPanel.add(this.triggerOptionPanel);
            triggerInfoPanel.add(triggerTimePanel);
            triggerInfoPanel.add(Box.createVerticalGlue());            	
        }

        /**
         * Only an interval option panel has listeners to detach.
         */
        void removeListeners() {
            if (triggerOptionPanel instanceof IntervalInfoPanel) 
                ((IntervalInfoPanel) triggerOptionPanel).removeListeners();
        }

	    /**
	     * A ButtonGroup fires for both the deselected and the selected button. The isSelected
	     * checks let only the newly selected one write EVENT_RECURS and replace the option panel,
	     * and revalidate then lays out the new children.
	     */
	    public void itemStateChanged(ItemEvent event) {
	        try {
		        Object source = event.getSource();
				if (source == weeklyRadio && weeklyRadio.isSelected()) {
					dlg.eventObj.setAttrValue(ScheduledEventsDlg.EVENT_RECURS, new Integer(2));
            	    Dsui dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_EVENT_TIME_WEEKDAY), new EdcModel(dlg.eventObj), new ChoiceEditor(), new ItemController());
            	    setTriggerOptionPanel(dsui.getView());                													
	            } else if (source == dailyRadio && dailyRadio.isSelected()) {
					dlg.eventObj.setAttrValue(ScheduledEventsDlg.EVENT_RECURS, new Integer(1));
					setTriggerOptionPanel(new DailyInfoPanel(this));
	            } else if (source == intervalRadio && intervalRadio.isSelected()) {
					dlg.eventObj.setAttrValue(ScheduledEventsDlg.EVENT_RECURS, new Integer(5));
					setTriggerOptionPanel(new IntervalInfoPanel(this));
	            }
				revalidate();
	        } catch (NamingException e) {
	            Debug.traceException(e);
	        }
	    }

        /**
         * Edits the event's hour and minute attributes through one time field: the value is read
         * once at construction and written back on every editor change.
         */
        static class TriggerTimePanel extends JPanel implements PropertyChangeListener {

            JLabel timeLabel;
            TimeEditor timeEditor;

            private final TimeTriggerPanel timeTriggerPanel;

            TriggerTimePanel(TimeTriggerPanel timeTriggerPanel) {
                this.timeTriggerPanel = timeTriggerPanel;

                // use Dsui style layout
                setLayout(new DsuiLayout());

                timeLabel = new JLabel(Resource2.getString("sTime"));
                add(timeLabel, DsuiLayout.LABEL);

                // Defaults to 12:00 when an attribute is missing. Values are parsed from their
                // string form, so 14 and 30 give 14*3600+30*60 = 52200 seconds for the editor, and
                // the defaults give 43200.
                int hour = 12; int minute = 0;
                try {
                    Object obj = timeTriggerPanel.dlg.eventObj.getAttrValue(EVENT_TIME_HOUR);
                    if (obj != null) 
                        hour = Integer.parseInt(obj.toString());
                    obj = timeTriggerPanel.dlg.eventObj.getAttrValue(EVENT_TIME_MINUTE);
                    if (obj != null) 
                        minute = Integer.parseInt(obj.toString());
                } catch (NamingException e) {
                    Debug.traceException(e);
                }
                timeEditor = new TimeEditor(hour * 3600 + minute * 60);
                add(timeEditor.getTextField(), DsuiLayout.FIELD);

                // The listener is added after the editor is built with its starting value, so
                // loading the stored time writes nothing back.
                timeEditor.addPropertyChangeListener(this);
            }

            /**
             * Only the editor is disabled; the label keeps its state.
             */
            public void setEnabled(boolean b) {
            	timeEditor.setEnabled(b);
            }
        
            // time editor event
            public void propertyChange(PropertyChangeEvent e) {
                try {
                    // The editor is read as a Calendar. HOUR_OF_DAY gives 0 to 23, so 2:30 PM
                    // stores hour 14 and minute 30, each written as a separate attribute.
                    int hour = ((Calendar)timeEditor).get(Calendar.HOUR_OF_DAY);
                    timeTriggerPanel.dlg.eventObj.setAttrValue(EVENT_TIME_HOUR, new Integer(hour));

                    int minute = ((Calendar)timeEditor).get(Calendar.MINUTE);
                    timeTriggerPanel.dlg.eventObj.setAttrValue(EVENT_TIME_MINUTE, new Integer(minute));
                } catch (NamingException ex) {
                    Debug.traceException(ex);
                }
            }
        }

        /**
         * Empty placeholder; a daily event needs only the shared time field that is stacked below
         * it.
         */
        static class DailyInfoPanel extends JPanel {

            private final TimeTriggerPanel timeTriggerPanel;

            DailyInfoPanel(TimeTriggerPanel timeTriggerPanel ) {
                this.timeTriggerPanel = timeTriggerPanel;
            }
        }

		/**
		 * Edits the repeat interval as a count in the increment box plus a unit from the combo,
		 * and both listeners write their value straight to the event object.
		 */
		static class IntervalInfoPanel extends JPanel implements ItemListener, PropertyChangeListener {

            JLabel everyLabel;
            IncrementBox incrementBox;
            JComboBox intervalCombo;
            Vector mappings;
            
        	private final TimeTriggerPanel timeTriggerPanel;            

			IntervalInfoPanel(TimeTriggerPanel timeTriggerPanel ) {
                this.timeTriggerPanel = timeTriggerPanel;
                                
				setLayout(new DsuiLayout());
	            everyLabel = new JLabel(Resource2.getString("sEvery"));
	            add(everyLabel, DsuiLayout.LABEL);        		

				JPanel panel = new JPanel();
				panel.setLayout(new GridBagLayout());

	            // The count starts at 1 and can range from 1 to Integer.MAX_VALUE.
	            incrementBox = new IncrementBox(1, Integer.MAX_VALUE, 1);
	            ((JComponent) incrementBox).setPreferredSize(new Dimension(30, FIELD_HEIGHT - 3));				
	            GridBagConstraints gridBagConstraints;
				gridBagConstraints = new java.awt.GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
				panel.add(incrementBox, gridBagConstraints);

				intervalCombo = NConeFactory.novellJComboBox(new JComboBox(), "", "");
	            intervalCombo.setPreferredSize(new Dimension(30, FIELD_HEIGHT));
				gridBagConstraints = new java.awt.GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints.insets = new Insets(0, 5, 0, 0);
            	panel.add(intervalCombo, gridBagConstraints);
				add(panel, DsuiLayout.FIELD);
				
				// The combo has to be filled before fillFields selects an index in it. Both run
				// before the listeners are added, so loading the stored values writes nothing
				// back.
				fillIntervalCombo();
				fillFields();
				
				incrementBox.addPropertyChangeListener(this);
				intervalCombo.addItemListener(this);
			}

            public void setEnabled(boolean b) {
            	incrementBox.setEnabled(b);
            	intervalCombo.setEnabled(b); 
            }
        
            /**
             * Only the increment box listener is detached; closeDialog reaches this through
             * TimeTriggerPanel.removeListeners.
             */
            void removeListeners() {
                incrementBox.removePropertyChangeListener(this);
            }

			/**
			 * The resource string is read as comma-separated value,label pairs. For "3,X,7,Y",
			 * mappings gets Integer 3 and 7 and the combo gets X and Y, so a label's combo index
			 * equals the index of its stored value in mappings. Each value token has to parse as
			 * an integer and the token count has to be even, otherwise new Integer or nextToken
			 * throws.
			 */
			private void fillIntervalCombo() {
	            mappings = new Vector();
	            String maps = DsuiResource.getString(ScheduledEventsDlg.EVENT_TRIGGER_INTERVAL_UNIT + ".mapping");
	            StringTokenizer token = new StringTokenizer(maps, ",");
	            while (token.hasMoreTokens()) {
	                mappings.addElement(new Integer(token.nextToken()));
	                intervalCombo.addItem(token.nextToken());
	            }				
			}

            // a newly created event may not have these attributes yet
			private void fillFields() 	{
	            try {
	                // A missing interval leaves the box at its initial 1 without writing that
	                // value to the event.
	                Object obj = timeTriggerPanel.dlg.eventObj.getAttrValue(EVENT_TRIGGER_INTERVAL);
	                if (obj != null) {
	                    int interval = ((Integer) obj).intValue();
	                    incrementBox.setValue(interval);
	                }
	                
	                obj = timeTriggerPanel.dlg.eventObj.getAttrValue(EVENT_TRIGGER_INTERVAL_UNIT);
	                if (obj != null)  {
	                    // indexOf uses equals, so the stored unit has to be an Integer equal to a
	                    // mapping value. A value not in the list gives -1, which leaves the combo
	                    // with no selection.
	                    int idx = mappings.indexOf(obj);
	                    intervalCombo.setSelectedIndex(idx);
	                }
	                
	            } catch (NamingException e) {
	                Debug.traceException(e);
	            }
			}

            // interval increment box event
            public void propertyChange(PropertyChangeEvent pce) {
                try {
                    // Every change of the box writes the whole current count to
                    // EVENT_TRIGGER_INTERVAL.
                    int base = incrementBox.getValue();
                    timeTriggerPanel.dlg.eventObj.setAttrValue(EVENT_TRIGGER_INTERVAL, new Integer(base));
                } catch (NamingException e) {
                    Debug.traceException(e);
                }
            }

			// interval unit combo box event
			public void itemStateChanged(ItemEvent e) {
                try {
					// Turns the combo position back into the stored value through mappings: with
					// mappings [3, 7], choosing the second label stores 7.
					int idx = intervalCombo.getSelectedIndex();
					Object ctxs = mappings.elementAt(idx);
		            timeTriggerPanel.dlg.eventObj.setAttrValue(EVENT_TRIGGER_INTERVAL_UNIT, ctxs);
                } catch (NamingException ee) {
                    Debug.traceException(ee);
                }				
			}	        
		}
    }

    /**
     * Chooses between percentage and megabyte thresholds, stored as THRESHOLD_TYPE 1 or 2, and
     * shows the matching pair of high and low editors. It also listens to the event object, so a
     * change to one bound of the shown pair can pull the other bound along.
     */
    static class DiskTriggerPanel extends JPanel implements ItemListener, PropertyChangeListener {

        private JRadioButton percentRadio;
        private JRadioButton sizeRadio;
        private JPanel triggerInfoPanel;

        private JPanel triggerOptionPanel;

        /**
         * Filled in by DiskPercentPanel and DiskSizePanel when they are constructed. Each pair
         * exists only once its panel has been built, and a rebuilt panel replaces the pair.
         */
        private IncrementEditor hiPercentEditor;
        private IncrementEditor lowPercentEditor;
        private IncrementEditor hiSizeEditor;
        private IncrementEditor lowSizeEditor;

        private final ScheduledEventsDlg dlg;

        DiskTriggerPanel(ScheduledEventsDlg dlg) {
            this.dlg = dlg;

            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            
            // radio button panel
            Container radioPanel = new JPanel();
            radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));
            ButtonGroup bg = new ButtonGroup();
            // The label text is passed once as it is and once with its hot character removed.
            percentRadio = NConeFactory.novellJRadioButton(new JRadioButton(Resource2.getString("sPercent")), Loc.removeHotChar(Resource2.getString("sPercent")), "");
            bg.add(percentRadio);
            radioPanel.add(percentRadio);            
            sizeRadio = NConeFactory.novellJRadioButton(new JRadioButton(Resource2.getString("sSize")), Loc.removeHotChar(Resource2.getString("sSize")), "");
            bg.add(sizeRadio);
            radioPanel.add(sizeRadio);
            
            add(Box.createHorizontalStrut(10));
            add(radioPanel);

            // seperator
            add(Box.createHorizontalStrut(10));
            JSeparator separator = new JSeparator();
            separator.setMaximumSize(new Dimension(5, Integer.MAX_VALUE));
            separator.setOrientation(JSeparator.VERTICAL);
            add(Box.createHorizontalStrut(10));
            add(separator);
            add(Box.createHorizontalStrut(10));
            
            // option panel
            triggerInfoPanel = new JPanel();
            triggerInfoPanel.setLayout(new BoxLayout(triggerInfoPanel, BoxLayout.Y_AXIS));
            add(triggerInfoPanel);
            add(Box.createHorizontalStrut(10));            

            // The initial type is applied before the radio listeners are added, so the setSelected
            // calls inside do not trigger itemStateChanged.
            setTriggerType();

            percentRadio.addItemListener(this);
            sizeRadio.addItemListener(this);
            
            ((PropertyChangeObservable)dlg.eventObj).addPropertyChangeListener(this);
        }
        
		/**
		 * Forwards to the radios and to the current option panel, which is null if the stored type
		 * matched neither value.
		 */
		public void setEnabled(boolean b) {
			percentRadio.setEnabled(b);
			sizeRadio.setEnabled(b);
			if (triggerOptionPanel != null)
				triggerOptionPanel.setEnabled(b);
		}

        /**
         * Trace: 1 selects percent and builds DiskPercentPanel, and 2 selects size and builds
         * DiskSizePanel. Any other stored value selects neither and shows no editors.
         */
        private void setTriggerType() {
            try {
                // if attribute THRESHOLD_TYPE does not exist, type MB is assumed and stored.
                int type = MB;
                Object obj = dlg.eventObj.getAttrValue(THRESHOLD_TYPE);
                if (obj == null) {
                    dlg.eventObj.setAttrValue(THRESHOLD_TYPE, new Integer(type));
                } else
                    type = ((Integer) obj).intValue();

                if (type == PERCENT) {
                    percentRadio.setSelected(true);
                    setTriggerOptionPanel(new DiskPercentPanel(this));
                } else if (type == MB) { 
                    sizeRadio.setSelected(true);
                    setTriggerOptionPanel(new DiskSizePanel(this));
                }
            } catch (NamingException e) {
                Debug.traceException(e);
            }
        }

        /**
         * Replaces the single option panel between two glues and revalidates it so the new editors
         * are laid out.
         */
        private void setTriggerOptionPanel(JPanel triggerOptionPanel) {
			this.triggerOptionPanel = triggerOptionPanel;
            triggerInfoPanel.removeAll();
            triggerInfoPanel.add(Box.createVerticalGlue());
			triggerInfoPanel.add(this.triggerOptionPanel);
			triggerInfoPanel.add(Box.createVerticalGlue());
			this.triggerOptionPanel.revalidate();			
        }

        // event for radio button percent or megabytes
	    public void itemStateChanged(ItemEvent event) {
	        // Only SELECTED events act, so the deselection event from the other radio does
	        // nothing.
	        if (event.getStateChange() == ItemEvent.SELECTED) {
		        try {
			        Object source = event.getSource();
					if (source == percentRadio) {
						dlg.eventObj.setAttrValue(THRESHOLD_TYPE, new Integer(PERCENT));
				        setTriggerOptionPanel(new DiskPercentPanel(this));
		            } else if (source == sizeRadio) {
						dlg.eventObj.setAttrValue(THRESHOLD_TYPE, new Integer(MB));
				        setTriggerOptionPanel(new DiskSizePanel(this));
		            }
		        } catch (NamingException e) {
		            Debug.traceException(e);
		        }
		    }
        }

        // keeps the low value from exceeding the high value
        public void propertyChange(PropertyChangeEvent event) {
            // The new value is expected to be an Attribute holding an Integer. Example: with low
            // percent at 60, setting high to 40 sets the low editor and LO_PERCENT to 40, and
            // setting low to 70 while high is 50 raises high to 70. LIMIT and LO_MB follow the
            // same rule for sizes.
            String attrName = event.getPropertyName();
            Attribute newAttr = (Attribute) event.getNewValue();
            try {
                if (attrName.equals(HI_PERCENT)) {
                    int hivalue = ((Integer) newAttr.get()).intValue();
                    int lowvalue = ((Integer) lowPercentEditor.getValue()).intValue();
                    if (hivalue < lowvalue) {
                        Integer newval = new Integer(hivalue);
                        lowPercentEditor.setValue(newval);
                        dlg.eventObj.setAttrValue(LO_PERCENT, newval);
                    }
                } else if (attrName.equals(LO_PERCENT)) {
                    int hivalue = ((Integer) hiPercentEditor.getValue()).intValue();
                    int lowvalue = ((Integer) newAttr.get()).intValue();
                    if (lowvalue > hivalue) {
                        Integer newval = new Integer(lowvalue);
                        hiPercentEditor.setValue(newval);
                        dlg.eventObj.setAttrValue(HI_PERCENT, newval);
                    }
                } else if (attrName.equals(LIMIT)) {
                    int hivalue = ((Integer) newAttr.get()).intValue();
                    int lowvalue = ((Integer) lowSizeEditor.getValue()).intValue();
                    if (hivalue < lowvalue) {
                        Integer newval = new Integer(hivalue);
                        lowSizeEditor.setValue(newval);
                        dlg.eventObj.setAttrValue(LO_MB, newval);
                    }
                } else if (attrName.equals(LO_MB)) {
                    int hivalue   = ((Integer) hiSizeEditor.getValue()).intValue();
                    int lowvalue = ((Integer) newAttr.get()).intValue();
                    if (lowvalue > hivalue) {
                        Integer newval = new Integer(lowvalue);
                        hiSizeEditor.setValue(newval);
                        dlg.eventObj.setAttrValue(LIMIT, newval);
                    }
                }
            } catch (NamingException e) {
                Debug.traceException(e);
            }
        }

        /**
         * Binds HI_PERCENT and LO_PERCENT to two increment editors limited to 0 to 100, and stores
         * them in the owning panel so that its propertyChange can adjust them.
         */
        private static class DiskPercentPanel extends JPanel { 

            private final DiskTriggerPanel diskTriggerPanel;

            DiskPercentPanel(DiskTriggerPanel diskTriggerPanel) {
                this.diskTriggerPanel = diskTriggerPanel;

    			setLayout(new GridBagLayout());
    			EdcModel emodel = new EdcModel(diskTriggerPanel.dlg.eventObj);
    			DsuiGroup indiv = new DsuiGroup(emodel);
    			DsuiLayout dlayout = new DsuiLayout(.4);
    			diskTriggerPanel.hiPercentEditor = new IncrementEditor(dlayout, .5, 0, 100);
    			diskTriggerPanel.lowPercentEditor = new IncrementEditor(dlayout, .5, 0, 100);
    		    indiv.addDsui(new DsuiAttrDescriptor(HI_PERCENT), diskTriggerPanel.hiPercentEditor, new PropertyChangeController());
    		    indiv.addDsui(new DsuiAttrDescriptor(LO_PERCENT), diskTriggerPanel.lowPercentEditor, new PropertyChangeController()); 
    			GridBagConstraints gridBagConstraints = new GridBagConstraints();
    			gridBagConstraints.weightx = 1.0;
    			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    			add(indiv.getView(), gridBagConstraints);			
            }

            /**
             * Overrides setEnabled so that the two editors are disabled rather than only the
             * container.
             */
            public void setEnabled(boolean b) {
            	diskTriggerPanel.hiPercentEditor.setEnabled(b);
            	diskTriggerPanel.lowPercentEditor.setEnabled(b);
            }
        
        }

        /**
         * Same layout for LIMIT and LO_MB, with editors built without the 0 to 100 bounds used for
         * percentages.
         */
        private static class DiskSizePanel extends JPanel { 

            private final DiskTriggerPanel diskTriggerPanel;

            DiskSizePanel(DiskTriggerPanel diskTriggerPanel) {
                this.diskTriggerPanel = diskTriggerPanel;

    			setLayout(new GridBagLayout());
    			EdcModel emodel = new EdcModel(diskTriggerPanel.dlg.eventObj);
    			DsuiGroup indiv = new DsuiGroup(emodel);
    			DsuiLayout dlayout = new DsuiLayout(.4);
    			diskTriggerPanel.hiSizeEditor = new IncrementEditor(dlayout, .5);
    			diskTriggerPanel.lowSizeEditor = new IncrementEditor(dlayout, .5);
    		    indiv.addDsui(new DsuiAttrDescriptor(LIMIT), diskTriggerPanel.hiSizeEditor, new PropertyChangeController());
    		    indiv.addDsui(new DsuiAttrDescriptor(LO_MB), diskTriggerPanel.lowSizeEditor, new PropertyChangeController());
    			GridBagConstraints gridBagConstraints = new GridBagConstraints();
    			gridBagConstraints.weightx = 1.0;
    			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    			add(indiv.getView(), gridBagConstraints);			
            }

            public void setEnabled(boolean b) {
            	diskTriggerPanel.hiSizeEditor.setEnabled(b);            	
            	diskTriggerPanel.lowSizeEditor.setEnabled(b);            	
            }
        }
    }

    /**
     * Lists the action records whose type equals the event's type as check boxes, and a checked
     * box puts that record's name into the event's "EventAction Members" attribute. The buttons
     * create, edit and delete action records through a GWCheck dialog or the initial context, and
     * ActionMappings ties each box back to its record name.
     */
    static class ActionsPanel extends JPanel implements ActionListener, ItemListener {

        MultipleCheckBoxList actionsList;
        JScrollPane scrollPane;
        JPanel actionsButtonPanel;
        JButton createButton, editButton, deleteButton;
        ActionMappings actionMappings;

        private final ScheduledEventsDlg dlg;

        ActionsPanel(ScheduledEventsDlg dlg) {
            this.dlg = dlg;

            setLayout(new GridBagLayout());

            // Item events come both from the list's selection and from each box's own check box;
            // itemStateChanged tells them apart by the source type.
            actionsList = new MultipleCheckBoxList();
			actionsList.addItemListener(this);
            actionsList.addActionListener(this);
			addActions();
		
            scrollPane = new JScrollPane();
            scrollPane.setViewportView(actionsList);
            scrollPane.setMinimumSize(new Dimension(100, 50));
            scrollPane.setPreferredSize(new Dimension(100, 50));            
            GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(00, 10, 10, 00);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            add(scrollPane, gridBagConstraints);

            actionsButtonPanel = new JPanel();
            actionsButtonPanel.setLayout(new GridLayout(3, 1, 0, 5));            
            createButton = Resource2.getButton("CreateKey");
            actionsButtonPanel.add(createButton);
            editButton = Resource2.getButton("EditKey");
            // Edit and delete start disabled and are turned on by selection events in
            // itemStateChanged.
            editButton.setEnabled(false);
            actionsButtonPanel.add(editButton);
            deleteButton = Resource2.getButton("DeleteKey");
            deleteButton.setEnabled(false);
            actionsButtonPanel.add(deleteButton);

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.insets = new Insets(0, 10, 10, 10);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
            add(actionsButtonPanel, gridBagConstraints);
            
            createButton.addActionListener(this);
            editButton.addActionListener(this);
            deleteButton.addActionListener(this);
        }

		/**
		 * Disabling stops checking and creating only; edit and delete follow the selection, and
		 * delete is also gated by allowEdit.
		 */
		public void setEnabled(boolean b) {
			actionsList.setCheckingEnabled(b);
			createButton.setEnabled(b);
		}
        
        /**
         * Drops every entry and searches again. addActions also replaces actionMappings, so old
         * boxes lose their names.
         */
        public void rebuildList() {
        	actionsList.removeAll();
        	addActions();
        	actionsList.revalidate();
        }

        private void addActions() {
		    String rec = String.valueOf(FDocConst.ATTR_DESCRIPTION);
		    String type = String.valueOf(FDocConst.ATTR_EVENT_TYPE);
		    // Only the description and event type attributes are requested for each search result.
		    String[] attrs = {rec, type};

			actionMappings = new ActionMappings();	
		    try {
		    	Object actionType = null;
		    	Object nameObj = null;
		    	Object recType = null;
                // Read once per rebuild; a box starts checked when this attribute contains the
                // result's name.
                Attribute scheduledEvtMember = dlg.eventObj.getAttr("EventAction Members"); 
		    	Object obj = dlg.eventObj.getAttrValue(String.valueOf(FDocConst.ATTR_EVENT_TYPE));
				// A missing event type becomes -1, which matches only results whose type reads -1.
				if (obj == null) {
					actionType = new Integer(-1);
				} else {
	            	actionType = (Integer) obj;
	            }
                int type2 = ((Integer) actionType).intValue();                           
                DirContext ictx = GWServiceSnapin.getInitialContext();           
                // The search filter is built from fixed attribute values that are passed as they
                // stand.
                Attributes mask = new BasicAttributes("Search Index", 
                			new Integer(288));
                mask.put(String.valueOf("Search New Record Type"), 
                			new Integer(131));
                NamingEnumeration results = ictx.search("", mask, attrs);
                while (results.hasMore()) {
                	String checkName = null;
                    SearchResult curAction = (SearchResult) results.next();
                   	checkName = curAction.getName();
		   		    Attributes curActionAttrs = curAction.getAttributes();
                    Attribute label = curActionAttrs.get(rec);
                    // A record without a description is listed with an empty label.
                    if (label == null) {
                        nameObj = "";
                    }
                    else {
                        nameObj = label.get();
                    }
                    Attribute tempRecType = curActionAttrs.get(type);
                    // A record without a type counts as type 2. Types are compared as parsed text,
                    // so an event of type 4 shows only records whose type reads 4.
                    if (tempRecType == null) {
                        recType = new Integer(2);
                    }
                    else {
                        recType = tempRecType.get();
                    }
                    int tempType = (Integer.parseInt(recType.toString()));
                    if (tempType == type2) {
					    ListCheckBox box = new ListCheckBox();
						AbstractButton checkBox = box.getCheckBox();
					    box.setText(nameObj.toString());
					    if (scheduledEvtMember != null && scheduledEvtMember.contains(checkName)) {
					        checkBox.setSelected(true);
					    }
					    // The box's own listener is added after the initial setSelected, so
					    // loading the member state neither adds nor removes a member.
					    checkBox.addItemListener(this);
                        actionMappings.addMapping(checkName, box);
					    actionsList.add(box);
                    }
                }
            } catch (NamingException e) {
                Debug.traceException(e);
            }			
        }

    	public void itemStateChanged(ItemEvent event) {
    		Object source = event.getSource();
    		// For a check box event, the box's parent is taken as the ListCheckBox, and its record
    		// name is added to or removed from "EventAction Members" on the event object.
    		if (source instanceof javax.swing.JCheckBox) {
                JCheckBox checkBox = (JCheckBox) source;
                	ListCheckBox box = (ListCheckBox) checkBox.getParent();
        		String actionDN = actionMappings.getName(box);
        		try {
	                if (checkBox.isSelected())
	                    dlg.eventObj.addAttrValue("EventAction Members", actionDN);
	                else
	                    dlg.eventObj.removeAttrValue("EventAction Members", actionDN);
	            } catch (NamingException e) {
	                Debug.traceException(e);
	            }	                
            } else if (source instanceof MultipleCheckBoxList) {
                // For a list selection event, edit is on only for exactly one entry, and delete is
                // on for one entry when allowEdit is true. With two or more entries selected, only
                // edit is turned off.
                int n = actionsList.getSelectedCount();
                if (n == 0) {
                    editButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                }
                else if (n == 1) {
                    editButton.setEnabled(true);
                	deleteButton.setEnabled(dlg.allowEdit);
                }
                else 
                    editButton.setEnabled(false);
            }
        }
        
        /**
         * Opens the GWCheck dialog for an existing action context or, with null, for a new one,
         * passing it the event and the page's object entry. After show returns, a null result
         * means the user cancelled, and any other result rebuilds the list so new or changed
         * records appear.
         */
        private void doGWCheck(ActionDirContext actx) {
            Debug.trace("ScheduledEvents.doGWCheck");
            Shell shell                     = MainShell.getInstance();
            Frame frame                     = Misc.getFrame(dlg, shell.getShellFrame());
            ExtendedDirContext ictx         = GWServiceSnapin.getInitialContext();
            NDSNamespace ns                 = (NDSNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
            ObjectEntry guiObj              = dlg.pageProxy.getNSObject().getObjectEntry();
            // The checker gets the owning frame found from this dialog, the initial context, the
            // NDS namespace snap-in, the event object and the page's object entry.
            CheckApp checker                = CheckApp.getGWCheckSchedEvents(frame, actx, ictx, ns, dlg.eventObj, guiObj);

	        checker.show();
	        ActionDirContext actxNew = checker.getScheduledEventCtx();
	        if (actxNew == null) { 
	            Debug.trace("ScheduledEventsDlg.doGWCheck: actxNew is a null - user has canceled.");
	        } else {                
	            if (actx == null) {
	                Debug.trace("ScheduledEventsDlg.doGWCheck: actxNew is a new object.");
	            } else {
	                Debug.trace("ScheduledEventsDlg.doGWCheck: actxNew is a modified object.");            
	            } 			
	            rebuildList();
	        }	        	  
	    }
	    	    
	    /**
	     * The record is looked up by its full name under {SYSTEM RECORDS}.{ACTION RECORDS}, built
	     * from the name stored for the box; a lookup failure is only traced and opens nothing.
	     */
	    private void editAction(ListCheckBox item) {
			try {
	            String actionDN = actionMappings.getName(item);
				String name = "{SYSTEM RECORDS}.{ACTION RECORDS}." + actionDN;
		        ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
		        ActionDirContext actx = (ActionDirContext) ictx.getObject(name);
	            doGWCheck(actx);
	        } catch (NamingException e) {
	            Debug.traceException(e);
	        }	        	  			
	    }

		public void actionPerformed(ActionEvent event) {
			Object obj = event.getSource();
			if (obj == createButton) {
				doGWCheck(null);
			} else if (obj == editButton) {
				// Edit is enabled only when exactly one entry is selected, so the first selected
				// object is that entry.
				editAction((ListCheckBox) actionsList.getSelectedObjects()[0]);
			} else if (obj == deleteButton) {
		        NMsgBox msgBox = new NMsgBox(this, Resource2.getString("GWAdmin"), 
		        			Resource2.getString("ActionDel"), 2);
		        msgBox.launch();
		        // Records are deleted only when the message box reports button code 8.
		        if (msgBox.getPressedButton() == 8) {
		        	int count = actionsList.getComponentCount();
		        	// The loop runs from the last child down, so removing an entry never shifts
		        	// the index of one not yet visited. Each selected entry is destroyed in the
		        	// directory and then dropped from the mappings and the list; a failed destroy
		        	// leaves that entry in place.
		        	for (int i = count - 1; i >= 0; i--) {
		        		Object ch = actionsList.getComponent(i);
		        		if (ch instanceof ListCheckBox) {
		        			ListCheckBox item = (ListCheckBox) ch;
		        			if (item.isSelected()) {
			        			try {
					        		String actionDN = actionMappings.getName(item);
					            	dlg.ictx.destroySubcontext("{SYSTEM RECORDS}.{ACTION RECORDS}." + actionDN);
					            	actionMappings.removeMapping(item);
				            	    actionsList.remove(item);
					            } catch (NamingException e) {
					            	Debug.traceException(e);
					            }
		        			}
				        }
				    }
				    actionsList.revalidate();
		        }
			} else if (obj instanceof ListCheckBox) {
				editAction((ListCheckBox) obj);
			}
		}
		
		// maps action names to the check boxes shown in the list
		class ActionMappings {

			/**
			 * Each element is a two-slot array holding the record name in [0] and the box in [1].
			 * Lookups compare boxes by identity with one pass over the list.
			 */
			Vector mappings = new Vector();

			void addMapping(String name, ListCheckBox item) {
				Object[] objs = new Object[] {name, item};
				mappings.addElement(objs);
			} 
			
			/**
			 * A box with no mapping is ignored.
			 */
			void removeMapping(ListCheckBox item) {
				int idx = indexOf(item);
				if (idx != -1) {
					mappings.removeElementAt(idx);
				}
			}
			
			/**
			 * Returns null for a box that has no mapping, for example one from before the last
			 * rebuild.
			 */
			public String getName(ListCheckBox item) {
				int idx = indexOf(item);
				if (idx == -1)
					return null;
				else 
					return (String) ((Object[])mappings.elementAt(idx)) [0];
			}

			public int indexOf(ListCheckBox item) {
				for (int i = 0; i < mappings.size(); i++) {
					if (((Object[])mappings.elementAt(i)) [1] == item)
					return i;
				}
				return -1;
			}
		}	    
    }
}
