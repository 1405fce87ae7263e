package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.categories.CategoriesEditDialog;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JSeparator;

/**
 * Options panel implementation used into the compose item frame, which shows the general options
 */
public class ComposeGeneralOptionsPanel extends AbstractOptionPanel
{

	private CommonSendOptionsPanel pnlSendOptions;

	private SelectCategoryControl categoriesChooser;

	private ActionEditSendOptionsCategories categoryAction;

	private String userGuid;

	/**
	 * Simple constructor. Set a OptionChangesListener for track of changes and a MVCController for the operation
	 * related to this panel
	 * 
	 * @param changesListener
	 * @param controller
	 */
	protected ComposeGeneralOptionsPanel( OptionChangesListener changesListener, MVCController controller )
	{
		super( changesListener, controller );
		// This must be set before init and buildUI, since createCategoriesPanel builds its list
		// for this user.
		userGuid = ControlsUtils.getUserGuid( controller );

		// initialize the components
		init();
		// build the UI
		buildUI();
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#build()
	 */
	@Override
	protected void build()
	{
	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#collectValues()
	 */
	@Override
	public void collectValues()
	{
	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#fireOptionsChanged()
	 */
	@Override
	public void fireOptionsChanged()
	{
	}

	/**
	 * @throws IllegalArgumentException
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#setOptions(com.novell.gw.jclient.bl.om.options.AbstractCloneObject)
	 */
	@Override
	public void setOptions( AbstractCloneObject op ) throws IllegalArgumentException
	{
		pnlSendOptions.setOptions( op );

		// Options without categories get a fresh list for the user, so the chooser is never handed
		// null here.
		ICategoryList result = ((ComposeItemSendOptions) op).getCategories();
		if( result == null )
		{
			result = CategoryUtils.createNewCategoryList( userGuid );
		}
		// This only forwards to the chooser, so the chooser is set twice; the chooser holds the
		// one list both sides read.
		categoryAction.setCategories( result );
		categoriesChooser.setCategories( result );
	}

	/**
	 * Creates the category action and the common send options panel
	 */
	private void init()
	{
		// Must exist before buildUI, which wraps it in the edit button.
		categoryAction = new ActionEditSendOptionsCategories();
		pnlSendOptions = new CommonSendOptionsPanel( changesListener, controller, false );
	}

	/**
	 * Lays out the categories panel, a separator and the send options panel
	 */
	private void buildUI()
	{
		setLayout( new GridBagLayout() );

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = new Insets( 10, 10, 0, 10 );
		constraints.weightx = 1.0;

		// add the categories panel
		add( createCategoriesPanel(), constraints );

		constraints.gridy++;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		add( new JSeparator(), constraints );

		constraints.gridy++;
		// The send options panel starts at the left edge with no inset and keeps its preferred
		// width (fill NONE).
		constraints.insets.left = 0;
		constraints.fill = GridBagConstraints.NONE;
		add( pnlSendOptions, constraints );
	}

	/**
	 * Creates the categories panel
	 * 
	 * @return the categories panel
	 */
	private OrientablePanel createCategoriesPanel()
	{
		OrientablePanel result = new OrientablePanel( new GridBagLayout() );
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.insets = new Insets( 0, 0, 0, 10 );

		result.add( new OrientableLabel( StringResources.CATEGORY ), constraints );

		// This placeholder list is replaced by setOptions.
		categoriesChooser = new SelectCategoryControl( CategoryUtils.createNewCategoryList(userGuid), userGuid );
		constraints.gridx++;
		result.add( categoriesChooser, constraints );

		constraints.gridx++;
		result.add( new JMnemonicButton( categoryAction ), constraints );

		return result;
	}

	/**
	 * Read all data from the active components into the given compose item send options
	 * 
	 * @param result
	 *            the compose item send option, which is with data from the active components
	 */
	public void collectValues(ComposeItemSendOptions result, IMessage message)
	{
		// The result is whatever list the chooser holds, including any list returned by the edit
		// dialog.
		result.setCategories(categoryAction.getCategories());
		pnlSendOptions.collectValues(result, message);
	}

	/**
	 * Edit categories action.
	 */
	private class ActionEditSendOptionsCategories extends AbstractAction
	{
		/**
		 * Simple constructor
		 */
		public ActionEditSendOptionsCategories()
		{
			super( StringResources.EDIT_CATEGORIES );
		}

		public void setCategories( ICategoryList categories )
		{
			categoriesChooser.setCategories( categories );
		}

		public ICategoryList getCategories()
		{
			// Returns null before createCategoriesPanel has created the chooser.
			if( categoriesChooser == null )
			{
				return null;
			}
			return categoriesChooser.getCategories();
		}

		@Override
		public void actionPerformed( ActionEvent e )
		{
			ICategoryList result = CategoriesEditDialog.show( ControlsUtils.getWindowForComponent( ComposeGeneralOptionsPanel.this ),
			                                                                   controller, getCategories() );
			// A null result leaves the current list untouched.
			if( result != null )
			{
				setCategories( result );
				// The chooser's text is refreshed after its list is replaced.
				categoriesChooser.updateText();
			}
		}
	}

}
