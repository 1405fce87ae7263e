/*
 * Shows a modal dialog where the user builds To, Cc and Bc recipient lists for a busy search,
 * picks a start date through a read-only field and popup calendar, and sets a day count from 1 to
 * 365. Each column pairs a search field with a list model: pressing Enter asks the field for its
 * contact, and that column's SearchListener appends a found contact unless an equal recipient ID
 * is already listed. Each change to a model re-checks whether OK may be enabled. Right-clicking a
 * list records it in the shared recipientActionsPopup, so the chosen edit, cut, copy, paste,
 * delete or select-all action runs against that list. The controller pushes state in through
 * setMVCModel and reads it back through the public getters, with copy types 1, 2 and 4 marking the
 * To, Cc and Bc lists.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.components.IntegerSpinner;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.PopupCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Logger;

/**
 * Title:        Invite to meeting dialog
 * Description:  Implement dialog that enables users to invite people to a meeting.
 * <br>
 * It contains SearchTextFields that we use to search for users in the address book and add them to the participants lists.  
 * 
 */
public class InviteToMeetingDialog extends GWDialog
{
  private static Logger logger = Logger.getLogger(InviteToMeetingDialog.class);
  
  private InviteToMeetingDialogController     mvcController;
  
  private Dimension                           dialogSize             = new Dimension(460, 325);
  /**
   * A 10-pixel line painted in the default panel background colour, so it acts as blank padding
   * around the invite panel, the selection panel and the button row.
   */
  private Border                              sideBorder             = BorderFactory.createLineBorder(new JPanel().getBackground(), 10);
  
  /**
   * One search field per column; each feeds the list model beside it through its own key adapter
   * and SearchListener, and doEdit writes text back into the field that matches a list.
   */
  private SearchTextField            tfTo, tfCc, tfBc;
  /**
   * Hold ListLabel items; the model an item sits in decides the copy type (To 1, Cc 2, Bc 4) that
   * createRecipeintDescriptionsList stamps on it when the lists are read out.
   */
  private DefaultListModel                    modelTo, modelCc, modelBc;
  private JTextField                          tfDate;
  private JSpinner                            spinnerDaysCount;
  /**
   * Shared date state: setStartDate mutates this calendar in place and getStartDate reads it,
   * while tfDate only displays it.
   */
  private GregorianCalendar                   gcStartDate = GWCalendarUtils.getToday();
  private PopupCalendar                       popupCalendar;
  private JButton btnOK;
  /**
   * One popup serves all three lists; it keeps the list it was last opened on as its focused
   * component and also holds the buffer that copy fills and paste reads.
   */
  private RecipientActionsPopup               recipientActionsPopup;
  
  public InviteToMeetingDialog(JFrame frame)
  {
    super(frame);
    // The controller is created before buildUI, because buildCalendarButtonPanel hands
    // getController() to the popup calendar as its parent controller.
    mvcController = new InviteToMeetingDialogController(this);
    setController(mvcController);    
    this.buildUI();    
  }

