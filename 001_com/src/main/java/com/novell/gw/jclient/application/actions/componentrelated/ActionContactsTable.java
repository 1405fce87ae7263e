/*
 * Declares no members; AbstractContactAction implements it, tagging contact actions as
 * ComponentRelatedAction subtypes.
 */
package com.novell.gw.jclient.application.actions.componentrelated;

public interface ActionContactsTable extends ComponentRelatedAction
{
}
