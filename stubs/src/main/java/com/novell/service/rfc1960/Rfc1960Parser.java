// Plain stand-in of the directory service: parses an RFC 1960 search filter, hands out its terms for
// the caller to test, and combines their results by the filter's &, | and !.
package com.novell.service.rfc1960;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Rfc1960Parser
{
    /** A node is a term (SearchStringComponent) or an Object[] {Character op, List children}. */
    private final Object root;
    private final List<SearchStringComponent> terms = new ArrayList<SearchStringComponent>();
    private final Map<SearchStringComponent, Boolean> results = new IdentityHashMap<SearchStringComponent, Boolean>();
    private final String filter;
    private int pos, next;

    public Rfc1960Parser(String filter)
    {
        String f = filter.trim();
        this.filter = f.startsWith("(") ? f : "(" + f + ")";
        root = parse();
    }

    private Object parse()
    {
        if (pos >= filter.length() || filter.charAt(pos) != '(')
            throw new IllegalArgumentException("Bad search filter: " + filter);
        pos++;
        char c = filter.charAt(pos);
        Object node;
        if (c == '&' || c == '|' || c == '!')
        {
            pos++;
            List<Object> children = new ArrayList<Object>();
            while (pos < filter.length() && filter.charAt(pos) == '(')
                children.add(parse());
            node = new Object[] { Character.valueOf(c), children };
        }
        else
        {
            int end = filter.indexOf(')', pos);
            if (end < 0)
                throw new IllegalArgumentException("Bad search filter: " + filter);
            String item = filter.substring(pos, end);
            int eq = item.indexOf('=');
            if (eq <= 0)
                throw new IllegalArgumentException("Bad search filter: " + filter);
            char p = item.charAt(eq - 1);
            int op = p == '~' ? SearchStringComponent.APPROXIMATE : p == '>' ? SearchStringComponent.GREATER_OR_EQUAL
                : p == '<' ? SearchStringComponent.LESS_OR_EQUAL : SearchStringComponent.EQUAL_TO;
            String attr = item.substring(0, op == SearchStringComponent.EQUAL_TO ? eq : eq - 1).trim();
            String value = item.substring(eq + 1);
            if (op == SearchStringComponent.EQUAL_TO && value.equals("*"))
                op = SearchStringComponent.PRESENT;
            else if (op == SearchStringComponent.EQUAL_TO && value.indexOf('*') >= 0)
                op = SearchStringComponent.SUBSTRING;
            SearchStringComponent term = new SearchStringComponent(attr, op, value);
            terms.add(term);
            node = term;
            pos = end;
        }
        if (pos >= filter.length() || filter.charAt(pos) != ')')
            throw new IllegalArgumentException("Bad search filter: " + filter);
        pos++;
        return node;
    }

    public boolean hasMoreElements() { return next < terms.size(); }

    public SearchStringComponent next() { return terms.get(next++); }

    public void setCompareResult(SearchStringComponent term, boolean result) { results.put(term, Boolean.valueOf(result)); }

    /** The filter's value from the results set so far; an untested term counts as false. */
    public boolean compared() { return eval(root); }

    private boolean eval(Object node)
    {
        if (node instanceof SearchStringComponent)
            return Boolean.TRUE.equals(results.get(node));
        Object[] n = (Object[])node;
        char op = ((Character)n[0]).charValue();
        for (Object child : (List<?>)n[1])
        {
            boolean r = eval(child);
            if (op == '!')
                return !r;
            if (op == '&' && !r)
                return false;
            if (op == '|' && r)
                return true;
        }
        return op == '&';
    }
}
