package com.novell.gw.engine;

import java.util.ArrayList;
import java.util.Enumeration;

	/**
	 * Abstract class that implements functionality useful to all of the proxy lists.
	 */
	public abstract class ProxyList {
		
		/**
		 * Native engine pointer passed to every jni call of the subclasses.
		 */
		protected int pEngine;
		protected ArrayList entryList;
		protected ArrayList deleteList;


		protected native void jniDisposeFieldList(int pFieldList);


		/**
		 * Creates a new proxy list object and initialied it's data
		 * to corespond to the contents of the underlying engine.
		 */
		protected ProxyList(int pEngine) {

			this.pEngine = pEngine;

			// This runs the subclass init() before the subclass constructor body and field
			// initializers.
			init();

			return;
		}

		public int size() {
			// entryList is null after dispose, and size then reports 0.
			if (entryList == null) {
				return 0;
			}
			return entryList.size();
		}

		/**
		 * initializes the data structures of the object
		 */
		public abstract void init();


		/**
		 * commits changes to the engine. NOTE: beware this may destroy the
		 * list upon completion.
		 */
		public abstract void commit();

		/**
		 * Cancels changes to the engine. NOTE: beware this may destroy the
		 * list upon completion.
		 */
		public abstract void cancel();


		/**
		 * If dispose is not called explicity then this finalizer will be called
		 * during garbage collection as a mechanism to ensure completion.
		 */
		 protected void finalize() throws Throwable {

			// Only the Java lists are dropped here; no native memory is released.
			dispose();
			super.finalize();
			
			return;
		 }


		/**
		 * Flushes any resources held by this object.  Will be called automatically from finalize().
		 */
		public void dispose() {
			entryList = null;
			deleteList = null;
		}


		/**
		 * returns an enumeration of the entries in this list.
		 */
		public Enumeration enumeration() {

			return new AddrEnum();
		}


		private class AddrEnum implements Enumeration {

			private int index;


			private AddrEnum() {
				index = 0;
			}


			public boolean hasMoreElements() {
				// Reads entryList live, so changes between calls are visible. After dispose this
				// throws NullPointerException.
				return (index < entryList.size());
			}


			public Object nextElement() {

				// Starts at index 0, so a history list also returns its reserved first entry.
				return entryList.get(index++);
			}
		}

		
	}
