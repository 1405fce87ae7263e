package com.novell.gw.admin.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An interval field made for at most half an hour keeps a longer interval put into it to that. */
public class TimeIntervalEditorTest {
  @Test
  public void anIntervalAboveTheMaximumIsKeptToIt() {
    TimeIntervalEditor editor = new TimeIntervalEditor(0, 30);
    editor.setValue(150); // 2 hours 30 minutes
    assertEquals(30, editor.getValue());
  }
}
