package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.AbstractPasswordChangePanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWSecurityPasswordOptions;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * This panel is used to change password.
 * Modification of password may imply (but not required) updating
 * security/password options - Enable CASA integration and Remember password.
 *
 */
public class ChangePasswordPane extends AbstractPasswordChangePanel implements MVCView
{
	private static Logger logger = Logger.getLogger(ChangePasswordPane.class);
	//
	// Fields...
	//
	private boolean canClearPassword;	//	can Clear Password button be shown
	private GWSecurityPasswordOptions securityPasswordOptions;	// current security/password configuration
	private ActionClearPassword actionClearPassword; 	//	"Clear Password" action  
	private JCheckBox cbUseCasa;	
	private JCheckBox cbRememberPassword;
	private JButton btnClearPassword;
	private MVCController controller;
	private OptionChangesListener changesListener;
	private boolean modified;
	private boolean thisTabSelected=true;/*because this panel is a tab in option dialog, and MVC focus update must apply only on displayed card, 
		  								   we need to know,what tab is displayed*/
	/**
	 * Constructor.
	 */
	public ChangePasswordPane(boolean oldPasswordRequired, boolean newPasswordRequired, String userGuid, MVCController controller, OptionChangesListener changesListener) 
	{
		super(false, oldPasswordRequired, newPasswordRequired,userGuid);
		// isFocusUpdateAllowed casts this field, so any controller set later must also be a
		// ChangePasswordPaneController.
		this.controller = new ChangePasswordPaneController(this,controller);
		setName(StringResources.PASSWORD);
		// Must run after init() and buildComponents(): it reads securityPasswordOptions and the
		// CASA checkboxes.
		setChangesListener(changesListener);
	}
	/**
	 * To set up UI, this method must be called before buildComponents()
	 */
	protected void init()
	{
		super.init();
		GWCommandManager manager = GWCommandManager.getInstance(userGuid);
		securityPasswordOptions = manager.getSecurityPasswordOptions();
		canClearPassword = manager.canClearPassword();
		logger.debug("canClearPassword = " +canClearPassword);
	}
	private void setChangesListener(OptionChangesListener listener)
	{
		if(listener == null){
			throw new IllegalArgumentException("Changes listener is null");
		}
		changesListener = listener;
		FieldModificationListener fml = new FieldModificationListener();
		// The checkboxes exist only when CASA is supported; otherwise they stay null, and every
		// use is guarded by the same test.
		if(securityPasswordOptions.isCasaSupported()){	//need to listen on security/password options change.
			cbRememberPassword.addItemListener(fml);
			cbUseCasa.addItemListener(fml);
		}
	}
	
	protected void handleNewPasswordDontMatch()
	{
		setModified(true);		
	}
	protected void handleNewPasswordMatch()
	{
		setModified(true);	
	}
	
	protected void buildComponents()
	{
		super.buildComponents();
		// The Clear Password action and button exist only when canClearPassword is true; every
		// later use checks the same flag.
		if(canClearPassword)
		{
			actionClearPassword = new ActionClearPassword();
			btnClearPassword = new JButton(actionClearPassword);
			actionClearPassword.setEnabled(isClearPasswordAllowed());
		}
		if(securityPasswordOptions.isCasaSupported()){
			cbUseCasa = new JCheckBox(StringResources.USE_COLLABORATION_SINGLE_SIGN_ON_CASA);
			cbRememberPassword = new JCheckBox(StringResources.REMENBER_MY_PASSWORD);
			cbUseCasa.setSelected(securityPasswordOptions.isCasaEnabled());
			cbRememberPassword.setSelected(securityPasswordOptions.isRememberPassword());
			// The CASA options stay disabled until the old password is validated;
			// handleOldPasswordValidated enables them.
			cbUseCasa.setEnabled(isOldPasswordValid());
			cbRememberPassword.setEnabled(isOldPasswordValid());
		}
	}
	
