/*
 * Lists a domain link's profiles and keeps that list in step with the scheduling dialog's
 * SchedGrid. Create, Edit and Default each open a ProfileDialog, in modes 0, 2 and 1. The dialog
 * then passes a finished record back through updatePanel, which appends it to the shared vector.
 * Selecting a row sets the grid's current index to that record's gIndex, and deleting a row
 * removes the profile from the directory, the grid and the vector, in that order. The list model
 * reports no changes to the JList, so every change to the vector is followed by a model swap in
 * redrawJList.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.widgets.SchedGrid;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;

//------------------------------------------------------------------------------
//                     Definition of the ProfilePanel class
//------------------------------------------------------------------------------
class ProfilePanel extends JPanel implements MouseListener {

    private Component parent = null;
    private DomLinkRecord drec = null;
    /**
     * The dialog supplies the SchedGrid that selection and deletion update, and the default
     * profile that doDefault edits.
     */
    private SchedulingDialog  sdlg = null;
    /**
     * This is the caller's vector itself, not a copy, so adding or removing profiles here changes
     * the caller's list too.
     */
    private Vector vec = null;
    private JList jlist = new JList();

    private JButton createBtn = null;
    private JButton editBtn = null;
    private JButton dfltBtn = null;
    private JButton delBtn = null;

    ProfilePanel(Component parent, DomLinkRecord drec, Vector vec,
                 SchedulingDialog sdlg) {

        super(true);

        this.parent = parent;
        this.drec = drec;
        this.sdlg = sdlg;

        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(7, 10, 10, 10));
        this.vec = vec;
        jlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlist.setModel(new myListModel());
        jlist.addMouseListener(this);
        // The renderer shows only each profile's name, so the ProfileRecord objects in the vector
        // are what the list holds.
        jlist.setCellRenderer(new myListCellRenderer(this));
        add(BorderLayout.CENTER, new JScrollPane(jlist));

        add(BorderLayout.EAST, getButtonPanel2());
    }

	public int getListSize() {
        return jlist.getModel().getSize();
    }
	/**
	 * The cast expects every element of the vector to be a ProfileRecord.
	 */
	public ProfileRecord getListElementAt(int idx) {
        return (ProfileRecord) jlist.getModel().getElementAt(idx);
    }

    // returns -1 if the given idx is -1,
	// returns -2 if not found
	public int profileToListPosition(int idx) {
        // This maps a SchedGrid index (gIndex) to a list row. For rows with gIndex 4, 7 and 9, an
        // input of 7 gives 1, an input of 5 gives -2, and -1 is passed straight through.
        if (idx == -1) return -1;
		int n = getListSize();
        for (int i = 0; i < n; i++) {
        	if (getListElementAt(i).gIndex == idx) return i;
        }
        return -2;
    }

    private void removeListElementAt(int idx) {
        // A negative index is ignored. After a removal the list scrolls to the row above; for row
        // 0 that is -1, so redrawJList skips the scroll.
        if (idx > -1){
            vec.removeElementAt(idx);
            redrawJList(idx - 1);
        }
    }

    /*
     *  called from ProfileDialog
     */
    public void updatePanel(ProfileRecord prec) {
        Debug.trace("ProfilePanel.updatePanel: prec= " + prec);
        // A null record is ignored.
        if (prec != null) {
            String pname = prec.getName();
            // Names are compared exactly, so a record whose name is already listed is dropped
            // without any message. pname must not be null here.
            for (int i = 0; i < vec.size(); i++) {
                ProfileRecord p = (ProfileRecord)vec.elementAt(i);
                String n = p.getName();
                if (pname.equals(n)) {
                    Debug.trace("ProfilePanel.updatePanel: prec " +
                                pname + " already exists. returning.");
                    return;
                }
            }
            vec.addElement(prec);
            int idx = (vec.size() - 1);
            // Setting a new model on a JList clears its selection, so the new last row is selected
            // only after the redraw. The grid is then synced to that selection.
            redrawJList(idx);
            jlist.setSelectedIndex(idx);
            redrawListFromMouseEvent();
        }
    }

    private void redrawJList(int idx) {
        // myListModel keeps no listeners, so the JList only sees changes to the vector when it
        // gets a fresh model; the old selection is lost.
        jlist.setModel(new myListModel());
        if (idx > -1)
            jlist.ensureIndexIsVisible(idx);
        jlist.updateUI();
    }

    private JPanel getButtonPanel2() {

        // create a simple vert box
        Dimension dim = new Dimension(1, 10);
        JPanel simp = new JPanel(true);
        simp.setLayout(new BoxLayout(simp, BoxLayout.Y_AXIS));
        simp.setBorder(new EmptyBorder(0, 10, 0, 0));

        createBtn = Resource.getButton("Create___Key");
        ActionListener a = new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                doCreate();
            }
        };
        createBtn.addActionListener(a);

        editBtn = Resource.getButton("Edit___Key");
        a = new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                doEdit();
            }
        };
        editBtn.addActionListener(a);
        // Edit and Delete stay disabled until a row is selected. Create and Default are always
        // available.
        editBtn.setEnabled(false);

        dfltBtn = Resource.getButton("Default___Key");
        a = new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                doDefault();
            }
        };
        dfltBtn.addActionListener(a);

        delBtn = Resource.getButton("DeleteKey");
        a = new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                doDelete();
            }
        };
        delBtn.addActionListener(a);
        delBtn.setEnabled(false);

        simp.add(createBtn);
        simp.add(Box.createRigidArea(dim));
        simp.add(editBtn);
        simp.add(Box.createRigidArea(dim));
        simp.add(dfltBtn);
        simp.add(Box.createRigidArea(dim));
        simp.add(delBtn);

        return simp;
    }

	private void doCreate() {

        // An empty name makes ProfileRecord build a new, unsaved directory object. It reaches the
        // directory only when that record's commit is called.
        ProfileRecord prec = new ProfileRecord(LinkApp.getContext(),
                                                "", null, drec);
        // dialog mode 0: create
        new ProfileDialog(parent, this, 0, prec);
    }

	private void doEdit() {
        ProfileRecord prec = (ProfileRecord)jlist.getSelectedValue();
        // No action is taken without a selection. This also covers a double click on empty space,
        // and the state after a delete, when the model swap has cleared the selection.
        if (prec != null) {
            // dialog mode 2: edit
            new ProfileDialog(parent, this, 2, prec);
        }
    }

	private void doDefault() {
		// dialog mode 1: default profile
		new ProfileDialog(parent, this, 1,
												sdlg.getDefaultProfile());
    }


	private void doDelete() {
		int idx = jlist.getSelectedIndex();
        ListModel    m = jlist.getModel();
        // The record is read from the current model at the selected row before the user is asked
        // to confirm.
        ProfileRecord prec = (ProfileRecord)m.getElementAt(idx);

		String  title = "";
		String  message= Resource.putStringInFormat(
                                            "lsDeleteProfile", prec.getName());

        int resp = MsgDisplayer.showYesNo(sdlg, title, message,
                                                            LinkApp.inConsoleOne());
		// if yes
		if (resp == 1) {
            if (prec != null) {
                int rc = prec.deleteContext();
                // On failure the message shows rc in hex: deleteContext returns 1, which appears
                // as 0x1. The list and grid are left unchanged.
                if(rc != 0) {
                    StringBuffer s = new StringBuffer();
					s.append("0x");
                	s.append(Integer.toHexString(rc));
                	String msg = Resource.putStringInFormat(
                    					"lsErrorDeletingProfile", s.toString(),
                                        prec.getName(), null);

			 		MsgDisplayer.showErr(sdlg, msg, LinkApp.inConsoleOne());
			 		return;
                }
                // now remove it from the sched grid and redraw the jlist
                SchedGrid g = sdlg.getSGrid();
                // The grid entry is removed by the record's gIndex, the same key that
                // profileToListPosition and setCurrentIndex use.
                g.removeIndex(prec.gIndex);

                removeListElementAt(idx);
                // The model swap inside removeListElementAt has already cleared the selection, so
                // Delete is disabled to match.
                delBtn.setEnabled(false);
            }
		}

    }

    private void redrawListFromMouseEvent() {
        // This reads the current selection, so callers call it only once a row is selected.
        ProfileRecord prec = (ProfileRecord)jlist.getSelectedValue();

        // update the sched grid again
        SchedGrid g = sdlg.getSGrid();
        g.setCurrentIndex(prec.gIndex);

        editBtn.setEnabled(true);
        delBtn.setEnabled(true);
    }


    public void mousePressed(MouseEvent evt) {}
    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}
    public void mouseReleased(MouseEvent evt) {}

    public void mouseClicked(MouseEvent evt) {
        Debug.trace("ProfilePanel.mouseClicked");

        JList list = (JList)evt.getSource();
        if (evt.getClickCount() == 1) {
            // A single click on empty space leaves no selection and disables Edit and Delete;
            // otherwise the grid follows the clicked profile. A double click opens the editor.
            if (list.getSelectedIndex() == -1) {
                editBtn.setEnabled(false);
                delBtn.setEnabled(false);
            } else {
                // update the sched grid panel
                redrawListFromMouseEvent();
            }
        } else {   // 2 clicks
            doEdit();
        }
    }

    // inner class defining the ListModel
    class myListModel implements ListModel {

        /**
         * The model reads the vector live on every call, so it shows the vector's current
         * contents, but it never notifies the JList of changes.
         */
        public int getSize() {
            return vec.size();
        }
        public Object getElementAt(int i) {
            return vec.elementAt(i);
        }

        public void addListDataListener(ListDataListener l) {}
        public void removeListDataListener(ListDataListener l) {}
    }

    // inner class defining the ListModel renderer
    static class myListCellRenderer extends JLabel implements ListCellRenderer {
        private final ProfilePanel panel;

        myListCellRenderer(ProfilePanel panel) {
            this.panel = panel;
            setOpaque(true);
        }
        public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected, boolean hasFocus){

            // The value must be a ProfileRecord; its name is the only text shown.
            setText(((ProfileRecord)value).getName());
            // A selected row uses the shared focus background with white text; every other row is
            // black on white.
            setBackground(isSelected ? TwoIconCellRenderer.focusBackground : Color.white);
            setForeground(isSelected ? Color.white : Color.black);

            return this;
        }
    }


}
