package com.novell.gw.jclient.application.startup;

/**
 * Model class
 *
 */
public abstract class ComposeMailEvent {

}
