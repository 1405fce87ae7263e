/*
 * Checks the properties bundles on the test class path in two ways. everyStartupKeyIsFound reads
 * each listed bundle file directly with Properties and collects absent bundles, absent keys, and
 * numeric keys whose value isn't all digits. messagesAreNoKeyNames loads bundles through
 * Resource.getBundle and collects texts that are empty or only restate their key. Each test
 * gathers every problem first and asserts once, so one failure message names them all.
 */
package com.novell.gw.admin;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import com.novell.gw.util.Resource;

/**
 * Reads the admin bundles as gw.util.Resource does (base.properties on the class path) and checks
 * the keys that the Resource classes and static initialisers read when the snap-ins start.
 */
public class AdminResourcesTest {

    /**
     * Each row is a bundle name followed by keys. A leading # marks a key whose value must be
     * digits only. A row with just a name requires only that the bundle file exists.
     */
    private static final String[][] STARTUP_KEYS = {
        {"com.novell.gw.util.EngineResource", "ResourceNotFound", "languages", "languageIndexes"},
        {"com.novell.gw.admin.config.GWSnapinResource", "GWName", "DomainDirContext", "PostOfficeDirContext",
            "GatewayDirContex", "MTADirContext", "POADirContext", "UserDirContext", "EntityDirContext",
            "ResourceDirContext", "GroupDirContext", "NicknameDirContext", "LibraryDirContext",
            "ExternalDomainDirContext", "ExternalPostOfficeDirContext", "ExternalMTADirContext",
            "ExternalPOADirContext", "ExternalUserDirContext", "ExternalResourceDirContext",
            "ExternalGroupDirContext", "ExternalGatewayDirContext", "MTAProfileDirContext",
            "MTAPfileAsscDirContext", "GroupWiseSystem", "DisplayIconName", "To_Text", "CC_Text", "BC_Text"},
        {"com.novell.gw.admin.common.CommonResources", "trace.format", "trace.error.format"},
        {"com.novell.gw.admin.common.CommonBundle", "ErrorDialogFmt"},
        {"com.novell.gw.admin.ui.Dsui", "colon"},
        {"com.novell.gw.admin.widgets.WidgetsRes", "#wrStdFieldHt", "#wrStdButtonHeight", "#wrStdButtonWidth"},
        {"com.novell.gw.admin.link.Link", "#lrButtonWidth", "#lrFieldHeight", "lsColonized", "lsDomain"},
        {"com.novell.gw.admin.gwcheck.GWCheck", "#crFieldHeight", "csColonized"},
        {"com.novell.gw.admin.toolmenu.graft.Graft", "gsGraftTitle"},
        {"com.novell.gw.admin.gwac.GwacConfig", "AllPOs", "Everyone"},
        {"com.novell.gw.admin.view.GWViewResource", "LastFirstFullNameSeparator"},
        {"com.novell.gw.admin.copts.ClientOptions"}, {"com.novell.gw.admin.gwia.GwiaConfig"},
        {"com.novell.gw.admin.webacc.WebAccConfig"}, {"com.novell.gw.admin.xml.XmlResource"},
        {"com.novell.gw.admin.c1.util.C1util"}, {"com.novell.gw.admin.toolmenu.sys.Sys"},
        {"com.novell.gw.admin.toolmenu.diag.Diag"}, {"com.novell.gw.admin.directory.directory"},
        {"com.novell.gw.directory.directory"}, {"com.novell.webaccess.snapins.servlets.WAServlets"},
        {"com.novell.webaccess.snapins.providers.WAProviders"},
    };

    @Test
    public void everyStartupKeyIsFound() throws Exception {
        List<String> missing = new ArrayList<String>();
        for (String[] row : STARTUP_KEYS) {
            Properties p = new Properties();
            // The bundle name a.b.C becomes /a/b/C.properties; the leading slash resolves it from
            // the class path root rather than this class's package.
            try (InputStream in = getClass().getResourceAsStream("/" + row[0].replace('.', '/') + ".properties")) {
                // A missing file is recorded under the bundle name alone, and its keys are skipped
                // because nothing was loaded.
                if (in == null) { missing.add(row[0]); continue; }
                p.load(in);
            }
            for (int i = 1; i < row.length; i++) {
                // The # is stripped before lookup: "#wrStdFieldHt" reads wrStdFieldHt and needs a
                // value such as "20", so an empty, signed or decimal value is reported.
                boolean number = row[i].startsWith("#");
                String key = number ? row[i].substring(1) : row[i];
                String value = p.getProperty(key);
                if (value == null || (number && !value.matches("\\d+")))
                    missing.add(row[0] + ":" + key);
            }
        }
        assertTrue("missing bundles or keys: " + missing, missing.isEmpty());
    }

    /** Questions and warnings of the message boxes, and other texts the console shows (a list member's participation, titles), per bundle (the link tool's keys begin with ls). */
    private static final String[][] MESSAGE_KEYS = {
        {"com.novell.gw.admin.config.GWSnapinResource", "To_Text", "CC_Text", "BC_Text", "NotSetInBraces",
            "OkToCancel", "NDSObjAssocDif", "GWObjAssocDif", "HasGWandNDSAccounts", "INetAddressPrompt1",
            "INetAddressPrompt2", "INetAddressPrompt3", "NoRightsToObject2", "PendingMove2", "MissingGWRecordInfo",
            "DeleteSuccessDeleteDirStructure", "DoesObjectCorrespond", "SyncDetails", "MoveRequestToNewTree",
            "GWDeleted", "DeleteCanceled", "CreateResTitle", "NewSystemIncomplete"},
        {"com.novell.gw.admin.view.GWViewResource", "VerifyDelete", "VerifyCancel", "ConversionDelete", "MoveTitle"},
        {"com.novell.gw.admin.common.CommonResources", "NamingException", "Exception"},
        {"com.novell.gw.admin.gwac.GwacConfig", "Delete_Message", "SaveChanges"},
        {"com.novell.gw.admin.xml.XmlResource", "SaveChangesOnExit"},
        {"com.novell.webaccess.snapins.servlets.WAServlets", "Msg", "ConfigFileExistsText"},
        {"com.novell.gw.admin.link.Link", "lsSaveLinkChanges"},
    };

    @Test
    public void messagesAreNoKeyNames() {
        List<String> keyNames = new ArrayList<String>();
        for (String[] row : MESSAGE_KEYS) {
            Resource res = Resource.getBundle(row[0]);
            for (int i = 1; i < row.length; i++) {
                // Removes single-digit placeholders like {0}, then everything but letters and
                // digits; "Ok to cancel?" becomes "Oktocancel".
                String text = res.getString(row[i]).replaceAll("\\{\\d\\}", "").replaceAll("[^A-Za-z0-9]", "");
                // The key is compared after dropping a leading ls and non-alphanumerics, so
                // lsSaveLinkChanges is compared as SaveLinkChanges. The text above for OkToCancel
                // would match case-insensitively and be reported.
                if (text.isEmpty() || text.equalsIgnoreCase(row[i].replaceAll("^ls|[^A-Za-z0-9]", "")))
                    keyNames.add(row[0] + ":" + row[i]);
            }
        }
        assertTrue("texts that are only their key's words: " + keyNames, keyNames.isEmpty());
    }
}
