/*
 * Shows a search window whose upper half collects search criteria and whose lower half holds a
 * FindResultTable, joined by a vertical split pane. The controls are fields created when the
 * object is built; buildUI places them and search() later reads them. buildUI must create
 * checkedFoldersTree before buildSearchPane runs, because that pane wraps the tree. The Find
 * button, which is also the root pane's default button, runs FindAction, which calls search() on
 * the frame passed in. search() copies every checkbox, radio button and text field into a new
 * FindConditions.
 */
package com.novell.gw.jclient.application.frames.search;

import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.menus.FrameSearchMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.search.FindResultTable;
import com.novell.gw.jclient.application.controls.toolbars.FrameSearchToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.controls.toolbars.navigation.MultipleCheckFoldersTree;
import com.novell.gw.jclient.application.frames.GWFrame;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.find.FindConditions;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Frame which is shown to do search into items in mailbox and server
 */
public class FrameServerItemSearch extends GWFrame {

	private static Logger logger = Logger.getLogger(FrameServerItemSearch.class);

	/**
	 * Menu and button action labelled FIND that hands the click to the search() method of the
	 * frame it was built with.
	 */
	private class FindAction extends AbstractAction {
		private final FrameServerItemSearch frameServerItemSearch;

		public FindAction(FrameServerItemSearch carrier) {
			super(StringResources.FIND);
			this.frameServerItemSearch = carrier;
		}

		public void actionPerformed(ActionEvent e) {
			frameServerItemSearch.search();
		}
	}

	/**
	 * tfText holds the text for the full text or subject choice; tfName holds the name for the
	 * from or to/cc choice.
	 */
	private JTextField tfText = new JTextField();
	private JTextField tfName = new JTextField();

	/**
	 * Two exclusive pairs: full text versus subject, and from versus to/cc; the groups are formed
	 * in buildSearchPane.
	 */
	private JRadioButton rbFullText = new JRadioButton(StringResources.FULL_TEXT);
	private JRadioButton rbSubject = new JRadioButton(StringResources.SUBJECT);
	private JRadioButton rbFrom = new JRadioButton(StringResources.FROM);
	private JRadioButton rbToCc = new JRadioButton(StringResources.TO_CC);

	private JCheckBox cbMail = new JCheckBox(StringResources.MAIL);
	private JCheckBox cbAppointment = new JCheckBox(StringResources.APPOINTMENT);
	private JCheckBox cbTask = new JCheckBox(StringResources.TASK);
	private JCheckBox cbPhoneMessage = new JCheckBox(StringResources.PHONE_MESSAGE);
	private JCheckBox cbNote = new JCheckBox(StringResources.NOTE);
	private JCheckBox cbDocument = new JCheckBox(StringResources.DOCUMENT);

	private JCheckBox cbReceived = new JCheckBox(StringResources.RECEIVED);
	private JCheckBox cbPosted = new JCheckBox(StringResources.POSTED);
	private JCheckBox cbSent = new JCheckBox(StringResources.SENT);

	/**
	 * Created in buildUI rather than here, once the frame's controller and user GUID can be read.
	 */
	private MultipleCheckFoldersTree checkedFoldersTree;
	private FindResultTable searchResultTable = new FindResultTable();
	/**
	 * Built during field setup so it exists before buildUI makes it the default button.
	 */
	private JButton btnFind = new JButton(new FindAction(this));

	public FrameServerItemSearch() {
		super("Frame Server Item Search");

		setTitle(StringResources.FIND);

		setAppActionList(new FrameServerItemSearchActionList(this));

		// Links the result table's controller to this frame's controller before the UI is built.
		searchResultTable.getController().setParenController(getController());

		buildUI();
	}

