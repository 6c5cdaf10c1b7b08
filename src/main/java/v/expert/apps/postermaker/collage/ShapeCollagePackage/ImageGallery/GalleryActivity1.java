package v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery;

import android.app.Activity;

import java.util.ArrayList;

import v.expert.apps.postermaker.collage.CustomDataType.CollageInfo;

public class GalleryActivity1 extends Activity {
    public static CollageInfo collageInfos_draw;
    public static ArrayList<ArrayList<CollageInfo>> collageInfo = new ArrayList<>();
    public static ArrayList<CollageInfo> collageInfo_complete_index = new ArrayList<>();
    public static ArrayList<String> images_bitmap = new ArrayList<>();
    public static ArrayList<String> images_bitmap_altered = new ArrayList<>();
}
