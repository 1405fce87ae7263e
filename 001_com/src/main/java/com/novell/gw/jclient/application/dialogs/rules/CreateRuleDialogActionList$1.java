/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.novell.gw.jclient.application.dialogs.rules;

class CreateRuleDialogActionList$1
{
}
