package com.privarix;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric. Robolectric's built-in ShadowTabHost adds each
 * tab's indicator to the TabHost itself instead of its TabWidget, so a screen that reads its tabs
 * from the TabWidget (MainActivity's bottom menu) finds none. src/test/resources/robolectric.properties
 * names this shadow and {@link Spec} for all tests; having no methods, they replace the built-in
 * shadows and the framework's TabHost and TabSpec run as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The framework's TabSpec, as on a device (see {@link RealTabHost}). */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
