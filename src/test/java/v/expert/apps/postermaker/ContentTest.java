/*
 * Checks that the app's start-up sync fills its database from the served content and that the shop
 * lists those rows. Each stored or shown column is compared with the same column that served reads
 * straight from stubs/content/PosterCollection. Two tests serve an edited copy by pointing the
 * content.dir property at a cache folder, and one stops the ContentServer; the @After method
 * undoes both before the next test.
 */
package v.expert.apps.postermaker;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.dropbox.ContentServer;
import v.expert.apps.postermaker.shop.ShopActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up sync and the shop, against the content server stand-in serving stubs/content.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test, even a failing one, so a changed content.dir or a stopped server never
     * carries over to the next test.
     */
    @After
    public void serveTheStubContent() {
        System.clearProperty("content.dir");
        ContentServer.start();
    }

    @Test
    public void startupSyncImportsTheServedRows() throws Exception {
        AppStart.home();
        DataBaseHandler db = new DataBaseHandler(app);
        // The version file is not a .csv, so served keeps its first line, and row 0, column 0 is
        // the served version, compared as text with currentVersion.
        assertEquals(served("PosterCollectionVersion.txt", 0).get(0), "" + db.getPIPCSVVersion().get(0).currentVersion);
        // Columns are gathered in database order and compared as whole lists, so the import must
        // keep both the served order and the row count.
        List<String> previews = new ArrayList<>(), masks = new ArrayList<>(), heights = new ArrayList<>();
        for (SelectData layout : db.getAllCSV1Data()) {
            previews.add(layout.previewImage);
        }
        for (SelectData slot : db.getAllCSV2Data()) {
            masks.add(slot.maskImagePath);
            heights.add("" + slot.height);
        }
        assertEquals(served("PosterCollection1.csv", 2), previews);
        assertEquals(served("posterCollection2.csv", 4), masks);
        assertEquals(served("posterCollection2.csv", 10), heights);
        assertEquals(served("shopData.csv", 2), names(db.getBundleData()));
        assertEquals(served("BackGrounds.csv", 2), names(db.getBackgroundImageData()));
        assertFalse(Helper.posterCollectionVersion.exists());

        // A background is shown from its downloaded copy once there is one.
        StickerData ocean = db.getBackgroundImageData().get(1);
        assertEquals(ocean.previewImage, ocean.backgroundImage);
        assertEquals(null, ocean.savedSDCardImage);
        // An empty file with the expected name is enough: a fresh read reports its absolute path,
        // so the choice rests on the file existing. The folder is made first because nothing may
        // have created it yet.
        File saved = new File(Helper.bgImageDir, "bg_ocean.png");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        assertEquals(saved.getAbsolutePath(), db.getBackgroundImageData().get(1).savedSDCardImage);
    }

    @Test
    public void eachShopTypeListsItsServedRows() throws Exception {
        ShopActivity shop = AppStart.open(AppStart.home(), R.id.shop);
        RecyclerView types = shop.findViewById(R.id.shopItem);
        assertEquals(served("shopData.csv", 2), listed(shop));
        // No stickers yet: the tap fetches them and the next tap lists them.
        AppStart.tap(types, 1);
        // The fetch queued by the first tap runs to its end here, so the second tap finds the
        // sticker rows stored.
        AppStart.drain();
        AppStart.tap(types, 1);
        assertEquals(served("Sticker.csv", 2), listed(shop));
        // Restore fetches every type.
        shop.findViewById(R.id.restore).performClick();
        AppStart.drain();
        // Type positions follow this array. Positions 0 and 1 were checked above, so the loop taps
        // 2 to 4 and expects Frame, BackGrounds and logo in turn.
        String[] files = {"shopData.csv", "Sticker.csv", "Frame.csv", "BackGrounds.csv", "logo.csv"};
        for (int i = 2; i < files.length; i++) {
            AppStart.tap(types, i);
            assertEquals(served(files[i], 2), listed(shop));
        }
    }

    @Test
    public void aMalformedRowIsSkippedWhileTheOthersImport() throws Exception {
        File folder = servedCopy();
        // One address serves every row. Dusk has the word free where Price is read, and Noon stops
        // after three fields. Only Sunrise and Night are expected, so each bad row is dropped
        // without stopping the rows after it.
        String url = "https://dl.dropboxusercontent.com/s/g8h3j1/bg_sunrise.png?dl=1";
        Files.write(new File(folder, "BackGrounds.csv").toPath(), Arrays.asList("sNo,catId,catName,previewImage,CurrencyType,Price,IsLock",
                "1,1,Sunrise," + url + ",USD,0,0", "2,1,Dusk," + url + ",USD,free,0", "3,1,Noon", "4,2,Night," + url + ",USD,2,1"));
        // The copy sits at content/PosterCollection, so content.dir is set to its parent, the same
        // layout as stubs/content.
        System.setProperty("content.dir", folder.getParent());

        AppStart.home();
        DataBaseHandler db = new DataBaseHandler(app);
        assertEquals(Arrays.asList("Sunrise", "Night"), names(db.getBackgroundImageData()));
        assertEquals(served("shopData.csv", 2), names(db.getBundleData()));
    }

    @Test
    public void aFailedDownloadLeavesNoFileSoTheNextStartFetchesIt() throws Exception {
        File folder = servedCopy();
        File backgrounds = new File(folder, "BackGrounds.csv");
        backgrounds.delete();
        backgrounds.mkdir(); // a folder of that name: its download fails
        System.setProperty("content.dir", folder.getParent());
        AppStart.home();
        // The failed download leaves nothing at Helper.BackGrounds, which is what lets the next
        // start fetch it again.
        assertFalse(Helper.BackGrounds.exists());

        System.clearProperty("content.dir");
        SplashActivity.updadecheck = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.drain();
        // The second start, served the default content, now stores the backgrounds that the first
        // start could not fetch.
        assertEquals(served("BackGrounds.csv", 2), names(new DataBaseHandler(app).getBackgroundImageData()));
    }

    @Test
    public void offlineTheHomeButtonsAndTheShopStillWork() throws Exception {
        // Started and then stopped so that nothing is served during this test; the @After method
        // starts it again.
        ContentServer.start();
        ContentServer.stop();
        // Clears what earlier syncs left on the shared external storage, so nothing shown here
        // comes from a previous test.
        AppStart.delete(Helper.path);
        SplashActivity.updadecheck = true;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.drain();

        home.findViewById(R.id.pip).performClick();
        assertEquals(PIPActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ShopActivity shop = AppStart.open(home, R.id.shop);
        shop.findViewById(R.id.restore).performClick();
        AppStart.drain();
        assertEquals(0, listed(shop).size());
    }

    /** A copy of the served PosterCollection folder, to change and serve instead. */
    private File servedCopy() throws IOException {
        File folder = new File(app.getCacheDir(), "content/PosterCollection");
        folder.mkdirs();
        for (File file : new File("stubs/content/PosterCollection").listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
        return folder;
    }

    /** One column of a served file's rows (its header skipped). */
    private static List<String> served(String file, int column) throws IOException {
        List<String> values = new ArrayList<>();
        List<String> lines = Files.readAllLines(new File("stubs/content/PosterCollection", file).toPath());
        for (String line : lines.subList(file.endsWith(".csv") ? 1 : 0, lines.size())) {
            // A plain comma split with no quoting: for the row 1,1,Sunrise,... column 2 gives
            // Sunrise, and a row shorter than the column throws.
            values.add(line.split(",")[column]);
        }
        return values;
    }

    private static List<String> names(List<StickerData> rows) {
        List<String> names = new ArrayList<>();
        for (StickerData row : rows) {
            names.add(row.catName);
        }
        return names;
    }

    private static List<String> listed(ShopActivity shop) {
        // Laid out first so the RecyclerView has child views. Only rows attached as children are
        // read, that is, the rows laid out on the screen.
        AppStart.layout(shop);
        RecyclerView items = shop.findViewById(R.id.shopCategoryItem);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(((TextView) items.getChildAt(i).findViewById(R.id.categoryName)).getText().toString());
        }
        return names;
    }
}
