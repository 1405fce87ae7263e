/*
 * Turns native engine message objects into API wrapper objects, and creates new native messages
 * that come back already wrapped. getMessage, getMail and getNote choose a wrapper by testing the
 * native subtype, and getMessage hands its Mail and Note branches to getMail and getNote. The
 * create methods build a native object from the data store's native handle, plus a folder's native
 * folder when one is given, and then wrap it. Mail, note, task and appointment wrappers all go
 * through a private wrap method that builds the plain implementation and adds a _Cached decorator
 * when APIWrappingConfigurator's implementation map selects it. Null native input to every get
 * method yields null rather than an exception.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.impl.APIWrappingConfigurator;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.jclient.api.interfaces.message.IBusySearch;
import com.novell.gw.jclient.api.interfaces.message.IDelayDeliverInfo;
import com.novell.gw.jclient.api.interfaces.message.IDocumentReference;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.IPhoneMessage;
import com.novell.gw.jclient.api.interfaces.message.ISuggestedBody;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.Attachment;
import com.novell.gw.message.BusySearch;
import com.novell.gw.message.DocumentReference;
import com.novell.gw.message.Mail;
import com.novell.gw.message.Message;
import com.novell.gw.message.MessageAttachment;
import com.novell.gw.message.Note;
import com.novell.gw.message.PhoneMessage;
import com.novell.gw.message.SharedAddressBookNotification;
import com.novell.gw.message.SharedFolderNotification;
import com.novell.gw.message.Task;

import java.util.Date;

/**
 * Can be used to get IMail Object
 */
public class APIMessageWrapperManager
{
    /**
     * Get IMessage Object
     *
     * @param message
     * @return
     */
    @SuppressWarnings("RedundantCast")
    public static IMessage getMessage(Message message)
    {
        if(message == null)
        {
            return null;
        }
        else if(message instanceof DocumentReference)
        {
            // The instanceof tests run in order and the first match wins; a native type that is
            // none of DocumentReference, Mail or Note reaches the final branch and throws.
            return new DocumentReferenceImpl((DocumentReference)message);
        }
        else if(message instanceof Mail)
        {
            Mail mail = (Mail)message;
            // Mail subtypes are resolved further by getMail, so a phone message arriving here
            // still gets its dedicated wrapper.
            return getMail(mail);
        }
        else if(message instanceof Note)
        {
            Note note = (Note)message;
            // Task and Appointment notes are resolved by getNote, which may add the cached
            // decorator.
            return getNote(note);
        }
        else
        {
            // An unrecognised subclass fails at once, with its class name in the message, instead
            // of being wrapped as a generic message.
            throw new IllegalStateException("unexpected message type: " + message.getClass().getName());
        }
    }

    /**
     * Picks the MessageAttachment wrapper when the attachment carries a message, so callers can
     * reach its getMessage; null stays null.
     */
    public static IAttachment getAttachment(Attachment attachment)
    {
        if (attachment == null)
        {
            return null;
        }
        else if (attachment instanceof MessageAttachment)
        {
            return new MessageAttachmentImpl((MessageAttachment)attachment);
        }
        else
        {
            // Every other attachment subtype, including a plain Attachment, gets the base wrapper.
            return new AttachmentImpl(attachment);
        }
    }

    /**
     * Get IMail Object
     *
     * @param mail
     * @return
     */
    public static IMail getMail(Mail mail)
    {
        //check for null
        if(mail == null)
        {
            return null;
        }

        // These three subtypes get their own wrappers directly and never pass through wrapMail, so
        // the cached decorator configured for IMail does not apply to them.
        if( mail instanceof PhoneMessage )
        {
            return new PhoneMessageImpl((PhoneMessage)mail);
        }
        else if (mail instanceof SharedAddressBookNotification)
        {
            return new SharedAddressBookNotificationImpl((SharedAddressBookNotification)mail);
        }
        else if (mail instanceof SharedFolderNotification)
        {
            return new SharedFolderNotificationImpl((SharedFolderNotification)mail);
        }
        else
        {
            // Only plain mail and unlisted subtypes reach wrapMail, which may return a
            // MailImpl_Cached decorator.
            return wrapMail( mail );
        }
    }

    /**
     * Get INote Object
     *
     * @param note
     * @return
     */
    public static INote getNote(Note note)
    {
        //check for null
        if(note == null)
        {
            return null;
        }

        if( note instanceof Task )
        {
            // Task and Appointment are tested before the generic case so each keeps its specific
            // interface; both paths may add a cached decorator.
            return wrapTask( (Task)note );
        }
        else if( note instanceof Appointment )
        {
            return wrapAppointment( (Appointment)note );
        }
        else
        {
            return wrapNote( note );
        }
    }

