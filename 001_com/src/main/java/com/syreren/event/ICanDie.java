package com.syreren.event;

/**
 * Invterface which represent suicide.
 */
public interface ICanDie
{
    /**
     * Return true if object is dead or false in not
     * @return boolean
     */
    boolean isDead();

    /**
     * kill
     */
    void die() ;

}
