package com.novell.gw.admin.ui;

/**
 * <pre>
 * 
 * 
 * A ChoiceEditor variant whose own list building does nothing; the
 * choices are built by the ChoiceEditor base class.
 * 
 * </pre>
 */
public class DirChoiceEditor extends ChoiceEditor
{
    /**
     * Being private, this does not override ChoiceEditor.buildList, so setLabel still runs the
     * base version.
     */
    private void buildList()
    {
    }
 }
