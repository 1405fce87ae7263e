// Plain stand-in of the directory service: the schema of the in-memory tree. The table below gives the syntax of the
// attributes the admin code reads and writes ("!" marks single-valued ones); any other attribute
// name is defined on first use as a multi-valued case-ignore string.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NDSSchemaDefinition
{
    private static final String ATTRIBUTES = "1:Member,Equivalent To Me,Role Occupant,Group Membership,Security Equals,"
        + "Owner,See Also,!NGW: Domain,!NGW: Post Office,!ngwDefaultPostOffice,NGW: Resource Member,"
        + "NGW: Library Member,NGW: Distribution List Member,NGW: Carbon Copy Member,NGW: Blind Copy Member,ndaReferenceList,ndaProviderList,!ndaDefaultProvider;"
        + "3:CN,Surname,Given Name,Full Name,Initials,Title,Description,OU,O,L,!NGW: GroupWise ID,!NGW: Object ID,"
        + "!NGW: Time Zone ID,!NGW: External Net ID,Internet EMail Address;20:Object Class;"
        + "8:!NGW: Type,!NGW: Language,!NGW: Platform,!ndaProviderType,!ndaApplicationType,!NGW: Version,!NGW: Network Type,"
        + "!NGW: Access Mode,!NGW: Starting Version Number,!NGW: Visibility;9:!NGW: Location;"
        + "21:!ndaXMLStream,!ndaXISSettings;12:Network Address;14:EMail Address;10:Telephone Number;"
        + "11:Facsimile Telephone Number;17:ACL;18:Postal Address;7:!Login Disabled;24:!Last Login Time";
    private static final List<String> CONTAINERS = Arrays.asList(new String[] { "top", "country", "locality",
        "organization", "organizational unit", "domain", "container", "groupwise domain", "groupwise post office" });
    private static final String[] USER_ATTRIBUTES = { "Given Name", "Full Name", "Initials", "Title", "Description",
        "OU", "L", "Telephone Number", "Facsimile Telephone Number", "Internet EMail Address", "NGW: GroupWise ID",
        "NGW: Post Office", "NGW: Object ID" };

    private final Map<String, NDSAttributeDefinition> attributes = new HashMap<String, NDSAttributeDefinition>();
    private final Map<String, ClassDefinition> classes = new HashMap<String, ClassDefinition>();

    NDSSchemaDefinition()
    {
        for (String group : ATTRIBUTES.split(";"))
        {
            NDSSyntax syntax = NDSSyntax.getSyntax(Integer.parseInt(group.substring(0, group.indexOf(':'))));
            for (String name : group.substring(group.indexOf(':') + 1).split(","))
            {
                boolean single = name.startsWith("!");
                name = single ? name.substring(1) : name;
                attributes.put(name.toLowerCase(), new NDSAttributeDefinition(name, syntax, single));
            }
        }
    }

    /** Every attribute name is defined in this open schema, if only on first use. */
    public boolean isAttributeDefined(String name) { return name != null && name.length() > 0; }

    synchronized NDSAttributeDefinition getAttributeDefinition(String name)
    {
        NDSAttributeDefinition def = attributes.get(name.toLowerCase());
        if (def == null)
            attributes.put(name.toLowerCase(), def = new NDSAttributeDefinition(name, NDSSyntax.SYN_CI_STRING, false));
        return def;
    }

    boolean isContainer(String className) { return CONTAINERS.contains(className.toLowerCase()); }

    /** A class must name CN; a User also Surname and may hold the user attributes, any other class every attribute defined so far. */
    synchronized ClassDefinition getClassDefinition(String name)
    {
        ClassDefinition def = classes.get(name.toLowerCase());
        if (def == null)
        {
            boolean user = name.equalsIgnoreCase("User");
            List<AttributeDefinition> mandatory = new ArrayList<AttributeDefinition>(), optional = new ArrayList<AttributeDefinition>();
            // Every class in this stub gets CN as a mandatory attribute, with Surname added for
            // User, and any class other than User takes every attribute defined so far as
            // optional. The NDS base schema instead gives each class its own attribute lists;
            // Organization, for example, requires O rather than CN.
            mandatory.add(getAttributeDefinition("CN"));
            if (user)
            {
                mandatory.add(getAttributeDefinition("Surname"));
                for (String a : USER_ATTRIBUTES)
                    optional.add(getAttributeDefinition(a));
            }
            else
                for (NDSAttributeDefinition a : attributes.values())
                    if (!mandatory.contains(a))
                        optional.add(a);
            classes.put(name.toLowerCase(), def = new ClassDefinition(name, mandatory.toArray(new AttributeDefinition[0]),
                optional.toArray(new AttributeDefinition[0])));
        }
        return def;
    }

    synchronized ClassDefinition[] getClassDefinitions() { return classes.values().toArray(new ClassDefinition[0]); }
}
