/*
 * Home screen that, when created, records the screen size, asks for storage and camera permission,
 * shows a banner ad only when online, measures the camera preview ratio and wires each button to
 * its screen. With both permissions held, it copies an encrypted database out of the assets,
 * decrypts it into external storage, hands it to DataBaseHandler and deletes both temporary
 * copies. When online it lists a Dropbox folder and, if SplashActivity.updadecheck is set, starts
 * a background task that fetches version and CSV files and feeds them through getCSV into the
 * database. Feature buttons first make sure the database exists, then open their screen or restart
 * this activity. The sync task clears updadecheck and the exit dialog sets it again.
 */
package v.expert.apps.postermaker;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.karan.churi.PermissionManager.PermissionManager;
import com.seu.magicfilter.camera.CameraEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import v.expert.apps.postermaker.FileSecurity.CryptoException;
import v.expert.apps.postermaker.FileSecurity.CryptoUtils;
import v.expert.apps.postermaker.camera.BeautyCamera;
import v.expert.apps.postermaker.collage.Loading;
import v.expert.apps.postermaker.helper.PlayTutorialActivity;
import v.expert.apps.postermaker.poster.BackgroundActivity;
import v.expert.apps.postermaker.shop.ShopActivity;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored in static fields, so the values from the most recent onCreate stay readable
        // through the class after this instance is gone.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // The permission request is answered asynchronously, so on a first launch the checks
        // further down still see the permissions as missing and take the toast branch.
        checkPermission();
         // Reset on every creation, so the visibility test below shows the ad whenever the device
         // is online, unless Helper.checkInternet itself sets adStop.
         Helper.adStop=false;
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

            // The ad request is always sent; only the view's visibility depends on connectivity,
            // and offline the view is hidden with GONE so it takes no layout space.
            if(Helper.checkInternet(MainActivity.this)){
                if(Helper.adStop){
                    mAdView.setVisibility(View.GONE);
                }else {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }else {
                mAdView.setVisibility(View.GONE);
            }


        // Shared with the sync task, which shows it in onPreExecute and cancels it in
        // onPostExecute.
        progressBar=new ProgressDialog(this);
        progressBar.setMessage("wait please...");
        // Created before initView and before the database step, because both the click handlers
        // and createDataBaseAndDecryptDBInAsset use this handler.
        dataBaseHandler=new DataBaseHandler(MainActivity.this);
        // Lifting the thread policy lets downloadCSV make its Dropbox calls on the main thread;
        // without it Android throws NetworkOnMainThreadException for network use on the UI thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        initView();
         // The database copy and the sync run only when both permissions are already granted;
         // otherwise the user is asked again and this creation does no data work.
         if (checkStoragePermission() && checkCameraPermission() )
         {
             try
             {
                 createDataBaseAndDecryptDBInAsset();
             } catch (IOException e)
             {
                 e.printStackTrace();
             }
             // Dropbox
             if(Helper.checkInternet(this))
             {
                 downloadCSV();
                 // The flag stays true until the sync task's onPostExecute clears it, so later
                 // re-creations of this activity skip the download until the exit dialog sets it
                 // again.
                 if(SplashActivity.updadecheck)
                 {
                     new dropbox_file_execution().execute();
                 }
             } else
             {
                 Toast.makeText(MainActivity.this,"Problem in connecting to Internet",Toast.LENGTH_SHORT).show();
             }
         }
        else
         {
             Toast.makeText(MainActivity.this,"Please grant permission to move",Toast.LENGTH_SHORT).show();
             // A second request after the toast; restarting MainActivity from a button also comes
             // back here and asks again.
             checkPermission();
         }
    }

    /**
     * Fields shared by getCSV, which runs on the sync task's background thread, and by the UI
     * thread.
     */
    ProgressDialog progressBar;
    CSVFile csvFile;
    List<String[]> collectionData;
    /**
     * Parses one downloaded file, chosen by its file name. CSV rows are stored through the
     * matching DataBaseHandler add method. A .txt file's whole text is read as an integer into the
     * version field.
     */
    private void getCSV(File path)
    {
        // On the first call collectionData is still null, so clear() throws and the empty catch
        // ignores it; read() below replaces the list in any case.
        try
        {
            collectionData.clear();
        }
        catch (Exception e)
        {
        }
        try {
            // A missing file ends the method after logging, so a failed download leaves the tables
            // untouched.
            inputStream = new FileInputStream(path);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            Log.e("getCSV",e.getMessage());
            return;
        }
        csvFile = new CSVFile(inputStream);
        collectionData = csvFile.read();

        // The file is read a second time as raw text, with the lines joined and no separators, to
        // get the version number; for example a file holding the single line "7" gives version 7.
        StringBuilder text = new StringBuilder();
        try
        {
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                text.append(line);
            }
            bufferedReader.close();
        }
        catch (IOException e)
        {

        }
        // Only .txt names are parsed. The version field keeps its previous value for CSV files,
        // and text that is not a number throws NumberFormatException, which escapes this method
        // into the sync task's catch.
        if (path.getName().endsWith(".txt")) version = Integer.parseInt(String.valueOf(text));
        try {
            if (path.getName().equals(Helper.posterCollectionVersion.getName()))
            {
                // The first version seen is recorded only when the table is empty, so once a value
                // is stored a newer file does not add another row here.
                if (dataBaseHandler.getPIPCSVVersion().size() == 0) {
                    dataBaseHandler.addPIPVersion(new VersionData(version));
                }
                Log.e("version pip", String.valueOf(version));
                // the last stored version is the current one
                int currentVersion = 0;
                // The loop keeps the last row returned, so with stored versions 3 and 5
                // currentVersion becomes 5, and a file holding 7 takes the "version pip 2" branch.
                for (VersionData data : dataBaseHandler.getPIPCSVVersion()) {
                    currentVersion = data.currentVersion;
                }
                // Both outcomes only log; no data is reloaded here whichever way the comparison
                // goes.
                if (version > currentVersion) {

                    Log.e("version pip 2", "working");
                } else {

                    Log.e("version pip 3", "working");
                }

            } else if (path.getName().equals(Helper.sticker_version.getName())) {
                Log.e("version sticker", String.valueOf(version));
            } else if (path.getName().equals(Helper.background_version.getName()))
            {
                Log.e("version backimage", String.valueOf(version));
            } else if (path.getName().equals(Helper.frame_version.getName()))
            {
                Log.e("version frame", String.valueOf(version));
            } else if (path.getName().equals(Helper.LogoVersion.getName()))
            {
                Log.e("version logo", String.valueOf(version));
            } else if (path.getName().equals(Helper.postercollection1.getName())) {
                // The loop starts at 1 so that row 0, the header line, is skipped; a header-only
                // file inserts nothing.
                for (int i = 1; i < collectionData.size(); i++)
                {
                    final String[] row = collectionData.get(i);
                    try {
                        // Each row is converted on its own, so a short row or a non-numeric field
                        // throws inside the per-row try, is logged, and only that row is dropped.
                        dataBaseHandler.addCSV1Data(new SelectData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2].toString()));
                    } catch (Exception e)
                    {
                        Log.e("data insert Exception 1", e.getMessage());
                    }
                }
            } else if (path.getName().equals(Helper.posterCollection2.getName())) {
                for (int i = 1; i < collectionData.size(); i++)
                {
                    final String[] row = collectionData.get(i);
                    try {
                        // This table takes eleven columns, with column 9 read as a double and
                        // columns 3, 4 and 8 kept as text; a row with fewer fields fails with an
                        // index error and is skipped.
                        dataBaseHandler.addCSV2Data(new SelectData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), Integer.parseInt(row[2]), row[3], row[4], Integer.parseInt(row[5]), Integer.parseInt(row[6]), Integer.parseInt(row[7]), row[8], Double.parseDouble(row[9]), Integer.parseInt(row[10])));
                    } catch (Exception e) {
                        Log.e("data insert Exception2", e.getMessage());
                    }
                }
            } else if (path.getName().equals(Helper.shopData.getName())) {
                for (int i = 1; i < collectionData.size(); i++)
                {
                    final String[] row = collectionData.get(i);
                    try {
                        // Shop rows use seven columns, with indexes 2 to 4 kept as text and the
                        // rest read as integers.
                        dataBaseHandler.addBundleData(new StickerData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4], Integer.parseInt(row[5]), Integer.parseInt(row[6])));

                    } catch (Exception e) {
                        Log.e("insert Exception 1.1", e.getMessage());

                    }
                }
            } else if (path.getName().equals(Helper.BackGrounds.getName())) {
                for (int i = 1; i < collectionData.size(); i++) {
                    final String[] row = collectionData.get(i);
                    try {
                        // Same seven-column shape as the shop rows, except that column 5 is read
                        // as a double.
                        dataBaseHandler.addBackgroundImageData(new StickerData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4], Double.parseDouble(row[5]), Integer.parseInt(row[6])));

                    } catch (Exception e) {
                        Log.e("insert Exception", e.getMessage());
                    }
                }
            }
        }catch (Exception e){

        }

    }
    /**
     * Left open after getCSV; the same field is overwritten on each call.
     */
    InputStream inputStream=null;
    /**
     * Stays null if listFolder throws, in which case the walk over its entries fails and is
     * caught.
     */
    ListFolderResult result;
    ArrayList<File> csvName=new ArrayList<>();
    /**
     * Holds the last parsed .txt value and is shared across getCSV calls.
     */
    int version;
    /**
     * Probes the camera and then attaches one click handler per home button. Most handlers build
     * the database when it is missing and stop there, so the user has to tap again to reach the
     * screen.
     */
    private void initView()
    {
       try
       {
           // The camera is opened only to read its sizes and is released straight away; any
           // failure leaves camera_support_state at its default of 1.
           CameraEngine.openCamera(CameraEngine.mCameraID);
           Camera.Size size = CameraEngine.getPreviewSize();
           CameraEngine.getLargePreviewSize();
           CameraEngine.getLargePictureSize();
           CameraEngine.releaseCamera();
           // A 4:3 preview such as 640 by 480 gives 640f / 480f, which equals 1.3333334f exactly,
           // so the state becomes 2; any other ratio, such as 1920 by 1080 (about 1.7777778),
           // gives 1.
           float ratio= (float) size.width / size.height;
           if(ratio==1.3333334f)
           {
               camera_support_state =2;
           } else
           {
               camera_support_state =1;
           }
           
       }catch (Exception E){}
        findViewById(R.id.pip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked in the app's private database directory, not in the external
                // posterData folder where the decrypted copy is written.
                if (!doesDatabaseExist(MainActivity.this, "postercollection"))
                {
                    try {
                        createDataBaseAndDecryptDBInAsset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    if(checkStoragePermission() && checkCameraPermission())
                    {
                        intent = new Intent(MainActivity.this, PIPActivity.class);
                        startActivity(intent);
                    } else
                    {
                        // Without permission, a fresh MainActivity is started on top of this one,
                        // whose onCreate asks for the permissions again.
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                }

            }
        });
        findViewById(R.id.typography).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doesDatabaseExist(MainActivity.this, "postercollection"))
                {
                    try {
                        createDataBaseAndDecryptDBInAsset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    if( checkStoragePermission() && checkCameraPermission())
                    {
                        intent = new Intent(MainActivity.this, GalleryActivity.class);
                        startActivity(intent);
                    } else
                    {
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        findViewById(R.id.magazine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doesDatabaseExist(MainActivity.this, "postercollection"))
                {
                    try {
                        createDataBaseAndDecryptDBInAsset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    if( checkStoragePermission() && checkCameraPermission())
                    {
                        intent = new Intent(MainActivity.this,GalleryActivity.class);
                        startActivity(intent);
                    } else
                    {
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        findViewById(R.id.postermaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doesDatabaseExist(MainActivity.this, "postercollection"))
                {
                    try {
                        createDataBaseAndDecryptDBInAsset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    if( checkStoragePermission() && checkCameraPermission())
                    {
                        intent = new Intent(MainActivity.this, BackgroundActivity.class);
                        startActivity(intent);
                    } else
                    {
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        // Unlike most buttons, collage needs only storage permission and navigates first, then
        // builds the database if it is missing.
        findViewById(R.id.collage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission())
                {
                    intent = new Intent(MainActivity.this,Loading.class);
                    startActivity(intent);
                } else
                {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                if (!doesDatabaseExist(MainActivity.this, "postercollection"))
                {
                    try {
                        createDataBaseAndDecryptDBInAsset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.selfie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doesDatabaseExist(MainActivity.this, "postercollection"))
                {
                    try {
                        createDataBaseAndDecryptDBInAsset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    if( checkStoragePermission() && checkCameraPermission())
                    {
                        intent = new Intent(MainActivity.this, BeautyCamera.class);
                        startActivity(intent);
                    } else
                    {
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        // Shop opens when both permissions are held, before the database check; if the database
        // then turns out to be missing it is built after the shop has already been started.
        findViewById(R.id.shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission() && checkCameraPermission())
                {
                    intent = new Intent(MainActivity.this, ShopActivity.class);
                    startActivity(intent);
                }
                if (!doesDatabaseExist(MainActivity.this, "postercollection"))
                {
                    try {
                        createDataBaseAndDecryptDBInAsset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    // Restarting this activity here only happens when the database already exists
                    // and a permission is missing, since the granted case was handled above.
                    if(! checkStoragePermission() || ! checkCameraPermission())
                    {
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                }

            }
        });
        findViewById(R.id.mywork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // My work and the tutorial button skip the database check entirely and depend only on
             // the two permissions.
             if(checkStoragePermission() && checkCameraPermission())
                {
                    intent = new Intent(MainActivity.this, GalleryActivitySAved.class);
                    startActivity(intent);
                } else
                {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                }

            }
        });
        findViewById(R.id.helpvideo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( checkStoragePermission() && checkCameraPermission())
                {
                    intent = new Intent(MainActivity.this, PlayTutorialActivity.class);
                    startActivity(intent);
                } else
                {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                }

            }
        });
        startanimation();
        // The working folder is created after the handlers are attached; mkdirs also builds any
        // missing parent folders.
        if (!Helper.path.exists()) {
            Helper.path.mkdirs();
        }
    }
    /**
     * Spins the tutorial button around its vertical axis. Each turn takes 10000 ms, and a repeat
     * count of 2 gives three turns, about 30 seconds in all, before it stops.
     */
    private void startanimation()
    {
        final View logo = findViewById(R.id.helpvideo1);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(logo, "rotationY", 0.0f, 360f);
        rotate.setDuration(10000);
        rotate.setRepeatCount(2);
        rotate.setRepeatMode(ValueAnimator.RESTART);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.start();
    }
    private AdView mAdView;
    int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 5;
    int PERMISSIONS_REQUEST_ACCESS_NETWORK_STATE = 6;
    int PERMISSIONS_REQUEST_CAMERA= 7;
    public static float screenWidth;
    public static float screenHeight;
    /**
     * 1 by default or for a non-4:3 preview, 2 for an exact 4:3 preview; set in initView.
     */
    public static int camera_support_state =1;
    public static int SELECT_PICTURE_FROM_GALLERY1=2022;
    /**
     * Builds the shared Dropbox client from Helper.config and Helper.ACCESS_TOKEN, then lists the
     * /PosterCollection folder and fetches the current account on the calling thread. The entries
     * are walked but only their names are read, so nothing from the listing is kept.
     */
    private void downloadCSV() {

        Helper.config = new DbxRequestConfig("");
        Helper.client = new DbxClientV2(Helper.config, Helper.ACCESS_TOKEN);
        // The client has already been built by this point, so this check only decides whether the
        // listing runs or a toast is shown.
        if (Helper.ACCESS_TOKEN != null)
        {
            try {
                result = Helper.client.files().listFolder("/PosterCollection");
                Helper.client.users().getCurrentAccount();

            } catch (DbxException e) {
                e.printStackTrace();
            }
            try {
                for (Metadata metadata : result.getEntries()) {
                    metadata.getName();
                }
            } catch (Exception E) {
            }
        } else
        {
            Toast.makeText(this, "ACCESS TOKEN is not valid", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs the download-and-import sequence off the UI thread while the progress dialog is shown.
     * It calls getCSV, which writes the shared collectionData, inputStream and version fields of
     * the activity.
     */
    private class dropbox_file_execution extends AsyncTask<File, Void, Void> {

        protected void onPreExecute() {
            progressBar.show();
        }

        /**
         * Each file is fetched and parsed only if no local copy exists and its database table is
         * empty, so a completed import is not repeated. Version files are deleted after parsing;
         * data CSV files are kept, and their presence alone skips them on later runs.
         */
        protected Void doInBackground(File... urls) {
            try
            {
                // The version files are processed before the data files, so the stored version is
                // read from its .txt file before any data rows are inserted.
                if (!Helper.posterCollectionVersion.exists())
                {
                    if (dataBaseHandler.getPIPCSVVersion().size() == 0)
                    {
                        Helper.download_file(Helper.posterCollectionVersion);
                        getCSV(Helper.posterCollectionVersion);
                        if (Helper.posterCollectionVersion.exists())
                        {
                            Helper.posterCollectionVersion.delete();
                        }
                    }
                }
                if (!Helper.sticker_version.exists())
                {
                    if (dataBaseHandler.getStickerVersion().size() == 0) {
                        Helper.download_file(Helper.sticker_version);
                        getCSV(Helper.sticker_version);
                        if (Helper.sticker_version.exists()) {
                            Helper.sticker_version.delete();
                        }
                    }
                }
                if (!Helper.background_version.exists()) {
                    if (dataBaseHandler.getBackImageCSVVersion().size() == 0) {
                        Helper.download_file(Helper.background_version);
                        getCSV(Helper.background_version);
                        if (Helper.background_version.exists()) {
                            Helper.background_version.delete();
                        }
                    }
                }
                if (!Helper.frame_version.exists()) {
                    if (dataBaseHandler.getFrameCSVVersion().size() == 0) {
                        Helper.download_file(Helper.frame_version);
                        getCSV(Helper.frame_version);
                        if (Helper.frame_version.exists()) {
                            Helper.frame_version.delete();
                        }
                    }
                }
                if (!Helper.LogoVersion.exists()) {
                    if (dataBaseHandler.getBackImageCSVVersion().size() == 0) {
                        Helper.download_file(Helper.LogoVersion);
                        getCSV(Helper.LogoVersion);
                        if (Helper.LogoVersion.exists()) {
                            Helper.LogoVersion.delete();
                        }
                    }
                }
                if (!Helper.postercollection1.exists()) {
                    if (dataBaseHandler.getAllCSV1Data().size() == 0) {
                        Helper.download_file(Helper.postercollection1);
                        getCSV(Helper.postercollection1);
                    }
                }
                if (!Helper.posterCollection2.exists()) {
                    if (dataBaseHandler.getAllCSV2Data().size() == 0) {
                        Helper.download_file(Helper.posterCollection2);
                        getCSV(Helper.posterCollection2);
                    }
                }
                if (!Helper.BackGrounds.exists()) {
                    if (dataBaseHandler.getBackgroundImageData().size() == 0) {
                        Helper.download_file(Helper.BackGrounds);
                        getCSV(Helper.BackGrounds);

                    }
                }
                if (!Helper.shopData.exists()) {
                    if (dataBaseHandler.getBundleData().size() == 0) {
                        Helper.download_file(Helper.shopData);
                        getCSV(Helper.shopData);
                    }
                }
            }catch (Exception E){}
            return null;
        }

        protected void onPostExecute(Void result) {

            // Runs on the UI thread after every outcome, since doInBackground catches its own
            // exceptions; clearing the flag stops onCreate from starting the task again.
            progressBar.cancel();
            SplashActivity.updadecheck=false;

        }
    }
    DataBaseHandler dataBaseHandler;
    /**
     * Makes the bundled database usable in four steps: it copies the encrypted asset to
     * posterData/postercollection1 and decrypts it into posterData/postercollection. It then
     * deletes the encrypted copy and runs createDataBase and openDataBase while the decrypted file
     * still exists. The decrypted file is deleted last, so the order must be kept.
     */
    private void createDataBaseAndDecryptDBInAsset() throws IOException
    {
        File storePath = new File(Environment.getExternalStorageDirectory() + "/posterData");
        getAssets();
        // The asset is opened here before the existence check, so a missing asset throws
        // IOException from this line to the caller.
        InputStream inputStream = getAssets().open("postercollection");
        File decryptedDatabase = new File(storePath + "/" + "postercollection");
        File encryptedDatabase = new File(storePath + "/" + "postercollection1");
        if (!storePath.exists())
            storePath.mkdirs();
        if (isAssetExists("postercollection"))
        {
            OutputStream outputStream = new FileOutputStream(encryptedDatabase);
            try {
                // Copies in 1024-byte chunks until read returns a value of 0 or less, which marks
                // the end of the stream.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
                inputStream.close();
            }
        } else
        {
            Log.e("Status2", "not exist");
        }
        // Checked on disk rather than by the copy step, so a leftover postercollection1 from an
        // earlier run is also decrypted and removed.
        if (encryptedDatabase.exists())
        {
            try {
                CryptoUtils.decrypt(Helper.key, encryptedDatabase, decryptedDatabase, MainActivity.this);
            } catch (CryptoException ce) {
                System.out.println(ce.getMessage());
                ce.printStackTrace();
            }
            if (encryptedDatabase.exists())
            {
                encryptedDatabase.delete();
            }
        }
        if (decryptedDatabase.exists())
        {
            try {
                dataBaseHandler.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("MainActivity", "Unable to create database");
            }
            try
            {
                dataBaseHandler.openDataBase();
            } catch (Exception sqle)
            {
                Log.e("MainActivity", sqle.getMessage());
            }
            // Deleted only after the handler has created and opened the database, so the decrypted
            // file never stays in external storage once this method returns normally.
            if (decryptedDatabase.exists())
            {
                decryptedDatabase.delete();
            }
        }
    }
    PermissionManager permission;
    /**
     * Asks for storage and camera permission through PermissionManager; the result is not read
     * here, and later code checks each permission directly with ContextCompat.
     */
    private void checkPermission()
    {
        permission = new PermissionManager() {
            @Override
            public List<String> setPermission() {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.CAMERA);
                return permissions;
            }
        };
        permission.checkAndRequestPermissions(this);
    }

    /**
     * Returns true only when the asset opens; a name that cannot be opened throws IOException and
     * gives false.
     */
    private boolean isAssetExists(String name)
    {
        AssetManager assestManager = getResources().getAssets();
        InputStream inputStream = null;
        try
        {
            inputStream = assestManager.open(name);
            if (inputStream != null)
            {
                inputStream.close();
                return true;
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }
    Intent intent;
    @Override
    public void onBackPressed() {
        exitto();
    }

    private boolean checkStoragePermission()
    {
        return (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean checkCameraPermission()
    {
        return (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Looks for the file under the app's own database directory, where the handler is expected to
     * place the working database.
     */
    private static boolean doesDatabaseExist(Context context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }
    /**
     * Sets updadecheck before asking, so even if the user answers No, the next onCreate of this
     * activity runs the sync task again.
     */
    private void exitto()
    {
        SplashActivity.updadecheck=true;
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Exit !!!")
                    .setMessage("Do you really want to Exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        // Finishing this activity and then starting the home screen sends the user
                        // to the launcher instead of to any activity below this one.
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startMain);
                        }
                    })
                    .setNegativeButton("No", null);
            alertDialog.show();
        }
        catch (Exception e)
        {
        }

    }
}
