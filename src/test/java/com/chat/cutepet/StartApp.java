/*
 * Starts the test servers, builds LoginActivity under Robolectric from a launcher intent, and
 * prints every visible text on its window. If a dialog is showing, its texts are printed too. The
 * printing walks the view tree depth-first, so lines come out in the layout's child order.
 */
package com.chat.cutepet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.cutepet.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the stand-in servers, runs the app from the manifest's
 * launcher in Robolectric, pointed at them, and prints what the screen shows. Not a test: surefire
 * runs it only when asked by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Servers servers = new Servers();
        System.out.println("HTTP stand-in: " + servers.http.url() + "   chat stand-in: " + servers.chat.address());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are read.
        Activity screen = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView(), "  ");
        // Only the newest dialog is looked at, and one that was shown and then dismissed is
        // skipped by the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        servers.stop();
    }

    /**
     * Prints a TextView's text, or its hint when the text is empty. A view that is not VISIBLE is
     * skipped together with its whole subtree. The indent is passed on unchanged, so nested views
     * print at the same depth.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + "[" + text.getClass().getSimpleName() + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