  /**
   * Build and layout UI components
   */
  private void buildUI() {
    this.setTitle(StringResources.BUSY_SEARCH);
    this.setSize(dialogSize);
    this.setResizable(false);
    this.setModal(true);
    
    this.buildCentralPanel();
    
    btnOK = new JButton(new BtnOkAction(this));
    JPanel control_buttons_panel = new OrientablePanel();
    control_buttons_panel.setBorder(sideBorder);
    control_buttons_panel.add(btnOK);
    JButton btnCancel = new JButton(StringResources.CANCEL);
    btnCancel.addActionListener(new BtnCancelAction(this));
    control_buttons_panel.add(btnCancel);
    // Escape anywhere in the focused dialog runs the cancel action, not only when the Cancel
    // button has focus.
    btnCancel.registerKeyboardAction(new BtnCancelAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    JButton btnAddressBook = new JButton(StringResources.ADDRESS_BOOK_D);
    btnAddressBook.addActionListener(new BtnAddressBookAction(this));
    control_buttons_panel.add(btnAddressBook);
    // panBottomPanel and panCenterPanel are inherited from GWDialog; the button row sits at the
    // line-end side of the bottom panel.
    this.panBottomPanel.setLayout(new BorderLayout());
    this.panBottomPanel.add(control_buttons_panel, BorderLayout.AFTER_LINE_ENDS);
    
    this.getContentPane().add(panBottomPanel, BorderLayout.SOUTH);
  }
  
  private void buildCentralPanel() {
    panCenterPanel.add(this.buildInvitePanel(), BorderLayout.NORTH);    
    panCenterPanel.add(this.buildSelectionPanel(), BorderLayout.SOUTH);
  }

  private JPanel buildInvitePanel() {
    JPanel panInvite = new OrientablePanel(new GridBagLayout());
    TitledBorder tiled = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.INVITE_TO_MEETING);
    panInvite.setBorder(BorderFactory.createCompoundBorder(sideBorder, tiled));
    GridBagConstraints gbc = new GridBagConstraints();
    
    int insetsLeft = 15;
    int insetsCenter = 15;
    int insetsRight = 15;
    Insets first_col = new Insets(0, insetsLeft, 0, 0);
    Insets second_col = new Insets(0, insetsCenter, 0, insetsRight);
    Insets third_col = new Insets(0, 0, 0, insetsRight);
    JLabel lbl = new JLabel(StringResources.TO_C);
    // Row 0 holds the three column captions; gridy keeps its default of 0 until the field row
    // below.
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = first_col;
    panInvite.add(lbl, gbc);
    lbl = new JLabel(StringResources.CARBON_COPY_C);
    gbc.gridx = 1;
    gbc.insets = second_col;
    panInvite.add(lbl, gbc);
    lbl = new JLabel(StringResources.BLIND_COPY_C);
    gbc.gridx = 2;
    gbc.insets = third_col;
    panInvite.add(lbl, gbc);
    
    gbc.gridy = 1;
    // Because addComponent zeroes each component's preferred and minimum size, these pads set the
    // real size: each field is 118 by 20 pixels before fill and weightx stretch it horizontally.
    gbc.ipadx = 118;
    gbc.ipady = 20;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    int spaceBeforeList = 10;
    // Changing the shared Insets affects only components added from here on, because GridBagLayout
    // stored a copy of the constraints, insets included, for each caption; the fields and lists
    // get a 10-pixel gap below them.
    first_col.bottom = spaceBeforeList;
    second_col.bottom = spaceBeforeList;
    third_col.bottom = spaceBeforeList;
    
    recipientActionsPopup = new RecipientActionsPopup();
    // The popup reports the picked action as an Integer value of its "action" property, handled by
    // PopupPropertyChanged.
    recipientActionsPopup.addPropertyChangeListener("action",   new PopupPropertyChanged());
    
    tfTo = new SearchTextField();
    gbc.gridx = 0;
    gbc.insets = first_col;
    gbc.weightx = 1;
    this.addComponent(tfTo, gbc, panInvite);
    tfCc = new SearchTextField();
    gbc.gridx = 1;
    gbc.insets = second_col;
    this.addComponent(tfCc, gbc, panInvite);
    tfBc = new SearchTextField();
    gbc.gridx = 2;
    gbc.insets = third_col;
    this.addComponent(tfBc, gbc, panInvite);
    
    modelTo = new DefaultListModel();
    JList listTo = new OrientableList(modelTo);
    
    listTo.addMouseListener(new ListMouseListener(this));
    
    gbc.gridy = 2;
    gbc.gridx = 0;
    // The lists reuse the field constraints except for height: 87 pixels of vertical padding sizes
    // them in row 2.
    gbc.ipady = 87;
    gbc.insets = first_col;
    this.addComponent(new OrientableScrollPane(listTo), gbc, panInvite);
    modelCc = new DefaultListModel();
    JList listCc = new OrientableList(modelCc);
    listCc.addMouseListener(new ListMouseListener(this));
    gbc.gridx = 1;
    gbc.insets = second_col;
    this.addComponent(new OrientableScrollPane(listCc), gbc, panInvite);
    modelBc = new DefaultListModel();
    JList listBc = new OrientableList(modelBc);
    listBc.addMouseListener(new ListMouseListener(this));
    gbc.gridx = 2;
    gbc.insets = third_col;
    this.addComponent(new OrientableScrollPane(listBc), gbc, panInvite);
    
    // Enter in a field either submits the dialog or asks the field for its found contact; found
    // contacts then arrive through the SearchListener set just below, which targets the same
    // model.
    tfTo.addKeyListener(new RecipientInputKeyAdapter(this, modelTo));
    tfCc.addKeyListener(new RecipientInputKeyAdapter(this, modelCc));
    tfBc.addKeyListener(new RecipientInputKeyAdapter(this, modelBc));
    
    tfTo.setListener(new SearchListener(modelTo));
    tfCc.setListener(new SearchListener(modelCc));
    tfBc.setListener(new SearchListener(modelBc));
    
    // Each model gets its own adapter, but every adapter checks all three models, so OK reflects
    // the combined state.
    modelTo.addListDataListener(new RecipientListChangeAdapter());
    modelCc.addListDataListener(new RecipientListChangeAdapter());
    modelBc.addListDataListener(new RecipientListChangeAdapter());
    
    return panInvite;
  }

