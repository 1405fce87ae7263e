package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.message.Note;

import java.util.Date;

/**
 * Notes represent a calendar entry of type note.
 *
 * @see NoteAutodate
 */
public interface INote extends IMessage {
    
    /** Gets the internal API object represented by this object. */    
    @APIInternal
    Note getNativeNote();

    /** Returns the start date for appointments, meetings, and tasks. Do not use this function for notes and mail! */
    Date getStartDate();

    /** Sets the start date for an appointment, meeting, or task.
     * @return false if not supported */
    boolean setStartDate(Date start);

    /**
     * Gets array of autodate values. If there are no autodate
     * values, null will be returned.
     */
    Date[] getAutoDate();

    /**
     * Sets the autodate info for this item.
     */
    boolean setAutoDate(Date autodate[], long flags);

    /**
     * Accepts this item.
     */
    boolean accept(NoteAutodate acceptChoice);

    /**
     * Accepts this item.
     *
     * @param from
     *            optional From address
     * @param acceptChoice the autodate choice
     * @param destination destination folder
     * @return success
     */
    boolean accept(String from, NoteAutodate acceptChoice, IFolder destination);

    /**
     * Declines this item.
     */
    boolean decline(NoteAutodate acceptChoice);

    /**
     * Declines this item.
     * @param from optional From address
     * @param acceptChoice the autodate choice
     */
    boolean decline(String from, NoteAutodate acceptChoice);

    /** Delegates this item. */
    INote delegate() throws EngineException;

    /**
     * Is the appointment accepted?
     */
    boolean isAccepted();
    /**
     * Is this autodate-accept item?
     */
    boolean isAutodate();

    /**
     * Is this item delegated?
     */
    boolean isDelegated();

    /** Gets a flag that indicates the client notification request when
     * this note has been accepted. */
    int getNotifyWhenAccepted();

    /** Sets the notification requested when this note has been accepted.
     * See also: IMessage.setNotifyWhenDeleted(), IMessage.setNotifyWhenOpened().
     *
     * @param notify_flag the notification flags
     * @return true if the value could be updated.
     */
    boolean setNotifyWhenAccepted( int notify_flag);

    /** Gets a flag that indicates the client notification request when
     * this note has been declined */
    int getNotifyWhenDeclined();

    /** Sets the notification requested when this note has been declined.
     * See also: IMessage.setNotifyWhenDeleted(), IMessage.setNotifyWhenOpened().
     *
     * @param notify_flag the notification flags
     * @return true if the value could be updated.
     */
    boolean setNotifyWhenDeclined(int notify_flag);

    /**
     * Gets the autodate items of this item
     */
    IItem[] getAutoDateItems();


}
