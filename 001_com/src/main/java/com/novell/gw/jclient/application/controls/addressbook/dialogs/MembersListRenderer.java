/*
 * Draws each IRecipient in the group member list as a panel with two labels. The left label shows
 * To, Cc or Bc at a fixed width, so names line up, and the right label shows the display name with
 * the icon from ABUtils. The same panel and labels are reused and refilled for every cell. Their
 * colours follow the list's selection or normal colours.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class MembersListRenderer implements ListCellRenderer {
    private JLabel lbTo = new OrientableLabel(StringResources.TO_C);
    private JLabel lbCc = new OrientableLabel(StringResources.CC_C);
    private JLabel lbBc = new OrientableLabel(StringResources.BC_C);
    /**
     * Computed once, from the widest of the three captions plus 5 pixels; e.g. widths of 20, 18
     * and 22 give 27.
     */
    private int titleWidth = Math.max(
        Math.max(lbTo.getPreferredSize().width, lbCc.getPreferredSize().width),
        lbBc.getPreferredSize().width)  + 5;

    private JLabel lbLeft = new OrientableLabel();
    private JPanel pnlItem = new JPanel(new GridBagLayout());
    private JLabel lbRight = new OrientableLabel();

    public MembersListRenderer() {
        pnlItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        ComponentOrientation orientation = UIUtils.getComponentOrientation();
        pnlItem.setComponentOrientation(orientation);
        lbLeft.setComponentOrientation(orientation);
        lbRight.setComponentOrientation(orientation);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The list must contain only IRecipient values, or this cast fails.
        IRecipient recipient = (IRecipient) value;
        setTitle(recipient);
        // Width is fixed to titleWidth, while the height comes from the label after setTitle has
        // set its text.
        lbLeft.setPreferredSize(new Dimension(titleWidth, lbLeft.getPreferredSize().height));
        setText(recipient);
        setIcon(recipient);
        // Children are removed and added again on each call because the single panel is shared by
        // every cell.
        pnlItem.removeAll();
        GridBagConstraints constr = new GridBagConstraints();
        constr.anchor = GridBagConstraints.LINE_START;
        constr.fill = GridBagConstraints.NONE;
        pnlItem.add(lbLeft, constr);
        constr.gridx = 1;
        // Only the right label gets horizontal weight, so it takes all the extra width of the row.
        constr.weightx = 1;
        pnlItem.add(lbRight, constr);

        // Panel and both labels are coloured together, so a reused panel never keeps the previous
        // cell's colours.
        if (isSelected) {
            pnlItem.setBackground(list.getSelectionBackground());
            pnlItem.setForeground(list.getSelectionForeground());
            lbLeft.setForeground(list.getSelectionForeground());
            lbRight.setForeground(list.getSelectionForeground());

        } else {
            pnlItem.setBackground(list.getBackground());
            pnlItem.setForeground(list.getForeground());
            lbLeft.setForeground(list.getForeground());
            lbRight.setForeground(list.getForeground());
        }

        return pnlItem;
    }


    private void setTitle(IRecipient recipient) {
        // To wins over Cc, and Cc over Bc; if none is set, the label keeps the text from the cell
        // drawn before.
        if (recipient.getCopyType().hasTo()) {
            lbLeft.setText(StringResources.TO_C);
        } else if (recipient.getCopyType().hasCc()) {
            lbLeft.setText(StringResources.CC_C);
        } else if (recipient.getCopyType().hasBc()) {
            lbLeft.setText(StringResources.BC_C);
        }
    }

    private void setText(IRecipient recipient) {
        IAddressable contact = recipient.getAddressable();
        lbRight.setText(contact.getDisplayName());
    }

    private void setIcon(IRecipient recipient) {
        IAddressable contact = recipient.getAddressable();
        lbRight.setIcon(ABUtils.getIcon(contact));
    }
}
