/*
 * Shows the poster backgrounds from the database in a horizontal list that snaps to one page at a
 * time and zooms pages as they slide. A tap first checks IsLock. A locked background only shows a
 * toast. An unlocked one starts LoadBackground, which reads the saved copy or downloads the image
 * on a worker thread. Once the image is decoded, LoadBackground stores the bitmap in
 * ExtraClass.tPhotoBitmap and only then starts TypoPhotoActivity.
 */
package v.expert.apps.postermaker.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import v.expert.apps.postermaker.DataBaseHandler;
import v.expert.apps.postermaker.ExtraClass;
import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.RecyclerItemClickListener;
import v.expert.apps.postermaker.StickerData;
import v.expert.apps.postermaker.TypoPhotoActivity;

/**
 * Poster maker: pages through the backgrounds of the database, one per screen. A tap on an
 * unlocked background opens the typography editor on it, downloading it into Helper.bgImageDir
 * first when there is no saved copy; a locked one stays locked.
 */
public class BackgroundActivity extends Activity {
    /**
     * Filled once in onCreate. Tap positions from the list index it.
     */
    ArrayList<StickerData> backgrounds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);

        backgrounds.addAll(new DataBaseHandler(this).getBackgroundImageData());
        // With no rows in the database, the empty text is shown instead.
        findViewById(R.id.emptyText).setVisibility(backgrounds.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView backgroundPager = (RecyclerView) findViewById(R.id.backgroundPager);
        backgroundPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundPager.setAdapter(new BackgroundPreviewAdapter(this, backgrounds, 2));
        // The snap helper stops each scroll on a whole page.
        new PagerSnapHelper().attachToRecyclerView(backgroundPager);
        final ZoomOutSlideTransformer transformer = new ZoomOutSlideTransformer();
        backgroundPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A page's position is its offset from the centred page, in page widths.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View page = recyclerView.getChildAt(i);
                    // For example, with a 720 px wide list, a page at left 0 gets 0, one at -360
                    // gets -0.5, and one at 720 gets 1.
                    transformer.transformPage(page, (float) page.getLeft() / recyclerView.getWidth());
                }
            }
        });
        backgroundPager.addOnItemTouchListener(new RecyclerItemClickListener(this, backgroundPager, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any nonzero IsLock counts as locked.
                if (backgrounds.get(position).IsLock != 0) {
                    Toast.makeText(BackgroundActivity.this, R.string.background_locked, Toast.LENGTH_SHORT).show();
                } else {
                    new LoadBackground().execute(backgrounds.get(position));
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * Decodes the background from its saved copy, or downloads it first; on success it becomes the
     * editor's photo.
     */
    private class LoadBackground extends AsyncTask<StickerData, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(StickerData... data) {
            try {
                // A saved copy is used when savedSDCardImage is set. Otherwise the image is
                // downloaded into Helper.bgImageDir. A failed download, or a file that cannot be
                // decoded, ends with a null bitmap.
                File file = data[0].savedSDCardImage != null ? new File(data[0].savedSDCardImage)
                        : Helper.downloadImage(data[0].backgroundImage, Helper.bgImageDir);
                return BitmapFactory.decodeFile(file.getPath());
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                Toast.makeText(BackgroundActivity.this, R.string.background_not_loaded, Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is stored before the editor is started.
            ExtraClass.tPhotoBitmap = bitmap;
            startActivity(new Intent(BackgroundActivity.this, TypoPhotoActivity.class));
        }
    }
}
