/*
 * Window showing busy search results for one or more recipients in two tabs, available times and
 * individual schedules, with a legend, a progress indicator and OK, Request and Close buttons. The
 * GWBusySearch model is attached through setMVCModel, which cancels and detaches any previous
 * search, registers a model listener and a native listener, and refreshes the view. Model updates
 * are moved onto the Swing event thread and go to refreshView, which updates the indicator and
 * passes the model to both tab panels. OK is disabled whenever a model is attached and is enabled
 * again when the native search reports completion. Inviting more people opens a BusySearchDialog
 * whose result composes a new search that replaces the current one.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.components.AbstractCancelAction;
import com.syreren.components.AbstractOKAction;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewAppointment;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.message.BusySearchEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Frame which provides user interface for displaying busy search information for a list of one or more recipients.
 * 
 * 
 */
public class BusySearchFrame extends ApplicationFrame<BusySearchFrameActionList, GWBusySearch>
{
    /**
     * Shared by every instance; used for debug tracing of model changes and for logging failed
     * search composition.
     */
    private static Logger logger = Logger.getLogger(BusySearchFrame.class);

    /**
     * Public shades for schedule states, from darkest for out of office down to white for
     * available; the legend uses the first three.
     */
    public static final Color COLOR_OUT_OF_OFFICE = new Color(128, 128, 128);
    public static final Color COLOR_BUSY = new Color(192, 192, 192);
    public static final Color COLOR_TENTATIVE = new Color(230, 230, 230);
    public static final Color COLOR_AVAILABLE = Color.white;

    /**
     * The model of this frame
     */
    private GWBusySearch busySearch = null;

    /**
     * Panel for {@link AvailableWithTreePanel} panel
     */
    private AvailableWithTreePanel availableWithTree;

