/*
 * Swing panel for editing an item-list filter, shown in one of three layouts: message fields
 * (from, to/cc, subject, message, category, date range), contact fields around a
 * ContactFilterPanel, or a read-only text description of an advanced filter. setFilter stores the
 * filter and handleFilterChanged picks a MODE from it, rebuilds the layout only when the mode
 * changes, and then fills the controls from the filter. getFilter works the other way: it reads
 * the controls back into a new CustomFilter, an EmptyFilter or the contact panel's ContactFilter,
 * or returns the stored filter as is in description mode, and then applies the box type taken from
 * the constructor's filter. The reset and advanced actions both end in setFilter, with a fresh
 * filter or one edited in the advanced conditions dialog.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWLabeledSeparator;
import com.novell.gw.jclient.application.controls.MinimumSizeKeepingPanel;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelector;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.rules.AdvancedConditionsDialog;
import com.novell.gw.jclient.application.frames.options.compose.send.SelectCategoryControl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilterPanel;
import com.novell.gw.engine.EngConst;

/**
 * The constructor measures the preferred size of the first layout built and uses it as the minimal
 * height, minimal width and maximum size.
 */
public class FilterPanel extends MinimumSizeKeepingPanel {

    private static Logger logger = Logger.getLogger(FilterPanel.class);

    /**
     * Created only by buildControlsUI, so it stays null while only the contact layout has been
     * built.
     */
    private AddressSelector tfFrom;

    private AddressSelector tfToCC;

    /**
     * Created only by buildControlsForContactUI, and replaced by a new selector on every contact
     * rebuild.
     */
    private AddressSelector tfDisplayName;

    /**
     * The plain text fields are created once with the panel and reused by every rebuild, so they
     * keep their text until a populate method overwrites it.
     */
    private JTextField tfEmailAddress = new GWTextField(20);

    private JTextField tfLastName = new GWTextField();

    private JTextField tfFirstName = new GWTextField();

    private JTextField tfOrganization = new GWTextField();

    private JTextField tfDepartment = new GWTextField();

    private JTextField tfSubject = new GWTextField(20);

    private JTextField tfMessage = new GWTextField();

    /**
     * When selected, getCustomFilter passes both selector dates into the CustomFilter; otherwise
     * no dates are passed.
     */
    private OrientableCheckBox cbDateBetween;

    /**
     * Replaced by a new control with a fresh category list on every rebuild of either editable
     * layout.
     */
    private SelectCategoryControl categoryChooser;

    private RecuringDateSelector dateFrom;

    private RecuringDateSelector dateTo;

    /**
     * Exists only once buildDescriptionUI has run.
     */
    private JTextArea taAdvancedDescription;

    /**
     * The filter currently shown; MODE selection, population and getFilter all read it.
     */
    private AbstractFilter filter;

    /**
     * The layout currently built. It starts as NONE, so the first setFilter always rebuilds, even
     * though the constructor has already built a layout to measure its size.
     */
    private MODE mode;

    private JDialog parentDialog;

    /**
     * Preferred height of a plain text field, used as the fixed height of the address selectors
     * and the date selectors so they line up with the text fields.
     */
    private int height = new GWTextField().getPreferredSize().getSize().height;

    /**
     * Fixed in the constructor; it decides the starting layout, the kind of filter the reset
     * action creates, and a branch in the advanced action.
     */
    private boolean isContact;

    private enum MODE {
        NONE, CONTROLS, DESCRIPTION, CONTACT;

        /**
         * A ContactFilter maps to CONTACT. A CustomFilter, or any other filter whose item list
         * filter generates an empty description, maps to CONTROLS. Everything else maps to
         * DESCRIPTION. NONE is never returned.
         */
        static MODE getMode (Filter filter) {
            if (filter instanceof ContactFilter) {
                return CONTACT;
            } else if (filter instanceof CustomFilter || "".equals (filter.getItemListFilter ().generateDescription ())) {
                return CONTROLS;
            } else {
                return DESCRIPTION;
            }
        }
    }

    /**
     * Box type of the constructor's filter. When it is nonzero, getFilter either swaps an
     * EmptyFilter for a box-specific filter or stamps this box type onto the returned filter.
     */
    private int boxTypeHide;

    ContactFilterPanel contactFilterPanel;
    private String userGuid;

