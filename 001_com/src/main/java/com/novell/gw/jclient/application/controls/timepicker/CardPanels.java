/*
 * Keeps one CardLayout panel per key, each holding named cards, and switches every panel to the
 * same card name at once. addComponent creates a key's panel on first use. getCardPanels returns
 * the map's live values view, so panels added later also appear in it.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

class CardPanels<T>
{
  private Map<T, CardPanel> map = new HashMap<T, CardPanel>();

  void addComponent(String cardName, T key, JComponent value)
  {
    CardPanel panel = map.get(key);
    if (panel == null)
    {
      panel = new CardPanel();
      map.put(key, panel);
    }
    panel.addCard(cardName, value);
  }

  CardPanels<T>.CardPanel getCardPanel(T key)
  {
    return map.get(key);
  }

  public Collection<CardPanels<T>.CardPanel> getCardPanels()
  {
    return map.values();
  }

  /**
   * CardLayout.show does nothing for a name a panel never received, so such panels keep showing
   * their current card.
   */
  void switchCard(String cardName)
  {
    for (CardPanel cp : map.values())
    {
      cp.show(cardName);
    }
  }

  private class CardPanel extends OrientablePanel
  {
    /**
     * Mirrors the names given to the layout so that getCard can look up a component by name, since
     * CardLayout offers no such lookup.
     */
    private Map<String, Component> cards = new HashMap<String, Component>();

    public CardPanel()
    {
      super(new CardLayout());
    }

    public void show(String cardName)
    {
      getLayout().show(this, cardName);
    }

    /**
     * The cast holds as long as the CardLayout set in the constructor is not replaced.
     */
    public CardLayout getLayout()
    {
      return (CardLayout)super.getLayout();
    }

    public Component addCard(String cardName, Component c)
    {
      cards.put(cardName, c);
      return super.add(cardName, c);
    }

    Component getCard(String cardName)
    {
      return cards.get(cardName);
    }
  }
}
