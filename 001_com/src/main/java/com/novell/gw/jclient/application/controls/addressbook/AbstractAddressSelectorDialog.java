/*
 * Base of the address selector dialog. The left side holds an address-book combo, a search field,
 * a filter menu and the contacts table. Subclasses supply the toggle buttons, and buildRightPane
 * adds the recipients list and the save/remove controls. Construction runs init, which wires the
 * Enter key, registers the filter actions, builds the UI and then selects the remembered or first
 * address book. Each selection sends a DIRECTORY_SELECTED command and stores the book's ID in the
 * general options. A static field tracks the most recent dialog and falls back to a parent
 * selector when this one is disposed.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.ActionList;
import com.syreren.mvc.LocalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.WrappedNativeListCellRenderer;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.controls.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.SaveableApplicationDialog;
import com.novell.gw.jclient.application.frames.addressbook.FilterOffAction;
import com.novell.gw.jclient.application.frames.addressbook.GroupFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.OrganizationFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.ResourceFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.UserFilterAction;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

import org.apache.log4j.Logger;

public abstract class AbstractAddressSelectorDialog extends SaveableApplicationDialog
{
  /**
   * Height in pixels given to the search combo's preferred size.
   */
  public static final int BUTTON_HEIGHT = 23;
  private static Logger logger = Logger.getLogger(AbstractAddressSelectorDialog.class);
  /**
   * Pressing Enter here either confirms the dialog or moves the typed entry to the recipients
   * list.
   */
  JTextField tfSearch = new GWTextField();
  /**
   * Created in buildUI with the single choice NAME and left disabled.
   */
  JComboBox cbSearch;
  /**
   * Filled by setData with the available address books. Selecting an item loads that book through
   * directoryChanged.
   */
  JComboBox cbDirectories = new OrientableComboBox();
  /**
   * FilterItemListener switches this icon between the active and inactive filter images.
   */
  private JLabel lbFilter = new OrientableLabel(ImageResources.ICON_UNACTIVE_FILTER);
  RecipientsList listRecipients;
  AbstractAddressBookTable tableAddressList;
  AbstractAddressBook directory;
  /**
   * Holds the save-group button and the remove-entry toolbar. removeSaveGroupButton takes out only
   * the former.
   */
  JPanel pnlSaveGroup = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
  private JComponent btnSaveGroup;
  /**
   * Filled by buildRightPane.
   */
  protected JPanel pnlRight = new OrientablePanel(new BorderLayout());

  /**
   * Most recently constructed selector dialog. dispose sets it to the parent selector or to null.
   */
  private static AbstractAddressSelectorDialog lastInstance;

  /**
   * The parent frame shows a busy cursor while init builds the UI and selects an address book,
   * which processes a command. The JDialog constructor does not do this.
   */
  AbstractAddressSelectorDialog(JFrame parent, MVCController controller)
  {
    super(parent, controller);
    lastInstance = this;
    MessageUtils.showBusyCursor(parent, true);
    init();
    MessageUtils.showBusyCursor(parent, false);
    setLocationRelativeTo(getParent());
  }
  
  AbstractAddressSelectorDialog(JDialog parent, MVCController controller)
  {
    super(parent, controller);
    lastInstance = this;
    init();
    setLocationRelativeTo(getParent());
  }

  public static AbstractAddressSelectorDialog getLastInstance()
  {
    return lastInstance;
  }
  
  /**
   * The dialog's actions come from an AddressSelectorDialogActionList bound to this dialog.
   */
  protected AddressSelectorDialogActionList createController(MVCController controller)
  {
    return new AddressSelectorDialogActionList(this, controller);
  }

  /**
   * The order matters. The filter actions must be added before buildUI, because the
   * FilterPopupMenu created there looks them up by key. setData comes last so that the combo
   * listener added in buildUI is in place when the first book gets selected.
   */
  void init()
  {
    setTitle(StringResources.ADDRESS_SELECTOR);
    ActionList actionList = getController().getActionList();
    btnSaveGroup = ControlsUtils.setToSkinlessComponent(actionList.getAction(ActionKey.SAVE_GROUP).getToolBarComponent());

    // Recipients moved into the list default to the To type until setCopyType changes it.
    actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST).setMVCModel(RecipientCopyType.getTo());

    tfSearch.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
          // Enter in an empty field acts as OK, with a null event.
          if (tfSearch.getDocument().getLength() == 0)
            processOkAction(null);
          else
          {
            AbstractAddressSelectorDialog selectionDlg = AbstractAddressSelectorDialog.this;
            // Moves the matching entry to the recipients list, then clears the field so the next
            // name can be typed.
            selectionDlg.getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST);
            selectionDlg.tfSearch.setText("");
          }
        }
      }
    });

	 actionList.addAction(new FilterOffAction(actionList, tableAddressList));
    actionList.addAction(new GroupFilterAction(actionList, tableAddressList));
    actionList.addAction(new OrganizationFilterAction(actionList, tableAddressList));
    actionList.addAction(new ResourceFilterAction(actionList, tableAddressList));
    actionList.addAction(new UserFilterAction(actionList, tableAddressList));

    buildUI();
    setData();
  }

  /**
   * Subclass hook for the panel placed at the top of the right pane by buildRightPane.
   */
  protected abstract JPanel buildToggleButtons();

  void buildUI()
  {
    // The listener is registered here, before setData selects a book, so the initial selection
    // also loads its entries.
    cbDirectories.addItemListener(new DirectoriesItemListener());
    // Wraps the combo's existing renderer so each address book is shown with its icon.
    cbDirectories.setRenderer(new DirectoriesRenderer(cbDirectories.getRenderer()));

    
    // The only search field offered is the name, and the combo is disabled, so it cannot be
    // changed.
    cbSearch = new OrientableComboBox(new String[]{StringResources.NAME});
    cbSearch.setEnabled(false);
    cbSearch.setPreferredSize(new Dimension((int) cbSearch.getPreferredSize().getWidth(), BUTTON_HEIGHT));


    // The content pane is cast to JPanel and used as the root layout.
    JPanel pnlListAndToggle = (JPanel) getContentPane();
    
    ComponentOrientation cOrient = UIUtils.getComponentOrientation(); 
    pnlListAndToggle.setComponentOrientation(cOrient);
    
    // The horizontal gap between the layout's regions is 12 pixels.
    pnlListAndToggle.setLayout(new BorderLayout(12, 0));

    JPanel pnlButtons = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
    GWToolBar toolbarLeftButtons = new GWToolBar();

    toolbarLeftButtons.setBorder(null);
    toolbarLeftButtons.add(ControlsUtils.setToSkinlessComponent(getController().getActionList().getAction(
      ActionKey.NEW_CONTACT).getToolBarComponent()));

    pnlButtons.add(toolbarLeftButtons);

    GWToolBar toolbarRightButtons = new GWToolBar();

    toolbarRightButtons.setBorder(null);

    toolbarRightButtons.add(ControlsUtils.setToSkinlessComponent(getController().getActionList().getAction(
      ActionKey.VIEW_CONTACT_DETAILS).getToolBarComponent()));
    pnlButtons.add(toolbarRightButtons);

    JPanel pnlTable = new OrientablePanel(new BorderLayout());
    // The table column stacks the look-in/look-for header, the scrolling table and the
    // new-contact/details buttons.
    pnlTable.add(buildTableTopPane(), BorderLayout.NORTH);
    pnlTable.add(new ColoredScrollPane(tableAddressList), BorderLayout.CENTER);
    pnlTable.add(pnlButtons, BorderLayout.SOUTH);

    pnlListAndToggle.add(pnlTable, BorderLayout.CENTER);
 
    JPanel buttonsBottumPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
    // OK and Cancel are placed in a trailing-aligned panel at the bottom of the dialog.
    OS.addButtons(buttonsBottumPanel, getBtnOk(), getBtnCancel());

    pnlListAndToggle.add(buttonsBottumPanel, BorderLayout.SOUTH);
    pnlListAndToggle.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

  }

  /**
   * Cancel, like closing the window below, disposes the address table and then the dialog, so both
   * exits do the same cleanup.
   */
  protected void processCancelAction(ActionEvent event)
  {
    super.processCancelAction(event);
    
    tableAddressList.dispose();
    dispose();
  }

  protected void processCloseAction(WindowEvent event)
  {
    super.processCloseAction(event);
    
    tableAddressList.dispose();
    dispose();
  }

  /**
   * Stacks the subclass toggle buttons on top, the scrolling recipients list in the centre and the
   * save/remove controls at the bottom. It then gives the table the recipients list, and returns
   * pnlRight.
   */
  protected JPanel buildRightPane()
  {
    JPanel pnlToggleButtons = buildToggleButtons();

    pnlToggleButtons.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

    pnlRight.add(pnlToggleButtons, BorderLayout.NORTH);

    JScrollPane scrollPane = new OrientableScrollPane(listRecipients);

    // The list column has a fixed preferred width of 200 pixels and keeps its natural height.
    scrollPane.setPreferredSize(new Dimension(200, (int) scrollPane.getPreferredSize().getHeight()));

    pnlRight.add(scrollPane, BorderLayout.CENTER);

    pnlSaveGroup.add(btnSaveGroup);

    GWToolBar toolbarRemoveEntry = new GWToolBar();

    toolbarRemoveEntry.setBorder(null);
    toolbarRemoveEntry.add(ControlsUtils.setToSkinlessComponent(getController().getActionList().getAction(
      ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST).getToolBarComponent()));
    pnlSaveGroup.add(toolbarRemoveEntry);

    pnlRight.add(pnlSaveGroup, BorderLayout.SOUTH);

    tableAddressList.setRecipientsList(listRecipients);
    return pnlRight;
  }
  
  /**
   * If the parent controller's view is another selector dialog, that dialog becomes lastInstance
   * again, so closing a nested selector restores the outer one. With a controller but no such
   * parent, lastInstance is cleared; with no controller it is left as it was.
   */
  public void dispose()
  {
    if (getController() != null && getController().getParentController() != null && 
            getController().getParentController().getMVCView() instanceof AbstractAddressSelectorDialog)
    {
      lastInstance = (AbstractAddressSelectorDialog)getController().getParentController().getMVCView(); 
    }
    else if (getController() != null)
    {
      lastInstance = null;
    }
    super.dispose();
  }

  /**
   * Row 0 holds the "look in" label and the directory combo spanning three columns. Row 1 holds
   * the "look for" label and the search field spanning three. Row 2 holds the header across all
   * four columns. A single constraints object is reused, so every field that matters must be reset
   * before each add.
   */
  private JComponent buildTableTopPane()
  {
    JPanel pane = new OrientablePanel(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.anchor = GridBagConstraints.LINE_START;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets.left = 0;
    pane.add(new OrientableLabel(StringResources.LOOK_IN_C), constraints);
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridwidth = 3;
    constraints.gridy = 0;
    constraints.gridx = 1;
    constraints.insets.left = 5;
    constraints.insets.right = 0;
    pane.add(cbDirectories, constraints);
    constraints.gridwidth = 1;
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.LINE_START;
    constraints.insets.left = 0;
    constraints.insets.right = 5;
    pane.add(new OrientableLabel(StringResources.LOOK_FOR_C), constraints);
    constraints.weightx = 1;
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets.left = 5;
    constraints.insets.right = 0;
    constraints.gridwidth = 3;
    pane.add(tfSearch, constraints);
    constraints.gridwidth = 1;
    constraints.weightx = 0;
    constraints.gridx = 2;
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.LINE_START;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 3;
    constraints.gridy = 1;
    constraints.insets.left = 5;
    constraints.insets.right = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.insets.left = 0;
    constraints.insets.right = 0;
    constraints.gridwidth = 4;
    pane.add(buildHeader(), constraints);
    return pane;
  }
  
  /**
   * The header has the address-list label on the leading side and, on the trailing side, the
   * filter icon, which opens FilterPopupMenu.
   */
  private JComponent buildHeader()
  {
    SkinnableLabel label = new SkinnableLabel(StringResources.ADDRESS_LIST_C);
    ControlsUtils.prepareHeaderLabel(label);

    SkinnablePanel headerPanel = new SkinnablePanel(new BorderLayout());
    ControlsUtils.prepareHeaderPanel(headerPanel);

    headerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    headerPanel.add(label, BorderLayout.BEFORE_LINE_BEGINS);
    
    headerPanel.add(new ComponentWithMenu(lbFilter, new FilterPopupMenu()), BorderLayout.AFTER_LINE_ENDS);
    
    return headerPanel;
  }

  /**
   * Removes the save-group button from the bottom panel and leaves the remove-entry toolbar in
   * place.
   */
  void removeSaveGroupButton()
  {
    pnlSaveGroup.remove(btnSaveGroup);
  }

  /**
   * Uses the book whose ID matches the stored selector option, or the first book when nothing is
   * stored or no ID matches. The list must not be empty, because get(0) runs unconditionally.
   */
  private void setData()
  {
    List directories = EngineCommandManager.getAddressBooks();
    cbDirectories.setModel(new DefaultComboBoxModel(directories.toArray()));
    String selectedBookID = OptionManager.getInstance().getGeneralOptions().getSelectedAddressSelectorBookID();
    AbstractAddressBook addrBook = (AbstractAddressBook) directories.get(0);
    
    if (selectedBookID != null)
    {
      Iterator directoriesIterator = directories.iterator();
      
      while (directoriesIterator.hasNext())
      {
        AbstractAddressBook loopBook = (AbstractAddressBook) directoriesIterator.next();
        if (selectedBookID.equals(loopBook.getID()))
        {
          addrBook = loopBook;
          break;
        }
      }
    }
    
   // DefaultComboBoxModel already selects the first item. Clearing the selection first makes
   // setSelectedItem fire a SELECTED event, so directoryChanged runs even when the chosen book is
   // the first one.
   cbDirectories.setSelectedIndex(-1);

    cbDirectories.setSelectedItem(addrBook);
  }

  /**
   * Sends DIRECTORY_SELECTED with the book and the action list to the controller. It then saves
   * the book's ID so the next selector opens on the same book.
   */
  private void directoryChanged(AbstractAddressBook ab)
  {
    ActionList actions = getController().getActionList();
    // 360: load the entries of the selected address book
    LocalCommand lc = new LocalCommand(Commands.DIRECTORY_SELECTED, ab, actions);

    getController().processCommand(lc);

    GeneralOptions genOpts = OptionManager.getInstance().getGeneralOptions();
    genOpts.setSelectedAddressSelectorBookID(ab.getID()); 
    OptionManager.getInstance().setGeneralOptions(genOpts);
  }

  /**
   * Changes the recipient type that later moves to the recipients list will use.
   */
  void setCopyType(RecipientCopyType type)
  {
    getController().getActionList().getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST).setMVCModel(type);
  }

  /**
   * Reacts only to SELECTED events for address-book items, so switching books triggers one load
   * and the paired DESELECTED event is ignored.
   */
  class DirectoriesItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
        Object item = e.getItem();
        if (item instanceof AbstractAddressBook)
        {
          directoryChanged((AbstractAddressBook) item);
        }
      }
    }

  }

  /**
   * Delegates rendering to the wrapped renderer and adds the address book's icon.
   */
  static class DirectoriesRenderer extends WrappedNativeListCellRenderer
  {
    public DirectoriesRenderer(ListCellRenderer renderer)
    {
      super(renderer);

      // The wrapped renderer is made opaque so its background is painted.
      if (renderer instanceof JComponent)
      {
        ((JComponent) this.renderer).setOpaque(true);
      }
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      Component result = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      // Values that are not address books, and components that are not labels, pass through
      // unchanged.
      if (value instanceof AbstractAddressBook && result instanceof JLabel)
      {
        ((JLabel) result).setIcon(ControlsUtils.getIconForAddressBook((AbstractAddressBook)value));
      }

      return result;
    }
  }

  /**
   * Radio items for all entries, contacts, groups and resources, each backed by a filter action.
   * The button group keeps exactly one of them selected.
   */
  class FilterPopupMenu extends GWPopupMenu
  {
    ButtonGroup buttonGroup = new ButtonGroup();
    private ItemListener itemListener = new FilterItemListener();

    public FilterPopupMenu()
    {
      ActionList actionList = getController().getActionList();
      JMenuItem allFilter = new OrientableRadioButtonMenuItem(actionList.getAction(ActionKey.AB_FILTER_OFF));
      allFilter.setText(StringResources.ALL_ENTRIES);
      allFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
      add(allFilter);
      // Starts on "all entries", which matches the inactive filter icon set on lbFilter.
      allFilter.setSelected(true);
      buttonGroup.add(allFilter);
      allFilter.addItemListener(itemListener);

      JMenuItem contactFilter = new OrientableRadioButtonMenuItem(actionList.getAction(ActionKey.AB_FILTER_USER));
      contactFilter.setText(StringResources.CONTACTS);
      contactFilter.setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
      add(contactFilter);
      buttonGroup.add(contactFilter);
      contactFilter.addItemListener(itemListener);
      
      JMenuItem groupFilter = new OrientableRadioButtonMenuItem(actionList.getAction(ActionKey.AB_FILTER_GROUP));
      groupFilter.setText(StringResources.GROUPS);
      groupFilter.setIcon(ImageResources.ICON_ADDRESS_BOOK_GROUP);
      add(groupFilter);
      buttonGroup.add(groupFilter);
      groupFilter.addItemListener(itemListener);
      
      JMenuItem resourceFilter = new OrientableRadioButtonMenuItem(actionList.getAction(ActionKey.AB_FILTER_RESOURCE));
      resourceFilter.setText(StringResources.RESOURCES);
      resourceFilter.setIcon(ImageResources.ICON_ADDRESS_BOOK_RESOURSE);
      add(resourceFilter);
      buttonGroup.add(resourceFilter);
      resourceFilter.addItemListener(itemListener);
    }
  }
  /**
   * Shows the inactive icon only when the filter-off action is selected. Any other filter shows
   * the active icon.
   */
  private class FilterItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      if(e.getStateChange() == ItemEvent.SELECTED)
      {
        JMenuItem item = (JMenuItem) e.getItem();
        Action action = item.getAction();
        if(action instanceof FilterOffAction)
          lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
        else
          lbFilter.setIcon(ImageResources.ICON_ACTIVE_FILTER);
      }
        
    }
  }
}
