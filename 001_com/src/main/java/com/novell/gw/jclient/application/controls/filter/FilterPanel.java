/*
 * Builds the Swing panel of a find dialog that shows editable fields for message or contact
 * criteria, or a read-only text description of a filter those fields cannot show. setFilter stores
 * the filter and handleFilterChanged picks a MODE. When the mode changes it rebuilds the
 * components, and in every case it then fills them from the filter. getFilter runs the other way:
 * it reads the fields back into a CustomFilter, ContactFilter or EmptyFilter, or returns the
 * stored filter, and then applies the box type remembered from the first filter. The nested
 * actions either reset the filter or send it through the advanced conditions dialog and feed the
 * result back through setFilter.
 */
package com.novell.gw.jclient.application.controls.filter;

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

/**
 * The panel keeps a minimum size so that switching between layouts does not resize the dialog; the
 * bounds are taken in the constructor from the first layout built.
 */
public class FilterPanel extends MinimumSizeKeepingPanel
{
   /**
    * From, To/CC and Display Name use address selectors, while the other criteria are plain text
    * fields; only the set of fields built for the current mode is non-null.
    */
   private AddressSelector tfFrom;
   private AddressSelector tfToCC;
   private AddressSelector tfDisplayName;
   private JTextField tfEmailAddress = new GWTextField(20);
   private JTextField tfLastName = new GWTextField();
   private JTextField tfFirstName = new GWTextField();
   private JTextField tfOrganization = new GWTextField();
   private JTextField tfDepartment = new GWTextField();
   private JTextField tfSubject = new GWTextField(20);
   private JTextField tfMessage = new GWTextField();
   private OrientableCheckBox cbDateBetween;
   private SelectCategoryControl categoryChooser;
   private RecuringDateSelector dateFrom;
   private RecuringDateSelector dateTo;
   
   /**
    * Created only by buildDescriptionUI and written only by populateDescriptionUI, so it is valid
    * only in DESCRIPTION mode.
    */
   private JTextArea taAdvancedDescription;
   /**
    * The filter last passed to setFilter; getFilter returns it unchanged in description mode, and
    * the mode choice and the populate methods read it.
    */
   private AbstractFilter filter;
   /**
    * Starts as NONE so that the first handleFilterChanged always counts as a mode change and
    * builds a layout.
    */
   private MODE mode ;
   private JDialog parentDialog;
   /**
    * Preferred height of a default text field, used as the fixed height of the address and date
    * selectors so that they line up with the plain fields.
    */
   private int height = new GWTextField().getPreferredSize().getSize().height;
   private boolean isContact;
   /**
    * Box type of the filter given to the constructor, or 0 if it was null; later setFilter calls
    * do not change it, and getFilter applies it to every filter it returns.
    */
   private int boxTypeHide ;
   /**
    * Built by buildControlsForContactUI; getContactFilter starts from its filter and then copies
    * in the text fields.
    */
   ContactFilterPanel contactFilterPanel;
   private String userGuid;
   private MVCController parentController;

   /**
    * The panel is first built here without a filter, only so its preferred size can be measured.
    * setFilter then finds mode still NONE and builds the layout again, this time from the filter.
    * A null dialog or controller is rejected before anything is built.
    */
   public FilterPanel(JDialog parentDialog, MVCController parentController, Filter filter, boolean isContact)
   {
      tfMessage.setName("Filterpanel_tfMessage");
      if (parentDialog == null)
      {
         throw new IllegalArgumentException("parentDialog is null");
      }
      if (parentController == null)
      {
         throw new IllegalArgumentException("parentDialog does not have controller");
      }
      boxTypeHide = filter!=null ? filter.getBoxType() : 0 ;      
      mode = MODE.NONE;
      this.parentController = parentController;
      this.parentDialog = parentDialog;
      // The user id selects the category list and, in populateDescriptionUI and ActionAdvanced,
      // the data store.
      this.userGuid = ControlsUtils.getUserGuid(parentController);
      this.isContact = isContact;
      if (isContact)
      {
         buildControlsForContactUI();
      }
      else
      {
         buildControlsUI();
      }
      /**
       * Once FilterPanel is created it should not change its size.
       * So setting MinimalSize and Maximum Size
       */
      Dimension preferredSize = getPreferredSize();
      // Measured after the build, so the bounds come from the message or the contact layout chosen
      // by isContact; a later switch to description mode keeps them.
      this.setMinimalHeight(preferredSize.height);
      this.setMinimalWidth(preferredSize.width);
      this.setMaximumSize(preferredSize);
      setFilter(filter);
   }
   
