// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the browser canvas. It
// shows pages and HTML in a Swing HTML view (a JEditorPane in a scroll pane) and reports loads,
// links, mouse and keys to the library's listeners. It runs no scripts and opens no pop-up windows;
// a proxy auto-configuration script cannot be run, so pages then load without a proxy.
package com.webrenderer.swing;

import com.webrenderer.ScrollBarInfo;
import com.webrenderer.event.ScrollEvent;
import com.webrenderer.event.ScrollPositionListener;
import com.webrenderer.swing.dom.IDocument;
import com.webrenderer.swing.dom.IElement;
import com.webrenderer.swing.dom.IElementCollection;
import com.webrenderer.swing.event.BrowserEvent;
import com.webrenderer.swing.event.BrowserListener;
import com.webrenderer.swing.event.KeyEvent;
import com.webrenderer.swing.event.KeyListener;
import com.webrenderer.swing.event.MouseEvent;
import com.webrenderer.swing.event.MouseListener;
import com.webrenderer.swing.event.NetworkEvent;
import com.webrenderer.swing.event.NetworkListener;
import com.webrenderer.swing.event.WindowListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;
import javax.swing.text.html.StyleSheet;

/**
 * Every URL load, including back, forward and reload, goes through load, which lets the browser
 * listeners block the URL, cuts any forward history for a new entry, fires onDocumentLoad, and
 * then either hands the URL to the JEditorPane, whose "page" change calls documentComplete, or
 * posts the data and renders the reply with show. loadHTML renders text with show, which parses it
 * at once into a new Doc. An IOException shows the exception text as a page. Each documentLoad
 * drops the scroll listeners. Element setAttribute changes the Swing element under the document's
 * write lock and then fires a change event so the view repaints.
 */
class BrowserCanvas extends JScrollPane implements com.webrenderer.IMozillaBrowserCanvas, IDocument {
  /** a class of this library's package, so a focus owner inside the canvas is seen as the browser's */
  private final JEditorPane editor = new JEditorPane() {
  };
  private final Kit kit = new Kit();
  private final List<BrowserListener> browserListeners = new CopyOnWriteArrayList<BrowserListener>();
  private final List<WindowListener> windowListeners = new CopyOnWriteArrayList<WindowListener>();
  private final List<MouseListener> mouseListeners = new CopyOnWriteArrayList<MouseListener>();
  private final List<KeyListener> keyListeners = new CopyOnWriteArrayList<KeyListener>();
  private final List<NetworkListener> networkListeners = new CopyOnWriteArrayList<NetworkListener>();
  private final List<ScrollPositionListener> scrollListeners = new CopyOnWriteArrayList<ScrollPositionListener>();
  private final List<String> history = new ArrayList<String>();
  private int historyIndex = -1;
  /** the HTML given to loadHTML, null when a URL is shown */
  private String source;
  /** the charset the current page was read in, "" when none was named */
  private String charSet = "";
  private String baseUrl;
  private int zoom;
  private boolean javascript = true, images = true, proxyEnabled;
  private ProxySetting proxy;
  private String[] bypasses = {};
  private PrintRequestAttributeSet printAttributes = new HashPrintRequestAttributeSet();

