/*
 * Shows a single reused window listing mail accounts in a one-tab table, with a column of action
 * buttons beside it. getInstance builds the frame once: build fills the table, whose model loads
 * the account array from EngineCommandManager on first use, then creates the buttons. Selecting
 * rows in the table goes through MailTableSelectionListener to updateControls, which switches the
 * Properties button on or off. Close, the Enter key through the default button, and Esc all hide
 * the frame rather than dispose of it, so the next getInstance call returns the same window.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class AccountOptionsFrame extends JFrame {
  private static Logger logger = Logger.getLogger(AccountOptionsFrame.class);
    
  /**
   * Shared singleton, read and written only inside the synchronized getInstance and freeInstance.
   */
  private static AccountOptionsFrame instance;

  private JButton btnDefault;
  private JButton btnProperties;
  private JButton btnAdd;
  private JButton btnRemove;
  private JButton btnClose;
  private JButton btnOptions;
  private JButton btnFolders;
  /**
   * Created by buildMailPanel; the Properties action and updateControls read its model and
   * selection.
   */
  private JTable mailTable;
    
  private Dimension dimension;

  /**
   * Private constructor.
   */
  private AccountOptionsFrame() {
    setTitle(StringResources.ACCOUNT_OPTIONS);
    // Closing from the title bar only hides the window, the same as the Close button, so the
    // singleton stays usable.
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    build();
  }

  /**
   * @return instance of the class.
   */
  public static synchronized AccountOptionsFrame getInstance() {
    // Builds the frame on the first call, or on the first call after freeInstance, and returns
    // that one frame on later calls.
    if (instance == null) {
      instance = new AccountOptionsFrame();
    }
    return instance;
  }

  /**
   * To free instance of the frame.
   */
  public static synchronized void freeInstance() {
    // Drops only the static reference, so the next getInstance builds a fresh frame; the old frame
    // is left as it is.
    instance = null;
  }

  private void build() {
    dimension = new Dimension(140, 26);

    Container pane = getContentPane();
    pane.setComponentOrientation(UIUtils.getComponentOrientation());
    pane.setLayout(new BorderLayout());
    // buildAccounts runs first and creates mailTable; buildControls then creates btnClose, which
    // the next two steps need, so it must stay before them.
    pane.add(buildAccounts(), BorderLayout.CENTER);
    pane.add(buildControls(), BorderLayout.AFTER_LINE_ENDS);
    // Makes Enter press Close whenever the window has focus.
    getRootPane().setDefaultButton(btnClose);
    tryDefineEscapeKeyUsage();

    UIUtils.setPrefferedWindowSize(0, 285, this);
    setResizable(false);
    UIUtils.centerWindowOnScreen(this);
  }

  /**
   * Defines behavior for the Esc key. Button 'Close' is default key.
   */
  private void tryDefineEscapeKeyUsage() {
    ActionListener action = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Routes Esc through the Close button's own Action, so Esc behaves exactly like pressing
        // Close.
        btnClose.getAction().actionPerformed(ae);
      }
    };
    KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    btnClose.registerKeyboardAction(
        action, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  private JComponent buildAccounts() {
    JTabbedPane tabs = new OrientableTabbedPane(JTabbedPane.TOP);

    tabs.setBorder(new EmptyBorder(5, 10, 10, 5));
    tabs.addTab(StringResources.MAIL, buildMailPanel());

    return tabs;
  }

  private JPanel buildMailPanel() {
    JPanel mailPanel = new JPanel(new BorderLayout());
    mailPanel.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));

    mailTable = new GWTable();
    MailTableModel model = new MailTableModel(this);
    mailTable.setModel(model);

    mailTable.getTableHeader().setBorder(new EmptyBorder(0, 0, 0, 0));
    mailTable.getTableHeader().setResizingAllowed(true);
    mailTable.setShowGrid(false);
    mailTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);


    TableColumnModel colModel = mailTable.getColumnModel();

    TableColumn column = colModel.getColumn(0);
    // Each of the three columns starts at 100 pixels, and AUTO_RESIZE_LAST_COLUMN lets only the
    // last column take up any change in table width.
    column.setPreferredWidth(100); // Marked Account

    column = colModel.getColumn(1);
    column.setPreferredWidth(100); // Account Type

    column = colModel.getColumn(2);
    column.setPreferredWidth(100); // Incoming Server

    // Without this listener the Properties button would stay disabled, because only updateControls
    // enables it.
    mailTable.getSelectionModel().addListSelectionListener(new MailTableSelectionListener());

    JScrollPane s = new OrientableScrollPane(mailTable);
    s.setBackground(Color.WHITE);
    s.setBorder(new EmptyBorder(0, 0, 0, 0));

    mailPanel.add(s, BorderLayout.CENTER);

    return mailPanel;
  }

  private JPanel buildControls() {
    JPanel controls = new JPanel(new GridBagLayout());
    GridBagConstraints gbc;
    controls.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));

    gbc = new GridBagConstraints();
    // The buttons share one column. HORIZONTAL fill stretches each one to the column's widest
    // button, so all have the same width.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5, 10, 0, 10);

    // Close sits at grid row 0 with a 5-pixel top inset; each later button sets its own gridy on
    // the reused constraints.
    btnClose = new JButton(new ButtonCloseAction(this));
    controls.add(btnClose, gbc);

    btnAdd = new JButton(new ButtonAddAction(this));
    btnAdd.setEnabled(false);
    gbc.gridy = 1;
    // Later buttons keep this 10-pixel top gap until Folders, which also adds a 10-pixel bottom
    // margin.
    gbc.insets = new Insets(10, 10, 0, 10);
    controls.add(btnAdd, gbc);

    btnRemove = new JButton(new ButtonRemoveAction(this));
    btnRemove.setEnabled(false);
    gbc.gridy = 2;
    controls.add(btnRemove, gbc);

    // Starts disabled; updateControls enables it once a table row is selected.
    btnProperties = new JButton(new ButtonPropertiesAction(this));

    btnProperties.setEnabled(false);
    gbc.gridy = 3;
    controls.add(btnProperties, gbc);

    btnDefault = new JButton(new ButtonDefaultAction(this));
    btnDefault.setEnabled(false);
    gbc.gridy = 4;
    controls.add(btnDefault, gbc);

    btnOptions = new JButton(new ButtonGeneralOptionsAction(this));
    // General Options is the only button besides Close that starts enabled, and updateControls
    // never changes it.
    btnOptions.setEnabled(true);
    gbc.gridy = 5;
    controls.add(btnOptions, gbc);

    btnFolders = new JButton(new ButtonFoldersAction(this));
    btnFolders.setEnabled(false);
    gbc.gridy = 6;
    gbc.insets = new Insets(10, 10, 10, 10);
    controls.add(btnFolders, gbc);

    return controls;
  }

  private static class ButtonFoldersAction extends AbstractAction {
    private final AccountOptionsFrame frame;

    public ButtonFoldersAction(final AccountOptionsFrame frame) {
      super(StringResources.FOLDERS);
      this.frame = frame;
    }

    public void actionPerformed(final ActionEvent ae) {
      logger.debug("Folders");
      // TODO: Implement Folders button
    }
  }

  private static class ButtonGeneralOptionsAction extends AbstractAction {
    private final AccountOptionsFrame frame;

    public ButtonGeneralOptionsAction(final AccountOptionsFrame frame) {
      super(StringResources.GENERAL + " " + StringResources.OPTIONS);
      this.frame = frame;
    }

    public void actionPerformed(final ActionEvent ae) {
      logger.debug("General Options");
      AccountOptionsFrame controlledFrame = frame;
      // Opens the general options dialog with this frame as its owner, centered over the frame.
      AccountGeneralOptionsDialog dialog = new AccountGeneralOptionsDialog(controlledFrame);
      UIUtils.centerWindow(dialog, controlledFrame);
      dialog.show();
      	
    }
  }

  private static class ButtonDefaultAction extends AbstractAction {
    private final AccountOptionsFrame frame;

    public ButtonDefaultAction(final AccountOptionsFrame frame) {
      super(StringResources.SET_DEFAULT);
      this.frame = frame;
    }

    public void actionPerformed(final ActionEvent ae) {
      logger.debug("Set Default");
      // TODO: Implement Make default action
    }
  }

  private static class ButtonPropertiesAction extends AbstractAction {
    private final AccountOptionsFrame frame;

    public ButtonPropertiesAction(final AccountOptionsFrame frame) {
      super(StringResources.PROPERTIES);
      this.frame = frame;
    }

    public void actionPerformed(final ActionEvent ae) {
      logger.debug("Properties");
      AccountOptionsFrame controlledFrame = frame;
      MailTableModel model = (MailTableModel)controlledFrame.mailTable.getModel();
      // getSelectedRow returns -1 when nothing is selected; in that case the first account, row 0,
      // is used.
      int selRow = controlledFrame.mailTable.getSelectedRow();
      if (selRow == -1) {
        selRow = 0;
      }
      // The row index goes straight to the model, since the table has no sorter that would reorder
      // its rows.
      Account a = model.getAccount(selRow);
      // Opens the properties dialog for the chosen account, centered over this frame.
      AccountPropertiesDialog dialog = new AccountPropertiesDialog(controlledFrame, a);
      UIUtils.centerWindow(dialog, controlledFrame);
      dialog.show();
    }
  }

  private static class ButtonRemoveAction extends AbstractAction {
    private final AccountOptionsFrame frame;

    public ButtonRemoveAction(final AccountOptionsFrame frame) {
      super(StringResources.REMOVE);
      this.frame = frame;
    }

    public void actionPerformed(final ActionEvent ae) {
      logger.debug("Remove");
      // TODO: Implement Remove button
    }
  }

  static class ButtonAddAction extends AbstractAction {
    private final AccountOptionsFrame frame;

    public ButtonAddAction(final AccountOptionsFrame frame) {
      super(StringResources.ADD);
      this.frame = frame;
    }

    public void actionPerformed(final ActionEvent ae) {
      logger.debug("Add");
      // TODO: Implement wizard here
    }
  }

  static class ButtonCloseAction extends AbstractAction {
    private final AccountOptionsFrame frame;

    public ButtonCloseAction(final AccountOptionsFrame frame) {
      super(StringResources.CLOSE);
      this.frame = frame;
    }

    public void actionPerformed(final ActionEvent ae) {
      logger.debug("Close");
      // Hides the frame instead of disposing it, so getInstance hands back the same frame, with
      // its table and buttons, when it is shown again. It hides the frame this button belongs to.
      frame.hide();
    }
  }

  /*
      * Enables or disables the Properties button depending on whether
      * a row is selected in the mail table.
      */
  private void updateControls() {
    // Example: selecting one row gives count 1 and enables Properties; clearing the selection
    // gives 0 and disables it. No other button is changed here.
    int count = mailTable.getSelectedRowCount();
    if (count == 0) {
      btnProperties.setEnabled(false);
    } else {
      btnProperties.setEnabled(true);
    }
  }

  private static class MailTableModel extends AbstractTableModel {
    /**
     * Filled on first access and kept from then on, so this model never reloads the account list.
     */
    Account[] acs;

	private final AccountOptionsFrame frame;

    private  MailTableModel(final AccountOptionsFrame frame) {
		this.frame = frame;
	}

	public int getRowCount() {
      // The first row-count query, made as soon as the model is set on the table, triggers the
      // load from EngineCommandManager.
      return getAccounts().length;
    }

    private Account[] getAccounts() {
      // Loads only while the cache is empty; every later call returns the same array.
      if (acs == null) {
        acs = EngineCommandManager.getAccounts();
      }
      return acs;
    }

    public int getColumnCount() {
      // Fixed at three columns, matching the three widths set in buildMailPanel.
      return 3;
    }

    public String getColumnName(final int column) {
      switch (column) {
        case 0:
          return StringResources.MARKED_ACCOUNT;
        case 1:
          return StringResources.ACCOUNT_TYPE;
        case 2:
          return StringResources.INCOMING_SERVER;
        default:
          // Column indexes outside 0 to 2 get an empty header.
          return "";
      }
    }

    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
      // No cell can be edited; the table is display-only.
      return false;
    }

    public Object getValueAt(final int rowIndex, final int columnIndex) {
      Account a = getAccount(rowIndex);

      switch (columnIndex) {
        case 0:
          // Column 0 shows the account's name, and column 1 shows the text AccountUtils gives for
          // the account's type.
          return a.getName();
        case 1:
          return AccountUtils.getAccountTypeString(a);
        case 2:
          // TODO: set real value
          return "";
        default:
          return "";
      }
    }

    public Account getAccount(final int rowIndex) {
      // Indexes the cached array directly, so the row index must lie between 0 and the row count
      // minus 1.
      return getAccounts()[rowIndex];
    }

  }

  private class MailTableSelectionListener implements ListSelectionListener {
    /**
     * @param - the list selection event
     */
    public void valueChanged(final ListSelectionEvent lse) {
      // Skips events fired while a selection is still being dragged or changed, so updateControls
      // runs once per finished change.
      if (!lse.getValueIsAdjusting()) {
        updateControls();
      }
    }
  }

  /**
   * Main method of the <code>AccountOptionsFrame</code>
   *
   * @param args array of arguments
   */
  public static void main(String[] args) {
    AccountOptionsFrame f = AccountOptionsFrame.getInstance();

    // Shows the singleton frame directly through the same getInstance path the application uses.
    f.show();
  }
}
