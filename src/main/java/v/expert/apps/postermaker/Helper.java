/*
 * Holds process-wide state for the poster and collage screens, plus helpers they call: file
 * locations under external storage, a Dropbox folder download, a cached URL image download, two
 * connectivity checks, and hard-coded lookup tables for text templates. Each table method builds a
 * fresh list on every call. Each get method filters one of those lists by a serial number, so
 * every lookup rebuilds its whole table first. Entry numbers 0 to 99 fall under template n/10 in
 * textTempletsData2, and the paint and image tables reuse those entry numbers. Static fields carry
 * selections between screens; a small instance part wraps a fontdata list.
 */
package v.expert.apps.postermaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import v.expert.apps.postermaker.collage.CustomDataType.CollageInfo;

/**
 * Nearly every member is static and lives for the whole process; only the data list and its
 * constructor, getter and setter belong to an instance.
 */
public class Helper {

    /**
     * Asks only about the current default network, whatever its transport, so it can return true
     * where checkInternet returns false. The context must be non-null because getSystemService is
     * called on it directly.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null test
        // on the next line turns into false instead of a NullPointerException.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shared mutable selection state read and written from several screens; nothing in this class
     * resets these values, so each keeps the last value written until the process ends.
     * max_image_selection starts at 2 and the others at the values shown.
     */
    public static int cameraCollage_cat=0,camera_or_cameraCollage=0,is_border_color_selected=0,selected_border_color=0xff9c27b0,selected_frame=0,
            max_image_selection=2,stroke_width=0,outer_or_inner_zoom=0;
    /**
     * Starts at 1, so a reader that multiplies by it leaves sizes unchanged until some screen
     * stores another scale.
     */
    public static float last_layout_scale=1;
    public static boolean adStop=false;
    /**
     * Both start as null and stay null until a screen assigns them, so readers must handle null.
     */
    public static  String selected_image,saved_image;
    public static String key = "YOUR_AES_KEY_16B";

    /**
     * A single list shared by every caller. The bitmaps in it stay reachable as long as they
     * remain in the list, so entries have to be removed or the list cleared to release them.
     */
    public static ArrayList<Bitmap> collage_bitmap_array_list=new ArrayList<>();
    /**
     * These File objects are built once, at class load, from getExternalStorageDirectory and only
     * name paths; nothing is created on disk here. Directories are made on demand, for example
     * path by download_file and the target dir by downloadImage.
     */
    public static File SavedImage = new File(Environment.getExternalStorageDirectory() + "/Poster Maker");
    /**
     * Root for the app's downloaded data; most of the files below are named relative to it, so
     * changing it moves all of them.
     */
    public static File path = new File(Environment.getExternalStorageDirectory() + "/.Postermakerdata");
    /**
     * File normalizes away the trailing separator, so this names the .csv_temp directory under
     * path. The encrypt, decrypt and collage version files below are resolved inside it.
     */
    public static File path_csv = new File(path + "/.csv_temp/");
    public static File pipDir = new File(path + "/PIP");
    public static File bgImageDir = new File(path + "/background");
    public static File stickerDir = new File(path + "/sticker");
    public static File logoDir = new File(path + "/logo");
    public static File frameDir = new File(path + "/frame");
    /**
     * Version and CSV files directly under path. download_file saves into path under the remote
     * name, so a local file here is found only when its name matches the remote entry apart from
     * case.
     */
    public static File shopData = new File(path + "/shopData.csv");
    public static File posterCollectionVersion = new File(path + "/PosterCollectionVersion.txt");
    public static File postercollection1 = new File(path + "/PosterCollection1.csv");
    public static File posterCollection2 = new File(path + "/posterCollection2.csv");
    public static File postercollection3 = new File(path + "/postercollection3.csv");
    public static File frame_version = new File(path + "/FrameVersion.txt");
    public static File Frame = new File(path + "/Frame.csv");
    public static File FrameDetails = new File(path + "/frameDetails.csv");
    public static File sticker_version = new File(path + "/stickerversion.txt");
    public static File Sticker = new File(path + "/Sticker.csv");
    public static File StickerDetails = new File(path + "/StickerDetails.csv");
    public static File background_version = new File(path + "/BackGroundVersion.txt");
    public static File BackGrounds = new File(path + "/BackGrounds.csv");
    public static File backgroundsdetail = new File(path + "/BackgroundsDetail.csv");
    public static File LogoVersion = new File(path + "/LogoVersion.txt");
    public static File Logo = new File(path + "/logo.csv");
    public static File LogoDetails = new File(path + "/LogoDetails.csv");
    public static File BadgeVersion = new File(path + "/BadgeVersion.txt");
    public static File Badge = new File(path + "/Badge.csv");
    public static File BadgeDetails = new File(path + "/BadgeDetails.csv");


    /**
     * Collage detail files live under path_csv, not directly under path, unlike the other CSV
     * files above.
     */
    public static File encrypt_collage_detail = new File(path_csv + "/collage_detail_encrypt.csv");
    public static File decrypt_collage_detail = new File(path_csv + "/collage_detail_decrypt.csv");

    /**
     * A directory name under path; like the others, it is not created here.
     */
    public static File entity_thumb = new File(path + "/.entity_thumb/");

    /**
     * Encrypted copies of the item, background, frame and sticker tables, each paired with a
     * decrypted file of the same base name declared below.
     */
    public static File encrypt_item_detail = new File(path_csv + "/item_detail_encrypt.csv");
    public static File encrypt_background = new File(path_csv + "/BackGrounds_encrypt.csv");
    public static File encrypt_background_detail = new File(path_csv + "/BackgroundsDetail_encrypt.csv");
    public static File encrypt_frame = new File(path_csv + "/Frame_encrypt.csv");
    public static File encrypt_frame_detail = new File(path_csv + "/FrameDetails_encrypt.csv");
    public static File encrypt_sticker = new File(path_csv + "/Sticker_encrypt.csv");
    public static File encrypt_sticker_detail = new File(path_csv + "/StickerDetails_encrypt.csv");


