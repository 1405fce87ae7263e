/*
 * Offers a modal choice of a new item type, posted or sent, for an existing item, then converts
 * the item and opens a compose frame for the result in ComposeMode.NEW. The constructor builds the
 * radio buttons and the list, then preselects a type from the item's class. Each change of a radio
 * button rebuilds the one-line list and records selectedItemType and postedItem. On OK those two
 * fields drive changeItemToAndCreateComposeFrame, which converts the native message through
 * changeItemTo and getChangeItem, copies subject, body, attachments and recipients, and opens the
 * new frame, closing the calling frame when it is a compose or open frame.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.FramesFactory;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeActionList;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Componente de apoyo para la creacion de caulquier nuevo item (diferente de mail) y para el cambio de algun mail a otro tipo
 * de item. A partir de la seleccion de la ventana crea el item seleccioando y abre el frame de composicion del item en
 * modo ComposeMode.NEW
 */
public class ChangeToManageDialog extends ApplicationDialog {
	private static Logger logger = Logger.getLogger(ChangeToManageDialog.class);

	private OrientableRadioButton rbAppointment;

	private OrientableRadioButton rbTask;

	private OrientableRadioButton rbMail;

	private OrientableRadioButton rbPhone;

	private OrientableRadioButton rbRemanderNote;

	private OrientableRadioButton rbGroup;

	private OrientableRadioButton rbPosted;

	/**
	 * Item being converted; processOkAction replaces it with the composition under edit when the
	 * dialog was opened from a compose frame.
	 */
	private AbstractItem item;

	/**
	 * Native message of the item, read once in the constructor; setSelection takes the starting
	 * type from it.
	 */
	private IMessage message;

	/**
	 * Target type written by RadioButtonListener and passed to the conversion on OK, e.g.
	 * ItemType.APPT when the appointment button is selected.
	 */
	private ItemType selectedItemType;

	/**
	 * True when the posted button is selected, false when the group button is; on OK it chooses
	 * between FrameComposePostedItem and the factory frame.
	 */
	private boolean postedItem;

	/**
	 * Single listener shared by all seven radio buttons, so any change rebuilds the list from the
	 * whole selection state.
	 */
	private RadioButtonListener rbl;

	private OrientableList list;

	/**
	 * Holds the one label describing the chosen type; it is cleared and refilled on every radio
	 * button change.
	 */
	private DefaultListModel lstModel;

	/**
	 * Constructor del componente. Se debe pasar el Item base sobre el cual se requiere trabajar, el frame padre y el
	 * controller del FrameCompose que lo utiliza.
	 */
	public ChangeToManageDialog(AbstractItem item, ApplicationFrame myFrame, MVCController _controller) {
		super(myFrame, _controller, true);
		this.item = item;
		this.message = item.getNativeItem();
		// buildUI must run before setSelection, because the buttons, list and listener it creates
		// are used there; the pack call in buildUI sizes the dialog before it is centred on the
		// parent.
		buildUI();
		setSelection();
		setLocationRelativeTo(getParent());
	}

	/**
	 * Selecciona el tipo de Item en funcio de la clase del item recibido.
	 */
	private void setSelection() {
		// Starting value only; actionRadioButton overwrites it whenever a type button is selected.
		// For an item of none of the classes tested below, no type button is selected, so the list
		// stays empty and this message type is kept.
		selectedItemType = message.getItemType();
		// Posted is preselected in the posted/group pair, so the new frame is a posted item unless
		// the user picks group.
		rbPosted.setSelected(true);
		postedItem = true;

		// Preselects a type other than the item's own: a MailItem or TaskItem starts on
		// appointment, a ReminderNote on task, and appointment and phone items on reminder note.
		if (this.item instanceof AppointmentItem) {
			rbRemanderNote.setSelected(true);
		}
		else if (this.item instanceof PhoneItem) {
			rbRemanderNote.setSelected(true);
		}
		else if (this.item instanceof TaskItem) {
			rbAppointment.setSelected(true);
		}
		else if (this.item instanceof MailItem) {
			rbAppointment.setSelected(true);
		}
		else if (this.item instanceof ReminderNote) {
			rbTask.setSelected(true);
		}

		// Explicit refresh so the list and selectedItemType match the preselection. Trace for a
		// MailItem: posted and appointment are selected, so the list shows POSTED_APPOINTMENT
		// followed by " *", selectedItemType becomes APPT and postedItem stays true.
		rbl.actionRadioButton();
	}

