/*
 * Lists the listener kinds that ListenerManager can attach and detach by reflection. Each constant
 * pairs a listener interface with the name that, prefixed by "add" or "remove", forms the method
 * looked up on the target; for example, KEY_LISTENER gives addKeyListener(KeyListener) and
 * removeKeyListener(KeyListener).
 */
package com.syreren.listener;

import com.webrenderer.swing.event.NetworkListener;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

public enum ListenerType {

    ACTION_LISTENER {
        @Override
        public Class getListenerClass() {
            return ActionListener.class;
        }
        @Override
        public String getName() {
            return "ActionListener";
        }
    },
    FOCUS_LISTENER {
        @Override
        public Class getListenerClass() {
            return FocusListener.class;
        }
        @Override
        public String getName() {
            return "FocusListener";
        }
    },
    KEY_LISTENER {
        @Override
        public Class getListenerClass() {
            return KeyListener.class;
        }
        @Override
        public String getName() {
            return "KeyListener";
        }
    },
    NETWORK_LISTENER {
        @Override
        public Class getListenerClass() {
            return NetworkListener.class;
        }
        @Override
        public String getName() {
            return "NetworkListener";
        }
    },
    PROPERTY_CHANGE_LISTENER {
        @Override
        public String getName() {
            return "PropertyChangeListener";
        }
        @Override
        public Class getListenerClass() {
            return PropertyChangeListener.class;
        }
    },
    VETOABLE_CHANGE_LISTENER {
        @Override
        public Class getListenerClass() {
            return VetoableChangeListener.class;
        }
        @Override
        public String getName() {
            return "VetoableChangeListener";
        }
    };

    /**
     * Must match the target's method-name suffix exactly, because ListenerManager builds the
     * method name by plain string concatenation.
     */
    public abstract String getName();

    /**
     * Passed to getMethod as the parameter type, so it must be the declared parameter type of the
     * add/remove method, not a subtype.
     */
    public abstract Class getListenerClass();

}
