/*
 * Builds the General tab of a folder's properties from the folder's native state: an icon and
 * name, the type, the owner, a contents count, an unread-item option, an address book choice for
 * contacts, color and visibility options for calendars, and a description. The constructor runs
 * init, buildUI and loadProperties in that order: init creates the editable controls and registers
 * them with the inherited propertyManager, and buildUI lays them out and seeds their values. The
 * contents count is computed on a CountThread and posted to the event thread. The field
 * calendarColor is shared by the checkbox listener, the color button listener and saveProperties,
 * which writes everything back and issues controller commands.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GeneralPanel extends SavablePanel
{
	/**
	 * Used only by saveProperties to dispatch the refresh and address book commands.
	 */
	private MVCController controller;
	private final AbstractFolder folder;

	private FoldersNameTextField tfFoldersName;
	private GWTextArea taInfo;
	private GWTextArea taDescription;

	private OrientableCheckBox cbAutoselect;
	private OrientableCheckBox cbCalendarShowInMainCalendar;
	private OrientableCheckBox cbCalendarColor;
	private OrientableComboBox cbAddressBooks;
	private ColorChooserButton btnColorChooser;

	/**
	 * Holds the color to save and to show when the color checkbox is turned on. For calendar
	 * folders it falls back to the BUSY color whenever it would be null, so turning the checkbox
	 * on never shows an empty color.
	 */
	private Color calendarColor;

	/**
	 * Set by doCountThread during buildUI; finalize waits on it when it is set.
	 */
	private CountThread countThread;

	public GeneralPanel(AbstractFolder folder, MVCController cont)
	{
		this.folder = folder;
		this.controller = cont;

		// init must run first, because buildUI configures and places the controls it creates.
		init();
		buildUI();
		loadProperties();
	}

	private void init()
	{
		// Editable only when the folder can be renamed.
		tfFoldersName = new FoldersNameTextField(getFolder());
		propertyManager.addPropertyView(tfFoldersName);

		cbAutoselect = new OrientableCheckBox(StringResources.SELECT_UNREAD_ITEM_WHEN_FOLDER_IS_OPENED);
		propertyManager.addPropertyView(cbAutoselect);

		cbAddressBooks = new OrientableComboBox();
		propertyManager.addPropertyView(cbAddressBooks);

		// Starts with no color; only calendar folders get a real one in buildUI.
		btnColorChooser = new ColorChooserButton(null);
		propertyManager.addPropertyView(btnColorChooser);

		cbCalendarColor = new OrientableCheckBox(StringResources.COLOR_C);
		propertyManager.addPropertyView(cbCalendarColor);

		cbCalendarShowInMainCalendar = new OrientableCheckBox(StringResources.SHOW_IN_MAIN_CALENDAR);
		propertyManager.addPropertyView(cbCalendarShowInMainCalendar);

		taDescription = new GWTextArea(5, 1);
		propertyManager.addPropertyView(taDescription);

		// Not registered with propertyManager; it only shows the placeholder text and then the
		// count text.
		taInfo = new GWTextArea();
	}

	private IFolder getFolder()
	{
		return folder.getNativeFolder();
	}

	public MVCController getController()
	{
		return controller;
	}

	private void buildUI()
	{
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.setLayout(new GridBagLayout());

		GridBagAdapter gba = new GridBagAdapter(this);
		// Two columns with the second one resizable; components are placed in the order of the
		// addComponent calls, so that order is the layout.
		gba.setColumnCount(2);
		gba.setResizableColumn(1);
		gba.setAnchor(GridBagConstraints.LINE_START);
		gba.setFill(GridBagConstraints.NONE);

		gba.addComponent(new OrientableLabel(IconsFactory.getIconForFolder(getFolder())));
		gba.addComponent(tfFoldersName);
		gba.setGridWidth(2);
		gba.addComponent(new JSeparator());
		gba.addComponent(new OrientableLabel(StringResources.TYPE_C));
		gba.addComponent(new OrientableLabel(folder.getTypeString()));
		gba.addComponent(new OrientableLabel(StringResources.OWNER_C));
		gba.addComponent(new OrientableLabel(folder.getNativeFolder().getOwnerName()));
		// Query folders get no Contains row and no count thread, so countThread stays null for
		// them.
		if ((folder instanceof QueryFolder) == false)
		{
			gba.addComponent(new OrientableLabel(StringResources.CONTAINS_C));
			String countingText = StringResources.COUNTING_CONTENTS;
			// The thread posts its result through SwingUtilities.invokeLater. When the panel is
			// built on the event thread, the placeholder set below is therefore shown first and
			// then replaced by the count.
			doCountThread();
			taInfo.setEditable(false);
			taInfo.setOpaque(false);
			taInfo.setText(countingText);
			gba.addComponent(taInfo);
		}
		if (folder.getNativeFolder().canSelectFirstUnreadPropertyOption())
		{
			// The empty label fills the first column, so the checkbox sits in the value column.
			gba.addComponent(new OrientableLabel(""));
			cbAutoselect.setSelected(getFolder().getSelectFirstUnreadItemState());
			gba.addComponent(cbAutoselect);
			gba.addComponent(new OrientableLabel(""));
			JTextArea taSelChange = new GWTextArea();
			taSelChange.setEditable(false);
			taSelChange.setOpaque(false);
			taSelChange.setText(StringResources.SELECT_UNREAD_ITEM_DESCRIPTION);
			gba.addComponent(taSelChange);
		}
		FolderType type = getFolder().getType();
		// CONTACTS folders get a chooser that lists only personal address books. USER_CONTACTS
		// folders show the folder name as a read-only label instead.
		if (type == FolderType.CONTACTS)
		{
			gba.setGridWidth(2);
			gba.addComponent(new OrientableLabel(StringResources.ADDRESS_BOOK_C));
			List l = new ArrayList();
			for (AbstractAddressBook ab : EngineCommandManager.getAddressBooks())
			{
				if (ab instanceof PersonalAddressBook)
				{
					l.add(ab);
				}
			}
			AbstractAddressBook addressBook = ((ContactsFolder) folder)
					.getAddressBook(EngineCommandManager.getAddressBookManager());
			cbAddressBooks.setModel(new DefaultComboBoxModel(l.toArray()));
			cbAddressBooks.setSelectedItem(addressBook);
			gba.setGridWidth(2);
			gba.addComponent(cbAddressBooks);
		}
		else if (type == FolderType.USER_CONTACTS)
		{
			gba.addComponent(new OrientableLabel(StringResources.ADDRESS_BOOK_C));
			gba.addComponent(new OrientableLabel(folder.getName()));
		}
		if (folder instanceof SubCalendarFolder || folder instanceof CalendarFolder)
		{
			// A null color means no custom color is set: the checkbox starts unchecked and the
			// button disabled. calendarColor then falls back to the BUSY color, so checking the
			// box later shows that color.
			calendarColor = folder.getNativeFolder().getCalendarColor();
			btnColorChooser.setColor(calendarColor);
			btnColorChooser.addPropertyChangeListener(new PropertyColorChangedAction());
			JPanel colorOptionsPanel = new OrientablePanel(new GridLayout(2, 1));
			JPanel showInMainCalendarChecksPanel = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
			colorOptionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED), StringResources.CALENDAR_FOLDER));
			cbCalendarShowInMainCalendar.setSelected(folder.isSubCalendarShown());
			showInMainCalendarChecksPanel.add(cbCalendarShowInMainCalendar);
			// A main CalendarFolder shows its state but cannot change it; only sub-calendars can
			// be toggled.
			if (folder instanceof CalendarFolder)
			{
				cbCalendarShowInMainCalendar.setEnabled(false);
			}
			colorOptionsPanel.add(showInMainCalendarChecksPanel);
			JPanel colorChecksPanel = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
			cbCalendarColor.setSelected(calendarColor != null);
			btnColorChooser.setEnabled(calendarColor != null);
			cbCalendarColor.addChangeListener(new CalendarColorCheckBoxListener());
			if (calendarColor == null)
			{
				calendarColor = AppointmentAcceptLevel.BUSY.getColor(); // Default color
			}
			colorChecksPanel.add(cbCalendarColor);
			colorChecksPanel.add(btnColorChooser);
			colorOptionsPanel.add(colorChecksPanel);
			gba.addComponent(new OrientableLabel("")); // Dummy for complete
			gba.addComponent(colorOptionsPanel);
		}
		gba.setGridWidth(2);
		gba.addComponent(new JSeparator());
		gba.setGridWidth(1);
		gba.addComponent(new OrientableLabel(StringResources.DESCRIPTION_C));
		gba.addComponent(new OrientableLabel(""));
		taDescription.setText(folder.getDescription());
		OrientableScrollPane taDespScrl = new OrientableScrollPane(taDescription);
		// The description scroll pane takes the remaining rows and columns. The trailing empty
		// label is added afterwards with a much larger Y value (100 against 3).
		gba.setGridHeight(GridBagConstraints.REMAINDER);
		gba.setGridWidth(GridBagConstraints.REMAINDER);
		gba.setWidthX(3);
		gba.setWidthY(3);
		gba.addComponent(taDespScrl);
		gba.setWidthY(100);
		gba.addComponent(new OrientableLabel());
	}

	/**
	 * Shows the folder name and writes it back only when the folder allows renaming. A read-only
	 * folder therefore keeps its name even if the field's text is changed.
	 */
	private class FoldersNameTextField extends GWTextField
	{
		public FoldersNameTextField(IFolder folder)
		{
			super(folder.getName());
			this.setEditable(folder.canRename());
		}

		public void updateFoldersName(IFolder folder)
		{
			if (folder.canRename())
			{
				folder.setName(this.getText());
			}
		}
	}

	/**
	 * Checking the box shows calendarColor on the button and enables it. Unchecking clears the
	 * button to null and disables it.
	 */
	private class CalendarColorCheckBoxListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			if (cbCalendarColor.isSelected())
			{
				btnColorChooser.setColor(calendarColor);
				btnColorChooser.setEnabled(true);
			}
			else
			{
				btnColorChooser.setColor(null);
				btnColorChooser.setEnabled(false);
			}
		}
	}

	/**
	 * The button can report several property changes; only its color property updates
	 * calendarColor.
	 */
	private class PropertyColorChangedAction implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			if (evt.getPropertyName().equals(ColorChooserButton.COLOR_CHANGE_PROPERTY_NAME))
			{
				setCalendarColor(btnColorChooser.getColor());
			}
		}
	}

	/**
	 * A null color unchecks the checkbox and clears the button, and calendarColor then falls back
	 * to the BUSY color. For example, picking red stores red; picking no color leaves the checkbox
	 * off, the button empty, and calendarColor set to the BUSY color for the next time the box is
	 * checked.
	 */
	private void setCalendarColor(Color col)
	{
		if (col == null)
		{
			cbCalendarColor.setSelected(false);
		}
		calendarColor = col;
		btnColorChooser.setColor(calendarColor);
		if (calendarColor == null)
		{
			calendarColor = AppointmentAcceptLevel.BUSY.getColor(); // Default color
		}
	}

	/**
	 * Writes back in this order: the base properties, the name, the address book, the unread
	 * option, the calendar options and the description. propertyManager.readInitialProperties runs
	 * last, after every write. The method always returns true.
	 */
	public boolean saveProperties()
	{
		super.saveProperties();
		tfFoldersName.updateFoldersName(getFolder());
		if (folder instanceof ContactsFolder)
		{
			// instanceof is false for a null selection as well. In that case, or when the
			// selection is not a personal book, only the contact table is refreshed. Otherwise the
			// folder is moved to the chosen book and two commands are sent.
			if (cbAddressBooks == null || cbAddressBooks.getSelectedItem() instanceof PersonalAddressBook == false)
			{
				getController().processCommand(
						new com.syreren.mvc.Command(Commands.REFRESH_CONTACT_TABLE, folder));
			}
			else
			{
				PersonalAddressBook newAddressBook = (PersonalAddressBook) cbAddressBooks.getSelectedItem();
				((ContactsFolder) folder).setAddressBook(newAddressBook);
				// update view for moved contact group
				getController().processCommand(
						new com.syreren.mvc.Command(Commands.CONTACTS_FOLDER_ADDRESS_BOOK_CHANGED, folder));
				// Update addressbook model
				getController().processCommand(
						new com.syreren.mvc.Command(Commands.DIRECTORY_SELECTED, newAddressBook));
			}
		}
		IFolder nativeFolder = folder.getNativeFolder();
		if (nativeFolder.canSelectFirstUnreadPropertyOption())
		{
			folder.setSelectFirstUnreadItemState(cbAutoselect.isSelected());
		}
		// Sub-calendars save both the show-in-main flag and the color. The color is calendarColor
		// only when the checkbox is on; otherwise null clears it.
		if (folder.isCalendarChildFolder())
		{
			((SubCalendarFolder) folder).setSubCalendarShown(cbCalendarShowInMainCalendar.isSelected());
			if (cbCalendarColor.isSelected())
			{
				nativeFolder.setCalendarColor(calendarColor);
			}
			else
			{
				nativeFolder.setCalendarColor(null);
			}
		}
		// The main calendar follows the same color rule.
		if (folder instanceof CalendarFolder)
		{
			if (cbCalendarColor.isSelected())
			{
				nativeFolder.setCalendarColor(calendarColor);
			}
			else
			{
				nativeFolder.setCalendarColor(null);
			}
		}
		// The description is written whether or not it changed.
		folder.setDescription(taDescription.getText());
		propertyManager.readInitialProperties();
		return true;
	}

	private void doCountThread()
	{
		countThread = new CountThread();
		countThread.start();
	}

	/**
	 * Fetches the folder counts off the event thread. m_bCountThreadRunning is true only while run
	 * is in progress.
	 */
	private class CountThread extends Thread
	{
		private boolean m_bCountThreadRunning = false;

		public void run()
		{
			m_bCountThreadRunning = true;
			FolderCountInfo count = folder.getCountOFContents();
			final int rcount = count.getReceivedCount();
			final int scount = count.getSentCount();
			final int pcount = count.getPostedCount();
			final int dcount = count.getDraftCount();
			final int fcount = count.getChildFoldersCount();
			final String strCount;
			// The chosen text depends on the sum of all five counts. If they are all zero,
			// FOLDER_IS_EMPTY is shown. For a contacts folder the first four counts are shown as
			// contacts, groups, resources and organizations, and fcount is never printed. For
			// example, a contacts folder whose only count is fcount = 2 has a sum of 2, so it
			// shows "0 ... , 0 ..." instead of the empty text. Other folders add the folders count
			// only when canHaveChildren is true.
			if (rcount + scount + pcount + dcount + fcount > 0)
			{
				if (!(folder instanceof ContactsFolder))
				{
					strCount = new StringBuffer().append(rcount).append(" ").append(StringResources.RECEIVED_ITEMS).append(
							", ").append(scount).append(' ').append(StringResources.SENT_ITEMS).append(", ").append(
							pcount).append(' ').append(StringResources.POSTED_ITEMS).append(", ").append(dcount)
							.append(' ').append(StringResources.DRAFT_ITEMS).append(folder.canHaveChildren() ? ", "
									+ fcount + ' ' + StringResources.FOLDERS : "").toString();
				}
				else
				{
					strCount = new StringBuffer().append(rcount).append(" ").append(StringResources.CONTACTS).append(
							", ").append(scount).append(' ').append(StringResources.GROUPS).append(", ").append(pcount)
							.append(' ').append(StringResources.RESOURCES).append(", ").append(dcount).append(' ')
							.append(StringResources.ORGANIZATIONS).toString();
				}
			}
			else
			{
				strCount = StringResources.FOLDER_IS_EMPTY;
			}

			// Swing components are updated only on the event thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					taInfo.setText(strCount);
				}
			});
			// Cleared once the update is queued, not once the text is actually displayed.
			m_bCountThreadRunning = false;
		}

		/**
		 * Polls every 10 ms while run is in progress, and returns early if the waiting thread is
		 * interrupted.
		 */
		private void waitForCounting()
		{
			while (m_bCountThreadRunning)
			{
				try
				{
					sleep(10);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}
	}

	/**
	 * Run by the garbage collector; before the panel goes, it waits for a count still in progress.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		// no counting thread is started for query folders
		if (countThread != null)
		{
			countThread.waitForCounting();
		}
	}
}
