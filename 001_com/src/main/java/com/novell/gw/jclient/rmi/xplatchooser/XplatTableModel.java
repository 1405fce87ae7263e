/*
 * Supplies a read-only, three-column table model backed by two parallel lists of user IDs and
 * server IPs. Column 0 always shows the same address-book icon, and columns 1 and 2 read the user
 * ID and server IP at the requested row. setData swaps both lists and notifies the table, and the
 * row count comes from the user ID list.
 */
package com.novell.gw.jclient.rmi.xplatchooser;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class XplatTableModel
  extends DefaultTableModel
{
  public static final String COLUMN_USER = "user";
  public static final String COLUMN_IP_ADDRESS = "IP address";
  /**
   * Both lists must be the same length, because rows are counted from userIds but column 2 indexes
   * serverIPs by the same row.
   */
  private List userIds = new ArrayList();
  private List serverIPs = new ArrayList();
  private static Logger logger = Logger.getLogger(XplatTableModel.class);
  
  public XplatTableModel()
  {
    Vector columns = new Vector();
    columns.add("");
    columns.add("user");
    columns.add("IP address");
    setColumnIdentifiers(columns);
  }
  
  public void setData(List userIds, List serverIPs)
  {
    // The caller's lists are kept as given. fireTableDataChanged makes the JTable re-read the row
    // count and every cell.
    this.userIds = userIds;
    this.serverIPs = serverIPs;
    fireTableDataChanged();
  }
  
  public Object getValueAt(int row, int column)
  {
    switch (column)
    {
    case 0: 
      return ImageResources.ICON_ADDRESS_BOOK_USER;
    case 1: 
      return this.userIds.get(row);
    case 2: 
      return this.serverIPs.get(row);
    }
    // Any column other than 0 to 2 yields an empty string.
    return "";
  }
  
  public Class getColumnClass(int column)
  {
    // Reporting ImageIcon makes JTable's default renderer draw the icon instead of its text.
    if (column == 0) {
      return ImageIcon.class;
    }
    return super.getColumnClass(column);
  }
  
  public int getColumnCount()
  {
    return 3;
  }
  
  public int getRowCount()
  {
    // A null passed to setData gives zero rows instead of an exception.
    if (this.userIds == null) {
      return 0;
    }
    return this.userIds.size();
  }
  
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
}
