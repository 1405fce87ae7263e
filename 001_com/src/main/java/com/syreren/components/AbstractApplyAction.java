/*
 * Base class for Swing actions named with the shared apply string; subclasses supply
 * actionPerformed.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

abstract public class AbstractApplyAction extends AbstractAction
{
    
    public AbstractApplyAction()
    {
        super(StringResources.APPLY);
    }
    
}
