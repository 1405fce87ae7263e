package com.novell.gw.jclient.application.controls.filechoser;

/**
 * @deprecated
 */
@Deprecated
public interface ChangesListener {
    /**
     * @deprecated use public void addFileSelectedListener(FileSelectedListener l) instead
     */
    public void setValueChanged();
}
