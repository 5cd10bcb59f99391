/*
 * Base fragment that stores its attaching Context for subclasses and requests garbage collection
 * when destroyed.
 */
package com.jalvitix.catshitstar.base;

import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * 全局Context，使用Activity的Context
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until this runs.
        this.mContext=context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
