/*
 * Static tables and bitmap helpers shared across the poster editor. The tables are color strings,
 * typography, badge and effect drawable ids, and quote lists, all indexed by position. There are
 * also static bitmap slots shared across the process. The helpers scale bitmaps, decode a content
 * Uri at a bounded size with EXIF rotation, check connectivity and open store pages. Every field
 * is a mutable static, so any code that reads one sees the last value written anywhere in the
 * process. The two scalers differ: resizeBitmap fits an image inside a box, while resize makes it
 * cover a box.
 */
package v.expert.apps.postermaker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;

public class ExtraClass {

    /**
     * Twenty-two color strings in #RRGGBB form; callers pick by position, so reordering changes
     * which color an index gives.
     */
    public static String[] pallete = new String[]{"#4182b6", "#4149b6", "#7641b6", "#b741a7", "#c54657", "#d1694a",
            "#24352a", "#b8c847", "#67bb43", "#41b691", "#293b2f", "#1c0101",
            "#420a09", "#b4794b", "#4b86b4", "#93b6d2", "#72aa52", "#67aa59",
            "#fa7916", "#16a1fa", "#165efa", "#1697fa"};


    /**
     * Ten drawable ids in type1 to type10 order, so index i refers to typography_type(i+1).
     */
    public static int[] typographyData = new int[]{

            R.drawable.typography_type1,R.drawable.typography_type2,R.drawable.typography_type3,
            R.drawable.typography_type4,R.drawable.typography_type5,R.drawable.typography_type6,
            R.drawable.typography_type7,R.drawable.typography_type8,R.drawable.typography_type9,
            R.drawable.typography_type10


    };






    /**
     * Process-wide bitmap slots; each keeps its bitmap alive until something overwrites it, and a
     * reader always gets the last value written.
     */
    public static Bitmap StickerBitmap, tPhotoBitmap, bGBitmap;
    public static Bitmap bGBitmap1, backgroundBitmap;


    /**
     * Each quote category below holds exactly ten strings, so any index from 0 to 9 is valid for
     * every category array.
     */
    public static String quoteLove[] = new String[]{
            "is better to have loved and lost, than never to have loved at all.",
            "Love asks me no questions, and gives me endless support. ",
            "To love and win is the best thing. To love and lose, is the next best thing.",
            "The way to love anything is to realize that it might be lost. ",
            "Love doesn’t make the world go round. Love is what makes the ",
            "The course of true love never did run smooth.",
            "You know you're in love when you can't fall asleep because reality is finally better than your dreams.",
            "There is never a time or place for true love. It happens accidentally, in a heartbeat, in a single flashing, throbbing moment.",
            "Promise me you'll never forget me because if I thought you would, I'd never leave.",
            "She was ready to deny the existence of space and time rather than admit that love might not be eternal.",
    };


    public static String quoteBirthday[] = new String[]{
            "God gave us the gift of life; it is up to us to give ourselves the gift of living well",
            "Let us never know what old age is. Let us know the happiness time brings, not count the years. ",
            "Today you are you! That is truer than true! There is no one alive who is you-er than you!",
            "The more you praise and celebrate your life, the more there is in life to celebrate.",
            "Our birthdays are feathers in the broad wing of time.",
            "All the world is birthday cake, so take a piece, but not too much.",
            "Love the giver more than the gift.",
            "I wanted to buy a candle holder, but the store didn't have one. So I got a cake.",
            "Your children need your presence more than your presents.",
            "Age is a case of mind over matter. If you don't mind, it don't matter."
    };


    public static String quotefamous[] = new String[]{
            "Fame can take interesting men and thrust mediocrity upon them.",
            "For famous men have the whole earth as their memorial.",
            "When you become famous, being famous becomes your profession.",
            "Glory is fleeting, but obscurity is forever. ",
            "I don't need to be wildly famous for my life to make sense.",
            "I'd probably be famous now if I wasn't such a good waitress.",
            "I think being famous is more of a hindrance, a constraint, than just letting yourself be free.",
            "Fate is being kind to me. Fate doesn't want me to be too famous too young.",
            "A window covered with raindrops interests me more than a photograph of a famous person.",
            "If you wanna be famous, then it's okay if the music is fake, because fame isn't real."
    };


