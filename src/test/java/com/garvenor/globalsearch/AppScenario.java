/*
 * Base for app-level tests. Each test registers the test ContactsProvider and SmsProvider, seeds
 * data through the add helpers, launches activities with launch or launchMain, and reads the
 * screen through list, texts and message. settle is the synchronisation point: it waits until the
 * AsyncTask pool and the main looper are both idle, so every loader's result has been delivered
 * before assertions run.
 */
package com.garvenor.globalsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvenor.globalsearch.activities.MainActivity;
import com.garvenor.globalsearch.db.RealmModelUrl;
import com.garvenor.globalsearch.utils.SharedPreferenceManager;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import phone.ContactsProvider;
import phone.SmsProvider;

/**
 * Runs the app under Robolectric with the phone's providers stood in for, and gives the phone
 * some data: apps, contacts, SMS, files and links.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScenario {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by launch so that closeActivities can tear down every activity it started, in launch
     * order.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void registerPhone() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
    }

    /** Stops every launched activity, so that no fragment stays on EventBus for the next test. */
    @After
    public void closeActivities() {
        for (ActivityController<?> controller : launched) {
            // Each step runs the matching lifecycle callbacks, so every page goes through onStop
            // before the next test.
            controller.pause().stop().destroy();
        }
    }

    protected Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so an Intent captured by nextStarted can be
        // launched unchanged.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        // Settling before returning means the tab loaders have finished and their lists are
        // filled.
        settle();
        return controller.get();
    }

    protected MainActivity launchMain() throws ClassNotFoundException {
        // Clearing the first-run flag keeps MainActivity from redirecting to PermissionsActivity.
        SharedPreferenceManager.getInstance(app).setFirstTime(false);
        return (MainActivity) launch(new Intent(app, MainActivity.class));
    }

    /** Waits for the loaders' threads, then runs what they posted and lays the screen out. */
    protected static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The loop runs at most 400 rounds and stops after two quiet rounds in a row, so a task
        // that posts to the main looper just after one idle check is still caught. Each round
        // advances the main clock by 50 ms and sleeps 10 ms of real time, which caps the real
        // sleep near 4 s.
        for (int i = 0, quiet = 0; i < 400 && quiet < 2; i++) {
            main.idleFor(Duration.ofMillis(50));
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && main.isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        main.idleFor(Duration.ofMillis(100));
    }

    protected void addApp(String name, String packageName) {
        // Each app gets one activity named after its package; for example, org.sample gives
        // org.sample.Main.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // nonLocalizedLabel is what loadLabel returns for this activity, so it becomes
        // ModelApps.name.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = name;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter is what makes the app's launcher query find this activity.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    protected void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }

    protected void addSms(String address, String body) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        // Every added SMS gets the same read, date and type values; only the address and body
        // differ.
        values.put("read", "1");
        values.put("date", "1500000000000");
        values.put("type", "1");
        app.getContentResolver().insert(Uri.parse("content://sms/"), values);
    }

    protected File addFile(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(path);
        }
        return file;
    }

    protected void addLink(String link, String datetime) {
        Realm realm = Realm.getDefaultInstance();
        RealmModelUrl url = realm.createObject(RealmModelUrl.class);
        url.setLink(link);
        url.setDatetime(datetime);
        realm.close();
    }

    protected static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // getView is non-null only after the fragment has built its view; MainActivity
                // keeps all pages alive, so each tab has a view after launch.
                return (RecyclerView) fragment.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The text of the given view in every shown row. */
    protected static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out are children, so items scrolled off screen are missing from
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    protected static void click(RecyclerView list, int row, int viewId) {
        list.getChildAt(row).findViewById(viewId).performClick();
    }

    /** The tab's message above its list, or "" while it is hidden. */
    protected static String message(RecyclerView list) {
        View message = ((View) list.getParent()).findViewById(R.id.txt_message);
        return message.getVisibility() == View.VISIBLE ? ((TextView) message).getText().toString() : "";
    }

    protected Intent nextStarted() {
        // Each call takes the next recorded startActivity intent off the queue, or returns null
        // when none is left.
        return shadowOf(app).getNextStartedActivity();
    }
}
