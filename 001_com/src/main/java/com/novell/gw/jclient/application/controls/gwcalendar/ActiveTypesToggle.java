/*
 * Type filter toggle whose appointment, task, note and alternate-time-zone switches persist in
 * ApplicationOptions under keys of the form prefix + "." + name. The second constructor loads
 * stored values, using the caller's flags as defaults. Each setter acts only on a real change: it
 * fires a TypesToggleEvent to listeners, then writes the new value back. The most recently
 * constructed instance is reachable through the static getInstance.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.options.ApplicationOptions;

public class ActiveTypesToggle extends TypesToggle {
    /**
     * Overwritten by each constructor, so getInstance returns the most recently created toggle, or
     * null before any exists.
     */
    private static ActiveTypesToggle instance = null;

    public ActiveTypesToggle(String pref) {
        super(pref);
        instance = this;
    }

    public ActiveTypesToggle(String pref, boolean apts, boolean tasks, boolean notes) {
        super(pref, apts, notes, tasks);

        // All-false defaults would hide every item type when no preference is stored, so that case
        // falls back to showing all three.
        if (!apts && !tasks && !notes) {
            apts = true;
            tasks = true;
            notes = true;
        }
        
        load(apts, tasks, notes); 
        instance = this;
    }

    private void load(boolean apts, boolean tasks, boolean writings) {
        ApplicationOptions opts = ApplicationOptions.getInstance();
        String openPoint = prefix + '.';

        showAppointments = opts.getBoolean(openPoint + "SHOW_APPOINTMENTS", apts);
        showTasks = opts.getBoolean(openPoint + "SHOW_TASKS", tasks);
        showNotes = opts.getBoolean(openPoint + "SHOW_NOTES", writings);
        // The alternate time zone has no caller default and stays off unless a stored value says
        // otherwise.
        showAlternateTimeZone = opts.getBoolean(openPoint + "show alternate time zone", false);
    }

    public void setShowAppointments(boolean val) {
        // Skipping unchanged values avoids firing events and rewriting options when a caller sets
        // the same state again.
        if (val != showAppointments) {
            showAppointments = val;
            fireToggleChanged(new TypesToggleEvent(APPONITMENTS));
            ApplicationOptions.getInstance().put(prefix + '.' + "SHOW_APPOINTMENTS", showAppointments);
        }
    }

    public void setShowAlternateTimeZone(boolean val) {
        if (val != showAlternateTimeZone) {
            showAlternateTimeZone = val;
            fireToggleChanged(new TypesToggleEvent(SHOW_ALTERNATE_TIME_ZONE));
            ApplicationOptions.getInstance().put(prefix + '.' + "show alternate time zone", showAlternateTimeZone);
        }
    }

    public void setShowTasks(boolean val) {
        if (val != showTasks) {
            showTasks = val;
            fireToggleChanged(new TypesToggleEvent(TASKS));
            ApplicationOptions.getInstance().put(prefix + '.' + "SHOW_TASKS", showTasks);

        }
    }

    public void setShowNotes(boolean val) {
        if (val != showNotes) {
            showNotes = val;
            fireToggleChanged(new TypesToggleEvent(NOTES));
            ApplicationOptions.getInstance().put(prefix + '.' + "SHOW_NOTES", showNotes);
        }
    }

    public static ActiveTypesToggle getInstance() {
        return instance;
    }
}
