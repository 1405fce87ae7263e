/*
 * Builds a labelled path field with a browse button and keeps the field's text in step with a
 * native or Swing file dialog. The constructors create the button's ChooseFileAction, the text
 * field and the label, then buildUI lays them out in a two-row grid. Any edit of the field,
 * whether typed or set from a dialog, notifies the single ChangesListener through setValueChanged.
 * A file accepted in FILES_ONLY mode is also sent to every FileSelectedListener. setFilter only
 * stores a filter, which actionPerformed reads each time the button is pressed: macOS uses the
 * FilenameFilter and other systems use the FileFilter.
 */
package com.novell.gw.jclient.application.controls.filechoser;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.filechooser.FileFilter;

public class FileChooserPanel extends OrientablePanel
{
    private JLabel label;
    private JButton button;
    private JTextField textField;
    private String buttonText;
    /**
     * Top inset, in pixels, between the label row and the field row; constructors without this
     * argument pass 5.
     */
    private int verticalGap = 0;
    /**
     * Single listener, replaced rather than added to by setChangesListener; null means text edits
     * notify nobody.
     */
    private ChangesListener changesListener;
    /**
     * Filter for the Swing chooser, set by setFilter only on systems other than macOS; while null,
     * no filter is installed by this class.
     */
    private FileFilter fileFilter;
    /**
     * Filter for the macOS file dialog, set by setFilter only when running on macOS.
     */
    private FilenameFilter filenameFilter;
    /**
     * When true, the label text is rendered as an HTML paragraph whose alignment follows the
     * panel's orientation.
     */
    private boolean isTextScalable;
    /**
     * Holds the FileSelectedListener instances; they are notified only by fireFileSelected.
     */
    private EventListenerList fileSelectedEventListeners = new EventListenerList();

    /**
     * Shortcut with no button text, a vertical gap of 5 and a plain label.
     */
    public FileChooserPanel(final String label, final String initialFileName, final int mode)
    {
        this(label, initialFileName, null, mode, 5, false);
    }

    public FileChooserPanel(final String label, final String initialFileName, final int mode,
            final boolean isTextScalable)
    {
        this(label, initialFileName, null, mode, 5, isTextScalable);
    }

    public FileChooserPanel(final String label, final String initialFileName,
            final int mode, final int verticalGap, final boolean isTextScalable)
    {
        this(label, initialFileName, null, mode, verticalGap, isTextScalable);
    }

