/*
 * Wraps one engine directory record for JNDI callers: native methods read and write its fields,
 * and the results are converted to and from javax.naming Attribute and Attributes objects. Commit
 * failures come back as numeric engine codes and are turned into matching NamingException
 * subclasses, while I/O status is checked after native calls. Preference groups are read and
 * written through a TPref in one of two shapes: flat attributes keyed by display names with
 * companion "Lock State" keys, or a tree with one container attribute whose children hold field,
 * value and lock-level. Each group must be loaded with getGroupData before its preferences are
 * touched, and released afterwards. The set methods release with true and the get methods with
 * false. Static tables map display names to xml field names, xml field names to engine preference
 * IDs, and mark which fields need their values converted.
 */
package com.novell.gw.directory;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import javax.naming.CommunicationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.InterruptedNamingException;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.PartialResultException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.NoSuchAttributeException;

/**
 * One instance stands for one engine record. The constructors are package-private, so records are
 * only built inside this package. The cached object type then decides, method by method, whether
 * the native record is touched at all: types at or above FDocConst.OBJ_VIRTUAL_CONTAINERS get
 * neutral results instead.
 */
public class FObj {
    /**
     * Initial capacity for prefToFieldMapperHash and fieldToEConstMapperHash, which are filled in
     * the static block at the end of the class.
     */
    public static final int prefFieldHashSize = 100;

    /**
     * Initial capacity for groupToPrefMapperHash, which holds thirteen group names.
     */
    public static final int prefGroupHashSize = 32;

    /**
     * Initial capacity for prefValueMapperSet, which holds the xml fields whose values need
     * conversion.
     */
    public static final int prefValueSetSize = 60;

    /**
     * Null marker passed as the lockKey argument when a preference has no lock state to report.
     * The checks against it are reference comparisons with null, so any non-null key counts as a
     * lock key.
     */
    private static final String NO_LOCK_STR = null;

    /**
     * Null marker passed in place of a lock-state attribute. setPrefAttr then uses lock level 0
     * when it computes the flags.
     */
    private static final Attribute NO_LOCK_ATTR = null;

    /**
     * Maps a lower-cased xml field name to the engine preference ID, stored as a decimal string
     * and parsed with Integer.parseInt where it is used. Both archive-location field names map to
     * the same ID, and setXmlPrefAttr tells them apart by platform.
     */
    public static final HashMap fieldToEConstMapperHash;

    /**
     * Maps a lower-cased tree container name, such as "mailmessagesettings", to the group ID,
     * stored as a decimal string. setXmlPrefAttr uses it to find the group to load for an incoming
     * container.
     */
    public static final HashMap groupToPrefMapperHash;

    /**
     * Maps a flat display name, such as "Mail Priority Preference", to its mixed-case xml field
     * name. In tree mode a preference with no entry here is left out of the output entirely, and
     * its lock state is dropped with it.
     */
    public static final HashMap prefToFieldMapperHash;

    /**
     * Lower-cased xml field names whose engine integers are shown as words, times or day lists in
     * xml. Each is converted with mapXmlAttrValueToString on the way out and mapXmlAttrValueToInt
     * on the way in.
     */
    public static final HashSet prefValueMapperSet;

    // A few fields should be hidden from user.
    private static final int[] hiddenFieldIds = { 50139, 59026, 59032, 59034, 59038, 59039 };

    // An msType[Integer] value indicates we are hiding the field when the object
    // is of the given msType. A null value indicates we always hide the field.
    private static final HashMap hiddenFieldHash;
    static {
        // The capacity keeps the table under the default 0.75 load factor. With six IDs it is 4 *
        // 6 / 3 + 2 = 10.
        int i, len = hiddenFieldIds.length;
        hiddenFieldHash = new HashMap((4 * len / 3) + 2);
        for (i = 0; i < len; i++) {
            // A null value means the field is hidden for every object type.
            hiddenFieldHash.put(new Integer(hiddenFieldIds[i]), null);
        }
        // Maps the GUID field to type 147 instead of null, so getAttrValue hides it only on
        // records of that type and shows it on all others.
        hiddenFieldHash.put(new Integer(FDocConst.ATTR_GUID), new Integer(147));
        // Runs once per class load, after the hidden-field table is built. The tables in the
        // static block at the end of the class are filled later, in textual order.
        initIDs();
    }

    /**
     * Holds the int handed to the constructor. finalize sets it to zero after Cleanup has run.
     */
    private int ptr;

    /**
     * Cached record type. Almost every public record method compares it with
     * FDocConst.OBJ_VIRTUAL_CONTAINERS before calling native code, getAttrValue uses it for the
     * GUID hiding rule, and objRefresh updates it.
     */
    private int newObjType;

    /**
     * Returns a field as text. Every call in this class passes 1 as settingID. part2Ofs is 0 for
     * ordinary fields, or 2 and 5 for the two parts of the area path.
     */
    private native String getAttrString(int attrID, int settingID, int part2Ofs);

    private native int getAttrInt(int attrID);

    private native byte[] getAttrBlob(int attrID);

    /**
     * Writes a string field. Callers here always pass index 0, and pass the area path part type (2
     * or 5), or 0, in the last argument.
     */
    private native void setAttr(int attrID, String strVal, int index, int prefFlags);

    public native void setAttr(int attrID, int intVal);

    /**
     * Writes an int together with preference flags. The password code calls the same-named method
     * on TPref, not this one.
     */
    public native void setAttr(int attrID, int value, int prefFlags);

    private native void setAttr(int attrID, byte[] blobValue);

    public native int getRecordType();

    private native int getNewRecordType();

    private native int getRecordNumber();

    /**
     * Releases native resources. It is called only from finalize.
     */
    private native void Cleanup();

    private native void deleteAttr(int attrID);

    public native int getFieldCount();

    /**
     * Returns the type code that getAttrValue switches on. That method calls it with the field ID.
     */
    private native int getFieldType(int index);

    /**
     * Paired with getFieldCount, so getAll can walk fields by position from 0 to count - 1.
     */
    public native int getIDAtIdx(int index);

    /**
     * Presence test. It is used before reads, before ADD to reject existing fields, and before
     * removes so that absent fields are ignored.
     */
    public native boolean hasDSID(int attrID);

    /**
     * Returns the engine result code, where 0 is success. objectCommit turns other codes into
     * exceptions.
     */
    private native int commit();

    private native boolean isValid();

    private native String getINetAddress();

    private native String[] getAvailableEMailAddresses(boolean addNicknames,
            boolean addGatewayAliases);

    private native String[] getAvailableEMailAddressesCustom(int operation, boolean addNicknames,
            boolean addGatewayAliases);

    private native String[] getGatewayAliasAddresses();

    private native String[] getNicknameEMailAddresses();

    private native String getPendingEMailAddress();

    public native TPref getPreferenceInstance();

    private native int getRecordID();

    private native boolean refresh();

    public native boolean flush();

    private native int retryPendingOp();

    private native int undoPendingOp();

    private static native void initIDs();

    /**
     * Status of the last native I/O. checkIOStatus reads it after native calls that may reach the
     * engine.
     */
    private native int getIOStatus();

    /**
     * Asks the native side for the record type during construction, so the native record must
     * already be usable when this runs.
     */
    FObj(int ptr) {
        this.ptr = ptr;
        newObjType = getNewRecordType();
    }

    /**
     * Takes the caller's type as given, with no native query at construction time.
     */
    FObj(int ptr, int newObjType) {
        this.ptr = ptr;
        this.newObjType = newObjType;
    }

    /**
     * Cleanup runs first, and the finally block still zeroes the handle and chains to
     * Object.finalize even if Cleanup throws.
     */
    protected void finalize() throws Throwable {
        try {
            Cleanup();
        } finally {
            this.ptr = 0;
            super.finalize();
        }
    }

    public int getNewObjectType() {
        return this.newObjType;
    }

    /**
     * Returns the native refresh result. The type is re-read only after the I/O check passes, so a
     * communication failure leaves the old cached type in place.
     */
    public boolean objRefresh() throws CommunicationException {
        // This call may change the newObjType stored in this FObj.
        boolean value = refresh();
        checkIOStatus();
        newObjType = getNewRecordType();
        return value;
    }

    /**
     * Throws when the high byte of the low 16 bits is 0x82. Example: status 0x8209 gives (0x8209 &
     * 0xFF00) == 0x8200, so a CommunicationException with message "  (0x8209)" is thrown. A status
     * of 0x8109 passes silently.
     */
    private void checkIOStatus() throws CommunicationException {
        int ioStatus = getIOStatus();
        // Communication errors are reported with their hex status code.
        if ((ioStatus & 0xFF00) == 0x8200) {
            String ioStatStr = Integer.toHexString(ioStatus).toUpperCase();
            ioStatStr = "  (0x" + ioStatStr + ")";
            throw new CommunicationException(ioStatStr);
        }
    }