    public static String quotefriendship[] = new String[]{
            "The greatest gift of life is friendship, and I have received it.",
            "Rare as is true love, true friendship is rarer.",
            "Friends show their love in times of trouble, not in happiness.",
            "My best friend is the one who brings out the best in me. ",
            "Love is the only force capable of transforming an enemy into a friend. ",
            "There is nothing on this earth more to be prized than true friendship.",
            "A friend is someone who gives you total freedom to be yourself.",
            "One loyal friend is worth ten thousand relatives.",
            "A true friend never gets in your way unless you happen to be going down.",
            "Friendship is always a sweet responsibility, never an opportunity."
    };


    public static String quoteInspirational[] = new String[]{
            "Whoever is happy will make others happy too.",
            "From its brilliancy everything is illuminated.",
            "The world is full of magical things patiently waiting for our wits to grow sharper.",
            "You don't look out there for God, something in the sky, you look in you.",
            "I had hoped when my life was chronicled, it would be an inspirational story.",
            "Be brave enough to live life creatively. The creative place where no one else has ever been.",
            "Vitality shows in not only the ability to persist but the ability to start over.",
            "There is nothing impossible to him who will try.",
            "God sleeps in the minerals, awakens in plants, walks in animals, and thinks in man.",
            "The most beautiful thing in the world is, of course, the world itself."
    };


    public static String quoteMotivational[] = new String[]{
            "Life is 10% what happens to you and 90% how you react to it.",
            "In order to succeed, we must first believe that we can.",
            "With the new day comes new strength and new thoughts.",
            "Keep your eyes on the stars, and your feet on the ground.",
            "Always do your best. What you plant now, you will harvest later.",
            "It always seems impossible until it's done.",
            "You can't cross the sea merely by standing and staring at the water.",
            "It does not matter how slowly you go as long as you do not stop.",
            "Problems are not stop signs, they are guidelines.",
            "What you do today can improve all your tomorrows."
    };


    public static String quoteSucess[] = new String[]{
            "A strong, positive self-image is the best possible preparation for success.",
            "Put your heart, mind, and soul into even your smallest acts. This is the secret of success.",
            "Success is not final, failure is not fatal: it is the courage to continue that counts.",
            "Try not to become a man of success, but rather try to become a man of value.",
            "Always bear in mind that your own resolution to succeed is more important than any other.",
            "Success is simple. Do what's right, the right way, at the right time.",
            "Money won't create success, the freedom to make it will.",
            "Patience, persistence and perspiration make an unbeatable combination for success.",
            "Success consists of going from failure to failure without loss of enthusiasm.",
            "Success is a lousy teacher. It seduces smart people into thinking they can't lose."
    };


    public static String quotefunny[] = new String[]{
            "Do not take life too seriously. You will never get out of it alive.",
            "Happiness is having a large, loving, caring, close-knit family in another city.",
            "Always remember that you are absolutely unique. Just like everyone else.",
            "Behind every great man is a woman rolling her eyes.",
            "Everything is funny, as long as it's happening to somebody else.",
            "Get your facts first, then you can distort them as you please.",
            "Roses are red, violets are blue, I'm schizophrenic, and so am I.",
            "If you haven't got anything nice to say about anybody, come sit next to me.",
            "I always wanted to be somebody, but now I realize I should have been more specific.",
            "My fake plants died because I did not pretend to water them."
    };


    /**
     * Seven category drawables; the array position is the category index.
     */
    public static int[] badgeList = new int[]{R.drawable.accents, R.drawable.radials, R.drawable.icons, R.drawable.ribbons, R.drawable.ornaments, R.drawable.badges, R.drawable.floral};
    /**
     * Twenty effect drawables listed out of numeric order; the array position, not the number in
     * the resource name, is what an index selects.
     */
    public static int[] effectImages = new int[]{R.drawable.o3, R.drawable.o2, R.drawable.o1, R.drawable.o4, R.drawable.o5, R.drawable.o8,
            R.drawable.o7, R.drawable.o6, R.drawable.o9, R.drawable.o10,R.drawable.o11, R.drawable.o17, R.drawable.o13, R.drawable.o14,
            R.drawable.o15, R.drawable.o16, R.drawable.o24, R.drawable.o18, R.drawable.o23, R.drawable.o20};

