/*
 * Shows one check box for the read-next setting of the current user's data store settings and
 * moves its state in both directions. fireOptionsChanged copies the stored value and its lock into
 * the box, and collectValues writes the box back. When build and these methods run is left to
 * AbstractOptionPanel.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.SettingsValue;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;

/**
 * General options tab for what happens after an item is accepted, declined or deleted: the next
 * item is read, as stored in the data store settings.
 */
public class DefaultActionsOptionPane extends AbstractOptionPanel {

	/**
	 * Although the label names accept, decline and delete, the box is read from and written to the
	 * single read-next-on-delete setting.
	 */
	private JCheckBox cbReadNext = new OrientableCheckBox(StringResources.READ_NEXT_AFTER_ACCEPT_DECLINE_OR_DELETE);

	public DefaultActionsOptionPane(OptionChangesListener changesListener, MVCController controller) {
		super(changesListener, controller);
		setName(StringResources.DEFAULT_ACTIONS);
	}

	protected void build() {
		// Ticking the box goes to the inherited itemListener, as the other option panes' buttons
		// do.
		cbReadNext.addItemListener(itemListener);
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.weighty = 1;
		// With both weights at 1 and FIRST_LINE_START, the lone box stays in the top left corner
		// instead of being centered in the spare space.
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = new Insets(10, 10, 10, 10);
		add(cbReadNext, gbc);
	}

	/**
	 * Looks the settings up again on each call for the user guid that EngineCommandManager
	 * reports; nothing is cached.
	 */
	private static DataStoreSettings getSettings() {
		return GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
	}

	public void collectValues() {
		getSettings().setReadNextOnDelete(cbReadNext.isSelected());
	}

	public void fireOptionsChanged() {
		SettingsValue readNext = getSettings().getReadNextOnDelete();
		// Expects the stored value to be a Boolean.
		cbReadNext.setSelected(((Boolean) readNext.getValue()).booleanValue());
		// A locked setting is still shown, but the user can't change it.
		cbReadNext.setEnabled(!readNext.isLocked());
	}

	/**
	 * Left empty: this pane reads and writes through getSettings, not through the options object.
	 */
	public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
	}
}
