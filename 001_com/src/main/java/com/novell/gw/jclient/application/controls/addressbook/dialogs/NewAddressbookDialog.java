/*
 * Dialog that asks for a name and creates a new address book with it through
 * EngineCommandManager.createAddressBook. OkAction starts disabled, and a document listener on the
 * name field is given its action, which is what can enable it. OK runs createAddressBook: on
 * success the dialog is only hidden, not disposed, and getDirectoryName still returns the typed
 * name. A duplicate name shows a message and selects the text; any other engine error is logged
 * and the dialog stays open.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class NewAddressbookDialog extends GWDialog 
{
    private static Logger logger = Logger.getLogger(NewAddressbookDialog.class);
    
    private JTextField    tfDirectoryName = new GWTextField();
    
    public NewAddressbookDialog(ApplicationFrame frame) throws HeadlessException 
    {
        super(frame);
        setTitle(StringResources.CREATE_NEW_ADDRESS_BOOK);
        buildUI();
    }
    
    private void buildUI()
    {
        // btnOK is set as the default button, so Enter runs OkAction as well.
        btnOK = new JButton(new OkAction());
        setDefaultButton(btnOK);

        // The listener is handed OK's action, which starts disabled, so OK depends on the field's
        // contents.
        tfDirectoryName.getDocument().addDocumentListener(new EmptyStringDocumentListener(
                btnOK.getAction()));
        
        // upper part: text elements
        OrientablePanel panCenter = new OrientablePanel(new GridBagLayout());
        
        GridBagAdapter gb = new GridBagAdapter(panCenter);

        gb.setColumnCount(1);
        gb.setRowCount(2);
        gb.setInsets(new Insets(10, 5, 10, 5));

        gb.setFill(GridBagConstraints.NONE);
        gb.setAnchor(GridBagConstraints.LINE_START);
        
        JLabel lblDirectoryName = new JMnemonicLabel(StringResources.CREATE_ADDRESS_BOOK_C,
                tfDirectoryName);

        gb.addComponent(lblDirectoryName);
        gb.setWidthX(1);
        gb.setFill(GridBagConstraints.HORIZONTAL);
        gb.setAnchor(GridBagConstraints.LINE_START);

        gb.addComponent(tfDirectoryName);
        gb.setWidthY(1);

        gb.addComponent(new OrientableLabel());

        getContentPane().add(panCenter, BorderLayout.CENTER);

        // // // // // // // // // // buttons // // // // // // // // // //
        OrientablePanel panButtons = new OrientablePanel(new GridBagLayout());
        GridBagAdapter gb1 = new GridBagAdapter(panButtons);

        gb1.setColumnCount(1);
        gb1.setRowCount(2);
        gb1.setInsets(new Insets(10, 5, 10, 5));
        
        // OK and Cancel form a single column, placed at the top of the line-end side of the
        // dialog.
        gb1.addComponent(btnOK);
        gb1.addComponent(btnCancel);
        
        JPanel bottomPanel = new OrientablePanel(new BorderLayout());
        bottomPanel.add(panButtons, BorderLayout.NORTH);
        
        // The orientation is set on the content pane before LINE_END is used, so the button column
        // follows the reading direction.
        getContentPane().setComponentOrientation(UIUtils.getComponentOrientation());
        getContentPane().add(bottomPanel, BorderLayout.LINE_END);
    }
    
    public String getDirectoryName()
    {
        return tfDirectoryName.getText();
    }
    
    /**
     * Returns true only when the engine call throws no EngineException; every failure returns
     * false and leaves the dialog open.
     */
    private boolean createAddressBook()
    {
        String abName = tfDirectoryName.getText();
        
        try
        {
            EngineCommandManager.createAddressBook(abName);
        } 
        catch (EngineException e)
        {
            // the address book already exists
            if (e.getErrorCode() == 59154)
            {
                    // The message names the rejected text, and the PLAIN_MESSAGE type shows no
                    // icon.
                    JOptionPane.showMessageDialog(this,
                            StringResources.formatString(StringResources.AN_ADDRESS_BOOK_ALREADY_EXIST,
                                    abName), StringResources.ADDRESS_BOOK_ERROR,
                            JOptionPane.PLAIN_MESSAGE);
                    // Selecting the whole text lets the user type a new name over the rejected
                    // one.
                    tfDirectoryName.selectAll();
                    
                    return false;
            }
            
            // Any other engine error is only logged, with no message shown to the user.
            logger.error(e, e);
            return false;
        }
        
        return true;
    }

    class OkAction extends AbstractAction
    {
        public OkAction()
        {
            super(StringResources.OK);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            boolean success = createAddressBook();

            // The dialog is hidden rather than disposed, so a caller can still read
            // getDirectoryName afterwards.
            if (success)
                setVisible(false);
        }
    }
}