    /**
     * Scales bitmap to the largest size that fits inside width by height while keeping its aspect
     * ratio, enlarging small images and shrinking large ones. Every branch below first matches one
     * side to the box and then, if the other side spills over, matches that side instead. Example:
     * 2000x1000 into 1000x1000 gives 1000x500; 300x200 into 900x900 gives 900x600.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // A null source yields a blank, fully transparent ARGB bitmap of the target size; because
        // this call is outside the try, width and height must be positive here or createBitmap
        // throws to the caller.
        if (bitmap == null) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }


        // Float copies keep the ratio arithmetic from truncating midway.
        float wr = width;
        float hr = height;



        //Get original dimensions

        try {
            float wo = bitmap.getWidth();
            float ho = bitmap.getHeight();
            float h = 0, w = 0;
            Log.i("testings", wr + "  " + hr + "  and  " + wo + "  " + ho);

            // rat1 is width per unit of height and rat2 its inverse; multiplying a target side by
            // one of them gives the matching other side.
            float rat1 = wo / ho;
            float rat2 = ho / wo;

            // Too wide: fit the width first with h = rat2 * wr, then fit the height instead when
            // that h exceeds hr.
            if (wo > wr) {
                h = rat2 * wr;
                Log.i("testings", "if (wd > wr) " + wr + "  " + h);
                if (h > hr) {
                    w = rat1 * hr;
                    h = hr;
                    Log.i("testings", "  if (he > hr) " + w + "  " + h);
                } else {
                    w = wr;
                    Log.i("testings", " in else " + w + "  " + h);
                }
            } else {
                // Narrow enough but too tall: fit the height, e.g. 500x2000 into 1000x1000 gives
                // 250x1000.
                if (ho > hr) {
                    w = rat1 * hr;
                    h = hr;
                    Log.i("testings", "  if (he > hr) " + w + "  " + h);

                    if (w > wr) {
                        h = rat2 * wr;
                        w = wr;
                    } else {
                        w = rat1 * hr;
                        h = hr;
                        Log.i("testings", " in else " + w + "  " + h);
                    }
                } else {
                    // Source fits inside the target and is scaled up. Shapes wider than 3:4 fill
                    // the width, or the height when the width would make it too tall.
                    if (rat1 > .75f) {
                        h = rat2 * wr;
                        w = wr;
                        Log.i("testings", " if (rat1 > .75f) ");
                        if (h > hr) {
                            w = rat1 * hr;
                            h = hr;
                        }
                    } else {
                        // Shapes taller than 2:3 fill the height, or the width when the height
                        // would make it too wide.
                        if (rat2 > 1.5f) {
                            w = rat1 * hr;
                            h = hr;
                            Log.i("testings", " if (rat2 > 1.5f) ");
                            if (w > wr) {
                                h = rat2 * wr;
                                w = wr;
                            }
                        } else {
                            // Ratios between 2:3 and 3:4 get the same fit-width-then-height
                            // treatment as wider shapes.
                            h = rat2 * wr;
                            Log.i("testings", " in else ");
                            if (h > hr) {
                                w = rat1 * hr;
                                h = hr;
                                Log.i("testings", "  if (he > hr) " + w + "  " + h);
                            } else {
                                w = wr;
                                Log.i("testings", " in else " + w + "  " + h);
                            }
                        }
                    }
                }

            }
            // The int casts truncate, so 333.9 becomes 333, and filter false scales without
            // bilinear smoothing. A zero size, from tiny ratios or zero arguments, makes
            // createScaledBitmap throw IllegalArgumentException, which the handler below catches.
            return Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, false);
        } catch (OutOfMemoryError e) {
            // On any failure, including running out of memory, the unscaled input comes back, so
            // callers cannot tell from the result whether scaling happened.
            e.printStackTrace();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }


    /**
     * Unlike resizeBitmap, scales image so it covers maxWidth by maxHeight: one side equals its
     * limit and the other is at least its limit, with the aspect ratio kept. Example: 400x200 with
     * limits 300x300 is first guessed as 300x150, then, being short on height, becomes 600x300. If
     * either limit is zero or negative the image is returned unscaled; otherwise image must be
     * non-null.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // First guess: a landscape box matches the height, and any other box matches the
            // width.
            if (ratioMax > 1) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            // Whichever side the first guess left short is matched instead, which makes the other
            // side overshoot. Example: 200x400 with limits 600x300 is guessed as 150x300, then
            // becomes 600x1200.
            if (finalHeight == maxHeight) {
                if (finalWidth < maxWidth) {
                    finalHeight = (int) ((float) maxWidth / ratioBitmap);
                    finalWidth = maxWidth;
                }
            } else {
                // maxHeight / inverseRatio equals maxHeight * width / height, the width that goes
                // with a height of maxHeight.
                float inverseRatio = (float) height / (float) width;
                if (finalHeight < maxHeight) {
                    finalWidth = (int) ((float) maxHeight / inverseRatio);
                    finalHeight = maxHeight;
                }
            }
            // filter true smooths the scaled result with bilinear filtering.
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }



    /**
     * Returns true only when the mobile or the wifi network is in the CONNECTED state. Any other
     * network type, and states such as CONNECTING, count as offline.
     */
    public static boolean checkInternet(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Check for network connections; a device may lack a mobile or wifi interface
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        }