    private MVCController parentController;

    /**
     * All three arguments are required, and the filter must be an AbstractFilter or the cast below
     * fails with a ClassCastException.
     */
    public FilterPanel (JDialog parentDialog, MVCController parentController, Filter filter) {
        tfMessage.setName("Filterpanel_tfMessage");
        if (parentDialog == null) {
            throw new IllegalArgumentException ("parentDialog is null");
        }
        if (parentController == null) {
            throw new IllegalArgumentException ("parentDialog does not have controller");
        }
        if (filter == null) {
            throw new IllegalArgumentException ("filter is null");
        }
        // Captured once here, so filters set later through the actions do not change it.
        boxTypeHide = ((AbstractFilter) filter).getBoxType ();
        this.mode = MODE.NONE;
        this.parentController = parentController;
        this.parentDialog = parentDialog;
        userGuid = ControlsUtils.getUserGuid (parentController);
        // An AdvancedFilter reports its contact type itself; for any other filter, the test is
        // whether its item list filter is an address book filter.
        if (filter instanceof AdvancedFilter) {
            isContact = ((AdvancedFilter) filter).isContactType ();
        } else {
            isContact = (filter.getItemListFilter () instanceof AddressBookItemListFilter);
        }

        // At this point the filter field is still null, so the contact build below falls back to a
        // default ContactFilter; this layout only serves to measure the size.
        if (isContact) {
            buildControlsForContactUI ();


        } else {
            buildControlsUI ();
        }
        Dimension size = getPreferredSize ();
        setMinimalHeight (size.height);
        setMinimalWidth (size.width);
        setMaximumSize (size);


        // Because mode is still NONE, this rebuilds the layout for the real filter and then
        // populates it.
        setFilter (filter);
    }

    private MVCController getParentController () {
        return parentController;
    }

    /**
     * Clears the panel and lays out a single column: the ContactFilterPanel on top, then
     * label/field row pairs, and finally a filler row. The current filter is reused when it is a
     * ContactFilter; otherwise a new address book filter is created.
     */
    private void buildControlsForContactUI () {
        this.removeAll ();
        this.setLayout (new GridBagLayout ());
        GridBagConstraints c = new GridBagConstraints ();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1;
        c.weighty = 0;
        c.gridx = 0;
        c.gridy = 0;
        ContactFilter contactFilter;
        if (filter instanceof ContactFilter) {
            contactFilter = (ContactFilter) filter;
        } else {
            // The system address book check applies only when the controller is a
            // GWMainAppFrameActionList; any other controller gives false.
            boolean isSystemAB = false;
            if (getParentController () instanceof GWMainAppFrameActionList)
                isSystemAB = ABUtils.isSystemABAbstractFolder ((GWMainAppFrameActionList) getParentController ());
            contactFilter = new ContactFilter (new AddressBookItemListFilter (isSystemAB), isSystemAB);
        }

        // A new ContactFilterPanel is created on each build. getContactFilter depends on it being
        // component 0, which holds because it is the first thing added after removeAll.
        contactFilterPanel = new ContactFilterPanel (contactFilter);
        this.add (contactFilterPanel, c);

        // Overriding both sizes keeps the selector at width 100 and at the text field height,
        // whatever its content would prefer.
        tfDisplayName = new AddressSelector (null, getParentController ()) {
            public Dimension getMinimumSize () {
                return new Dimension (100, height);
            }

            public Dimension getPreferredSize () {
                return new Dimension (100, height);
            }
        };
        // Each label sits on its own row above its field, so gridy advances after every add.
        c.gridy++;
        c.insets = new Insets (2, 1, 3, 1);
        c.weightx = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 0;
        this.add (new JMnemonicLabel (StringResources.DISPLAY_NAME_C, tfDisplayName.getTextComponent ()), c);
        c.gridy++;
        this.add (tfDisplayName, c);
        c.gridy++;
        this.add (new JMnemonicLabel (StringResources.EMAIL_ADDRESS_C, tfEmailAddress), c);
        c.gridy++;
        this.add (tfEmailAddress, c);
        c.gridy++;
        this.add (new JMnemonicLabel (StringResources.LAST_NAME, tfLastName), c);
        c.gridy++;
        this.add (tfLastName, c);
        c.gridy++;
        this.add (new JMnemonicLabel (StringResources.FIRST_NAME, tfFirstName), c);
        c.gridy++;
        this.add (tfFirstName, c);
        c.gridy++;
        this.add (new JMnemonicLabel (StringResources.ORGANIZATION_C, tfOrganization), c);
        c.gridy++;
        this.add (tfOrganization, c);
        c.gridy++;
        this.add (new JMnemonicLabel (StringResources.DEPARTMENT_C, tfDepartment), c);
        c.gridy++;
        this.add (tfDepartment, c);
        c.gridy++;
        c.gridy++;
        this.add (tfDepartment, c);
        c.gridy++;
        categoryChooser = new SelectCategoryControl (CategoryUtils.createNewCategoryList (userGuid), userGuid);
        this.add (new JMnemonicLabel (StringResources.CATEGORIES_C, categoryChooser), c);
        c.gridy++;
        this.add (categoryChooser, c);
        c.gridy++;
        // The empty filler panel takes all extra vertical space, which keeps the rows packed at
        // the top.
        c.weighty = 1;
        this.add (new JPanel (), c);
        this.setBorder (BorderFactory.createEmptyBorder ());
        // The components change while the panel may already be on screen, so it is repainted and
        // validated again.
        this.repaint ();
        this.validate ();
    }

