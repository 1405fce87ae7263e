/*
 * Builds a small window of buttons, each bound to an action fetched by key from a NotifyActionList
 * created with this frame and the given controller. That action list also serves as this view's
 * controller and is what getController returns, while the model getter and both setters do
 * nothing. Closing the window calls GWClient.exitNotify instead of just hiding the frame.
 */
package com.novell.gw.jclient.application.notify;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * FakeSystemTrayFrame
 * 
 * Frame offering the Notify actions as buttons in place of a system tray icon.
 * 
 */
public class FakeSystemTrayFrame extends JFrame implements MVCView<NotifyActionList, Object> {
	private static Logger logger = Logger.getLogger(FakeSystemTrayFrame.class);
	
	NotifyActionList actionList;
	
	public FakeSystemTrayFrame(MVCController controller) {
		// Set the icon
		setIconImage(ImageResources.GW_ICON.getImage());

		// Created before buildUI because every button takes its action from this list.
		actionList = new NotifyActionList(this, controller);

		addWindowListener(new WindowAdapter() {
			public void windowClosing( WindowEvent e ) {
				logger.debug("exiting Notify");				
				GWClient.exitNotify();
			}
		});

		buildUI();
	}

	private void buildUI() {
		JButton markAllButton = new JButton(actionList.getAction(ActionKey.READ_MAIL));
		
		JButton newItemButton = new JButton(actionList.getAction(ActionKey.DISPLAY_NOTIFICATION_LIST));
		JButton advancedButton = new JButton(actionList.getAction(ActionKey.DISPLAY_NOTIFY_HELP));
		JButton optionsButton = null;
		JButton aboutButton = null;
		JButton exitButton = null;
		
		// On macOS the options, about and exit buttons are not created, and the null checks below
		// skip their rows.
		if (!OS.isMacOS()) {
			optionsButton = new JButton(actionList.getAction(ActionKey.DISPLAY_NOTIFY_OPTIONS));
			aboutButton = new JButton(actionList.getAction(ActionKey.ABOUT_NOTIFY));
			exitButton = new JButton(actionList.getAction(ActionKey.EXIT_NOTIFY));
		} 
			

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		// All buttons share column 0 and fill horizontally, so they line up at one width. gridy
		// grows by one per added button, giving rows for READ_MAIL, DISPLAY_NOTIFICATION_LIST,
		// options, about, DISPLAY_NOTIFY_HELP and exit, which is six rows, or three on macOS.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		buttonPanel.add(markAllButton, gbc);
		
		gbc.gridy++;
		buttonPanel.add(newItemButton, gbc);

		if (optionsButton != null) {
			gbc.gridy++;
			buttonPanel.add(optionsButton, gbc);
		}
		if (aboutButton != null) {
			gbc.gridy++;
			buttonPanel.add(aboutButton, gbc);
		}
		
		gbc.gridy++;
		buttonPanel.add(advancedButton, gbc);
		if (exitButton != null) {
			gbc.gridy++;
			buttonPanel.add(exitButton, gbc);
		}

		// "Center" is the BorderLayout constraint string, which suits the content pane's default
		// layout.
		getContentPane().add(buttonPanel, "Center");
		setTitle(StringResources.NOTIFY);
	}

	@Override
	public NotifyActionList getController() {
		return actionList;
	}

	@Override
	public Object getMVCModel() {
		return null; // no model
	}

	@Override
	public void setController(NotifyActionList controller) {
		// no need
	}

	@Override
	public void setMVCModel(Object notificationManager) {
		// no need
	}
}
