package v.expert.apps.postermaker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {

    public DataBaseHandler(Context context) {
        super(context, "postercollection", null, 1);
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDataBase() throws IOException { }
    public void openDataBase() { }
    public List<VersionData> getPIPCSVVersion() { return new ArrayList<>(); }
    public void addPIPVersion(VersionData data) { }
    public List<VersionData> getStickerVersion() { return new ArrayList<>(); }
    public List<VersionData> getBackImageCSVVersion() { return new ArrayList<>(); }
    public List<VersionData> getFrameCSVVersion() { return new ArrayList<>(); }
    public void addCSV1Data(SelectData data) { }
    public List<SelectData> getAllCSV1Data() { return new ArrayList<>(); }
    public void addCSV2Data(SelectData data) { }
    public List<SelectData> getAllCSV2Data() { return new ArrayList<>(); }
    public void addBundleData(StickerData data) { }
    public List<StickerData> getBundleData() { return new ArrayList<>(); }
    public void addStickerData(StickerData data) { }
    public List<StickerData> getStickerData() { return new ArrayList<>(); }
    public void addFrameData(StickerData data) { }
    public List<StickerData> getFrameData() { return new ArrayList<>(); }
    public void addBackgroundImageData(StickerData data) { }
    public List<StickerData> getBackgroundImageData() { return new ArrayList<>(); }
    public void addLogoData(StickerData data) { }
    public List<StickerData> getLogoData() { return new ArrayList<>(); }
}
