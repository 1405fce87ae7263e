/*
 * Adds the task calls to the caching note decorator. The inherited start-date, auto-date and
 * delegated reads stay memoized by NoteImpl_Cached, while the task-specific calls here go straight
 * to the wrapped ITask with no caching.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.message.Task;

import java.util.Date;

public class TaskImpl_Cached extends NoteImpl_Cached implements ITask
{
    protected ITask task;
    /**
     * The superclass stores the wrapped ITask as note. Casting that field back keeps task and note
     * on the same wrapped object.
     */
    protected TaskImpl_Cached(ITask task)
    {
        super(task);
        this.task = (ITask)this.note;
    }
    /**
     * Gets the native Task from the wrapped ITask; this class holds no native reference of its
     * own.
     */
    @APIInternal
    public Task getNativeTask()
    {
        return task.getNativeTask();
    }
    public Date getAssignedDate()
    {
        return task.getAssignedDate();
    }
    /**
     * The inherited memo is left alone here, because none of its keys covers task fields.
     */
    public boolean setDueDate(Date dueDate)
    {
        return task.setDueDate(dueDate);
    }
    public char getTaskCategory()
    {
        return task.getTaskCategory();
    }
    public boolean setTaskCategory(char taskCategory)
    {
        return task.setTaskCategory(taskCategory);
    }
    public int getTaskPriority()
    {
        return task.getTaskPriority();
    }
    public boolean setTaskPriority(int taskPriority)
    {
        return task.setTaskPriority(taskPriority);
    }
    public boolean setNotifyWhenCompleted(int notifyWhenCompleted)
    {
        return task.setNotifyWhenCompleted(notifyWhenCompleted);
    }
    public int getNotifyWhenCompleted()
    {
        return task.getNotifyWhenCompleted();
    }
}
