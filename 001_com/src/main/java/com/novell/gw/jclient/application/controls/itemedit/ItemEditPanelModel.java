/*
 * Abstract base type with no fields or methods.
 */
package com.novell.gw.jclient.application.controls.itemedit;

public abstract class ItemEditPanelModel {
}
