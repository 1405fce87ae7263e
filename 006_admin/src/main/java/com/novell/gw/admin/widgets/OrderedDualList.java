/*
 * Shows two lists side by side with buttons that move the selected items from one list to the
 * other and, optionally, up or down within one list. Button clicks reach actionPerformed, which
 * calls the move methods that edit the two DefaultListModels. Selection changes reach
 * valueChanged, which calls updateEnabling; that method asks the MobilityStrategy whether each
 * move is allowed and enables the buttons to match. While an item crosses between lists,
 * isDataMovingHoriz is set so the inserted row becomes selected, either by DualListSelectionModel
 * or, on pre-1.4 runtimes, by intervalAdded.
 */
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
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel registers itself as listener on its own buttons, lists and, on older runtimes, models,
 * so each handler tells sources apart by comparing them against the per-side arrays.
 */
public class OrderedDualList extends JPanel
                                implements ActionListener, ListDataListener,
                                           ListSelectionListener {
    /**
     * LEFT and RIGHT index every per-side array, and LEFT doubles as the grid column of the left
     * side; the right side uses column 2, because column 1 holds the horizontal buttons.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;


    /**
     * Set to true only between one remove and the matching insert in moveSelectedHoriz;
     * intervalAdded and DualListSelectionModel read it to select the row just inserted.
     */
    private boolean isDataMovingHoriz = false;
    private Vector[][] freezes = new Vector[2][2];
    private JList[] lists = new JList[2];
    private JScrollPane[] scrollPanes = new JScrollPane[2];
    private DefaultListModel[] listModels = new DefaultListModel[2];
    /**
     * Indexed by destination: horizButton[LEFT] moves the right list's selection into the left
     * list, and updateEnabling enables it from the right list's selection.
     */
    private JButton[] horizButton = new JButton[2];
    /**
     * The second index 0 is the up button and 1 is the down button for that side's list.
     */
    private JButton[][] vertButton = new JButton[2][2];
    /**
     * Every enable decision in updateEnabling consults this object, so replacing it through
     * setMobilityStrategy changes which moves are offered.
     */
    private MobilityStrategy strategy = new DefaultMobilityStrategy();

    // Set for JDK versions before 1.4. Those select moved items through the
    // list data listeners; newer versions use DualListSelectionModel instead.
    private boolean preJava14 = false;


    public OrderedDualList() {
        this("", "");
    }

    /**
     * initComponents must run first because addListeners attaches to the lists and models it
     * creates.
     */
    public OrderedDualList(String leftText, String rightText) {
        initComponents(leftText, rightText);
        addListeners();
    }


    private void initComponents(String leftText, String rightText) {
        String javaVersion = System.getProperty("java.version");
        if (javaVersion.startsWith("1.1")
            || javaVersion.startsWith("1.2")
            || javaVersion.startsWith("1.3"))
        {
            preJava14 = true;
        }

        setLayout(new GridBagLayout());

        JLabel label = NConeFactory.novellJLabel(new JLabel(leftText),leftText,"");
        int labelHt = label.getPreferredSize().height;
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.anchor = GridBagConstraints.WEST;
        // gridy is left RELATIVE, so each item added with gridx 0 goes below the previous one in
        // that column: label, then scroll pane, then arrow panel.
        labelConstraints.gridx = LEFT;
        add(label, labelConstraints);

        lists[LEFT] = new GwList();
		lists[LEFT].getAccessibleContext().setAccessibleName(label.getText());
        listModels[LEFT] = new DefaultListModel();
        lists[LEFT].setModel(listModels[LEFT]);
        // On 1.4 and later the selection model selects rows inserted during a horizontal move;
        // older runtimes do this in intervalAdded instead, which addListeners registers.
        if (!preJava14) {
            lists[LEFT].setSelectionModel(new DualListSelectionModel());
        }
        scrollPanes[LEFT] = new JScrollPane(lists[LEFT]);
        GridBagConstraints sListConstraints = new GridBagConstraints();
        sListConstraints.gridx = LEFT;
        // Both list columns get weight 1.0, so they share extra space equally while the button
        // column and labels keep their preferred sizes.
        sListConstraints.weightx = 1.0;
        sListConstraints.weighty = 1.0;
        sListConstraints.fill = GridBagConstraints.BOTH;
        add(scrollPanes[LEFT], sListConstraints);

        Box innerButtonBox = Box.createVerticalBox();

        innerButtonBox.add(Box.createVerticalGlue());
        Dimension butSize = new Dimension(30, 30);

        // Left/right buttons
        ImageIcon image;
        image = new ImageIcon(getClass().getResource("/com/novell/gw/admin/widgets/images/prev24.gif"));
        horizButton[LEFT] = NConeFactory.novellJButton(new JButton(image),"Previous","");
        horizButton[LEFT].setMinimumSize(butSize);
        horizButton[LEFT].setPreferredSize(butSize);
        // Starts disabled; updateEnabling turns it on once the other list has an allowed
        // selection.
        horizButton[LEFT].setEnabled(false);
        horizButton[LEFT].addActionListener(this);
        innerButtonBox.add(horizButton[LEFT]);

        innerButtonBox.add(Box.createVerticalStrut(5));

        image = new ImageIcon(getClass().getResource("/com/novell/gw/admin/widgets/images/next24.gif"));
        horizButton[RIGHT] = NConeFactory.novellJButton(new JButton(image),"next","");
        horizButton[RIGHT].setMinimumSize(butSize);
        horizButton[RIGHT].setPreferredSize(butSize);
        horizButton[RIGHT].setEnabled(false);
        horizButton[RIGHT].addActionListener(this);
        innerButtonBox.add(horizButton[RIGHT]);


        innerButtonBox.add(Box.createVerticalGlue());

        GridBagConstraints sButConstraints = new GridBagConstraints();
        // gridy 1 puts the button box in the same row as the two scroll panes, between them.
        sButConstraints.gridx = 1;
        sButConstraints.gridy = 1;
        sButConstraints.insets = new Insets(0, 5, 0, 5);
        add(innerButtonBox, sButConstraints);

        label = NConeFactory.novellJLabel(new JLabel(rightText),rightText,"");
        GridBagConstraints bLabelConstraints = new GridBagConstraints();
        bLabelConstraints.anchor = GridBagConstraints.WEST;
        bLabelConstraints.gridx = 2;
        add(label, bLabelConstraints);
        lists[RIGHT] = new GwList();
		lists[RIGHT].getAccessibleContext().setAccessibleName(label.getText());
        listModels[RIGHT] = new DefaultListModel();
        lists[RIGHT].setModel(listModels[RIGHT]);
        if (!preJava14) {
            lists[RIGHT].setSelectionModel(new DualListSelectionModel());
        }
        scrollPanes[RIGHT] = new JScrollPane(lists[RIGHT]);
        GridBagConstraints bListConstraints = new GridBagConstraints();
        bListConstraints.gridx = 2;
        bListConstraints.weightx = 1.0;
        bListConstraints.weighty = 1.0;
        bListConstraints.fill = GridBagConstraints.BOTH;
        add(scrollPanes[RIGHT], bListConstraints);

        ImageIcon upArrow = new ImageIcon(getClass().getResource("/com/novell/gw/admin/widgets/images/up24.gif"));
        ImageIcon downArrow = new ImageIcon(getClass().getResource("/com/novell/gw/admin/widgets/images/down24.gif"));
        JPanel panel = NConeFactory.novellJPanel(new JPanel(),"","");
        vertButton[LEFT][0] = NConeFactory.novellJButton(new JButton(upArrow),"up","");
        vertButton[LEFT][0].setMinimumSize(butSize);
        vertButton[LEFT][0].setPreferredSize(butSize);
        // Vertical arrows stay hidden until setVerticalArrowsVisible shows them for that side.
        vertButton[LEFT][0].setVisible(false);
        vertButton[LEFT][0].setEnabled(false);
        vertButton[LEFT][0].addActionListener(this);
        panel.add(vertButton[LEFT][0]);
        vertButton[LEFT][1] = NConeFactory.novellJButton(new JButton(downArrow),"down","");
        vertButton[LEFT][1].setMinimumSize(butSize);
        vertButton[LEFT][1].setPreferredSize(butSize);
        vertButton[LEFT][1].setVisible(false);
        vertButton[LEFT][1].setEnabled(false);
        vertButton[LEFT][1].addActionListener(this);
        panel.add(vertButton[LEFT][1]);

        GridBagConstraints sAbutConstraints = new GridBagConstraints();
        sAbutConstraints.anchor = GridBagConstraints.WEST;
        sAbutConstraints.gridx = LEFT;
        add(panel, sAbutConstraints);

        panel = new JPanel();
        vertButton[RIGHT][0] = NConeFactory.novellJButton(new JButton(upArrow),"up","");
        vertButton[RIGHT][0].setMinimumSize(butSize);
        vertButton[RIGHT][0].setPreferredSize(butSize);
        vertButton[RIGHT][0].setVisible(false);
        vertButton[RIGHT][0].setEnabled(false);
        vertButton[RIGHT][0].addActionListener(this);
        panel.add(vertButton[RIGHT][0]);
        vertButton[RIGHT][1] = NConeFactory.novellJButton(new JButton(downArrow),"down","");
        vertButton[RIGHT][1].setMinimumSize(butSize);
        vertButton[RIGHT][1].setPreferredSize(butSize);
        vertButton[RIGHT][1].setVisible(false);
        vertButton[RIGHT][1].setEnabled(false);
        vertButton[RIGHT][1].addActionListener(this);
        panel.add(vertButton[RIGHT][1]);

        GridBagConstraints bAbutConstraints = new GridBagConstraints();
        bAbutConstraints.anchor = GridBagConstraints.WEST;
        bAbutConstraints.gridx = 2;
        add(panel, bAbutConstraints);
    }


    private void addListeners() {
        lists[LEFT].addListSelectionListener(this);
        lists[RIGHT].addListSelectionListener(this);
        // Data listeners are added only when no DualListSelectionModel was installed, so inserted
        // rows are selected by exactly one of the two mechanisms.
        if (preJava14) {
            listModels[LEFT].addListDataListener(this);
            listModels[RIGHT].addListDataListener(this);
        }
    }


    /**
     * Disabling turns off both lists and all six buttons. Enabling re-enables only the lists; the
     * buttons stay off until a selection change runs updateEnabling. Null checks allow the call
     * before initComponents has built the components.
     */
    public void setEnabled(boolean enabled) {
        for (int i=0; i<2; i++) {
            JList list = lists[i];
            if (list != null) {
                list.setEnabled(enabled);
            }
            if (!enabled) {
                JButton button = horizButton[i];
                if (button != null) {
                    button.setEnabled(false);
                }
                for (int j=0; j<2; j++) {
                    button = vertButton[i][j];
                    if (button != null) {
                        button.setEnabled(false);
                    }
                }
            }
        }
    }


    /**
     * The size is set on the scroll pane rather than the list, so it controls the visible area; a
     * side other than LEFT or RIGHT throws IllegalArgumentException.
     */
    public void setListPrefSize(Dimension size, int side) {
        if (side < LEFT || side > RIGHT) {
            throw new IllegalArgumentException();
        }
        scrollPanes[side].setPreferredSize(size);
    }


    public void setMobilityStrategy(MobilityStrategy pStrategy) {
        strategy = pStrategy;
    }


    /**
     * listModels must be updated along with the list, because the move methods edit listModels and
     * intervalAdded matches event sources against it. On old runtimes the data listener moves from
     * the old model to the new one.
     */
    public void setModel(DefaultListModel dlm, int side) {
        if (side < LEFT || side > RIGHT) {
            throw new IllegalArgumentException();
        }
        lists[side].setModel(dlm);
        if (preJava14) {
            listModels[side].removeListDataListener(this);
        }
        listModels[side] = dlm;
        if (preJava14) {
            listModels[side].addListDataListener(this);
        }
    }

    /**
     * The added listener runs alongside the panel's own valueChanged, which keeps updating the
     * buttons.
     */
    public void addListSelectionListener(ListSelectionListener sl, int side) {
        if (side < LEFT || side > RIGHT) {
            throw new IllegalArgumentException();
        }
        lists[side].addListSelectionListener(sl);
    }

    /**
     * Only visibility changes; whether the arrows are enabled is still decided by updateEnabling.
     */
    public void setVerticalArrowsVisible(boolean visible, int side) {
        if (side < LEFT || side > RIGHT) {
            throw new IllegalArgumentException();
        }
        vertButton[side][0].setVisible(visible);
        vertButton[side][1].setVisible(visible);
    }



    public JList getList(int side) {
        if (side < LEFT || side > RIGHT) {
            throw new IllegalArgumentException();
        }
        return lists[side];
    }

    private void moveSelectedUp(int side) {
        moveSelectedVert(side, -1);
    }

    private void moveSelectedDown(int side) {
        moveSelectedVert(side, 1);
    }



    /**
     * Expects exactly one selected row with a destination in range; updateEnabling enables up and
     * down only in that case. Example: row 2 of five rows with offset -1 is removed at 2,
     * reinserted at 1, and row 1 is selected.
     */
    private void moveSelectedVert(int side, int offset) {
        int sourceIndex = lists[side].getSelectedIndex();
        Object data = listModels[side].elementAt(sourceIndex);
        listModels[side].removeElementAt(sourceIndex);

        int destIndex = sourceIndex + offset;
        listModels[side].insertElementAt(data, destIndex);
        lists[side].addSelectionInterval(destIndex, destIndex);
        // Refreshes the arrows for the item's new position, for instance disabling up once it
        // reaches row 0.
        updateEnabling(side);
    }


    /* Enables or disables the move buttons for the given list according to
     * its current selection and the mobility strategy.
     */
    private void updateEnabling(int side) {
        int[] indices = lists[side].getSelectedIndices();
        boolean selected = (indices.length > 0);
        boolean anySingleSelected = (indices.length == 1);

        // Horizontal movement
        boolean canMoveOver = selected;
        if (selected) {
            // Horizontal moves need at least one selected row and the strategy's approval. The
            // button enabled is the one pointing toward the other list.
            canMoveOver &= strategy.canMoveToOtherList(indices, side, this);
        }
        horizButton[otherSide(side)].setEnabled(canMoveOver);

        // Vertical movement UP
        boolean canMoveUp = anySingleSelected;
        if (canMoveUp) {
            // Up needs a single selection that is not row 0. Down needs a single selection below
            // the last row: in a three-row list, row 2 fails 2 < 2, so down is disabled.
            canMoveUp &= (indices[0] != 0) && strategy.canMoveUp(indices[0], side, this);
        }
        vertButton[side][0].setEnabled(canMoveUp);

        // Vertical movement DOWN
        boolean canMoveDown = anySingleSelected;
        if (canMoveDown) {
            int listSize = listModels[side].getSize();
            canMoveDown &= (indices[0] < listSize - 1) && strategy.canMoveDown(indices[0], side, this);
        }
        vertButton[side][1].setEnabled(canMoveDown);
    }


    /**
     * Any value other than LEFT maps to LEFT.
     */
    public int otherSide(int side) {
        return (side == LEFT) ? RIGHT : LEFT;
    }



    /**
     * side is the destination; the selection is taken from the other list.
     */
    private void moveSelectedHoriz(int side) {
        int otherSide = otherSide(side);
        int low = lists[otherSide].getMinSelectionIndex();
        int high = lists[otherSide].getMaxSelectionIndex();
        // Every moved item is inserted at the destination's original size. Because the loop runs
        // from high to low, items keep their order: moving rows 1 and 3 into a four-row list puts
        // row 3 at 4, then row 1 at 4, pushing row 3 to 5.
        int destIndex = listModels[side].size();

        // Walking downward means removing row i never shifts the lower indices still to be checked
        // with isSelectedIndex.
        for (int i=high; i >= low; i--) {
            if (lists[otherSide].isSelectedIndex(i)) {
                // The flag wraps just this insert so the new row in the destination list is
                // selected.
                isDataMovingHoriz = true;
                Object data = listModels[otherSide].elementAt(i);

                listModels[otherSide].removeElementAt(i);
                listModels[side].insertElementAt(data, destIndex);
                isDataMovingHoriz = false;
            }
        }
        lists[side].requestFocus();
        // Both sides are re-evaluated because both selections changed.
        updateEnabling(LEFT);
        updateEnabling(RIGHT);
    }


    /**
     * No side check here; a side outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    public void addElement(Object data, int side) {
        listModels[side].addElement(data);
    }


    public void contentsChanged(ListDataEvent e) {

    }

    public void intervalRemoved(ListDataEvent e) {

    }

    /**
     * Acts only during a horizontal move, and only for events from the panel's current models; any
     * other source is ignored.
     */
    public void intervalAdded(ListDataEvent e) {
        if (isDataMovingHoriz) {
            JList list=null;
            Object source = e.getSource();
            if (source == listModels[LEFT]) {
                list = lists[LEFT];
            }
            else if (source == listModels[RIGHT]) {
                list = lists[RIGHT];
            }
            else {
                return;
            }
            // moveSelectedHoriz inserts one element at a time, so here index0 equals index1 and
            // the interval length is 1.
            int index0 = e.getIndex0();
            int index1 = e.getIndex1();

            ListSelectionModel selModel = list.getSelectionModel();
            // Make room for the inserted rows, then select them
            selModel.insertIndexInterval(index0, index1-index0+1, true);
            selModel.addSelectionInterval(index0, index1);
        }
    }


    /**
     * Each button maps to one move; the horizontal buttons pass their own side, which is the
     * destination.
     */
    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();
        if (source == horizButton[LEFT]) {
            moveSelectedHoriz(LEFT);
        }
        else if (source == horizButton[RIGHT]) {
            moveSelectedHoriz(RIGHT);
        }
        else if (source == vertButton[LEFT][0]) {
            moveSelectedUp(LEFT);
        }
        else if (source == vertButton[LEFT][1]) {
            moveSelectedDown(LEFT);
        }
        else if (source == vertButton[RIGHT][0]) {
            moveSelectedUp(RIGHT);
        }
        else if (source == vertButton[RIGHT][1]) {
            moveSelectedDown(RIGHT);
        }
    }


    /**
     * A selection change affects the up and down buttons on its own side and the horizontal button
     * toward the other side, all handled by updateEnabling for that side.
     */
    public void valueChanged(ListSelectionEvent lse) {
        Object source = lse.getSource();

        if (source == lists[LEFT]) {
            updateEnabling(LEFT);
        }
        else if (source == lists[RIGHT]) {
            updateEnabling(RIGHT);
        }
    }




    // Selects rows inserted while items are being moved between the lists
    private class DualListSelectionModel extends DefaultListSelectionModel {
        /**
         * Selects the inserted rows: start is index when inserting before, otherwise index+1.
         * Example: inserting length 1 before index 4 selects rows 4 to 4.
         */
        public void insertIndexInterval(int index, int length, boolean before) {
            super.insertIndexInterval(index, length, before);
            if (isDataMovingHoriz) {
                int start = before ? index : index+1;
                this.addSelectionInterval(start, start+length-1);
            }
        }
    }

}
