/*
 * Lets the user build a new mail rule or change a given one, and saves it through the rule's own
 * save call. The constructor picks the rule, hands it to the controller, builds the Swing layout
 * and, when editing, copies the rule into the controls with readRule. While the dialog is open,
 * state lives in the controls and a few fields: the chosen event type, the chosen folder and the
 * action list. The action list is held twice, as the rule's RuleActionList and as the Swing list
 * model, and add and delete keep both in step. On Save, processOkAction calls writeRule to copy
 * the controls back into the rule before saving it, while a list selection listener and a document
 * listener on the name field keep Save enabled only while the name is non-blank and at least one
 * action exists.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionAccept;
import com.novell.gw.rules.RuleActionCategory;
import com.novell.gw.rules.RuleActionDelegate;
import com.novell.gw.rules.RuleActionDelete;
import com.novell.gw.rules.RuleActionForward;
import com.novell.gw.rules.RuleActionLink;
import com.novell.gw.rules.RuleActionList;
import com.novell.gw.rules.RuleActionMove;
import com.novell.gw.rules.RuleActionReply;
import com.novell.gw.rules.RuleActionSend;
import com.novell.gw.rules.RuleList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

/**
 * Its controller, a CreateRuleDialogActionList made in createController, supplies the menu items
 * of the add-action popup and the handlers that editSelectedAction calls.
 */
public class CreateRuleDialog extends ApplicationDialog<CreateRuleDialogActionList>
{

	/**
	 * Used only when the root folder cannot be fetched for the folder picker.
	 */
	private static Logger logger = Logger.getLogger(CreateRuleDialog.class);
	/**
	 * Associated rule.
	 * <p>
	 * Creation new rule.
	 */
	private Rule rule;
	
	/**
	 * Currently selected event type.
	 */
	private int eventExecutionType = 5;

	/**
	 * Associated rule action list.
	 */
	private RuleActionList ruleActionList;
	/**
	 * Associated folder.
	 * <p>All information about {@link #eventExecutionType} folder maintains in {@link #tfFolder}, but {@link #tfFolder}
	 * contains only full folder path.
	 */
	private IFolder selectedFolder;
	
	/**
	 * Button that describes current event type.
	 */
	private JButton btnEvent = new OrientableButton(new EventAction());
	/**
	 * Button that add {@link com.novell.gw.rules.RuleAction}.
	 */
	private JButton btnAddAction = new JMnemonicButton(new AddAction());
	/**
	 * Button that edit selected {@link com.novell.gw.rules.RuleAction}.
	 */
	private JButton btnEditAction = new JMnemonicButton(new EditAction());
	/**
	 * Button that delete selected {@link com.novell.gw.rules.RuleAction}.
	 */
	private JButton btnDeleteAction = new JMnemonicButton(new DeleteAction());
	
	/**
	 * Button that shows dialog for define advanced conditions.
	 */
	private JButton btnConditions = new JMnemonicButton(StringResources.DEFINE_CONDITIONS_D);

	/**
	 * Field - rule name.
	 */
	private JTextField tfRuleName = new GWTextField();
	/**
	 * Field - folder name when rule triggered.
	 * <p>
	 * Full path to the folder.
	 */
	private JTextField tfFolder = new GWTextField();
	/**
	 * Area where shows identified description information.
	 */
	private JTextArea taConditions = new GWTextArea();

	/**
	 * Panel, where located components used for set item type to {@link #eventExecutionType}.
	 * <p>
	 * See {@link #buildEventPanes()} for information about components.
	 */
	private JPanel pnlEventItem = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
	/**
	 * Panel, where located folder selector.
	 * <p>
	 * See {@link #buildEventPanes()} for information about components.
	 */
	private JPanel pnlEventFolder = new OrientablePanel(new BorderLayout(5, 0));
	
	/**
	 * Popup menu dedicated to {@link #btnEvent}.
	 */
	private JPopupMenu popupEvent = new CurrentPopupMenu();
	/**
	 * Popup menu dedicated to {@link #btnAddAction}.
	 */
	private JPopupMenu popupAddAction = new GWPopupMenu();

	/**
	 * If true, item "Mail" is selected.
	 */
	private JCheckBox cbItemTypeMail = new JMnemonicCheckBox(new ItemTypeAction(StringResources.MAIL));
	/**
	 * If true, item "Appointment" is selected.
	 */
	private JCheckBox cbItemTypeAppointment = new JMnemonicCheckBox(new ItemTypeAction(StringResources.APPOINTMENT));
	/**
	 * If true, item "Task" is selected.
	 */
	private JCheckBox cbItemTypeTask = new JMnemonicCheckBox(new ItemTypeAction(StringResources.TASK));
	/**
	 * If true, item "Reminder note" is selected.
	 */
	private JCheckBox cbItemTypeReminderNote = new JMnemonicCheckBox(new ItemTypeAction(StringResources.REMINDER_NOTE));
	/**
	 * If true, item "Phone Message" is selected.
	 */
	private JCheckBox cbItemTypePhoneMessage = new JMnemonicCheckBox(new ItemTypeAction(StringResources.PHONE_MESSAGE));

