package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.ndaServiceProvider;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * <p>Title: SnapinCopyProviders</p>
 * <p>Description: SnapinCopyProviders</p>
 */
public class SnapinCopyProviders implements MenuSnapin, 
                                            PopupMenuSnapin, 
                                            ActionListener,
                                            KeyListener
{
    /**
     * Holds exactly one item. getMenuItems refills slot 0, and actionPerformed matches the event
     * source against that slot.
     */
    private JMenuItem []m_menuItems = new JMenuItem[1];  
    
    private Shell             m_shell;
    private NDSNamespace      m_ndsNamespace;
    private ObjectEntry       m_selectedOE;    
    private ObjectEntry       m_oeCreated;
    private ObjectEntry       m_objectParent;
    private String            m_sMenuLocation = null;  
    private String            m_objectName;
    private String            m_providerType;
    private JLabel            m_nameLabel     = new JLabel(ResourceProviders.get("NewCommonName"));
    private JTextField        m_nameField     = new JTextField(30);
    private JButton           m_okButton      = new JButton(ResourceProviders.get("Ok"));
    private JButton    m_cancelButton            = new JButton(ResourceProviders.get("Cancel"));
    private JButton    m_helpButton              = new JButton(ResourceProviders.get("Help"));          
    private JDialog           m_mainDlg       = null;
    private boolean           firstChar;    

    private static final String           HELP_SET                = "novellwebaccess";
    private static final String           HELP_ID                 = "HELP_PROVIDER_CREATE";

    public SnapinCopyProviders()
    {
    }
    
    /**
    * Return the popup menu items.
    * @return array of <code>JMenuItems</code>.
    */
    public JMenuItem[] getMenuItems()
    {
        // A new item is made on every call. Only the item returned most recently will pass the
        // source check in actionPerformed.
        m_menuItems[0] = new JMenuItem(ResourceProviders.get("Copy"));
        m_menuItems[0].addActionListener(this);
        return m_menuItems;
    }

    /**
    * Specify where in the menu the items will appear.
    * @return location for the menu string, usually "File"
    */
    public String getMenuLocation()
    {
        // This is null until initSnapin runs. It is "File" in a menu context and an empty string
        // in a popup context.
        return m_sMenuLocation; 
    }
    
    /**
    * Return the snap-in name.
    * @return snap-in name.
    */
    public String getSnapinName()
    {
        return("SnapinCopyProviders");
    }
    
    /**
    * Return the snap-in description.
    * @return snap-in description.
    */
    public String getSnapinDescription()
    {
        return("SnapinCopyProviders Description");
    }
    
    /**
    * Called when the shell is initialized this is where any additional
    * initialization can be performed.
    * @param info shell passes initialization data and the hooks to the snapin
    *  container or page this snapin is being initialized in.
    * @return if the snap-in initialized OK or failed to initialize. If false is
    *  returned then the management console will not display the snap-in as an
    *  extension to the page or container it's been loaded into.
    */
    public boolean initSnapin(InitSnapinInfo info) 
    {
        // The shell is kept because later steps need it for the namespace, the selection, help and
        // the dialog owner.
        m_shell = info.getShell();
        
        SnapinContext sc = info.getSnapinContext();
        // The menu location is decided only here. Any other context type leaves it null.
        if(sc instanceof MenuSnapinContext)
        {
            m_sMenuLocation = new String("File");
        }
        else if(sc instanceof PopupMenuSnapinContext)
        {
            m_sMenuLocation = new String("");
        }                     
        return true;
    }
    
    
    /**
    * Called when the snap-in is shutting down; resources that needed to 
    * be cleaned up when the snap-in is shutting down should be done here.
    */
    public void shutdownSnapin()
    {
    }
    
    /**
    * This method is called from the shell , implementation of the actionPerformed
    * method in ActionListener interface.
    * @param actionEvent  Action Event 
    */
    public void actionPerformed(ActionEvent actionEvent)
    {
        String     nameAttribute;
        
        // One listener serves the menu item, all three buttons and Enter in the name field, so the
        // event source decides the branch.
        Object src = actionEvent.getSource();

        if(src == m_menuItems[0]) 
        {
            // Choosing the menu item builds and opens the modal name dialog.
            layouts();          
        }
        else if( src  == m_cancelButton ) //Cancel
        {
            //Cancel the dialog
            m_mainDlg.dispose();
        }
        else if( src == m_helpButton )
        {
           // The dialog is passed as the help owner, so this branch assumes layouts has already
           // built it.
           m_shell.launchHelp(HELP_SET, HELP_ID, m_mainDlg);
        }    
        else if( src == m_okButton || src == m_nameField &&
                 !(m_nameField.getText() == null || m_nameField.getText().length() == 0))
        {       
            // This runs for the OK button or for Enter with non-empty text. Because && binds
            // tighter than ||, the empty check covers only the field. OK is enabled only while the
            // trimmed text is non-empty.
            m_objectName = m_nameField.getText();
            boolean alreadyExists     = true;
            boolean hasWebAccess      = true;
            //check for the existence of the object
            m_ndsNamespace       = (NDSNamespace)m_shell.getNamespaceSnapin( NDSNamespace.name );
            // Only the first selected object is copied. It is the source, and the copy goes under
            // the same parent.
            m_selectedOE         = m_shell.getCurrentSelections().getFirstElement();
            m_objectParent       = m_selectedOE.getParent();

            try
            {
            //first of all build the attributes of the new ObjectEntry
            ValueComponent []name = new ValueComponent[1];
            // The name array is reused for each attribute, so slot 0 is filled again before each
            // NDSObjectAttribute is built.
            name[0] = ((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent("ndaServiceProvider");
            NDSObjectAttribute oa = new NDSObjectAttribute( (NDSAttributeDefinition)((AdminNamespace)m_ndsNamespace).getAttributeDefinition(m_objectParent, "Object Class"), name);

            name[0] = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(m_objectName);
            NDSObjectAttribute oaName = new NDSObjectAttribute( (NDSAttributeDefinition)((AdminNamespace)m_ndsNamespace).getAttributeDefinition(m_objectParent, "CN"), name);

            // The name is checked under the parent before anything is written.
            alreadyExists = (((AdminNamespace)m_ndsNamespace).doesExist(m_objectParent,m_objectName));

            // For a duplicate name, the dialog stays open with the text selected so it can be
            // edited. Nothing is created.
            if (alreadyExists)
            {                
                new NMsgBox( m_mainDlg,
                              ResourceProviders.get( "ObjectAlreadyExistsTitle" ),
                              ResourceProviders.get( "ObjectAlreadyExists" ),
                              1 ).launch();
                m_nameField.selectAll();
                m_nameField.requestFocus();
            }
            else
               alreadyExists = false;

            // Everything below runs only when the name is free.
            if (!alreadyExists)
            {
                // The dialog closes before the directory writes. Any failure after this point is
                // shown in an error box over the shell frame.
                m_mainDlg.dispose();
                
                //now also get the provider type of the ndServiceProvider known by this ObjectEntry
                nameAttribute = m_ndsNamespace.getAttribute(m_selectedOE,"ndaProviderType").toString();
                // The provider type is read from the source object as a string and set on the new
                // object at creation.
                m_providerType = nameAttribute;
                name[0] = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(m_providerType);
                NDSObjectAttribute oaProviderType = new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace)m_ndsNamespace).getAttributeDefinition(m_objectParent, "ndaProviderType"), name);                

                
                // Only class, CN and provider type are supplied when the object is created. The
                // rest is copied later through newServPro.
                Vector theObjectVector = new Vector(); 
                theObjectVector.addElement(oa);
                theObjectVector.addElement(oaName);
                theObjectVector.addElement(oaProviderType);
                

                //create new ObjectEntry
                m_oeCreated = ((AdminNamespace)m_ndsNamespace).createObjectEntry(m_objectParent, 
                                                            m_objectName, 
                                                            "ndaServiceProvider");
                // create NSObject                                
                NSObject theObject = ((AdminNamespace)m_ndsNamespace).createNSObject(m_oeCreated, theObjectVector);    
                
                //now let's create the object with the Vector
                ((AdminNamespace)m_ndsNamespace).create(theObject);
                
                //load the ndServiceProvider from the old object into a new object.
                ndaServiceProvider oldServPro     = new ndaServiceProvider();
                // The source is loaded from fresh details. The target is loaded from the NSObject
                // that was just created.
                ndaServiceProvider newServPro     = new ndaServiceProvider();
                NSObject           oldDetails     = null;
                NSObject           newDetails     = null;
                
                oldDetails = ((AdminNamespace)m_ndsNamespace).getDetails(m_selectedOE);
                newDetails = theObject;
              
                oldServPro.load(oldDetails);
                newServPro.load(newDetails);
                
                // Type id, code, config file, XML and reference list are copied from source to
                // target. They stay in newServPro until save is called below.
                newServPro.setTypeId(oldServPro.getTypeId());
                newServPro.setCode(oldServPro.getCode());
                newServPro.setConfigFile(oldServPro.getConfigFile());
                newServPro.setXML(oldServPro.getXML());
                newServPro.setReferenceList(oldServPro.getReferenceList());
                
                //lets update all objects that point to the now copied ndaServicePovider
                Vector referenceList = newServPro.getReferenceList();
                
                String referenceEntry = null;
                ObjectEntry referringOE = null;
                NSObject referringObject = null; 
                
                TypedNameFacade tnf = null;
                // i is declared outside the loop so it outlives the copy loop. After that loop it
                // equals saved.size(), which is the slot kept for the new object.
                int i = 0;

                // With a null or empty reference list, no referring object is touched.
                if(referenceList != null)
                {
                    int totalEntries = referenceList.size();
                    if(totalEntries > 0)
                    {
                        for(int j = 0; j < totalEntries; j++)
                        {
                            // Each entry is a name string that the namespace resolves to an
                            // ObjectEntry.
                            referenceEntry = (String)referenceList.elementAt(j);
                            referringOE = ((AdminNamespace)m_ndsNamespace).getObjectEntry(referenceEntry);
                            //load referring object
                            
                            referringObject = ((AdminNamespace)m_ndsNamespace).getDetails(referringOE);
                            
                            // saved gathers the object names already in the referrer's
                            // ndaReferenceList, in order.
                            Vector saved = new Vector();
                            //get the refed object list
                           ObjectAttribute oa1 = referringObject.getAttribute("ndaReferenceList"); 
                           Enumeration values = oa1.getValueComponents();
                           
                           while(values.hasMoreElements())
                           {
                              // A value that cannot be read as a typed name is logged and skipped.
                              // It is then missing from the rewritten list.
                              try{ 
                                    tnf = new TypedNameFacade( (ValueList)(values.nextElement()));
                                    saved.addElement((tnf.getObject()));
                                 }
                              catch(IncompatibleComponentException ice)
                                  {
                                      System.out.println("IncompatibleComponentException while copying ndaWebAccessApplication object");
                                  }
                           }
                           //now add the newly created object to the list
                           ValueComponent []name2 = null;
                           // There is one slot per kept name plus one for the new object. For
                           // example, 2 kept names give a length of 3.
                           name2 = new ValueComponent[saved.size() + 1];
                           for(i = 0; i < saved.size(); i++)
                           {
                               // The second argument runs from 1 to n in list order. With 2 kept
                               // names they get 1 and 2.
                               name2[i] = TypedNameFacade.createValueList(((String)saved.elementAt(i)), i + 1, 0);
                           }
                           // The new object goes last, by its unrooted name, with the next number.
                           // With 2 kept names it goes in slot 2 with 3.
                           name2[i] = TypedNameFacade.createValueList(m_ndsNamespace.getUnrootedName(m_oeCreated), i + 1, 0);

                           // The attribute is emptied and refilled, then swapped on the object, so
                           // the list is replaced whole rather than appended to.
                           oa1.removeAllComponents();
                           oa1.addComponents(name2);
                           referringObject.deleteAttribute("ndaReferenceList");
                           referringObject.addAttribute(oa1);

                           //now store the referring object
                           NDSNamespace ndsns = (NDSNamespace)referringObject.getObjectEntry().getObjectType().getNamespace();
                           // The update goes through the namespace of the referring object's own
                           // type.
                           ndsns.update(referringObject);
                        }
                    }
                }
                
                //update the new object with the new settings
                                
                newServPro.save(newDetails);
                // The refresh happens only after the new object is saved. Any exception skips it.
                m_shell.doRefresh();
            }
            }
            catch( NamespaceException e )
            {
                // Each of the four exception types is shown to the user in an error box. Objects
                // already created or updated before the failure remain.
                new NMsgBox( m_shell.getShellFrame(), ResourceProviders.get( "NewNDAServiceProvider" ), "Namespace Exception while copying a ndaServiceProvider object " + e.getMessage(), 3 ).launch();
            }
            catch( SnapinVetoException sve )
            {
                new NMsgBox( m_shell.getShellFrame(), ResourceProviders.get( "NewNDAServiceProvider" ), "SnapinVetoException while copying a ndaServiceProvider object " + sve.getMessage(), 3 ).launch();
            }
            catch( ComponentCreationException cce)
            {
                new NMsgBox( m_shell.getShellFrame(), ResourceProviders.get( "NewNDAServiceProvider" ), "ComponentCreationException while copying a ndaServiceProvider object " + cce.getMessage(), 3 ).launch();
            }
            catch(SPIException spie)
            {
                new NMsgBox( m_shell.getShellFrame(), ResourceProviders.get( "NewNDAServiceProvider" ), "SPIException while copying a ndaServiceProvider object " + spie.getMessage(), 3 ).launch();
            }
        }          
    }

    /**
     * This builds and shows the modal dialog for the copy's new common name.
     */
    public void layouts()
    {
        Container nameLabelContainer         = new JPanel( new GridBagLayout() );
        Container buttonPan                  = new JPanel( new GridBagLayout());
        Container sub                        = new JPanel( new GridLayout( 1, 0, 3, 3 ) );
        GridBagConstraints c                 = new GridBagConstraints();
        
        // A fresh document clears the old text. Its constructor sets firstChar, so the first
        // character typed must again be a letter.
        m_nameField.setDocument( new LDAPCompliantName() );
        m_nameField.removeKeyListener( this );
        m_nameField.addKeyListener( this );
        m_nameField.removeActionListener( this );
        m_nameField.addActionListener( this );    
        m_okButton.removeActionListener( this );
        m_okButton.addActionListener( this );
        m_cancelButton.removeActionListener( this );
        m_cancelButton.addActionListener( this );
        m_helpButton.removeActionListener( this );
        m_helpButton.addActionListener( this );
        
        c.insets = new Insets(3,3,3,3);
        
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.SOUTHWEST;
       
        nameLabelContainer.add( m_nameLabel,c);
        
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.SOUTHWEST;
    
        nameLabelContainer.add( m_nameField,c);
                  
        //OK and Cancel
        m_okButton.setEnabled(false);
        // OK starts disabled. keyReleased enables it once the field holds non-blank text.
        sub.add( m_okButton );
        sub.add( m_cancelButton );
       
        buttonPan.add(sub,c);
        
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        // The button row spans both columns of the name row and is anchored bottom right.
        c.gridwidth = 2 ;
        c.anchor = GridBagConstraints.SOUTHEAST;
        nameLabelContainer.add( buttonPan,c );
        
        // The dialog is modal and owned by the shell frame.
        m_mainDlg = new JDialog(m_shell.getShellFrame(), ResourceProviders.get("NewNDAServiceProvider") , true );
        m_mainDlg.getContentPane().setLayout( new GridLayout( 0, 1, 3, 3 ) );

        //add top container first
        m_mainDlg.getContentPane().add( nameLabelContainer );
        m_mainDlg.pack();
        m_mainDlg.setResizable(false);
        m_mainDlg.setLocationRelativeTo(m_shell.getShellFrame());
        // show blocks until the dialog is disposed by Cancel or by a successful name.
        m_mainDlg.show();     
        
    }
    
    /**
    * Invoked when a key has been pressed. See the class description for {@link KeyEvent} for a definition of
    * a key pressed event.
    */
    public void keyPressed(KeyEvent keyEvent)
    {    
    }
    
    /**
    * Invoked when a key has been released. See the class description for {@link KeyEvent} for a definition of
    * a key released event.
    */
    public void keyReleased(KeyEvent keyEvent)
    {
        // Text made only of spaces leaves OK disabled.
        if( m_nameField.getText().trim().length() > 0 ) 
        {
            m_okButton.setEnabled(true);
        }    
        else
        {
             m_okButton.setEnabled(false);
             // When the field is blank, the next inserted character must be a letter again.
             firstChar = true;
     	}
    }
    
    /**
    * Invoked when a key has been typed. See the class description for {@link KeyEvent} for a definition of
    * a key typed event.
    */
    public void keyTyped(KeyEvent keyEvent)
    {
    }

    /*
     *   Cannonical name pattern:
     *   (1) length must no more than 63
     *   (2) First character must be letter
     *   (3) Rest characters must be letter, digit or '-'
     *
     */
    private class LDAPCompliantName extends PlainDocument
    {
        /**
         * This sets the outer firstChar flag, which this document shares with keyReleased.
         */
        public LDAPCompliantName()
        {
            firstChar = true;
        }
        
        public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
        {
            // This is the length after the insert: existing text plus the new string.
            int strLength = getLength() + str.length();
            
            // The total must stay at 63 or less. For example, 60 existing characters plus a
            // 4-character paste makes 64, and the paste is rejected whole.
            if( strLength < 64 ) 
            {
                for(int i=0; i < str.length(); i++)
                {
                    // Which rule applies depends on firstChar and on whether the character lands at offset 0.
                    if( !firstChar && (offset > 0 || i > 0) ) 
                    {
                    	// After the first character, only letters, digits and '-' (0x2D) are
                    	// accepted.
                    	if ( !Character.isLetterOrDigit(str.charAt(i)) && (str.charAt(i) != 0x2D)) 
                    	{
                    		Toolkit.getDefaultToolkit().beep();
                    		// One bad character rejects the whole string, so nothing is inserted.
                    		return;
                    	}    
                    } 
                    else
                {
                	// The first character must be a letter, so a leading digit or '-' is refused.
                	if(!Character.isLetter(str.charAt(i)))
                	{
                		Toolkit.getDefaultToolkit().beep();
                		return;
                	}
                		
                	firstChar = false;
                }
            }
            // This is reached only when every character passed its rule.
            super.insertString(offset, str, a);
          
            }
            else
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
        }
    }
}
