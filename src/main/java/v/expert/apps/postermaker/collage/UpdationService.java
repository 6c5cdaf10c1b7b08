/*
 * Background service that syncs version numbers for six content types (collage, design, poster,
 * background, frame, sticker) from text files in a Dropbox folder into the local database.
 * onHandleIntent, when online, starts Download_txt, whose doInBackground calls
 * download_version_file to copy each .txt entry of the remote folder into Main.path_csv. Its
 * onPostExecute then reads each expected version file, parses it as an integer and compares it
 * with the stored update version, calling the matching DatabaseHandler update method with the new
 * number and 1 when they differ. databaseHandler is created in onHandleIntent and read later by
 * onPostExecute, so it must be set before the task starts.
 */
package v.expert.apps.postermaker.collage;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;

import v.expert.apps.postermaker.collage.CustomDataType.UpdateVersion;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;

public class UpdationService extends IntentService {
    private static final String TAG = "DownloadThumbService";
    DatabaseHandler databaseHandler;

    public UpdationService() {
        // The class name passed here becomes the name of the IntentService worker thread.
        super(UpdationService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Created anew on each intent, before the task is started, because onPostExecute reads it.
        databaseHandler = new DatabaseHandler(this);
        Log.e(TAG, "Service Started!");
        if(Main.isNetworkAvailable(UpdationService.this)){
            // Offline, nothing is fetched and the stored versions stay as they are.
            new Download_txt().execute();
        }

        Log.e(TAG, "Service Stopping!");
        // execute() returns at once, so stopSelf runs while the task continues on its own thread.
        stopSelf();
    }

    /**
     * Downloads the version files on a background thread, then compares them with the database in
     * onPostExecute.
     */
    private class Download_txt extends AsyncTask<Void, Void, Void> {

        private DbxRequestConfig config = null;
        DbxClientV2 client = null;
        @Override
        protected void onPreExecute() {
            // The Dropbox client is built here, before doInBackground runs, from this config and
            // Main.ACCESS_TOKEN.
            config = new DbxRequestConfig("");
            client = new DbxClientV2(config,Main.ACCESS_TOKEN);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Download errors are logged inside download_version_file, so onPostExecute still runs
            // afterwards and uses whatever version files exist on disk, including ones left from
            // earlier runs.
            download_version_file(client);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Each block reads the whole file, joining lines with newlines; trim strips those
            // before parsing, so a file holding 7 and a newline yields 7.
            String collagePath = Main.path_csv + "/CollageVersion.txt";
            if (new File(collagePath).exists()) {
                StringBuilder text = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(collagePath));
                    String line;

                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                } catch (IOException ignored) {
                }

                try {
                    // An empty or non-numeric file makes parseInt throw, and the catch below skips
                    // this type without touching the database.
                    int update_version = Integer.parseInt(text.toString().trim());
                    UpdateVersion offline_version = databaseHandler.get_Version_Collage();
                    int current_version = offline_version.getCurrent_version();
                    int offline_update_version = offline_version.getUpdate_version();

                    // Any difference, higher or lower, triggers the update: remote 5 against
                    // stored 4 calls it with 5 and 1, while equal values leave the row alone.
                    if (update_version != offline_update_version) {
                        databaseHandler.update_Version_Collage_Update_Index(update_version, 1);
                    }
                } catch (Exception exc) { }
            }

            // Same steps for the design version, read and written through the Design methods of
            // DatabaseHandler.
            String designPath = Main.path_csv + "/DesignVersion.txt";
            if (new File(designPath).exists()) {
                StringBuilder text = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(designPath));
                    String line;

                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                } catch (IOException ignored) {
                }

