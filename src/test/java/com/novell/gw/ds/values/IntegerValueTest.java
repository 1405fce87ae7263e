/*
 * Two IntegerValue objects built from 5 must be equal and share a hash code; otherwise the HashSet
 * keeps both and its size is 2.
 */
package com.novell.gw.ds.values;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class IntegerValueTest {
  @Test
  public void equalValuesAreOneEntryOfAHashSet() {
    Set<IntegerValue> s = new HashSet<>();
    s.add(new IntegerValue(5));
    s.add(new IntegerValue(5));
    assertEquals(1, s.size());
  }
}