  private JPanel buildSelectionPanel()
  {
    JPanel panSelection = new OrientablePanel(new GridBagLayout());
    panSelection.setBorder(sideBorder);
    GridBagConstraints gbc = new GridBagConstraints();
    int insetsLeft = 13;
    int insetsRight = 13;
    Insets first_col = new Insets(0, insetsLeft, 0, 0);
    Insets second_col = new Insets(0, insetsRight, 0, insetsRight);
    JLabel lbl = new JLabel(StringResources.START_SEARCH_DATE_C);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = first_col;
    panSelection.add(lbl, gbc);
    lbl = new JLabel(StringResources.NUMBER_OF_DAYS_TO_SEARCH_C);
    gbc.gridx = 1;
    gbc.insets = second_col;
    panSelection.add(lbl, gbc);
    
    int height = 24;
    gbc.gridy = 1;
    gbc.ipady = height;
    
    gbc.gridx = 0;
    gbc.insets = first_col;
    int width = 250;
    gbc.ipadx = width;
    // The date field plus calendar button panel gets 250 pixels of pad width and 24 of height, and
    // buildCalendarButtonPanel sizes its parts from the same two numbers.
    this.addComponent(this.buildCalendarButtonPanel(width, height), gbc, panSelection);
    
    Integer days = 7;
    Integer min = 1;
    Integer max = 365;
    Integer step = 1;
    // Days default to 7 and are limited to 1 through 365 in steps of 1; getDaysCount relies on the
    // value being an Integer.
    spinnerDaysCount = new IntegerSpinner(new SpinnerNumberModel(days.intValue(), min.intValue(), max.intValue(), step.intValue()));
    spinnerDaysCount.setBorder(BorderFactory.createLineBorder(Color.darkGray));
    spinnerDaysCount.setComponentOrientation(UIUtils.getComponentOrientation());
    
    gbc.gridx = 1;
    gbc.insets = second_col;
    gbc.ipadx = 45;
    gbc.ipady = 20;
    this.addComponent(spinnerDaysCount, gbc, panSelection);
    
    gbc.gridx = 2;
    gbc.weightx = 1;
    // An empty label with weightx 1 in column 2 takes the spare width, so the two real columns
    // keep their padded widths.
    this.addComponent(new JLabel(" "), gbc, panSelection);
    return panSelection;
  }

