// Stand-in for an outside material-design library's message bar, which no registry serves under
// this name: a platform AlertDialog with the text and, when given, one button.
package com.gc.materialdesign.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class e extends AlertDialog {

    public e(Activity activity, String text) {
        super(activity);
        setMessage(text);
    }

    public e(Activity activity, String text, String buttonText, final View.OnClickListener listener) {
        this(activity, text);
        setButton(BUTTON_POSITIVE, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(getButton(which));
            }
        });
    }
}
