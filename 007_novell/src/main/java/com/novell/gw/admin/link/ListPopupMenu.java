/*
 * Mouse listener that gives link lists and link tables a context menu and double-click editing.
 * The constructor builds one popup with an edit-link item; for domain frames it also adds the view
 * items, the domain and post-office link views, and synchronize. The menu opens on the platform's
 * popup trigger in either the release or the click event. A double click instead edits the
 * selected record, choosing the domain or post-office editor by the kind of component the event
 * came from, and then refreshes action state.
 */
package com.novell.gw.admin.link;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class ListPopupMenu implements MouseListener
{
	private	JPopupMenu			popup;
	private	myJInternalFrame	jif;
	/**
	 * Created only in the constructor, and only for domain frames.
	 */
	private	ViewMenuListener	vml;

	public ListPopupMenu(myJInternalFrame jif)
	{
		this.jif	= jif;
		popup		= new JPopupMenu();

		//
		// edit link popup item
		//

		Resource.setMenuItem(popup.add(ActionMgr.getActionEditLink()), "Edit___Key" );

		if (jif instanceof DomInternalFrame)
		{
			popup.addSeparator();
			vml = new ViewMenuListener(popup, false);
			popup.addSeparator();
			Resource.setMenuItem(popup.add(ActionMgr.getActionViewDomainLinks()), "DomainLinksKey");
			Resource.setMenuItem(popup.add(ActionMgr.getActionViewPOLinks()), "PostOfficeLinksKey");
			popup.addSeparator();
			Resource.setMenuItem(popup.add(ActionMgr.getActionEditSync()), "SynchronizeKey");
		}
	}

     public void mousePressed(MouseEvent e)
     {
     }

     public void mouseEntered(MouseEvent e)
     {
     }

     public void mouseExited(MouseEvent e)
     {
     }


     public void mouseReleased(MouseEvent e)
     {
          //only shows popup menu if over valid JList element (entry selected)

          if (e.isPopupTrigger())
          {
               doPopup(e);
          }
     }

     public void mouseClicked(MouseEvent e)
     {
     	if (e.isPopupTrigger())
             doPopup(e);
     	else if (e.getClickCount() > 1)
		{
          //
     	 	// if mouse is over a list, and they did a 2-clk-edit of a link.
     	 	//

          Object obj = e.getSource();

          if (obj instanceof JList)
          {
				DomLinkRecord	dlr = (DomLinkRecord)((JList)obj).getSelectedValue();
				ActionEditLink.doEditLinkDomain(jif, dlr);
          }
          else
          {
				if (obj instanceof FocusItemTable)
				{
					FocusItemTable	table	= (FocusItemTable)obj;
					int				rowSel	= ((JTable)table).getSelectedRow();
					// getSelectedRow returns -1 when no row is selected, so nothing is edited
					// then.
					if (rowSel >= 0)
					{
						LinkRecord	rec = table.getRecordAt(rowSel);

						if (table instanceof POLinkTable)
						{
							ActionEditLink.doEditLinkPO((POLinkRecord)rec);
							// the post office list is read again, as after Edit > Link
							jif.updateUI(true);
						}
						else
						{
							if (table instanceof HopInternalFrameTable)
							{
								ActionEditLink.doEditLinkDomain2(rec.getDomain(), (DomLinkRecord)rec);
							}
						}
					}
				}
          }

			// Runs after every double click, even when no edit took place, so the actions re-read
			// the current selection.
			ActionMgr.stateChanged();
		}
	}

     private void doPopup(MouseEvent e)
     {
		Object obj = e.getSource();

		if (obj instanceof JList)
		{
			JList highLightList = (JList)obj;
			int index = highLightList.locationToIndex(e.getPoint());

			if (index >= 0)		// clicked on a valid item in the list
			{
				// When several items are already selected the selection is kept, so the menu can
				// act on all of them; otherwise the item under the pointer becomes the selection.
				if (highLightList.getSelectedIndices().length <= 1)
					highLightList.setSelectedIndex(index);

				vml.setupMenu(popup, 2, jif);
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
		else
		{
			if (obj instanceof FocusItemTable)
			{
				FocusItemTable	highLightList = (FocusItemTable)obj;
				int	row = ((JTable)highLightList).rowAtPoint(e.getPoint());

				if (row>=0)		// clicked on a valid item in the list
				{
					// select the row first
					highLightList.setSelectedIndex(row);

					popup.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		}
	}
}
