/*
 * A Swing test window that logs in to a data store, lists its folders on the left and shows the
 * selected folder's items in an item list view in the center. A row of buttons below changes the
 * view's display settings. Selecting a folder hands that folder and its display settings to the
 * view and refreshes it. Each button then edits the view's current settings in place and refreshes
 * again. The frame takes over the data store passed in and disposes it, together with the view,
 * once the window has been closed.
 */
package com.novell.gw.jclient.application.controls.itemlisttable;

import com.novell.gw.jclient.api.impl.APIWrappingConfigurator;
import com.novell.gw.jclient.api.impl.GroupHeaderImpl_Cached;
import com.novell.gw.jclient.api.impl.ItemListImpl_Cached;
import com.novell.gw.jclient.api.impl.message.AppointmentImpl_Cached;
import com.novell.gw.jclient.api.impl.message.MailImpl_Cached;
import com.novell.gw.jclient.api.impl.message.NoteImpl_Cached;
import com.novell.gw.jclient.api.impl.message.TaskImpl_Cached;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListViewCoolPanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

import tests.api.ApiTestUtils;

/**
 * Simple JFrame with a folder list and a table showing the items of the selected folder.
 */
public class CoolFrame extends JFrame
{
	private static final Logger logger = Logger.getLogger(CoolFrame.class);
	/**
	 * Disposed by this frame in windowClosed, so callers must not keep using the store after the
	 * window is gone.
	 */
	private IDataStore dataStore;
	private ItemListViewCoolPanel itemListView;
	private JList list;
	
	/**
	 * init must run before buildUI, because buildUI adds the list and the view component that init
	 * creates; reversing the order would hand null fields to the layout.
	 */
	public CoolFrame(IDataStore dataStore) {
		this.dataStore = dataStore;
		init();
		buildUI();
	}

	/**
	 * Flattens two levels under the first root folder: each direct subfolder is followed by its
	 * own direct subfolders, and deeper folders are left out. For example, A (children A1, A2) and
	 * B under the root give A, A1, A2, B. The store must report at least one root folder, or
	 * indexing [0] throws.
	 */
	public IFolder[] getFolders() {
		List<IFolder> folderList = new ArrayList<IFolder>();
		for (IFolder folder : dataStore.getRootFolders()[0].getSubFolders()) {
			folderList.add(folder);
			folderList.addAll(Arrays.asList(folder.getSubFolders()));
		}
		return folderList.toArray(new IFolder[folderList.size()]);
	}
	
