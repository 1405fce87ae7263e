/*
 * Base for option sub-panels that build their widgets lazily and report every user edit to a
 * shared OptionChangesListener. The constructor wraps that listener in reusable Swing item and
 * change adapters, which subclasses can attach to their controls in build(). A document adapter
 * class is also provided for text fields. prepareForShow() runs build() and then
 * fireOptionsChanged() once, so that derived widget state, such as enabled flags, matches the
 * options before the panel is first shown.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

abstract public class AbstractOptionPanel extends OrientablePanel implements OptionsAcceptable {

    public boolean isPrepared = false;

    protected OptionChangesListener changesListener;
    protected MVCController controller;
    protected CustomItemListener itemListener;
    protected CustomItemChangeListener changeListener;

    public AbstractOptionPanel(OptionChangesListener changesListener, MVCController controller) {
        // Fails fast on a null listener, so neither the panel nor its adapters ever hold null; the
        // controller is not checked and may be null.
        if (changesListener == null)
            throw new NullPointerException();
        this.changesListener = changesListener;
        this.controller = controller;
        itemListener = new CustomItemListener(changesListener);
        changeListener = new CustomItemChangeListener(changesListener);
    }

    public void prepareForShow() {
        // Stops a second build, which would add widgets again. The flag is set only after both
        // steps finish, so an exception leaves the panel unprepared and the next call tries again.
        if (isPrepared)
            return;
        build();
        // Runs after build() because it updates widgets that build() creates.
        fireOptionsChanged();
        isPrepared = true;
    }

    abstract protected void build();

    abstract public void collectValues();

    abstract public void fireOptionsChanged();

    abstract public void setOptions(AbstractCloneObject o) throws IllegalArgumentException;

    protected static class CustomItemListener implements ItemListener {

        private OptionChangesListener changesListener;

        public CustomItemListener(OptionChangesListener changesListener) {
            if (changesListener == null)
                throw new NullPointerException("OptionChangesListener is null");
            this.changesListener = changesListener;
        }

        public void itemStateChanged(ItemEvent e) {
            // Any item selection or deselection marks the options as modified; the event details
            // are ignored.
            changesListener.setValueChanged();
        }
    }

    protected static class CustomItemChangeListener implements ChangeListener {

        private OptionChangesListener changesListener;

        public CustomItemChangeListener(OptionChangesListener changesListener) {
            if (changesListener == null)
                throw new NullPointerException("OptionChangesListener is null");
            this.changesListener = changesListener;
        }

        public void stateChanged(ChangeEvent e) {
            changesListener.setValueChanged();
        }
    }

    protected static class CustomDocumentListener implements DocumentListener {

        private OptionChangesListener changesListener;

        public CustomDocumentListener(OptionChangesListener changesListener) {
            if (changesListener == null)
                throw new NullPointerException("OptionChangesListener is null");
            this.changesListener = changesListener;
        }

        public void insertUpdate(DocumentEvent e) {
            // All three document callbacks mark the options modified, so inserting, removing or an
            // attribute change each counts as an edit.
            changesListener.setValueChanged();
        }

        public void removeUpdate(DocumentEvent e) {
            changesListener.setValueChanged();
        }

        public void changedUpdate(DocumentEvent e) {
            changesListener.setValueChanged();
        }
    }
}
