/*
 * Lets the user edit the time, short-date and long-date patterns in editable combo boxes and
 * choose, by localized name, which combination of them is used for a general date and for the main
 * window, properties and file info displays, with each choice previewed against the current time.
 * The constructor clones the given options, so every edit lands on a private copy until
 * collectValues writes the copy to OptionManager and sends DATE_TIME_OPTIONS_CHANGED. build must
 * run before fireOptionsChanged, refreshSamples or collectValues, because init creates the chooser
 * buttons those methods read. A valid combo edit or a chooser change marks the panel as changed
 * and refreshes the samples. An invalid typed pattern is rejected with a dialog and the combo is
 * reset to the value recorded by the last fireOptionsChanged.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.ActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.NetUtils;
import com.syreren.utils.ToolkitUtils;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.help.FrameHelp;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Panel for date, time formats options
 * 
 */

public class DateTimeFormatOptionsPanel extends AbstractOptionPanel {
	private static Logger logger = Logger.getLogger(DateTimeOptionsPane.class);
    public final String[] monthes = GWCalendarUtils.monthNames;
    /**
     * The four choosers are created in init, not in the constructor, so they stay null until build
     * has run.
     */
    ButtonTextChooser btnDate;
    ButtonTextChooser btnWindowOptions;
    ButtonTextChooser btnPropertiesOptions;
    ButtonTextChooser btnFileOptions;

    /**
     * Sample labels in the third column of each block; refreshSamples fills them by formatting one
     * instant with the matching pattern.
     */
    private OrientableLabel lblSystemFormatsLongDate = new OrientableLabel();
    private OrientableLabel lblSystemFormatsTime = new OrientableLabel();
    private OrientableLabel lblSystemFormatsShortDate = new OrientableLabel();

    private OrientableLabel lblGeneralFormatsDate = new OrientableLabel();
    private OrientableLabel lblGeneralFormatsTime = new OrientableLabel();

    private OrientableLabel lblSpecificFormatsWindow = new OrientableLabel();
    private OrientableLabel lblSpecificFormatsProperties = new OrientableLabel();
    private OrientableLabel lblSpecificFormatsFile = new OrientableLabel();

    /**
     * Created in the constructor from the default pattern lists; init makes them editable and
     * attaches the validating listeners.
     */
    private ExtendedComboBox cmbTime;
    private ExtendedComboBox cmbShortDate;
    private ExtendedComboBox cmbLongDate;

    /**
     * Created only when helpButtonsVisible is true; otherwise they stay null and buildUI never
     * adds them.
     */
    private OrientableButton btnHelpTime;
    private OrientableButton btnHelpShortDate;
    private OrientableButton btnHelpLongDate;

    /**
     * Private clone of the options passed to the constructor; init and fireOptionsChanged read it
     * and collectValues writes to it.
     */
    private DateTimeOptions dateTime;
    private OptionChangesListener changeListener;

    private JPopupMenu popup = new GWPopupMenu();
    private JLabel helpLabel = new OrientableLabel();

    /**
     * Last accepted patterns, used to roll a combo back after an invalid entry; only
     * fireOptionsChanged assigns them, so a rejected edit returns to the value shown at the last
     * refresh, not to the previous valid edit.
     */
    private String prevTime;
    private String prevShortDate;
    private String prevLongDate;

    /**
     * Decided in build, before init and buildUI read it, and gates both creating and laying out
     * the help buttons.
     */
    private boolean helpButtonsVisible = false;

    public DateTimeFormatOptionsPanel(DateTimeOptions dateTimeOptions, OptionChangesListener listener, MVCController controller){
        super(listener,controller);
        // The setters in collectValues act on this copy, not on the object the caller passed in.
        this.dateTime = dateTimeOptions.clone();
        this.changeListener = listener;

        cmbTime = new ExtendedComboBox(DateAndTimeFormattingUtils.TIME_DEFAULT_TYPES);
        cmbShortDate = new ExtendedComboBox(DateAndTimeFormattingUtils.SHORT_DATE_DEFAULT_TYPES);
        cmbLongDate = new ExtendedComboBox(DateAndTimeFormattingUtils.LONG_DATE_DEFAULT_TYPES);

    }

