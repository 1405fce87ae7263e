/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package com.novell.gw.admin.widgets;

public interface DontChangeMyFont
{
}
