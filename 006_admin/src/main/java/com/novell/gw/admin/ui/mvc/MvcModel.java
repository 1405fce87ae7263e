/*
 * Contract for a control's model: a label, read and write permission, a current value, and
 * listener registration for change notices.
 */
package com.novell.gw.admin.ui.mvc;

public interface MvcModel
{
	public void addModelListener(MvcModelListener listener);
	
	public String getLabel();
	
	public String getAccessibleLabel();
	
	public boolean canWrite();
	
	public boolean canRead();

	public Object getValue();
	
	public void setValue(Object object);
}