	/**
	 * Lays out two rows: the type buttons and the list side by side in equal columns, then the
	 * OK/Cancel buttons.
	 */
	private void buildUI() {
		setTitle(StringResources.CHANGE_TO);
		java.awt.Container contentPane = getContentPane();
		contentPane.removeAll();
		contentPane.setLayout(new java.awt.GridBagLayout());

		java.awt.GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new java.awt.Insets(5, 5, 5, 5);

		OrientablePanel panelTop = new OrientablePanel(new java.awt.GridLayout(1, 2, 10, 0));
		OrientablePanel panelbutton = buildButtonPanel();
		panelTop.add(panelbutton);
		OrientablePanel panelList = buildListPanel();
		panelTop.add(panelList);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		// Only the top row has weight, so it absorbs any resize while the button row keeps its
		// preferred size at the line end.
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.CENTER;

		constraints.fill = GridBagConstraints.BOTH;

		contentPane.add(panelTop, constraints);

		OrientablePanel panelButtunsOkCancel = new OrientablePanel(new java.awt.GridLayout(1, 2, 10, 0));
		OS.addButtons(panelButtunsOkCancel, getBtnOk(), getBtnCancel());

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.LINE_END;

		constraints.fill = GridBagConstraints.NONE;

		contentPane.add(panelButtunsOkCancel, constraints);

		setContentPane(contentPane);
		pack();
	}

	/**
	 * Construye el panel correspondiente de la lista donde se indican los items que se pueden construir
	 */
	private OrientablePanel buildListPanel() {
		// Single selection with one entry per rebuild; actionRadioButton selects that entry at
		// index 0.
		lstModel = new DefaultListModel();
		list = new OrientableList(lstModel);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		OrientablePanel panelList = new OrientablePanel(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		panelList.add(new OrientableLabel(StringResources.VIEWS_C), constraints);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridwidth = 2;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.PAGE_START;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5, 0, 0, 0);
		// The scroll pane gets the vertical weight so the list fills the panel below its label.
		panelList.add(new OrientableScrollPane(list), constraints);
		return panelList;
	}