    /**
     * mode must be JFileChooser.FILES_ONLY or DIRECTORIES_ONLY, otherwise ChooseFileAction throws
     * NullPointerException before anything else is built. A null button text gets the folder icon
     * or "..." from createButton.
     */
    public FileChooserPanel(final String label, final String initialFileName,
            final String button, final int mode, final int verticalGap,
            final boolean isTextScalable)
    {
        this.isTextScalable = isTextScalable;
        this.button = new ToolBarButton(new ChooseFileAction(mode));
        this.button.setMargin(new Insets(1, 0, 1, 0));
        this.buttonText = button;
        this.textField = new GWTextField(initialFileName);
        this.textField.setColumns(30);
        this.textField.setBorder(BorderFactory.createLoweredBevelBorder());

        // setText on a non-empty field fires a remove and then an insert, so one replacement
        // notifies the ChangesListener twice.
        this.textField.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(final DocumentEvent e)
            {
                setValueChanged();
            }

            @Override
            public void removeUpdate(final DocumentEvent e)
            {
                setValueChanged();
            }

            @Override
            public void changedUpdate(final DocumentEvent e)
            {
                // plain text components don't fire these events
            }
        });

        this.textField.setName("FileChooserPanel_textField");
        if (this.isTextScalable)
        {
            // The orientation is read once here; changing it later does not update the align
            // attribute.
            String alignStr = "align="
                    + (this.getComponentOrientation().isLeftToRight() ? "left"
                            : "right");
            this.label = new JMnemonicLabel("<html><p " + alignStr + '>' + label + "</p></html>",
                    this.textField);
            this.label.setComponentOrientation(this.getComponentOrientation());
        }
        else
        {
            this.label = new JMnemonicLabel(label, this.textField);
            this.label.setComponentOrientation(this.getComponentOrientation());
        }
       
        // A negative gap falls back to 10, e.g. -1 gives 10, while 0 is kept as 0.
        this.verticalGap = verticalGap < 0 ? 10 : verticalGap;
        
        // Must run after the label, field and button exist, because buildUI and createButton use
        // them.
        buildUI();
        setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    }

    /**
     * Forwards to the ChangesListener if one is set; called by the document listener and after a
     * macOS dialog choice.
     */
    private void setValueChanged()
    {
        if (this.changesListener != null)
        {
            this.changesListener.setValueChanged();
        }
    }

    protected void buildUI()
    {
        createButton();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.LINE_START;
        gc.gridx = 0;
        gc.gridy = 0;
        // The label spans both columns of row 0; below it the field takes column 0 and the button
        // toolbar takes column 1.
        gc.gridwidth = 2;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        add(this.label, gc);
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridy = 1;
        gc.gridwidth = 1;
        // gc is reused, so this top inset also applies to the button toolbar in the same row.
        gc.insets.top = this.verticalGap;
        gc.weightx = 1;
        add(this.textField, gc);
        gc.fill = GridBagConstraints.NONE;
        gc.gridx = 1;
        gc.insets.left = 2;
        // weightx 0 keeps the button at its preferred width while the field takes all the extra
        // horizontal space.
        gc.weightx = 0;
        final GWToolBar buttop = new GWToolBar();
        buttop.add(this.button);
        buttop.setBorder(null);
        add(buttop, gc);
    }

    private void createButton()
    {
        // Text given to the constructor wins; otherwise the folder icon is used, or "..." when
        // that icon resource is null.
        if (this.buttonText == null)
        {
            if (ImageResources.ICON_FOLDER == null)
            {
                this.button.setText("...");
            }
            else
            {
                this.button.setIcon(ImageResources.ICON_FOLDER);
                this.button.setBorder(null);
            }
        }
        else
        {
            this.button.setText(this.buttonText);
        }

        // A fixed 19x19 preferred size is applied whether an icon or text is shown.
        this.button.setPreferredSize(new Dimension(19, 19));
    }

    /**
     * Builds one event only when at least one listener is registered, then delivers it to each
     * listener in the array from getListeners.
     */
    private void fireFileSelected(File file)
    {
        if (this.fileSelectedEventListeners.getListenerCount(FileSelectedListener.class) > 0)
        {
            final FileSelectedEvent fse = new FileSelectedEvent(this, file);
            final FileSelectedListener[] listeners = this.fileSelectedEventListeners.getListeners(FileSelectedListener.class);

            for (final FileSelectedListener listener : listeners)
            {
                listener.fileSelected(fse);
            }
        }
    }

    public void addFileSelectedListener(final FileSelectedListener fsl)
    {
        this.fileSelectedEventListeners.add(FileSelectedListener.class, fsl);
    }

    /**
     * Removes a listener added by addFileSelectedListener; EventListenerList ignores a listener
     * that was never registered.
     */
    public void removeFileSelecedListener(final FileSelectedListener fsl)
    {
        this.fileSelectedEventListeners.remove(FileSelectedListener.class,
                fsl);
    }

    public void setChangesListener(final ChangesListener listener)
    {
        this.changesListener = listener;
    }

    /**
     * Returns the field text with a leading tilde expanded by getPath, or "" if getPath yields
     * null.
     */
    public String getText()
    {
        String path = getPath(this.textField.getText());
        return (path == null) ? "" : path;
    }

    /**
     * Only a leading ~ is expanded, and always to the current user's home. With user.home
     * "/home/u", "~/docs" becomes "/home/u/docs", "~docs" becomes "/home/u/docs", "~bob/x" becomes
     * "/home/u/bob/x", and "a~b" stays unchanged. The separator inserted is always '/'.
     */
    public static String getPath(String str)
    {
        String home = System.getProperty("user.home");
        if (str.startsWith("~/"))
        {
            str = home + str.substring(1);
        }
        else if (str.startsWith("~"))
        {
            str = home + "/" + str.substring(1);
        }
        return str;
    }

    public void setText(final String text)
    {
        this.textField.setText(text);
    }

    /**
     * JComponent.setEnabled does not cascade to children, so the label, button and field are
     * switched explicitly.
     */
    public void setEnabled(final boolean flag)
    {
        super.setEnabled(flag);
        this.label.setEnabled(flag);
        this.button.setEnabled(flag);
        this.textField.setEnabled(flag);
    }

    /**
     * A null extensions array returns early and keeps any earlier filter. Only one of the two
     * filter fields is set, chosen by platform, and each call replaces the previous filter of that
     * kind. Entries are compared by equals with what Utils.getExtention returns for a name, so
     * they must be given in the same form and case.
     */
    public void setFilter(String description, String[] extensions)
    {
        if (extensions == null)
        {
            return;
        }
        if (OS.isMacOS())
        {
            final OwnFilenameFilter filter = new OwnFilenameFilter(description);

            for (int i = 0; i < extensions.length; i++)
            {
				filter.addExtension(extensions[i]);
			}
			this.filenameFilter=filter;
        }
        else
        {
            final OwnFilter filter = new OwnFilter(description);

            for (int i = 0; i < extensions.length; i++)
            {
				filter.addExtension(extensions[i]);
			}
			this.fileFilter = filter;
        }
    }

    /**
     * Swing filter that always accepts directories, so the user can still navigate, and accepts a
     * file only when its extension is in the list.
     */
    private static class OwnFilter extends FileFilter
    {
        private String description;
        private List extensions = new ArrayList();

        public OwnFilter(final String desc)
        {
            this.description = desc;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.swing.filechooser.FileFilter#accept(java.io.File)
         */
        public boolean accept(final File f)
        {
            return f.isDirectory() || this.extensions.contains(Utils.getExtention(f.getName()));
        }

        /**
         * Add an extension
         * 
         * @param ext
         */
        public void addExtension(final String ext)
        {
            this.extensions.add(ext);
        }

        /**
         * Returns an integer value representing the size of the
         * filter list.
         * 
         * @return an integer value
         */
        public int getExtCount()
        {
            return this.extensions.size();
        }

        public String getDescription()
        {
            return this.description;
        }

    }

    /**
     * AWT filter for the macOS dialog; unlike OwnFilter it has no directory exception, so a name
     * passes only when its extension is listed.
     */
    private static class OwnFilenameFilter implements FilenameFilter
    {
        private String description;
        private List extensions = new ArrayList();

        public OwnFilenameFilter(final String desc)
        {
            this.description = desc;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * java.io.FilenameFilter#accept(java.io.File, java.lang.String)
         */
        public boolean accept(File dir, String name)
        {
            final String extention = Utils.getExtention(name);

            return this.extensions.contains(extention);
        }

        /**
         * Add an extension
         * 
         * @param ext
         */
        public void addExtension(final String ext)
        {
            this.extensions.add(ext);
        }

        /**
         * Returns an integer value representing the size of the
         * filter list.
         * 
         * @return an integer value
         */
        public int getExtCount()
        {
            return this.extensions.size();
        }

        public String getDescription()
        {
            return this.description;
        }
    }

    /**
     * The three mnemonic setters do nothing on macOS, so the label shows no mnemonic there.
     */
    public void setDisplayedMnemonic(final int key)
    {
        if (!OS.isMacOS())
        {
            this.label.setDisplayedMnemonic(key);
        }
    }

    public void setDisplayedMnemonic(final char aChar)
    {
        if (!OS.isMacOS())
        {
            this.label.setDisplayedMnemonic(aChar);
        }
    }

    public void setDisplayedMnemonicIndex(final int index)
    {
        if (!OS.isMacOS())
        {
            this.label.setDisplayedMnemonicIndex(index);
        }
    }

    /**
     * Opens the platform dialog for the panel's mode, writes an accepted choice into the text
     * field, and fires FileSelected only for an accepted file.
     */
    private class ChooseFileAction extends AbstractAction
    {
        private int mode;

        public ChooseFileAction(int md)
        {
            // Any other mode is rejected with a NullPointerException, so FILES_AND_DIRECTORIES
            // cannot be used here.
            if (md == JFileChooser.FILES_ONLY
                    || md == JFileChooser.DIRECTORIES_ONLY)
            {
                this.mode = md;
            }
            else
            {
                throw new NullPointerException();
            }
        }

        public void actionPerformed(final ActionEvent ae)
        {
            Frame frame = null;

            // The start location is the expanded field text passed through
            // Utils.getExistingParentFile. The unmodified dir is also kept to preselect an
            // existing file.
            final File dir = new File(FileChooserPanel.this.getText());
            final File actualDir = Utils.getExistingParentFile(dir);
            String title = "";
            GWFileChooser chooser = null;
            File selectedFile = null;

            if (OS.isMacOS())
            {
                if (this.mode == JFileChooser.FILES_ONLY)
                {
                    title = StringResources.SELECT_FILE;
                }
                else if (this.mode == JFileChooser.DIRECTORIES_ONLY)
                {
                    title = StringResources.SELECT_DIRECTORY;
                    // This system property makes the macOS AWT file dialog select folders; it is
                    // set back to false after the dialog returns.
                    System.setProperty("apple.awt.fileDialogForDirectories",
                            "true");
                }

                frame = ControlsUtils.getFrameForComponent(FileChooserPanel.this);
                // With no owning frame, no dialog is shown and the action ends silently.
                if (frame == null)
                {
					return;
				}
				final GWMacFileChooser choser = new GWMacFileChooser(frame,
						title, actualDir, FileDialog.LOAD);

				if (FileChooserPanel.this.filenameFilter != null)
				{
					choser.setFilenameFilter(FileChooserPanel.this.filenameFilter);
				}

				// Preselection happens only in file mode and only when the typed path exists.
				if (this.mode == JFileChooser.FILES_ONLY && dir.exists())
				{
					choser.setSelectedFile(dir);
				}

				UIUtils.centerWindow(choser, FileChooserPanel.this.button);
				choser.setVisible(true);

				// Read after setVisible returns; a null file name leaves the field and listeners
				// untouched.
				final String fileStr = choser.getFile();
				final String dirStr = choser.getDirectory();

				if (fileStr != null)
				{
					boolean isAccepted = false;
					// The path is formed as dirStr + fileStr with no separator inserted between
					// them.
					final File file = new File(dirStr + fileStr);

					if (this.mode == JFileChooser.FILES_ONLY)
					{
						// File mode accepts the choice without checking that it exists, and only
						// this mode sets selectedFile.
						isAccepted = true;
						selectedFile = file;
					}
					else if (this.mode == JFileChooser.DIRECTORIES_ONLY)
					{
						// In directory mode the field is updated only if the chosen path is an
						// existing directory; no FileSelected event follows.
						isAccepted = file.isDirectory();
					}

					if (isAccepted)
					{
						FileChooserPanel.this.textField.setText(dirStr + fileStr);
						setValueChanged();
					}
				}

				if (this.mode == JFileChooser.DIRECTORIES_ONLY)
				{
					System.setProperty("apple.awt.fileDialogForDirectories", "false");
				}
            }
            else
            {
                if (this.mode == JFileChooser.FILES_ONLY)
                {
                    title = StringResources.SELECT_FILE;
                }
                else if (this.mode == JFileChooser.DIRECTORIES_ONLY)
                {
                    title = StringResources.SELECT_DIRECTORY;
                }

                final Window wnd = ControlsUtils.getWindowForComponent(FileChooserPanel.this);

                // The owner window decides which GWFileChooser constructor is used; any window
                // that is not a Frame is cast to Dialog.
                if (wnd instanceof Frame)
                {
					chooser = new GWFileChooser((Frame) wnd, title, actualDir,
							this.mode, JFileChooser.OPEN_DIALOG, false);
				}
				else
				{
					chooser = new GWFileChooser((Dialog) wnd, title, actualDir,
							this.mode, JFileChooser.OPEN_DIALOG, false);
				}

				// A filter stored by setFilter is installed, and setAcceptAllFileFilter(false) is
				// passed along with it.
				if (FileChooserPanel.this.fileFilter != null)
				{
					chooser.setFileFilter(FileChooserPanel.this.fileFilter);
					chooser.setAcceptAllFileFilter(false);
				}

				if (this.mode == JFileChooser.FILES_ONLY && dir.exists())
				{
					chooser.setSelectedFile(dir);
				}

				UIUtils.centerWindow(chooser, FileChooserPanel.this.button);

				chooser.pack();
				chooser.setVisible(true);

				// Only the first returned path is used; a null result leaves the field unchanged.
				final String[] filesAsString = chooser.getResult();

				if (filesAsString != null)
				{
					boolean isAccepted = false;

					final File file = new File(filesAsString[0]);

					if (this.mode == JFileChooser.FILES_ONLY)
					{

						if (OS.isMacOS())
						{
							isAccepted = true;
						}
						else
						{
							// Outside macOS, a file choice counts only if it names an existing
							// regular file.
							isAccepted = file.isFile();
						}

						if (isAccepted)
						{
							selectedFile = file;
						}
					}
					else if (this.mode == JFileChooser.DIRECTORIES_ONLY)
					{
						isAccepted = file.isDirectory();
					}

					if (isAccepted)
					{
						// Setting the text fires the document listener, which is how the
						// ChangesListener learns of this choice.
						FileChooserPanel.this.textField.setText(filesAsString[0]);
					}
				}
            }

            // Reached from both branches; fires only when file mode accepted a selection.
            if (selectedFile != null)
            {
                fireFileSelected(selectedFile);
            }
        }
    }
}
