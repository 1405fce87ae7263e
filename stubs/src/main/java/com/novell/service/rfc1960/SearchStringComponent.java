// Plain stand-in of the directory service: one "(attribute op value)" term of an RFC 1960 search filter.
package com.novell.service.rfc1960;

public class SearchStringComponent
{
    public static final int EQUAL_TO = 0, APPROXIMATE = 1, GREATER_OR_EQUAL = 2, LESS_OR_EQUAL = 3,
        SUBSTRING = 4, PRESENT = 5;
    private static final String[] DESCRIPTIONS =
        { "equal to", "approximate", "greater or equal", "less or equal", "substring", "present" };

    private final String attributeId;
    private final int operationType;
    private final String operand;

    SearchStringComponent(String attributeId, int operationType, String operand)
    {
        this.attributeId = attributeId;
        this.operationType = operationType;
        this.operand = operand;
    }

    public String getAttributeId() { return attributeId; }
    public int getOperationType() { return operationType; }
    public String getOperand() { return operand; }

    public static String getOperationTypeDescription(int op)
    {
        return op >= 0 && op < DESCRIPTIONS.length ? DESCRIPTIONS[op] : "unknown operation " + op;
    }

    /** Compares by the operator: operand is the filter's side, value the stored one. */
    private static boolean compare(int op, int cmp)
    {
        switch (op)
        {
            case EQUAL_TO: case APPROXIMATE: return cmp == 0;
            case GREATER_OR_EQUAL: return cmp >= 0;
            case LESS_OR_EQUAL: return cmp <= 0;
            case PRESENT: return true;
            default: throw new IllegalArgumentException(getOperationTypeDescription(op));
        }
    }

    public static boolean compareInt(int op, int operand, int value)
    {
        return op == SUBSTRING ? compareString(op, String.valueOf(operand), String.valueOf(value), true)
            : compare(op, Integer.compare(value, operand));
    }

    public static boolean compareBoolean(int op, int operand, boolean value)
    {
        return compareInt(op, operand, value ? 1 : 0);
    }

    public static boolean compareBoolean(int op, String operand, boolean value)
    {
        String s = operand.trim();
        int n = s.equalsIgnoreCase("true") ? 1 : s.equalsIgnoreCase("false") ? 0 : Integer.parseInt(s);
        return compareBoolean(op, n, value);
    }

    /** SUBSTRING takes '*' in the operand as any run of characters. */
    public static boolean compareString(int op, String operand, String value, boolean caseSensitive)
    {
        if (op == PRESENT)
            return true;
        if (value == null || operand == null)
            return false;
        if (!caseSensitive)
        {
            operand = operand.toLowerCase();
            value = value.toLowerCase();
        }
        if (op != SUBSTRING)
            return compare(op, value.compareTo(operand));
        StringBuilder re = new StringBuilder();
        for (String part : operand.split("\\*", -1))
            re.append(re.length() > 0 ? ".*" : "").append(java.util.regex.Pattern.quote(part));
        return value.matches(re.toString());
    }
}
