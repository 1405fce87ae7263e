/*
 * Shows a list of recipients as read-only text and lets the user act on one of them with the
 * mouse. A press selects the text between the nearest delimiters around the click and focuses the
 * field. On a popup trigger it maps that text back to a recipient by display name and offers
 * actions for that recipient. The selection survives the focus gain that follows through the
 * manualSelected flag, which handleFocus reads and resets; any other focus change clears the
 * selection.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.ApplicationFrame;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.UserContactDetailsDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.actions.AbstractRecipientAction;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionAddToFrequentContacts;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionCopyRecipient;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionEmailToUser;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionViewRecipientInfo;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class RecipientsTextField extends UneditableTextField
{
    /**
     * Set by selectWord just before the field requests focus, so handleFocus keeps the mouse
     * selection instead of clearing it; handleFocus resets it to false in every case.
     */
    private boolean manualSelected;
    private List<IRecipient> recipients;
    /**
     * Characters that separate display names in the text; both delimiter searches loop over every
     * entry, so more characters can be added here.
     */
    private static final char[] RECIPIENTS_DELIMITER = new char[] { ';' };

    /**
     * Created lazily by initActions on the first popup and reused afterwards; each popup only
     * rebinds their recipient.
     */
    private AbstractRecipientAction actionAddToContacts;
    private AbstractRecipientAction actionViewRecipientInfo;
    private AbstractRecipientAction actionCopyRecipient;
    private AbstractRecipientAction actionSendEmail;

    public RecipientsTextField(List<IRecipient> recipients, SensitiveLabel underlinable)
    {
        super(underlinable);

        // getSelectedRecipient iterates this list on every popup, so it must not be null by the
        // time the user clicks.
        setRecipients(recipients);
        addMouseListener(new RecipientsTextFieldMouseListener());
    }

    public String getRecipientsText()
    {
        return ControlsUtils.recipientsToString(recipients);
    }

    /**
     * Rebuilds the displayed text from the new list, which keeps the text and the list in step for
     * the display-name lookup done on popups.
     */
    public void setRecipients(List<IRecipient> recipients)
    {
        this.recipients = recipients;
        setText(getRecipientsText());

    }

    public boolean isAllTextVisible()
    {
        return ControlsUtils.isComponentTextVisible(this);
    }

    private void showPopup(MouseEvent e)
    {
        // This runs on both press and release because which of the two is the popup trigger
        // depends on the platform; only the triggering event builds a menu.
        if (e.isPopupTrigger())
        {
            // Null when the clicked text matches no display name; the actions then receive null,
            // and AddToABAction ignores a null recipient.
            IRecipient selectedRecipient = getSelectedRecipient(e.getPoint());
            initActions();
            actionSendEmail.setRecipient(selectedRecipient);
            actionAddToContacts.setRecipient(selectedRecipient);
            actionViewRecipientInfo.setRecipient(selectedRecipient);
            actionCopyRecipient.setRecipient(selectedRecipient);
            // A new menu is built on each trigger, so the address book entries are read anew every
            // time.
            JPopupMenu popup = new GWPopupMenu();

            // Add Address books
            JMenu abMenu = new GWMenu(StringResources.ADD_TO_ADDRESS_BOOK);
            for (AbstractAddressBook ab : EngineCommandManager.getAddressBooks())
            {
                // The containing window must be an ApplicationFrame or this cast throws
                // ClassCastException.
                ApplicationFrame appFrame = (ApplicationFrame) ControlsUtils.getWindowForComponent(this);
                // GroupWise address books get no entry; every other book gets an item labelled
                // with its name.
                if(!(ab instanceof GroupWiseAddressBook))
                {
                    abMenu.add(new AddToABAction(appFrame, ab, selectedRecipient));
                }
            }
            popup.add(abMenu);
            popup.add(actionViewRecipientInfo);
            popup.addSeparator();
            popup.add(actionCopyRecipient);
            popup.addSeparator();
            popup.add(actionSendEmail);

            popup.show(this, e.getX(), e.getY());
        }
    }

    /**
     * Returns the first recipient whose display name equals the text under the point exactly, so
     * duplicate names resolve to the earliest one, and null comes back when nothing matches.
     */
    private IRecipient getSelectedRecipient(Point point)
    {
        String selectedDisplayName = getSeletedDisplayName(point);

        int recipientsCount = recipients.size();
        for (int i = 0; i < recipientsCount; i++)
        {
            IRecipient recipient = recipients.get(i);
            if (recipient.getAddressable().getDisplayName().equals(selectedDisplayName))
            {
                return recipient;
            }
        }
        return null;
    }

    /**
     * The selected text uses the inverse of the foreground colour. The flag is set last so the
     * focus request that follows in mousePressed keeps this selection.
     */
    private void selectWord(Point point)
    {
        setSelectedTextColor(Utils.invertColor(getForeground()));
        setSelectionStart(getNearestLeftDelimiterIndex(point));
        setSelectionEnd(getNearestRightDelimiterIndex(point));
        setManualSelected(true);
    }

    /**
     * Returns the index just after the last delimiter before the model offset under the point, or
     * 0 when none is found. For text "Ann; Bob" with the point at offset 6, subText is "Ann; B",
     * the ';' is at 3, and the result is 4.
     */
    private int getNearestLeftDelimiterIndex(Point point)
    {
        String subText = getText().substring(0, viewToModel(point));
        int resIndex = 0;

        for (int i = 0, count = RECIPIENTS_DELIMITER.length; i < count; i++)
        {
            int foundIndex = subText.lastIndexOf(RECIPIENTS_DELIMITER[i]);
            if (foundIndex > resIndex)
            {
                resIndex = foundIndex + 1;
            }
        }

        return resIndex;
    }

    /**
     * Returns the index of the first delimiter at or after the model offset under the point, or
     * the text length when none follows. With "Ann; Bob" and offset 6 no ';' follows, so the
     * result is 8.
     */
    private int getNearestRightDelimiterIndex(Point point)
    {
        String subText = getText().substring(0, viewToModel(point));
        int startIndex = subText.length();
        int res = getText().length();

        for (int i = 0, count = RECIPIENTS_DELIMITER.length; i < count; i++)
        {
            char c = RECIPIENTS_DELIMITER[i];

            int foundIndex = getText().indexOf(c, startIndex);
            if (foundIndex != -1)
            {
                if (foundIndex < res)
                {
                    res = foundIndex;
                }
            }
        }
        return res;
    }

    /**
     * Cuts the text between the two delimiter indexes, skipping one more character after a left
     * delimiter. Continuing the example, left index 4 gives substring(5, 8), which is "Bob". A
     * click at offset 1 gives left 0 and right 3, so substring(0, 3) is "Ann".
     */
    private String getSeletedDisplayName(Point point)
    {
        int nearestRightDelimiterIndex = getNearestRightDelimiterIndex(point);
        int nearestLeftDelimiterIndex = getNearestLeftDelimiterIndex(point);

        String resSelectedWord = "";
        if ((nearestLeftDelimiterIndex < 0) || (nearestLeftDelimiterIndex == 0))
        {
            resSelectedWord = getText().substring(0, nearestRightDelimiterIndex);
        }
        else
        {
            resSelectedWord = getText().substring(nearestLeftDelimiterIndex + 1, nearestRightDelimiterIndex);
        }
        return resSelectedWord;
    }

    /**
     * Creates each action once, bound to the containing ApplicationFrame at first use; later calls
     * create nothing.
     */
    private void initActions()
    {
        ApplicationFrame appFrame = (ApplicationFrame) ControlsUtils.getWindowForComponent(this);
        if (actionAddToContacts == null)
        {
            actionAddToContacts = new ActionAddToFrequentContacts(appFrame);
        }
        if (actionViewRecipientInfo == null)
        {
            actionViewRecipientInfo = new ActionViewRecipientInfo(appFrame);
        }
        if (actionCopyRecipient == null)
        {
            actionCopyRecipient = new ActionCopyRecipient();
        }
        if (actionSendEmail == null)
        {
            actionSendEmail = new ActionEmailToUser(appFrame);
        }
    }

    @Override
    protected void handleFocus(boolean focused)
    {
        super.handleFocus(focused);
        if (focused && manualSelected)
        {
            // Since it was manually selected a manual mouse click selected this
            // text don't mess around with it
            manualSelected = false;
        }
        else
        {
            setSelectionStart(0);
            setSelectionEnd(0);
            manualSelected = false;
        }
    }

    public void setManualSelected(boolean mSelected)
    {
        this.manualSelected = mSelected;
    }

    private class RecipientsTextFieldMouseListener extends MouseAdapter
    {
        public RecipientsTextFieldMouseListener()
        {
        }

        @Override
        public void mousePressed(MouseEvent e)
        {
            // Selects first, then requests focus, then checks for a popup, so both the focus
            // handling and the popup see the clicked name.
            selectWord(e.getPoint());
            requestFocus();
            showPopup(e);
        }

        @Override
        public void mouseEntered(MouseEvent e)
        {
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            showPopup(e);
        }
    }

    private class AddToABAction extends AbstractAction
    {
        private AbstractAddressBook abstractAddressBook;
        /**
         * The recipient is fixed when the menu is built, and the item's label is the address book
         * name.
         */
        IRecipient recipient;
        ApplicationFrame appFrame;

        public AddToABAction(ApplicationFrame appFrame, AbstractAddressBook abstractAddressBook, IRecipient recipient)
        {
            super(abstractAddressBook.getName());
            this.abstractAddressBook = abstractAddressBook;
            this.recipient = recipient;
            this.appFrame = appFrame;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            if (recipient == null)
            {
                return;
            }
            IAddressable addressable = recipient.getAddressable();
            if (addressable instanceof IAddress)
            {
                IAddress address = (IAddress) addressable;
                UserContactDetailsDialog usrContactDlg = new UserContactDetailsDialog(appFrame, abstractAddressBook, null, address);
                usrContactDlg.showMe();
            }
        }

        public OrientableMenuItem getMenuItem()
        {
            return new OrientableMenuItem(this);
        }
    }
}
