/*
 * Shows a modal dialog that edits a link record's pull directory, pull cycle in seconds and host
 * remap text, and writes all three back to the record only when OK is pressed. The constructor
 * stacks labelled rows in a vertical column, each row built as a horizontal pair panel. It places
 * that column beside a ButtonPanel whose OK, close and help listeners call doOK, dispose and
 * doHelp, then sizes and shows the dialog. A window adapter moves focus to OK on open, and the
 * dialog itself listens for focus on the remap text area.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NJTextField;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * Display the pull transfer dialog and save its values when OK is pressed.
 */
public class TransferPullDialog extends GWDialog implements FocusListener
{
	/**
	 * Label width comes from the resource bundle, falling back to 150; the height matches the
	 * standard field height so labels line up with their fields.
	 */
	private static final int LABEL_WIDTH = Resource.getResourceInt("lrTransferPullDialog_labelWidth", 150);
	private static final Dimension maxLabelSize = new Dimension(LABEL_WIDTH, Misc.FLD_HT);

	private FileCombo dirTF = null;
	private NIntTextField cycleTF = null;
	private JTextArea reattachTA = null;
	/**
	 * Package-visible so TransferPullDialogOpenAdapter can reach its OK button when the window
	 * opens.
	 */
	ButtonPanel bp = null;

	private DomLinkRecord lrec = null;


public TransferPullDialog(DomLinkRecord linkrec)
{
	super(LinkApp.getFrame(), Resource.getLinkString("lsTransferPullInfo"), true);
	setFont(LinkApp.menuFont);
	lrec = linkrec;

	// The outer column holds the labelled rows.
	Container panel = com.novell.gw.util.Misc.getPanel(null);
	panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

	ActionListener okLis = new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			doOK();
		}
	};
	ActionListener closeLis = new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			dispose();
		}
	};
	ActionListener helpLis = new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			doHelp();
		}
	};
	bp = new ButtonPanel(okLis, closeLis, helpLis);

	// The directory combo starts with the record's current pull directory, and its maximum width
	// stops BoxLayout from stretching it across the whole row.
	dirTF = new FileCombo(this, false);
	dirTF.setText(linkrec.getLinkPullDir());
	dirTF.setMaximumSize(new Dimension(170, Misc.FLD_HT));
	JLabel tmpLabel = new JLabel(Resource.getStringWithColon("lsTransferPullDir"));
	tmpLabel.setMaximumSize(maxLabelSize);
	panel.add(setHorizontalPair(tmpLabel, dirTF, 0));

	panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));

	// Accepts whole numbers from 0 to 99999 in six columns; the record's current cycle is shown as
	// its decimal string.
	cycleTF = new NIntTextField(6, 0L, 99999L);
	((JTextComponent)cycleTF).setMargin(GWTextField.TF_MARGIN);
	cycleTF.setText(String.valueOf(linkrec.getLinkPullCycle()));
	cycleTF.setMaximumSize(new Dimension(80, Misc.FLD_HT));
	tmpLabel = new JLabel(Resource.getLinkString("ls_seconds_"));
	// The units label is tied to the cycle field, and the pair is laid out field first, then a
	// 10-pixel gap, then the label.
	NConeFactory.makeRelation(tmpLabel, (NJTextField)cycleTF);
	JPanel cyclePanel = setHorizontalPair(cycleTF, tmpLabel, 10);
	tmpLabel = new JLabel(Resource.getStringWithColon("lsTransferPullCycle"));
	tmpLabel.setMaximumSize(maxLabelSize);
	panel.add(setHorizontalPair(tmpLabel, cyclePanel, 0));

	panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));

	panel.add(new JLabel(Resource.getStringWithColon("lsNetworkReattachString")));

	reattachTA = new JTextArea(linkrec.getHostRemap(), 3, 20);
	reattachTA.addFocusListener(this);
	// An empty 1x1 label fills the first slot, so the scroll pane can reuse the same left-aligned
	// pair row as the other fields.
	tmpLabel = new JLabel("");
	tmpLabel.setMaximumSize(new Dimension(1, 1));
	panel.add(setHorizontalPair(tmpLabel, new JScrollPane(reattachTA), 0));

	JPanel gmPan = new JPanel(new BorderLayout(), true);
	gmPan.setBorder(new EmptyBorder(10, 10, 10, 0));
	gmPan.add("Center", panel);
	gmPan.add("East", bp);
	add(gmPan);

	// When this dialog is opened, the "OK" button should have default focus.
	addWindowListener(new TransferPullDialogOpenAdapter(this));

	// Size comes from the bundle, defaulting to 430 by 180; show() on this modal dialog blocks
	// until it is disposed.
	setSize(Resource.getResourceInt("lrTransferPullDialog_width", 430), Resource.getResourceInt("lrTransferPullDialog_height", 180));
	show();
}


private void doOK()
{
	// The cycle is handed over as raw text, leaving conversion to the record's setter; the dialog
	// is disposed only after all three writes.
	lrec.setLinkPullDir(dirTF.getText());
	lrec.setLinkPullCycle(cycleTF.getText());
	lrec.setHostRemap(reattachTA.getText());
	dispose();

}


private void doHelp()
{
	Debug.trace("\n===================== TransferPullDialog help button =================================");
	// Before opening help page "tfrpulldlg", dumps the domain and the link record to the debug
	// trace.
	Debug.trace(lrec.getDomain().dumpString());
	Debug.trace(lrec.dumpString());
	Helper.showHelp("tfrpulldlg", this);
}


/**
 * Returning 0 for X alignment keeps each pair row left-aligned inside the outer vertical BoxLayout
 * instead of centred.
 */
class HorizontalPairLayout extends BoxLayout
{
	HorizontalPairLayout(Container target, int axis)
	{
		super(target, axis);
	}

	// "The BoxLayout algorithm is dependent on the order of the layout
	//  containers in the hierarchy, not just the leaf components."
	public float getLayoutAlignmentX(Container target)
	{
		return (float)0.0;
	}
}


/**
 * A pad above zero inserts a rigid gap of that many pixels between the two components; zero or
 * less places them touching.
 */
private JPanel setHorizontalPair(JComponent field1, JComponent field2, int pad)
{
	JPanel pan = new JPanel(true);
	pan.setLayout(new HorizontalPairLayout(pan, BoxLayout.X_AXIS));
	pan.add(field1);
	if (pad > 0)
		pan.add(Box.createRigidArea(new Dimension(pad, 1)));
	pan.add(field2);
	return pan;
}


public void focusGained(FocusEvent evt)
{
	// Each time the remap area gains focus it is passed back to NConeFactory.novellJTextArea with
	// its current text.
	if (evt.getSource() == reattachTA)
		NConeFactory.novellJTextArea(reattachTA, reattachTA.getText(), "");
}


/**
 * Nothing happens when focus leaves; the method exists only to complete FocusListener.
 */
public void focusLost(FocusEvent evt)
{
}

}