	/**
	 * If true, check item types for "Received" is enabled.
	 */
	private JCheckBox cbBoxTypeReceived = new JMnemonicCheckBox(StringResources.RECEIVED);
	/**
	 * If true, check item types for "Sent" is enabled.
	 */
	private JCheckBox cbBoxTypeSent = new JMnemonicCheckBox(StringResources.SENT);
	/**
	 * If true, check item types for "Posted" is enabled.
	 */
	private JCheckBox cbBoxTypePosted = new JMnemonicCheckBox(StringResources.POSTED);
	/**
	 * If true, check item types for "Draft" is enabled.
	 */
	private JCheckBox cbBoxTypeDraft = new JMnemonicCheckBox(StringResources.DRAFT);
	
	/**
	 * Represents current appointment conflict category.
	 * <p>
	 * Can takes values:
	 * <ul>
	 *      <li>0</li>
	 *      <li>1</li>
	 *      <li>2</li>
	 * </ul>
	 */
	private JComboBox cmbConflict = new OrientableComboBox(new Object[]
	{
		new AppointmentConflictWrapper(0),
		new AppointmentConflictWrapper(1),
		new AppointmentConflictWrapper(2)
	});
	
	/**
	 * Visual {@link com.novell.gw.rules.RuleAction} list.
	 */
	private JList listRuleActions = new OrientableList();
	/**
	 * Appropriate {@link #listRuleActions} model.
	 */
	private DefaultListModel ruleActionListModel = new DefaultListModel();
	/**
	 * If {@link #rule} not null, then true.
	 * <p>
	 * not null {@link #rule} value means rule editing.
	 */
	private boolean isRuleEdited;
	
	/**
	 * Selects the GWCommandManager instance that creates new rules, supplies folders and holds the
	 * rule list.
	 */
	private String userGuid;

	/**
	 * Creates new dialog.
	 * @param parent 
	 * @param controller
	 * @param rule
	 * @param userGuid
	 */
	public CreateRuleDialog(JDialog parent,MVCController controller, Rule rule, String userGuid)
	{
		super(parent, controller);

	    // Component names give the input controls fixed identifiers; popup items and the action
	    // buttons are left unnamed.
	    tfRuleName.setName("CreateRuleDialog_tfRuleName");
	    tfFolder.setName("CreateRuleDialog_tfFolder");
	    taConditions.setName("CreateRuleDialog_taConditions");
	    cbItemTypeMail.setName("CreateRuleDialog_cbItemTypeMail");
	    cbItemTypeAppointment.setName("CreateRuleDialog_cbItemTypeAppointment");
	    cbItemTypeTask.setName("CreateRuleDialog_cbItemTypeTask");
	    cbItemTypeReminderNote.setName("CreateRuleDialog_cbItemTypeReminderNote");
	    cbItemTypePhoneMessage.setName("CreateRuleDialog_cbItemTypePhoneMessage");
	    cbBoxTypeReceived.setName("CreateRuleDialog_cbBoxTypeReceived");
	    cbBoxTypeSent.setName("CreateRuleDialog_cbBoxTypeSent");
	    cbBoxTypePosted.setName("CreateRuleDialog_cbBoxTypePosted");
	    cbBoxTypeDraft.setName("CreateRuleDialog_cbBoxTypeDraft");

	    this.userGuid = userGuid;
		// A null rule means a new one; either way every later step works on this.rule, so editing
		// and creating share one path.
		if (rule != null)
		{
			this.rule = rule;
		}
		else 
		{
		    this.rule = GWCommandManager.getInstance(this.userGuid).createRule();
		}
		
		// Kept in a field so add, delete, readRule and writeRule all work on this one list;
		// writeRule passes it back to the rule with setActionList.
		ruleActionList = this.rule.getActionList();
		
		// Tested on the parameter, not on this.rule, which is never null at this point.
		isRuleEdited = rule != null;
		// Runs before init(), which builds the add-action popup from the controller's rule
		// actions.
		getController().initRuleActions(this.rule);
		init();

		// readRule must follow init(), since it fills controls and places event panes that init()
		// has built.
		if (rule != null)
		{
			setTitle(StringResources.EDIT_RULE);
			readRule(this.rule);
		}
		else
		{
			setTitle(StringResources.NEW_RULE);
		}
	}

	protected CreateRuleDialogActionList createController(MVCController controller)
	{
		return new CreateRuleDialogActionList(this, controller);
	}