    /**
     * Decrypted counterparts; each one shares its data-set name with an encrypt_ field above,
     * which the two lists below rely on.
     */
    public static File decrypt_item_detail = new File(path_csv + "/item_detail_decrypt.csv");
    public static File decrypt_background = new File(path_csv + "/BackGrounds_decrypt.csv");
    public static File decrypt_background_detail = new File(path_csv + "/BackgroundsDetail_decrypt.csv");
    public static File decrypt_frame = new File(path_csv + "/Frame_decrypt.csv");
    public static File decrypt_frame_detail = new File(path_csv + "/FrameDetails_decrypt.csv");
    public static File decrypt_sticker = new File(path_csv + "/Sticker_decrypt.csv");
    public static File decrypt_sticker_detail = new File(path_csv + "/StickerDetails_decrypt.csv");

    /**
     * Sits under path_csv, while the other three version files in database_version_file_list sit
     * directly under path.
     */
    public static File collage_version = new File(path_csv + "/CollageVersion.txt");
    /**
     * The two arrays are index-aligned: entry i of encrypted_file_list and entry i of
     * decrypted_file_list name the same data set, in the same order, and both have eight entries.
     * Static initializers run in text order, so these arrays must stay below the fields they list;
     * moving them above would fill them with null.
     */
    public static File[] encrypted_file_list = new File[]{encrypt_collage_detail, encrypt_item_detail, encrypt_background, encrypt_background_detail, encrypt_frame, encrypt_frame_detail, encrypt_sticker, encrypt_sticker_detail};
    public static File[] decrypted_file_list = new File[]{decrypt_collage_detail, decrypt_item_detail, decrypt_background, decrypt_background_detail, decrypt_frame, decrypt_frame_detail, decrypt_sticker, decrypt_sticker_detail};
    /**
     * Four version files in collage, background, frame, sticker order; collage_version resolves
     * under path_csv and the rest under path.
     */
    public static File[] database_version_file_list = new File[]{collage_version, background_version, frame_version, sticker_version};
    /**
     * Outer list of inner CollageInfo lists, and a flat list beside it; both start empty and are
     * shared by every caller.
     */
    public static ArrayList<ArrayList<CollageInfo>> collageInfo= new ArrayList<>();
    public static ArrayList<CollageInfo> collageInfo_complete_index= new ArrayList<>();
    public static final String ACCESS_TOKEN = "YOUR_DROPBOX_ACCESS_TOKEN";
    /**
     * Both stay null until assigned elsewhere. download_file dereferences client immediately, so
     * client must be set before it is called.
     */
    public static DbxClientV2 client;
    public static DbxRequestConfig config;


    /**
     * Looks in the Dropbox folder "/PosterCollection" for the entry whose name matches the given
     * file's name, ignoring case, and saves it as path/<remote name>. Only the name of the
     * argument is used; its parent directory is ignored, so the copy always goes into path. An
     * existing local file of that name is overwritten. A failed download leaves no file of that
     * name; failures are only logged and nothing is returned. Requires client to be
     * assigned first; otherwise the first call through it throws NullPointerException, which is
     * not caught here.
     */
    public static void  download_file(File file){
        // Only DbxException is caught at this level; per-file failures are handled by the inner
        // catch, so one bad file does not stop the scan.
        try {
            // Fetches the first page of the folder listing. Larger folders continue through the
            // cursor at the bottom of the loop.
            ListFolderResult result = client.files().listFolder("/PosterCollection");
            // Pages through the whole listing, and the loop does not stop at the first match.
            // Every entry whose name matches is downloaded, each one into path under its own
            // remote spelling.
            while (true) {
                for (Metadata metadata : result.getEntries()) {
                    // Matching ignores case, but the file is saved under the remote spelling of
                    // the name, so its case can differ from file.getName().
                    if(metadata.getName().equalsIgnoreCase(file.getName())) {
                        // Logs the lower-cased remote path of each match. The same lower-cased
                        // path is what the download call below requests.
                        Log.e("metadata"," : "+metadata.getPathLower());
                        // mkdir creates only path itself. Its parent is the external storage root,
                        // which must already exist for this step to succeed.
                        if (!path.exists()) {
                            path.mkdir();
                        }
                        // Built from the remote name, so the saved file can differ in case from
                        // the argument's name. That difference matters for any later lookup that
                        // compares names exactly.
                        File localFile = new File(path, metadata.getName());

                        // try-with-resources closes the stream even when the download throws. If
                        // the transfer fails partway, the catch below deletes the partial file,
                        // so no later existence check takes it for a download.
                        try (OutputStream outputStream = new FileOutputStream(localFile)) {
                            // A folder whose name matches also lands here and fails this cast; the
                            // catch below deletes the empty localFile that FileOutputStream made.
                            FileMetadata fileMetadata=(FileMetadata) metadata;
                            // Requests the exact revision seen in the listing, so a newer upload
                            // made between listing and download is not picked up on this pass.
                            client.files().download(metadata.getPathLower(), fileMetadata.getRev()).download(outputStream);

                        }
                        catch (Exception e){
                            Log.e("Exception"," : "+e);
                            // delete also covers the case where FileOutputStream created the file
                            // but nothing was written to it.
                            localFile.delete();
                        }
                    }
                }

                // getHasMore is false on the last page, which is the only way out of the loop
                // apart from an exception.
                if (!result.getHasMore()) {
                    break;
                }

                // The cursor from the page just read resumes the listing where it stopped. A
                // DbxException here ends the scan and leaves later pages unread.
                result = client.files().listFolderContinue(result.getCursor());
            }
        } catch (DbxException ex) {
            // Reached when listFolder or listFolderContinue fails. Files already saved from
            // earlier pages stay on disk.
            Log.e("Exception"," : "+ex);
        }
    }

