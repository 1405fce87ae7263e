package com.syreren.level;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Releasing the levels of a closed view (LevelManager.release), also those that hold no controller. */
public class LevelManagerTest {
  @Test(timeout = 10000)
  public void levelsWithoutAControllerAreReleased() {
    Level view = LevelManager.getInstance().createLevel();
    LevelManager.getInstance().createLevel(view);
    LevelManager.release(view);
    assertTrue(view.getChildren().isEmpty());
    assertFalse(LevelManager.getInstance().getGlobalLevel().getChildren().contains(view));
  }
}
