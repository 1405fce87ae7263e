/*
 * Property page offering two database maintenance actions, validate and recover, each shown as a
 * titled panel with an explanatory note and a button. The constructor only stores the snap-in
 * context, the namespace object and the FlaimHandler, and sets a BorderLayout; layoutControls
 * builds the panels and wires the buttons. Pressing a button opens AccessDBValidationDlg or
 * AccessDBRecoveryDlg with this page as parent, the shell and the shared FlaimHandler. The page
 * reads and saves no attributes: readData only traces, saveData always returns true and
 * getHandledAttributeNames returns null.
 */
package com.novell.gw.admin.gwac;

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
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class  AccessDBManagePage extends AdminPage implements ActionListener
{
    /** Titled panel holding the validate note and button.
     *
     */
    private NTitledPanel  validatePanel    = new NTitledPanel(GwacRes.get( "ValidateDatabaseBox" ));

    private WrapLabel validateNote = new WrapLabel(GwacRes.get("ValidateNote"));
    private GWButton validateBtn = new GWButton();

    /** Titled panel holding the recover note and button.
     *
     */
    private NTitledPanel  recoverPanel    = new NTitledPanel(GwacRes.get( "RecoverDatabaseBox" ));

    private WrapLabel recoverNote = new WrapLabel(GwacRes.get("RecoverNote"));
    private GWButton recoverBtn = new GWButton();

    /**
     * Shared by every addGBC call; anchor, fill, weights and insets set before one call carry into
     * the next.
     */
    private GridBagConstraints gbc = new GridBagConstraints();

    private FlaimHandler dbCtl;  // Passed to the validation and recovery dialogs.

    protected PropertyBook thePropBook;
    protected PageSnapin ourSnapin;
    protected NSObject nsObj;
    private ObjectEntry oe;
    private NDSNamespace ns;
    private GwacDB gweAc;

    // Helper routine to perform GridBagConstraints
    private void addGBC( Container connectionPage, Component item, int xPos, int yPos, int height, int width )
    {
        gbc.gridx = xPos;
        gbc.gridy = yPos;
        gbc.gridwidth = height;
        gbc.gridheight = width;
        connectionPage.add( item, gbc );
    }

    public AccessDBManagePage(InitSnapinInfo initSnapinInfo,
                              AdminPageSnapin nPage,
                              NSObject _nsObj,
                              GwacDB _gweAc,
                              FlaimHandler _dbCtl)
    {
        super(initSnapinInfo, nPage, _nsObj);
        // The property book comes from the snap-in context, so initSnapinInfo must carry a
        // PageSnapinContext or the cast fails.
        thePropBook = ((PageSnapinContext)initSnapinInfo.getSnapinContext()).getPropertyBook();
        ourSnapin = (PageSnapin) nPage;

        nsObj = _nsObj;
        oe = nsObj.getObjectEntry();
        // Casts the object's namespace to NDSNamespace, so the page expects an NDS object.
        ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
        gweAc = _gweAc;
        dbCtl = _dbCtl;

        /** UI Construction **/
        setLayout(new BorderLayout());

    }

    /**
     * Left empty, so nothing here disables either button.
     */
    protected void checkRights()
    {
    }

    protected void layoutControls()
    {
        /*****  Create validate option... */
        validatePanel.setLayout(new BorderLayout(0,10));
        NConeFactory.novellJTextArea(validateNote.getTextArea(),
                                     GwacRes.get( "ValidateDatabaseBox" )+ " " + GwacRes.get("ValidateNote"), "This is a textarea");
        validatePanel.add(validateNote, BorderLayout.NORTH);

        // The button text keeps its hot character through Loc.setText, while the string passed to
        // NConeFactory has it removed.
        Loc.setText(validateBtn, GwacRes.get("ValidateNow"));
        NConeFactory.novellJButton(validateBtn, Loc.removeHotChar(GwacRes.get("ValidateNow")), "This is a button");
        JPanel buttonPanel = NConeFactory.novellJPanel(new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0)),"", "a panel");
        buttonPanel.add(validateBtn);
        validatePanel.add(buttonPanel, BorderLayout.SOUTH);

        /*****  Create recover option... */
        recoverPanel.setLayout(new BorderLayout(0,10));
        NConeFactory.novellJTextArea(recoverNote.getTextArea(),
                                     GwacRes.get( "RecoverDatabaseBox")+ " " + GwacRes.get("RecoverNote"), "This is a textarea");
        recoverPanel.add(recoverNote, BorderLayout.NORTH);

        Loc.setText(recoverBtn, GwacRes.get("RecoverNow"));
        NConeFactory.novellJButton(recoverBtn, Loc.removeHotChar(GwacRes.get("RecoverNow")), "This is a button");
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        buttonPanel.add(recoverBtn);
        recoverPanel.add(buttonPanel, BorderLayout.SOUTH);

        // create and add the panels
        JPanel thePanel = new JPanel( new GridBagLayout() );

        // Both panels fill their cells and share extra space equally, anchored to the top left.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        // A bottom inset of 20 separates the validate panel from the recover panel; the next call
        // drops it to 0.
        gbc.insets = new java.awt.Insets(0,10,20,10);
        addGBC(thePanel, validatePanel, 0, 0, 1, 1);

        gbc.insets = new java.awt.Insets(0,10,0,10);
        addGBC(thePanel, recoverPanel, 0, 1, 1, 1);

        // Placed at NORTH of the BorderLayout, so the panels keep their preferred height at the
        // top of the page.
        this.add( thePanel, BorderLayout.NORTH );
        // Both buttons report to actionPerformed, which tells them apart by event source.
        validateBtn.addActionListener(this);
        recoverBtn.addActionListener(this); 
    }

    //--- AdminPage abstract methods ---------------------------------------
    public void readData()
    {
        Debug.trace("AccessDBManagePage - readData():");
        
        Debug.trace("***** END of AccessDBManagePage.readData() routine.");
    }

    public boolean saveData()
    {
        Debug.trace("AccessDBManagePage.saveData()");
        // Returning true reports success, since the page has nothing to write.
        return true;
    }

    /** This page handles no attributes. */
    public String[]  getHandledAttributeNames()
    {
        return null;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        if(obj == validateBtn)
        {
          // A new dialog is created on every press, and it receives the same FlaimHandler the page
          // was built with.
          AccessDBValidationDlg valDlg = new AccessDBValidationDlg(this,
                                                                   super.shell,
                                                                   this.dbCtl);
          valDlg.launch();
        }
        else
        if(obj == recoverBtn)
        {
          AccessDBRecoveryDlg recDlg = new AccessDBRecoveryDlg(this,
                                                               super.shell,
                                                               this.dbCtl);
          recDlg.launch();
        }
        // fixFocus runs after every action event, whichever button sent it.
        fixFocus();
    }
}