    /**
     * Empty border for individual panels. Has 10px width on all four sides.
     */
    static Border sideBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);

    /**
     * Line border for individual panels. Has 1px width and color "dark gray".
     */
    static Border lineBorder = BorderFactory.createLineBorder(Color.darkGray, 1);

    /**
     * Ok button
     */
    private JButton btnOK;

    /**
     * Hidden until setNewAppointmentAction swaps it in place of OK.
     */
    private JButton btnRequest;

    /**
     * Assigned only in setNewAppointmentAction, the same method that makes the Request button
     * visible; RequestAction calls it without a null check.
     */
    private ActionNewAppointment actionNewAppointment;

    /**
     * Width of each cell in a timeline
     */
    public static final int CELL_WIDTH = 26;

    /**
     * Panel for {@link ShedulesWithListPanel} panel
     */
    private ShedulesWithListPanel shedulesWithListPanel;

    /**
     * One action instance is shared by the invite buttons of both tabs, so both start the same
     * dialog flow.
     */
    private BtnInviteToMeetingAction inviteToMeetingAction = new BtnInviteToMeetingAction();

    /**
     * Searching indicator. Has text {@link StringResources#PERFORMING_BUSY_SEARCH} and the searching icon
     * if there are no undeliverable recipients, and text {@link StringResources#UNDELIVERABLE_ON_C} without
     * an icon otherwise.
     */
    private JLabel searchingIndicator;

    /**
     * Has text {@link StringResources#NUM_OF_NUM} if there are no undeliverable recipients.
     * Has ' ' otherwise.
     */
    private JLabel lblOneOfAll;

    /**
     * Cached from the model by refreshView and shown as "completed of total" in lblOneOfAll.
     */
    private int recipientCount = 0;

    /**
     * Cached together with recipientCount so the indicator text can be built from both.
     */
    private int recipientCompleted = 0;

    /**
     * Panel which contains {@link #searchingIndicator} and {@link #lblOneOfAll}.
     */
    private JPanel searchingIndicatorPanel;

    /**
     * The view with 2 tabs - {@link AvailableWithTreePanel} and {@link ShedulesWithListPanel}.
     * By default the second tab is selected.
     */
    private JTabbedPane tpCalendarView = new OrientableTabbedPane();

    /**
     * Added to the current model in setMVCModel and removed from it before a model is replaced, so
     * only the current search drives refreshes.
     */
    private GWBusySearch.GWBusySearchListener listener = new BusySearchListener();

    /**
     * Listens to the native search of the model to re-enable OK when results are complete.
     */
    private com.novell.gw.message.BusySearchListener nativeListener = new NativeBusySearchListener();

    /**
     * Passed as the FRAME attribute of the command sent by OK; stays null when the three-argument
     * constructor is used.
     */
    private ApplicationFrame invokerFrame;

    /**
     * Class constructor
     * 
     * @param busySearc
     *            the busy search model
     * @param parentController
     *            the controller
     * @param title
     *            the title
     * @param invokerFrame
     *            the frame which invoked this one
     */
    public BusySearchFrame(GWBusySearch busySearc, MVCController parentController, String title, ApplicationFrame invokerFrame)
    {
        // Delegating first builds the whole UI and attaches the model before the invoker is
        // stored; invokerFrame is read only when OK is pressed.
        this(busySearc, parentController, title);
        this.invokerFrame = invokerFrame;
    }

    /**
     * Class constructor
     * 
     * @param busySearc
     *            the busy search model
     * @param parentController
     *            the controller
     * @param title
     *            the title
     */
    public BusySearchFrame(GWBusySearch busySearc, MVCController parentController, String title)
    {
        super(StringResources.CHOOSE_APPOINTMENT_TIME, "BUSY_SEARCH_FRAME",  title);

        // Checked only when assertions are enabled; otherwise a parent that is not an Application
        // passes unnoticed.
        assert parentController instanceof Application;

        // The controller must exist before buildUI, because the tab panels are given
        // getController() while they are built.
        setController(new BusySearchFrameActionList(this, parentController));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // The UI has to be built before the model is set: setMVCModel disables btnOK and
        // refreshView pushes the model into both panels, which would throw NullPointerException if
        // they did not exist yet.
        buildUI();
        setMVCModel(busySearc);

        /*
         * This focus traversal policy forces "Selected Calendar" text field to have focus on showing the window
         */
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy()
        {
            @Override
            public Component getComponentAfter(Container container, Component c)
            {
                Component res = super.getComponentAfter(container, c);
                // When focus moves past the schedules panel, the next component is replaced by
                // that panel's default component.
                if (c instanceof ShedulesWithListPanel)
                {
                    // The cast relies on ShedulesWithListPanel being an AbstractCalendarView.
                    res = ((AbstractCalendarView) c).getDefaultComponent();
                }

                return res;
            }
        });
    }

    /**
     * Common code for constructors.
     */
    private void buildUI()
    {
        setIconImage(ImageResources.ACT_BUSYSEARCH.getImage());

        Container contentPane = getContentPane();
        contentPane.setComponentOrientation(UIUtils.getComponentOrientation());
        contentPane.setLayout(new BorderLayout());

        // The tab panels are in the centre, so they take the space left over by the buttons area
        // in the south.
        contentPane.add(buildCentralPanel(), BorderLayout.CENTER);
        contentPane.add(buildButtonsPanel(), BorderLayout.SOUTH);
    }

    /**
     * Builds the central panel which consists of 2 tabs.
     * 
     * @return the central panel.
     */
    private JPanel buildCentralPanel()
    {
        JPanel centralPanel = new OrientablePanel(new BorderLayout());

        buildAvailableTimesPanel();
        tpCalendarView.add(StringResources.AVAILABLE_TIMES, availableWithTree);

        buildIndividualShedulePanel();
        tpCalendarView.add(StringResources.INDIVIDUAL_SCHEDULES, shedulesWithListPanel);

        // Index 1 is the individual schedules tab because it is added second; changing the add
        // order changes which tab opens first.
        int selectedTabIndex = 1;
        tpCalendarView.setSelectedIndex(selectedTabIndex);

        centralPanel.add(tpCalendarView, BorderLayout.CENTER);

        centralPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return centralPanel;
    }

    /**
     * Overridden method {@link Component#setVisible(boolean)}
     * 
     * {@inheritDoc}
     */
    @Override
    public void setVisible(boolean b)
    {
        // The frame is shown before focus is moved, since the default component can only be
        // selected inside a visible window.
        super.setVisible(b);
        if (b)
        {
            // Each time the frame is shown, selection moves to the default component of the
            // schedules panel.
            shedulesWithListPanel.selectDefaultComponent();
        }
    }

    /**
     * Builds panel which contain Send, Cancel buttons and legend.
     * 
     * @return panel which contain Send, Cancel buttons and legend.
     */
    private JPanel buildButtonsPanel()
    {
        // This panel will contain searching indicator panel, legend panel and buttons panel
        JPanel container = new OrientablePanel(new BorderLayout());

        // This panel will contain Ok/Send and Cancel buttons
        JPanel buttonPanel = new OrientablePanel();

        // Created enabled here, but setMVCModel disables it right after buildUI, so it stays off
        // until the first search completes.
        btnOK = new JButton(new OKAction());

        btnRequest = new JButton(new RequestAction());
        // Request starts hidden and only replaces OK after setNewAppointmentAction.
        btnRequest.setVisible(false);

        CancelAction closeAction = new CancelAction();
        JButton closeButton = new JButton(closeAction);

        // Escape anywhere in the focused window triggers the same close action as the button.
        closeButton.registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Enter presses OK by default; setNewAppointmentAction moves this default to Request.
        getRootPane().setDefaultButton(btnOK);

        OS.addButtons(buttonPanel, btnOK, btnRequest, closeButton);

        // filling and adding searching indicator
        buildSearchingIndicatorPanel();

        // filling and adding legend (legendPanel)
        container.add(buttonPanel, BorderLayout.LINE_END);
        container.add(createLegendPanel(), BorderLayout.LINE_START);
        // The indicator sits under both the legend and the buttons, spanning the full width of the
        // bottom area.
        container.add(searchingIndicatorPanel, BorderLayout.SOUTH);

        return container;
    }

    /**
     * Builds the legend panel
     */
    private JPanel createLegendPanel()
    {
        JPanel panel = new OrientablePanel();

        // The gap goes after each legend text: on the right for left-to-right layouts, on the left
        // for right-to-left ones.
        EmptyBorder rightGap = new EmptyBorder(0, 0, 0, 15);
        if (!panel.getComponentOrientation().isLeftToRight()) {
            rightGap = new EmptyBorder(0, 15, 0, 0);
        }

        // Each state is shown as a colour swatch followed by its caption; available, being white,
        // has no legend entry.
        panel.add(buildLegendLabel(COLOR_OUT_OF_OFFICE));
        JLabel oofLabel = new OrientableLabel(StringResources.OUT_OF_OFFICE);
        oofLabel.setBorder(rightGap);
        panel.add(oofLabel);

        panel.add(buildLegendLabel(COLOR_BUSY));
        JLabel busyLabel1 = new OrientableLabel(StringResources.BUSY);
        busyLabel1.setBorder(rightGap);
        panel.add(busyLabel1);

        panel.add(buildLegendLabel(COLOR_TENTATIVE));
        JLabel tentativeLabel = new OrientableLabel(StringResources.TENTATIVE);
        tentativeLabel.setBorder(rightGap);
        panel.add(tentativeLabel);

        return panel;
    }

    private void buildSearchingIndicatorPanel()
    {
        searchingIndicatorPanel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        // The trailing space keeps the text apart from whatever follows it in the label.
        searchingIndicator = new OrientableLabel(StringResources.PERFORMING_BUSY_SEARCH + ' ');
        searchingIndicator.setBorder(BorderFactory.createLoweredBevelBorder());
        searchingIndicator.setIcon(ImageResources.ICON_BUSY_SEARCH_SEARCHING);
        // The same constraints object is reused for all three labels, so values set for earlier
        // labels carry over to later ones unless overwritten.
        constraints.ipadx = 10;
        searchingIndicatorPanel.add(searchingIndicator, constraints);

        // [*][*][]
        lblOneOfAll = new OrientableLabel(" ");
        lblOneOfAll.setBorder(BorderFactory.createLoweredBevelBorder());
        lblOneOfAll.setHorizontalAlignment(SwingConstants.CENTER);
        // The count label gets wider internal padding than the indicator so the "n of m" text has
        // room to change width.
        constraints.ipadx = 50;
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        searchingIndicatorPanel.add(lblOneOfAll, constraints);

        // [*][*][*]
        JLabel lblstub2 = new OrientableLabel(" ");
        lblstub2.setBorder(BorderFactory.createLoweredBevelBorder());
        // With weight 1 only this third label takes spare horizontal space, keeping the first two
        // at their padded preferred widths; it also inherits ipadx 50 and fill BOTH.
        constraints.weightx = 1;
        constraints.gridx = 2;
        searchingIndicatorPanel.add(lblstub2, constraints);

        searchingIndicatorPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    private static JLabel buildLegendLabel(Color color)
    {
        // Fixed 14 by 13 pixel swatch; both preferred and minimum size are set so layouts do not
        // shrink it.
        Dimension dimension = new Dimension(14, 13);
        JLabel label = new OrientableLabel();
        label.setPreferredSize(dimension);
        label.setMinimumSize(dimension);

        // A JLabel paints its background only when opaque, so without this the swatch colour would
        // not show.
        label.setOpaque(true);
        label.setBackground(color);
        label.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        return label;
    }

    private class CancelAction extends AbstractCancelAction
    {
        public void actionPerformed(ActionEvent e)
        {
            getController().performAction(ActionKey.CANCEL_FRAME);
        }
    }

    private class OKAction extends AbstractOKAction
    {
        public void actionPerformed(ActionEvent e)
        {
            // The global command carries the current search result together with the invoking
            // frame, and the frame is closed right after it is processed.
            Command command = new GlobalCommand(Commands.ACTION_BUSYSEARCH_PERFORMED, busySearch);
            command.setAttribute(AttributeKey.FRAME, invokerFrame);
            getController().processCommand(command);
            getController().performAction(ActionKey.CANCEL_FRAME);
        }
    }

    /**
     * Builds available times panel
     */
    private void buildAvailableTimesPanel()
    {
        // busySearch is still null here because buildUI runs before setMVCModel; the panel
        // receives the real model in refreshView.
        availableWithTree = new AvailableWithTreePanel(busySearch, new OrientableButton(inviteToMeetingAction), getController());
        availableWithTree.setBorder(sideBorder);
    }

    /**
     * Builds individual shedule panel
     */
    private void buildIndividualShedulePanel()
    {
        // Built the same way as the available times panel, also starting with a null model until
        // refreshView.
        shedulesWithListPanel = new ShedulesWithListPanel(busySearch, new JButton(inviteToMeetingAction), getController());
        shedulesWithListPanel.setBorder(sideBorder);
    }

    /**
     * Updates all UI components of this Frame (searching indicator, lists of Recepients, time intervals panels)
     */
    private void refreshView()
    {
        // Counts are read before the indicator is refreshed because refreshSearchingIndicator
        // formats its text from them.
        recipientCount = busySearch.getRecipientSize();
        recipientCompleted = busySearch.getCompletedRecipientSize();
        boolean stillWorking = busySearch.isStillWorking();
        
        logger.debug("search completed - " + !stillWorking);
        
        refreshSearchingIndicator(stillWorking);

        // Both panels receive the same model on every update, so each refresh redraws both tabs.
        availableWithTree.setMVCModel(busySearch);
        shedulesWithListPanel.setMVCModel(busySearch);
    }

    private void refreshSearchingIndicator(boolean stillWorking)
    {
        {
            // calulate number of currently failed recipients to be able to display that they are undelivarable
            int undeliverableNumber = busySearch.getRecipientDescriptionsList().getFailedSize();

            // With no failures the panel and count are visible only while the search is running;
            // for example 3 of 5 completed gives NUM_OF_NUM filled with "3" and "5".
            if (undeliverableNumber == 0)
            {
                searchingIndicator.setText(StringResources.PERFORMING_BUSY_SEARCH + ' ');
                searchingIndicator.setIcon(ImageResources.ICON_BUSY_SEARCH_SEARCHING);
                searchingIndicatorPanel.setVisible(stillWorking);
                lblOneOfAll.setVisible(stillWorking);
                lblOneOfAll.setText(StringResources.formatString(StringResources.NUM_OF_NUM,
                    Integer.toString(recipientCompleted), Integer.toString(recipientCount)));
            }
            else
            {
                // With failures the icon is dropped and the text reports failed against total
                // recipients, e.g. "2" and "5"; panel visibility is not changed on this path.
                searchingIndicator.setIcon(null);
                searchingIndicator.setText(StringResources.formatString(StringResources.UNDELIVERABLE_ON_C,
                    Integer.toString(undeliverableNumber), Integer.toString(recipientCount)));
                lblOneOfAll.setText(" ");
            }
        }
    }

    /**
     * Sets {@link ActionNewAppointment} action which will be run when the 'Request' button will be clicked.
     * 
     * @param actionNewAppointment
     *            {@link ActionNewAppointment} action which will be run when the 'Request' button will be clicked.
     */
    public void setNewAppointmentAction(ActionNewAppointment actionNewAppointment)
    {
        this.actionNewAppointment = actionNewAppointment;
        // Swaps OK for Request and makes Request the Enter default, so the frame then leads to a
        // new appointment instead of sending the result back.
        btnOK.setVisible(false);
        btnRequest.setVisible(true);
        getRootPane().setDefaultButton(btnRequest);
    }

    class BtnInviteToMeetingAction extends AbstractAction
    {
        public BtnInviteToMeetingAction()
        {
            super(StringResources.INVITE_TO_MEETING);
        }

        public void actionPerformed(ActionEvent ev)
        {
            // The dialog is given a copy of the current search to edit; the code after setVisible
            // reads its outcome, so it relies on setVisible returning only after the dialog
            // closes.
            BusySearchDialog bsDialog = new BusySearchDialog(BusySearchFrame.this, getController());

            bsDialog.setMVCModel(busySearch);
            bsDialog.pack();
            bsDialog.setLocationRelativeTo(null);
            bsDialog.setVisible(true);

            if (bsDialog.isOkActionProcessed())
            {
                // The indicator is made visible again because a new search may follow.
                searchingIndicator.setVisible(true);
                DistributionList distList = bsDialog.getRecepientDescriptinsList().getDistributionList();
                // A new search is composed only if at least one recipient in the chosen list has a
                // resolved address.
                if (BusySearchUtils.hasValidRecipient(distList))
                {
                    try
                    {
                        // OK is disabled before composing so the old result cannot be sent while
                        // the new search is being set up.
                        btnOK.setEnabled(false);
                        // The new search reuses the appointment time of the current one, with the
                        // recipients, start date and day count chosen in the dialog.
                        GWBusySearch newBusySearch = GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).composeBusySearch(
                            bsDialog.getRecepientDescriptinsList(), bsDialog.getStartDate(), bsDialog.getDaysCount(), busySearch.getAppointmentTime());
                        // Replacing the model cancels the previous search if it is still running
                        // and attaches listeners to the new one.
                        setMVCModel(newBusySearch);
                    }
                    catch (GWCommandException e)
                    {
                        logger.error(e,e);
                        // On failure the current search stays attached, so OK is enabled again to
                        // allow sending its result.
                        btnOK.setEnabled(true);
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(null, StringResources.BYSY_SEARCH_NO_VALID_USERS);
                }
            }
            else
            {
                // When the dialog is cancelled the current search stays and OK is enabled.
                btnOK.setEnabled(true);
            }

            // The dialog is disposed on every path once its values have been read.
            bsDialog.dispose();
        }
    }

    private class BusySearchListener implements GWBusySearch.GWBusySearchListener
    {
        public void busySearchUpdated()
        {
            // Model updates may arrive off the Swing thread; Swing components must be changed on
            // the event dispatch thread, so the refresh is posted there unless already on it.
            if (SwingUtilities.isEventDispatchThread())
            {
                refreshView();
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        refreshView();
                    }
                });
            }
        }

        public void recipientDescriptionRemoved(RecipientDescription recipientDescription)
        {
            // A removed recipient is taken out of both tabs so they stay in step.
            availableWithTree.removeRecipient(recipientDescription);
            shedulesWithListPanel.removeRecipient(recipientDescription);
        }
    }

    private class NativeBusySearchListener implements com.novell.gw.message.BusySearchListener
    {
        /**
         * Partial results need no action here; only completion changes the OK button.
         */
        public void moreBusySearchResultsAvailable(BusySearchEvent bsEvent)
        {
        }

        public void busySearchResultsComplete(BusySearchEvent bsEvent)
        {
            // OK becomes usable once the native search reports all results complete.
            btnOK.setEnabled(true);
        }
    }

    /**
     * Sets new value as the {@link #busySearch} property. {@inheritDoc}
     */
    @Override
    public void setMVCModel(GWBusySearch busySearch)
    {
        // A previous search that is still running is cancelled and its model listener is detached,
        // so it no longer refreshes this frame.
        if(this.busySearch != null) {
            if(this.busySearch.isStillWorking()) {
                this.busySearch.cancel();
            }
            this.busySearch.removeGWBusySearchListener(listener);
        }
        // OK stays disabled until the native listener reports that the new search is complete.
        btnOK.setEnabled(false);
        logger.debug("setMVCModel entered");
        this.busySearch = busySearch;
        // Both listeners are added without a null check, so passing a null model throws
        // NullPointerException.
        this.busySearch.addGWBusySearchListener(listener);
        this.busySearch.getNativeBusySearch().addBusySearchListener(nativeListener);
        // Refreshing at once shows the state of the new model without waiting for its first
        // update.
        refreshView();
        logger.debug("setMVCModel exited");
    }

    @Override
    public void dispose()
    {
        // Closing the frame always cancels its search; busySearch is set by the constructor before
        // the frame can be disposed.
        busySearch.cancel();
        super.dispose();
    }
    
    class RequestAction extends AbstractAction {
        public RequestAction() {
            super(StringResources.REQUEST_MEETING_D);
        }

        public void actionPerformed(ActionEvent ev) {
                // A running search is cancelled before its current result is handed to the new
                // appointment action.
                if (busySearch.isStillWorking()) {
                    busySearch.cancel();
                }
                actionNewAppointment.setMVCModel(busySearch);
                // The action is run with a null event, so it must not rely on the event argument.
                actionNewAppointment.actionPerformed(null);
                
                // The frame closes after the appointment action has been started.
                getController().performAction(ActionKey.CANCEL_FRAME);
        }
    }
}
