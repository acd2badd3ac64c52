/*
 * Stand-in for Realm 0.8x's RealmConfiguration (see Realm): names the Realm file in the app's
 * files folder.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final File realmFile;

    private RealmConfiguration(Builder builder) {
        realmFile = new File(builder.folder, builder.fileName);
    }

    public String getPath() {
        return realmFile.getAbsolutePath();
    }

    public static class Builder {
        private final File folder;
        private String fileName = "default.realm";

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String fileName) {
            // A null or empty name passes here; Realm's builder throws IllegalArgumentException
            // for it.
            this.fileName = fileName;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
