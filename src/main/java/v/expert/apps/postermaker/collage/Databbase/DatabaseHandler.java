package v.expert.apps.postermaker.collage.Databbase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.CustomDataType.ShapeInfo;
import v.expert.apps.postermaker.collage.CustomDataType.UpdateVersion;

public class DatabaseHandler extends SQLiteOpenHelper {

    public DatabaseHandler(Context context) {
        super(context, "collage", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public CollageDetails getSingleCollageDetail(int itemID) {
        return null;
    }

    public ShapeInfo[] getShapeInfoByIndex(int itemID) {
        return new ShapeInfo[0];
    }

    public void updateCollageThumbPath(String path, String previewImage) {
    }

    public ArrayList<CollageDetails> getCollageDetailByIndex(String category) {
        return new ArrayList<>();
    }

    public ArrayList<CollageDetails> getCollageDetailByInteger(int collageType) {
        return new ArrayList<>();
    }

    public UpdateVersion get_Version_Collage() { return null; }
    public UpdateVersion get_Version_Design() { return null; }
    public UpdateVersion get_Version_PosterCollection() { return null; }
    public UpdateVersion get_Version_Background() { return null; }
    public UpdateVersion get_Version_Frame() { return null; }
    public UpdateVersion get_Version_Sticker() { return null; }
    public void update_Version_Collage_Update_Index(int version, int flag) { }
    public void update_Version_Design_Update_Index(int version, int flag) { }
    public void update_Version_PosterCollection_Update_Index(int version, int flag) { }
    public void update_Version_Background_Update_Index(int version, int flag) { }
    public void update_Version_Frame_Update_Index(int version, int flag) { }
    public void update_Version_Sticker_Update_Index(int version, int flag) { }
}
