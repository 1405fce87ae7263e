/*
 * Shows a window that lists the remote clients answering over RMI, with user ID and server IP for
 * each, and lets the user pick where a mail is composed. The constructor builds the components and
 * then loads the server list. Only servers that answer both queries become rows, and row i of the
 * table always matches entry i of servers. Open asks RemoteXplatClient to compose through the
 * selected server and exits the process on success; otherwise, and on "Run new GroupWise Client",
 * the window closes and a new client is requested. Cancel and Escape exit the process.
 */
package com.novell.gw.jclient.rmi.xplatchooser;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.rmi.RemoteXplatClient;
import com.novell.gw.jclient.rmi.RemoteXplatServer;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class XplatChooserDialog
  extends JFrame
{
  private static Logger logger = Logger.getLogger(XplatChooserDialog.class);
  private JButton btnOk;
  private JButton btnCancel;
  private JButton btnNewXplat;
  private JLabel lbInfo;
  private JLabel lbLogo;
  private JScrollPane scrollXplatInfo;
  private JTable tableXplatInfo;
  private XplatTableModel tableModel;
  /**
   * Required and never null after construction, because both Open and the new-client path call it.
   */
  private RemoteXplatClient xplatClient;
  /**
   * Kept index-aligned with the table rows, so a selected row number is used directly as an index
   * into this list.
   */
  List servers;
  
  /**
   * build must run before setServerList, since that method uses tableModel and btnOk, which build
   * creates.
   */
  public XplatChooserDialog(RemoteXplatClient xplatClient, List list)
  {
    if (xplatClient == null) {
      throw new NullPointerException();
    }
    this.xplatClient = xplatClient;
    build();
    setServerList(list);
  }
  
  /**
   * A null list counts as empty, leaving no rows and Open disabled. A server that throws
   * RemoteException on either call is logged and dropped. Example: with three servers where the
   * second fails, rows 0 and 1 show servers 0 and 2, and validServers holds just those two.
   */
  public void setServerList(List servers)
  {
    if (servers == null) {
      servers = new ArrayList();
    }
    List validServers = new ArrayList();
    List userIds = new ArrayList();
    List serverIPs = new ArrayList();
    for (int i = 0; i < servers.size(); i++)
    {
      // Each element must be a RemoteXplatServer; any other type throws ClassCastException and
      // stops the loop.
      RemoteXplatServer server = (RemoteXplatServer)servers.get(i);
      try
      {
        Object userId = server.getUserID();
        Object serverIP = server.getServerIP();
        // Both remote calls are made before anything is added, so a failure on the second call
        // never leaves a half-filled row or shifts the lists out of step.
        userIds.add(userId);
        serverIPs.add(serverIP);
        validServers.add(server);
      }
      catch (RemoteException e)
      {
        logger.error(e);
        logger.debug(e, e);
      }
    }
    this.servers = validServers;
    this.tableModel.setData(userIds, serverIPs);
    this.btnOk.setEnabled(userIds.size() != 0);
    if ((userIds.size() > 0) && (this.tableXplatInfo != null)) {
      // Selecting the first row gives Open a target straight away, without a click.
      this.tableXplatInfo.setRowSelectionInterval(0, 0);
    }
  }
  
  /**
   * The window is centered before it becomes visible, and focus goes to Open so Enter works at
   * once.
   */
  public void show()
  {
    UIUtils.centerWindowOnScreen(this);
    super.show();
    this.btnOk.grabFocus();
  }
  
  /**
   * The content pane holds four stacked grid rows: logo, label, table and buttons. Only the table
   * row has non-zero weights, so only it grows when the window is resized. Fill 2 is HORIZONTAL
   * and anchor 11 is NORTH.
   */
  private void build()
  {
    int top = 10;
    int left = 10;
    int bottom = 10;
    int right = 10;
    int gap = 5;
    setTitle("Send message with GroupWise Client");
    this.btnOk = new JButton(new OKAction(this));
    this.btnCancel = new JButton(new CancelAction(this));
    this.btnNewXplat = new JButton(new NewXplatAction(this));
    this.lbInfo = new JLabel("Available GroupWise Clients:");
    this.lbLogo = new JLabel(ImageResources.XPLAT_INTEGRATOR_LOGO);
    // Must come before the scroll pane is created, because the scroll pane wraps tableXplatInfo.
    createTable();
    this.scrollXplatInfo = new JScrollPane(this.tableXplatInfo);
    this.scrollXplatInfo.getViewport().setBackground(Color.WHITE);
    Container contentPane = getContentPane();
    contentPane.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = 2;
    constraints.anchor = 11;
    int row = 0;
    constraints.gridx = 0;
    constraints.gridy = (row++);
    constraints.insets = new Insets(top, left, gap, right);
    contentPane.add(this.lbLogo, constraints);
    constraints.gridy = (row++);
    constraints.insets = new Insets(gap + 5, left, gap, right);
    contentPane.add(this.lbInfo, constraints);
    constraints.gridy = (row++);
    constraints.weightx = 1.0D;
    constraints.weighty = 1.0D;
    constraints.insets = new Insets(0, left, gap, right);
    // Fill 1 (BOTH) lets the table take all the space its weights give it.
    constraints.fill = 1;
    contentPane.add(this.scrollXplatInfo, constraints);
    constraints.gridy = (row++);
    constraints.weighty = 0.0D;
    constraints.insets = new Insets(gap, left, bottom, right);
    constraints.fill = 2;
    contentPane.add(createButtonsPanel(), constraints);
    setSize(388, 275);
  }
  
  private void createTable()
  {
    this.tableModel = new XplatTableModel();
    this.tableXplatInfo = new JTable(this.tableModel);
    // Mode 0 is single selection, so getSelectedRow names exactly the one server chosen.
    this.tableXplatInfo.getSelectionModel().setSelectionMode(0);
    this.tableXplatInfo.setShowGrid(false);
    this.tableXplatInfo.getTableHeader().setReorderingAllowed(false);
    TableColumnModel columnModel = this.tableXplatInfo.getColumnModel();
    // The icon column is held at 20 pixels and the user column at 110. The IP column takes
    // whatever width is left.
    columnModel.getColumn(0).setPreferredWidth(20);
    columnModel.getColumn(0).setMaxWidth(20);
    columnModel.getColumn(0).setMinWidth(20);
    columnModel.getColumn(0).setResizable(false);
    columnModel.getColumn(1).setPreferredWidth(110);
    columnModel.getColumn(1).setMinWidth(110);
    columnModel.getColumn(1).setMaxWidth(110);
  }
  
  private JPanel createButtonsPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = 0;
    // Anchor 21 (LINE_START) and weightx 1 let the new-client button take the spare width, which
    // pushes Open and Cancel to the right edge.
    constraints.anchor = 21;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0D;
    panel.add(this.btnNewXplat, constraints);
    constraints.anchor = 13;
    constraints.fill = 2;
    constraints.gridx = 2;
    constraints.insets = new Insets(0, 5, 0, 5);
    constraints.weightx = 0.0D;
    panel.add(this.btnOk, constraints);
    constraints.gridx = 3;
    constraints.insets = new Insets(0, 0, 0, 0);
    panel.add(this.btnCancel, constraints);
    this.btnNewXplat.setMnemonic('R');
    this.btnOk.setMnemonic('O');
    // Pressing Enter anywhere in the window fires Open.
    getRootPane().setDefaultButton(this.btnOk);
    // Escape triggers the cancel action
    this.btnCancel.registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        XplatChooserDialog.this.btnCancel.getAction().actionPerformed(event);
      }
    }, KeyStroke.getKeyStroke(27, 0), 2);
    setFocusPolicy();
    return panel;
  }
  
  // Left and right arrow keys move focus between the buttons
  private void setFocusPolicy()
  {
    // The current keys are copied from btnOk and extended, so Tab and Shift-Tab keep working. The
    // one combined set is then given to all three buttons. Direction 1 is backward and 0 is
    // forward.
    Set backwardKeys = this.btnOk.getFocusTraversalKeys(1);
    Set newBackwardKeys = new HashSet(backwardKeys);
    newBackwardKeys.add(KeyStroke.getKeyStroke(37, 0));
    this.btnOk.setFocusTraversalKeys(1, newBackwardKeys);
    this.btnCancel.setFocusTraversalKeys(1, newBackwardKeys);
    this.btnNewXplat.setFocusTraversalKeys(1, newBackwardKeys);
    Set forwardKeys = this.btnOk.getFocusTraversalKeys(0);
    Set newForwardKeys = new HashSet(forwardKeys);
    newForwardKeys.add(KeyStroke.getKeyStroke(39, 0));
    this.btnOk.setFocusTraversalKeys(0, newForwardKeys);
    this.btnCancel.setFocusTraversalKeys(0, newForwardKeys);
    this.btnNewXplat.setFocusTraversalKeys(0, newForwardKeys);
  }
  
  /**
   * Returns null and logs when the lookup fails. An example is no selected row: getSelectedRow
   * gives -1 and get(-1) throws.
   */
  private RemoteXplatServer getSelectedServer()
  {
    try
    {
      return (RemoteXplatServer)this.servers.get(this.tableXplatInfo.getSelectedRow());
    }
    catch (Exception e)
    {
      logger.error(e);
      logger.debug(e, e);
    }
    return null;
  }
  
  /**
   * Closes this dialog and composes the mail in a newly started client.
   */
  private void openInNewClient()
  {
    // The dialog is disposed before the new client is requested.
    this.dispose();
    this.xplatClient.sendWithNewXplat();
  }
  
  private static class CancelAction
    extends AbstractAction
  {
    private final XplatChooserDialog dialog;
    
    public CancelAction(XplatChooserDialog dialog)
    {
      super("Cancel");
      this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent event)
    {
      // Ends the whole JVM, not just this window.
      System.exit(0);
    }
  }
  
  private static class OKAction
    extends AbstractAction
  {
    private final XplatChooserDialog dialog;
    
    public OKAction(XplatChooserDialog dialog)
    {
      super("Open");
      this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent event)
    {
      // System.exit does not return, so the fallback below is reached only when composeMail
      // returns false.
      if (this.dialog.xplatClient.composeMail(this.dialog.getSelectedServer())) {
        this.dialog.hide();
        System.exit(0);
      }
      // The chosen client did not answer: the mail is composed in a new client instead
      this.dialog.openInNewClient();
    }
  }
  
  private static class NewXplatAction
    extends AbstractAction
  {
    private final XplatChooserDialog dialog;
    
    public NewXplatAction(XplatChooserDialog dialog)
    {
      super("Run new GroupWise Client");
      this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent event)
    {
      this.dialog.openInNewClient();
    }
  }
}