  private JPanel buildCalendarButtonPanel(int width, int height)
  {
    tfDate = new OrientableTextField();
    // The field is read-only and shows gcStartDate in the calendar date format; afterwards only
    // setStartDate changes its text.
    tfDate.setText(GWCalendarUtils.getDateFormat().format(gcStartDate.getTime()));
    tfDate.setEditable(false);
    tfDate.setBackground(Color.white);
    
    // Leaves room for the 16-pixel calendar button: with width 250 and height 24 the field is 230
    // by 22 pixels.
    tfDate.setPreferredSize(new Dimension(width-20,height-2));
    tfDate.setMinimumSize(new Dimension(width-20,height-2));
    popupCalendar = new PopupCalendar();
    popupCalendar.getController().setParenController(this.getController());
    JButton b = new JButton(ImageResources.ICON_ACT_VIEW_CALENDAR);
    b.addActionListener(new BtnCalendarAction(this));
    b.setPreferredSize(new Dimension(16, 16));
    b.setMinimumSize(new Dimension(16, 16));
    JPanel p = new OrientablePanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    p.setBorder(BorderFactory.createLoweredBevelBorder());
    p.add(tfDate);
    p.add(b);
    return p;
  }
  
  /**
   * Zeroes the preferred and minimum sizes so GridBagLayout sizes the component only from ipadx,
   * ipady, fill and weights rather than from its content.
   */
  private void addComponent(JComponent c, GridBagConstraints gbc, JPanel panel)
  {
    Dimension dim = new Dimension(0,0);
    c.setPreferredSize(dim);
    c.setMinimumSize(dim);
    panel.add(c, gbc);
  }

  static class ListMouseListener extends MouseAdapter
  {
    private final InviteToMeetingDialog dialog; //the dialog containing the lists.
    
    ListMouseListener(InviteToMeetingDialog dialog)
    {
      this.dialog = dialog;
    }
    
    public void mouseClicked(MouseEvent event)
    {
    	super.mouseClicked(event);
      // Only a right click on a JList opens the popup; the list is stored first because
      // PopupPropertyChanged reads it back as the target of the chosen action.
      if (OS.isRightMouseButton(event) && event.getSource() instanceof JList)
      {
        JList list = (JList)event.getSource();
        this.dialog.recipientActionsPopup.setFocusedComponent(list);
        this.dialog.recipientActionsPopup.show(list, event.getX(), event.getY());
      }
    }
  }

  static class BtnAddressBookAction extends AbstractAction
  {
    private final InviteToMeetingDialog dialog;
    BtnAddressBookAction(InviteToMeetingDialog dialog)
    {
      this.dialog = dialog;
    }

    /**
     * Gathers the Recipient objects of all three lists in To, Cc, Bc order, rebuilt with copy
     * types 1, 2 and 4, and opens the address book selector with them and the dialog's controller.
     */
    public void actionPerformed(ActionEvent arg0)
    {
      //get all the Recipients from the lists and show the AB dialog.
      ArrayList all_recipients = new ArrayList();
      ArrayList to_list = this.dialog.createRecipeintDescriptionsList(this.dialog.modelTo, 1);
      this.fillRecipientListFromDescriptionsList(to_list, all_recipients);
      ArrayList cc_list = this.dialog.createRecipeintDescriptionsList(this.dialog.modelCc, 2);
      this.fillRecipientListFromDescriptionsList(cc_list, all_recipients);
      ArrayList bcc_list = this.dialog.createRecipeintDescriptionsList(this.dialog.modelBc, 4);
      this.fillRecipientListFromDescriptionsList(bcc_list, all_recipients);

      DLSelectorDialog dlSelector = new DLSelectorDialog(this.dialog, all_recipients, this.dialog.getController());
      dlSelector.setVisible(true);
    }

