// Stand-in for an outside material-design library's progress dialog, which no registry serves
// under this name: the platform ProgressDialog with the given message.
package com.gc.materialdesign.b;

import android.app.ProgressDialog;
import android.content.Context;

public class a_2 extends ProgressDialog {

    public a_2(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
