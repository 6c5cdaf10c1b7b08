/*
 * Sizes the GL preview in onCreate, attaches a MagicImageDisplay to it and builds the filter strip
 * that drives that display. onResume opens the camera and starts the preview on the surface's
 * holder, and onPause releases it, so the camera is held only while visible. The shutter chains
 * callbacks: takePicture, then decode the JPEG bytes, then the display filters the picture and
 * returns it in onSaved, then savePicture writes it. Finally the path is recorded in
 * Main.path_saved and ShareConfirm opens.
 */
package v.expert.apps.postermaker.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.seu.magicfilter.camera.CameraEngine;
import com.seu.magicfilter.display.MagicImageDisplay;
import com.seu.magicfilter.utils.SaveTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.MainActivity;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShareConfirm;

/**
 * Selfie camera: the preview, sized to the camera's aspect, the filter list, and a shutter that saves
 * the picture with the chosen filter to Helper.SavedImage and opens the share screen for it.
 */
public class BeautyCamera extends Activity {
    GLSurfaceView glSurfaceView;
    MagicImageDisplay mMagicImageDisplay;
    FilterLayoutUtils mFilterLayoutUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_camera);

        // MainActivity sets camera_support_state to 2 for a 4:3 camera preview, else 1 (16:9).
        glSurfaceView = (GLSurfaceView) findViewById(R.id.glsurfaceview_camera);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision. With width 1080 the height is 1440
        // for state 2 and 1920 otherwise; width * (4 / 3) would give just 1080.
        int height = MainActivity.camera_support_state == 2 ? width * 4 / 3 : width * 16 / 9;
        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        mMagicImageDisplay = new MagicImageDisplay(this, glSurfaceView);
        mFilterLayoutUtils = new FilterLayoutUtils(this, mMagicImageDisplay);
        // Must follow creation of mMagicImageDisplay, because filter taps call setFilter on the
        // display passed in here.
        mFilterLayoutUtils.init();

        findViewById(R.id.btn_camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraEngine.takePicture(new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Missing or undecodable data shows a toast and stops, so nothing is saved
                        // and no screen opens.
                        Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (picture == null) {
                            Toast.makeText(BeautyCamera.this, "No picture taken", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The display applies the chosen filter and hands the result back.
                        mMagicImageDisplay.setImageBitmap(picture);
                        mMagicImageDisplay.savaImage(picture, new SaveTask.onPictureSaveListener() {
                            @Override
                            public void onSaved(Bitmap bitmap) {
                                savePicture(bitmap);
                            }
                        });
                    }
                });
            }
        });
    }

    private void savePicture(Bitmap bitmap) {
        // mkdirs also creates any missing parent directories.
        if (!Helper.SavedImage.exists()) {
            Helper.SavedImage.mkdirs();
        }
        // The millisecond timestamp gives each shot its own file name.
        File file = new File(Helper.SavedImage, "Image" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before startActivity so the share screen opens with this picture's path in place.
        Main.path_saved = file.toString();
        startActivity(new Intent(this, ShareConfirm.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening here and releasing in onPause pairs the two across every pause and resume. The
        // camera id comes from CameraEngine's own field.
        CameraEngine.openCamera(CameraEngine.mCameraID);
        CameraEngine.startPreview(glSurfaceView.getHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraEngine.releaseCamera();
    }
}
