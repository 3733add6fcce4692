/*
 * Static helpers that build and show an AlertDialog with one positive button; the help, plain and
 * got-it variants differ only in title, text and button label.
 */
package com.jalreria.worldfamouscountrylogoquiz.controller;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The app's simple message dialogs, each closed by its one button.
 */
public class DialogBox {

    public static void help_dialog_main(Activity activity) {
        show(activity, "How to play", "Type the name of the country whose logo you see.\n\n"
                + "Hints, the four-option mode and the Facebook lifeline help you, but each costs points.\n\n"
                + "Solve the highlighted logo of a level to open the next level.\n\n"
                + "A new group of levels opens for 1,00,000 game points.", "OK");
    }

    public static void dialog(Activity activity, String message) {
        show(activity, null, message, "OK");
    }

    public static void dialog_gotit(Activity activity, String message) {
        show(activity, null, message, "Got it");
    }

    /**
     * A null title, as the two message variants pass, leaves the dialog without a title; the null
     * click listener lets the button simply dismiss it.
     */
    private static void show(Activity activity, String title, String message, String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(button, null);
        builder.show();
    }
}