	/**
	 * Construye el panel correspondiente a los diferentes items que se pueden seleccionar.
	 */
	private OrientablePanel buildButtonPanel() {
		// The listener must exist before the buttons are created so each can register it;
		// setSelection later calls it directly.
		rbl = new RadioButtonListener();

		rbAppointment = new OrientableRadioButton(StringResources.APPOINTMENT);
		rbAppointment.addChangeListener(rbl);

		rbTask = new OrientableRadioButton(StringResources.TASK);
		rbTask.addChangeListener(rbl);
		rbPhone = new OrientableRadioButton(StringResources.PHONE);
		rbPhone.addChangeListener(rbl);

		rbRemanderNote = new OrientableRadioButton(StringResources.REMINDER_NOTE);
		rbRemanderNote.addChangeListener(rbl);

		rbGroup = new OrientableRadioButton(StringResources.GROUP);
		rbGroup.addChangeListener(rbl);

		rbPosted = new OrientableRadioButton(StringResources.POSTED);
		rbPosted.addChangeListener(rbl);

		rbMail = new OrientableRadioButton(StringResources.MAIL);
		rbMail.addChangeListener(rbl);

		// Type buttons form one exclusive group; a ButtonGroup keeps at most one of its buttons
		// selected.
		ButtonGroup group1 = new ButtonGroup();
		group1.add(rbAppointment);
		group1.add(rbTask);
		group1.add(rbPhone);
		group1.add(rbRemanderNote);
		group1.add(rbMail);

		// Posted and group form a second, independent group, so one type and one delivery choice
		// are selected at the same time.
		ButtonGroup group2 = new ButtonGroup();
		group2.add(rbPosted);
		group2.add(rbGroup);

		// Grid: mail and appointment in row 0, phone and reminder note in row 1, task in row 2, a
		// separator across both columns in row 3, then group and posted in row 4.
		OrientablePanel panelButtons = new OrientablePanel(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new java.awt.Insets(5, 5, 5, 5);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(rbMail, constraints);
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(rbAppointment, constraints);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(rbPhone, constraints);
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(rbRemanderNote, constraints);
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(rbTask, constraints);
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(new JSeparator(SwingConstants.HORIZONTAL), constraints);
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(rbGroup, constraints);
		constraints.gridx = 1;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		panelButtons.add(rbPosted, constraints);
		panelButtons.setBorder(BorderFactory.createTitledBorder(StringResources.ITEM_TYPE_C));
		return panelButtons;
	}

	/**
	 * Determina si un item puede cambiar a otro tipo de item. Si lo puede hacer, lo va creando, haciendo copia de informacion
	 * como el mensaje, el subject, adjuntos y recipientes. Ademas se determina si el nuevo item tiene la capacidad de
	 * contestar con HTML.
	 */
	public static void changeItemToAndCreateComposeFrame(ActionList actionList, AbstractItem item, ItemType newType,
			boolean isPosted) {
		// A call from a compose frame means the item is a work in progress; this flag picks the
		// HTML source, closes the caller and deletes its auto-save file.
		boolean cloneFlag = (actionList instanceof FrameComposeActionList);
		String pathCreatedFrame = ControlsUtils.getUserGuid(actionList);

		boolean htmlComposition;
		// From a compose frame the HTML mode of the composition under edit is used, otherwise that
		// of the stored native message.
		if (cloneFlag) {
			htmlComposition = item.isHTMLMessageComposition();
		}
		else {
			htmlComposition = item.getNativeItem().isHTMLMessage();
		}

		AbstractItem changeItem = changeItemTo(item, newType, htmlComposition, cloneFlag);
		// Null means the native message refused the change; the call ends silently with no frame
		// opened.
		if (changeItem == null) {
			return;
		}

		FrameCompose newFCompose;
		// Posted items get a FrameComposePostedItem; other items get a frame from FramesFactory,
		// and the two calls pass different values as their second argument.
		if (isPosted) {
			newFCompose = new FrameComposePostedItem(changeItem, false, ComposeMode.NEW, pathCreatedFrame);
		}
		else {
			newFCompose = FramesFactory.getComposeFrame(changeItem, true, ComposeMode.NEW, pathCreatedFrame);
		}

		// The new frame is announced through its own controller before the calling frame is closed
		// and the new one shown.
		GlobalCommand cmd = new GlobalCommand(Commands.NEW_WINDOW_CREATED, newFCompose);
		newFCompose.getController().processCommand(cmd);

		// Compose and open frames are replaced by the new one; a caller of any other kind stays
		// open.
		boolean destryOriginalFrame = (cloneFlag) || (actionList instanceof FrameOpenActionList);
		if (destryOriginalFrame) {
			((ApplicationFrameActionList) actionList).closeFrame();
		}

		newFCompose.showMe();

		// Only when cloning from a compose frame is the original message's auto-save file deleted,
		// and only after the new frame is shown.
		if (cloneFlag) {
			item.getNativeItem().deleteAutoSaveFile();
		}

		// For a sent appointment with the include-self setting on, the current user is added as a
		// recipient; posted appointments and a null user record skip this.
		if ((changeItem instanceof AppointmentItem) && (!isPosted)) {
			boolean includeMyself = ((Boolean) (EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()))
					.getCurrentDataStore().getSettings().getAppointmentIncludeSelf().getValue()).booleanValue();
			IAddressable userFields = (GWCommandManager.getInstance(EngineCommandManager.getUserGuid())).getUserFields();

			if ((userFields != null) && (includeMyself)) {
				List recipientList = new ArrayList();
				recipientList.add(APIAbWrapperManager.createRecipient(userFields));

				// The one-entry recipient list goes through the new frame's controller, after the
				// frame is visible, rather than being set on the item.
				Command cmdUpdate = new Command(Commands.ADDRESS_BOOK_SEND_RECIPIENTS, recipientList);
				newFCompose.getController().processCommand(cmdUpdate);
			}
		}
	}