    /**
     * Unwraps each RecipientDescription into its Recipient and appends it to r_list, which
     * accumulates across the three calls.
     */
    private void fillRecipientListFromDescriptionsList(ArrayList des_list, ArrayList r_list)
    {
      for (int i=0; i<des_list.size(); i++)
      {
        r_list.add(((RecipientDescription)des_list.get(i)).getRecipient());
      }
    }
  }
  
  /**
   * Close the dialog with out sending meeting invitations
   */
  static class BtnCancelAction extends AbstractAction 
  {
    private final InviteToMeetingDialog dialog;
    BtnCancelAction(InviteToMeetingDialog dialog)
    {
      this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
      disposeDialog(dialog);
    }
  }
  /**
   * Marks the dialog as successfully completed and then closes it
   */
  static class BtnOkAction extends AbstractAction 
  {
    private final InviteToMeetingDialog dialog;
    
    public BtnOkAction(InviteToMeetingDialog dialog)
    {
      super(StringResources.OK);
      this.dialog = dialog;
      // OK starts disabled; RecipientListChangeAdapter enables it once any list has an entry.
      setEnabled(false);
    }
    
    public void actionPerformed(ActionEvent e) 
    {
      // The success flag is set before the dialog is hidden and disposed, so code reading it after
      // the modal dialog returns sees true.
      dialog.setActionCompleteSuccessfully(true);
      dialog.setVisible(false);
      disposeDialog(dialog);
    }
  }

  /**
   * Enables the OK button only while at least one of the recipient lists is not empty
   */
  class RecipientListChangeAdapter implements ListDataListener
  {
    public void contentsChanged(ListDataEvent e)
    {
      doListChange();
    }
    public void intervalAdded(ListDataEvent e)
    {
      doListChange();
    }
    public void intervalRemoved(ListDataEvent e)
    {
      doListChange();
    }

    private void doListChange()
    {
      if (modelTo.getSize() > 0 || modelCc.getSize() > 0 || modelBc.getSize() > 0)
      {
        btnOK.setEnabled(true);
      } else 
      {
        btnOK.setEnabled(false);
      }
    }
  }

  static class RecipientInputKeyAdapter extends KeyAdapter
  {

    private DefaultListModel listModel;
    private final InviteToMeetingDialog dialog;

    public RecipientInputKeyAdapter(InviteToMeetingDialog dialog, DefaultListModel listModel)
    {
      this.dialog = dialog;
      this.listModel = listModel;
    }
      
    public void keyPressed(KeyEvent event)
    {
      // Enter on empty text while OK is enabled submits the dialog, passing a null event, which
      // BtnOkAction never reads. Otherwise the field's getFoundContact is called and the text is
      // cleared, ready for the next name.
      if (event.getKeyChar() == '\n')
      {
        SearchTextField tfSearch = (SearchTextField)event.getSource();
        if (this.dialog.btnOK.isEnabled() && tfSearch.getText().equals(""))
        {
          this.dialog.btnOK.getAction().actionPerformed(null);
        } else {
          tfSearch.getFoundContact();
          //clear the text
          tfSearch.setText("");          
        }
      }
    }
  }

  static class BtnCalendarAction extends AbstractAction
  {
    private final InviteToMeetingDialog dialog;
    
    BtnCalendarAction(InviteToMeetingDialog dialog) 
    {
      this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent arg0)
    {
      Component c = (Component)arg0.getSource();
      // The x offset is minus the popup's preferred width, so the calendar opens with its right
      // edge at the button's left edge; y equal to the button height places it just below the
      // button.
      dialog.popupCalendar.show(c, -dialog.popupCalendar.getPreferredSize().width, c.getHeight());
    }
  }

  /**
   * Adds the contact found by the SearchTextField to its recipient list,
   * unless that recipient is already in the list.
   */
  private class SearchListener implements SearchResultListener
  {
    private DefaultListModel listModel;

    public SearchListener(DefaultListModel listModel) 
    {
      this.listModel = listModel;
    }

