/*
 * Asks the user for a password in a modal dialog, optionally with a second field to confirm a new
 * password and a check box for single sign-on via CASA. The constructor builds the controls once.
 * getPassword shows the dialog and blocks until OK, Cancel or closing the window hides it. It
 * repeats the prompt while the two new-password fields differ, then turns the result into an
 * AuthInfoCasa. The wasCancelled flag, set by the OK and Cancel paths, is the only signal
 * getPassword reads to tell the outcomes apart.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.AuthInfoCasa;
import com.novell.gw.jclient.application.GWSplash;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePasswordField;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * A modal dialog that asks the user for a password with ok/cancel buttons.
 */
public class PasswordDialog extends BasicDialog 
{   
   //-------------------------------------------------------------------------
   // STATIC MEMBERS
   //-------------------------------------------------------------------------
   private static Logger logger 			= Logger.getLogger(PasswordDialog.class);
       
   private JButton btnOK;
   /**
    * True after Cancel or closing the window, false after OK; getPassword reads it once the modal
    * dialog returns.
    */
   private boolean wasCancelled;
   
   private JPasswordField tfPassword    	;
   /**
    * Created, together with lblConfirmPassword, only when confirmNewPwd is true, and null
    * otherwise.
    */
   private JPasswordField tfConfirmPassword ;
   
   /**
    * Created only for a non-null, non-empty message; getPassword checks it for null before writing
    * the mismatch text.
    */
   private JTextArea taMessage;   
   private JLabel lblPassword;
   private JLabel lblConfirmPassword;
   
   private JButton btnCancel;
   private String message;
   private boolean casaSupported=false;
   private boolean confirmNewPwd=false;
   /**
    * Exists only when casaSupported is true.
    */
   private JCheckBox cbUseCasa;
   
   public PasswordDialog(Frame parent, String message, boolean casaSupported, boolean confirmNewPwd) 
   {
   		super(parent);
        setTitle(!confirmNewPwd?
                 StringResources.GROUPWISE_CLIENT :
                 StringResources.GROUPWISE_CHANGE_PASSWORD);
	
   		this.message = message;
   		this.casaSupported=casaSupported;
		logger.debug("CASA = " + casaSupported);
   		this.confirmNewPwd = confirmNewPwd;
		logger.debug("confirmPwd = "  + confirmNewPwd);
   		// build must run before the default button is set, because build is what creates btnOK.
   		build();  
   		getRootPane().setDefaultButton(btnOK);
   }  

