package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.NConeFactory;

import java.util.StringTokenizer;

import javax.swing.JComboBox;

// Combo box of ISO languages, with a parallel list of their codes
public class ISOLanguageComboBox  extends JComboBox
{
	private JComboBox		m_logLanguageCodes = NConeFactory.novellJComboBox(new JComboBox(), "", "This is a ComboBox");

	/**
	 * Only setModified changes this flag; selection changes do not.
	 */
	protected boolean		m_bModified = false;

	/**
	 * ISOLanguages and ISOLanguageCodes must list the same entries in the same order, because
	 * display entry i maps to code i.
	 */
	public ISOLanguageComboBox()
	{
		// Populate it with the ISO Languages
		StringTokenizer str = new StringTokenizer(ResourceServlets.get("ISOLanguages"), ",");
		int nTokens = str.countTokens();
		for (int i=0; i<nTokens; i++)
			this.addItem(str.nextToken());
	
		str = new StringTokenizer(ResourceServlets.get("ISOLanguageCodes"), ",");
		nTokens = str.countTokens();
		for (int i=0; i<nTokens; i++)
			m_logLanguageCodes.addItem(str.nextToken());

		m_logLanguageCodes.setMaximumRowCount(4);
	}

	public void setSelectedCode(String code)
	{
		// If the code isn't in our list, the selection is left unchanged
		if (code == null)
			return;

		// Indexes past the end of the code list return null from getItemAt, and null never
		// matches.
		for (int i=0; i<this.getItemCount(); i++)
		{
			String comboBoxCode = (String)m_logLanguageCodes.getItemAt(i);
			if (code.equals(comboBoxCode))
			{
				this.setSelectedIndex(i);
				break;
			}
		}
	}

	public void setModified(boolean value)
	{
		m_bModified = value;
	}
	
	public boolean getModified()
	{
		return m_bModified;
	}

	public String getSelectedCode()
	{
		// With no selection the index is -1, getItemAt returns null, and so this returns null.
		return (String)m_logLanguageCodes.getItemAt(this.getSelectedIndex());
	}
	
}//ISOLanguageComboBox