    /**
     * Get IDelayDeliverInfo object
     *
     * @param nativeDelayDeliverInfo
     * @return
     */
    public static IDelayDeliverInfo getDelayDeliverInfo(Message.DelayDeliverInfo nativeDelayDeliverInfo)
    {
        //check for null
        if(nativeDelayDeliverInfo == null)
        {
            return null;
        }

        // A new wrapper is built on every call, so two calls with the same native object return
        // two distinct wrappers.
        return new DelayDeliverInfoImpl(nativeDelayDeliverInfo);
    }

    /**
     * Get ISuggestedBody Object
     *
     * @param nativeSuggestedBody
     * @return
     */
    public static ISuggestedBody getSuggestedBody(Message.SuggestedBody nativeSuggestedBody)
    {
        //check for null
        if(nativeSuggestedBody == null)
        {
            return null;
        }

        return new SuggestedBodyImpl(nativeSuggestedBody);
    }

    /**
     * Get IDocumentReference Object
     *
     * @param dataStore
     * @return
     */
    public static IDocumentReference createDocumentReference(IDataStore dataStore)
    {
        // The native DocumentReference is built from the data store's native handle; unlike mail,
        // notes and tasks, it is never wrapped in a cached decorator.
        return new DocumentReferenceImpl(new DocumentReference(dataStore.getNativeDataStore()));
    }

    /**
     * Get IMail Object
     *
     * @param dataStore
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static IMail createMail(IDataStore dataStore) throws EngineException
    {
        // Creation goes through wrapMail, so new mail gets the same cached decorator as mail read
        // through getMail whenever the configurator selects it.
        return wrapMail(new Mail(dataStore.getNativeDataStore()));
    }

    /**
     * Get IMail Object
     *
     * @param dataStore
     * @param folder
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static IMail createMail(IDataStore dataStore, IFolder folder) throws EngineException
    {
        // The data store handle is fetched first, then the folder's; a null folder throws
        // NullPointerException before the native Mail constructor runs.
        return wrapMail(new Mail(dataStore.getNativeDataStore(), folder.getNativeFolder()));
    }

    /**
     * Get IPhoneMessage object
     *
     * @param dataStore
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static IPhoneMessage createPhoneMessage(IDataStore dataStore) throws EngineException
    {
        // Phone messages bypass wrapMail, as in getMail, so they are never decorated.
        return new PhoneMessageImpl(new PhoneMessage(dataStore.getNativeDataStore()));
    }

    /**
     * Get IPhoneMessage Object
     *
     * @param dataStore
     * @param folder
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static IPhoneMessage createPhoneMessage(IDataStore dataStore, IFolder folder) throws EngineException
    {
        return new PhoneMessageImpl(new PhoneMessage(dataStore.getNativeDataStore(), folder.getNativeFolder()));
    }

    /**
     * Get INote Object
     *
     * @param dataStore
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static INote createNote(IDataStore dataStore) throws EngineException
    {
        // Goes through wrapNote, so a new note follows the same cached-decorator choice as one
        // read through getNote.
        return wrapNote(new Note(dataStore.getNativeDataStore()));
    }

    /**
     * Get INote object
     *
     * @param dataStore
     * @param folder
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static INote createNote(IDataStore dataStore, IFolder folder) throws EngineException
    {  
        return wrapNote(new Note(dataStore.getNativeDataStore(), folder.getNativeFolder()));
    }

    /**
     * Get IAppointment Object
     *
     * @param dataStore
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static IAppointment createAppointment(IDataStore dataStore) throws EngineException
    {
        // Goes through wrapAppointment so the configured decorator applies to new appointments
        // too.
        return wrapAppointment(new Appointment(dataStore.getNativeDataStore()));
    }

    /**
     * Get IAppointment object
     *
     * @param dataStore
     * @param folder
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static IAppointment createAppointment(IDataStore dataStore, IFolder folder) throws EngineException
    {
        return wrapAppointment(new Appointment(dataStore.getNativeDataStore(), folder.getNativeFolder()));
    }

    /**
     * Get ITask Object
     *
     * @param dataStore
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static ITask createTask(IDataStore dataStore) throws EngineException
    {
        // Goes through wrapTask so the configured decorator applies to new tasks too.
        return wrapTask(new Task(dataStore.getNativeDataStore()));
    }

    /**
     * Get ITask Object
     *
     * @param dataStore
     * @param folder
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static ITask createTask(IDataStore dataStore, IFolder folder) throws EngineException
    {
        return wrapTask(new Task(dataStore.getNativeDataStore(), folder.getNativeFolder()));
    }

    /**
     * Get IBusySearch Object
     *
     * @return
     */
    public static IBusySearch createBusySearch()
    {
        // This variant has no data store, so it needs no IDataStore and declares no
        // EngineException.
        return new BusySearchImpl(new BusySearch());
    }

