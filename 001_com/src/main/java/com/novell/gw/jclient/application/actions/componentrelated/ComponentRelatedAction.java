/*
 * Empty root interface; the other interfaces in this package extend it as a common tag type.
 */
package com.novell.gw.jclient.application.actions.componentrelated;

public interface ComponentRelatedAction
{

}
