package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.util.Debug;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JToolBar;

/**
 * Toolbar of the link window. The combo box and its listener are static, so the static methods act
 * on the combo box of the toolbar built last.
 */
public class LinkToolBar extends JToolBar {

	/** Instructs the toolbar to show the tooltip text when you roll over a toolbar button.
	 */
	static private final boolean SHOW_TOOLTIPS = true;
	/** The domain selection combo box of the toolbar.
	*/
	static private com.novell.gw.admin.widgets.GWComboBox cb = null;
	/** So that we can wake and sleep it from any method at any time.
	 */
	static private ItemListener comboListener = null;

	/* ----------------------------------------------------------------------- */

	public LinkToolBar() {
		super();
		JButton button = null;

		// Keeps the toolbar docked.
		this.setFloatable(false);

		button = this.add(ActionMgr.getActionFileOpen());
		setToolBarButton(button, "OpenKey", Resource.getLinkString("OpenTip"),
			LinkApp.getIcon("open.gif"));

		this.addSeparator();

		button = this.add(ActionMgr.getActionEditSave());
		setToolBarButton(button, "SaveKey", Resource.getLinkString("SaveTip"),
			LinkApp.getIcon("save.gif"));

		button = this.add(ActionMgr.getActionEditUndo());
		setToolBarButton(button, "UndoKey", Resource.getLinkString("UndoTip"),
			LinkApp.getIcon("undo.gif"));

		this.addSeparator();

		button = this.add(ActionMgr.getActionHelpContents());
		setToolBarButton(button, "ContentsKey", Resource.getLinkString("HelpTip"),
			LinkApp.getIcon("help.gif"));

		this.addSeparator();

		button = this.add(ActionMgr.getActionSearchFind());
		setToolBarButton(button, "FindKey", Resource.getLinkString("FindTip"),
			LinkApp.getIcon("findit.gif"));

		button = this.add(ActionMgr.getActionEditLink());
		setToolBarButton(button, "LinkKey", Resource.getLinkString("LinkTip"),
			LinkApp.getIcon("editlink.gif"));

		this.addSeparator();

		button = this.add(ActionMgr.getActionViewDomainLinks());
		setToolBarButton(button, "DomainLinksKey", Resource.getLinkString("DomainLinksTip"),
			LinkApp.getIcon("domlink.gif"));

		button = this.add(ActionMgr.getActionViewPOLinks());
		setToolBarButton(button, "PostOfficeLinksKey", Resource.getLinkString("POLinksTip"),
			LinkApp.getIcon("postview.gif"));

		this.addSeparator();

		cb = new GWComboBox(DomainSet.getDomainVector());

		NConeFactory.novellJComboBox( cb,
																 Resource.getLinkString("CurrentMTATip"), "");
		cb.setToolTipText(Resource.getLinkString("CurrentMTATip"));

		// size the combo box relative to the toolbar buttons
		Dimension buttonSize = button.getPreferredSize();
		// Based on the last button added. For example, a 24x24 button gives a combo box of at most
		// 192x18.
		java.awt.Dimension widthplus = new java.awt.Dimension(buttonSize.width * 8, buttonSize.height - 6);

		cb.setMaximumSize(widthplus);

		cb.setEditable(false);
		cb.setRenderer(new DomainListCellRenderer(this));
		// The initial selection is made before the listener is attached, so building the toolbar
		// opens no window.
		cb.setSelectedIndex(DomainSet.getCurrentDomainIndex());
		comboListener = new ComboBoxListener();
		cb.addItemListener(comboListener);
		this.add(cb);

		this.addSeparator();

		button = this.add(ActionMgr.getActionWindowCascade());
		setToolBarButton(button, "CascadeKey", Resource.getLinkString("CascadeTip"),
			LinkApp.getIcon("cascade.gif"));

		button = this.add(ActionMgr.getActionWindowTile());
		setToolBarButton(button, "TileKey", Resource.getLinkString("TileTip"),
			LinkApp.getIcon("tile.gif"));
	}

	/* ----------------------------------------------------------------------- */

	private void setToolBarButton(JButton button,
			String key,
			 String toolTip,
			ImageIcon icon) {

		// Shows the icon only, with the text moved to the tooltip. Zero margins keep the buttons
		// compact.
		button.setText("");
		button.setToolTipText(toolTip);
		button.setIcon(icon);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setFont(LinkApp.toolbarFont);
		button.setAlignmentY(0.5f);
	}

	/* ======================================================================= */

	/** Returns the domain selected in the toolbar combo box, or null if
	 * there is no combo box.
	 */
	public static Domain getComboBoxItem( ) {

		if (cb == null) {

			return null;

		}

		return (Domain) cb.getSelectedItem();
	}

	/* ----------------------------------------------------------------------- */

	/** Selects the domain with the given name in the toolbar combo box
	 * without notifying the combo box listener.
	 * @param name is the name of the domain in the current window being shown.
	 * A null name clears the selection; an unknown name leaves it unchanged.
	 */
	public static void setComboBoxItem(String name) {
		if (cb == null) {
			return;
		}

		// The listener can stay attached here because clearing fires only a DESELECTED event,
		// which it ignores.
		if (name == null) {
			cb.setSelectedIndex( -1);
			return;
		}

		int found = -1;
		for (int i = 0; i < cb.getItemCount(); i++) {
			// An exact, case-sensitive match; the first match wins.
			if (name.compareTo(((Domain)cb.getItemAt(i)).getName()) == 0) {
				found = i;
				break;
			}
		}

		if (found > -1) {
			// Detaching the listener keeps this programmatic selection from calling createWindow
			// again.
			cb.removeItemListener(comboListener);
			cb.setSelectedIndex(found);
			cb.addItemListener(comboListener);
		}
	}

	/* ======================================================================= */
	/* ======================================================================= */

	class ComboBoxListener implements ItemListener {

		/* ----------------------------------------------------------------------- */

		/**
		 * Opens the window of the domain selected in the combo box.
		 */
		public void itemStateChanged(ItemEvent iE) {
			// A selection change also fires DESELECTED for the old item; only the new item opens a
			// window.
			if (iE.getStateChange() == ItemEvent.SELECTED) {
				Domain domainObject = (Domain) iE.getItem();

				Debug.trace("LinkToolBar.ComboBoxListener: calling createWindow for "+ domainObject.getName());
				LinkApp.getFrame().createWindow(domainObject);
			}
		}
	};


	/**
	 * A ListCellRenderer for Domains, showing their name and type.
	 */
	static class DomainListCellRenderer extends DefaultListCellRenderer {
		private final LinkToolBar toolBar;

		DomainListCellRenderer(LinkToolBar toolBar) {
			this.toolBar = toolBar;
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// Displays the domain's name and type rather than its toString; every item must be a
			// Domain.
			return super.getListCellRendererComponent(list, value == null ? null : ( (Domain) value).getNameAndType(), index, isSelected, cellHasFocus);
		}
	};

	/* ----------------------------------------------------------------------- */

}