    /**
     * Stores the selected formats in the options and notifies the controller
     */
    public void collectValues() {
        // For an editable combo the selected item can be text the user typed, so these may be
        // custom patterns that are not in the default lists.
        String time = (String)cmbTime.getSelectedItem();
        String shortDate = (String)cmbShortDate.getSelectedItem();
        String longDate = (String)cmbLongDate.getSelectedItem();

        dateTime.setTimeFormat(time);
        dateTime.setShortDateFormat(shortDate );
        dateTime.setLongDateFormat(longDate);

        // Each chooser shows a localized name; it is mapped back to a DateAndTimeFormat and turned
        // into a concrete pattern string from the three current patterns, so the stored formats
        // hold the patterns as they are at this moment.
        String fileInfo = DateAndTimeFormattingUtils.convertDateAndTimeFormatToString(DateAndTimeFormat.getDateAndTimeFormat(btnFileOptions.getText()), time, shortDate, longDate );
        dateTime.setFileInfoFormat(fileInfo);
        String properties = DateAndTimeFormattingUtils.convertDateAndTimeFormatToString(DateAndTimeFormat.getDateAndTimeFormat(btnPropertiesOptions.getText()), time, shortDate, longDate );
        dateTime.setPropertiesFormat(properties);
        String mainWindow = DateAndTimeFormattingUtils.convertDateAndTimeFormatToString(DateAndTimeFormat.getDateAndTimeFormat(btnWindowOptions.getText()), time, shortDate, longDate);
        dateTime.setMainWindowFormat(mainWindow);
        String date = DateAndTimeFormattingUtils.convertDateAndTimeFormatToString(DateAndTimeFormat.getDateAndTimeFormat(btnDate.getText()), time, shortDate, longDate );

        dateTime.setDateFormat(date);

        // The options are published before the command is processed, so by the time the command
        // runs OptionManager already holds the new values.
        OptionManager.getInstance().setDateTimeOptions(dateTime);
        controller.processCommand(new GlobalCommand(Commands.DATE_TIME_OPTIONS_CHANGED) );
    }

    public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {}

    /**
     * Builds components of panel
     */
    protected void build() {
        // The help buttons are offered only when the toolkit supports APPLICATION_EXCLUDE modal
        // exclusion, the same exclusion type the help window is given in FormatHelpActionListener.
        helpButtonsVisible = ToolkitUtils.isModalExclusionTypeSupported(ToolkitUtils.ModalExclusionType.APPLICATION_EXCLUDE);
        logger.debug("helpButtonsVisible: " + helpButtonsVisible);
        // init must come first: buildUI places the choosers, help buttons and combo sizes that
        // init creates.
        init();
        buildUI();
    }