    /**
     * Get IBusySearch object
     *
     * @param dataStore
     * @param distributionList
     * @return
     * @throws com.novell.gw.engine.EngineException
     *
     */
    public static IBusySearch createBusySearch(IDataStore dataStore, DistributionList distributionList) throws EngineException
    {
        return new BusySearchImpl(new BusySearch(dataStore.getNativeDataStore(), distributionList));
    }

    /**
     * Get IBusySearch Object
     *
     * @param dataStore
     * @param start
     * @param end
     * @param distributionList
     * @param startTime
     * @param duration
     * @return
     * @throws EngineException
     */
    public static IBusySearch createBusySearch(IDataStore dataStore, Date start, Date end, DistributionList distributionList, Date startTime, int duration) throws EngineException
    {
        // Arguments go to the native constructor in the same order; duration is passed unchanged
        // with no unit conversion here.
        return new BusySearchImpl(new BusySearch(dataStore.getNativeDataStore(), start, end, distributionList, startTime, duration));
    }

    /**
     * Get IDelayDeliverInfo object
     *
     * @param message
     * @param days
     * @param hours
     * @param minutes
     * @return
     */
    public static IDelayDeliverInfo createDelayDeliverInfo(IMessage message, int days, int hours, int minutes)
    {
        // DelayDeliverInfo is an inner class of Message, so it is created against the native
        // message of the given wrapper and belongs to that instance; for example days 1, hours 2,
        // minutes 30 give one native info on that message, read back through getDays, getHours and
        // getMinutes.
        return new DelayDeliverInfoImpl(message.getNativeMessage().new DelayDeliverInfo(days, hours, minutes));
    }

    /**
     * Builds the plain AppointmentImpl first and wraps it in AppointmentImpl_Cached only if the
     * configurator maps IAppointment to that class; the entry is compared by class identity, so
     * any other entry, or none, leaves the plain wrapper.
     */
    private static IAppointment wrapAppointment( Appointment nativeWrapped )
    {
        // The null check runs only when assertions are enabled.
        assert nativeWrapped != null;

        final IAppointment wrapper;

        wrapper = new AppointmentImpl( nativeWrapped );

        // The map is consulted on every call, so a change to it affects wrappers made afterwards
        // but not ones already returned.
        return ( APIWrappingConfigurator.getImplementationMap().get( IAppointment.class ) == AppointmentImpl_Cached.class )
               ? new AppointmentImpl_Cached( wrapper )
               : wrapper;
    }


    /**
     * Same pattern for IMail: with IMail mapped to MailImpl_Cached, a native Mail ends up as
     * MailImpl_Cached around MailImpl around the Mail.
     */
    private static IMail wrapMail( Mail nativeWrapped )
    {
        assert nativeWrapped != null;

        final IMail wrapper;

        wrapper = new MailImpl( nativeWrapped );

        return ( APIWrappingConfigurator.getImplementationMap().get( IMail.class ) == MailImpl_Cached.class )
               ? new MailImpl_Cached( wrapper )
               : wrapper;
    }

    /**
     * Same pattern for INote, keyed on INote mapping to NoteImpl_Cached.
     */
    private static INote wrapNote( Note nativeWrapped )
    {
        assert nativeWrapped != null;

        final INote wrapper;

        wrapper = new NoteImpl( nativeWrapped );

        return ( APIWrappingConfigurator.getImplementationMap().get( INote.class ) == NoteImpl_Cached.class )
               ? new NoteImpl_Cached( wrapper )
               : wrapper;
    }

    /**
     * Same pattern for ITask, keyed on ITask mapping to TaskImpl_Cached.
     */
    private static ITask wrapTask( Task nativeWrapped )
    {
        assert nativeWrapped != null;

        final ITask wrapper;

        wrapper = new TaskImpl( nativeWrapped );

        return ( APIWrappingConfigurator.getImplementationMap().get( ITask.class ) == TaskImpl_Cached.class )
               ? new TaskImpl_Cached( wrapper )
               : wrapper;
    }
}
