/*
 * Holds two mutable values behind getters and setters. It has no equals or hashCode of its own, so
 * two pairs are equal only when they are the same object.
 */
package com.syreren.utils;

/**
 * Two values held together.
 */
public class Pair<A, B> {
	private A first;
	private B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public void setFirst(A first) {
		this.first = first;
	}

	public B getSecond() {
		return second;
	}

	public void setSecond(B second) {
		this.second = second;
	}
}
