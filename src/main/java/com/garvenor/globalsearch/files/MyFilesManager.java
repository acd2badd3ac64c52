/*
 * Finds files on external storage, shows them in list rows and acts on them. loadFiles runs a
 * recursive scan on the AsyncTask thread pool, keeps files whose extension is in
 * CMethods.getFileExtensionList, and passes the ModelFile results to an InterfaceFiles callback on
 * the main thread. bind fills a FilesViewHolder for one file and stores the file's absolute path
 * in view tags. The shared clickListener reads those tags to open, share or delete the file. The
 * Context passed in is used for Glide, for animations and for starting activities.
 */
package com.garvenor.globalsearch.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.anim.MyAnimationHandler;
import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyFilesManager {

    Context context;

    public MyFilesManager(Context context){
        this.context = context;
    }

    /**
     * Walks the tree depth first and returns every plain file under folder. It descends into
     * subdirectories except those whose name starts with a dot, but hidden files themselves are
     * still returned. For example, a folder holding a.txt, .cache/x and Music/b.mp3 yields a.txt
     * and Music/b.mp3, in whatever order listFiles gives.
     */
    private List<File> listFilesRecursively(File folder) {
        List<File> filesList = new ArrayList<>();

        File[] children = folder.listFiles();
        // listFiles() returns null for unreadable directories
        if (children == null) {
            return filesList;
        }

        for (File file : children) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")){
                    filesList.addAll(listFilesRecursively(file));
                }
            }
            else
                filesList.add(file);
        }

        return filesList;
    }


    public void bind(final FilesViewHolder holder, final ModelFile file) {

        // The extension is matched in lower case, so IMG.JPG counts as jpg; any extension not
        // listed falls through to the generic icon_file.
        String fileType = file.extension.toLowerCase();

        if (fileType.equals("png") ||
                fileType.equals("jpg") ||
                fileType.equals("jpeg")){

            // Holders are recycled, so both branches set the scale type; otherwise an icon could
            // keep CENTER_CROP from an earlier photo row.
            holder.imgFileType.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Glide loads from file.subtext, which the scan sets to the absolute path. It loads a
            // copy at a tenth of full size first and shows a PNG or JPG icon until the image
            // arrives.
            Glide.with(context).load(Uri.fromFile(new File(file.subtext))).placeholder(fileType.equals("png") ? R.drawable.icon_png:R.drawable.icon_jpg).thumbnail(0.1f).into(holder.imgFileType);

        } else {
            int imageRes = R.drawable.icon_file;
            if (fileType.equals("gif")){
                imageRes = R.drawable.icon_gif;
            } else if (fileType.equals("mp3")){
                imageRes = R.drawable.icon_music;
            } else if (fileType.equals("mp4") || fileType.equals("3gp")){
                imageRes = R.drawable.icon_play;
            } else if (fileType.equals("ppt") || fileType.equals("pptx")){
                imageRes = R.drawable.icon_ppt;
            } else if (fileType.equals("doc") || fileType.equals("docx")){
                imageRes = R.drawable.icon_doc;
            } else if (fileType.equals("pdf")){
                imageRes = R.drawable.icon_pdf;
            }

            holder.imgFileType.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.imgFileType.setImageResource(imageRes);
        }

        holder.txtTitle.setText(file.title);
        holder.txtSubtext.setText(file.subtext);
        // Every bind starts with the action panel collapsed, because a recycled holder may have
        // been left open.
        holder.llActions.setVisibility(View.GONE);

        // The show and hide listeners are recreated on each bind, so they capture the current
        // holder's panel.
        holder.imgActionsShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MyAnimationHandler(context).showAndSlideIn(holder.llActions);
            }
        });

        holder.imgActionsHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MyAnimationHandler(context).slideOutAndHide(holder.llActions);
            }
        });

        // Path and extension are stored on the views as tags, so the single clickListener can act
        // on whichever row was tapped; the listener reads only id1.
        holder.imgActionsDelete.setTag(R.id.id1, file.subtext);
        holder.imgActionsDelete.setTag(R.id.id2, file.extension);
        holder.imgActionsShare.setTag(R.id.id1, file.subtext);
        holder.imgActionsShare.setTag(R.id.id2, file.extension);
        holder.imgActionsInfo.setTag(R.id.id1, file.subtext);
        holder.imgActionsInfo.setTag(R.id.id2, file.extension);
        holder.rlMain.setTag(R.id.id1, file.subtext);
        holder.rlMain.setTag(R.id.id2, file.extension);

        holder.imgActionsDelete.setOnClickListener(clickListener);
        holder.imgActionsShare.setOnClickListener(clickListener);
        holder.imgActionsInfo.setOnClickListener(clickListener);
        holder.rlMain.setOnClickListener(clickListener);
    }

    /**
     * Shared by every row and dispatched on view id; a tap on the row body and a tap on the info
     * icon both call openFile. Ids outside these four are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.rl_main:
                    openFile(view.getTag(R.id.id1).toString());
                    break;
                case R.id.img_actions_delete:
                    deleteFile(view.getTag(R.id.id1).toString());
                    break;
                case R.id.img_actions_share:
                    shareFile(view.getTag(R.id.id1).toString());
                    break;
                case R.id.img_actions_info:
                    openFile(view.getTag(R.id.id1).toString());
                    break;
            }
        }
    };

    /**
     * Runs on the thread pool instead of AsyncTask's default serial executor, so the scan does not
     * wait behind other tasks. Each call starts a fresh scan.
     */
    public void loadFiles(InterfaceFiles callback){
        new AsyncTaskLoadFiles(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class AsyncTaskLoadFiles extends AsyncTask<String, String, ArrayList<ModelFile>>
    {
        InterfaceFiles callback;

        public AsyncTaskLoadFiles(InterfaceFiles callback){
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the scan starts, so the callback can show progress.
            callback.onLoadStarted();
        }

        @Override
        protected ArrayList<ModelFile>   doInBackground(String... strings) {
            return  loadFilesInBackground(strings);
        }

        @Override
        protected void onPostExecute(ArrayList<ModelFile> files) {
            deliverFiles(files);
        }

        /**
         * Scans the whole external storage directory. A file is kept only if its path contains a
         * dot and the text after the last dot, lowercased, is in the extension list; the ModelFile
         * keeps the original case. For /sdcard/DCIM/IMG.JPG the extension is JPG, checked as jpg.
         * path and subtext both hold the absolute path.
         */
        protected ArrayList<ModelFile> loadFilesInBackground(String... strings) {

            ArrayList<String> extensionList = CMethods.getFileExtensionList();

            ArrayList<ModelFile> fileInfoList = new ArrayList<>();
            List<File> finalFiles = listFilesRecursively(Environment.getExternalStorageDirectory());

            for (File fileInfo : finalFiles) {
                String path = fileInfo.getAbsolutePath();
                String title = fileInfo.getName();
                String subtext = fileInfo.getAbsolutePath();

                String fileExtension = "";

                if(subtext.contains("."))
                {
                    fileExtension = fileInfo.getAbsolutePath().substring(fileInfo.getAbsolutePath().lastIndexOf(".") + 1);

                    if(extensionList.contains(fileExtension.toLowerCase()))
                    {
                        fileInfoList.add(new ModelFile(path, title, subtext, fileExtension));
                    }
                }
            }

            return fileInfoList;
        }

        protected void deliverFiles(ArrayList<ModelFile> files) {
            // Called from onPostExecute, so the callback receives the list on the main thread.
            callback.onFilesLoaded(files);
        }
    }


    /**
     * Tries up to three deletions and stops once the file no longer exists. The first uses the
     * path as given, the second its canonical path, and the third, for a file in the app's private
     * storage, Context.deleteFile. Exceptions are only logged.
     */
    public void deleteFile(String path){
        try {
            File file = new File(path);
            file.delete();
            if (file.exists()) {
                file.getCanonicalFile().delete();
                // Only a direct child of getFilesDir matches, since Context.deleteFile takes a
                // bare file name.
                if (file.exists() && context.getFilesDir().equals(file.getParentFile())) {
                    context.deleteFile(file.getName());
                }
            }
        } catch(Exception e){
            Logger.logError(e.toString());
        }
    }

    public void shareFile(String path){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        File file = new File(path);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The text after the last dot picks the MIME type. A name with no dot is looked up whole,
        // because lastIndexOf gives -1 and the substring starts at 0. An unknown extension yields
        // a null type.
        shareIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1)));
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Uses the same extension lookup as shareFile. When no installed app handles this type, the
     * error is only logged.
     */
    public void openFile(String path){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".")+1));
        // Data and type are set together because setData and setType each clear the other.
        intent.setDataAndType(Uri.fromFile(file), type);
        try {
            context.startActivity(intent);
        } catch(ActivityNotFoundException e){
            Logger.logError(e.toString());
        }
    }

}
