package com.novell.gw.jclient.application.controls.components;

/**
 * ComponentInfluence represents different influences than can be exercised
 * on a <code>Component</code>.
 * 
 * @see ComponentUtils#changeComponent(Component, ComponentInfluence)
 */
public enum ComponentInfluence {

    /**
     * Adds underline to the font that is used in a <code>Component</code>.
     */
    FONT_UNDERLINED_ON,
    
    /**
     * Removes underline from the font that is used in a <code>Component</code>.
     */
    FONT_UNDERLINED_OFF

}
