package v.expert.apps.postermaker.collage.CustomDataType;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

public class CollageViewPreview extends View {

    public CollageViewPreview(Activity activity, Context context, CollageInfo collageInfo, int size, ArrayList<Bitmap> images) {
        super(context);
    }
}
