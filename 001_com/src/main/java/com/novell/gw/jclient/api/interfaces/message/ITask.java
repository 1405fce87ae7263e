package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.message.Task;

import java.util.Date;

/**
 * Tasks represent a calendar entry of type task.
 */
public interface ITask extends INote {

    /** Gets the internal API object represented by this object. */
    @APIInternal
    Task getNativeTask();

    /** Gets the date the item was assigned. */
    Date getAssignedDate();

    /** Sets the due date of this task. */
    boolean setDueDate(Date due_date);

    /**
     * Gets sorting category for this task
     */
    char getTaskCategory();

    /**
     * Sets sorting category for this task
     */
    boolean setTaskCategory(char task_category);

    /**
     * Gets task priority
     */
    int getTaskPriority();

    /**
     * Sets task priority
     *
     * @return true if ok
     */
    boolean setTaskPriority(int task_priority);

    /**
     * Sets the notification requested when this task has been marked
     * completed by its recipient.
     *
     * @param notify_flag
     *            the notification flags
     * @return true if ok
     * @see IMessage
     */
    boolean setNotifyWhenCompleted(int notify_flag);

    /**
     * Gets a flag that indicates the client notification request when this
     * calendar item has been marked completed by its recipient
     */
    int getNotifyWhenCompleted();

}
