package com.privarix.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab host whose tabs are fragments (MainActivity's bottom menu). The support library's
 * FragmentTabHost does the job: setup(Context, FragmentManager, containerId), addTab(TabSpec,
 * Class, Bundle), and the TabHost methods. The layout needs the usual TabHost children:
 * a TabWidget with id android:id/tabs and a FrameLayout with id android:id/tabcontent (the
 * fragments go into the container id given to setup).
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
