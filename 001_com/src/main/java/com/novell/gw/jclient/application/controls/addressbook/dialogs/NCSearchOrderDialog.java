/*
 * Modal dialog for choosing which address books name completion searches, and in what order, plus
 * a checkbox that turns name completion off. The left list holds personal address books missing
 * from the engine's current search order, and the right list holds that order itself. Add and
 * Remove move a book between the two models, and Up and Down reorder the right one. Nothing is
 * written until OK, which passes the right list's order to EngineCommandManager.setNCCSearchOrder
 * and stores the checkbox in the general options; Cancel only disposes. The constructor runs init
 * before buildUI and sets the checkbox last, so the listeners already exist when rows are selected
 * and the option is applied.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.ComponentBorder;
import com.syreren.utils.OS;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.SystemAddressBook;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.SaveableDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class NCSearchOrderDialog extends SaveableDialog
{
    private static Logger logger = Logger.getLogger(NCSearchOrderDialog.class);
    
    /**
     * modelAvailable starts as the personal books not in the search order, and modelSelected
     * starts as the search order; Add and Remove move a book from one to the other, so a book
     * shows in only one list, and the row order of modelSelected is what OK saves.
     */
    private ABListModel modelAvailable = new ABListModel();
    private ABListModel modelSelected =  new ABListModel();
    
    private JList listAvailBooks = new OrientableList(modelAvailable);
    private JList listSelectedBooks = new OrientableList(modelSelected);
    private JLabel lblAvailableBooks = new JMnemonicLabel(StringResources.AVAILABLE_BOOKS_C, listAvailBooks);
    private JLabel lblSelectedBooks = new JMnemonicLabel(StringResources.SELECTED_BOOKS_C, listSelectedBooks);
    private JLabel lblBookPosition = new OrientableLabel(StringResources.BOOK_POSITION);
    
    /**
     * Down, Up, Remove and Add all start disabled in their action constructors; only the selection
     * listeners and updateSelectedButtons turn them on.
     */
    private JButton btnDown = new OrientableButton(new DownAction());
    private JButton btnUp = new OrientableButton(new UpAction());
    private JButton btnRemove = new OrientableButton(new RemoveAction());
    private JButton btnAdd = new OrientableButton(new AddAction());
    
    /**
     * Its item listener, DisableNameCompletion, greys out the book lists, their labels and the
     * four book buttons while it is checked.
     */
    private JCheckBox cbDisableNameCompletion = new OrientableCheckBox(StringResources.DISABLE_NAME_COMPLETION);

    public NCSearchOrderDialog(JFrame frame) throws HeadlessException
    {
        super(frame, true);

        setTitle(StringResources.NAME_COMPLETION_SEARCH_ORDER);
        // init must come first: the selection listener it adds to the left list is what enables
        // Add when buildAvailableBooksPane selects row 0.
        init();
        buildUI();
        boolean isDisabled = OptionManager.getInstance().getGeneralOptions().isDisabledNameCompletion();
        // The item listener is already attached, so a stored value of true changes the state,
        // fires itemStateChanged and greys the book controls at once.
        cbDisableNameCompletion.setSelected(isDisabled);
        pack();
    }

    private void buildUI() 
    {
        // GridLayout(1, 2) gives the available pane and the selected pane equal widths.
        JPanel pane = new OrientablePanel(new GridLayout(1, 2));
        
        JPanel paneLeft = buildAvailableBooksPane();
        pane.add(paneLeft);
        
        JPanel paneRight = buildSelectedBooksPane();
        pane.add(paneRight);
        
        panCenterPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panCenterPanel.add(pane, BorderLayout.CENTER);
        JPanel buttom = buildBottomPane();
        panCenterPanel.add(buttom, BorderLayout.PAGE_END);
    }

    private JPanel buildAvailableBooksPane() 
    {
        List<AddressBook> books = new ArrayList<AddressBook>();

        // The current order is turned into a List so contains can be used, which relies on
        // AddressBook equality; books already in the order stay off the left list and so cannot be
        // added twice.
        List searchOrder = Arrays.asList(EngineCommandManager.getNCCSearchOrder());
        Iterator it = EngineCommandManager.getAddressBookManager().getPersonalAddressBooksIterator();
        
        while (it.hasNext())
        {
            AddressBook book = (AddressBook)it.next();
            
            if (!searchOrder.contains(book))
            {
                books.add(book);
            }
        }
        
        modelAvailable.setData(books);
        // Single selection fits Add, Remove, Up and Down, which each act only on getSelectedIndex.
        listAvailBooks.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Selecting row 0 fires the left list's selection listener and enables Add; with no
        // available books Add stays disabled.
        if (listAvailBooks.getModel().getSize() > 0)
            listAvailBooks.setSelectedIndex(0);
         
        // // // // // // // // // //  GUI  // // // // // // // // // // 
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 0, 5, 5);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        
        panel.add(lblAvailableBooks, gbc);
        
        // The list spans rows 1 and 2 of column 0 and takes all extra width; Add sits at column 1,
        // row 1, and Remove at column 1, row 2.
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.gridheight = 2;
        gbc.weightx = 1.0;
        // Mutating the shared gbc and its insets is possible because GridBagLayout stores a copy
        // of the constraints on add, so components added earlier keep their own values.
        gbc.insets.bottom = 0;
        gbc.fill = GridBagConstraints.BOTH;
        
        JScrollPane scrollPane = new OrientableScrollPane(listAvailBooks);
        
        scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        panel.add(scrollPane, gbc);
        
        gbc.gridx++;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets.right = 0;
        gbc.insets.bottom = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        panel.add(btnAdd, gbc);

        gbc.gridy++;
        // With weighty 1 only on Remove's row, extra height goes to row 2; the list grows through
        // its BOTH fill, and Remove stays at the top of its cell under Add.
        gbc.weighty = 1;
        gbc.insets.bottom = 0;

        panel.add(btnRemove, gbc);

        return panel;
    }

    private JPanel buildSelectedBooksPane() 
    {
        // Arrays.asList alone is a fixed-size view of the returned array, so the order is copied
        // into a growable ArrayList before it becomes the model's data.
        modelSelected.setData(new ArrayList<>(Arrays.asList(
                EngineCommandManager.getNCCSearchOrder())));
        
        listSelectedBooks.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Cancel is created here so setCancelButton can register it, and it is placed under OK
        // further down.
        JButton btnCloseAB = new JButton(new CancelAction());
        setCancelButton(btnCloseAB);
        
        // // // // // // // // // //  GUI  // // // // // // // // // // 
        JPanel panTop = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        
        panTop.setBorder(new ComponentBorder(lblBookPosition));
        // panTop puts the position label on row 0, then Down and Up side by side on row 1 with
        // equal weight, so the two buttons share the width.
        gbc.gridx = 0;
        gbc.gridy = 0;
        
        panTop.add(lblBookPosition, gbc);
        gbc.gridy++;
        gbc.weightx = 1;
        gbc.insets.right = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        panTop.add(btnDown, gbc);
        
        gbc.gridx++;
        gbc.insets.right = 0;
        panTop.add(btnUp, gbc);
        
        JPanel panel = new OrientablePanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        gbc = new GridBagConstraints();
        
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 5, 0);
        
        panel.add(lblSelectedBooks, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        // The selected list spans rows 1 to 3 and takes all extra space; OK and Cancel stack at
        // rows 1 and 2 of column 1, anchored to the top.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridheight = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        
        JScrollPane scrollPane = new OrientableScrollPane(listSelectedBooks);
        
        scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        panel.add(scrollPane, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        panel.add(new JButton(new OkAction()), gbc);
        
        gbc.gridy = 2;
        panel.add(btnCloseAB, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;        
        gbc.gridx = 0;
        // The Down/Up group goes on row 4, below the list, in column 0 only.
        gbc.gridy = 4;
        gbc.insets.bottom = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        
        panel.add(panTop, gbc);
        
        return panel;
    }

    private void init() 
    {
        // Every change of selection in the right list recomputes Up, Down and Remove.
        listSelectedBooks.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e) 
            {
                updateSelectedButtons();
            }
        });
        
        listSelectedBooks.setCellRenderer(new DefaultListCellRenderer()
        {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) 
            {
                Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                
                // Rows holding a SystemAddressBook are drawn disabled, but they stay selectable,
                // so they can still be moved up and down; the book is looked up by index in
                // modelSelected, not through value.
                if (modelSelected.getData().get(index) instanceof SystemAddressBook)
                    comp.setEnabled(false);

                return comp;
            }
        });
        
        listAvailBooks.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e) 
            {
                int index = listAvailBooks.getSelectedIndex();
                // Add is on exactly while a row of the left list is selected.
                btnAdd.setEnabled(index >= 0);
            }
        });
        
        listAvailBooks.addMouseListener(new MouseAdapter() 
        {
            @Override
            public void mouseClicked(MouseEvent e) 
            {
                if (OS.isDoubleClick(e))
                {
                    // A double-click acts as Add only while Add is enabled, so it does nothing
                    // with no selection or while the checkbox has disabled the button; the null
                    // event is passed because the actions never read it.
                    if (btnAdd.isEnabled())
                        btnAdd.getAction().actionPerformed(null);
                }
            }
        });
        
        listSelectedBooks.addMouseListener(new MouseAdapter() 
        {
            @Override
            public void mouseClicked(MouseEvent e) 
            {
                if (OS.isDoubleClick(e))
                {
                    // The same guard means a double-click on a system book, whose Remove is
                    // disabled, does nothing.
                    if (btnRemove.isEnabled())
                        btnRemove.getAction().actionPerformed(null);
                }
            }
        });
        
        // reduce the horis. indent
        Insets margin = btnAdd.getMargin();
        // Left and right are set to 5 on the margin read from the button, and the Insets are
        // passed back through setMargin so the change takes effect; top and bottom keep their
        // existing values.
        margin.left = 5;
        margin.right = margin.left;
        btnAdd.setMargin(margin);
        
        margin = btnRemove.getMargin();
        margin.left = 5;
        margin.right = margin.left;
        btnRemove.setMargin(margin);
        
        cbDisableNameCompletion.addItemListener(new DisableNameCompletion());
        
        toggleSizeSaving("NCSearch order Dialog");
    }

    private JPanel buildBottomPane() 
    {
        JPanel panBottom = new OrientablePanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.top = 10;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        // The checkbox sits on row 0, and the read-only explanation takes all remaining space
        // below it.
        panBottom.add(cbDisableNameCompletion, gbc);

        JTextArea textArea = new GWTextArea();
        textArea.setEditable(false);
        // Non-opaque and non-editable, so the text area reads as a message on the dialog
        // background, with the system address book's name put into the formatted text.
        textArea.setOpaque(false);
        String msg = EngineCommandManager.getGroupWiseAdressBook().getName();
        textArea.setText(StringResources.formatString(StringResources.THE_NOVELL_SYSTEM, msg));
        
        gbc.gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets.top = 5;
        gbc.fill = GridBagConstraints.BOTH;
        JScrollPane scrPane = new OrientableScrollPane(textArea);
        
        scrPane.setBorder(BorderFactory.createLoweredBevelBorder());
        panBottom.add(scrPane, gbc);
        
        return panBottom;
    }
    
    /**
     * Keeps a row selected after one is removed: the same index if it still exists, otherwise the
     * new last row; an empty list is left alone. Example: removing row 2 of 3 leaves a count of 2,
     * so row 1 is selected; removing row 0 of 3 selects the new row 0, formerly row 1.
     */
    private static void selectNearestIndex(int index, JList list)
    {
        int count = list.getModel().getSize();
        
        if (count == 0)
            return;

        int i = (index >= count ? count - 1 : index);
        list.setSelectedIndex(i);
    }
    
    private class RemoveAction extends AbstractAction
    {
        public RemoveAction()
        {
            String prefix = "<<";
            // The caption is the REMOVE text with "<<" on each side.
            putValue(Action.NAME, prefix + " " + StringResources.REMOVE + " " + prefix);
            setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent e) 
        {
            // A valid index is assumed; updateSelectedButtons enables Remove only for a selected
            // row that is not a SystemAddressBook.
            int index = listSelectedBooks.getSelectedIndex();
            AddressBook book = (AddressBook)modelSelected.getData().get(index);
            
            modelSelected.removeItem(book);
            modelAvailable.addItem(book);
            
            // Reselecting fires the right list's selection listener, which recomputes Up, Down and
            // Remove for the row that now has focus.
            selectNearestIndex(index, listSelectedBooks);
        }
    }
    
    /**
     * Sets Up, Down and Remove for the row selected in the Selected list.
     */
    private void updateSelectedButtons()
    {
        int index = listSelectedBooks.getSelectedIndex();
        
        if (index >= 0)
        {
            // Up is off on the first row and Down on the last. Example: with 3 rows and index 2
            // selected, Up is on and Down is off.
            btnUp.setEnabled(index != 0);
            btnDown.setEnabled(index != listSelectedBooks.getModel().getSize() - 1);
            // System books can be reordered but never removed from the search order.
            btnRemove.setEnabled(!(modelSelected.getData().get(index) 
                    instanceof SystemAddressBook));
        }
        else
        {
            btnRemove.setEnabled(false);
        }
    }
    
    private class AddAction extends AbstractAction
    {
        public AddAction()
        {
            // The caption is the ADD text with " >>" on each side.
            String prefix = " >>";
            putValue(Action.NAME, prefix + " " + StringResources.ADD + " " + prefix);
            setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent e) 
        {
            // Add is enabled only while a left row is selected, so index is at least 0 here.
            int index = listAvailBooks.getSelectedIndex();
            AddressBook book = (AddressBook)modelAvailable.getData().get(index);
            modelAvailable.removeItem(book);
            modelSelected.addItem(book);
            // The appended book can make the selected row no longer the last, which Down follows.
            updateSelectedButtons();
            
            // The next row on the left is selected, so Add stays on while available books remain.
            selectNearestIndex(index, listAvailBooks);
        }
    }
    
    private class OkAction extends AbstractAction
    {
        public OkAction()
        {
            super(StringResources.OK);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // The array follows the on-screen order of the right list. Example: rows A, B, C give
            // {A, B, C}, and that becomes the new search order.
            AddressBook[] books = new AddressBook[modelSelected.getSize()];
        
            for (int i = 0; i < books.length; i++)
                books[i] = (AddressBook)modelSelected.getData().get(i);

            EngineCommandManager.setNCCSearchOrder(books);
            OptionManager.getInstance().getGeneralOptions().setDisabledNameCompletion(
                    cbDisableNameCompletion.isSelected());
            dispose();
        }
    }

    /**
     * Closes without writing, so the edited lists and the checkbox are discarded; this action also
     * backs the button passed to setCancelButton.
     */
    private class CancelAction extends AbstractAction
    {
        public CancelAction()
        {
            super(StringResources.CANCEL);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            dispose();
        }
    }

    private class DownAction extends AbstractAction
    {
        public DownAction()
        {
            super(StringResources.DOWN);
            setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Down is enabled only when the selected row is not the last, so index + 1 exists.
            // Example: of 3 rows, index 1 moves to 2, and the new selection then turns Down off.
            int index = listSelectedBooks.getSelectedIndex();
            modelSelected.moveDown(index);
            // Moving the selection with the book keeps the same book selected, and the selection
            // event refreshes the buttons.
            listSelectedBooks.setSelectedIndex(++index);
        }
    }

    private class UpAction extends AbstractAction
    {
        public UpAction()
        {
            super(StringResources.UP);
            setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Up is enabled only when the row is not the first, so index - 1 exists. Example:
            // index 1 moves to 0, and Up then turns off.
            int index = listSelectedBooks.getSelectedIndex();
            modelSelected.moveUp(index);
            listSelectedBooks.setSelectedIndex(--index);
        }
    }
    
    /**
     * Checking the box disables the labels, lists and book buttons that are currently enabled;
     * unchecking re-enables only those, so a button that was already off, such as Up on the first
     * row, stays off.
     */
    private class DisableNameCompletion implements ItemListener
    {
        /**
         * Holds only the components this listener itself switched off.
         */
        List<JComponent> list = new ArrayList<JComponent>();
        
        public void itemStateChanged(ItemEvent e) 
        {
            // The source is cbDisableNameCompletion, and a JCheckBox is a JToggleButton.
            JToggleButton tb = (JToggleButton)e.getSource();
            
            if (tb.isSelected())
            {
                disable();
            }
            else
            {
                enable();
            }
        }
        
        private void addComponent(JComponent c)
        {
            // Components that are already disabled are skipped, so enable() will not turn on
            // something that was off for another reason.
            if (c.isEnabled())
            {
                c.setEnabled(false);
                list.add(c);
            }
        }
        
        private void disable()
        {
            NCSearchOrderDialog dialog = NCSearchOrderDialog.this;
            // Cleared first, so a repeated disable starts from the current enabled set, not from
            // an older one.
            list.clear();
            
            addComponent(dialog.lblAvailableBooks);
            addComponent(dialog.lblSelectedBooks);
            addComponent(dialog.lblBookPosition);

            addComponent(dialog.listAvailBooks);
            addComponent(dialog.listSelectedBooks);
                    
            addComponent(dialog.btnAdd);
            addComponent(dialog.btnRemove);
            addComponent(dialog.btnUp);
            addComponent(dialog.btnDown);
        }
        
        private void enable()
        {
            for (JComponent comp : list)
            {
                comp.setEnabled(true);
            }
        }
    }
}
