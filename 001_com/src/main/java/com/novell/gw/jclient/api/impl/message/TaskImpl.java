/*
 * Extends the note wrapper with task fields by forwarding the assigned date, due date, category,
 * priority and completion-notification calls to the native Task. Note behavior is inherited from
 * NoteImpl.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.message.Task;

import java.util.Date;

public class TaskImpl extends NoteImpl implements ITask
{
    protected Task task;
    /**
     * NoteImpl's constructor fills the note field from the same argument; casting it back to Task
     * gives a third typed view of one native object.
     */
    protected TaskImpl(Task task)
    {
        super(task);
        this.task = (Task)this.note;
    }
    @APIInternal
    public Task getNativeTask()
    {
        return task;
    }
    public Date getAssignedDate()
    {
        return task.getAssignedDate();
    }
    public boolean setDueDate(Date dueDate)
    {
        return task.setDueDate(dueDate);
    }
    /**
     * The category is a single char and passes through unchanged.
     */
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
