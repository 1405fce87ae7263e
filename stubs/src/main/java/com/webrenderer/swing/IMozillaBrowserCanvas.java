// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a browser canvas. The
// stand-in's canvas (made by BrowserFactory.spawnMozilla) shows HTML in a Swing HTML view.
package com.webrenderer.swing;

import com.webrenderer.ScrollBarInfo;
import com.webrenderer.swing.dom.IDocument;
import com.webrenderer.swing.event.BrowserListener;
import com.webrenderer.swing.event.KeyListener;
import com.webrenderer.swing.event.MouseListener;
import com.webrenderer.swing.event.NetworkListener;
import com.webrenderer.swing.event.WindowListener;

import java.awt.Component;
import java.io.InputStream;
import java.net.URL;

import javax.print.attribute.PrintRequestAttributeSet;

public interface IMozillaBrowserCanvas {
  Component getComponent();

  /** The component that shows the page (for size and layout). */
  Component getCanvas();
  void loadURL(String url);
  void loadURL(URL url);

  /** Loads url; with data, data is posted to it as the given MIME type (method is not used). */
  void loadURL(int method, String url, byte[] data, String encoding, String mimeType);
  void loadHTML(String html, String baseUrl);
  void loadHTML(byte[] data, String charset);
  void loadHTML(InputStream in, String baseUrl);

  /** Loads the current URL (or HTML) again; flags are not used. */
  void reload(int flags);
  boolean canGoBack();
  boolean canGoForward();
  void goBack();
  void goForward();
  IDocument getDocument();
  String getSelectedText();
  void selectAll();
  void copy();
  boolean findInPage(String text, boolean caseSensitive, boolean wrap, boolean backwards);
  void increaseTextZoom();
  void decreaseTextZoom();
  void setPreferredSize(int width, int height);
  void enableDefaultContextMenu(boolean enable);
  void disableCache();
  void setJavascriptEnabled(boolean enable);
  boolean getJavascriptEnabled();
  void setPrefProperty(String name, String value);
  void enableImageLoading(boolean enable);
  void setPrintRequestAttributeSet(PrintRequestAttributeSet attributes);

  /** Prints the page; flags are not used (no dialog is shown). */
  void print(int flags);
  void enableProxy();
  void disableProxy();
  void autoconfigureProxy(String url);
  void setProxyProtocol(ProxySetting setting);

  /** Hosts (comma-separated) reached without the proxy. */
  void setProxyBypasses(String hosts);
  ScrollBarInfo getScrollBarInfo();
  void showScrollBars(boolean show);
  void scrollToX(int x);
  void scrollToY(int y);
  void destroy();
  void addBrowserListener(BrowserListener l);
  void removeBrowserListener(BrowserListener l);
  void addWindowListener(WindowListener l);
  void removeWindowListener(WindowListener l);
  void addMouseListener(MouseListener l);
  void removeMouseListener(MouseListener l);
  void addKeyListener(KeyListener l);
  void removeKeyListener(KeyListener l);
  void addNetworkListener(NetworkListener l);
  void removeNetworkListener(NetworkListener l);
}
