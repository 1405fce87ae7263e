package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.controls.components.SelectAllAble;
import com.webrenderer.swing.event.BrowserListener;
import com.webrenderer.swing.event.MouseListener;
import com.webrenderer.swing.event.NetworkListener;
import com.webrenderer.swing.event.WindowListener;

import java.awt.Font;
import java.net.URL;

/**
 * Browser operations used by this framework, including select all from SelectAllAble.
 */
public interface GWMozillaBrowserCanvas extends SelectAllAble {
  /**
   * calls loadHTML(String htmlStr, String baseUrl) on the browser canvas
   * 
   * @param htmlStr
   * @param baseUrl
   */
  public void loadHTML(String htmlStr, String baseUrl);

  /**
   * 
   * calls loadHTML(byte[] data, String charset) on the browser canvas
   * 
   * @param data
   *          The byte array to be displayed for loadHTML(byte[] data, String charset)
   * @param charset
   *          the charset
   */
  public void loadHTML(byte[] data, String charset);

  /**
   * loads a URL
   * 
   * @param url
   */
  public void loadURL(String url);

  /**
   * loads an URL
   * 
   * @param url
   */
  public void loadURL(final URL url);

  /**
   * calls increaseTextZoom this will make texts in HTML element bigger
   * 
   */
  public void increaseTextZoom();

  /**
   * calls decreaseTextZoom this will make texts in HTML element smaller
   * 
   */
  public void decreaseTextZoom();

  public void addBrowserListener(BrowserListener listener);

  public void removeBrowserListener(BrowserListener listener);

  public void addWindowListener(WindowListener listener);

  public void removeWindowListener(WindowListener listener);

  public void addMouseListener(MouseListener listener);

  public void removeMouseListener(MouseListener listener);

  public void addNetworkListener(NetworkListener listener);

  public void removeNetworkListener(NetworkListener listener);

  public void selectAll();

  public void copy();

  public String getSelectedText();

  /**
   * The three flags are independent: case matching, continuing past the end, and search direction.
   */
  public boolean findInPage(String str, boolean caseSensitive, boolean wrapSearch, boolean backwards);

  public void setBrowserFont(Font font);

  /**
   * Margins are given clockwise, starting at the top.
   */
  public void setMargins(int marginTop, int marginRight, int marginBottom, int marginLeft);

}
