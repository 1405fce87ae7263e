/*
 * ActionChangeEncoding builds an Encoding menu with one submenu per region. Every charset is a
 * check-box item wired back to this action. Picking an item re-saves the current mail item's HTML
 * body to a temp file in that charset and loads the file into the browser. When the browser
 * prompts for an encoding, setEncoding ticks the item that matches the item's stored charset. It
 * falls back to the loaded document's charset when there is no mail item.
 */
package com.novell.gw.jclient.application.actions.browser;

import com.syreren.ActionList;
import com.syreren.components.htmleditor.GWMozillaBrowser;
import com.syreren.components.htmleditor.encodings.CharsetEncoding;
import com.syreren.components.htmleditor.encodings.CharsetEncodings;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ActionChangeEncoding extends AbstractWebPageAction
{
  /**
   * The top-level menu. Each of its entries is a JMenu submenu, which setEncoding relies on when
   * it casts.
   */
  protected JMenu menu = new GWMenu(StringResources.ENCODING);

  public ActionChangeEncoding(ActionList actionList)
  {
    super(actionList, ActionKey.CHANGE_ENCODING);
    // One ButtonGroup is shared across all six submenus, so at most one charset is checked in the
    // whole menu.
    ButtonGroup bg = new ButtonGroup();

    menu.add(getEncodingsMenu(StringResources.WEST_EUROPEAN, CharsetEncodings.WEST_EUROPEAN_ENCODINGS, bg));
    menu.add(getEncodingsMenu(StringResources.EAST_EUROPEAN, CharsetEncodings.EAST_EUROPEAN_ENCODINGS, bg));
    menu.add(getEncodingsMenu(StringResources.MIDDLE_EASTERN, CharsetEncodings.MIDDLE_EASTERN_ENCODINGS, bg));
    menu.add(getEncodingsMenu(StringResources.EAST_ASIAN, CharsetEncodings.EAST_ASIAN_ENCODINGS, bg));
    menu.add(getEncodingsMenu(StringResources.WEST_ASIAN, CharsetEncodings.WEST_ASIAN_ENCODINGS, bg));
    menu.add(getEncodingsMenu(StringResources.UNICODE, CharsetEncodings.UNICODE_ENCODINGS, bg));
  }


  public void actionPerformed(ActionEvent e)
  {
    performAction(e);
  }


  protected void performAction(ActionEvent e)
  {
    // The clicked item's action command is matched against the known encodings by name.
    CharsetEncoding charsetEncoding = getEncoding(e.getActionCommand());
    // With no mail item there is no body to re-encode, so nothing happens.
    if (getGWItem() == null)
      return;
    String filePath = getGWItem().getNativeItem().saveBodyHtmlToTempFile(charsetEncoding.getEncoding());
    try
    {
      browser.setPage(new File(filePath).toURL());
    }
    catch (MalformedURLException ex) {
      ex.printStackTrace();
    }
  }


  public JMenu getEncodingsMenu()
  {
    return menu;
  }


  /**
   * Builds one regional submenu. Each item is labelled with the encoding's toString, joins the
   * shared group and reports back to this action.
   */
  private JMenu getEncodingsMenu(String name, CharsetEncoding[] encodings, ButtonGroup bg)
  {
    JMenu menu = new JMenu(name);

    for (CharsetEncoding encoding : encodings)
    {
      JMenuItem item = MenuItemFactory.createCkeckBoxMenuItem(encoding.toString());
      menu.add(item);
      bg.add(item);
      item.addActionListener(this);
    }

    return menu;
  }


  protected boolean checkEnableOnSelect()
  {
    return true;
  }


  /**
   * Scans all known encodings using CharsetEncoding.equals against the given name. It returns null
   * when none match.
   */
  private CharsetEncoding getEncoding(String encodingName)
  {
    for (CharsetEncoding chrAttr : CharsetEncodings.ENCODINGS)
      if (chrAttr.equals(encodingName))
        return chrAttr;

    return null;
  }


  /**
   * Walks both menu levels and selects only the item whose text matches enc, clearing every other
   * item. A null enc leaves the current selection unchanged.
   */
  public void setEncoding(CharsetEncoding enc)
  {
    if (enc == null)
      return;

    JMenu subMenu;
    JMenuItem mi;

    for (int i = 0; i < menu.getItemCount(); ++i) {
      subMenu = (JMenu) menu.getItem(i);

      for (int x = 0; x < subMenu.getItemCount(); ++x) {
        mi = subMenu.getItem(x);
        mi.setSelected(enc.equals(mi.getText()));
      }
    }
  }


  protected void handle_WEB_PAGE_ENCODING_PROMPT(GWMozillaBrowser browser)
  {
    CharsetEncoding enc;

    // Without a mail item, the charset declared by the loaded document is used. An empty or null
    // charset leaves the menu as it is.
    if (getGWItem() == null) {
      String charSet = browser.getBrowser().getDocument().getCharSet();
      if(!Utils.isNullOrEmpty(charSet))
      {
        enc = getEncoding(charSet);
        setEncoding(enc);
      }
    }
    else {
      enc = getEncoding(getGWItem().getNativeItem().getHTMLCharSetEncoding());
      setEncoding(enc);
    }
  }

}
