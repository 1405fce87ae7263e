/*
 * Two-way conversion between a stored value and the object displayed for it.
 */
package com.novell.gw.admin.ui.mvc;

public interface ValueFormat
{
    public Object getFormatValue(Object value);
    
    public Object getRawValue(Object value);
}
