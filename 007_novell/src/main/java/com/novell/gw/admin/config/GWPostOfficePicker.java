/*
 * Shows a post office name in a read-only field, with a button that opens a directory browser in
 * NDS or in the GroupWise hierarchy. Picking a post office writes the post office, domain and host
 * attributes back into the supplied ExtendedDirContext. The browser used is fixed by type, or in
 * choose mode by a namespace preference kept in the shell's shared object store, which each
 * successful pick updates. In choose mode a popup menu on the button offers both namespaces.
 * Before writing, an optional owner picker may be cleared after the user confirms, and
 * distribution lists are kept out of post offices in other domains.
 */
package com.novell.gw.admin.config;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.admin.config.props.PageProxy;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GroupDirContext;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.Gwid;
import com.novell.service.nds.NdsString;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * A widget for choosing a GW or NDS post office, with state information.
 * The picker can be set to a specific type of post office (NDS or GW)
 * or to remember its tri-state (NDS, GW, or none).
 * 
 * <p>
 * The picker accepts an ExtendedDirContext and keeps attributes in
 * sync with the associated object (GroupWise Account or Distribution List).
 * If the ExtendedDirContext is an AssociationObject, both DS and GW
 * data are managed.
 * 
 */

public class GWPostOfficePicker extends JPanel
  implements ActionListener, MouseListener
{
  // constructor
  /**
   * Contructs a GWPostOfficePicker which manages its own state
   * and data. Remembers its tri-state settings and updates the
   * the associated ExtendedDirContext.
   * 
   * @param ctxt the associated DirContext
   */
  
  public GWPostOfficePicker(ExtendedDirContext ctxt) {
    // Delegates with no owner picker and with the browse button hidden.
    this(ctxt, null, false);
  }
  
  public GWPostOfficePicker(ExtendedDirContext ctxt, boolean showIcon) {
    // With no owner picker, choosing a post office never asks about the owner field.
    this(ctxt, null, showIcon);
  }
  
  /**
   * Field initializers have run before this body, so the picker starts in CHOOSE_NAMESPACE mode
   * with preferred set to GW_NAMESPACE; str is the owner picker whose text is cleared when the
   * post office changes.
   */
  public GWPostOfficePicker(ExtendedDirContext ctxt, 
			    GWOwnerPicker str,
			    boolean showIcon)
  {
    theObj = ctxt;
    // The shell is a process-wide singleton, and its object store also holds the namespace
    // preference that this class reads and writes.
    shell = (Shell)MainShell.getInstance();
	frame = shell.getShellFrame();
    fieldToEmpty = str;
    pageProxy = null;
    
    // Use heavyweight popups
    JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    
	// Read once: without write rights the browse button is never added and the field is disabled
	// at the end, so the post office cannot be changed from this widget.
	boolean canWrite = theObj.getObjectRights().hasWriteRights();

    setLayout(new DsuiLayout());

    add(new JLabel(Resource2.getString("PO")), DsuiLayout.LABEL );

    PONameField = new GWTextField();
    NConeFactory.novellJTextField( PONameField, Resource2.getString("PO"), "");

    ((JTextComponent)PONameField).setEditable(false);
    ((JComponent)PONameField).setOpaque(false);
    
    choosePO = NConeFactory.novellJButton(new JButton(), 
                                          Loc.removeHotChar(Resource2.getString("POBtn_TT")), "");
	// Here type is still CHOOSE_NAMESPACE, so this loads the shell preference into preferred; it
	// must run before the text fill below, which branches on preferred.
	setPickerIcon();
    
	// The mouse listener serves the right-click menu and the action listener serves a plain click.
	choosePO.addMouseListener(this);
    choosePO.addActionListener(this);

	// size the button to the text field height
	int size = ((JTextField)PONameField).getPreferredSize().height;
	// Example: a field 20 pixels high gives a button 22 wide and 20 high, matching the field row.
	Dimension btnDim = new Dimension(size + 2, size);

	choosePO.setMinimumSize(btnDim);
	choosePO.setPreferredSize(btnDim);
	
    if (!showIcon)
      choosePO.setVisible(false);

    JPanel pnlArea = new JPanel(new BorderLayout());

	pnlArea.add(PONameField, BorderLayout.CENTER);

	// When the button is not added, setIconVisible and setEnabled still act on it, but it never
	// appears.
	if (canWrite)
      pnlArea.add(choosePO, BorderLayout.EAST);

    add(pnlArea, DsuiLayout.FIELD);

    // The menu is built in every mode, but mouseReleased shows it only in CHOOSE_NAMESPACE mode.
    jPop = new JPopupMenu();

    ndsItem = NConeFactory.novellJMenuItem(new JMenuItem(Resource2.getString("NDSNamespaceMenu"), NDS_POP_ICON),
                                           Resource2.getString("NDSNamespaceMenu"), "Menu item");
    ndsItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    ndsItem.addActionListener(this);
    ndsItem.setActionCommand("NDS");
    jPop.add(ndsItem);

    gwItem = NConeFactory.novellJMenuItem(new JMenuItem(Resource2.getString("GWNamespaceMenu"), GW_POP_ICON),
                                          Resource2.getString("GWNamespaceMenu"), "Menu item");
    gwItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    gwItem.addActionListener(this);
    gwItem.setActionCommand("GW");
    jPop.add(gwItem);

    try {
      // preferred was set by setPickerIcon above, so the shell-wide preference decides which
      // attributes fill the field, except that a GroupWise-only context always uses domain and host.
      if (preferred == NDS_NAMESPACE && !(theObj instanceof GwDirContext)) {
		// .stringValue() may throw an NPE if the value is null
		NdsString server = (NdsString)theObj.getAttrValue("NGW: Post Office");
		if (server != null) {
	  	  PONameField.setText(server.stringValue());
		}
      } else {
		Object domain = theObj.getAttrValue(DOM_NAME);
		Object host = theObj.getAttrValue(HOST_NAME);
		// Both attributes must be present; an object lacking either leaves the field blank.
		if (domain != null && host != null) {
          PONameField.setText(domain + "." + host);
		}
      }
    } catch (NamingException ne) {
      // leave the field empty when the attributes cannot be read
    }

    // Forces GW type and icon only; the field text has already been filled above.
    if (theObj instanceof GwDirContext) {
      setExternal(true);
    }

    // The field is disabled only after its text is filled, so the current value stays shown.
    if (!canWrite) {
      ((JComponent)PONameField).setEnabled(false);
    }
  }

  // public methods
  
  /**
   * Set the picker to write external attributes to GW.
   */
  
  public void setExternal(boolean value) {
    // Passing false only clears the flag, and type and icon stay as they were; the flag also
    // selects external post office objects and skips the NGW: Post Office write in
    // SelectGWPostOffice.
    isExternal = value;
    if (isExternal) {
      setPickerType(GW_NAMESPACE);
    }
  }
  
  /**
   * Change the type this Picker supports.
   */
  
  public void setPickerType(int type) {
    // A value other than the three constants leaves the icon unchanged and makes both the click
    // and the popup do nothing.
    this.type = type;
    setPickerIcon();
  }
  
  /**
   * Set the icon depending on the picker type.
   */
  
  private void setPickerIcon() {
    // Fixed modes use the plain icons, and choose mode uses the choice icons that show the
    // preferred namespace.
    if (type == NDS_NAMESPACE)
      choosePO.setIcon(NDS_ICON);
    else if (type == GW_NAMESPACE)
      choosePO.setIcon(GW_ICON);
    else if (type == CHOOSE_NAMESPACE) {
      String prefsNS = (String)shell.getObject(PREFS_NS_PROPERTY);
      // An absent or empty preference defaults to GroupWise and is stored back, so other pickers
      // on the same shell see the same value.
      if (prefsNS == null || prefsNS.length() == 0) {
		prefsNS = GW_PROPERTY;
		shell.setObject(PREFS_NS_PROPERTY, prefsNS);
      }
      // Any stored value other than NDS_PROPERTY counts as GroupWise.
      if (prefsNS.equals(NDS_PROPERTY))
		preferred = NDS_NAMESPACE;
      else
		preferred = GW_NAMESPACE;
      choosePO.setIcon(preferred == NDS_NAMESPACE ? NDS_CHOICE_ICON : 
                       GW_CHOICE_ICON);
    }
  }
  
  // EventHandlers
  
  /**
   * Change the enable state of the PO picker.
   */
  
  public void setEnabled(boolean state) {
    // Overrides JPanel.setEnabled without calling super, so only the button changes and the panel
    // and text field keep their state.
    choosePO.setEnabled(state);
  }
  
  /**
   * Show/hide the PO picker button.
   */
  
  public void setIconVisible(boolean state) {
    choosePO.setVisible(state);
  }
  
  /**
   * Pass in a pageProxy for tracking focus
   */
  
  public void setPageProxy(PageProxy pageProxy) {
    // When this is set, each selector method calls fixFocus on it after its dialog returns.
    this.pageProxy = pageProxy;
  }
  
  /**
   * When false, the GW selector cannot navigate away from its starting context.
   */
  public void setContextChangeAllowed(boolean contextChangeAllowed) {
	  this.contextChangeAllowed = contextChangeAllowed;
  }  
  
  /**
   * Get the post office name shown in the field.
   */
  
  public String getText() {
    // Returns the displayed name and prints it to standard output; after a GroupWise pick it can
    // differ from the DN stored as NGW: Post Office.
    System.out.println("GWPostOfficePicker.getText");
    System.out.println("  PONameField = " + PONameField.getText());
    return PONameField.getText();
  }
  
  /**
   * Clears only the display; the attributes on the context are left unchanged.
   */
  public void emptyTextField() {
    PONameField.setText("");
  }
  
  ////////////////////////////////////////
  
  public void actionPerformed ( ActionEvent evt )
  {
    // A plain click uses the fixed type, or the remembered preference in CHOOSE_NAMESPACE mode;
    // the popup items skip the preference and pick a namespace directly.
    Object evtSource = evt.getSource();
    
    if ( evtSource == choosePO ) {
      if (type == NDS_NAMESPACE)
		SelectNDSPostOffice();
      else if (type == GW_NAMESPACE)
		SelectGWPostOffice();
      else if (type == CHOOSE_NAMESPACE) {
		if (preferred == NDS_NAMESPACE)
			SelectNDSPostOffice();
		else if (preferred == GW_NAMESPACE)
			SelectGWPostOffice();
      }
    } else if (evtSource == ndsItem) {
      SelectNDSPostOffice();
    } else if (evtSource == gwItem) {
      SelectGWPostOffice();
    } else {
      System.out.println ( "GWPostOfficePicker.actionPerformed" );
      System.out.println ( "  unhandled action" );
    }
  }
  
  ////////////////////////////////////////
  
  public void mouseReleased ( MouseEvent evt )
  {
    // mousePressed does nothing, so the popup trigger is checked only on release, and only inside
    // the button in CHOOSE_NAMESPACE mode.
    if ((type == CHOOSE_NAMESPACE) && evt.isPopupTrigger()) {
      if (choosePO.contains(evt.getPoint())) {
		// Right-aligns the menu with the button and places its top one pixel above the button's
		// bottom edge; for example, a button 24 wide and a menu 150 wide give xpos -126.
		int xpos = choosePO.getWidth() - 
		           jPop.getPreferredSize().width;
    	int ypos = choosePO.getHeight() - 1;
    	jPop.show(choosePO,xpos,ypos);
      }
    }
  }
  
  /**
   * These remaining MouseListener callbacks are required by the interface and do nothing.
   */
  public void mouseClicked  ( MouseEvent evt )
  {
  }
  
  public void mousePressed  ( MouseEvent evt )
  { 
  }
  
  public void mouseEntered  ( MouseEvent evt )
  {
  }
  
  public void mouseExited   ( MouseEvent evt )
  {
  }
  
  ////////////////////////////////////////
  
  private void SelectNDSPostOffice () {
    // ctxt stays null unless an association object is edited; that decides whether domain and host
    // are written and whether the distribution list check can run.
    GwAssocContext ctxt = null;
    NsobjectAdaptor NDSCtxt = null;
    NSObject nsobj = null;
    
    NamespaceSnapin namespaceSnapin = 
      shell.getNamespaceSnapin(NDSNamespace.name);
    
    // For an association object its NDS half is browsed; otherwise theObj itself is cast to the
    // NDS adaptor.
    if (theObj instanceof GwAssocContext) {
      ctxt = (GwAssocContext)theObj;
      NDSCtxt = (NsobjectAdaptor)ctxt.getNdsDirContext();
    } else {
      NDSCtxt = (NsobjectAdaptor)theObj;
    }
    
    nsobj = NDSCtxt.getNsobject();
    
    ObjectType[] types = new ObjectType[1];
    types[0] =
      new ObjectType("GroupWise Post Office",
                     namespaceSnapin, true);
    
    
    // Browsing starts in the container that holds the edited object.
    ObjectEntry parent = nsobj.getObjectEntry().getParent();
    
    ObjectEntrySelector selectPO =
      new ObjectEntrySelector(frame, parent);
    
    selectPO.setSelectionMode(2);
    selectPO.setFilter("", types);
    ((JDialog)selectPO).setLocationRelativeTo(frame);
    selectPO.show();
    if (pageProxy != null)
      pageProxy.fixFocus();
    
    if (selectPO != null) {
      // Only the first selected entry is used; a null result or a null first entry leaves
      // everything unchanged.
      ObjectEntry[] theOE = selectPO.getSelectedObjectEntries();
      if (theOE != null) {
		ObjectEntry theSel = theOE[0];
		if (theSel != null) {
	  	  NDSNamespace NDSns = (NDSNamespace)theSel.getObjectType().getNamespace();
	  	  NDSObjectAttribute nsoa = null;
	  
	  	  try {
	    	// The GroupWise ID gives the system, domain and host; if the attribute is missing,
	    	// nsoa is null and the exception is caught below with nothing written.
	    	nsoa = (NDSObjectAttribute) ((AdminNamespace)NDSns).getDetails(theSel).getAttribute("NGW: GroupWise ID");
	    	Gwid gwid = new Gwid (nsoa.toString());
	    	Dho dho = gwid.getDho();
	    	Debug.trace ("Selected GWObject is:" + dho.toString());
	
	    	String rdn = NDSns.getUnrootedName(theSel);
            
	        // don't allow target objects in other GW systems
    	    if (!GWServiceSnapin.isCurrentSystem(gwid.getSystemID())) {
				// Returns before any prompt or write, so a post office in another system changes
				// nothing.
				Misc.showNotConnectedDlg(this,null);
				return;
	    	}
	    
	    	// Either check below can clear this; both run, so the owner prompt and the
	    	// distribution list error can both appear.
	    	boolean performOp = true;
	        if (fieldToEmpty != null) {
	          NdsString server = (NdsString)theObj.getAttrValue("NGW: Post Office");
	          // The prompt appears only when the chosen name differs from the stored post office,
	          // or when none is stored.
	          if (server == null || !server.stringValue().equals(rdn)) {
				NMsgBox msg = new NMsgBox(this, Resource2.getString("MoveResTitle"),
							  Resource2.getString("MoveResMesssage"), 0);
				int answer = msg.launch();
				// An answer of 16 cancels; any other answer clears the owner picker at once, even
				// if the distribution list check then blocks the change.
				if (answer == 16)
		  			performOp = false;
				else
				    fieldToEmpty.setText("");
	          }
	        }
	        
	        // a distribution list cannot be moved to a post office in another domain
	        if (ctxt != null && ctxt.getGwDirContext() instanceof GroupDirContext &&
	        	theObj.getAttrValue(DOM_NAME) != null && !PONameField.getText().equals(rdn) &&
		 			!GWServiceSnapin.getCurrentDomainName().equals(dho.getDomain()))
	                {
				    NDialog nd = new NMsgBox(this, Resource2.getString("GWError"), 
												Resource2.getString("MovingDL"), 3);
				    nd.show();
				    performOp = false;
	                }
	        // On success the shell preference becomes NDS, so a later plain click in
	        // CHOOSE_NAMESPACE mode, in any picker, opens the NDS browser.
	        if (performOp) {
			  PONameField.setText(rdn);
	          preferred = NDS_NAMESPACE;
			  shell.setObject(PREFS_NS_PROPERTY, NDS_PROPERTY); 
			  choosePO.setIcon(NDS_CHOICE_ICON);
			  theObj.setAttrValue("NGW: Post Office", rdn);
			  // Only an association object also gets the GroupWise domain and host; a plain NDS
			  // context receives just the post office name.
			  if (ctxt != null) {
			    theObj.setAttrValue(DOM_NAME, dho.getDomain());
			    theObj.setAttrValue(HOST_NAME, dho.getHost());
	          } 
	        }
	  	  } catch (Exception e) {
		    System.out.println("Exception while get/setting attributes\n" + e);
	 	 }
		}
      }
    }
  }
  
  private void SelectGWPostOffice() {
    GwHierNamespace GWns = new GwHierNamespace();
    ObjectType[] typesGW = new ObjectType[1];
    ObjectEntry pOEntry = null;
    
    // The constructor sets isExternal for a GroupWise-only context, so such objects browse
    // external post offices.
    if (!isExternal)
      typesGW[0] = new ObjectType("PostOfficeDirContext", GWns, true);
    else
      typesGW[0] = new ObjectType("ExternalPostOfficeDirContext", GWns, true);
    
    ObjectEntrySelector selectGWPO = null;
    String fullName = "";
    
    try {
      // start at the current domain
      if (type == GW_NAMESPACE && !contextChangeAllowed)
        pOEntry = GWns.getObjectEntry(GWServiceSnapin.getCurrentDomainName());
      else {
		// The start point comes from the object's stored domain and host, so the browser opens
		// next to the current post office.
		Object domain = theObj.getAttrValue(DOM_NAME);
		Object host = theObj.getAttrValue(HOST_NAME);
		if (domain != null && host != null)
		  fullName = domain + "." + host;
	
				// Try to get the object entry from the full name
				ObjectEntry poName = null;
				// With no stored domain and host and a GroupWise preference, the displayed field
				// text is used as the lookup name instead.
				if (fullName.length() > 0 || preferred == NDS_NAMESPACE) 
		  			poName = GWns.getObjectEntry(fullName);
				else 
		  			poName = GWns.getObjectEntry(PONameField.getText());
				
				// The parent of the current post office is preferred as the start; without a
				// parent the entry itself, possibly null, is used.
				if (poName == null || poName.getParent() == null) {
		           pOEntry = poName;  
				}  
				else
		  			pOEntry = poName.getParent();
	     	}
    } catch (Exception e) {
      // After a failed lookup, pOEntry keeps any value already assigned, possibly null, and the
      // selector still opens.
      System.out.println("Exception in getting GW object entry. " + e.toString());
    }
    
    selectGWPO = new ObjectEntrySelector(frame, pOEntry);
    if (!contextChangeAllowed) {
      System.out.println("No context change allowed");
      selectGWPO.setNavigationMode(0);
    }
    selectGWPO.setFilter("", typesGW);
    ((JDialog)selectGWPO).setLocationRelativeTo(frame);
    selectGWPO.show();
    if (pageProxy != null)
      pageProxy.fixFocus();
    
    ObjectEntry[] theOE = selectGWPO.getSelectedObjectEntries();
    if (theOE != null) {
      ObjectEntry theSel = theOE[0];
      if (theSel != null) {
		Name fullName1 = null;
		try {
		  // The full name is parsed into components so the root node can be dropped and domain and
		  // host read by position.
		  NameParser parser = new GwNameParser();
		  fullName1 = parser.parse(theSel.getFullName());
	
		  // Remove the name of the root tree node
		  fullName1.remove(0);
		} catch (Exception e) {
		  Debug.traceException(e);
		  return;
		}
        
		// Extract domain and host name
		String domain = fullName1.get(0);
		// After the removal, component 0 is the domain and component 1 the post office; these
		// become DOM_NAME and HOST_NAME below.
		String host = fullName1.get(1);
		String name = fullName1.toString();
		System.out.println("Name: "+ name);

		try {
		    // The post office's DN is read from the GroupWise directory; if it is null the pick is
		    // ignored with no prompt and no write.
		    String value = (String)FlaimUtils.getAttrValueOfObject(GWServiceSnapin.getInitialContext(), name, FDocConst.ATTR_DN);
		    if (value != null) {
			System.out.println("PO Picker > DN val: " +value);
	
		        boolean performOp = true;
			if (fieldToEmpty != null) {
		          
		          Object curDomain = theObj.getAttrValue(DOM_NAME);
		          Object curHost = theObj.getAttrValue(HOST_NAME);
		          // Unlike the NDS path, the change test compares the stored domain and host, not
		          // the post office name.
		          if (!domain.equals(curDomain) || !host.equals(curHost)) {
			    NMsgBox msg =  new NMsgBox(this, Resource2.getString("MoveResTitle"),
						       Resource2.getString("MoveResMesssage"), 0);
			    int answer = msg.launch();
			    if (answer == 16)
			      performOp = false;
			    else {
			      System.out.println("Setting field to empty");
			      fieldToEmpty.setText("");
		            }
		          }
		        }
			// a distribution list cannot be moved to a post office in another domain
		        ExtendedDirContext tmpCtxt;
		        // For an association object the distribution list test uses its GroupWise half,
		        // and otherwise theObj itself.
		        if (theObj instanceof GwAssocContext) 
	                  tmpCtxt = ((GwAssocContext)theObj).getGwDirContext();
	                else 
	                  tmpCtxt = theObj;
	                    
		        // fullName is set only when the object already had domain and host and the lookup
		        // branch ran, so new objects and pickers locked to the current domain skip this
		        // check.
		        if (tmpCtxt instanceof GroupDirContext && fullName.length() > 0 && !PONameField.getText().equals(name) &&
		 			!GWServiceSnapin.getCurrentDomainName().equals(domain))
	                {
			    NDialog nd = new NMsgBox(this, Resource2.getString("GWError"), 
						     Resource2.getString("MovingDL"), 3);
				nd.show();
				performOp = false;
	                }
		        
		        if (performOp) {
			  PONameField.setText(name);
			  preferred = GW_NAMESPACE;
			  shell.setObject(PREFS_NS_PROPERTY, GW_PROPERTY); 
			  choosePO.setIcon(GW_CHOICE_ICON);
			  // External pickers write only domain and host; other pickers store the DN, not the
			  // displayed name, as NGW: Post Office.
			  if (!isExternal)
			    theObj.setAttrValue("NGW: Post Office", value);
			  theObj.setAttrValue(DOM_NAME, domain);
			  theObj.setAttrValue(HOST_NAME, host);
		        }
		    }
		} catch (NamingException e) {
		    System.out.println("Exception getting or setting attributes\n" + e);
		} 
	}
   }
  }

   // private members

   private ExtendedDirContext theObj;
   /**
    * Namespace that a plain click opens in CHOOSE_NAMESPACE mode; it is reloaded by setPickerIcon
    * and reset after each successful pick.
    */
   private int preferred = GW_NAMESPACE;
   private int type = CHOOSE_NAMESPACE;
   private Shell shell;
   private Frame frame;
   /**
    * Owner picker cleared after confirmation when the post office changes; when null, no prompt is
    * shown.
    */
   private GWOwnerPicker fieldToEmpty;
   private PageProxy pageProxy;
   
   /**
    * Attribute names taken from the FDocConst constants, used both to fill the field and to write
    * domain and host.
    */
   private final static String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
   private final static String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
   
   /**
    * Key in the shell's shared object store whose value, GW_PROPERTY or NDS_PROPERTY, carries the
    * last chosen namespace across pickers.
    */
   private final String PREFS_NS_PROPERTY = "GW.Prefs.Namespace";
   private final String GW_PROPERTY = "GWns";
   private final String NDS_PROPERTY = "NDSns";
   private final String GW = "GW";
   private final String NDS = "NDS";
   /**
    * Values for type and preferred; preferred only ever holds the first two.
    */
   public final static int NDS_NAMESPACE = 0;
   public final static int GW_NAMESPACE = 1;
   public final static int CHOOSE_NAMESPACE = 2;
   private boolean isExternal = false;
   /**
    * Only SelectGWPostOffice reads this, so it never restricts the NDS browser.
    */
   private boolean contextChangeAllowed = true;

   private Resource2 res = Resource2.getInstance();
   
   private GWTextField PONameField;
   private JButton choosePO;
   private JPopupMenu jPop;
   private JMenuItem ndsItem;
   private JMenuItem gwItem;

   // images
   private final static ImageIcon NDS_ICON;
   private final static ImageIcon NDS_POP_ICON;
   private final static ImageIcon NDS_CHOICE_ICON;
   private final static ImageIcon GW_ICON;
   private final static ImageIcon GW_POP_ICON;
   private final static ImageIcon GW_CHOICE_ICON;
   
   static {
     // Images are looked up through Resource2's class, and the absolute paths make the lookup
     // independent of that class's package.
     Class cmp = (new Resource2()).getClass();
     
     // The plain icons mark a fixed namespace and the popup items, and the choice images mark
     // choose mode with the preferred namespace.
     NDS_ICON = new ImageIcon(cmp.getResource("/com/novell/admin/common/ui/images/Browser.gif"));
     NDS_POP_ICON = new ImageIcon(cmp.getResource("/com/novell/admin/common/ui/images/Browser.gif"));
     NDS_CHOICE_ICON = new ImageIcon(cmp.getResource("/com/novell/gw/admin/config/images/BrowserPop.gif"));
     GW_ICON = new ImageIcon(cmp.getResource("/com/novell/gw/admin/config/images/Top.gif"));
     GW_POP_ICON = new ImageIcon(cmp.getResource("/com/novell/gw/admin/config/images/Top.gif"));
     GW_CHOICE_ICON = new ImageIcon(cmp.getResource("/com/novell/gw/admin/config/images/TopPop.gif"));
   }
}