    /**
     * The copy in dir of a served image, named by the URL's last part cut at '?'; it is downloaded
     * first when it is not there yet (through a temporary name, so no half file is ever taken).
     */
    public static File downloadImage(String url, File dir) throws IOException {
        // The local name comes from imageFile, so a URL that differs only in its query string maps
        // to the same cached file and is never downloaded a second time.
        File file = imageFile(url, dir);
        // An existing file is returned as is, without any freshness check. Deleting it is the only
        // way to force a new download.
        if (!file.exists()) {
            // mkdirs creates any missing parents of dir; on a directory that already exists it
            // does nothing.
            dir.mkdirs();
            // Writes go to name.part, and only a finished copy is renamed to the final name. An
            // existence check at the final name therefore never sees a half-written file.
            File part = new File(dir, file.getName() + ".part");
            // try-with-resources closes both streams, even when the transfer throws. The
            // IOException then propagates to the caller, the final name is never created, and the
            // next call retries; FileOutputStream truncates any .part left behind.
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // read on a non-empty buffer blocks until it returns at least one byte, or -1 at
                // end of stream, so the loop ends only at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // This rename is the step that makes the download visible under the name imageFile
            // computes. A caller that needs the file must follow it with an exists() check,
            // because the return value of renameTo is not read.
            part.renameTo(file);
        }
        return file;
    }

    /**
     * Where downloadImage keeps the copy of a served image: in dir, under the URL's last part cut
     * at '?'.
     */
    public static File imageFile(String url, File dir) {
        // Takes the text after the last '/' and keeps the part before the first '?'. For
        // "a/b/c.png?v=2" that gives "c.png?v=2" and then "c.png". With no '/', lastIndexOf
        // returns -1, so the whole string is used. '?' is escaped because split takes a regular
        // expression, where a bare '?' is a quantifier.
        return new File(dir, url.substring(url.lastIndexOf('/') + 1).split("\\?")[0]);
    }

    /**
     * Just File.exists on whatever file is passed in, so it gives the same answer as
     * decrypted_files_already_exist for the same argument.
     */
    public static boolean encrypted_files_already_exist(File file) {
        return file.exists();
    }

    /**
     * Identical check to the one above; the name alone tells the two apart.
     */
    public static boolean decrypted_files_already_exist(File file) {
        return file.exists();
    }
    /**
     * Package-private. The empty list assigned here is replaced by the constructor's argument, so
     * a constructed Helper never holds it.
     */
    ArrayList<fontdata> data=new ArrayList<>();

    /**
     * Stores the caller's list reference, not a copy, so later changes the caller makes to that
     * list show through getData.
     */
    public Helper(ArrayList<fontdata> data) {
        this.data = data;
    }


    /**
     * action_image and action_text are parallel arrays of six entries each: index i pairs an icon
     * with its label, as the 0, 3 and 5 markers show. Inserting or reordering an entry in one
     * array without the other would mismatch icons and labels.
     */
    public static Integer[] action_image=new Integer[]{
            R.drawable.layout_icon,//0
            R.drawable.background,
            R.drawable.frame,
            R.drawable.sticker1,//3
            R.drawable.space_icon,
            R.drawable.text1//5
    }; public static String[] action_text=new String[]{
            "Layout",//0
            "Background",
            "Frame",
            "Sticker",//3
            "Space",
            "Text"//5
    };

    /**
     * Rebuilds the whole paint table on every call, including a new bitmap of canvas size, then
     * scans it linearly. Every row whose sNo equals s_no is returned in table order; an unknown
     * number yields an empty list, not null.
     */
    public static ArrayList<FontDetail_forPaint> getFontPaintData(Context context, int s_no) {
        ArrayList<FontDetail_forPaint> matches = new ArrayList<>();

        // Calls FontDetail_PaintData, so CustomTextView.canvasWidth and canvasHeight must already
        // be positive, or Bitmap.createBitmap throws before any filtering happens.
        ArrayList<FontDetail_forPaint> table = FontDetail_PaintData(context);

        for (int v = 0; v < table.size(); v++) {
            // Matching keeps duplicates, so a number listed several times in the table comes back
            // several times, in table order.
            if (table.get(v).sNo == (s_no)) {
                matches.add(table.get(v));
            }
        }
        return matches;
    }
    /**
     * Same scan-and-collect pattern as getFontPaintData over textImageData. Numbers with two rows
     * return both rows; numbers with no row, such as 44 or anything in 50 to 59, return an empty
     * list.
     */
    public static ArrayList<TextImageData> getTextImageData(Context context, int s_no) {
        ArrayList<TextImageData> matches = new ArrayList<>();

        ArrayList<TextImageData> table = textImageData(context);

        for (int v = 0; v < table.size(); v++) {
            if (table.get(v).sNo == (s_no)) {
                matches.add(table.get(v));
            }
        }
        return matches;
    }

    /**
     * Loads every typeface, including the asset fonts, on each call just to pick one. If several
     * rows matched, the last one would win; with no match the result is null, which callers must
     * handle before using it.
     */
    public static Typeface getFontName(Context context, int s_no) {
        ArrayList<fontdata> a_list = typefaceData(context);
        Typeface fontName = null;
        for (int v = 0; v < a_list.size(); v++) {
            if (a_list.get(v).sNo == (s_no)) {
                // There is no break here, so the scan continues and a later matching row
                // overwrites an earlier one.
                fontName = a_list.get(v).typeface;
            }
        }

        return fontName;
    }

