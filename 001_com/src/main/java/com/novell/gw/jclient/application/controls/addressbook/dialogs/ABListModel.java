/*
 * Adapts a list of AddressBook objects to a Swing list model that shows each book's name. setData
 * installs the list, which is then reordered, extended and shrunk in place, with a change event
 * fired for each edit.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.AddressBook;

import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;

class ABListModel  extends DefaultListModel
{

	private List books;

	public void setData(List books)
	{
		this.books = books;
		fireContentsChanged(this, 0, getSize()-1);
	}

	public ABListModel()
	{
	}

	public int getSize()
	{
		return books.size();
	}

	public Object getElementAt(int i)
	{
		return ((AddressBook)books.get(i)).getName();
	}

	public List getData()
	{
		return Collections.unmodifiableList(books);
	}

	/**
	 * Requires an index of at least 1, since the item is swapped with the one above it.
	 */
	public void moveUp(int index)
	{
		Collections.swap(books, index-1, index);
		fireContentsChanged(this, index-1, index);
	}

	public void moveDown(int index)
	{
		Collections.swap(books, index, index+1);
		fireContentsChanged(this, index, index+1);
	}

	public void addItem( AddressBook book )
	{
		books.add( book );
		int ix = getSize() - 1;
		fireIntervalAdded(this, ix, ix);
	}

	public void removeItem( AddressBook book )
	{
		// The index is taken before removal, because the removed item can no longer be located
		// afterwards.
		int ix = books.indexOf( book );
		if (books.remove( book ) && ix != -1)
			fireIntervalRemoved(this, ix, ix);
	}
}