    /**
     * Always rebuilds first, so the new ContactFilterPanel is created from the current filter; it
     * then copies that filter's name, address, organization, department and category values into
     * the fields.
     */
    private void populateControlsForContactUI () {
        buildControlsForContactUI ();
        if (filter instanceof ContactFilter) {
            ContactFilter contactFilter = (ContactFilter) filter;

            tfDisplayName.setText (contactFilter.getDisplayName ());
            tfFirstName.setText (contactFilter.getFirstName ());
            tfLastName.setText (contactFilter.getLastName ());
            tfEmailAddress.setText (contactFilter.getEmailAddress ());
            tfOrganization.setText (contactFilter.getOrganization ());
            tfDepartment.setText (contactFilter.getDepartment ());
            // Null categories are shown as a fresh empty category list for the user.
            if (contactFilter.getCategories () != null)
                categoryChooser.setCategories (contactFilter.getCategories ());
            else
                categoryChooser.setCategories (CategoryUtils.createNewCategoryList (userGuid));
        }
    }

    /**
     * Clears the panel and lays out the message fields in one column, with a date range row below
     * them. The address selectors and the category control are new objects on each call; the
     * subject and message fields are reused.
     */
    private void buildControlsUI () {
        this.removeAll ();
        this.setLayout (new GridBagLayout ());
        tfFrom = new AddressSelector (null, getParentController ()) {
            public Dimension getMinimumSize () {
                return new Dimension (100, height);
            }

            public Dimension getPreferredSize () {
                return new Dimension (100, height);
            }
        };
        JMnemonicLabel lbFrom = new JMnemonicLabel (StringResources.FROM_C, tfFrom.getTextComponent ());

        tfToCC = new AddressSelector (null, getParentController ()) {
            public Dimension getMinimumSize () {
                return new Dimension (100, height);
            }

            public Dimension getPreferredSize () {
                return new Dimension (100, height);
            }
        };
        JMnemonicLabel lbToCC = new JMnemonicLabel (StringResources.TO_CC, tfToCC.getTextComponent ());

        JMnemonicLabel lbSubject = new JMnemonicLabel (StringResources.SUBJECT_C, tfSubject);
        JMnemonicLabel lbMessage = new JMnemonicLabel (StringResources.MESSAGE_C, tfMessage);
        categoryChooser = new SelectCategoryControl (CategoryUtils.createNewCategoryList (userGuid), userGuid);
        JMnemonicLabel lbCategory = new JMnemonicLabel (StringResources.CATEGORY, categoryChooser);
        // Toggling the checkbox enables or disables both date selectors through ActionDateBetween.
        cbDateBetween = new OrientableCheckBox (new ActionDateBetween ());
        GWLabeledSeparator lbDateRange = new GWLabeledSeparator (StringResources.DATE_RANGE);
        // Both dates start at today and stay disabled until the checkbox is ticked.
        dateFrom = new RecuringDateSelectorForFilter (false);
        dateFrom.setDate (Calendar.getInstance ());
        dateFrom.setEnabled (false);
        dateTo = new RecuringDateSelectorForFilter (false);
        dateTo.setDate (Calendar.getInstance ());
        dateTo.setEnabled (false);
        GridBagConstraints c = new GridBagConstraints ();
        c.insets = new Insets (2, 1, 3, 1);
        c.weightx = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.PAGE_START;
        c.gridx = 0;
        c.gridy = 0;
        this.add (lbFrom, c);
        c.gridy++;
        this.add (tfFrom, c);
        c.gridy++;
        this.add (lbToCC, c);
        c.gridy++;
        this.add (tfToCC, c);
        c.gridy++;
        this.add (lbSubject, c);
        c.gridy++;
        this.add (tfSubject, c);
        c.gridy++;
        this.add (lbMessage, c);
        c.gridy++;
        this.add (tfMessage, c);
        c.gridy++;

        this.add (lbCategory, c);
        c.gridy++;
        // The category control only stretches horizontally, unlike the text rows, which fill both
        // ways.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weighty = 0;
        this.add (categoryChooser, c);
        c.gridy++;
        c.weighty = 0;
        c.fill = GridBagConstraints.BOTH;
        this.add (lbDateRange, c);
        c.gridy++;
        this.add (cbDateBetween, c);
        c.gridy++;
        this.add (cbDateBetween, c);
        // A nested panel holds "from", the "and" label and "to" on one row, with no stretching,
        // anchored at the start of the line.
        OrientablePanel pnl = new OrientablePanel (new GridBagLayout ());
        c.gridy++;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add (pnl, c);
        // The outer constraints are cloned before c is reused for the nested panel, so the filler
        // row can be placed one row below it.
        GridBagConstraints cc = (GridBagConstraints) c.clone ();
        c = new GridBagConstraints ();
        c.anchor = GridBagConstraints.LINE_START;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        c.gridy = 0;
        pnl.add (this.dateFrom, c);
        c.gridx = 1;
        pnl.add (new OrientableLabel (' ' + StringResources.AND + ' '), c);
        c.gridx = 2;
        pnl.add (this.dateTo, c);
        cc.gridy++;
        cc.fill = GridBagConstraints.BOTH;
        cc.weighty = 1;
        // Filler with weighty 1 that pushes the date row and everything above it to the top.
        this.add (new OrientablePanel (), cc);
        this.setBorder (BorderFactory.createEmptyBorder ());
    }

