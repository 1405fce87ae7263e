/*
 * Split menu button whose left half runs a default action and whose right half opens a popup
 * listing further actions. setDefaultAction rebinds the left button and the property listener to a
 * new action. processEvent reacts to press and release codes from the superclass, and on release
 * chooseAction builds a fresh GWPopupMenu from actionsList. The isPopupShowed flag is shared by
 * press handling, chooseAction and ActionsPopupListener: it is set when the menu is shown and
 * cleared, together with restoreState, when the menu hides.
 */
package com.syreren.components.customizedbutton.listpopuppane;

import com.syreren.components.GWBorder;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.ActionWithSepName;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

/**
 * Specific MenuButton implementation, providing left button as button with default action and right button as 
 * popup menu with list of actions
 */
public class ListPopupPane extends AbstractPopupPane{

	private static Logger logger = Logger.getLogger(ListPopupPane.class);

	public ListPopupPane(Action action) {
		// Uses the action's NAME as the separator name passed to the superclass; the action must
		// be non-null or the getValue call throws.
		super(action, (String)action.getValue(Action.NAME));
	}
	
	public ListPopupPane(Action action, String sepName) {
		super(action, sepName);
	}

	public void setDefaultAction(Action newDefaultAction, String sepName){
		if (newDefaultAction == null){
			throw new NullPointerException();
		}

		// The listener is detached from the previous action before being attached to the new one,
		// so only the current default action is observed; otherwise property changes of replaced
		// actions would keep reaching this pane.
		if (defaultAction != null){
		  defaultAction.getAction().removePropertyChangeListener(propertyListener);
		}
		newDefaultAction.addPropertyChangeListener(propertyListener);
		defaultAction = new ActionWithSepName(newDefaultAction, sepName);

		// setAction binds the left button to the action, then setText replaces its label with the
		// wrapper's display name; the right button follows the enabled state captured here.
		iconNormal = (Icon)newDefaultAction.getValue(Action.SMALL_ICON);
		btnLeft.setAction(newDefaultAction);
		btnLeft.setText(defaultAction.getDisplayName());
		isEnabled = newDefaultAction.isEnabled();
		btnRight.setEnabled(isEnabled); 
	}	
	
	@Override
	protected void processEvent(int event) {
		// The previous popup reference is dropped on every event, even when the pane is disabled;
		// a new menu is built only on release.
		pumActions = null;
		
		if (!isEnabled) {
			return;
		}
		
		// 16: pressed, 20: released
		if (event == 16) {
			if (!isPopupShowed) {
				// Press changes state only while no popup is open; ActionsPopupListener clears the
				// flag when the menu hides.
				changeState(8);
			}
		} else if (event == 20) {
			if (!isPopupShowed) {
				// On release the right half is drawn lowered and the left raised, and the list
				// opens only when the enable flag is also set.
				btnRight.setBorder(GWBorder.LOWERED_BORDER);
				btnLeft.setBorder(GWBorder.RAISED_BORDER);
				if (enable) {
					chooseAction();
				}
			}
		}
	}
	
	protected void performDefaultAction() {
		if (defaultAction != null) {
			// The default action receives this pane as source, with id 0 and no command string.
			defaultAction.getAction().actionPerformed(new ActionEvent(this, 0, null));
		}
	}
	
	private void chooseAction() {
		if (!actionsList.isEmpty()) {
			try {
				//calculate parameters for popupmenu 
				int maxActionWidth = 0;
				int heightSeprators = 0;
				Font font = (Font)UIManager.get("MenuItem.font");
		        // Metrics use the look-and-feel MenuItem.font measured through the left button's
		        // Graphics, which is disposed as soon as the metrics are taken.
		        Graphics g = btnLeft.getGraphics();
		        FontMetrics fm = g.getFontMetrics(font);
		        g.dispose();

				//create menu
				pumActions = new GWPopupMenu();
				pumActions.setBorderPainted(true);
				pumActions.setBorder(GWBorder.RAISED_BORDER);
				pumActions.addPopupMenuListener(new ActionsPopupListener());
				for (int i = 0; i<actionsList.size(); i++) {
					ActionWithSepName action = actionsList.get(i);
					
					// Entries without an action become separators and do not count toward the
					// width.
					if (action.getAction() == null) {
						//add separator
						pumActions.addSeparator();
					} else {
						//add action
						JMenuItem menuItem = createPopupItem(action);
						
						pumActions.add(menuItem);
						//calculate parameters
						Icon icon = menuItem.getIcon();
						int w = (icon == null ? 0 : icon.getIconWidth());
						w += fm.stringWidth(menuItem.getText());
						if (maxActionWidth < w) {
							maxActionWidth = w;
						}
					}
				}
				maxActionWidth += 20;
				if (maxActionWidth < getWidth()){
					maxActionWidth = getWidth();
				}
				//show popup
				if (actionsList.size() == 1){
					pumActions.setPopupSize(maxActionWidth, fm.getHeight() + 8);
				} else{
					pumActions.setPopupSize(Math.max(maxActionWidth, pumActions.getPreferredSize().width),
							pumActions.getPreferredSize().height);
				}
	
				// Left-to-right opens the menu at the left button's lower-left corner;
				// right-to-left shifts x by the button's preferred width minus the pane width, so
				// 60 and 100 give -40.
				if (UIUtils.getComponentOrientation().isLeftToRight()) {
					pumActions.show(btnLeft, 0, btnLeft.getHeight());
				} else {
					pumActions.show(btnLeft, btnLeft.getPreferredSize().width - getWidth(), btnLeft.getHeight());
				}
				
				// Set only after show returns; any exception is logged and leaves the flag false.
				isPopupShowed = true;
			} catch (Exception e) {
				logger.debug(e,e);
				logger.error(e);
			}
		} else {
			logger.debug("no actions");
		}
	}
	
	/**
	 * Listener for popup menu
	 */
	protected class ActionsPopupListener implements PopupMenuListener {
		public void popupMenuCanceled(PopupMenuEvent arg0) {
		}

		/**
		 * Both item selection and dismissal hide the menu, so clearing the flag here, rather than
		 * on cancel, covers both paths.
		 */
		public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
			isPopupShowed = false;
			restoreState();
		}

		public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
		}
	}
}
