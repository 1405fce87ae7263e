package com.novell.gw.admin.widgets;

import static org.junit.Assert.assertEquals;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A right shown as mixed and then clicked on is heard of as turned on. */
public class ThreeStateCheckBoxTest {
  @Test
  public void clickingAMixedBoxTellsTheListeners() {
    ThreeStateCheckBox box = new ThreeStateCheckBox();
    box.setSemiSelected();
    List<Integer> heard = new ArrayList<>();
    box.addItemListener(e -> heard.add(e.getStateChange()));
    box.doClick();
    assertEquals(Arrays.asList(ItemEvent.SELECTED), heard);
  }
}
