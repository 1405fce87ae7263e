/*
 * Drives the view-by part of folder properties: a combo box of view modes and two card panels that
 * show the selected mode's left and right controls. The constructor builds one view object per
 * mode, keyed by getViewMode. It keeps the modes the folder supports, sorted by display name, as
 * the combo items, then adds every mode's panels as cards named by its mode number.
 * setFolderDisplaySettings must be called before use; it selects the stored mode, and the combo's
 * listener saves any edited previous mode before switching cards. saveProperties writes the chosen
 * mode and then that view's own settings.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeEvent;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeListener;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ViewBySettings implements Savable
{
	private static final Logger logger = Logger.getLogger(ViewBySettings.class);

	private PropertyManager propertyManager = new PropertyManager();

	protected final String userGUid;

	protected JComboBox cmbViewBy = new OrientableComboBox();

	private CardLayout rightPanelLayout = new CardLayout();

	private CardLayout leftPanelLayout = new CardLayout();

	private IFolderDisplaySettings displaySettings;

	protected final IFolder folder;

	protected JPanel pnlRight = new OrientablePanel(rightPanelLayout);

	protected JPanel pnlLeft = new OrientablePanel(leftPanelLayout);

	protected JPanel pnlLeftAdvanced = new OrientablePanel();

	protected Map<Integer, ViewBy> viewByMap = new HashMap<Integer, ViewBy>();

	/**
	 * The view whose cards are showing, whose edits are saved when the combo moves to another
	 * mode; it is null until the first selection after new settings arrive.
	 */
	private ViewBy lastSelectedViewBy;

	/**
	 * Holds only the modes the folder supports, in name order; these are the combo items.
	 */
	private List<ViewBy> supportedViewMods = new ArrayList<ViewBy>();

	private GWPropertyChangeListener propertyChangeListener;

	public ViewBySettings(String userGUid, IFolder folder)
	{
		this.userGUid = userGUid;
		this.folder = folder;

		init();
		buidlUI();
	}

	private void init()
	{
		initViewModes();

		for (Integer viewModeId : ControlsUtils.getSupportedViewMods(this.folder, false))
		{
			// Modes reported as supported but with no view built here are skipped.
			ViewBy viewBy = viewByMap.get(viewModeId);
			if (viewBy != null)
			{
				supportedViewMods.add(viewBy);
			}
		}

		// Names compare with String.compareTo, so the order is case-sensitive and follows the
		// resource text.
		Collections.sort(supportedViewMods, new Comparator<ViewBy>()
		{
			@Override
			public int compare(ViewBy viewBy1, ViewBy viewBy2)
			{
				return viewBy1.getViewName().compareTo(viewBy2.getViewName());
			}
		});

		cmbViewBy.setModel(new DefaultComboBoxModel(supportedViewMods.toArray()));
		cmbViewBy.addActionListener(new ViewByActionListener());

		propertyManager.addPropertyView(cmbViewBy);
	}

	protected void initViewModes()
	{
		ViewBy viewBy;

		if (folder.isContactsFolder())
		{
			viewBy = new ViewByDetails_Contacts(userGUid, folder, this);
		}
		else
		{
			viewBy = new ViewByDetails(userGUid, folder, this);
		}
		viewByMap.put(viewBy.getViewMode(), viewBy);

		viewBy = new ViewByConversation(userGUid, folder, this);
		viewByMap.put(viewBy.getViewMode(), viewBy);

		viewBy = new ViewByTasklist(userGUid, folder, this);
		viewByMap.put(viewBy.getViewMode(), viewBy);

		viewBy = new ViewByPanels(userGUid, folder, this);
		viewByMap.put(viewBy.getViewMode(), viewBy);

		viewBy = new ViewByCalendar(userGUid, folder, this);
		viewByMap.put(viewBy.getViewMode(), viewBy);
	}

	public ViewBy getSelectedViewBy()
	{
		return (ViewBy) cmbViewBy.getSelectedItem();
	}

	private void updateView(ViewBy viewBy)
	{
		lastSelectedViewBy = viewBy;
		viewBy.setFolderDisplaySettings(displaySettings);

		// Card names are the mode number as text, matching the names buidlUI used; for example,
		// mode 6 shows card "6" in both panels.
		String id = Integer.toString(viewBy.getViewMode());
		leftPanelLayout.show(pnlLeft, id);
		rightPanelLayout.show(pnlRight, id);
	}

	public IFolderDisplaySettings getDisplaySettings()
	{
		return displaySettings;
	}

	public boolean setFolderDisplaySettings(IFolderDisplaySettings folderDisplaySettings)
	{
		this.displaySettings = folderDisplaySettings;
		// Clearing the last view stops the combo listener, which fires when loadProperties selects
		// an item, from saving the previous view into the new settings.
		lastSelectedViewBy = null;

		return loadProperties();
	}

	protected void buidlUI()
	{
		pnlLeftAdvanced.setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets.bottom = 10;

		pnlLeftAdvanced.add(cmbViewBy, constraints);
		constraints.gridy++;

		// Cards are added for every built mode, including unsupported ones that the combo never
		// offers.
		for (Integer id : viewByMap.keySet())
		{
			pnlLeft.add(id.toString(), viewByMap.get(id).getLeftPanel());
		}

		pnlLeftAdvanced.add(pnlLeft, constraints);

		for (Integer id : viewByMap.keySet())
		{
			pnlRight.add(id.toString(), viewByMap.get(id).getRightPanel());
		}
	}

	public JPanel getRightPanel()
	{
		return pnlRight;
	}

	public JPanel getLeftPanel()
	{
		return pnlLeftAdvanced;
	}

	private class ViewByActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			logger.debug("actionPerformed");

			// The outgoing view's edits are written before switching, because saveProperties later
			// saves only the view selected at that time.
			if (lastSelectedViewBy != null && lastSelectedViewBy.isChangedProperties())
			{
				logger.debug("saving");
				lastSelectedViewBy.saveProperties();
			}

			ViewBy viewBy = (ViewBy) cmbViewBy.getSelectedItem();
			updateView(viewBy);
		}
	}

	public void setGWPropertyChangeListener(GWPropertyChangeListener propertyChangeListener)
	{
		this.propertyChangeListener = propertyChangeListener;

		propertyManager.addGWPropertyChangeListener(propertyChangeListener);

		for (ViewBy viewBy : viewByMap.values())
		{
			viewBy.addGWPropertyChangeListener(propertyChangeListener);
		}

	}

	public void processGWPropertyChangeEvent(GWPropertyChangeEvent event)
	{
		if ((propertyChangeListener != null)){
			propertyChangeListener.propertyChanged(event);
		}
	}

	public void removeGWPropertyChangeListener(GWPropertyChangeListener propertyChangeListener)
	{
		propertyManager.removeGWPropertyChangeListener(propertyChangeListener);
	}

	@Override
	public boolean isChangedProperties()
	{
		return ((ViewBy) cmbViewBy.getSelectedItem()).isChangedProperties()
				|| propertyManager.hasChangedProperties();
	}

	@Override
	public boolean saveProperties()
	{
		logger.debug("saveProperties");

		ViewBy viewBy = (ViewBy) cmbViewBy.getSelectedItem();
		// If setting the mode fails, the && skips the view's own save; for example, a false from
		// setViewMode returns false with nothing else written.
		boolean result = displaySettings.setViewMode(viewBy.getViewMode()) && viewBy.saveProperties();

		logger.debug("result: " + result);

		return result;
	}

	@Override
	public boolean loadProperties()
	{
		// When no view was built for the stored mode, this falls back to the first map value. When
		// the folder does not support the chosen view, it falls back to the first supported mode,
		// which is the alphabetically first name.
		ViewBy viewBy = viewByMap.get(displaySettings.getViewMode());
		if (viewBy == null)
		{
			Collection<ViewBy> col = viewByMap.values();
			viewBy = col.toArray(new ViewBy[col.size()])[0];
		}

		if (!supportedViewMods.contains(viewBy))
		{
			viewBy = supportedViewMods.get(0);
		}

		// Setting the item fires the combo's action listener, which calls updateView and shows
		// that view's cards.
		cmbViewBy.setSelectedItem(viewBy);

		// Initial values are read only on the first load; later loads leave them as first read.
		if (!propertyManager.hasReadInitialProperties())
		{
			propertyManager.readInitialProperties();
		}

		return true;
	}
}