   private MVCController getParentController()
   {
      return parentController;
   }

   /**
    * Clears the panel and lays out the contact criteria in one column, with each label on its own
    * row above its field. The ContactFilterPanel on row 0 is given the stored filter if it is a
    * ContactFilter, and otherwise a new one.
    */
   private void buildControlsForContactUI()
   {
      removeAll();
      setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.FIRST_LINE_START;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridx = 0;
      gbc.gridy = 0;
      
      ContactFilter contactFilter = null;
      if (filter instanceof ContactFilter)
         contactFilter = (ContactFilter)filter;
      else
      {
         // FIXME: here is strange dependency on controller and this class,
         // should be injections or something
         boolean isOnSystemAB = false;
         // The system address book flag can only be read when the controller is a
         // GWMainAppFrameActionList; with any other controller it stays false.
         if (getParentController() instanceof GWMainAppFrameActionList)
         {
            isOnSystemAB = ABUtils.isSystemABAbstractFolder((GWMainAppFrameActionList)getParentController());
         }
         contactFilter = new ContactFilter(new AddressBookItemListFilter(isOnSystemAB), isOnSystemAB);
      }
      contactFilterPanel = new ContactFilterPanel(contactFilter);
      add(contactFilterPanel,gbc);
      
      // Width and height are fixed at 100 by the text field height, so the selector fills its row
      // through GridBagLayout fill rather than through its own preferred width.
      tfDisplayName = new AddressSelector(null, getParentController())
      {
         public Dimension getMinimumSize()
         {
            return new Dimension(100, FilterPanel.this.height);
         }
         
         public Dimension getPreferredSize()
         {
            return new Dimension(100, FilterPanel.this.height);
         }
      };
      
      // Each criterion uses two rows, label then field, so gridy moves up once before each add.
      gbc.gridy++;
      gbc.insets = new Insets(2, 1, 3, 1);
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 0.0;
      add(new JMnemonicLabel(StringResources.DISPLAY_NAME_C, tfDisplayName.getTextComponent()), gbc);
      gbc.gridy++;
      add(tfDisplayName, gbc);

      gbc.gridy++;
      add(new JMnemonicLabel(StringResources.EMAIL_ADDRESS_C, tfEmailAddress), gbc);
      gbc.gridy++;
      add(tfEmailAddress, gbc);
      
     
      gbc.gridy++;
      add(new JMnemonicLabel(StringResources.LAST_NAME, tfLastName), gbc);
      gbc.gridy++;
      add(tfLastName, gbc);

      gbc.gridy++;
      add(new JMnemonicLabel(StringResources.FIRST_NAME, tfFirstName), gbc);
      gbc.gridy++;
      add(tfFirstName, gbc);

      gbc.gridy++;
      add(new JMnemonicLabel(StringResources.ORGANIZATION_C, tfOrganization), gbc);
      gbc.gridy++;
      add(tfOrganization, gbc);

      gbc.gridy++;
      add(new JMnemonicLabel(StringResources.DEPARTMENT_C, tfDepartment), gbc);
      gbc.gridy++;
      add(tfDepartment, gbc);

      gbc.gridy++;
      gbc.gridy++;
      add(tfDepartment, gbc);
      
      gbc.gridy++;
      // The chooser starts from a new category list for the user; the populate methods replace
      // that list.
      categoryChooser = new SelectCategoryControl(CategoryUtils.createNewCategoryList(userGuid), userGuid);
      add(new JMnemonicLabel(StringResources.CATEGORIES_C, categoryChooser), gbc);
      gbc.gridy++;
      add(categoryChooser, gbc);
      
      // The last row has weighty 1.0 and takes all extra height, which keeps the fields packed at
      // the top.
      gbc.gridy++;
      gbc.weighty = 1.0;
      add(new JPanel(), gbc);

      setBorder(BorderFactory.createEmptyBorder());

      this.repaint();
      this.validate();
   }

