/*
 * Lays out the folder-type step of the new-folder dialog: a read-only prompt above two rows, each
 * with a folder icon and a radio button (personal, shared), grouped so only one can be selected.
 * Selecting either button retitles the enclosing JDialog to CREATE followed by that button's text.
 * Toggling the personal button also tells the FolderNamePane whether the shared type is now
 * chosen, through setMVCModel(boolean). Callers read the choice with isSharingFolderType and can
 * force the personal type with setPersonalFolderType, which fires the same listeners.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class FolderTypePane extends OrientablePanel
{
	private AbstractButton rbPersonalFolder;
	private AbstractButton rbSharedFolder;
	private FolderNamePane folderNamePane;
	private MVCController controller;

	public FolderTypePane(MVCController controller, FolderNamePane folderNamePane)
	{
		super();
		setLayout(new GridBagLayout());
		this.folderNamePane = folderNamePane;
		this.controller = controller;

		// The buttons are created before buildUI, because buildUI places them in rows and attaches
		// its listeners to them.
		rbPersonalFolder = new JMnemonicRadioButton(StringResources.PERSONAL_FOLDER);
		rbSharedFolder = new JMnemonicRadioButton(StringResources.SHARED_FOLDER);

		buildUI();
	
	}
	
	private void buildUI()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		GWTextArea selectFolderTypeTA = new GWTextArea();
		selectFolderTypeTA.setEditable(false);
		selectFolderTypeTA.setText(StringResources.SELECT_THE_KIND_OF_FOLDER);
		// Row 0 holds the prompt, stretched across the width with a 10 px gap below it.
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1D;
		gbc.insets.bottom = 10;
		add(selectFolderTypeTA, gbc);

		// The insets and weight are reset so the two folder-type rows keep their natural size
		// instead of stretching like the prompt.
		gbc.insets.bottom = 0;
		gbc.weightx = 0D;
		++(gbc.gridy);
		gbc.fill = GridBagConstraints.NONE;
		JComponent folderTypeRow = buildTypeRow(
			new OrientableLabel(ImageResources.FLD_FOLDER), rbPersonalFolder);
		add(folderTypeRow, gbc);

		++(gbc.gridy);
		// The last row takes all extra vertical space, so with the first-line-start anchor both
		// rows stay packed at the top.
		gbc.weighty = 1D;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		JComponent sharedFolderTypeRow = buildTypeRow(
			new OrientableLabel(ImageResources.FLD_SHAREDDIR), rbSharedFolder);
		add(sharedFolderTypeRow, gbc);
	
		// The group makes the two buttons exclusive; neither starts selected until the user clicks
		// one or setPersonalFolderType is called.
		ButtonGroup bg = new ButtonGroup();
		bg.add(rbSharedFolder);
		bg.add(rbPersonalFolder);

		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10)); 

		rbPersonalFolder.addItemListener(new ItemListener()
		{
			public void itemStateChanged(final ItemEvent e)
			{
				// Within the two-button group, the personal button is deselected exactly when
				// shared becomes selected. So the pane receives true for shared and false for
				// personal.
				if (e.getStateChange() == ItemEvent.SELECTED ||
					e.getStateChange() == ItemEvent.DESELECTED)
					folderNamePane.setMVCModel(e.getStateChange()!=ItemEvent.SELECTED);
		
			};
		});

	}
	
	public boolean isSharingFolderType()
	{
		return rbSharedFolder.isSelected();
	}
		
	public void setPersonalFolderType()
	{
		rbPersonalFolder.setSelected(true);
	}

	/**
	 * Builds the visual component of a single folder type item -- it contains
	 * a large folder icon, the matching radio button to the right of it and
	 * the button title.
	 * @param folderIcon Icon of the folder type
	 * @param typeButton Radio button used to select just one folder type
	 * @return Component showing the folder type.
	 */
	private static JComponent buildTypeRow(JComponent folderIcon, AbstractButton typeButton)
	{
		JPanel ret = new OrientablePanel(new BorderLayout(10, 0));
		ret.add(folderIcon, BorderLayout.BEFORE_LINE_BEGINS);
		ret.add(typeButton, BorderLayout.CENTER);

		typeButton.addItemListener(new ItemListener()
		{
			
		public void itemStateChanged(final ItemEvent e)
 		{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					// Only selection events retitle the window; for example, choosing the shared
					// button sets the title to CREATE, a space, then that button's label.
					Window parent = SwingUtilities.getWindowAncestor(typeButton);
					((JDialog)parent).setTitle(StringResources.CREATE + 
													 ' ' + typeButton.getText());
				}
			}
		});
		return ret;
	}
}
