/*
 * Builds and drives the compose form for a mail item: a grid of From, To, CC, BC and Subject
 * fields above a split pane that holds the message editor over the attachment list. The inherited
 * build step runs first, and the methods here arrange the fields and editor it provides. Item data
 * comes in through setGWItemComposition, which fills the recipients and subject from newItem. It
 * goes out through getGWItemComposition, which writes the subject back before delegating. An inner
 * focus policy sets the Tab order for the address fields, editor and attachments, and
 * setAccessRights toggles editing according to folder rights.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.FocusManager;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class MailEditPanel extends ItemEditPanel 
{
    private static Logger logger = Logger.getLogger( MailEditPanel.class );

    public MailEditPanel( MVCController controller, ComposeMode composeMode, boolean isPostedMessage )
    {				
        // This split-pane key differs from the one the phone panel passes, so the two forms do not
        // share whatever the base class keeps under it.
        super( controller, "ATTACHLIST_SPLITPOS", composeMode, isPostedMessage );
        // The policy is assigned only after the base constructor returns, because the inner class
        // reads this panel's fields.
        this.focusTraversalPolicy = new MailFocusPolicy();
    } 

    protected ItemEditPanelController createController(MVCController controller)
    {
        return new ItemEditPanelController(this,controller);
    }

    /**
     * Sets access rights
     *
     * @param entry   FolderSharedEntry
     * @param enabled boolean
     */
    public void setAccessRights( FolderSharedEntry entry, boolean enabled )
    {
        // Both entry and its access rights are dereferenced here, so neither may be null, even
        // when enabled is false.
        boolean allowed = entry.getAccessRights().hasEditAccess();

        // When enabled is false, nothing changes and both fields keep their previous editable
        // state. When it is true, a share without edit rights makes the subject and body
        // read-only.
        if( enabled )
        {
            tfSubject.setEditable( allowed );
            messageEditor.setEditable( allowed );
        }
    }

    public AbstractItem getGWItemComposition()
    {
        // The typed subject is copied into newItem before delegating, so the composed item carries
        // the text exactly as typed.
        newItem.setSubject( tfSubject.getText() );
        return super.getGWItemComposition();
    }

    public void setGWItemComposition( AbstractItem ai )
    {
        // The inherited call comes first because the next two lines read newItem and rely on the
        // state that this call leaves.
        super.setGWItemComposition( ai );
        setRecipients( newItem );
        tfSubject.setText( newItem.getSubject() );
    }
    
    protected void build()
    {
        super.build();
        // The address grid goes NORTH and the split pane CENTER, so any extra height goes to the
        // editor and attachments rather than to the fields.
        contentPanel.setLayout( new BorderLayout() );
        compFrom = new FromComponent( this );
        // Each label is constructed with the field it names.
        lbTo      = new JMnemonicLabel( StringResources.TO_C,      tfTo );
        lbCC      = new JMnemonicLabel( StringResources.CC_C,      tfCC );
        lbBC      = new JMnemonicLabel( StringResources.BC_C,      tfBC );
        lbSubject = new JMnemonicLabel( StringResources.SUBJECT_C, tfSubject );
        
        JPanel messagePanel = new OrientablePanel( new BorderLayout() );
        // The 10-pixel side padding matches the address pane's border, so the editor lines up with
        // the fields above it.
        messagePanel.setBorder( new EmptyBorder( 10, 10, 0, 10 ) );
        messagePanel.add( messageEditor, BorderLayout.CENTER );

        JPanel attachmentPanel = new OrientablePanel( new BorderLayout() );
        attachmentPanel.setBorder( new EmptyBorder( 0, 10, 0, 10 ) );
        attachmentPanel.add( attachmentList, BorderLayout.CENTER );                               
        messageSplit.setBottomComponent( attachmentPanel );
        messageSplit.setTopComponent( messagePanel );

        // This must run before the add below, because addressPane is created inside it.
        buildAddressPane();

        contentPanel.add( messageSplit, BorderLayout.CENTER );
        contentPanel.add( addressPane,  BorderLayout.NORTH );   
    }
                 
    private void buildAddressPane()
    {        
        addressPane = new OrientablePanel( new GridBagLayout() );
        addressPane.setBorder( new EmptyBorder( 10, 10, 0, 10 ) );
        addressPane.setComponentOrientation( UIUtils.getComponentOrientation() );
        
        // start insert components
        GridBagConstraints c = new GridBagConstraints();

        // A single GridBagConstraints object is reused for every cell, so any field left unchanged
        // carries over into the next add. For that reason each block resets anchor, fill, insets
        // and weightx.
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        // Rows are separated by an 8-pixel bottom gap, and a label is 10 pixels from its field.
        c.insets = new Insets( 0, 0, 8, 10 );
        addressPane.add( compFrom, c );

        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL; // for From's combo filling
        c.gridx = 1;
        c.gridy = 0;
        c.insets = new Insets( 0, 0, 8, 0 );
        // Columns 1 and 3 both get weightx 1.0, so extra width is split equally between the
        // From/To column and the CC/BC column, while the label columns keep their preferred width.
        c.weightx = 1.0;
        addressPane.add( tfFrom, c );

        // insert static text: Cc:
        c.gridx = 2;
        c.gridy = 0;
        // The 15 and 25 pixel side insets set the second label column apart from the first field
        // column.
        c.insets = new Insets( 0, 15, 8, 25 );
        c.weightx = 0.0;
        addressPane.add( lbCC, c );

        // add CC: textfield
        c.gridx = 3;
        c.gridy = 0;
        c.insets = new Insets( 0, 0, 8, 0 );
        c.weightx = 1.0;
        addressPane.add( etcCC, c );

        // insert </TO> static text
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets( 0, 0, 8, 10 );
        c.weightx = 0.0;
        c.gridx = 0;
        c.gridy = 1;
        addressPane.add( lbTo, c );

        // add </TO> textfield
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 1;
        c.insets = new Insets( 0, 0, 8, 0 );
        c.weightx = 1.0;
        addressPane.add( etcTo, c );

        // add </BC> label
        c.gridx = 2;
        c.gridy = 1;
        c.insets = new Insets( 0, 15, 8, 25 );
        c.weightx = 0.0;
        addressPane.add( lbBC, c );

        // add </BC> textfield
        c.gridx = 3;
        c.gridy = 1;
        c.insets = new Insets( 0, 0, 8, 0 );
        c.weightx = 1.0;
        addressPane.add( etcBC, c );

        // insert </SUBJECT> label
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 2;
        // The Subject row is the last one, so it has no bottom gap.
        c.insets = new Insets( 0, 0, 0, 10 );
        c.ipadx = 0;
        c.weightx = 0.0;
        addressPane.add( lbSubject, c );

        // add </SUBJECT> textfield
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 2;
        // Subject spans from column 1 to the end of the row, under both field columns. gridwidth
        // is set only on this final add, so it affects no other cell.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets( 0, 0, 0, 0 );
        c.weightx = 3.5;
        addressPane.add( createEditableTextComponent( tfSubject ), c );
        // end
    }
    
    /**
     * Only the components matched below get a custom Tab order; every other component falls
     * through to the inherited policy.
     */
    private class MailFocusPolicy extends ItemComposerTraversalPolicy
    {
        public Component getComponentAfter( Container aContainer, Component aComponent )
        {
            MailEditPanel panel_ = MailEditPanel.this;
            // If the component passed in does not hold focus, forward traversal returns the
            // current permanent focus owner, so focus stays where it is.
            Component firstComponent_ = FocusManager.getCurrentManager().getPermanentFocusOwner();
                        
            if ( !aComponent.hasFocus() )
                return firstComponent_;
            
            // The To field and its recipient list both count as To. The forward order is To,
            // Subject, editor, attachment list, and separately CC, BC, To.
            if ( ( aComponent.equals( panel_.tfTo ) ) || ( aComponent.equals( MailEditPanel.this.tfTo.getRecipientList()) ) )
            {
                return panel_.tfSubject;
            }            
            else if ( aComponent.equals( panel_.tfSubject ) )
            {
                return panel_.messageEditor.getComponent();
            }
            else if ( aComponent.equals( MailEditPanel.this.messageEditor.getComponent() ))
            {
                return panel_.attachmentList.getListContent();
            }
           
            else if ( ( aComponent.equals( panel_.tfCC ) ) || ( aComponent.equals( panel_.tfCC.getRecipientList() ) ) )
            {
                return panel_.tfBC;
            }
            else if ( ( aComponent.equals( panel_.tfBC ) ) || ( aComponent.equals( panel_.tfBC.getRecipientList() ) ) )
            {
                return panel_.tfTo;
            }                
                      
            
            return super.getComponentAfter( aContainer, aComponent );
        }

        public Component getComponentBefore( Container aContainer, Component aComponent )
        {
           MailEditPanel panel_ = MailEditPanel.this;

           // The backward order is To to BC, BC to CC, anything inside the attachment list to the
           // editor, and the editor to Subject. Unlike forward traversal, only the fields
           // themselves are matched here, not their recipient lists.
           if ( aComponent.equals( panel_.tfTo ) )
                 return panel_.tfBC;
           else
              if ( aComponent.equals( panel_.tfBC ) )
                  return panel_.tfCC;
              else
                  if ( ControlsUtils.isComponentInContainer( attachmentList, aComponent ) )
                      return panel_.messageEditor.getComponent();
                  else
                      if ( aComponent.equals( panel_.messageEditor.getComponent() ) )
                      {
                          return panel_.tfSubject;                          
                      }
                      else
                          if ( aComponent.equals( panel_.tfSubject ) )
                          {
                              // In a posted compose, Shift+Tab from Subject goes to the attachment
                              // list instead of To.
                              if ( isPostedCompose )
                              {   
                                  return panel_.attachmentList.getListContent();                                      
                              }
                              else
                                  return panel_.tfTo;
                          }
              
            return super.getComponentBefore( aContainer, aComponent );
        }
        
        public Component getDefaultComponent(Container arg0) {
            // Initial focus is whatever the panel's getComponentForFocus chooses.
            return MailEditPanel.this.getComponentForFocus();
        }
    }
}
