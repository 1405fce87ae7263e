/*
 * Converts the first value of one NDS attribute into a single-value FLAIM attribute named flaimId,
 * with the conversion chosen by the NDS syntax id that GwAssocMap reports for the attribute's id.
 * Typed NDS values are unwrapped to strings or Integers, and plain Strings and Integers pass
 * through or are parsed. An attribute with no values yields an empty FLAIM attribute of the same
 * id. NamingExceptions are traced and rethrown, but any other exception is traced and swallowed,
 * leaving whatever was put so far.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Swap;
import com.novell.service.nds.NdsCaseExactString;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsFAXNumber;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsTelephoneNumber;
import com.novell.service.nds.NdsTime;
import com.novell.service.schema.SchemaString;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/**
 * Common Mapper class - handles ID and Value conversion
 * based on Syntax.
 */
public class NdsToFlaimMapper implements AttributeMapper, FDocConst {

    /**
     * Source NDS attribute; its id selects the syntax and its values are converted.
     */
    private Attribute attr;
    /**
     * Output FLAIM id, set from the attrID passed to setMappingInfo.
     */
    private String flaimId;
    private GwAssocMap map;

    public void setAttribute(Attribute attr){
        this.attr = attr;
    }

    /**
     * A bad cast is traced and leaves map unset; the conversion itself only reads flaimId.
     */
    public void setMappingInfo(String str, Object o){
        this.flaimId = str;
        try{
            this.map = (GwAssocMap)o;
        }
        catch(Exception e){
            Debug.traceException(e);
        }
    }

    public Attributes getMappedAttributes() throws NamingException{
        return mapNdsToFlaim();
    }

    public String [] getMappedIds(){
        return new String[] {flaimId};
    }