    /**
     * Initialize components
     */
    private void init(){
        // The three patterns are passed to getFormatLocalizedName so that each stored composite
        // format can be recognized and matched to a localized name.
        String timeFormat = dateTime.getTimeFormat();
        String shortDateFormat = dateTime.getShortDateFormat();
        String longDateFormat = dateTime.getLongDateFormat();

        // The general date chooser offers only the long-date and short-date names and falls back
        // to the long-date name.
        List list = new ArrayList();
        list.add(DateAndTimeFormat.DATE_LONG.getLocalizedName());
        list.add(DateAndTimeFormat.DATE_SHORT.getLocalizedName());
        String name = getFormatLocalizedName(dateTime.getDateFormat(), timeFormat, shortDateFormat, longDateFormat, list, DateAndTimeFormat.DATE_LONG.getLocalizedName());
        btnDate = new ButtonTextChooser(list,name);

        // The three specific choosers share this one list of all localized names and fall back to
        // the short-date-and-time name.
        list = DateAndTimeFormat.getLocalizedNames();
        name = getFormatLocalizedName(dateTime.getMainWindowFormat(), timeFormat, shortDateFormat, longDateFormat, list, DateAndTimeFormat.SHORT_DATE_TIME.getLocalizedName());
        btnWindowOptions = new ButtonTextChooser(list,name);

        name = getFormatLocalizedName(dateTime.getPropertiesFormat(), timeFormat, shortDateFormat, longDateFormat, list, DateAndTimeFormat.SHORT_DATE_TIME.getLocalizedName());
        btnPropertiesOptions = new ButtonTextChooser(list,name);

        name = getFormatLocalizedName(dateTime.getFileInfoFormat(), timeFormat, shortDateFormat, longDateFormat, list, DateAndTimeFormat.SHORT_DATE_TIME.getLocalizedName());
        btnFileOptions = new ButtonTextChooser(list,name);

        // One listener instance serves all four choosers, since every change triggers the same
        // steps: mark the panel changed and refresh all samples.
        ButtonChangeListener ber = new ButtonChangeListener();
        btnDate.addPropertyChangeListener(ber);
        btnWindowOptions.addPropertyChangeListener(ber);
        btnPropertiesOptions.addPropertyChangeListener(ber);
        btnFileOptions.addPropertyChangeListener(ber);

        if (helpButtonsVisible) {
            btnHelpTime = new OrientableButton("?");
            btnHelpShortDate = new OrientableButton("?");
            btnHelpLongDate = new OrientableButton("?");

            // A one-pixel margin keeps the "?" buttons small next to the combos.
            btnHelpTime.setMargin(new Insets(1,1,1,1));
            btnHelpShortDate.setMargin(new Insets(1,1,1,1));
            btnHelpLongDate.setMargin(new Insets(1,1,1,1));

            btnHelpTime.addActionListener(new FormatHelpActionListener(DateTimeFormatType.TIME));
            btnHelpLongDate.addActionListener(new FormatHelpActionListener(DateTimeFormatType.DATE_LONG));
            btnHelpShortDate.addActionListener(new FormatHelpActionListener(DateTimeFormatType.DATE_SHORT));
        }

        popup.add(helpLabel);

        // Only the time combo gets an explicit width of 15 columns; the date combos keep their own
        // preferred sizes.
        cmbTime.setPreferredSize(calcSize());
        // Editable so the user can type custom patterns; the action listeners below validate what
        // is entered.
        cmbTime.setEditable(true);
        cmbLongDate.setEditable(true);
        cmbShortDate.setEditable(true);                
        cmbTime.addActionListener(new TimeFormatActionListener());
        cmbShortDate.addActionListener(new ShortDateFormatActionListener());
        cmbLongDate.addActionListener(new LongDateFormatActionListener());


    }
    /*
     *   Resolves the localized name of a stored format, falling back to the default name or the first existing name.
     */
    private static String getFormatLocalizedName(String formatName, String timeFormat, String shortDateFormat, String longDateFormat, List<String> existingNames, String defaultName){
        // Resolves in three steps: the stored format converted with the current patterns, if its
        // localized name is in existingNames; otherwise defaultName, if present; otherwise the
        // first name in the list. For example, a stored format whose name is missing from the
        // two-entry general date list yields the long-date name. The assert states the
        // precondition of a non-empty list whose first entry is not null, and it is checked only
        // when assertions are enabled.
        assert(existingNames != null && existingNames.size() > 0 && existingNames.get(0) != null);
        try {
            // A failing conversion, including a null result whose getLocalizedName call throws, is
            // caught below and treated like a name that is not in the list.
            String name = DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(formatName, timeFormat, shortDateFormat, longDateFormat).getLocalizedName();
            if (existingNames.contains(name)) return name;
        }catch(Exception e){
        	// The message is logged at error level; the full stack trace only at debug level.
        	logger.error(e);
        	logger.debug(e, e);
        }
        if (existingNames.contains(defaultName)) return defaultName;
        return existingNames.get(0);
    }


    /*
     *   Graphic elements 
     */
    private Dimension calcSize(){
        // The width fits 15 columns in the time combo's font; the height is kept from the combo's
        // current preferred height.
        return new Dimension(UIUtils.getColumnWidth(15, cmbTime), (int) cmbTime.getPreferredSize().getHeight());  
    }

