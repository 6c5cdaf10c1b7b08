/*
 * Has no layout of its own: onCreate asks the system for an image straight away, and
 * onActivityResult decodes the result at screen size and hands it to TypoPhotoActivity through a
 * static field. The activity finishes after every result it receives, whether or not a photo was
 * opened.
 */
package v.expert.apps.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The typography entry: lets the user pick a photo with the system picker and opens it in
 * TypoPhotoActivity through ExtraClass.tPhotoBitmap. A cancelled or unreadable pick goes back home.
 */
public class GalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, MainActivity.SELECT_PICTURE_FROM_GALLERY1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancel or a missing uri goes straight to finish() with no
        // message.
        if (requestCode == MainActivity.SELECT_PICTURE_FROM_GALLERY1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap photo = null;
            try {
                // Any exception from decoding leaves photo null, which leads to the toast below
                // rather than a crash.
                photo = ExtraClass.getBitmapFromUri(this, data.getData(), MainActivity.screenHeight, MainActivity.screenWidth);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (photo != null) {
                ExtraClass.tPhotoBitmap = photo;
                startActivity(new Intent(this, TypoPhotoActivity.class));
            } else {
                Toast.makeText(this, "The photo could not be opened", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
