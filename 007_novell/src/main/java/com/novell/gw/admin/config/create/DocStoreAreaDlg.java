/*
 * A modal dialog that lets the user create or edit a document storage area through four text
 * values: description, UNC path, AppleTalk path and Unix path. It reads them from, and writes them
 * back into, a String array the caller passes in. The caller reads the array after the modal
 * dialog returns; the array is changed only when the user confirms and the path checks pass. The
 * create button stays disabled until both the description and the UNC path are non-empty.
 * Confirming verifies the UNC path, offers to create a missing directory, and refuses a directory
 * that already holds a store database.
 */
package com.novell.gw.admin.config.create;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dialog is its own listener. Change events come from the three edit fields, property changes
 * from the UNC path combo, and actions from the three buttons.
 */
public class DocStoreAreaDlg  extends JDialog implements ActionListener,
                                                        ChangeListener,
                                                        PropertyChangeListener
{
    
    private JPanel panel = new JPanel();
    private JLabel descriptionLbl = new JLabel();
    private EditField descriptionTF = new EditField();
    private JLabel uncPathLbl = new JLabel();
    private FileCombo uncPathTF = new FileCombo(true);
    private JLabel appleTalkLbl = new JLabel();
    private EditField appleTalkTF = new EditField();
    private JLabel unixPathLbl = new JLabel();
    private EditField unixPathTF = new EditField();
    private JButton createButton = Resource2.getButton("OKKey");
    private JButton cancelButton = Resource2.getButton("CancelKey");
    private JButton helpButton = Resource2.getButton("HelpKey");
    private Shell shell;
    /**
     * Shared with the caller and needs at least four entries. Index 0 is the description, 1 the
     * UNC path, 2 the AppleTalk path, 3 the Unix path.
     */
    private String[] docAreaStrings;
    // Titles
    private static final String CreateDocStoreAreaDlgTitle = "New Document Storage Area";
    private static final String EditDocStoreAreaDlgTitle = "Edit Document Storage Area";
    private final Resource2 res = Resource2.getInstance();
    
    /** Creates a new instance of DocStoreAreaDlg */
    public DocStoreAreaDlg(Frame parent, Shell shell, String[] docAreaStrings, boolean bnew) 
    {
        // The last argument makes the dialog modal. The bnew flag chooses between the create and
        // edit titles only, with no other difference in behaviour.
        super(parent, 
                 bnew? 
                    CreateDocStoreAreaDlgTitle : EditDocStoreAreaDlgTitle, 
                             true);
        this.setResizable(false);
        this.shell = shell;
        this.docAreaStrings = docAreaStrings;
        this.initDialog();
        // This request runs before the dialog is shown. processWindowEvent repeats it once the
        // window has opened.
        this.descriptionTF.requestFocus();
    }
    
    private void initDialog() 
    {
        // Dlg panel
        this.panel.setSize(new Dimension(284, 254));
        // Absolute positioning throughout. The panel covers the left 284 pixels, and the buttons
        // sit at x=294 to its right inside the 393x295 dialog.
        this.panel.setLayout(null);
        this.panel.setLocation(new Point(0, 0));
        WrapLabel titleLbl = new WrapLabel();
        titleLbl.setSize(new Dimension(270, 54));
        titleLbl.setText(Resource2.getString("StoreDlgLbl"));
        titleLbl.setLocation(new Point(10, 6));
        titleLbl.setFont(new Font("Dialog", 0, 12));
        descriptionLbl.setSize(new Dimension(270, 14));
        descriptionLbl.setText(Resource2.getString("Description"));
        descriptionLbl.setLocation(new Point(10, 71));
        descriptionTF.setSize(new Dimension(270, 21));
        descriptionTF.setLocation(new Point(10, 90));
        // The three edit fields report changes via ChangeListener. The UNC combo reports through
        // property changes, which propertyChange forwards to the same check.
        descriptionTF.addChangeListener(this);
        uncPathLbl.setSize(new Dimension(270, 14));
        uncPathLbl.setText(Resource2.getString("UNCPath"));
        uncPathLbl.setLocation(new Point(10, 118));
        uncPathTF.setSize(new Dimension(270, 21));
        uncPathTF.setLocation(new Point(10, 137));
        uncPathTF.addPropertyChangeListener(this);
        appleTalkLbl.setSize(new Dimension(270, 14));
        appleTalkLbl.setText(Resource2.getString("ApplePath"));
        appleTalkLbl.setLocation(new Point(10, 165));
        appleTalkTF.setSize(new Dimension(270, 21));
        appleTalkTF.setLocation(new Point(10, 184));
        appleTalkTF.addChangeListener(this);
        unixPathLbl.setSize(new Dimension(270, 14));
        unixPathLbl.setText(Resource2.getString("UnixPath"));
        unixPathLbl.setLocation(new Point(10, 212));
        unixPathTF.setSize(new Dimension(270, 21));
        unixPathTF.setLocation(new Point(10, 231));
        unixPathTF.addChangeListener(this);
        this.createButton.setSize(new Dimension(80, 23));
        this.createButton.setLocation(new Point(294, 15));
        // Starts disabled. Only stateChanged enables it, once both the description and the UNC
        // path hold text.
        this.createButton.setEnabled(false);
        this.createButton.addActionListener(this);
        this.cancelButton.setSize(new Dimension(80, 23));
        this.cancelButton.setLocation(new Point(294, 47));
        this.cancelButton.addActionListener(this);
        this.helpButton.setSize(new Dimension(80, 23));
        Loc.setText(this.helpButton, Resource2.getString("HELP"));
        NConeFactory.novellJButton(this.helpButton, Loc.removeHotChar(Resource2.getString("HELP")), "");
        this.helpButton.setLocation(new Point(294, 79));
        this.helpButton.addActionListener(this);
        // setup reltns
        NConeFactory.makeRelation(this.descriptionLbl, this.descriptionTF);
        NConeFactory.makeRelation(this.uncPathLbl, this.uncPathTF.getTextField());
        NConeFactory.makeRelation(this.appleTalkLbl, this.appleTalkTF);
        NConeFactory.makeRelation(this.unixPathLbl, this.unixPathTF);
        // Add to panel
        this.panel.add(titleLbl);
        this.panel.add(descriptionLbl);
        this.panel.add(descriptionTF);
        this.panel.add(uncPathLbl);
        this.panel.add(uncPathTF);
        this.panel.add(appleTalkLbl);
        this.panel.add(appleTalkTF);
        this.panel.add(unixPathLbl);
        this.panel.add(unixPathTF);
        // Add to dialog
        this.setSize(new Dimension(393, 295));
        this.getContentPane().setLayout(null);
        this.getContentPane().add(panel);
        this.getContentPane().add(createButton);
        this.getContentPane().add(cancelButton);
        this.getContentPane().add(helpButton);
        // Set Values
        this.descriptionTF.setText(this.docAreaStrings[0]);
        this.uncPathTF.setText(this.docAreaStrings[1]);
        this.appleTalkTF.setText(this.docAreaStrings[2]);
        this.unixPathTF.setText(this.docAreaStrings[3]);
    } 
    
    protected void processWindowEvent(WindowEvent e) 
    {
        
        super.processWindowEvent(e);
        
        // Focus is requested again once the window is actually open, because the constructor's
        // request happens while it is still hidden.
        if(e.getID() == WindowEvent.WINDOW_OPENED)
        {
            this.descriptionTF.requestFocus();
        }
    } 
    
    public void actionPerformed(ActionEvent ae) 
    {
        Object o = ae.getSource();
        
        if(o == this.createButton)
        {
            // Stays true unless a path check fails. While it is false the dialog stays open and
            // the array is left untouched.
            boolean commitState = true;
            String uncPath = this.uncPathTF.getText();	
            // An empty UNC path skips every check.
            if (uncPath.length() > 0)
            {	// Warn the user if the directory doesn't exist or is not correct
                File dir = new File(uncPath);
                // A path that fails verifyPath, does not exist, or is not a directory triggers the
                // create-directory prompt.
                if(!CreateNewSystem.verifyPath(uncPath)||
                        !dir.exists() ||
                        !dir.isDirectory())
                {
                    NMsgBox nmb = new NMsgBox(this,
                                                 Resource2.getString("CreateStore"),
                                                 Resource2.getString("CreateDir"),
                                                 0); 
          
                    nmb.launch();
                    int answer = nmb.getPressedButton();
          
                    // Button code 8 leads to a mkdirs attempt. Any other answer leaves commitState
                    // true, so the values are still saved and the dialog closes without creating
                    // the directory.
                    if (answer == 8)
                    {
                        // mkdirs creates any missing parent directories too. If it returns false,
                        // an error is shown and the dialog stays open.
                        if (!(new File(uncPath).mkdirs()))
                        {
                            NMsgBox nmba = new NMsgBox(this,
                                                           Resource2.getString("CreateStore"),
                                                           Resource2.getString("ErrorCreatingDirectory"),
                                                           3);
                            nmba.launch();
                            commitState = false;
                        }
                    }
                }
                else
                {   // Check that directory does not already contain a store db
                    // An existing directory is rejected when it already contains dmsh.db. For
                    // example, a UNC path of \\srv\docs with \\srv\docs\dmsh.db present is refused
                    // and the dialog stays open.
                    String newStoreDbPath = new File(dir, "dmsh.db").getPath();
                    if(new File(newStoreDbPath).exists())
                    {
                        NMsgBox aMB = new NMsgBox(this,
                                                          Resource2.getString("CreateStore"),
                                                          Resource2.getString("GenericDirAlreadyUsed"),
                                                          3);
                        aMB.launch();
                        commitState = false;
                    }
                }
            }
            if(commitState == true)
            {    // store info back in array
                // Writing back into the caller's array is how results leave the dialog. Cancel
                // leaves the array as it was passed in.
                this.docAreaStrings[0] = this.descriptionTF.getText();
                this.docAreaStrings[1] = this.uncPathTF.getText();
                this.docAreaStrings[2] = this.appleTalkTF.getText();
                this.docAreaStrings[3] = this.unixPathTF.getText();
                 dispose();
            } // end if
        } // end blk
        else
            if(o == this.cancelButton)
            {
                // Cancel disposes without touching docAreaStrings.
                dispose();
            }
            else
                if( o == this.helpButton)
                    shell.launchHelp("novellgwadmin", "crestordlg", this);
    }
    
    /**
     * The event argument is never read, which lets propertyChange call this with null. Both the
     * description and the UNC path must be non-empty; the AppleTalk and Unix paths are optional.
     */
    public void stateChanged(ChangeEvent ce) 
    {
        
        if ((this.descriptionTF.getText().length() != 0) && (this.uncPathTF.getText().length() != 0))
            this.createButton.setEnabled(true);
        else
            this.createButton.setEnabled(false);
    }
    public void propertyChange(PropertyChangeEvent pce)
    {   // trap a change in the combo box to enable the ok button
        // Re-runs the same enable check that the edit fields use.
        stateChanged(null);
    }
}
