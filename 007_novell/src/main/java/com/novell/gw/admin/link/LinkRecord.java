package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.AttributesWrap;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingException;
import javax.swing.ImageIcon;

/**
 * Base for one link record, named by name1 and name2. Once loaded, it listens for property changes
 * on its link object, its agent record and sometimes its source domain.
 */
public abstract class LinkRecord implements PropertyChangeListener {

  /**
   * UI-side protocol values. They differ from the stored values; getProtocolType and
   * setProtocolType convert between the two.
   */
  public static final int PROTOCOL_UNKNOWN = -1;
  public static final int PROTOCOL_MAPPED  = 0;
  public static final int PROTOCOL_TCP_IP  = 1;
  public static final int PROTOCOL_UNC     = 2;
  public static final int PROTOCOL_SPX     = 3;

  private ExtendedDirContext ctx = null,
                                        linkObj = null;

  private AgentRecord arec = null;

  private Domain srcDomain = null;

  private String compoundName = null;

  /** Counts the attribute modifications made through setAttrOnLink.
   * Used for deciding whether to write the record to the database. */
  private int changesMade = 0; // MUST start at 0.

  /** Keeps track of which icon needs to be displayed in the list. */
  private ImageIcon changeIcon = null;

  static final ImageIcon modIcon     = LinkApp.getIcon("lnkmod.gif"),
                                       noRightsIcon = LinkApp.getIcon("lnknorgt.gif"),
                                       notCheckedIcon = LinkApp.getIcon("lnkunkno.gif");
  /**
   * Stays true until an agent record has loaded, so initRec2 keeps retrying the load and adds the
   * listeners only once.
   */
  private boolean firstTime = true;

  private String name1 = null, name2 = null;

  /** Attributes for this record, used while the link object is not loaded.
   * May be null.
   */
  private Attrs attrs = null;

  /** Indicates whether the object can be modified.
   */
  private boolean canModify = true;

  /* ----------------------------------------------------------------------- */

  public LinkRecord(ExtendedDirContext ctx, String name1, String name2,
                    Attrs attrs) {
    this.ctx = ctx;

    this.name1   = name1;
    this.name2   = name2;
    this.attrs = attrs;
    if (Debug.trace) {
      if ((name1 == null) || (name2 == null)) {
        (new Throwable()).printStackTrace();
        Debug.traceDlg("LinkRecord: NULL name 1=" + name1 + ", 2=" + name2);
      }
    }
    Debug.assert_(name2 != null, "LinkRecord: NULL name2");
    // Built once here; later changes to the names do not alter it. name2 must not be null.
    compoundName = DomainSet.compound2Strings(name1, name2);
  }

  /* ----------------------------------------------------------------------- */

  public String getName1() {
    return name1;
  }
  public String getName2() {
    return name2;
  }
  
  /**
   * Calling this has a side effect: initializeObject loads the link object. Rights are checked
   * only for domain types 1 and 2, with a non-empty tree name, inside ConsoleOne. Every other case
   * is modifiable.
   */
  public boolean isModifiable() {
    boolean yes = true;
    
    initializeObject(); 
    switch (srcDomain.getType()) {
    	case 1:
    	case 2:
    		String treeName = srcDomain.getTreeName();
    		if (treeName != null && treeName.length() > 0 && LinkApp.inConsoleOne()) {
    			yes = srcDomain.hasNDSRights();
    			if (Debug.trace && !yes) {
    				Debug.traceDlg("LinkRecord.isModifiable: No rights for " + compoundName);
    			}
    		}
    		break;
    	default:
    		break;
    }

    canModify = yes;
    return yes;
  }


  /* ----------------------------------------------------------------------- */

  /** Used to tell the user interface that the item has been changed.
   */
  public void propertyChange( PropertyChangeEvent evt) {
    // The icon goes on the focus item of the focused window, which need not be the record that
    // received the event.
    myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
    Debug.trace("==================================== LinkRecord.propertyChange, jif = " + jif);
    Debug.trace("old = " + evt.getOldValue());
    Debug.trace("new = " + evt.getNewValue());
    if (jif != null) {
      LinkRecord lrec = jif.getFocusItem();
      if (lrec != null) {
        lrec.setChangeIcon(modIcon);
        Debug.trace("LinkRecord.propertyChange: FOCUS ITEM= " + jif + "\n");
      }
    }
  }


