/*
 * Enumerates four panel kinds: web page, calendar, contacts table and item list table.
 */
package com.novell.gw.jclient.application.controls.panelviews;

public enum PanelType
{
    WEB_PAGE_PANEL,
    CALENDAR_PANEL,
    CONTACTS_TABLE_PANEL,
    ITEM_LIST_TABLE_PANEL;
}
