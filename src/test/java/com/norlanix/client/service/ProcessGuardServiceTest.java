/*
 * Checks that creating the guard service adds exactly one window of type TYPE_PHONE that cannot
 * take focus. The views added are read from the shadow window manager.
 */
package com.norlanix.client.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.norlanix.client.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** G3: the guard service keeps the process in front with a window of its own. */
@RunWith(RobolectricTestRunner.class)
public class ProcessGuardServiceTest extends AppTestCase {

    @Test
    public void guardServiceAddsAnUnfocusableOverlayWindow() {
        // create() runs only onCreate, so the window must already be added by then.
        ProcessGuardService service = Robolectric.buildService(ProcessGuardService.class).create().get();
        WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The cast gives access to the views added through this window manager.
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(windows)).getViews();
        assertEquals(1, views.size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) views.get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, params.type);
        // Masks the flags so other flags the service sets do not affect the check.
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