   private void build() 
   {
     tfPassword = new OrientablePasswordField(30);
     tfPassword.enableInputMethods(true);
     tfPassword.setComponentOrientation(UIUtils.getComponentOrientation());
     tfPassword.setName("PasswordDialog_tfPassword");
     
	 // The label switches to the new-password wording when a confirmation field is wanted.
	 if (!confirmNewPwd)
		lblPassword = new OrientableLabel(StringResources.PASSWORD_C);
	 else {  
		lblPassword = new OrientableLabel(StringResources.NEW_PASSWORD_C);
        
		tfConfirmPassword = new OrientablePasswordField(30);
        tfConfirmPassword.enableInputMethods(true);
        tfConfirmPassword.setComponentOrientation(UIUtils.getComponentOrientation());
        tfConfirmPassword.setName("PasswordDialog_tfConfirmPassword");
        lblConfirmPassword = new OrientableLabel(StringResources.CONFIRM_NEW_PASSWORD_C);
	    lblConfirmPassword.setLabelFor(tfConfirmPassword);
      }
      lblPassword.setLabelFor(tfPassword);
      
      if (casaSupported)
        cbUseCasa = new JCheckBox(StringResources.USE_COLLABORATION_SINGLE_SIGN_ON_CASA);
            
      btnOK  = new OrientableButton(new ButtonOkAction());
      btnCancel = new JButton(new ButtonCancelAction());

      OrientablePanel panel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
      OS.addButtons(panel, btnOK, btnCancel);

      Container c = getContentPane();
      Container contentPane = c;  
      
      contentPane.setComponentOrientation(UIUtils.getComponentOrientation());
      contentPane.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      
      // The gridwidth REMAINDER set in this branch is never reset, so when a message is shown
      // every later component also takes a full row.
      if (message!=null && message.length()>0)
      {
        taMessage = new GWTextArea();
        taMessage.setBorder(null);
        taMessage.setEditable(false);
        taMessage.setFocusable(false);
        taMessage.setOpaque(true);
        taMessage.setBackground(new Color(UIManager.getColor("Panel.background").darker().getRGB()));
        taMessage.setText(message);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets    = new Insets(10,10,5,10);
        gbc.anchor    = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(taMessage, gbc);
      }
     //Password
      gbc.anchor  = GridBagConstraints.LINE_START;  
      gbc.fill   = GridBagConstraints.NONE;
      // gridx stays 0 for the rest of the layout, so each later component is placed below the
      // previous one in the first column.
      gbc.gridx  = 0;
      gbc.insets = new Insets( 10, 10, 5, 10 );
      gbc.weightx = 0.0;
      contentPane.add( lblPassword, gbc );
      
      // The field stretches with the dialog width while its label keeps its natural size.
      gbc.fill   = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0;
      gbc.insets = new Insets( 0, 10, 0, 10 );
      contentPane.add( tfPassword, gbc );
 
      //Confirm Password
      if (confirmNewPwd) {
        gbc.fill   = GridBagConstraints.NONE;
        gbc.gridx  = 0;
        gbc.insets = new Insets( 10, 10, 5, 10 );
        gbc.weightx = 0.0;
        contentPane.add( lblConfirmPassword, gbc );
      
        gbc.fill   = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets( 0, 10, 0, 10 );
        contentPane.add( tfConfirmPassword, gbc );
       }
      // The check box reuses the constraints left by the last password field.
      if (casaSupported) 
         contentPane.add( cbUseCasa, gbc );
      
      gbc.insets = new Insets( 5, 10, 0, 10 );
      contentPane.add( panel, gbc );  

      // Closing the window counts as Cancel, so getPassword returns null instead of a half-typed
      // password.
      addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelActionPerformed();
            }
            public void windowOpened(WindowEvent e) {
                toFront();
            }
        });

      if (SwingUtilities.isEventDispatchThread())
         logger.debug("isEventDispatchThread");
      else 
      {
         logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
         logger.debug("is NOT EventDispatchThread");
         logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
      }

      // Modality makes setVisible(true) block the caller until one of the actions hides the
      // dialog. That is what lets getPassword read the fields right after showing it.
      setModal(true);      
      setDefaultButton(btnOK);
      setCancelButton(btnCancel);
      pack();
   } 
    
   private class ButtonOkAction extends AbstractAction 
   {
      public ButtonOkAction() 
      {
        super(StringResources.OK);
      }
      public void actionPerformed(ActionEvent evt) 
      {
         oKActionPerformed();
      }
   }


   private class ButtonCancelAction extends AbstractAction 
   {
      public ButtonCancelAction() 
      {
        super(StringResources.CANCEL);
      }
      public void actionPerformed(ActionEvent evt) 
      {
         cancelActionPerformed();
      }   
   }

   // Action on pressing Cancel button
   private void cancelActionPerformed() 
   { 
     wasCancelled = true;
     // Hiding instead of disposing keeps the fields readable for getPassword.
     setVisible(false);
   }
   // Action on pressing OK button
   private void oKActionPerformed() 
   { 
     wasCancelled = false;
        setVisible(false);
   }

    //--static method---------------------------------------------------------------------------
    public static AuthInfoCasa getPassword(String msg, boolean casaSupported, boolean confirmNewPwd) 
    {
      AuthInfoCasa info = null;
	  logger.debug("casaSupported = " + casaSupported);
	  logger.debug("confirmNewPassword = " + confirmNewPwd);
      PasswordDialog pd = new PasswordDialog(GWSplash.getInstance(), msg, casaSupported,confirmNewPwd);
      UIUtils.centerWindowOnScreen(pd);
      pd.pack();
      // Blocks here until the user presses OK or Cancel or closes the window.
      pd.setVisible(true);

	  if(pd.confirmNewPwd) {              
		boolean confirm_check = false;

		// Loops until both fields hold the same text or the user cancels. For example, entering
		// abc and abd shows the mismatch text and reopens the dialog, while entering abc twice
		// ends the loop. Two empty fields also count as equal.
		while(!confirm_check & !(pd.wasCancelled)) {
			if ((new String( pd.tfPassword.getPassword() )).equals(new String(pd.tfConfirmPassword.getPassword()))) {
				confirm_check = true;
			}
			else {
                // Without a message area, the warning goes to a separate message box instead.
                if (pd.taMessage != null)
                    pd.taMessage.setText(StringResources.SAME_PASSWORD_REQUIRED);
                else
                    JOptionPane.showMessageDialog(pd, StringResources.SAME_PASSWORD_REQUIRED);
                // Showing the dialog again blocks once more, and whichever action ends this round
                // sets wasCancelled afresh.
                pd.setVisible(true);
			}
		}
	  }
        
      if (!pd.wasCancelled)
      {
         boolean useCasa=false;
         // cbUseCasa is non-null here because it is created whenever casaSupported is true;
         // useCasa becomes true only when the box is also ticked.
         if (pd.casaSupported)
         { 
             if ( pd.cbUseCasa.isSelected())
                useCasa=true;
         }
         // The password is copied out of the field's char array into a String.
         info = new AuthInfoCasa(new String( pd.tfPassword.getPassword() ), useCasa);                
      }
      
      try
         {
            pd.finalize();
         } 
         catch (Throwable e)
         {
            e.printStackTrace();
         }
      pd.dispose();
      // Null when the user cancelled, otherwise the entered password and the CASA choice.
      return info;
    }                                  
}//end class