    /**
     * Compares BusySearchFrame.getRecipientID of the candidate with the ID of each entry in the
     * model, stopping at the first match; an empty model yields false.
     */
    private boolean isRecpientExistInModel(Recipient recipient, DefaultListModel listModel)
    {
      ArrayList recipientsDesList = createRecipeintDescriptionsList(listModel, recipient.getCopyType());
      String recipientCN1 = BusySearchFrame.getRecipientID(recipient);
      String recipientCN2;
      boolean recipientExist = false;

      for (int i=0; i<recipientsDesList.size(); i++)
      {
        recipientCN2 = BusySearchFrame.getRecipientID(((RecipientDescription)recipientsDesList.get(i)).getRecipient());
        if (recipientCN2.equals(recipientCN1))
        {
          recipientExist = true;
          break;
        }
      }
      return recipientExist;
    }

    public void searchFinished(SearchEvent se)
    {
      Addressable foundContact = se.getFoundContact();
      if (foundContact != null)
      {
        // The copy type follows the model this listener was built for: 2 for Cc, 4 for Bc, and 1
        // otherwise, which covers To.
        int copyType = 1;
        if(this.listModel.equals(modelCc))
        {
          copyType = 2;
        } else if(this.listModel.equals(modelBc))
        {
          copyType = 4;
        }
        Recipient r = new Recipient(foundContact, copyType);
        // Duplicates, judged by recipient ID, are logged at debug level and dropped, so a search
        // never adds a second entry with the same ID.
        if (isRecpientExistInModel(r, listModel))
        {
          logger.debug("recipient - " + r.getAddressable().getDisplayName() + " exists in the list");
          return;
        }

        ListLabel item = new ListLabel(new RecipientDescription(r));
        // Appending at size() puts each new contact at the end of the list.
        this.listModel.add(this.listModel.size(), item);
      }
    }
  }


  public void setController(MVCController controller)
  {
    this.mvcController = (InviteToMeetingDialogController)controller;
  }
  
  public MVCController getController()
  {
    return this.mvcController;
  }

  public void setMVCModel(Object model)
  {
    // Two kinds of model are accepted; any other object is ignored.
    if (model instanceof GWBusySearch)
    {
      GWBusySearch gwBusySearch = (GWBusySearch)model;
      // A GWBusySearch replaces all three lists with its descriptions for each copy type, then
      // sets the start date and the day count.
      this.setStartDate(gwBusySearch.getStartDate());
      this.fillListModel(gwBusySearch.getRecipientsList().getRecipientDescriptions(1), modelTo, true);
      this.fillListModel(gwBusySearch.getRecipientsList().getRecipientDescriptions(2), modelCc, true);
      this.fillListModel(gwBusySearch.getRecipientsList().getRecipientDescriptions(4), modelBc, true);
      spinnerDaysCount.setValue(new Integer(gwBusySearch.getDaysCount()));
      this.validate();
    } else if (model instanceof List)
    {
      //this is list of recipients send by the AB to me.
      List recipientsList = (List)model;
      // A plain List of Recipient objects is split by bit test, and each list is cleared first; a
      // recipient with copy type 3 passes both the 1 and 2 tests, so it appears in both To and Cc.
      this.fillListModel(recipientsList, modelTo, 1);
      this.fillListModel(recipientsList, modelCc, 2);
      this.fillListModel(recipientsList, modelBc, 4);
      this.validate();
    }
  }

  /**
   * Inserts each description at index i, that is from the top; with deleteCurrentDescriptions
   * false, as in paste, the existing entries are pushed down below the inserted ones.
   */
  private void fillListModel(List lst, DefaultListModel listModel, boolean deleteCurrentDescriptions)
  {
    if (deleteCurrentDescriptions)
    {
      listModel.clear();
    }
    for (int i=0; i<lst.size(); i++)
    {
      listModel.add(i, new ListLabel(((RecipientDescription)lst.get(i))));
    }
  }

