/*
 * Builds the shared layout for rule-action dialogs that accept an item: a titled "show as" group
 * of four mutually exclusive radio buttons, a comment area beside it, a calendar panel supplied by
 * buildCalendarpPanel across the row below, and OK/Cancel at the bottom. The constructor calls
 * buildUI as soon as the superclass constructor returns. As a result, an override of
 * buildCalendarpPanel runs before the subclass's own field initializers and cannot rely on them.
 * The radio buttons and the comment area are package-visible so subclasses can read and set them.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

abstract class AbstractAcceptActionDialog extends RuleActionDialog {

	/**
	 * Field initializers run after super() returns and before buildUI, so these buttons exist by
	 * the time they are grouped and laid out.
	 */
	final AbstractButton rbFree = new JMnemonicRadioButton(StringResources.FREE);
	final AbstractButton rbTentative = new JMnemonicRadioButton(StringResources.TENTATIVE);
	final AbstractButton rbBusy = new JMnemonicRadioButton(StringResources.BUSY);
	final AbstractButton rbOutOfOffice = new JMnemonicRadioButton(StringResources.OUT_OF_OFFICE);
	JTextArea taComments = new GWTextArea();

	AbstractAcceptActionDialog(JDialog owner, MVCController controller, RuleAction ruleAction, Rule rule) {
		super(owner, controller, ruleAction, rule);
		buildUI();
	}

	private void buildUI() {
		JPanel pnContainer = (JPanel) getContentPane();
		pnContainer.setLayout(new BorderLayout());
		// The content pane is cleared so that only the layout built below is shown.
		pnContainer.removeAll();

		OrientablePanel pnContent = new OrientablePanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5);

		// Adding the buttons to one ButtonGroup keeps at most one of the four selected at a time.
		ButtonGroup operationGroup = new RadioButtonGroup(this);
		operationGroup.add(rbFree);
		operationGroup.add(rbTentative);
		operationGroup.add(rbBusy);
		operationGroup.add(rbOutOfOffice);

		// The row count of -1 is not positive, so GridLayout derives the rows from the single
		// column, and the four buttons stack vertically.
		JPanel showAsPanel = new OrientablePanel(new GridLayout(-1, 1, 10, 3));
		showAsPanel.add(rbFree);
		showAsPanel.add(rbTentative);
		showAsPanel.add(rbBusy);
		showAsPanel.add(rbOutOfOffice);
		showAsPanel.setBorder(BorderFactory.createTitledBorder(StringResources.SHOW_AS));

		JPanel pnComments = new OrientablePanel(new BorderLayout());
		pnComments.add(new JMnemonicLabel(StringResources.COMMENT_D, taComments), BorderLayout.NORTH);
		JComponent sp = new OrientableScrollPane(taComments);
		pnComments.add(sp, BorderLayout.CENTER);
		// Only the width is forced, to 200, and the scroll pane keeps its own preferred height.
		sp.setPreferredSize(new Dimension(200, sp.getPreferredSize().height));
		JPanel pnTmp = new OrientablePanel(new BorderLayout());
		pnTmp.add(showAsPanel, BorderLayout.NORTH);

		// gridx and gridy are still RELATIVE here, so this panel takes the first cell and the
		// comments panel is placed to its right on the same row.
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weighty = 1;
		pnContent.add(pnTmp, constraints);

		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		constraints.weighty = 1;
		pnContent.add(pnComments, constraints);

		// The calendar panel spans both columns of the second row and inherits the BOTH fill and
		// the weights set above.
		constraints.gridy = 1;
		constraints.gridx = 0;
		constraints.gridwidth = 2;
		pnContent.add(buildCalendarpPanel(), constraints);

		pnContainer.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 15));
		pnContainer.add(pnContent, BorderLayout.CENTER);

		OrientablePanel panel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
		OS.addButtons(panel, getBtnOk(), getBtnCancel());
		pnContainer.add(panel, BorderLayout.SOUTH);
	}

	/**
	 * Hook that defaults to an empty panel; because it is called from the constructor, overrides
	 * see their subclass fields still uninitialized.
	 */
	protected OrientablePanel buildCalendarpPanel() {
		return new OrientablePanel();
	}

}