    /**
     * Has three cases. A CustomFilter fills every field and the date range. A non-custom filter
     * whose own description is not empty throws. Any other filter clears the text fields and
     * resets the categories.
     */
    private void populateControlsUI () {
        if (filter instanceof CustomFilter) {
            CustomFilter customFilter = (CustomFilter) filter;
            tfFrom.setText (customFilter.getFrom ());
            tfToCC.setText (customFilter.getToCC ());
            tfSubject.setText (customFilter.getSubject ());
            tfMessage.setText (customFilter.getMessage ());
            if (customFilter.getCategories () != null)
                categoryChooser.setCategories (customFilter.getCategories ());
            else
                categoryChooser.setCategories (CategoryUtils.createNewCategoryList (userGuid));
            Calendar dateFrom = customFilter.getdateFrom ();
            Calendar dateTo = customFilter.getdateTo ();
            // The range is restored only when both dates are present; if either is missing, the
            // checkbox is cleared and both selectors are disabled.
            if (dateFrom != null && dateTo != null) {
                this.dateFrom.setDate (dateFrom);
                this.dateTo.setDate (dateTo);
                cbDateBetween.setSelected (true);
                this.dateFrom.setEnabled (true);
                this.dateTo.setEnabled (true);
            } else {
                cbDateBetween.setSelected (false);
                this.dateFrom.setEnabled (false);
                this.dateTo.setEnabled (false);
            }
            selectFirstFilledComponent ();
        } else if (!"".equals (filter.generateDescription ())) {
            throw new IllegalArgumentException ("unexpected filter class: " + filter.getClass ().getName ());
        } else {
            // null filter:
            tfFrom.setText ("");
            tfToCC.setText ("");
            tfSubject.setText ("");
            tfMessage.setText ("");
            categoryChooser.setCategories (CategoryUtils.createNewCategoryList (userGuid));
        }
    }

