package com.novell.gw.ds;

import com.novell.gw.admin.common.AttributeValueTranslator;
import com.novell.gw.admin.common.UnsupportedSyntaxException;
import com.novell.gw.util.Debug;

import javax.naming.Binding;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
Lightweight Directory Factory
*/
public class LightweightDirectoryFactory
{
	/**
	 * This builds an in-memory copy of the tree under bdCont. Failures reading the root's parser
	 * or attributes are traced, and the build goes on with whatever was set.
	 */
	public static LightweightDirectory buildDirectory(
		DirContext bdCont, 
		NodeMapper mapper,
		AttributeValueTranslator translator
		)
		throws NamingException
	{
		// Initialize the root with empty values.  Later actions will fill
		// in the correct values.
		LightweightDirectory topDir = new LightweightDirectory("");
		try {
			topDir.setNameParser(bdCont.getNameParser(""));
			Attributes a = bdCont.getAttributes("");
			try {
				// If translation is not supported, the untranslated attributes are kept.
				a = translator.translateValues(a);
			} catch (UnsupportedSyntaxException uex) {
				Debug.dump(uex); 
			} 
			for (NamingEnumeration e = a.getAll(); e.hasMore(); ) {
				topDir.setAttr((Attribute)e.next());
			}
		} catch (NamingException nex) {
			Debug.traceException(nex);
		}
		// Distinguished names start from an empty Name made by the root's parser, which is
		// bdCont's parser if setting it succeeded.
		topdown(topDir, bdCont, topDir.getNameParser("").parse(""), 
			mapper, translator);
		return(topDir);
	}
	
	public static void graftDirectory(
		DirContext ds,								// ldap -> Directory Service
		Name       graftPoint,						// parent point ldap tree to graft this to
		Object     graftObject,						// dir hierarchy to attach 
		String     newName,							// name to give graftPoint object
		NodeMapper contextMapper,					// mapper to translate node objects
		AttributeValueTranslator translator
		)
		throws NamingException
	{
		// The graft is handled as a single binding named newName placed under graftPoint.
		NameParser ldapNp = ds.getNameParser("");
		handleDirectoryNode(ds, graftPoint, ldapNp, 
		contextMapper, translator, 
		new Binding(newName, graftObject));
	}
	
	private static void topdown(
		DirContext ldapContext, 
		DirContext ad, 
		Name parentDN,
		NodeMapper contextMapper,
		AttributeValueTranslator translator)
		throws NamingException
	{
		// The bindings listed here go from the LDAP DS to the dir hierarchy.
		// ldapContext is the LightweightDirectory representation of the
		// bd's ldap ds containers.
		//
		// ad is the actual bd connection to the ldap server.
		//
		// NOTE: Currently, this routine assumes a tree that is connected 
		// to an ldap ds tree.
		NamingEnumeration e = ad.listBindings("");
		try {
			NameParser bdNp = ad.getNameParser("");
		
			while (e.hasMore()) {
				Binding ob = (Binding)e.next();
				handleDirectoryNode(ldapContext, parentDN, bdNp, 
					contextMapper, translator, ob);
			}
		} finally {
			e.close();
		}
	}
	
	private static void handleDirectoryNode(
		DirContext 	  ldapContext, 
		Name 	  parentDN,
		NameParser bdNp,
		NodeMapper   contextMapper,
		AttributeValueTranslator translator,
		Binding		  ob
		)
		throws NamingException
	{			
		String bindingName = ob.getName();
		Object obj = ob.getObject();
			
		// The parent name is cloned so that sibling entries do not accumulate each other's
		// components.
		Name dn = ((Name)parentDN.clone()).addAll(bdNp.parse(bindingName));
			
		Object o = null;
		// A null result from the mapper copies the node as a subcontext. A non-null result is
		// bound as-is without recursing, and a NamingException skips the entry and its whole
		// subtree.
		if (contextMapper != null) {
			try {
				o = contextMapper.map(dn.toString(), obj);
			} catch (NamingException mapEx) {
				//ignore the entry if this is explicitly tossed.
				return;
			}
		}
		
		if (o == null) {
			// The cast requires ldapContext to create LightweightDirectory children.
			LightweightDirectory lwd 
				= (LightweightDirectory)ldapContext.createSubcontext(bindingName);
		
			if (obj instanceof DirContext) {
				Attributes a = ((DirContext)obj).getAttributes("");
				try {
					// If getNameParser throws, translation is skipped and the untranslated
					// attributes are still copied.
					lwd.setNameParser(((DirContext)obj).getNameParser(""));
					a = translator.translateValues(a);
				} catch (UnsupportedSyntaxException uex) {
					Debug.dump(uex); 
				} catch (NamingException nex) {
					Debug.traceException(nex);
				}
				for (NamingEnumeration e = a.getAll(); e.hasMore(); ) {
					lwd.setAttr((Attribute)e.next());
				}
			}
			
			if (obj instanceof DirContext) {
				DirContext tmpDirCon = (DirContext)obj;
				try {
					topdown(lwd, tmpDirCon, dn, contextMapper, translator);
				} finally {
					// Each source context is closed once the copy of its subtree ends.
					tmpDirCon.close();
				}
			}
		} else {
			ldapContext.bind(bindingName, o);
		}
	}

}
