/*
 * Holds one display column's width, field id, sort option and name, set once by the constructor
 * and only read afterwards through its getters.
 */
package com.novell.gw.engine;

public class DisplayColumnInfo {

    private int width;
    private int fieldID;
    private int sortOption;
    private String text;

    public DisplayColumnInfo (int width, int fieldID, int sortOption, String text) {
        this.width = width;
        this.fieldID = fieldID;
        this.sortOption = sortOption;
        this.text = text;
    }

    public int getWidth() {
        return width;
    }

    public int getFieldID() {
        return fieldID;
    }

    /**
     * Only sort options 16 and 17 count as sorted; every other value, including 0 or a negative
     * one, reads as unsorted.
     */
    public boolean isSorted() {
        if (sortOption == 16 || sortOption == 17) {
            return true;
        }
        return false;
    }

    public int getSortOption() {
        return sortOption;
    }

    public String getName() {
        return text;
    }
}
