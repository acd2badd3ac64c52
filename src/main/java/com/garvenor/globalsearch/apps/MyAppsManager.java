/*
 * Connects the Apps tab to PackageManager and the system settings screens. loadApps runs
 * AsyncTaskLoadApps, whose onPreExecute and onPostExecute report to the caller's InterfaceApps.
 * bindAppViewHolder fills a row and tags its clickable views with the package name, and one shared
 * clickListener reads that tag back to open the app or its details page.
 */
package com.garvenor.globalsearch.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.anim.MyAnimationHandler;

import java.util.ArrayList;

/**
 * Loads the launchable apps off the main thread, binds app rows, and opens an app or its details
 * page by package name.
 */
public class MyAppsManager {

    Context context;

    public MyAppsManager(Context context) {
        this.context = context;
    }

    public void loadApps(InterfaceApps callback) {
        // THREAD_POOL_EXECUTOR lets this load run alongside the other tabs' loaders instead of
        // queueing behind them on AsyncTask's serial default executor.
        new AsyncTaskLoadApps(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Non-static, so the background work can reach the manager's context.
     */
    class AsyncTaskLoadApps extends AsyncTask<String, String, ArrayList<ModelApps>> {
        InterfaceApps callback;

        public AsyncTaskLoadApps(InterfaceApps callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onLoadStarted();
        }

        /**
         * One model per activity that the launcher would show.
         */
        @Override
        protected ArrayList<ModelApps> doInBackground(String... strings) {
            PackageManager packageManager = context.getPackageManager();
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            ArrayList<ModelApps> apps = new ArrayList<>();
            // Each match is one launcher activity, so an app with two launcher activities gives
            // two models with the same package name.
            for (ResolveInfo info : packageManager.queryIntentActivities(launcherIntent, 0)) {
                apps.add(new ModelApps(info.loadLabel(packageManager).toString(),
                        info.activityInfo.packageName, info.loadIcon(packageManager)));
            }
            return apps;
        }

        @Override
        protected void onPostExecute(ArrayList<ModelApps> apps) {
            callback.onLoadFinished(apps);
        }
    }

    public void bindAppViewHolder(final AppsViewHolder holder, ModelApps app) {
        holder.imgAppIcon.setImageDrawable(app.icon);
        holder.txtTitle.setText(app.name);
        holder.txtSubtext.setText(app.packageName);
        // Rows are reused, so the actions panel is collapsed again on every bind.
        holder.llActions.setVisibility(View.GONE);

        holder.imgActionsShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new handler per click costs little, since it only holds the context.
                new MyAnimationHandler(context).showAndSlideIn(holder.llActions);
            }
        });

        holder.imgActionsHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MyAnimationHandler(context).slideOutAndHide(holder.llActions);
            }
        });

        // The package name travels in the R.id.id1 tag, which lets one listener serve every row;
        // rebinding overwrites the tag with the new app's package.
        holder.rlMain.setTag(R.id.id1, app.packageName);
        holder.imgActionsInfo.setTag(R.id.id1, app.packageName);
        holder.rlMain.setOnClickListener(clickListener);
        holder.imgActionsInfo.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view id chooses the action: the row opens the app and the info image opens its
            // system details page; any other id does nothing.
            switch (view.getId()) {
                case R.id.rl_main:
                    openApp(view.getTag(R.id.id1).toString());
                    break;
                case R.id.img_actions_info:
                    openAppInfo(view.getTag(R.id.id1).toString());
                    break;
            }
        }
    };

    public void openApp(String packageName) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
    }

    public void openAppInfo(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // For package org.sample this builds the URI package:org.sample, which is the form the
        // details screen is given.
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
}