	/**
	 * Initialize state of dialog.
	 */
	private void init()
	{
		// Clear panel
		((JPanel)getContentPane()).removeAll();
		
		// Built once so the popup has content; AddAction rebuilds it before each showing to match
		// the current event type.
		rebuildAddActionPopup();
		buildUI();
		
		// Default text for a new rule; when editing, readRule replaces it through
		// rebuildDescriptionText.
		taConditions.setText(StringResources.ACT_ON_All_ITEMS);
		
		// Keeps the action buttons and Save in step with the list: with no actions Edit, Delete
		// and Save are disabled; otherwise Delete is enabled, Edit follows the selected action's
		// isEditable, and Save needs a non-blank name, the same rule the name field's listener
		// applies.
		listRuleActions.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				JList list = (JList)e.getSource();
				boolean enabled = list.getModel().getSize() > 0;
				if (enabled)
				{
					RuleAction action = (RuleAction)list.getSelectedValue();
					// With actions present but nothing selected, Edit keeps whatever state it
					// already had.
					if (action != null)
					{
						btnEditAction.setEnabled(action.isEditable());
					}
					// The name is rechecked here because selection changes do not pass through the
					// name field's document listener.
					boolean ruleNameEmpty = tfRuleName.getText().trim().length() == 0;
					getBtnOk().setEnabled(!ruleNameEmpty);
				}
				else
				{
					btnEditAction.setEnabled(false);
					getBtnOk().setEnabled(false);
				}
				btnDeleteAction.setEnabled(enabled);
			}
		});

		// A double click opens the selected action just as the Edit button does.
		listRuleActions.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (OS.isDoubleClick(e))
				{
					editSelectedAction();
				}
			}	
		});
	}

	/**
	 * Appends the action to both the rule's action list and the visible model, then selects it;
	 * that selection fires the listener above, which enables Delete and, when a name is filled in,
	 * Save.
	 */
	void addRuleAction(RuleAction action)
	{
		assert action != null;
		RuleActionList list = rule.getActionList();
		// Just append new action at the end of the list.
		ruleActionList.addAction(action, list.getSize());
		ruleActionListModel.addElement(action);
		// The true argument scrolls the list so the new entry is visible.
		listRuleActions.setSelectedValue(action, true);
	}
	
	/**
	 * Reselects after a deletion: the same index if it still exists, else the new last row. With
	 * four actions and row 3 deleted the size is 3, so row 2 is selected; with row 1 deleted, row
	 * 1 (formerly row 2) is selected.
	 */
	private void selectNearestValue(int selectedIndex)
	{
		int modelSize = ruleActionListModel.getSize();
		if (modelSize == 0)
		{
			// An empty list leaves nothing selected, so the listener's empty-list branch governs
			// the buttons.
			return;
		}
		
		int newSelectionIndex;
		if (selectedIndex >= modelSize)
		{
			newSelectionIndex = modelSize-1;
		}
		else
		{
			newSelectionIndex = selectedIndex;
		}

		listRuleActions.setSelectedIndex(newSelectionIndex);
		
	}
	
	/**
	 * Controls are copied into this rule only by writeRule on Save, so before that it may not
	 * reflect what is on screen.
	 */
	public Rule getRule()
	{
		return rule;
	}

	/**
	 * Refills the add-action popup in a fixed order from the controller's actions; removeAll first
	 * keeps repeated rebuilds from duplicating items.
	 */
	private void rebuildAddActionPopup()
	{
		// It's not controls, doesn't need to set desired name for it.

		
		popupAddAction.removeAll();
		
		popupAddAction.add(getController().getAction(ActionKey.RULE_SEND_MAIL).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_FORWARD).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_DELEGATE).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_REPLY).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_ACCEPT).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_CATEGORY).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_DECLINE).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_EMPTY_ITEM).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_MOVE_TO_FOLDER).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_LINK_TO_FOLDER).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_MARK_AS_PRIVATE).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_MARK_AS_READ).getMenuItem());
		// The archive action is not offered for the "new item" and "filed item" event types.
		if (! (eventExecutionType == 5 || eventExecutionType == 10)) {
		    // For example, with event type 4 (open folder) the archive item appears between
		    // mark-as-read and mark-as-unread.
		    popupAddAction.add(getController().getAction(ActionKey.RULE_ARCHIVE).getMenuItem());
		}
		
		popupAddAction.add(getController().getAction(ActionKey.RULE_MARK_AS_UNREAD).getMenuItem());
		popupAddAction.add(getController().getAction(ActionKey.RULE_STOP_RULE).getMenuItem());
	}

	/**
	 * Build the box type pane and the folder selector pane shown next to the 'When event is' button.
	 */
	private void buildEventPanes()
	{

		pnlEventItem.add(new OrientableLabel(StringResources.AND_ITEMS_ARE_C));
		
		pnlEventItem.add(cbBoxTypeReceived);
		pnlEventItem.add(cbBoxTypeSent);
		pnlEventItem.add(cbBoxTypePosted);
		pnlEventItem.add(cbBoxTypeDraft);
		
		// Build folder selector pane
		pnlEventFolder.add(new OrientableLabel(StringResources.SELECT_FOLDER_C),BorderLayout.BEFORE_LINE_BEGINS);
		// The path is for display; it changes only through the selector button, which also sets
		// selectedFolder.
		tfFolder.setEditable(false);
		pnlEventFolder.add(tfFolder, BorderLayout.CENTER);
		JButton folderSelector = new OrientableButton(new SelectFolderAction());
		// Gives the icon button the same height as a text field so it lines up with tfFolder.
		folderSelector.setPreferredSize(new Dimension(folderSelector.getPreferredSize().width, tfRuleName.getPreferredSize().height));
		pnlEventFolder.add(folderSelector, BorderLayout.AFTER_LINE_ENDS);
		
	}

	/**
	 * Rewrites the condition summary from the rule's filter and the checked item types. For event
	 * types 1 and 2 (labelled startup and exit) with no item type checked, a warning is shown
	 * instead; checking Mail makes the mask non-zero and the filter description returns.
	 */
	private void rebuildDescriptionText()
	{
		if (
            getItemTypeMask() == 0
			&&
			(eventExecutionType == 1 ||
			 eventExecutionType == 2)
		)	
		{
			taConditions.setText(StringResources.RULE_WARNING_FOR_EXIT_OR_STARTUP_EVENT);
		}
		else
		{
			String description = rule.getFilterDescription(getItemTypeMask());
			taConditions.setText(description);
		}
		
		taConditions.repaint();
	}
	
	/**
	 * Shows the chosen event on btnEvent, checks the popup item whose text equals itemName, and
	 * swaps the panel in grid cell (1, 2) between the folder selector and the box-type check
	 * boxes.
	 */
	private void rebuildEventPane(boolean isSelectFolderType, String itemName)
	{
		btnEvent.setText(itemName);
		
		Component[] components = popupEvent.getComponents();
		for (int i = 0, len = components.length; i < len; ++i)
		{
			JMenuItem menuItem = (JMenuItem)components[i];
			// Matching is by text, so callers pass the same label SelectEventAction gave the item.
			if (menuItem.getText().equals(itemName))
			{
				menuItem.setSelected(true);
			}
		}

		JPanel contentPane =(JPanel)getContentPane();
		
		// These constraints repeat those buildUI used for pnlEventItem, so the swapped-in panel
		// takes the same cell.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridy = 2;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 1;
		constraints.gridwidth = 1;
		constraints.weightx = 1;
		constraints.insets.top = 10;
		constraints.insets.right = 10;
		if (isSelectFolderType)
		{
			// Removing the other panel first leaves a single panel in that cell.
			contentPane.remove(pnlEventItem);
			contentPane.add(pnlEventFolder, constraints);
		}
		else
		{
			contentPane.remove(pnlEventFolder);
			contentPane.add(pnlEventItem, constraints);
		}
		// revalidate recomputes the layout after children change; repaint clears the removed
		// panel's pixels.
		contentPane.revalidate();
		contentPane.repaint();

	}
	
	/**
	 * Lays the content pane out as a GridBag column: row 0 the name, row 1 the event heading, row
	 * 2 the event button and its pane, row 3 the conditions heading, row 4 the conditions pane and
	 * row 5 Save and Cancel. One constraints object is reused, so each row resets the fields it
	 * depends on before add.
	 */
	private void buildUI()
	{

		// It's not controls, doesn't need to set desired name for it.

		
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(5)));
		// Eight event types in menu order; type 5, added just above, is eventExecutionType's
		// initial value and matches the label EventAction starts with.
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(10)));
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(19)));
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(4)));
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(3)));
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(1)));
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(2)));
		popupEvent.add(MenuItemFactory.createCkeckBoxMenuItem(new SelectEventAction(9)));
		
		listRuleActions.setModel(ruleActionListModel);
		
		buildEventPanes();

		
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new GridBagLayout());
		
		
		// Create upper part of rule panel.
		
		JPanel rulePane = new OrientablePanel(new BorderLayout(5, 0));
		
	    GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.NONE;

		c.gridy = 0;
		c.gridx = 0;
		c.insets.top = 10;
		c.insets.right = 10;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
	    c.gridwidth = 2;

		// Replaces the plain empty-string check with one that also needs at least one action, so
		// typing a name alone never enables Save.
		tfRuleName.getDocument().addDocumentListener(new EmptyStringDocumentListener(getBtnOk().getAction())
		{
                	@Override
			protected void setActionEnable(Document document)
			{
				try
				{
					// True when the trimmed name is empty.
					boolean ruleNameEnabled = document.getText(0, document.getLength()).trim().length() == 0; 
					boolean filterEnabled = ruleActionListModel.getSize() > 0;
					getBtnOk().setEnabled(!ruleNameEnabled && filterEnabled);
				}
				catch (BadLocationException e)
				{
					// Reading from 0 to getLength() stays inside the document, so this branch is
					// not expected to run.
					assert(false);
				}
			}
			
		});
		
		rulePane.add(new JMnemonicLabel(StringResources.RULE_NAME_C, tfRuleName), BorderLayout.BEFORE_LINE_BEGINS);
		rulePane.add(tfRuleName, BorderLayout.CENTER);
		contentPane.add(rulePane, c);

		// END Create upper part of rule panel.

		// Build separator.
		
		JPanel additionalLabel = new OrientablePanel(new BorderLayout(10, 0));
		additionalLabel.add(new JMnemonicLabel(StringResources.WHEN_EVENT_IS, btnEvent), BorderLayout.BEFORE_LINE_BEGINS);
		additionalLabel.add(new JSeparator(), BorderLayout.CENTER);
		c.gridy = 1;
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.LINE_START;
		c.gridwidth = 2;
		contentPane.add(additionalLabel, c);
		
		// End build separator.
		
		
		// Create event buttons.

		c.gridy = 2;
		// Column 0 keeps the event button at its natural width with weightx 0, while column 1
		// takes the spare width.
		c.gridx = 0;
		c.fill = GridBagConstraints.NONE;
	    c.gridwidth = 1;
	    c.weightx = 0;
		// Puts the text before the up/down icon.
		btnEvent.setHorizontalTextPosition(SwingConstants.LEADING);
		contentPane.add(btnEvent, c);
		
		c.gridy = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1;
		c.gridwidth = 1;
		c.weightx = 1;
		// The item pane is the first occupant of cell (1, 2); rebuildEventPane later swaps it with
		// the folder pane.
		contentPane.add(pnlEventItem, c);
		
		// END Create event buttons.
		
		// Build separator.
		
		c.gridy = 3;
		c.gridx = 0;
		c.gridwidth = 2;
		
		JPanel ifIsLabel = new OrientablePanel(new BorderLayout(10, 0));
		ifIsLabel.add(new OrientableLabel(StringResources.IF_CONDITIONS_ARE), BorderLayout.BEFORE_LINE_BEGINS);
		ifIsLabel.add(new JSeparator(), BorderLayout.CENTER);
		
		contentPane.add(ifIsLabel, c);
		
		// End build separator.
		
		c.gridy = 4;
		c.gridx = 0;
		contentPane.add(buildConditionsPane(), c);

		c.gridy = 5;
		c.gridx = 0;

		JPanel buttonsPane = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
		
		getBtnOk().setText(StringResources.SAVE);
		// Save starts disabled until the listeners see a name and at least one action.
		getBtnOk().setEnabled(false);
		
		OS.addButtons(buttonsPane, getBtnOk(), getBtnCancel());
		
		// The buttons row drops the top inset and, with weighty 1, takes the spare height,
		// anchored so the buttons sit at its top trailing corner.
		c.insets.top = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_END;
		c.insets.right = 5;
		c.weighty = 1;
		contentPane.add(buttonsPane, c);
		
		contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));
		setDefaultButton(getBtnOk());
	}

	/**
	 * Builds the inner grid: row 0 the item type label and conditions button, rows 1 to 5 the item
	 * type check boxes beside the read-only description, row 6 the conflict combo, row 7 the
	 * actions heading, and rows 8 to 10 Add, Edit and Delete beside the action list.
	 */
	private JComponent buildConditionsPane()
	{
		JPanel pane = new OrientablePanel(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.NONE;

		c.gridx = 0;
		c.gridy = 0;
		c.insets.left=10;
		pane.add(new OrientableLabel(StringResources.ITEM_TYPE_C), c);

		c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0;
		c.insets.bottom = 10;

		// Opens the advanced conditions dialog on the rule's current filter; the filter is
		// replaced and the description rebuilt only when that dialog ends with OK, and it is
		// disposed either way.
		btnConditions.setAction( new AbstractAction()
		{

			public void actionPerformed(ActionEvent event)
			{
				AdvancedConditionsDialog conditionsDialog = new AdvancedConditionsDialog(CreateRuleDialog.this, getController(), rule.getFilter(), userGuid);
				conditionsDialog.pack();
				conditionsDialog.setLocationRelativeTo(null);
				conditionsDialog.setVisible(true);
				if (conditionsDialog.isOkActionProcessed())
				{
					rule.setFilter(conditionsDialog.getFilter());
					rebuildDescriptionText();
				}
				conditionsDialog.dispose();
			}
			
		});
		
		// setAction takes the button text from the action, which has no name, so the label is set
		// again here.
		btnConditions.setText(StringResources.DEFINE_CONDITIONS_D);
		pane.add(btnConditions, c);

		c.insets.bottom = 0;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0;
		pane.add(cbItemTypeMail, c);

		c.gridy = 2;
		pane.add(cbItemTypeAppointment, c);
		
		c.gridy = 3;
		pane.add(cbItemTypeTask, c);
		
		c.gridy = 4;
		pane.add(cbItemTypeReminderNote, c);
		
		c.gridy = 5;
		pane.add(cbItemTypePhoneMessage, c);
		
		c.gridy = 1;
		c.gridx = 1;
		// The description spans the five check box rows beside it.
		c.gridheight = 5;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		
		taConditions.setEditable(false);
		// Matching the panel background makes the read-only description look like a label.
		taConditions.setBackground(pane.getBackground());
		
		pane.add(new OrientableScrollPane(taConditions), c);
		
		JPanel conflictPane = new OrientablePanel(new BorderLayout(5, 0));
		conflictPane.add(new JMnemonicLabel(StringResources.APPOINTMENT_CONFLICT_EXIST, cmbConflict), BorderLayout.BEFORE_LINE_BEGINS);
		conflictPane.add(cmbConflict, BorderLayout.CENTER);
		c.gridy = 6;
		c.gridx = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.insets.top = 10;
		pane.add(conflictPane, c);
		
		JPanel theActionPane = new OrientablePanel(new BorderLayout(10, 0));
		theActionPane.add(new OrientableLabel(StringResources.THE_ACTIONS_ARE_C), BorderLayout.BEFORE_LINE_BEGINS);
		theActionPane.add(new JSeparator(), BorderLayout.CENTER);
		
		c.gridy = 7;
		c.gridx = 0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.insets.left = 0;
		
		pane.add(theActionPane, c);
		
		c.gridy = 8;
		c.gridx = 0;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.insets.left=10;
		btnAddAction.setHorizontalTextPosition(SwingConstants.LEADING);
		pane.add(btnAddAction, c);

		c.gridy = 9;
		pane.add(btnEditAction, c);
		
		c.gridy = 10;
		pane.add(btnDeleteAction, c);
		
		c.gridy = 8;
		c.gridx = 1;
		c.gridheight = 3;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;

		JScrollPane scrollPane = new OrientableScrollPane(listRuleActions);
		// A small preferred size keeps the list's contents from sizing the dialog; the room it
		// gets comes from fill BOTH and the weights.
		scrollPane.setPreferredSize(new Dimension(20, 20));
		pane.add(scrollPane, c);
		
		return pane;
	}

	/**
	 * Menu action for one event type, holding its label and whether that type uses a folder
	 * instead of box types.
	 */
	private class SelectEventAction extends AbstractAction
	{
		
		/**
		 * Event execution type value.
		 */
		private int eventExecutionType;

		/**
		 * True for types 3, 4 and 10, the same set isSelectFolderEventType tests.
		 */
		private boolean isSelectFolder;
		
		/**
		 * Maps the type to its label; any other value throws IllegalArgumentException, so only
		 * these eight types can be shown or read.
		 */
		private void init()
		{
			switch (eventExecutionType)
			{
			case 1:
				putValue(Action.NAME, StringResources.STARTUP);
				isSelectFolder = false;
				break;
			case 2:
				putValue(Action.NAME, StringResources.EXIT);
				isSelectFolder = false;
				break;
			case 3:
				putValue(Action.NAME, StringResources.CLOSE_FOLDER);
				isSelectFolder = true;
				break;
			case 4:
				putValue(Action.NAME, StringResources.OPEN_FOLDER);
				isSelectFolder = true;
				break;
			case 5:
				putValue(Action.NAME, StringResources.NEW_ITEM);
				isSelectFolder = false;
				break;
			case 9:
				putValue(Action.NAME, StringResources.USER_ACTIVATED);
				isSelectFolder = false;
				break;
			case 10:
				putValue(Action.NAME, StringResources.FILED_ITEM);
				isSelectFolder = true;
				break;
			case 19:
				putValue(Action.NAME, StringResources.COMPLETED_ITEM);
				isSelectFolder = false;
				break;
			default:
				throw new IllegalArgumentException();
			}
		}
		
		public SelectEventAction(int eventExecutionType)
		{
			this.eventExecutionType = eventExecutionType;
			// Called after the field is set, since init reads it.
			init();
		}

		public boolean isSelectFolder()
		{
			return isSelectFolder;
		}

		public int getEventExecutionType()
		{
			return eventExecutionType;
		}

		/**
		 * Returns the label, which readRule passes to rebuildEventPane to check the matching popup
		 * item.
		 */
		public String toString()
		{
			return (String)getValue(Action.NAME);
		}

                @Override
		public void actionPerformed(ActionEvent event)
		{
			// Prepare folder and item type pane.
			JMenuItem sourceItem = (JMenuItem)event.getSource();
			
			// The inner field shadows the dialog's, so the outer one is named explicitly; it must
			// be set before rebuildDescriptionText, which reads it.
			CreateRuleDialog.this.eventExecutionType = eventExecutionType;
			rebuildEventPane(isSelectFolder, sourceItem.getText());

			// Set select to all except current.
			
			Component[] components = ((JPopupMenu)sourceItem.getParent()).getComponents();

			rebuildDescriptionText();
			
			// Unchecks the other items; the ButtonGroup in CurrentPopupMenu also keeps them
			// exclusive.
			for (Component component : components)
			{
				if (component != sourceItem)
				{
					((JMenuItem)component).setSelected(false);
				}
			}

			sourceItem.setSelected(true);
		}
		
	}

	/**
	 * Drives btnEvent: a click opens the event popup at the button's top-left corner.
	 */
	private class EventAction extends AbstractAction
	{

		public EventAction()
		{
			super(StringResources.NEW_ITEM, ImageResources.ADV_FILTER_UP_DOWN);
		}

                @Override
		public void actionPerformed(ActionEvent event)
		{
			JButton btn = (JButton)event.getSource();
			popupEvent.show(btn, 0, 0);
		}
		
	}

	/**
	 * Opens the add-action popup just below the button, rebuilt first so the archive entry matches
	 * the current event type.
	 */
	private class AddAction extends AbstractAction
	{

		public AddAction()
		{
			super(StringResources.ADD_ACTION, ImageResources.ADV_FILTER_UP_DOWN);
		}

                @Override
		public void actionPerformed(ActionEvent event)
		{
			JButton addBtn = (JButton)event.getSource();
			rebuildAddActionPopup();
			popupAddAction.show(addBtn, 0, addBtn.getHeight());
		}
		
	}

	private class EditAction extends AbstractAction
	{

		public EditAction()
		{
			super(StringResources.EDIT_ACTION);
			// Edit starts disabled; the list listener enables it for editable actions.
			setEnabled(false);
		}

                @Override
		public void actionPerformed(ActionEvent event)
		{
			editSelectedAction();
		}
		
	}

	/**
	 * Opens the editor for the selected action by calling the controller action for its class,
	 * with an event whose source is the action itself. Classes are tested in the order shown and
	 * the first match wins; no selection, or an action of none of these classes, does nothing.
	 */
	private void editSelectedAction()
	{
		RuleAction action = (RuleAction)listRuleActions.getSelectedValue();
		if (action == null)
		{
			return;
		}
		
		ActionEvent emptyRuleActionEvent = new ActionEvent(action, 0, "");
		
		if (action instanceof RuleActionForward )
		{
			getController().getAction(ActionKey.RULE_FORWARD).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionSend)
		{
			getController().getAction(ActionKey.RULE_SEND_MAIL).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionDelegate)
		{
			getController().getAction(ActionKey.RULE_DELEGATE).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionAccept)
		{
			getController().getAction(ActionKey.RULE_ACCEPT).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionDelete)
		{
			getController().getAction(ActionKey.RULE_DECLINE).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionReply)
		{
			getController().getAction(ActionKey.RULE_REPLY).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionLink)
		{
			getController().getAction(ActionKey.RULE_LINK_TO_FOLDER).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionMove)
		{
			getController().getAction(ActionKey.RULE_MOVE_TO_FOLDER).actionPerformed(emptyRuleActionEvent);
		}
		else if (action instanceof RuleActionCategory)
		{
			getController().getAction(ActionKey.RULE_CATEGORY).actionPerformed(emptyRuleActionEvent);
		}
	}
	
	private class DeleteAction extends AbstractAction
	{

		public DeleteAction()
		{
			super(StringResources.DELETE_ACTION);
			// Delete starts disabled; the list listener enables it once the list has actions.
			setEnabled(false);
		}

                @Override
		public void actionPerformed(ActionEvent event)
		{
			deleteSelectedAction();
		}
		
	}

	/**
	 * Deletes from the rule's list first and from the model only if that reports success, so the
	 * two stay aligned, then reselects the nearest row.
	 */
	private void deleteSelectedAction()
	{
		int index = listRuleActions.getSelectedIndex();
		if (ruleActionList.deleteAction(index))
		{
			ruleActionListModel.remove(index);
		}
		selectNearestValue(index);
	}

	/**
	 * Picks the folder for folder-based events. The picker starts at the root folder when none is
	 * chosen yet and at the chosen folder otherwise; if the root cannot be fetched the error is
	 * logged and the picker opens with a null folder.
	 */
	private class SelectFolderAction extends AbstractAction
	{

		public SelectFolderAction()
		{
			super("",ImageResources.ICON_OPEN_FOLDER);
		}

		public void actionPerformed(ActionEvent event)
		{
			AbstractFolder rootFolder = null;
			
			if (selectedFolder == null)
			{
				try
				{
					rootFolder = GWCommandManager.getInstance(userGuid).getRootFolder();
				}
				catch (GWCommandException ex)
				{
					logger.error(ex);
					logger.debug(ex, ex);
				}
			}
			else
			{
				// Converts the chosen IFolder back into the folder type the picker expects.
				rootFolder = GWCommandManager.getInstance(userGuid).getGWFolder(selectedFolder);						
			}
			
			FoldersDialog foldersDialog = new FoldersDialog(
	                    CreateRuleDialog.this,
                                getController(),
				rootFolder,
				StringResources.SELECT_THE_FOLDER_BELOW
			);

			foldersDialog.pack();
	
			foldersDialog.setLocationRelativeTo(null);
			foldersDialog.setVisible(true);
	
			if (foldersDialog.isOkActionProcessed())
			{
				// On OK both the folder object and its full path are kept; writeRule reads
				// selectedFolder, not the text field.
				IFolder selected = foldersDialog.getSelectedFolder().getNativeFolder();
				selectedFolder = selected;
                tfFolder.setText(selected.getFullPath());
			}
		}
		
	}

	/**
	 * Each item type check box refreshes the description when toggled, since the item type mask
	 * feeds it.
	 */
	private class ItemTypeAction extends AbstractAction
	{

		public ItemTypeAction(String name)
		{
			super(name);
		}

                @Override
		public void actionPerformed(ActionEvent event)
		{
			rebuildDescriptionText();
		}
	}

	/**
	 * Popup that registers each item added through add(JMenuItem) in one ButtonGroup, so only one
	 * event type item stays checked.
	 */
	private class CurrentPopupMenu extends GWPopupMenu
	{
		private ButtonGroup buttonGroup = new ButtonGroup();

                @Override
		public JMenuItem add(JMenuItem menuItem)
		{
			super.add(menuItem);
			buttonGroup.add(menuItem);
			
			return menuItem;
		}

	}

	/**
	 * Extract from form all information that need for {@link #rule} and write it to the {@link #rule} for save state.
	 */
	private void writeRule()
	{
		// Copies the controls into the rule; the folder is written only for types 3, 4 and 10 once
		// one was picked, and the other types get the box type mask instead.
		rule.setName(tfRuleName.getText());
		rule.setEventExecutionType(eventExecutionType);
		rule.setItemTypeMask(getItemTypeMask());
		rule.setConflict(((AppointmentConflictWrapper)cmbConflict.getSelectedItem()).getAppointmentConflictType());
		if (isSelectFolderEventType())
		{
			if (selectedFolder != null)
			{
				rule.setFolder(selectedFolder.getNativeFolder());
			}
		}
		else
		{
			rule.setBoxTypeMask(getBoxTypeMask());
		}
		
		//Set the action list
		
		rule.setActionList(ruleActionList);
	}

	/**
	 * Returns true if {@link #eventExecutionType} is one of the event types that need a folder
	 * (filed item, open folder, close folder), else false.
	 * @return true if {@link #eventExecutionType} is 10, 4 or 3
	 */
	private boolean isSelectFolderEventType()
	{
		return eventExecutionType == 10 ||
		eventExecutionType == 4 ||
		eventExecutionType == 3;
	}
	
	private void readRule(Rule rule)
	{
		tfRuleName.setText(rule.getName());
		tfFolder.setText(rule.getFolderName());
		selectedFolder = APIFolderWrapperManager.getFolder(rule.getFolder());
		// An event type outside the eight listed makes this throw IllegalArgumentException, and
		// the constructor with it.
		SelectEventAction executionEvent = new SelectEventAction(rule.getEventExecutionType());
		rebuildEventPane(executionEvent.isSelectFolder(), executionEvent.toString());
		eventExecutionType = executionEvent.getEventExecutionType();
		setItemTypeMask(rule.getItemTypeMask());
		// JComboBox looks for an entry equal to this new wrapper, so the match depends on the
		// wrapper's equals.
		cmbConflict.setSelectedItem(new AppointmentConflictWrapper(rule.getConflict()));
		// These five types are the ones whose SelectEventAction is not folder-based.
		if (eventExecutionType == 5 ||
			eventExecutionType == 19 ||
			eventExecutionType == 1 ||
			eventExecutionType == 9 ||
			eventExecutionType == 2)
		{
			setBoxTypeMask(rule.getBoxTypeMask());
		}
		
		// Copies each action into the empty list model in list order, so model row i matches
		// action i.
		RuleActionList list = ruleActionList;
		for (int i = 0, count = list.getSize(); i < count; ++i)
		{
			ruleActionListModel.addElement(list.getActionAt(i));
		}

		// Selecting the first row fires the list listener; the name was set above, so Save can be
		// enabled at once.
		if (ruleActionList.getSize() > 0)
		{
			listRuleActions.setSelectedIndex(0);
		}
		
		rebuildDescriptionText();
	}

	/**
	 * Builds the box type mask: Received 1, Sent 2, Posted 4, Draft 8. With Received and Posted
	 * checked, 1 | 4 gives 5.
	 */
	private int getBoxTypeMask()
	{
		int boxTypeMask = 0;
		if (cbBoxTypeReceived.isSelected())
		{
			boxTypeMask |= 1;
		}
		if (cbBoxTypeSent.isSelected())
		{
			boxTypeMask |= 2;
		}
		if (cbBoxTypeDraft.isSelected())
		{
			boxTypeMask |= 8;
		}
		if (cbBoxTypePosted.isSelected())
		{
			boxTypeMask |= 4;
		}

		return boxTypeMask;
	}

	/**
	 * Reverse of getBoxTypeMask; it only checks boxes, so boxes for clear bits keep their current
	 * state. A mask of 5 checks Received and Posted.
	 */
	private void setBoxTypeMask(int boxTypeMask)
	{
		if ((boxTypeMask & 1) != 0) 
		{
			cbBoxTypeReceived.setSelected(true);
		}
		if ((boxTypeMask & 2) != 0)
		{
			cbBoxTypeSent.setSelected(true);
		}
		if ((boxTypeMask & 8) != 0)
		{
			cbBoxTypeDraft.setSelected(true);
		}
		if ((boxTypeMask & 4) != 0)
		{
			cbBoxTypePosted.setSelected(true);
		}
	}

	/**
	 * ORs the ItemType values of the checked item types; 0 means none checked, which
	 * rebuildDescriptionText treats specially for types 1 and 2.
	 */
	private int getItemTypeMask()
	{
		int itemTypeMask = 0;
		if (cbItemTypeMail.isSelected())
		{
			itemTypeMask |= ItemType.MAIL.getValue();
		}
		if (cbItemTypeAppointment.isSelected())
		{
			itemTypeMask |= ItemType.APPT.getValue();
		}
		if (cbItemTypePhoneMessage.isSelected())
		{
			itemTypeMask |= ItemType.PHONE.getValue();
		}
		if (cbItemTypeReminderNote.isSelected())
		{
			itemTypeMask |= ItemType.NOTE.getValue();
		}
		if (cbItemTypeTask.isSelected())
		{
			itemTypeMask |= ItemType.TODO.getValue();
		}
		
		return itemTypeMask;
	}	
	
	/**
	 * Reverse of getItemTypeMask; like setBoxTypeMask it only checks boxes and never clears them.
	 */
	private void setItemTypeMask(int itemTypeMask)
	{
		if ((itemTypeMask & ItemType.MAIL.getValue()) != 0)
		{
			cbItemTypeMail.setSelected(true);
		}
		if ((itemTypeMask & ItemType.APPT.getValue()) != 0)
		{
			cbItemTypeAppointment.setSelected(true);
		}
		if ((itemTypeMask & ItemType.PHONE.getValue()) != 0)
		{
			cbItemTypePhoneMessage.setSelected(true);
		}
		if ((itemTypeMask & ItemType.NOTE.getValue()) != 0)
		{
			cbItemTypeReminderNote.setSelected(true);
		}
		if ((itemTypeMask & ItemType.TODO.getValue()) != 0)
		{
			cbItemTypeTask.setSelected(true);
		}
	}	

	/**
	 * {@inheritDoc}
	 */
        @Override
	protected void processOkAction(ActionEvent event)
	{
		// Copies the controls into the rule before it is saved.
		writeRule();
		boolean saved = rule.save();
		// A new rule is also added to the user's rule list, with index -1, and that entry is
		// saved; an edited rule is not added again.
		if (saved && !isRuleEdited)
		{
			RuleList list = GWCommandManager.getInstance(userGuid).getRuleList();
			list.saveRule(list.addRule(rule, -1));
		}
		// The refresh command is sent whether or not saving worked.
		getController().processCommand(new Command(Commands.UPDATE_RULE_LIST));
		// Only a successful save closes the dialog; on failure it stays open with the entered
		// values.
		if (saved)
		{
			setVisible(false);
			dispose();
		}
		super.processOkAction(event);
	}

}
