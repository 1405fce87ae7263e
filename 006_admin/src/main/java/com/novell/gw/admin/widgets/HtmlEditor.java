/*
 * Provides a Swing panel for editing HTML in a JTextPane with an HTMLEditorKit, under a toolbar of
 * bold, italic, underline, alignment, font name, font size, colour, link and image controls. Each
 * toolbar control applies its style to the text pane through a StyledEditorKit action. A caret
 * listener reads the character attributes just left of the caret and pushes them back into the
 * buttons and combos. The updatingCombos flag is shared by that read-back and the combo listeners,
 * so a combo change made in code does not restyle the text. Callers load and read content through
 * setText, getText and getPlainText, while the link dialog and the image chooser insert markup at
 * the caret.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Color;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class HtmlEditor extends JPanel
{
	static final private int       MODE_PLAIN_EDIT  = 0;

	static final private int       FRAME_WIDTH      = 640;
	static final private int       FRAME_HEIGHT     = 480;

	static final private String    FONT_SIZE         = "body {font-size: 12;}";
	static final private String    FONT_FAMILY       = "body {font-family: monospaced;}";
	static final private String    SAMPLE_TEXT       = "0123456789";
	static final private String    DEFAULT_FONT_FAMILY = "Monospaced";
	static final private Integer   DEFAULT_FONT_SIZE   = new Integer(12);

	/**
	 * Sizes are held as strings, so updateButtons compares against the size's toString, for
	 * example "18". A size that is not in this list, such as 13, is not an item of this
	 * non-editable combo, so setSelectedItem leaves the selection where it was.
	 */
	static final private Object[]  fontSizes         = new Object[] { "8", "9", "10", "11", "12", "14",
	                                                         "16", "18", "20", "22", "24",
	                                                         "26", "28", "36", "48", "72" };

	/**
	 * The order matters: the link dialog selects index 1 ("http") by default and scans this list
	 * from last to first, so "https" is tested before "http".
	 */
	static final private Object [] hyperLinkTypes    = new Object[] { "ftp", "http", "https" };

	/**
	 * The one text pane that every nested action reaches through its htmlEditor.editor reference.
	 */
	private JTextPane              editor;

	private JButton                clearFormatting;

	private ToolBarToggleButton    tbBtnBold;
	private ToolBarToggleButton    tbBtnItalic;
	private ToolBarToggleButton    tbBtnUnderline;
	private ToolBarToggleButton    tbBtnLeftAlign;
	private ToolBarToggleButton    tbBtnCenterAlign;
	private ToolBarToggleButton    tbBtnRightAlign;

	private JComboBox              cbFontNames;
	private JComboBox              cbFontSizes;

	private ToolBarButton          tbBtnColor;
	private ToolBarButton          tbBtnInsertLink;
	private ToolBarButton          tbBtnInsertImage;

	/**
	 * Last caret dot reported by the caret listener; updateButtons reads the character one to its
	 * left.
	 */
	private int                    caretPosition = 0;
	/**
	 * True only while updateButtons changes the combo selections, so the combo actions ignore the
	 * ActionEvents that setSelectedItem fires.
	 */
	private boolean                updatingCombos = false;
	/**
	 * Owner of the modal link dialog.
	 */
	private JDialog                parent;

	public
	HtmlEditor( JDialog parent )
	{
		this.parent = parent;

		setLayout( new GridBagLayout() );

		//set up the toolbar
		JPanel toolbar = new JPanel();
		toolbar.setLayout( new BoxLayout( toolbar, BoxLayout.X_AXIS ) );
		toolbar.setLayout( new GridBagLayout() );

		//Bold
		tbBtnBold = RB.getToolBarToggleButton( "FontBold.png" );  //NON-NLS
		// The button is not a text component, so BoldAction falls back to the most recently
		// focused text component, which is this editor once it has had focus.
		tbBtnBold.addActionListener( new StyledEditorKit.BoldAction() );
		tbBtnBold.setToolTipText( RB.getString( "Bold_TT" ) );
		GridBagConstraints gbc = new GridBagConstraints();
		toolbar.add( tbBtnBold, gbc );

		//Italic
		tbBtnItalic = RB.getToolBarToggleButton( "FontItalic.png" );  //NON-NLS
		tbBtnItalic.addActionListener( new StyledEditorKit.ItalicAction() );
		tbBtnItalic.setToolTipText( RB.getString( "Italic_TT" ) );
		// The insets are set after the bold button, so every later toolbar control shares this
		// GridBagConstraints and gets a 5-pixel left gap.
		gbc.insets = new Insets( 0, 5, 0, 0 );
		toolbar.add( tbBtnItalic, gbc );

		//Underline
		tbBtnUnderline = RB.getToolBarToggleButton( "FontUnderline.png" );  //NON-NLS
		tbBtnUnderline.addActionListener( new StyledEditorKit.UnderlineAction() );
		tbBtnUnderline.setToolTipText( RB.getString( "Underline_TT" ) );
		toolbar.add( tbBtnUnderline, gbc );

		//Left Align
		tbBtnLeftAlign = RB.getToolBarToggleButton( "FontAlignLeft.png" );  //NON-NLS
		tbBtnLeftAlign.addActionListener( new ActionAlignParagraph( this, "GWAlignLeft", StyleConstants.ALIGN_LEFT ) );  //NON-NLS
		tbBtnLeftAlign.setToolTipText( RB.getString( "AlignLeft_TT" ) );
		toolbar.add( tbBtnLeftAlign, gbc );

		//Center Align
		tbBtnCenterAlign = RB.getToolBarToggleButton( "FontAlignCenter.png" );  //NON-NLS
		tbBtnCenterAlign.addActionListener( new ActionAlignParagraph( this, "GWAlignCenter", StyleConstants.ALIGN_CENTER ) ); //NON-NLS
		tbBtnCenterAlign.setToolTipText( RB.getString( "AlignCenter_TT" ) );
		toolbar.add( tbBtnCenterAlign, gbc );

		//Right Align
		tbBtnRightAlign = RB.getToolBarToggleButton( "FontAlignRight.png" );  //NON-NLS
		tbBtnRightAlign.addActionListener( new ActionAlignParagraph( this, "GWAlignRight", StyleConstants.ALIGN_RIGHT ) );  //NON-NLS
		tbBtnRightAlign.setToolTipText( RB.getString( "AlignRight_TT" ) );
		toolbar.add( tbBtnRightAlign, gbc );

		//Font Names Combo
		String fontFamilyNames[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		cbFontNames = new JComboBox(fontFamilyNames);
		cbFontNames.setFocusable( false );
		// "Monospaced" is preselected only if the platform lists a family with exactly that name;
		// otherwise the combo keeps its first family.
		for( String family : fontFamilyNames )
		{
			if ( family.equals( DEFAULT_FONT_FAMILY ) )
			{
				cbFontNames.setSelectedItem( DEFAULT_FONT_FAMILY );
				Debug.trace( new StringBuffer(" Default Font Name: ").append( (String)cbFontNames.getSelectedItem() ).append( "  index: ").append( cbFontNames.getSelectedIndex() ).toString() );
				break;
			}
		}
		// The listener is added after the default is selected, so that first selection does not
		// fire a font change.
		cbFontNames.addActionListener( new ActionFontName( this ) );
		toolbar.add( cbFontNames, gbc );

		//Font Size Combo
		cbFontSizes = new JComboBox( fontSizes );
		cbFontSizes.setFocusable( false );
		// "12" equals an item of fontSizes, so index 4 is selected.
		cbFontSizes.setSelectedItem( DEFAULT_FONT_SIZE.toString() );
		Debug.trace( new StringBuffer("  Default Font Size  index: ").append( cbFontSizes.getSelectedIndex() ).append("  size: ").append( (String)cbFontSizes.getSelectedItem() ).toString() );
		cbFontSizes.addActionListener( new ActionFontSize( this ) );
		toolbar.add( cbFontSizes, gbc );

		//Font Color
		tbBtnColor = RB.getToolBarButton( "FontColor.png" );  //NON-NLS
		tbBtnColor.addActionListener( new ActionForegroundColor( this ) );
		tbBtnColor.setToolTipText( RB.getString( "FontColor_TT" ) );
		toolbar.add( tbBtnColor, gbc );

		//Insert Link
		tbBtnInsertLink = RB.getToolBarButton( "InsertLink.png" );  //NON-NLS
		tbBtnInsertLink.addActionListener( new ActionInsertLink( this, "GWInsertLink" ) ); //NON-NLS
		tbBtnInsertLink.setToolTipText( RB.getString( "InsertLink_TT" ) );
		toolbar.add( tbBtnInsertLink, gbc );

		//Insert Image
		tbBtnInsertImage = RB.getToolBarButton( "InsertImage.png" );  //NON-NLS
		tbBtnInsertImage.addActionListener( new ActionInsertImage( this, "GWInsertImage" ) ); //NON-NLS
		tbBtnInsertImage.setToolTipText( RB.getString( "InsertImage_TT" ) );
		toolbar.add( tbBtnInsertImage, gbc );

		GridBagConstraints gbcParent = new GridBagConstraints();
		gbcParent.anchor = GridBagConstraints.WEST;
		add( toolbar, gbcParent );

		//setup the editor
		editor = createEditor();
		// Moving the caret into styled text refreshes the toolbar. For example, a caret at 5 reads
		// the attributes of the character at 4, the one just typed or passed over.
		editor.addCaretListener( new CaretListener()
		                         {
		                         	public void
		                         	caretUpdate( CaretEvent e )
		                         	{
		                         		caretPosition = e.getDot();
		                         		updateButtons( caretPosition-1 );
		                         	}
		                         }
		                       );

		JScrollPane scrollPane = new JScrollPane( editor );
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.insets = new Insets( 5, 0, 0, 0 );
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// The scroll pane goes into column 0 on the row below the toolbar and takes all extra
		// width and height.
		add( scrollPane, gbc );
	}

	/**
	 * Sends focus into the text pane. The font combos act only while the pane is the focus owner.
	 */
	public void
	requestFocus()
	{
	  editor.requestFocus();
	}

	private JTextPane
	createEditor()
	{
		// The paste override only traces before and after the standard paste.
		JTextPane editor = new JTextPane()
		                   {
		                       public void
		                       paste()
		                       {
		                       	Debug.trace("-< HTMLEditor paste");
		                       	super.paste();
		                       	Debug.trace(">- HTMLEditor paste");
		                       }
		                   };
		// Installing HTMLEditorKit gives the pane an HTMLDocument, which is why every later cast
		// of getDocument to HTMLDocument holds.
		editor.setEditorKit( new HTMLEditorKit() );
		HTMLDocument doc = (HTMLDocument)editor.getDocument();
		return editor;
	}

	/**
	 * Reads the attributes of the leaf element that holds position and sets each toolbar control
	 * from them. A button is changed only when its state differs from the attribute.
	 */
	private void
	updateButtons( int position )
	{
		HTMLDocument doc = (HTMLDocument)editor.getDocument();
		AttributeSet attributes = doc.getCharacterElement( position ).getAttributes();

		// Update bold button
		boolean selected = StyleConstants.isBold( attributes );
		// Also treat a STRONG parent as bold
		AttributeSet parent = attributes.getResolveParent();
		// A STRONG element is reported as a key on the leaf's attributes, not as a bold
		// attribute, so it is checked separately.
		selected |= attributes.isDefined( HTML.Tag.STRONG );
		if ( parent != null )
			selected |= parent.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.STRONG;
		if ( selected != tbBtnBold.isSelected() )
			tbBtnBold.setSelected( selected );

		// Update italic button
		selected = StyleConstants.isItalic( attributes );
		if ( selected != tbBtnItalic.isSelected() )
			tbBtnItalic.setSelected( selected );

		// Update underline button
		selected = StyleConstants.isUnderline( attributes );
		if ( selected != tbBtnUnderline.isSelected() )
			tbBtnUnderline.setSelected( selected );

		// setSelectedItem on a JComboBox fires its ActionListeners. While this flag is set,
		// ActionFontName and ActionFontSize return at once. Without it, moving the caret into 18pt
		// text would select "18" and then reapply 18pt to the current selection.
		updatingCombos = true;
		// Update font name
		String fontFamily = StyleConstants.getFontFamily( attributes );
		// When no family or size is defined, StyleConstants returns Monospaced and 12, the same
		// values the toolbar starts with.
		if ( !cbFontNames.getSelectedItem().equals( fontFamily ) )
			cbFontNames.setSelectedItem( fontFamily );

		// Update font size
		Integer fontSize = new Integer(StyleConstants.getFontSize( attributes ));
		if ( !cbFontSizes.getSelectedItem().equals( fontSize.toString() ) )
			cbFontSizes.setSelectedItem( fontSize.toString() );
		updatingCombos = false;

		// Update alignment buttons
		updateAlignmentButtons( StyleConstants.ParagraphConstants.getAlignment( attributes ) );
	}

	/**
	 * Selects exactly one alignment button. Any other value, such as ALIGN_JUSTIFIED, selects the
	 * left button.
	 */
	private void
	updateAlignmentButtons( int align )
	{
		tbBtnLeftAlign.setSelected( align == StyleConstants.ALIGN_LEFT );
		tbBtnCenterAlign.setSelected( align == StyleConstants.ALIGN_CENTER );
		tbBtnRightAlign.setSelected( align == StyleConstants.ALIGN_RIGHT );

		if ( align != StyleConstants.ALIGN_LEFT &&
		     align != StyleConstants.ALIGN_CENTER &&
		     align != StyleConstants.ALIGN_RIGHT )
			tbBtnLeftAlign.setSelected( true );
	}

	public HTMLDocument
	getDocument()
	{
		return (HTMLDocument)editor.getDocument();
	}

	/**
	 * Writes the whole document through the kit the pane registers for text/plain, which gives its
	 * text without markup. The writer is sized to the document length. On any failure the
	 * exception is traced and null is returned.
	 */
	public String
	getPlainText()
	{
		String text = null;
		EditorKit  editorKit = editor.getEditorKitForContentType( "text/plain" );
		HTMLDocument doc = (HTMLDocument)editor.getDocument();
		StringWriter writer = new StringWriter( doc.getLength() );
		try
		{
			editorKit.write( writer, doc, 0, doc.getLength() );
			text = writer.toString();
		}
		catch ( Exception e )
		{
			Debug.traceException( e );
		}
		return text;
	}

	/**
	 * The installed HTMLEditorKit serializes the document, so this returns HTML markup and not
	 * plain text.
	 */
	public String
	getText()
	{
		return editor.getText();
	}

	/**
	 * The installed kit parses the given string as HTML and replaces the whole document with it.
	 */
	public void
	setText( String text )
	{
		Debug.trace("HTMLEditor.setText:");
		Debug.trace( text );
		editor.setText( text );
	}

	static private class
	ActionInsertImage extends AbstractAction
	{
		private String name;
		private final HtmlEditor htmlEditor;

		public
		ActionInsertImage( HtmlEditor editor, String name )
		{
			super( name );
			htmlEditor = editor;
			Debug.trace( "ActionInsertImage" );
			this.name = name;
		}

		public void
		actionPerformed( ActionEvent e )
		{
			Debug.trace( "ActionInsertImage.actionPerformed" );
			HTMLEditorKit editorKit = (HTMLEditorKit)htmlEditor.editor.getEditorKitForContentType( "text/html" );
			HTMLDocument document = (HTMLDocument)htmlEditor.editor.getDocument();
			// The chooser starts in the working directory.
			JFileChooser chooser = new JFileChooser(".");
			int returnValue = chooser.showDialog( htmlEditor, "Select Image" );
			if ( returnValue == JFileChooser.APPROVE_OPTION )
			{
				File file = chooser.getSelectedFile();
				int p0 = htmlEditor.editor.getCaretPosition();
				try
				{
					String imageHtml = new StringBuffer("<IMG SRC=\"file:///").append(file.toString()).append("\">").toString();
					Debug.trace( new StringBuffer("inserting image: '").append(imageHtml).append("'").toString() );
					editorKit.insertHTML( document, p0, imageHtml, 0, 0, HTML.Tag.IMG );
				}
				catch ( BadLocationException ble )
				{
					Debug.traceException( ble );
				}
				catch ( IOException ioe )
				{
					Debug.traceException( ioe );
				}
				catch ( RuntimeException re )
				{
					Debug.traceException( re );
				}

				// The caret moves one place past the insert point, because the image takes up one
				// character in the document. This step runs even when the insertion failed and was
				// only traced.
				htmlEditor.editor.setCaretPosition( p0+1 );
				htmlEditor.editor.revalidate();
				htmlEditor.editor.repaint();
			}
		}
	}

	static private class
	ActionInsertLink extends AbstractAction
	{
		private String name;
		private final HtmlEditor htmlEditor;

		public
		ActionInsertLink( HtmlEditor editor, String name )
		{
			super( name );
			htmlEditor = editor;
			this.name = name;
		}
		
		/**
		 * getSelectedText returns null when nothing is selected. In that case the dialog creates a
		 * new link; otherwise it may replace the selection. show blocks until the modal dialog is
		 * disposed.
		 */
		public void
		actionPerformed( ActionEvent e )
		{
			String selectedText = htmlEditor.editor.getSelectedText();
			InsertLinkDialog dialog = null;
			dialog = new InsertLinkDialog( this, selectedText );
			dialog.setLocationRelativeTo( htmlEditor );
			dialog.show();
		}

		/**
		 * Modal dialog that collects a link type and URL, then inserts or replaces the link text
		 * in the owning editor.
		 */
		private static class
		InsertLinkDialog extends JDialog implements ActionListener
		{
			private JLabel     linkTypesLabel;
			private JComboBox  linkTypesCB;
			private JLabel     urlLabel;
			private JTextField urlText;
			private JButton    okButton;
			private JButton    cancelButton;
			/**
			 * The whole selection, set only when the dialog opens with a non-empty URL. Its
			 * presence switches OK from inserting a new link to replacing the selection.
			 */
			private String     originalText;
			private final ActionInsertLink actionLink;

			public
			InsertLinkDialog( ActionInsertLink actionLink, String strSelectedText )
			{
				super( actionLink.htmlEditor.parent, RB.getString( "HyperlinkTitle" ), true/*modal*/ );

				this.actionLink = actionLink;
				String strURL = null;

				Container contentPane = getContentPane();
				contentPane.setLayout( new GridBagLayout() );

				linkTypesLabel = new JLabel( Loc.removeHotChar(RB.getString("TypeLabel")));     //NON-NLS
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = new Insets( 5, 5, 0, 5 );
				contentPane.add( linkTypesLabel, gbc );

				linkTypesCB = new JComboBox( hyperLinkTypes );
				linkTypesCB.setSelectedIndex( 1 ); //http
				gbc = new GridBagConstraints();
				gbc.gridy  = 1;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.insets = new Insets( 0, 5, 0, 5 );
				NConeFactory.makeRelation( new JLabel(Loc.removeHotChar( RB.getString("TypeLabel"))), linkTypesCB ); //NON-NLS
				contentPane.add( linkTypesCB, gbc );

				if ( strSelectedText != null )
				{
					for ( int i=linkTypesCB.getItemCount()-1; i>=0; i-- )
					{
						if ( strSelectedText.regionMatches( true, 0, (String)linkTypesCB.getItemAt( i ), 0, ((String)linkTypesCB.getItemAt( i )).length() ) )
						{
							linkTypesCB.setSelectedIndex( i );
							int p0 = strSelectedText.indexOf( "://" );
							if ( p0 > 0 )
								strURL = new String( strSelectedText.substring( p0+3 ) );
							else
								strURL = new String( strSelectedText );
							break;
						}
					}
					if ( strURL == null )
					{
						strURL = new String( strSelectedText );
					}
				}

				urlLabel = new JLabel( Loc.removeHotChar( "URL:" ) );
				gbc = new GridBagConstraints();
				gbc.anchor = GridBagConstraints.WEST;
				gbc.gridy = 2;
				gbc.insets = new Insets( 10, 5, 0, 5 );
				contentPane.add( urlLabel, gbc );

				urlText = new JTextField();
				if ( (strURL != null) && (strURL.length()>0) )
				{
					urlText.setText( strURL );
					originalText = new String( strSelectedText );
				}
				gbc = new GridBagConstraints();
				gbc.gridy = 3;
				gbc.weightx = 1.0;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.insets = new Insets( 0, 5, 0, 5 );
				NConeFactory.makeRelation( new JLabel(Loc.removeHotChar( "URL:")), urlText ); //NON-NLS
				contentPane.add( urlText, gbc );

				JPanel panel = new JPanel();
				panel.setLayout( new GridLayout( 1, 0, 5, 0 ) );
				okButton = RB.getButton( "okKey" );  //NON-NLS
				okButton.addActionListener( this );
				panel.add( okButton );
				cancelButton = RB.getButton( "cancelKey" ); //NON-NLS
				cancelButton.addActionListener( this );
				panel.add( cancelButton );
				gbc = new GridBagConstraints();
				gbc.anchor = GridBagConstraints.SOUTHEAST;
				gbc.gridx = 0;
				gbc.weighty = 1.0;
				gbc.insets = new Insets( 10, 5, 5, 5 );
				contentPane.add( panel, gbc );

				getRootPane().setDefaultButton( okButton );
				pack();
				// The width is fixed at 400 pixels, and the height stays as packed.
				setSize( 400, getHeight() );
			}

			public void
			actionPerformed( ActionEvent ae )
			{
				Object source = ae.getSource();
				if ( source == okButton )
				{
					boolean transaction = false;
					if ( originalText == null )
					{
						//new link
						if ( urlText.getText().length() > 0 )
							transaction = true;
					}
					else
					{
						//checking if it's an existing link or not.
						//If it's an existing link whether the link url has been changed
						if ( originalText.compareToIgnoreCase( urlText.getText() ) != 0 )
							transaction = true;
						//else the url has not been modified so no action
					}

					if ( transaction )
					{
						HTMLEditorKit editorKit = (HTMLEditorKit)actionLink.htmlEditor.editor.getEditorKitForContentType( "text/html" );
						HTMLDocument doc = (HTMLDocument)actionLink.htmlEditor.editor.getDocument();
						String linkUrl = "";
						String url = urlText.getText();
						String protocol = (String)linkTypesCB.getSelectedItem();
						String curProtocol = "";

						if ( url.length() > protocol.length() )
						{
							curProtocol = url.substring( 0, protocol.length() );
						}
						if ( curProtocol.length() > 0 )
						{
							// Kept as typed only when it already starts with a scheme, e.g. https://
							// under http, but not a host name such as ftp.example.com under ftp.
							if ( protocol.equalsIgnoreCase( curProtocol ) && url.matches( "[A-Za-z][A-Za-z0-9+.-]*://.*" ) )
							{
								linkUrl = linkUrl.concat( url );
							}
							else
							{
								//prepend the selected protocol to the url
								linkUrl = linkUrl.concat( protocol+"://" );
								linkUrl = linkUrl.concat( url );
							}
						}
						else
						{
							linkUrl = linkUrl.concat( url );
						}

						Debug.trace(new StringBuffer("protocol: ").append(protocol).append("  URL: ").append(url).append("  new URL: ").append(linkUrl).toString());

						// The href is nested under the HTML.Tag.A key, which HTMLDocument treats
						// as an anchor. The blue colour and underline only change how the link
						// looks in the pane.
						SimpleAttributeSet hrefAttrs = new SimpleAttributeSet();
						hrefAttrs.addAttribute( "href", linkUrl );  //NON-NLS
						SimpleAttributeSet attrs = new SimpleAttributeSet();
						attrs.addAttribute( HTML.Tag.A, hrefAttrs );
						attrs.addAttribute( StyleConstants.Foreground, Color.BLUE );
						attrs.addAttribute( StyleConstants.Underline, new Boolean(true) );
						int startPos;
						int endPos = 0;
						try
						{
							if ( originalText == null )
							{
								//new link
								startPos = actionLink.htmlEditor.editor.getCaretPosition();
								endPos = startPos+linkUrl.length();
								AttributeSet as = doc.getCharacterElement( startPos ).getAttributes();
								for ( Enumeration en=as.getAttributeNames(); en.hasMoreElements(); /**/ )
								{
									Object o = en.nextElement();
								}
								doc.insertString( startPos, linkUrl+" ", as );  //NON-NLS
							}
							else
							{
								//url has been modified on an existing link
								startPos = actionLink.htmlEditor.editor.getSelectionStart();
								endPos = startPos+linkUrl.length();
								int selEnd = actionLink.htmlEditor.editor.getSelectionEnd();
								AttributeSet as = doc.getCharacterElement( startPos ).getAttributes();
								for ( Enumeration en=as.getAttributeNames(); en.hasMoreElements(); /**/ )
								{
									Object o = en.nextElement();
								}
								if ( selEnd > startPos )
									doc.remove( startPos, selEnd-startPos );
								doc.insertString( startPos, linkUrl, null );
							}
							// With a non-empty URL the new text is selected, so
							// setCharacterAttributes applies the anchor to exactly that text.
							if ( endPos > startPos )
							{
								actionLink.htmlEditor.editor.setSelectionStart( startPos );
								actionLink.htmlEditor.editor.setSelectionEnd( endPos );
							}
						}
						catch ( BadLocationException ble )
						{
							Debug.traceException( ble );
						}

						// Merges onto whatever is selected, even when the insertion above threw
						// and was only traced.
						actionLink.htmlEditor.editor.setCharacterAttributes( attrs, false ); //merge attributes
						if ( originalText == null )
							actionLink.htmlEditor.editor.setCaretPosition( endPos+1 );
						actionLink.htmlEditor.editor.revalidate();
						actionLink.htmlEditor.editor.repaint();
						dispose();
					}
				}
				else if ( source == cancelButton )
				{
					dispose();
				}
			}
		} //Inner class InsertLinkDialog
	} //Inner class ActionInsertLink

	/**
	 * Opens the modal colour chooser starting at black. Cancelling returns null and changes
	 * nothing. Otherwise ForegroundAction colours the target text component found from the event.
	 */
	static private class
		ActionForegroundColor extends StyledEditorKit.StyledTextAction
		{
			String name;
			private final HtmlEditor htmlEditor;

			public
			ActionForegroundColor( HtmlEditor editor )
			{
				super( "" );
				htmlEditor = editor;
				name = "GWFontColor";
			}

			public void
			actionPerformed( ActionEvent ae )
			{
				JColorChooser jcc = new JColorChooser();
				jcc.setVisible( true );
				Color c = JColorChooser.showDialog( htmlEditor.editor, RB.getString( "FontColor_TT" ), Color.black );
				if ( c == null ) return;
					new StyledEditorKit.ForegroundAction( this.name, c ).actionPerformed( ae );
			}
		}

	/**
	 * Applies the chosen size to the editor. The combo is not focusable, so clicking it leaves the
	 * editor as focus owner. A change made by the user therefore passes the guard, while changes
	 * made during updateButtons, or before the editor has focus, are ignored.
	 */
	static private class
		ActionFontSize extends StyledEditorKit.StyledTextAction
		{
			String name;
			private final HtmlEditor htmlEditor;

			public
			ActionFontSize( HtmlEditor editor )
			{
				super( "" );
				htmlEditor = editor;
				name = "GWFontSize";
			}

			public void
			actionPerformed( ActionEvent ae )
			{
				if ( !htmlEditor.editor.isFocusOwner() || htmlEditor.updatingCombos )
					return;
				else
					ae.setSource( htmlEditor.editor );

				// The selected string is parsed as the point size. For example, "14" gives a
				// FontSizeAction of 14.
				Integer fontSize = new Integer((String)htmlEditor.cbFontSizes.getSelectedItem());

				new StyledEditorKit.FontSizeAction( this.name, fontSize ).actionPerformed( ae );
			}
		}

	/**
	 * Uses the same focus and updatingCombos guards as ActionFontSize. The event source is left as
	 * the combo, so FontFamilyAction falls back to the most recently focused text component.
	 */
	static private class
		ActionFontName extends StyledEditorKit.StyledTextAction
		{
			String name;
			private final HtmlEditor htmlEditor;

			public
			ActionFontName( HtmlEditor editor )
			{
				super( "" );
				htmlEditor = editor;
				name = "GWFontType";
			}

			public void
			actionPerformed( ActionEvent ae )
			{
				if ( !htmlEditor.editor.isFocusOwner() || htmlEditor.updatingCombos )
					return;

				new StyledEditorKit.FontFamilyAction( this.name, (String)htmlEditor.cbFontNames.getSelectedItem() ).actionPerformed( ae );
			}
		}


	/**
	 * Wraps a StyledEditorKit.AlignmentAction for one alignment value. After the paragraph is
	 * aligned, it resets all three alignment buttons so that only the chosen one is selected,
	 * whatever state the click left it in.
	 */
	static private class
	ActionAlignParagraph extends AbstractAction
	{
		StyledEditorKit.AlignmentAction alignAction;
		private int    type;
		private String name;
		private final HtmlEditor htmlEditor;

		public
		ActionAlignParagraph( HtmlEditor editor, String name, Icon icon, int typ )
		{
			super( name, icon );
			htmlEditor = editor;
			init( name, typ );
		}

		public
		ActionAlignParagraph( HtmlEditor editor, String name, int typ )
		{
			super( name );
			htmlEditor = editor;
			init( name, typ );
		}

		/**
		 * Shared by both constructors: it builds the wrapped action and keeps the alignment value
		 * for updateAlignmentButtons.
		 */
		private void
		init( String name, int typ )
		{
			this.alignAction = new StyledEditorKit.AlignmentAction( name, typ );
			this.type = typ;
			this.name = name;
		}

		public void
		actionPerformed( ActionEvent ae )
		{
			this.alignAction.actionPerformed( ae );
			htmlEditor.updateAlignmentButtons( this.type );
		}
	}

}
