/*
 * Base class for Swing actions named with the shared cancel string; subclasses supply
 * actionPerformed.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

abstract public class AbstractCancelAction extends AbstractAction
{
    
    public AbstractCancelAction()
    {
        super(StringResources.CANCEL);
    }
    
}
