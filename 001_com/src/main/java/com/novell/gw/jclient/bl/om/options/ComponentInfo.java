/*
 * Maps tool bar entries to serializable descriptors: a source equal to the separator marker
 * becomes the one shared separator descriptor, an action key becomes a new action descriptor, and
 * any other source is rejected. Tool bar components and existing descriptors are reduced to a
 * source object and passed through the same factory, and state and the text flag are copied
 * afterwards. Identity rests on the source object alone.
 */
package com.novell.gw.jclient.bl.om.options;

import com.syreren.CustomizableToolBarComponent;
import com.syreren.CustomizableToolBarSeparator;
import com.novell.gw.jclient.application.actions.ActionKey;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This object contains information about a tool bar component.
 */
public abstract class ComponentInfo implements Serializable {

	private static final Logger logger =
		Logger.getLogger(ComponentInfo.class);

	public static final String SEPARATOR = "SEPARATOR";
	public static final SeparatorInfo SEPARATOR_INFO =
		new SeparatorInfo();

	public static ComponentInfo getInstance(Object source) {
		// A null source throws NullPointerException here, and a value equal to SEPARATOR is
		// matched before the type check.
		if (source.equals(SEPARATOR)) {
		return SEPARATOR_INFO;
		}
		if (source instanceof ActionKey) {
			return new ActionInfo((ActionKey) source);
		}
		throw new IllegalArgumentException();
	}

	public static ComponentInfo getInstance(CustomizableToolBarComponent component) {
		if (component instanceof CustomizableToolBarSeparator) {
			return getInstance(SEPARATOR);
		}

		// The default action name is used as the source, so it must be an action key or equal to
		// SEPARATOR, or IllegalArgumentException follows.
		final ComponentInfo ret = getInstance(component.getDefaultActionName());

		if (ret instanceof ActionInfo) {
			((ActionInfo) ret).setShowWithText(component.showTextLabel());
		}

		return ret;
	}

	public static ComponentInfo getClone(ComponentInfo source) {
		// Separators resolve to the shared SEPARATOR_INFO instead of a new object.
		ComponentInfo ret = ComponentInfo.getInstance(source.getComponentSource());
		ret.setState(source.getState());

		if (source instanceof ActionInfo) {
			((ActionInfo) ret).setShowWithText(((ActionInfo) source).isShowWithText());
		}

		return ret;
	}

	private final Object componentSource;
	private ToolBarOptions.State state = ToolBarOptions.State.DEFAULT;

	protected ComponentInfo(Object componentSource) {
		if (componentSource == null) {
			throw new IllegalArgumentException();
		}

		this.componentSource = componentSource;
	}

	public Object getComponentSource() {
		return componentSource;
	}


	public ToolBarOptions.State getState() {
		return state;
	}

	public void setState(ToolBarOptions.State state) {
		this.state = state;
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ComponentInfo)) return false;

		final ComponentInfo ci = (ComponentInfo) obj;

		// State is ignored, so two entries with the same source but different states are equal.
		return componentSource != null ? componentSource.equals(ci.componentSource) : ci.componentSource == null;
		}

	public int hashCode() {
		return componentSource != null ? componentSource.hashCode() : 0;
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(componentSource);
		sb.append(' ');
		sb.append(state);

		return sb.toString();
	}

	public static int indexOfAction(List<ComponentInfo> list, ActionKey actionKey) {
		for (int i = 0; i < list.size(); i++) {
			// Returns the index of the first entry whose source matches, or -1; comparing with
			// actionKey.equals means a null key throws.
			if (actionKey.equals(list.get(i).getComponentSource())) return i;
		}

		return -1;
	}
}
