package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * OrderedDualList provides a pair of lists side-by-side.  Each side may have selections.
 * Selected entries can be moved to the list on the other side and, when the vertical
 * arrows of a side are visible, up or down within that list.
 */
public class OrderedDualList
  extends JPanel
  implements ActionListener, ListSelectionListener {
  public static final int LEFT = 0;
  public static final int RIGHT = 1;

  private Vector[][] freezes = new Vector[2][2];
  private JList[] lists = new JList[2];
  private JScrollPane[] scrollPanes = new JScrollPane[2];
  private DefaultListModel[] listModel = new DefaultListModel[2];
  private JButton[] horizButton = new JButton[2];
  private JButton[][] vertButton = new JButton[2][2];

  private MobilityStrategy strategy = new DefaultMobilityStrategy();


  public OrderedDualList() {
    this("", "");
  }

  /**
   * @param leftLabel The label to be used for the list on the left side of this dual list.
   * @param rightLabel The label to be used for the list on the right side of this dual list.
   */
  public OrderedDualList(String leftLabel, String rightLabel) {
    initComponents(leftLabel, rightLabel);
    addListeners();
  }

  private void initComponents(String leftLabel, String rightLabel) {
    this.setLayout(new GridBagLayout());

    /*** Left side label ***/
    JComponent comp;
    comp = NConeFactory.novellJLabel(new JLabel(leftLabel), leftLabel, "");
    int labelHeight = comp.getPreferredSize().height;
    GridBagConstraints gridConst = new GridBagConstraints();
    gridConst.anchor = GridBagConstraints.WEST;
    gridConst.gridx = 0;
    this.add(comp, gridConst);

    /* Left list */
    lists[LEFT] = new JList();
    listModel[LEFT] = new DefaultListModel();
    lists[LEFT].setModel(listModel[LEFT]);
    scrollPanes[LEFT] = new JScrollPane(lists[LEFT]);
    gridConst = new GridBagConstraints();
    gridConst.gridx = 0;
    gridConst.weightx = 1.0;
    gridConst.weighty = 1.0;
    gridConst.fill = GridBagConstraints.BOTH;
    this.add(scrollPanes[LEFT], gridConst);

    /* Horizontal move arrows */
    Box box = Box.createVerticalBox();
    box.add(Box.createVerticalGlue());

    ImageIcon leftMoveImageIcon = new ImageIcon(this.getClass().getResource(
        "/com/novell/gw/admin/widgets/images/prev24.gif"));

    Dimension buttonSize = new Dimension(30,30);

    horizButton[LEFT] = NConeFactory.novellJButton(new JButton(leftMoveImageIcon), "Previous", "");
    horizButton[LEFT].setMinimumSize(buttonSize);
    horizButton[LEFT].setPreferredSize(buttonSize);
    // Buttons start disabled and are enabled only by updateSelections once a selection exists.
    horizButton[LEFT].setEnabled(false);        // Since nothing is in either list, this must be disabled
    horizButton[LEFT].addActionListener(this);
    box.add(horizButton[LEFT]);

    box.add(Box.createVerticalStrut(5));

    ImageIcon nextMoveImageIcon = new ImageIcon(this.getClass().getResource(
        "/com/novell/gw/admin/widgets/images/next24.gif"));
    horizButton[RIGHT] = NConeFactory.novellJButton(new JButton(nextMoveImageIcon), "next", "");
    horizButton[RIGHT].setMinimumSize(buttonSize);
    horizButton[RIGHT].setPreferredSize(buttonSize);
    horizButton[RIGHT].setEnabled(false);        // Since nothing is in either list, this must be disabled
    horizButton[RIGHT].addActionListener(this);
    box.add(horizButton[RIGHT]);

    box.add(Box.createVerticalGlue());

    // The labels and arrow panels use the default relative gridy, so they stack down their column:
    // labels in row 0, lists in row 1, vertical arrows in row 2. The box is pinned to row 1 so it
    // sits between the two lists.
    gridConst = new GridBagConstraints();
    gridConst.gridx = 1;
    gridConst.gridy = 1;
    gridConst.insets = new Insets(0, 5, 0, 5);
    this.add(box, gridConst);

    /*** Right side label ***/
    comp = NConeFactory.novellJLabel(new JLabel(rightLabel), rightLabel, "");
    gridConst = new GridBagConstraints();
    gridConst.anchor = GridBagConstraints.WEST;
    gridConst.gridx = 2;
    this.add(comp, gridConst);

    /* Right list */
    lists[RIGHT] = new JList();
    listModel[RIGHT] = new DefaultListModel();
    lists[RIGHT].setModel(listModel[RIGHT]);
    scrollPanes[RIGHT] = new JScrollPane(lists[RIGHT]);
    gridConst = new GridBagConstraints();
    gridConst.gridx = 2;
    gridConst.weightx = 1.0;
    gridConst.weighty = 1.0;
    gridConst.fill = GridBagConstraints.BOTH;
    this.add(scrollPanes[RIGHT], gridConst);


    /* Vertical move arrows */
    ImageIcon upIcon = new ImageIcon(this.getClass().getResource(
        "/com/novell/gw/admin/widgets/images/up24.gif"));
    ImageIcon downIcon = new ImageIcon(this.getClass().getResource(
        "/com/novell/gw/admin/widgets/images/down24.gif"));

    comp = NConeFactory.novellJPanel(new JPanel(), "", "");
    vertButton[LEFT][0] = NConeFactory.novellJButton(new JButton(upIcon), "up", "");
    vertButton[LEFT][0].setMinimumSize(buttonSize);
    vertButton[LEFT][0].setPreferredSize(buttonSize);
    // Vertical arrows stay hidden until setVerticalArrowsVisible is called for this side.
    vertButton[LEFT][0].setVisible(false);
    vertButton[LEFT][0].setEnabled(false);
    vertButton[LEFT][0].addActionListener(this);
    comp.add(vertButton[LEFT][0]);
    vertButton[LEFT][1] = NConeFactory.novellJButton(new JButton(downIcon), "down", "");
    vertButton[LEFT][1].setMinimumSize(buttonSize);
    vertButton[LEFT][1].setPreferredSize(buttonSize);
    vertButton[LEFT][1].setVisible(false);
    vertButton[LEFT][1].setEnabled(false);
    vertButton[LEFT][1].addActionListener(this);
    comp.add(vertButton[LEFT][1]);

    gridConst = new GridBagConstraints();
    gridConst.anchor = GridBagConstraints.WEST;
    gridConst.gridx = 0;
    this.add(comp, gridConst);

    comp = new JPanel();
    vertButton[RIGHT][0] = NConeFactory.novellJButton(new JButton(upIcon), "up", "");
    vertButton[RIGHT][0].setMinimumSize(buttonSize);
    vertButton[RIGHT][0].setPreferredSize(buttonSize);
    vertButton[RIGHT][0].setVisible(false);
    vertButton[RIGHT][0].setEnabled(false);
    vertButton[RIGHT][0].addActionListener(this);
    comp.add(vertButton[RIGHT][0]);
    vertButton[RIGHT][1] = NConeFactory.novellJButton(new JButton(downIcon), "down", "");
    vertButton[RIGHT][1].setMinimumSize(buttonSize);
    vertButton[RIGHT][1].setPreferredSize(buttonSize);
    vertButton[RIGHT][1].setVisible(false);
    vertButton[RIGHT][1].setEnabled(false);
    vertButton[RIGHT][1].addActionListener(this);
    comp.add(vertButton[RIGHT][1]);

    gridConst = new GridBagConstraints();
    gridConst.anchor = GridBagConstraints.WEST;
    gridConst.gridx = 2;
    this.add(comp, gridConst);
  }

  private void addListeners() {
    lists[0].addListSelectionListener(this);
    lists[1].addListSelectionListener(this);
  }

  /**
   * Overrides the JPanel method for greying purposes.  We must disable all the buttons as well as the lists themselves.
   *
   */
  public void setEnabled(boolean onOff) {
    // Enabling only re-enables the lists. The buttons stay disabled until a selection change runs
    // updateSelections and applies the strategy again.
    for (int i=0; i<2; i++) {
      JComponent comp = lists[i];
      // Array elements stay null until initComponents has filled them.
      if (comp != null) {
        comp.setEnabled(onOff);
      }
      if (!onOff) {
        comp = horizButton[i];
        if (comp != null) {
          comp.setEnabled(false);
        }
        for (int j=0; j<2; j++) {
          comp = vertButton[i][j];
          if (comp != null) {
            comp.setEnabled(false);
          }
        }
      }
    }
  }

  /**
   * Sets the preferred size of the specified side of this OrderedDualList.
   * @param side Either OrderedDualList.LEFT or OrderedDualList.RIGHT
   */
  public void setListPrefSize(Dimension size, int side) {
    // Only LEFT (0) and RIGHT (1) are accepted.
    if (side < 0 || side > 1) {
      throw new IllegalArgumentException();
    }
    scrollPanes[side].setPreferredSize(size);
  }

  /**
   * Sets the mobility strategy as defined in this OrderedDualList.  A mobility strategy
   * provides rules for conditionally moving entries in the OrderedDualList according to a
   * simple API.
   */
  public void setMobilityStrategy(MobilityStrategy ms) {
    // The strategy is consulted on every selection change, so it must not be null.
    strategy = ms;
  }

  /**
   * Sets the model of the specified side of this OrderedDualList.
   * @param side Either OrderedDualList.LEFT or OrderedDualList.RIGHT
   * @see javax.swing.JList#setModel
   */
  public void setModel(DefaultListModel model, int side) {
    if (side < 0 || side > 1) {
      throw new IllegalArgumentException();
    }
    lists[side].setModel(model);
    // listModel must stay the same object the JList shows, because every move and addElement goes
    // through listModel rather than the JList.
    listModel[side] = model;
  }

  /**
   * Adds a listener to a list at the specified side of this OrderedDualList.
   * @param side Either OrderedDualList.LEFT or OrderedDualList.RIGHT
   * @see javax.swing.JList#addListSelectionListener
   */
  public void addListSelectionListener(ListSelectionListener listener, int side) {
    if (side < 0 || side > 1) {
      throw new IllegalArgumentException();
    }
    lists[side].addListSelectionListener(listener);
  }

  /**
   * Sets whether vertical arrows should be seen or not on the specified side of this
   * OrderedDualList.  Horizontal arrows are always visible.
   * @param side Either OrderedDualList.LEFT or OrderedDualList.RIGHT
   * @see javax.swing.JComponent#setVisible
   */
  public void setVerticalArrowsVisible(boolean visible, int side) {
    if (side < 0 || side > 1) {
      throw new IllegalArgumentException();
    }
    vertButton[side][0].setVisible(visible);
    vertButton[side][1].setVisible(visible);
  }

  /**
   * Gets the JList at the specified side of this OrderedDualList.
   * @param side Either OrderedDualList.LEFT or OrderedDualList.RIGHT
   */
  public JList getList(int side) {
    if (side < 0 || side > 1) {
      throw new IllegalArgumentException();
    }
    return lists[side];
  }

  private void moveSelectedUp(int side) {
    moveSelected(side, -1);
  }

  private void moveSelectedDown(int side) {
    moveSelected(side, 1);
  }

  /**
   * This method moves a selection within this Dual List.
   * @param offset The direction of the move
   */
  private void moveSelected(int side, int offset) {
    int index = lists[side].getSelectedIndex();
    Object elm = listModel[side].elementAt(index);
    listModel[side].removeElementAt(index);
    // After the removal, inserting at index + offset places the entry one step over. Moving index
    // 2 down removes it and inserts at 3, past the entry that slid back to 2.
    index = index + offset;
    listModel[side].insertElementAt(elm, index);
    lists[side].addSelectionInterval(index, index);
    // Buttons are recomputed because the move may have brought the entry to the top or bottom.
    updateSelections(side);
  }

  private void updateSelections(int side) {
    int[] selections = lists[side].getSelectedIndices();
    boolean enabled = selections.length > 0;
    boolean single = selections.length == 1;
    boolean moveHorizEnabled = enabled;
    if (enabled) {  // selected something
      // Can we move the selected elements to the other side?
      moveHorizEnabled &= strategy.canMoveToOtherList(selections, side, this);
    }
    // A selection on one side enables the button that moves entries into the other side, because
    // horizButton is indexed by the receiving side.
    horizButton[otherSide(side)].setEnabled(moveHorizEnabled);

    // The strategy is asked only after the bounds check, so canMoveUp never sees index 0 and
    // canMoveDown never sees the last index.
    boolean moveUpEnabled = single;
    if (single) {
      moveUpEnabled &= selections[0] != 0; // At the first element?
      if (moveUpEnabled) {
        // Can we move the selected element up one?
        moveUpEnabled &= strategy.canMoveUp(selections[0], side, this);
      }
    }
    vertButton[side][0].setEnabled(moveUpEnabled);

    boolean moveDownEnabled = single;
    if (single) {
      int size = listModel[side].getSize();
      moveDownEnabled &= selections[0] < size-1; // At the last element?
      if (moveDownEnabled) {
        // Can we move the selected element down one?
        moveDownEnabled &= strategy.canMoveDown(selections[0], side, this);
      }
    }
    vertButton[side][1].setEnabled(moveDownEnabled);
  }

  public int otherSide(int side) {
    // Any value other than LEFT maps to LEFT.
    return side == LEFT ? RIGHT : LEFT;
  }

  /**
   * Pulls the selection of the opposite list into this side. So horizButton[LEFT] moves entries
   * from RIGHT into LEFT, and the reverse for horizButton[RIGHT].
   */
  private void moveSelectedHoriz(int side) {
    int other = otherSide(side);
    int first = lists[other].getMinSelectionIndex();
    int last = lists[other].getMaxSelectionIndex();
    int offset = listModel[side].size();
    int count = 0;
    // Every selected entry is inserted at the same index, the old size of the receiving list, so
    // walking backwards keeps the moved entries in their original order. With side entries [a,b]
    // and selected other-side indices 1 and 3, index 3 goes in at 2, then index 1 goes in at 2
    // ahead of it, giving [a,b,x1,x3].
    for (int i=last; i>=first; i--) {  // We must loop backwards to preserve original indices.
      if (lists[other].isSelectedIndex(i)) {
        Object elm = listModel[other].elementAt(i);
        listModel[other].removeElementAt(i);
        listModel[side].insertElementAt(elm, offset);
        count++;
      }
    }
    updateSelections(LEFT);
    updateSelections(RIGHT);
  }

  /**
   * Adds an element directly to the OrderedDualList -- no processing, simply slam it into
   * the array.
   *
   * @param elm Element to add to this OrderedDualList
   * @param side Either OrderedDualList.LEFT or OrderedDualList.RIGHT
   */
  public void addElement(Object elm, int side) {
    // There is no side check here, so a side outside 0..1 throws ArrayIndexOutOfBoundsException.
    // Buttons are not recomputed until the next selection change.
    listModel[side].addElement(elm);
  }

  // Interface implementations
  public void actionPerformed(ActionEvent event) {
    Object src = event.getSource();
    if (src == horizButton[LEFT]) {
      moveSelectedHoriz(LEFT);
    } else if (src == horizButton[RIGHT]) {
      moveSelectedHoriz(RIGHT);
    } else if (src == vertButton[LEFT][0]) {
      moveSelectedUp(LEFT);
    } else if (src == vertButton[LEFT][1]) {
      moveSelectedDown(LEFT);
    } else if (src == vertButton[RIGHT][0]) {
      moveSelectedUp(RIGHT);
    } else if (src == vertButton[RIGHT][1]) {
      moveSelectedDown(RIGHT);
    }
  }

  // Interface implementations
  public void valueChanged(ListSelectionEvent event) {
    // Only events from this widget's own two lists are handled here. Listeners added through
    // addListSelectionListener receive the same events separately.
    Object src = event.getSource();
    if (src == lists[LEFT]) {
      updateSelections(LEFT);
    } else if (src == lists[RIGHT]) {
      updateSelections(RIGHT);
    }
  }

}
