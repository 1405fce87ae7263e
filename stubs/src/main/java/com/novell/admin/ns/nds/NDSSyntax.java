// Plain stand-in of the directory service: the directory's numbered syntaxes and how each makes values from plain Java
// objects (strings, numbers, booleans, byte arrays, dates, stream factories, or value lists for the
// composite syntaxes).
package com.novell.admin.ns.nds;

import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import java.util.Date;

public class NDSSyntax extends Syntax
{
    public static final int UNKNOWN_ID = 0, SYN_DIST_NAME_ID = 1, SYN_CE_STRING_ID = 2, SYN_CI_STRING_ID = 3,
        SYN_PR_STRING_ID = 4, SYN_NU_STRING_ID = 5, SYN_CI_LIST_ID = 6, SYN_BOOLEAN_ID = 7, SYN_INTEGER_ID = 8,
        SYN_OCTET_STRING_ID = 9, SYN_TEL_NUMBER_ID = 10, SYN_FAX_NUMBER_ID = 11, SYN_NET_ADDRESS_ID = 12,
        SYN_OCTET_LIST_ID = 13, SYN_EMAIL_ADD_ID = 14, SYN_PATH_ID = 15, SYN_REPLICA_POINTER_ID = 16, SYN_ACL_ID = 17,
        SYN_POSTAL_ADDRESS_ID = 18, SYN_TIMESTAMP_ID = 19, SYN_CLASS_NAME_ID = 20, SYN_STREAM_ID = 21,
        SYN_COUNTER_ID = 22, SYN_BACKLINK_ID = 23, SYN_TIME_ID = 24, SYN_TYPED_NAME_ID = 25, SYN_HOLD_ID = 26,
        SYN_INTERVAL_ID = 27;

    private static final String[] NAMES = { "Unknown", "Distinguished Name", "Case Exact String",
        "Case Ignore String", "Printable String", "Numeric String", "Case Ignore List", "Boolean", "Integer",
        "Octet String", "Telephone Number", "Facsimile Telephone Number", "Net Address", "Octet List",
        "EMail Address", "Path", "Replica Pointer", "Object ACL", "Postal Address", "Timestamp", "Class Name",
        "Stream", "Counter", "Back Link", "Time", "Typed Name", "Hold", "Interval" };
    private static final NDSSyntax[] ALL = new NDSSyntax[NAMES.length];
    static
    {
        for (int i = 0; i < ALL.length; i++)
            ALL[i] = new NDSSyntax(i);
    }

    public static final NDSSyntax SYN_UNKNOWN = ALL[0], SYN_DIST_NAME = ALL[1], SYN_CE_STRING = ALL[2],
        SYN_CI_STRING = ALL[3], SYN_PR_STRING = ALL[4], SYN_NU_STRING = ALL[5], SYN_CI_LIST = ALL[6],
        SYN_BOOLEAN = ALL[7], SYN_INTEGER = ALL[8], SYN_OCTET_STRING = ALL[9], SYN_TEL_NUMBER = ALL[10],
        SYN_FAX_NUMBER = ALL[11], SYN_NET_ADDRESS = ALL[12], SYN_OCTET_LIST = ALL[13], SYN_EMAIL_ADD = ALL[14],
        SYN_PATH = ALL[15], SYN_REPLICA_POINTER = ALL[16], SYN_ACL = ALL[17], SYN_POSTAL_ADDRESS = ALL[18],
        SYN_TIMESTAMP = ALL[19], SYN_CLASS_NAME = ALL[20], SYN_STREAM = ALL[21], SYN_COUNTER = ALL[22],
        SYN_BACKLINK = ALL[23], SYN_TIME = ALL[24], SYN_TYPED_NAME = ALL[25], SYN_HOLD = ALL[26],
        SYN_INTERVAL = ALL[27];

    private NDSSyntax(int id) { super(id, NAMES[id]); }

    /** The syntax of an id; an unknown id gives SYN_UNKNOWN. */
    public static NDSSyntax getSyntax(int id) { return id > 0 && id < ALL.length ? ALL[id] : SYN_UNKNOWN; }

    public ValueComponent createValueComponent(Object v) throws ComponentCreationException
    {
        if (v == null)
            throw new ComponentCreationException(getName() + ": no value");
        try
        {
            switch (getId())
            {
                case UNKNOWN_ID:
                    return v instanceof ValueComponent ? (ValueComponent)v : new StringValue(v.toString());
                case SYN_DIST_NAME_ID: case SYN_CE_STRING_ID: case SYN_CI_STRING_ID: case SYN_PR_STRING_ID:
                case SYN_NU_STRING_ID: case SYN_TEL_NUMBER_ID: case SYN_CLASS_NAME_ID:
                    if (v instanceof StringValue)
                        return (StringValue)v;
                    if (getId() == SYN_NU_STRING_ID && !v.toString().matches("[0-9 ]*"))
                        break;
                    return new StringValue(v.toString());
                case SYN_BOOLEAN_ID:
                    if (v instanceof Boolean)
                        return new BooleanValue(((Boolean)v).booleanValue());
                    if (v instanceof BooleanValue)
                        return (BooleanValue)v;
                    String s = v.toString().trim();
                    if (s.equalsIgnoreCase("true") || s.equals("1"))
                        return new BooleanValue(true);
                    if (s.equalsIgnoreCase("false") || s.equals("0"))
                        return new BooleanValue(false);
                    break;
                case SYN_INTEGER_ID: case SYN_COUNTER_ID: case SYN_INTERVAL_ID:
                    if (v instanceof LongValue)
                        return (LongValue)v;
                    return new LongValue(v instanceof Number ? ((Number)v).longValue() : Long.parseLong(v.toString().trim()));
                case SYN_OCTET_STRING_ID:
                    if (v instanceof byte[])
                        return new HexValue((byte[])v);
                    if (v instanceof HexValue)
                        return (HexValue)v;
                    break;
                case SYN_STREAM_ID:
                    if (v instanceof InputStreamFactory)
                        return new StreamValue((InputStreamFactory)v);
                    if (v instanceof StreamValue)
                        return (StreamValue)v;
                    break;
                case SYN_TIME_ID:
                    if (v instanceof Date)
                        return new DateValue(((Date)v).getTime());
                    if (v instanceof Number)
                        return new DateValue(((Number)v).longValue() * 1000);
                    if (v instanceof DateValue)
                        return (DateValue)v;
                    break;
                default:
                    if (v instanceof ValueList)
                        return (ValueList)v;
            }
        }
        catch (NumberFormatException e)
        {
            // reported below as a value of the wrong syntax
        }
        throw new ComponentCreationException(getName() + ": not a value of this syntax: " + v);
    }
}
