package com.novell.gw.jclient.api.enums;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * How an appointment shows in the calendar; the values are the engine's Appointment.ACCEPT_LEVEL_*
 * codes. NONE and USE_SEND_VALUE share the code 0: getEnum gives NONE, getEnumForOptions (the
 * all-day-event option) gives USE_SEND_VALUE.
 */
public enum AppointmentAcceptLevel {
    NONE(0, null), FREE(160, Color.WHITE), TENTATIVE(190, new Color(153, 153, 255)),
    BUSY(210, new Color(51, 102, 204)), OUT_OF_OFFICE(251, new Color(153, 51, 153)), USE_SEND_VALUE(0, null);

    /** Stripes of the busy color on white, painted for TENTATIVE. */
    public static final TexturePaint tentativeTexturePaint;

    static {
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 4, 4);
        g.setColor(BUSY.color);
        for (int i = 0; i < 4; i++)
            g.fillRect(i, 3 - i, 2, 1);
        g.dispose();
        tentativeTexturePaint = new TexturePaint(img, new Rectangle(0, 0, 4, 4));
    }

    private final int value;
    private final Color color;

    private AppointmentAcceptLevel(int value, Color color) {
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    /** The color the calendar shows this level in; null for NONE and USE_SEND_VALUE. */
    public Color getColor() {
        return color;
    }

    /** The name shown in menus and lists, e.g. "Out of office". */
    public String toString() {
        return name().charAt(0) + name().substring(1).toLowerCase().replace('_', ' ');
    }

    /** Unknown codes give NONE. */
    public static AppointmentAcceptLevel getEnum(int value) {
        for (AppointmentAcceptLevel e : values())
            if (e.value == value)
                return e;
        return NONE;
    }

    public static AppointmentAcceptLevel getEnumForOptions(int value) {
        return value == USE_SEND_VALUE.value ? USE_SEND_VALUE : getEnum(value);
    }
}
