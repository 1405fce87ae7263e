package com.syreren;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/** For tests: the components of a given type in a component tree. */
public final class ComponentFinder {
  private ComponentFinder() {
  }

  /** The component and those within it that are of the given type, each before those within it. */
  public static <T> List<T> find(Component c, Class<T> type) {
    List<T> l = new ArrayList<>();
    if (type.isInstance(c))
      l.add(type.cast(c));
    if (c instanceof Container)
      for (Component k : ((Container) c).getComponents())
        l.addAll(find(k, type));
    return l;
  }
}
