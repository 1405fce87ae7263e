package com.syreren.components.htmleditor;

import javax.swing.event.ChangeListener;

/**
 * Interface for listeners to input attribute changes.
 *
 */
public interface InputAttributesChangeListener extends ChangeListener {
    
}
