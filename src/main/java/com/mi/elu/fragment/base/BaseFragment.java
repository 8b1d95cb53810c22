/*
 * Base fragment giving subclasses a null-tolerant way to set the tv_title text.
 */
package com.mi.elu.fragment.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;

public class BaseFragment extends Fragment {

    /**
     * Sets the text of the title bar in this fragment's view; call it once the view is made.
     */
    public void setTitle(int titleId) {
        View view = getView();
        // Before the view exists or after it is destroyed, getView is null and the call does
        // nothing; a layout without tv_title also does nothing.
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(titleId);
        }
    }
}
