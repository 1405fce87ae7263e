/*
 * Decorates another INote with a per-instance memo for three reads: the start date, the auto-date
 * array and the delegated flag. A read checks the cache map first and calls the wrapped note only
 * on a miss, storing the answer when its key is in the static cacheKeySet. The matching setter
 * writes null under that key before forwarding, so the next read goes back to the wrapped note.
 * Other calls pass straight through. clearCachedValues calls the superclass version and then
 * empties this map, so every memoized read is fetched again.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.message.Note;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class NoteImpl_Cached extends MessageImpl_Cached implements INote
{
    /**
     * Keys for the memoized reads, one for each cached getter.
     */
    enum CacheKey
    {
        IS_DELEGATED,
        GET_START_DATE,
        GET_AUTO_DATE,
    }
    private static final Logger logger = Logger.getLogger(NoteImpl_Cached.class);
    /**
     * Lists the keys that may be stored. A key left out of this set is still looked up but never
     * written, so its getter would go to the wrapped note on every call. The static block below
     * adds all three keys.
     */
    private static Set<NoteImpl_Cached.CacheKey> cacheKeySet = new HashSet<NoteImpl_Cached.CacheKey>();
    static
    {
        cacheKeySet.add(NoteImpl_Cached.CacheKey.IS_DELEGATED);
        cacheKeySet.add(NoteImpl_Cached.CacheKey.GET_START_DATE);
        cacheKeySet.add(NoteImpl_Cached.CacheKey.GET_AUTO_DATE);
    }

    /**
     * Per-instance memo keyed by CacheKey. A null value, whether the key is absent or a setter
     * wrote null, counts as a miss.
     */
    private Map<NoteImpl_Cached.CacheKey,Object> cache = new HashMap<NoteImpl_Cached.CacheKey,Object>();

    protected INote note;
    /**
     * The wrapped INote is kept here as well as being passed to the superclass, so note-specific
     * calls can reach it without a cast.
     */
    protected NoteImpl_Cached(INote note) 
    {
        super(note);
        this.note = note;
    }
    /**
     * Call this after the underlying note has changed by any route other than this wrapper's
     * setters; otherwise the three memoized reads keep returning their earlier answers.
     */
    public void clearCachedValues()
    {
        super.clearCachedValues();
        cache.clear();
    }
    @APIInternal
    public Note getNativeNote()
    {
        return note.getNativeNote();
    }
    public Date getStartDate()
    {
        NoteImpl_Cached.CacheKey key = NoteImpl_Cached.CacheKey.GET_START_DATE;
        Date value = (Date)cache.get(key);
        // A miss also happens when the wrapped note returns null: the null is stored, but it reads
        // back as a miss, so a null start date is fetched again on every call.
        if (value == null)
        {
            value = note.getStartDate();
            if (cacheKeySet.contains(key))
            {
                cache.put(key,value);
            }
        }
        return value;
    }
    public boolean setStartDate(Date startDate)
    {
        NoteImpl_Cached.CacheKey key = NoteImpl_Cached.CacheKey.GET_START_DATE;
        if (cacheKeySet.contains(key))
        {
            // Writing null, not the new date, invalidates the entry, so the next getStartDate
            // reads whatever the wrapped note actually holds. This holds even if the forwarded set
            // returns false.
            cache.put(key,null);
        }
        return note.setStartDate(startDate);
    }
    public Date[] getAutoDate()
    {
        NoteImpl_Cached.CacheKey key = NoteImpl_Cached.CacheKey.GET_AUTO_DATE;
        // On a hit the same Date[] instance that was stored is returned, so callers share that
        // array until the entry is invalidated.
        Date[] value = (Date[])cache.get(key);
        if (value == null)
        {
            value = note.getAutoDate();
            if (cacheKeySet.contains(key))
            {
                cache.put(key,value);
            }
        }
        return value;
    }
    public boolean setAutoDate(Date[] mailDates, long dateFlags)
    {
        NoteImpl_Cached.CacheKey key = NoteImpl_Cached.CacheKey.GET_AUTO_DATE;
        if (cacheKeySet.contains(key))
        {
            cache.put(key,null);
        }
        return note.setAutoDate(mailDates, dateFlags);
    }
    /**
     * Accept, decline and delegate go straight to the wrapped note and leave the memo untouched.
     */
    public boolean accept(NoteAutodate useDates)
    {
        return note.accept(useDates);
    }
    public boolean accept(String name, NoteAutodate useDates, IFolder parentFolder)
    {
        return note.accept(name, useDates, parentFolder);
    }
    public boolean decline(NoteAutodate useDates)
    {
        return note.decline(useDates);
    }
    public boolean decline(String declineMessage, NoteAutodate useDates)
    {
        return note.decline(declineMessage, useDates);
    }
    public INote delegate() throws EngineException 
    {
        return note.delegate();
    }
    public boolean isAccepted()
    {
        return note.isAccepted();
    }
    public boolean isAutodate() 
    {
        return note.isAutodate();
    }
    /**
     * On a miss the result is autoboxed. A cached TRUE or FALSE is never null, so after the first
     * call the wrapped note is not asked again until clearCachedValues runs, because no setter
     * writes this key.
     */
    public boolean isDelegated()
    {
        Boolean value = (Boolean)cache.get(NoteImpl_Cached.CacheKey.IS_DELEGATED);
        if (value == null)
        {
            value = note.isDelegated();
            if (cacheKeySet.contains(NoteImpl_Cached.CacheKey.IS_DELEGATED))
            {
                cache.put(NoteImpl_Cached.CacheKey.IS_DELEGATED,value);
            }
        }
        return value;
    }
    /**
     * Notification settings are not memoized; each get and set goes to the wrapped note.
     */
    public int getNotifyWhenAccepted()
    {
        return note.getNotifyWhenAccepted();
    }
    public boolean setNotifyWhenAccepted(int notifyWhenAccepted)
    {
        return note.setNotifyWhenAccepted(notifyWhenAccepted);
    }
    public int getNotifyWhenDeclined()
    {
        return note.getNotifyWhenDeclined();
    }
    public boolean setNotifyWhenDeclined(int notifyWhenDeclined)
    {
        return note.setNotifyWhenDeclined(notifyWhenDeclined);
    }
    public IItem[] getAutoDateItems()
    {
        return note.getAutoDateItems();
    }
}
