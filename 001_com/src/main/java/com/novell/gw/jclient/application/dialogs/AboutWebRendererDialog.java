package com.novell.gw.jclient.application.dialogs;

import com.syreren.components.htmleditor.GWBrowserFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class AboutWebRendererDialog extends GWDialog {

	public AboutWebRendererDialog(JFrame frame) throws HeadlessException {
		super(frame, false);
		
		buildUI();
		
		// A null reference component centres the dialog on the screen. This step follows buildUI
		// so that the size used for centring comes from the packed layout.
		this.setLocationRelativeTo(null);
	}

	private void buildUI() {
		JPanel panel;
		JPanel contentPanel;
		JScrollPane scrollPanel;
		// Row counter, increased after each add, so the components stack top to bottom in the
		// order they are added.
		int y = 0;

		panel = (JPanel) getContentPane();

		contentPanel = new JPanel();
		contentPanel.setLayout(new GridBagLayout());
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.fill=GridBagConstraints.NONE;
		gridBagConstraints.anchor=GridBagConstraints.CENTER;
		gridBagConstraints.gridx=0;
		
		// The renderer version is inserted into the localized format string.
		JLabel versionString = new OrientableLabel(StringResources.formatString(StringResources.WEB_RENDERER_VERSION, GWBrowserFactory.getWebrendererVersion()));
		gridBagConstraints.insets = new Insets(5, 20, 5, 20);
		gridBagConstraints.gridy=y++;
		contentPanel.add(versionString, gridBagConstraints);
		
		JLabel copyright = new OrientableLabel(StringResources.WEB_RENDERER_COPYRIGHT);
		gridBagConstraints.insets = new Insets(5, 20, 5, 20);
		gridBagConstraints.gridy=y++;
		contentPanel.add(copyright, gridBagConstraints);
		
		JLabel homepage = new OrientableLabel(StringResources.WEB_RENDERER_HOMEPAGE);
		gridBagConstraints.insets = new Insets(5, 20, 5, 20);
		gridBagConstraints.gridy=y++;
		contentPanel.add(homepage, gridBagConstraints);
		
		JLabel logo = new OrientableLabel(ImageResources.JADE_LIQUID_LOGO);
		gridBagConstraints.insets = new Insets(5, 20, 5, 20);
		gridBagConstraints.gridy=y++;
		contentPanel.add(logo, gridBagConstraints);
		
		JLabel license = new OrientableLabel(StringResources.WEB_RENDERER_LICENSED);
		gridBagConstraints.insets = new Insets(5, 20, 5, 20);
		gridBagConstraints.gridy=y++;
		contentPanel.add(license, gridBagConstraints);
		
		CancelDialogAction cancelAction = new CancelDialogAction(StringResources.OK, this);
		// btnOK is an inherited field. Assigning it here is what lets setDefaultButton and the
		// layout below use this button.
		btnOK = new OrientableButton(cancelAction);

		// The button row has no side insets and a larger bottom inset than the label rows.
		gridBagConstraints.insets = new Insets(5, 0, 10, 0);
		gridBagConstraints.gridy = y++;
		contentPanel.add(btnOK, gridBagConstraints);
		
		scrollPanel = new OrientableScrollPane(contentPanel);
		// Removes the scroll pane's border, so only the content panel's compound border of empty
		// margin plus etched line is drawn.
		scrollPanel.setBorder(null);

		contentPanel.setBorder(BorderFactory.createCompoundBorder(
								BorderFactory.createEmptyBorder(5, 5, 5, 5),
								BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));

		panel.setLayout(new BorderLayout());
		panel.add(scrollPanel, BorderLayout.CENTER);
		
		setDefaultButton(btnOK);
		// The same action closes the dialog from the OK button and from the default cancel path.
		setDefaultCancelAction(cancelAction);
		
		this.pack();
	}
	
}
