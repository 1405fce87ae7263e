package com.novell.gw.admin.common;

import com.novell.gw.ds.values.BooleanValue;
import com.novell.gw.ds.values.ClassNameValue;
import com.novell.gw.ds.values.CounterValue;
import com.novell.gw.ds.values.DistinguishedNameValue;
import com.novell.gw.ds.values.EMailAddressValue;
import com.novell.gw.ds.values.FaxNumberValue;
import com.novell.gw.ds.values.IntegerValue;
import com.novell.gw.ds.values.NetAddressValue;
import com.novell.gw.ds.values.NumericStringValue;
import com.novell.gw.ds.values.OctetStringValue;
import com.novell.gw.ds.values.PrintableStringValue;
import com.novell.gw.ds.values.StringValue;
import com.novell.gw.ds.values.TelephoneNumberValue;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.NdsBoolean;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsCounter;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsEMailAddress;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.schema.SchemaString;
import com.novell.service.schema.SchemaValue;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/**
 * NdsValueTranslator converts com.novell.service.nds attribute values into
 * com.novell.gw.ds attribute values.
 */
public class NdsValueTranslator implements AttributeValueTranslator {
    /**
     * When false, values with an unsupported syntax are logged and skipped instead of aborting the
     * translation.
     */
    protected boolean strictConversion = false;

    /**
     * @param strictConversion if true, then unsupported value syntaxes will result
     * in an exception being thrown; false causes them to be dropped on the floor.
     */
    public NdsValueTranslator(boolean strictConversion) {
        this.strictConversion = strictConversion;
    }

    /**
     * Translate an NDS value into extended-DS value.
     * @param untranslated instance of com.novell.service.nds.AttributeValue
     * @return the translated value
     */
    public Object translateObject(Object untranslated)
    throws ObjectTranslationException {
        return translateValue(untranslated);
    }

    /**
     * Indicates whether a class is known to this factory.
     * @param obj any instance-type to determine whether this factory supports it
     * @return true if this factory knows how to translate obj
     */
    public boolean isKnownObject(Object obj) {
        // Runs a full translation and discards the result, so it costs as much as translateValue.
        // Only UnsupportedSyntaxException means false; other exceptions propagate.
        try {
            translateValue(obj);
            return true;
        } catch (UnsupportedSyntaxException ex) {
            return false;
        }
    }


