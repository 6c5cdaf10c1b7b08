/*
 * Shows TypoPhotoActivity.bitmap on a GLSurfaceView through MagicImageDisplay and lets
 * FilterLayoutUtils attach its controls to that display. The check button asks the display to save
 * the current result. A non-null saved bitmap is stored in edit_temp and TypoPhotoActivity.bitmap
 * before the screen closes, so the earlier screen finds the result in that static field. Back
 * closes without writing anything. A banner ad is requested on creation and shown only when
 * checkInternet reports a connection.
 */
package v.expert.apps.postermaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.seu.magicfilter.display.MagicImageDisplay;
import com.seu.magicfilter.utils.SaveTask;

import v.expert.apps.postermaker.camera.FilterLayoutUtils;

public class FilterActivity extends Activity {
    ImageView back, check;
    RelativeLayout mainLayout;
    FilterLayoutUtils mFilterLayoutUtils;
    MagicImageDisplay mMagicImageDisplay;
    /**
     * Static, so the saved bitmap outlives this activity; it is also what savaImage receives as
     * its first argument.
     */
    public static Bitmap edit_temp;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The ad is requested either way; connectivity only decides whether the banner is visible,
        // and GONE also frees its layout space.
        if (ExtraClass.checkInternet(FilterActivity.this)) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // The check listener uses mMagicImageDisplay, which initMagicPreview assigns right after
        // this, before any click can arrive.
        initOtherview();
        initMagicPreview();
    }

    private void initMagicPreview() {
        GLSurfaceView gLSurfaceView = (GLSurfaceView) findViewById(R.id.glsurfaceview_image);
        mMagicImageDisplay = new MagicImageDisplay(this, gLSurfaceView);

        // A failure while building the filter controls is ignored, so the image below still
        // reaches the display.
        try {
            mFilterLayoutUtils = new FilterLayoutUtils(this, mMagicImageDisplay);
            mFilterLayoutUtils.init();
        } catch (Exception e) {
        }
        mMagicImageDisplay.setImageBitmap(TypoPhotoActivity.bitmap);
    }


    private void initOtherview() {
        back = (ImageView) findViewById(R.id.image_edit_back);
        check = (ImageView) findViewById(R.id.image_edit_save);
        mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    mMagicImageDisplay.savaImage(edit_temp, new SaveTask.onPictureSaveListener() {

                        @Override
                        public void onSaved(Bitmap bitmap) {

                            // A null result only logs; the screen stays open and
                            // TypoPhotoActivity.bitmap is left unchanged.
                            if (bitmap == null) {
                                Log.e("STATUS", "bitmap is null");
                            } else {
                                edit_temp = bitmap;
                                TypoPhotoActivity.bitmap = edit_temp;
                                finish();
                            }

                        }

                    });

                } catch (Exception e) {
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterActivity.this.finish();
            }
        });
    }
}