  BrowserCanvas() {
    editor.setEditable(false);
    editor.setEditorKitForContentType("text/html", kit);
    editor.setContentType("text/html");
    setViewportView(editor);
    editor.addHyperlinkListener(new HyperlinkListener() {
      public void hyperlinkUpdate(HyperlinkEvent e) {
        String link = e.getURL() != null ? e.getURL().toExternalForm() : e.getDescription();
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          loadURL(link);
        } else {
          BrowserEvent ev = new BrowserEvent(BrowserCanvas.this, e.getEventType() == HyperlinkEvent.EventType.ENTERED ? link : "");
          for (BrowserListener l : browserListeners) l.onLinkChange(ev);
        }
      }
    });
    editor.addPropertyChangeListener("page", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) { documentComplete(); }
    });
    editor.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent e) {
        for (MouseListener l : mouseListeners) l.onMouseDown(event(e));
      }

      public void mouseReleased(java.awt.event.MouseEvent e) {
        for (MouseListener l : mouseListeners) l.onMouseUp(event(e));
      }

      public void mouseClicked(java.awt.event.MouseEvent e) {
        for (MouseListener l : mouseListeners) {
          if (e.getClickCount() == 2) l.onDoubleClick(event(e));
          else l.onClick(event(e));
        }
      }
    });
    editor.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent e) {
        for (KeyListener l : keyListeners) l.onKeyDown(new KeyEvent(e));
        for (KeyListener l : keyListeners) l.onKeyPress(new KeyEvent(e));
      }

      public void keyReleased(java.awt.event.KeyEvent e) {
        for (KeyListener l : keyListeners) l.onKeyUp(new KeyEvent(e));
      }
    });
    getViewport().addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        for (ScrollPositionListener l : scrollListeners) l.onScrollPositionChange(new ScrollEvent(BrowserCanvas.this));
      }
    });
  }

  private MouseEvent event(java.awt.event.MouseEvent e) {
    return new MouseEvent(SwingUtilities.convertMouseEvent(editor, e, this));
  }

  /** The kit makes documents that load at once and can change element attributes afterwards. */
  private class Kit extends HTMLEditorKit {
    /** this canvas's rules, under those of each document */
    private final StyleSheet canvasStyles = new StyleSheet();

    Kit() {
      canvasStyles.addStyleSheet(getStyleSheet());
      zoom();
    }

    /** Body text is 14 (as in Swing's default style sheet) at zoom 0, a fifth larger or smaller a step. */
    void zoom() {
      canvasStyles.addRule("body { font-size: " + Math.round(14 * Math.pow(1.2, zoom)) + " }");
      if (editor.getDocument() instanceof Doc) ((Doc) editor.getDocument()).changed(0, editor.getDocument().getLength());
    }

    public Document createDefaultDocument() {
      StyleSheet styles = new StyleSheet();
      styles.addStyleSheet(canvasStyles);
      Doc d = new Doc(styles);
      d.setParser(getParser());
      d.setAsynchronousLoadPriority(-1);
      return d;
    }

    public ViewFactory getViewFactory() {
      return new HTMLFactory() {
        public View create(Element e) {
          if (!images && e.getAttributes().getAttribute(StyleConstants.NameAttribute) == HTML.Tag.IMG) {
            return new ImageView(e) {
              public URL getImageURL() { return null; }
            };
          }
          return super.create(e);
        }
      };
    }
  }

  private class Doc extends HTMLDocument {
    Doc(StyleSheet styles) { super(styles); }

    void set(Element e, Object key, String value) {
      writeLock();
      try {
        ((MutableAttributeSet) e).addAttribute(key, value);
        if (key == HTML.Attribute.STYLE) ((MutableAttributeSet) e).addAttributes(getStyleSheet().getDeclaration(value));
      } finally {
        writeUnlock();
      }
      changed(e.getStartOffset(), e.getEndOffset() - e.getStartOffset());
    }

    void changed(int offset, int length) {
      DefaultDocumentEvent c = new DefaultDocumentEvent(offset, length, DocumentEvent.EventType.CHANGE);
      c.end();
      fireChangedUpdate(c);
    }
  }

  private void documentLoad() {
    scrollListeners.clear();
    for (NetworkListener l : networkListeners) l.onDocumentLoad(new NetworkEvent(this));
  }

  private void documentComplete() {
    for (NetworkListener l : networkListeners) l.onDocumentComplete(new NetworkEvent(this));
    URL page = editor.getPage();
    BrowserEvent url = new BrowserEvent(this, page != null ? page.toExternalForm() : baseUrl);
    Object title = editor.getDocument().getProperty(Document.TitleProperty);
    BrowserEvent titled = new BrowserEvent(this, title != null ? title.toString() : "");
    for (BrowserListener l : browserListeners) {
      l.onURLChange(url);
      l.onTitleChange(titled);
    }
  }

  private void show(String html, String base) {
    source = html;
    baseUrl = base;
    editor.setContentType("text/html");
    HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
    doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
    try {
      if (base != null && base.length() > 0) doc.setBase(new URL(base));
    } catch (MalformedURLException e) {
      // not a URL: relative links stay unresolved
    }
    try {
      kit.read(new StringReader(html), doc, 0);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    } catch (BadLocationException e) {
      throw new IllegalStateException(e);
    }
    editor.setDocument(doc);
  }

  public void loadHTML(String html, String base) {
    documentLoad();
    charSet = "";
    show(html == null ? "" : html, base);
    documentComplete();
  }

  public void loadHTML(byte[] data, String charset) {
    loadHTML(new String(data, charset(charset, "UTF-8")), null);
    charSet = charset == null ? "" : charset;
  }

  private static Charset charset(String name, String fallback) {
    try {
      return Charset.forName(name);
    } catch (RuntimeException e) {
      return Charset.forName(fallback);
    }
  }

  public void loadHTML(InputStream in, String base) {
    try {
      loadHTML(new String(readAll(in), "UTF-8"), base);
    } catch (IOException e) {
      loadHTML(error(e), base);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] b = new byte[8192];
    for (int n; (n = in.read(b)) > 0;) out.write(b, 0, n);
    in.close();
    return out.toByteArray();
  }

  private static String error(Exception e) {
    return "<html><body><p>" + e.toString().replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
  }

  public void loadURL(String url) { load(url, null, null, true); }
  public void loadURL(URL url) { load(url.toExternalForm(), null, null, true); }

  public void loadURL(int method, String url, byte[] data, String encoding, String mimeType) {
    load(url, data, mimeType, true);
  }

  /** Asks the browser listeners first; any of them can block the load. */
  private void load(String url, byte[] post, String postType, boolean newEntry) {
    BrowserEvent ev = new BrowserEvent(this, url);
    for (BrowserListener l : browserListeners) l.onBeforeNavigate(ev);
    for (BrowserListener l : browserListeners) l.onLoadIntercept(ev);
    if (ev.isLoadBlocked()) {
      for (BrowserListener l : browserListeners) l.onNavigationCancelled(ev);
      return;
    }
    if (newEntry) {
      history.subList(historyIndex + 1, history.size()).clear();
      history.add(url);
      historyIndex++;
    }
    documentLoad();
    try {
      URL u = withProxy(new URL(url));
      charSet = "";
      if (post == null) {
        source = null;
        editor.getDocument().putProperty(Document.StreamDescriptionProperty, null);
        editor.setPage(u);
      } else {
        URLConnection c = u.openConnection();
        c.setDoOutput(true);
        if (postType != null) c.setRequestProperty("Content-Type", postType);
        OutputStream out = c.getOutputStream();
        out.write(post);
        out.close();
        String type = String.valueOf(c.getContentType());
        String cs = type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : null;
        charSet = cs == null ? "" : cs;
        show(new String(readAll(c.getInputStream()), charset(cs, "ISO-8859-1")), url);
        documentComplete();
      }
    } catch (IOException e) {
      show(error(e), url);
      documentComplete();
    }
  }

  private URL withProxy(URL u) throws MalformedURLException {
    if (!proxyEnabled || proxy == null || !u.getProtocol().startsWith("http")) return u;
    for (String b : bypasses) {
      b = b.trim().replaceFirst("^\\*", "");
      if (b.length() > 0 && u.getHost().toLowerCase().endsWith(b.toLowerCase())) return u;
    }
    final Proxy p = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(proxy.host, proxy.port));
    return new URL(null, u.toExternalForm(), new URLStreamHandler() {
      protected URLConnection openConnection(URL x) throws IOException {
        return new URL(x.toExternalForm()).openConnection(p);
      }
    });
  }

  public void reload(int flags) {
    if (source != null) loadHTML(source, baseUrl);
    else if (historyIndex >= 0) load(history.get(historyIndex), null, null, false);
  }

  public boolean canGoBack() { return historyIndex > 0; }
  public boolean canGoForward() { return historyIndex < history.size() - 1; }
  public void goBack() { if (canGoBack()) load(history.get(--historyIndex), null, null, false); }
  public void goForward() { if (canGoForward()) load(history.get(++historyIndex), null, null, false); }
  public Component getComponent() { return this; }
  public Component getCanvas() { return this; }
  public IDocument getDocument() { return this; }
  public String getCharSet() { return charSet; }
  public String getDocumentSource() { return source != null ? source : editor.getText(); }

  public IElementCollection getAll() {
    final List<IElement> all = new ArrayList<IElement>();
    collect(editor.getDocument().getDefaultRootElement(), all);
    return new IElementCollection() {
      public int length() { return all.size(); }

      public IElement item(int index) { return all.get(index); }
    };
  }

  private void collect(final Element e, List<IElement> all) {
    all.add(new IElement() {
      public String getTagName() { return e.getName().toUpperCase(); }

      public String getAttribute(String name, int flags) {
        Object v = e.getAttributes().getAttribute(key(name));
        return v == null ? "" : v.toString();
      }

      public void setAttribute(String name, String value, int flags) {
        if (e.getDocument() instanceof Doc) ((Doc) e.getDocument()).set(e, key(name), value);
      }
    });
    for (int i = 0; i < e.getElementCount(); i++) collect(e.getElement(i), all);
  }

  private static Object key(String name) {
    HTML.Attribute a = HTML.getAttributeKey(name.toLowerCase());
    return a != null ? a : name;
  }

  /** Listeners are told of scrolling until the next document loads. */
  public void addScrollPositionListener(ScrollPositionListener l) { scrollListeners.add(l); }
  public String getSelectedText() { return editor.getSelectedText(); }

  public void selectAll() {
    editor.selectAll();
    editor.getCaret().setSelectionVisible(true);
  }

  public void copy() { editor.copy(); }

  public boolean findInPage(String text, boolean caseSensitive, boolean wrap, boolean backwards) {
    Document d = editor.getDocument();
    String all, what = caseSensitive ? text : text.toLowerCase();
    try {
      all = d.getText(0, d.getLength());
    } catch (BadLocationException e) {
      return false;
    }
    if (!caseSensitive) all = all.toLowerCase();
    int i = backwards ? all.lastIndexOf(what, editor.getSelectionStart() - 1) : all.indexOf(what, editor.getSelectionEnd());
    if (i < 0 && wrap) i = backwards ? all.lastIndexOf(what) : all.indexOf(what);
    if (i < 0) return false;
    editor.select(i, i + what.length());
    editor.getCaret().setSelectionVisible(true);
    try {
      java.awt.Rectangle r = editor.modelToView(i);
      if (r != null) editor.scrollRectToVisible(r);
    } catch (BadLocationException e) {
      // found text is always inside the document
    }
    return true;
  }

  public void increaseTextZoom() {
    zoom++;
    kit.zoom();
  }

  public void decreaseTextZoom() {
    zoom--;
    kit.zoom();
  }

  public void setPreferredSize(int width, int height) { setPreferredSize(new Dimension(width, height)); }

  /** The view has no context menu of its own. */
  public void enableDefaultContextMenu(boolean enable) { }

  /** The view keeps no cache. */
  public void disableCache() { }

  /** Kept as a setting only: the view runs no scripts. */
  public void setJavascriptEnabled(boolean enable) { javascript = enable; }
  public boolean getJavascriptEnabled() { return javascript; }

  /** The view has no preferences (print headers and footers are never printed). */
  public void setPrefProperty(String name, String value) { }

  /** Takes effect from the next document on. */
  public void enableImageLoading(boolean enable) { images = enable; }

  public void setPrintRequestAttributeSet(PrintRequestAttributeSet attributes) {
    printAttributes = attributes;
  }

  public void print(int flags) {
    try {
      editor.print(null, null, false, null, printAttributes, false);
    } catch (PrinterException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void enableProxy() { proxyEnabled = true; }
  public void disableProxy() { proxyEnabled = false; }
  public void autoconfigureProxy(String url) { proxy = null; }
  public void setProxyProtocol(ProxySetting setting) { proxy = setting; }
  public void setProxyBypasses(String hosts) { bypasses = hosts.split(","); }

  public ScrollBarInfo getScrollBarInfo() {
    JViewport v = getViewport();
    Point p = v.getViewPosition();
    Dimension extent = v.getExtentSize(), size = v.getViewSize();
    return new ScrollBarInfo(p.x, p.y, extent.width, extent.height, Math.max(size.width, extent.width),
      Math.max(size.height, extent.height));
  }

  public void showScrollBars(boolean show) {
    setVerticalScrollBarPolicy(show ? VERTICAL_SCROLLBAR_AS_NEEDED : VERTICAL_SCROLLBAR_NEVER);
    setHorizontalScrollBarPolicy(show ? HORIZONTAL_SCROLLBAR_AS_NEEDED : HORIZONTAL_SCROLLBAR_NEVER);
  }

  public void scrollToX(int x) { scrollTo(x, getViewport().getViewPosition().y); }
  public void scrollToY(int y) { scrollTo(getViewport().getViewPosition().x, y); }

  private void scrollTo(int x, int y) {
    ScrollBarInfo s = getScrollBarInfo();
    getViewport().setViewPosition(new Point(Math.max(0, Math.min(x, s.getTotalWidth() - s.getCurrentWidth())),
      Math.max(0, Math.min(y, s.getTotalHeight() - s.getCurrentHeight()))));
  }

  public void destroy() {
    browserListeners.clear();
    windowListeners.clear();
    mouseListeners.clear();
    keyListeners.clear();
    networkListeners.clear();
    scrollListeners.clear();
    history.clear();
    historyIndex = -1;
    editor.setDocument(kit.createDefaultDocument());
  }

  public void addBrowserListener(BrowserListener l) { browserListeners.add(l); }
  public void removeBrowserListener(BrowserListener l) { browserListeners.remove(l); }

  /** No window is ever opened, so these listeners are never called. */
  public void addWindowListener(WindowListener l) { windowListeners.add(l); }
  public void removeWindowListener(WindowListener l) { windowListeners.remove(l); }
  public void addMouseListener(MouseListener l) { mouseListeners.add(l); }
  public void removeMouseListener(MouseListener l) { mouseListeners.remove(l); }
  public void addKeyListener(KeyListener l) { keyListeners.add(l); }
  public void removeKeyListener(KeyListener l) { keyListeners.remove(l); }
  public void addNetworkListener(NetworkListener l) { networkListeners.add(l); }
  public void removeNetworkListener(NetworkListener l) { networkListeners.remove(l); }
}
