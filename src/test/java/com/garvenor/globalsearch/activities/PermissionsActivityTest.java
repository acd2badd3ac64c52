/*
 * Follows first run from start to end. MainActivity forwards to PermissionsActivity, whose
 * three-page intro and Allow button are checked. Clicking Allow must request four permissions
 * without clearing the first-time flag. Only the permission result clears the flag, finishes the
 * intro and starts a MainActivity that stays open with its pager.
 */
package com.garvenor.globalsearch.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.utils.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PermissionsActivityTest extends AppScenario {

    @Test
    public void introAsksForPermissionsThenOpensTheTabsForGood() throws Exception {
        SharedPreferenceManager.getInstance(app).setFirstTime(true);
        launch(new Intent(app, MainActivity.class));
        // The intro is reached only through the intent MainActivity started, so the hand-off is
        // checked as well.
        PermissionsActivity intro = (PermissionsActivity) launch(nextStarted());

        ViewPager pages = (ViewPager) intro.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("Contacts", pages.getAdapter().getPageTitle(0));
        Button allow = (Button) intro.findViewById(R.id.btn_allow);
        assertEquals("Allow", allow.getText().toString());

        allow.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // The request alone leaves the flag set, so a user who leaves during the dialog gets the
        // intro again on the next start.
        assertTrue(SharedPreferenceManager.getInstance(app).isFirstTime());

        // READ_EXTERNAL_STORAGE is denied, yet the flag is still cleared below, so any result ends
        // the intro, not only one where everything is granted.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        assertFalse(SharedPreferenceManager.getInstance(app).isFirstTime());
        assertTrue(intro.isFinishing());
        // This MainActivity must stay open, which shows it read the cleared flag instead of
        // forwarding again.
        MainActivity main = (MainActivity) launch(nextStarted());
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.view_pager));
    }
}
