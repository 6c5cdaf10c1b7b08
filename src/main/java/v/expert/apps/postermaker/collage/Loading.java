/*
 * Starts two background services, then builds the category list from the database. Each category
 * row is handed the handler, a shared progress dialog and a cell width. A separate button opens
 * the gallery for choosing photos before a layout.
 */
package v.expert.apps.postermaker.collage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery.GalleryActivity1;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.Collage_Cat_Adapter;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.DownloadThumbService;

/**
 * The collage home. It starts the version check and the thumbnail prefetch, lists the layout
 * categories, each with its grid of layouts, and offers the photos-first entry.
 */
public class Loading extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Both services are started each time this screen is created, and startService returns at
        // once, so the category query below does not wait for them.
        startService(new Intent(this, UpdationService.class));
        startService(new Intent(this, DownloadThumbService.class));

        // getCategories below is this screen's first database access. On a fresh install, it
        // triggers table creation and the CSV import on the main thread before the list is shown.
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        // The dialog is not shown here. It is built non-cancelable and passed to the adapter.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        // widthPixels is read in the current orientation, so the cell size follows it. For
        // example, 1080 pixels gives 324-pixel cells.
        int width = getResources().getDisplayMetrics().widthPixels;

        RecyclerView categoryList = (RecyclerView) findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        // Three layout cells a row, each 30% of the screen width.
        categoryList.setAdapter(new Collage_Cat_Adapter(this, this, databaseHandler.getCategories(), width * 30 / 100, 0, databaseHandler, progressDialog));

        findViewById(R.id.photosFirst).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry skips the category list and goes straight to the gallery.
                startActivity(new Intent(Loading.this, GalleryActivity1.class));
            }
        });
    }
}