    /**
     * Shows the description in a read-only, line-wrapped text area that only scrolls vertically.
     * It uses the panel's background colour and a lowered bevel border, in contrast to the empty
     * border of the editable layouts.
     */
    private void buildDescriptionUI () {
        this.removeAll ();
        this.setLayout (new GridBagLayout ());
        GridBagConstraints c = new GridBagConstraints ();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        taAdvancedDescription = new JTextArea ();
        taAdvancedDescription.setLineWrap (true);
        taAdvancedDescription.setEditable (false);
        taAdvancedDescription.setBackground (getBackground ());
        ColoredScrollPane scrollPane = new ColoredScrollPane (taAdvancedDescription, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.add (scrollPane, c);
        this.setBorder (BorderFactory.createBevelBorder (BevelBorder.LOWERED));
    }

    /**
     * Wraps the item list filter in an engine Filter bound to the user's current native data store
     * and shows the text that the engine Filter generates.
     */
    private void populateDescriptionUI () {
        String userGuid = ControlsUtils.getUserGuid (getParentController ());
        IDataStore dataStore = GWCommandManager.getInstance (userGuid).getCurrentDataStore ();
        com.novell.gw.engine.Filter nf = new com.novell.gw.engine.Filter (dataStore.getNativeDataStore (), filter.getItemListFilter (), false);
        String description = nf.generateDescription ();
        taAdvancedDescription.setText (description);
    }

    /**
     * Replaces the current filter with an empty one of the same kind: a default ContactFilter for
     * contact panels, or a no-argument CustomFilter otherwise.
     */
    public class ActionReset extends AbstractAction {

        public ActionReset () {

            super (StringResources.ACTION_RESET);

        }

        public void actionPerformed (ActionEvent e) {
            if (isContact) {
                boolean isSystemAB = false;
                if (FilterPanel.this.getParentController () instanceof GWMainAppFrameActionList)
                    isSystemAB = ABUtils.isSystemABAbstractFolder ((GWMainAppFrameActionList) FilterPanel.this.getParentController ());
                setFilter (new ContactFilter (new AddressBookItemListFilter (isSystemAB), isSystemAB));
            } else
                setFilter (new CustomFilter ());
        }
    }

    /**
     * Opens the advanced conditions dialog on the current filter. If OK was processed by the time
     * setVisible returns, the edited engine filter is turned back into a Filter and set on the
     * panel.
     */
    public class ActionAdvanced extends AbstractAction {

        public ActionAdvanced () {
            super (StringResources.ADVANCED_FIND);
        }

        public void actionPerformed (ActionEvent e) {
            String userGuid = GWDialog.getUserGuidFromParentFrame (parentDialog);
            IDataStore dataStore = GWCommandManager.getInstance (userGuid).getCurrentDataStore ();
            // Reads the current controls through getFilter, so edits in the simple fields carry
            // over into the dialog.
            ItemListFilter itemlistFilter = getFilter ().getItemListFilter ();
            com.novell.gw.engine.Filter fn = new com.novell.gw.engine.Filter (dataStore.getNativeDataStore (), itemlistFilter, false);
            AdvancedConditionsDialog dialog = new AdvancedConditionsDialog (parentDialog, getParentController (), fn, userGuid, false);
            dialog.pack ();
            dialog.setLocationRelativeTo (null);
            dialog.setVisible (true);
            if (dialog.isOkActionProcessed ()) {
                fn = dialog.getFilter ();
                ItemListFilter filter = new ItemListFilter (fn);
                Filter f;
                // A contact filter that can be shown as simple becomes an AdvancedFilter; every
                // other result is built by GWEngineUtils.createFilter against the data store.
                if (isContact && filter.canShowAsSimple (dataStore.getNativeDataStore ())) {
                    f = new AdvancedFilter (filter);
                } else {
                    f = GWEngineUtils.createFilter (filter, dataStore);
                }
                setFilter (f);
            }
        }
    }

    /**
     * Rejects null with IllegalArgumentException; a filter that is not an AbstractFilter fails at
     * the cast.
     */
    protected void setFilter (Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException ("filter is null");
        }
        this.filter = (AbstractFilter) filter;
        handleFilterChanged ();
    }

