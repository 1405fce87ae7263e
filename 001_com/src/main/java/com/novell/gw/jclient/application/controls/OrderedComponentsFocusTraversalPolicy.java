/*
 * Builds a focus cycle from a fixed list and ignores the container passed in. Both the first and
 * the default component are the list's head.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.List;

/**
 * Moves the focus through the given components in list order, wrapping around at both ends.
 */
public class OrderedComponentsFocusTraversalPolicy extends FocusTraversalPolicy {
	private final List<Component> order;

	public OrderedComponentsFocusTraversalPolicy(List<Component> order) {
		this.order = order;
	}

	public Component getComponentAfter(Container root, Component c) {
		// A component missing from the list gives indexOf -1, so focus moves to index 0. From the
		// last of three, (2 + 1) % 3 wraps to 0.
		return order.get((order.indexOf(c) + 1) % order.size());
	}

	public Component getComponentBefore(Container root, Component c) {
		int i = order.indexOf(c);
		// Index 0 and a missing component (-1) both wrap to the last element, size - 1.
		return order.get((i <= 0 ? order.size() : i) - 1);
	}

	public Component getFirstComponent(Container root) {
		return order.get(0);
	}

	public Component getLastComponent(Container root) {
		return order.get(order.size() - 1);
	}

	public Component getDefaultComponent(Container root) {
		return getFirstComponent(root);
	}
}
