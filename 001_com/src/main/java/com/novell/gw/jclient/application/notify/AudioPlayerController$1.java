/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.novell.gw.jclient.application.notify;

class AudioPlayerController$1 {}
