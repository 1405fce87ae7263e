/*
 * Splits a domain's link records into the record for one destination domain (name2) and a list of
 * choices for all the others, noting which choice is that record's hop domain. The constructor
 * builds everything; getDomainNameOf maps a choice string back to its destination domain by
 * searching the original list.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.util.Vector;

/**
 * Class LinkChoiceList holds the list of link choices for a domain,
 * and the index in that list of the link's hop domain.
 */

public class LinkChoiceList
{
	private Vector listv = null;
	private Vector choiceList = null;
	/**
	 * Stays 0 when no choice matches the hop domain, the same as pointing at the first choice.
	 */
	private int hopIndex = 0;
	private DomLinkRecord rec;

	public LinkChoiceList(String name1, String name2, Vector listv)
	{
	    Debug.assert_(name1 != null, "LinkChoiceList name1 is NULL");
	    Debug.assert_(name2 != null, "LinkChoiceList name2 is NULL");
	    Debug.assert_(listv != null, "LinkChoiceList listv is NULL");
		this.listv = listv;
		choiceList = new Vector(100, 50);

        DomLinkRecord lrec;
        int choiceIndex = 0;
        int index = 0;
        String hopDomName = null;

		// hopDomName is known only once the name2 record has been seen, so only choices after it
		// can set hopIndex. Example: records A, B, C, with B for name2 and hop domain C, give
		// choices [A, C] and hopIndex 1.
		while (index < listv.size())
		{
			lrec = (DomLinkRecord)(listv.elementAt(index));

			String destDomName = lrec.getDestDomName();

			/* The record for name2 itself is kept aside; all others become choices. */
			if (destDomName.compareTo(name2) == 0)
			{
				rec = lrec;
                hopDomName = rec.getLinkHopDomName();
			}
			else
			{
                if (hopDomName != null)
                {
                    if (hopDomName.compareTo(destDomName) == 0)
                    {
                        hopIndex = choiceIndex;
                    }
                }
				choiceList.addElement(lrec.getNameAndType());
				choiceIndex++;
			}
			index++;
		}
    }

	public DomLinkRecord getLinkRecord()
	{
		return rec;
	}
	public Vector getList()
	{
		return choiceList;
	}
	public int getHopIndex()
	{
		return hopIndex;
	}

	/**
	 * Returns the first record whose name-and-type string equals choice, or null when none does.
	 */
	private DomLinkRecord getLinkRecordOf(String choice)
	{
		int loop = 0;
		DomLinkRecord rec;
		DomLinkRecord ret = null;

		while (loop < listv.size())
		{
			rec = (DomLinkRecord)(listv.elementAt(loop));
			if (rec.getNameAndType().compareTo(choice) == 0)
			{
				ret = rec;
				break;
			}
			loop++;
		}
		return ret;
	}

	/**
	 * choice must come from getList; a string that matches no record leaves rec null here.
	 */
	public String getDomainNameOf(String nameAndType)
	{
		DomLinkRecord rec = getLinkRecordOf(nameAndType);
		return rec.getDestDomName();
    }

    /**
     * Needs rec, which stays null when no record's destination equals name2.
     */
    public String toString()
    {
        return "LinkChoiceList: " + rec.getCompoundName() + "\nhopIndex=" + hopIndex +
            "\nchoiceList====" + choiceList.toString();
    }
}
