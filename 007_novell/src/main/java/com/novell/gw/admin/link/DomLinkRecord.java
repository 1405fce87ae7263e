/*
 * Models one link between two domains as a directory-backed record: it reads and writes link
 * attributes through the inherited `getValueOf` and `setAttrOnLink`, and it picks list labels and
 * icons from the link type. The two-name constructor also creates the link object in the
 * directory, then loads the record's fields with `initRec`. `loadAgentRecord` and `getGatewayVec`
 * search a directory context held in a static field that every constructor overwrites.
 * `changeLinkType` and `changeProtocol` edit values in memory and tell the owning domain to move
 * the record between slots. Nothing is written back until `saveChanges` commits the destination
 * domain and then the inherited link and agent attributes.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.LinkSrcDirContext;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.util.Debug;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.ImageIcon;

public class DomLinkRecord extends LinkRecord {

   /**
    * Shared by every instance and replaced on each construction, so the searches in
    * `loadAgentRecord` and `getGatewayVec` run against the context of the most recently built
    * record.
    */
   static private ExtendedDirContext ctx = null;

   private Domain destDom = null;
   private String displayName = null;
   private boolean isOutboundRec = true;

   /**
    * Each link kind has a normal icon and an NS variant. `getPrimaryIcon` picks the NS variant
    * whenever `isUnsafe()` is true.
    */
   static private final ImageIcon directIcon = LinkApp.getIcon("sfdirmap.gif");
   static private final ImageIcon directIconNS = LinkApp.getIcon("unsafe_dirmap.gif");

   static private final ImageIcon directTCPIcon = LinkApp.getIcon("sfdirtcp.gif");
   static private final ImageIcon directTCPIconNS = LinkApp.getIcon("unsafe_dirtcp.gif");

   static private final ImageIcon indirectIcon = LinkApp.getIcon("sfindir.gif");
   static private final ImageIcon indirectIconNS = LinkApp.getIcon("unsafe_indir.gif");

   static private final ImageIcon gatewayIcon = LinkApp.getIcon("sfgate.gif");
   static private final ImageIcon gatewayIconNS = LinkApp.getIcon("unsafe_gate.gif");

   static private final ImageIcon undefinedIcon = LinkApp.getIcon("sfundef.gif");
   static private final ImageIcon undefinedIconNS = LinkApp.getIcon("unsafe_undef.gif");

   /**
    * Builds a new outbound record with this record's name as `result` and the other domain's name
    * as `rdn`. So `destDom` and the display name come from `domName`. It then creates a matching
    * link-source object under the shared context.
    */
   public DomLinkRecord(String destDomName, String domName) {
      this(LinkApp.getContext(), destDomName, domName, null, true);
      Debug.trace("\nccccccccccccccccccccccccccccccccccccccccccc CREATING LinkSrcDirContext " + this + "\n");
      // The link-source object is stored with ATTR_DOM_NAME set to `destDomName`,
      // ATTR_LINK_DEST_DOM_NAME set to `domName`, and the remote host set to `destDomName`. Link
      // type and address-type mask both start at 0.
      try {
         // create new LinkSrcDirContext here by calling ctx.createSubcontext.
         LinkSrcDirContext share = new LinkSrcDirContext();

         //set the source and destination domain identities....
         ((ExtendedDirContextImpl)share).setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), destDomName);
         ((ExtendedDirContextImpl)share).setAttrValue(String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME), domName);
         // also set host name
         ((ExtendedDirContextImpl)share).setAttrValue(String.valueOf(FDocConst.ATTR_LINK_REMOTE_3_1_HOST), destDomName);
         // default link type and override mask
         ((ExtendedDirContextImpl)share).setAttrValue(String.valueOf(FDocConst.ATTR_LINK_TYPE), new Integer(0));
         ((ExtendedDirContextImpl)share).setAttrValue(String.valueOf(FDocConst.ATTR_LINK_ADDRESS_TYPE), new Integer(0));

         share = (LinkSrcDirContext)ctx.createSubcontext(share);
      }
      catch (NamingException ne) {
         // A failed create is reported to the user but not rethrown. `initRec` below still runs on
         // the in-memory record.
         Debug.traceException(ne);
         MsgDisplayer.handleException(LinkApp.getFrame(), ne, null);
      }

      initRec();
   }

   public DomLinkRecord(String destDomName, String domName, Attrs linkAttrs, boolean isOutbound) {
      this(LinkApp.getContext(), destDomName, domName, linkAttrs, isOutbound);
   }

   /**
    * Outbound records display `rdn` (the destination domain), while inbound ones display `result`.
    * `destDom` is always looked up by `rdn`, and the assert requires that lookup to find a domain.
    */
   public DomLinkRecord(ExtendedDirContext ctxIn,
                      String result, String rdn,
                      Attrs attrs, boolean isOutbound) {
      super(ctxIn, result, rdn, attrs);
      ctx = ctxIn;
      this.destDom = DomainSet.getDomainWithNameOf(rdn);
      this.isOutboundRec = isOutbound;

      if (this.isOutboundRec) {
         // use the dest domain as the displayName
         this.displayName = rdn;
      }
      else {
         this.displayName = result;
      }

      Debug.assert_(destDom != null, "DomLinkRecord: NULL destDom object");
   }

   void initRec() {
      super.initRec(); //populate DomLinkRecord fields
   }

   /**
    * Finds the agent that serves the destination domain by searching the shared context for
    * records whose ATTR_DOM_NAME matches `dest`. The empty attribute list asks for names only.
    * Returns null when no usable match exists or the search fails.
    */
   AgentRecord loadAgentRecord() {
      Debug.trace("DomLinkRecord.loadAgentRecord");
      Debug.assert_(ctx != null, "DomLinkRecord.loadAgentRecord: null ctx");

      AgentRecord retVal = null;

      String dest = getDestDomName();
      int type = destDom.getType();

      //get MTA name for this destDom
      String rname;
      String dbgMsg = "DomLinkRecord.loadAgentRecord: NULL MTA name for dest dom "
                      + dest
                      + ", type= "
                      + type;

      String [] attrs = {};
      try {
         // MTA
         BasicAttributes searchAttrs = new BasicAttributes("Search Index", new Integer(240));
         searchAttrs.put(String.valueOf("Search New Record Type"), new Integer(116));
         searchAttrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME), dest);

         NamingEnumeration answers = ((DirContext)ctx).search("", searchAttrs, attrs);

         // take the first usable result
         try {
         while (answers.hasMore()) {
            SearchResult sr = (SearchResult)answers.next();
            rname = sr.getName();

            // A result with no name is still used for destination types 1 and 2, and the agent
            // name is then built from a null `rname`. Any other type skips that result and tries
            // the next one.
            if (rname == null) {
               Debug.trace(dbgMsg);

               switch (type) {
                  case 1:
                  case 2:
                     Debug.traceDlg("About to create an MTARecord with a bogus name");
                     break;

                  // other domain types get no MTA record for a nameless result
                  default:
                     Debug.trace("Ignoring null rname for dest dom " + dest + " type= " + type);
                     continue; //loop around through the answers enum
               }
            }

            // Only the first accepted result becomes the agent. The enumeration is closed in the
            // finally block even after this early break.
            String agentName = DomainSet.compound2Strings(dest, rname);
            retVal = new MTAgentRecord(ctx, agentName, getDomain());

            break; // use the first match
         }
         } finally {
            answers.close();
         }
      } //end try search for mta

      catch (NamingException ne) {
         // if LOGIN CANCELED was the reason, ignore it
         String errMsg = ne.getMessage();
         // A failure whose message contains "LOGIN CANCELED" is only traced. Any other failure,
         // including one with a null message, is shown to the user.
         if (errMsg == null || errMsg.indexOf("LOGIN CANCELED") == -1) {
            Debug.traceException(ne);
            MsgDisplayer.handleException(LinkApp.getFrame(), ne, null);
         }
         else {
            Debug.trace("DomLinkRecord.loadAgentRecord: Ignore LOGIN CANCELED");
         }
      }

      // Diagnostic only: it names the destination type when no agent was found, so agent settings
      // land on this record. Types 3, 4 and 5 get a symbolic label; any other type is printed as
      // its number.
      if (Debug.trace && retVal == null)
      {
         String msg = "\nDomLinkRecord.loadAgentRecord: NO MTA for this record. "
         + "Agent settings will be \nwritten to this record.  Type= ";
         int type2 = destDom.getType();
         switch ( type2 )
         {
         case 3:
            msg += "FDocConst.DS_DOM_EXT_WP";
            break;
         case 4:
            msg += "FDocConst.DS_DOM_EXT_FOREIGN";
            break;
         case 5:
            msg += "FDocConst.DS_DOM_EXT_FOREIGN2";
            break;
         default:
            msg += type2;
            break;
         }
         Debug.trace(msg);
      }

      return retVal;
   }

   /**
    * Collects the names of every directory entry that matches the gateway search for this record's
    * own domain. Order follows the search results. A failed search yields whatever was collected
    * so far, which is usually empty.
    */
   public Vector getGatewayVec() {
      String [] attrs = {};
      Vector retVal = new Vector();

      try {
         BasicAttributes searchAttrs = new BasicAttributes();
         searchAttrs.put("Search Index", new Integer(234));
         searchAttrs.put("Search New Record Type", new Integer(123));
         searchAttrs.put(String.valueOf(FDocConst.ATTR_NAME_TYPE), new Integer(2));
         searchAttrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME), getDomain().getName());

         NamingEnumeration answers = ((DirContext)ctx).search("", searchAttrs, attrs);

         String answer;
         try {
         while (answers.hasMore()) {
            SearchResult set = (SearchResult)answers.next();
            answer = set.getName();
            retVal.addElement(answer);
         }
         } finally {
            answers.close();
         }
      }
      catch (NamingException ne) {
         Debug.traceException(ne);
         MsgDisplayer.handleException(LinkApp.getFrame(), ne, null);
      }

      return retVal;
   }

   public String getGatewayAccessString() {
      return (String)getValueOf(FDocConst.ATTR_GWA_ADDRESS);
   }

   /**
    * An empty string is turned into null before writing, so a cleared field is stored as null
    * rather than as an empty string. Every string setter in this class follows the same rule.
    */
   public void setGatewayAccessString(String newSys) {
      if (newSys != null && newSys.equals("")) {
         newSys = null;
      }

      setAttrOnLink(String.valueOf(FDocConst.ATTR_GWA_ADDRESS), newSys);
   }

   /**
    * The gateway return link is not a separate attribute; it reads and writes the same remote-host
    * value as `getLinkRemoteHost`.
    */
   public String getGatewayReturnLink() {
      return getLinkRemoteHost();
   }

   public void setGatewayReturnLink(String newLink) {
      setLinkRemoteHost(newLink);
   }

   public boolean isOutboundRecord() {
      return isOutboundRec;
   }

   /**
    * Returns 0 when no pull cycle is stored, so callers cannot tell "unset" from an explicit zero.
    */
   public int getLinkPullCycle() {
      int retVal = 0;
      Integer cycle = (Integer)getValueOf(FDocConst.ATTR_LINK_PULL_CYCLE);
      if (cycle != null) {
         retVal = cycle.intValue();
      }
      return retVal;
   }

   /**
    * Parses the text with -1 as the fallback. Any negative result, including that fallback, stores
    * null. For example, "15" stores 15, while "-3" stores null.
    */
   public void setLinkPullCycle(String newCycleS) {
      int newCycle = Resource.parseInt(newCycleS, -1);

      if (newCycle < 0) {
         setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_PULL_CYCLE), null);
      }
      else {
         setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_PULL_CYCLE), new Integer(newCycle));
      }
   }

   /**
    * Agent platforms 7 and 8 read the UNC pull directory; every other platform reads the plain
    * pull path.
    */
   public String getLinkPullDir() {
      String retVal = null;
      int platform = getAgentPlatform();

      switch (platform) {
         case 7:
         case 8:
            retVal = (String)getValueOf(FDocConst.ATTR_UNC_PULL_DIR);
            break;

         default:
            retVal = (String)getValueOf(FDocConst.ATTR_LINK_PULL);
            break;
      }
      return retVal;
   }

   /**
    * Writes the same value to both pull attributes, so `getLinkPullDir` returns it whatever the
    * agent platform.
    */
   public void setLinkPullDir(String newDir) {
      if (newDir != null && newDir.equals("")) {
         newDir = null;
      }
      setAttrOnLink(String.valueOf(FDocConst.ATTR_UNC_PULL_DIR), newDir);
      setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_PULL), newDir);
   }

   public String getHostRemap() {
      String retVal = null;
      retVal = (String)getValueOf(FDocConst.ATTR_HOST_REMAP);

      return retVal;
   }

   public void setHostRemap(String newDir) {
      if (newDir != null && newDir.equals("")) {
         newDir = null;
      }

      setAttrOnLink(String.valueOf(FDocConst.ATTR_HOST_REMAP), newDir);
   }

   public String getOverrideUNCString() {
      String retVal = null;
      retVal = (String)getValueOf(FDocConst.ATTR_UNC_PATH);

      return retVal;
   }

   /**
    * Falls back to an empty string so callers never get null for the destination domain's UNC
    * path.
    */
   String getUNCString() {
      String uncText = destDom.getUNCPath();
      if (uncText == null) {
         uncText = "";
      }
      return uncText;
   }

   public int getOverrideTCPPort() {
      int retVal = 0;
      Integer port = (Integer)getValueOf(FDocConst.ATTR_TCP_PORT);
      if (port != null) {
         retVal = port.intValue();
      }
      return retVal;
   }

   public String getOverrideTCPString() {
      return (String)getValueOf(FDocConst.ATTR_TCP_ADDRESS);
   }

   /**
    * The override is on only when the override value and the address-type mask share a bit. For
    * example, override 3 with mask 2 gives 3 & 2 = 2, which is true. Override 1 with mask 2 gives
    * 0, which is false. Either value missing gives false.
    */
   public boolean isOverride() {
      boolean retVal = false;
      Integer fp2 = (Integer)getValueOf(FDocConst.ATTR_LINK_OVERRIDE);
      Integer mask = (Integer)getValueOf(FDocConst.ATTR_LINK_ADDRESS_TYPE);

      if (fp2 != null && mask != null) {
         retVal = (fp2.intValue() & mask.intValue()) != 0;
      }
      return retVal;
   }

   String getTCPString() {
      return getTCPAddress();
   }

   /**
    * When a prompt is needed, the domain directory is returned only if the user answers with
    * result 1. Any other answer leaves the empty string.
    */
   String getMappedString(boolean emptyMainPromptNeeded) {
      String retVal = "";

      if (emptyMainPromptNeeded) {
         String title = Resource.getLinkString("lsDefaultMappedPath");
         String msg = Resource.getLinkString("lsMappedPathEmptyPrompt");

         int result = MsgDisplayer.showYesNo(LinkApp.getFrame(), title, msg, LinkApp.inConsoleOne());

         if (result == 1) {
            retVal = destDom.getDomDir();
         }
      }
      else {
         retVal = destDom.getDomDir();
      }

      return retVal;
   }

   /**
    * Indirect links (2) show the hop domain next to the name, gateway links (3) show the host
    * name, and all other types show the plain display name.
    */
   String getDisplayName() {
      String retStr = null;
      int type = getLinkType();

      switch ( type
      ) {
      case 2:
         retStr = Resource.putStringInFormat(
                "lsDomain_Domain_", displayName, getLinkHopDomName(), null);
         break;

      case 3:
         retStr = Resource.putStringInFormat(
                "lsDomain_Domain_", displayName, getHostName(), null);
         break;

      default: //direct, undefined
         retStr = displayName;
         break;
      }
      return retStr;
   }

   ImageIcon getPrimaryIcon() {
      ImageIcon retVal = null;

      // For direct links, protocol type 1 picks the TCP icon; any other protocol picks the
      // mapped-directory icon.
      switch (getLinkType()) {
         case 1:

            // check protocol
            int fss = getProtocolType();
            if (fss == 1) {
               retVal = isUnsafe() ? directTCPIconNS : directTCPIcon;
            }
            else {
               retVal = isUnsafe() ? directIconNS : directIcon;
            }
            break;

         case 2:
            retVal = isUnsafe() ? indirectIconNS : indirectIcon;
            break;

         case 3:
            retVal = isUnsafe() ? gatewayIconNS : gatewayIcon;
            break;

         default:
            retVal = isUnsafe() ? undefinedIconNS : undefinedIcon;
            break;
      }

      return retVal;
   }

   public String getLinkDestDomName() {
      return (String)getValueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME);
   }

   public String getLinkRemoteHost() {
      return (String)getValueOf(FDocConst.ATTR_LINK_REMOTE_3_1_HOST);
   }

   public void setLinkRemoteHost(String destName) {
      if (destName != null && destName.equals("")) {
         destName = null;
      }

      setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_REMOTE_3_1_HOST), destName);
   }

   /**
    * The attribute is addressed by its raw numeric id rather than a named constant; the setter
    * writes the same id.
    */
   public String getARI() {
      return (String)getValueOf(50118);
   }

   public void setARI(String aribas) {

      if (aribas != null && aribas.equals("")) {
         aribas = null;
      }
      setAttrOnLink(String.valueOf(50118), aribas);
   }

   public int getMsgSendLimit() {
      int retVal = 0;

      Integer limit = (Integer)getValueOf(FDocConst.ATTR_MSG_SEND_LIMIT);
      if (limit != null) {
         retVal = limit.intValue();
      }
      return retVal;
   }

   /**
    * Both message limits are stored as given, with no range check; the getters return 0 when the
    * attribute is absent.
    */
   public void setMsgSendLimit(int limit) {
      setAttrOnLink(String.valueOf(FDocConst.ATTR_MSG_SEND_LIMIT), new Integer(limit));
   }

   public int getMsgDelayLimit() {
      int retVal = 0;

      Integer limit = (Integer)getValueOf(FDocConst.ATTR_MSG_DELAY_LIMIT);
      if (limit != null) {
         retVal = limit.intValue();
      }
      return retVal;
   }

   public void setMsgDelayLimit(int limit) {

      setAttrOnLink(String.valueOf(FDocConst.ATTR_MSG_DELAY_LIMIT), new Integer(limit));
   }

   public String getDestDomName() {
      return destDom.getName();
   }

   /**
    * Picks the label resource by link type, with type 0 and unknown values falling to the
    * undefined label, and fills in the destination domain's name.
    */
   public String getNameAndType() {
      String ret = "";

      switch ( getLinkType()
      ) {
      case 1:
         ret = Resource.putStringInFormat("lsDomain_Direct_", destDom.getName());
         break;
      case 2:
         ret = Resource.putStringInFormat("lsDomain_Indirect_", destDom.getName());
         break;
      case 3:
         ret = Resource.putStringInFormat("lsDomain_Gateway_", destDom.getName());
         break;
      default:
         ret = Resource.putStringInFormat("lsDomain_Undefined_", destDom.getName());
         break;
      }

      return ret;
   }

   /**
    * Returns true only if something in memory changed. For an unchanged type of 2 or 3, a null
    * reference name, a null stored name, or a case-insensitive match means nothing is done.
    */
   public boolean changeLinkType(int type, String refName) {
      boolean retVal = false;

      // For INDIRECT or GATEWAY, the related field may still have a stale
      // value, so when the type is unchanged the refName must not be null.
      // If the new refName is the same as the old refName, nothing is done.

      // first check if no changes, we'll do nothing
      if (getLinkType() == type) {
         if (type == 3) {
            String oldName = getHostName();
            if (refName == null || oldName == null) {
               return false;
            } else if (oldName.equalsIgnoreCase(refName)) {
               return false;
            }
         }
         else if (type == 2) {
            String oldName = getLinkHopDomName();
            if (refName == null || oldName == null) {
               return false;
            } else if ( oldName.equalsIgnoreCase(refName)) {
               return false;
            }
         }
      }

      Debug.trace("DomLinkRecord.changeLinkType: " + this.toString() + " change type to " + type + ", " + refName);
      // remove it from old slot and move into new slot

      // Slot IDs:
      //  Outbound_Direct_ID = 0, Outbound_Indirect_ID = 1, Outbound_Gateway_ID = 2, Outbound_Undefined_ID = 3,
      //   Inbound_Direct_ID = 4, Inbound_Indirect_ID = 5, Inbound_Gateway_ID = 6, Inbound_Undefined_ID = 7

      int oldSlot = -1;
      int newSlot = -1;

      // The old slot must be computed before any `setLinkType` call below, since that call changes
      // what `getLinkType()` returns. Outbound records use slots 0 to 3 and inbound records use 4
      // to 7.
      switch (getLinkType()) {
         case 1:
            oldSlot = isOutboundRecord() ? 0 : 4;
            break;

         case 2:
            oldSlot = isOutboundRecord() ? 1 : 5;
            break;

         case 3:
            oldSlot = isOutboundRecord() ? 2 : 6;
            break;

         default:
            oldSlot = isOutboundRecord() ? 3 : 7;
            break;
      }

      // Example: an outbound direct record (type 1) changed to gateway (3) with "gw1" moves from
      // slot 0 to slot 2. It stores type 3, sets the host name if it differs, and returns true.
      switch (type) {
         case 1:
            newSlot = isOutboundRecord() ? 0 : 4;

            if (getLinkType() != type) {
               setLinkType(type);
               Integer typeInt = new Integer(getLinkType());
               setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_TYPE), typeInt);
               retVal = true;
            }

            break;

         case 2:
            newSlot = isOutboundRecord() ? 1 : 5;

            // For indirect links a null reference name changes nothing, not even the type. For
            // gateway links below, the type is still changed when the name is null.
            if (refName != null) {
               Debug.trace("    Changing INDIRECT hopDom: " + getLinkHopDomName() + " to " + refName);
               if (getLinkType() != type) {
                  setLinkType(type);
                  Integer typeInt = new Integer(getLinkType());
                  setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_TYPE), typeInt);
                  retVal = true;
               }
               // don't bother setting it if the names are the same
               if (getLinkHopDomName() == null || !getLinkHopDomName().equalsIgnoreCase(refName)) {
                  setLinkHopDomName(refName);
                  retVal = true;
               }
            }
            break;

         case 3:
            newSlot = isOutboundRecord() ? 2 : 6;

            if (getLinkType() != type) {
               setLinkType(type);
               Integer typeInt = new Integer(getLinkType());
               setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_TYPE), typeInt);
               retVal = true;
            }

            if (refName != null) {
               Debug.trace("     Changing GATEWAY HostName: " + getHostName() + " to " + refName);

               if (getHostName() == null || !getHostName().equalsIgnoreCase(refName)) {
                  setHostName(refName);
                  retVal = true;
               }
            }
            break;

         default:
            newSlot = isOutboundRecord() ? 3 : 7;
            if (getLinkType() != type) {
               setLinkType(type);
               Integer typeInt = new Integer(getLinkType());
               setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_TYPE), typeInt);
               retVal = true;
            }
            break;
      }

      // Any real change resets the protocol type to 2. Outbound records are re-slotted in their
      // own domain and inbound ones in the destination domain, so lists keep showing them under
      // the right link kind.
      if (retVal == true) {
         Debug.trace("******************** CHANGE MADE on " + getCompoundName());

         setProtocolType(2);

         if (isOutboundRecord() == true) {
            getDomain().changeLinkRecord(this, oldSlot, newSlot);
         }
         else {
            destDom.changeLinkRecord(this, oldSlot, newSlot);
         }
         setChangeIcon(modIcon);
      }

      return retVal;
   }

   /**
    * Merges the address-type mask into the stored override bits, or removes it. For example,
    * existing 1 with mask 4 becomes 5 when turned on, and 5 becomes 1 when turned off. A missing
    * value counts as 0.
    */
   private void putOverride(boolean newVal, boolean fp2Bit) {

      Integer existVal = (Integer)getValueOf(FDocConst.ATTR_LINK_OVERRIDE);
      Integer mask = (Integer)getValueOf(FDocConst.ATTR_LINK_ADDRESS_TYPE);

      int i1 = existVal == null ? 0 : existVal.intValue();
      int i3 = mask == null ? 0 : mask.intValue();
      int i2;

      // if on, we set the override flag = 1
      // if off, we set it = 0

      if (newVal) {
         // set override on or in mask
         i2 = i1 | i3;
         // Only the UNC path also keeps a separate 1/0 override flag next to the bit value.
         if (fp2Bit) {
            setAttrOnLink(String.valueOf(FDocConst.ATTR_UNC_OVERRIDE), new Integer(1));
         }
      }
      else {
         // clear overrides and override mask
         i2 = i1 & ~i3;
         if (fp2Bit) {
            setAttrOnLink(String.valueOf(FDocConst.ATTR_UNC_OVERRIDE), new Integer(0));
         }
      }
      setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_OVERRIDE), new Integer(i2));
   }

   /**
    * Updates the addressing for one protocol type: 0 for mapped path, 1 for TCP, 2 for UNC. It
    * then stores `type` as the protocol type, even for a type the switch does not handle.
    */
   public void changeProtocol(int type, String path, int port, boolean override, String opath, int oport) {

      if (Debug.trace) {
         String msg = "DomLinkRecord.changeProtocol:";
         msg += " type= ";
         msg += type;
         msg += " path= ";
         msg += path;
         msg += " port= ";
         msg += port;
         msg += " override checked= ";
         msg += override;
         msg += " opath= ";
         msg += opath;
         msg += " oport= ";
         msg += oport;
         Debug.trace(msg);
      }

      // Null paths are turned into empty strings first, so `Path` and the TCP setters never
      // receive null. For the override path this happens only when the override box is checked.
      if (path == null) {
         // if mapped, and it's specified as null, we want to clear it.
         Debug.trace("DomLinkRecord.changeProtocol: Changing NULL path to ''.");
         path = "";
      }

      if (override && opath == null) {
         // if user clears the override address, "" will clear it
         Debug.trace("DomLinkRecord.changeProtocol: Changing NULL opath to ''.");
         opath = "";
      }

      switch (type) {
         case 0:
            Debug.trace("     MAPPED");
            Path mappedPath = new Path(path);
            setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_ADDRESS),
               mappedPath.getLocalPath());
            break;

         case 1:
            Debug.trace("     TCP");
            setTCPAddress(path, null);
            setTCPPort(port, null);
            // TCP writes the main address and port unconditionally, and writes the override
            // address and port only while the override is on.
            putOverride(override, false);

            if (override) {
               setAttrOnLink(String.valueOf(FDocConst.ATTR_TCP_ADDRESS), opath);
               setAttrOnLink(String.valueOf(FDocConst.ATTR_TCP_PORT), new Integer(oport));
            }
            break;

         case 2:
            Debug.trace("     UNC");
            putOverride(override, true);

            if (override) {
               // A non-empty override path is converted with `getPathTryUnc`, and an empty one
               // stores null.
               if (opath != null && !opath.equals("")) {
                  Path p = new Path(opath);
                  setAttrOnLink(String.valueOf(FDocConst.ATTR_UNC_PATH), p.getPathTryUnc());
               }
               else {
                  setAttrOnLink(String.valueOf(FDocConst.ATTR_UNC_PATH), null);
               }
            }
            else {
               // Without an override, the UNC path belongs to the destination domain, not this
               // link. It is set only for direct links and is kept until `saveChanges` commits the
               // domain.
               if (getLinkType() == 1) {
                  //set UNC for record's dest domain.
                  destDom.setUNCPath(path);
               }
               else {
                  Debug.traceDlg("DomLinkRecord.changeProtocol: a non-direct link should not happen.\n   not setting path " + path);
               }
            }
            break;

         default:
            String msg2 = "TEMP - DomLinkRecord.changeProtocol: deal with new type = ";
            msg2 += type;
            Debug.traceDlg(msg2);
            break;
      }

      setProtocolType(type);

   }

   /**
    * Copies link type, then protocol and override settings, onto another record through that
    * record's own change methods, so slot moves and change icons happen there too.
    */
   public void copyLinkFieldsTo(DomLinkRecord otherRec) {
      if (otherRec == this) {
         // we don't need to copy from and to ourself
         return;
      }

      Debug.trace("DomLinkRecord.copyLinkFieldsTo: copy values from " + this + " to " + otherRec);

      switch (getLinkType()) {
         case 0:
         case 1:
            otherRec.changeLinkType(getLinkType(), null);
            break;

         // For indirect links this returns right after copying the type and hop domain. No
         // protocol settings are copied and no change icon is set on the other record.
         case 2:
            otherRec.changeLinkType(getLinkType(), getLinkHopDomName());
            return;

         case 3:
            otherRec.changeLinkType(getLinkType(), getHostName());
            break;

         default:
            Debug.traceDlg("DomLinkRecord.copyLinkFieldsTo: INVALID link type");
            break;
      }

      // The path and port are read whatever the protocol type; `changeProtocol` uses only the
      // values that fit that type.
      int type = getProtocolType();
      String path = getProtocolString(); // just in case type = mapped
      int port = getTCPPort(); // in case type = TCP

      int oport = -1;
      String opath = null;
      boolean ocheck = false;

      switch (type) {
         case 1:
            if (isOverride()) {
               ocheck = true;
               oport = getOverrideTCPPort();
               opath = getOverrideTCPString();
            }
            otherRec.changeProtocol(type, path, port, ocheck, opath, oport);
            break;

         case 2:
            // For UNC, the override UNC string goes in the override path; the override port stays
            // at -1 because UNC ignores it.
            if (isOverride()) {
               ocheck = true;

               //send override unc string as the path
               opath = getOverrideUNCString();
            }
            otherRec.changeProtocol(type, path, port, ocheck, opath, oport);
            break;

         default:
            otherRec.changeProtocol(type, path, port, false, opath, oport);
            break;
      }
      otherRec.setChangeIcon(modIcon);
   }

   /**
    * The destination domain is committed first so its path or UNC changes are saved with the link.
    * `initRec` then reloads the fields from the saved state.
    */
   public void saveChanges() {
      Debug.trace("DomLinkRecord.saveChanges");

      // transfer path/UNC path to destDom
      destDom.commit();
      super.saveChanges(); // link attrs & agent attrs saved by LinkRecord
      initRec();
   }

   /**
    * Mirrors `saveChanges`: the domain's pending edits are dropped before the inherited undo, then
    * the fields are reloaded.
    */
   public void undoChanges() {
      Debug.trace("\nDomLinkRecord.undoChanges");
      PW.setText2(getCompoundName());
      destDom.undo();
      super.undoChanges();
      initRec();
   }

   /**
    * Returns null when the blob attribute cannot be read; the error is shown to the user rather
    * than thrown.
    */
   public byte[] getAttrBlob() {
      byte[] retVal = null;
      try {
         retVal = (byte[])getLinkObject().getAttrValue("Link Profile Blob");
      }
      catch (NamingException ne) {
         Debug.traceException(ne);
         MsgDisplayer.handleException(LinkApp.getFrame(), ne, null);
      }
      return retVal;
   }

   /**
    * With tracing on, the first four bytes are printed, so `val` must hold at least four bytes
    * then. The return value is whatever `setAttrOnLink` reports.
    */
   public int setAttrBlob(byte[] val) {
      int retVal = 0;
      if (Debug.trace) {
         Debug.trace("setAttrBlob");
         Debug.trace("val[0] = " + val[0]);
         Debug.trace("val[1] = " + val[1]);
         Debug.trace("val[2] = " + val[2]);
         Debug.trace("val[3] = " + val[3]);
         Debug.trace("");
      }
      retVal = setAttrOnLink(String.valueOf("Link Profile Blob"), val);
      return retVal;
   }

   ///////////////////
   ///////////////////
   // Debugging methods
   ///////////////////
   ///////////////////

   @Override
   public String toString() {
      return getCompoundName();
   }

   /**
    * Without tracing, only the short header is returned, not the field values.
    */
   public String dumpString() {
      String ret = "\n DomLinkRecord.dumpString: ";

      if (Debug.trace) {
         ret = ret
            + "\n DomLinkRecord.dumpString: "
            + super.dumpString()
            + "*************** more of DomLinkRecord "
            + getCompoundName()
            + " ************"
            + "\n isOutboundRecord   = "
            + isOutboundRecord()
            + "\n getLinkDestDomName = "
            + getLinkDestDomName()

            + "\n getLinkHopDomName  = "
            + getLinkHopDomName()

            + "\n getHostName        = "
            + getHostName()
            + "\n"
            ;
      }

      return ret;
   }
}
