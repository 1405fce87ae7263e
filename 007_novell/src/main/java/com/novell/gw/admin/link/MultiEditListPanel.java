/*
 * Panel with a titled list of domains for picking one or several of them. The given vector backs
 * the list directly and is also kept for selectAll, so their indices agree. Panels with multiple
 * selection get a Select All button. Callers can drop one domain from the selection, lock the list
 * on a single domain, or switch the rendering from plain names to each domain's outbound link name
 * and type as seen from a reference domain.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

class MultiEditListPanel extends JPanel
{
	private Vector			vec = null;
	private	JList			list = null;
	private JButton		btn = null;

	public MultiEditListPanel(String listName, boolean multipleSelection, Vector domainVec)
	{
		// A one-cell grid lets the bordered inner panel fill the whole area.
		super(new GridLayout(1,1),true);

		setBorder (new EmptyBorder(0,10,0,10));
		vec = domainVec;

		JPanel panel = new JPanel(true);

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Replaced by "" so the title and the accessible name are blank rather than null.
		if (listName == null)
			listName = "";

		panel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),listName));
		list = new JList(domainVec);
		NConeFactory.novellJList(list,listName,"");

		list.setCellRenderer(new myCellRenderer1());

		if (multipleSelection)
			list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		else
		{
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}

		JScrollPane jspListPanel = new JScrollPane(list);
		jspListPanel.setPreferredSize (new Dimension(120,350));

		panel.add(jspListPanel);

		if (multipleSelection)
		{
			btn = Resource.getButton("SelectAllKey");
			btn.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					selectAll();
				}
			});

			JPanel pan = new JPanel(true);
			pan.setBorder(new EmptyBorder(10,0,0,0));
			pan.add(btn);
			panel.add(pan);
		}

		add(panel);
	}

	public void selectAll()
	{
		// select each entry on list
		int	size = vec.size();
		int[]	select;

		if (size > 0)
			select = new int[size];
		else
			return;

		for (int index = 0;index < size;index++)
		{
			select[index] = index;
		}
	
		list.setSelectedIndices(select);

		return;
	}

	/**
	 * Removes omitDomain, compared by identity, from the current selection and keeps the other
	 * selected rows. getSelectedValues and getSelectedIndices list the same rows in the same
	 * order, so position i in one matches position i in the other. For example, with rows 2, 5 and
	 * 7 selected and omitDomain at row 5, the selection becomes 2 and 7. Nothing changes when
	 * omitDomain is not selected.
	 */
	public void redoSelectionWithoutValue(Domain omitDomain)
	{
		Object[]	domains = list.getSelectedValues();
		int[]		selectedIndices = list.getSelectedIndices();
	
		int	count = domains.length;
		if (count <= 0)
			return;
	
		if (count == 1 && domains[0] == omitDomain)
		{
			// there is only one domain which we don't want to add.  Clear selection.
		
			list.clearSelection();
			return;
		}
	
		// if the omitted domain is selected, remove it from the selection
	
		int	omitIndex = -1;
	
		for (int index = 0; index < count; index++)
		{
			if (domains[index] == omitDomain)
			{
				omitIndex = index;
				break;
			}
		}
	
		if (omitIndex != -1)
		{
			// One slot smaller, because one selected entry is left out.
			int[]	newSelectedIndices = new int[count - 1];
			int		cursor = 0;
		
			for (int index = 0; index < count; index++)
			{
				if (domains[index] != omitDomain)
				{
					newSelectedIndices[cursor] = selectedIndices[index];
					cursor++;
				}
			}

			list.clearSelection();
			list.setSelectedIndices(newSelectedIndices);
		}
	}

	public JList getList()
	{ 
		return list; 
	}

	/**
	 * Greys out the list and its button and shows selDom selected and scrolled into view; call it
	 * only on panels built with multiple selection, where btn is set.
	 */
	public void disableListWithSelection(Domain selDom)
	{
		list.setEnabled(false);
		list.setSelectedValue(selDom, true);

		btn.setEnabled(false);
	}

	public void setRelativeDomainOnList2(Domain referenceDom)
	{
		list.setCellRenderer(new myCellRenderer2(referenceDom));
	}

	/**
	 *	Customizes the cell renderer to display only domain names
	 */

	class myCellRenderer1 extends DefaultListCellRenderer
	{
		public Component getListCellRendererComponent(JList list, Object value,	int index,
			boolean isSelected, boolean cellHasFocus)
		{
			// Shows only the domain name, so every list value must be a Domain.
			Component comp = super.getListCellRendererComponent(list, ((Domain)value).getName(), index, isSelected,
				cellHasFocus);
	
				// While the list is disabled the selected cell is painted yellow, so the locked
				// choice stays visible.
				if (list.isEnabled() == false)
				{
					if (isSelected)
						comp.setBackground(Color.yellow);
				}
	
			return comp;
		}
	}

	/**
	 *	Customizes the cell renderer to show the outbound link name and type of each domain
	 *	relative to the reference domain
	 */

	class myCellRenderer2 extends DefaultListCellRenderer
	{
		Domain relativeDomain = null;
	
		public myCellRenderer2(Domain referenceDomain)
		{
			relativeDomain = referenceDomain;
		}
	
		public Component getListCellRendererComponent(JList list, Object value,	int index, 
			boolean isSelected, boolean cellHasFocus)
		{
			String label = null;
			// A domain is shown as the name and type of the reference domain's outbound link to
			// that name, or by its plain name when no such link exists; any other value must be a
			// String and is shown as given.
			if (value instanceof Domain)
			{
				label = ((Domain)value).getName();
	
				DomLinkRecord relationDLR = relativeDomain.getOutboundLinkRecordWithName2Of(label);
				if (relationDLR != null)
				{
					label = relationDLR.getNameAndType();
				}
			}
			else
			{
				label = (String)value;
			}
	
			return super.getListCellRendererComponent(list, label, index,	isSelected, cellHasFocus);
		}
	}
}