    /**
     * Rebuilds only when the mode changes, but always populates. For example, going from a
     * CustomFilter to an advanced filter with a non-empty description builds and fills the
     * description layout; resetting back to a CustomFilter rebuilds the message layout with new
     * selectors, and populateControlsUI then fills them.
     */
    private void handleFilterChanged () {
        MODE newMode = MODE.getMode (filter);
        if (mode != newMode) {
            if (newMode == MODE.CONTROLS)
                buildControlsUI ();
            else if (newMode == MODE.CONTACT)
                buildControlsForContactUI ();
            else if (newMode == MODE.DESCRIPTION)
                buildDescriptionUI ();
            else
                throw new IllegalStateException ("unexpected mode: " + mode);
            mode = newMode;
        }
        if (mode == MODE.CONTROLS)
            populateControlsUI ();
        else if (mode == MODE.CONTACT)
            populateControlsForContactUI ();
        else if (mode == MODE.DESCRIPTION)
            populateDescriptionUI ();
        else
            throw new IllegalStateException ("unexpected mode: " + mode);
    }

    /**
     * Needs the message layout to exist, because cbDateBetween and the selectors are created only
     * there. The seven-argument form, which carries the dates, is used only when the checkbox is
     * ticked.
     */
    private CustomFilter getCustomFilter () {
        if (cbDateBetween.isSelected ()) {
            return new CustomFilter (tfFrom.getText (), tfToCC.getText (), tfSubject.getText (), tfMessage.getText (), categoryChooser.getCategories (), dateFrom.getDate (), dateTo.getDate ());
        } else {
            return new CustomFilter (tfFrom.getText (), tfToCC.getText (), tfSubject.getText (), tfMessage.getText (), categoryChooser.getCategories ());
        }
    }

    /**
     * Takes the filter held by the contact panel and overwrites its name, address, organization,
     * department and category values with the field contents. The object that is returned is the
     * panel's own filter, changed in place.
     */
    private ContactFilter getContactFilter () {
        ContactFilter contactFilter = ((ContactFilterPanel) this.getComponent (0)).getFilter ();
        contactFilter.setDisplayName (tfDisplayName.getText ());
        contactFilter.setFirstName (tfFirstName.getText ());
        contactFilter.setLastName (tfLastName.getText ());
        contactFilter.setEmailAddress (tfEmailAddress.getText ());
        contactFilter.setOrganization (tfOrganization.getText ());
        contactFilter.setDepartment (tfDepartment.getText ());
        contactFilter.setCategories (categoryChooser.getCategories ());
        return contactFilter;
    }

    /**
     * In the message layout, the fields are read into a CustomFilter; if its isEmpty reports true,
     * an EmptyFilter is returned instead. In contact mode, the edited ContactFilter is returned.
     * Otherwise the stored filter is returned unchanged. For example, if every message field is
     * blank, CustomFilter.isEmpty presumably reports true, so an EmptyFilter is chosen, and a box
     * type of BOX_TYPE_OUT then turns it into a SentItemsFilter.
     */
    public Filter getFilter () {
        MessageUtils.showBusyCursor (true);
        Filter filter;
        // CONTACT is excluded here even though it would pass the custom-or-empty test, so that
        // contact filters reach the branch below.
        if (isCustomOrEmptyFilter () && (MODE.getMode (this.filter) != MODE.CONTACT)) {
            CustomFilter customFilter = getCustomFilter ();
            if (customFilter.isEmpty ()) {
                filter = new EmptyFilter ();
            } else {
                filter = customFilter;
            }
        } else if (MODE.getMode (this.filter) == MODE.CONTACT) {
            filter = getContactFilter ();
        } else {
            filter = this.filter;
        }
        // an empty filter in a box view is replaced by the box's own filter
        if (boxTypeHide != 0){
        	if(filter instanceof EmptyFilter){
        		if(boxTypeHide == EngConst.BOX_TYPE_OUT){
        			filter = new SentItemsFilter();
        		}else if(boxTypeHide ==EngConst.BOX_TYPE_IN){
        			filter = new ReceivedItemsFilter();
        		}else if (boxTypeHide ==EngConst.BOX_TYPE_PERSONAL){
        			filter = new PostedItemsFilter();
	            }else if (boxTypeHide ==EngConst.BOX_TYPE_DRAFT){
	            	filter = new DraftItemsFilter();
        		}
        	} else
        		((AbstractFilter)filter).setBoxType(boxTypeHide);
        }
	MessageUtils.showBusyCursor (false);
        return filter;
    }