   /**
    * Rebuilds the contact layout on every call, not only when the mode changes, so
    * contactFilterPanel is recreated from the current filter. The fields are filled only for a
    * ContactFilter; a null category list becomes a new empty list.
    */
   private void populateControlsForContactUI()
   {
      buildControlsForContactUI();
      if (filter instanceof ContactFilter)
      {
         ContactFilter contactFilter = (ContactFilter)filter;
         tfDisplayName.setText(contactFilter.getDisplayName());
         tfFirstName.setText(contactFilter.getFirstName());
         tfLastName.setText(contactFilter.getLastName());
         tfEmailAddress.setText(contactFilter.getEmailAddress());
         tfOrganization.setText(contactFilter.getOrganization());
         tfDepartment.setText(contactFilter.getDepartment());
         if (contactFilter.getCategories() != null)
            categoryChooser.setCategories(contactFilter.getCategories());
         else
            categoryChooser.setCategories(CategoryUtils.createNewCategoryList(userGuid));
      }
   }

   /**
    * Clears the panel and lays out the message criteria in one column: From, To/CC, Subject,
    * Message, Category, then the date range. The date selectors sit side by side in a nested
    * panel.
    */
   private void buildControlsUI()
   {
      removeAll();
      setLayout(new GridBagLayout());


      tfFrom = new AddressSelector(null, getParentController())
      {
         public Dimension getMinimumSize()
         {
            return new Dimension(100, FilterPanel.this.height);
         }

         public Dimension getPreferredSize()
         {
            return new Dimension(100, FilterPanel.this.height);
         }
      };
      // JMnemonicLabel is tied to the selector's inner text component, so the mnemonic moves focus
      // into the editable field.
      JMnemonicLabel lblFrom = new JMnemonicLabel(StringResources.FROM_C, tfFrom.getTextComponent());

      tfToCC = new AddressSelector(null, getParentController())
      {
         public Dimension getMinimumSize()
         {
            return new Dimension(100, FilterPanel.this.height);
         }

         public Dimension getPreferredSize()
         {
            return new Dimension(100, FilterPanel.this.height);
         }
      };
      JMnemonicLabel lblToCC = new JMnemonicLabel(StringResources.TO_CC, tfToCC.getTextComponent());
      JMnemonicLabel lblSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);
      JMnemonicLabel lblMessage = new JMnemonicLabel(StringResources.MESSAGE_ATTACHMENTS_C, tfMessage);

      categoryChooser = new SelectCategoryControl(CategoryUtils.createNewCategoryList(userGuid), userGuid);
      JMnemonicLabel lblCategory = new JMnemonicLabel(StringResources.CATEGORY, categoryChooser);

      // searching by date
      cbDateBetween = new OrientableCheckBox(new ActionDateBetween());
      GWLabeledSeparator separatorDate = new GWLabeledSeparator(StringResources.DATE_RANGE);
      // Both selectors start at the current date and stay disabled until the checkbox enables them
      // through ActionDateBetween.
      dateFrom = new RecuringDateSelectorForFilter(false);
      dateFrom.setDate(Calendar.getInstance());
      dateFrom.setEnabled(false);
      dateTo = new RecuringDateSelectorForFilter(false);
      dateTo.setDate(Calendar.getInstance());
      dateTo.setEnabled(false);

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(2, 1, 3, 1);
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.PAGE_START;
      gbc.gridx = 0;
      gbc.gridy = 0;

      add(lblFrom, gbc);
      gbc.gridy++;
      add(tfFrom, gbc);
      gbc.gridy++;
      add(lblToCC, gbc);
      gbc.gridy++;
      add(tfToCC, gbc);
      gbc.gridy++;
      add(lblSubject, gbc);
      gbc.gridy++;
      add(tfSubject, gbc);
      gbc.gridy++;
      add(lblMessage, gbc);
      gbc.gridy++;
      add(tfMessage, gbc);

      gbc.gridy++;
      add(lblCategory, gbc);
      gbc.gridy++;
      // The category chooser stretches only horizontally, so it keeps its own height.
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weighty = 0.0;
      add(categoryChooser, gbc);

      gbc.gridy++;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.BOTH;
      add(separatorDate, gbc);

      gbc.gridy++;
      add(cbDateBetween, gbc);
      gbc.gridy++;
      add(cbDateBetween, gbc);
      
