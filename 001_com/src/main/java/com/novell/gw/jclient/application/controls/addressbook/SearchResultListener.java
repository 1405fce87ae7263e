/*
 * Declares a single callback method that receives a SearchEvent when a search finishes.
 */
package com.novell.gw.jclient.application.controls.addressbook;

public interface SearchResultListener
{
    public void searchFinished(SearchEvent evt);
}
