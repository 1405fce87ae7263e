/*
 * Modal dialog for choosing and ordering the columns of one FDContainer. The left list starts with
 * the container's current columns in display order, and the right list with the other allowed
 * attributes. OrderedDualList moves entries between them and asks this class, as its
 * MobilityStrategy, whether each move is allowed, which keeps the first selected column in place.
 * Any change to the left list enables OK, which writes the left list's ids back through
 * setAttrIds, resets the detail view headers and refreshes the shell view.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.AlphaListModel;
import com.novell.gw.admin.widgets.MobilityStrategy;
import com.novell.gw.admin.widgets.OrderedDualList;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class GWDetailViewColumnEditor extends JDialog
  implements ActionListener, ListDataListener, MobilityStrategy
{
  private static final Shell shell = MainShell.getInstance();
  private DefaultListModel leftListModel;
  private AlphaListModel rightListModel;
  private OrderedDualList dualList;
  private JButton okButton;
  private JButton cancelButton;
  private JButton helpButton;
  private boolean changeMade = false;
  private FDContainer fdc;

  public GWDetailViewColumnEditor(FDContainer fdc)
  {
    super(shell.getShellFrame(), "Select Columns", true);
    this.fdc = fdc;
    initComponents();
    fillFields();
    // The listener is attached only after fillFields, so the initial filling does not count as a
    // change and OK starts disabled.
    addListeners();
    pack();
  }


  private void initComponents()
  {
    Container pane = getContentPane();
    GridBagLayout bag = new GridBagLayout();
    pane.setLayout(bag);
    dualList = new OrderedDualList("Selected Columns", "Available Fields");
    // list 0 is the selected (left) list, list 1 the available (right) list
    dualList.setVerticalArrowsVisible(true, 0);
    dualList.setMobilityStrategy(this);

    // The cast relies on OrderedDualList giving list 0 a DefaultListModel; the right list is given
    // its own AlphaListModel instead.
    leftListModel =
      (DefaultListModel)dualList.getList(0).getModel();
    rightListModel = new AlphaListModel();
    dualList.setModel(rightListModel, 1);
    
    Dimension dualListSize = new Dimension(150, 300);
    dualList.setListPrefSize(dualListSize, 0);
    dualList.setListPrefSize(dualListSize, 1);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(10, 10, 10, 0);
    pane.add(dualList, constraints);

    JPanel panel = new JPanel();
    panel.setLayout(new GridLayout(3, 1, 5, 5));
    okButton = Resource2.getButton("OKKey");
    okButton.setEnabled(false);
    panel.add(okButton);
    okButton.addActionListener(this);
    cancelButton = Resource2.getButton("CancelKey");
    panel.add(cancelButton);
    cancelButton.addActionListener(this);
    helpButton = Resource2.getButton("HelpKey");
    panel.add(helpButton);
    helpButton.addActionListener(this);

    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.insets = new Insets(10, 10, 10, 10);
    pane.add(panel, constraints);
  }

  private void fillFields()
  {
    // The starting columns come from the container's descriptor, which is either the stored one or
    // the defaults.
    int[] attrs = fdc.getDescriptor().columnAttrsIds;
    for(int i = 0; i < attrs.length; i++)
    {
      AttrInfo attrInfo = new AttrInfo(attrs[i], fdc.attrLabels);
      leftListModel.addElement(attrInfo);
    }
    attrs = fdc.getAllowedAttrIds();
    for(int i = 0; i < attrs.length; i++)
    {
      AttrInfo attrInfo = new AttrInfo(attrs[i], fdc.attrLabels);
      // contains relies on AttrInfo.equals, which compares only attribute ids, so each allowed id
      // already in the left list is left out of the right list.
      if(leftListModel.contains(attrInfo) == false)
      {
        rightListModel.addElement(attrInfo);
      }
    }
  }

  private void addListeners()
  {
    leftListModel.addListDataListener(this);
  }

  // The first entry of the left list may not be moved to the other list.
  public boolean canMoveToOtherList(int[] values, int fromWhichList,
                                    OrderedDualList list)
  {
    boolean ret = true;
    // A multi-item move out of the selected list is refused as a whole if any value is 0; moves
    // out of the available list are always allowed.
    if(fromWhichList == 0)
    {
      for(int i = 0; i < values.length; i++)
      {
        if(values[i] == 0)
        {
          ret = false;
          break;
        }
      }
    }
    else
      ret = true;

    return ret;
  }
  
  public boolean canMoveUp(int index,int whichList, OrderedDualList leftlist) {
	  boolean ret = false;
	  // In the selected list, entries at index 0 and 1 cannot move up, so nothing can take the
	  // first position; canMoveDown likewise keeps index 0 from moving down.
	  if (whichList == 0 && index <= 1)
		  ret = false;
	  else
		  ret = true;
	  
	  
	  return ret;
  }
  
  public boolean canMoveDown(int index,int whichList, OrderedDualList leftlist) {
	  boolean ret = false;
	  if (whichList == 0 && index == 0)
		  ret = false;
	  else
		  ret = true;
	  
	  
	  return ret;
  }

  /**
   * All three list events set changeMade, so a reorder counts as a change even if it ends in the
   * original order.
   */
  public void contentsChanged(ListDataEvent evt)
  {
    changeMade = true;
    okButton.setEnabled(true);
  }

  public void intervalAdded(ListDataEvent evt)
  {
    changeMade = true;
    okButton.setEnabled(true);
  }

  public void intervalRemoved(ListDataEvent evt)
  {
    changeMade = true;
    okButton.setEnabled(true);
  }

  public void actionPerformed(ActionEvent evt)
  {
    Object src = evt.getSource();
    if(src == okButton)
    {
      // Without a change OK just closes; otherwise the ids are collected in left-list order, e.g.
      // a left list holding ids 9 then 4 gives newAttrIds {9, 4}.
      if(changeMade)
      {
        int cnt = leftListModel.getSize();
        int[] newAttrIds = new int[cnt];
        AttrInfo attrInfo;
        for(int i = 0; i < cnt; i++)
        {
          attrInfo = (AttrInfo)leftListModel.getElementAt(i);
          newAttrIds[i] = attrInfo.attrNum;
        }
        fdc.setAttrIds(newAttrIds);
        // Nothing is written to the shell here; the new descriptor stays in the container until
        // DetailColumnManager.saveChanges runs.
        GWView.getInstance().getDetailView().setResetHeaders();
        shell.refreshCurrentView();
      }
      dispose();
    }
    else if(src == cancelButton)
      dispose();
    else if(src == helpButton)
      ;// todo: help
  }

  /**
   * List entry for one attribute id; its label is resolved on the first toString call, by the same
   * override-then-DsuiResource lookup FilterDescriptor uses, and then cached.
   */
  private class AttrInfo 
  {
    public final int attrNum;
    private String attrLabel;
    private Hashtable attrLabels;

    public AttrInfo(int attrNum)
    {
      this(attrNum, null);
    }

    public AttrInfo(int attrNum, Hashtable attrLabels)
    {
      this.attrNum = attrNum;
      this.attrLabels = attrLabels;
    }

    public String toString()
    {
      if(attrLabel == null)
      {
        String attrNumStr = String.valueOf(attrNum);
        if(attrLabels != null)
        {
          Object colLbl = attrLabels.get(attrNumStr);
          if(colLbl != null)
            attrLabel = colLbl.toString();
        }
        if(attrLabel == null)
          attrLabel = DsuiResource.getAttrLabel(attrNumStr);
      }
      return attrLabel;
    }

    public boolean equals(Object another)
    {
      boolean ret = false;
      if(another instanceof AttrInfo)
      {
        AttrInfo obj = (AttrInfo)another;
        ret = (attrNum == obj.attrNum);
      }
      return ret;
    }
  }
}
