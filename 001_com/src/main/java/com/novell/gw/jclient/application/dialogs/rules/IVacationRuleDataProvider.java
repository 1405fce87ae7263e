/*
 * Gives read and replace access to a vacation rule's info and reports whether dates are selected.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.rules.VacationRuleInfo;

public interface IVacationRuleDataProvider
{
	public VacationRuleInfo getVacationRuleInfo ();
	public void setVacationRuleInfo ( VacationRuleInfo vacationRuleInfo );
	public boolean isDatesSelected ();
}
