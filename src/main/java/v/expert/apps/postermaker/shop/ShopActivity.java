/*
 * Shows a shop screen with a horizontal row of five product tabs and a vertical list of items for
 * the selected tab, filled from a local database. When a tab's table is empty, an AsyncTask
 * downloads that tab's CSV file through a Dropbox client, parses it and inserts its rows into the
 * matching table; the restore button runs that import for all five files. Tab positions map to
 * tables by index, so the order of names in shopProduct must match the cases in openShopCategory.
 * Import state such as collectionData, csvFile and inputStream lives in fields shared by every
 * task.
 */
package v.expert.apps.postermaker.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import v.expert.apps.postermaker.CSVFile;
import v.expert.apps.postermaker.DataBaseHandler;
import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.RecyclerItemClickListener;
import v.expert.apps.postermaker.StickerData;

public class ShopActivity extends Activity {
    private RecyclerView shopItem, shopCategoryItem;
    ShopItemAdapter adapter;
    ShopCategoryAdapter shopCategoryAdapter;
    /**
     * Tab labels; indexes 0 to 4 select Bundle, Sticker, Frame, Background and Logo in
     * openShopCategory.
     */
    ArrayList<String> shopProduct = new ArrayList<>();
    ArrayList<Integer> shopCategoryList = new ArrayList<>();
    ProgressDialog progressBar;
    /**
     * Backing list for the category adapter; it is cleared and refilled on each tab switch rather
     * than replaced.
     */
    ArrayList<StickerData> itemList = new ArrayList<>();
    /**
     * Rows of the last parsed CSV, header row included; null until the first import.
     */
    List<String[]> collectionData;
    CSVFile csvFile;
    InputStream inputStream = null;
    DataBaseHandler dataBaseHandler;
    private Resources res;
    /**
     * Listener currently attached to the category list, kept so the next tab switch can remove it.
     */
    private RecyclerItemClickListener categoryClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        res = getResources();
        shopProduct.add("Bundle");
        shopProduct.add("Sticker");
        shopProduct.add("Frame");
        shopProduct.add("Background");
        shopProduct.add("Logo");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        dataBaseHandler = new DataBaseHandler(this);
        for (int i=0;i<shopProduct.size();i++){
            adapter = new ShopItemAdapter(ShopActivity.this,shopProduct);
        }

        shopItem = findViewById(R.id.shopItem);
        shopCategoryItem = findViewById(R.id.shopCategoryItem);

