/*
 * Folder model for the task list, reporting type key "TaskList" and StringResources.TASK_LIST; its
 * constructors pass straight through to AbstractFolder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class TaskListFolder extends AbstractFolder
{
  
  private static Logger logger = Logger.getLogger(TaskListFolder.class);
  
  public TaskListFolder()
  {
    super();
  }
  
  public TaskListFolder(String folderID, String userId)
  {
    super(folderID, userId);
  }
  
  public String getType()
  {
  	return "TaskList";
  }
  
	public String getTypeString()
	{
		return StringResources.TASK_LIST;
	}

}
