/*
 * Opens a SQLite helper whose onCreate builds seven tables and imports each from its CSV asset.
 * The public getters each run one query, map the cursor's columns by position into the matching
 * data object (usually ordered by sno), and close the cursor before returning. The version table
 * is keyed by content name, and the named wrapper methods read or set its row for one fixed name.
 */
package v.expert.apps.postermaker.collage.Databbase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import v.expert.apps.postermaker.CSVFile;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.CustomDataType.Frame;
import v.expert.apps.postermaker.collage.CustomDataType.FrameDetails;
import v.expert.apps.postermaker.collage.CustomDataType.ShapeInfo;
import v.expert.apps.postermaker.collage.CustomDataType.Sticker;
import v.expert.apps.postermaker.collage.CustomDataType.StickerDetails;
import v.expert.apps.postermaker.collage.CustomDataType.UpdateVersion;

/**
 * The collage database: layouts (collage_detail) with their cells (item_detail), frames, stickers
 * and the content versions. Each table is filled on creation from assets/collage/<table>.csv, whose
 * first row names the columns it fills; the *_path columns stay null until a file is saved locally.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    Context context;

    public DatabaseHandler(Context context) {
        // The file is named collage with schema version 1, so onCreate and the CSV import run only
        // when the database file does not exist yet.
        super(context, "collage", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // item_id is the primary key, so a CSV row that repeats an item_id makes execSQL throw an
        // SQLException. import_csv does not catch that exception.
        db.execSQL("CREATE TABLE collage_detail(sno INTEGER, item_id INTEGER PRIMARY KEY, category TEXT, canvas_width REAL, canvas_height REAL, collage_type INTEGER, preview_image TEXT, preview_image_path TEXT)");
        // Columns in the order of CustomDataType.Shapes, plus the ellipse flag.
        db.execSQL("CREATE TABLE item_detail(s_no INTEGER, collage_type INTEGER, item_id INTEGER, canvas_width REAL, canvas_height REAL, individual_width REAL, individual_height REAL, canvas_left REAL, canvas_top REAL, points TEXT, is_shape_rect INTEGER, is_shape_ellipse INTEGER)");
        db.execSQL("CREATE TABLE frame(sno INTEGER, cat_id INTEGER, category TEXT, preview_image TEXT, preview_image_path TEXT)");
        db.execSQL("CREATE TABLE frame_detail(sno INTEGER, cat_id INTEGER, frame_image TEXT, frame_image_path TEXT)");
        db.execSQL("CREATE TABLE sticker(sno INTEGER, cat_id INTEGER, category TEXT, preview_image TEXT, preview_image_path TEXT, currency_type TEXT, price REAL, is_lock INTEGER)");
        db.execSQL("CREATE TABLE sticker_detail(sno INTEGER, cat_id INTEGER, sticker_image TEXT, sticker_image_path TEXT)");
        // update_index defaults to 0, so version.csv may leave that column out.
        db.execSQL("CREATE TABLE version(name TEXT PRIMARY KEY, current_version INTEGER, update_version INTEGER, update_index INTEGER DEFAULT 0)");
        // All tables are created before any import. Each table is imported in its own call, so a
        // missing asset for one table only logs and leaves that table empty.
        for (String table : new String[]{"collage_detail", "item_detail", "frame", "frame_detail", "sticker", "sticker_detail", "version"}) {
            import_csv(db, table);
        }
    }

    private void import_csv(SQLiteDatabase db, String table) {
        try {
            List<String[]> rows = new CSVFile(context.getAssets().open("collage/" + table + ".csv")).read();
            // One "?" per header column, so the placeholder count matches the named columns.
            String[] marks = new String[rows.get(0).length];
            Arrays.fill(marks, "?");
            // A header "sno,cat_id,category" for table frame gives "INSERT INTO
            // frame(sno,cat_id,category) VALUES(?,?,?)".
            String sql = "INSERT INTO " + table + "(" + TextUtils.join(",", rows.get(0)) + ") VALUES(" + TextUtils.join(",", marks) + ")";
            // subList(1, …) skips the header row. Each data row binds as strings, and SQLite's
            // column affinity stores numeric text in INTEGER and REAL columns as numbers.
            for (String[] row : rows.subList(1, rows.size())) {
                db.execSQL(sql, row);
            }
        } catch (IOException e) {
            Log.e("DatabaseHandler", "no asset for " + table + ": " + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * where is spliced into the SQL text. Callers pass a fixed "column=?" with exactly one
     * placeholder, which arg binds to. The result is ordered by sno and is empty when nothing
     * matches.
     */
    private ArrayList<CollageDetails> collage_details(String where, String arg) {
        ArrayList<CollageDetails> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT sno, item_id, category, canvas_width, canvas_height, collage_type, preview_image, preview_image_path FROM collage_detail WHERE " + where + " ORDER BY sno", new String[]{arg});
        while (c.moveToNext()) {
            // The column indexes follow the SELECT list order, which must match the CollageDetails
            // constructor's parameter order.
            list.add(new CollageDetails(c.getInt(0), c.getInt(1), c.getString(2), c.getDouble(3), c.getDouble(4), c.getInt(5), c.getString(6), c.getString(7)));
        }
        c.close();
        return list;
    }

    public CollageDetails getSingleCollageDetail(int itemID) {
        ArrayList<CollageDetails> list = collage_details("item_id=?", String.valueOf(itemID));
        // item_id is the primary key, so there is at most one match. The method returns null for
        // an unknown id.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The cells of layout itemID, in drawing order.
     */
    public ShapeInfo[] getShapeInfoByIndex(int itemID) {
        Cursor c = getReadableDatabase().rawQuery("SELECT individual_width, individual_height, canvas_left, canvas_top, points, is_shape_rect, is_shape_ellipse FROM item_detail WHERE item_id=? ORDER BY s_no", new String[]{String.valueOf(itemID)});
        // getCount sizes the array before the cursor moves, so index i tracks the cursor position.
        // An unknown layout gives an empty array.
        ShapeInfo[] shapeInfos = new ShapeInfo[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            // Only a stored 1 counts as true. A 0 or NULL flag (getInt returns 0 for NULL) gives
            // false.
            shapeInfos[i] = new ShapeInfo(c.getDouble(0), c.getDouble(1), c.getDouble(2), c.getDouble(3), c.getString(4), c.getInt(5) == 1, c.getInt(6) == 1);
        }
        c.close();
        return shapeInfos;
    }

    public void updateCollageThumbPath(String path, String previewImage) {
        // The match is on the preview file name, so every layout row sharing that name gets the
        // same local path.
        getWritableDatabase().execSQL("UPDATE collage_detail SET preview_image_path=? WHERE preview_image=?", new Object[]{path, previewImage});
    }

    public ArrayList<CollageDetails> getCollageDetailByCategory(String category) {
        // The match is an exact, case-sensitive text comparison with the category column.
        return collage_details("category=?", category);
    }

    /**
     * Every layout for collageType photos.
     */
    public ArrayList<CollageDetails> getCollageDetailByInteger(int collageType) {
        // The number is bound as a string but still matches the INTEGER column, because SQLite
        // applies the column's numeric affinity in the comparison.
        return collage_details("collage_type=?", String.valueOf(collageType));
    }

    /**
     * The layout categories, in the order of their first layout.
     */
    public String[] getCategories() {
        // GROUP BY yields one row per distinct category, ordered by its smallest sno. For example,
        // A with sno 3 and 5 and B with sno 1 gives B, then A.
        Cursor c = getReadableDatabase().rawQuery("SELECT category FROM collage_detail GROUP BY category ORDER BY MIN(sno)", null);
        String[] categories = new String[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            categories[i] = c.getString(0);
        }
        c.close();
        return categories;
    }

    public ArrayList<Frame> getFrames() {
        ArrayList<Frame> list = new ArrayList<>();
        // All frame categories are returned in sno order. The individual frame images come from
        // getFrameDetails with a category's cat_id.
        Cursor c = getReadableDatabase().rawQuery("SELECT sno, cat_id, category, preview_image, preview_image_path FROM frame ORDER BY sno", null);
        while (c.moveToNext()) {
            list.add(new Frame(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return list;
    }

    public ArrayList<FrameDetails> getFrameDetails(int catID) {
        ArrayList<FrameDetails> list = new ArrayList<>();
        // Only rows of the given category are returned, in sno order, and the list is empty for an
        // unknown cat_id.
        Cursor c = getReadableDatabase().rawQuery("SELECT sno, cat_id, frame_image, frame_image_path FROM frame_detail WHERE cat_id=? ORDER BY sno", new String[]{String.valueOf(catID)});
        while (c.moveToNext()) {
            list.add(new FrameDetails(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }
        c.close();
        return list;
    }

    public ArrayList<Sticker> getStickers() {
        ArrayList<Sticker> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT sno, cat_id, category, preview_image, preview_image_path, currency_type, price, is_lock FROM sticker ORDER BY sno", null);
        while (c.moveToNext()) {
            // price is read as a double and is_lock as a raw int, so any meaning of its values is
            // left to the Sticker class.
            list.add(new Sticker(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getDouble(6), c.getInt(7)));
        }
        c.close();
        return list;
    }

    public ArrayList<StickerDetails> getStickerDetails(int catID) {
        ArrayList<StickerDetails> list = new ArrayList<>();
        // This mirrors getFrameDetails for the sticker_detail table.
        Cursor c = getReadableDatabase().rawQuery("SELECT sno, cat_id, sticker_image, sticker_image_path FROM sticker_detail WHERE cat_id=? ORDER BY sno", new String[]{String.valueOf(catID)});
        while (c.moveToNext()) {
            list.add(new StickerDetails(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }
        c.close();
        return list;
    }

    private UpdateVersion get_version(String name) {
        Cursor c = getReadableDatabase().rawQuery("SELECT current_version, update_version FROM version WHERE name=?", new String[]{name});
        // moveToFirst is false when no row has that name, which returns null. Callers of the
        // get_Version_* methods must handle null.
        UpdateVersion version = c.moveToFirst() ? new UpdateVersion(c.getInt(0), c.getInt(1)) : null;
        c.close();
        return version;
    }

    /**
     * Stores the remote version number with the flag that marks the content as due for an update.
     */
    private void update_version(String name, int version, int flag) {
        // If no row has that name, the UPDATE changes nothing and raises no error.
        getWritableDatabase().execSQL("UPDATE version SET update_version=?, update_index=? WHERE name=?", new Object[]{version, flag, name});
    }

    /**
     * Each name must equal a name value imported from version.csv exactly, or the getter returns
     * null and the updater has no effect.
     */
    public UpdateVersion get_Version_Collage() { return get_version("Collage"); }
    public UpdateVersion get_Version_Design() { return get_version("Design"); }
    public UpdateVersion get_Version_PosterCollection() { return get_version("PosterCollection"); }
    public UpdateVersion get_Version_Background() { return get_version("Background"); }
    public UpdateVersion get_Version_Frame() { return get_version("Frame"); }
    public UpdateVersion get_Version_Sticker() { return get_version("Sticker"); }
    public void update_Version_Collage_Update_Index(int version, int flag) { update_version("Collage", version, flag); }
    public void update_Version_Design_Update_Index(int version, int flag) { update_version("Design", version, flag); }
    public void update_Version_PosterCollection_Update_Index(int version, int flag) { update_version("PosterCollection", version, flag); }
    public void update_Version_Background_Update_Index(int version, int flag) { update_version("Background", version, flag); }
    public void update_Version_Frame_Update_Index(int version, int flag) { update_version("Frame", version, flag); }
    public void update_Version_Sticker_Update_Index(int version, int flag) { update_version("Sticker", version, flag); }
}
