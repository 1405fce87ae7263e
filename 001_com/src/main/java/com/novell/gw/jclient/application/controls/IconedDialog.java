/*
 * Builds dialogs that carry the application icon on Java runtimes that support setting one, and
 * picks an owner frame for Frame-owned dialogs. The Frame constructors route the owner through
 * checkParent, which may swap a null owner for a frame of the running client or notifier. Each
 * constructor then sets the icon by reflection when the runtime is new enough, and wraps any
 * reflective failure in a RuntimeException.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.Application;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.orientable.OrientableDialog;
import com.novell.gw.jclient.application.notify.FakeSystemTrayFrame;
import com.novell.gw.jclient.application.notify.NotifyController;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;

public class IconedDialog extends OrientableDialog {
    public IconedDialog() {
        this((Frame) null);
    }

    public IconedDialog(Frame newOwner) {
        super(checkParent(newOwner));

        if (canSetIconImage()) {
            try {
                // The method is looked up by reflection, so the class does not need setIconImage
                // at compile time; getMethod also finds inherited public methods.
                Method method = getClass().getMethod("setIconImage", Image.class);
                method.invoke(this, ImageResources.GW_ICON.getImage());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }
    }

     public IconedDialog(Frame newOwner, boolean newModal) {
        super(checkParent(newOwner), newModal);

        if (canSetIconImage()) {
            try {
                Method method = getClass().getMethod("setIconImage", Image.class);
                method.invoke(this,  ImageResources.GW_ICON.getImage());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public IconedDialog(Dialog newOwner) {
        // Dialog-owned constructors pass the owner through unchanged, without checkParent.
        super(newOwner);

        if (canSetIconImage()) {
            try {
                Method method = getClass().getMethod("setIconImage", Image.class);
                method.invoke(this,  ImageResources.GW_ICON.getImage());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public IconedDialog(Dialog newOwner, boolean newModal) {
        super(newOwner, newModal);

        if (canSetIconImage()) {
            try {
                Method method = getClass().getMethod("setIconImage", Image.class);
                method.invoke(this,  ImageResources.GW_ICON.getImage());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Example: on Windows with Java 1.8, the first test passes, so a null owner stays null. On
     * macOS with Java 1.8 while the client runs, or on any Java 1.5 runtime, a null owner is
     * replaced with a borrowed frame.
     */
    private static Frame checkParent(Frame newOwner) {
        if (canSetIconImage() && (!OS.isMacOS() || OS.getJavaVersionMinor() < 6 || !GWClient.isGwClientRunning())) {
            return newOwner;
        }

        if (newOwner != null) {
            return newOwner;
        }

        // no owner given: borrow a frame of the running client or notifier
        Frame fakeParent = null;
        if (GWClient.isGwClientRunning()) {
            fakeParent = findFrameToBecomeParent();
        } else if (GWClient.isNotifierRunning()) {
            NotifyController notifyController = GWClient
                    .getNotifyController();
            assert notifyController != null;
            // The notifier's view is expected to be its FakeSystemTrayFrame.
            fakeParent = (FakeSystemTrayFrame) notifyController
                    .getNotifyActionList().getMVCView();
        }

        // With assertions disabled, null is returned when neither the client nor the notifier is
        // running.
        assert fakeParent != null;
        return fakeParent;
    }


    private static boolean canSetIconImage() {
        // For example, major 1 with minor 6 or higher is true, major 1 with minor 5 is false, and
        // any major above 1 is true.
        return ((OS.getJavaVersionMajor() > 1) || ((OS.getJavaVersionMajor() == 1) && (OS.getJavaVersionMinor() >= 6)));
    }

    public static JFrame findFrameToBecomeParent() {
        // Walks up from the focused window through its parents to the first JFrame.
        Container owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();

        while (owner != null) {
            if (owner instanceof JFrame) {
                return (JFrame)owner;
            }

            owner = owner.getParent();
        }

        // If no window has focus or none is a JFrame, falls back to the first registered
        // application frame; at least one frame must be registered.
        return (JFrame)Application.getAllFrames().get(0);
    }

}
