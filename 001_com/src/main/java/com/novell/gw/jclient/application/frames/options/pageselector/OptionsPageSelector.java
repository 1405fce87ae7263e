package com.novell.gw.jclient.application.frames.options.pageselector;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

/**
 * OptionsPageSelector is the GWToolBar that displays all of the page options
 * that the options panel can display.
 */
public class OptionsPageSelector extends GWToolBar implements MVCView {
	/**
	 * HashMap with key the option ID of the panel and value the icon to be
	 * displayed on the OptionPageSelector
	 */
	private static HashMap icons = new HashMap();
	static {
		// Keys must match the keys of mapNames. A missing key gives a null icon, and that button
		// shows no icon.
		icons.put("General", 			ImageResources.OPTIONS_GENERAL);
		icons.put("Send", 				ImageResources.ICON_ACT_SEND);
		icons.put("Security", 			ImageResources.OPTIONS_SECURITY);
		icons.put("Printing", 			ImageResources.ACT_PRINT);
		icons.put("Date and Time", 		ImageResources.OPTIONS_DATE_TIME);
	}

	private MVCController controller;

	/**
	 * HashMap that contains key the name of the options panels and value the
	 * label of the panels
	 */
	private HashMap mapNames;

	/**
	 * HashMap that contain key the name of the options panels and value the
	 * button of the panels
	 */
	private HashMap mapButtons;

	/** The last option pane selected */
	private String selectedButtonID;

	/**
	 * Constructor for the OptionsPageSelector object
	 * 
	 * @param mapNames
	 *            The HashMap
	 * @param supercontroller
	 *            The Super controller
	 */
	public OptionsPageSelector(HashMap mapNames, MVCController supercontroller) {
		setBorder(BorderFactory.createEmptyBorder(7, 0, 0, 0));
		this.mapNames = mapNames;
		// The controller must exist before build. The button actions look it up through
		// getController when clicked.
		controller = new OptionsPageSelectorController(this, supercontroller);
		build();
	}

	/** builds up the GUI */
	private void build() {
		createButtons();
		setLayout(new BorderLayout());

		JPanel panel = new OrientablePanel(new GridBagLayout());

		add(panel, BorderLayout.CENTER);

		// add the JToggleButton to the panel
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTH;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(0, 7, 7, 7);

		// Buttons follow mapNames' key iteration order. A plain HashMap gives no defined order.
		Object[] keys = mapNames.keySet().toArray();
		int size = mapNames.size();

		for (int i = 0; i < size; i++) {
			// createButtons filled mapButtons from the same keys, so this lookup always finds a
			// button.
			AbstractButton panelButton = (AbstractButton) mapButtons
					.get(keys[i]);
			// gridy starts at GridBagConstraints.RELATIVE (-1), so the first button lands in row
			// 0.
			gc.gridy++;
			// Only the last row takes vertical weight. With anchor NORTH, spare height sits below
			// the buttons.
			if (i == mapNames.size() - 1) {
				gc.weighty = 1.0;
			}
			panel.add(panelButton, gc);
		}
	}

	/**
	 * for RTL orientation we use a different matte border.
	 */
	private void setBorder() {
		MatteBorder b;
		// A 1 pixel gray line on the right edge for left-to-right layouts, on the left edge
		// otherwise.
		if(UIUtils.getComponentOrientation().isLeftToRight())
			b = BorderFactory.createMatteBorder(0, 0, 0, 1, Color.gray);
		else
			b = BorderFactory.createMatteBorder(0, 1, 0, 0, Color.gray);
		
		setBorder(b);
	}


	/**
	 * Changes the selected option page
	 * 
	 * @param option
	 *            The option ID that corresponds to a option pane
	 */
	public void setSelectedOption(String option) {
		// Re-selecting the current page does nothing.
		if (selectedButtonID != null && selectedButtonID.equals(option)) {
			return;
		}
		// An option ID that is not a key of mapNames gives null here, and the next line throws.
		AbstractButton toggle = (AbstractButton) mapButtons.get(option);
		// setSelected fires no ActionEvent, so no command is sent. Recording the ID makes a later
		// click on this button a no-op.
		toggle.setSelected(true);
		selectedButtonID = option;
	}

	/**
	 * Sets the MVCController attribute
	 * 
	 * @param c
	 *            The new MVCController value
	 */
	public void setController(MVCController c) {
		controller = c;
	}

	/**
	 * Gets the MVCController attribute
	 * 
	 * @return The MVCController value
	 */
	public MVCController getController() {
		return controller;
	}

	/**
	 * not used
	 */
	public void setMVCModel(Object model) {
		if (model instanceof String) {
		}
	}

	/**
	 * not used
	 * 
	 * @return The MVCModel value
	 */
	public Object getMVCModel() {
		return null;
	}

	/** Creates a toggle button for every option page. */
	private void createButtons() {
		// Falls back to black when the look and feel defines no Button.foreground.
		Color defaultForeground = (Color) UIManager.getDefaults().get(
				"Button.foreground");
		if (defaultForeground == null)
			defaultForeground = Color.BLACK;

		ButtonGroup bg = new ButtonGroup();
		mapButtons = new HashMap();
		Object toolBarToggleList[] = mapNames.keySet().toArray();
		int size = toolBarToggleList.length;
		for (int i = 0; i < size; i++) {
			ToolBarToggleButton tbtb = new ToolBarToggleButton(
					new ActionShowOptionPane(
							mapNames.get(toolBarToggleList[i]).toString(),
							(Icon) icons.get(toolBarToggleList[i]),
							toolBarToggleList[i].toString()));
			tbtb.clearPropertyBindings();
			tbtb.setForeground(defaultForeground);
			tbtb.setHorizontalAlignment(SwingConstants.LEADING);
			// The group keeps only one page button selected at a time.
			bg.add(tbtb);
			mapButtons.put(toolBarToggleList[i], tbtb);
		}

	}

	/** This action brings up the selected option pane */
	private class ActionShowOptionPane extends AbstractAction {
		private String optionID;

		/**
		 * Constructor for the ActionShowOptionPane object
		 * 
		 * @param name
		 *            Name of the option pane
		 * @param icon
		 *            The icon of the options panel that will be displayed in
		 *            the OptionsPageSelector
		 * @param optionID
		 *            The Option panel ID
		 */
		public ActionShowOptionPane(String name, Icon icon, String optionID) {
			super(name, icon);
			this.optionID = optionID;
		}

		/**
		 * Will bring up the option pane when the button is pressed.
		 * 
		 * @param e
		 *            The ActionEvent
		 */
		public void actionPerformed(ActionEvent e) {
			// A command is sent only when the page actually changes. A click on the current page
			// sends nothing.
			if (!optionID.equals(selectedButtonID)) {
				getController().processCommand(
						new Command(Commands.OPTIONS_SHOW_PAGE, optionID));
				// Recorded so that setSelectedOption for the same ID returns early.
				selectedButtonID = optionID;
			}
		}
	}
}
