// Stand-in for the MaterialDesign library's progress dialog, which no registry serves as a jar: the
// platform ProgressDialog with the given message.
package com.gc.materialdesign.widgets;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
