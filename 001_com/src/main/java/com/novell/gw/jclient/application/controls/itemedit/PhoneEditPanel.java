/*
 * Builds the compose form for a phone-message item: From and To rows, Caller, Company and Phone
 * fields, and a grid of seven status check boxes, all above a split pane with the message editor
 * and attachment list. setGWItemComposition loads the recipients, text fields and check boxes from
 * the item. getGWItemComposition writes them back into the same PhoneItem and derives the subject
 * from the caller and phone. All recipients are shown and edited through the single To field. A
 * focus policy links the last check box to the editor and the editor to the attachments, and
 * setAccessRights toggles every input according to folder rights.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class PhoneEditPanel extends ItemEditPanel
{       
    /**
     * Each check box mirrors one boolean flag on PhoneItem, copied in by setGWItemComposition and
     * out by getGWItemComposition. The boxes are created in createCheckBoxesPanel, so they stay
     * null until build runs.
     */
    private JCheckBox cbTelephoned;      // TELEPHONED    
    private JCheckBox cbWillCallAgain;   // WILL_CALL_AGAIN
    private JCheckBox cbWantsToSeeYou;   // WANTS_TO_SEE_YOU
    private JCheckBox cbUrgent;          // URGENT 
    
    private JCheckBox cbPleaseCall;      // PLEASE_CALL
    private JCheckBox cbReturnedYourCall;// RETURNED_YOUR_CALL
    private JCheckBox cbCameToSeeYou;    // CAME_TO_SEE_YOU
    
    protected JLabel  lbCaller;        
    protected JLabel  lbCompany;
    protected JLabel  lbPhone;
    
    /**
     * These fields are created in build, before the labels that take them.
     */
    protected GWTextField tfCaller;
    protected GWTextField tfCompany;
    protected GWTextField tfPhone;

    /**
     * This panel holds the seven check boxes; it sits in row 5, column 1 of the address grid.
     */
    private JPanel pnlWithCheckBoxes;
    
    public PhoneEditPanel( MVCController controller, ComposeMode composeMode, boolean isPostedMessage )
    {
        // This split-pane key differs from the mail panel's.
        super( controller, "ATTACHLIST_SPLITPOS_PHONE_EDIT", composeMode, isPostedMessage);        
        this.focusTraversalPolicy = new PhoneFocusPolicy();      
    }      
    

    protected ItemEditPanelController createController(MVCController controller)
    {
        return new ItemEditPanelController(this, controller );
    }

    public AbstractItem getGWItemComposition()
    {
        // newItem must be a PhoneItem; any other item type makes this cast throw
        // ClassCastException.
        PhoneItem pi = (PhoneItem)newItem;
        String caller     = tfCaller.getText();
        String phone      = tfPhone.getText();

        // A null caller or phone becomes empty, so the subject builder never appends the text
        // "null".
        if ( caller  == null )     caller      = "";
        if ( phone   == null )     phone       = "";

        // The subject is the caller, a space, then the phone, trimmed. For example, caller "Front
        // desk" and phone "1234" give "Front desk 1234", and a caller with an empty phone gives
        // "Front desk" after the trailing space is trimmed.
        StringBuffer sbSubjectMaker = new StringBuffer().append( caller ).append( ' ' ).append( phone  );
        String subject = sbSubjectMaker.toString().trim();                       

        // When both fields are empty, the result is " " trimmed to "", so setSubject is skipped
        // and newItem keeps whatever subject it already had.
        if ( subject.length() != 0 )
              pi.setSubject( subject );
          
        pi.setCaller       (caller                            );
        pi.setPhone        (phone                             );
        pi.setCompany      (tfCompany.getText()               );
        pi.setWantsToSeeYou(true                              );

        // Each flag takes the current state of its check box.
        pi.setTelephoned      (cbTelephoned.isSelected()      );
        pi.setWillCallAgain   (cbWillCallAgain.isSelected()   );
        pi.setWantsToSeeYou   (cbWantsToSeeYou.isSelected()   );
        pi.setUrgent          (cbUrgent.isSelected()          );
        pi.setPleaseCall      (cbPleaseCall.isSelected()      );
        pi.setReturnedYourCall(cbReturnedYourCall.isSelected());
        pi.setCameToSeeYou    (cbCameToSeeYou.isSelected()    );
                
        // All phone fields are written to newItem before the inherited composition runs.
        return super.getGWItemComposition();
    }
    
    public void setGWItemComposition( AbstractItem ai ) 
    {
        // The inherited call runs first; the fields below are then read from newItem, while the
        // recipients come from the ai argument.
        super.setGWItemComposition( ai );
        
        PhoneItem pi = (PhoneItem)newItem;

        setRecipients( ai );    

        tfCaller.setText ( pi.getCaller ()  );
        tfCompany.setText( pi.getCompany()  );
        tfPhone.setText  ( pi.getPhone  ()  );
        
        cbTelephoned.setSelected      ( pi.isTelephoned()       );
        cbWillCallAgain.setSelected   ( pi.isWillCallAgain()    );
        cbWantsToSeeYou.setSelected   ( pi.isWantsToSeeYou()    );
        cbUrgent.setSelected          ( pi.isUrgent()           );
        cbPleaseCall.setSelected      ( pi.isPleaseCall()       );
        cbReturnedYourCall.setSelected( pi.isReturnedYourCall() );
        cbCameToSeeYou.setSelected    ( pi.isCameToSeeYou()     );            
    }
    
    /**
     * Only the To field is read, but after setRecipients it also contains the item's CC and BC
     * recipients.
     */
    public List getRecipientsList() 
    {
        return tfTo.getRecipients();
    }
    
    public void setRecipients( AbstractItem item ) 
    {
        // The To, CC and BC lists are concatenated in that order into one list for the single To
        // field. A recipient that appears in more than one list is added once per list.
        List finalList = new ArrayList();
        
        finalList.addAll( item.getToRecipients() );
        finalList.addAll( item.getCcRecipients() );
        finalList.addAll( item.getBcRecipients() );
        
        tfTo.setRecipients( finalList );
    }

    protected void build()
    {
        super.build();
        contentPanel.setLayout(new BorderLayout());

        tfCaller  = new GWTextField();
        tfCompany = new GWTextField();
        tfPhone   = new GWTextField();

        // Unlike the mail form, this form builds no labels for CC, BC or Subject.
        compFrom = new FromComponent( this );

        lbTo = new JMnemonicLabel( StringResources.TO_C,        tfTo );
        lbCaller  = new JMnemonicLabel( StringResources.CALLER_C,  tfCaller );
        lbCompany = new JMnemonicLabel( StringResources.COMPANY_C, tfCompany );
        lbPhone   = new JMnemonicLabel( StringResources.PHONE_C,   tfPhone );
       
        JPanel messagePanel = new OrientablePanel();
        messagePanel.setLayout(new BorderLayout());
        messagePanel.setBorder( new EmptyBorder( 10,10,0,10 ) );        
        messagePanel.add( messageEditor, BorderLayout.CENTER );

        // Attachments
        JPanel attachmentPanel = new OrientablePanel();
        attachmentPanel.setLayout(new BorderLayout());
        attachmentPanel.setBorder( new EmptyBorder( 0,10,0,10 ) );
        attachmentPanel.add( attachmentList, BorderLayout.CENTER );                
        
        messageSplit.setBottomComponent( attachmentPanel );
        messageSplit.setTopComponent( messagePanel );
                       
        // This must run before the add below, because addressPane is created inside it.
        createAddressPanel();
       
        contentPanel.add( messageSplit, java.awt.BorderLayout.CENTER );
        contentPanel.add( addressPane,  java.awt.BorderLayout.NORTH  );   
    }
    
   /**
    * The grid has labels in column 0 and stretching fields in column 1. Its rows are From (0), To
    * (1), Caller (2), Company (3), Phone (4) and the check boxes (5).
    */
   private void createAddressPanel()
   {
       addressPane = new OrientablePanel( new GridBagLayout() );
       addressPane.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
       
       GridBagConstraints c = new GridBagConstraints();
      
       // The constraints are reused and anchor is set only here, so every cell, fields included,
       // aligns to the line start.
       c.anchor = GridBagConstraints.LINE_START;
       c.gridy  = 0;
       // insert </FROM> static text 
       c.fill   = GridBagConstraints.NONE;
       c.gridx = 0;
       c.insets = new Insets( 0, 0, 8, 10 );
       addressPane.add( compFrom, c );
       
       // add </FROM> textfield
       c.fill = GridBagConstraints.HORIZONTAL;
       c.gridx = 1;
       // This turns the inset from (0,0,8,10) into (0,0,8,0), so the field column runs flush to
       // the panel's right border.
       c.insets.right = 0;
       c.weightx = 1.0;
       addressPane.add( tfFrom, c );
       
       // Incrementing gridy moves to the next row; the remaining fields are reset explicitly
       // because they carry over.
       c.gridy++;
       // insert </TO> static text
       c.fill = GridBagConstraints.NONE;
       c.gridx  = 0;
       c.insets = new Insets( 0, 0, 8, 10 );
       c.weightx = 0.0;
       addressPane.add( lbTo, c );
       
       c.fill = GridBagConstraints.HORIZONTAL;
       c.gridx  = 1;
       c.insets.right = 0;
       c.weightx = 1.0;
       addressPane.add( etcTo, c );             
          
       c.gridy++;
       c.fill = GridBagConstraints.NONE;
       c.gridx = 0;
       c.insets = new Insets( 0, 0, 8, 10 );
       c.weightx = 0.0;
       addressPane.add( lbCaller, c );
       
       // add </CALLER> textfield
       c.fill = GridBagConstraints.HORIZONTAL;
       c.gridx = 1;
       // Setting gridy to 2 gives the same value the increment above already produced.
       c.gridy = 2;
       c.insets = new Insets( 0, 0, 8, 0 );
       c.weightx = 1.0;
       addressPane.add( createEditableTextComponent( tfCaller), c );
       
       c.gridy++;
       c.fill = GridBagConstraints.NONE;
       c.gridx = 0;
       c.insets = new Insets( 0, 0, 8, 10 );
       c.weightx = 0.0;
       addressPane.add( lbCompany, c );
       
       // add </COMPANY> textfield
       c.fill = GridBagConstraints.HORIZONTAL;
       c.gridx = 1;
       c.insets = new Insets( 0, 0, 8, 0 );
       c.weightx = 1.0;
       addressPane.add( createEditableTextComponent(tfCompany), c );
       
       c.gridy++;
       c.fill = GridBagConstraints.NONE;
       c.gridx = 0;
       c.insets = new Insets( 0, 0, 8, 10 );
       c.weightx = 0.0;
       addressPane.add( lbPhone, c );
              
       // add </PHONE> textfield
       c.fill = GridBagConstraints.HORIZONTAL;
       c.gridx = 1;
       c.insets = new Insets( 0, 0, 8, 0 );
       c.weightx = 1.0;
       addressPane.add( createEditableTextComponent(tfPhone), c );
       
       // The check-box panel must exist before it is added, because pnlWithCheckBoxes is null
       // until this call.
       createCheckBoxesPanel();
       
       c.fill = GridBagConstraints.HORIZONTAL;
       c.gridx = 1;
       // The check boxes go under the fields in column 1, leaving column 0 empty. weightx is still
       // 1.0 from the Phone field, and the row has no bottom gap.
       c.gridy = 5;
       c.insets = new Insets( 0, 0, 0, 10 );
       addressPane.add( pnlWithCheckBoxes, c );       
   }
   
   /**
    * The boxes form three rows: Telephoned, Please call and Urgent; then Will call again and
    * Returned your call; then Wants to see you and Came to see you.
    */
   private void createCheckBoxesPanel() 
   {        
        cbTelephoned    = new JMnemonicCheckBox( StringResources.TELEPHONED    );
        cbPleaseCall    = new JMnemonicCheckBox( StringResources.PLEASE_CALL   );
        cbWillCallAgain = new JMnemonicCheckBox( StringResources.WILL_CALL_AGAIN);
        cbReturnedYourCall = new JMnemonicCheckBox( StringResources.RETURNED_YOUR_CALL);
        
        cbWantsToSeeYou = new JMnemonicCheckBox( StringResources.WANTS_TO_SEE_YOU );
        cbCameToSeeYou  = new JMnemonicCheckBox( StringResources.CAME_TO_SEE_YOU );
            
        cbUrgent          = new JMnemonicCheckBox( StringResources.URGENT            );
       
        pnlWithCheckBoxes = new OrientablePanel( new GridBagLayout() );

        GridBagConstraints c = new GridBagConstraints();

        // Every cell gets weightx 1.0, so extra width is spread across the three columns, and
        // LINE_START keeps each box at the leading edge of its cell.
        c.weightx = 1.0;
 
        c.anchor = GridBagConstraints.LINE_START;
        c.gridx = 0;
        c.gridy = 0;
        pnlWithCheckBoxes.add( cbTelephoned, c );
        
        c.gridx = 1;
        c.gridy = 0;
        pnlWithCheckBoxes.add( cbPleaseCall, c );
        
        c.gridx = 2;
        c.gridy = 0;
        pnlWithCheckBoxes.add( cbUrgent, c );
        
        c.gridx = 0;
        c.gridy = 1;
        pnlWithCheckBoxes.add( cbWillCallAgain, c );
        
        c.gridx = 1;
        c.gridy = 1;
        pnlWithCheckBoxes.add( cbReturnedYourCall, c );
        
        c.gridx = 0;
        c.gridy = 2;
        pnlWithCheckBoxes.add( cbWantsToSeeYou, c );
        
        c.gridx = 1;
        c.gridy = 2;
        pnlWithCheckBoxes.add( cbCameToSeeYou, c );                   
   }
   
    public void setAccessRights( FolderSharedEntry entry, boolean enabled )
    {
        // entry and its access rights must be non-null, even when enabled is false.
        boolean allowed = entry.getAccessRights().hasEditAccess();

        // With enabled false, nothing is touched. Text inputs use setEditable, while check boxes,
        // which have no editable state, are switched with setEnabled.
        if( enabled )
        {
            tfSubject.setEditable( allowed );
            messageEditor.setEditable( allowed );
            tfCaller.setEditable( allowed );
            tfCompany.setEditable( allowed );
            tfPhone.setEditable( allowed );
            cbTelephoned.setEnabled( allowed );
            cbPleaseCall.setEnabled( allowed);
            cbWillCallAgain.setEnabled( allowed );
            cbReturnedYourCall.setEnabled( allowed );
            cbWantsToSeeYou.setEnabled( allowed );
            cbCameToSeeYou.setEnabled( allowed );
            cbUrgent.setEnabled( allowed );
        }
    }
    
    private class PhoneFocusPolicy extends ItemComposerTraversalPolicy
    {
        public Component getComponentAfter( Container aContainer, Component aComponent )
        {
          // if the last checkbox in phone is
          // focused - focus the editor component
          PhoneEditPanel panel_ = PhoneEditPanel.this;
          Component firstComponent_ = FocusManager.getCurrentManager().getPermanentFocusOwner();

          if ( !aComponent.hasFocus() )
            return firstComponent_;

            // Came to see you is the last box placed in the grid, so Tab from it jumps to the
            // editor and then from the editor to the attachments. The hasFocus check above keeps
            // focus on the permanent owner whenever the given component is not focused.
            if ( aComponent.equals( panel_.cbCameToSeeYou ) )
            {
                return panel_.messageEditor.getComponent();
            }
            else if ( aComponent.equals( PhoneEditPanel.this.messageEditor.getComponent() ))
            {
                return panel_.attachmentList.getListContent();
            }

            return super.getComponentAfter( aContainer, aComponent );
        }

        public Component getComponentBefore( Container aContainer, Component aComponent )
        {
           // Shift+Tab from anything inside the attachment list returns to the editor; every other
           // case uses the inherited order.
           if ( ControlsUtils.isComponentInContainer( attachmentList, aComponent ) )
               return messageEditor.getComponent();

           return super.getComponentBefore( aContainer, aComponent );
        }

        public Component getDefaultComponent(Container arg0) {
            // Initial focus is whatever the panel's getComponentForFocus chooses.
            return PhoneEditPanel.this.getComponentForFocus();
        }
    }
}
