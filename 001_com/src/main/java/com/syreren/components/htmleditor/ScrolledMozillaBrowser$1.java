/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syreren.components.htmleditor;

class ScrolledMozillaBrowser$1 {}