    /**
     * Returns the count stored with the matching template, or 0 when s_No matches no template. For
     * example, template 5 carries 3, and entries 50 to 59 each have three rows in
     * FontDetail_PaintData.
     */
    public static int getNo_ofFont(Context context, int s_No) {
        ArrayList<TextTemplets> templates = textTempletsData(context);
        int noOfFont = 0;
        for (int v = 0; v < templates.size(); v++) {
            // As in getFontName, a later match overwrites an earlier one, since the loop does not
            // stop at the first hit.
            if (templates.get(v).sno == (s_No)) {
                noOfFont = templates.get(v).noOfFont;
            }
        }

        return noOfFont;
    }

    /**
     * Returns new Collection2 objects copied field by field from the fresh table, in table order.
     * With the table as written, a template number 0 to 9 yields its ten entries, and any other
     * number yields an empty list.
     */
    public static ArrayList<Collection2> getCollection2(Context context, int s_No) {
        ArrayList<Collection2> table =textTempletsData2(context);
        ArrayList<Collection2> matches = new ArrayList<>();

        for (int v = 0; v < table.size(); v++) {
            if (table.get(v).MasterSNo == (s_No)) {
                // Each match is copied into a new object rather than added directly, so the
                // returned list shares no objects with the table just built.
                matches.add(new Collection2(table.get(v).sno, table.get(v).MasterSNo, table.get(v).isImage, table.get(v).isMask));
            }
        }
        return matches;
    }


    /**
     * Ten templates, numbered 0 to 9 by the first argument, each with a preview drawable and a
     * count from 1 to 3. That count equals the number of rows each of the template's entries has
     * in FontDetail_PaintData, so the two tables must be changed together.
     */
    public static ArrayList<TextTemplets> textTempletsData(Context context) {
        ArrayList<TextTemplets> a_list = new ArrayList<>();
        a_list.add(new TextTemplets(0, R.drawable.typography_type1, 2));
        a_list.add(new TextTemplets(1, R.drawable.typography_type2, 3));
        a_list.add(new TextTemplets(2, R.drawable.typography_type3, 2));
        a_list.add(new TextTemplets(3, R.drawable.typography_type4, 1));
        a_list.add(new TextTemplets(4, R.drawable.typography_type5, 2));
        a_list.add(new TextTemplets(5, R.drawable.typography_type6, 3));
        a_list.add(new TextTemplets(6, R.drawable.typography_type7, 2));
        a_list.add(new TextTemplets(7, R.drawable.typography_type8, 2));
        a_list.add(new TextTemplets(8, R.drawable.typography_type9, 2));
        a_list.add(new TextTemplets(9, R.drawable.typography_type10, 3));

        return a_list;
    }

