package com.syreren.components;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

/**
 * Enables an action, or a button when built with one, only while the document holds non-blank
 * text.
 */
public class EmptyStringDocumentListener implements DocumentListener
{
    private static Logger logger = Logger.getLogger(EmptyStringDocumentListener.class);

    protected Action action;
    protected AbstractButton button;
    
    public EmptyStringDocumentListener(Action action)
    {
    	this.action = action;
    }

    public EmptyStringDocumentListener(AbstractButton button)
    {
    	this.button = button;
    }
    
    /**
     * Returns the text from the specified document
     */
    protected String getText(Document document)
    {
        String text = "";
        try
        {
            // On a read failure the text stays empty, which disables the target.
            text = document.getText(0, document.getLength());
        } catch(BadLocationException be)
        {
            logger.error(be);
        }
        
        return text;
    }
    
    /**
     *  Enables the action (or the button if there is no action) when the
     *  document contains non-blank text, disables it otherwise.
     *
     *    @param doc The document whose text is checked.
     */
    protected void setActionEnable(Document doc)
    {
        String text = getText(doc);
        text = text.trim();
        // Whitespace-only text counts as blank.
        boolean enabled = text.length() == 0 ? false:true;

        // The action takes priority; the button is used only when no action was given.
        if(action != null) action.setEnabled(enabled);
		else button.setEnabled(enabled);
    }
    
    public void insertUpdate(DocumentEvent event)
    {
        setActionEnable(event.getDocument());
    }
    
    public void removeUpdate(DocumentEvent event)
    {
        setActionEnable(event.getDocument());
    }
    
    public void changedUpdate(DocumentEvent event)
    {
        setActionEnable(event.getDocument());
    } 
    
}
