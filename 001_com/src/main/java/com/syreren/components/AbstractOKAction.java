/*
 * Base class for Swing actions named with the shared OK string; subclasses supply actionPerformed.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

abstract public class AbstractOKAction extends AbstractAction
{
    
    public AbstractOKAction()
    {
        super(StringResources.OK);
    }
    
}
