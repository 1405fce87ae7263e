/*
 * A modal font picker with three lists for family, style and size, and a preview label that shows
 * the font built from the current selection. Callers preload a font through setFont, which moves
 * each list's selection without firing the selection listener and then attaches that listener.
 * After that, each finished selection change makes readSelectedFont rebuild the font field and
 * refresh the preview. OK keeps the last font built, Cancel clears it to null, and getChoosenFont
 * returns whatever is left.
 */
package com.novell.gw.jclient.application.dialogs.fontchooser;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FontChooserDialog extends OkCancelDialog {

  private JLabel lbPreview;
  private JList listFonts;
  private JList listFontStyles;
  private JList listSizes;
  /**
   * Font names come from the system and are matched by exact string equality in setFont.
   */
  private String[] fontNamesArray = UIUtils.getSystemFonts();
  private String[] fontStylesArray = new String[] {StringResources.PLAIN, StringResources.BOLD, StringResources.ITALIC, StringResources.BOLD_ITALIC};
  /**
   * Size strings must parse as integers, because readSelectedFont converts the selected one with
   * Integer.valueOf. The default list has 14 entries, so the initial selection at index 7 is "18".
   */
  private String[] sizesArray = new String[] {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30"};
  /**
   * Holds the current choice. It is null until setFont or a selection change sets it, and Cancel
   * sets it back to null.
   */
  private Font font;
  private FontListSelectionListener selectionListener;

  private static final int PREVIEW_LABEL_HEIGHT = 60; // in pixels


  public FontChooserDialog(Dialog parent) {
    super(parent);
    build();
  }

  public FontChooserDialog(Frame parent) {
    super(parent);
    build();
  }

  protected void build() {
    setTitle(StringResources.SELECT_FONT);
    createButtonPanel();
    Container c = getContentPane();
    c.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    // The main panel row has weighty 1.0 and absorbs all extra height, while the button row below
    // has weight 0 and keeps its preferred height.
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;

    // main panel starts
    gbc.insets = new Insets(10, 10, 0, 10);
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    c.add(createMainPanel(), gbc);
    // main panel ends

    // second row starts (just button panel)
    gbc.gridy = 1;
    gbc.insets = new Insets(5, 10, 5, 11);
    gbc.weighty = 0;
    c.add(createButtonPanel(), gbc);
    // second row ends
  }

  private JPanel createMainPanel() {
    final int margin = 10; // indentation etc

    lbPreview = new OrientableLabel(StringResources.PREVIEW_FONT_AA_BB_CC, SwingConstants.CENTER);
    lbPreview.setBackground(Color.white);
    lbPreview.setForeground(Color.black);
    lbPreview.setOpaque(true);
    lbPreview.setBorder(new LineBorder(Color.black));
    // The label keeps its text's preferred width but gets a fixed 60-pixel height, so a larger
    // preview font does not resize the dialog.
    int labelWidth = (int)lbPreview.getPreferredSize().getWidth();
    lbPreview.setMinimumSize(new Dimension(labelWidth, PREVIEW_LABEL_HEIGHT));
    lbPreview.setPreferredSize(new Dimension(labelWidth, PREVIEW_LABEL_HEIGHT));

    // The listener is only created here. It is attached by addListeners, which only setFont calls,
    // so list changes update the font only after setFont has been called once.
    selectionListener = new FontListSelectionListener();
    listFonts =  new OrientableList(fontNamesArray);
    listFonts.setSelectedIndex(0);

    listFontStyles =  new OrientableList(fontStylesArray);
    listFontStyles.setSelectedIndex(0);

    listSizes =  new OrientableList(sizesArray);
    listSizes.setSelectedIndex(sizesArray.length/2);

    JPanel centerPanel = new OrientablePanel(new GridBagLayout());
    centerPanel.setBorder(BorderFactory.createEtchedBorder());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.LINE_START;

    // font name + font style + size (captions)
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(7, margin, 3, margin);
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    centerPanel.add(new OrientableLabel(StringResources.FONT), gbc);
    gbc.gridx++;
    centerPanel.add(new OrientableLabel(StringResources.FONT_STYLE), gbc);
    gbc.gridx++;
    centerPanel.add(new OrientableLabel(StringResources.SIZE), gbc);

    // font name + font style + size (selections)
    gbc.insets = new Insets(0, margin, margin, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridy = 1;
    gbc.gridx = 0;
    // Horizontal weights of 4, 2 and 0 split extra width between the name and style columns in a 2
    // to 1 ratio, and the size column stays at its preferred width.
    gbc.weightx = 4;
    gbc.weighty = 1.0;
    gbc.ipadx = 10;
    centerPanel.add(new OrientableScrollPane(listFonts), gbc);
    gbc.gridx++;
    gbc.weightx = 2.0;
    centerPanel.add(new OrientableScrollPane(listFontStyles), gbc);
    gbc.gridx++;
    gbc.weightx = 0.0;
    gbc.insets = new Insets(0, margin, margin, margin);
    centerPanel.add(new OrientableScrollPane(listSizes), gbc);

    // preview label
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0;
    gbc.weighty = 0;
    // The preview spans all three list columns.
    gbc.gridwidth = 3;
    gbc.insets = new Insets(0, margin, margin, margin);
    gbc.anchor = GridBagConstraints.CENTER;
    centerPanel.add(lbPreview, gbc);

    return centerPanel;
  }

  private JPanel createButtonPanel() {
    OrientablePanel buttonPanel = new OrientablePanel();
    OS.addButtons(buttonPanel, getBtnOk(), getBtnCancel());
    return buttonPanel;
  }

  /**
   * @return    Font choosed by the user
   */
  public Font getChoosenFont() {
    return font;
  }

  /**
   * Sets the font used by this dialog. Also, this method allows you to choose
   * from a restricted set of sizes.
   *
   * @param font    The font to be selected
   * @param sizes   The list of sizes
   */
  public void setFont(Font font, String[] sizes) {
    // The caller's sizes are copied into a new array. The anonymous model reads the sizesArray
    // field on every call, so the list shows this copy.
    sizesArray = new String[sizes.length];
    System.arraycopy(sizes, 0, sizesArray, 0, sizes.length);
    listSizes.removeListSelectionListener(selectionListener);
    listSizes.setModel(new AbstractListModel() {
      public int getSize() { return sizesArray.length; }
      public Object getElementAt(int index) { return sizesArray[index];}
    });
    setFont(font);
  }

  /**
   * @see Dialog#setFont
   */
  public void setFont(Font font) {
    // Listeners are removed first so that the selection changes below do not trigger
    // readSelectedFont and overwrite the font being set. A null font only re-attaches them and
    // leaves the selections and font field as they were.
    removeListeners();
    if (font == null) {
      addListeners();
      return;
    }
    super.setFont(font);
    // If no system font name matches, the family selection stays where it was.
    for (int i=0; i<fontNamesArray.length; i++) {
      if (fontNamesArray[i].equals(font.getName())) {
        listFonts.setSelectedIndex(i);
        break;
      }
    }
    int style = font.getStyle();
    int selStyle = 0; // plain
    if ((style & Font.PLAIN) !=0) {
      selStyle = 0;
    }
    // Later checks override earlier ones. For BOLD|ITALIC (value 3), the bold check gives 1, the
    // italic check gives 2, and the combined check finally gives 3, which matches the order of
    // fontStylesArray.
    if ((style & Font.BOLD) !=0) {
      selStyle = 1;
    }
    if ((style & Font.ITALIC) !=0) {
      selStyle = 2;
    }
    if ((style & Font.BOLD) !=0 && (style & Font.ITALIC) != 0) {
      selStyle = 3;
    }
    listFontStyles.setSelectedIndex(selStyle);
    String size = String.valueOf(font.getSize());
    // JList selects the matching size string and scrolls to it. A size not in the list clears the
    // size selection, so readSelectedFont returns early until the user picks a size.
    listSizes.setSelectedValue(size, true);
    // The passed Font object itself is stored and previewed, rather than one rebuilt from the list
    // selections.
    this.font = font;
    updateView();
    addListeners();
  }

  private void addListeners() {
    listFonts.addListSelectionListener(selectionListener);
    listFontStyles.addListSelectionListener(selectionListener);
    listSizes.addListSelectionListener(selectionListener);
  }

  private void removeListeners() {
    listFonts.removeListSelectionListener(selectionListener);
    listFontStyles.removeListSelectionListener(selectionListener);
    listSizes.removeListSelectionListener(selectionListener);
  }

  public void updateView() {
    lbPreview.setFont(font);
    lbPreview.repaint();
    // Each list scrolls to its selected entry, so a selection made in code is visible when the
    // dialog opens.
    listFonts.ensureIndexIsVisible(listFonts.getSelectedIndex());
    listFontStyles.ensureIndexIsVisible(listFontStyles.getSelectedIndex());
    listSizes.ensureIndexIsVisible(listSizes.getSelectedIndex());
  }

  /**
   * Recall when needed to read the font choosed by the user
   */
  public class FontListSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent e) {
      // Events fired while the user is still dragging through a list are skipped, so the font is
      // rebuilt once for the final selection.
      if (e.getValueIsAdjusting()) {
        return;
      }
      readSelectedFont();
    }
  }

  /**
   * Launches the calls to choose font values
   */
  public void readSelectedFont() {
    String name = (String)listFonts.getSelectedValue();
    String size = (String)listSizes.getSelectedValue();
    int style = listFontStyles.getSelectedIndex();
    // If any list has no selection, the method returns and the previous font and preview are kept.
    if (name == null || size == null || style < 0) {
      return;
    }
    int styleId = 0;

    // Style indexes follow the order of fontStylesArray. For example, name "Serif", index 3 and
    // size "12" produce new Font("Serif", BOLD|ITALIC, 12).
    switch(style){
      case 0:
        styleId = Font.PLAIN;
        break;
      case 1:
        styleId = Font.BOLD;
        break;
      case 2:
        styleId = Font.ITALIC;
        break;
      case 3:
        styleId = Font.BOLD | Font.ITALIC;
        break;
    }
    int sz = Integer.valueOf(size).intValue();
    font = new Font(name, styleId, sz);
    updateView();
  }

  protected void processCancelAction(ActionEvent e) {
    super.processCancelAction(e);
    // Clearing the font lets callers detect a cancel, because getChoosenFont then returns null.
    font = null;
    dispose();
  }

  protected void processOkAction(ActionEvent e) {
    super.processOkAction(e);
    dispose();
  }

  protected void processCloseAction(WindowEvent e) {
    super.processCloseAction(e);
    dispose();
  }
}
