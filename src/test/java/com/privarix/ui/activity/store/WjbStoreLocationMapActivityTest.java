package com.privarix.ui.activity.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.privarix.AppTestBase;
import com.privarix.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shops matching a name around the user on AMap's map. The SDK is the real one and its servers
 * can't be reached here: the screen opens, asks for the user's location, and shows the SDK's
 * failures as the screen handles them (a location failure; a failed shop search).
 */
public class WjbStoreLocationMapActivityTest extends AppTestBase {

    /** Lets the SDK's timers run: the main looper's clock moves on as well as the real one. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 120 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue("condition not met", condition.call());
    }

    private static WjbStoreLocationMapActivity openMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return open(WjbStoreLocationMapActivity.class, new Intent().putExtra("defaultSearchStr", "数码优选"));
    }

    @Test
    public void mapAsksForTheLocationAndShowsTheLocationFailure() throws Exception {
        WjbStoreLocationMapActivity page = openMap();
        assertEquals("数码优选", ((TextView) page.findViewById(R.id.wjb_title)).getText().toString());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // the SDK asks from its own thread
        waitFor(() -> !shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        waitFor(() -> "定位失败".equals(lastToast()));             // no cell, WiFi or server here: error 13
    }

    @Test
    public void aLocationFixStartsTheShopSearchWhoseFailureIsShown() throws Exception {
        WjbStoreLocationMapActivity page = openMap();
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setLatitude(32.06);
        fix.setLongitude(118.78);
        fix.setCity("南京市");
        page.onLocationChanged(fix);                           // as the SDK hands a fix to the screen
        waitFor(() -> lastToast() != null && lastToast().matches("\\d+"));  // the search SDK's error code
    }
}
