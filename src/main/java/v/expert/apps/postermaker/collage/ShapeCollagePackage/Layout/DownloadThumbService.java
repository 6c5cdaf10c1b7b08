/*
 * Pre-fetches collage preview thumbnails into Main.entity_thumb in the background. onHandleIntent
 * opens a DatabaseHandler, reads the collage lists for the integer keys 2 through 9, and starts
 * one raw_file_download_execution per list. Each task walks its list in order: it reuses an
 * existing file of the derived name, or downloads and saves the image, then records the local path
 * with updateCollageThumbPath. onHandleIntent returns as soon as the eight tasks are started, so
 * stopSelf runs while they may still be working. The tasks use the databaseHandler field set here.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.Main;

public class DownloadThumbService extends IntentService {
    private static final String TAG = "DownloadThumbService";
    DatabaseHandler databaseHandler;

    public DownloadThumbService() {
        super(DownloadThumbService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        databaseHandler = new DatabaseHandler(this);
        Log.e(TAG, "Service Started!");
        // Eight keys, 2 to 9 inclusive, each with its own task.
        for (int i = 2; i < 10; i++) {
            ArrayList<CollageDetails> mImagesList = databaseHandler.getCollageDetailByInteger(i);
            new raw_file_download_execution().execute(new ArrayList[]{mImagesList, null, null});
        }
        Log.e(TAG, "Service Stopping!");
        this.stopSelf();
    }

    /**
     * Same fetch-and-decode as Collage_Cat_Adapter.getBitmapFromURL: it returns null on an
     * IOException, and null when the body cannot be decoded.
     */
    public Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a PNG; a failure to open or write is logged and not rethrown, and the result is null
     * on every path.
     */
    public String saveBitmap(Bitmap bitmap, File filePath) {
        try {
            FileOutputStream file = new FileOutputStream(filePath);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            file.flush();
            file.close();
        } catch (FileNotFoundException e) {
            Log.e("Exception ", " " + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Exception ", " " + e);
            e.printStackTrace();
        }
        return null;
    }

    private class raw_file_download_execution extends AsyncTask<ArrayList<CollageDetails>, Void, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(ArrayList<CollageDetails>[] arrayLists) {
            // Only arrayLists[0] is read: the list for one key, handled one item at a time.
            for (int i = 0; i < arrayLists[0].size(); i++) {
                String sUrl = arrayLists[0].get(i).getPreviewImage();
                // The name Helper.imageFile gives a served image: ".../t/a.png?x=1" and
                // ".../t/a.png" both give "a.png".
                String fileName = Helper.imageFile(sUrl, Main.entity_thumb).getName();
                // Items with an empty or null preview URL are skipped.
                if (!TextUtils.isEmpty(sUrl)) {
                    try {
                        File directory = Main.entity_thumb;

                        if (directory.exists()) {
                            Log.e("Exception ", ": folder already exists");
                        } else {
                            try {
                                directory.mkdirs();
                            } catch (Exception e) {
                                Log.e("Exception ", ": " + e);
                            }
                        }
                        String fullPath = directory + "/" + fileName;
                        // An existing file with the derived name counts as done: only its path is
                        // recorded, with no download.
                        if (new File(fullPath).exists()) {
                            Log.e("file", " : already exists");
                            databaseHandler.updateCollageThumbPath(fullPath, arrayLists[0].get(i).getPreviewImage());
                        } else {
                            Bitmap bitmap = getBitmapFromURL(sUrl);
                            Log.e("file", " : not exists");
                            // A failed download leaves that item's path unrecorded, and the loop
                            // moves on.
                            if (bitmap == null) {
                                Log.e("bitmap", " is null");
                            } else {
                                saveBitmap(bitmap, new File(fullPath));
                                databaseHandler.updateCollageThumbPath(fullPath, arrayLists[0].get(i).getPreviewImage());
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }
}