                try {
                    int update_version = Integer.parseInt(text.toString().trim());
                    UpdateVersion offline_version = databaseHandler.get_Version_Design();
                    int current_version = offline_version.getCurrent_version();
                    int offline_update_version = offline_version.getUpdate_version();

                    if (update_version != offline_update_version) {
                        databaseHandler.update_Version_Design_Update_Index(update_version, 1);
                    }
                } catch (Exception exc) { }

            }
            // Same steps for the poster collection version.
            String posterPath = Main.path_csv + "/PosterVersion.txt";
            if (new File(posterPath).exists()) {
                StringBuilder text = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(posterPath));
                    String line;

                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                } catch (IOException ignored) {
                }

                try {
                    int update_version = Integer.parseInt(text.toString().trim());
                    UpdateVersion offline_version = databaseHandler.get_Version_PosterCollection();
                    int current_version = offline_version.getCurrent_version();
                    int offline_update_version = offline_version.getUpdate_version();

                    if (update_version != offline_update_version) {
                        databaseHandler.update_Version_PosterCollection_Update_Index(update_version, 1);
                    }
                } catch (Exception exc) { }

            }
            // Same steps for the background version; the file name uses this exact casing.
            String backgroundPath = Main.path_csv + "/BackGroundVersion.txt";
            if (new File(backgroundPath).exists()) {
                StringBuilder text = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(backgroundPath));
                    String line;

                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                } catch (IOException ignored) {
                }

                try {
                    int update_version = Integer.parseInt(text.toString().trim());
                    UpdateVersion offline_version = databaseHandler.get_Version_Background();
                    int current_version = offline_version.getCurrent_version();
                    int offline_update_version = offline_version.getUpdate_version();

                    if (update_version != offline_update_version) {
                        databaseHandler.update_Version_Background_Update_Index(update_version, 1);
                    }
                } catch (Exception exc) { }

            }
            // Same steps for the frame version.
            String framePath = Main.path_csv + "/FrameVersion.txt";
            if (new File(framePath).exists()) {
                StringBuilder text = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(framePath));
                    String line;

                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                } catch (IOException ignored) {
                }

                try {
                    int update_version = Integer.parseInt(text.toString().trim());
                    UpdateVersion offline_version = databaseHandler.get_Version_Frame();
                    int current_version = offline_version.getCurrent_version();
                    int offline_update_version = offline_version.getUpdate_version();

                    if (update_version != offline_update_version) {
                        databaseHandler.update_Version_Frame_Update_Index(update_version, 1);
                    }
                } catch (Exception exc) { }

            }
            // Same steps for the sticker version, the last of the six.
            String stickerPath = Main.path_csv + "/StickerVersion.txt";
            if (new File(stickerPath).exists()) {
                StringBuilder text = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(stickerPath));
                    String line;

                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                } catch (IOException ignored) {
                }

                try {
                    int update_version = Integer.parseInt(text.toString().trim());
                    UpdateVersion offline_version = databaseHandler.get_Version_Sticker();
                    int current_version = offline_version.getCurrent_version();
                    int offline_update_version = offline_version.getUpdate_version();

                    if (update_version != offline_update_version) {
                        databaseHandler.update_Version_Sticker_Update_Index(update_version, 1);
                    }
                } catch (Exception exc) { }

            }
        }


    }
    /**
     * Makes sure Main.path_csv exists, then lists the remote folder page by page and saves every
     * entry whose lower-case path ends in .txt under its own name in that directory; other entries
     * are only logged.
     */
    public void download_version_file(DbxClientV2 client) {
        try {
            if (!Main.path_csv.exists()) {
                Main.path_csv.mkdirs();
            }
            ListFolderResult result;
            result = client.files().listFolder("/Photo Collage AppExpert");

            while (true) {
                for (Metadata metadata : result.getEntries()) {
                    String path = metadata.getPathLower();
                    Log.e("string", " : " + path);
                    // The lower-case path is tested, so names ending in .TXT match as well.
                    if (path.endsWith(".txt")) {
                        File file = null;
                        // The local file keeps the remote name's casing, and onPostExecute looks
                        // up exact names such as CollageVersion.txt.
                        file = new File(Main.path_csv, metadata.getName());
                        if (file.exists()) {
                            try {
                                // Any failure removing the old copy is ignored; the
                                // FileOutputStream below truncates an existing file anyway.
                                deleteFile(file.toString());
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            try (OutputStream outputStream = new FileOutputStream(file)) {
                                // Downloads the entry at its listed revision; any error, including
                                // the cast to FileMetadata failing, is logged and the loop moves
                                // on to the next entry.
                                client.files().download(metadata.getPathLower(), ((FileMetadata) metadata).getRev()).download(outputStream);
                            }
                        } catch (Exception exception) {
                            Log.e("Exception_download", " : " + exception);
                        }
                    }
                }
                // listFolder returns results in pages; getHasMore and the cursor fetch further
                // pages until none remain.
                if (!result.getHasMore()) {
                    break;
                }
                result = client.files().listFolderContinue(result.getCursor());
            }
        } catch (DbxException exception) {
            Log.e("Exception", " : " + exception);
        }
    }


}
