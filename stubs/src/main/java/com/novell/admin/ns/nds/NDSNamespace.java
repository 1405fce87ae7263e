// Plain stand-in of the directory service: the directory's namespace, a tree of objects with classes
// and attributes, starting from one root container (the tree, named by the system property nds.tree,
// default TREE). The tree is kept in memory and, once the console opens a domain database, in the file
// directory.properties beside it (written on each change, read back when a database is opened whose
// folder holds one). Full names are "TREE/leaf.container.top", unrooted names the part
// after the slash. Details handed out are working copies that update() writes back. Any login to the
// tree is accepted (no accounts are kept): the identity is the named object when it exists, else the
// tree; that identity has all rights, any other trustee read rights.
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.service.jncp.NDSException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class NDSNamespace implements NamespaceSnapin, AdminNamespace, AuthenticationNamespace
{
    public static final String name = "NDS";
    private static final int NO_SUCH_ENTRY = -601;

    /** One stored object: its entry, class and committed attributes, and its children by lower-case name. */
    private static class Node
    {
        final ObjectEntry entry;
        final String className;
        final Map<String, ObjectAttribute> attributes = new LinkedHashMap<String, ObjectAttribute>();
        final Map<String, Node> children = new LinkedHashMap<String, Node>();

        Node(ObjectEntry entry, String className)
        {
            this.entry = entry;
            this.className = className;
        }
    }

    private final NDSSchemaDefinition schema = new NDSSchemaDefinition();
    private final Node root;
    private ObjectEntry identity;

    /** The namespace that the console made last: the one kept beside the domain database. */
    private static NDSNamespace live;
    private File store;

    public NDSNamespace()
    {
        String tree = System.getProperty("nds.tree", "TREE");
        root = new Node(new ObjectEntry(tree, getType("Top"), null), "Top");
        identity = root.entry;
        live = this;
    }

    /** The database stand-in calls this when it opens the domain database in a folder. */
    public static void databaseOpened(File folder)
    {
        NDSNamespace ns = live;
        if (ns != null)
            ns.keepIn(new File(folder, "directory.properties"));
    }

    private synchronized void keepIn(File f)
    {
        if (f.equals(store))
            return;
        store = f;
        if (f.isFile())
            load();
        else
            save();
    }

    /** Writes the tree: for the n-th object (parents first) n.dn, n.class and n.attr.NAME = its values. */
    private void save()
    {
        if (store == null)
            return;
        Properties p = new Properties();
        List<Node> all = new ArrayList<Node>();
        nodes(root, all);
        for (int i = 1; i < all.size(); i++)
        {
            Node n = all.get(i);
            p.setProperty(i + ".dn", getUnrootedName(n.entry));
            p.setProperty(i + ".class", n.className);
            for (ObjectAttribute a : n.attributes.values())
            {
                StringBuilder sb = new StringBuilder();
                for (Enumeration e = a.getValueComponents(); e.hasMoreElements();)
                    sb.append(sb.length() > 0 ? "\u0001" : "").append(encode((ValueComponent)e.nextElement()));
                p.setProperty(i + ".attr." + a.getName(), sb.toString());
            }
        }
        try (OutputStream out = new FileOutputStream(store))
        {
            p.store(out, "directory tree " + root.entry.getName());
        }
        catch (IOException e)
        {
            throw new NDSException("Cannot write " + store + ": " + e.getMessage());
        }
    }

    private static void nodes(Node n, List<Node> all)
    {
        all.add(n);
        for (Node c : n.children.values())
            nodes(c, all);
    }

    private void load()
    {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(store))
        {
            p.load(in);
        }
        catch (IOException e)
        {
            throw new NDSException("Cannot read " + store + ": " + e.getMessage());
        }
        root.children.clear();
        for (int i = 1; p.getProperty(i + ".dn") != null; i++)
        {
            String dn = p.getProperty(i + ".dn"), className = p.getProperty(i + ".class");
            int dot = dn.indexOf('.');
            Node parent = dot < 0 ? root : resolve(root, dn.substring(dot + 1));
            String name = dot < 0 ? dn : dn.substring(0, dot);
            Node n = new Node(new ObjectEntry(name, getType(className), parent.entry), className);
            String prefix = i + ".attr.";
            for (String key : p.stringPropertyNames())
                if (key.startsWith(prefix))
                {
                    ObjectAttribute a = new NDSObjectAttribute(schema.getAttributeDefinition(key.substring(prefix.length())));
                    for (String v : p.getProperty(key).split("\u0001"))
                        if (v.length() > 0)
                            a.addComponent(decode(v));
                    n.attributes.put(a.getName().toLowerCase(), a);
                }
            parent.children.put(name.toLowerCase(), n);
        }
        // the schema knows the classes of the objects read back, as it knows those created
        List<Node> all = new ArrayList<Node>();
        nodes(root, all);
        for (Node n : all)
            schema.getClassDefinition(n.className);
    }

    /** A value as text: a letter for its kind, then its content (a list's parts each in base64). */
    private static String encode(ValueComponent v)
    {
        if (v instanceof StringValue)
            return ((StringValue)v).getValue() == null ? "n" : "s" + ((StringValue)v).getValue();
        if (v instanceof LongValue)
            return "l" + ((LongValue)v).getValue();
        if (v instanceof BooleanValue)
            return "z" + ((BooleanValue)v).getValue();
        if (v instanceof HexValue)
            return "h" + Base64.getEncoder().encodeToString(((HexValue)v).getValue());
        if (v instanceof DateValue)
            return "d" + ((DateValue)v).getMillis();
        if (v instanceof StreamValue)
        {
            try (InputStream in = ((StreamValue)v).getValue())
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int b; (b = in.read()) >= 0;)
                    out.write(b);
                return "t" + Base64.getEncoder().encodeToString(out.toByteArray());
            }
            catch (Exception e)
            {
                return "t";
            }
        }
        StringBuilder sb = new StringBuilder("v");
        ValueList l = (ValueList)v;
        for (int i = 0; i < l.size(); i++)
            sb.append(i > 0 ? "," : "").append(Base64.getEncoder().encodeToString(encode(l.getComponent(i)).getBytes(StandardCharsets.UTF_8)));
        return sb.toString();
    }

    private static ValueComponent decode(String s)
    {
        String v = s.substring(1);
        switch (s.charAt(0))
        {
            case 'n': return new StringValue(null);
            case 'l': return new LongValue(Long.parseLong(v));
            case 'z': return new BooleanValue(Boolean.parseBoolean(v));
            case 'h': return new HexValue(Base64.getDecoder().decode(v));
            case 'd': return new DateValue(Long.parseLong(v));
            case 't':
                final byte[] data = Base64.getDecoder().decode(v);
                return new StreamValue(() -> new ByteArrayInputStream(data));
            case 'v':
                String[] parts = v.length() == 0 ? new String[0] : v.split(",");
                ValueComponent[] c = new ValueComponent[parts.length];
                for (int i = 0; i < c.length; i++)
                    c[i] = decode(new String(Base64.getDecoder().decode(parts[i]), StandardCharsets.UTF_8));
                return new ValueList(c);
            default: return new StringValue(v);
        }
    }

    private ObjectType getType(String className) { return new ObjectType(className, this, schema.isContainer(className)); }

    // ---- Snapin / NamespaceSnapin

    public String getSnapinName() { return "NDS"; }
    public String getSnapinDescription() { return "The directory tree"; }
    public boolean initSnapin(InitSnapinInfo info) { return true; }
    public void shutdownSnapin() { }
    public String getUniqueID() { return name; }

    public ObjectEntry[] getInitialObjectEntries() { return new ObjectEntry[] { root.entry }; }

    public ObjectType[] getObjectTypes(ObjectEntry entry)
    {
        ClassDefinition[] classes = schema.getClassDefinitions();
        ObjectType[] types = new ObjectType[classes.length];
        for (int i = 0; i < types.length; i++)
            types[i] = getType(classes[i].getName());
        return types;
    }

    public ObjectEntryEnumeration getChildContainers(ObjectEntry container, ResultModifier modifier)
    {
        return children(container, modifier, true);
    }

    public ObjectEntryEnumeration getChildren(ObjectEntry container, ResultModifier modifier)
    {
        return children(container, modifier, false);
    }

    public ObjectEntryEnumeration getChildren(ObjectEntry parent) { return children(parent, null, false); }

    /** The modifier's filters, if any, are the type names to keep. */
    private synchronized ObjectEntryEnumeration children(ObjectEntry parent, ResultModifier modifier, boolean containersOnly)
    {
        String[] filters = modifier == null || modifier.getFilters() == null || modifier.getFilters().length == 0 ? null : modifier.getFilters()[0].getTypeFilter();
        Vector v = new Vector();
        for (Node child : find(parent).children.values())
        {
            boolean keep = !containersOnly || child.entry.getObjectType().isContainer();
            if (keep && filters != null && filters.length > 0)
            {
                keep = false;
                for (String f : filters)
                    keep |= child.className.equalsIgnoreCase(f);
            }
            if (keep)
                v.addElement(child.entry);
        }
        return new DefaultObjectEntryEnumeration(v);
    }

    public String getFullName(ObjectEntry entry)
    {
        String dn = getUnrootedName(entry);
        return dn.length() == 0 ? entry.getRoot().getName() : entry.getRoot().getName() + "/" + dn;
    }

    /** The names from the entry up to the tree, leaf first, dot-separated; "" for the tree. */
    public String getUnrootedName(ObjectEntry entry)
    {
        StringBuilder sb = new StringBuilder();
        for (ObjectEntry oe = entry; oe != null && oe.getParent() != null; oe = oe.getParent())
            sb.append(sb.length() > 0 ? "." : "").append(oe.getName());
        return sb.toString();
    }

    /** Takes "TREE/dn", the tree name alone, or a dn below the tree; a missing object is error -601. */
    public synchronized ObjectEntry getObjectEntry(String fullName) throws SPIException
    {
        int slash = fullName.indexOf('/');
        String tree = slash < 0 ? fullName : fullName.substring(0, slash);
        try
        {
            if (slash < 0 && !tree.equalsIgnoreCase(root.entry.getName()))
                return resolve(root, fullName).entry;
            if (!tree.equalsIgnoreCase(root.entry.getName()))
                throw new NDSException("No such tree: " + tree);
            return resolve(root, slash < 0 ? "" : fullName.substring(slash + 1)).entry;
        }
        catch (NDSException e)
        {
            throw new UniqueSPIException(e.getMessage(), NO_SUCH_ENTRY);
        }
    }

    /** The name is a dn relative to the parent, leaf first (none: the parent); with no parent, a full name as above. */
    public synchronized ObjectEntry getObjectEntry(ObjectEntry parent, String name) throws SPIException
    {
        if (parent == null)
            return getObjectEntry(name);
        try
        {
            return resolve(find(parent), name).entry;
        }
        catch (NDSException e)
        {
            throw new UniqueSPIException(e.getMessage(), NO_SUCH_ENTRY);
        }
    }

    private Node resolve(Node start, String dn)
    {
        String[] parts = (dn == null ? "" : dn).replaceAll("^\\.+|\\.+$", "").split("\\.");
        Node n = start;
        for (int i = parts.length - 1; i >= 0; i--)
        {
            if (parts[i].length() == 0)
                continue;
            n = n.children.get(parts[i].toLowerCase());
            if (n == null)
                throw new NDSException("No such object: " + dn);
        }
        return n;
    }

    /** The stored node of an entry, found by its chain of names from the tree. */
    private Node find(ObjectEntry entry)
    {
        if (entry == null)
            throw new NDSException("No object given");
        if (entry.getParent() == null)
        {
            if (!entry.getName().equalsIgnoreCase(root.entry.getName()))
                throw new NDSException("No such tree: " + entry.getName());
            return root;
        }
        Node n = find(entry.getParent()).children.get(entry.getName().toLowerCase());
        if (n == null)
            throw new NDSException("No such object: " + getFullName(entry));
        return n;
    }

    // ---- AdminNamespace

    public NDSSchemaDefinition getSchemaDefinition(ObjectEntry entry) throws SPIException
    {
        find(entry);
        return schema;
    }

    public NDSAttributeDefinition getAttributeDefinition(ObjectEntry entry, String name) { return schema.getAttributeDefinition(name); }

    public ClassDefinition getClassDefinition(ObjectEntry entry, String name) { return schema.getClassDefinition(name); }

    public synchronized boolean doesExist(ObjectEntry parent, String name) { return find(parent).children.containsKey(name.toLowerCase()); }

    public synchronized NSObject getDetails(ObjectEntry entry) throws SPIException
    {
        Node n = find(entry);
        return new NSObject(n.entry, new ClassDefinition[] { schema.getClassDefinition(n.className) }, copy(n.attributes.values()).elements());
    }

    /** The book the pages are shown in makes no difference here. */
    public NSObject getDetails(ObjectEntry entry, PropertyBook book) throws SPIException { return getDetails(entry); }

    public synchronized ObjectAttribute getAttribute(ObjectEntry entry, String name) throws SPIException
    {
        ObjectAttribute a = find(entry).attributes.get(name.toLowerCase());
        return a == null ? null : copy(a);
    }

    public synchronized ObjectEntry createObjectEntry(ObjectEntry parent, String name, String className) throws SPIException
    {
        Node p = find(parent);
        if (!p.entry.getObjectType().isContainer())
            throw new SPIException("Not a container: " + getFullName(p.entry));
        return new ObjectEntry(name, getType(className), p.entry);
    }

    /** The classes come from the Object Class values, else from the entry's type. */
    public NSObject createNSObject(ObjectEntry entry, Vector attributes)
    {
        List<ClassDefinition> classes = new ArrayList<ClassDefinition>();
        for (int i = 0; i < attributes.size(); i++)
        {
            ObjectAttribute a = (ObjectAttribute)attributes.elementAt(i);
            if (a.getName().equalsIgnoreCase("Object Class"))
                for (Enumeration e = a.getValueComponents(); e.hasMoreElements();)
                    classes.add(schema.getClassDefinition(e.nextElement().toString()));
        }
        if (classes.isEmpty())
            classes.add(schema.getClassDefinition(entry.getTypeName()));
        return new NSObject(entry, classes.toArray(new ClassDefinition[0]), attributes.elements());
    }

    public synchronized void create(NSObject object) throws SPIException
    {
        ObjectEntry entry = object.getObjectEntry();
        Node parent = find(entry.getParent());
        if (parent.children.containsKey(entry.getName().toLowerCase()))
            throw new SPIException("Object already exists: " + getFullName(entry));
        Node n = new Node(new ObjectEntry(entry.getName(), entry.getObjectType(), parent.entry), object.getClassDefinitions()[0].getName());
        store(n, object);
        if (!n.attributes.containsKey("cn"))
            n.attributes.put("cn", new NDSObjectAttribute((NDSAttributeDefinition)schema.getAttributeDefinition("CN"),
                new ValueComponent[] { new StringValue(entry.getName()) }));
        parent.children.put(entry.getName().toLowerCase(), n);
        save();
    }

    public synchronized void update(NSObject object) throws SPIException
    {
        Node n = find(object.getObjectEntry());
        n.attributes.clear();
        store(n, object);
        save();
    }

    /** An attribute left with no values is removed, as the directory removes it. */
    private void store(Node n, NSObject object)
    {
        String[] names = object.getAttributes();
        for (String a : names)
            if (object.getAttribute(a).getComponentCount() > 0)
                n.attributes.put(a.toLowerCase(), copy(object.getAttribute(a)));
    }

    public synchronized void delete(ObjectEntry entry) throws SPIException
    {
        Node n = find(entry);
        if (n == root || !n.children.isEmpty())
            throw new SPIException("Cannot delete a tree or a container that is not empty: " + getFullName(entry));
        find(entry.getParent()).children.remove(entry.getName().toLowerCase());
        refer(getUnrootedName(entry), null);
        save();
    }

    /** Renames a leaf object in its container as the directory does: its CN is the new name, and the values that name it follow. */
    public synchronized void rename(ObjectEntry entry, String name) throws SPIException
    {
        Node n = find(entry), parent = find(entry.getParent());
        if (parent.children.containsKey(name.toLowerCase()))
            throw new SPIException("Object already exists: " + name);
        Node m = new Node(new ObjectEntry(name, n.entry.getObjectType(), parent.entry), n.className);
        m.attributes.putAll(n.attributes);
        m.attributes.put("cn", new NDSObjectAttribute(schema.getAttributeDefinition("CN"), new ValueComponent[] { new StringValue(name) }));
        parent.children.remove(entry.getName().toLowerCase());
        parent.children.put(name.toLowerCase(), m);
        refer(getUnrootedName(entry), getUnrootedName(m.entry));
        save();
    }

    /** The distinguished-name values of every object that name dn name now instead (none for null). */
    private void refer(String dn, String now)
    {
        List<Node> all = new ArrayList<Node>();
        nodes(root, all);
        for (Node n : all)
            for (ObjectAttribute a : new ArrayList<ObjectAttribute>(n.attributes.values()))
                if (a.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_DIST_NAME)
                {
                    for (Enumeration e = a.getValueComponents(); e.hasMoreElements();)
                    {
                        ValueComponent v = (ValueComponent)e.nextElement();
                        if (!v.toString().equalsIgnoreCase(dn))
                            continue;
                        if (now == null)
                            a.removeComponent(v);
                        else
                            a.replaceComponent(v, new StringValue(now));
                    }
                    if (a.getComponentCount() == 0)
                        n.attributes.remove(a.getName().toLowerCase());
                }
    }

    private static ObjectAttribute copy(ObjectAttribute a)
    {
        ObjectAttribute c = a.getAttributeDefinition() instanceof NDSAttributeDefinition
            ? new NDSObjectAttribute((NDSAttributeDefinition)a.getAttributeDefinition()) : new ObjectAttribute(a.getAttributeDefinition());
        for (Enumeration e = a.getValueComponents(); e.hasMoreElements();)
            c.addComponent((ValueComponent)e.nextElement());
        return c;
    }

    private static Vector copy(Iterable<ObjectAttribute> attributes)
    {
        Vector v = new Vector();
        for (ObjectAttribute a : attributes)
            v.addElement(copy(a));
        return v;
    }

    // ---- rights and login

    private Rights rightsOf(ObjectEntry trustee)
    {
        boolean all = trustee == null || trustee.equals(identity);
        return new Rights(all, all, true, all);
    }

    public synchronized Rights getObjectEffectiveRights(ObjectEntry target, ObjectEntry trustee) throws SPIException
    {
        find(target);
        return rightsOf(trustee);
    }

    public synchronized Rights getPropertyEffectiveRights(ObjectEntry target, ObjectEntry trustee, String attribute) throws SPIException
    {
        find(target);
        return rightsOf(trustee);
    }

    public synchronized Rights[] getPropertyEffectiveRights(ObjectEntry target, ObjectEntry trustee, String[] attributes) throws SPIException
    {
        Rights[] r = new Rights[attributes.length];
        for (int i = 0; i < r.length; i++)
            r[i] = getPropertyEffectiveRights(target, trustee, attributes[i]);
        return r;
    }

    public synchronized void authenticate(String name, String tree, String password) throws SPIException
    {
        if (!root.entry.getName().equalsIgnoreCase(tree))
            throw new SPIException("No such tree: " + tree);
        try
        {
            identity = resolve(root, name).entry;
        }
        catch (NDSException e)
        {
            identity = root.entry;
        }
    }

    public synchronized ObjectEntry getAuthenticatedIdentity(ObjectEntry entry) throws SPIException { return identity; }
}
