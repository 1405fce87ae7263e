package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

/**
 * Empty package-private class with no fields, methods or constructors.
 */
class SaveFilterDialog$1
{
}