  /* ----------------------------------------------------------------------- */

  /** Looks up the source domain and the link object if they have not
   * been loaded yet.
   */
  public void initializeObject() {
    // Each lookup runs only while its field is null, so repeated calls cost nothing.
    if (srcDomain == null) {
      srcDomain = DomainSet.getDomainWithNameOf(name1);
    }
    if (linkObj == null) {
      linkObj = Glue.getGlueObject2(ctx, compoundName);
      Debug.assert_(linkObj != null, "LinkRecord.initializeObject: NULL linkObject for " + compoundName);
    }
  }

  void initRec() {
    initRec2(true);
  }

  /**
   * Returns 1 when no agent record can be loaded. In that case no listeners are added and
   * firstTime stays true. allowReset false keeps the current change count.
   */
  int initRec2(boolean allowReset) {
    int rc = 0; // return code

    Debug.trace("LinkRecord.initRec: firstTime = " + firstTime + ", " + compoundName);
    if (allowReset) {
      changesMade = 0;
    }

    if (srcDomain == null) {
      srcDomain = DomainSet.getDomainWithNameOf(name1);
    }

    // Listeners are added under this guard so that repeated initRec calls never register this
    // record twice.
    if (firstTime) {
      // The agent is found from the link's own values, so the link object is loaded first.
      initializeObject();
      arec = loadAgentRecord();

      if (arec == null) {
        return 1;
      }

      firstTime = false;

      // Only set the listeners after the initial load.
      ( (PropertyChangeObservable) linkObj).addPropertyChangeListener(this);

      // Only listen to the source domain if it is the current domain.
      if (DomainSet.getCurrentDomain().getName().equals(this.name1)) {
        srcDomain.addPropertyChangeListener(this, 0);
      }

      if (arec != null) {
        arec.addPropertyChangeListener(this, 0);
      }

    } // if firstTime

    // Resetting to null also clears a modified icon set earlier.
    if (! isModifiable()) {
    	changeIcon = noRightsIcon;
    }
    else {    	
    	changeIcon = null;
    }
    return rc;
  }

  /* ----------------- abstract methods needed --------------- */

  abstract AgentRecord loadAgentRecord();

  /** Returns the string shown for a link of TCP/IP type.
   */
  abstract String getTCPString();

  abstract String getUNCString(); // get the string to return if this record is of UNC type
  abstract String getMappedString(boolean unused); // if this record is of Mapped type

  /* ----------------------------------------------------------------------- */

  /** Obtains the name of this item for display.
   */
  abstract String getDisplayName();

  /* ----------------------------------------------------------------------- */

  /** Gets the primary icon of the record for display in the list.
   */
  abstract javax.swing.ImageIcon getPrimaryIcon();

  /* ----------------------------------------------------------------------- */
  /** Tells whether the record has unsaved changes, and marks it as modified
   * if so.
   */
  public boolean isChanged() {
    // Besides answering, this marks the record with the modified icon.
    if (changesMade > 0) {
      setChangeIcon(modIcon);
      return true;
    }

    return false;
  }

  /** Tells whether the agent record component has had any changes.
   */
  public boolean isAgentRecordChanged() {

    if (arec != null) {
      return arec.isChanged();
    }

    return false;
  }

  /** Sets the icon that marks the state of this record in the list.
   */
  public void setChangeIcon(ImageIcon changeIcon) {
    this.changeIcon = changeIcon;
  }

  /* ======================================================================= */

  /** Returns true if the unsafe flag is set on the link object.
   */
  public boolean isUnsafe() {
    boolean unsafe = false;

    Integer unsafeAttr = ( (Integer) getValueOf(FDocConst.ATTR_UNSAFE));

    // A missing attribute counts as not unsafe; any nonzero value counts as unsafe.
    if (unsafeAttr != null) {
      unsafe = (unsafeAttr.intValue() != 0);
    }

    return unsafe;
  }

