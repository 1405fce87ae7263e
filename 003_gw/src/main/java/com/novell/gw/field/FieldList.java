package com.novell.gw.field;

import java.util.ArrayList;
import java.util.Iterator;

/**
* A list of field operations (field id, operation, value), and the constant values of the operations.
*/
public class FieldList
{
    /** The entries added, in order: field id, operation, value and the flag given to addField. */
    private final ArrayList fields;

    public FieldList() {
        this(10);
    }

    public FieldList(int initSize) {
        fields = new ArrayList(initSize);
    }

    /** The option is not used by the list kept in memory. */
    public FieldList(int initSize, boolean option) {
        this(initSize);
    }

    public void addField(int fieldId, int op, Object value) {
        addField(fieldId, op, value, false);
    }

    public void addField(int fieldId, int op, Object value, boolean flag) {
        fields.add(new Object[] {new Integer(fieldId), new Integer(op), value, Boolean.valueOf(flag)});
    }

    /** Removes every entry of the field. */
    public void removeAll(int fieldId) {
        for (Iterator it = fields.iterator(); it.hasNext();)
            if (((Integer) ((Object[]) it.next())[0]).intValue() == fieldId)
                it.remove();
    }

    /** The values that OP_UPDATE and OP_ADD entries give the field, in order; empty if there are none. */
    public FlaimAttribute getAttribute(Integer fieldId) {
        FlaimAttribute attr = new FlaimAttribute(fieldId.intValue());
        for (Iterator it = fields.iterator(); it.hasNext();) {
            Object[] e = (Object[]) it.next();
            int op = ((Integer) e[1]).intValue();
            if (e[0].equals(fieldId) && (op == OP_UPDATE || op == OP_ADD))
                attr.add(e[2]);
        }
        return attr;
    }

    /** The operation to update a value. */
    public final static int OP_UPDATE = 0x00;

    /** The operation to add a value. */
    public final static int OP_ADD = 0x01;

    /** The operation to delete a value. */
    public final static int OP_DELETE = 0x02;

    /** The operation to delete all values. */
    public final static int OP_DELETE_ALL = 0x03;

    /** The bitwise operation to set a value. */
    public final static int OP_BIT_SET = 0x04;

    /** The bitwise operation to clear a value. */
    public final static int OP_BIT_CLEAR = 0x05;

    /** The compare operation to check for equality. */
    public final static int OP_EQUAL = 0x06;

    /**
     * The compare operation to ignore one field in a multi-field compare
     * operation.
     */
    public final static int OP_IGNORE = 0x07;

    /** The increment operation. */
    public final static int OP_INCREMENT = 0x08;

    /** The decrement operation. */
    public final static int OP_DECREMENT = 0x09;

    /** The compare operation to check for greater than or equal. */
    public final static int OP_GTE = 0x0A;

    /** The compare operation to check for greater than. */
    public final static int OP_GT = 0x0B;

    /** The compare operation to check for less than or equal. */
    public final static int OP_LTE = 0x0C;

    /** The compare operation to check for less than. */
    public final static int OP_LT = 0x0D;

    /** The compare operation to check for inequality. */
    public final static int OP_NE = 0x0E;

    /** The compare operation to check if within a range. */
    public final static int OP_RANGE = 0x0F;

    /** The sort operation for ascending order. */
    public final static int OP_ASCENDING = 0x10;

    /** The sort operation for descending order. */
    public final static int OP_DESCENDING = 0x11;

    /** The search operation for field existence. */
    public final static int OP_EXIST = 0x12;

    /** The compare operation to check for not existing. */
    public final static int OP_NOTEXIST = 0x13;

    /** The bitwise operation to see if bits exist. */
    public final static int OP_BITAND = 0x14;

    /** The bitwise operation to see if any bit exists. */
    public final static int OP_BITOR = 0x15;

    /** The value to see if a bit is not don't care. */
    public final static int OP_BITCARE = 0x16;

    /** The value to see if bits have a value. */
    public final static int OP_BITVALUE = 0x16;

    /** The search operation for field matching. */
    public final static int OP_SEARCH = 0x17;

    /** The operation to search for a word that must match a field's value(s). */
    public final static int OP_MATCH = 0x18;

    /** The operation to search for words that must match beginning words. */
    public final static int OP_MATCHBEGIN = 0x19;

    /** The value to define the start of normal operators. */
    public final static int FIRST_NORMAL_OP = OP_UPDATE;

    /** The compare operation to check for equality excluding time. */
    public final static int OP_DATEEQUAL = 0x1A;

    /** The compare operation to check for field validity. */
    public final static int OP_VALID = 0x1C;

    /** The operation to increment a value by a value. */
    public final static int OP_INCREMENT_BY_VALUE = 0x1D;

    /** The compare operation to check for failed operations. */
    public final static int OP_FAILED = 0x1E;

    /** The operation to delete an occurrence. */
    public final static int OP_DELETE_OCCURRENCE = 0x1F;

    /** The search operation to not match array of values. */
    public final static int OP_NOT_ARRAY = 0x2A;

    /** The search operation for more than one field. */
    public final static int OP_OR_ARRAY = 0x2B;

    /** The bitwise operation in which all values must be TRUE. */
    public final static int OP_AND_ARRAY = 0x2C;

    /** The operation to retrieve the value. */
    public final static int OP_RETURN = 0x2D;

    /** The operation to add field values. */
    public final static int OP_PLUS = 0x2E;

    /** The operation to subtract field values. */
    public final static int OP_MINUS = 0x2F;

    /** The operation to multiply field values. */
    public final static int OP_MULTIPLY = 0x30;

    /** The operation to divide one field value by another. */
    public final static int OP_DIVIDE = 0x31;

    /**
     * The compare operation to check for greater than or equal before writing
     * data.
     */
    public final static int OP_CHECK_GTE = 0x32;

    /** The compare operation to check for greater than before writing data. */
    public final static int OP_CHECK_GT = 0x33;

    /**
     * The compare operation to check for less than or equal before writing
     * data.
     */
    public final static int OP_CHECK_LTE = 0x34;

    /** The compare operation to check for less than before writing data. */
    public final static int OP_CHECK_LT = 0x35;

    /** The compare operation to check for equality before writing data. */
    public final static int OP_CHECK_EQUAL = 0x36;

    /** The compare operation to check for inequality before writing data. */
    public final static int OP_CHECK_NE = 0x37;

    /** The compare operation to check for when not contained within an array. */
    public final static int OP_NOT_CONTAINS = 0x38;

    /** The search operation for bit strings. */
    public final static int OP_MARKED = 0x39;

    /**
     * The compare operation to check if a bit is set before writing an NRD
     * entry.
     */
    public final static int OP_CHECK_BIT_SET = 0x3A;

    /**
     * The compare operation to check if a bit is clear before writing an NRD
     * entry.
     */
    public final static int OP_CHECK_BIT_CLEAR = 0x3B;

    /** The value to define the end of normal operators. */
    public final static int LAST_NORMAL_OP = OP_CHECK_BIT_CLEAR;
}
