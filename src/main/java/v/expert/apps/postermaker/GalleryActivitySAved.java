/*
 * Lists every file in Helper.SavedImage, most recently modified first, as square Glide-loaded
 * thumbnails a third of the screen width wide. The list is built once in onCreate, so files saved
 * later appear only when the activity is created again. Tapping a cell passes that file's path
 * through the static Main.path_saved and starts ShareConfirm.
 */
package v.expert.apps.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShareConfirm;

/**
 * "My work": a grid of the images saved in Helper.SavedImage, newest first; a tap opens the share
 * screen for that image.
 */
public class GalleryActivitySAved extends Activity {
    ArrayList<File> savedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_saved);

        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and emptyText is shown.
        File[] files = Helper.SavedImage.listFiles();
        if (files != null) {
            savedFiles.addAll(Arrays.asList(files));
        }
        Collections.sort(savedFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts in descending order: a file modified at 2000 ms comes
                // before one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        findViewById(R.id.emptyText).setVisibility(savedFiles.isEmpty() ? View.VISIBLE : View.GONE);

        // For example, cells are 360 px square on a 1080 px wide screen.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView savedGrid = (GridView) findViewById(R.id.savedGrid);
        savedGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return savedFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return savedFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell keeps its size and scale type; only its image is loaded again.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(GalleryActivitySAved.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Glide ties the request to the view, so loading into a recycled cell replaces the
                // request still pending for it.
                Glide.with(GalleryActivitySAved.this).load(savedFiles.get(position)).into(imageView);
                return imageView;
            }
        });
        savedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path travels through a static field, so ShareConfirm reads whatever value
                // was set last before it started.
                Main.path_saved = savedFiles.get(position).toString();
                startActivity(new Intent(GalleryActivitySAved.this, ShareConfirm.class));
            }
        });
    }
}
