package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

/**
 * Contract for panels whose state is set from an options object, which refresh dependent states
 * and collect values on demand.
 */
public interface OptionsAcceptable {
    /**
     * changes panel's options
     * @param cloneObject the options which changes panel state
     * @exception IllegalArgumentException if received non-suitable object
     */
    void setOptions(AbstractCloneObject cloneObject) throws IllegalArgumentException;

    /**
     * changing options must cause this method execution,
     * too. it allows to mark most panel state (for example,
     * enabled or disabled) without user's participation
     */
    void fireOptionsChanged();

    /**
     * collect values from panel. This operation must be
     * submitted as a method's impact, because of 'needSaving == true'
     * could be occurred with absence of any data map values;
     * in this case code pattern 'if (needSaving) then collectValues'
     * becomes fail
     */
    void collectValues() throws GWCommandException;
}
