/*
 * Holds two bounds and tests membership with compareTo, counting both bounds as inside.
 */
package com.syreren.utils;

/**
 * A closed interval from start to end.
 */
public class Interval<T extends Comparable<? super T>> {
	private final T start;
	private final T end;

	public Interval(T start, T end) {
		this.start = start;
		this.end = end;
	}

	public T getStart() {
		return start;
	}

	public T getEnd() {
		return end;
	}

	/**
	 * For 1..5, contains(1) and contains(5) are true and contains(6) is false; if start exceeds
	 * end, no value is contained.
	 */
	public boolean contains(T value) {
		return start.compareTo(value) <= 0 && end.compareTo(value) >= 0;
	}
}
