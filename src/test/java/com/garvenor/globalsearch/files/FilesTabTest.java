/*
 * Drives the Files tab with four files, of which only photo.jpg and Report.PDF are listed. A .txt
 * file and anything under a dot folder are left out, and the extension matches regardless of case.
 * Rows open a file with a MIME type taken from its extension, share it through a chooser, start
 * nothing when no app can open it, and delete it from disk.
 */
package com.garvenor.globalsearch.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.fragments.FragmentFiles;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class FilesTabTest extends AppScenario {

    @Test
    public void listsKnownFilesOutsideDotFoldersAndOpensSharesOrDeletesThem() throws Exception {
        File photo = addFile("photo.jpg");
        File report = addFile("docs/Report.PDF");
        addFile("notes.txt");
        addFile(".thumbnails/cached.jpg");

        RecyclerView list = list(launchMain(), FragmentFiles.class);
        // Sets are compared because the test does not fix the listing order.
        assertEquals(new HashSet<>(Arrays.asList("photo.jpg", "Report.PDF")), new HashSet<>(texts(list, R.id.txt_title)));
        int reportRow = texts(list, R.id.txt_title).indexOf("Report.PDF");
        // The subtext is the absolute path, taken from the File that addFile returned.
        assertEquals(report.getAbsolutePath(), texts(list, R.id.txt_subtext).get(reportRow));

        click(list, reportRow, R.id.rl_main);
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(report), open.getData());
        // The upper-case .PDF extension still maps to application/pdf.
        assertEquals("application/pdf", open.getType());
        // With two rows, 1 - reportRow is the other row, the photo: a reportRow of 0 gives 1, and
        // 1 gives 0.
        click(list, 1 - reportRow, R.id.img_actions_info);
        assertEquals("image/jpeg", nextStarted().getType());

        click(list, 1 - reportRow, R.id.img_actions_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(photo), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the tab must catch that and start nothing.
        shadowOf(app).checkActivities(true);
        click(list, reportRow, R.id.rl_main);
        assertNull("no app here opens a pdf", nextStarted());

        assertTrue(photo.exists());
        // Delete must remove the file on disk itself, not only its row.
        click(list, 1 - reportRow, R.id.img_actions_delete);
        assertFalse(photo.exists());
    }
}
