/*
 * Plain-text half of a pair of compose-mode actions, where plain text and HTML exclude each other.
 * The initial selection comes from the machine text option. Afterwards the selection is kept in
 * step by the HTML action's performed event, which deselects it, and by the refresh and
 * item-selection handlers it overrides. Choosing it fires ACTION_PLAIN_TEXT_PERFORMED on the
 * controller.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

/**
 * This action selects the plain text mode of the item
 *
 */
public class ActionPlainText extends AbstractActionHTMLAndPlainText {

	/**
	 * 
	 * @param actionList
	 */
	public ActionPlainText(final ApplicationFrameActionList actionList) {
		super(actionList ,ActionKey.PLAIN_TEXT, StringResources.PLAIN_TEXT, ImageResources.ACT_PLAINTEXT);
		this.setToolTipText(StringResources.DESCRIPTION_PLAIN_TEXT);

		MachineSettings.TextOption		textOption = OptionManager.getInstance().getTextOption();
		// Selected when HTML is not the compose default or HTML is disallowed. For example, HTML
		// as the default with HTML allowed gives !true || false = false, so the action starts
		// unselected.
		this.setSelected(!textOption.isDefaultComposeHTML() || textOption.isHTMLDisallowed());

	}

	/**
	 * Register listeners which need to be handled by this object.
	 */
	@Override
	protected void registerListeners() {

		// The superclass listeners are kept, and one listener for the HTML action is added on the
		// frame level.
		super.registerListeners();
		
		final Level mainFrameLevel = this.getController().getFrameLevel();

		addListenerDescriptor(new AppEventListenerDescriptor(mainFrameLevel
				, Commands.ACTION_HTML_TEXT_PERFORMED, new ACTION_HTML_TEXT_PERFORMED_Listener() ));

	}

	private class ACTION_HTML_TEXT_PERFORMED_Listener extends AppEventListener{

		@Override
		public void  handle(final AppEvent changeEvent) {
			ActionPlainText.this.setSelected(false);
		}
	}

	/**
	 * 
	 * @param event
	 */
	@Override
	protected void performAction(final ActionEvent event) {
		final AbstractButton htmlMenuRadioButton =(AbstractButton) event.getSource();

		// The source button's new state decides the outcome: if it is selected, the command fires;
		// an attempt to unselect is undone instead.
		if (htmlMenuRadioButton.isSelected() == true) {
			getController().processCommand(new Command(Commands.ACTION_PLAIN_TEXT_PERFORMED));
		} else {
			/*
			 * Ignore the request to unselect the action
			 * and make it re-selected. plain text and HTML selection are mutually exclusive.
			 */
			this.setSelected(true);
		}
	}



	@Override
	protected void handle_REFRESH_HTML_PLAIN_MODE(final AppEvent event) {
		final Boolean  enabled = (Boolean) event.getData();


		// The payload must be a non-null Boolean meaning HTML mode is on, so plain text is
		// selected exactly when it is false.
		this.setSelected(enabled.booleanValue() == false);
	}
	
	@Override
	protected void handle_GWITEM_SELECTED(AppEvent event) {
		ISelectedItemsInfo info = (ISelectedItemsInfo) event.getData();
		
		// Selection follows the compose mode of the selected item, so an HTML item deselects plain
		// text.
		this.setSelected(!MessageUtils.isItemComposeModeHtml(info.getItem()));
		
	}	
}
