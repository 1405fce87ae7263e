/*
 * A marker interface with no members; classes are tagged only by implementing it.
 */
package com.novell.gw.admin.gwcheck;

public interface DontChangeMyFont
{
}
