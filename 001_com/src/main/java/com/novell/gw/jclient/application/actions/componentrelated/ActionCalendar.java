/*
 * Declares no members; implementers become ComponentRelatedAction subtypes usable as a type tag.
 */
package com.novell.gw.jclient.application.actions.componentrelated;

public interface ActionCalendar extends ComponentRelatedAction
{
}
