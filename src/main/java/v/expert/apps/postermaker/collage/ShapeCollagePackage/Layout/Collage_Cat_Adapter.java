/*
 * Shows a vertical list of collage categories, one row per string in the array, and inside each
 * row a nested three-column grid of that category's collages. onBindViewHolder sets the row title,
 * slides the row in, and fills the nested grid with a Collage_Cat_Selection_Adapter built from
 * databaseHandler.getCollageDetailByCategory for that row's string. The activity, size, database
 * handler and progress dialog given to the constructor are passed on to every nested adapter. The
 * two static helpers fetch a bitmap over HTTP and write a bitmap as a PNG; the nested adapter's
 * download task calls getBitmapFromURL.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.ItemOffsetDecoration;

public class Collage_Cat_Adapter extends RecyclerView.Adapter<Collage_Cat_Adapter.MyViewHolder> {
    private Activity activity;
    private Context context;
    /**
     * Category names: each one is both a row title and the key passed to
     * getCollageDetailByCategory, and the array length is the row count.
     */
    String[] mImageList;
    /**
     * size is the side length in pixels handed to each nested adapter for its cells.
     */
    private int size, padding;
    DatabaseHandler databaseHandler;
    ProgressDialog progressDialog;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView collage_cate;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            collage_cate = (RecyclerView) view.findViewById(R.id.collage_cate);
            // With nested scrolling off, the inner grid does not take part in the outer list's
            // scrolling.
            collage_cate.setNestedScrollingEnabled(false);
            collage_cate.setHasFixedSize(true);
            collage_cate.setItemViewCacheSize(20);
            collage_cate.setDrawingCacheEnabled(true);
            collage_cate.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            name = (TextView) view.findViewById(R.id.name);
        }
    }


    public Collage_Cat_Adapter(Activity activity, Context context, String[] mImageList, int size, int padding, DatabaseHandler databaseHandler, ProgressDialog progressDialog) {
        this.activity = activity;
        this.context = context;
        this.mImageList = mImageList;
        this.size = size;
        this.padding=padding;
        this.databaseHandler = databaseHandler;
        this.progressDialog=progressDialog;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collage_cat, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The animation starts on every bind, so a row scrolled back into view slides in again.
        setAnimation_left(holder.collage_cate);
        holder.name.setText(mImageList[position]);

        // A fresh three-column manager is made on each bind and replaces whatever manager the
        // recycled row held.
        GridLayoutManager layoutManger = new GridLayoutManager(context, 3);
        holder.collage_cate.setItemAnimator(new DefaultItemAnimator());
        // A recycled row already has its decoration; a second one would widen the spacing again.
        if (holder.collage_cate.getItemDecorationCount() == 0) {
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(activity, R.dimen.item_offset);
            holder.collage_cate.addItemDecoration(itemDecoration);
        }
        holder.collage_cate.setLayoutManager(layoutManger);
        ArrayList<CollageDetails> mImagesList = new ArrayList<>();
        // The empty list is replaced at once by the database result; this query runs on the main
        // thread on every bind.
        mImagesList = databaseHandler.getCollageDetailByCategory(mImageList[position]);
        // The nested adapter is rebuilt on every bind, so a recycled row drops the previous
        // category's items.
        Collage_Cat_Selection_Adapter mAdapter = new Collage_Cat_Selection_Adapter(activity, mImagesList, size, databaseHandler, progressDialog);
        holder.collage_cate.setAdapter(mAdapter);
    }

    private void setAnimation_left(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        animation.setInterpolator(new DecelerateInterpolator());
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return mImageList.length;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id matches the same category only while the array is unchanged.
        return position;
    }

    /**
     * Writes the bitmap as a PNG; Bitmap.compress ignores the quality value for this lossless
     * format. A failure to open or write is logged and not rethrown, and the result is null on
     * every path.
     */
    public static String saveBitmapPNG(Bitmap bitmap, File filePath) {
        try {
            FileOutputStream file = new FileOutputStream(filePath);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            file.flush();
            file.close();
        } catch (FileNotFoundException e) {
            Log.e("Exception ", " " + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Exception ", " " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens a connection to imageUrl, decodes the whole response body into a bitmap and returns
     * it. A malformed URL or a failed connection, both IOExceptions, gives null, and so does a
     * body BitmapFactory cannot decode. This blocks on the network, so Android requires it to run
     * off the main thread.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
