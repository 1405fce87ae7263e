/*
 * A Swing panel that lays out a row of icon labels for one table item in a GridBagLayout. The
 * label at getCategorylabelIndex() is the category label, which stretches to fill the spare width
 * and receives the forwarded mouse calls. The public constructor creates the labels, passes the
 * item and panel to GWTableCellRendererUtils.setItemIcons, and then places the labels left to
 * right from a given grid column. Icons must be set before initLabels runs, because the first
 * label's left inset depends on whether it has an icon.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * The class represents a panel holding a row of icon labels, one of which is the category label.
 */
public class ImagesColumnPanel extends OrientablePanel
{
	CategoryIconLabelAbstractItem[] labels;

	protected GridBagConstraints constraints;
	/**
	 * Used only until initLabels overrides it. The first label gets an inset of 6 when it has an
	 * icon and keeps 15 otherwise, and every later label gets 1.
	 */
	protected int leftInset = 15;
	protected TableItem tableItem;
	protected IItemList itemList;

	/**
	 * The protected constructors create the labels and constraints but do not place the labels, so
	 * placement is left to the caller. This one also stores no item or item list.
	 */
	protected ImagesColumnPanel(int theLabelsCount)
	{
		createLabels(theLabelsCount);
		initConstrains();
	}

	protected ImagesColumnPanel(int theLabelsCount, TableItem theItem, IItemList itemList)
	{
		// The fields must be assigned before createLabels, which hands tableItem and itemList to
		// the category label.
		this.itemList = itemList;
		tableItem = theItem;
		createLabels(theLabelsCount);
		initConstrains();
	}


	public ImagesColumnPanel(int theFirstIndex, int theLabelsCount, TableItem theItem, IItemList itemList)
	{
		this(theLabelsCount, theItem,itemList);
		GWTableCellRendererUtils.setItemIcons(theItem, this);
		initLabels(theFirstIndex, theLabelsCount);
	}

	protected void initConstrains()
	{
		setBorder(null);
		setLayout(new GridBagLayout());

		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets.left = leftInset;
		constraints.insets.top = 2;
		constraints.weighty = 1.0;
	}

	public void setLabelImage(int theLabelIndex, ImageIcon theImage)
	{
		// The index must lie between 0 and getLabelsCount() - 1.
		labels[theLabelIndex].setIcon(theImage);
	}

	protected void createLabel(int index)
	{
		labels[index] = new CategoryIconLabelAbstractItem();

		labels[index].setIconTextGap(0);
		labels[index].setBorder(null);
		labels[index].setVerticalAlignment(SwingConstants.TOP);
	}

	public int getLabelsCount()
	{
		return labels.length;
	}

	private void createLabels(int size)
	{
		labels = new CategoryIconLabelAbstractItem[size];
		for (int i = 0; i < labels.length; i++)
		{
			createLabel(i);
		}

		// The category label receives the item and item list only when the table item is an
		// AbstractItem.
		if (tableItem instanceof  AbstractItem)
		{
			getCategorylabel().setItem((AbstractItem)tableItem);
                        getCategorylabel().getItemList(itemList);
                }
	}

	protected void initLabels(int theFirstIndex, int theLabelsCount)
	{
		// A single constraints object is reused, and its column, weight, fill and inset are
		// changed per label before each add, because GridBagLayout keeps its own copy on add. For
		// example, a first index of 3 with three labels uses columns 3, 4 and 5, and the label at
		// column 4 is the category label with weightx 1 and fill BOTH.
		int x = theFirstIndex;
		for (int i = 0; i < labels.length; i++)
		{
			constraints.gridx = x;
			if(i == getCategorylabelIndex())
			{
				constraints.weightx = 1.0;
				constraints.fill = GridBagConstraints.BOTH;
			}
			else
			{
				constraints.weightx = 0;
				constraints.fill = GridBagConstraints.VERTICAL;
			}
			if(i != 0)
			{
				constraints.insets.left = 1;
			}
			if(i == 0 && (labels[i].getIcon() != null))
			{
				constraints.insets.left = 6;
			}
			add(labels[i], constraints);
			x++;
		}

	}


	public boolean fireMouseMove(Point p)
	{
		// Only the category label handles mouse movement, exit and press, and its result is
		// returned as the panel's own.
		return getCategorylabel().fireMouseMove(p);
	}

	public void fireMouseExit()
	{
		getCategorylabel().fireMouseExit();
	}

	public CategoryIconLabelAbstractItem getCategorylabel()
	{
		// Returns null when the panel has fewer labels than the category index requires.
		if (labels != null && labels.length > getCategorylabelIndex())
		{
			return labels[getCategorylabelIndex()];
		}
		return null;
	}

	public int getCategorylabelIndex()
	{
		// Fixed at 1, and subclasses can override it to move the stretching category label.
		return 1;
	}

	public boolean fireMousePressed(MouseEvent e)
	{
		return getCategorylabel().fireMousePressed(e);
	}

	public TableItem getItem()
	{
		return tableItem;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Requires exactly the same class, so a subclass panel is never equal to a base panel.
		// Labels are compared element by element.
		if (o == null || getClass() != o.getClass()) return false;

		ImagesColumnPanel that = (ImagesColumnPanel) o;

		if (!Arrays.equals(labels, that.labels)) return false;
		if (tableItem != null ? !tableItem.equals(that.tableItem) : that.tableItem != null) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result;
		// Combines the same two fields that equals compares, so equal panels give equal hash
		// codes.
		result = (labels != null ? Arrays.hashCode(labels) : 0);
		result = 31 * result + (tableItem != null ? tableItem.hashCode() : 0);
		return result;
	}
}