  /* ======================================================================= */

  /** Returns the link type stored on the link object, 0 if none is set.
   */
  public int getLinkType() {
    int type = 0;

    Integer linkType = ( (Integer) getValueOf(FDocConst.ATTR_LINK_TYPE));

    // A missing attribute reads as 0. Stored values must lie in 0..3.
    if (linkType != null) {
      type = linkType.intValue();
    }

    Debug.assert_( (type >= 0) && (type <= 3),
                        "LinkRecord.getLinkType: Invalid type..");
    return type;
  }

  /* ======================================================================= */

  /** Sets the link type on the link object.
   */
  public void setLinkType(int type) {
    Debug.assert_( (type >= 0) && (type <= 3),
                        "LinkRecord.setLinkType: Invalid type.");
    setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_TYPE), new Integer(type));

  }

  /* ----------------------------------------------------------------------- */
  public String getHostName() {
    return (String) getValueOf(FDocConst.ATTR_HOST_NAME);
  }

  public void setHostName(String name) {
    // An empty string becomes null, and setAttrOnLink removes the attribute on null instead of
    // storing "".
    if ( (name != null) && name.equals("")) {
      name = null;
    }
    setAttrOnLink(String.valueOf(FDocConst.ATTR_HOST_NAME), name);
  }

  /* ----------------------------------------------------------------------- */

  public String getLinkHopDomName() {
    return (String) getValueOf(FDocConst.ATTR_LINK_HOP_DOM_NAME);
  }

  /* ----------------------------------------------------------------------- */

  public void setLinkHopDomName(String name) {
    if ( (name != null) && name.equals("")) {
      name = null;
    }
    setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_HOP_DOM_NAME), name);
  }

  public javax.swing.ImageIcon getChangeIcon() {
    return changeIcon;
  }

  /* ======================================================================= */

  /** Returns the TCP address, from the agent record if there is one,
   * otherwise from the link record.
   */
  String getTCPAddress() {
    String address = null;

    // When an agent record exists, it takes precedence over the link record for the address.
    if (arec == null) {
      address = (String) getValueOf(FDocConst.ATTR_TCP_ADDRESS);
    }
    else {
      address = arec.getTCPAddress();
    }

    return address;
  }

  /* ----------------------------------------------------------------------- */

  /** Sets the TCP address on the agent record if there is one, otherwise on
   * the link record. The MTP application name is also stored if given.
   */
  void setTCPAddress(String newIPAddress, String mtpAppName) {
    if (arec == null) {
      if (Debug.trace) {
        Debug.trace("LinkRecord.setTCPAddress: no arec, setting TCP info on LINK RECORD");
      }
      setAttrOnLink(String.valueOf(FDocConst.ATTR_TCP_ADDRESS), newIPAddress);
    }
    else {
      arec.setTCPAddress(newIPAddress);
    }
    // The MTP application name always goes on the link record, even when the address went to the
    // agent record.
    if (mtpAppName != null) {
      Debug.trace("LinkRecord.setTCPPort: mtpAppName = " + mtpAppName);
      setAttrOnLink(String.valueOf(FDocConst.ATTR_MTP_APP_NAME), mtpAppName);
    }
  }

  /* ----------------------------------------------------------------------- */

  /** Returns the TCP port, from the agent record if there is one,
   * otherwise from the link record.
   */
  public int getTCPPort() {
    int port = -1;

    if (arec == null) {
      if (Debug.trace) {
        Debug.trace("LinkRecord.getTCPPort: no arec, getting info from LINK RECORD");
      }
      // Misc writes the link object directly and bypasses setAttrOnLink. For that reason
      // setTCPPort counts the change by hand.
      port = Misc.getTCPPort(linkObj);
    }
    else {
      port = arec.getTCPPort();
    }

    return port;
  }

  /* ----------------------------------------------------------------------- */

  /** Sets the TCP port on the agent record if there is one, otherwise on
   * the link record.
   */
  public void setTCPPort(int port, String mtpApp) {
    if (arec == null) {
      if (Debug.trace) {
        Debug.trace("LinkRecord.setTCPPort: no arec, setting info on LINK RECORD");
      }
      Misc.setTCPPort(linkObj, port);
      // Needed so saveChanges writes the record. The agent-record branch leaves changesMade
      // untouched.
      changesMade++;
    }
    else {
      arec.setTCPPort(port);
    }
    if (mtpApp != null) {
      Debug.trace("LinkRecord.setTCPPort: mtpAppName = " + mtpApp);
      setAttrOnLink(String.valueOf(FDocConst.ATTR_MTP_APP_NAME), mtpApp);
    }
  }

  /* ----------------------------------------------------------------------- */

  /** Returns the MTP port, from the agent record if there is one,
   * otherwise from the link record.
   */
  public int getMTPPort() {
    int port = -1;

    if (arec == null) {
      if (Debug.trace) {
        Debug.trace("LinkRecord.getMTPPort: no arec, getting info from LINK RECORD");
      }
      Integer portInt = ( (Integer) getValueOf(FDocConst.ATTR_MTP_PORT));
      // -1 means the attribute is missing from the link record.
      if (portInt != null) {
        port = portInt.intValue();
      }
    }
    else {
      port = arec.getMTPPort();
    }

    return port;
  }

  /* ----------------------------------------------------------------------- */

  /** Sets the MTP port on the agent record if there is one, otherwise on
   * the link record.
   */
  public void setMTPPort(int port) {
    if (arec == null) {
      if (Debug.trace) {
        Debug.trace("LinkRecord.setMTPPort: no arec, setting info on LINK RECORD");
      }
      setAttrOnLink(String.valueOf(FDocConst.ATTR_MTP_PORT), new Integer(port));
    }
    else {
      arec.setMTPPort(port);
    }
  }

  /* ----------------------------------------------------------------------- */

  /** Returns the platform of the agent record, 0 if there is none.
   */
  protected int getAgentPlatform() {
    int what = 0;
    AgentRecord agrec = getAgentRecord();

    if (agrec != null) {
      what = agrec.getPlatform();
    }

    return what;
  }

  /* ----------------------------------------------------------------------- */

  /** Maps the stored protocol value to one of the PROTOCOL_ constants,
   * taking the agent platform into account.
   */
  public int getProtocolType() {
    int proto = 0;
    Integer what = (Integer) getValueOf(FDocConst.ATTR_LINK_ADDRESS_TYPE);

    if (what == null) {
      return PROTOCOL_UNKNOWN;
    }

    proto = what.intValue();
    // Stored values run 0..4. Stored 1 maps to MAPPED, or to UNC for agent platforms 7 and 8.
    // Stored 2 maps to TCP_IP and stored 4 to SPX.
    Debug.assert_( (proto >= 0) && (proto <= 4),
                        "LinkRecord.getProtocolType: Invalid type "+ proto);

    switch (proto) {
      case 0:
        proto = PROTOCOL_UNKNOWN;
        break;

      case 1:
        proto = PROTOCOL_MAPPED;
        // platforms 7 and 8 reach mapped links as UNC
        switch (getAgentPlatform()) {
          case 7:
          case 8:
            proto = PROTOCOL_UNC;
            break;
          default:
            break;
        }
        break;

      case 2:
        proto = PROTOCOL_TCP_IP;
        break;

      case 4:
        proto = PROTOCOL_SPX;
        break;

      default:
        break;
    }

    return proto;
  }

  /* ----------------------------------------------------------------------- */

  /** Stores one of the PROTOCOL_ constants as the protocol value of the link.
   */
  void setProtocolType(int proto) {
    Debug.assert_( (proto >= PROTOCOL_UNKNOWN) &&
                        (proto <= PROTOCOL_SPX),
                        "LinkRecord.setProtocolType: invalid type "+ proto);
    // MAPPED and UNC both store 1. A UNC link set this way therefore reads back as UNC only on
    // agent platforms 7 and 8, and as MAPPED elsewhere.
    int ndsVal = 0;

    switch (proto) {
      case PROTOCOL_UNKNOWN:
        ndsVal = 0;
        break;
      case PROTOCOL_MAPPED:
      case PROTOCOL_UNC:
        ndsVal = 1;
        break;
      case PROTOCOL_TCP_IP:
        ndsVal = 2;
        break;
      case PROTOCOL_SPX:
        ndsVal = 4;
        break;
    }
    setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_ADDRESS_TYPE), new Integer(ndsVal));
  }

  /* ----------------------------------------------------------------------- */

  /** Returns the display string for the current protocol type.
   */
  public String getProtocolString() {
    return getProtocolStringIfTypeWas(getProtocolType(), false);
  }

  /* ----------------------------------------------------------------------- */

  /**
   * Returns the display string the link would have for the given protocol
   * type. For a mapped link, an empty stored string is replaced by the
   * mapped string only if the flag is set.
   */
  public String getProtocolStringIfTypeWas(int type, boolean emptyAllowed) {
    String ret = "";

    switch (type) {
    	case PROTOCOL_TCP_IP:
    		ret = getTCPString();
    		break;
      
    	case PROTOCOL_UNC:
    		ret = getUNCString();
    		break;

    	case PROTOCOL_MAPPED:
    		// A null stored string is always replaced. An empty one is replaced only when
    		// emptyAllowed is set; otherwise "" is returned.
    		ret = (String) getValueOf(FDocConst.ATTR_LINK_ADDRESS);
    		if (ret == null || (ret.length() < 1 && emptyAllowed)) {
    			ret = getMappedString(emptyAllowed);
    		}
    		break;

    	case PROTOCOL_UNKNOWN:
    		Debug.trace("LinkRecord.getProtocolStringIfTypeWas: PROTOCOL_UNKNOWN "+ compoundName);
    		ret = Resource.getLinkString("lsUnknown");
    		break;
    		
    	// SPX is shown with the same unknown text as PROTOCOL_UNKNOWN.
    	case PROTOCOL_SPX:
    		Debug.trace("LinkRecord.getProtocolStringIfTypeWas: PROTOCOL_SPX "+ compoundName);
    		ret = Resource.getLinkString("lsUnknown");
    		break;
    } // switch
    return ret;
  }

  //**************************************************************************
  //* Helper functions
  //**************************************************************************
 
  public Domain getDomain() {
   	if (srcDomain == null) {
   		srcDomain = DomainSet.getDomainWithNameOf(name1);
   	}

  	return srcDomain;
  }

  public String getDomainName() {
    	if (srcDomain == null) {
    		srcDomain = DomainSet.getDomainWithNameOf(name1);
    	}

    	return srcDomain.getName();
  }

  /* ----------------------------------------------------------------------- */

  /** Compound name built from name1 and name2.
   */
  public String getCompoundName() {
    return compoundName;
  }

  /* ----------------------------------------------------------------------- */

  /** Returns the agent record, or null if there is none.
   */
  AgentRecord getAgentRecord() {
    return arec;
  }

  /* ----------------------------------------------------------------------- */

  public void setAgentRecord(AgentRecord arec) {
    this.arec = arec;
  }

  /* ----------------------------------------------------------------------- */

  public ExtendedDirContext getLinkObject() {
    if (linkObj == null) {
      initializeObject();
    }

    return linkObj;
  }

  /* ----------------------------------------------------------------------- */

  /** Sets the value then count changes so that it can be determined whether
   * to write the record or not. A null value removes the attribute.
   * Returns 0 on success, 1 if an exception occurred.
   */
  protected int setAttrOnLink(String attrName, Object some) {
    // Only successful writes are counted. On a NamingException the count is unchanged, the error
    // is shown and 1 is returned. getLinkObject loads the link object, so later reads come from it
    // and not from attrs.
    int rc = 0;

    if (Debug.trace) {
      String msg = "LinkRecord.setAttrOnLink: "+ this.toString()+ "\n";
      msg += ("attr= "+ attrName+ ", value= "+ some
              + ", changesMade= "+ changesMade );
      Debug.trace(msg);
    }

    try {
      if (some == null) {
        if (Debug.trace) {
          Debug.traceDlg("LinkRecord.setAttrOnLink: REMOVING "+ attrName);
        }
        getLinkObject().removeAttr(attrName);
      }
      else {
        getLinkObject().setAttrValue(attrName, some);
      }

      changesMade++;
    }
    catch (NamingException e) {
      Debug.traceException(e);
      MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
      rc = 1;
    }

    return rc;
  }

  /* ----------------------------------------------------------------------- */

  /** Gets an attribute value from the link object, or from the cached
   * attributes while the link object is not loaded.
   */
  public Object getValueOf(int attr) {
    Object ret = null;

    try {
      // attrs serves only until the link object is loaded, and it must be an AttributesWrap or the
      // cast fails. Any read failure is reported and yields null.
      if (linkObj == null) {
        if (attrs == null) {
          if (Debug.trace) {
            Debug.trace("LinkRecord.getValueOf: NULL attrs. Can't retrieve "+ attr
                        +"\n on this record to call initRec() on it. "+ compoundName);
          }
          return null;
        }

        ret = ( (AttributesWrap) attrs).getObject(String.valueOf(attr));
      }
      else {
        ret = linkObj.getAttrValue(String.valueOf(attr));
      }
    }
    catch (NamingException e) {
      Debug.traceException(e);
      MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
    }

    return ret;
  }

  /* ----------------------------------------------------------------------- */

  /** Writes the record if it has changes, commits the agent record and the
   * source domain, then reinitializes itself.
   */
  public void saveChanges() {

    if (Debug.trace) {
      Debug.trace("---------------------------------------- LinkRecord.saveChanges(): changesMade="
                + changesMade +", "+ compoundName);
    }

    // The agent record and the source domain are committed only when the link record or the
    // agent record has changes.
    if (changesMade > 0 || isAgentRecordChanged()) {
      Glue.writeRecord(linkObj, compoundName);
      Debug.trace("LinkRecord.saveChanges(): back from Glue.writeRecord");
      if (arec != null) {
        arec.commit();
      }

      srcDomain.commit();
      Debug.trace("LinkRecord.saveChanges() has written changes of " + compoundName + " to database.");
    }

    // initRec resets changesMade to 0 and recomputes the icon after the write.
    this.initRec();
  }

  /* ----------------------------------------------------------------------- */

  /** Undoes the changes on the agent record and the source domain, then
   * reinitializes itself.
   */
  public void undoChanges() {
    Debug.trace("LinkRecord.undoChanges");
    // The listener is taken off and put back around initializeObject so that this record stays
    // registered exactly once.
    if (changesMade > 0 || isAgentRecordChanged()) {
      ( (PropertyChangeObservable) linkObj).removePropertyChangeListener(this);

      linkObj = null;
      initializeObject();
      ( (PropertyChangeObservable) linkObj).addPropertyChangeListener(this);

      if (arec != null) {
        arec.undo();
      }

      srcDomain.undo();
      Debug.trace("LinkRecord.undoChanges() has undone changes of " + compoundName);
    }

    // Runs even without changes, so the count and the icon are always refreshed.
    initRec();
  }

  /* ----------------------------------------------------------------------- */

  public String toString() {
    return compoundName;
  }

  /* ----------------------------------------------------------------------- */

  public String dumpString() {
    String dump = "\n========================================== LINK RECORD DUMP... for "
                                + this.toString() + "\n";
    // The detail is built only under Debug.trace. It loads the link object as a side effect.
    if (Debug.trace) {
      ExtendedDirContext maybe = getLinkObject();
      if (maybe instanceof GwDirContext) {
        dump += ( (GwDirContext) maybe).toString();
      }
      else {
        dump += maybe.toString();
      }
      dump += "*************** more of LinkRecord "+ compoundName
            +" ************"
                + "\ngetLinkType     = "+ getLinkType()
                + "\ngetProtocolType = "+ getProtocolType()
                + "\ngetProtocolString = "+ getProtocolString()
                + "\ngetTCPPort   = "+ getTCPPort()
                + "\nchangesMade   = "+ changesMade + "\n";
      if (arec != null) {
        dump += arec.dumpString();
      }
    }

    return dump;
  }

  /* ----------------------------------------------------------------------- */

}