	private void init() {
		itemListView = new ItemListViewCoolPanel(null);
		setTitle("Cool frame with a cool table");
		list = new JList(getFolders());
		list.setCellRenderer(new FolderListCellRenderer());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events fired while the selection is still being dragged,
				// so the view loads once per final choice.
				if (e.getValueIsAdjusting()) {
					return;
				}
				// getFirstIndex is the start of the changed range, not the selection itself. The
				// selected value is read separately and can be null when nothing is selected,
				// which the instanceof check below filters out.
				if (e.getFirstIndex() != -1) {
					Object element = list.getSelectedValue();
					if (element instanceof IFolder) {
						IFolder folder = (IFolder) element;
						IViewDisplaySettings displaySettings = folder.getDisplaySettings().asViewDisplaySettings();
						// The folder's settings are converted to view settings and passed with the
						// folder; refresh then redraws the table with them.
						itemListView.setData(folder, displaySettings, null);
						itemListView.refresh();
					}
				}
			}
		});
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosed(WindowEvent e) {
				// The view is disposed before the data store it was loaded from.
				itemListView.dispose();
				dataStore.dispose();
			}
			
		});
	}

	/**
	 * Border layout: folder list on the leading edge, item view filling the center, buttons along
	 * the bottom.
	 */
	private void buildUI() {
		add(buildLeftPanel(), BorderLayout.LINE_START);
		add(itemListView.getComponent(), BorderLayout.CENTER);
		add(buildButtons(), BorderLayout.PAGE_END);
	}

	private JComponent buildLeftPanel() {
		return new JScrollPane(list);
	}
	
	private JComponent buildButtons() {
		JPanel panel = new JPanel();
		
		JButton details = new JButton(new AbstractAction("Details") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The Details, TaskList and Conversation buttons each set one fixed mode number on
				// the settings the view returns, then refresh so the change is drawn.
				itemListView.getViewDisplaySettings().setViewMode(1);
				itemListView.refresh();
			}
		});
		panel.add(details);
		JButton tasklist = new JButton(new AbstractAction("TaskList") {
			@Override
			public void actionPerformed(ActionEvent e) {
				itemListView.getViewDisplaySettings().setViewMode(7);
				itemListView.refresh();
			}
		});
		panel.add(tasklist);
		JButton conversation = new JButton(new AbstractAction("Conversation") {
			@Override
			public void actionPerformed(ActionEvent e) {
				itemListView.getViewDisplaySettings().setViewMode(5);
				itemListView.refresh();
			}
		});
		panel.add(conversation);
		JButton messagePreview = new JButton(new AbstractAction("Message Preview") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The preview, summary and group header buttons toggle a flag: they read the
				// current value, store its negation and refresh, so pressing twice restores the
				// original state.
				itemListView.getViewDisplaySettings().setMsgPreview(!itemListView.getViewDisplaySettings().getMsgPreview());
				itemListView.refresh();
			}
		});
		panel.add(messagePreview);
		JButton summary = new JButton(new AbstractAction("Summary") {
			@Override
			public void actionPerformed(ActionEvent e) {
				itemListView.getViewDisplaySettings().setSummaryView(!itemListView.getViewDisplaySettings().isSummaryView());
				logger.debug("isSummaryView(): " + itemListView.getViewDisplaySettings().isSummaryView());

				itemListView.refresh();
			}
		});
		panel.add(summary);
		JButton showGroupHeader = new JButton(new AbstractAction("Group Headers") {
			@Override
			public void actionPerformed(ActionEvent e) {
				itemListView.getViewDisplaySettings().setShowGroupHeaders(!itemListView.getViewDisplaySettings().showGroupHeaders());
				itemListView.refresh();
			}
		});
		panel.add(showGroupHeader);
		JButton refresh = new JButton(new AbstractAction("Refresh") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Redraws with the current folder and settings without changing either.
				itemListView.refresh();
			}
		});
		panel.add(refresh);
		return panel;
	}

	public static void main(String[] args) {
		try
		{
		    // A failure here is only logged; the window still opens with the default look and
		    // feel.
		    UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");

		}
		catch (ClassNotFoundException e)
		{
			logger.error(e);
		}
		catch (InstantiationException e)
		{
			logger.error(e);
		}
		catch (IllegalAccessException e)
		{
			logger.error(e);
		}
		catch (UnsupportedLookAndFeelException e)
		{
			logger.error(e);
		}
		// The shared implementation map is edited in place, before the login below creates the
		// data store.
		Map<Class, Class> map = APIWrappingConfigurator.getImplementationMap();
		// always return "_Cached" wrappers. Be sure to dispose the Store to avoid resource
		// leaks
		map.put(IItemList.class, ItemListImpl_Cached.class);
		map.put(IAppointment.class, AppointmentImpl_Cached.class);
		map.put(IGroupHeader.class, GroupHeaderImpl_Cached.class);
		map.put(IMail.class, MailImpl_Cached.class);
		map.put(INote.class, NoteImpl_Cached.class);
		map.put(ITask.class, TaskImpl_Cached.class);
		
		ImageResources.init();
		// Credentials come from the command-line arguments; the returned store is handed to the
		// frame, which is responsible for disposing it.
		IDataStore dataStore = ApiTestUtils.login(ApiTestUtils.getCredentialsFromArguments(args));

		JFrame frame = new CoolFrame(dataStore);
		// Closing the window disposes the frame, so windowClosed releases the view and the store.
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.setSize(1024, 768);
		// Passing null centres the window on the screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

}