        dataBaseHandler = new DataBaseHandler(this);
        // One dialog is shared by every download task: each task shows it on start and cancels it
        // when done, so the first task to finish hides it even while others still run.
        progressBar = new ProgressDialog(ShopActivity.this);
        progressBar.setMessage("wait please...");

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        // Restore refreshes all five tables by downloading and importing each CSV file in its own
        // task.
        findViewById(R.id.restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new dropbox_file_execution().execute(Helper.Frame);
                new dropbox_file_execution().execute(Helper.shopData);
                new dropbox_file_execution().execute(Helper.Sticker);
                new dropbox_file_execution().execute(Helper.BackGrounds);
                new dropbox_file_execution().execute(Helper.Logo);
            }
        });
        openShopList();
        initAppBiling();

    }

    /**
     * Sets up the tab row and shows tab 0 (Bundle) on open; a tap on the tab at position p calls
     * openShopCategory(p).
     */
    private void openShopList() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ShopActivity.this, LinearLayoutManager.HORIZONTAL, false);
        shopItem.setLayoutManager(mLayoutManager);
        shopItem.setHasFixedSize(true);
        shopItem.setItemAnimator(new DefaultItemAnimator());
        shopItem.setAdapter(adapter);
        openShopCategory(0);
        shopItem.addOnItemTouchListener(new RecyclerItemClickListener(this, shopItem, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openShopCategory(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * Shows the stored rows when this tab's table has any; otherwise it starts a download task,
     * which only imports and never calls openShopCategoryList, so the rows appear on a later
     * selection of the tab. A position outside 0 to 4 matches no case and does nothing.
     */
    private void openShopCategory(int position) {
        switch (position){
            case 0:
                // An error reading the bundle table is logged, and the item list keeps showing the
                // previous tab's rows.
                try {
                    if (dataBaseHandler.getBundleData().size()!=0){
                        openShopCategoryList(dataBaseHandler.getBundleData());
                    }else {
                        new dropbox_file_execution().execute(Helper.shopData);
                    }
                }catch (Exception ex){
                    Log.e("getBundleData",ex.getMessage());
                }
                break;
            case 1:
                try {
                    if (dataBaseHandler.getStickerData().size()!=0){
                        openShopCategoryList(dataBaseHandler.getStickerData());
                    }else {
                        new dropbox_file_execution().execute(Helper.Sticker);
                    }
                }catch (Exception ex){
                    Log.e("getStickerData",ex.getMessage());
                }
                break;
            // Unlike cases 0 and 1, a database error in cases 2 to 4 is not caught here.
            case 2:
                if (dataBaseHandler.getFrameData().size()!=0){
                    openShopCategoryList(dataBaseHandler.getFrameData());
                }else {
                    new dropbox_file_execution().execute(Helper.Frame);
                }
                break;
            case 3:
                if (dataBaseHandler.getBackgroundImageData().size()!=0){
                    openShopCategoryList(dataBaseHandler.getBackgroundImageData());
                }else {
                    new dropbox_file_execution().execute(Helper.BackGrounds);
                }
                break;
            case 4:
                if (dataBaseHandler.getLogoData().size()!=0){
                    openShopCategoryList(dataBaseHandler.getLogoData());
                }else {
                    new dropbox_file_execution().execute(Helper.Logo);
                }
                break;
        }
    }
    /**
     * Runs on the task's background thread. It parses a downloaded CSV file and inserts its rows
     * into the table chosen by comparing the file name with Helper's five file names; a name that
     * matches none is logged and nothing is inserted.
     */
    private void getCSV(File file) {
        // The try absorbs the NullPointerException on the first call, when collectionData has not
        // yet been set.
        try {
            collectionData.clear();
        }catch (Exception ex){
        }
        String[] row;
        try {
            // A missing file (the download wrote none) is not parsed: nothing is imported.
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
            return;
        }
        csvFile = new CSVFile(inputStream);
        // The field is reassigned to the newly parsed rows, so the rows of the previous import are
        // not read again.
        collectionData = csvFile.read();
        if (file.getName().equals(Helper.shopData.getName())){
            // Starts at 1 to skip the header row. Columns 0, 1, 5 and 6 are parsed as integers and
            // columns 2 to 4 are passed as text, so a row such as 4,2,Name,img.png,USD,10,1
            // becomes one record. A row with a non-numeric number column or fewer than seven
            // columns throws, is logged and is skipped, and the loop goes on with the next row.
            for (int i = 1; i < collectionData.size(); i++) {
                row = collectionData.get(i);
                try {
                    dataBaseHandler.addBundleData(new StickerData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4], Integer.parseInt(row[5]), Integer.parseInt(row[6])));
                } catch (Exception ex) {
                    Log.e("insert Exception 1.1", ex.getMessage());
                }
            }
        }else if (file.getName().equals(Helper.Sticker.getName())){
            for (int i = 1; i < collectionData.size(); i++) {
                row = collectionData.get(i);
                try {
                    dataBaseHandler.addStickerData(new StickerData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4], Integer.parseInt(row[5]), Integer.parseInt(row[6])));
                } catch (Exception ex) {
                    Log.e("insert Exception 1.1", ex.getMessage());
                }
            }
        }else if (file.getName().equals(Helper.Frame.getName())){
            for (int i = 1; i < collectionData.size(); i++) {
                row = collectionData.get(i);
                try {
                    dataBaseHandler.addFrameData(new StickerData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4], Integer.parseInt(row[5]), Integer.parseInt(row[6])));
                } catch (Exception ex) {
                    Log.e("insert Exception 1.1", ex.getMessage());
                }
            }
        }else if (file.getName().equals(Helper.BackGrounds.getName())){
            for (int i = 1; i < collectionData.size(); i++) {
                row = collectionData.get(i);
                try {
                    dataBaseHandler.addBackgroundImageData(new StickerData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4], Integer.parseInt(row[5]), Integer.parseInt(row[6])));
                } catch (Exception ex) {
                    Log.e("insert Exception 1.1", ex.getMessage());
                }
            }
        }else if (file.getName().equals(Helper.Logo.getName())){
            for (int i = 1; i < collectionData.size(); i++) {
                row = collectionData.get(i);
                try {
                    dataBaseHandler.addLogoData(new StickerData(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4], Integer.parseInt(row[5]), Integer.parseInt(row[6])));
                } catch (Exception ex) {
                    Log.e("insert Exception 1.1", ex.getMessage());
                }
            }
        }else {
            Log.e("add data base","no data");
        }
    }

    /**
     * Copies each record's seven shop fields into itemList and shows them in a vertical list
     * through a new adapter, replacing the previous tab's adapter and click listener.
     */
    private void openShopCategoryList(List<StickerData> shopCategoryList) {
        itemList.clear();
        for (StickerData cl : shopCategoryList) {
            itemList.add(new StickerData(cl.sNo,cl.catId,cl.catName, cl.previewImage,cl.CurrencyType,cl.Price, cl.IsLock));
        }
        for (int i=0;i<itemList.size();i++){
            shopCategoryAdapter = new ShopCategoryAdapter(ShopActivity.this,itemList);
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ShopActivity.this, LinearLayoutManager.VERTICAL, false);
        shopCategoryItem.setLayoutManager(mLayoutManager);
        shopCategoryItem.setHasFixedSize(true);
        shopCategoryItem.setItemAnimator(new DefaultItemAnimator());
        shopCategoryItem.setAdapter(shopCategoryAdapter);
        // The previous category's listener is removed, so switches do not pile listeners up.
        shopCategoryItem.removeOnItemTouchListener(categoryClickListener);
        // The new listener is stored in categoryClickListener in the same expression, so the
        // removal above finds it on the next call.
        shopCategoryItem.addOnItemTouchListener(categoryClickListener = new RecyclerItemClickListener(this, shopCategoryItem, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    private void initAppBiling() {

    }

    /**
     * Downloads the file passed as the first parameter and imports it into the database; extra
     * parameters are ignored. An AsyncTask can execute only once, so callers create a new task for
     * each file.
     */
    private class dropbox_file_execution extends AsyncTask<File, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressBar.show();
            Helper.config = new DbxRequestConfig("");
            Helper.client = new DbxClientV2(Helper.config, Helper.ACCESS_TOKEN);
        }

        @Override
        protected Void doInBackground(File... params) {
            // The file is downloaded and imported whether or not it already exists. An exception
            // from either step is caught and logged, and the task then ends.
            try {
                if (!params[0].exists()) {
                    Helper.download_file(params[0]);
                    getCSV(params[0]);
                } else {
                    Helper.download_file(params[0]);
                    getCSV(params[0]);
                }
            } catch (Exception ex) {
                Log.e("Exception in dropbox", ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar.cancel();
        }
    }
}
