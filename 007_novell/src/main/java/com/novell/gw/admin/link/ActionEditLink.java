/*
 * Opens the editor that matches the focused item. A post office link record goes to the post
 * office dialog, a domain link record goes to the domain dialog, and a multiple selection in a
 * domain frame goes to the multi-edit dialog. actionPerformed chooses the path from the focused
 * frame's type number, and the public static helpers carry out the single edits. On every path
 * that reaches the end, all action states are refreshed.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

public class ActionEditLink extends LinkAction
{
    /**
     * Only a POLinkRecord opens the dialog. Null or any other record type is reported through
     * Debug.traceDlg and ignored.
     */
    public static void doEditLinkPO(LinkRecord lrec)
    {
        if (lrec != null && lrec instanceof POLinkRecord)
        {
            new EditPOLinkDialog((POLinkRecord)lrec);
            return;
        }
        Debug.traceDlg("ActionEditLink.doEditLinkPO - bad lrec");
        return;
    }

    /**
     * Edits one domain link using the frame's domain and repaints the frame only when the record
     * reports that it changed.
     */
    public static void doEditLinkDomain(myJInternalFrame jif,
                                        DomLinkRecord lrec)
    {
        if (jif == null)
        {
            Debug.traceDlg("ActionEditLink.doEditLinkDomain: NULL jif");
            return;
        }

        // pass Domain in case of Hop Path edit.
        doEditLinkDomain2(jif.getDomain(), lrec);
        if (lrec.isChanged())
            jif.updateUI(true);
    }

    /**
     * Checks both arguments, re-initialises the record with initRec2(false) and then opens the
     * domain edit dialog with the true flag. A nonzero return from initRec2 is only traced as not
     * being logged into the tree, and the dialog still opens.
     */
    public static void doEditLinkDomain2(Domain d,
                                         DomLinkRecord lrec)
    {
        if (d == null)
        {
            Debug.traceDlg("ActionEditLink.doEditLinkDomain2: NULL domain");
            return;
        }

        if (lrec == null)
        {
            Debug.traceDlg("ActionEditLink.doEditLinkDomain2: NULL lrec");
            return;
        }
        if (d == null)
            d = lrec.getDomain();   // for hop path

        int rc = lrec.initRec2(false);
        if (rc != 0)
        {
            Debug.trace("ActionEditLink.doEditLinkDomain2: NOT logged into tree.");
        }
        new EditDomainDialog(d, lrec, true);
    }

    public void actionPerformed(ActionEvent ev)
    {
        myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();
        if (jif == null)
        {
            Debug.trace("-----------------------ActionEditLink.actionPerformed NULL jif");
            return;
        }

        // get "current" LinkRecord
        LinkRecord lrec = jif.getFocusItem();
        if (lrec == null)
        {
            Debug.trace("-----------------------ActionEditLink.actionPerformed NULL lrec");
            return;
        }

        // Frame types: 0 is a domain frame and 1 a post office frame. 2 is a link path frame,
        // which is only traced. 3 edits the record against the record's own domain instead of the
        // frame's, and any other value is reported.
        int ftype = jif.getIFType();
        switch (ftype)
        {
            case 0:     // domain frame
                DomInternalFrame djif = (DomInternalFrame)jif;

                // Check for multiple-selections in JCT.
                Object[] olrecArray = djif.getFocusItemsArray();
                // More than one selected row switches to the multi-edit dialog with the raw
                // selection array. A null array or a single selection falls through to a single
                // edit of the focused record.
                if (olrecArray != null && olrecArray.length > 1)
                {
                    if (Debug.trace)
                        Debug.trace("ActionEditLink.actionPerformed: count= " +olrecArray.length);
                    new MultipleLinkEditsDialog(djif.getDomain(), olrecArray);
                }
                else
                {
                    // single selection in JCT
                    doEditLinkDomain(djif, (DomLinkRecord)lrec);
                }
                break;
            case 1:     // post office frame
                doEditLinkPO(lrec);
                // The post office frame is repainted every time, unlike the domain path, which
                // checks isChanged first.
                jif.updateUI(true);
                break;
            case 2:     // link path frame
                Debug.trace("ActionEditLink.actionPerformed: LINKPATH_IFRAME");
                break;
            case 3:
                doEditLinkDomain2(lrec.getDomain(),
                                  (DomLinkRecord)lrec);
                break;
            default:
                Debug.traceDlg("ActionEditLink.actionPerformed: ftype= "+ftype);
                break;

        }   // end switch..

        ActionMgr.stateChanged();
    }

    /**
     * Enabled whenever the toolbar combo box has a domain selected, whichever frame has focus.
     */
    public void updateEnable()
    {
        Domain ci = LinkToolBar.getComboBoxItem();
        boolean b = (ci != null);  // must have a selected domain
        setEnabled(b);
    }

}   // end class ActionEditLink