      // The date panel uses fill NONE and a top-left anchor, so the two selectors keep their fixed
      // sizes instead of being stretched across the width.
      OrientablePanel datesPanel = new OrientablePanel(new GridBagLayout());
      gbc.gridy++;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.FIRST_LINE_START;
      add(datesPanel, gbc);
      // The constraints are cloned before gbc is replaced for the inner panel, so the filler row
      // below is placed relative to the date panel's row.
      GridBagConstraints filler = (GridBagConstraints) gbc.clone();
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.LINE_START;
      gbc.weightx = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridy = 0;
      datesPanel.add(dateFrom, gbc);
      gbc.gridx = 1;

      datesPanel.add(new OrientableLabel(" " + StringResources.AND + " "), gbc);
      gbc.gridx = 2;
      datesPanel.add(dateTo, gbc);
      
      filler.gridy++;
      filler.fill = GridBagConstraints.BOTH;
      filler.weighty = 1.0; 
      add(new OrientablePanel(), filler);
      
      setBorder(BorderFactory.createEmptyBorder());      
   }

   /**
    * For a CustomFilter it copies the text, the categories and the date range into the fields and
    * then focuses the first non-empty text field. For any other filter, an empty description, or a
    * null filter, it clears the four text fields and resets the categories.
    */
   private void populateControlsUI()
   {
      if (filter instanceof CustomFilter)
      {
         CustomFilter customFilter = (CustomFilter) filter;
         tfFrom.setText(customFilter.getFrom());
         tfToCC.setText(customFilter.getToCC());
         tfSubject.setText(customFilter.getSubject());
         tfMessage.setText(customFilter.getMessage());

         if (customFilter.getCategories() != null)
            categoryChooser.setCategories(customFilter.getCategories());
         else
            categoryChooser.setCategories(CategoryUtils.createNewCategoryList(userGuid));

         Calendar datefrom = customFilter.getdateFrom();
         Calendar datetto = customFilter.getdateTo();
         // The range is applied only when both ends are set; if either end is null the checkbox is
         // cleared and the selectors disabled. For example, a filter with only a start date shows
         // no range.
         if (datefrom != null && datetto != null)
         {
            dateFrom.setDate(datefrom);
            dateTo.setDate(datetto);
            cbDateBetween.setSelected(true);
            dateFrom.setEnabled(true);
            dateTo.setEnabled(true);
         }
         else
         {
            cbDateBetween.setSelected(false);
            dateFrom.setEnabled(false);
            dateTo.setEnabled(false);
         }
         selectFirstFilledComponent();
      }
      else
      {
         // A filter that is not a CustomFilter is only accepted here if it describes nothing;
         // handleFilterChanged sends anything else to DESCRIPTION mode.
         if (filter != null && !"".equals(filter.generateDescription()))
            throw new IllegalArgumentException("unexpected filter class: " + filter.getClass().getName());

         tfFrom.setText("");
         tfToCC.setText("");
         tfSubject.setText("");
         tfMessage.setText("");

         categoryChooser.setCategories(CategoryUtils.createNewCategoryList(userGuid));
      }
   }

   /**
    * Replaces the panel's contents with one read-only, wrapping text area that fills the panel. It
    * takes the panel's background so it does not look editable, and scrolls only vertically
    * because the lines wrap.
    */
   private void buildDescriptionUI()
   {
      removeAll();
      setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      taAdvancedDescription = new JTextArea();
      taAdvancedDescription.setLineWrap(true);
      taAdvancedDescription.setEditable(false);
      taAdvancedDescription.setBackground(getBackground());
      ColoredScrollPane spAdvancedDescription = new ColoredScrollPane(taAdvancedDescription,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      add(spAdvancedDescription, gbc);

      setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
   }

   /**
    * Wraps the filter's ItemListFilter in an engine Filter bound to the user's current native data
    * store and shows the text the engine generates; a null filter passes a null ItemListFilter.
    */
   private void populateDescriptionUI()
   {
      IDataStore ds = GWCommandManager.getInstance(ControlsUtils.getUserGuid(getParentController()))
            .getCurrentDataStore();
      ItemListFilter itemListFilter = filter == null ? null : filter.getItemListFilter();
      com.novell.gw.engine.Filter engineFilter =
         new com.novell.gw.engine.Filter(ds.getNativeDataStore(), itemListFilter, false);
      String description = engineFilter.generateDescription();
      this.taAdvancedDescription.setText(description);
   }

   /**
    * The cast means a Filter that is not an AbstractFilter throws ClassCastException; null is
    * stored as is.
    */
   protected void setFilter(Filter filter)
   {
      this.filter = (AbstractFilter)filter;
      handleFilterChanged();
   }
   
   /**
    * A null filter picks the editable layout that matches isContact; any other filter is
    * classified by MODE.getMode. The layout is rebuilt only when the mode changes, but it is
    * repopulated every time. For example, when ActionAdvanced returns a filter with a non-empty
    * description that is not a CustomFilter, a CONTROLS panel is rebuilt as a description.
    */
   private void handleFilterChanged()
   {
      MODE newMode;

      if (null == filter)
         newMode = isContact ? MODE.CONTACT : MODE.CONTROLS;
      else
         newMode = MODE.getMode(filter);
         
      if (mode != newMode)
      {
         if (newMode == MODE.CONTROLS)
         {
            buildControlsUI();
         }
         else if (newMode == MODE.CONTACT)
         {
            buildControlsForContactUI();
         }
         else if (newMode == MODE.DESCRIPTION)
         {
            buildDescriptionUI();
         }
         else
         {
            throw new IllegalStateException("unexpected mode: " + mode);
         }

         // Assigned only after the build succeeds, so the populate branch below always matches the
         // components on the panel.
         mode = newMode;
      }

      if (mode == MODE.CONTROLS)
      {
         populateControlsUI();
      }
      else if (mode == MODE.CONTACT)
      {
         populateControlsForContactUI();
      }
      else if (mode == MODE.DESCRIPTION)
      {
         populateDescriptionUI();
      }
      else
         throw new IllegalStateException("unexpected mode: " + mode);
   }
   /**
    * The two dates go into the filter only while the checkbox is selected; otherwise the
    * constructor without dates is used, even if the selectors hold values.
    */
   private CustomFilter getCustomFilter()
   {
      if (cbDateBetween.isSelected())
         return new CustomFilter(
            tfFrom.getText(),
            tfToCC.getText(),            
            tfSubject.getText(),
            tfMessage.getText(),
            categoryChooser.getCategories(),
            dateFrom.getDate(),
            dateTo.getDate());
      else
         return new CustomFilter(
            tfFrom.getText(),
            tfToCC.getText(),            
            tfSubject.getText(),
            tfMessage.getText(),
            categoryChooser.getCategories());
   }
   
   /**
    * Copies every contact text field and the categories onto the filter returned by
    * contactFilterPanel and returns that filter.
    */
   private ContactFilter getContactFilter()
   {
      ContactFilter contactFilter = this.contactFilterPanel.getFilter();
      contactFilter.setDisplayName(tfDisplayName.getText());
      contactFilter.setFirstName(tfFirstName.getText());
      contactFilter.setLastName(tfLastName.getText());
      contactFilter.setEmailAddress(tfEmailAddress.getText());
      contactFilter.setOrganization(tfOrganization.getText());
      contactFilter.setDepartment(tfDepartment.getText());
      contactFilter.setCategories(categoryChooser.getCategories());
      return contactFilter;
   }
   
   /**
    * Three cases. A message panel whose stored filter is custom or empty builds a filter from the
    * fields, and an empty result becomes EmptyFilter. A contact panel not in description mode
    * reads the contact fields. Anything else returns the stored filter. A non-zero box type then
    * applies: an EmptyFilter becomes the matching box filter, and any other filter gets
    * setBoxType.
    */
   public Filter getFilter()
   {
      MessageUtils.showBusyCursor(true);

      AbstractFilter filter;
      if (isCustomOrEmptyFilter() && !isContact)
      {
         CustomFilter cf = getCustomFilter();
         if (cf == null || cf.isEmpty())
            filter = new EmptyFilter();
         else
            filter = cf;
      }
      else
      if (isContact && MODE.DESCRIPTION != mode)
      {
         filter = getContactFilter();
      }
      else
      {
         filter = this.filter;
      }
      
      if (boxTypeHide != 0)
      {
         if (filter instanceof EmptyFilter)
         {
            // Box types 2, 1, 4 and 8 map to the sent, received, posted and draft filters. For
            // example, a sent-items panel with all fields blank returns a SentItemsFilter. Any
            // other non-zero value leaves the EmptyFilter in place.
            if(boxTypeHide == 2) // Creating empty sent filter with boxtype
               filter = new SentItemsFilter();
            else if(boxTypeHide == 1)
               filter = new ReceivedItemsFilter();
            else if(boxTypeHide == 4)
               filter = new PostedItemsFilter();
            else if(boxTypeHide == 8)
               filter = new DraftItemsFilter();
         }
         else
            filter.setBoxType(boxTypeHide);
      }
      
      MessageUtils.showBusyCursor(false);
      return filter;
   }

   /**
    * True for no filter, a filter with an empty description, or a CustomFilter; getFilter uses
    * this to decide whether the message fields are the source of the result.
    */
   protected boolean isCustomOrEmptyFilter()
   {
      return filter == null || "".equals(filter.generateDescription()) || filter instanceof CustomFilter;
   }

   /**
    * Checks From, To/CC, Subject and Message in that order and selects and focuses the first
    * non-empty one; if all four are empty, focus is not moved.
    */
   private void selectFirstFilledComponent()
   {
      if (!"".equals(tfFrom.getText()))
      {
         tfFrom.selectAll();
         tfFrom.requestFocus();
      }
      else if (!"".equals(tfToCC.getText()))
      {
         tfToCC.selectAll();
         tfToCC.requestFocus();
      }
      else if (!"".equals(tfSubject.getText()))
      {
         tfSubject.selectAll();
         tfSubject.requestFocus();
      }
      else if (!"".equals(tfMessage.getText()))
      {
         tfMessage.selectAll();
         tfMessage.requestFocus();
      }
   }

   /**
    * Date selector for the range row. Its size is fixed, and after each change it snaps the two
    * range ends to whole days.
    */
   private class RecuringDateSelectorForFilter extends RecuringDateSelector
   {
      private Dimension preferredSize;

      public RecuringDateSelectorForFilter(boolean recuring)
      {
         super(recuring);
         RecuringDateSelector dateSelector;
         dateSelector = new RecuringDateSelector(false);
         dateSelector.setDate(Calendar.getInstance());
         // The width comes from a temporary selector set to today plus 10 pixels, and the height
         // matches the text fields; the same Dimension is returned as both minimum and preferred
         // size.
         preferredSize = new Dimension(dateSelector.getPreferredSize().getSize().width + 10, FilterPanel.this.height);
      }

      public Dimension getMinimumSize()
      {
         return preferredSize;
      }

      public Dimension getPreferredSize()
      {
         return preferredSize;
      }

      /**
       * Runs on either selector and reads both through the outer fields. It sets the start to
       * 12:00:00.000 AM and the end to 11:59:59.999 PM, so the range covers both days completely,
       * on the Calendar objects the selectors return.
       */
      public void valueChanged(DateChangeEvent e)
      {
         super.valueChanged(e);
         Calendar to = dateTo.getDate();
         Calendar from = dateFrom.getDate();
         if (from != null && to != null)
         {
            // With AM_PM set to AM, HOUR 0 is midnight; in the end date below, PM with HOUR 11 is
            // 23 on the 24-hour clock.
            from.set(Calendar.AM_PM, Calendar.AM);
            from.set(Calendar.HOUR, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            from.set(Calendar.MILLISECOND, 0);

            to.set(Calendar.AM_PM, Calendar.PM);
            to.set(Calendar.HOUR, 11);
            to.set(Calendar.MINUTE, 59);
            to.set(Calendar.SECOND, 59);
            to.set(Calendar.MILLISECOND, 999);

            //Verify that the time "from" is not greater that the time "to" and there are no conflicts
            if (from.compareTo(to) > 0)
            {
               dateTo.setDate(dateFrom.getDate());
            }
            else if (to.compareTo(from) < 0)
            {
               dateFrom.setDate(dateTo.getDate());
            }
         }
      }
   }

   /**
    * Bound to cbDateBetween; the event source is cast to OrientableCheckBox, so the action only
    * works on that kind of checkbox.
    */
   private class ActionDateBetween extends AbstractAction
   {
      public ActionDateBetween()
      {
         super(StringResources.CREATED_OR_DELIVERED_BETWEEN);
      }

      public void actionPerformed(ActionEvent e)
      {
         boolean selected = ((OrientableCheckBox)e.getSource()).isSelected();
         dateFrom.setEnabled(selected);
         dateTo.setEnabled(selected);
      }
   }

   /**
    * NONE is only the starting value of mode; the other three match the three layouts the panel
    * can build.
    */
   private enum MODE
   {
      NONE, CONTROLS, DESCRIPTION, CONTACT;

      /**
       * ContactFilter is tested first, so it is always CONTACT whatever its description.
       * handleFilterChanged handles null itself before calling this. A CustomFilter, or a filter
       * whose ItemListFilter has an empty description, is CONTROLS; everything else is
       * DESCRIPTION.
       */
      static MODE getMode(Filter filter)
      {
         if (filter instanceof ContactFilter)
            return CONTACT;
         if (null == filter)
            return NONE;
         else if (filter instanceof CustomFilter ||
               "".equals(filter.getItemListFilter().generateDescription()))
            return CONTROLS;
         else
            return DESCRIPTION;
      }
   }

   /**
    * Clears all criteria by installing a fresh filter through setFilter, which also switches back
    * from description mode.
    */
   public class ActionReset extends AbstractAction
   {
      public ActionReset()
      {
         super(StringResources.ACTION_RESET);
      }

      public void actionPerformed(ActionEvent actionevent)
      {
         if (FilterPanel.this.isContact)
         {
            // Uses the same system address book test as buildControlsForContactUI, so the reset
            // contact filter targets the same kind of address book.
            boolean isOnSystemAB = false;
            if (FilterPanel.this.getParentController() instanceof GWMainAppFrameActionList)
            {
               isOnSystemAB = ABUtils.isSystemABAbstractFolder((GWMainAppFrameActionList)FilterPanel.this.getParentController());
            }
            setFilter(new ContactFilter(new AddressBookItemListFilter(isOnSystemAB), isOnSystemAB));
         }
         else
         {
            // An empty CustomFilter maps to CONTROLS mode, and populateControlsUI fills the fields
            // from its getters.
            setFilter(new CustomFilter());
         }
      }
   }

   /**
    * Opens the advanced conditions dialog on the filter currently entered and installs whatever it
    * returns.
    */
   public class ActionAdvanced extends AbstractAction
   {
      public ActionAdvanced()
      {
         super(StringResources.ADVANCED_FIND);
      }

      public void actionPerformed(ActionEvent actionevent)
      {
         String userGuid = ControlsUtils.getUserGuid(parentController);
         IDataStore ds = GWCommandManager.getInstance(userGuid).getCurrentDataStore();
         // Goes through getFilter, so edits not yet applied to the fields and the remembered box
         // type are part of what the dialog shows.
         com.novell.gw.engine.ItemListFilter abbrilistfilter = getFilter().getItemListFilter();
         com.novell.gw.engine.Filter abFilter =
            new com.novell.gw.engine.Filter(ds.getNativeDataStore(), abbrilistfilter, false);

         AdvancedConditionsDialog advancedConditionsDialog =
            new AdvancedConditionsDialog(parentDialog, getParentController(), abFilter, userGuid, false);
         advancedConditionsDialog.pack();
         advancedConditionsDialog.setLocationRelativeTo(null);
         advancedConditionsDialog.setVisible(true);
         // Read after setVisible returns; if the dialog was not confirmed the panel is left
         // unchanged, and the dialog is disposed in both cases.
         if (advancedConditionsDialog.isOkActionProcessed())
         {
            com.novell.gw.engine.Filter filter = advancedConditionsDialog.getFilter();
            ItemListFilter itemListFilter = new ItemListFilter(filter);
            
            Filter newFilter;
            // A contact panel keeps a simple-capable result as an AdvancedFilter; other results go
            // through GWEngineUtils.createFilter. setFilter then picks the layout the new filter
            // needs.
            if (isContact && itemListFilter.canShowAsSimple(ds.getNativeDataStore()))
            {
                newFilter = new AdvancedFilter(itemListFilter);
            }
            else
            {
                newFilter = GWEngineUtils.createFilter(itemListFilter, ds);
            }
            setFilter(newFilter);
         }
         advancedConditionsDialog.dispose();
      }
   }
}
