/*
 * Adapts the engine's native Note to the INote interface by forwarding each call to the wrapped
 * instance. Enum arguments are lowered to their numeric value before forwarding, and folder
 * arguments are unwrapped to their native folder. Native results that are themselves engine
 * objects, such as the delegated note and the auto-date items, are wrapped back into API types
 * through the wrapper managers. Other results, including the boolean success flags from the
 * setters, are returned just as the native Note gives them.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.message.Note;

import java.util.Date;

public class NoteImpl extends MessageImpl implements INote
{
    protected Note note;
    /**
     * The superclass constructor stores the argument in the inherited message field. Reading it
     * back here and casting to Note makes note and message refer to one object, so Note-level and
     * Message-level calls act on the same native note.
     */
    protected NoteImpl(Note note) 
    {
        super(note);
        this.note = (Note)this.message;
    }
    @APIInternal
    public Note getNativeNote()
    {
        return note;
    }
    public Date getStartDate()
    {
        return note.getStartDate();
    }
    public boolean setStartDate(Date startDate)
    {
        return note.setStartDate(startDate);
    }
    public Date[] getAutoDate()
    {
        return note.getAutoDate();
    }
    public boolean setAutoDate(Date[] mailDates, long dateFlags)
    {
        return note.setAutoDate(mailDates, dateFlags);
    }
    /**
     * useDates must be non-null, because getValue() is called on it before forwarding; a null enum
     * ends in a NullPointerException.
     */
    public boolean accept(NoteAutodate useDates)
    {
        return note.accept(useDates.getValue());
    }
    /**
     * parentFolder is unwrapped with getNativeFolder(), so it must be non-null, as must useDates.
     */
    public boolean accept(String name, NoteAutodate useDates, IFolder parentFolder)
    {
        return note.accept(name, useDates.getValue(), parentFolder.getNativeFolder());
    }
    public boolean decline(NoteAutodate useDates)
    {
        return note.decline(useDates.getValue());
    }
    public boolean decline(String declineMessage, NoteAutodate useDates)
    {
        return note.decline(declineMessage, useDates.getValue());
    }
    /**
     * The native delegate() yields a Note, which APIMessageWrapperManager.getNote wraps so that
     * callers get an INote and not the engine object. An EngineException from the engine reaches
     * the caller unchanged.
     */
    public INote delegate() throws EngineException 
    {
        Note delegateNote = note.delegate();
        return APIMessageWrapperManager.getNote(delegateNote);
    }
    public boolean isAccepted()
    {
        return note.isAccepted();
    }
    public boolean isAutodate() 
    {
        return note.isAutodate();
    }
    public boolean isDelegated()
    {
        return note.isDelegated();
    }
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
    /**
     * The native array of auto-date items is turned into API IItem wrappers by
     * APIWrapperManager.getItemArray before it is returned.
     */
    public IItem[] getAutoDateItems()
    {
        return APIWrapperManager.getItemArray(note.getAutoDateItems());
    }
}