        return false;
    }


    /**
     * Opens this app's own store listing through the market scheme, with the package name taken
     * from context. NO_HISTORY drops the store screen once the user leaves it, NEW_TASK allows a
     * non-activity context, and NEW_DOCUMENT with MULTIPLE_TASK open it as its own task. If
     * nothing handles market links, the same listing opens through the web store with only
     * NEW_TASK; if that also has no handler, its ActivityNotFoundException reaches the caller.
     */
    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Opens a store search for the publisher name held in R.string.more_link. If nothing handles
     * the market scheme, it falls back to the web store search. NEW_TASK lets this be called from
     * a non-activity context.
     */
    public static void moreApp(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://search?q=pub:\"" + context.getString(R.string.more_link) + "\""));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // The ActivityNotFoundException from this fallback is not caught, so it reaches the
            // caller when nothing can open the web link.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:\"" + context.getString(R.string.more_link) + "\"")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Decodes the image at uri so its longer side is near the larger of targetHeight and
     * targetWidth, then applies the EXIF rotation. Returns null if memory runs out or the file is
     * no image it can decode. The file is closed however decoding ends.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float targetHeight, float targetWidth) throws IOException {
        // Declared outside the try so finally can close it. It stays null if openFileDescriptor
        // throws, and that IOException, for instance when the uri cannot be opened, reaches the
        // caller.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // Bounds pass: only outWidth and outHeight are filled in, and no pixel memory is
            // allocated.
            boundsOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, boundsOptions);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // Only the larger target side matters, so a 1080x1920 target bounds both sides of the
            // image at 1920.
            float newTarget = targetHeight > targetWidth ? targetHeight : targetWidth;

            // The decoder keeps one pixel in inSampleSize per side and rounds the value down to a
            // power of two, so this step shrinks only by whole factors and the result may still
            // exceed newTarget.
            options.inSampleSize = ImageUtils.getClosestResampleSize(boundsOptions.outWidth, boundsOptions.outHeight, (int) newTarget);
            Bitmap scaledBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // decodeFileDescriptor returns null when the data cannot be decoded as an image.
            if (scaledBitmap == null) {
                return null;
            }

            Matrix matrix = new Matrix();
            // A finishing scale is added only when a side still exceeds newTarget. Its factors
            // come from the outWidth and outHeight in the options that ImageUtils.getResampling
            // returns.
            if ((scaledBitmap.getWidth() > newTarget) || (scaledBitmap.getHeight() > newTarget)) {
                BitmapFactory.Options optionsForSize = ImageUtils.getResampling(scaledBitmap.getWidth(), scaledBitmap.getHeight(), (int) newTarget);

                float scaleWidth = (float) optionsForSize.outWidth / scaledBitmap.getWidth();
                float scaleHeight = (float) optionsForSize.outHeight / scaledBitmap.getHeight();

                matrix.postScale(scaleWidth, scaleHeight);
            }

            String path = ImageUtils.getRealPathFromURI(uri, context);

            int rotation = 0;
            // Build.VERSION.SDK is the SDK level as a string. EXIF rotation is read only when it
            // is above DONUT.
            if (new Integer(Build.VERSION.SDK).intValue() > Build.VERSION_CODES.DONUT)
                rotation = ExifUtils.getExifRotation(path);

            // postRotate appends to any scale already in the matrix, so createBitmap scales first
            // and rotates second.
            if (rotation != 0)
                matrix.postRotate(rotation);

            // filter true smooths pixels when the matrix scales or rotates.
            return Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);

        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError becomes a null result; other exceptions from the helpers
            // propagate once the finally block has run.
            e.printStackTrace();
            return null;


        } finally {
            // Runs after a normal return and after every thrown case. close can itself throw an
            // IOException to the caller.
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
    }


}
