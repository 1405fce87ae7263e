package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * This class handles changes to the Security page of the GroupWise
 * Internet Agent snapin.
 *
 * Security Page:
 * Rejected Mail
 * Enable Mail Bomb
 *      THRESHOLD: ______ Messages received within ______ seconds
 */

public class SecurityPage extends AdminPage
                          implements ItemListener, PropertyChangeListener
{
    private JCheckBox rejectMail=
				NConeFactory.novellJCheckBox(
							new JCheckBox(),
							Loc.removeHotChar(GwiaRes.get("RejectMail")),
							"This is a check box");
    private JCheckBox enableMailBomb =
				NConeFactory.novellJCheckBox(
							new JCheckBox(),
							Loc.removeHotChar(GwiaRes.get("EnableMailbomb")),
							"This is a check box");

    private TitledBorder mailbombBox = new TitledBorder(GwiaRes.get("MailbombBox"));

    private IncrementBox msgRecdData = new IncrementBox();
    private JLabel messagesReceived =
				NConeFactory.novellJLabel(
							new JLabel(GwiaRes.get("MessagesReceived")),
							GwiaRes.get("MessagesReceived"),
							"This is a label");

    private IncrementBox thresholdData = new IncrementBox();
    private JLabel seconds =
				NConeFactory.novellJLabel(
							new JLabel(GwiaRes.get("Seconds")),
							GwiaRes.get("Seconds"),
							"This is a label");
    private WrapLabel mailbombComment = new WrapLabel(GwiaRes.get("MailbombComment"));

    private GridBagConstraints gbc = new GridBagConstraints();  // general purpose container constraint

    /**
     * These flags belong to each SecurityPage instance, so a change flagged on one page is seen
     * only by that page until saveData clears it. Nothing but saveData ever resets them.
     */
    private boolean     Zrej   = false;     // change Rejected Mail option?
    private boolean     Zbomb  = false;     // change Mail Bomb option?
    private boolean     Zrecv  = false;     // change Messages Received value?
    private boolean     Zsecs  = false;     // change Within N seconds value?

    protected PropertyBook   thePropBook;
    protected PageSnapin     ourSnapin;
    protected NSObject       nsObj;
    private ObjectEntry             oe;         // this is a GroupWise Agent object
    private NDSNamespace            ns;         // this is a ref to an NDS namespace
    private GwiaCfgFile  myCfg;

    /**
     * Constructor
     *
     * @param info
     * @param ourSnapin
     * @param nsObj
     */
    public SecurityPage(InitSnapinInfo info, AdminPageSnapin ourSnapin, NSObject nsObj, GwiaCfgFile cfg)
    {
	    // The namespace cast below assumes the object lives in an NDS namespace. Any other
	    // namespace type throws ClassCastException in the constructor.
	    super(info, ourSnapin, nsObj);
	    thePropBook = ((PageSnapinContext)info.getSnapinContext()).getPropertyBook();
        this.ourSnapin = ourSnapin;
	    this.nsObj = nsObj;
	    this.oe = this.nsObj.getObjectEntry();
	    this.ns = (NDSNamespace) this.nsObj.getObjectEntry().
            getObjectType().getNamespace();
        this.myCfg = cfg;

        setLayout(new BorderLayout());
	}

    protected void layoutControls()
    {

        // container for Reject Mail checkbox and related text
        JPanel rejectedPnl = new JPanel();
        rejectedPnl.setLayout( new BorderLayout() );
        rejectedPnl.add( rejectMail, BorderLayout.WEST );
        Loc.setText(rejectMail, GwiaRes.get("RejectMail"));
                
        // container for Mail Bomb checkbox and related text
        JPanel bombPnl = new JPanel();
        bombPnl.setLayout( new BorderLayout() );
        bombPnl.add( enableMailBomb, BorderLayout.WEST );
        Loc.setText(enableMailBomb, GwiaRes.get("EnableMailbomb"));

        // configure data entry box and related text
        msgRecdData.setBounds(0, -1);
        NConeFactory.makeRelation(messagesReceived, msgRecdData.getTextField());
        Loc.setText(messagesReceived, msgRecdData, GwiaRes.get("MessagesReceived"));

        // configure data entry box and related text
        thresholdData.setBounds(1, -1);
        NConeFactory.makeRelation(seconds, thresholdData.getTextField());
        Loc.setText(seconds, thresholdData, GwiaRes.get("Seconds"));

        // container for Mail Bomb settings box and its contents
        JPanel boxPnl = new JPanel(new GridBagLayout());
        boxPnl.setBorder(new CompoundBorder(mailbombBox, new EmptyBorder(0, 8, 8, 8)));
	    // gbc is shared by every addGBC call, and addGBC only sets grid position and span. So the
	    // anchor, fill, weights and insets set here carry over to later calls until reassigned.
	    // GridBagLayout keeps its own copy on add, so later changes do not move controls already
	    // placed.
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets(0, 5, 0, 0);
	    // Row 0 reads left to right as: count box, "messages received" label, seconds box,
	    // "seconds" label.
	    addGBC(boxPnl, msgRecdData,  0, 0, 1, 1);
	    addGBC(boxPnl, messagesReceived,  1, 0, 1, 1);
	    addGBC(boxPnl, thresholdData,  2, 0, 1, 1);
	    addGBC(boxPnl, seconds,  3, 0, 1, 1);
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.insets = new Insets(7, 5, 0, 0);
	    // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the comment spans the rest of row 1
	    // under all four controls. The 7-pixel top inset separates it from them.
	    addGBC(boxPnl, mailbombComment,  0, 1, 0, 1);

        // Container for all components & settings
        JPanel cont = new JPanel( new GridBagLayout() );
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.insets = new Insets(0, 10, 5, 10);
        addGBC(cont, rejectedPnl, 0, 0, 1, 1);
        addGBC(cont, bombPnl, 0, 1, 1, 1);
	    gbc.insets = new Insets(0, 10, 0, 10);
        addGBC(cont, boxPnl, 0, 2, 1, 1);
        // Added at NORTH so the controls keep their preferred height and any extra space falls
        // below them.
        add( cont, BorderLayout.NORTH );
        
    } /* layoutControls() */

    /**
     * Handle the adding of components to the overall container
     * @param c_cont
     * @param comp
     * @param x
     * @param y
     * @param w
     * @param h
	 */
	private void addGBC(Container c_cont, Component comp, int x, int y, int w, int h) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        c_cont.add(comp, gbc);
    }

	/**
	* Read the configuration data into the controls.
	*/
    public void readData()
    {
        String defString = "";
        String intString = "";


        // Without a configuration file the controls keep their constructed state and no listeners
        // are added, so no edit on this page is ever flagged.
        if ( myCfg == null ) {
            Debug.trace("AddressHandlingPage: CFG file pointer is NULL.");
            return;
        }

        // initialize to default settings
        msgRecdData.setValue(30);
        thresholdData.setValue(10);

        // Set the Rejected data button
        rejectMail.setSelected(false);
        // GetParmValue must not return null here, since equals is called on the result; an unset
        // parameter is expected as an empty string. Only the exact text "ON" checks the box, so
        // "on" or an empty value leaves it cleared.
        defString = myCfg.GetParmValue( GwiaCfgFile.CFG_REJBS );
        if (defString.equals( "ON" )) {
            rejectMail.setSelected(true);
        }

        // retrieve the messages received setting
        intString = myCfg.GetParmValue( GwiaCfgFile.CFG_MBCOUNT );
        // An empty count and a count of "0" both mean the check is off. The count box then keeps
        // the default 30, and both number boxes are disabled.
        if (intString.length() != 0 && !intString.equals( "0" ) ) {
            enableMailBomb.setSelected(true);
            msgRecdData.setValue(intString.toString());
        } else {
            enableMailBomb.setSelected(false);
            msgRecdData.setEnabled(false);
            thresholdData.setEnabled(false);
        }

        // retrieve the 'in n seconds' setting
        intString = myCfg.GetParmValue( GwiaCfgFile.CFG_MBTIME );
        // The seconds value is loaded even when the check is off, so a stored time still shows in
        // the disabled box.
        if (!intString.equals("")) {
            thresholdData.setValue(intString);
        }

        // register interest in UI events
        rejectMail.addItemListener(this);
        enableMailBomb.addItemListener(this);
        msgRecdData.addPropertyChangeListener(this);
        thresholdData.addPropertyChangeListener(this);
    }

	/**
	* Save the configuration info in the controls back to file.
    * This function is called when this "Page" is enabled and the
    * snapin framework needs to save the changes from this page.
	*/
	public boolean saveData()
	{
	    Debug.trace( "SecurityPage: saveData");

        // Each flag is cleared as its value is written, so only settings changed since the last
        // save go back to the file.
        if (Zrej ) {
            Zrej = false;
            myCfg.PutParmValue( GwiaCfgFile.CFG_REJBS, (rejectMail.isSelected() == true) ? "ON" : "OFF");
        }

        // A change to the checkbox or to the count rewrites the count. When the check is off an
        // empty value is stored, which readData reads back as disabled.
        if (Zbomb || Zrecv ) {
            Zbomb = false;
            Zrecv = false;
            if (enableMailBomb.isSelected()) {
                myCfg.PutParmValue( GwiaCfgFile.CFG_MBCOUNT, msgRecdData.getText() );
            } else {
                myCfg.PutParmValue( GwiaCfgFile.CFG_MBCOUNT, "" );
            }
        }

        // The time has its own flag and is written whether or not the mail bomb check is selected.
        if (Zsecs ) {
            Zsecs = false;
            myCfg.PutParmValue( GwiaCfgFile.CFG_MBTIME, thresholdData.getText() );
        }

    	return( true );
    }

    /**
    * Handle user interface events.
    * Functions for check boxes
    */
	public void itemStateChanged( ItemEvent e )
    {
	    Object source = e.getSource();

        if (source == rejectMail ) {
            Zrej = true;
        }
        if (source == enableMailBomb ) {
            Zbomb = true;
            // Both number boxes are enabled or disabled together, matching the state readData sets
            // on load.
            if (enableMailBomb.isSelected() ) {
                msgRecdData.setEnabled(true);
                thresholdData.setEnabled(true);
            } else {
                msgRecdData.setEnabled(false);
                thresholdData.setEnabled(false);
            }
        }
	    // Every item event from either checkbox, select or deselect, marks the property book
	    // modified.
	    thePropBook.setModified(true, ourSnapin);
	}

    public void propertyChange( PropertyChangeEvent e )
    {
        // Only "DIRTY" events count as edits; events under any other property name are ignored.
        if (e.getPropertyName().equals( "DIRTY" )) {
            Object source = e.getSource();
            if (source == msgRecdData ) {
                Zrecv = true;
            } else if (source == thresholdData ) {
                Zsecs = true;
            }
        } else {
            // not a DIRTY change so, return
            return;
        }
        // A flag left set by an earlier event on this page also marks the page
        // modified here.
        if (Zrecv || Zsecs) {
            thePropBook.setModified(true, ourSnapin);
        }
    }

    /**
     * This method returns a list of NDS attribute names that this page wants to
     * handle.  Most pages that don't want to let NDS handle the attributes will
     * return null.
     */
    public String[] getHandledAttributeNames()
    {
	    return null;
    }

    /**
     * This method is called to determine if the user has rights to add or
     * delete attributes from this page.  Rights may not be applicable
     * to a page and, if that is the case, this function should just return.
     */
    protected void checkRights()
    {
        Debug.trace( "SecurityPage: checkRights() entered." );
    }
}
