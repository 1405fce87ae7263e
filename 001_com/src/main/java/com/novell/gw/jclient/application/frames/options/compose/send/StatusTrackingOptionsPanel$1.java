/*
 * Declares an empty package-private class holding no fields, methods or behavior.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

class StatusTrackingOptionsPanel$1 {}