  private void fillListModel(List lst, DefaultListModel listModel, int cc_type)
  {
    listModel.clear();
    for (int i=0; i< lst.size(); i++)
    {
      Recipient r = (Recipient)lst.get(i);
      // Bit test against the copy type: for copy type 5 and cc_type 4, 5 & 4 = 4, so the recipient
      // is added to the Bc list.
      if ((r.getCopyType() & cc_type) == cc_type)
        listModel.addElement(new ListLabel(r));
    }
  }
  
  
  /***********************************************************************************************
   * From here there is the public interface
   */
  public void setStartDate(Date date)
  {
    // Mutates the shared calendar rather than replacing it, then refreshes the read-only field so
    // the display and getStartDate agree.
    gcStartDate.setTime(date);
    tfDate.setText(GWCalendarUtils.getDateFormat().format(gcStartDate.getTime()));
  }
  
  public Date getStartDate()
  {
    return gcStartDate.getTime();
  }
  
  public int getDaysCount()
  {
    return ((Integer)spinnerDaysCount.getValue()).intValue();
  }
  
  /**
   * Combines the three lists in To, Cc, Bc order; each entry's copy type comes from the list it
   * sits in, so a recipient pasted from Cc into To is reported as type 1.
   */
  public RecipientDescriptionsList getRecepientDescriptinsList()
  {
    RecipientDescriptionsList recipientDescriptionsList = new RecipientDescriptionsList();
    recipientDescriptionsList.addAllRecipientDiscriptions(this.createRecipeintDescriptionsList(modelTo, 1));
    recipientDescriptionsList.addAllRecipientDiscriptions(this.createRecipeintDescriptionsList(modelCc, 2));
    recipientDescriptionsList.addAllRecipientDiscriptions(this.createRecipeintDescriptionsList(modelBc, 4));
    return recipientDescriptionsList;
  }

  /**
   * Builds new descriptions through RecipientDescriptionsList.addRecipientDescriptionToList from
   * each item's addressable, state and selection flag, using the caller's copyType instead of the
   * stored one.
   */
  private ArrayList createRecipeintDescriptionsList(DefaultListModel listModel, int copyType)
  {
    ArrayList recipeintDescriptionsList = new ArrayList();
    
    for (int i=0; i<listModel.size(); i++)
    {
      RecipientDescription des = ((ListLabel)listModel.elementAt(i)).getRecipientDescription();
      RecipientDescriptionsList.addRecipientDescriptionToList(recipeintDescriptionsList, des.getRecipient().getAddressable(), copyType, des.getState(), des.isSelected());
    }

    return recipeintDescriptionsList;
  }

  static class ListLabel extends JLabel
  {
    /**
     * Both constructors replace this default instance.
     */
    private RecipientDescription recipientDescription = new RecipientDescription();
    public ListLabel(Recipient r)
    {
      this.recipientDescription = new RecipientDescription(r);
    }
    
    public ListLabel(RecipientDescription rd)
    {
      this.recipientDescription = rd;
    }
    
    public RecipientDescription getRecipientDescription()
    {
      return this.recipientDescription;
    }
    
    /**
     * JList's default renderer shows this text, so each row displays the recipient's display name.
     */
    public String toString()
    {
      return this.recipientDescription.getRecipient().getAddressable().getDisplayName();
    }
  }
  
  class PopupPropertyChanged implements PropertyChangeListener
  {
    /**
     * Set at the start of each handled event and used by the helper methods below.
     */
    private JList focusedList;
    
