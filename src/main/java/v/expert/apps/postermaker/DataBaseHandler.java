/*
 * Wraps one SQLite database, version 1, with tables for content versions, layouts, layout slots
 * and five product kinds. Add methods turn a model object into a row; get methods read a whole
 * table back into model objects and rely on the column order declared in onCreate. createDataBase
 * can replace the file with a prepared copy; it closes the helper first, so the next
 * getReadableDatabase or getWritableDatabase call opens the copied file.
 */
package v.expert.apps.postermaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database "postercollection": the synced content versions, the PIP layouts (csv1) and
 * their photo slots (csv2), and one table per shop product type. Rows are keyed by their sNo, so
 * importing a CSV again replaces its rows instead of doubling them.
 */
public class DataBaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "postercollection";
    /**
     * Shared by all five product tables, so getProducts reads any of them by position: sNo 0,
     * catId 1, catName 2, previewImage 3, CurrencyType 4, Price 5, IsLock 6.
     */
    private static final String PRODUCT_COLUMNS = " (sNo INTEGER PRIMARY KEY, catId INTEGER, catName TEXT, previewImage TEXT, CurrencyType TEXT, Price REAL, IsLock INTEGER)";
    private final Context context;
    /**
     * Whether the database file was there before this handler first opened (and so created) it.
     */
    private boolean existed;

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
        // Checked before getWritableDatabase below, which creates the file through onCreate when
        // it is absent; checked afterwards it would always be true.
        existed = context.getDatabasePath(DATABASE_NAME).exists();
        // Opening here creates the tables on a first run, so reads work right after construction.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // versions has no key, so each addPIPVersion call adds another row and one type can hold
        // several versions.
        db.execSQL("CREATE TABLE versions (type TEXT, currentVersion INTEGER)");
        db.execSQL("CREATE TABLE csv1 (sNo INTEGER PRIMARY KEY, layoutId INTEGER, previewImage TEXT)");
        db.execSQL("CREATE TABLE csv2 (sNo INTEGER PRIMARY KEY, layoutId INTEGER, frameId INTEGER, isBlur TEXT, maskImagePath TEXT, x INTEGER, y INTEGER, width INTEGER, CurrencyType TEXT, Price REAL, height INTEGER)");
        // These names are the ones the add and get methods pass as table names.
        for (String table : new String[]{"bundle", "sticker", "frame", "background", "logo"}) {
            db.execSQL("CREATE TABLE " + table + PRODUCT_COLUMNS);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Installs the decrypted database that createDataBaseAndDecryptDBInAsset leaves in
     * &lt;external&gt;/posterData, unless a database was there before this handler opened it.
     */
    public void createDataBase() throws IOException {
        // Nothing is copied when this file is absent.
        File source = new File(Environment.getExternalStorageDirectory() + "/posterData/" + DATABASE_NAME);
        // When existed is true the app's own database is kept, even if a copy is waiting in
        // posterData.
        if (existed || !source.exists()) {
            return;
        }
        // Closing first keeps the helper from holding a connection on the file being overwritten.
        close();
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(context.getDatabasePath(DATABASE_NAME))) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream. An IOException
            // reaches the caller after both streams are closed.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Marks the copy as done, so a second call on this handler does not copy again.
        existed = true;
    }

    public void openDataBase() {
        getWritableDatabase();
    }

    public List<VersionData> getPIPCSVVersion() {
        return getVersions("pip");
    }

    public void addPIPVersion(VersionData data) {
        ContentValues values = new ContentValues();
        values.put("type", "pip");
        // Only the number is stored; the "pip" tag is what getPIPCSVVersion filters on.
        values.put("currentVersion", data.currentVersion);
        getWritableDatabase().insert("versions", null, values);
    }

    public List<VersionData> getStickerVersion() {
        return getVersions("sticker");
    }

    public List<VersionData> getBackImageCSVVersion() {
        return getVersions("background");
    }

    public List<VersionData> getFrameCSVVersion() {
        return getVersions("frame");
    }

    /**
     * The stored versions of one content type, oldest first.
     */
    private List<VersionData> getVersions(String type) {
        List<VersionData> list = new ArrayList<>();
        // rowid grows with each insert and no code here deletes rows, so the last item in the list
        // is the most recently added version.
        Cursor cursor = getReadableDatabase().query("versions", new String[]{"currentVersion"}, "type = ?", new String[]{type}, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(new VersionData(cursor.getInt(0)));
        }
        cursor.close();
        return list;
    }

    public void addCSV1Data(SelectData data) {
        ContentValues values = new ContentValues();
        values.put("sNo", data.sNo);
        values.put("layoutId", data.layoutId);
        values.put("previewImage", data.previewImage);
        // CONFLICT_REPLACE on the sNo primary key overwrites an earlier row with the same sNo, so
        // importing a layout again updates it.
        getWritableDatabase().insertWithOnConflict("csv1", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SelectData> getAllCSV1Data() {
        List<SelectData> list = new ArrayList<>();
        // Null columns select all of them in onCreate's order (sNo, layoutId, previewImage), which
        // the constructor call below reads by index.
        Cursor cursor = getReadableDatabase().query("csv1", null, null, null, null, null, "sNo");
        while (cursor.moveToNext()) {
            list.add(new SelectData(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    public void addCSV2Data(SelectData data) {
        ContentValues values = new ContentValues();
        values.put("sNo", data.sNo);
        values.put("layoutId", data.layoutId);
        values.put("frameId", data.frameId);
        values.put("isBlur", data.isBlur);
        values.put("maskImagePath", data.maskImagePath);
        values.put("x", data.x);
        values.put("y", data.y);
        values.put("width", data.width);
        values.put("CurrencyType", data.CurrencyType);
        values.put("Price", data.Price);
        values.put("height", data.height);
        getWritableDatabase().insertWithOnConflict("csv2", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SelectData> getAllCSV2Data() {
        List<SelectData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("csv2", null, null, null, null, null, "sNo");
        while (c.moveToNext()) {
            // Indexes follow the csv2 column order, where height is last at 10, after Price at 9,
            // and not next to width.
            list.add(new SelectData(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getString(8), c.getDouble(9), c.getInt(10)));
        }
        c.close();
        return list;
    }

    public void addBundleData(StickerData data) {
        addProduct("bundle", data);
    }

    public List<StickerData> getBundleData() {
        return getProducts("bundle");
    }

    public void addStickerData(StickerData data) {
        addProduct("sticker", data);
    }

    public List<StickerData> getStickerData() {
        return getProducts("sticker");
    }

    public void addFrameData(StickerData data) {
        addProduct("frame", data);
    }

    public List<StickerData> getFrameData() {
        return getProducts("frame");
    }

    public void addBackgroundImageData(StickerData data) {
        addProduct("background", data);
    }

    /**
     * The background rows. The served preview is the background itself, so backgroundImage is the
     * previewImage URL; savedSDCardImage is its downloaded copy in Helper.bgImageDir (the file name
     * is the URL's last part, cut at '?'), or null while there is none.
     */
    public List<StickerData> getBackgroundImageData() {
        List<StickerData> list = getProducts("background");
        for (StickerData data : list) {
            data.backgroundImage = data.previewImage;
            File saved = Helper.imageFile(data.previewImage, Helper.bgImageDir);
            data.savedSDCardImage = saved.exists() ? saved.getAbsolutePath() : null;
        }
        return list;
    }

    public void addLogoData(StickerData data) {
        addProduct("logo", data);
    }

    public List<StickerData> getLogoData() {
        return getProducts("logo");
    }

    private void addProduct(String table, StickerData data) {
        ContentValues values = new ContentValues();
        values.put("sNo", data.sNo);
        values.put("catId", data.catId);
        values.put("catName", data.catName);
        values.put("previewImage", data.previewImage);
        values.put("CurrencyType", data.CurrencyType);
        values.put("Price", data.Price);
        values.put("IsLock", data.IsLock);
        // Replaces any row with the same sNo in the given table, so each table keeps one row per
        // sNo.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<StickerData> getProducts(String table) {
        List<StickerData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(table, null, null, null, null, null, "sNo");
        while (c.moveToNext()) {
            // Price is read as a double from the REAL column and IsLock as an int.
            list.add(new StickerData(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getDouble(5), c.getInt(6)));
        }
        c.close();
        return list;
    }
}
