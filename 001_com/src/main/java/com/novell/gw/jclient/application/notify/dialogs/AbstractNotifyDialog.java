/*
 * Base class for notification dialogs that gives the window the application icon. On a runtime
 * reported as Java 1.6 or later, it finds `setIconImage` by reflection and calls it; any
 * reflection failure is rethrown as a `RuntimeException`. On older runtimes it sets no icon and
 * instead requires a non-null parent frame.
 */
package com.novell.gw.jclient.application.notify.dialogs;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;

public abstract class AbstractNotifyDialog<QQ extends ApplicationDialogController>
        extends ApplicationDialog<ApplicationDialogController>
{
    public AbstractNotifyDialog(JFrame parentFrame, MVCController parentController, boolean modality)
    {
        super(parentFrame, parentController, modality);

        // The version test passes when the major version is above 1 (for example 11), or when it
        // is 1 with a minor version of 6 or more (for example 1.8); 1.5 fails both and goes to the
        // parent-frame check.
        if ((OS.getJavaVersionMajor() > 1) || (OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() >= 6))
        {
            try
            {
                // `getClass()` is the runtime subclass, and `getMethod` also finds public methods
                // it inherits, so the lookup covers a `setIconImage` declared on any public
                // ancestor.
                Method method = getClass().getMethod("setIconImage", Image.class);
                method.invoke(this, ImageResources.GW_ICON.getImage());
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
            catch (InvocationTargetException e)
            {
                throw new RuntimeException(e);
            }
            catch (NoSuchMethodException e)
            {
                throw new RuntimeException(e);
            }
        }
        else
        {
            // On these older runtimes the icon step is skipped and a parent frame becomes
            // mandatory.
            if (parentFrame == null)
            {
                throw new IllegalStateException("java less than 1.6 and parentFrame is null");
            }
        }

    }
}
