/*
 * Contact-details tab with a single text area for a contact's comments. The constructor lays out a
 * label and the text area, then turns on spell-as-you-type when the user's settings ask for it.
 * loadProperties copies the contact's comments into the text area, and saveProperties writes the
 * text back and returns whatever the contact's setter reports.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import azcheck.ui.JSpellDialog;

import com.syreren.SCMouseListener;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

// Comment Property Panel
class CommentsPane extends UserContactDetailsPane
{

	private JTextArea							taComments = new GWTextArea();

	public CommentsPane(IUserContact contact) // init
	{
		super( contact );
		this.setName(StringResources.COMMENTS);

		setLayout(new GridBagLayout());

		buildUI();
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		addMouseListener( new SCMouseListener());
		// Enable spell-as-you-type if configured, falling back to en-US dictionary
		Boolean hasAutoSpellCheck = (Boolean)GWCommandManager.getInstance( EngineCommandManager.getUserGuid() ).getDataStoreSettings().getCheckSpellingAsYouType().getValue();
		if( hasAutoSpellCheck.booleanValue() ){
		try
		{
			 JSpellDialog.enableAutoCheck(taComments,OS.getDictLanguage());
		}catch(Exception e)
		{
			try
			{
				JSpellDialog.enableAutoCheck(taComments,String.format("%s-%s", Locale.US.getLanguage(), Locale.US.getCountry()));
			}
			catch(Exception e1)
			{
				// Reached only when both the system-language and en-US dictionaries fail; the pane
				// stays usable, just without spell-as-you-type.
				Logger   logger = Logger.getLogger(CommentsPane.class);
				logger.error( e1 );
				logger.debug(e1,e1);
			}
		}
		}

	}


	
	private void buildUI()
	{
		// Only an editable pane registers the change listener, so key presses in a read-only pane
		// are not passed to the properties-change listener.
		if (!isReadOnly) {
			taComments.setName("CommentsPane_taComments");
			taComments.addKeyListener(this.getPropertiesChangeListener());
		}

		//Comments
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		add(new JMnemonicLabel(StringResources.COMMENTS, taComments), gbc);

		// The scroll pane reuses gbc with gridx 0 and the default relative gridy, so it sits below
		// the label, and its weights let it take all the spare space.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		JScrollPane jScrollPane = new OrientableScrollPane(taComments);
		add(jScrollPane, gbc);
	}

	public boolean loadProperties()
	{
		taComments.setText(contact.getComments());
		return true;
	}

	public boolean saveProperties()
	{
		return contact.setComments(taComments.getText());
	}

	public JComponent getDefaultComponent()
	{
		return taComments;
	}
}