    /**
     * One hundred entries, numbered 0 to 99. The second argument is the entry number divided by
     * ten, with integer division: entry 47 gives 47 / 10 = 4, under template 4. A new entry must
     * use the next number in its block, or getCollection2 will list it under a different template.
     */
    public static ArrayList<Collection2> textTempletsData2(Context context) {
        ArrayList<Collection2> a_list = new ArrayList<>();
        a_list.add(new Collection2(0, 0, false, false));
        a_list.add(new Collection2(1, 0, false, false));
        a_list.add(new Collection2(2, 0, false, false));
        a_list.add(new Collection2(3, 0, false, false));
        a_list.add(new Collection2(4, 0, false, false));
        a_list.add(new Collection2(5, 0, false, false));
        a_list.add(new Collection2(6, 0, false, false));
        a_list.add(new Collection2(7, 0, false, false));
        a_list.add(new Collection2(8, 0, false, false));
        a_list.add(new Collection2(9, 0, false, false));

        a_list.add(new Collection2(10, 1, false, false));
        a_list.add(new Collection2(11, 1, false, false));
        a_list.add(new Collection2(12, 1, false, false));
        a_list.add(new Collection2(13, 1, false, false));
        a_list.add(new Collection2(14, 1, false, false));
        a_list.add(new Collection2(15, 1, false, false));
        a_list.add(new Collection2(16, 1, false, false));
        a_list.add(new Collection2(17, 1, false, false));
        a_list.add(new Collection2(18, 1, false, false));
        a_list.add(new Collection2(19, 1, false, false));

        a_list.add(new Collection2(20, 2, false, false));
        a_list.add(new Collection2(21, 2, false, false));
        a_list.add(new Collection2(22, 2, false, false));
        a_list.add(new Collection2(23, 2, false, false));
        a_list.add(new Collection2(24, 2, false, false));
        a_list.add(new Collection2(25, 2, false, false));
        a_list.add(new Collection2(26, 2, false, false));
        a_list.add(new Collection2(27, 2, false, false));
        a_list.add(new Collection2(28, 2, false, false));
        a_list.add(new Collection2(29, 2, false, false));

        // Only entries 30 to 39 set the fourth argument. They are also the entries that
        // textImageData gives a Color value, and the ones FontDetail_PaintData gives the bitmap
        // shader.
        a_list.add(new Collection2(30, 3, false, true));
        a_list.add(new Collection2(31, 3, false, true));
        a_list.add(new Collection2(32, 3, false, true));
        a_list.add(new Collection2(33, 3, false, true));
        a_list.add(new Collection2(34, 3, false, true));
        a_list.add(new Collection2(35, 3, false, true));
        a_list.add(new Collection2(36, 3, false, true));
        a_list.add(new Collection2(37, 3, false, true));
        a_list.add(new Collection2(38, 3, false, true));
        a_list.add(new Collection2(39, 3, false, true));

        // The third argument is true for entries 40 to 43, 45 to 49, 60 to 69 and 90 to 99. These
        // are the numbers with drawable rows in textImageData; entry 44 is false here and has no
        // row there.
        a_list.add(new Collection2(40, 4, true, false));
        a_list.add(new Collection2(41, 4, true, false));
        a_list.add(new Collection2(42, 4, true, false));
        a_list.add(new Collection2(43, 4, true, false));
        a_list.add(new Collection2(44, 4, false, false));
        a_list.add(new Collection2(45, 4, true, false));
        a_list.add(new Collection2(46, 4, true, false));
        a_list.add(new Collection2(47, 4, true, false));
        a_list.add(new Collection2(48, 4, true, false));
        a_list.add(new Collection2(49, 4, true, false));

        a_list.add(new Collection2(50, 5, false, false));
        a_list.add(new Collection2(51, 5, false, false));
        a_list.add(new Collection2(52, 5, false, false));
        a_list.add(new Collection2(53, 5, false, false));
        a_list.add(new Collection2(54, 5, false, false));
        a_list.add(new Collection2(55, 5, false, false));
        a_list.add(new Collection2(56, 5, false, false));
        a_list.add(new Collection2(57, 5, false, false));
        a_list.add(new Collection2(58, 5, false, false));
        a_list.add(new Collection2(59, 5, false, false));

        a_list.add(new Collection2(60, 6, true, false));
        a_list.add(new Collection2(61, 6, true, false));
        a_list.add(new Collection2(62, 6, true, false));
        a_list.add(new Collection2(63, 6, true, false));
        a_list.add(new Collection2(64, 6, true, false));
        a_list.add(new Collection2(65, 6, true, false));
        a_list.add(new Collection2(66, 6, true, false));
        a_list.add(new Collection2(67, 6, true, false));
        a_list.add(new Collection2(68, 6, true, false));
        a_list.add(new Collection2(69, 6, true, false));

        a_list.add(new Collection2(70, 7, false, false));
        a_list.add(new Collection2(71, 7, false, false));
        a_list.add(new Collection2(72, 7, false, false));
        a_list.add(new Collection2(73, 7, false, false));
        a_list.add(new Collection2(74, 7, false, false));
        a_list.add(new Collection2(75, 7, false, false));
        a_list.add(new Collection2(76, 7, false, false));
        a_list.add(new Collection2(77, 7, false, false));
        a_list.add(new Collection2(78, 7, false, false));
        a_list.add(new Collection2(79, 7, false, false));

        a_list.add(new Collection2(80, 8, false, false));
        a_list.add(new Collection2(81, 8, false, false));
        a_list.add(new Collection2(82, 8, false, false));
        a_list.add(new Collection2(83, 8, false, false));
        a_list.add(new Collection2(84, 8, false, false));
        a_list.add(new Collection2(85, 8, false, false));
        a_list.add(new Collection2(86, 8, false, false));
        a_list.add(new Collection2(87, 8, false, false));
        a_list.add(new Collection2(88, 8, false, false));
        a_list.add(new Collection2(89, 8, false, false));

        a_list.add(new Collection2(90, 9, true, false));
        a_list.add(new Collection2(91, 9, true, false));
        a_list.add(new Collection2(92, 9, true, false));
        a_list.add(new Collection2(93, 9, true, false));
        a_list.add(new Collection2(94, 9, true, false));
        a_list.add(new Collection2(95, 9, true, false));
        a_list.add(new Collection2(96, 9, true, false));
        a_list.add(new Collection2(97, 9, true, false));
        a_list.add(new Collection2(98, 9, true, false));
        a_list.add(new Collection2(99, 9, true, false));

        return a_list;
    }

