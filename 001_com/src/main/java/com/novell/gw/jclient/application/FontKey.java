package com.novell.gw.jclient.application;

/**
 * Used as key in a font container.
 * Provides the necessary methods (hashcode() and equals()) to be used
 * in an HashMap object.
 */
public class FontKey {

    /* Font family */
    private String family;

    /* Font style */
    private int style;

    /* Size  */
    private int size;

    public FontKey(String family, int style, int size) {

        setValue(family, style, size);
    }

    /**
     * A key changed here while stored in a HashMap can no longer be found.
     */
    public void setValue(String family, int style, int size) {

        // Interning lets equals compare families with ==.
        this.family = (family != null ? family.intern() : null);
        this.style = style;
        this.size = size;
    }

    public int hashCode() {

        // XOR can collide: style 1, size 12 and style 0, size 13 both give 13 for the same family.
        // A null family hashes as 0 and equals another null family.
        return (family != null ? family.hashCode() : 0) ^ style ^ size;
    }

    public boolean equals(Object other) {

        if (!(other instanceof FontKey)) {
            return (false);
        }

        FontKey that = (FontKey) other;
        if ((this.size == that.size) && (this.style == that.style)
                && (this.family == that.family)) {
            return (true);
        }

        return (false);
    }
}
