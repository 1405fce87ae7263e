/*
 * Edits a task in a composer panel: it builds the priority, recurring start-date, due-date and
 * duration fields. It loads a TaskItem into those fields in setGWItemComposition and writes them
 * back in getGWItemComposition. One shared StartEndDateListener keeps the start and due dates in
 * order. That listener is detached whenever dates are set from code, so the two selectors do not
 * feed changes back into each other. Turning recurrence on or off swaps the due-date field for a
 * duration field and relabels both rows. Priority input is limited as it is typed and normalized
 * when focus leaves the field, and past dates are replaced through date verifiers.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DateVerifier;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationDayDocumentHandler;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationDayFormat;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.FocusManager;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class TaskEditPanel extends RecurringItemEditPanel {

	private static Logger logger = Logger.getLogger(TaskEditPanel.class);

	/**
	 * Shown in the DUE_IN_VIEW card when the start is recurring; getGWItemComposition reads its
	 * end minutes only when there is more than one start date.
	 */
	private DurationTextField tfDuration;

	/**
	 * Due date for a single start date; StartEndDateListener keeps it from falling before the
	 * start date.
	 */
	private SingleDateSelector dsEndDate;
	
	/**
	 * CardLayout holder with editableEndDate under DUE_ON_VIEW and editableDuration under
	 * DUE_IN_VIEW; valueChanged picks the card from the recurrence state.
	 */
	private OrientablePanel plnDueOnIn;
	private EditableTextComponent editableEndDate;
	private EditableTextComponent editableDuration;
	

	protected JLabel lbPriority;

	protected GWTextField tfPriority;
	
	private final static String DUE_ON_VIEW = "DUE_ON_VIEW";
	private final static String DUE_IN_VIEW = "DUE_IN_VIEW";
	
	private boolean isPosted;
	
	/**
	 * One instance is registered on both rsStartDate and dsEndDate; it tells them apart by event
	 * source.
	 */
	private StartEndDateListener startEndDateSynchronizingListener;

	public TaskEditPanel(MVCController mvcController, boolean isPosted, ComposeMode compMode, boolean isScroll) {
		super(mvcController, "ATTACHLIST_SPLITPOS_TASK_EDIT", compMode, isScroll);
		this.isPosted = isPosted;
		// Installs the task-specific focus order after the base constructor has run.
		init();
	}

	@Override
	protected ItemEditPanelController<?> createController(MVCController mvcController) {
		return new ItemEditPanelController<TaskEditPanel>(this, mvcController);
	}

	/**
	 * Commits any field still being typed in, copies priority and subject, then fills the dates by
	 * recurrence before letting the base class finish the item.
	 */
	public AbstractItem getGWItemComposition() {

		// Text typed into the focused date field is only taken once committed; without this the
		// last edit would be lost.
		if (rsStartDate.getTextComponent().isFocusOwner()) {
			rsStartDate.getTextComponent().commit();
		}

		TaskItem task = (TaskItem) newItem;
		task.setTaskPriority(tfPriority.getText());
		task.setSubject(tfSubject.getText());

		// set recurring date settings
		Date[] startDates = GWCalendarUtils.CalendarToDate(rsStartDate.getDates());

		// More than one start date means a recurring task, whose end is expressed as a duration
		// rather than a due date.
		if (startDates.length > 1) {
			if (tfDuration.isFocusOwner()) {
				tfDuration.commit();
			}
			TimeDuration duration = tfDuration.getDuration();
			task.setStartDates(startDates);
			// The end date starts as the first occurrence, and changeTimeEnd then applies the
			// duration's end minutes to it.
			task.setEndDate(startDates[0]);
			task.changeTimeEnd(duration.getEndMinutes());

			logger.debug("task.getStartDate: " + task.getStartDate());
			logger.debug("task.getEndDate(): " + task.getEndDate());
		} else {
			if (dsEndDate.getTextComponent().isFocusOwner()) {
				dsEndDate.getTextComponent().commit();
			}
			// Midnight today, so any start date on today counts as not in the past.
			Calendar today = GWCalendarUtils.getToday();
			GWCalendarUtils.clearTime(today);

			// A start before today is not written, so the item keeps its existing start;
			// task.getStartDate() below then reads that kept value.
			if (startDates[0].getTime() >= today.getTimeInMillis()) {
				task.setStartDates(startDates);
			}

			// The due date is clamped to the start: e.g. start on the 10th, due picked as the 8th,
			// the end date becomes the 10th.
			if (dsEndDate.getDate().getTimeInMillis() < task.getStartDate().getTime()) {
				task.setEndDate(task.getStartDate());
			} else {
				task.setEndDate(dsEndDate.getDate().getTime());
			}
		}

		return super.getGWItemComposition();
	}

	/**
	 * Listeners are removed first so that loading dates into the selectors does not trigger
	 * start/end syncing or a recurrence switch; they are re-added at the end.
	 */
	public void setGWItemComposition(AbstractItem newItem) {
		rsStartDate.removeDateChangeListener(startEndDateSynchronizingListener);
		rsStartDate.removeRecuringDateChangeListener(this);
		dsEndDate.removeDateChangeListener(startEndDateSynchronizingListener);

		super.setGWItemComposition(newItem);


		TaskItem task = (TaskItem) this.newItem;

		tfCC.setRecipients(task.getCcRecipients());
		tfTo.setRecipients(task.getToRecipients());
		tfBC.setRecipients(task.getBcRecipients());

		// EndDate
		Calendar endDate = GWCalendarUtils.getToday();
		endDate.setTime(task.getEndDate());
		// Minutes are read before clearTime strips the time, since the duration needs the end's
		// time of day.
		int endMinutes = GWCalendarUtils.getMinutes(endDate);
		Calendar[] startDates = GWCalendarUtils.DateToCalendar(task.getStartDates());

		// The selectors work with whole days, so every loaded date has its time cleared.
		GWCalendarUtils.clearTime(endDate);
		for (Calendar startDate : startDates) {
			GWCalendarUtils.clearTime(startDate);
		}
		dsEndDate.setDate(endDate);
		logger.debug("end date set: "+DateAndTimeFormattingUtils.calendarToLogString(endDate));
		
		BasicDateVerifier dateVerifier;
		// Resent tasks may keep their original, possibly past, start day; the verifier listens to
		// the start selector to learn when the user leaves that day.
		if (ComposeMode.RESEND.equals(composeMode)) {
			dateVerifier = new ResendStartDateVerifier(startDates[0]);
			rsStartDate.addDateChangeListener((ResendStartDateVerifier)dateVerifier);
		} else {
			dateVerifier = new BasicDateVerifier();
		}
		rsStartDate.setDateVerifier(dateVerifier);
		rsStartDate.setDates(startDates);
		logger.debug("start date set: "+DateAndTimeFormattingUtils.calendarToLogString(startDates[0]));
		
		Calendar taskDate = GWCalendarUtils.getToday();
		taskDate.setTime(task.getStartDate());
		// The start time of day pairs with endMinutes: e.g. start 09:00 (540) and end 17:30 (1050)
		// give TimeDuration(540, 1050).
		int startMinutes = GWCalendarUtils.getMinutes(taskDate);

		TimeDuration duration = new TimeDuration(startMinutes, endMinutes);
		logger.debug("duration: "+duration);
		tfDuration.setDuration(duration);
		tfSubject.setText(task.getSubject());
		tfPriority.setText(task.getTaskPriority());
		
		// Re-registered only after every field holds the loaded item.
		rsStartDate.addDateChangeListener(startEndDateSynchronizingListener);
		rsStartDate.addRecuringDateChangeListener(this);
		dsEndDate.addDateChangeListener(startEndDateSynchronizingListener);
	}
	
	@Override
	protected void build() {

		super.build();

		contentPanel.setLayout(new BorderLayout());

		tfPriority = new GWTextField();
		// PriorityDocument filters keystrokes while PriorityFocusListener tidies the text once the
		// field loses focus.
		tfPriority.setDocument(new PriorityDocument());
		tfPriority.addFocusListener(new PriorityFocusListener());
		tfPriority.setName("TaskEditPanel_tfPriority");

		// The start selector notifies this panel of recurrence changes and the shared listener of
		// date changes.
		rsStartDate = new RecuringDateSelector();
		rsStartDate.addRecuringDateChangeListener(this);
		startEndDateSynchronizingListener = new StartEndDateListener();
		rsStartDate.addDateChangeListener(startEndDateSynchronizingListener);
		rsStartDate.getTextComponent().setName("TaskEditPanel_rsStartDate_dateField");
		tfDuration = new DurationTextField(new DurationDayFormat(), new DurationDayDocumentHandler(0));

		dsEndDate = new SingleDateSelector();
		dsEndDate.addDateChangeListener(startEndDateSynchronizingListener);
		// The due date gets a plain verifier, unlike the start date, whose verifier is chosen per
		// item in setGWItemComposition.
		dsEndDate.setDateVerifier(new BasicDateVerifier());
		dsEndDate.getTextComponent().setName("TaskEditPanel_dsEndDate_dateField");
		
		compFrom = new FromComponent(this);

		lbCC = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.CC_C, tfCC);
		lbTo = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.TO_C, tfTo);
		lbBC = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.BC_C, tfBC);
		lbStartDate = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.START_DATE_C, rsStartDate.getTextComponent());
		lbDueOn = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.DUE_ON_C, dsEndDate.getTextComponent());
		
		editableEndDate = createEditableTextComponent(dsEndDate);
		editableDuration = createEditableTextComponent(tfDuration);
		plnDueOnIn = new OrientablePanel(new CardLayout());
		plnDueOnIn.add(editableEndDate, DUE_ON_VIEW);
		plnDueOnIn.add(editableDuration, DUE_IN_VIEW);
		lbSubject = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.SUBJECT_C, tfSubject);
		lbPriority = new JMnemonicLabel(com.novell.gw.jclient.application.resources.StringResources.PRIORITY_C, tfPriority);

		// message panel
		JPanel pnTop = new OrientablePanel(new BorderLayout());
		// The message editor sits above the attachment list inside messageSplit, both with side
		// margins.
		pnTop.setBorder(new EmptyBorder(10, 10, 0, 10));
		pnTop.add(messageEditor, BorderLayout.CENTER);

		JPanel pnBottom = new OrientablePanel(new BorderLayout());
		pnBottom.setBorder(new EmptyBorder(0, 10, 0, 10));
		pnBottom.add(attachmentList, BorderLayout.CENTER);

		messageSplit.setBottomComponent(pnBottom);
		messageSplit.setTopComponent(pnTop);
		createAddressPane();
		contentPanel.add(addressPane, BorderLayout.NORTH);
		contentPanel.add(messageSplit, BorderLayout.CENTER);
		
	}

	/**
	 * Lays out five grid rows: From with CC, To with BC, start date, the due card, then subject
	 * with priority.
	 */
	private void createAddressPane() {
		// Address pane
		addressPane = new OrientablePanel(new GridBagLayout());
		addressPane.setBorder(new EmptyBorder(10, 10, 10, 10));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0, 8, 10);
		addressPane.add(compFrom, gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 8, 0);
		gbc.gridx = 1;
		gbc.weightx = 1;
		addressPane.add(tfFrom, gbc);
		gbc.gridx = 2;
		gbc.insets = new Insets(0, 15, 8, 25);
		gbc.weightx = 0;
		addressPane.add(lbCC, gbc);
		gbc.gridx = 3;
		gbc.insets = new Insets(0, 0, 8, 0);
		gbc.weightx = 1;
		addressPane.add(etcCC, gbc);

		gbc.gridy++;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 8, 10);
		gbc.weightx = 0;
		addressPane.add(lbTo, gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 0, 8, 0);
		gbc.weightx = 1;
		addressPane.add(etcTo, gbc);
		gbc.gridx = 2;
		gbc.insets = new Insets(0, 15, 8, 25);
		gbc.weightx = 0;
		addressPane.add(lbBC, gbc);
		gbc.gridx = 3;
		gbc.insets = new Insets(0, 0, 8, 0);
		gbc.weightx = 1;
		addressPane.add(etcBC, gbc);

		gbc.gridy++;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 8, 10);
		gbc.weightx = 0;
		addressPane.add(lbStartDate, gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 0, 8, 0);
		// REMAINDER stretches the field across the CC/BC columns; the next rows reset gridwidth to
		// 1 for their labels.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		addressPane.add(createEditableTextComponent(rsStartDate), gbc);

		gbc.gridy++;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 0, 8, 10);
		gbc.weightx = 0;
		addressPane.add(lbDueOn, gbc);

		CardLayout cl = (CardLayout) plnDueOnIn.getLayout();
		// The due-date card is shown first; valueChanged switches it when recurrence changes.
		cl.show(plnDueOnIn, DUE_ON_VIEW);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 0, 8, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		addressPane.add(plnDueOnIn, gbc);

		gbc.gridy++;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 0, 0, 10);
		gbc.weightx = 0;
		addressPane.add(lbSubject, gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		// Row 4 is the same row the earlier increments reached.
		gbc.gridy = 4;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		addressPane.add(createSubjectPanel(), gbc);
	}

	/**
	 * Each call builds a new panel; weights 3 and .5 share extra width 6:1 between subject and
	 * priority.
	 */
	private JPanel createSubjectPanel() {
		JPanel pnNorth = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = 3;
		pnNorth.add(createEditableTextComponent(tfSubject), gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 15, 0, 25);
		gbc.weightx = 0;
		pnNorth.add(lbPriority, gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = .5;
		pnNorth.add(createEditableTextComponent(tfPriority), gbc);
		return pnNorth;
	}


	private void init() {
		focusTraversalPolicy = new TaskFocusPolicy();
	}
	

	/**
	 * Edit rights apply only in a writable folder; otherwise the fields keep their current
	 * editability.
	 */
	public void setAccessRights(FolderSharedEntry folderSharedEntry, boolean writableFolder) {
		boolean access = folderSharedEntry.getAccessRights().hasEditAccess();

		if (writableFolder) {
			tfSubject.setEditable(access);
			messageEditor.setEditable(access);
			rsStartDate.getTextComponent().setEditable(access);
			dsEndDate.getTextComponent().setEditable(access);
			tfPriority.setEditable(access);
		}
	}
	
	

	@Override
	public void switchToPostedMode() {
		super.switchToPostedMode();
		addressPane.removeAll();

		TitleValueContainer container = new TitleValueContainer(addressPane);
		container.getInsets().bottom = 8;
		container.getInsets().top = 0;
		container.buildRow(compFrom, tfFrom, 0);
		container.buildRow(lbSubject, createSubjectPanel(), 1);
		container.buildRow(lbStartDate, createEditableTextComponent(rsStartDate), 2);
		container.buildRow(lbDueOn, plnDueOnIn, 3);
	}


	/**
	 * Tab order: To goes to the start date, and the last field before the message goes to the
	 * editor. The editor goes to the attachments, and CC goes to BC, then to To.
	 */
	private class TaskFocusPolicy extends ItemComposerTraversalPolicy {

		public Component getComponentAfter(Container aContainer, Component aComponent) {

			TaskEditPanel taskEditPanel = TaskEditPanel.this;
			Component currentFocusedComponent = FocusManager.getCurrentManager().getPermanentFocusOwner();
			// When the asked-about component has lost focus, the current permanent focus owner is
			// kept rather than moving on.
			if (!aComponent.hasFocus()) {
				return currentFocusedComponent;
			}

			if (aComponent.equals(taskEditPanel.tfTo) || aComponent.equals(taskEditPanel.tfTo.getRecipientList())) {
				return taskEditPanel.rsStartDate.getTextComponent();
			}

			// Priority is the last header field in normal compose; in posted compose it is the due
			// date or duration.
			if ((aComponent.equals(taskEditPanel.tfPriority) && !isPostedCompose) || ((aComponent.equals(taskEditPanel.dsEndDate.getTextComponent()) || aComponent.equals(taskEditPanel.tfDuration)) && isPostedCompose)) {
				return taskEditPanel.messageEditor.getComponent();
			}

			if (aComponent.equals(messageEditor.getComponent())) {
				return taskEditPanel.attachmentList.getListContent();
			}

			if (aComponent.equals(taskEditPanel.tfCC) || aComponent.equals(taskEditPanel.tfCC.getRecipientList())) {
				return taskEditPanel.tfBC;
			}

			if (aComponent.equals(taskEditPanel.tfBC) || aComponent.equals(taskEditPanel.tfBC.getRecipientList())) {
				return taskEditPanel.tfTo;
			}

			return super.getComponentAfter(aContainer, aComponent);
		}

		public Component getComponentBefore(Container aContainer, Component aComponent) {

			TaskEditPanel panel = TaskEditPanel.this;

			if (aComponent.equals(panel.tfTo)) {
				return panel.tfBC;
			}

			if (aComponent.equals(panel.tfBC)) {
				return panel.tfCC;
			}

			if (aComponent.equals(panel.rsStartDate.getTextComponent())) {
				// Back from the start date goes to the attachments in posted compose, since
				// recipients are absent there.
				return isPostedCompose ? panel.attachmentList.getListContent() : panel.tfTo;
			}

			// Any component inside the attachment list steps back to the message editor.
			if (ControlsUtils.isComponentInContainer(panel.attachmentList, aComponent)) {
				return panel.messageEditor.getComponent();
			}

			return super.getComponentBefore(aContainer, aComponent);
		}

		public Component getDefaultComponent(Container aContainer) {
			return getComponentForFocus();
		}
	}

	/**
	 * Allows at most four characters, each a digit, letter or comma.
	 */
	private static class PriorityDocument extends PlainDocument {

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str != null) {
				char[] chars = str.toCharArray();

				int currentCount = this.getLength();

				// The limit counts the whole result: with "AB1" present, inserting "23" makes 5
				// and is dropped entirely.
				if ((currentCount + str.length()) > 4) {
					return;
				}

				for (int i = 0, iEnd = chars.length; i < iEnd; i++) {

					// One bad character rejects the whole insertion, e.g. pasting "A-1" inserts
					// nothing.
					if (!(Character.isDigit(chars[i]) || Character.isLetter(chars[i]) || chars[i] == ',')) {
						return;
					}
				}

				super.insertString(offs, str, a);
			}

		}

	}
	
	/**
	 * Rewrites the priority to a letter followed by digits: "12b" becomes "B12", "a12" becomes
	 * "A12", and "1000" becomes "999".
	 */
	private class PriorityFocusListener extends FocusAdapter {

		public void focusLost(FocusEvent aFE) {
			String priority = tfPriority.getText();

			if (priority != null && priority.length() > 0) {

				StringBuilder sb = new StringBuilder(4);

				// A leading comma is skipped, so "," alone ends as an empty string.
				if (Character.isLetter(priority.charAt(0))) {
					sb.append(Character.toUpperCase(priority.charAt(0)));
				} else if (Character.isDigit(priority.charAt(0))) {
					sb.append(priority.charAt(0));
				}

				if (priority.length() > 1) {
					boolean foundNumbers = false;

					for (int i = 1, iEnd = priority.length(); i < iEnd; i++) {
						if (Character.isDigit(priority.charAt(i))) {
							sb.append(priority.charAt(i));
							foundNumbers = true;
						} else if (Character.isLetter(priority.charAt(i))) {
							// A letter is kept only if none was taken yet: it goes in front when
							// the text starts with a digit, or is appended when nothing was kept.
							if (sb.length() > 0) {
								if (Character.isDigit(sb.charAt(0))) {
									sb.insert(0, Character.toUpperCase(priority.charAt(i)));
								}
							} else {
								sb.append(Character.toUpperCase(priority.charAt(i)));
							}

							// A letter after digits ends the scan, so later characters are
							// dropped: "1b2" gives "B1".
							if (foundNumbers) {
								break;
							}
						}
					}
				}

				String priorityString = sb.toString();

				int maxPriority = 999;
				int minPriority = -1;

				try {
					// Purely numeric results are capped at 999 and lose leading zeros ("007"
					// becomes "7"); text with a letter fails parsing and stays as built.
					int priorityValue = Integer.parseInt(priorityString);

					priorityValue = priorityValue > maxPriority ? maxPriority : priorityValue;

					priorityString = Integer.toString(priorityValue);

				} catch (NumberFormatException e) {

				}

				tfPriority.setText(priorityString);

			}
		}

	}
	
	/**
	 * The shared listener is off the start selector while labels, card and base handling change,
	 * then put back.
	 */
	public void valueChanged(RecuringDateChangeEvent recuringDateChangeEvent) {
		rsStartDate.removeDateChangeListener(startEndDateSynchronizingListener);
		
		if (recuringDateChangeEvent.isRecuring()) {
			lbStartDate.setText(StringResources.AUTO_DATE_C);
			lbDueOn.setText(StringResources.DUE_IN_C);
			
			CardLayout cl = (CardLayout)plnDueOnIn.getLayout();
			cl.show(plnDueOnIn, DUE_IN_VIEW);
			
		} else {
			lbStartDate.setText(StringResources.START_DATE_C);
			lbDueOn.setText(StringResources.DUE_ON_C);
			
			CardLayout cl = (CardLayout)plnDueOnIn.getLayout();
			cl.show(plnDueOnIn, DUE_ON_VIEW);
		}
		
		super.valueChanged(recuringDateChangeEvent);
		
		rsStartDate.addDateChangeListener(startEndDateSynchronizingListener);
	}
	
	/**
	 * Keeps end not before start; a start change moves the end, and an end change moves the start.
	 */
	private class StartEndDateListener implements DateValueChangeListener {
		public void valueChanged(DateChangeEvent dateChangeEvent) {
			RecuringDateSelector startDateTextComponent = rsStartDate;
			SingleDateSelector endDateTextComponent = dsEndDate;
			Calendar startDate;
			Calendar endDate;
			
			if (dateChangeEvent.getSource() == startDateTextComponent) {
				startDate = dateChangeEvent.getDate();
				endDate = endDateTextComponent.getDate(); 
				logger.debug("start date changed to "+DateAndTimeFormattingUtils.calendarToLogString(startDate));

				// Start moved past the due date, e.g. start to the 12th with due on the 10th, so
				// the due date becomes the 12th.
				if (endDate.getTimeInMillis() < startDate.getTimeInMillis()) {
					logger.debug("endDate < startDate, updating end date to: "+DateAndTimeFormattingUtils.calendarToLogString(startDate));
					endDateTextComponent.setDate(startDate);
				}
			} else if (dateChangeEvent.getSource() == endDateTextComponent) {
				endDate = dateChangeEvent.getDate();
				startDate = startDateTextComponent.getDates()[0];
				logger.debug("end date changed to "+DateAndTimeFormattingUtils.calendarToLogString(endDate));
				
				// Only an earlier day counts; an end earlier in time on the same day leaves the
				// start alone.
				if (endDate.getTimeInMillis() < startDate.getTimeInMillis()
						&& !GWCalendarUtils.isSameDate(endDate, startDate)) {
					logger.debug("endDate < startDate, updating start date to: "+DateAndTimeFormattingUtils.calendarToLogString(endDate));
					startDateTextComponent.setDates(new Calendar[] {endDate});
				}
			} else {
				assert(false);
			}
		}
	}

	/**
	 * Replaces any date before midnight today with today at midnight; today and later pass
	 * unchanged.
	 */
	private class BasicDateVerifier implements DateVerifier {

		public Calendar verify(Calendar date) {
			Calendar myDate = date;
			Calendar todaysDate = GWCalendarUtils.getTodayWithoutTimeFraction();

			if (date.getTimeInMillis() < todaysDate.getTimeInMillis()) {
				myDate = todaysDate;
			}

			return myDate;
		}
	}

	/**
	 * Date verifier for resent tasks: replaces a past start date with today's date, but accepts
	 * the resent task's original start date.
	 * 
	 * Once the start date is changed to a different day, the original date is no longer accepted
	 * and past dates are replaced like in {@link BasicDateVerifier}.
	 */
	private class ResendStartDateVerifier extends BasicDateVerifier implements DateValueChangeListener {
		/**
		 * Set to null for good once the start moves to another day, after which only the base rule
		 * applies.
		 */
		private Calendar initialDate;
		
		
		private ResendStartDateVerifier(Calendar initialDate) {
			super();
			assert(initialDate != null) : "initialDate is null";
			this.initialDate = initialDate;
		}
		public Calendar verify(Calendar date) {
			// The original day passes even if it is in the past.
			if (initialDate != null && GWCalendarUtils.isSameDate(initialDate, date)) {
				return date;
			} else {
				return super.verify(date);
			}
		}
		public void valueChanged(DateChangeEvent dateChangeEvent) {
			// Any change to a different day drops the exemption, so going back to the original day
			// later is treated as a past date.
			if (initialDate != null && !GWCalendarUtils.isSameDate(initialDate, dateChangeEvent.getDate())) {
				initialDate = null;
			}
		}
	}
}
