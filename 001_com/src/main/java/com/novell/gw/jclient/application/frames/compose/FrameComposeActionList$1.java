/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.novell.gw.jclient.application.frames.compose;

class FrameComposeActionList$1 {}
