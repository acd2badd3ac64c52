/*
 * First-run screen: a three-page pager explains what is read, and one button asks for all four
 * permissions in a single request. The system's answer arrives in onRequestPermissionsResult,
 * which clears the first-run flag and replaces this screen with MainActivity.
 */
package com.garvenor.globalsearch.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.permissions.ViewPagerAdapter;
import com.garvenor.globalsearch.utils.SharedPreferenceManager;

import java.util.Arrays;

/**
 * The first-run intro: three pages on what the app reads and a button that asks for the
 * permissions the tabs need. Once the answer comes, the intro is over and MainActivity opens.
 */
public class PermissionsActivity extends FragmentActivity {

    /**
     * Request code passed to requestPermissions; the result handler never compares it, so any
     * result ends the intro.
     */
    static final int PERMISSIONS_REQUEST = 1;
    /**
     * CALL_PHONE is requested alongside the three read permissions that the pages describe.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The count 3 matches the three titles passed with it.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), 3,
                Arrays.asList("Contacts", "Messages", "Files")));

        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(PermissionsActivity.this, PERMISSIONS, PERMISSIONS_REQUEST);
            }
        });
    }

    /**
     * Whatever the answer, the intro is not shown again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is cleared before MainActivity starts, because MainActivity's onCreate checks
        // it and would otherwise send the user straight back here.
        SharedPreferenceManager.getInstance(getApplicationContext()).setFirstTime(false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
