/*
 * Declares an abstract jgl container that observers can register with: observer registration and
 * removal are forwarded to one ObservableSupport field, while all storage, iteration, sizing and
 * cloning are left abstract for subclasses to implement.
 */
package com.novell.gw.admin.common;

import com.novell.gw.util.DefaultObservableSupport;
import com.novell.gw.util.Observable;
import com.novell.gw.util.ObservableSupport;
import com.novell.gw.util.Observer;
import com.objectspace.jgl.Container;
import com.objectspace.jgl.ForwardIterator;

import java.util.Enumeration;

/**
 * A jgl container that can be observed.
 */
public abstract class ObservableContainer implements Container, Observable {

    /**
     * Provides the observable support
     */
    protected ObservableSupport observable = new DefaultObservableSupport();

    /**
     * Observers live only in the observable field, so a subclass that replaces that field loses
     * every observer registered before the swap.
     */
    public void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        observable.removeObserver(observer);
    }

    public void clearObservers() {
        observable.clearObservers();
    }


    //
    // jgl Container methods
    //
    public abstract int remove(Enumeration first, Enumeration second);
    public abstract Object remove(Enumeration position);
    public abstract Object add(java.lang.Object value);
    public abstract ForwardIterator finish();
    public abstract ForwardIterator start();
    public abstract Enumeration elements();
    public abstract void clear();
    public abstract boolean isEmpty();
    public abstract int maxSize();
    public abstract int size();
    /**
     * Abstract here, so each subclass decides what its copy shares with the original.
     */
    public abstract Object clone();
}