    /**
     * Takes an object and attempts to translate it to an AttributeValue.
     * @param untranslated an instance of NdsAttributeValue
     * @return a new instance of AttributeValue, corresponding to the
     * value of untranslated
     */
    public SchemaValue translateValue(Object untranslated)
    throws UnsupportedSyntaxException {
        if (Debug.assert_) {
            Debug.assertPrecondition(untranslated instanceof SchemaValue,
            "NdsValueTranslator: Value is not instance of SchemaValue: " +
            untranslated.toString() + " (" + untranslated.getClass().getName() + ")");
        }
        SchemaValue translatedValue = null;
        // Schema values that are not NDS values are returned unchanged. Anything that is not a
        // SchemaValue is rejected with its class name.
        if (!(untranslated instanceof NdsAttributeValue)) {
            if (untranslated instanceof SchemaValue) {
                if (Debug.trace) {
                    Debug.trace("NdsValueTranslator: Value is not instance of NdsAttributeValue (" +
                    untranslated.getClass().getName() + "). Returning value untranslated.");
                }
                return (SchemaValue)untranslated;
            } else {
                throw new UnsupportedSyntaxException(untranslated.getClass().getName());
            }
        }

        NdsAttributeValue ndsValue = (NdsAttributeValue)untranslated;
        // NDS syntax ids
        switch (ndsValue.getNdsSyntaxId()) {
        case 1:
            translatedValue = new DistinguishedNameValue(((NdsDistinguishedName)ndsValue).getDistinguishedName());
            break;
        // Ids 2 and 3 both yield a StringValue; only id 2 marks it case sensitive.
        case 2:
            translatedValue = new StringValue(((SchemaString)ndsValue).stringValue());
            ((StringValue)translatedValue).setCaseSensitive(true);
            break;
        case 3:
            translatedValue = new StringValue(((SchemaString)ndsValue).stringValue());
            break;
        case 4:
            translatedValue = new PrintableStringValue(((SchemaString)ndsValue).stringValue());
            break;
        case 5:
            translatedValue = new NumericStringValue(((SchemaString)ndsValue).stringValue());
            break;
        case 7:
            translatedValue = new BooleanValue(((NdsBoolean)ndsValue).booleanValue());
            break;
        case 8:
            translatedValue = new IntegerValue(((NdsInteger)ndsValue).intValue());
            break;
        case 9:
            translatedValue = new OctetStringValue(((NdsOctetString)ndsValue).getOctetString());
            break;
        case 10:
            translatedValue = new TelephoneNumberValue(((SchemaString)ndsValue).stringValue());
            break;
        case 11:
            translatedValue = new FaxNumberValue(((SchemaString)ndsValue).stringValue());
            break;
        case 12:
            translatedValue = new NetAddressValue(((NdsNetAddress)ndsValue).getType(),
                                                  ((NdsNetAddress)ndsValue).getAddress());
            break;
        case 14:
            translatedValue = new EMailAddressValue((int)(((NdsEMailAddress)ndsValue).getType()),
                                                    ((NdsEMailAddress)ndsValue).getAddress());
            break;
        case 20:
            translatedValue = new ClassNameValue(((NdsClassName)ndsValue).getClassName());
            break;
        case 22:
            translatedValue = new CounterValue(((NdsCounter)ndsValue).longValue());
            break;
        default:
            // all other syntaxes are not supported
            throw new UnsupportedSyntaxException(
            EngineResource.getString("SyntaxNotSupported") + " " +
            ndsValue.getNdsSyntaxId());
        } // switch
        return translatedValue;
    }

    /**
     * Convert an attribute into an attribute with translated values.
     * @param attribute the javax.naming.directory.Attribute instance to convert
     * @return a newly created attribute, whose name is that of the
     * specified attribute's name, and whose values are translations of the
     * specified attribute's values
     */
    public Attribute translateValues(Attribute attribute)
    throws UnsupportedSyntaxException {
        // The result keeps the source attribute's id even when every value is dropped, so it may
        // hold no values.
        Attribute translatedAttr = new BasicAttribute(attribute.getID());
        try {
            for (Enumeration vals = attribute.getAll(); vals.hasMoreElements();) {
                try {
                    SchemaValue val = translateValue(vals.nextElement());
                    translatedAttr.add(val);
                } catch (UnsupportedSyntaxException ex) {
                    Debug.dump(ex);
                    if (strictConversion) {
                        throw ex;
                    }
                }
            }
        } catch (NamingException nex) {
            // A NamingException while reading values ends the loop; unless conversion is strict,
            // the values translated so far are returned.
            Debug.traceException(nex);
            if (strictConversion) {
                throw new UnsupportedSyntaxException(nex.toString());
            }
        }
        return translatedAttr;
    }

    /**
     * Convert a set of Attribute instances into a set of
     * attributes with translated values.
     * @param attributes a set of javax.naming.directory.Attribute instances to convert
     * @return a newly created set of attributes, with each attribute's values being a translation of each Attribute instance's values
     */
    public Attributes translateValues(Attributes attributes)
    throws UnsupportedSyntaxException {
        // A new BasicAttributes compares ids case-sensitively, and put replaces any earlier
        // attribute with the same id.
        Attributes translatedAttrs = new BasicAttributes();

        for (Enumeration e = attributes.getAll();
        e.hasMoreElements();) {
            try {
                Attribute srcAttr = (Attribute)e.nextElement();
                translatedAttrs.put(translateValues(srcAttr));
            } catch (UnsupportedSyntaxException ex) {
                // Reached only in strict mode, because otherwise the per-attribute call already
                // skips unsupported values.
                Debug.traceException(ex);
                if (strictConversion) {
                    throw ex;
                }
            }
        }
        return translatedAttrs;
    }

}
