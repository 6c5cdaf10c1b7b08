package v.expert.apps.postermaker.collage.EditImagePackage.EditImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.EditImagePackage.ImageSelection.ImageSelectionActivity;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShareConfirm;

/**
 * Edits the image at ImageSelectionActivity.selected_image_path: crop hands it to
 * CropImageActivity as Main.altered_bitmap and takes the result back from there; save writes the
 * edited image as a new saved image and shows it on the share screen.
 */
public class ImageEditing extends Activity {

    Bitmap bitmap;
    ImageView image;
    boolean cropping;

    /**
     * Scales bitmap to the largest size that fits maxWidth x maxHeight with its aspect ratio kept:
     * 400x200 into 1000x1000 gives 1000x500.
     */
    public static Bitmap resize_with_aspect_ratio(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        bitmap = BitmapFactory.decodeFile(ImageSelectionActivity.selected_image_path);
        image = (ImageView) findViewById(R.id.image);
        image.setImageBitmap(bitmap);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main.altered_bitmap = bitmap;
                cropping = true;
                startActivity(new Intent(ImageEditing.this, CropImageActivity.class));
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Main.save_image(ImageEditing.this, bitmap);
                } catch (IOException e) {
                    Log.e("ImageEditing", "save: " + e);
                    return;
                }
                // A new share screen in place of the one below shows the new file.
                startActivity(new Intent(ImageEditing.this, ShareConfirm.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CropImageActivity leaves its result in Main.altered_bitmap (unchanged on back).
        if (cropping && Main.altered_bitmap != null) {
            cropping = false;
            bitmap = Main.altered_bitmap;
            image.setImageBitmap(bitmap);
        }
    }
}