	/**
	 * Build UI of form
	 */
	private void buildUI() {

		// Starts with an empty folder list; it must exist before buildSearchPane, called below,
		// wraps it in a scroll pane.
		checkedFoldersTree = new MultipleCheckFoldersTree(getController(), getUserGuid(), new ArrayList<AbstractFolder>());

		centeredContentPanel.setLayout(new BorderLayout());
		centeredContentPanel.setPreferredSize(new Dimension(710, 520));

		setGWMenuBar(new FrameSearchMenuBar(getAppActionList()));

		GWToolBarPanel gwFrameToolBarPanel = new GWToolBarPanel();

		gwFrameToolBarPanel.add(new FrameSearchToolBar(getAppActionList()), BorderLayout.LINE_START);

		setGWFrameToolBarPanel(gwFrameToolBarPanel, BorderLayout.NORTH);

		setIconImage(ImageResources.ACT_FIND.getImage());

		// Both panes are built here, so each control is placed before the window is shown.
		GWSplitPane splitPane = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, buildSearchPane(), buildResultPane());

		centeredContentPanel.add(splitPane, BorderLayout.CENTER);

		// Pressing Enter anywhere in the window fires FindAction as if Find were clicked.
		getRootPane().setDefaultButton(btnFind);
	}

	/**
	 * Build UI of SearchPane
	 * @return panel with SearchPane
	 */
	private Container buildSearchPane() {
		JPanel searchPanel = new OrientablePanel(new GridBagLayout());

		GridBagAdapter layoutHelper = new GridBagAdapter(searchPanel);

		layoutHelper.setAnchor(GridBagConstraints.LINE_START);
		// Four columns, and only column 3 takes extra width when the window is resized.
		layoutHelper.setColumnCount(4);
		layoutHelper.setResizableColumn(3);

		// Selecting one radio in a group clears the other; full text and from start selected, so a
		// search is never run with neither choice in a pair.
		ButtonGroup textFromGroup = new ButtonGroup();
		textFromGroup.add(rbFullText);
		rbFullText.setSelected(true);
		textFromGroup.add(rbSubject);
		layoutHelper.addComponent(rbFullText);
		layoutHelper.addComponent(rbSubject);

		ButtonGroup mesBoxGroup = new ButtonGroup();
		mesBoxGroup.add(rbFrom);
		mesBoxGroup.add(rbToCc);
		rbFrom.setSelected(true);
		layoutHelper.addComponent(rbFrom);
		layoutHelper.addComponent(rbToCc);

		layoutHelper.setGridWidth(2);
		layoutHelper.addComponent(tfText);

		layoutHelper.setGridWidth(2);
		layoutHelper.addComponent(tfName);

		layoutHelper.setGridWidth(2);
		layoutHelper.addComponent(buildItemTypePane());
		layoutHelper.setGridWidth(2);
		layoutHelper.setGridHeight(2);
		// The 15-pixel vertical gap separates the hint text from the folder tree.
		JPanel searchPane = new JPanel(new BorderLayout(0, 15));
		searchPane.add(
			createTextField(StringResources.LEAVE_UNSELECTED_TO_SEARCH_ALL_FOLD),
			BorderLayout.NORTH);
		searchPane.add(new OrientableScrollPane(checkedFoldersTree));
		searchPane.setBorder(BorderFactory.createTitledBorder(StringResources.SEARCH_IN_C));
		layoutHelper.addComponent(searchPane);

		layoutHelper.setGridWidth(2);

		layoutHelper.addComponent(buildItemSourcePane());

		searchPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JPanel buttonPane = new JPanel();
		buttonPane.add(btnFind);
		// The button row is started on a fresh row and spans all four columns; NONE keeps the
		// button panel at its natural size.
		layoutHelper.endRow();
		layoutHelper.setGridWidth(4);
		layoutHelper.setAnchor(GridBagConstraints.LINE_START);
		layoutHelper.setFill(GridBagConstraints.NONE);
		layoutHelper.addComponent(buttonPane);

		return searchPanel;
	}

	/**
	 * Build panel for selection of item types
	 * @return panel with selection of item types
	 */
	private JPanel buildItemTypePane() {
		// Three-column grid: the hint spans the first row and the six type checkboxes follow it.
		JPanel searchPanel = new JPanel(new GridBagLayout());

		GridBagAdapter layoutHelper = new GridBagAdapter(searchPanel);

		layoutHelper.setColumnCount(3);
		layoutHelper.setAnchor(GridBagConstraints.LINE_START);
		layoutHelper.setFill(GridBagConstraints.NONE);
		layoutHelper.setGridWidth(3);
		layoutHelper.addComponent(createTextField(StringResources.LEAVE_UNSELECTED_TO_SEARCH_ALL_TYPE));

		layoutHelper.addComponent(cbMail);
		layoutHelper.addComponent(cbAppointment);
		layoutHelper.addComponent(cbTask);
		layoutHelper.addComponent(cbPhoneMessage);
		layoutHelper.addComponent(cbNote);
		layoutHelper.addComponent(cbDocument);

		searchPanel.setBorder(BorderFactory.createTitledBorder(StringResources.ITEM_TYPE_C));

		return searchPanel;
	}

	/**
	 * Returns a borderless, read-only text field used as a label for hint text.
	 */
	private JComponent createTextField(String text) {
		JTextField field = new JTextField(text);
		field.setBorder(null);
		field.setEditable(false);
		// Moves the caret to the start so a hint wider than the field shows its beginning.
		field.setCaretPosition(0);
		return field;
	}

	/**
	 * Build panel for selection of item source
	 * @return panel with selection of item source
	 */
	private JPanel buildItemSourcePane() {
		JPanel searchPanel = new JPanel(new GridBagLayout());
		GridBagAdapter layoutHelper = new GridBagAdapter(searchPanel);

		layoutHelper.setColumnCount(3);
		layoutHelper.setAnchor(GridBagConstraints.LINE_START);
		layoutHelper.setFill(GridBagConstraints.NONE);
		layoutHelper.setGridWidth(3);
		layoutHelper.addComponent(createTextField(StringResources.LEAVE_UNSELECTED_TO_SEARCH_ALL_SOUR));
		layoutHelper.addComponent(cbReceived);
		layoutHelper.addComponent(cbSent);
		layoutHelper.addComponent(cbPosted);

		searchPanel.setBorder(BorderFactory.createTitledBorder(StringResources.ITEM_SOURCE));

		return searchPanel;
	}

	/**
	 * Build pane with search table
	 */
	private JPanel buildResultPane() {
		JPanel resultPane = new JPanel(new BorderLayout());

		JScrollPane tablePane = new JScrollPane(searchResultTable);

		resultPane.add(tablePane, BorderLayout.CENTER);

		return resultPane;
	}

	/**
	 * Fill find conditions from the entered search criteria.
	 */
	private void search() {
		FindConditions criteria = new FindConditions();
		// Raw list of the folders checked in the tree; it is added to the conditions as is.
		List folders = checkedFoldersTree.getSelectedFolderList();
		criteria.addFolders(folders);

		// Each checkbox is copied as a plain boolean, so an unchecked box gives false.
		criteria.setTypeMail(cbMail.isSelected());
		criteria.setTypeAppointment(cbAppointment.isSelected());
		criteria.setTypeDocument(cbDocument.isSelected());

		criteria.setTypeNote(cbNote.isSelected());
		criteria.setTypePhone(cbPhoneMessage.isSelected());
		criteria.setTypeTask(cbTask.isSelected());

		criteria.setSourcePosted(cbPosted.isSelected());
		criteria.setSourceReceived(cbReceived.isSelected());
		criteria.setSourceSent(cbSent.isSelected());

		// Only one flag per radio pair is passed: rbSubject true means subject, false means full
		// text; rbToCc true means to/cc, false means from. For example, with from selected,
		// setQueryToCC gets false.
		criteria.setQuerySubject(rbSubject.isSelected());
		criteria.setQueryToCC(rbToCc.isSelected());
		criteria.setQueryText(tfText.getText());
		criteria.setQueryName(tfName.getText());
	}
}
