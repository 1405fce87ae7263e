/*
 * Builds a strip of three grouped navigation buttons separated by delimiter icons, with a
 * background image drawn under them.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.components.customizedbutton.NavBarButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

public class NavigationBar extends OrientablePanel {

	public static final Color COLOR_BACKGROUND = new Color(65,109,156);
	
	public NavigationBar()
	{
		super(new GridBagLayout());
		
		buildUI();
	}
	
	private void buildUI()
	{
		setOpaque(false);
		
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        // Each component sits at the bottom-left corner of its grid cell.
        gbc.anchor = GridBagConstraints.LAST_LINE_START; 

		// The buttons are added to one group, so selecting one deselects the others.
		ButtonGroup bg = new ButtonGroup();
		
		// HOME BUTTON
		NavBarButton btnHome = new NavBarButton("Home");
		bg.add(btnHome);
        add(btnHome,gbc);
        
        // DELIMITER
        add(new JLabel(ImageResources.ICON_NAV_BAR_BUTTONS_DELIMITER),gbc);

		// MAILBOX BUTTON
		NavBarButton btnMailbox = new NavBarButton("Mailbox");
		bg.add(btnMailbox);
        add(btnMailbox,gbc);
        
        // DELIMITER        
        add(new JLabel(ImageResources.ICON_NAV_BAR_BUTTONS_DELIMITER),gbc);
        
		// CONTACTS BUTTON
		gbc.weightx = 1.0;
		NavBarButton btnContacts = new NavBarButton("Contacts");
		bg.add(btnContacts);
        add(btnContacts,gbc);
        
	}

	public void paint(Graphics g)
	{
		// The image is drawn before super.paint so the buttons render on top of it.
		NavBarButton.fillWithImage(g,
				ImageResources.ICON_NAV_BAR_BACKGROUND,
				0, getSize().width,
				0, getSize().height);
		super.paint(g);
	}
	
}