    /**
     * Stacks three titled blocks (default patterns, general format, specific formats) in
     * mainPanel, which sits at NORTH so spare vertical space stays below it. Each block is a
     * GridBagLayout with labels in column 0, controls in column 1 and samples in column 2. A
     * single GridBagConstraints object is reused, so every field set for one cell carries over to
     * the next until it is changed again. That is why gridheight, weightx and insets are reset
     * explicitly between blocks.
     */
    private void buildUI() {
        setLayout(new BorderLayout());
        OrientablePanel mainPanel = new OrientablePanel(new BorderLayout());
        OrientablePanel defaultEntries = new OrientablePanel(new BorderLayout());
        OrientablePanel generalEntries = new OrientablePanel(new BorderLayout());
        OrientablePanel specificEntries = new OrientablePanel(new BorderLayout());

        GridBagConstraints gridBagConstraints2;

        OrientablePanel defaultEntriesPanel = new OrientablePanel(new GridBagLayout());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;

        defaultEntriesPanel
        .add(new OrientableLabel(StringResources.TIME_C),
                gridBagConstraints2);

        gridBagConstraints2.gridx = 1;
        // The control column's left inset is longest label width minus this block's widest label.
        // Label plus inset then spans the same width in every block, so the control columns of the
        // three blocks line up.
        gridBagConstraints2.insets = new Insets(0, getUpInset(), 5, 5);
        OrientablePanel defaultFormPanelTime = new OrientablePanel(new BorderLayout());
        defaultFormPanelTime.add(cmbTime, BorderLayout.CENTER);
        // The help button goes at LINE_END of the small wrapper panel, so the combo in CENTER
        // takes the rest of the cell.
        if (helpButtonsVisible) defaultFormPanelTime.add(btnHelpTime, BorderLayout.LINE_END);
        defaultEntriesPanel
        .add(defaultFormPanelTime,
                gridBagConstraints2);

        // The sample column uses no extra left inset; it follows directly after the control
        // column.
        gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints2.gridx = 2;
        defaultEntriesPanel
        .add(lblSystemFormatsTime, gridBagConstraints2);

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        defaultEntriesPanel
        .add(
                new OrientableLabel(StringResources.SHORT_DATE),
                gridBagConstraints2);

        gridBagConstraints2.gridx = 1;        
        gridBagConstraints2.insets = new Insets(0, getUpInset(), 5, 5);
        OrientablePanel defaultFormPanelSD = new OrientablePanel(new BorderLayout());
        defaultFormPanelSD.add(cmbShortDate, BorderLayout.CENTER);
        if (helpButtonsVisible) defaultFormPanelSD.add(btnHelpShortDate, BorderLayout.LINE_END);
        defaultEntriesPanel
        .add(defaultFormPanelSD,
                gridBagConstraints2);

        gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints2.gridx = 2;
        defaultEntriesPanel
        .add(lblSystemFormatsShortDate, gridBagConstraints2);

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        defaultEntriesPanel
        .add(
                new OrientableLabel(StringResources.LONG_DATE),
                gridBagConstraints2);

        gridBagConstraints2.gridx = 1;    
        gridBagConstraints2.insets = new Insets(0, getUpInset(), 5, 5);
        OrientablePanel defaultFormPanelLD = new OrientablePanel(new BorderLayout());
        defaultFormPanelLD.add(cmbLongDate, BorderLayout.CENTER);
        if (helpButtonsVisible) defaultFormPanelLD.add(btnHelpLongDate, BorderLayout.LINE_END);
        defaultEntriesPanel
        .add(defaultFormPanelLD,
                gridBagConstraints2);

        gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints2.gridx = 2;
        defaultEntriesPanel
        .add(lblSystemFormatsLongDate, gridBagConstraints2);

        // filling the rest
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        // The ghost panel spans all three rows of column 2 with weightx 1, so extra horizontal
        // space in this block goes to it rather than stretching the label and combo columns.
        OrientablePanel ghostPanel = new OrientablePanel();
        gridBagConstraints2.gridheight = 3;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        defaultEntriesPanel.add(ghostPanel, gridBagConstraints2);

        // LINE_START keeps the grid at its preferred width against the leading edge instead of
        // stretching across the block.
        defaultEntries.add(defaultEntriesPanel, BorderLayout.LINE_START);

        // The constraints are reused, so the three-row span and the weightx of 1 set for the ghost
        // panel are cleared before the next block.
        gridBagConstraints2.gridheight = 1;

        OrientablePanel generalEntriesPanel = new OrientablePanel(new GridBagLayout());

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.weightx = 0;
        gridBagConstraints2.insets = new Insets(0, 0, 0, 5);

        generalEntriesPanel
        .add(
                new OrientableLabel(StringResources.TIME_C),
                gridBagConstraints2);

        gridBagConstraints2.gridx = 1;
        // The general time row has no chooser of its own: its sample label sits in the control
        // column and always uses the time pattern.
        gridBagConstraints2.insets = new Insets(5, getMidInset(), 0, 5);
        generalEntriesPanel
        .add(lblGeneralFormatsTime, gridBagConstraints2);

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.insets = new Insets(5, 0, 0, 5);
        gridBagConstraints2.gridy = 1;

        generalEntriesPanel
        .add(new OrientableLabel(StringResources.DATE), gridBagConstraints2);

        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.insets = new Insets(0, getMidInset(), 0, 5);
        // The date chooser is the only control in the general block; its sample goes in column 2.
        generalEntriesPanel.add(btnDate, gridBagConstraints2); 

        gridBagConstraints2.insets = new Insets(5, 0, 0, 5);
        gridBagConstraints2.gridx = 2;
        generalEntriesPanel
        .add(lblGeneralFormatsDate, gridBagConstraints2);

        gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
        generalEntries.add(generalEntriesPanel, BorderLayout.LINE_START);

        OrientablePanel specificEntriesPanel = new OrientablePanel(new GridBagLayout());

        // In the specific block the three labels fill column 0 first, then the three choosers fill
        // column 1, then the three samples fill column 2.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.weightx = 0;
        gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
        specificEntriesPanel
        .add(
                new OrientableLabel(StringResources.MAIN_WINDOW),
                gridBagConstraints2);

        gridBagConstraints2.gridy = 1;
        specificEntriesPanel
        .add(
                new OrientableLabel(StringResources.PROPERTIES),
                gridBagConstraints2);

        gridBagConstraints2.gridy = 2;
        specificEntriesPanel
        .add(
                new OrientableLabel(StringResources.FILE_INFO),
                gridBagConstraints2);

        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(0, getDownInset(), 5, 5);
        specificEntriesPanel.add(btnWindowOptions, gridBagConstraints2);

        gridBagConstraints2.gridy = 1;
        specificEntriesPanel.add(btnPropertiesOptions, gridBagConstraints2);

        gridBagConstraints2.gridy = 2;
        specificEntriesPanel.add(btnFileOptions, gridBagConstraints2);

        gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        specificEntriesPanel
        .add(lblSpecificFormatsWindow, gridBagConstraints2);

        gridBagConstraints2.gridy = 1;
        specificEntriesPanel.add(lblSpecificFormatsProperties,
                gridBagConstraints2);

        gridBagConstraints2.gridy = 2;
        specificEntriesPanel
        .add(lblSpecificFormatsFile, gridBagConstraints2);

        specificEntries.add(specificEntriesPanel, BorderLayout.LINE_START);

        // Sizing the general date chooser like the specific choosers keeps the control columns of
        // both blocks the same width.
        btnDate.setPreferredSize(btnWindowOptions.getPreferredSize());

        // Each block gets a titled border wrapped around padding; the specific block uses zero
        // bottom padding.
        defaultEntries.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(StringResources.DEFAULT_FORMATS), new EmptyBorder(5,10,5,10)));
        generalEntries.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(StringResources.GENERAL_GW_FORMAT), new EmptyBorder(5,10,5,10)));
        specificEntries.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(StringResources.SPECIFIC_GW_FORMAT), new EmptyBorder(5,10,0,10)));

        mainPanel.add(defaultEntries,BorderLayout.NORTH);
        mainPanel.add(generalEntries, BorderLayout.CENTER);
        mainPanel.add(specificEntries, BorderLayout.SOUTH);
        mainPanel.setBorder(new EmptyBorder(10,10,10,10));

        add(mainPanel, BorderLayout.NORTH);

    }
    /*
     * Component Listeners
     */
    private class TimeFormatActionListener implements ActionListener{
     /**
      * A valid pattern is added to the list if new, so it stays selectable, then the panel is
      * marked changed and the samples are refreshed. An invalid pattern brings up an error dialog
      * and the combo is reset to prevTime.
      */
     public void actionPerformed(ActionEvent e) {
            String newTime = (String)cmbTime.getSelectedItem();
            if (DateAndTimeFormattingUtils.isFormatValid(newTime)) {
                if(!cmbTime.containsItem(newTime)){
                    cmbTime.addItem(newTime);
                }
                changesListener.setValueChanged();
                refreshSamples();
            }else {
                JOptionPane.showMessageDialog(DateTimeFormatOptionsPanel.this, StringResources.DATE_TIME_TYPING_ERROR,
                        StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                logger.debug("wrong time format");

                cmbTime.setSelectedItem(prevTime);
            }
        }
    }
    private class ShortDateFormatActionListener implements ActionListener{
        /**
         * Same steps as the time listener, applied to the short-date combo with prevShortDate as
         * the rollback value.
         */
        public void actionPerformed(ActionEvent e) {
            String newShortDate = (String)cmbShortDate.getSelectedItem();
            if (DateAndTimeFormattingUtils.isFormatValid(newShortDate)) {
                if(!cmbShortDate.containsItem(newShortDate)){
                    cmbShortDate.addItem(newShortDate);
                }
                changesListener.setValueChanged();
                refreshSamples();
            } else {
                JOptionPane.showMessageDialog(DateTimeFormatOptionsPanel.this, StringResources.DATE_TIME_TYPING_ERROR,
                        StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                logger.debug("wrong shortDate format");
                cmbShortDate.setSelectedItem(prevShortDate);

            }
        }
    }
    private class LongDateFormatActionListener implements ActionListener{
        /**
         * Same steps as the time listener, applied to the long-date combo with prevLongDate as the
         * rollback value; here the log entry is written before the dialog is shown.
         */
        public void actionPerformed(ActionEvent e) {
            String newLongDate = (String)cmbLongDate.getSelectedItem();
            if (DateAndTimeFormattingUtils.isFormatValid(newLongDate)) {
                if(!cmbLongDate.containsItem(newLongDate)){
                    cmbLongDate.addItem(newLongDate);
                }
                changesListener.setValueChanged();
                refreshSamples();
            } else {
                logger.debug("wrong longDate format");
                JOptionPane.showMessageDialog(DateTimeFormatOptionsPanel.this, StringResources.DATE_TIME_TYPING_ERROR,
                        StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                cmbLongDate.setSelectedItem(prevLongDate);
            }

        }
    }

    /**
     * Refresh values in panel
     */
    public void fireOptionsChanged() {

        // Each stored pattern is added to its combo before being selected, so a custom pattern
        // that is not in the default list can still be shown as the selection; the pattern is then
        // recorded as the rollback value.
        if(!cmbTime.containsItem(dateTime.getTimeFormat())){
            cmbTime.addItem(dateTime.getTimeFormat());
        }
        cmbTime.setSelectedItem(dateTime.getTimeFormat());
        prevTime=dateTime.getTimeFormat();

        if(!cmbShortDate.containsItem(dateTime.getShortDateFormat())){
            cmbShortDate.addItem(dateTime.getShortDateFormat());
        }
        cmbShortDate.setSelectedItem(dateTime.getShortDateFormat());
        prevShortDate = dateTime.getShortDateFormat();

        if(!cmbLongDate.containsItem(dateTime.getLongDateFormat())){
            cmbLongDate.addItem(dateTime.getLongDateFormat());
        }
        cmbLongDate.setSelectedItem(dateTime.getLongDateFormat());         
        prevLongDate = dateTime.getLongDateFormat();

        // Samples are refreshed once, after all three combos hold their final selections.
        refreshSamples();
    }

    private void refreshSamples() {
        // A single Date is formatted for every label, so all samples show the same instant.
        Date sample = new Date();

        String stringTimeFormat = (String)cmbTime.getSelectedItem();
        String stringShortDateFormat = (String)cmbShortDate.getSelectedItem();
        String stringLongDateFormat = (String)cmbLongDate.getSelectedItem();

        //System defaults
        lblSystemFormatsTime.setText(DateAndTimeFormattingUtils.formatDate(sample, stringTimeFormat));

        lblSystemFormatsLongDate.setText(
                DateAndTimeFormattingUtils.formatDate(sample, stringLongDateFormat ));
        lblSystemFormatsShortDate.setText(
                DateAndTimeFormattingUtils.formatDate(sample, stringShortDateFormat ));

        //General format refresh
        String date = getStringFormatFromLocalizedFormatName(btnDate.getText());
        lblGeneralFormatsDate.setText(
                DateAndTimeFormattingUtils.formatDate(sample, date));  

        // The general time sample has no chooser and formats directly with the time combo's
        // pattern.
        lblGeneralFormatsTime.setText(
                DateAndTimeFormattingUtils.formatDate(sample, stringTimeFormat ));


            //Specific formats refresh
            String window = getStringFormatFromLocalizedFormatName(btnWindowOptions.getText());
            lblSpecificFormatsWindow.setText(
                    DateAndTimeFormattingUtils.formatDate(sample,
                            window));

            String properties = getStringFormatFromLocalizedFormatName(btnPropertiesOptions.getText());
            lblSpecificFormatsProperties.setText(
                    DateAndTimeFormattingUtils.formatDate(sample,
                            properties));

            String file = getStringFormatFromLocalizedFormatName(btnFileOptions.getText());
            lblSpecificFormatsFile.setText(
                    DateAndTimeFormattingUtils.formatDate(sample,
                            file));
    }

    /*
     * handle conversions
     */

    private String getStringFormatFromLocalizedFormatName(String localizedFormatName){
        // Performs the same conversion collectValues uses, but with the combos' current selections
        // rather than values stored in the options, so previews match what would be saved.
        String stringTimeFormat = (String)cmbTime.getSelectedItem();
        String stringShortDateFormat = (String)cmbShortDate.getSelectedItem();
        String stringLongDateFormat = (String)cmbLongDate.getSelectedItem();
        return  DateAndTimeFormattingUtils.convertDateAndTimeFormatToString(DateAndTimeFormat.getDateAndTimeFormat(localizedFormatName), 
                stringTimeFormat, stringShortDateFormat, stringLongDateFormat);
    }

    /*
     * Help listeners
     */

    private enum DateTimeFormatType {
        /**
         * Each constant returns the help page name plus an anchor for one pattern field; the help
         * listener passes it to FrameHelp or appends it to the help directory URL.
         */
        TIME {
            public String getFileName() {
                return "getorg_customizing_datetime_defaults.html#time";
            }
        },
        DATE_SHORT {
            public String getFileName() {
                return "getorg_customizing_datetime_defaults.html#dateshort";
            }
        },
        DATE_LONG {
            public String getFileName() {
                return "getorg_customizing_datetime_defaults.html#datelong";
            }
        };

        /**
         * Abstract so every constant must supply its own page name.
         */
        public abstract String getFileName();
    }

    private String getUserGuid(){
        // The user id is looked up through the controller each time a help window is created.
        return ControlsUtils.getUserGuid(controller);
    }

    private class FormatHelpActionListener implements ActionListener {
        private DateTimeFormatType type;

        /**
         * The help type is fixed for each button when it is created in init.
         */
        private FormatHelpActionListener(DateTimeFormatType type) {
            assert type != null;
            this.type = type;
        }

        public void actionPerformed(ActionEvent e) {
            // With the external viewer, a FrameHelp window is built, given the same modal
            // exclusion type checked in build, and announced through NEW_WINDOW_CREATED before
            // being shown; otherwise the page is opened in the system browser from the help
            // directory URL.
            if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
                ActionList actionList = ControlsUtils.getFrameForController(controller).getAppActionList();
                FrameHelp frameHelp = new FrameHelp(getUserGuid(), type.getFileName());
                frameHelp.setModalExclusionType(ToolkitUtils.ModalExclusionType.APPLICATION_EXCLUDE);
                actionList.processCommand(new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameHelp));
                frameHelp.showMe();
            }
            else NetUtils.showInSystemBrowser(FrameHelp.getHelpDirUrl() + type.getFileName());
        }
    }
    /**
     * Catch changes made by ButtonTextChooser
     */
    private class ButtonChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            // Only this exact property name, fired by ButtonTextChooser when its selected text
            // changes, is handled; any other bound property change on the choosers is ignored.
            if (evt.getPropertyName().equals("ButtontextChooser selected text change")) {
                changeListener.setValueChanged();
                refreshSamples();
            }
        }
    }

    /**
     * Return inset for controls in the general formats block
     * 
     * @return left inset in pixels
     */
    public int getMidInset(){
    	// Subtracts the general block's widest label from the longest label. For example, with the
    	// longest label at 100 px, DATE at 40 px and TIME_C at 50 px, the inset is 50 px. The
    	// result is never negative, because getLongestLbl takes the maximum over a set that
    	// includes these labels.
    	int dateWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.DATE);
    	int timeWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.TIME_C);
    	int maxWidth = dateWidth;
    	if(maxWidth < timeWidth) maxWidth = timeWidth;
    	return getLongestLbl() - maxWidth;
    }
    /**
     * Return inset for controls in the specific formats block
     * 
     * @return left inset in pixels
     */
    public int getDownInset(){
    	// Subtracts the widest of the three specific labels from the longest label, so the result
    	// is 0 when one of these is the longest label overall.
    	int winWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.MAIN_WINDOW);
    	int propWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.PROPERTIES);
    	int fileWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.FILE_INFO);
    	int maxWidth = winWidth;
    	if(maxWidth < propWidth) maxWidth = propWidth;
    	if(maxWidth < fileWidth) maxWidth = fileWidth;
    	return getLongestLbl() - maxWidth;
    }
    /**
     * Return inset for combobox in first block
     * 
     * @return left inset in pixels
     */
    public int getUpInset(){
    	// Subtracts the widest of the three default-block labels from the longest label; like the
    	// other insets, it relies on the panel's current font, so changing the font after layout
    	// does not update the spacing.
    	int shortDateWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.SHORT_DATE);
    	int longDateWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.LONG_DATE);
    	int timeWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.TIME_C);
    	int maxWidth = shortDateWidth;
    	if(maxWidth < longDateWidth) maxWidth = longDateWidth;
    	if(maxWidth < timeWidth) maxWidth = timeWidth;
    	return getLongestLbl() - maxWidth;
    }

    /**
     * Return width of longest label
     * 
     * @return width in pixels
     */
    public int getLongestLbl(){
    	// Takes the maximum rendered width of all seven row labels across the three blocks in the
    	// panel's font; each inset method measures a subset of these, which keeps the insets at
    	// zero or above.
    	int winWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.MAIN_WINDOW);
    	int propWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.PROPERTIES);
    	int fileWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.FILE_INFO);
    	int dateWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.DATE);
    	int shortDateWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.SHORT_DATE);
    	int longDateWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.LONG_DATE);
    	int timeWidth = SwingUtilities.computeStringWidth
        (this.getFontMetrics(this.getFont()), StringResources.TIME_C);
    	int maxWidth = winWidth;
    	if(maxWidth < propWidth) maxWidth = propWidth;
    	if(maxWidth < fileWidth) maxWidth = fileWidth;
    	if(maxWidth < dateWidth) maxWidth = dateWidth;
    	if(maxWidth < shortDateWidth) maxWidth = shortDateWidth;
    	if(maxWidth < longDateWidth) maxWidth = longDateWidth;
    	if(maxWidth < timeWidth) maxWidth = timeWidth;
    	return maxWidth;
    }
}
