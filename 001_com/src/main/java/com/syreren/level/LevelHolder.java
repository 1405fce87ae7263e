/*
 * Lets an object expose the Level it belongs to.
 */
package com.syreren.level;

public interface LevelHolder {

    public Level getLevel();

}
