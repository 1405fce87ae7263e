/*
 * Each JList constructor is wrapped so that, once the superclass has built the list, init applies
 * the orientation UIUtils supplies.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Adds dynamic component orientation to JList.
 */
public class OrientableList extends JList {

    public OrientableList() {
        init();
    }

    public OrientableList(ListModel dataModel) {
        super(dataModel);
        init();
    }

    public OrientableList(Object[] listData) {
        super(listData);
        init();
    }

    /**
     * Called last in every constructor, after the superclass setup.
     */
    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }
}
