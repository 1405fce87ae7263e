package com.novell.gw.jclient.api.enums;

/**
 * Calendar view; the value is the view's position in the calendar properties view list, where the four fixed views come first. getEnum gives null for the position of a user-defined view.
 */
public enum CalendarViewType {
    DAILY(0), WEEKLY(1), MONTHLY(2), YEARLY(3);

    private final int value;

    private CalendarViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CalendarViewType getEnum(int value) {
        for (CalendarViewType e : values())
            if (e.value == value)
                return e;
        return null;
    }
}
