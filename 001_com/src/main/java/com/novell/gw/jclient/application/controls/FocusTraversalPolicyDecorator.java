/*
 * Wraps another focus traversal policy and forwards each of the six queries to it, returning its
 * answers unchanged; a subclass can override single methods to change one step while the others
 * still go to the wrapped policy.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

/**
 * Delegates all calls to the wrapped FocusTraversalPolicy.
 * 
 */
public class FocusTraversalPolicyDecorator extends FocusTraversalPolicy {

		/**
		 * This is not checked for null; a null policy makes every forwarding call throw
		 * NullPointerException.
		 */
		private FocusTraversalPolicy ftp;
		
		public FocusTraversalPolicyDecorator(FocusTraversalPolicy ftp) {
			this.ftp = ftp;
		}
		
		@Override
		public Component getComponentAfter(Container aContainer,
				Component aComponent) {
			return ftp.getComponentAfter(aContainer, aComponent);
		}

		@Override
		public Component getComponentBefore(Container aContainer,
				Component aComponent) {
			return ftp.getComponentBefore(aContainer, aComponent);
		}

		@Override
		public Component getFirstComponent(Container aContainer) {
			return ftp.getFirstComponent(aContainer);
		}

		@Override
		public Component getLastComponent(Container aContainer) {
			return ftp.getLastComponent(aContainer);
		}

		@Override
		public Component getDefaultComponent(Container aContainer) {
			return ftp.getDefaultComponent(aContainer);
		}

		@Override
		public Component getInitialComponent(Window window) {
			return ftp.getInitialComponent(window);
		}
}
