/*
 * Shows a modal dialog that collects an external application path and a comma-delimited list of
 * extensions. The caller picks add or edit mode, may prefill both fields, shows the dialog, then
 * reads finishedWithOk and the two getters. Document listeners on both fields enable OK only while
 * both are non-empty. OK checks the extensions with Utils.isValidExtension: if they are valid, the
 * dialog hides with finishedOk true; if not, a message appears and the dialog stays open. Cancel
 * hides it with finishedOk false. A folder button fills the path from a file chooser.
 */
package com.novell.gw.jclient.application.frames.options.compose.extension;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

class AssociationInputDialog extends BasicDialog {
    /**
     * Used only for the debug message after an invalid extension list is acknowledged.
     */
    private static Logger logger = Logger.getLogger( AssociationInputDialog.class );

    // GUI
    private JButton btnSelectPath;
    private JButton btnOk;
    private JButton btnCancel;
    private JTextField tfExtension;
    private JTextField tfPath;

    /**
     * Both mode setters reset this to false, and only a successful OkAction sets it to true, so
     * one instance can be shown again and again.
     */
    private boolean finishedOk = false;
    /**
     * Pixel gaps for the GridBag insets: 12 above the first row, 10 between rows and 5 below the
     * button row.
     */
    private int spaceTop = 12 ;
    private int spaceLeft = 10;
    private int spaceBottom = 5;
    private int spaceRight = 10;
    private int spaceBetweenRows = 10;

    private final int EDIT_MODE = 1;
    private final int ADD_MODE = 2;
    /**
     * The mode only decides whether the prefill setters disable OK again after filling a field.
     */
    private int mode = ADD_MODE;
    
    // dialog has modal behavior
    public AssociationInputDialog( Dialog parent ) {
       super( parent );
       // Modal, so the caller's setVisible(true) blocks until OK or Cancel hides the dialog; the
       // caller then reads the result.
       setModal( true );
       build();
    }

    public AssociationInputDialog( Frame parent ) {
        super( parent );
        setModal( true );
        build();
    }

    private void build()
    {
        Container pane = getContentPane();
        pane.setComponentOrientation( UIUtils.getComponentOrientation() );
        pane.setLayout( new GridBagLayout() );
        GridBagConstraints c = new GridBagConstraints();

        // init fields
        tfPath = new OrientableTextField( 30 );
        // Every edit, including a setText call, reruns processTextInput so the OK state follows
        // the field contents.
        tfPath.getDocument().addDocumentListener( new FieldDocumentListener() );
        tfExtension = new OrientableTextField( 30 );
        tfExtension.getDocument().addDocumentListener( new FieldDocumentListener() );
        // Fixed 19×19 size for the folder button.
        Dimension dim = new Dimension( 19, 19 );
        btnSelectPath = new ToolBarButton( new BtnSelectAction( this ) );
        btnSelectPath.setPreferredSize( dim );
        btnSelectPath.setMaximumSize( dim);
        btnSelectPath.setIcon( ImageResources.ICON_FOLDER );

        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        // gridy starts at 0 and is incremented before the first add, so the rows run from 1 to 5:
        // label, path with button, label, extensions, buttons.
        c.gridy = 0;
        c.insets = new Insets( spaceTop, spaceLeft, spaceBetweenRows, spaceRight );
        c.gridx = 0;
        c.gridy++;
        c.weightx = 1.0;
        pane.add( new JLabel( StringResources.EXTERNAL_APPLICATION_C ), c );
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0, spaceLeft, spaceBetweenRows, spaceRight );
        c.gridy++;
        c.weightx = 1.0;
        pane.add( tfPath, c );
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets( 0, 0, spaceBetweenRows, spaceRight );
        // The folder button sits in column 1 of the path row; every other row uses only column 0.
        c.gridx = 1;
        c.weightx = 0.0;
        pane.add( btnSelectPath, c );
        c.gridx = 0;
        c.gridy++;
        c.insets = new Insets( 0, spaceLeft, spaceBetweenRows, spaceRight );
        c.weightx = 0.0;
        pane.add( new JLabel( StringResources.EXTENSIONS_DELIMITED_BY_COMMA_C ), c );
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy++;
        c.insets = new Insets( 0, spaceLeft, spaceBetweenRows, spaceRight );
        c.weightx = 1.0;
        pane.add( tfExtension, c );

        c.gridx = 0;
        c.gridy++;
        c.insets = new Insets( 0, spaceLeft, spaceBottom, spaceRight );
        pane.add( createButtonsPane(), c );

