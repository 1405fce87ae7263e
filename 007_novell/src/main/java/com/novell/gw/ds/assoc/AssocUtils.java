/*
 * Static helpers that translate between GroupWise directory handles (Dho) and NDS entries. A Dho's
 * tree comes from the NDS_TREE attribute of its domain, and its DN from the DN attribute, both
 * read through FlaimUtils. NDS-side lookups go through NdsUtils. The mapper classes use these
 * helpers to check tree membership and resolve DNs. Most lookups return null or false when a piece
 * is missing.
 */
package com.novell.gw.ds.assoc;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.Gwid;
import com.novell.gw.util.Swap;

public class AssocUtils
{
	private static final String DN = String.valueOf(FDocConst.ATTR_DN);
	private static final String NDS_TREE = String.valueOf(FDocConst.ATTR_NDS_TREE);

	/**
	 * Builds a 13-byte header, the path bytes and a zero byte: offset 0 holds 0x03, then three
	 * four-byte fields for path length, objectTypeLoc and 0. For location "AB" the array has 16
	 * bytes, with the path at offsets 13 and 14. getBytes uses the platform default charset, so
	 * the length counts bytes, not characters.
	 */
	public static byte [] convertLocationPath(int objectTypeLoc,
			String location)
	{
		byte [] pathBytes = location.getBytes();
		byte [] retBytes;
		int inx, counter;
		// type byte, path length, object type, reserved, path bytes, trailing zero
		retBytes = new byte[1+4+4+4+pathBytes.length+1];

		retBytes[0] = 0x03;
		counter = 1;
		Swap.intTo32Bits(pathBytes.length, retBytes, counter);
		counter += 4;
		Swap.intTo32Bits(objectTypeLoc, retBytes, counter);
		counter += 4;
		Swap.intTo32Bits(0, retBytes, counter);
		counter += 4;
		for (inx = 0; inx < pathBytes.length; inx++)
		{
			retBytes[counter] = pathBytes[inx];
			counter++;
		}
		// The last byte is never written; it keeps its zero from array creation, which supplies
		// the trailing zero.
		return retBytes;
	}

	public static Dho getDhoFromDn(ObjectEntry oe, String dn, ExtendedDirContext edc)
			throws SPIException
	{
		return getDhoFromNdsOE(NdsUtils.getObjectEntry(oe,
				dn), edc);
	}

	/**
	 * Reads the GroupWise ID from the NDS entry and returns its newest Dho only when FlaimUtils
	 * reports the ID is in this system; a missing attribute or a foreign ID gives null.
	 */
	public static Dho getDhoFromNdsOE(ObjectEntry oe, ExtendedDirContext edc)
			throws SPIException
	{
		ObjectAttribute attr = NdsUtils.getNamespace().getAttribute(oe,
				"NGW: GroupWise ID");
        if(attr != null)
		{
			Gwid gwid = new Gwid(attr.toString());
			if(FlaimUtils.isInSystem(gwid, edc))
			{
				return gwid.getNewestDho();
			}
		}
		return null;
	}

	/**
	 * Same rule as getDhoFromNdsOE, but reads the attribute directly from the NSObject, so no
	 * SPIException is declared.
	 */
	public static Dho getDhoFromNSObject(NSObject nso, ExtendedDirContext edc)
	{
		ObjectAttribute attr = nso.getAttribute("NGW: GroupWise ID");
        if(attr != null)
		{
			Gwid gwid = new Gwid(attr.toString());
			if(FlaimUtils.isInSystem(gwid, edc))
			{
				return gwid.getNewestDho();
			}
		}
		return null;
	}

	public static String getDnFromDho(ExtendedDirContext edc, Dho dho)
	{
		return getDnFromDho(edc, dho.toString());
	}

	public static String getDnFromDho(ExtendedDirContext edc, String dho)
	{
			return (String) FlaimUtils.getAttrValueOfObject(edc, dho, DN);
	}

	/**
	 * Resolves in order: the tree from the Dho's domain, authentication to that tree, then the DN.
	 * Any failing step returns null before the NDS lookup, so a non-null result means the entry
	 * was reached. An SPIException is traced with whatever tree and dn were found, and also gives
	 * null.
	 */
	public static ObjectEntry getNdsOEFromDho(ExtendedDirContext edc, String dho)
	{
		String dn = null;
		String tree = null;

		try
		{
			tree = (String) FlaimUtils.getAttrValueOfObject(edc,
					new Dho(dho).getDomain(), NDS_TREE);
			if(tree == null)
			{
				return null;
			}
			if(!NdsUtils.isAuthenticatedToTree(tree))
			{
				return null;
			}
			dn = getDnFromDho(edc, dho);
			if(dn == null)
			{
				return null;
			}
			return NdsUtils.getObjectEntry(tree, dn);
		}
		catch (SPIException e)
		{
			Debug.trace("\n     *********** " +
					"AssocUtils.getNdsOEFromDho: " + "SKIPPING " + dho +
					"\n  tree= " + tree + ", dn= " + dn);
		}
		return null;
	}

	public static String getTreeFromDho(ExtendedDirContext edc, String dho)
	{
		return getTreeFromDho(edc, new Dho(dho));
	}

	public static String getTreeFromDho(ExtendedDirContext edc,
			Dho dho)
	{
		return (String) FlaimUtils.getAttrValueOfObject(edc, dho.getDomain(),
				NDS_TREE);
	}

	public static boolean inSameTree(ExtendedDirContext edc, String first, String second)
	{
		return inSameTree(edc, new Dho(first), new Dho(second));
	}

	/**
	 * A missing tree on either side counts as different trees; otherwise the tree names compare
	 * without regard to case.
	 */
	public static boolean inSameTree(ExtendedDirContext edc, Dho m, Dho d)
	{
		String t1 = getTreeFromDho(edc, m);
		if(t1 == null)
		{
			return false;
		}
		String t2 = getTreeFromDho(edc, d);
		if(t2 == null)
		{
			return false;
		}
		return t1.equalsIgnoreCase(t2);
	}
}
