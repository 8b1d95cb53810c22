// Stand-in for the MaterialDesign library's SnackBar (a message bar), which no registry serves as a
// jar: a platform AlertDialog with the text and, when given, one button.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Unlike the library's SnackBar, it never dismisses itself after a delay.
 */
public class SnackBar extends AlertDialog {

    public SnackBar(Activity activity, String text) {
        super(activity);
        setMessage(text);
    }

    public SnackBar(Activity activity, String text, String buttonText, final View.OnClickListener listener) {
        this(activity, text);
        setButton(BUTTON_POSITIVE, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(getButton(which));
            }
        });
    }
}