    /**
     * Runs the action chosen in the recipient popup on the list it was opened for
     */
    public void propertyChange(PropertyChangeEvent event) 
    {
      // Acts only when the popup's focused component is a JList and the new value is an Integer
      // action id.
      if ((recipientActionsPopup.getFocusedComponent() instanceof JList) && event.getNewValue() instanceof Integer)
      {
        int id = ((Integer)event.getNewValue()).intValue();
        
        focusedList = (JList)recipientActionsPopup.getFocusedComponent();
        
        if (id == RecipientActionsPopup.EDIT)
        {
          doEdit();
        } else if (id == RecipientActionsPopup.CUT)
        {
          // Cut is copy followed by delete, so the buffer keeps the removed entries for a later
          // paste.
          doCopy();
          doDelete();
        } else if (id == RecipientActionsPopup.COPY)
        {
          doCopy();
        } else if (id == RecipientActionsPopup.DELETE)
        {
          doDelete();
          // Delete also empties the buffer, so a later paste has nothing held over from before.
          recipientActionsPopup.setBuffer(null);
        } else if (id == RecipientActionsPopup.PASTE)
        {
          doPaste();
        } else if (id == RecipientActionsPopup.SELECT_ALL) 
        {
          doSelectAll();
        }
      }
    }
    
    /**
     * Moves the first selected entry back into its column's search field as display-name text and
     * removes it from the list; with nothing selected nothing changes. The new JTextField is used
     * only when the list matches none of the three models.
     */
    private void doEdit()
    {
      JTextField textField = new JTextField();
      if (focusedList.getModel().equals(modelTo)) 
      {
        textField = tfTo;
      } else if (focusedList.getModel().equals(modelCc))
      {
        textField = tfCc;
      } else if (focusedList.getModel().equals(modelBc))
      {
        textField = tfBc;
      }
      
      if (focusedList.getSelectedValues().length > 0)
      {
        textField.setText(((ListLabel)focusedList.getSelectedValue()).getRecipientDescription().getRecipient().getAddressable().getDisplayName());
        ((DefaultListModel)focusedList.getModel()).removeElement(focusedList.getSelectedValue());
      }
    }
    
    private void doCopy()
    {
      ArrayList al = new ArrayList();
      // Stores the selected RecipientDescriptions in selection order as the popup buffer,
      // replacing what it held; an empty selection stores an empty list.
      for(int i=0; i < focusedList.getSelectedValues().length; i++)
      {
        al.add(((ListLabel)focusedList.getSelectedValues()[i]).getRecipientDescription());
      }
      recipientActionsPopup.setBuffer(al);
    }

    private void doDelete()
    {
      // Counts down so that i stays inside the selection array, which shrinks by one as each
      // selected element is removed.
      for (int i=focusedList.getSelectedValues().length-1; i > -1; i--)
      {
        ((DefaultListModel)focusedList.getModel()).removeElement(focusedList.getSelectedValues()[i]);
      }
    }
    
    private void doPaste()
    {
      // Buffer entries already in the target list, as judged by isSameRecipient, are removed from
      // the buffer list; the rest are inserted at the top of the target list through fillListModel
      // without clearing it.
      ArrayList al = (ArrayList)recipientActionsPopup.getBuffer();
      //we don't want to add to the local list recipients that already exist in the remote list
      RecipientDescription lrd; //local recipient description
      for (int i=0; i<focusedList.getModel().getSize(); i++)
      {
        lrd = ((ListLabel)focusedList.getModel().getElementAt(i)).getRecipientDescription();
        for (int j=(al.size()-1); j > -1; j--)
        {
          if (lrd.isSameRecipient((RecipientDescription)al.get(j)))
          {
            al.remove(j);
          }
        }
      }
      fillListModel(al, ((DefaultListModel)focusedList.getModel()), false);
    }

    private void doSelectAll()
    {
      // Selects indices 0 through size minus 1; an empty list gets an empty selection.
      int[] selectedIndices = new int[focusedList.getModel().getSize()];
      for (int i=0; i < focusedList.getModel().getSize(); i++)
      {
        selectedIndices[i] = i;
      }
      focusedList.setSelectedIndices(selectedIndices);
    }
    
  }
}
