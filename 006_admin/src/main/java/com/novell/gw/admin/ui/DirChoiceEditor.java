package com.novell.gw.admin.ui;

/**
 * A choice editor for directory objects.
 */
public class DirChoiceEditor extends ChoiceEditor
{
	private static final long serialVersionUID = 1L;
	/**
	 * Being private, this does not override anything, so ChoiceEditor.setLabel still runs
	 * ChoiceEditor's own buildList.
	 */
	private void buildList()
    {

    }
}