        pack();
    }

    private JPanel createButtonsPane() {
        JPanel pn = new OrientablePanel();
        btnOk = new JButton( new OkAction( this ) );
        // OK starts disabled and is enabled by the document listeners once both fields hold text.
        btnOk.setEnabled( false );
        btnCancel = new JButton( new BtnCancelAction( this ) );
        setDefaultButton( btnOk );
        setCancelButton( btnCancel );
        pn.add( btnOk );
        pn.add( btnCancel );
        UIUtils.alignButtons( btnOk, btnCancel );
        return pn;
    }

    public void setExtensions( String extenstions)
    {
        tfExtension.setText( extenstions );
        // setText has already fired the listener, which may have enabled OK. In edit mode OK is
        // disabled again, so an unchanged association can't be confirmed until the user edits a
        // field. This works only if setEditingMode is called before the prefill. Example:
        // prefilling "txt" with a path enables OK, this line disables it, and typing one character
        // enables it again.
        if( mode == EDIT_MODE )
        {
            btnOk.setEnabled( false );
        }
    }

    public void setAppliaction( String application )
    {
        tfPath.setText( application );
        if( mode == EDIT_MODE )
        {
            // no change while editing
            btnOk.setEnabled( false );
        }
    }

    public String getExtensions()
    {
        return tfExtension.getText();
    }

    public String getApplication()
    {
        return tfPath.getText();
    }

    public boolean finishedWithOk()
    {
        return finishedOk;
    }

    public void setAddingMode()
    {
        setTitle( StringResources.ADD_ASSOCIATION );
        finishedOk = false;
        mode = ADD_MODE;
    }

    public void setEditingMode()
    {
        setTitle( StringResources.EDIT_ASSOCIATION );
        finishedOk = false;
        mode = EDIT_MODE;
    }

    private void processTextInput()
    {
        boolean enebleOkButton = true;
        // Only exactly empty text counts as missing, so a field holding only spaces still enables
        // OK.
        if( tfExtension.getText().equals("" ) || tfPath.getText().equals( "" ) )
        {
            enebleOkButton = false;
        }

        btnOk.setEnabled( enebleOkButton );
    }

    private class FieldDocumentListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e) 
        {
            processTextInput();
        }

        public void removeUpdate(DocumentEvent e)
        {
            processTextInput();
        }

        public void changedUpdate(DocumentEvent e) {
            processTextInput();
        }
    }

     private static class BtnSelectAction extends AbstractAction
    {
        private final AssociationInputDialog dialog;

        private BtnSelectAction( AssociationInputDialog dialog )
        {
            this.dialog = dialog;
        }

        public void actionPerformed( java.awt.event.ActionEvent e)
        {

            GWFileChooser c = new GWFileChooser( dialog, StringResources.CHOOSE_EXTERNAL_APPLICATION, null, 0, 0, false );
            c.setVisible( true );
            
            //The resulting array
            String[] result = c.getResult();

            // A null result means the chooser closed without a selection; otherwise only the first
            // entry is used.
            if ( result != null ) {
                String fileName = result[ 0 ];
                File file = new File ( fileName );

                // On macOS a directory or a regular file is accepted; elsewhere only a regular
                // file is. A path that matches neither leaves the field unchanged. Setting the
                // text fires the listener, which updates the OK state.
                if( OS.isMacOS() )
                {
                    if ( file.isDirectory() ) {
                        dialog.tfPath.setText( fileName );
                    }
                    else if ( file.isFile() ) {
                        dialog.tfPath.setText( fileName );
                    }
                }
                else if ( file.isFile() ) {
                    dialog.tfPath.setText( fileName );
                }

            }
        }
    }

    private static class BtnCancelAction extends AbstractAction 
    {
        private final AssociationInputDialog dialog;

        public BtnCancelAction( AssociationInputDialog dialog )
        {
            super( StringResources.CANCEL );
            this.dialog = dialog;
        }

        public void actionPerformed( java.awt.event.ActionEvent e)
        {
            // Hides the dialog and clears the flag, so the caller sees the dialog as cancelled.
            dialog.hide();
            dialog.finishedOk = false;
        }
    }

    private static class OkAction extends AbstractAction
    {
        private final AssociationInputDialog dialog;

        public OkAction(AssociationInputDialog dialog)
        {
            super (StringResources.OK);
            this.dialog = dialog;
        }
        
        public void actionPerformed( java.awt.event.ActionEvent e)
        {
            // Only the extension list is validated here; the path just needs to be non-empty,
            // which the OK button's enabled state already ensures.
            if( Utils.isValidExtension( dialog.tfExtension.getText() ) )
            {
                dialog.hide();
                dialog.finishedOk = true;
            }
            else
            {
                // Whichever button the user picks, the dialog stays open with its text unchanged
                // and finishedOk is not set; OK only writes a debug log entry.
                int choice = JOptionPane.showConfirmDialog( dialog,
                        StringResources.LIST_OF_EXTENSIONS_CONTAINS_MISTAKE, StringResources.INPUT_ERROR, JOptionPane.OK_CANCEL_OPTION);
                if( choice == JOptionPane.OK_OPTION )
                {
                    logger.debug( "Input error Ok" );
                }
            }
        }
    }
}
