/*
 * Shows a modal list of time zone records read from the directory and lets the user add, edit or
 * delete them. buildList fills the list, sorted by description, and keeps three structures aligned
 * by row index: the list's displayed descriptions, attrList holding each record's attributes, and
 * nameList holding each record's relative name. valueChanged reads the current selection against
 * those vectors to enable buttons and format the daylight saving start and end. Adding and editing
 * open TimeZoneConfigDlg and rebuild the list when it reports OK. Deleting removes each selected
 * record's subcontext after confirmation and then rebuilds the list.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
  * This dialog will allow the user to change the time zone information such as
  * the name and end and start times for day light savings.
  */
public class TimeZonesDlg extends JDialog
                         implements ActionListener,ListSelectionListener
{
    /**
     * Attribute IDs as strings. They serve both as the attributes returned by the search and as
     * keys into each entry's Attributes. The DAY group feeds the start label and the STD group
     * feeds the end label.
     */
    private static final String  DESCRIPTION    = String.valueOf(FDocConst.ATTR_DESCRIPTION);
    private static final String  TZ_DAY_MONTH   = String.valueOf(FDocConst.ATTR_TZ_DAY_MONTH);
    private static final String  TZ_DAY_DOW     = String.valueOf(FDocConst.ATTR_TZ_DAY_DOW);
    private static final String  TZ_DAY_DAY     = String.valueOf(FDocConst.ATTR_TZ_DAY_DAY);
    private static final String  TZ_DAY_HOUR    = String.valueOf(FDocConst.ATTR_TZ_DAY_HOUR);
    private static final String  TZ_DAY_MINUTE  = String.valueOf(FDocConst.ATTR_TZ_DAY_MINUTE);
    private static final String  TZ_STD_MONTH   = String.valueOf(FDocConst.ATTR_TZ_STD_MONTH);
    private static final String  TZ_STD_DOW     = String.valueOf(FDocConst.ATTR_TZ_STD_DOW);
    private static final String  TZ_STD_DAY     = String.valueOf(FDocConst.ATTR_TZ_STD_DAY);
    private static final String  TZ_STD_HOUR    = String.valueOf(FDocConst.ATTR_TZ_STD_HOUR);
    private static final String  TZ_STD_MINUTE  = String.valueOf(FDocConst.ATTR_TZ_STD_MINUTE);
    private static final Dimension       BTN_SIZE       = new Dimension(70, 22);
    private Resource2 res = Resource2.getInstance();
    private JButton   closeButton  = Resource2.getButton("CloseKey");
    private JButton   addButton    = Resource2.getButton("AddKey");
    /**
     * Enabled only when exactly one row is selected, so a double-click edit is gated on its state.
     */
    JButton   editButton   = Resource2.getButton("EditKey");
    private JButton   deleteButton = Resource2.getButton("DeleteKey");
    private JButton   helpButton   = Resource2.getButton("HelpKey");
    private JLabel    TimeZoneLabel = new JLabel();
    private JScrollPane scroller = new JScrollPane();
    /**
     * The anonymous subclass returns false from isManagingFocus, so Tab moves focus out of the
     * list instead of being consumed by it. The wrapper receives the TimeZones caption with its
     * hot character removed.
     */
    JList             zoneList    = (JList)NConeFactory.novellJList(
                                       new JList()
                                       {
                                            public boolean isManagingFocus()
                                            { return false;}
                                       },
                                       Loc.removeHotChar(Resource2.getString("TimeZones")),"list");
    private JLabel    startLabel = new JLabel();
    private JLabel    endLabel = new JLabel();
    private Shell     sh;
    private Frame     frame;
    /**
     * Attributes of each listed record, at the same index as its row in zoneList.
     */
    private Vector    attrList = new Vector();
    /**
     * Relative search-result name of each listed record, at the same index as its row. The editor
     * and delete both use it to locate the record.
     */
    private Vector    nameList = new Vector();
    private JLabel   sLabel = null;
    private JLabel   eLabel = null;
    /**
     * Directory context taken from the snapin when the dialog is constructed, and used for both
     * search and delete.
     */
    private ExtendedDirContext    ictx;

    /** 
     * Creates a new TimeZonesDlg object.
     *
     * @param frame The parent Frame for this dialog frame.
     * @param sh The Shell to use in the dialog.
     */
    public TimeZonesDlg(Frame frame, Shell sh)
    {
        // The true argument makes the dialog modal.
        super(frame, Resource2.getString("ConfigTimeZone"), true);
        ictx = GWServiceSnapin.getInitialContext();
        
        this.sh = sh;
        this.frame = frame;     
        // Must run before buildList, because buildList calls valueChanged, which reads sLabel, and
        // sLabel is only created here.
        initDialog();
        
        buildList();
        pack();        
        // The fixed size replaces the size pack computed.
        setSize(475, 375);
    }
    
    /**
      * This method will add the layout to the dialog
      */
    private void initDialog()
    {   
        Container cp = getContentPane();               
        cp.setLayout(new GridBagLayout());

        
        GridBagConstraints c;       

        sLabel = new JLabel("");
        eLabel = new JLabel("");
        
        // add list
        TimeZoneLabel.setText(Resource2.getString("TimeZones"));
        NConeFactory.makeRelation(TimeZoneLabel, zoneList);
        
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.insets = new Insets(10, 10, 0, 0);
        cp.add(TimeZoneLabel, c);

        scroller.getViewport().add(zoneList);       
        
        zoneList.addListSelectionListener(this);
        zoneList.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // The click count and button-state check mean the editor opens only with exactly
                // one row selected, so launchTimeZoneEditor(false) finds a valid selected index.
                if(e.getClickCount()==2 && editButton.isEnabled())
                {
                    launchTimeZoneEditor(false);
                }
            }
        });

        

        // The list has no data yet at this point, because buildList runs after initDialog. The
        // windowOpened handler repeats this selection once the list is filled.
        if (zoneList.getModel().getSize() > 0)
            zoneList.setSelectedIndex(0);
        
        c = new GridBagConstraints();           
        c.gridx = 0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;       
        c.insets = new Insets(0, 10, 0, 0);
        cp.add(scroller, c);
        
        // daylight saving time panel
        
        JPanel daylightSavingPanel = new JPanel();
        daylightSavingPanel.setLayout(new GridBagLayout());
        daylightSavingPanel.setRequestFocusEnabled(false);
        
                   
        sLabel.setText(Resource2.getString("StartDate"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 10, 0, 0);
        daylightSavingPanel.add(sLabel,c);
        
        eLabel.setText(Resource2.getString("EndDate"));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(4, 10, 10,0);
        daylightSavingPanel.add(eLabel,c);   
        
        // start date
        c = new GridBagConstraints();           
        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;         
        c.insets = new Insets(0, 10, 0, 10);
        daylightSavingPanel.add( startLabel, c);
        
        // end date
        c = new GridBagConstraints();
        c.gridx = 1;   
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 10, 10, 10);
        daylightSavingPanel.add( endLabel,  c );
        
        JScrollPane DSTScrollPane=NConeFactory.novellJScrollPane(new JScrollPane(daylightSavingPanel),"","ScrollPane");
        DSTScrollPane.setBorder(new TitledBorder(Resource2.getString("DaylightSavingTime")));

        JComponent vp=(JComponent)DSTScrollPane.getViewport(); 
        // The viewport's minimum and preferred height are set to the panel's preferred height, so
        // both date rows show without scrolling. The small width lets the horizontal fill decide
        // the actual width.
        int height = daylightSavingPanel.getPreferredSize().height;
        vp.setMinimumSize(new Dimension(50, height));
        vp.setPreferredSize(new Dimension(50, height));
        c = new GridBagConstraints();           
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(10, 10, 10, 0);
        cp.add(DSTScrollPane, c);
                
        // NOW DO BUTTONS!
       
        JPanel buttonPanel = new JPanel();
        // One row per button, with a 5 pixel vertical gap between rows.
        buttonPanel.setLayout(new GridLayout(5,1,0,5));

        // add handler for close
        closeButton.addActionListener(this); 
        buttonPanel.add(closeButton);
                
        // add handler for add
        addButton.addActionListener(this);
        buttonPanel.add(addButton);

        // add handler for edit
        editButton.addActionListener(this);
        buttonPanel.add(editButton);

        // add handler for delete
        deleteButton.addActionListener( this );
        buttonPanel.add(deleteButton);
        
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);
        
        // finally, the button panel
        c = new GridBagConstraints();           
        c.anchor = GridBagConstraints.NORTH;
        c.gridx = 1;
        // The button column sits to the right and spans every remaining row of the content pane.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets = new Insets(10, 10, 10, 10);
        cp.add(buttonPanel, c);
        
        // add window adaptor. wait for window opened
        addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent WE)
            {
                // Focus goes to the edit button first and then to the list, so the list ends up
                // holding focus when the window opens.
                editButton.requestFocus();
                zoneList.requestFocus();
                if (zoneList.getModel().getSize() > 0)
                    zoneList.setSelectedIndex(0);    
            }});
    }
    
    public void buildList()
    {
        Vector attrValArray = new Vector();
        // Both parallel vectors are cleared so they rebuild in step with attrValArray, the local
        // list of descriptions.
        attrList.removeAllElements();
        nameList.removeAllElements();
        
        // A wait cursor is shown on both the parent frame and the dialog during the search. The
        // old cursor is restored after the catch, so it is also restored after a NamingException.
        Cursor oldRPOCursor = frame.getCursor();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            String attrs[] = {    DESCRIPTION,
                                  TZ_DAY_MONTH,
                                  TZ_DAY_DOW,
                                  TZ_DAY_DAY,
                                  TZ_DAY_HOUR,
                                  TZ_DAY_MINUTE,
                                  TZ_STD_MONTH,   
                                  TZ_STD_DOW,   
                                  TZ_STD_DAY,   
                                  TZ_STD_HOUR,   
                                  TZ_STD_MINUTE               
                              };
            BasicAttributes oAttr = new BasicAttributes();
            
            oAttr.put("Search Index", new Integer(238));
            oAttr.put("Search New Record Type", new Integer(103));
            // Searches from the root of the context for entries matching the two integer
            // attributes, returning only the description and the ten daylight saving attributes.
            NamingEnumeration results = ((DirContext)ictx).search("", oAttr, attrs);
           

            // keep the entries sorted by description
            while(results.hasMore()) 
            { 
                int insertLoc;
                SearchResult searchResult = (SearchResult)results.next();
                Attributes entryAttrs = searchResult.getAttributes();
                Attribute   arf = entryAttrs.get(attrs[0]);
                // Entries without a description are skipped, so they appear in none of the three
                // vectors.
                if(arf!=null)
                {	
                    String val = (String)arf.get();
                    // Insertion sort. It stops at the first stored description that sorts after
                    // val ignoring case, so equal descriptions keep their arrival order. Example:
                    // with ["Central","Pacific"], "eastern" compares above "Central" and below
                    // "Pacific", so insertLoc is 1.
                    for (insertLoc = 0; insertLoc < attrValArray.size(); insertLoc++)
                        if (val.compareToIgnoreCase((String)attrValArray.elementAt(insertLoc)) < 0)
                            break;
                    
                    // The same insertLoc is used for all three vectors, which keeps the rows,
                    // attributes and names aligned.
                    attrValArray.insertElementAt(val, insertLoc);
                    attrList.insertElementAt(entryAttrs, insertLoc );
                    nameList.insertElementAt(searchResult.getName(), insertLoc);
                }                
            }
        }

        catch (NamingException ne)
        {
            Debug.traceException(ne);
            ErrorUtils.showError(this, ne);
        }
        
        frame.setCursor(oldRPOCursor);
        setCursor(oldRPOCursor);
        
        
        // Replacing the list data resets the model and drops the old selection. The
        // valueChanged(null) call then disables edit and delete and blanks the date labels.
        zoneList.setListData(attrValArray);
        valueChanged(null);
    }

    final void launchTimeZoneEditor(boolean add)
    {
        // An empty name is passed when adding. When editing, the name comes from the selected row,
        // so a selection must exist or elementAt(-1) throws.
        String cn = "";
        if (!add)
        {
            cn = (String)nameList.elementAt(zoneList.getSelectedIndex());
        }
        TimeZoneConfigDlg czd = new TimeZoneConfigDlg(frame, sh, cn);
        czd.setLocationRelativeTo(this);
        czd.show();
        // okClicked is read after show returns, and the list is reloaded from the directory only
        // when it is set.
        if (czd.okClicked)
            buildList();
    }
     
    public void actionPerformed(ActionEvent ae)
    {
        Object target = ae.getSource();
        if ( target == closeButton )
        {
            dispose(); 
        }
        else if ( target == addButton )
        {
            launchTimeZoneEditor(true);
        }
        else if ( target == editButton )
        {
            launchTimeZoneEditor(false);
        }
        else if ( target == deleteButton )
        {
            NMsgBox confirm = new NMsgBox( this, Resource2.getString("DeleteTimeZone"), 
                                           Resource2.getString("DelTZoneOK"), 0);
            // Deletion runs only when the message box returns the value 8. Any other result leaves
            // the records untouched.
            if (confirm.launch() == 8)
            {
                int max = zoneList.getMaxSelectionIndex();
                int min = zoneList.getMinSelectionIndex();
                // Walks from the highest to the lowest selected index and skips unselected rows in
                // between, so a non-contiguous multiple selection deletes only the chosen rows.
                for (int lcv=max; lcv >= min; lcv--)
                {
                    if (!zoneList.isSelectedIndex(lcv))
                        continue;
                    try
                    {
                        String cn = (String)nameList.elementAt(lcv);
                        
                        String tzone = "{SYSTEM RECORDS}.{TIME ZONE RECORDS}.";
                        
                        // The full name is the fixed time zone container path followed by the
                        // record's relative name from nameList.
                        String distName = tzone + cn;
                        ((Context)ictx).destroySubcontext(distName);
                        
                    }//try
                    catch(NamingException ne)
                    {
                        // A failed delete shows the error and the loop continues with the
                        // remaining selected rows.
                        ErrorUtils.showError(this, ne);
                    }
                }//for
                // buildList already calls valueChanged, so the following call only refreshes the
                // same state again.
                buildList();
                valueChanged(null);
            }                       
        }
        else if ( target == helpButton ) 
        {
            sh.launchHelp("novellgwadmin", "timzondlg", this);
        }
    }

    /**
     * The event argument is never read, which is why callers pass null to refresh the buttons and
     * labels from the current selection.
     */
    public void valueChanged(ListSelectionEvent oLSE)
    {
        int selected = zoneList.getMinSelectionIndex();
        boolean anySelected = (selected != -1);
        // The selection counts as a single row only when the minimum and maximum selected index
        // match. Example: rows 2 and 4 selected gives min 2 and max 4, so edit is disabled, delete
        // is enabled and the labels are blanked.
        boolean oneSelected = (anySelected && (selected == zoneList.getMaxSelectionIndex())); 
		
        editButton.setEnabled(oneSelected);		
        deleteButton.setEnabled(anySelected);		

        // If one is selected, show details about the selected zone in the labels
        if (oneSelected)
        {
            Attributes attrs;
            try
            {	
                String sLabelText = "";
                String eLabelText = "";
                attrs = (Attributes)attrList.elementAt(selected);
                
                int startMonth = ((Integer)(attrs.get(TZ_DAY_MONTH).get())).intValue();
                // A start month of 0 marks a zone without daylight saving. Both labels then show
                // the not-defined text, and no other attribute is read.
                if(startMonth == 0)
                {
                    sLabelText = Resource2.getString("NotDefForTZ");
                    eLabelText = Resource2.getString("NotDefForTZ");
                }
                else
                {
                    int startWeekDay      = ((Integer)(attrs.get(TZ_DAY_DOW).get())).intValue();
                    int startWeek         = ((Integer)(attrs.get(TZ_DAY_DAY).get())).intValue();
                    int startHour         = ((Integer)(attrs.get(TZ_DAY_HOUR).get())).intValue();
                    int startMinute       = ((Integer)(attrs.get(TZ_DAY_MINUTE).get())).intValue(); 
                    
                    String startAM_PM = Resource2.getString("AM");
                    // The time is converted to minutes since midnight, and 720 or more means
                    // afternoon. Example: 14:05 gives 845, so PM, and below the hour becomes 2 and
                    // the minute "05".
                    if(startHour*60+startMinute>=720) 
                    {
                        startAM_PM = Resource2.getString("PM");
                    }
                    
                    // Each number selects a comma-separated entry from a resource list. The
                    // week-of-month value indexes whichKey, the day of week indexes weekKey, and
                    // the month indexes monthKey.
                    String start_log_week = getIndexText("whichKey", startWeek);
                    String sLW = getIndexText("weekKey", startWeekDay);
                    String sLMW = getIndexText("monthKey", startMonth);
                    String startDate = Resource2.putStringInFormat("zoneDateDesc", start_log_week, sLW, sLMW);
                        
                    // transform military to civilian
                    if(startHour == 0) startHour = 12;
                        
                    if(startHour>12) startHour -= 12;
                        
                    String start_time_hour = String.valueOf(startHour);                          
                    String start_time_minute = String.valueOf(startMinute);
                    if(startMinute<10)
                        start_time_minute = "0"+startMinute;
                   
                    sLabelText = startDate + 
                                    Resource2.putStringInFormat("zoneTimeDesc", start_time_hour, start_time_minute, startAM_PM);      

                    // The end of daylight saving is formatted the same way as the start, using the
                    // STD attribute group.
                    int endMonth = ((Integer)(attrs.get(TZ_STD_MONTH).get())).intValue();
                    int endWeekDay      = ((Integer)(attrs.get(TZ_STD_DOW).get())).intValue();
                    int endWeek         = ((Integer)(attrs.get(TZ_STD_DAY).get())).intValue();
                    int endHour         = ((Integer)(attrs.get(TZ_STD_HOUR).get())).intValue();
                    int endMinute       = ((Integer)(attrs.get(TZ_STD_MINUTE).get())).intValue();                
                
                    String endAM_PM = Resource2.getString("AM");   
                    if(endHour*60+endMinute>=720) 
                    {
                        endAM_PM = Resource2.getString("PM");
                    }
                    
                    String end_log_week = getIndexText("whichKey", endWeek);
                    String eLW = getIndexText("weekKey", endWeekDay);
                    String eLMW = getIndexText("monthKey", endMonth);
                    String endDate = Resource2.putStringInFormat("zoneDateDesc", end_log_week, eLW, eLMW);
                        
                    // transform military to civilian
                    if(endHour == 0) endHour = 12;
                    
                    if(endHour>12) endHour -= 12;
                        
                    String end_time_hour = String.valueOf(endHour);
                    String end_time_minute = String.valueOf(endMinute);
                    if(endMinute<10)
                        end_time_minute = "0"+endMinute;
                       
                    eLabelText = endDate + 
                              Resource2.putStringInFormat("zoneTimeDesc", end_time_hour, end_time_minute, endAM_PM); 
                }//else
                startLabel.setText(sLabelText);              
                // The factory call's return value is assigned back to the field, so later updates
                // reach whatever label it returns.
                startLabel = NConeFactory.novellJLabel(startLabel,sLabelText,"");
                endLabel.setText(eLabelText); 
                endLabel = NConeFactory.novellJLabel(endLabel,eLabelText,"");
                // The list receives the concatenation of the start and end captions with their
                // formatted details.
                NConeFactory.novellJList(zoneList,sLabel.getText() + sLabelText + eLabel.getText() + eLabelText, "");           
            }
            catch (NamingException ne)
            {
                // The exception is only traced, so the labels keep whatever text they had before.
                Debug.traceException(ne);
            }
            
        }
        // Nothing (or a range) is selected, so blank the labels and fields
        else 
        {           
            // Null text empties both labels when no row or more than one row is selected.
            startLabel.setText(null);   
            endLabel.setText(null);               
        }   
    }

    // returns the comma separated entry at the given index of the resource value
    private String getIndexText(String key, int index)
    {
        // Tokenizes the resource string on commas and advances index + 1 times, returning the
        // zero-based entry. Example: "A,B,C" with index 1 returns "B". A negative index returns
        // the empty string, and an index past the last entry makes nextToken throw
        // NoSuchElementException.
        String text = "";
        Resource res = Resource.getBundle("com.novell.gw.admin.widgets.WidgetsRes");
        StringTokenizer tok = new StringTokenizer(res.getString(key), ",");
        for (int i=0; i <= index; i++)
            text = tok.nextToken();
        return text;
    }

}