	/**
	 * To place components into panel. 
	 * If {@link #canClearPassword} is true then "Clear Password" button is placed.
	 * If {@link #securityPasswordOptions} supports CASA, then two checkboxes for CASA support is placed.
	 */
	protected void layoutComponents()
	{
		super.layoutComponents();
		if(canClearPassword)
		{
			// constraints is the superclass grid state; each gridy++ appends a row below the rows
			// the superclass placed.
			constraints.gridx = 0;
			constraints.gridwidth = 2;
			constraints.gridy++;						
			constraints.fill = GridBagConstraints.NONE;
			constraints.weightx = 0;
			constraints.anchor = GridBagConstraints.FIRST_LINE_END;
			add(btnClearPassword,constraints);
			// Anchor and fill are restored so the rows that follow are laid out as before the
			// button.
			constraints.anchor = GridBagConstraints.LINE_START;
			constraints.fill = GridBagConstraints.HORIZONTAL;			 
		}
		if(securityPasswordOptions.isCasaSupported()){
			//the casa options exist
			constraints.gridx= 0;
			constraints.gridwidth = 2;
			constraints.gridy++;
			constraints.weightx = 1;			
			add(cbUseCasa,constraints);
			constraints.gridy++;
			add(cbRememberPassword,constraints);
		}
		// The last row takes all extra height (weighty 1), which keeps the fields at the top.
		constraints.gridy++;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;				
		add(Box.createVerticalGlue(),constraints);

	}
	/**
	 * This method is invoked when the action btnClearPassword is performed.
	 * It must be invoked on event dispatch thread because it performed UI updates.
	 */
	private void clearPassword()
	{
		try
		{
			boolean cleared = GWCommandManager.getInstance(userGuid).clearPassword(getOldPassword());
			// If the password is no longer set, the old password is not required after reset.
			reset(!GWCommandManager.getInstance(userGuid).isPasswordSet());
			if(cleared){
				if(isFocusUpdateAllowed()) updateFocus();
			}
			else{
				JOptionPane.showMessageDialog(this, StringResources.PASSWORD_WAS_NOT_CLEARED, StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
			}
		}
		catch(GWCommandException e)
		{
			logger.error(e,e);
			ErrorDialog.processGWException(e,this);			
			clearFields();
		}
		
	}
	
	protected void handleOldPasswordValidated()
	{
		if(canClearPassword)
		{
			actionClearPassword.setEnabled(isClearPasswordAllowed());
		}
		if(securityPasswordOptions.isCasaSupported())
		{
			cbUseCasa.setEnabled(true);
			cbRememberPassword.setEnabled(true);
		}
	}
	/**
	 * Applies the new password and security/password options. The old password must be validated.
	 * Returns false if the new passwords don't match, if the change was not applied
	 * or if a GW command error occurred; in these cases a message is shown.
	 * Returns true if the change was applied, or if CASA is not supported and no new password was provided.
	 * @return	true if success, otherwise false
	 * 
	 */
	private boolean changePassword()
	{
		// Precondition: the old password must already be validated; saveChanges checks this before
		// calling.
		if(!isOldPasswordValid())
		{
			throw new IllegalStateException("old password is not validated");
		}
		String newPassword = null;
		boolean success = false;
		if(isNewPasswordProvided())
		{
			logger.debug("new password is provided...");
			if(isNewPasswordFine())
			{
				logger.debug("new password is fine...");
				newPassword = getNewPassword();								
			}
			else{
				logger.debug("new password is NOT fine...");	
				JOptionPane.showMessageDialog(this, StringResources.THE_PASSWORDS_DONT_MATCH, StringResources.GROUP_WISE_ERROR, JOptionPane.WARNING_MESSAGE);
				// Mismatched new passwords return false without sending anything.
				return success;
			}
		}
		// When performChange is false nothing is sent and false is returned.
		if(performChange)
			try
			{
								
				Boolean casa_enabled=null;
				Boolean remenber_password=null;				
				// Without CASA support both option values are passed as null.
				if(securityPasswordOptions.isCasaSupported()){
					casa_enabled = cbUseCasa.isSelected();
					remenber_password = cbRememberPassword.isSelected();
				}
				else if(newPassword == null){//doing nothing...
					logger.debug("nothing to change");
					return true;
				}
				// newPassword is null when no new password was typed; the call still carries the
				// CASA choices.
				success = GWCommandManager.getInstance(userGuid).setSecurityPasswordOptions(getOldPassword(), newPassword, casa_enabled, remenber_password);		
				
				if(!success)
				{
					JOptionPane.showMessageDialog(this, StringResources.PASSWORD_WAS_NOT_CHANGED, StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
				}
			}
			catch(GWCommandException e)
			{
				logger.error(e,e);
				ErrorDialog.processGWException(e,this);
				clearFields();
			}
			return success;
	}
	public boolean saveChanges()
	{			
		// Without a validated old password nothing is applied, and the save counts as successful.
		boolean success = true;

		if(isOldPasswordValid())
		{
			logger.debug("old password is valid");
			success = changePassword();
		}		
		// Reset runs even after a failed change, and it always reports the panel as saved through
		// setModified(false).
		reset(!GWCommandManager.getInstance(userGuid).isPasswordSet() );
		logger.debug("success = " + success);
		return success;
	}

	/**
	 * This method is called after a password command is executed 
	 * to update fields and actions.
	 * In particular:
	 * <BR>1. Fields see {@link AbstractPasswordChangePanel#reset(boolean) }
	 * <BR>2. Clear Password button is enabled if clearing the password is allowed.
	 * <BR>3. Collaboration options checkboxes are enabled if old password is validated.
	 */
	protected void reset(boolean oldPasswordRequired)
	{
		super.reset(oldPasswordRequired);
		if(canClearPassword)	//can the user clear password?
		{			
			actionClearPassword.setEnabled(isClearPasswordAllowed());
		}
		if(securityPasswordOptions.isCasaSupported()) //existing security/password supports CASA 
		{
			cbUseCasa.setEnabled(isOldPasswordValid());
			cbRememberPassword.setEnabled(isOldPasswordValid());
		}
		setModified(false);
	}
	/**
	 * Every call notifies the changes listener: true reports a change, false reports the values as
	 * saved.
	 */
	private void setModified(boolean modified)
	{		
		this.modified = modified;
		if(modified)
		{
			changesListener.setValueChanged();
		}
		else{
			changesListener.setValueSaved();
		}
	}
	//
	// Helper methods
	//
	
	/**
	 * The "Clear Password" button is enabled when 
	 * old password is validated
	 * and clear password is allowed
	 * and the old password is not empty.
	 * @return	true if the password can be cleared
	 */
	private boolean isClearPasswordAllowed()
	{
		// An empty old password never allows clearing, even if it was validated.
		return canClearPassword && isOldPasswordValid() && getOldPassword().length()>0;
	}

	//
	// Inner classes...
	//
	
	private class ActionClearPassword extends AbstractAction
	{
		/**
		 * Constructor.
		 *
		 */
		public ActionClearPassword()
		{
			super(StringResources.CLEAR_PASSWORD);		
		}
		/*
		 * (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			clearPassword();			
		}
	}
	private class FieldModificationListener implements ItemListener
	{

		
		public void itemStateChanged(ItemEvent e) {
			setModified(true);
		}
		
	}
	/**
	 * @see com.syreren.mvc.MVCView#getController()
	 */
	public MVCController getController() {	
		return controller;
	}
	/**
	 * @see com.syreren.mvc.MVCView#getMVCModel()
	 */
	public Object getMVCModel() {
		
		return null;
	}
	/**
	 * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
	 */
	public void setController(MVCController controller) {
		this.controller = controller;
		
	}
	/**
	 * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
	 */
	public void setMVCModel(Object model) {
		//no model is needed
		
	}
	
	protected void updateFocus()
	{
		// Throws rather than moving focus; callers check isFocusUpdateAllowed() first.
		if(!isFocusUpdateAllowed())
			throw new IllegalStateException("focus update is not allowed");
		if(isOldPasswordValid())
		{
			pfNewPassword.requestFocusInWindow();
		}
		else
		{
			pfOldPassword.requestFocusInWindow();
		}
	}
	public boolean isFocusUpdateAllowed()
	{ 	
		boolean allowed = false;
		// Focus moves only when nothing is modified, this tab is selected and the controller
		// reports its card as displayed.
		if(!modified && thisTabSelected && ((ChangePasswordPaneController)controller).isViewCardDisplayed() )
		{
			allowed = true;
		}
		return allowed;
	}
	public void registerTabbedPaneListener(final JTabbedPane tabbedPane)
	{
		if(tabbedPane == null)throw new IllegalArgumentException("tabbed pane is null");
		tabbedPane.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e)
			{
				
				// Compared by identity; selecting any other tab clears the flag.
				if(tabbedPane.getSelectedComponent() == ChangePasswordPane.this)
				{
					thisTabSelected=true;
					if(isFocusUpdateAllowed()){
						updateFocus();
					}
				}
				else thisTabSelected=false;
			}
        });
	}
}
