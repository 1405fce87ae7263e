/*
 * Shows the Find dialog: a FilterPanel holding the criteria, Open and Save buttons for stored
 * filters, the panel's own Advanced and Reset actions, and OK/Cancel. Every constructor runs init
 * to pick the filter the panel starts with, and the frame-based constructors then replace the
 * plain title with one naming the folder, panel or view being searched. On OK the edited filter
 * either goes to the controller as command 400 or, for a find, reruns the search in an open search
 * frame or opens a new one. The flags set during construction steer both init and the OK handling.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.ApplicationFrame;
import com.syreren.filter.FiltersFactory;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendarActionList;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.frames.search.FrameItemSearchActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;

public class FilterDialog extends ApplicationDialog<FilterDialogController> 
{
    //======================================================================================
    // Private members
    //======================================================================================
    
    /** The button to open a filter. */
    private JButton btnOpen = new JMnemonicButton(new OpenAction());
    
    /** The button to save a filter. */
    private JButton btnSave = new JMnemonicButton(new SaveAction());
    
    private FilterPanel pnlLeft;
    /**
     * True when the dialog starts a search rather than filtering the current view; read by init,
     * setTitle and processOkAction.
     */
    private boolean isFind = false;
    /**
     * Together with isFind, selects the search branch in processOkAction. Without it, OK always
     * sends the filter to the controller.
     */
    private boolean applyFilter;
    /**
     * Only meaningful with isFind. It shows the given filter instead of blank fields and lets OK
     * rerun the search inside an open search frame.
     */
    private boolean isModify = false;
    /**
     * Whether the filter targets address book entries; passed to an AdvancedFilter when OK is
     * pressed.
     */
    private boolean isContact;
    
    //======================================================================================
    // Constructors
    //======================================================================================

    public FilterDialog(JDialog parent, MVCController controller, Filter filter, boolean applyFilter)
    {
        // Defaults isFind to false; the JFrame overload below does the same.
        this(parent, controller, filter, applyFilter, false);
    }

    public FilterDialog(JFrame parent, MVCController controller, Filter filter, boolean applyFilter)
    {
        this(parent, controller, filter, applyFilter, false);
    }    
    
    /**
     * Sets no controller-based title, so the dialog keeps the plain Find title that init sets.
     */
    public FilterDialog(JDialog parent, MVCController controller, Filter filter, boolean applyFilter, boolean isFind)
    {
        super(parent, controller);

        // Assigned before init because init reads it to choose the starting filter.
        this.isFind = isFind;
        init(filter, applyFilter);
    }

    public FilterDialog( JFrame frame, MVCController controller, Filter theFilter, boolean applyFilter, boolean isFind)
    {
        super(frame, controller);

        this.isFind = isFind;
        init(theFilter, applyFilter);
        // Runs after init so it replaces the plain title that init sets.
        setTitle(controller);
    }
    
    public FilterDialog( MVCController controller, Filter theFilter, boolean applyFilter, boolean isFind)
    {
        super(controller);

        this.isFind = isFind;
        init(theFilter, applyFilter);
        setTitle(controller);
    }

    public FilterDialog( ApplicationFrame frame, Filter theFilter, boolean applyFilter, boolean isFind, boolean isModify)
    {
        super(frame, frame.getController());

        this.isFind = isFind;
        // Must be set before init, which reads it when isFind is true.
        this.isModify = isModify;
        init(theFilter, applyFilter);
        setTitle(frame.getController());
    }

    private void init(Filter filter, boolean applyFilter) {
        // Rejects a null filter up front, because everything below calls methods on it.
        if (filter == null) {
            throw new IllegalArgumentException("filter is null");
        }

        this.applyFilter = applyFilter;
        
        setTitle(StringResources.FIND);        
        
        // Builds the engine filter only to inspect its type; an address book filter marks the
        // dialog as a contact search.
        isContact = filter.getItemListFilter() instanceof AddressBookItemListFilter;
        
        if(isFind) {
            // if we are opening a find dialog, show the New Search dialog as an empty email dialog
            // unless the dialog was opened to modify an existing search (isModify flag)
            isContact = false;
            
            if(isModify) {
                buildUI(filter);
            } else {
                // A fresh search starts from blank fields, whatever filter was passed in.
                buildUI(new EmptyFilter()); 
            }
        } else {
            // The cast relies on createController having produced a FilterDialogController.
            MVCController parentController = ((FilterDialogController)getController()).getParentController();
            if(parentController instanceof GWMainAppFrameActionList && !isContact) {
                // A contacts folder makes the dialog a contact search even when the passed filter
                // is not an address book filter.
                isContact = ((GWMainAppFrameActionList)parentController).getMVCView().getFolder().isContactsFolder();
                if(filter.isEmpty() && isContact) {
                    
                    boolean isSystemAB = ABUtils.isSystemABAbstractFolder((GWMainAppFrameActionList)parentController);
                    
                    // An empty filter in a contacts folder is replaced by a blank contact filter.
                    // It is built for the system address book or not, depending on the folder.
                    buildUI(new ContactFilter(new AddressBookItemListFilter( isSystemAB ), isSystemAB));
                } else {
                    buildUI(filter);
                }
                
            } else {
                buildUI(filter);
            }           
        }        
    }

    /**
     * For a find, the title stays the plain Find text. Otherwise it names where the filter
     * applies, chosen by the controller's type, and any other controller type keeps the plain
     * text. In the main frame, view state 3 names the selected panel of the multi-panel view and
     * falls back to the folder name when no panel is selected.
     */
    private void setTitle(MVCController controller) {
        String title = StringResources.FIND;
        if (!isFind) {
            if (controller instanceof GWMainAppFrameActionList) {
                GWMainAppFrame frame = ((GWMainAppFrameActionList)controller).getMVCView();
                if (frame.getViewState() == 3) {
                    PanelView selectedPanel = frame.getMultiPanelView().getSelectedPanel();
                    if (selectedPanel != null) {
                        String name = selectedPanel.getPanelName();
                        
                        title = StringResources.formatString(StringResources.FIND_IN_PANEL, name);
                    } else {
                        String name = ((GWMainAppFrameActionList)controller).getMVCView().getFolder().getName();
                        
                        title = StringResources.formatString(StringResources.FIND_IN_FOLDER, name);
                    }           
                } else {            
                    String name = ((GWMainAppFrameActionList)controller).getMVCView().getFolder().getName();
                    
                    title = StringResources.formatString(StringResources.FIND_IN_FOLDER, name);
                }
            }
            
            else if (controller instanceof FrameItemSearchActionList) {
                title = StringResources.formatString(StringResources.IN_SOME_FOLDER_D,
                                                     StringResources.FIND_RESULTS);
            }
            
            else if (controller instanceof FrameCalendarActionList) {
                title = StringResources.formatString(StringResources.IN_SOME_FOLDER_D,
                                                     StringResources.CALENDAR);
            }
        }
        
        setTitle(title);
    }

    private void buildUI(Filter filter) {
        // Created first because buildButtonsPane makes its Reset and Advanced actions as inner
        // instances of this panel.
        pnlLeft = new FilterPanel(this, getController(), filter);
        
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout(10, 10));
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPane.add(pnlLeft, BorderLayout.CENTER);
        contentPane.add(buildButtonsPane(), BorderLayout.LINE_END);
        contentPane.add(buildOKCancel(), BorderLayout.PAGE_END);
        
        // Sizes the dialog to its content before positioning it over the parent.
        pack();
        setLocationRelativeTo(getParent());
    }
    
    private OrientablePanel buildOKCancel() {
        OrientablePanel pnl = new OrientablePanel(new BorderLayout());
        pnl.add(createOkCancelButtonsPanel(), BorderLayout.LINE_END); 
        return pnl;
    }
   
    private JPanel buildButtonsPane() {
        // One column with any number of rows and 10 pixels between them. The empty panel added
        // below acts as a spacer between the Open/Save and Advanced/Reset groups.
        Container pnlButtons = new OrientablePanel(new GridLayout(0, 1, 0, 10));
        JButton btnReset = new JMnemonicButton(pnlLeft.new ActionReset());
        JButton btnAdvanced = new JMnemonicButton(pnlLeft.new ActionAdvanced());

        pnlButtons.add(btnOpen);
        pnlButtons.add(btnSave);
        pnlButtons.add(new OrientablePanel());
        pnlButtons.add(btnAdvanced);
        pnlButtons.add(btnReset);

        // The FlowLayout wrapper keeps the button column at its preferred height instead of
        // stretching it to the full height of the side area.
        JPanel pnlTemp = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 20));
        pnlTemp.add(Box.createVerticalStrut(0));
        pnlTemp.add(pnlButtons);
        return pnlTemp;
    }

    public Filter getFilter() {
        // The filter always comes from the panel, so it reflects the user's current edits rather
        // than the filter passed in.
        if(isContact) {
            return pnlLeft.getFilter();
        } else {
            return pnlLeft.getFilter();
        }
    }

    protected void processOkAction(ActionEvent e) {
        super.processOkAction(e);

        // The search branch needs both flags; a find opened without applyFilter falls through to
        // sending the filter as a command.
        if (applyFilter && isFind) {
            // A search is rerun inside an existing search frame only when modifying; otherwise a
            // new search frame is opened.
            if (((FilterDialogController)getController()).getParentController().getMVCView() instanceof FrameItemSearch && isModify) {
                FrameItemSearch frameItemSearch = (FrameItemSearch)((FilterDialogController)getController()).getParentController().getMVCView();
                frameItemSearch.startSearch(getFilter()); 
                // The filter sent with command 400 is looked up through FiltersFactory for this
                // dialog's controller, not taken from the panel.
                Filter filter = FiltersFactory.getInstance().getFilter(getController());

                Command command = new Command(400, filter);                
                getController().processCommand(command);
                // startSearch has already armed the frame's "nothing found" feedback dialog.
            }else {
                // The dialog is hidden before the search frame is created and shown; on macOS it
                // is also disposed.
                setVisible(false);      
                if (OS.isMacOS()) {
                    dispose();
                }
               // The user GUID comes from the view behind the controller's action list, so that
               // view must be an ApplicationFrame.
               FrameItemSearch frameItemSearch = new FrameItemSearch(((ApplicationFrame)getController().getActionList().getMVCView()).getUserGuid(), getFilter());
               frameItemSearch.showMe();
               // Command 480 carries the new frame itself and goes to that frame's own controller.
               Command command = new GlobalCommand(480, frameItemSearch);                
               frameItemSearch.getController().processCommand(command);
            }
        } else {   
            // The busy cursor stays on only while the command is processed.
            MessageUtils.showBusyCursor(true);
            
            FilterDialog dlg = this;
            Filter filter = dlg.getFilter();            
            // An AdvancedFilter is told whether it targets contacts before it is sent.
            if (filter instanceof AdvancedFilter) {
                ((AdvancedFilter)filter).setContactType(isContact);
            }
            Command command = new Command(400, filter);
            dlg.getController().processCommand(command);
            
            MessageUtils.showBusyCursor(false);
        }        
    }

    /**
     * Creates a dialog controller.
     * 
     * @param controller The parent controller.
     * @return The created dialog controller.
     */
    protected FilterDialogController createController(MVCController controller)
    {
        // The casts to FilterDialogController in init and processOkAction depend on this returning
        // that type.
        return new FilterDialogController(this, controller);
    }

    //======================================================================================
    // Classes, that represent "advanced" actions
    //======================================================================================

    /** Opens a filter from the filters list and populates the fields with it. 
      */
    private class OpenAction extends AbstractAction
    {
        public OpenAction() 
        {            
            super(StringResources.OPEN);
        }

        public void actionPerformed(ActionEvent e) 
        {
            OpenFilterDialog dlg = new OpenFilterDialog(FilterDialog.this);
            dlg.showMe();
            // The chosen filter replaces the panel's fields only when the open dialog reports
            // success; otherwise the fields stay as they are.
            if (dlg.isActionCompleteSuccessfully())
            {
                Filter f = dlg.getFilter();

                pnlLeft.setFilter(f);
            }                           
        }
    }

    /**
      * Saves the current filter.
      * 
      */
    private class SaveAction extends AbstractAction
    {
        public SaveAction() 
        {
            super(StringResources.SAVE);
        }

        public void actionPerformed(ActionEvent e) 
        {
            // Saves whatever the panel holds now, unsaved edits included.
            SaveFilterDialog dlgsave = new SaveFilterDialog(FilterDialog.this, FilterDialog.this.getFilter());
            dlgsave.showMe();
        }
    }
}
