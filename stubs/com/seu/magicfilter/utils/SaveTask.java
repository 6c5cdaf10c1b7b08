// Stand-in for MagicFilter's SaveTask: only its callback type, through which MagicImageDisplay hands over the
// filtered picture.
package com.seu.magicfilter.utils;

import android.graphics.Bitmap;

public class SaveTask {

    public interface onPictureSaveListener {
        void onSaved(Bitmap bitmap);
    }
}
