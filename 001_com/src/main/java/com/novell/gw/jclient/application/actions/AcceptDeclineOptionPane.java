/*
 * Builds and runs a modal dialog that collects how the user accepts or declines an item: a show-as
 * level, a comment, whether to delete the item and, when accepting, a target calendar. A static
 * show method creates the pane in accept or decline mode, createDialog wraps it in a JDialog and
 * calls init, which lays out the controls and then applies mode-specific defaults in setMode. OK
 * stores an Options object in selectedOptions and fires the buttonPressed property, and a listener
 * added in createDialog hides the dialog on that event. The blocking show call then returns
 * selectedOptions to the caller, and it stays null after Cancel or closing the window.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.TitledPanel;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class AcceptDeclineOptionPane extends JComponent {
    
	private static Logger logger = Logger.getLogger(AcceptDeclineOptionPane.class);
	
    /**
     * Property fired by the OK and Cancel actions; the listener registered in createDialog watches
     * for it to hide the dialog.
     */
    private static final String BUTTON_PRESSED_PROPERTY = "buttonPressed";
    private static final int MODE_ACCEPT = 1;
    private static final int MODE_DECLINE = 2;
    
    /**
     * Chooses which controls buildUI adds and which defaults setMode applies; set once by the
     * constructor.
     */
    private int mode = MODE_ACCEPT;
    private AbstractItem item;
    /**
     * Filled only by the OK action, so a null here after the dialog closes means the user
     * cancelled or closed the window.
     */
    private Options selectedOptions = null;
    
    private ButtonGroup bgAcceptLevel;
    private JRadioButton rbFree;
    private JRadioButton rbTentative;
    private JRadioButton rbBusy;
    private JRadioButton rbOutOfOffice;
    
    private JTextArea taComment;
    
    private JCheckBox cbDeleteItem;
    
    private JButton btnOK;
    private JButton btnCancel;
    
    /**
     * Created only in accept mode by initCalendarList, so it is null in decline mode and every use
     * is guarded by a mode check.
     */
    private JList calendarList;
    
    /**
     * Blocks until the modal dialog is hidden, then disposes it and returns the options chosen
     * with OK, or null otherwise.
     */
    public static Options showAcceptWithOptionsOptionPane(Component parent, AbstractItem item){
        AcceptDeclineOptionPane optionPane = new AcceptDeclineOptionPane(MODE_ACCEPT, item);
        
        JDialog dlg = optionPane.createDialog(parent, StringResources.ACCEPT_WITH_OPTIONS);
        
        dlg.show();
        dlg.dispose();
        return optionPane.selectedOptions;
    }
    
    /**
     * Same flow as the accept variant, but in decline mode the calendar row is not built and the
     * show-as buttons start disabled.
     */
    public static Options showDeclineWithOptionsOptionPane(Component parent, AbstractItem item){
        AcceptDeclineOptionPane optionPane = new AcceptDeclineOptionPane(MODE_DECLINE, item);
        
        JDialog dlg = optionPane.createDialog(parent, StringResources.DECLINE_WITH_OPTIONS);
        
        dlg.show();
        dlg.dispose();
        return optionPane.selectedOptions;
    }
    
    private JDialog createDialog(Component parent, String title){
        
        final JDialog dlg;
        
        // Picks the dialog owner from the parent's type; any other component, or null, gives an
        // ownerless modal dialog.
        if(parent instanceof JFrame)
            dlg = new JDialog((JFrame)parent, title, true);
        else
        if(parent instanceof JDialog)
            dlg = new JDialog((JDialog)parent, title, true);
        else
            dlg = new JDialog((JFrame)null, title, true);
        
        Container cp = dlg.getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(this, BorderLayout.CENTER);
        
        // Must run before the default button is set, because btnOK is only created while buildUI
        // runs; pack then sizes the dialog to the components init added.
        init(dlg);
        dlg.getRootPane().setDefaultButton(this.btnOK);
        dlg.pack();
        dlg.setModal(true);
        dlg.setLocationRelativeTo(parent);
        
        // Hiding the dialog ends the blocking show call in the static methods without setting
        // selectedOptions, so closing the window acts like Cancel.
        dlg.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) { 
                dlg.setVisible(false);
            }
        });
        
        // Close the dialog once OK or Cancel has been pressed
        addPropertyChangeListener(
          new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
              // Reacts only while the dialog is showing and only to this pane's buttonPressed
              // events, so other property changes on the component never close it.
              if (dlg.isVisible() && 
                  e.getSource() == AcceptDeclineOptionPane.this && 
                  (e.getPropertyName().equals(BUTTON_PRESSED_PROPERTY))) {
                // The OK and Cancel actions pass their event source as the new value, which is
                // never null for a button press, so either button hides the dialog.
                if (e.getNewValue() != null) {
                    dlg.setVisible(false);
                }
              }
            }
          });
        
        // Asks for keyboard focus on the comment area, which exists once init has run.
        this.taComment.requestFocus();
        
        return dlg;
    }
    
    /**
     * Only stores the mode and item; no controls exist until createDialog calls init.
     */
    private AcceptDeclineOptionPane(int mode, AbstractItem item)
    throws  HeadlessException {
        this.item = item;
        this.mode = mode;
    }
    
    /**
     * Orientation is set before buildUI so the orientable child panels are added to a component
     * that already has it, and setMode runs last because it needs every control built.
     */
    private void init(java.awt.Window parent){
        setComponentOrientation(UIUtils.getComponentOrientation());
        buildUI(parent);
        setMode();
    }
    
    /**
     * Lays out a grid: row 0 holds the show-as panel and the comment panel, row 1 the calendar
     * list in accept mode only, row 2 the checkbox and buttons. The constraints object is reused,
     * so weightx 1, weighty 1 and the insets set for earlier rows carry into the calendar row.
     */
    private void buildUI(java.awt.Window owner){
        setLayout(new GridBagLayout());
        
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        
        c.gridx = 0;
        c.gridy = 0;
        c.weighty = 1.0;
        c.insets = new Insets(10, 10, 10, 7);
        add(createShowAsPanel(owner), c);
        
        c.gridx = 1;
        c.gridy = 0;
        // Giving only the comment column horizontal weight makes it take all extra width when the
        // dialog grows.
        c.weightx = 1;
        c.insets = new Insets(10, 7, 10, 10);
        add(createCommentPanel(), c);
        
        if (this.mode == MODE_ACCEPT){
            c.gridx = 0;
            c.gridy = 1;
            c.gridwidth = 2;
            add(initCalendarList(), c);
        }
        
        c.anchor = GridBagConstraints.PAGE_END;
        
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 2;
        c.weightx = 1;
        // Zero vertical weight keeps the button row at its preferred height, so extra height goes
        // to the rows above.
        c.weighty = 0;
        c.insets = new Insets(0, 10, 10, 10);
        add(createButtonsPanel(), c);
    }
    
    private JComponent initCalendarList(){
        this.calendarList = new JList();
        calendarList.setModel(new CalendarListModel());
        calendarList.setCellRenderer(new CalendarListRenderer());
        // Preselects the main calendar at index 0. createSelectedOptins reads the selected index,
        // and uses the main calendar when nothing is selected as OK is pressed in accept mode.
        calendarList.setSelectedIndex(0);
        JScrollPane scroll = new JScrollPane(calendarList);
        scroll.setPreferredSize(new Dimension(400,150));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new OrientableLabel(StringResources.ACCEPT_TO), BorderLayout.NORTH);
        panel.add(scroll, BorderLayout.CENTER);
        
        return panel;
    }
    
    /**
     * Builds the bottom row: the delete checkbox on the left with all spare width, and OK and
     * Cancel at the trailing edge in a two-column grid that gives both buttons equal width with a
     * 7-pixel gap.
     */
    private Component createButtonsPanel(){
        
        this.cbDeleteItem = new JMnemonicCheckBox(StringResources.CHECK_BOX_DELETE_ITEM);
        // In decline mode this listener disables the show-as buttons while the checkbox is checked
        // and re-enables them when it is cleared.
        this.cbDeleteItem.addActionListener(new DeleteItemCheckBoxActionListener());
        
        this.btnOK = new JButton(new OKButtonAction());
        this.btnCancel = new JButton(new CancelButtonAction());
        
        JPanel buttonsPanel = new OrientablePanel();
        buttonsPanel.setLayout(new GridLayout(0, 2, 7, 0));
        OS.addButtons(buttonsPanel, btnOK, btnCancel);
        
        JPanel bottomPanel = new OrientablePanel();
        bottomPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LINE_START;
        
        c.gridx = 0;
        c.weightx = 1;
        bottomPanel.add(this.cbDeleteItem, c);
        
        c.insets = new Insets(0, 10, 0, 0);
        c.anchor = GridBagConstraints.LINE_END;
        c.gridx = 1;
        c.weightx = 0;
        bottomPanel.add(buttonsPanel, c);
        
        
        return bottomPanel;
    }
    
    private Component createCommentPanel(){
        JPanel commentPanel = new OrientablePanel();
        this.taComment = new GWTextArea();
        JMnemonicLabel label = new JMnemonicLabel(StringResources.TEXT_AREA_COMMENT_LABEL, taComment);
        commentPanel.setLayout(new BorderLayout(0, 5));
        commentPanel.add(label, BorderLayout.NORTH);
        
        JComponent scrollPane = new OrientableScrollPane(taComment);
        commentPanel.add(scrollPane, BorderLayout.CENTER);
        // Fixes the preferred width at 200 pixels while keeping the scroll pane's own preferred
        // height.
        scrollPane.setPreferredSize(new Dimension(200, scrollPane.getPreferredSize().height));
        
        return commentPanel;
    }
    
    /**
     * Stacks the four show-as radio buttons vertically in a titled, etched panel; all four share
     * one button group so at most one is selected.
     */
    private Component createShowAsPanel(java.awt.Window owner){
        
        this.rbFree = new JMnemonicRadioButton(StringResources.RADIO_BUTTON_FREE);
        this.rbTentative = new JMnemonicRadioButton(StringResources.RADIO_BUTTON_TENTATIVE);
        this.rbBusy = new JMnemonicRadioButton(StringResources.RADIO_BUTTON_BUSY);
        this.rbOutOfOffice = new JMnemonicRadioButton(StringResources.RADIO_BUTTON_OUT_OF_OFFICE);
        
        this.bgAcceptLevel = new RadioButtonGroup(owner);
        this.bgAcceptLevel.add(rbFree);
        this.bgAcceptLevel.add(rbTentative);
        this.bgAcceptLevel.add(rbBusy);
        this.bgAcceptLevel.add(rbOutOfOffice);
        
        JPanel showAsPanel = new TitledPanel(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), StringResources.SHOW_AS);
        
        showAsPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1;
        
        c.gridy = 0;
        showAsPanel.add(this.rbFree, c);
        c.gridy = 1;
        showAsPanel.add(this.rbTentative, c);
        c.gridy = 2;
        showAsPanel.add(this.rbBusy, c);
        // The last button alone gets vertical weight and horizontal fill only, so spare height
        // collects under it and the four buttons stay packed at the top.
        c.gridy = 3;
        c.weighty = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        showAsPanel.add(this.rbOutOfOffice, c);
        return showAsPanel;
    }
    
    /**
     * Sets initial state from the item and mode. For an appointment, its current show-as level is
     * selected; accepting defaults to Busy if none matched and disables the delete checkbox, while
     * declining defaults to Free, checks delete and disables the show-as buttons. Any other item
     * gets the show-as buttons and checkbox disabled, so OK reports level NONE and no deletion.
     */
    private void setMode(){
        
        if (this.item instanceof AppointmentItem){
            
            AppointmentItem appointmentItem = (AppointmentItem)this.item;
            selectAcceptLevelRutton(appointmentItem.getShowAsLevel());
            
            if (this.mode == MODE_ACCEPT){
                this.cbDeleteItem.setEnabled(false);
                if (this.bgAcceptLevel.getSelection() == null)
                    this.rbBusy.setSelected(true);
            }
            else
            if (this.mode == MODE_DECLINE){
                if (this.bgAcceptLevel.getSelection() == null)
                    this.rbFree.setSelected(true);
                // Checking the box programmatically does not fire its action listener, so the
                // show-as buttons are disabled explicitly on the next line to match.
                this.cbDeleteItem.setSelected(true);
                setEnabledAcceptLevelPanel(false);
            }
        }else{
            setEnabledAcceptLevelPanel(false);
            this.cbDeleteItem.setEnabled(false);
        }
    }
    
    /**
     * Any level other than these four, such as NONE, leaves the group without a selection, which
     * setMode then fills with its mode default.
     */
    private void selectAcceptLevelRutton(AppointmentAcceptLevel acceptLevel){
        if (acceptLevel == AppointmentAcceptLevel.BUSY)
            this.rbBusy.setSelected(true);
        else
        if (acceptLevel == AppointmentAcceptLevel.FREE)
            this.rbFree.setSelected(true);
        else
        if (acceptLevel == AppointmentAcceptLevel.OUT_OF_OFFICE)
            this.rbOutOfOffice.setSelected(true);
        else
        if (acceptLevel == AppointmentAcceptLevel.TENTATIVE)
            this.rbTentative.setSelected(true);
    }
    
    private void setEnabledAcceptLevelPanel(boolean enable){
        
        this.rbFree.setEnabled(enable);
        this.rbTentative.setEnabled(enable);
        this.rbBusy.setEnabled(enable);
        this.rbOutOfOffice.setEnabled(enable);
    }
    
    private Options getSelectedOptions(){
        return selectedOptions;
    }
    
    private void setSelectedOptions(Options selectedOptions) {
        this.selectedOptions = selectedOptions;
    }
    
    private void fireButtonPressed(Object value) {
        firePropertyChange(BUTTON_PRESSED_PROPERTY, null, value);
    }
    
    /**
     * Returns NONE when no button is selected, which happens for items that are not appointments;
     * since the group allows one selection, the order of the checks does not change the result.
     */
    private AppointmentAcceptLevel getSelectedAcceptLevel(){
        
        AppointmentAcceptLevel acceptLevel = AppointmentAcceptLevel.NONE;
        
        if (this.rbFree.isSelected())
            acceptLevel = AppointmentAcceptLevel.FREE;
        else
        if (this.rbTentative.isSelected())
            acceptLevel = AppointmentAcceptLevel.TENTATIVE;
        else
        if (this.rbBusy.isSelected())
            acceptLevel = AppointmentAcceptLevel.BUSY;
        else
        if (this.rbOutOfOffice.isSelected())
            acceptLevel = AppointmentAcceptLevel.OUT_OF_OFFICE;
            
        return acceptLevel;
    }
    
    /**
     * Snapshots the current control values into a new Options. The calendar is read only in accept
     * mode, where the list exists; a selected index of -1 is mapped to 0, the main calendar, and
     * for example index 2 yields the model's second child folder.
     */
    private Options createSelectedOptins(){
        Options options = new Options();
        options.setAcceptLevel(getSelectedAcceptLevel());
        options.setDeleteItem(this.cbDeleteItem.isSelected());
        options.setComment(this.taComment.getText());
        if (mode == MODE_ACCEPT){
            int index = calendarList.getSelectedIndex();
            options.setCalendar((AbstractFolder)this.calendarList.getModel().getElementAt(index < 0 ? 0 : index));
        }
        return options;
    }
    
    private class OKButtonAction extends AbstractAction{
        public OKButtonAction() {
            super(StringResources.OK);
        }
        
        public void actionPerformed(ActionEvent e){
            // Options are stored before the press is fired, so they are in place by the time the
            // listener hides the dialog and the show method returns them.
            setSelectedOptions(createSelectedOptins());
            fireButtonPressed(e.getSource());
        }
    }
    
    private class CancelButtonAction extends AbstractAction{
        public CancelButtonAction() {
            super(StringResources.CANCEL);
        }
        
        /**
         * Fires the press without storing options, so the show method returns null.
         */
        public void actionPerformed(ActionEvent e){
            fireButtonPressed(e.getSource());
        }
    }
    
    
    private class DeleteItemCheckBoxActionListener
    implements ActionListener {
        
        public void actionPerformed(ActionEvent e) {
            if (mode == MODE_DECLINE)
                setEnabledAcceptLevelPanel(!cbDeleteItem.isSelected());
        }
    }
    
    /**
     * Shows each folder with its folder icon and name, reusing this single opaque label for every
     * cell; opacity is needed for the chosen background to be painted.
     */
    private class CalendarListRenderer
    extends JLabel
    implements ListCellRenderer  {
        
        
        public CalendarListRenderer() {
            setOpaque(true);
            setBorder(new EmptyBorder(2,2,0,2));
        }
        
        public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus) {
            
            AbstractFolder folder = (AbstractFolder)value;
            setIcon(ControlsUtils.getImageForFolder(folder));
            setText(folder.getName());
            
            // A focused but unselected cell is painted with the selection colours as well.
            if (isSelected || cellHasFocus) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }
    }
    
    /**
     * Plain holder of the user's choices, filled by createSelectedOptins; calendar is set only in
     * accept mode and stays null after a decline.
     */
    public static class Options {
        AppointmentAcceptLevel acceptLevel;
        boolean deleteItem;
        String comment;
        AbstractFolder calendar;
        
        
        public AppointmentAcceptLevel getAcceptLevel() {
            return acceptLevel;
        }
        
        public void setAcceptLevel(AppointmentAcceptLevel acceptLevel) {
            this.acceptLevel = acceptLevel;
        }
        
        public boolean isDeleteItem() {
            return deleteItem;
        }
        
        public void setDeleteItem(boolean deleteItem) {
            this.deleteItem = deleteItem;
        }
        
        public String getComment() {
            return comment;
        }
        
        public AbstractFolder getCalendar() {
            return calendar;
        }
        
        public void setCalendar(AbstractFolder calendar) {
            this.calendar = calendar;
        }
        
        public void setComment(String comment) {
            this.comment = comment;
        }
        
        public String toString(){
            StringBuilder result = new StringBuilder();
            result.append('[');
            result.append("acceptLevel="); result.append(this.acceptLevel); result.append(", ");
            result.append("deleteItem="); result.append(this.deleteItem); result.append(", ");
            result.append("comment="); result.append(this.comment);
            result.append(']');
            return result.toString();
        }
    }
    
    // The user's main calendar first, followed by its child folders
    private class CalendarListModel
    extends DefaultListModel {
        
        /**
         * Child folders of the main calendar, fetched once in the constructor; position i here is
         * list index i + 1.
         */
        private List folderList;
        private CalendarFolder calendarFolder;
        
        public CalendarListModel(){
            this.calendarFolder = EngineCommandManager.getCalendarFolder(EngineCommandManager.getUserGuid());
            this.folderList = this.calendarFolder.getChildFolders();
        }
        
        /**
         * Index 0 is the main calendar and index i maps to child folder i - 1; for example, with
         * three children, indexes 1 to 3 map to list positions 0 to 2.
         */
        public Object getElementAt(int index) {
            if (index == 0)
                return this.calendarFolder;
            else
                return folderList.get(index - 1);
        }
        
        /**
         * One more than the child count because of the main calendar at index 0; with no children
         * the list holds just the main calendar.
         */
        public int getSize() {
            return folderList.size() + 1;
        }
    }
}
