/*
 * Modal dialog that collects a name and a calendar view for one list entry, prefilled from the
 * item it is given. The combo box lists the shared default items from
 * PropertiesViewList.getItemTypesList, and the entry whose view label matches the given item is
 * preselected. A document listener keeps OK disabled while the name field is empty. An OK listener
 * sets a flag that showDialog returns once the modal setVisible call comes back. Callers then read
 * getName and getView.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties;

import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class NewViewListItemDialog extends GWDialog {

    private GWTextField tf;
    private OrientableComboBox cb;
    private PropertiesViewListItem item;
    /**
     * Holds the same item objects as the static default list, copied reference by reference.
     */
    private Object[] cbItems;
    /**
     * Set only by the OK listener, so closing or cancelling leaves showDialog returning false.
     */
    private boolean btnOKPressed = false;

    public NewViewListItemDialog(JDialog parent, PropertiesViewListItem item) {
        super(parent);
        this.item = item;

        // initComponents must run first, because buildUI adds tf and cb to panels.
        initComponents();
        buildUI();

        setTitle(StringResources.NEW_VIEW);
        setModal(true);
        pack();

        setLocationRelativeTo(null);
    }

    private void buildUI() {
        JPanel cp =(JPanel) getContentPane();
        cp.setLayout(new BorderLayout(15, 5));

        JPanel p = new OrientablePanel(new GridLayout(2, 1, 5, 5));
        p.add(new OrientableLabel(StringResources.NAME + ':'));
        p.add(new OrientableLabel(StringResources.VIEW + ':'));
        cp.add(p, BorderLayout.LINE_START);

        JPanel p1 = new OrientablePanel(new GridLayout(2, 1, 5, 5));
        p1.add(tf);
        p1.add(cb);

        cp.add(p1, BorderLayout.CENTER);

        JPanel p2 = new OrientablePanel(new GridLayout(2, 1, 5, 5));
        p2.add(btnOK);
        p2.add(btnCancel);

        cp.add(p2, BorderLayout.LINE_END);

        cp.setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    private void initComponents() {
        int sz = PropertiesViewList.getItemTypesList().size();
        cbItems = new Object[sz];
        for (int i =0; i<sz; i++) {
            cbItems[i] = PropertiesViewList.getItemTypesList().get(i);
        }
        tf = new GWTextField(item.getName());
        tf.getDocument().addDocumentListener(new AddFieldListener());
        cb = new OrientableComboBox(cbItems);
        cb.setSelectedIndex(getSelectedIndex(cbItems));

        
        tf.setPreferredSize(new Dimension(200, tf.getPreferredSize().height));

        // The name is required. An empty initial name, as NewItemAction passes, disables OK from
        // the start.
        if (tf.getText().length() == 0) {
            btnOK.setEnabled(false);
        }


        btnOK.addActionListener(new BtnOkAction());

        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
            }
        });
    }

    /**
     * Matches on the view label string, not the enum, and returns the first match. It returns -1
     * when no default item has the same label.
     */
    private int getSelectedIndex(Object[] items) {

        for (int i = 0; i< items.length; i++) {
            if (((PropertiesViewListItem)items[i]).getViewName().equals(item.getViewName())) {
                return i;
            }
        }
        return -1;
    }

    public String getName() {
        return tf.getText();    
    }

    public CalendarViewType getView() {
        Object sel = cb.getSelectedItem();
        // Falls back to the starting item's own view when nothing is selected in the combo box.
        return sel == null ? item.getView() : ((PropertiesViewListItem)sel).getView();
    }

    private class BtnOkAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            btnOKPressed = true;
        }
    }


    private class AddFieldListener implements DocumentListener {
        public void changedUpdate(DocumentEvent e) {} // ignore
        /**
         * Any insertion leaves the text non-empty, so OK can be enabled without checking.
         */
        public void insertUpdate(DocumentEvent e) {
            btnOK.setEnabled(true);

        }
        public void removeUpdate(DocumentEvent e) {
            // OK is disabled only when a removal empties the field.
            if (tf.getText().length() == 0) {
                btnOK.setEnabled(false);
            }

        }
    }

    public boolean showDialog() {
        this.setVisible(true);
        return btnOKPressed;
    }
}