	/**
	 * Deshabilita la posibilidad de cambiar un item a correo.
	 */
	public void setDenyChangeToMail() {
		// Phone is disabled along with mail; selecting appointment moves the type selection off
		// both, and the change listener refreshes the list and selectedItemType.
		rbMail.setEnabled(false);
		rbPhone.setEnabled(false);
		rbAppointment.setSelected(true);
	}

	/**
	 * Determina si un item puede cambiar a otro tipo de item. Si lo puede hacer, lo va creando y retorna el item
	 */
	public static AbstractItem changeItemTo(AbstractItem sourceItem, ItemType newType, boolean htmlComposition,
		boolean isCloneWithMessage) {
		// Placeholder that getChangeItem replaces with the converted item.
		AbstractItem item = sourceItem;
		IMessage message = sourceItem.getNativeItem();

		// canChangeTo is checked first, so changeTo is never called for a refused type and null is
		// returned instead.
		if (!(message.canChangeTo(newType))) {
			logger.debug("\n***** CANT CHANGE MESSAGE TO " + newType + " *****\n");
			return null;
		}

		// changeTo produces the native message of the new type, which getChangeItem wraps and
		// fills.
		return getChangeItem(sourceItem, item, message.changeTo(newType), newType, htmlComposition, isCloneWithMessage);
	}

	/**
	 * Determina si un item puede cambiar a otro tipo de item. Si lo puede hacer, lo va creando y retorna el item
	 */
	public static AbstractItem changeItemTo(AbstractItem sourceItem, ItemType newType, boolean isCloneWithMessage,
		boolean removeDateValues, boolean forMean) {
		AbstractItem item = sourceItem;
		IMessage message = sourceItem.getNativeItem();

		if (!(message.canChangeTo(newType))) {
			logger.debug("\n***** CANT CHANGE MESSAGE TO " + newType + " *****\n");
			return null;
		}

		// Unlike the overload above, the HTML mode always comes from the native message, and the
		// date and forMean flags are passed on to changeTo.
		return getChangeItem(sourceItem, item, message.changeTo(newType, removeDateValues, forMean), newType,
				sourceItem.getNativeItem().isHTMLMessage(), isCloneWithMessage);
	}

	private static AbstractItem getChangeItem(AbstractItem sourceItem, AbstractItem item, IMessage message, ItemType newType,
		boolean htmlComposition, boolean isCloneWithMessage) {
		// Appointments are prepared on the native message before it is wrapped, so the wrapper is
		// built from the prepared state.
		if (newType == ItemType.APPT) {
			MessageUtils.prepareNewAppointment((IAppointment) message);
		}

		try {
			// Wraps the converted native message in an item; a GWCommandException is logged and
			// rethrown unchecked, so callers get a RuntimeException rather than null.
			item = GWItemFactory.gwObjectToItem(message);
		}
		catch (GWCommandException gwCmdExp) {
			logger.error(gwCmdExp);
			logger.debug(gwCmdExp, gwCmdExp);
			throw new RuntimeException(gwCmdExp);
		}

		// The body is copied through copyForItem with the chosen HTML mode and clone flag;
		// subject, attachments and recipients are passed over from the source item as its getters
		// return them.
		item.setMessage(sourceItem.getMessage().copyForItem(item, htmlComposition, isCloneWithMessage));
		item.setSubject(sourceItem.getSubject());
		item.setAttachments(sourceItem.getAttachments());
		item.setRecipients(sourceItem.getRecipientsList());

		return item;
	}