    public static ArrayList<FontDetail_forPaint> FontDetail_PaintData(Context context) {
        // Bitmap.createBitmap throws IllegalArgumentException when either dimension is zero or
        // negative, so the CustomTextView sizes must be set before any paint lookup. A new bitmap
        // is allocated on every call, even when the requested entry does not use it.
        Bitmap bmp = Bitmap.createBitmap(CustomTextView.canvasWidth, CustomTextView.canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Fills the whole bitmap with one color. Tiling it with REPEAT in both directions then
        // paints that color across any area, whatever its size.
        canvas.drawColor(Color.RED);
        // A single shader object is shared by all ten rows for entries 30 to 39, so a change to it
        // through one row's paint affects the others.
        BitmapShader bgShader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        ArrayList<FontDetail_forPaint> a_list = new ArrayList<>();

        // Entries 0 to 9 have two rows each, sized 40 and 60, and only the first row of each pair
        // sets the boolean. The second argument is 0 for all of them.
        a_list.add(new FontDetail_forPaint( 0,0, 40, context.getResources().getColor(R.color.color_white), Paint.Style.FILL, Paint.Align.CENTER, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(0, 0, 60, context.getResources().getColor(R.color.color_white), Paint.Style.FILL, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(1, 0, 40, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.CENTER, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(1, 0, 60, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(2, 0, 40, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(2, 0, 60, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(3, 0, 40, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.CENTER, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(3, 0, 60, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(4, 0, 40, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.LEFT, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(4, 0, 60, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(5, 0, 40, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(5, 0, 60, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(6, 0, 40, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(6, 0, 60, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(7, 0, 40, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(7, 0, 60, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(8, 0, 40, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(8, 0, 60, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(9, 0, 40, context.getResources().getColor(R.color.color9), Paint.Style.STROKE, Paint.Align.CENTER, 0, true, null, null));
        a_list.add(new FontDetail_forPaint(9, 0, 60, context.getResources().getColor(R.color.color9), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        // Entries 10 to 19 have three rows each, sized 50, 35 and 50, with the second argument 1.
        // That matches template 1's count of 3.
        a_list.add(new FontDetail_forPaint(10, 1, 50, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(10, 1, 35, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(10, 1, 50, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(11, 1, 50, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(11, 1, 35, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(11, 1, 50, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(12, 1, 50, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(12, 1, 35, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(12, 1, 50, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(13, 1, 50, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(13, 1, 35, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(13, 1, 50, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(14, 1, 50, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(14, 1, 35, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(14, 1, 50, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        // Entries 15 and 17 are the only ones in this block with 5 in the seventh argument; the
        // others pass 0.
        a_list.add(new FontDetail_forPaint(15, 1, 50, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(15, 1, 35, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(15, 1, 50, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(16, 1, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(16, 1, 35, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(16, 1, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(17, 1, 50, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(17, 1, 35, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(17, 1, 50, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(18, 1, 50, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(18, 1, 35, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(18, 1, 50, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(19, 1, 50, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(19, 1, 35, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(19, 1, 50, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        // Entries 20 to 29 have two rows, whose second argument is 2 and then 3; entries 27 to 29
        // pass 5 in the seventh argument.
        a_list.add(new FontDetail_forPaint(20, 2, 50, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(20, 3, 50, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(21, 2, 50, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(21, 3, 50, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(22, 2, 50, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(22, 3, 50, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(23, 2, 50, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(23, 3, 50, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(24, 2, 50, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(24, 3, 50, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(25, 2, 50, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(25, 3, 50, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(26, 2, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(26, 3, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(27, 2, 50, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(27, 3, 50, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(28, 2, 50, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(28, 3, 50, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(29, 2, 50, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(29, 3, 50, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 5, false, null, null));

        // Entries 30 to 39 have one row each, matching template 3's count of 1. The color is 0 and
        // the style is FILL, and they carry the shared shader with a SRC transfer mode. Their
        // second argument cycles through 13, 14 and 15, the numbers typefaceData gives the derived
        // system typefaces.
        a_list.add(new FontDetail_forPaint(30, 13, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(31, 14, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(32, 15, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(33, 13, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(34, 14, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(35, 15, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(36, 13, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(37, 14, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        a_list.add(new FontDetail_forPaint(38, 15, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, false, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
        // Entry 39 is the only row in this block with the boolean set.
        a_list.add(new FontDetail_forPaint(39, 13, 50, 0, Paint.Style.FILL, Paint.Align.CENTER, 0, true, bgShader, new PorterDuffXfermode(PorterDuff.Mode.SRC)));

        // Entries 40 to 49 have two rows, sized 60, with the second argument 4. Entry 40's rows
        // differ only in alignment.
        a_list.add(new FontDetail_forPaint(40, 4, 60, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(40, 4, 60, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(41, 4, 60, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(41, 4, 60, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(42, 4, 60, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(42, 4, 60, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(43, 4, 60, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(43, 4, 60, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(44, 4, 60, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(44, 4, 60, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(45, 4, 60, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(45, 4, 60, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(46, 4, 60, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(46, 4, 60, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(47, 4, 60, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(47, 4, 60, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(48, 4, 60, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(48, 4, 60, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(49, 4, 60, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(49, 4, 60, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        // Entries 50 to 59 have three identical rows each, matching template 5's count of 3. The
        // second argument is 6 and the size 40; only the color and the alignment vary.
        a_list.add(new FontDetail_forPaint(50, 6, 40, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(50, 6, 40, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(50, 6, 40, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(51, 6, 40, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(51, 6, 40, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(51, 6, 40, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(52, 6, 40, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(52, 6, 40, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(52, 6, 40, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(53, 6, 40, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(53, 6, 40, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(53, 6, 40, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(54, 6, 40, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(54, 6, 40, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(54, 6, 40, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(55, 6, 40, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(55, 6, 40, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(55, 6, 40, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(56, 6, 40, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(56, 6, 40, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(56, 6, 40, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(57, 6, 40, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(57, 6, 40, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(57, 6, 40, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(58, 6, 40, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(58, 6, 40, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(58, 6, 40, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(59, 6, 40, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(59, 6, 40, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(59, 6, 40, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        // Entries 60 to 62 repeat one second argument in both rows (7, 8, 8). Entries 63 to 69 use
        // 7 for the first row and 8 for the second.
        a_list.add(new FontDetail_forPaint(60, 7, 35, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(60, 7, 35, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(61, 8, 45, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(61, 8, 45, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(62, 8, 45, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(62, 8, 45, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(63, 7, 45, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(63, 8, 45, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(64, 7, 45, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(64, 8, 45, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(65, 7, 45, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(65, 8, 45, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(66, 7, 45, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(66, 8, 45, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(67, 7, 45, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(67, 8, 45, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(68, 7, 45, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(68, 8, 45, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(69, 7, 45, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(69, 8, 45, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        // Entries 70 to 79 pair second argument 9 with 10. The sizes differ per entry (50/35,
        // 40/40, 50/50, 40/25), so no single rule gives them.
        a_list.add(new FontDetail_forPaint(70, 9, 50, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(70, 10, 35, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(71, 9, 50, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(71, 10, 35, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(72, 9, 50, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(72, 10, 35, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(73, 9, 50, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(73, 10, 35, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(74, 9, 50, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(74, 10, 35, context.getResources().getColor(R.color.color3), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(75, 9, 40, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(75, 10, 40, context.getResources().getColor(R.color.color4), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(76, 9, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(76, 10, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(77, 9, 40, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(77, 10, 25, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(78, 9, 40, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(78, 10, 25, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(79, 9, 40, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(79, 10, 25, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.CENTER, 0, false, null, null));

        // Entries 80 to 89 use second argument 11 with sizes 45 and 35. Only 84 and 85 use FILL
        // with 5 in the seventh argument.
        a_list.add(new FontDetail_forPaint(80, 11, 45, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(80, 11, 35, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(81, 11, 45, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(81, 11, 35, context.getResources().getColor(R.color.black), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(82, 11, 45, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(82, 11, 35, context.getResources().getColor(R.color.color1), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(83, 11, 45, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(83, 11, 35, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(84, 11, 45, context.getResources().getColor(R.color.color3), Paint.Style.FILL, Paint.Align.CENTER, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(84, 11, 35, context.getResources().getColor(R.color.color3), Paint.Style.FILL, Paint.Align.CENTER, 5, false, null, null));

        a_list.add(new FontDetail_forPaint(85, 11, 45, context.getResources().getColor(R.color.color4), Paint.Style.FILL, Paint.Align.CENTER, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(85, 11, 35, context.getResources().getColor(R.color.color4), Paint.Style.FILL, Paint.Align.CENTER, 5, false, null, null));

        a_list.add(new FontDetail_forPaint(86, 11, 45, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(86, 11, 35, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(87, 11, 45, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(87, 11, 35, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(88, 11, 45, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(88, 11, 35, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(89, 11, 45, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(89, 11, 35, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        // Entries 90 to 99 have three rows, matching template 9's count of 3, all with second
        // argument 12. The style varies per entry among STROKE, FILL and FILL_AND_STROKE.
        a_list.add(new FontDetail_forPaint(90, 12, 60, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(90, 12, 50, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(90, 12, 60, context.getResources().getColor(R.color.color_white), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(91, 12, 50, context.getResources().getColor(R.color.black), Paint.Style.FILL, Paint.Align.LEFT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(91, 12, 35, context.getResources().getColor(R.color.black), Paint.Style.FILL, Paint.Align.LEFT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(91, 12, 50, context.getResources().getColor(R.color.black), Paint.Style.FILL, Paint.Align.LEFT, 5, false, null, null));

        a_list.add(new FontDetail_forPaint(92, 12, 50, context.getResources().getColor(R.color.color1), Paint.Style.FILL_AND_STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(92, 12, 35, context.getResources().getColor(R.color.color1), Paint.Style.FILL_AND_STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(92, 12, 50, context.getResources().getColor(R.color.color1), Paint.Style.FILL_AND_STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(93, 12, 50, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(93, 12, 35, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(93, 12, 50, context.getResources().getColor(R.color.color2), Paint.Style.STROKE, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(94, 12, 50, context.getResources().getColor(R.color.color3), Paint.Style.FILL, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(94, 12, 35, context.getResources().getColor(R.color.color3), Paint.Style.FILL, Paint.Align.LEFT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(94, 12, 50, context.getResources().getColor(R.color.color3), Paint.Style.FILL, Paint.Align.LEFT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(95, 12, 50, context.getResources().getColor(R.color.color4), Paint.Style.FILL_AND_STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(95, 12, 35, context.getResources().getColor(R.color.color4), Paint.Style.FILL_AND_STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(95, 12, 50, context.getResources().getColor(R.color.color4), Paint.Style.FILL_AND_STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(96, 12, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(96, 12, 35, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(96, 12, 50, context.getResources().getColor(R.color.color5), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));

        a_list.add(new FontDetail_forPaint(97, 12, 50, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(97, 12, 35, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(97, 12, 50, context.getResources().getColor(R.color.color6), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(98, 12, 50, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(98, 12, 35, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));
        a_list.add(new FontDetail_forPaint(98, 12, 50, context.getResources().getColor(R.color.color7), Paint.Style.STROKE, Paint.Align.RIGHT, 0, false, null, null));

        a_list.add(new FontDetail_forPaint(99, 12, 50, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(99, 12, 35, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        a_list.add(new FontDetail_forPaint(99, 12, 50, context.getResources().getColor(R.color.color8), Paint.Style.STROKE, Paint.Align.RIGHT, 5, false, null, null));
        // Across the whole table the second argument runs from 0 to 15, the same numbers
        // typefaceData assigns, and each row's first argument matches an entry number in
        // textTempletsData2.
        return a_list;
    }

    /**
     * Entries 30 to 39 carry one of the platform Color constants and 0 in the second argument.
     * Entries 40 and up carry a drawable, a position word ("top", "bottom" or "center") and 0.
     * Only numbers present here produce rows from getTextImageData.
     */
    public static ArrayList<TextImageData> textImageData(Context context) {
        ArrayList<TextImageData> a_list = new ArrayList<>();
        a_list.add(new TextImageData(30, 0, "", Color.RED));
        a_list.add(new TextImageData(31, 0, "", Color.GREEN));
        a_list.add(new TextImageData(32, 0, "", Color.YELLOW));
        a_list.add(new TextImageData(33, 0, "", Color.BLACK));
        a_list.add(new TextImageData(34, 0, "", Color.WHITE));
        a_list.add(new TextImageData(35, 0, "", Color.BLUE));
        a_list.add(new TextImageData(36, 0, "", Color.CYAN));
        a_list.add(new TextImageData(37, 0, "", Color.DKGRAY));
        a_list.add(new TextImageData(38, 0, "", Color.LTGRAY));
        a_list.add(new TextImageData(39, 0, "", Color.MAGENTA));
        a_list.add(new TextImageData(40, R.drawable.image4_2, "bottom", 0));
        a_list.add(new TextImageData(41, R.drawable.image4_3, "top", 0));
        // Entries 41, 45, 46 and 49 each have a top row and a bottom row, so lookups for them
        // return two items; 40, 42, 43, 47 and 48 have one row.
        a_list.add(new TextImageData(41, R.drawable.image4_4, "bottom", 0));
        a_list.add(new TextImageData(42, R.drawable.image4_2, "bottom", 0));
        a_list.add(new TextImageData(43, R.drawable.image4_8, "bottom", 0));
        a_list.add(new TextImageData(45, R.drawable.image4_1, "top", 0));
        a_list.add(new TextImageData(45, R.drawable.image4_1, "bottom", 0));
        a_list.add(new TextImageData(46, R.drawable.image4_4, "top", 0));
        a_list.add(new TextImageData(46, R.drawable.image4_5, "bottom", 0));
        a_list.add(new TextImageData(47, R.drawable.image4_9, "top", 0));
        a_list.add(new TextImageData(48, R.drawable.image4_4, "top", 0));
        a_list.add(new TextImageData(49, R.drawable.image4_8, "top", 0));
        a_list.add(new TextImageData(49, R.drawable.image4_8, "bottom", 0));
        // Entries 60 to 69 are all "center", and 66 to 69 reuse the drawables of 60 to 63.
        a_list.add(new TextImageData(60, R.drawable.image7_1, "center", 0));
        a_list.add(new TextImageData(61, R.drawable.image7_2, "center", 0));
        a_list.add(new TextImageData(62, R.drawable.image7_3, "center", 0));
        a_list.add(new TextImageData(63, R.drawable.image7_4, "center", 0));
        a_list.add(new TextImageData(64, R.drawable.image7_5, "center", 0));
        a_list.add(new TextImageData(65, R.drawable.image7_6, "center", 0));
        a_list.add(new TextImageData(66, R.drawable.image7_1, "center", 0));
        a_list.add(new TextImageData(67, R.drawable.image7_2, "center", 0));
        a_list.add(new TextImageData(68, R.drawable.image7_3, "center", 0));
        a_list.add(new TextImageData(69, R.drawable.image7_4, "center", 0));

        // Entries 90 to 94 place the five image10 drawables at "top", and 95 to 99 place the same
        // five at "bottom".
        a_list.add(new TextImageData(90, R.drawable.image10_1, "top", 0));
        a_list.add(new TextImageData(91, R.drawable.image10_2, "top", 0));
        a_list.add(new TextImageData(92, R.drawable.image10_3, "top", 0));
        a_list.add(new TextImageData(93, R.drawable.image10_4, "top", 0));
        a_list.add(new TextImageData(94, R.drawable.image10_5, "top", 0));
        a_list.add(new TextImageData(95, R.drawable.image10_1, "bottom", 0));
        a_list.add(new TextImageData(96, R.drawable.image10_2, "bottom", 0));
        a_list.add(new TextImageData(97, R.drawable.image10_3, "bottom", 0));
        a_list.add(new TextImageData(98, R.drawable.image10_4, "bottom", 0));
        a_list.add(new TextImageData(99, R.drawable.image10_5, "bottom", 0));

        return a_list;
    }

    /**
     * Rows 0 to 12 are read from asset files on every call. Typeface.createFromAsset throws a
     * RuntimeException when the named asset cannot be found, so renaming or removing a font file
     * breaks every caller of getFontName.
     */
    public static ArrayList<fontdata> typefaceData(Context context) {
        ArrayList<fontdata> a_list = new ArrayList<>();
        a_list.add(new fontdata(0, Typeface.createFromAsset(context.getAssets(), "fonts/AvantGarde Md BT.ttf")));
        a_list.add(new fontdata(1, Typeface.createFromAsset(context.getAssets(), "fonts/sextalk.ttf")));
        a_list.add(new fontdata(2, Typeface.createFromAsset(context.getAssets(), "fonts/Blogger Sans.ttf")));
        a_list.add(new fontdata(3, Typeface.createFromAsset(context.getAssets(), "fonts/Allura-Regular.ttf")));
        a_list.add(new fontdata(4, Typeface.createFromAsset(context.getAssets(), "fonts/somethingwild-Regular.otf")));
        a_list.add(new fontdata(5, Typeface.createFromAsset(context.getAssets(), "fonts/Arimo-Bold.ttf")));
        a_list.add(new fontdata(6, Typeface.createFromAsset(context.getAssets(), "fonts/NEORD___.ttf")));
        a_list.add(new fontdata(7, Typeface.createFromAsset(context.getAssets(), "fonts/Moderata Personal Use.ttf")));
        a_list.add(new fontdata(8, Typeface.createFromAsset(context.getAssets(), "fonts/WaterRegular.ttf")));
        a_list.add(new fontdata(9, Typeface.createFromAsset(context.getAssets(), "fonts/fast line font.otf")));
        a_list.add(new fontdata(10, Typeface.createFromAsset(context.getAssets(), "fonts/911Fonts.com_ComicSansMSRegular__-_911fonts.com_fonts_BpCS.ttf")));
        a_list.add(new fontdata(11, Typeface.createFromAsset(context.getAssets(), "fonts/Trio.ttf")));
        a_list.add(new fontdata(12, Typeface.createFromAsset(context.getAssets(), "fonts/Thrones.otf")));

        // Rows 13 to 15 are derived from built-in families with a style applied, so they need no
        // asset file.
        a_list.add(new fontdata(13, Typeface.create(Typeface.DEFAULT, Typeface.BOLD)));
        a_list.add(new fontdata(14, Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)));
        a_list.add(new fontdata(15, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)));

        return a_list;
    }

    /**
     * Only ConnectivityManager.TYPE_MOBILE and TYPE_WIFI are checked. Any other
     * transport, such as ethernet or VPN, is not counted, so this can return false while
     * isNetworkAvailable returns true. Only the CONNECTED state counts; CONNECTING does not.
     */
    public static boolean checkInternet(Context context) {
        // A null context fails here with NullPointerException, before either network is examined.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without a mobile or wifi radio report no info for that type
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Both types are queried on every call, even when the mobile network is already connected.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Either transport being fully CONNECTED is enough; the null checks cover devices that
        // report no info for one type.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this Helper's
     * data.
     */
    public ArrayList<fontdata> getData() {
        return data;
    }

    /**
     * Replaces the stored reference without copying; a null argument is stored as is.
     */
    public void setData(ArrayList<fontdata> data) {
        this.data = data;
    }

    /**
     * Shared holders that stay null until some screen assigns them; every reader must allow for
     * null.
     */
    public static Bitmap altered_bitmap;
    public static CollageInfo collageInfos_draw;
}
