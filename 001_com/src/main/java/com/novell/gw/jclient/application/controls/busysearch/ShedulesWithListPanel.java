/*
 * Shows a busy search as two aligned columns: a list of resolved recipients on the left, and on
 * the right a per-recipient schedule grid under a day-and-hour header, with two info panels below.
 * Both columns use one row height and one vertical pixel offset. Each column's vertical scroll bar
 * scrolls the other, and selecting a list row, or clicking or dragging in the grid, copies the
 * selected row to the other side. refreshView rebuilds the list from the GWBusySearch model and
 * hands the same model to the grid. The Delete key passes the selected recipient to the busy
 * search for removal.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.resources.GWIcons;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.enums.BusySearchRecipientResultUserstatus;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.WeekDayMarks;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ShedulesWithListPanel extends AbstractCalendarView implements MVCView
{
    /**
     * Replaced by a BSScrollPane in initIndividualShedules before any layout uses it.
     */
    private JScrollPane spShedules = new OrientableScrollPane();
    /**
     * Overwritten by the constructor argument, which is the button placed above the recipient
     * list.
     */
    private JButton inviteButton = new OrientableButton();

    //---stateful properties
    private IndividShedules individSchedules;
    /**
     * Column header of spShedules; its day count and titles are refreshed in refreshView from the
     * grid and the search start time.
     */
    private IndividShedules.DayHoursPanel dayHoursPanel;
    private DefaultListModel<RecipientDescription> modelRecipients;
    private JList listRecipients;
    private JScrollPane scrollRecipients;
    private GWBusySearch busySearch;
    private ShedulesWithListController controller;
    //---------------
    private Rectangle rectListRecipients = new Rectangle();//For optimizations while scroll list
    public ShedulesWithListPanel(GWBusySearch busySearch, JButton inviteButton,
                                 MVCController controller)
    {
        // The controller is wrapped first because initIndividualShedules reads it through
        // ControlsUtils.getUserGuid and getController.
        this.controller = new ShedulesWithListController(this, controller);
        this.busySearch = busySearch;
        this.inviteButton = inviteButton;
        // init must run before buildUI, which lays out spShedules and scrollRecipients; those
        // fields are created only in init.
        init();
        buildUI();
    }

    private void init()
    {
        // The grid is built before the list because the list takes its fixed cell height from the
        // grid's row height.
        initIndividualShedules();
        initRecipientsList();
    }

    private void initRecipientsList()
    {
        modelRecipients = new DefaultListModel<RecipientDescription>();

        listRecipients = new OrientableList(modelRecipients);
        listRecipients.setCellRenderer(new ListLabel());
        listRecipients.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listRecipients.addListSelectionListener(new RecipientsSelectionListener());
        // Matching the grid's row height keeps list row i level with grid row i, so one pixel
        // offset can scroll both.
        listRecipients.setFixedCellHeight(individSchedules.getRowHeight());

        //Delete Item binded
        listRecipients.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
            0), "remove");
        // The name "remove" links this action to the Delete key entry bound above;
        // WHEN_IN_FOCUSED_WINDOW lets Delete work while focus is anywhere in the window, not only
        // on the list.
        listRecipients.getActionMap().put("remove", new ActionRemoveRecipient());

        scrollRecipients = new OrientableScrollPane(listRecipients);
        scrollRecipients.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollRecipients.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // When the user scrolls the list, RecipientsAdjustmentListener applies the same vertical
        // offset to the grid.
        scrollRecipients.getVerticalScrollBar().addAdjustmentListener(new RecipientsAdjustmentListener());
    }


    private void initIndividualShedules()
    {
        DataStoreSettings settings = GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).
            getDataStoreSettings();

        int startMinute = ((Integer) settings.getBusySearchStartMinutes().getValue()).intValue();
        int endMinute = ((Integer) settings.getBusySearchEndMinutes().getValue()).intValue();
        int hourStart = startMinute / 60;
        // Rounds the end up to a whole hour and counts hours from the start hour. For example,
        // start 480 and end 1050 give hourStart 8 and 17 + 1 - 8 = 10 rows (8:00 to 18:00); an end
        // of 1020 gives 9.
        int hoursCount = (endMinute / 60) + (endMinute % 60 > 0 ? 1 : 0) - hourStart;

        WeekDayMarks dayMarks = WeekDayMarks
            .createFromGwBitmask(((Integer) settings.getBusySearchDays().getValue()).intValue());
        individSchedules = new IndividShedules(getController(),
            hourStart, hoursCount, dayMarks);
        individSchedules.addMouseListener(new IndividSheduleMouse());
        individSchedules.addMouseMotionListener(new IndividSheduleMouseMoution());
        // Seven day columns until refreshView sets the real count from the grid; both titles start
        // at today.
        dayHoursPanel = new IndividShedules.DayHoursPanel(7, dayMarks);
        dayHoursPanel.setTitles(GWCalendarUtils.getToday().getTime(), GWCalendarUtils.getToday().getTime());

        spShedules = new BSScrollPane(individSchedules);
        spShedules.setColumnHeaderView(dayHoursPanel);
        spShedules.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        spShedules.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // vertical scroll bar of the schedules also scrolls the recipients list
        JScrollBar vscroll = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 13);
        // A vertical scroll bar on spShedules replaces the default one, so moving it also runs
        // scrollRecipientsToPosition.
        vscroll.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                // The scroll bar value is used as the list's y offset in pixels.
                scrollRecipientsToPosition(e.getValue());
            }
        });
        spShedules.setVerticalScrollBar(vscroll);


    }

    public void selectDefaultComponent()
    {
        individSchedules.requestFocusInWindow();
    }

    public JComponent getDefaultComponent()
    {
        return individSchedules;
    }

    /**
     * The index is read before removal because indexOf no longer finds the item afterwards. If the
     * item is absent, nothing changes. If the list becomes empty, nothing is selected. Otherwise
     * the same position is selected, or the new last row when the last row was removed: with 3
     * rows, removing index 2 selects index 1.
     */
    public void removeRecipient(RecipientDescription recipient)
    {
        DefaultListModel<RecipientDescription> model = (DefaultListModel<RecipientDescription>) listRecipients.getModel();
        int index = model.indexOf(recipient);
        if (model.removeElement(recipient))
        {
            if (model.getSize() <= 0)
                return;
            if (index >= model.getSize())
                index--;
            listRecipients.setSelectedIndex(index);
        }
    }

    private void buildUI()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(buildShedulesPanel());
        add(buildInfoPanel());

    }

    private JPanel buildShedulesPanel()
    {
        JPanel schedulePanel = new OrientablePanel(new GridBagLayout());
        schedulePanel.setMinimumSize(new Dimension(468, 175));
        schedulePanel.setPreferredSize(new Dimension(468, 175));

        GridBagConstraints schedulePanelGBC = new GridBagConstraints();
        schedulePanelGBC.fill = GridBagConstraints.BOTH;
        schedulePanelGBC.insets = new Insets(0, 0, 0, 27);
        schedulePanel.add(inviteButton, schedulePanelGBC);

        // Pushes the list's top down by the header height minus the button height, so its first
        // row lines up with the grid's first row below the day header.
        int gap = spShedules.getColumnHeader().getPreferredSize().height
            - inviteButton.getPreferredSize().height;
        // The bottom inset equals the grid's horizontal scroll bar height, so the list ends level
        // with the grid viewport.
        int southGap = spShedules.getHorizontalScrollBar().getPreferredSize().height;
        schedulePanelGBC.gridy = 1;
        schedulePanelGBC.weighty = 1.0d;
        schedulePanelGBC.insets = new Insets(gap, 0, southGap, 27);
        schedulePanel.add(scrollRecipients, schedulePanelGBC);

        schedulePanelGBC.gridx = 1;
        schedulePanelGBC.gridy = 0;
        // The grid spans both rows and takes all extra width; the left column keeps the button's
        // and list's width plus a 27-pixel gap.
        schedulePanelGBC.gridheight = 2;
        schedulePanelGBC.weightx = 1.0d;
        schedulePanelGBC.weighty = 1.0d;
        schedulePanelGBC.insets = new Insets(0, 0, 0, 0);
        schedulePanel.add(spShedules, schedulePanelGBC);
        return schedulePanel;
    }

    private JPanel buildInfoPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        InfoPanel infoPanel = new InfoPanel(getController());
        infoPanel.setBusyShowing(true);
        panel.add(new ShedulesInfoPanel(getController()));
        panel.add(infoPanel);
        panel.setBorder(BusySearchFrame.lineBorder);
        return panel;
    }


    @Override
    protected void refreshView()
    {
        // While hidden, the panel only sets wasViewRefreshed and skips the rebuild.
        if (!isShowing())
        {
            wasViewRefreshed = true;
            return;
        }
        wasViewRefreshed = false;
        modelRecipients.clear();

        for (RecipientDescription item : busySearch.getRecipientDescriptionsList().getResolvedList())
            modelRecipients.addElement(item);
        listRecipients.validate();

        // The row count is passed to the grid before the grid receives the model.
        individSchedules.setUsersCount(modelRecipients.getSize());
        // Selecting row 0 fires RecipientsSelectionListener, which selects the grid's first row.
        // On an empty model, JList ignores the out-of-range index.
        listRecipients.setSelectedIndex(0);


        boolean stillWorking = busySearch.isStillWorking();
        // The list stays disabled while the search is still running.
        listRecipients.setEnabled(!stillWorking);
        individSchedules.setMVCModel(busySearch);
        //------------------------------
        dayHoursPanel.setDaysCount(individSchedules.getDaysCount());
        dayHoursPanel.setTitles(busySearch.getSearchStartTime(), null);
    }

    @Override
    public void setController(MVCController controller)
    {
        // Any controller that is not a ShedulesWithListController causes a ClassCastException
        // here.
        this.controller = (ShedulesWithListController) controller;
    }

    @Override
    public MVCController getController()
    {
        return controller;
    }

    @Override
    public void setMVCModel(Object model)
    {
        if (model instanceof GWBusySearch)
        {
            this.busySearch = (GWBusySearch) model;
            refreshView();
        }
    }


    @Override
    public Object getMVCModel()
    {
        // Returns null even though a GWBusySearch is held.
        return null;
    }


    /**
     * One renderer instance paints every cell, so each call to getListCellRendererComponent must
     * reset all per-row state: text, CC/BC mark, icon, colors and strike-through.
     */
    class ListLabel extends OrientablePanel implements ListCellRenderer
    {
        private Color colorSelected = new Color(0x08, 0x24, 0x6a);
        private JLabel lblName = new OrientableLabel();
        private JLabel lblCC = new OrientableLabel();
        private boolean isCrossOver = false;

        public ListLabel()
        {
            this("");
        }

        public ListLabel(String value)
        {
            super();
            buildUI();
            setDisplayName(value);
        }

        private void buildUI()
        {
            setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            lblName.setIcon(GWIcons.EMPTY_ICON);
            lblName.setDisabledIcon(GWIcons.EMPTY_ICON);

            lblName.setOpaque(false);
            lblCC.setOpaque(false);

            add(lblName);
            add(Box.createHorizontalGlue());
            add(lblCC);
        }

        void setDisplayName(String value)
        {
            lblName.setText(value);
        }

        void setCC(String value)
        {
            lblCC.setText(value);
        }

        public void setForeground(Color fg)
        {
            // The JPanel constructor can call setForeground, setEnabled and setFont before these
            // fields are initialized, so the null checks stop a NullPointerException during
            // construction.
            if (null == lblName || null == lblCC)
                return;
            lblName.setForeground(fg);
            lblCC.setForeground(fg);

        }

        public void setEnabled(boolean enabled)
        {
            if (null == lblName || null == lblCC)
                return;
            lblName.setEnabled(enabled);
            lblCC.setEnabled(enabled);
        }

        public void setFont(Font f)
        {
            if (null == lblName || null == lblCC)
                return;
            lblName.setFont(f);
            lblCC.setFont(f);
        }

        void setCrossOver(boolean value)
        {
            this.isCrossOver = value;
        }

        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            // A failed recipient gets a line through the middle of the cell, drawn in the name
            // label's foreground color.
            if (isCrossOver)
            {
                g.setColor(lblName.getForeground());
                int x = getWidth();
                int y = getHeight() / 2;
                g.drawLine(0, y, x, y);

            }
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Any non-RecipientDescription value makes the renderer throw, so the model must hold
            // only RecipientDescription items.
            if (false == value instanceof RecipientDescription)
                throw new IllegalArgumentException("Value must be instance of Recipient");
            RecipientDescription item = (RecipientDescription) value;
            IRecipient recipient = item.getRecipient();

            setDisplayName(recipient.getAddressable().getDisplayName());
            // Set on every call because the instance is reused; a failed row would otherwise
            // strike through the rows painted after it.
            this.isCrossOver = item.isFailed();
            //For TO - Nothing,
            //For CC - CC
            //For BC - BC
            if (recipient.getCopyType().hasCc())
                setCC(StringResources.CC);
            else
            { if (recipient.getCopyType().hasBc())
                setCC(StringResources.BC);
            else
                setCC("");
            }

            //change status;
            if (BusySearchRecipientResultUserstatus.COMPLETE_FULL == item.getUserstatus())
            {
                // Only recipients with status COMPLETE_FULL get the icon: yellow on the dark
                // selected background, black otherwise.
                if (isSelected)
                    lblName.setIcon(ImageResources.ICON_BUSY_I_YELLOW);
                else
                    lblName.setIcon(ImageResources.ICON_BUSY_I_BLACK);
            }
            else
                lblName.setIcon(GWIcons.EMPTY_ICON);
            //----

            if (isSelected)
            {
                setForeground(Color.white);
                setBackground(colorSelected);
            }
            else
            {
                setForeground(Color.black);
                setBackground(Color.white);
            }


            setEnabled(list.isEnabled());
            setFont(list.getFont());
            validate();
            return this;
        }
    }

    private void scrollRecipientsToPosition(int vertiacalPosition)
    {
        rectListRecipients.x = 0;
        rectListRecipients.y = vertiacalPosition;
        rectListRecipients.width = scrollRecipients.getWidth();
        // Subtracting 2 for the border keeps the requested rectangle inside the visible area.
        rectListRecipients.height = scrollRecipients.getHeight() - 2; // without border

        listRecipients.scrollRectToVisible(rectListRecipients);
    }

    void updateSelectionInRecipientList()
    {
        // The grid's selected row index is used directly as the list index; this is valid because
        // both use the same row order.
        listRecipients.setSelectedIndex(individSchedules.getSelectedRow());
    }

    void updateSelectionInSchedules()
    {
        individSchedules.setSelectedRow(listRecipients.getSelectedIndex());
    }

    class RecipientsAdjustmentListener implements AdjustmentListener
    {
        public void adjustmentValueChanged(AdjustmentEvent e)
        {
            // Keeps the grid's current horizontal offset and applies the list's new vertical
            // value, using the grid viewport's size.
            Rectangle rect = new Rectangle(spShedules.getHorizontalScrollBar().getValue(), e.getValue(),
                spShedules.getViewport().getSize().width, spShedules.getViewport().getSize().height);
            individSchedules.scrollRectToVisible(rect);
        }

    }

    private class IndividSheduleMouseMoution extends MouseMotionAdapter
    {
        @Override
        public void mouseDragged(MouseEvent e)
        {
            updateSelectionInRecipientList();
        }
    }

    private class IndividSheduleMouse extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            updateSelectionInRecipientList();
        }
    }

    private class RecipientsSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            updateSelectionInSchedules();
        }
    }

    private class ActionRemoveRecipient extends AbstractAction
    {

        public void actionPerformed(ActionEvent e)
        {
            // With no selected row (-1), Delete does nothing.
            int index = listRecipients.getSelectedIndex();
            if (-1 == index)
                return;
            Object item = listRecipients.getModel().getElementAt(index);
            if (item instanceof RecipientDescription)
                busySearch.removeRecipient((RecipientDescription) item, ShedulesWithListPanel.this);
        }
    }
}