    /**
     * Returns a fresh set each call, holding at most one attribute, named flaimId.
     */
    private Attributes mapNdsToFlaim() throws NamingException{

        Attributes flaimValues = new BasicAttributes();
        String ndsId = attr.getID();

        try{
            Enumeration values = attr.getAll();
            if (values != null && values.hasMoreElements()) {
                int syntaxID = GwAssocMap.getNdsSyntaxId(ndsId);
                // Only the first value is converted, and any further values are ignored.
                Object obj = values.nextElement();

                switch(syntaxID){
                    case 0: // unknown syntax
                        Debug.trace("\n\n*** mapNdsToFlaim>Unknown Syntax");
                        if(obj instanceof SchemaString){
                            // A SchemaString is reduced to its string form, and any other object
                            // is copied as-is.
                            flaimValues.put(flaimId, ((SchemaString)obj).stringValue());
                        } else {
                            flaimValues.put(flaimId, obj);
                        }
                        break;

                    case 1: // distinguished name
                        if (obj instanceof NdsDistinguishedName)
                            obj = ((NdsDistinguishedName)obj).getDistinguishedName();

                        if (obj instanceof String) {
                            flaimValues.put(flaimId, obj);
                        } else if (obj == null) {
                            // put(String, Object) builds an attribute holding one null value,
                            // which differs from the no-values case.
                            flaimValues.put(flaimId, null);
                        } else {
                            throw new NamingException(EngineResource.getString("UnknownValueType"));
                        }
                        break;

                    case 2: // case exact string
                        if(obj instanceof NdsCaseExactString){
                            flaimValues.put(flaimId, ((NdsCaseExactString)obj).getCaseExactString());
                        } else if(obj instanceof String){
                            flaimValues.put(flaimId, obj);
                        } else {
                            flaimValues.put(flaimId, obj);
                        }
                        break;

                    case 3: // case ignore string
                        if(obj instanceof NdsCaseIgnoreString){
                            flaimValues.put(flaimId, ((NdsCaseIgnoreString)obj).getCaseIgnoreString());
                        } else if(obj instanceof String){
                            flaimValues.put(flaimId, obj);
                        } else {
                            flaimValues.put(flaimId, obj);
                        }
                        break;

                    case 8: // integer
                        if(obj instanceof NdsInteger){
                            // The typed NDS integer is unwrapped to a boxed Integer.
                            flaimValues.put(flaimId, new Integer(((NdsInteger)obj).intValue()));
                        } else if(obj instanceof Integer){
                            flaimValues.put(flaimId, obj);
                        } else if(obj instanceof String){
                            try{
                                Integer i;
                                // For example, "abc" or "3000000000" fails parsing and is rethrown
                                // as a NamingException carrying the OutOfBounds text, the parse
                                // message and the input.
                                i = Integer.valueOf((String)obj);

                                flaimValues.put(flaimId, i);

                            }
                            catch(NumberFormatException e){
                                throw new NamingException(EngineResource.getString("OutOfBounds")+" "+ e.getMessage()+" "+(String)obj);
                            }
                        } else if(obj == null){
                            flaimValues.put(flaimId, null);
                        } else {
                            throw new NamingException(EngineResource.getString("UnknownValueType"));
                        }
                        break;

                    case 9: // octet string
                        if (obj instanceof NdsOctetString) {

                            byte[] octetBytes = ((NdsOctetString)(obj)).getOctetString();

                            String str;
                            if (flaimId.equals(String.valueOf(ATTR_UNC_PATH))) {
                                // For the UNC path attribute, a 32-bit length is read through Swap
                                // starting at byte 1, and the text is taken from byte 13 for that
                                // many bytes. A length past the end makes new String throw, and
                                // the outer catch then returns an empty set.
                                int length = Swap.bits32ToInt(octetBytes, 1);
                                str = new String(octetBytes, 13, length);
                            } else {
                                str = new String(octetBytes);
                            }

                            // trim removes leading and trailing characters up to U+0020, which
                            // includes NUL padding.
                            flaimValues.put(flaimId, str.trim());
                        }
                        else if (obj == null) {
                            flaimValues.put(flaimId, null);
                        }
                        else {
                            throw new NamingException(EngineResource.getString("UnknownValueType"));
                        }
                        break;

                    case 10: // telephone number
                        if(obj instanceof NdsTelephoneNumber){
                            flaimValues.put(flaimId, ((NdsTelephoneNumber)obj).getTelephoneNumber());
                        } else if(obj instanceof String){
                            flaimValues.put(flaimId, obj);
                        } else {
                            flaimValues.put(flaimId, obj);
                        }
                        break;

                    case 11: // facsimile telephone number
                        if(obj instanceof NdsFAXNumber){
                            flaimValues.put(flaimId, ((NdsFAXNumber)obj).getTelephoneNumber());
                        } else if(obj instanceof String){
                            flaimValues.put(flaimId, obj);
                        } else {
                            flaimValues.put(flaimId, obj);
                        }
                        break;

                    case 24: // time
                        if(obj instanceof NdsTime){
                            // The long from getTime is narrowed to int, keeping only its low 32
                            // bits.
                            flaimValues.put(flaimId, new Integer((int)((NdsTime)obj).getTime()));
                        } else if(obj instanceof Integer){
                            flaimValues.put(flaimId, obj);
                        } else if(obj instanceof String){
                            try{
                                Integer i;
                                i = Integer.valueOf((String)obj);

                                flaimValues.put(flaimId, i);

                            }
                            catch(NumberFormatException e){
                                throw new NamingException(EngineResource.getString("OutOfBounds")+" "+ e.getMessage()+" "+(String)obj);
                            }
                        } else if(obj == null){
                            flaimValues.put(flaimId, null);
                        } else {
                            throw new NamingException(EngineResource.getString("UnknownValueType"));
                        }
                        break;

                    default:
                        // Other syntax ids put nothing, so the caller receives an empty set.
                        break;
                }
            }
            // Null the attr since there are no values
            else flaimValues.put(new BasicAttribute(flaimId));

        }
        catch(Exception e){
            // Only NamingExceptions reach the caller; others, such as a failed String build, end
            // here.
            Debug.traceException(e);
            if(e instanceof NamingException){
                throw (NamingException)e;
            }
        }

        return flaimValues;
    }

}