	protected ApplicationDialogController createController(MVCController _controller) {
		// Binds the dialog to the controller of the frame that opened it; processOkAction reads
		// that controller's action list.
		return new ApplicationDialogController<ChangeToManageDialog>(this, _controller);
	}

	/**
	 * Escucha la seleccion de los botones de seleccion
	 */
	private class RadioButtonListener implements ChangeListener {
		/**
		 * Toma la informacion seleccionada y construye el texto a enviar a la lista de la ventana
		 */
		public void actionRadioButton() {
			// Rebuilt from scratch on each change; at most one entry is added because each group
			// has at most one button selected, and every label ends with " *".
			lstModel.clear();
			// The posted branch uses the POSTED_ labels; the group branch below uses plain labels,
			// with MEETING for appointments and PHONE_MESSAGE for phone.
			if (rbPosted.isSelected()) {
				postedItem = true;
				if (rbMail.isSelected()) {
					lstModel.addElement(StringResources.POSTED_MAIL + " *");
					selectedItemType = ItemType.MAIL;
				}
				if (rbPhone.isSelected()) {
					lstModel.addElement(StringResources.POSTED_PHONE + " *");
					selectedItemType = ItemType.PHONE;
				}
				if (rbTask.isSelected()) {
					lstModel.addElement(StringResources.POSTED_TASK + " *");
					selectedItemType = ItemType.TODO;
				}
				if (rbAppointment.isSelected()) {
					lstModel.addElement(StringResources.POSTED_APPOINTMENT + " *");
					selectedItemType = ItemType.APPT;
				}
				if (rbRemanderNote.isSelected()) {
					lstModel.addElement(StringResources.POSTED_REMINDER_NOTE + " *");
					selectedItemType = ItemType.NOTE;
				}
			}

			// Checked as a separate if rather than an else, but the button group keeps posted and
			// group from both being selected.
			if (rbGroup.isSelected()) {
				postedItem = false;
				if (rbMail.isSelected()) {
					lstModel.addElement(StringResources.MAIL + " *");
					selectedItemType = ItemType.MAIL;
				}
				if (rbPhone.isSelected()) {
					lstModel.addElement(StringResources.PHONE_MESSAGE + " *");
					selectedItemType = ItemType.PHONE;
				}
				if (rbTask.isSelected()) {
					lstModel.addElement(StringResources.TASK + " *");
					selectedItemType = ItemType.TODO;
				}
				if (rbAppointment.isSelected()) {
					lstModel.addElement(StringResources.MEETING + " *");
					selectedItemType = ItemType.APPT;
				}
				if (rbRemanderNote.isSelected()) {
					lstModel.addElement(StringResources.REMINDER + " *");
					selectedItemType = ItemType.NOTE;
				}
			}
			// Selects the single entry so the chosen type shows as highlighted.
			list.setSelectedIndex(0);
		}

		/**
		 * A ChangeListener fires on every model change of a button, such as arming or rollover,
		 * not only on selection, so the list may be rebuilt several times per click; the result
		 * depends only on the selection state.
		 */
		public void stateChanged(ChangeEvent evt) {
			actionRadioButton();
		}
	}

	protected void processOkAction(ActionEvent evt) {
		// The superclass OK handling runs first, then the conversion.
		super.processOkAction(evt);
		// From a compose frame the current composition is converted, not the item given to the
		// constructor.
		if (getController().getActionList() instanceof FrameComposeActionList) {
			FrameCompose frame = (FrameCompose) getController().getActionList().getMVCView();
			item = frame.getItemEdit().getGWItemComposition();
		}
		// Uses the type and posted flag last set by RadioButtonListener.
		changeItemToAndCreateComposeFrame(getController().getActionList(), item, selectedItemType, postedItem);
	}
}