    /**
     * Virtual container types are reported valid without asking the engine.
     */
    public boolean isObjectValid() {
        boolean value = true;
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            value = isValid();
        }
        return value;
    }

    /**
     * Returns "" for virtual containers. Otherwise the native address is returned once the I/O
     * check passes.
     */
    public String getObjINetAddress() throws CommunicationException {
        String value = "";
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            value = getINetAddress();
            checkIOStatus();
        }
        return value;
    }

    /**
     * addrListFlags chooses the source of the list. Bit 1 builds the list here, bit 2 takes the
     * engine's available addresses, and bit 4 takes the custom list, checked in that order. Bits 8
     * and 0x10 add nicknames and gateway aliases. If none of bits 1, 2 or 4 is set, the result is
     * null. Virtual containers also return null.
     */
    public String[] getObjINetAddresses(int addrListFlags, int customSenderCallNum)
            throws CommunicationException {
        String[] value = null;
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            int index, listIndex, limit, count;
            String[] emailNicknames = null;
            String[] gatewayAliases = null;
            String inetAddr;
            boolean useNicknames = false;
            boolean useGatewayAliases = false;

            // Bit 8 asks for nickname addresses. It applies to all three list sources.
            if ((addrListFlags & 8) > 0)
                useNicknames = true;
            // Bit 0x10 asks for gateway alias addresses. It also applies to all three sources.
            if ((addrListFlags & 0x10) > 0)
                useGatewayAliases = true;

            // Bit 1 wins over bits 2 and 4, even when they are set as well.
            if ((addrListFlags & 1) > 0) {
                // Get the Internet mail address by calling into JNI/engine...
                count = 1; // for this one
                // The primary address always takes slot 0, even if it is null.
                inetAddr = getINetAddress();
                if (useNicknames) {
                    emailNicknames = getNicknameEMailAddresses();
                    if ((emailNicknames != null) && (emailNicknames.length > 0)) {
                        count += emailNicknames.length;
                    }
                }
                if (useGatewayAliases) {
                    gatewayAliases = getGatewayAliasAddresses();
                    if ((gatewayAliases != null) && (gatewayAliases.length > 0)) {
                        count += gatewayAliases.length;
                    }
                }
                // The array is sized before filling. Example: flags 0x19 with two nicknames and
                // one alias gives count 1 + 2 + 1 = 4, ordered primary, nickname, nickname, alias.
                value = new String[count];
                index = 0;
                value[index++] = inetAddr;
                // A non-null but empty nickname array adds nothing to count and copies nothing.
                if (emailNicknames != null) {
                    for (listIndex = 0, limit = emailNicknames.length; listIndex < limit; listIndex++) {
                        value[index++] = emailNicknames[listIndex];
                    }
                }
                if (gatewayAliases != null) {
                    for (listIndex = 0, limit = gatewayAliases.length; listIndex < limit; listIndex++) {
                        value[index++] = gatewayAliases[listIndex];
                    }
                }
            } else if ((addrListFlags & 2) > 0) {
                // Bit 2 without bit 1: the engine assembles the list itself, honoring the nickname
                // and alias flags.
                value = getAvailableEMailAddresses(useNicknames, useGatewayAliases);
            } else if ((addrListFlags & 4) > 0) {
                // Bit 4: customSenderCallNum is passed through as the operation argument.
                value = getAvailableEMailAddressesCustom(customSenderCallNum, useNicknames,
                        useGatewayAliases);
            }
            // A single I/O check covers whichever native calls ran, and it runs even when no list
            // bit was set.
            checkIOStatus();
        }
        return value;
    }

    /**
     * Returns null for virtual containers. Otherwise the native nickname list is returned after
     * the I/O check.
     */
    public String[] getObjNicknameINetAddresses() throws CommunicationException {
        String[] value = null;
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            value = getNicknameEMailAddresses();
            checkIOStatus();
        }
        return value;
    }

    /**
     * Returns null for virtual containers. Otherwise the native gateway alias list is returned
     * after the I/O check.
     */
    public String[] getObjGatewayAliasAddresses() throws CommunicationException {
        String[] value = null;
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            value = getGatewayAliasAddresses();
            checkIOStatus();
        }
        return value;
    }

    /**
     * Returns -1 for virtual containers, without a native call.
     */
    public int getObjRecordID() {
        int value = -1;
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            value = getRecordID();
        }
        return value;
    }

    /**
     * Commits the record and returns the engine code. It returns 0 on success, 55054 when
     * existCheck tolerates that code, or -1 for virtual containers. Any other non-zero code throws
     * a NamingException subclass. The message is built from a resource prefix chosen by errorKey,
     * the engine's error text and the hex code.
     */
    public int objectCommit(FDoc parentDoc, String errorKey, boolean existCheck)
            throws NamingException {
        String str, detailStr, retCodeHexStr, engErrStr, prefixStr;
        String lockingEMail = null;
        int retCode = -1;
        NamingException nameException;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            retCode = commit();
            // With existCheck true, code 55054 is treated like success and falls through to the
            // I/O check. Every other non-zero code takes the error path.
            if ((retCode != 0) && ((!existCheck) || (retCode != 55054))) {
                // Did commit fail?
                engErrStr = parentDoc.loadEngErrStr(retCode);

                retCodeHexStr = Integer.toHexString(retCode);
                retCodeHexStr = retCodeHexStr.toUpperCase();
                Debug.trace("\nFObj.objectCommit: retHex= 0x" + retCodeHexStr);
                Debug.trace("\tloadEngErrStr= " + engErrStr);

                // Add a detailed error message for e-mail address conflicts.
                if ((retCode == 56151) || (retCode == 56150)) {
                    String emailAddress = null;

                    // Where the conflicting address comes from depends on the record type: a
                    // string field for type 124, the pending address for types 106, 107, 108 and
                    // 110. Other types leave it null, and the generic engine text is kept.
                    switch (this.newObjType) {
                    case 124:
                        // Reads field 50077 through the same native string read, with setting 1
                        // and no part offset.
                        Object obj = getAttrString(50077, 1, 0);
                        if (obj != null)
                            emailAddress = (String) obj;
                        break;
                    case 110:
                    case 107:
                    case 108:
                    case 106:
                        emailAddress = getPendingEMailAddress();
                        break;
                    }

                    if ((emailAddress != null) && (emailAddress.length() > 0)) {
                        FObj emailAlias = null;
                        int emailType = 0;

                        // Any failure of the lookup is swallowed, leaving emailAlias null, so the
                        // message falls back to the form without the owner's name.
                        try {
                            emailAlias = parentDoc.getGWObjectByEMailAddress(emailAddress);
                        } catch (CommunicationException e) {
                        } catch (Exception e) {
                        }

                        if (emailAlias != null) {
                            Attributes attrs;
                            Attribute cn, domainAttr, aliasAttr;

                            emailType = emailAlias.getNewObjectType();
                            // A virtual-container owner would yield empty attributes here, so no
                            // owner name can be built for it.
                            attrs = emailAlias.getAll();
                            cn = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
                            domainAttr = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
                            aliasAttr = attrs.get(String.valueOf(FDocConst.ATTR_OBJ_NAME));

                            // Builds the owner's name from its object name, host name and domain
                            // name, joined with dots. If any of the three is missing, lockingEMail
                            // stays null.
                            if ((cn != null) && (domainAttr != null) && (aliasAttr != null))
                                lockingEMail = (String) aliasAttr.get() + "."
                                        + (String) domainAttr.get() + "." + (String) cn.get();
                        }

                        // Construct engErrStr from the conflict message.
                        if (lockingEMail != null) {
                            // Type 124 owners use the alias wording. Every other owner type uses
                            // the object wording. Both messages take the address and the owner's
                            // name as arguments.
                            if (emailType == 124)
                                str = EngineResource.getString("EMailAddressConflictAlias");
                            else
                                str = EngineResource.getString("EMailAddressConflictObject");
                            Object[] args = new Object[2];
                            args[0] = emailAddress;
                            args[1] = lockingEMail;
                            engErrStr = MessageFormat.format(str, args);
                        } else {
                            // Used when the owner could not be found or named. It takes only the
                            // conflicting address.
                            str = EngineResource.getString("EMailAddressConflict");
                            Object[] args1 = new Object[1];
                            args1[0] = emailAddress;
                            engErrStr = MessageFormat.format(str, args1);
                        }
                    }
                } else if (retCode == 56072) {
                    // These three codes override the caller's errorKey, so their message prefix
                    // always comes from a fixed resource key.
                    errorKey = "ObjectExists";
                } else if (retCode == 56073) {
                    errorKey = "OwnedResources";
                } else if (retCode == 56125) {
                    errorKey = "DBLanguageChanged";
                }

                // A missing resource falls back to the key text itself as the prefix.
                if (errorKey != null) {
                    prefixStr = EngineResource.getString(errorKey);
                } else
                    prefixStr = null;
                if (prefixStr == null)
                    prefixStr = errorKey;

                // Example: with prefix "P", engine text "T" and code 56072, the message is "P  T
                // (0xDB08)". The hex digits are upper case because of the conversion above.
                detailStr = prefixStr + "  " + engErrStr + "  " + "(0x" + retCodeHexStr + ")";
                // The listed engine codes map to specific JNDI exception types. Codes 56150 and
                // 56151, which got the conflict text above, become AttributeInUseException.
                switch (retCode) {
                case 53506:
                case 56150:
                case 56151:
                case 56152:
                    nameException = new AttributeInUseException(detailStr);
                    break;
                case 56067:
                    nameException = new PendingModException(detailStr);
                    break;
                case 56072:
                    nameException = new NameAlreadyBoundException(detailStr);
                    break;
                case 56073:
                    nameException = new ContextNotEmptyException(detailStr);
                    break;
                case 56092:
                    nameException = new NameNotFoundException(detailStr);
                    break;
                case 56105:
                    nameException = new InvalidNameException(detailStr);
                    break;
                case 56125:
                    nameException = new PartialResultException(detailStr);
                    break;
                case 53539:
                    nameException = new InterruptedNamingException(detailStr);
                    break;
                default:
                    // All other communication errors are generic ones.
                    if ((retCode & 0xff00) == 0x8200)
                        nameException = new CommunicationException(detailStr);
                    else
                        nameException = new AttributeModificationException(detailStr);
                    break;
                }
                // Always thrown once this branch is entered, so the I/O check below runs only for
                // success or the tolerated code.
                throw nameException;
            }
            // Runs only after a commit that did not throw.
            checkIOStatus();
        }
        return retCode;
    }

    /**
     * Reads one integer preference from the currently loaded group and adds it to the output. In
     * flat mode the value goes under prefValue and the lock level under lockKey. In tree mode one
     * field/value/lock-level entry is added to prefSubset, but only when the display name has an
     * xml field mapping. The group must already be loaded by the caller.
     */
    private void setIntValuesInPrefAttrs(TPref tPref, Attributes attrs, Attribute prefSubset,
            int prefID, String prefValue, String lockKey) {
        int prefField;
        int prefMask;
        Attributes myAttrs = null;

        prefField = tPref.getAttrInt(prefID);
        // The box size limit in MB is derived from the byte limit when it is not set.
        if (Debug.trace && prefID == 33550) {
            // Debug-only trace. Example: a byte limit of 0x00180000 leaves residue 0x00100000,
            // which differs from the limit, so 1 is added to 0x00180000 >>> 20 = 1, and the trace
            // shows 2 MB rounded up.
            int u32_check = tPref.getAttrInt(33448);
            int residue = (u32_check & (~0xFFFFF));
            int truncated_4GB_check = (residue == u32_check ? 0 : 1);

            Debug.trace("E_BOX_SIZE_LIMIT_MB = " + prefField + "MB");
            Debug.trace("E_BOX_SIZE_LIMIT = " + u32_check);
            Debug.trace("E_BOX_SIZE_LIMIT = " + ((u32_check >>> 20) + truncated_4GB_check)
                    + "MB (rounded up)");
        }
        // Only the box size limit preference (33550) gets this fallback to its byte count (33448).
        if (prefField == 0 && prefID == 33550) {
            int u32_check = tPref.getAttrInt(33448);
            // Unsigned shift, so a negative stored count counts as a large value. Example: 5242880
            // bytes gives 5 MB, and 0xFFFFFFFF gives 4095 MB.
            prefField = u32_check >>> 20;
            // A non-zero limit under 1 MB rounds up to 1 so that it does not look unset. Example:
            // 1000 bytes gives 1.
            if (prefField == 0 && u32_check != 0) {
                prefField = 1;
            }
            Debug.trace("E_BOX_SIZE_LIMIT = " + prefField + "MB (truncated)");
        }
        // Flat mode: the raw Integer is stored, with no unsigned widening and no enum mapping.
        if (prefSubset == null) {
            // Add at top level if this is not xml mode
            Attribute valueAttr = new BasicAttribute(prefValue, new Integer(prefField));
            attrs.put(valueAttr);
        } else { // if xml mode
            // Determine whether there is an xml-type field/value
            // mapper for the pref enum; if not, skip this device pref enum.
            String xmlField = (String) prefToFieldMapperHash.get(prefValue);
            if (xmlField != null) {
                // Add as <field>/<value> under <prefSubset> here...
                String xmlField_lc = xmlField.toLowerCase();
                // Widening to long makes the text unsigned. Example: -1 becomes "4294967295". This
                // text is kept unless the field needs mapping.
                String valueStr = String.valueOf(prefField & 0xffffffffL);
                myAttrs = new BasicAttributes();
                myAttrs.put("field", xmlField);
                // Is this Integer value also a string that maps to an enum?
                if (prefValueMapperSet.contains(xmlField_lc)) {
                    // Example: "mailpriority" maps to "33028", and mapXmlAttrValueToString(33028,
                    // 2) yields "High". For fields in the set that map to no special case, such as
                    // "boxsizelimit", the default branch gives the same unsigned text.
                    String xmlMappedValueStr = (String) fieldToEConstMapperHash.get(xmlField_lc);
                    if (xmlMappedValueStr != null) {
                        valueStr = mapXmlAttrValueToString(Integer.parseInt(xmlMappedValueStr),
                                prefField);
                    }
                }
                myAttrs.put("value", valueStr);
                prefSubset.add(myAttrs);
            }
        }

        // A null lockKey skips the lock level, so preferences passed NO_LOCK_STR report value
        // only.
        if (lockKey != NO_LOCK_STR) {
            // Read only when a lock key is given. The flat output stores it as an Integer under
            // that key.
            prefMask = tPref.getLockOrSetLevel(prefID);
            Integer prefMaskInt = new Integer(prefMask);

            if (prefSubset == null) {
                Attribute maskAttr = new BasicAttribute(lockKey, prefMaskInt);
                attrs.put(maskAttr);
            } else {
                // In tree mode the lock level is attached only to an entry that was actually
                // added. An unmapped preference loses it with its value.
                if (myAttrs != null)
                    myAttrs.put("lock-level", prefMaskInt);
            }
        }
    }

    /**
     * String version of setIntValuesInPrefAttrs. It has no fallback and no value mapping: the
     * engine text is stored as read, in both flat and tree mode.
     */
    private void setStringValuesInPrefAttrs(TPref tPref, Attributes attrs, Attribute prefSubset,
            int prefID, String prefValue, String lockKey) {
        String prefField;
        Attributes myAttrs = null;

        // Reads the string from the currently loaded group, which the caller must have opened with
        // getGroupData.
        prefField = tPref.getAttrString(prefID);
        if (prefSubset == null) {
            // Add at top level if this is not xml mode
            Attribute valueAttr = new BasicAttribute(prefValue, prefField);
            attrs.put(valueAttr);
        } else { // if xml mode
            // Determine whether there is an xml-type field/value
            // mapper for the pref enum; if not, skip this device pref enum.
            String xmlField = (String) prefToFieldMapperHash.get(prefValue);
            // Preferences without an xml field mapping are skipped in tree mode, along with their
            // lock level.
            if (xmlField != null) {
                // Add as <field>/<value> under <prefSubset> here...
                myAttrs = new BasicAttributes();
                myAttrs.put("field", xmlField);
                myAttrs.put("value", prefField);
                prefSubset.add(myAttrs);
            }
        }

        // Same lock handling as the integer version. A null lockKey reports no lock level.
        if (lockKey != NO_LOCK_STR) {
            int prefMask = tPref.getLockOrSetLevel(prefID);
            Integer prefMaskInt = new Integer(prefMask);
            if (prefSubset == null) {
                Attribute maskAttr = new BasicAttribute(lockKey, prefMaskInt);
                attrs.put(maskAttr);
            } else {
                if (myAttrs != null)
                    myAttrs.put("lock-level", prefMaskInt);
            }
        }
    }

    /**
     * Reports an on/off preference kept as a flag bit, plus whether it is enabled at the caller's
     * level. Unlike the other helpers, it always writes the lock key in flat mode.
     */
    private void setBoolValuesInPrefAttrs(TPref tPref, int valueFlags, Attributes attrs,
            Attribute prefSubset, int prefID, String prefValue, String lockKey) {
        boolean prefField;
        int prefMask;
        int prefFlags;

        prefFlags = tPref.getAttrFlags(prefID);
        // The preference reads as true when flag bit 1 is clear. setSecurityPasswordItem sets that
        // bit to store false.
        prefField = ((prefFlags & 1) == 0);
        Boolean prefFieldObj = new Boolean(prefField);
        prefMask = tPref.getLockOrSetLevel(prefID);
        // Enabled when the caller's level is at least the stored lock level. Example: valueFlags 5
        // against lock level 6 gives false. getPasswordPreferences passes its lockLevel here.
        Boolean prefMaskObj = new Boolean((valueFlags >= prefMask));
        if (prefSubset == null) {
            Attribute valueAttr = new BasicAttribute(prefValue, prefFieldObj);
            attrs.put(valueAttr);
            // The lock key carries the Boolean enabled state, not the numeric lock level that the
            // other helpers store.
            Attribute maskAttr = new BasicAttribute(lockKey, prefMaskObj);
            attrs.put(maskAttr);
        } else {
            // Determine whether there is an xml-type field/value
            // mapper for the pref enum; if not, skip this device pref enum.
            String xmlField = (String) prefToFieldMapperHash.get(prefValue);
            // In tree mode the entry uses "enabled" instead of "lock-level". Preferences without a
            // mapping are dropped.
            if (xmlField != null) {
                // Add this field as <field>/<value> under <prefSubset>
                Attributes myAttrs = new BasicAttributes();
                myAttrs.put("field", xmlField);
                myAttrs.put("value", prefFieldObj);
                myAttrs.put("enabled", prefMaskObj);
                prefSubset.add(myAttrs);
            }
        }
    }

    /**
     * Applies one tree-mode container of field/value/lock-level entries to the engine. The
     * container's ID selects the group, which is loaded once. Each mapped field is converted and
     * written with setPrefAttr, and the group is then released with write-back. prefPlatform 0
     * loads the plain group. A non-zero platform loads that platform's copy and filters the
     * archive-location fields. A mail priority found in the mail group is then copied to three
     * other groups.
     */
    private void setXmlPrefAttr(TPref tPref, Attribute lotusSettings, int prefLevelFlags,
            int prefPlatform) throws NamingException {
        Attribute userValue, userMask;
        boolean gotIt;
        Attributes myAttrs;
        Attribute myAttr;
        int newMask, prefMask, prefID, prefIDGroup = 0;
        String category;
        String groupPrefStr;
        NamingEnumeration myKids;
        Attribute userValuePri = null, userMaskPri = null;

        // A missing container is not an error, so the set method returns having written nothing.
        if (lotusSettings == null)
            return;

        // Container names are matched case-insensitively by lower-casing them. An unknown name
        // leaves gotIt false, so nothing is loaded, written or released.
        category = lotusSettings.getID().toLowerCase();
        groupPrefStr = (String) groupToPrefMapperHash.get(category);
        gotIt = false;
        if (groupPrefStr != null) {
            prefIDGroup = Integer.parseInt(groupPrefStr);
            // Non-zero platforms use the per-platform load. The matching per-platform release is
            // used below.
            if (prefPlatform != 0)
                gotIt = tPref.getGroupDataByPlatform(prefIDGroup, prefPlatform);
            else
                gotIt = tPref.getGroupData(prefIDGroup);
        }
        if (gotIt) {

            // For each child (field/value/lock-level) entry, set the pref
            myKids = lotusSettings.getAll();
            // Each value of the container must be an Attributes, the shape that the get methods
            // build. A child with no "field" is skipped.
            while (myKids.hasMore()) {
                myAttrs = (Attributes) myKids.next();
                myAttr = myAttrs.get("field");
                if (myAttr != null) {
                    // Determine whether there is an engine-type value
                    // mapper for the pref enum; if not, skip this xml field/value.
                    String prefStr = (String) myAttr.get();
                    // Field names are matched case-insensitively, because the mapping keys are
                    // lower case.
                    String prefStr_lc = prefStr.toLowerCase();
                    String prefID_str = (String) fieldToEConstMapperHash.get(prefStr_lc);

                    // archiveLocationLinux belongs only to the Linux platform,
                    // every other field only to the Windows platform.
                    if (((prefPlatform == 41005) && (prefStr
                            .equalsIgnoreCase("archiveLocationLinux")))
                            || ((prefPlatform == 41007) && (!prefStr
                                    .equalsIgnoreCase("archiveLocationLinux")))) {
                        continue; // dump it
                    }

                    // Fields with no engine ID are ignored without an error.
                    if (prefID_str != null) {
                        prefID = Integer.parseInt(prefID_str);

                        userValue = myAttrs.get("value");
                        // Is this pref field also a string that maps to an enum?
                        if (prefValueMapperSet.contains(prefStr_lc)) {
                            if (userValue != null) {
                                // Replaces the value inside the caller's attribute with the engine
                                // Integer. After this call the caller's tree holds converted
                                // values.
                                Integer newUserValue = mapXmlAttrValueToInt(prefID, (String) userValue
                                        .get());
                                userValue.clear();
                                userValue.add(newUserValue);
                            }
                        }
                        // Special handling for internet status tracking
                        if ((prefIDGroup == 39809) && (prefID == 33464)) {
                            if (userValue != null) {
                                // convert the value to boolean, then set it
                                String userValueStr = (String) userValue.get();
                                if (userValueStr != null) {
                                    Boolean userValueBool = new Boolean(userValueStr);
                                    userValue.clear();
                                    userValue.add(userValueBool);
                                }
                                // Internet status tracking is written as a flag through
                                // setSecurityPasswordItem. Its lock-level is not read at all.
                                setSecurityPasswordItem(tPref, prefID, userValue, prefLevelFlags);
                            }
                        } else {
                            // Grab the mask value, and determine whether to clear the mask
                            userMask = myAttrs.get("lock-level");
                            // Without a lock-level entry, userMask stays null, and setPrefAttr
                            // then uses lock level 0.
                            if (userMask != NO_LOCK_ATTR) {
                                String userMaskStr = (String) userMask.get();
                                // The caller's level flags 32, 64 and 128 correspond to lock
                                // levels 5, 6 and 7. Any other value corresponds to 0.
                                switch (prefLevelFlags) {
                                case 32:
                                    newMask = 5;
                                    break;
                                case 64:
                                    newMask = 6;
                                    break;
                                case 128:
                                    newMask = 7;
                                    break;
                                default:
                                    newMask = 0;
                                    break;
                                }
                                userMask.clear();
                                // The incoming level is honored only if it equals the caller's own
                                // level. Example: prefLevelFlags 64 with lock-level "6" keeps 6,
                                // but "5" becomes 0. A lock-level that is not numeric text throws
                                // NumberFormatException.
                                prefMask = Integer.parseInt(userMaskStr);
                                if (prefMask != newMask)
                                    newMask = 0;
                                // Stored as an Integer, because setPrefAttr casts the mask value
                                // to Integer.
                                userMask.add(new Integer(newMask));
                            }

                            // Now set the xml-version preference into the engine.
                            // Save the value and mask attributes if this field is mail priority.
                            setPrefAttr(tPref, prefID, userValue, userMask, prefLevelFlags);
                            if ((prefIDGroup == 39805) && (prefID == 33028)) {
                                // Only the last mail priority entry seen is kept for copying.
                                userValuePri = userValue;
                                userMaskPri = userMask;
                            }
                        }

                    }
                }
            }
            // Write preference settings into this device, then release the data
            if (prefPlatform != 0) {
                // Writes back and releases the group loaded above. It is always paired with the
                // load that succeeded.
                tPref.releaseGroupDataByPlatform(true, prefPlatform);
            } else {
                tPref.releaseGroupData(true);
            }
            // Special handling for mail priorities: copy the mail priority
            // over to the appointment, task and note priorities.
            if (userValuePri != null) {
                if (tPref.getGroupData(39806)) {
                    setPrefAttr(tPref, 33037, userValuePri, userMaskPri, prefLevelFlags);
                    tPref.releaseGroupData(true);
                }
                if (tPref.getGroupData(39807)) {
                    setPrefAttr(tPref, 33045, userValuePri, userMaskPri, prefLevelFlags);
                    tPref.releaseGroupData(true);
                }
                if (tPref.getGroupData(39808)) {
                    setPrefAttr(tPref, 33053, userValuePri, userMaskPri, prefLevelFlags);
                    tPref.releaseGroupData(true);
                }
            }
        }
    }

    /**
     * Writes one preference in the currently loaded group. A null value attribute means the
     * preference was not supplied, and it is left untouched. An Integer value writes the number, a
     * String writes text, and a null first value deletes the preference. The flags combine the
     * caller's level bits, bit 2, and the bits TPref derives from the lock level.
     */
    private void setPrefAttr(TPref tPref, int prefID, Attribute myAttr, Attribute myMaskAttr,
            int prefLevelFlags) throws NamingException {
        int prefFlags, prefMask = 0;
        Object myAttSubrVal;

        if (myAttr != null) {
            // Bit 2 is set on every write made by this method.
            prefFlags = prefLevelFlags | 2;
            // Now obtain/convert the flag from the xml-value/mask fields
            myAttSubrVal = myAttr.get();
            if (myMaskAttr != NO_LOCK_ATTR) {
                // A mask attribute must hold an Integer. Flat callers pass one through, and
                // setXmlPrefAttr converts lock-level text to Integer first.
                prefMask = ((Integer) myMaskAttr.get()).intValue();
            }
            prefFlags = prefFlags | tPref.flagFromLockLevel(prefMask);
            if (myAttSubrVal instanceof Integer) {
                int prefField = ((Integer) myAttSubrVal).intValue();

                // Integer values are written as given. For fields in prefValueMapperSet they have
                // already been converted from their xml text.
                tPref.setAttr(prefID, prefField, prefFlags);
                // The box size limit in MB is also stored as a byte count, capped at 0xFFFFFFFF.
                if (prefID == 33550) {
                    // The megabyte limit is mirrored into the byte limit (33448). Example: 100 MB
                    // gives 100 << 20 = 104857600 bytes, while 4096 MB gives 0x100000000, which is
                    // above the cap, so -1 is written.
                    long temp = prefField & 0xFFFFFFFFL;
                    temp = temp << 20;
                    if (temp > 0xFFFFFFFFL) {
                        prefField = -1;
                    } else {
                        prefField = (int) temp;
                    }
                    tPref.setAttr(33448, prefField, prefFlags);
                }
            } else if (myAttSubrVal != null) {
                String strPtr = (String) myAttSubrVal;
                tPref.setAttr(prefID, strPtr, prefFlags);
            } else {
                tPref.deleteAttr(prefID);
                if (prefID == 33550) {
                    tPref.deleteAttr(33448);
                }
            }
        }
    }

    /**
     * Returns a field's value as a String, an Integer, a byte array or an area-path Attribute, or
     * null if the field is hidden, absent or of a type that is not read. The value's Java type
     * follows the engine field type, and for type 3 it follows the field ID.
     */
    private Object getAttrValue(int prefID) throws NamingException {
        String str;
        Object value = null;

        // Check if we are hiding this field.
        Integer key = new Integer(prefID);
        // The table holds hidden IDs. A null entry hides the field everywhere, and an Integer
        // entry hides it only for that record type.
        boolean showField, hideField = hiddenFieldHash.containsKey(key);

        showField = !hideField;
        if (hideField) {
            Integer mstypeFilter = (Integer) hiddenFieldHash.get(key);
            // Example: the GUID field on a type 147 record stays hidden, while on any other type
            // showField becomes true.
            if ((mstypeFilter != null) && (mstypeFilter.intValue() != this.newObjType)) {
                showField = true;
            }
        }

        // With debug tracing on and the admin developer flag set, hidden fields are shown as well.
        if (showField || (Debug.trace && GwInitialContextFactory.getAdminDevFlag())) {
            // An absent field yields null, so getAttribute and getAll leave it out.
            if (hasDSID(prefID)) {
                switch (getFieldType(prefID)) {
                case 2:
                case 5:
                case 7:
                    // Field types 2, 5 and 7 are read as text.
                    value = getAttrString(prefID, 1, 0);
                    break;
                case 3:
                    // Type 3 fields are readable only for the IDs listed here. Any other type 3
                    // field yields null.
                    switch (prefID) {
                    // These fields are only known to the engine by their string value.
                    case 50036:
                    case 50061:
                    case 50119:
                    case 50164:
                        value = getAttrString(prefID, 1, 0);
                        break;
                    case 60005:
                        value = getAttrBlob(prefID);
                        break;
                    // The area path becomes one Attribute with two Attributes children, for part
                    // types 2 and 5. modifyAttribute reads the same two keys back when the
                    // attribute is written.
                    case 60006: {
                        // Construct an "Attribute" for the Area Path Attribute.
                        // Each part of the area path is added to it as a subset.
                        Attribute myAttrNode = new BasicAttribute("Area Path Attribute");
                        Attributes myAttrSubr;
                        value = myAttrNode;
                        // First child is the network address type 2
                        str = getAttrString(prefID, 1, 2);
                        myAttrSubr = new BasicAttributes(String.valueOf(FDocConst.ATTR_AREA_PATH), str);
                        myAttrSubr.put(String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM), new Integer(2));
                        myAttrNode.add(myAttrSubr);
                        // Second child is the network address type 5
                        str = getAttrString(prefID, 1, 5);
                        myAttrSubr = new BasicAttributes(String.valueOf(FDocConst.ATTR_AREA_PATH), str);
                        myAttrSubr.put(String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM), new Integer(5));
                        myAttrNode.add(myAttrSubr);
                        break;
                    }
                    default:
                        break;
                    }
                    break;
                // Type 4 fields are never read and yield null.
                case 4:
                    break;
                case 10:
                case 11:
                case 12:
                    // Types 10, 11 and 12 are read as a boxed int.
                    value = new Integer(getAttrInt(prefID));
                    break;
                // The exception provides a message
                // indicating the type that could not be decoded.
                default:
                    // Without debug tracing, unknown types yield null silently instead of
                    // throwing.
                    if (Debug.trace) {
                        str = EngineResource.getString("SyntaxNotSupported");
                        String syntaxNotSupportedStr = str + " " + getFieldType(prefID);
                        throw new NoSuchAttributeException(syntaxNotSupportedStr);
                    }
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Returns null for virtual containers or when getAttrValue returns null. Otherwise the value
     * is wrapped under the field ID's decimal text, so field 50077 gets ID "50077".
     */
    public javax.naming.directory.Attribute getAttribute(int prefID) throws NamingException {
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            javax.naming.directory.Attribute value = null;
            Object enameValue;
            enameValue = getAttrValue(prefID);
            if (enameValue != null) {
                if (prefID == 60006) {
                    // Cast, not convert: getAttrValue() already built the attribute
                    value = (javax.naming.directory.Attribute) enameValue;
                } else {
                    // The ID is the decimal form of the field number, which is the form
                    // modifyAttribute parses back.
                    value = new javax.naming.directory.BasicAttribute(String.valueOf(prefID),
                            enameValue);
                }
            }
            return value;
        }
        return null;
    }

    /**
     * Collects every visible field of the record. Virtual containers yield an empty set.
     */
    public Attributes getAll() throws NamingException {
        int prefID;
        int i;
        int fieldCount;

        Attributes attrs = new javax.naming.directory.BasicAttributes();
        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            javax.naming.directory.Attribute myAttr;

            fieldCount = getFieldCount();
            for (i = 0; i < fieldCount; i++) {
                prefID = getIDAtIdx(i);

                // Goes through getAttribute, so hidden and unreadable fields are skipped and the
                // area path keeps its own ID.
                myAttr = getAttribute(prefID);
                if (myAttr != null) {
                    // put replaces and returns any earlier attribute with the same ID, and putting
                    // that one back means the first occurrence wins. Example: if two positions
                    // both give field "50077", the first one's value is kept.
                    javax.naming.directory.Attribute oldAttr = attrs.put(myAttr);
                    // An attribute with the same ID already present is put back.
                    if (oldAttr != null) {
                        attrs.put(oldAttr);
                    }
                }
            }
        }
        return attrs;
    }

    /**
     * Applies a JNDI modification to the record. The area path attribute is split into its parts,
     * and each part is written with its part type. Any other attribute ID must be the decimal
     * field number, at least 50001. Virtual containers ignore the call.
     */
    public void modifyAttribute(int modOp, javax.naming.directory.Attribute modAttr)
            throws NamingException {

        String attrID;
        int attrIntID;
        javax.naming.NamingEnumeration vals;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            attrID = modAttr.getID();

            vals = modAttr.getAll();

            // The Area Path Attribute holds one subset per part of the area path.
            if (attrID.equals("Area Path Attribute")) {
                String value;
                int alias_type;
                Attributes attrs;
                while (vals.hasMoreElements()) {
                    // Each value must be an Attributes carrying both the area-path and platform
                    // keys, as getAttrValue builds them.
                    attrs = (Attributes) vals.nextElement();
                    // Get values of address type and alias...
                    value = (String) attrs.get(String.valueOf(FDocConst.ATTR_AREA_PATH)).get();
                    alias_type = ((Integer) attrs.get(String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM)).get()).intValue();
                    // modify/add...
                    modifyAttribute(modOp, FDocConst.ATTR_AREA_PATH, value, alias_type);
                }
            } else {
                // Normal (i.e. attr id = integer form of unique GW attr) occurs here.
                try {
                    Object value = null;
                    attrIntID = Integer.parseInt(attrID);
                    // IDs below 50001 are rejected through the same catch as text that is not a
                    // number, so the change is only traced and the call returns without an error.
                    if (attrIntID >= 50001) {
                        // Only the first value is used.
                        if (vals.hasMoreElements()) {
                            value = vals.nextElement();
                        }
                        // An attribute with no values passes null. REPLACE then removes the field,
                        // and ADD throws.
                        modifyAttribute(modOp, attrIntID, value, 0);
                    } else {
                        throw new NumberFormatException();
                    }
                } catch (NumberFormatException e) {
                    // The attribute ID is not an integer field ID.
                    Debug.trace("Attribute ID must be an integer: " + attrID);
                    Debug.traceException(e);
                }
            }
        }
    }

    /**
     * Carries out one modification on one field, turning ADD and REPLACE into writes and REMOVE
     * into a conditional delete. An ADD becomes a REPLACE once its checks pass, and a REPLACE
     * becomes a REMOVE for null values or empty strings, so one call can fall through more than
     * one block. Any other modOp changes nothing.
     */
    private void modifyAttribute(int modOp, int attrIntID, Object myVal, int myAlias_type)
            throws NamingException {

        // ADD requires a value, and for every field except the area path it requires that the
        // field be absent.
        if (modOp == javax.naming.directory.DirContext.ADD_ATTRIBUTE) {
            if (myVal == null) {
                throw new InvalidAttributeValueException(EngineResource.getString("NullAttribute"));
            } else if (attrIntID != FDocConst.ATTR_AREA_PATH && hasDSID(attrIntID)) {
                throw new AttributeInUseException(EngineResource.getString("AttributeInUse")
                        + attrIntID);
            }
            // After these checks ADD behaves exactly like REPLACE.
            modOp = javax.naming.directory.DirContext.REPLACE_ATTRIBUTE;
        }

        // Write (set) the attributes...
        if (modOp == javax.naming.directory.DirContext.REPLACE_ATTRIBUTE) {
            // REPLACE with no value deletes the field unconditionally, because myVal stays null
            // below.
            if (myVal == null) {
                modOp = javax.naming.directory.DirContext.REMOVE_ATTRIBUTE;
            } else {
                if (myVal instanceof String) {
                    // An empty string removes the attribute.
                    if ((attrIntID != FDocConst.ATTR_AREA_PATH) && (((String) myVal).length() == 0)) {
                        modOp = javax.naming.directory.DirContext.REMOVE_ATTRIBUTE;
                        myVal = null;
                    } else {
                        // myAlias_type is the area path part type for area paths, and 0 for
                        // ordinary fields.
                        setAttr(attrIntID, (String) myVal, 0, myAlias_type);
                    }
                } else if (myVal instanceof Integer) {
                    setAttr(attrIntID, ((Integer) myVal).intValue());
                } else if (myVal instanceof Long) {
                    // Only the low 32 bits are kept. Example: 4294967297L is written as 1.
                    Debug.trace("FObj.modifyAttribute: Long object for attr " + attrIntID
                            + ". Value (" + ((Long) myVal).longValue() + ") will be truncated.");
                    setAttr(attrIntID, ((Long) myVal).intValue());
                } else if (myVal instanceof byte[]) {
                    // Byte arrays go to the blob setter, the counterpart of field 60005's blob
                    // read.
                    setAttr(attrIntID, ((byte[]) myVal));
                } else {
                    String obj_type;
                    if (myVal == null) {
                        obj_type = null;
                    } else {
                        obj_type = myVal.getClass().getName();
                    }
                    // Any other value type is rejected. The message names the field ID and the
                    // Java class.
                    throw new InvalidAttributeValueException(EngineResource
                            .getString("SyntaxNotSupported")
                            + "attr: " + attrIntID + "; " + obj_type);
                }
            }
        }

        // An absent field makes REMOVE a no-op, not an error.
        if (modOp == javax.naming.directory.DirContext.REMOVE_ATTRIBUTE) {
            // Ignore the remove if the attribute is not there.
            if (hasDSID(attrIntID)) {
                // Remove the attribute if no value is given or the given value matches.
                if ((myVal == null)
                        || ((attrIntID != FDocConst.ATTR_AREA_PATH)
                                && myVal.toString().equals(Objects.toString(getAttrValue(attrIntID), null)))) {
                    deleteAttr(attrIntID);
                }
            }
        }
    }

    /**
     * Reads the environment group (39800, mapped from "environmentsettings"). With makeTree the
     * result holds one case-insensitive container attribute with field/value/lock-level children.
     * Without it, the result holds flat display-name and lock-state attributes. If the group fails
     * to load, the result holds only the empty container or nothing. The remaining get methods
     * follow this same pattern for their own groups.
     */
    public Attributes getEnvironmentPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        // The container is added before the group is read, so it is present even when the group
        // cannot be loaded.
        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("EnvironmentSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39800)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33001,
                    "Shared Folders Preference", "Shared Folders Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33433,
                    "Shared Address Books Preference", "Shared Address Books Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33005,
                    "Send Threshold Preference", "Send Threshold Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33439,
                    "Allow Internet Storage Preference", "Allow Internet Storage Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33466,
                    "E_ALLOW_NNTP_STORAGE", "E_ALLOW_NNTP_STORAGE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33475,
                    "E_CLIENT_LICENSE", "E_CLIENT_LICENSE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33492,
                    "E_DISABLE_HTML_VIEW", "E_DISABLE_HTML_VIEW Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33499,
                    "E_ALLOWABLE_VIEW_READ", "E_ALLOWABLE_VIEW_READ Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33500,
                    "E_ALLOWABLE_VIEW_COMPOSE", "E_ALLOWABLE_VIEW_COMPOSE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33516,
                    "E_FORCE_CACHE_DELETES", "E_FORCE_CACHE_DELETES Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33497,
                    "E_DEFAULT_VIEW_READ", "E_DEFAULT_VIEW_READ Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33498,
                    "E_DEFAULT_VIEW_COMPOSE", "E_DEFAULT_VIEW_COMPOSE Lock State");

            // Remote mode and mode-on-toolbar report no lock level. On the way in they share the
            // client cache lock state.
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33445,
                    "E_REMOTE_MODE", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33467,
                    "E_MODE_ON_TOOLBAR", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33444,
                    "Client Cache Preference", "Client Cache Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33494,
                    "E_CLIENT_CACHE_GRACE", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33522,
                    "Show IM Presence Preference", "Show IM Presence Preference Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33553,
                    "E_PUBLISH_FREEBUSY", "E_PUBLISH_FREEBUSY Lock State");
            // Text preferences go through the string helper, which applies no xml value mapping.
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33554,
                    "E_FREEBUSY_BASEURL", "E_FREEBUSY_BASEURL Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset,
                    33555, "E_ENABLE_SUBSCRIBETO_CALENDARS",
                    "E_ENABLE_SUBSCRIBETO_CALENDARS Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33556,
                    "E_ENABLE_PUBLISH_CALENDARS", "E_ENABLE_PUBLISH_CALENDARS Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33557,
                    "E_ALLOW_RULEMOVETO_PUBCAL", "E_ALLOW_RULEMOVETO_PUBCAL Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33565,
                    "E_TEAMING_ENABLED", "E_TEAMING_ENABLED Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33566,
                    "E_TEAMING_URL", "E_TEAMING_URL Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33567,
                    "E_TEAMING_PORT", "E_TEAMING_PORT Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33569,
                    "E_INTERACTIVE_TUTORIAL_URL", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33517,
                    "E_TREATIMAP_LIKE_GW", "E_TREATIMAP_LIKE_GW Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33576,
                    "E_CONFERENCING_ENABLED", "E_CONFERENCING_ENABLED Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33577,
                    "E_CONFERENCING_URL", "E_CONFERENCING_URL Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33578,
                    "E_CONFERENCING_PORT", "E_CONFERENCING_PORT Lock State");
            // Released with false after the reads. The set methods pass true when they write.
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the environment group. In tree mode the container is handed to setXmlPrefAttr. In
     * flat mode each known display name is removed from the caller's attrs. If any was present,
     * the group is loaded, each preference is written with its lock state, and the group is
     * released with write-back. Preferences not supplied are left untouched, because setPrefAttr
     * ignores null values. The remaining set methods follow this same pattern.
     */
    public void setEnvironmentPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue, userMask;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                // A missing container makes setXmlPrefAttr return without doing anything.
                javax.naming.directory.Attribute settings = attrs.get("EnvironmentSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                // Removing the keys consumes them from the caller's attrs, so they cannot be
                // applied twice.
                userValue = attrs.remove("Shared Folders Preference");
                javax.naming.directory.Attribute pref1 = attrs
                        .remove("Shared Address Books Preference");
                javax.naming.directory.Attribute pref2 = attrs.remove("Send Threshold Preference");
                javax.naming.directory.Attribute pref3 = attrs
                        .remove("Allow Internet Storage Preference");
                javax.naming.directory.Attribute pref4 = attrs.remove("E_ALLOW_NNTP_STORAGE");
                javax.naming.directory.Attribute pref5 = attrs.remove("E_CLIENT_LICENSE");
                javax.naming.directory.Attribute pref6 = attrs.remove("E_REMOTE_MODE");
                javax.naming.directory.Attribute modeOnToolbar = attrs.remove("E_MODE_ON_TOOLBAR");
                javax.naming.directory.Attribute clientCache = attrs.remove("Client Cache Preference");
                javax.naming.directory.Attribute clientCacheGrace = attrs.remove("E_CLIENT_CACHE_GRACE");
                javax.naming.directory.Attribute pref7 = attrs.remove("E_DISABLE_HTML_VIEW");
                javax.naming.directory.Attribute pref8 = attrs.remove("E_ALLOWABLE_VIEW_READ");
                javax.naming.directory.Attribute pref9 = attrs.remove("E_ALLOWABLE_VIEW_COMPOSE");
                javax.naming.directory.Attribute pref10 = attrs.remove("E_DEFAULT_VIEW_READ");
                javax.naming.directory.Attribute pref11 = attrs.remove("E_DEFAULT_VIEW_COMPOSE");
                javax.naming.directory.Attribute pref12 = attrs.remove("E_FORCE_CACHE_DELETES");
                javax.naming.directory.Attribute pref13 = attrs.remove("Show IM Presence Preference");
                javax.naming.directory.Attribute pref14 = attrs.remove("E_PUBLISH_FREEBUSY");
                javax.naming.directory.Attribute pref15 = attrs.remove("E_FREEBUSY_BASEURL");
                javax.naming.directory.Attribute pref16 = attrs
                        .remove("E_ENABLE_SUBSCRIBETO_CALENDARS");
                javax.naming.directory.Attribute pref17 = attrs.remove("E_ENABLE_PUBLISH_CALENDARS");
                javax.naming.directory.Attribute pref18 = attrs.remove("E_ALLOW_RULEMOVETO_PUBCAL");
                javax.naming.directory.Attribute pref19 = attrs.remove("E_TEAMING_ENABLED");
                javax.naming.directory.Attribute pref20 = attrs.remove("E_TEAMING_URL");
                javax.naming.directory.Attribute pref21 = attrs.remove("E_TEAMING_PORT");
                javax.naming.directory.Attribute pref22 = attrs.remove("E_INTERACTIVE_TUTORIAL_URL");
                javax.naming.directory.Attribute pref23 = attrs.remove("E_TREATIMAP_LIKE_GW");
                javax.naming.directory.Attribute pref24 = attrs.remove("E_CONFERENCING_ENABLED");
                javax.naming.directory.Attribute pref25 = attrs.remove("E_CONFERENCING_URL");
                javax.naming.directory.Attribute pref26 = attrs.remove("E_CONFERENCING_PORT");

                // If no value is supplied, the group is not loaded, and the lock-state keys stay
                // in attrs.
                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)
                        || (pref4 != null) || (pref5 != null) || (pref6 != null)
                        || (modeOnToolbar != null) || (clientCache != null)
                        || (clientCacheGrace != null) || (pref7 != null)
                        || (pref8 != null) || (pref9 != null) || (pref10 != null)
                        || (pref11 != null) || (pref12 != null) || (pref13 != null)
                        || (pref14 != null) || (pref15 != null) || (pref16 != null)
                        || (pref17 != null) || (pref18 != null) || (pref19 != null)
                        || (pref20 != null) || (pref21 != null) || (pref22 != null)
                        || (pref23 != null) || (pref24 != null) || (pref25 != null)
                        || (pref26 != null)) {
                    // The lock-state keys are removed only inside this block, and only once the
                    // group has loaded.
                    if (tPref.getGroupData(39800)) {
                        setPrefAttr(tPref, 33001, userValue, attrs
                                .remove("Shared Folders Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33433, pref1, attrs
                                .remove("Shared Address Books Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33005, pref2, attrs
                                .remove("Send Threshold Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33439, pref3, attrs
                                .remove("Allow Internet Storage Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33466, pref4, attrs
                                .remove("E_ALLOW_NNTP_STORAGE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33475, pref5, attrs
                                .remove("E_CLIENT_LICENSE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33492, pref7, attrs
                                .remove("E_DISABLE_HTML_VIEW Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33499, pref8, attrs
                                .remove("E_ALLOWABLE_VIEW_READ Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33500, pref9, attrs
                                .remove("E_ALLOWABLE_VIEW_COMPOSE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33516, pref12, attrs
                                .remove("E_FORCE_CACHE_DELETES Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33497, pref10, attrs
                                .remove("E_DEFAULT_VIEW_READ Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33498, pref11, attrs
                                .remove("E_DEFAULT_VIEW_COMPOSE Lock State"), prefLevelFlags);

                        // Remote mode, mode on toolbar, client cache and its grace period
                        // share the client cache lock state.
                        userMask = attrs.remove("Client Cache Lock State");
                        // The same lock state is passed for all four preferences, so one lock
                        // level controls them together.
                        setPrefAttr(tPref, 33445, pref6, userMask, prefLevelFlags);
                        setPrefAttr(tPref, 33467, modeOnToolbar, userMask,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33444, clientCache, userMask,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33494, clientCacheGrace, userMask,
                                prefLevelFlags);

                        setPrefAttr(tPref, 33522, pref13, attrs
                                .remove("Show IM Presence Preference Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33553, pref14, attrs
                                .remove("E_PUBLISH_FREEBUSY Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33554, pref15, attrs
                                .remove("E_FREEBUSY_BASEURL Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33555, pref16, attrs
                                .remove("E_ENABLE_SUBSCRIBETO_CALENDARS Lock State"),
                                prefLevelFlags);
                        setPrefAttr(tPref, 33556, pref17, attrs
                                .remove("E_ENABLE_PUBLISH_CALENDARS Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33557, pref18, attrs
                                .remove("E_ALLOW_RULEMOVETO_PUBCAL Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33565, pref19, attrs
                                .remove("E_TEAMING_ENABLED Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33566, pref20, attrs
                                .remove("E_TEAMING_URL Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33567, pref21, attrs
                                .remove("E_TEAMING_PORT Lock State"), prefLevelFlags);
                        // Special case below...no lock state
                        setPrefAttr(tPref, 33569, pref22,
                                NO_LOCK_ATTR, prefLevelFlags);
                        setPrefAttr(tPref, 33517, pref23, attrs
                                .remove("E_TREATIMAP_LIKE_GW Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33576, pref24, attrs
                                .remove("E_CONFERENCING_ENABLED Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33577, pref25, attrs
                                .remove("E_CONFERENCING_URL Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33578, pref26, attrs
                                .remove("E_CONFERENCING_PORT Lock State"), prefLevelFlags);

                        // Writes back the whole group in one release.
                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the appearance group (39823). Folder tree options and type, quick viewer position and
     * colour scheme report no lock level of their own.
     */
    public Attributes getAppearancePreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("AppearanceSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39823)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33523,
                    "E_SHOW_MAIN_MENU", "E_SHOW_MAIN_MENU Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33524,
                    "E_SHOW_MAIN_TOOLBAR", "E_SHOW_MAIN_TOOLBAR Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33525,
                    "E_SHOW_NAVBAR", "E_SHOW_NAVBAR Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33526,
                    "E_SHOW_FOLDERTREE", "E_SHOW_FOLDERTREE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33563,
                    "E_FOLDERTREE_OPTIONS", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33528,
                    "E_FOLDERTREE_TYPE", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33529,
                    "E_SHOW_QV", "E_SHOW_QV Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33530, "E_QV_POSITION",
                    NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33531,
                    "E_USE_COLOR_SCHEMES", "E_USE_COLOR_SCHEMES Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33532,
                    "E_COLOR_SCHEME", NO_LOCK_STR);

            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the appearance group. Some values share the lock state of their related show/use
     * preference.
     */
    public void setAppearancePreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue, userMask;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("AppearanceSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("E_SHOW_MAIN_MENU");
                javax.naming.directory.Attribute pref1 = attrs.remove("E_SHOW_MAIN_TOOLBAR");
                javax.naming.directory.Attribute pref2 = attrs.remove("E_SHOW_NAVBAR");
                javax.naming.directory.Attribute pref3 = attrs.remove("E_SHOW_FOLDERTREE");
                javax.naming.directory.Attribute pref4 = attrs.remove("E_FOLDERTREE_OPTIONS");
                javax.naming.directory.Attribute pref5 = attrs.remove("E_FOLDERTREE_TYPE");
                javax.naming.directory.Attribute pref6 = attrs.remove("E_SHOW_QV");
                javax.naming.directory.Attribute pref7 = attrs.remove("E_QV_POSITION");
                javax.naming.directory.Attribute pref8 = attrs.remove("E_USE_COLOR_SCHEMES");
                javax.naming.directory.Attribute pref9 = attrs.remove("E_COLOR_SCHEME");

                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)
                        || (pref4 != null) || (pref5 != null) || (pref6 != null) || (pref7 != null)
                        || (pref8 != null) || (pref9 != null)) {
                    if (tPref.getGroupData(39823)) {
                        setPrefAttr(tPref, 33523, userValue, attrs
                                .remove("E_SHOW_MAIN_MENU Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33524, pref1, attrs
                                .remove("E_SHOW_MAIN_TOOLBAR Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33525, pref2, attrs
                                .remove("E_SHOW_NAVBAR Lock State"), prefLevelFlags);

                        // The folder tree lock state also governs the folder tree options and
                        // type.
                        userMask = attrs.remove("E_SHOW_FOLDERTREE Lock State");
                        setPrefAttr(tPref, 33526, pref3, userMask, prefLevelFlags);
                        setPrefAttr(tPref, 33563, pref4, userMask, prefLevelFlags);
                        setPrefAttr(tPref, 33528, pref5, userMask, prefLevelFlags);

                        // The quick viewer lock state also governs its position.
                        userMask = attrs.remove("E_SHOW_QV Lock State");
                        setPrefAttr(tPref, 33529, pref6, userMask, prefLevelFlags);
                        setPrefAttr(tPref, 33530, pref7, userMask, prefLevelFlags);

                        // The colour scheme setting uses the lock state of its on/off switch.
                        userMask = attrs.remove("E_USE_COLOR_SCHEMES Lock State");
                        setPrefAttr(tPref, 33531, pref8, userMask, prefLevelFlags);
                        setPrefAttr(tPref, 33532, pref9, userMask, prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the spam group (39812, mapped from "spamsettings"). Junk folder retention reports no
     * lock level of its own.
     */
    public Attributes getSpamPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("SpamSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39812)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33502,
                    "E_SPAM_MASTER_ENABLE", "E_SPAM_MASTER_ENABLE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33503,
                    "E_SPAM_BLOCKLIST_ENABLE", "E_SPAM_BLOCKLIST_ENABLE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33504,
                    "E_SPAM_JUNKLIST_ENABLE", "E_SPAM_JUNKLIST_ENABLE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33505,
                    "E_SPAM_JUNKPAB_ENABLE", "E_SPAM_JUNKPAB_ENABLE Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33509,
                    "E_SPAM_JUNK_FOLDER_RETENTION", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33510,
                    "E_SPAM_JUNK_FOLDER_AUTOREMOVE", "E_SPAM_JUNK_FOLDER_AUTOREMOVE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33545,
                    "E_SPAM_JUNK_ICAL_PAB_ENABLE", "E_SPAM_JUNK_ICAL_PAB_ENABLE Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the spam group. Retention shares the auto-remove lock state.
     */
    public void setSpamPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue, userMask;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("SpamSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("E_SPAM_MASTER_ENABLE");
                javax.naming.directory.Attribute pref1 = attrs.remove("E_SPAM_BLOCKLIST_ENABLE");
                javax.naming.directory.Attribute pref2 = attrs.remove("E_SPAM_JUNKLIST_ENABLE");
                javax.naming.directory.Attribute pref3 = attrs.remove("E_SPAM_JUNKPAB_ENABLE");
                javax.naming.directory.Attribute pref4 = attrs.remove("E_SPAM_JUNK_ICAL_PAB_ENABLE");
                javax.naming.directory.Attribute pref5 = attrs.remove("E_SPAM_JUNK_FOLDER_RETENTION");
                javax.naming.directory.Attribute pref6 = attrs.remove("E_SPAM_JUNK_FOLDER_AUTOREMOVE");

                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)
                        || (pref5 != null) || (pref6 != null) || (pref4 != null)) {
                    if (tPref.getGroupData(39812)) {
                        setPrefAttr(tPref, 33502, userValue, attrs
                                .remove("E_SPAM_MASTER_ENABLE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33503, pref1, attrs
                                .remove("E_SPAM_BLOCKLIST_ENABLE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33504, pref2, attrs
                                .remove("E_SPAM_JUNKLIST_ENABLE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33505, pref3, attrs
                                .remove("E_SPAM_JUNKPAB_ENABLE Lock State"), prefLevelFlags);

                        // The auto-remove lock state governs both retention (33509) and
                        // auto-remove (33510).
                        userMask = attrs.remove("E_SPAM_JUNK_FOLDER_AUTOREMOVE Lock State");
                        setPrefAttr(tPref, 33509, pref5, userMask,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33510, pref6, userMask,
                                prefLevelFlags);

                        setPrefAttr(tPref, 33545, pref4, attrs
                                .remove("E_SPAM_JUNK_ICAL_PAB_ENABLE Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the mail message group (39805). Status info and auto delete report no lock level,
     * because on the way in they take the advanced group's "Track Item Lock State".
     */
    public Attributes getMailPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("MailMessageSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39805)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33028,
                    "Mail Priority Preference", "Mail Priority Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33034,
                    "Mail Reply Requested Preference", "Mail Reply Requested Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33035,
                    "Mail Expire Days Preference", "Mail Expire Days Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33029,
                    "Mail Notify Preference", "Mail Notify Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33033,
                    "E_MAIL_STATUS_INFO", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33036,
                    "E_MAIL_AUTO_DELETE", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33030,
                    "E_MAIL_RETURN_OPEN", "E_MAIL_RETURN_OPEN Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33032,
                    "E_MAIL_RETURN_DELETE", "E_MAIL_RETURN_DELETE Lock State");

            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the mail message group. A supplied mail priority is first copied into the three other
     * message groups, then written with the rest of the mail preferences.
     */
    public void setMailPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue, userMask;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("MailMessageSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {

                userValue = attrs.remove("Mail Priority Preference");

                javax.naming.directory.Attribute pref1 = attrs.remove("Mail Reply Requested Preference");

                javax.naming.directory.Attribute pref2 = attrs.remove("Mail Expire Days Preference");

                javax.naming.directory.Attribute pref3 = attrs.remove("Mail Notify Preference");

                javax.naming.directory.Attribute pref4 = attrs.remove("E_MAIL_STATUS_INFO");
                javax.naming.directory.Attribute pref5 = attrs.remove("E_MAIL_AUTO_DELETE");
                javax.naming.directory.Attribute pref6 = attrs.remove("E_MAIL_RETURN_OPEN");
                javax.naming.directory.Attribute pref7 = attrs.remove("E_MAIL_RETURN_DELETE");

                if (userValue != null) {
                    // The mail priority is also set as the appointment, task
                    // and note priority.
                    userMask = attrs.get("Mail Priority Lock State");

                    // Each group is loaded, written and released separately. A group that fails to
                    // load is skipped without an error.
                    if (tPref.getGroupData(39806)) {
                        setPrefAttr(tPref, 33037, userValue, userMask,
                                prefLevelFlags);
                        tPref.releaseGroupData(true);
                    }
                    if (tPref.getGroupData(39807)) {
                        setPrefAttr(tPref, 33045, userValue, userMask,
                                prefLevelFlags);
                        tPref.releaseGroupData(true);
                    }
                    if (tPref.getGroupData(39808)) {
                        setPrefAttr(tPref, 33053, userValue, userMask,
                                prefLevelFlags);
                        tPref.releaseGroupData(true);
                    }
                }
                // Now handle the message preferences themselves
                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)
                        || (pref4 != null) || (pref5 != null) || (pref6 != null) || (pref7 != null)) {
                    if (tPref.getGroupData(39805)) {
                        setPrefAttr(tPref, 33028, userValue, attrs
                                .remove("Mail Priority Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33034, pref1, attrs
                                .remove("Mail Reply Requested Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33035, pref2, attrs
                                .remove("Mail Expire Days Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33029, pref3, attrs
                                .remove("Mail Notify Lock State"), prefLevelFlags);

                        // Status info and auto delete share the "track item" lock state
                        setPrefAttr(tPref, 33033, pref4, attrs.get("Track Item Lock State"),
                                prefLevelFlags);
                        // Read with get, so the shared key stays in attrs for the other message
                        // groups and for the advanced group.
                        setPrefAttr(tPref, 33036, pref5, attrs.get("Track Item Lock State"),
                                prefLevelFlags);
                        setPrefAttr(tPref, 33030, pref6, attrs
                                .remove("E_MAIL_RETURN_OPEN Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33032, pref7, attrs
                                .remove("E_MAIL_RETURN_DELETE Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the appointment message group (39806). Status info reports no lock level of its own.
     */
    public Attributes getApptMsgPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("AppointmentMessageSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39806)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33042,
                    "E_APPT_STATUS_INFO", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33039,
                    "E_APPT_RETURN_OPEN", "E_APPT_RETURN_OPEN Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33040,
                    "E_APPT_RETURN_ACCEPT", "E_APPT_RETURN_ACCEPT Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33041,
                    "E_APPT_RETURN_DELETE", "E_APPT_RETURN_DELETE Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33043,
                    "Appointment Event Mode Preference", "Appointment Event Mode Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33044,
                    "Appointment Default Length Preference", "Appointment Default Length Lock State");

            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the appointment message group. Status info uses the shared track item lock state, and
     * the other values use their own lock states.
     */
    public void setApptMsgPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("AppointmentMessageSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("E_APPT_STATUS_INFO");
                javax.naming.directory.Attribute pref1 = attrs.remove("E_APPT_RETURN_OPEN");
                javax.naming.directory.Attribute pref2 = attrs.remove("E_APPT_RETURN_ACCEPT");
                javax.naming.directory.Attribute pref3 = attrs.remove("E_APPT_RETURN_DELETE");
                javax.naming.directory.Attribute pref4 = attrs.remove("Appointment Event Mode Preference");
                javax.naming.directory.Attribute pref5 = attrs.remove("Appointment Default Length Preference");

                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)
                        || (pref4 != null) || (pref5 != null)) {
                    if (tPref.getGroupData(39806)) {
                        // status info shares the "track item" lock state
                        setPrefAttr(tPref, 33042, userValue, attrs.get("Track Item Lock State"),
                                prefLevelFlags);
                        setPrefAttr(tPref, 33039, pref1, attrs
                                .remove("E_APPT_RETURN_OPEN Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33040, pref2, attrs
                                .remove("E_APPT_RETURN_ACCEPT Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33041, pref3, attrs
                                .remove("E_APPT_RETURN_DELETE Lock State"), prefLevelFlags);

                        // The event mode and default length take their own lock states.
                        setPrefAttr(tPref, 33043, pref4, attrs
                                .remove("Appointment Event Mode Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33044, pref5, attrs
                                .remove("Appointment Default Length Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the task message group (39807). Status info reports no lock level of its own.
     */
    public Attributes getToDoPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("TaskMessageSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39807)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33051,
                    "E_TODO_STATUS_INFO", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33047,
                    "E_TODO_RETURN_OPEN", "E_TODO_RETURN_OPEN Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33048,
                    "E_TODO_RETURN_ACCEPT", "E_TODO_RETURN_ACCEPT Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33050,
                    "E_TODO_RETURN_DELETE", "E_TODO_RETURN_DELETE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33049,
                    "E_TODO_RETURN_COMPLETED", "E_TODO_RETURN_COMPLETED Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the task message group, in the same way as the appointment group.
     */
    public void setToDoPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("TaskMessageSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("E_TODO_STATUS_INFO");
                javax.naming.directory.Attribute pref1 = attrs.remove("E_TODO_RETURN_OPEN");
                javax.naming.directory.Attribute pref2 = attrs.remove("E_TODO_RETURN_ACCEPT");
                javax.naming.directory.Attribute pref3 = attrs.remove("E_TODO_RETURN_DELETE");
                javax.naming.directory.Attribute pref4 = attrs.remove("E_TODO_RETURN_COMPLETED");

                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)
                        || (pref4 != null)) {
                    if (tPref.getGroupData(39807)) {
                        // status info shares the "track item" lock state
                        setPrefAttr(tPref, 33051, userValue, attrs.get("Track Item Lock State"),
                                prefLevelFlags);
                        setPrefAttr(tPref, 33047, pref1, attrs
                                .remove("E_TODO_RETURN_OPEN Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33048, pref2, attrs
                                .remove("E_TODO_RETURN_ACCEPT Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33050, pref3, attrs
                                .remove("E_TODO_RETURN_DELETE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33049, pref4, attrs
                                .remove("E_TODO_RETURN_COMPLETED Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the note message group (39808). Status info reports no lock level of its own.
     */
    public Attributes getNoteMsgPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("NoteMessageSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39808)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33057,
                    "E_NOTE_STATUS_INFO", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33055,
                    "E_NOTE_RETURN_OPEN", "E_NOTE_RETURN_OPEN Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33056,
                    "E_NOTE_RETURN_DELETE", "E_NOTE_RETURN_DELETE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33501,
                    "E_NOTE_RETURN_ACCEPT", "E_NOTE_RETURN_ACCEPT Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the note message group. Status info uses the shared track item lock state.
     */
    public void setNoteMsgPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("NoteMessageSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("E_NOTE_STATUS_INFO");
                javax.naming.directory.Attribute pref1 = attrs.remove("E_NOTE_RETURN_OPEN");
                javax.naming.directory.Attribute pref2 = attrs.remove("E_NOTE_RETURN_DELETE");
                javax.naming.directory.Attribute pref3 = attrs.remove("E_NOTE_RETURN_ACCEPT");

                if ((userValue != null) || (pref1 != null) || (pref3 != null) || (pref2 != null)) {
                    if (tPref.getGroupData(39808)) {
                        // status info shares the "track item" lock state
                        setPrefAttr(tPref, 33057, userValue, attrs.get("Track Item Lock State"),
                                prefLevelFlags);
                        setPrefAttr(tPref, 33055, pref1, attrs
                                .remove("E_NOTE_RETURN_OPEN Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33056, pref2, attrs
                                .remove("E_NOTE_RETURN_DELETE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33501, pref3, attrs
                                .remove("E_NOTE_RETURN_ACCEPT Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the busy search group (39810). In tree mode the times and days become "HH:MM" text and
     * day-name lists through the value mapper.
     */
    public Attributes getBusyPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("BusySettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39810)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33068,
                    "Busy Start Time Preference", "Busy Start Time Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33069,
                    "Busy End Time Preference", "Busy End Time Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33070,
                    "Busy Interval Preference", "Busy Interval Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33071,
                    "Busy Days Preference", "Busy Days Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33064,
                    "Busy Search Range Preference", "Busy Search Range Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the busy search group. Every value uses its own lock state.
     */
    public void setBusyPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("BusySettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("Busy Start Time Preference");
                javax.naming.directory.Attribute pref1 = attrs.remove("Busy End Time Preference");
                javax.naming.directory.Attribute pref2 = attrs.remove("Busy Interval Preference");
                javax.naming.directory.Attribute pref3 = attrs.remove("Busy Days Preference");
                javax.naming.directory.Attribute pref4 = attrs.remove("Busy Search Range Preference");
                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)
                        || (pref4 != null)) {
                    if (tPref.getGroupData(39810)) {
                        setPrefAttr(tPref, 33068, userValue, attrs
                                .remove("Busy Start Time Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33069, pref1, attrs
                                .remove("Busy End Time Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33070, pref2, attrs
                                .remove("Busy Interval Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33071, pref3, attrs
                                .remove("Busy Days Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33064, pref4, attrs
                                .remove("Busy Search Range Lock State"), prefLevelFlags);
                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the appointment view group (39815). The alarm minutes report no lock level, because
     * they share the alarm set lock state.
     */
    public Attributes getApptViewPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("AppointmentViewSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39815)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33085,
                    "Appointment Alarm Set Preference", "Appointment Alarm Set Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33086,
                    "Appointment Alarm Minutes Preference", NO_LOCK_STR);
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the appointment view group. The alarm lock state governs both the alarm flag and its
     * minutes.
     */
    public void setApptViewPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue, userMask;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("AppointmentViewSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);

            } else {
                userValue = attrs.remove("Appointment Alarm Set Preference");
                javax.naming.directory.Attribute pref1 = attrs.remove("Appointment Alarm Minutes Preference");

                if ((userValue != null) || (pref1 != null)) {
                    if (tPref.getGroupData(39815)) {
                        // share the userMask with minutes...
                        userMask = attrs.remove("Appointment Alarm Set Lock State");
                        setPrefAttr(tPref, 33085, userValue, userMask, prefLevelFlags);
                        setPrefAttr(tPref, 33086, pref1, userMask,
                                prefLevelFlags);
                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the action group (39820), with three preferences that each have a lock level.
     */
    public Attributes getActionPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("ActionSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39820)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33121,
                    "Advance on Delete Preference", "Advance on Delete Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33122,
                    "New Screen on Send Preference", "New Screen on Send Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33124,
                    "Macro Preference", "Macro Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the action group, each preference with its own lock state.
     */
    public void setActionPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("ActionSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("Advance on Delete Preference");
                javax.naming.directory.Attribute pref1 = attrs.remove("New Screen on Send Preference");
                javax.naming.directory.Attribute pref2 = attrs.remove("Macro Preference");

                if ((userValue != null) || (pref1 != null) || (pref2 != null)) {
                    if (tPref.getGroupData(39820)) {
                        setPrefAttr(tPref, 33121, userValue, attrs
                                .remove("Advance on Delete Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33122, pref1, attrs
                                .remove("New Screen on Send Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33124, pref2, attrs
                                .remove("Macro Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the notify group (39824), which has a single preference.
     */
    public Attributes getNotifyPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("NotifySettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39824)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33136,
                    "Notify Preference", "Notify Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the notify group's single preference.
     */
    public void setNotifyPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("NotifySettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("Notify Preference");

                if ((userValue != null)) {
                    if (tPref.getGroupData(39824)) {
                        setPrefAttr(tPref, 33136, userValue, attrs
                                .remove("Notify Lock State"), prefLevelFlags);
                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the views group (39814). The PAB field data is text and is reported through the string
     * helper.
     */
    public Attributes getViewsPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("ViewSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39814)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33080,
                    "Refresh Rate Preference", "Refresh Rate Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33572,
                    "E_DISABLE_PAB_UDF", "E_DISABLE_PAB_UDF Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33432,
                    "E_PAB_FC_DATA", "E_PAB_FC_DATA Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33572,
                    "E_DISABLE_PAB_UDF", NO_LOCK_STR);
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the views group. The refresh rate, PAB UDF switch and PAB field data each take their
     * own lock state.
     */
    public void setViewsPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("ViewSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("Refresh Rate Preference");
                javax.naming.directory.Attribute pref1 = attrs.remove("E_DISABLE_PAB_UDF");
                javax.naming.directory.Attribute pref2 = attrs.remove("E_PAB_FC_DATA");
                javax.naming.directory.Attribute pref3 = attrs.remove("E_DISABLE_PAB_UDF");

                if ((userValue != null) || (pref1 != null) || (pref2 != null) || (pref3 != null)) {
                    if (tPref.getGroupData(39814)) {
                        setPrefAttr(tPref, 33080, userValue, attrs
                                .remove("Refresh Rate Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33572, pref1, attrs
                                .remove("E_DISABLE_PAB_UDF Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33432, pref2, attrs
                                .remove("E_PAB_FC_DATA Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33572, pref3, NO_LOCK_ATTR,
                                prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the advanced group (39809). Most preferences are integers or strings. Internet status
     * tracking is a flag bit and is reported separately at the end.
     */
    public Attributes getAdvancedPreferences(TPref tPref, boolean makeTree, int lockLevel) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("AdvancedSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39809)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33428,
                    "Auto Spellcheck Preference", "Auto Spellcheck Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33547,
                    "Spell As You Type Preference", "Spell As You Type Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33440,
                    "E_DISALLOW_SMIME", "E_DISALLOW_SMIME Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33441,
                    "Certificate URL Preference", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33434,
                    "E_SIGNATURE_REQUIRED", "E_SIGNATURE_REQUIRED Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33435,
                    "E_ENCRYPT_MESSAGES", "E_ENCRYPT_MESSAGES Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33436,
                    "E_ENCRYPT_ALGORITHMS", "E_ENCRYPT_ALGORITHMS Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset,
                    33465, "E_ENCRYPT_MIN_ALG_KEY_SIZE",
                    "E_ENCRYPT_MIN_ALG_KEY_SIZE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33058,
                    "Item Security Preference", "Item Security Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33060,
                    "Item Deliver Delay Preference", "Item Deliver Delay Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33062,
                    "Convert Attachments Preference", "Convert Attachments Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33427,
                    "Wildcard Addressing Preference", "Wildcard Addressing Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33061,
                    "Track Item Preference", "Track Item Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33059,
                    "Conceal Subject Preference", "Conceal Subject Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33067,
                    "Route Password Required Preference", "Route Password Required Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33463,
                    "Allow Reply To All In Rules Preference",
                    "Allow Reply To All In Rules Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33478,
                    "E_ALLOW_RULE_REPLY_MORE_THAN_ONCE",
                    "E_ALLOW_RULE_REPLY_MORE_THAN_ONCE Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33495,
                    "E_GLOBAL_SIGNATURE_NAME", "E_GLOBAL_SIGNATURE_NAME Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33548,
                    "E_GLOBAL_SIGNATURE_USAGE", "E_GLOBAL_SIGNATURE_USAGE Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33574,
                    "Send Recipient Limit Preference", NO_LOCK_STR);
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33575,
                    "Send Restricted Attachment Extensions", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33443,
                    "MIME Encoding Preference", "MIME Encoding Lock State");

            // Internet status tracking is stored as a flag...handle here.
            int prefFlags = tPref.getAttrFlags(33464);
            // As in setBoolValuesInPrefAttrs, tracking reads as true when flag bit 1 is clear.
            // setSecurityPasswordItem sets that bit to store false.
            Boolean trackingObj = new Boolean((prefFlags & 1) == 0);
            // The numeric lock level is reported here, not the enabled Boolean that
            // setBoolValuesInPrefAttrs reports.
            Integer prefMaskInt = new Integer(tPref.getLockOrSetLevel(33464));
            if (prefSubset == null) {
                attrs.put(new BasicAttribute("E_INTERNET_STATUS_TRACKING", trackingObj));
                attrs.put(new BasicAttribute("E_INTERNET_STATUS_TRACKING Lock State", prefMaskInt));
            } else {
                // Looked up directly by display name. Without a mapping, tracking is left out of
                // the tree.
                String xmlField = (String) prefToFieldMapperHash.get("E_INTERNET_STATUS_TRACKING");
                if (xmlField != null) {
                    Attributes myAttrs = new BasicAttributes();
                    myAttrs.put("field", xmlField);
                    myAttrs.put("value", trackingObj);
                    myAttrs.put("lock-level", prefMaskInt);
                    prefSubset.add(myAttrs);
                }
            }
            tPref.releaseGroupData(false);
        }

        return attrs;
    }

    /**
     * Writes the advanced group. Tracking goes through setSecurityPasswordItem and expects a
     * Boolean. Track Item shares its lock key with the message groups, and three preferences are
     * written without a lock.
     */
    public void setAdvancedPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("AdvancedSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {

                userValue = attrs.remove("Auto Spellcheck Preference");

                javax.naming.directory.Attribute pref1 = attrs
                        .remove("E_DISALLOW_SMIME");
                javax.naming.directory.Attribute pref2 = attrs
                        .remove("Certificate URL Preference");
                javax.naming.directory.Attribute pref3 = attrs
                        .remove("E_SIGNATURE_REQUIRED");
                javax.naming.directory.Attribute pref4 = attrs
                        .remove("E_ENCRYPT_MESSAGES");
                javax.naming.directory.Attribute pref5 = attrs
                        .remove("E_ENCRYPT_ALGORITHMS");
                javax.naming.directory.Attribute pref6 = attrs
                        .remove("E_ENCRYPT_MIN_ALG_KEY_SIZE");
                javax.naming.directory.Attribute pref7 = attrs
                        .remove("Item Security Preference");
                javax.naming.directory.Attribute pref8 = attrs
                        .remove("Item Deliver Delay Preference");
                javax.naming.directory.Attribute pref9 = attrs
                        .remove("Convert Attachments Preference");
                javax.naming.directory.Attribute pref10 = attrs
                        .remove("Wildcard Addressing Preference");
                javax.naming.directory.Attribute pref11 = attrs
                        .remove("Track Item Preference");
                javax.naming.directory.Attribute pref12 = attrs
                        .remove("Conceal Subject Preference");
                javax.naming.directory.Attribute pref13 = attrs
                        .remove("Route Password Required Preference");
                javax.naming.directory.Attribute pref14 = attrs
                        .remove("Allow Reply To All In Rules Preference");
                javax.naming.directory.Attribute pref15 = attrs
                        .remove("E_ALLOW_RULE_REPLY_MORE_THAN_ONCE");
                javax.naming.directory.Attribute pref16 = attrs
                        .remove("E_INTERNET_STATUS_TRACKING");
                javax.naming.directory.Attribute pref17 = attrs
                        .remove("E_GLOBAL_SIGNATURE_NAME");
                javax.naming.directory.Attribute pref18 = attrs
                        .remove("E_GLOBAL_SIGNATURE_USAGE");
                javax.naming.directory.Attribute pref19 = attrs
                        .remove("MIME Encoding Preference");
                javax.naming.directory.Attribute pref20 = attrs
                        .remove("Spell As You Type Preference");
                javax.naming.directory.Attribute pref21 = attrs
                        .remove("Send Recipient Limit Preference");
                javax.naming.directory.Attribute pref22 = attrs
                        .remove("Send Restricted Attachment Extensions");

                if ((userValue != null) || (pref16 != null)
                        || (pref1 != null) || (pref2 != null) || (pref3 != null) || (pref4 != null)
                        || (pref5 != null) || (pref6 != null) || (pref7 != null)
                        || (pref8 != null) || (pref9 != null) || (pref10 != null)
                        || (pref11 != null) || (pref12 != null) || (pref13 != null)
                        || (pref14 != null) || (pref15 != null)
                        || (pref17 != null) || (pref18 != null) || (pref19 != null)
                        || (pref20 != null) || (pref21 != null) || (pref22 != null)) {

                    if (tPref.getGroupData(39809)) {
                        setPrefAttr(tPref, 33428, userValue, attrs
                                .remove("Auto Spellcheck Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33547, pref20, attrs
                                .remove("Spell As You Type Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33440, pref1, attrs
                                .remove("E_DISALLOW_SMIME Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33441, pref2, NO_LOCK_ATTR, // Not locked
                                prefLevelFlags);

                        setPrefAttr(tPref, 33434, pref3, attrs
                                .remove("E_SIGNATURE_REQUIRED Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33435, pref4, attrs
                                .remove("E_ENCRYPT_MESSAGES Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33436, pref5, attrs
                                .remove("E_ENCRYPT_ALGORITHMS Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33465, pref6, attrs
                                .remove("E_ENCRYPT_MIN_ALG_KEY_SIZE Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33058, pref7, attrs
                                .remove("Item Security Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33060, pref8, attrs
                                .remove("Item Deliver Delay Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33062, pref9, attrs
                                .remove("Convert Attachments Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33427, pref10, attrs
                                .remove("Wildcard Addressing Lock State"), prefLevelFlags);

                        // Read with get, so the shared lock key stays in attrs for the message
                        // groups that also use it.
                        setPrefAttr(tPref, 33061, pref11, attrs.get("Track Item Lock State"),
                                prefLevelFlags);
                        setPrefAttr(tPref, 33059, pref12, attrs
                                .remove("Conceal Subject Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33067, pref13, attrs
                                .remove("Route Password Required Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33463, pref14, attrs
                                .remove("Allow Reply To All In Rules Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33478, pref15, attrs
                                .remove("E_ALLOW_RULE_REPLY_MORE_THAN_ONCE Lock State"),
                                prefLevelFlags);

                        // Tracking takes no lock state. Its value attribute must hold a Boolean or
                        // null.
                        setSecurityPasswordItem(tPref, 33464, pref16, prefLevelFlags);

                        setPrefAttr(tPref, 33495, pref17, attrs
                                .remove("E_GLOBAL_SIGNATURE_NAME Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33548, pref18, attrs
                                .remove("E_GLOBAL_SIGNATURE_USAGE Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33443, pref19, attrs
                                .remove("MIME Encoding Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33574, pref21, NO_LOCK_ATTR,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33575, pref22, NO_LOCK_ATTR,
                                prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the locations group (39835) once per platform. The platform 41005 copy supplies the
     * archive and custom views locations, and the platform 41007 copy supplies the Linux archive
     * location under its own display name.
     */
    public Attributes getLocationPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("LocationsSettings");
            attrs.put(prefSubset);
        }
        // First set is for Windows, second set is for Linux.
        if (tPref.getGroupDataByPlatform(39835, 41005)) {
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33176,
                    "Archive Location Preference", "Archive Location Lock State");
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33177,
                    "Custom Views Location Preference", "Custom Views Location Lock State");
            tPref.releaseGroupDataByPlatform(false, 41005);
        }
        // Reads the same preference ID from the other platform's copy under a different display
        // name, which maps to the "archiveLocationLinux" field.
        if (tPref.getGroupDataByPlatform(39835, 41007)) {
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33176,
                    "Archive Location Linux Preference", "Archive Location Linux Lock State");
            tPref.releaseGroupDataByPlatform(false, 41007);
        }
        return attrs;
    }

    /**
     * Writes the locations group per platform. In tree mode the same container is applied twice,
     * and setXmlPrefAttr filters fields by platform. In flat mode the Linux value is written to
     * the 41007 copy independently.
     */
    public void setLocationPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;
        javax.naming.directory.Attribute settings;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                settings = attrs.get("LocationsSettings");
                // Each pass loads and writes only its own platform copy, and only the fields that
                // pass the platform filter.
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 41005);
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 41007);
            } else {
                // First set is for Windows, second set is for Linux.
                userValue = attrs.remove("Archive Location Preference");
                javax.naming.directory.Attribute linuxValue = attrs.remove("Archive Location Linux Preference");
                javax.naming.directory.Attribute pref1 = attrs.remove("Custom Views Location Preference");

                // The Linux value is not part of this test, so it can be written without loading
                // the 41005 copy.
                if ((userValue != null) || (pref1 != null)) {
                    if (tPref.getGroupDataByPlatform(39835, 41005)) {
                        setPrefAttr(tPref, 33176, userValue, attrs
                                .remove("Archive Location Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33177, pref1, attrs
                                .remove("Custom Views Location Lock State"), prefLevelFlags);
                        tPref.releaseGroupDataByPlatform(true, 41005);
                    }
                }

                if ((linuxValue != null)) {
                    if (tPref.getGroupDataByPlatform(39835, 41007)) {
                        setPrefAttr(tPref, 33176, linuxValue, attrs
                                .remove("Archive Location Linux Lock State"), prefLevelFlags);
                        tPref.releaseGroupDataByPlatform(true, 41007);
                    }
                }
            }
        }
    }

    /**
     * Reads the calendar view group (39817). The day and time fields become names and "HH:MM" text
     * in tree mode.
     */
    public Attributes getCalendarPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("CalendarViewSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39817)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33089,
                    "First Day Preference", "First Day Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33407,
                    "Highlight Day Preference", "Highlight Day Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33405,
                    "Show Week Number Preference", "Show Week Number Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33406,
                    "Appointment Include Self Preference", "Appointment Include Self Lock State");

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33422,
                    "Start of Workday Preference", "Start of Workday Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33423,
                    "End of Workday Preference", "End of Workday Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33424,
                    "Workdays Preference", "Workdays Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the calendar view group, each preference with its own lock state.
     */
    public void setCalendarPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("CalendarViewSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("First Day Preference");
                javax.naming.directory.Attribute pref1 = attrs.remove("Highlight Day Preference");
                javax.naming.directory.Attribute pref2 = attrs.remove("Show Week Number Preference");
                javax.naming.directory.Attribute pref3 = attrs
                        .remove("Appointment Include Self Preference");
                javax.naming.directory.Attribute pref4 = attrs.remove("Start of Workday Preference");
                javax.naming.directory.Attribute pref5 = attrs.remove("End of Workday Preference");
                javax.naming.directory.Attribute pref6 = attrs.remove("Workdays Preference");

                if (userValue != null || pref1 != null || pref2 != null || pref3 != null
                        || pref4 != null || pref5 != null || pref6 != null) {
                    if (tPref.getGroupData(39817)) {
                        setPrefAttr(tPref, 33089, userValue, attrs
                                .remove("First Day Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33407, pref1, attrs
                                .remove("Highlight Day Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33405, pref2, attrs
                                .remove("Show Week Number Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33406, pref3, attrs
                                .remove("Appointment Include Self Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33422, pref4, attrs
                                .remove("Start of Workday Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33423, pref5, attrs
                                .remove("End of Workday Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33424, pref6, attrs
                                .remove("Workdays Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the discard group (39818). The days values and the limits report no lock level of
     * their own. The box size limit falls back to its byte count in setIntValuesInPrefAttrs.
     */
    public Attributes getDiscardPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("DiscardSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39818)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33090,
                    "Mail Delete Preference", "Mail Delete Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33091,
                    "Mail Days Preference", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33092,
                    "Appointment Delete Preference", "Appointment Delete Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33093,
                    "Appointment Days Preference", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33094,
                    "Trash Delete Preference", "Trash Delete Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33095,
                    "Trash Days Preference", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33458,
                    "E_USER_LIMIT_SET", "E_USER_LIMIT_SET Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33550,
                    "Box Size Limit Preference", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33447,
                    "Box Threshold Limit Preference", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33446,
                    "Message Send Limit Preference", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33459,
                    "E_ENABLE_SMART_PURGE", "E_ENABLE_SMART_PURGE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33461,
                    "E_PURGE_PROMPT_MANUAL", NO_LOCK_STR);

            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33515,
                    "E_ENABLE_DIGEST_RETENTION", "E_ENABLE_DIGEST_RETENTION Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33520,
                    "E_BOX_LIMIT_APPLIES_TO_CACHE", "E_BOX_LIMIT_APPLIES_TO_CACHE Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset,
                    33533,
                    "E_ENABLE_BOX_THRESHOLD_NOTIFICATION",
                    "E_ENABLE_BOX_THRESHOLD_NOTIFICATION Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33534,
                    "E_ENABLE_BOX_SIZE_NOTIFICATION", "E_ENABLE_BOX_SIZE_NOTIFICATION Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset,
                    33568, "E_CLIENT_CACHE_ENFORCE_CLEANUP",
                    "E_CLIENT_CACHE_ENFORCE_CLEANUP Lock State");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33573,
                    "E_IMAPDELETE_IS_GWDELETE", "E_IMAPDELETE_IS_GWDELETE Lock State");
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the discard group. Each days value shares its delete preference's lock state, and the
     * limits share the user limit lock state.
     */
    public void setDiscardPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue, userMask;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("DiscardSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("Mail Delete Preference");
                javax.naming.directory.Attribute pref0 = attrs.remove("Mail Days Preference");

                javax.naming.directory.Attribute pref1 = attrs.remove("Appointment Delete Preference");
                javax.naming.directory.Attribute pref2 = attrs.remove("Appointment Days Preference");

                javax.naming.directory.Attribute pref3 = attrs.remove("Trash Delete Preference");
                javax.naming.directory.Attribute pref4 = attrs.remove("Trash Days Preference");

                javax.naming.directory.Attribute pref5 = attrs.remove("E_USER_LIMIT_SET");
                javax.naming.directory.Attribute pref6 = attrs.remove("Box Size Limit Preference");
                javax.naming.directory.Attribute pref7 = attrs.remove("Box Threshold Limit Preference");
                javax.naming.directory.Attribute pref8 = attrs.remove("Message Send Limit Preference");
                javax.naming.directory.Attribute pref9 = attrs.remove("E_ENABLE_SMART_PURGE");
                javax.naming.directory.Attribute pref10 = attrs.remove("E_PURGE_PROMPT_MANUAL");

                javax.naming.directory.Attribute pref11 = attrs.remove("E_ENABLE_DIGEST_RETENTION");
                javax.naming.directory.Attribute pref12 = attrs.remove("E_BOX_LIMIT_APPLIES_TO_CACHE");

                javax.naming.directory.Attribute pref13 = attrs.remove("E_ENABLE_BOX_THRESHOLD_NOTIFICATION");
                javax.naming.directory.Attribute pref14 = attrs.remove("E_ENABLE_BOX_SIZE_NOTIFICATION");
                javax.naming.directory.Attribute pref15 = attrs.remove("E_CLIENT_CACHE_ENFORCE_CLEANUP");
                javax.naming.directory.Attribute pref16 = attrs.remove("E_IMAPDELETE_IS_GWDELETE");

                // The days values are not part of this test, so they are written only when some
                // other discard value is supplied too.
                if ((userValue != null) || (pref1 != null) || (pref3 != null)
                        || (pref8 != null) || (pref7 != null) || (pref6 != null)
                        || (pref5 != null) || (pref9 != null) || (pref10 != null)
                        || (pref11 != null) || (pref12 != null) || (pref13 != null)
                        || (pref14 != null) || (pref15 != null) || (pref16 != null)) {
                    if (tPref.getGroupData(39818)) {
                        // The days preferences share the lock state of their delete preference.
                        javax.naming.directory.Attribute mailDeleteLock = attrs.remove("Mail Delete Lock State");
                        setPrefAttr(tPref, 33090, userValue, mailDeleteLock,
                                prefLevelFlags);
                        // Days values are passed only when supplied, under the same lock state as
                        // their delete preference.
                        if (pref0 != null) {
                            setPrefAttr(tPref, 33091, pref0, mailDeleteLock,
                                    prefLevelFlags);
                        }

                        javax.naming.directory.Attribute apptDeleteLock = attrs.remove("Appointment Delete Lock State");
                        setPrefAttr(tPref, 33092, pref1, apptDeleteLock,
                                prefLevelFlags);
                        if (pref2 != null) {
                            setPrefAttr(tPref, 33093, pref2, apptDeleteLock,
                                    prefLevelFlags);
                        }

                        javax.naming.directory.Attribute trashDeleteLock = attrs.remove("Trash Delete Lock State");
                        setPrefAttr(tPref, 33094, pref3, trashDeleteLock,
                                prefLevelFlags);
                        if (pref4 != null) {
                            setPrefAttr(tPref, 33095, pref4, trashDeleteLock,
                                    prefLevelFlags);
                        }

                        // The limits share the E_USER_LIMIT_SET lock state
                        userMask = attrs.remove("E_USER_LIMIT_SET Lock State");
                        setPrefAttr(tPref, 33458, pref5, userMask, prefLevelFlags);
                        // Writing the megabyte limit also updates or deletes the byte limit inside
                        // setPrefAttr.
                        setPrefAttr(tPref, 33550, pref6, userMask, prefLevelFlags);
                        setPrefAttr(tPref, 33447, pref7, userMask,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33446, pref8, userMask,
                                prefLevelFlags);

                        setPrefAttr(tPref, 33459, pref9, attrs
                                .remove("E_ENABLE_SMART_PURGE Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33461, pref10, NO_LOCK_ATTR,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33515, pref11, attrs
                                .remove("E_ENABLE_DIGEST_RETENTION Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33520, pref12, attrs
                                .remove("E_BOX_LIMIT_APPLIES_TO_CACHE Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33533, pref13, attrs
                                .remove("E_ENABLE_BOX_THRESHOLD_NOTIFICATION Lock State"),
                                prefLevelFlags);
                        setPrefAttr(tPref, 33534, pref14, attrs
                                .remove("E_ENABLE_BOX_SIZE_NOTIFICATION Lock State"), prefLevelFlags);

                        setPrefAttr(tPref, 33568, pref15, attrs
                                .remove("E_CLIENT_CACHE_ENFORCE_CLEANUP Lock State"), prefLevelFlags);
                        setPrefAttr(tPref, 33573, pref16, attrs
                                .remove("E_IMAPDELETE_IS_GWDELETE Lock State"), prefLevelFlags);

                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the document management group (39801), which holds one string preference with no lock
     * level.
     */
    public Attributes getDocManPreferences(TPref tPref, boolean makeTree) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("DocumentManagementSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39801)) {
            setStringValuesInPrefAttrs(tPref, attrs, prefSubset, 33006,
                    "E_DM_DEFAULT_LIB", NO_LOCK_STR);
            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the default library without a lock state.
     */
    public void setDocManPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs
                        .get("DocumentManagementSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                userValue = attrs.remove("E_DM_DEFAULT_LIB");

                if (userValue != null) {
                    if (tPref.getGroupData(39801)) {
                        attrs.remove("E_DM_DEFAULT_LIB");
                        setPrefAttr(tPref, 33006, userValue, NO_LOCK_ATTR,
                                prefLevelFlags);
                        tPref.releaseGroupData(true);
                    }
                }
            }
        }
    }

    /**
     * Reads the password group (39804). The single sign-on flag reports an enabled Boolean
     * computed against lockLevel.
     */
    public Attributes getPasswordPreferences(TPref tPref, boolean makeTree, int lockLevel) {
        javax.naming.directory.Attributes attrs = new javax.naming.directory.BasicAttributes(
                makeTree);
        javax.naming.directory.Attribute prefSubset = null;

        if (makeTree) {
            prefSubset = new javax.naming.directory.BasicAttribute("PasswordSettings");
            attrs.put(prefSubset);
        }
        if (tPref.getGroupData(39804)) {
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33065,
                    "Cached Password", NO_LOCK_STR);
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33063,
                    "NDS Single Signon", "NDS Single Signon Lock State");
            // lockLevel serves as the caller's level in the enabled test.
            setBoolValuesInPrefAttrs(tPref, lockLevel, attrs, prefSubset,
                    33442, "Novell Single Signon",
                    "Novell Single Signon Enabled");
            setIntValuesInPrefAttrs(tPref, attrs, prefSubset, 33521,
                    "Collaboration Single Signon", "Collaboration Single Signon Lock State");

            // Changing the password is only enabled at lock level 5.
            Boolean changePassEnabled = new Boolean(lockLevel == 5);
            // Added at the top level even in tree mode, outside the container.
            attrs.put(new BasicAttribute("Change Password Enabled", changePassEnabled));

            tPref.releaseGroupData(false);
        }
        return attrs;
    }

    /**
     * Writes the password group. The password is set only when both "User Password" and "Verify
     * Password" are present. processPreference records whether the group is loaded, so the
     * remaining preferences reuse it, and the group is released once with write-back.
     */
    public void setPasswordPreferences(TPref tPref, javax.naming.directory.Attributes attrs,
            int prefLevelFlags, boolean makeTree) throws NamingException {
        javax.naming.directory.Attribute userValue, userConfirmValue;
        boolean processPreference = false;

        if (this.newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS) {
            if (makeTree) {
                javax.naming.directory.Attribute settings = attrs.get("PasswordSettings");
                setXmlPrefAttr(tPref, settings, prefLevelFlags, 0);
            } else {
                // Both the password and its confirmation must be given.
                userValue = attrs.remove("User Password");

                userConfirmValue = attrs.remove("Verify Password");
                javax.naming.directory.Attribute pref1 = attrs.remove("Cached Password");
                javax.naming.directory.Attribute pref2 = attrs.remove("NDS Single Signon");
                javax.naming.directory.Attribute pref3 = attrs.remove("Novell Single Signon");
                javax.naming.directory.Attribute pref4 = attrs.remove("Collaboration Single Signon");

                // Both values null --> clear the stored password.
                // Both values set --> store the password.
                // Only one value set --> error.
                if (userValue != null && userConfirmValue != null) {
                    String userValStr = (String) userValue.get();
                    String userConfValStr = (String) userConfirmValue.get();
                    // From here the group stays loaded, and every exit path below releases it.
                    if (tPref.getGroupData(39804)) {
                        processPreference = true;

                        if (userValStr != null && userConfValStr != null) {
                            // non-null values
                            int prefRetAction = tPref.setPassword(userValStr, userConfValStr,
                                    prefLevelFlags);
                            if (prefRetAction != 0) {
                                tPref.releaseGroupData(false);
                                String retStr = EngineResource.getString("PasswordSet");
                                throw new InvalidAttributeValueException(retStr + " "
                                        + Integer.toHexString(prefRetAction));
                            }
                        } else if (userValStr != null || userConfValStr != null) {
                            // somebody tried to set one of these without setting the other.
                            tPref.releaseGroupData(false);
                            throw new InvalidAttributeValueException(
                                    EngineResource.getString("EmptyPasswordValues"));
                        } else {
                            // both values are null
                            int prefFlags = 2 | prefLevelFlags | 8;

                            tPref.setAttr(33073, 1, prefFlags);
                            tPref.setAttr(33026, 0, prefFlags);
                        }
                    }
                }

                // Now set the remaining Password preferences
                if ((pref1 != null) || (pref2 != null) || (pref3 != null) || (pref4 != null)) {
                    // Loads the group only if the password step did not already load it.
                    if (processPreference || tPref.getGroupData(39804)) {
                        setPrefAttr(tPref, 33065, pref1, NO_LOCK_ATTR,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33063, pref2, attrs
                                .remove("NDS Single Signon Lock State"), prefLevelFlags);
                        setSecurityPasswordItem(tPref, 33442, pref3,
                                prefLevelFlags);
                        setPrefAttr(tPref, 33521, pref4, attrs
                                .remove("Collaboration Single Signon Lock State"), prefLevelFlags);

                        // release the group data (rewrites)
                        processPreference = true;
                    }
                }
                // One write-back covers both the password change and the other preferences.
                if (processPreference) {
                    tPref.releaseGroupData(true);
                }
            }
        }
    }

    /**
     * Writes an on/off preference stored as a flag bit. A null Boolean deletes it. true keeps the
     * current int value and adds flag 8. false writes 0 with flag 1, which the readers report as
     * false. A null attribute writes nothing, and any value that is not a Boolean fails the cast.
     */
    private void setSecurityPasswordItem(TPref tPref, int attrID, Attribute attr,
            int prefLevelFlags) throws NamingException {
        Boolean pwChecked;
        boolean tracking;
        int prefFlags;
        int attrValue;

        if (attr != null) {
            pwChecked = (Boolean) attr.get();
            if (pwChecked == null) {
                tPref.deleteAttr(attrID);
            } else {
                tracking = pwChecked.booleanValue();
                prefFlags = prefLevelFlags | 2;
                // The current value is read first so that switching on keeps it unchanged.
                attrValue = tPref.getAttrInt(attrID);

                if (tracking) {
                    prefFlags = prefFlags | 8;
                } else {
                    attrValue = 0;
                    prefFlags = prefFlags | 1;
                }
                tPref.setAttr(attrID, attrValue, prefFlags);
            }
        }
    }

    /**
     * Converts an engine integer into its xml text, chosen by preference ID. Words are used for
     * enumerations, "HH:MM" for times and comma lists for bit sets. Unlisted IDs give unsigned
     * decimal text. It is the inverse of mapXmlAttrValueToInt for the same IDs.
     */
    private String mapXmlAttrValueToString(int prefValue, int prefField) {
        DecimalFormat nf;
        String prefFieldString;

        switch (prefValue) {
        // Priority: 0 gives Low and 2 gives High. Any other value, including the stored default 1,
        // gives Standard.
        case 33028:
            switch (prefField) {
            case 0:
                prefFieldString = "Low";
                break;
            case 2:
                prefFieldString = "High";
                break;
            default:
                prefFieldString = "Standard";
                break;
            }
            break;
        case 33033:
        case 33042:
        case 33051:
        case 33057:
            // Tracking level: 2 and 3 have names. Every other value, including 1, gives Delivered.
            switch (prefField) {
            case 2:
                prefFieldString = "DeliveredAndOpened";
                break;
            case 3:
                prefFieldString = "Full";
                break;
            default:
                prefFieldString = "Delivered";
                break;
            }
            break;
        case 33034:
            int replyValueExt = prefField;
            // Out-of-range values are treated as 254. Example: 300 gives "WhenConvenient", and 7
            // gives "7".
            if (replyValueExt < 0 || replyValueExt > 255)
                replyValueExt = 254; // When Convenient
            switch (replyValueExt) {
            case 254:
                prefFieldString = "WhenConvenient";
                break;
            case 255:
                prefFieldString = "None";
                break;
            default:
                prefFieldString = String.valueOf(replyValueExt);
                break;
            }
            break;
        case 33044:
        case 33068:
        case 33069:
        case 33070:
            // hours in the high byte, minutes in the low byte
            nf = new DecimalFormat("00");
            // Example: 2078 is 0x081E, so the high byte is 8 and the low byte is 30, giving
            // "08:30".
            prefFieldString = nf.format((prefField & 0xff00) >> 8) + ":"
                    + nf.format(prefField & 0xff);
            break;
        case 33058:
            // Security level: values 2 to 6 have names. Any other value gives Normal.
            switch (prefField) {
            case 2:
                prefFieldString = "Proprietary";
                break;
            case 3:
                prefFieldString = "Confidential";
                break;
            case 4:
                prefFieldString = "Secret";
                break;
            case 5:
                prefFieldString = "TopSecret";
                break;
            case 6:
                prefFieldString = "ForYourEyesOnly";
                break;
            default:
                prefFieldString = "Normal";
                break;
            }
            break;
        case 33060:
            // The stored delivery delay is one more than the xml value.
            prefFieldString = String.valueOf(prefField - 1);
            break;
        case 33071:
        case 33407:
        case 33424:
            // An empty bit set gives "None" instead of an empty list.
            if (prefField == 0) {
                prefFieldString = "None";
                break;
            }
            prefFieldString = null;
            // Bits are listed from Sunday (1) to Saturday (64). Example: 34 = 2 + 32 gives
            // "Monday, Friday".
            prefFieldString = addDayToString(prefFieldString, 1, prefField, "Sunday");
            prefFieldString = addDayToString(prefFieldString, 2, prefField, "Monday");
            prefFieldString = addDayToString(prefFieldString, 4, prefField, "Tuesday");
            prefFieldString = addDayToString(prefFieldString, 8, prefField, "Wednesday");
            prefFieldString = addDayToString(prefFieldString, 16, prefField, "Thursday");
            prefFieldString = addDayToString(prefFieldString, 32, prefField, "Friday");
            prefFieldString = addDayToString(prefFieldString, 64, prefField, "Saturday");
            break;
        case 33089:
            // First day: 1 to 6 give Monday to Saturday. Anything else, including 0, gives Sunday.
            switch (prefField) {
            case 1:
                prefFieldString = "Monday";
                break;
            case 2:
                prefFieldString = "Tuesday";
                break;
            case 3:
                prefFieldString = "Wednesday";
                break;
            case 4:
                prefFieldString = "Thursday";
                break;
            case 5:
                prefFieldString = "Friday";
                break;
            case 6:
                prefFieldString = "Saturday";
                break;
            default:
                prefFieldString = "Sunday";
                break;
            }
            break;
        case 33090:
            // Mail discard: 1 and 2 are the automatic choices, and anything else is manual.
            switch (prefField) {
            case 1:
                prefFieldString = "AutoDeleteAfterMailDays";
                break;
            case 2:
                prefFieldString = "AutoArchiveAfterMailDays";
                break;
            default:
                prefFieldString = "ManualDeleteArchive";
                break;
            }
            break;
        case 33092:
            // Appointment discard, with the same codes as mail but its own names.
            switch (prefField) {
            case 1:
                prefFieldString = "AutoDeleteAfterApptDays";
                break;
            case 2:
                prefFieldString = "AutoArchiveAfterApptDays";
                break;
            default:
                prefFieldString = "ManualDeleteArchive";
                break;
            }
            break;
        case 33094:
            // Trash: only 1 is automatic, and anything else is manual.
            switch (prefField) {
            case 1:
                prefFieldString = "AutoPurgeAfterTrashDays";
                break;
            default:
                prefFieldString = "ManualPurge";
                break;
            }
            break;
        case 33422:
        case 33423:
            // stored as minutes since midnight
            nf = new DecimalFormat("00");
            // Example: 510 minutes gives "08:30".
            prefFieldString = nf.format(prefField / 60) + ":" + nf.format(prefField % 60);
            break;
        case 33427:
            // Wildcard addressing: 1 and any unlisted value give PostOffice.
            switch (prefField) {
            case 0:
                prefFieldString = "System";
                break;
            case 2:
                prefFieldString = "Domain";
                break;
            case 3:
                prefFieldString = "NoLimit";
                break;
            case 4:
                prefFieldString = "NotAllowed";
                break;
            default:
                prefFieldString = "PostOffice";
                break;
            }
            break;
        case 33475:
            // Zero gives Full, and any other value gives Limited.
            prefFieldString = prefField == 0 ? "Full" : "Limited";
            break;
        case 33497:
        case 33498:
            // Only 2 gives HTML. Every other value gives Text.
            switch (prefField) {
            case 2:
                prefFieldString = "HTML";
                break;
            default:
                prefFieldString = "Text";
                break;
            }
            break;
        case 33499:
        case 33500:
            // A bit set of views, built with the day-list helper. Example: 3 gives "Text, HTML",
            // and 0 gives "Text".
            if (prefField == 0) {
                prefFieldString = "Text";
                break;
            }
            prefFieldString = addDayToString(null, 1, prefField, "Text");
            prefFieldString = addDayToString(prefFieldString, 2, prefField, "HTML");
            break;
        default:
            // Unsigned decimal. Example: -1 gives "4294967295". This also covers mapped fields
            // such as the box size limit.
            prefFieldString = String.valueOf(prefField & 0xffffffffL);
            break;
        }
        return prefFieldString;
    }

    /**
     * Appends dayLabel when the bit in day is set in inDays, comma-separated. A null listIn starts
     * a new list, and an unset bit returns listIn unchanged, which may be null. It is also used
     * for view names.
     */
    private String addDayToString(String listIn, int day, int inDays, String dayLabel) {
        String daysList;
        if ((inDays & day) != 0) {
            if (listIn == null)
                daysList = dayLabel;
            else
                daysList = listIn + ", " + dayLabel;
        } else
            daysList = listIn;
        return daysList;
    }

    /**
     * Returns day when dayLC occurs anywhere in the text, as a plain substring search. Example:
     * "text/html" matches both "text" and "html".
     */
    private int setBitIfDayInString(String daysLabelsLC, String dayLC, int day) {
        if (daysLabelsLC.indexOf(dayLC) != -1) {
            return day;
        } else
            return 0;
    }

    /**
     * Converts xml text into the engine Integer, chosen by preference ID, as the inverse of
     * mapXmlAttrValueToString. Unrecognized words fall back to per-field defaults. A null
     * userValue returns null. For unlisted IDs, text that is not a number throws
     * NumberFormatException.
     */
    private Integer mapXmlAttrValueToInt(int prefValue, String userValue) {
        Integer prefFieldInt = null;

        if (userValue != null) {
            switch (prefValue) {
            case 33028:
                // Default 1, the value mapXmlAttrValueToString shows as Standard. Words are
                // matched ignoring case.
                int prioVal = 1;
                if (userValue.equalsIgnoreCase("Low")) {
                    prioVal = 0;
                } else if (userValue.equalsIgnoreCase("High")) {
                    prioVal = 2;
                }
                prefFieldInt = new Integer(prioVal);
                break;
            case 33033:
            case 33042:
            case 33051:
            case 33057:
                // Unrecognized text gives 1, which is shown as Delivered.
                int trackVal = 1;
                if (userValue.equalsIgnoreCase("Delivered"))
                    trackVal = 1;
                else if (userValue.equalsIgnoreCase("DeliveredAndOpened"))
                    trackVal = 2;
                else if (userValue.equalsIgnoreCase("Full"))
                    trackVal = 3;
                prefFieldInt = new Integer(trackVal);
                break;
            case 33034:
                int retVal = 0xFF;
                // Example: "None" gives 255 and "17" gives 17. Numbers keep only their low byte
                // and are capped at 253, so "300" becomes 300 & 0xff = 44. Text that fails to
                // parse keeps 255.
                if (userValue.equalsIgnoreCase("None")) {
                    retVal = 0xFF;
                } else if (userValue.equalsIgnoreCase("WhenConvenient")) {
                    retVal = 0xFE; // When convenient...
                } else {
                    try {
                        retVal = Integer.parseInt(userValue) & 0xff;
                        if (retVal > 0xFD)
                            retVal = 0xFD; // 253 days max
                    } catch (Exception numex) {
                    }
                }
                prefFieldInt = new Integer(retVal);
                break;
            case 33044:
            case 33068:
            case 33069:
            case 33070:
                // "HH:MM" is packed as hours in the high byte and minutes in the low byte.
                // Example: "08:30" gives (8 << 8) + 30 = 2078. A part that fails to parse, or text
                // shorter than five characters, leaves that part 0. Hours above 23 become 23, or
                // above 8 become 8 for 33070. Minutes are capped at 59, or at 55 for 33070.
                int hoursVal = 0, minutesVal = 0;
                try {
                    // A value without the "HH:MM" layout throws inside the try and leaves the hour
                    // at 0.
                    hoursVal = Integer.parseInt(userValue.substring(0, 2));
                    if (hoursVal < 0)
                        hoursVal = 0;
                    if (prefValue == 33044 && hoursVal > 60) {
                        hoursVal = 60;
                    }
                    if (prefValue == 33070) {
                        if (hoursVal > 8) {
                            hoursVal = 8;
                        }
                    } else {
                        if (hoursVal > 23)
                            hoursVal = 23;
                    }
                } catch (Exception numex) {
                }
                try {
                    minutesVal = Integer.parseInt(userValue.substring(3, 5));
                    if (minutesVal < 0)
                        minutesVal = 0;
                    if (prefValue == 33070) {
                        if (minutesVal > 55)
                            minutesVal = 55;
                    } else {
                        if (minutesVal > 59)
                            minutesVal = 59;
                    }
                } catch (Exception numex) {
                }
                prefFieldInt = new Integer((hoursVal << 8) + minutesVal);
                break;
            case 33058:
                // Unrecognized text gives 1, which is shown as Normal.
                int exportControl = 1;
                if (userValue.equalsIgnoreCase("Normal")) {
                    exportControl = 1;
                } else if (userValue.equalsIgnoreCase("Proprietary")) {
                    exportControl = 2;
                } else if (userValue.equalsIgnoreCase("Confidential")) {
                    exportControl = 3;
                } else if (userValue.equalsIgnoreCase("Secret")) {
                    exportControl = 4;
                } else if (userValue.equalsIgnoreCase("TopSecret")) {
                    exportControl = 5;
                } else if (userValue.equalsIgnoreCase("ForYourEyesOnly")) {
                    exportControl = 6;
                }
                prefFieldInt = new Integer(exportControl);
                break;
            case 33060:
                int prioTime = 0;
                try {
                    // Example: "4" gives 5, and results are capped at 1000. Text that fails to
                    // parse gives 0, not 1.
                    prioTime = Integer.parseInt(userValue);
                    prioTime = prioTime + 1;
                    if (prioTime > 1000)
                        prioTime = 1000;
                } catch (Exception numex) {
                }
                prefFieldInt = new Integer(prioTime);
                break;
            case 33071:
            case 33407:
            case 33424: {
                int daysVal = 0;
                // Matching is by substring, so day names may appear in any order and separator.
                // Example: "Monday, Friday" gives 2 | 32 = 34. "None" gives 0.
                if (!userValue.equalsIgnoreCase("None")) {
                    String myStrLC = userValue.toLowerCase();
                    daysVal = daysVal | setBitIfDayInString(myStrLC, "sunday", 1)
                            | setBitIfDayInString(myStrLC, "monday", 2)
                            | setBitIfDayInString(myStrLC, "tuesday", 4)
                            | setBitIfDayInString(myStrLC, "wednesday", 8)
                            | setBitIfDayInString(myStrLC, "thursday", 16)
                            | setBitIfDayInString(myStrLC, "friday", 32)
                            | setBitIfDayInString(myStrLC, "saturday", 64);
                }
                prefFieldInt = new Integer(daysVal);
                break;
            }
            case 33089:
                // Any text that is not a day name from Monday to Saturday gives 0, which is shown
                // as Sunday.
                int firstDayVal = 0;
                if (userValue.equalsIgnoreCase("monday")) {
                    firstDayVal = 1;
                } else if (userValue.equalsIgnoreCase("tuesday")) {
                    firstDayVal = 2;
                } else if (userValue.equalsIgnoreCase("wednesday")) {
                    firstDayVal = 3;
                } else if (userValue.equalsIgnoreCase("thursday")) {
                    firstDayVal = 4;
                } else if (userValue.equalsIgnoreCase("friday")) {
                    firstDayVal = 5;
                } else if (userValue.equalsIgnoreCase("saturday")) {
                    firstDayVal = 6;
                }
                prefFieldInt = new Integer(firstDayVal);
                break;
            case 33090:
                // Anything other than the two automatic names gives 0.
                int discValue = 0;
                if (userValue.equalsIgnoreCase("AutoDeleteAfterMailDays")) {
                    discValue = 1;
                } else if (userValue.equalsIgnoreCase("AutoArchiveAfterMailDays")) {
                    discValue = 2;
                }
                prefFieldInt = new Integer(discValue); // default: ManualDeleteArchive
                break;
            case 33092:
                // Anything other than the two automatic names gives 0.
                int discApptValue = 0;
                if (userValue.equalsIgnoreCase("AutoDeleteAfterApptDays")) {
                    discApptValue = 1;
                } else if (userValue.equalsIgnoreCase("AutoArchiveAfterApptDays")) {
                    discApptValue = 2;
                }
                prefFieldInt = new Integer(discApptValue); // default: ManualDeleteArchive
                break;
            case 33094:
                // Anything other than the automatic name gives 0.
                int discTrashValue = 0;
                if (userValue.equalsIgnoreCase("AutoPurgeAfterTrashDays")) {
                    discTrashValue = 1;
                }
                prefFieldInt = new Integer(discTrashValue); // default: ManualPurge
                break;
            case 33422:
            case 33423:
                // convert "HH:MM" to minutes since midnight
                int hoursWorkdayVal = 0, minutesWorkdayVal = 0;
                try {
                    // Example: "08:30" gives 8 * 60 + 30 = 510. Unlike the busy times, hours and
                    // minutes are not range-checked.
                    hoursWorkdayVal = Integer.parseInt(userValue.substring(0, 2));
                } catch (Exception numex) {
                }
                try {
                    minutesWorkdayVal = Integer.parseInt(userValue.substring(3, 5));
                } catch (Exception numex) {
                }
                prefFieldInt = new Integer(hoursWorkdayVal * 60 + minutesWorkdayVal);
                break;
            case 33427:
                // Unrecognized text gives 1, which is shown as PostOffice.
                int resolutionVal = 1;
                if (userValue.equalsIgnoreCase("System")) {
                    resolutionVal = 0;
                } else if (userValue.equalsIgnoreCase("Domain")) {
                    resolutionVal = 2;
                } else if (userValue.equalsIgnoreCase("NoLimit")) {
                    resolutionVal = 3;
                } else if (userValue.equalsIgnoreCase("NotAllowed")) {
                    resolutionVal = 4;
                }
                prefFieldInt = new Integer(resolutionVal);
                break;
            case 33475:
                // Only "Limited" gives 1. Anything else gives 0, which is shown as Full.
                int licenseVal = 0;
                if (userValue.equalsIgnoreCase("Limited")) {
                    licenseVal = 1;
                }
                prefFieldInt = new Integer(licenseVal);
                break;
            case 33497:
            case 33498:
                // Only "HTML" gives 2. Anything else gives 1, which is shown as Text.
                int defaultViewVal = 1;
                if (userValue.equalsIgnoreCase("HTML"))
                    defaultViewVal = 2;
                prefFieldInt = new Integer(defaultViewVal);
                break;
            case 33499:
            case 33500: {
                int viewsVal = 0;
                String myStrLC = userValue.toLowerCase();
                // Example: "Text, HTML" gives 3, and "html" gives 2.
                viewsVal = viewsVal | setBitIfDayInString(myStrLC, "text", 1)
                        | setBitIfDayInString(myStrLC, "html", 2);
                if (viewsVal == 0) { // Text only if nothing was recognized
                    viewsVal = 1;
                }
                prefFieldInt = new Integer(viewsVal);
                break;
            }
            default:
                // Parsed as a long and truncated to 32 bits, so unsigned text round-trips.
                // Example: "4294967295" becomes -1.
                prefFieldInt = new Integer((int) (Long.parseLong(userValue) & 0xffffffffL));
                break;
            }
        }
        return prefFieldInt;
    }

    public int retryGWPendingOp() throws CommunicationException {
        // Returns the native result after checking the I/O status, which may throw instead.
        int value = retryPendingOp();
        checkIOStatus();
        return value;
    }

    public int undoGWPendingOp() throws CommunicationException {
        // Returns the native result after checking the I/O status, which may throw instead.
        int value = undoPendingOp();
        checkIOStatus();
        return value;
    }

    static {
        // Keys are the container names that the get methods create, lower-cased because
        // setXmlPrefAttr lower-cases incoming names before the lookup.
        groupToPrefMapperHash = new HashMap(prefGroupHashSize);
        groupToPrefMapperHash.put(("AdvancedSettings".toLowerCase()), String
                .valueOf(39809));
        groupToPrefMapperHash.put(("AppointmentMessageSettings".toLowerCase()), String
                .valueOf(39806));
        groupToPrefMapperHash.put(("AppointmentViewSettings".toLowerCase()), String
                .valueOf(39815));
        groupToPrefMapperHash.put(("BusySettings".toLowerCase()), String
                .valueOf(39810));
        groupToPrefMapperHash.put(("CalendarViewSettings".toLowerCase()), String
                .valueOf(39817));
        groupToPrefMapperHash.put(("DiscardSettings".toLowerCase()), String
                .valueOf(39818));
        groupToPrefMapperHash.put(("DocumentManagementSettings".toLowerCase()), String
                .valueOf(39801));
        groupToPrefMapperHash.put(("EnvironmentSettings".toLowerCase()), String
                .valueOf(39800));
        groupToPrefMapperHash.put(("MailMessageSettings".toLowerCase()), String
                .valueOf(39805));
        groupToPrefMapperHash.put(("NoteMessageSettings".toLowerCase()), String
                .valueOf(39808));
        groupToPrefMapperHash.put(("SpamSettings".toLowerCase()), String
                .valueOf(39812));
        groupToPrefMapperHash.put(("TaskMessageSettings".toLowerCase()), String
                .valueOf(39807));
        groupToPrefMapperHash.put(("LocationsSettings".toLowerCase()), String
                .valueOf(39835));

        // Keys are the display names used by the get helpers. Values are the field names written
        // into tree entries, in the mixed case that fieldToEConstMapperHash lower-cases.
        prefToFieldMapperHash = new HashMap(prefFieldHashSize);
        prefToFieldMapperHash.put("E_ALLOW_RULE_REPLY_MORE_THAN_ONCE",
                "allowRuleReplyMoreThanOnce");
        prefToFieldMapperHash.put("Wildcard Addressing Preference",
                "asteriskSendRestriction");
        prefToFieldMapperHash.put("Auto Spellcheck Preference", "autoSpellCheck");
        prefToFieldMapperHash.put("Spell As You Type Preference", "spellAsYouType");
        prefToFieldMapperHash.put("Conceal Subject Preference", "concealedSubject");
        prefToFieldMapperHash.put("Item Deliver Delay Preference", "delayDelivery");
        prefToFieldMapperHash.put("E_DISALLOW_SMIME", "disallowSMIME");
        prefToFieldMapperHash.put("E_ENCRYPT_MESSAGES", "encryptMessages");
        prefToFieldMapperHash.put("E_INTERNET_STATUS_TRACKING", "internetStatusTracking");
        // Several field names differ from their display names. "Track Item Preference", for
        // example, is written as "outboxInsert".
        prefToFieldMapperHash.put("Convert Attachments Preference", "itemConversions");
        prefToFieldMapperHash.put("Track Item Preference", "outboxInsert");
        prefToFieldMapperHash.put("Route Password Required Preference", "routePasswordRequired");
        prefToFieldMapperHash.put("Item Security Preference", "sendSecurity");
        prefToFieldMapperHash.put("Send Recipient Limit Preference", "sendRecipientLimit");
        prefToFieldMapperHash.put("Send Restricted Attachment Extensions", "sendIllegalExtensions");

        prefToFieldMapperHash.put("Appointment Default Length Preference",
                "appointmentDefaultLength");
        prefToFieldMapperHash.put("E_APPT_RETURN_ACCEPT", "appointmentReturnAccept");
        prefToFieldMapperHash.put("E_APPT_RETURN_DELETE", "appointmentReturnDelete");
        prefToFieldMapperHash.put("E_APPT_RETURN_OPEN", "appointmentReturnOpen");
        prefToFieldMapperHash.put("E_APPT_STATUS_INFO", "appointmentStatusInfo");
        prefToFieldMapperHash.put("Appointment Alarm Minutes Preference", "appointmentAlarmMinutes");
        prefToFieldMapperHash.put("Appointment Alarm Set Preference", "appointmentAlarmSet");
        prefToFieldMapperHash.put("Busy Days Preference", "busyDays");
        prefToFieldMapperHash.put("Busy End Time Preference", "busyEndTime");
        prefToFieldMapperHash.put("Busy Interval Preference", "busyInterval");
        prefToFieldMapperHash.put("Busy Search Range Preference", "busySearchRange");
        prefToFieldMapperHash.put("Busy Start Time Preference", "busyStartTime");

        prefToFieldMapperHash.put("Appointment Include Self Preference", "appointmentIncludeSelf");
        prefToFieldMapperHash.put("End of Workday Preference", "endOfWorkday");
        prefToFieldMapperHash.put("Start of Workday Preference", "startOfWorkday");
        prefToFieldMapperHash.put("Workdays Preference", "workdays");

        prefToFieldMapperHash.put("First Day Preference", "firstDay");
        prefToFieldMapperHash.put("Show Week Number Preference", "showWeekNumber");
        prefToFieldMapperHash.put("Highlight Day Preference", "hilightDaysOfWeek");

        prefToFieldMapperHash.put("Appointment Delete Preference", "appointmentDelete");
        // The box size limit is exposed in megabytes. setPrefAttr keeps the byte limit in step
        // when it is written.
        prefToFieldMapperHash.put("Box Size Limit Preference", "boxSizeLimit");
        prefToFieldMapperHash.put("Box Threshold Limit Preference", "boxThresholdLimit");
        prefToFieldMapperHash.put("E_ENABLE_BOX_SIZE_NOTIFICATION", "enableBoxSizeNotification");
        prefToFieldMapperHash.put("E_ENABLE_BOX_THRESHOLD_NOTIFICATION",
                "enableBoxThresholdNotification");
        prefToFieldMapperHash.put("Mail Delete Preference", "mailDelete");
        prefToFieldMapperHash.put("Message Send Limit Preference", "messageSendLimit");
        prefToFieldMapperHash.put("Trash Days Preference", "trashDays");
        prefToFieldMapperHash.put("Trash Delete Preference", "trashPurge");
        prefToFieldMapperHash.put("Appointment Days Preference", "appointmentDays");
        prefToFieldMapperHash.put("E_BOX_LIMIT_APPLIES_TO_CACHE", "boxLimitAppliesToCache");
        prefToFieldMapperHash.put("Mail Days Preference", "mailDays");
        prefToFieldMapperHash.put("E_USER_LIMIT_SET", "userLimitSet");

        prefToFieldMapperHash.put("E_DM_DEFAULT_LIB", "defaultLibrary");
        prefToFieldMapperHash.put("E_ALLOW_NNTP_STORAGE", "allowNNTPAccounts");
        prefToFieldMapperHash.put("Allow Internet Storage Preference",
                "allowPOP_IMAPAccounts");
        prefToFieldMapperHash
                .put("Shared Address Books Preference", "allowSharedAddressBooks");
        prefToFieldMapperHash.put("Shared Folders Preference", "allowSharedFolders");
        prefToFieldMapperHash.put("Show IM Presence Preference", "showIMPresence");
        prefToFieldMapperHash.put("E_ALLOWABLE_VIEW_COMPOSE", "allowableViewCompose");
        prefToFieldMapperHash.put("E_ALLOWABLE_VIEW_READ", "allowableViewRead");
        prefToFieldMapperHash.put("Client Cache Preference", "clientCache");
        prefToFieldMapperHash.put("E_CLIENT_CACHE_GRACE", "clientCacheGrace");
        prefToFieldMapperHash.put("E_CLIENT_LICENSE", "clientLicense");
        prefToFieldMapperHash.put("E_DEFAULT_VIEW_COMPOSE", "defaultViewCompose");
        prefToFieldMapperHash.put("E_DEFAULT_VIEW_READ", "defaultViewRead");
        prefToFieldMapperHash.put("E_MODE_ON_TOOLBAR", "modeOnToolbar");
        prefToFieldMapperHash.put("E_REMOTE_MODE", "remoteMode");
        prefToFieldMapperHash.put("E_MAIL_AUTO_DELETE", "mailAutoDelete");
        prefToFieldMapperHash.put("Mail Expire Days Preference", "mailExpireDays");
        prefToFieldMapperHash.put("Mail Notify Preference", "notifyRecipient");
        prefToFieldMapperHash.put("Mail Priority Preference", "mailPriority");
        prefToFieldMapperHash.put("Mail Reply Requested Preference", "mailReplyRequested");
        prefToFieldMapperHash.put("E_MAIL_RETURN_DELETE", "mailReturnDelete");
        prefToFieldMapperHash.put("E_MAIL_RETURN_OPEN", "mailReturnOpen");
        prefToFieldMapperHash.put("E_MAIL_STATUS_INFO", "mailStatusInfo");

        prefToFieldMapperHash.put("E_NOTE_RETURN_ACCEPT", "noteReturnAccept");
        prefToFieldMapperHash.put("E_NOTE_RETURN_DELETE", "noteReturnDelete");
        prefToFieldMapperHash.put("E_NOTE_RETURN_OPEN", "noteReturnOpen");
        prefToFieldMapperHash.put("E_NOTE_STATUS_INFO", "noteStatusInfo");

        prefToFieldMapperHash.put("E_SPAM_BLOCKLIST_ENABLE", "useBlockList");
        prefToFieldMapperHash.put("E_SPAM_JUNK_FOLDER_AUTOREMOVE", "autoDelete");
        prefToFieldMapperHash.put("E_SPAM_JUNK_FOLDER_RETENTION", "persistence");
        prefToFieldMapperHash.put("E_SPAM_JUNKLIST_ENABLE", "useJunkList");
        prefToFieldMapperHash.put("E_SPAM_JUNKPAB_ENABLE", "usePAB");
        prefToFieldMapperHash.put("E_SPAM_MASTER_ENABLE", "spamMasterEnable");

        prefToFieldMapperHash.put("E_TODO_RETURN_ACCEPT", "taskReturnAccept");
        prefToFieldMapperHash.put("E_TODO_RETURN_COMPLETED", "taskReturnCompleted");
        prefToFieldMapperHash.put("E_TODO_RETURN_DELETE", "taskReturnDelete");
        prefToFieldMapperHash.put("E_TODO_RETURN_OPEN", "taskReturnOpen");
        prefToFieldMapperHash.put("E_TODO_STATUS_INFO", "taskStatusInfo");

        // Both archive-location display names have their own field name, and both map to the same
        // preference ID in fieldToEConstMapperHash.
        prefToFieldMapperHash.put("Archive Location Preference", "archiveLocation");
        prefToFieldMapperHash.put("Archive Location Linux Preference", "archiveLocationLinux");

        prefToFieldMapperHash.put("Cached Password", "allowCachedPassword");
        prefToFieldMapperHash.put("Collaboration Single Signon",
                "useCollaborationSingleSignon");
        prefToFieldMapperHash.put("E_DISABLE_PAB_UDF", "disablePABUDF");
        prefToFieldMapperHash.put("E_PAB_FC_DATA", "pabFCData");

        // Maps lower-case xml field names to engine preference IDs.
        fieldToEConstMapperHash = new HashMap(prefFieldHashSize);
        // Every key is lower-cased so lookups of lower-cased incoming field names match. Each
        // value is the decimal engine preference ID.
        fieldToEConstMapperHash.put("allowRuleReplyMoreThanOnce".toLowerCase(), String
                .valueOf(33478));
        fieldToEConstMapperHash.put("asteriskSendRestriction".toLowerCase(), String
                .valueOf(33427));
        fieldToEConstMapperHash.put("autoSpellCheck".toLowerCase(), String
                .valueOf(33428));
        fieldToEConstMapperHash.put("spellAsYouType".toLowerCase(), String
                .valueOf(33547));
        fieldToEConstMapperHash.put("concealedSubject".toLowerCase(), String
                .valueOf(33059));
        fieldToEConstMapperHash.put("delayDelivery".toLowerCase(), String
                .valueOf(33060));
        fieldToEConstMapperHash.put("disallowSMIME".toLowerCase(), String
                .valueOf(33440));

        fieldToEConstMapperHash.put("encryptMessages".toLowerCase(), String
                .valueOf(33435));
        // Tracking is handled specially in setXmlPrefAttr when it arrives in the advanced group
        // (39809).
        fieldToEConstMapperHash.put("internetStatusTracking".toLowerCase(), String
                .valueOf(33464));

        fieldToEConstMapperHash.put("itemConversions".toLowerCase(), String
                .valueOf(33062));
        fieldToEConstMapperHash.put("outboxInsert".toLowerCase(), String
                .valueOf(33061));
        fieldToEConstMapperHash.put("routePasswordRequired".toLowerCase(), String
                .valueOf(33067));
        fieldToEConstMapperHash.put("sendSecurity".toLowerCase(), String
                .valueOf(33058));
        fieldToEConstMapperHash.put("sendRecipientLimit".toLowerCase(), String
                .valueOf(33574));
        fieldToEConstMapperHash.put("sendIllegalExtensions".toLowerCase(), String
                .valueOf(33575));

        fieldToEConstMapperHash.put("appointmentDefaultLength".toLowerCase(),
                String.valueOf(33044));
        fieldToEConstMapperHash.put("appointmentReturnAccept".toLowerCase(), String
                .valueOf(33040));
        fieldToEConstMapperHash.put("appointmentReturnDelete".toLowerCase(), String
                .valueOf(33041));
        fieldToEConstMapperHash.put("appointmentReturnOpen".toLowerCase(), String
                .valueOf(33039));
        fieldToEConstMapperHash.put("appointmentStatusInfo".toLowerCase(), String
                .valueOf(33042));
        fieldToEConstMapperHash.put("appointmentAlarmMinutes".toLowerCase(), String
                .valueOf(33086));
        fieldToEConstMapperHash.put("appointmentAlarmSet".toLowerCase(), String
                .valueOf(33085));
        fieldToEConstMapperHash.put("busyDays".toLowerCase(), String
                .valueOf(33071));
        fieldToEConstMapperHash.put("busyEndTime".toLowerCase(), String
                .valueOf(33069));
        fieldToEConstMapperHash.put("busyInterval".toLowerCase(), String
                .valueOf(33070));
        fieldToEConstMapperHash.put("busySearchRange".toLowerCase(), String
                .valueOf(33064));
        fieldToEConstMapperHash.put("busyStartTime".toLowerCase(), String
                .valueOf(33068));

        fieldToEConstMapperHash.put("appointmentIncludeSelf".toLowerCase(), String
                .valueOf(33406));
        fieldToEConstMapperHash.put("endOfWorkday".toLowerCase(), String
                .valueOf(33423));
        fieldToEConstMapperHash.put("startOfWorkday".toLowerCase(), String
                .valueOf(33422));
        fieldToEConstMapperHash.put("workdays".toLowerCase(), String
                .valueOf(33424));

        fieldToEConstMapperHash.put("firstDay".toLowerCase(), String
                .valueOf(33089));
        fieldToEConstMapperHash.put("showWeekNumber".toLowerCase(), String
                .valueOf(33405));
        fieldToEConstMapperHash.put("hilightDaysOfWeek".toLowerCase(), String
                .valueOf(33407));

        fieldToEConstMapperHash.put("appointmentDelete".toLowerCase(), String
                .valueOf(33092));
        // Maps to the megabyte limit ID (33550). The byte limit (33448) is only written as a side
        // effect in setPrefAttr.
        fieldToEConstMapperHash.put("boxSizeLimit".toLowerCase(), String
                .valueOf(33550));
        fieldToEConstMapperHash.put("boxThresholdLimit".toLowerCase(), String
                .valueOf(33447));
        fieldToEConstMapperHash.put("enableBoxSizeNotification".toLowerCase(), String
                .valueOf(33534));
        fieldToEConstMapperHash.put("enableBoxThresholdNotification".toLowerCase(), String
                .valueOf(33533));
        fieldToEConstMapperHash.put("mailDelete".toLowerCase(), String
                .valueOf(33090));
        fieldToEConstMapperHash.put("messageSendLimit".toLowerCase(), String
                .valueOf(33446));
        fieldToEConstMapperHash.put("trashDays".toLowerCase(), String
                .valueOf(33095));
        fieldToEConstMapperHash.put("trashPurge".toLowerCase(), String
                .valueOf(33094));
        fieldToEConstMapperHash.put("appointmentDays".toLowerCase(), String
                .valueOf(33093));
        fieldToEConstMapperHash.put("boxLimitAppliesToCache".toLowerCase(), String
                .valueOf(33520));
        fieldToEConstMapperHash.put("mailDays".toLowerCase(), String
                .valueOf(33091));
        fieldToEConstMapperHash.put("userLimitSet".toLowerCase(), String
                .valueOf(33458));

        fieldToEConstMapperHash.put("defaultLibrary".toLowerCase(), String
                .valueOf(33006));
        fieldToEConstMapperHash.put("allowNNTPAccounts".toLowerCase(), String
                .valueOf(33466));
        fieldToEConstMapperHash.put("allowPOP_IMAPAccounts".toLowerCase(), String
                .valueOf(33439));
        fieldToEConstMapperHash.put("allowSharedAddressBooks".toLowerCase(), String
                .valueOf(33433));
        fieldToEConstMapperHash.put("allowSharedFolders".toLowerCase(), String
                .valueOf(33001));
        fieldToEConstMapperHash.put("showIMPresence".toLowerCase(), String
                .valueOf(33522));
        fieldToEConstMapperHash.put("allowableViewCompose".toLowerCase(), String
                .valueOf(33500));
        fieldToEConstMapperHash.put("allowableViewRead".toLowerCase(), String
                .valueOf(33499));
        fieldToEConstMapperHash.put("clientCache".toLowerCase(), String
                .valueOf(33444));
        fieldToEConstMapperHash.put("clientCacheGrace".toLowerCase(), String
                .valueOf(33494));
        fieldToEConstMapperHash.put("clientLicense".toLowerCase(), String
                .valueOf(33475));
        fieldToEConstMapperHash.put("defaultViewCompose".toLowerCase(), String
                .valueOf(33498));
        fieldToEConstMapperHash.put("defaultViewRead".toLowerCase(), String
                .valueOf(33497));

        fieldToEConstMapperHash.put("modeOnToolbar".toLowerCase(), String
                .valueOf(33467));
        fieldToEConstMapperHash.put("remoteMode".toLowerCase(), String
                .valueOf(33445));

        fieldToEConstMapperHash.put("mailAutoDelete".toLowerCase(), String
                .valueOf(33036));
        fieldToEConstMapperHash.put("mailExpireDays".toLowerCase(), String
                .valueOf(33035));
        fieldToEConstMapperHash.put("notifyRecipient".toLowerCase(), String
                .valueOf(33029));
        // The mail priority ID (33028) is also the trigger for copying priority to the other
        // message groups in setXmlPrefAttr.
        fieldToEConstMapperHash.put("mailPriority".toLowerCase(), String
                .valueOf(33028));
        fieldToEConstMapperHash.put("mailReplyRequested".toLowerCase(), String
                .valueOf(33034));
        fieldToEConstMapperHash.put("mailReturnDelete".toLowerCase(), String
                .valueOf(33032));
        fieldToEConstMapperHash.put("mailReturnOpen".toLowerCase(), String
                .valueOf(33030));
        fieldToEConstMapperHash.put("mailStatusInfo".toLowerCase(), String
                .valueOf(33033));

        fieldToEConstMapperHash.put("noteReturnAccept".toLowerCase(), String
                .valueOf(33501));
        fieldToEConstMapperHash.put("noteReturnDelete".toLowerCase(), String
                .valueOf(33056));
        fieldToEConstMapperHash.put("noteReturnOpen".toLowerCase(), String
                .valueOf(33055));
        fieldToEConstMapperHash.put("noteStatusInfo".toLowerCase(), String
                .valueOf(33057));

        fieldToEConstMapperHash.put("useBlockList".toLowerCase(), String
                .valueOf(33503));
        fieldToEConstMapperHash.put("autoDelete".toLowerCase(), String
                .valueOf(33510));
        fieldToEConstMapperHash.put("persistence".toLowerCase(), String
                .valueOf(33509));
        fieldToEConstMapperHash.put("useJunkList".toLowerCase(), String
                .valueOf(33504));
        fieldToEConstMapperHash.put("usePAB".toLowerCase(), String
                .valueOf(33505));
        fieldToEConstMapperHash.put("spamMasterEnable".toLowerCase(), String
                .valueOf(33502));

        fieldToEConstMapperHash.put("taskReturnAccept".toLowerCase(), String
                .valueOf(33048));
        fieldToEConstMapperHash.put("taskReturnCompleted".toLowerCase(), String
                .valueOf(33049));
        fieldToEConstMapperHash.put("taskReturnDelete".toLowerCase(), String
                .valueOf(33050));
        fieldToEConstMapperHash.put("taskReturnOpen".toLowerCase(), String
                .valueOf(33047));
        fieldToEConstMapperHash.put("taskStatusInfo".toLowerCase(), String
                .valueOf(33051));

        // Both archive locations map to the same preference; the platform differs.
        fieldToEConstMapperHash.put("archiveLocation".toLowerCase(), String
                .valueOf(33176));
        fieldToEConstMapperHash.put("archiveLocationLinux".toLowerCase(), String
                .valueOf(33176));

        fieldToEConstMapperHash.put("allowCachedPassword".toLowerCase(), String
                .valueOf(33065));
        fieldToEConstMapperHash.put("useCollaborationSingleSignon".toLowerCase(), String
                .valueOf(33521));

        // The following set indicates which xml fields have string values
        // that are mapped to and from numeric engine values.
        prefValueMapperSet = new HashSet(prefValueSetSize);
        // Every entry must also have a fieldToEConstMapperHash mapping, because
        // setIntValuesInPrefAttrs converts only when both lookups succeed.
        prefValueMapperSet.add("asteriskSendRestriction".toLowerCase());
        prefValueMapperSet.add("delayDelivery".toLowerCase());
        prefValueMapperSet.add("sendSecurity".toLowerCase());
        prefValueMapperSet.add("appointmentDefaultLength".toLowerCase());
        prefValueMapperSet.add("appointmentStatusInfo".toLowerCase());
        prefValueMapperSet.add("busyDays".toLowerCase());
        prefValueMapperSet.add("busyEndTime".toLowerCase());
        prefValueMapperSet.add("busyInterval".toLowerCase());
        prefValueMapperSet.add("busyStartTime".toLowerCase());
        prefValueMapperSet.add("endOfWorkday".toLowerCase());
        prefValueMapperSet.add("startOfWorkday".toLowerCase());
        prefValueMapperSet.add("workdays".toLowerCase());
        prefValueMapperSet.add("firstDay".toLowerCase());
        prefValueMapperSet.add("hilightDaysOfWeek".toLowerCase());
        prefValueMapperSet.add("appointmentDelete".toLowerCase());
        prefValueMapperSet.add("mailDelete".toLowerCase());
        prefValueMapperSet.add("trashPurge".toLowerCase());
        // Fields such as the box size limit and the send limit fall to the default cases of both
        // mappers, so their text is unsigned decimal.
        prefValueMapperSet.add("boxSizeLimit".toLowerCase());
        prefValueMapperSet.add("messageSendLimit".toLowerCase());
        prefValueMapperSet.add("allowableViewCompose".toLowerCase());
        prefValueMapperSet.add("allowableViewRead".toLowerCase());
        prefValueMapperSet.add("clientLicense".toLowerCase());
        prefValueMapperSet.add("defaultViewCompose".toLowerCase());
        prefValueMapperSet.add("defaultViewRead".toLowerCase());
        prefValueMapperSet.add("mailPriority".toLowerCase());
        prefValueMapperSet.add("mailReplyRequested".toLowerCase());
        prefValueMapperSet.add("mailStatusInfo".toLowerCase());
        prefValueMapperSet.add("noteStatusInfo".toLowerCase());
        prefValueMapperSet.add("taskStatusInfo".toLowerCase());
    }
}
