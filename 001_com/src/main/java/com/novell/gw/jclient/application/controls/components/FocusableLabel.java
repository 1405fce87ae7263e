package com.novell.gw.jclient.application.controls.components;

import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

import org.apache.log4j.Logger;

/**
 * This is a skinnable label that is also a focus listener, i.e.
 * influences can be defined which are applied when focus is gained or lost.
 */
public class FocusableLabel extends SkinnableLabel {

    private static Logger logger = Logger.getLogger(FocusableLabel.class);
    
    /**
     * The <code>ComponentInfluence</code> which is to be applied when
     * focus is gained
     */
    private ComponentInfluence influenceFocusGained = null;
    /**
     * The <code>ComponentInfluence</code> which is to be applied when
     * focus is lost
     */
    private ComponentInfluence influenceFocusLost = null;
    
    /**
     * Request focus for this component on mouse click? 
     */
    private boolean requestFocusOnMouseClick = true;

    /**
     * Creates a <code>FocusableLabel</code> instance with no image and with an
     * empty string for the title. The label is centered vertically in its display
     * area. The label's contents, once set, will be displayed on the leading edge
     * of the label's display area.
     */
    public FocusableLabel() {
        super();
        // The label must be able to take focus, or the focus listener below never fires and
        // clicking cannot move focus here.
        setFocusable(true);
        // The listener forwards to the protected hooks, so subclasses change the reaction by
        // overriding onFocusGained and onFocusLost.
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                onFocusLost(evt);
            }
        });
        // The flag is read on every click, so changing it later also affects this listener. A
        // click that takes focus then triggers the focus-gained influence.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if(requestFocusOnMouseClick) {
                    requestFocusInWindow();
                }
            }
        });
    }

    /**
     * Creates a <code>FocusableLabel</code> instance with the specified image.
     * The label is centered vertically an horizontally in its display area.
     * 
     * @param image The image to be displayed by the label.
     */
    public FocusableLabel(Icon image) {
        // Every constructor repeats the same focusable, focus listener and mouse listener setup; a
        // constructor without it gives a label with no focus behavior.
        super(image);
        setFocusable(true);
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                onFocusLost(evt);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if(requestFocusOnMouseClick) {
                    requestFocusInWindow();
                }
            }
        });
    }

    /**
     * Creates a <code>FocusableLabel</code> instance with the specified text.
     * The label is aligned against the leading edge of its display area,
     * and centered vertically.
     * 
     * @param text The text to be displayed by the label.
     */
    public FocusableLabel(String text) {
        super(text);
        setFocusable(true);
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                onFocusLost(evt);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if(requestFocusOnMouseClick) {
                    requestFocusInWindow();
                }
            }
        });
    }

    /**
     * Creates a <code>FocusableLabel</code> instance with the specified text
     * and horizontal alignment. The label is centered vertically in its display
     * area.
     * 
     * @param text The text to be displayed by the label.
     * @param horizontalAlignment One of the following constants defined in
     * SwingConstants: LEFT, CENTER, RIGHT, LEADING or TRAILING.
     */    
    public FocusableLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        setFocusable(true);
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent focusevent) {
                onFocusGained(focusevent);
            }
            public void focusLost(FocusEvent focusevent) {
                onFocusLost(focusevent);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if(requestFocusOnMouseClick) {
                    requestFocusInWindow();
                }
            }
        });
    }

    /**
     * Creates a <code>FocusableLabel</code> instance with the specified text, image,
     * and horizontal alignment. The label is centered vertically in its
     * display area. The text is on the trailing edge of the image.
     * 
     * @param text The text to be displayed by the label.
     * @param icon The image to be displayed by the label.
     * @param horizontalAlignment One of the following constants defined in
     * SwingConstants: LEFT, CENTER, RIGHT, LEADING or TRAILING.
     */
    public FocusableLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        setFocusable(true);
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                onFocusLost(evt);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if(requestFocusOnMouseClick) {
                    requestFocusInWindow();
                }
            }
        });
    }
    
    public boolean isRequestFocusOnMouseClick() {
        return requestFocusOnMouseClick;
    }
    
    public void setRequestFocusOnMouseClick(boolean requestFocusOnMouseClick) {
        this.requestFocusOnMouseClick = requestFocusOnMouseClick;
    }
    
    public ComponentInfluence getInfluenceFocusGained() {
        return influenceFocusGained;
    }
    
    /**
     * The influence is applied only at the next focus gain, not when it is set; null means focus
     * gain changes nothing.
     */
    public void setInfluenceFocusGained(
            ComponentInfluence influenceFocusGained) {
        this.influenceFocusGained = influenceFocusGained;
    }
    
    public ComponentInfluence getInfluenceFocusLost() {
        return influenceFocusLost;
    }
    
    /**
     * The two influences are independent: if only one is set, the state it produces stays after
     * focus moves back.
     */
    public void setInfluenceFocusLost(ComponentInfluence influenceFocusLost) {
        this.influenceFocusLost = influenceFocusLost;
    }
    
    /**
     * Will be called when focus is gained on this component.
     * 
     * @param focusEvent
     */
    protected void onFocusGained(FocusEvent focusEvent) {
        // Skipped when null, since changeComponent throws IllegalArgumentException for a null
        // influence.
        if(influenceFocusGained != null) {
            ComponentUtils.changeComponent(this, influenceFocusGained);
        }
    }

    /**
     * Will be called when focus is lost on this component.
     * 
     * @param focusEvent
     */
    protected void onFocusLost(FocusEvent focusEvent) {
        if(influenceFocusLost != null) {
            ComponentUtils.changeComponent(this, influenceFocusLost);
        }
    }
    
    
}