    /**
     * Keeps the enabled state of both date selectors equal to the checkbox state after every
     * click.
     */
    private class ActionDateBetween extends AbstractAction {

        public ActionDateBetween () {
            super (StringResources.CREATED_OR_DELIVERED_BETWEEN);
        }

        public void actionPerformed (ActionEvent e) {
            boolean isSelected = ((OrientableCheckBox) e.getSource ()).isSelected ();
            dateFrom.setEnabled (isSelected);
            dateTo.setEnabled (isSelected);

        }
    }


    /**
     * Date selector with a fixed size: 10 pixels wider than a throwaway selector set to today, and
     * as tall as a text field, for both its minimum and preferred size.
     */
    private class RecuringDateSelectorForFilter extends RecuringDateSelector {
        private Dimension preferredSize;

        public RecuringDateSelectorForFilter (boolean hasRecurringLabel) {
            super (hasRecurringLabel);
            RecuringDateSelector date = new RecuringDateSelector (false);
            date.setDate (Calendar.getInstance ());
            preferredSize = new Dimension (date.getPreferredSize ().getSize ().width + 10, height);
        }

        public Dimension getMinimumSize () {
            return preferredSize;
        }

        public Dimension getPreferredSize () {
            return preferredSize;
        }

        /**
         * After either selector changes, the dates are compared as whole days, and a "from" day
         * later than the "to" day pulls the "to" selector up to the "from" date.
         */
        public void valueChanged (DateChangeEvent e) {
            super.valueChanged (e);
            Calendar dateTo = FilterPanel.this.dateTo.getDate ();
            Calendar dateFrom = FilterPanel.this.dateFrom.getDate ();
            if (dateFrom != null && dateTo != null) {
                // compare whole days: start of the first day against end of the last day
                dateFrom.set (Calendar.AM_PM, Calendar.AM);
                // HOUR is the 12-hour field, so AM with hour 0 is midnight, and PM with hour 11,
                // minute 59, second 59 and millisecond 999 is the last millisecond of the day.
                dateFrom.set (Calendar.HOUR, 0);
                dateFrom.set (Calendar.MINUTE, 0);
                dateFrom.set (Calendar.SECOND, 0);
                dateFrom.set (Calendar.MILLISECOND, 0);
                dateTo.set (Calendar.AM_PM, Calendar.PM);
                dateTo.set (Calendar.HOUR, 11);
                dateTo.set (Calendar.MINUTE, 59);
                dateTo.set (Calendar.SECOND, 59);
                dateTo.set (Calendar.MILLISECOND, 999);
                // For example, "from" on the 10th and "to" on the 8th gives 00:00 on the 10th
                // after 23:59:59.999 on the 8th, so "to" becomes the 10th; the same day on both
                // sides never triggers a change.
                if (dateFrom.compareTo (dateTo) > 0) {
                    FilterPanel.this.dateTo.setDate (FilterPanel.this.dateFrom.getDate ());
                } else if (dateTo.compareTo (dateFrom) < 0) {
                    FilterPanel.this.dateFrom.setDate (FilterPanel.this.dateTo.getDate ());
                }
            }
        }
    }

    /**
     * True for a CustomFilter or for any filter whose own description is empty.
     */
    protected boolean isCustomOrEmptyFilter () {
        return "".equals (filter.generateDescription ()) || filter instanceof CustomFilter;
    }

    /**
     * Focuses and selects the text of the first non-empty field, in the order from, to/cc,
     * subject, message; if all are empty, the focus is left unchanged.
     */
    private void selectFirstFilledComponent () {
        if (!"".equals (tfFrom.getText ())) {
            tfFrom.selectAll ();
            tfFrom.requestFocus ();
            return;
        } else if (!"".equals (tfToCC.getText ())) {
            tfToCC.selectAll ();
            tfToCC.requestFocus ();
            return;
        } else if (!"".equals (tfSubject.getText ())) {
            tfSubject.selectAll ();
            tfSubject.requestFocus ();
            return;
        } else if (!"".equals (tfMessage.getText ())) {
            tfMessage.selectAll ();
            tfMessage.requestFocus ();
            return;
        }
    }

}
