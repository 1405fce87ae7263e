package com.novell.gw.jclient.application.controls.components;

import com.syreren.Tested;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * ComponentUtils provides operations which can be exercised
 * on <code>Component</code>s.
 */
public class ComponentUtils {

    /**
     * Propagates the given foreground color <b>fg</b> to the component <b>c</b>.
     * If the component is a <code>Container</code> it propagates the color to
     * all of its subcomponents.
     *
     * @param fg represents the foreground color you want to set for the
     *         component <b>c</b>
     * @param c represents the <code>Component</code> to set the color <b>fg</b>
     */
    @Tested
    public static void propagateForeground(Color fg, Component c) {
        // Both arguments are checked before anything changes, so a null never leaves the tree half
        // recolored.
        if (fg == null) {
            throw new IllegalArgumentException("fg is null");
        }
        if (c == null) {
            throw new IllegalArgumentException("component is null");
        }
        
        // The component takes the color before its children; a Container with no children ends
        // here.
        c.setForeground(fg);
        
        // Every Swing JComponent is a Container, so the recursion reaches all descendants depth
        // first.
        if (c instanceof Container) {
            Component[] subComponents = ((Container) c).getComponents();
            for (Component subComponent : subComponents) {
                propagateForeground(fg, subComponent);
            }
        }
    }

    /**
     * Adjusts an aspect of the given <b>component</b> according to the given
     * <b>influence</b>.
     * 
     * @param component represents the <code>Component</code> to be influenced
     * @param influence represents the <code>ComponentInfluence</code> which is
     *          to be influenced on the <b>component</b>.
     * 
     * @throws IllegalArgumentException if <b>component</b> is <code>null</code>
     * @throws IllegalArgumentException if <b>influence</b> is <code>null</code>
     * @throws IllegalStateException if <b>influence</b> is of unexpected value
     */
    @Tested(completely=false)
    public static void changeComponent(Component component,
            ComponentInfluence influence) {
        if (component == null) {
            throw new IllegalArgumentException("component is null");
        }
        if (influence == null) {
            throw new IllegalArgumentException("influence is null");
        }
        
        // Switching on a null enum throws NullPointerException, which the check above turns into
        // IllegalArgumentException.
        switch(influence) {
            case FONT_UNDERLINED_ON:
                Map<TextAttribute, Integer> mapUnderlineOn =
                        new HashMap<TextAttribute, Integer>();
                mapUnderlineOn.put(TextAttribute.UNDERLINE,
                        TextAttribute.UNDERLINE_ON);
                component.setFont(component.getFont().
                        deriveFont(mapUnderlineOn));
                break;
            case FONT_UNDERLINED_OFF:
                Map<TextAttribute, Integer> mapUnderlineOff =
                        new HashMap<TextAttribute, Integer>();
                // TextAttribute has no "off" constant for UNDERLINE; its default, when absent, is
                // no underline, and the null value stands for that.
                mapUnderlineOff.put(TextAttribute.UNDERLINE, null);
                component.setFont(component.getFont().
                        deriveFont(mapUnderlineOff));
                break;
            default:
                // Reached only if a ComponentInfluence constant is added without a case here.
                throw new IllegalStateException(
                        "unexpected influence encountered: " + influence);
        }
    }
    

}
