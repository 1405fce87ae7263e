package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.Tested;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.AddressableType;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.util.BitSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Class contains some methods for the busy search functionality
 * 
 */
public class BusySearchUtils
{
    private static Logger logger = Logger.getLogger(BusySearchUtils.class);

    /**
     * Method returns an visible interval (number of visibleIntervalElement[1], number of visibleIntervalElement[0]) that includes visible intervals with
     * busy user status from <code>visibilityMap</code> which belong to the given <code>absoluteInterval</code>
     * 
     * @param visibilityMap
     * @param absoluteInterval
     * @return
     */
    @Tested(completely = false)
    public static PositionInterval convertAbsoluteToVisibleInterval(BitSet visibilityMap, PositionInterval absoluteInterval)
    {
        if (visibilityMap == null)
        {
            throw new IllegalArgumentException("visibilityMap is null");
        }
        if (absoluteInterval == null)
        {
            throw new IllegalArgumentException("absoluteInterval is null");
        }

        if (absoluteInterval.getLength() == 0)
        {
            return new PositionInterval(absoluteInterval.getStartPosition(), absoluteInterval.getEndPosition());
        }
        assert absoluteInterval.getLength() > 0 : "unexpected interval length: " + absoluteInterval.getLength();
        int nStartPos = absoluteInterval.getStartPosition();
        int nEndPos = absoluteInterval.getEndPosition();
        // A negative start, or a start after the end, makes BitSet.get throw
        // IndexOutOfBoundsException.
        int length = visibilityMap.get(nStartPos, nEndPos).cardinality();
        if (length == 0)
        {
            return new PositionInterval(0, 0);
        }

        int position = visibilityMap.get(0, nStartPos).cardinality();
        return new PositionInterval(position, position + length);
    }

    /**
     * Checks whether any of the recipients in distribution list is a valid recipient
     * 
     * @param distList
     *            may be null
     * @return true if distribution list contains recipients with resolved addresses
     */
    public static boolean hasValidRecipient(DistributionList distList)
    {

        if (distList == null)
        {
            return false;
        }
        int listSize = distList.getSize();
        for (int i = 0; i < listSize; i++)
        {
            boolean unresolved = APIAbWrapperManager.getRecipient(distList.getRecipient(i)).isUnresolved();

            if (!unresolved)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds one description per recipient, but expands a group into its contact members. Members
     * that are not contacts are skipped. If a group address cannot be looked up, the recipient is
     * added as is.
     */
    public static void addRecipientDescriptionToList(List<RecipientDescription> toAddTo, IRecipient recipient, int level, boolean fromGroup)
    {
        IAddress address = null;
        IAddressable eo = recipient.getAddressable();
        RecipientCopyType copyType = recipient.getCopyType();

        if (eo instanceof IAddress)
        {
            address = ((IAddress) eo);
            if (address.getAddressableType() == AddressableType.PERSONAL_GROUP || address.getAddressableType() == AddressableType.SYSTEM_GROUP)
            {
                try
                {
                    // Uses the first address-book contact matching the group's display name.
                    // No match gives a null list, not an empty one (AddressBookManager.findContactsByName).
                    IItemList contacts = APIWrapperManager.getItemList(EngineCommandManager.getAddressBookManager().findContactsByName(
                        address.getDisplayName()));
                    if (contacts != null && contacts.getSize() > 0)
                    {
                        eo = (IContact) contacts.getItemAt(0);
                    }
                }
                catch (EngineException e)
                {
                    logger.error(e);
                }
            }
        }
        if (eo instanceof IGroupContact)
        {
            // it's a group, add all the contacts inside this group;
            // if there is an error, it is logged and ignored.
            IGroupContact groupContact = (IGroupContact) eo;
            IItemList groupMembers;

            try
            {
                // Refreshed members are used when the group allows it; otherwise the cached member
                // list is used.
                if (groupContact.canRefresh())
                {
                    groupMembers = groupContact.refresh();
                }
                else
                {
                    groupMembers = groupContact.getMembers();
                }
                int listSize = groupMembers.getSize();
                for (int groupMembersIndex = 0; groupMembersIndex < listSize; groupMembersIndex++)
                {
                    IItem currItem = groupMembers.getItemAt(groupMembersIndex);
                    IRecipient grRecipient;

                    if (currItem instanceof IContact)
                    {
                        // Members inherit the group recipient's copy type, and level and fromGroup
                        // are passed through unchanged.
                        grRecipient = APIAbWrapperManager.createRecipient((IContact) currItem, copyType);

                        toAddTo.add(new RecipientDescription(grRecipient, level, fromGroup));
                    }
                }
            }
            catch (EngineException e)
            {
                // Members added before the error stay in toAddTo.
                logger.error(e, e);
            }
        }
        else
        {
            // for everything else - just run the regular way
            toAddTo.add(new RecipientDescription(recipient, level, fromGroup));
        }
    }
}
