// Stand-in for MagicFilter's CameraEngine: opens the device camera through android.hardware.Camera and sets it to
// its largest preview and picture sizes; the preview goes to a SurfaceHolder instead of a GL texture.
package com.seu.magicfilter.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraEngine {

    public static int mCameraID = 0;
    private static Camera mCamera;

    /** Opens camera {@code cameraId} (closing one opened before); false when it cannot be opened. */
    public static boolean openCamera(int cameraId) {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        try {
            mCamera = Camera.open(cameraId);
            mCameraID = cameraId;
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size preview = getLargePreviewSize();
            Camera.Size picture = getLargePictureSize();
            parameters.setPreviewSize(preview.width, preview.height);
            parameters.setPictureSize(picture.width, picture.height);
            mCamera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            return false;
        }
    }

    /** Shows the open camera's preview on the holder's surface. */
    public static void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Takes a picture with the open camera; the callback receives its JPEG bytes. */
    public static void takePicture(Camera.PictureCallback jpegCallback) {
        if (mCamera != null) {
            mCamera.takePicture(null, null, jpegCallback);
        }
    }

    public static void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** The preview size the open camera uses; null when no camera is open. */
    public static Camera.Size getPreviewSize() {
        return mCamera == null ? null : mCamera.getParameters().getPreviewSize();
    }

    public static Camera.Size getLargePreviewSize() {
        return mCamera == null ? null : largest(mCamera.getParameters().getSupportedPreviewSizes());
    }

    public static Camera.Size getLargePictureSize() {
        return mCamera == null ? null : largest(mCamera.getParameters().getSupportedPictureSizes());
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }
}
