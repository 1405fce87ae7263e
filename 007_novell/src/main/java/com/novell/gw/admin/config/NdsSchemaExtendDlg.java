/*
 * Shows a modal dialog where the user types names into a text field and builds a list of them with
 * Add and Remove, then leaves with Cancel. The constructor runs initComponents, fillFields and
 * addListeners in that order, then sizes the window. Button state follows user input: keyReleased
 * enables Add only while the field has text, and valueChanged enables Remove only while the list
 * has a selection. actionPerformed routes each button click by comparing the event source with the
 * stored button fields.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* Dialog for collecting a list of names before extending the NDS schema.
*/
public class NdsSchemaExtendDlg extends JDialog
 implements ActionListener, KeyListener, ListSelectionListener
{
    private final static int FILL_HORIZONTAL = GridBagConstraints.HORIZONTAL;
    private final static int FILL_BOTH = GridBagConstraints.BOTH;
    
    private JTextField textField;
    private JList list;
    private JButton addButton;
    private JButton removeButton;
    private JButton extendButton;
    private JButton cancelButton;
    private JButton helpButton;
    private DefaultListModel dataModel;

    
    /**
     * Creates the modal dialog on top of the given parent dialog.
     */
    public NdsSchemaExtendDlg(JDialog parent)
    {
        // The final true makes the dialog modal over the parent dialog.
        super(parent, Resource2.getString("ExtendNDSSchemaTitle"), true);
        initComponents();
        // Must follow initComponents, because it sets the model on the list that initComponents
        // creates; addListeners likewise needs textField and list to exist.
        fillFields();
        addListeners();
        this.pack();
        // Overrides the packed size with a fixed 400 by 250 window.
        this.setSize(400, 250);

    }


    /**
     * Build and lay out the components.
     */
    private void initComponents()
    {
        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());

        JLabel label2 = new JLabel(Resource2.getString("PropertiesCreated"));
        
        JLabel label = NConeFactory.novellJLabel(label2, 
                                                  Resource2.getString("PropertiesCreated"), 
                                                  "This is a label");

        GridBagConstraints c3 = new GridBagConstraints();
        c3.anchor = GridBagConstraints.WEST;
        c3.gridx = 0;
        c3.insets = new Insets(10, 10, 0, 0);
        getContentPane().add(label, c3);

        textField = new JTextField();
        textField = NConeFactory.novellJTextField(textField, 
                                                  Resource2.getString("PropertiesCreated"), "");

        c3 = new GridBagConstraints();
        c3.gridx = 0;
        c3.weightx = 1.0;
        c3.fill = FILL_HORIZONTAL;
        c3.insets = new Insets(0, 10, 0, 0);
        // Without an explicit gridy each component added at gridx 0 goes into the next row, so the
        // label, text field and list stack in rows 0, 1 and 2.
        getContentPane().add(textField, c3);

        list = new JList();
        JScrollPane sp = new JScrollPane(list);
        c3 = new GridBagConstraints();
        c3.gridx = 0;
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        c3.fill = FILL_BOTH;
        c3.insets = new Insets(5, 10, 0, 0);
        // weighty 1.0 lets the list's scroll pane take the extra height when the dialog grows.
        getContentPane().add(sp, c3);

        JPanel panel = new JPanel();
        // Two rows with a 5-pixel vertical gap give the Add and Remove buttons equal sizes,
        // stacked.
        panel.setLayout(new GridLayout(2, 1, 0, 5));
        {
            addButton = Resource2.getButton("AddKey");
            NConeFactory.novellJButton(addButton, 
                                       Loc.removeHotChar(Resource2.getString("AddKey")),
                                       "");
            // Starts disabled because the text field starts empty; keyReleased turns it on.
            addButton.setEnabled(false);
            addButton.addActionListener(this);
            panel.add(addButton);
            removeButton = Resource2.getButton("RemoveKey");
            NConeFactory.novellJButton(removeButton, 
                                       Loc.removeHotChar(Resource2.getString("RemoveKey")),
                                       "");
            // Stays disabled until valueChanged sees a selection in the list.
            removeButton.setEnabled(false);
            removeButton.addActionListener(this);
            panel.add(removeButton);
        }
        
        c3 = new GridBagConstraints();
        c3.anchor = GridBagConstraints.NORTH;
        c3.gridy = 1;
        c3.gridheight = 2;
        c3.weighty = 1.0;
        c3.insets = new Insets(0, 10, 0, 10);
        // gridy 1 with a relative gridx puts the panel to the right of the text field in row 1,
        // and gridheight 2 lets it span the list's row as well.
        getContentPane().add(panel, c3);

        JComponent comp = new JSeparator(SwingConstants.HORIZONTAL); 
        // A 2-pixel minimum height keeps the separator visible when the layout falls back to
        // minimum sizes.
        comp.setMinimumSize(new Dimension(1, 2));
        c3 = new GridBagConstraints();
        c3.gridx = 0;
        c3.gridwidth = GridBagConstraints.REMAINDER;
        c3.weightx = 1.0;
        c3.fill = FILL_HORIZONTAL;
        c3.insets = new Insets(10, 10, 0, 10);
        getContentPane().add(comp, c3);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(1, 3, 5, 0));
        {
            extendButton = Resource2.getButton("ExtendKey");
            NConeFactory.novellJButton(extendButton, 
                                       Loc.removeHotChar(Resource2.getString("ExtendKey")),
                                       "");
            extendButton.addActionListener(this);
            panel2.add(extendButton);
            cancelButton = Resource2.getButton("CancelKey");
            NConeFactory.novellJButton(cancelButton, 
                                       Loc.removeHotChar(Resource2.getString("CancelKey")),
                                       "");
            cancelButton.addActionListener(this);
            panel2.add(cancelButton);
            helpButton = Resource2.getButton("HelpKey");
            NConeFactory.novellJButton(helpButton, 
                                       Loc.removeHotChar(Resource2.getString("HelpKey")),
                                       "");
            helpButton.addActionListener(this);
            panel2.add(helpButton);
        }
        
        c3 = new GridBagConstraints();
        // EAST anchoring with no fill keeps the button row at its preferred width, aligned to the
        // right edge.
        c3.anchor = GridBagConstraints.EAST;
        c3.gridx = 0;
        c3.gridwidth = GridBagConstraints.REMAINDER;
        c3.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(panel2, c3);
    }

    /**
     * fill in initial field values
     */
    private void fillFields()
    {
        // The list starts empty; every add and remove goes through this model, and it is the only
        // place the collected names are kept.
        dataModel = new DefaultListModel();
        list.setModel(dataModel);
    }

    /**
     * add necessary listeners
     */
    private void addListeners()
    {
        textField.addKeyListener(this);
        list.addListSelectionListener(this);
    }


    /**
     * Call this routine to close the dialog.
     */
    private void closeDlg()
    {
        this.setVisible(false);
        this.dispose();
    }
    
    
    /**
     * ListSelectionListener
     */
    public void valueChanged(ListSelectionEvent e)
    {
        boolean isEmpty = list.isSelectionEmpty();
        removeButton.setEnabled(!isEmpty);
    }
    
    /**
     * KeyListener
     */
    public void keyPressed(KeyEvent e)
    {
    }
    
    /**
     * KeyListener
     */
    public void keyReleased(KeyEvent e)
    {
        String s = textField.getText();
        // At key release the field already shows the edit, so typing "a" enables Add and a
        // following backspace disables it again; a field holding only spaces still counts as
        // non-empty.
        addButton.setEnabled(!s.equals(""));
    }
    
    /**
     * KeyListener
     */
    public void keyTyped(KeyEvent e)
    {
    }
    
    /**
     * ActionListener
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == addButton)
        {
            String s = textField.getText();
            // contains compares with equals, so adding "abc" twice keeps one entry while "ABC" and
            // "abc" are both kept; the field is not cleared after an add.
            if (!s.equals(""))
            {
                if (!dataModel.contains(s))
                {
                    dataModel.addElement(s);
                }
            }
        }
        else
        if (source == removeButton)
        {
            // With a non-contiguous selection such as indices 1 and 3, lo is 1 and hi is 3, so the
            // loop visits 3, 2, 1 and removes only 3 and 1. An empty selection gives -1 for both,
            // and the single check of index -1 removes nothing.
            int lo = list.getMinSelectionIndex();
            int hi = list.getMaxSelectionIndex();
            // walk backwards so removals don't shift the indices still to visit
            for (int i = hi; i >= lo; i--)
            {
                if (list.isSelectedIndex(i))
                {
                    dataModel.removeElementAt(i);
                }
            }
            return;
        }
        else
        if (source == extendButton)
        {
        }
        else
        if (source == cancelButton)
        {
            // closeDlg hides the window and then disposes it; nothing from the list is handed back
            // to the caller here.
            closeDlg();
        }
        else
        if (source == helpButton)
        {
        }
    }

}
