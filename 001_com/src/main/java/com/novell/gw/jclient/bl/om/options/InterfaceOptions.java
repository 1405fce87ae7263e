package com.novell.gw.jclient.bl.om.options;

/**
 * The interface options: the font of the interface and whether the GTK look and feel is used.
 * A null font name or size means the look and feel's default.
 */
public class InterfaceOptions extends Options {

  private String fontName;

  private Integer fontSize;

  private boolean gtkLookAndFeel;

  public String getID() {
    return INTERFACE_OPTIONS;
  }

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  public Integer getFontSize() {
    return fontSize;
  }

  public void setFontSize(Integer fontSize) {
    this.fontSize = fontSize;
  }

  public boolean isGtkLookAndFeel() {
    return gtkLookAndFeel;
  }

  public void setGtkLookAndFeel(boolean gtkLookAndFeel) {
    this.gtkLookAndFeel = gtkLookAndFeel;
  }
}
