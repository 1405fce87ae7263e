/*
 * Attaches listeners to any target object by reflection and keeps a record of each attachment so
 * that all of them can be undone together. addListener calls the target's public "add<Name>"
 * method for the ListenerType and then records the pair through putListener; putListener alone
 * records an attachment made elsewhere. Records hold the target and listener only through weak
 * references, so they do not keep either alive. Once the list grows past the critical capacity,
 * records whose target or listener has been collected are pruned. clean calls the matching
 * "remove<Name>" method for every live pair and then empties the list.
 */
package com.syreren.listener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ListenerManager {

    private static Logger logger = Logger.getLogger(ListenerManager.class);

    /**
     * Used by the no-argument constructor; pruning starts only when the entry count exceeds this
     * value.
     */
    private static int DEFAULT_CRITICAL_CAPICITY = 100000;

    private List<Entry> entries;

    private int criticalCapicity;

    public ListenerManager(int criticalCapicity) {
        entries = new ArrayList<Entry>();
        this.criticalCapicity = criticalCapicity;
    }

    public ListenerManager() {
        this(DEFAULT_CRITICAL_CAPICITY);
    }

    public synchronized void addListener(Object target, Object listener, ListenerType listenerType) {
        if (target == null) throw new IllegalArgumentException("target is null"); 
        if (listener == null) throw new IllegalArgumentException("listener is null");
        if (listenerType == null) throw new IllegalArgumentException("listenerType is null");
        // For ACTION_LISTENER this looks up addActionListener(ActionListener) with getMethod, so
        // the method must be public on the target's class or a supertype; any lookup or invocation
        // failure is logged and rethrown as IllegalArgumentException, and then nothing is
        // recorded.
        String name = "add" + listenerType.getName();
        Class listenerClass = listenerType.getListenerClass();
        try {
            Method method = target.getClass().getMethod(name, listenerClass);
            method.invoke(target, listener);
        } catch (Exception e) {
            logger.error(e);
            logger.debug(e, e);
            throw new IllegalArgumentException(e);
        }
        putListener(target, listener, listenerType);
    }

    public synchronized void putListener(Object target, Object listener, ListenerType listenerType) {
        if (target == null) throw new IllegalArgumentException("target is null");
        if (listener == null) throw new IllegalArgumentException("listener is null");
        if (listenerType == null) throw new IllegalArgumentException("listenerType is null");
        Entry entry = new Entry(target, listener, listenerType);
        entries.add(entry);
        // Pruning runs on every add once the size is past the limit; if every record is still
        // live, the list stays above the limit and the scan repeats on each later add.
        if (entries.size() > criticalCapicity) {
            logger.debug("critical capicity reached > removing invalid entries");
            removeInvalidEntries();
        }
    }

    public synchronized void clean() {
        logger.debug("cleaning, size: " + entries.size());
        for (Entry entry: entries) {
            Object target = entry.getTarget();
            Object listener = entry.getListener();
            // Pairs whose target or listener has already been garbage-collected are skipped, since
            // there is nothing left to detach them from.
            if (target != null && listener != null) {
                String name = "remove" + entry.listenerType.getName();
                Class clazz = entry.listenerType.getListenerClass();
                Method method = null;
                try {
                    method = target.getClass().getMethod(name, clazz);
                } catch (Exception e) {
                    logger.error("Exception while removing entry: " + entry);
                    // A failure leaves the loop by an exception before entries.clear(), so every
                    // record stays in the list, including those whose listener was already
                    // removed.
                    throw new IllegalArgumentException(e);
                }
                try {
                    method.invoke(target, listener);
                } catch (Exception e) {
                    logger.error("Exception while removing entry: " + entry);
                    throw new IllegalArgumentException(e);
                }
            }
        }
        entries.clear();
    }

    private synchronized void removeInvalidEntries() {
        logger.debug("size: " + entries.size());
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (!entry.isValid()) it.remove();
        }
        logger.debug("size: " + entries.size());
    }


    private static class Entry<T,L> {

        private WeakReference<T> target;
        private WeakReference<L> listener;
        private ListenerType listenerType;

        private static int nextInstanceId = 0;
        /**
         * Each record takes the next number from a shared static counter; equals and hashCode use
         * only this number, so two records for the same target, listener and type still count as
         * distinct.
         */
        private int instanceId = nextInstanceId++;

        Entry(T target, L listener, ListenerType listenerType) {
            this.target = new WeakReference<T>(target);
            this.listener = new WeakReference<L>(listener);
            this.listenerType = listenerType;
        }

        T getTarget() {
            return target.get();
        }
        L getListener() {
            return listener.get();
        }

        boolean isValid() {
            return (getTarget() != null) && (getListener() != null);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Entry) {
                Entry entry = (Entry)obj;
                return entry.instanceId == this.instanceId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return instanceId;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Entry [");
            builder.append(target.get());
            builder.append(", ");
            builder.append(listener.get());
            builder.append(", ");
            builder.append(listenerType);
            builder.append(']');
            return builder.toString();
        }
    }
}
