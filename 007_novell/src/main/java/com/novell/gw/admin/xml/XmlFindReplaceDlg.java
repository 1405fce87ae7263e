/*
 * Builds a find-and-replace dialog with a row holding the find and replace fields and a column of
 * four buttons. Grouped check boxes and radio buttons cover case, phrase, scope, direction, the
 * fields searched and the node types searched. Construction lays out and labels the components,
 * then sizes the dialog to fit them. Closing the window goes through closeDialog, which hides the
 * dialog and disposes it.
 */
package com.novell.gw.admin.xml;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class XmlFindReplaceDlg extends JDialog  
{

	private JPanel fieldPanel;
	private JLabel findLabel;
	private JTextField findField;
	private JLabel replaceLabel;
	private JTextField replaceField;
	private JPanel buttonPanel;
	private JButton findButton;
	private JButton replaceButton;
	private JButton replaceAllButton;
	private JButton closeButton;
	private JPanel settingsPanel;
	private JCheckBox caseCheck;
	private JCheckBox phraseCheck;
	private JPanel scopePanel;
	private JRadioButton fileRadio;
	private JRadioButton selectionRadio;
	private JPanel directionPanel;
	private JRadioButton upRadio;
	private JRadioButton downRadio;
	private JPanel searchPanel;
	private JPanel searchFieldsPanel;
	private JCheckBox namesCheck;
	private JCheckBox contentsCheck;
	private JPanel searchTypesPanel;
	private JCheckBox elementCheck;
	private JCheckBox attributeCheck;
	private JCheckBox textCheck;
	private JCheckBox cdataCheck;
	private JCheckBox commentCheck;

	public XmlFindReplaceDlg(JDialog parent, boolean modal)
	{
		// The parent dialog owns this one, and modal decides whether it blocks input to other
		// windows while shown.
		super(parent, modal);
		initComponents();
		// pack runs after initComponents so the dialog is sized from the preferred sizes of the
		// components just added.
		pack();
	}

	private void initComponents()					
	{//GEN-BEGIN:initComponents
		// Outer grid: fieldPanel spans columns 0 and 1 of row 0, and buttonPanel fills column 2
		// from row 0 down. settingsPanel, scopePanel and directionPanel stack in column 1 at rows
		// 1 to 3, and searchPanel fills column 0 from row 1 down. With gridy left RELATIVE, each
		// component given an explicit gridx goes to the first free row of that column.
		getContentPane().setLayout(new GridBagLayout());

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				// A title-bar close goes through closeDialog, so the dialog is disposed as well as
				// hidden.
				closeDialog(evt);
			}
		});

		fieldPanel = NConeFactory.novellJPanel(  new JPanel(), "", "Panel" );
		// Inner grid of two rows and two columns, with labels in column 0 and text fields in
		// column 1.
		fieldPanel.setLayout(new GridBagLayout());

		// findLabel
		findLabel = NConeFactory.novellJLabel( new JLabel(), XmlResource.getString("FindWhat"), "Label" );
		// The shown text is set explicitly from the same resource key given to the factory.
		findLabel.setText(XmlResource.getString("FindWhat"));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		fieldPanel.add(findLabel, gridBagConstraints1);

		// findField
		findField = NConeFactory.novellJTextField( new JTextField(), "", "TextField" );
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		// This is the only weighted cell in the inner grid, so column 1 takes all extra width;
		// replaceField shares that column and fills it too.
		gridBagConstraints3.weightx = 1.0;
		NConeFactory.makeRelation( findLabel, findField);
		fieldPanel.add(findField, gridBagConstraints3);

		// replaceLabel
		replaceLabel = NConeFactory.novellJLabel( new JLabel(), XmlResource.getString("ReplaceWith"), "Label" );
		replaceLabel.setText(XmlResource.getString("ReplaceWith"));
		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		// gridx 0 sends the label to the next free row of column 0, which starts the second row.
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		fieldPanel.add(replaceLabel, gridBagConstraints2);

		// replaceField
		replaceField = NConeFactory.novellJTextField( new JTextField(), "", "TextField" );
		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		NConeFactory.makeRelation( replaceLabel, replaceField);
		fieldPanel.add(replaceField, gridBagConstraints4);

		// fieldPanel
		gridBagConstraints2 = new GridBagConstraints();
		// Spans the two columns that the option groups below occupy, so the fields sit above them.
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints2.anchor = GridBagConstraints.NORTH;
		gridBagConstraints2.weightx = 1.0;
		getContentPane().add(fieldPanel, gridBagConstraints2);

		// Buttons
		buttonPanel = NConeFactory.novellJPanel(  new JPanel(), "", "Panel" );
		// Four rows, one column and a 5 pixel vertical gap, so all four buttons get the same size.
		buttonPanel.setLayout(new GridLayout(4, 1, 0, 5));

		// The factory gets the label after Loc.removeHotChar, while setText below receives the
		// unmodified resource string. The remaining buttons and check boxes follow the same
		// pattern.
		findButton = NConeFactory.novellJButton( new JButton(), Loc.removeHotChar(XmlResource.getString("FindNextButton")), "" );
		findButton.setText(XmlResource.getString("FindNextButton"));
		buttonPanel.add( findButton);

		replaceButton = NConeFactory.novellJButton( new JButton(), Loc.removeHotChar(XmlResource.getString("ReplaceButton")), "" );
		replaceButton.setText(XmlResource.getString("ReplaceButton"));

		buttonPanel.add(replaceButton);

		replaceAllButton = NConeFactory.novellJButton( new JButton(), Loc.removeHotChar(XmlResource.getString("ReplaceAllButton")), "" );
		replaceAllButton.setText(XmlResource.getString("ReplaceAllButton"));

		buttonPanel.add(replaceAllButton);

		closeButton = NConeFactory.novellJButton( new JButton(), Loc.removeHotChar(XmlResource.getString("CloseButton")), "" );
		closeButton.setText(XmlResource.getString("CloseButton"));

		buttonPanel.add(closeButton);

		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 2;
		// REMAINDER makes the panel span from row 0 to the last row, and NORTH keeps it at the top
		// of that span.
		gridBagConstraints2.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints2.anchor = GridBagConstraints.NORTH;
		getContentPane().add(buttonPanel, gridBagConstraints2);

		settingsPanel = NConeFactory.novellJPanel(  new JPanel(), "", "Panel" );
		// Two rows in one column, with match case above match phrase.
		settingsPanel.setLayout(new GridLayout(2, 1));
		// TitledBorder draws the localized group title around the two check boxes.
		settingsPanel.setBorder(new TitledBorder(XmlResource.getString("Settings")));
		caseCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("MatchCase")), "CheckBox" );
		caseCheck.setText(XmlResource.getString("MatchCase"));

		settingsPanel.add(caseCheck);

		phraseCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("MatchPhrase")), "CheckBox" );
		phraseCheck.setText(XmlResource.getString("MatchPhrase"));
		settingsPanel.add(phraseCheck);
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
		gridBagConstraints2.anchor = GridBagConstraints.NORTH;
		gridBagConstraints2.weightx = 1.0;
		getContentPane().add(settingsPanel, gridBagConstraints2);

		scopePanel = NConeFactory.novellJPanel(  new JPanel(), "", "Panel" );
		// One row of two columns puts the two scope radio buttons side by side; the direction
		// panel below uses the same arrangement.
		scopePanel.setLayout(new GridLayout(1, 2));
		scopePanel.setBorder(new TitledBorder(XmlResource.getString("Where")));
		fileRadio = NConeFactory.novellJRadioButton( new JRadioButton(), Loc.removeHotChar(XmlResource.getString("WholeFile")), "RadioButton" );
		fileRadio.setText(XmlResource.getString("WholeFile"));
		scopePanel.add(fileRadio);
		selectionRadio = NConeFactory.novellJRadioButton( new JRadioButton(), Loc.removeHotChar(XmlResource.getString("Selection")), "RadioButton" );
		selectionRadio.setText(XmlResource.getString("Selection"));
		scopePanel.add(selectionRadio);
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(5, 5, 0, 0);

		getContentPane().add(scopePanel, gridBagConstraints2);

		directionPanel = NConeFactory.novellJPanel(  new JPanel(), "", "Panel" );
		directionPanel.setLayout(new GridLayout(1, 2));
		directionPanel.setBorder(new TitledBorder(XmlResource.getString("Direction")));
		upRadio = NConeFactory.novellJRadioButton( new JRadioButton(), Loc.removeHotChar(XmlResource.getString("Up")), "RadioButton" );
		upRadio.setText(XmlResource.getString("Up"));
		directionPanel.add(upRadio);
		downRadio = NConeFactory.novellJRadioButton( new JRadioButton(), Loc.removeHotChar(XmlResource.getString("Down")), "RadioButton" );
		downRadio.setText(XmlResource.getString("Down"));
		directionPanel.add(downRadio);
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(5, 5, 10, 0);
		gridBagConstraints2.anchor = GridBagConstraints.NORTH;
		// This is the only row weight in the outer grid, so extra height goes to this last row,
		// and NORTH keeps the direction group at its top.
		gridBagConstraints2.weighty = 1.0;
		getContentPane().add(directionPanel, gridBagConstraints2);

		searchPanel = NConeFactory.novellJPanel( new JPanel(), "", "Panel" );
		// Y_AXIS stacks the search fields group above the node types group in one column.
		searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.Y_AXIS));

		searchFieldsPanel = NConeFactory.novellJPanel (  new JPanel(), "", "Panel" );
		searchFieldsPanel.setLayout(new GridLayout(1, 2));
		searchFieldsPanel.setBorder(new TitledBorder(XmlResource.getString("SearchFields")));
		namesCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("Names")), "CheckBox" );
		namesCheck.setText(XmlResource.getString("Names"));
		searchFieldsPanel.add(namesCheck);
		contentsCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("Contents")), "CheckBox" );
		contentsCheck.setText(XmlResource.getString("Contents"));
		searchFieldsPanel.add(contentsCheck);
		searchPanel.add(searchFieldsPanel);

		searchTypesPanel = NConeFactory.novellJPanel( new JPanel() , "", "Panel");
		// Five rows in one column, one for each node type check box.
		searchTypesPanel.setLayout(new GridLayout(5, 1));
		searchTypesPanel.setBorder(new TitledBorder(XmlResource.getString("SearchNodeTypes")));
		elementCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("Element")), "CheckBox" );
		elementCheck.setText(XmlResource.getString("Element"));
		searchTypesPanel.add(elementCheck);
		attributeCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("Attribute")), "CheckBox" );
		attributeCheck.setText(XmlResource.getString("Attribute"));
		searchTypesPanel.add(attributeCheck);
		textCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("Text")), "CheckBox" );
		textCheck.setText(XmlResource.getString("Text"));
		searchTypesPanel.add(textCheck);
		cdataCheck = NConeFactory.novellJCheckBox( new JCheckBox(), Loc.removeHotChar(XmlResource.getString("CData Section")), "CheckBox" );
		cdataCheck.setText(XmlResource.getString("CData Section"));
		searchTypesPanel.add(cdataCheck);
		commentCheck = NConeFactory.novellJCheckBox ( new JCheckBox() , Loc.removeHotChar(XmlResource.getString("Comment")), "CheckBox" );
		commentCheck.setText(XmlResource.getString("Comment"));
		searchTypesPanel.add(commentCheck);
		searchPanel.add(searchTypesPanel);
		gridBagConstraints2 = new GridBagConstraints();
		// Column 0 from row 1 to the last row, to the left of the three option groups in column 1.
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(5, 10, 10, 0);
		gridBagConstraints2.anchor = GridBagConstraints.NORTH;
		gridBagConstraints2.weightx = 1.0;
		getContentPane().add(searchPanel, gridBagConstraints2);
	}//GEN-END:initComponents

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt)
	{//GEN-FIRST:event_closeDialog
			// Hiding first and then disposing releases the dialog's native window resources; evt
			// is not used.
			setVisible(false);
			dispose();
	}
}
