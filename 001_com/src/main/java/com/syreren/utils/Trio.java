package com.syreren.utils;

/**
 * Three values held together; equal when all three are equal, so it can serve as a map key.
 */
public class Trio<A, B, C> {
	private final A first;
	private final B second;
	private final C third;

	public Trio(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Trio)) {
			return false;
		}
		Trio t = (Trio) o;
		return Utils.areObjectsNullsOrEqual(first, t.first) && Utils.areObjectsNullsOrEqual(second, t.second) && Utils.areObjectsNullsOrEqual(third, t.third);
	}

	public int hashCode() {
		return (first == null ? 0 : first.hashCode()) * 961 + (second == null ? 0 : second.hashCode()) * 31
				+ (third == null ? 0 : third.hashCode());
	}
}
