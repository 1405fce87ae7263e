/*
 * Lays out a rule-action dialog for choosing folders: a read-only text area on top, an OK/Cancel
 * column at the line end, and a scrollable checkable folder tree in the center. The constructor
 * builds the UI right after the superclass constructor. The tree is created with the controller,
 * the OK button and the user guid of the enclosing application frame. taTitle and treeFolders are
 * package-visible for subclasses to fill and read.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.folderstree.CheckFoldersTree;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

abstract class AbstractFolderActionDialog extends RuleActionDialog {
	
	PlainFoldersTree treeFolders;
	JTextArea taTitle = new GWTextArea();

	AbstractFolderActionDialog(JDialog owner, MVCController controller, RuleAction ruleAction, Rule rule) {
		super(owner, controller, ruleAction, rule);
		buildUI();
	}
	
	private void buildUI() {
		JPanel pnContainer = (JPanel) getContentPane();
		pnContainer.removeAll();

		pnContainer.setLayout(new BorderLayout(5, 5));
		// Making the area non-editable and non-opaque lets it act as a multi-line label over the
		// dialog background.
		taTitle.setEditable(false);
		taTitle.setOpaque(false);
		pnContainer.add(taTitle, BorderLayout.NORTH);
		pnContainer.add(buildButtonsPane(), BorderLayout.LINE_END);
		
		OrientablePanel treePane = new OrientablePanel(new BorderLayout());
		treePane.add(new OrientableLabel(StringResources.FOLDER_LIST_C), BorderLayout.NORTH);
		// The lookup walks the parent chain, which for a dialog includes its owner. If no
		// ApplicationFrame is found it yields null and getUserGuid throws, so the owner must
		// descend from one.
		String userGuid = ((ApplicationFrame) SwingUtilities.getAncestorOfClass(ApplicationFrame.class, this)).getUserGuid();
		
		treeFolders = new CheckFoldersTree(getController(), getBtnOk(), userGuid);
		JComponent treeSP = new OrientableScrollPane(treeFolders);
		treeSP.setPreferredSize(new Dimension(300, 170));
		treePane.add(treeSP, BorderLayout.CENTER);

		pnContainer.add(treePane, BorderLayout.CENTER);
		pnContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	}
	
	/**
	 * GridLayout(0, 1) gives one column with 10px gaps. Placing it at NORTH of a BorderLayout
	 * keeps the buttons at their natural height at the top instead of stretching them.
	 */
	private Container buildButtonsPane() {
		JPanel panel = new OrientablePanel(new GridLayout(0, 1, 0, 10));
		panel.add(getBtnOk());
		panel.add(getBtnCancel());
		
		OrientablePanel pnCont = new OrientablePanel(new BorderLayout());
		pnCont.add(panel, BorderLayout.NORTH);
		return pnCont;
	}

}
