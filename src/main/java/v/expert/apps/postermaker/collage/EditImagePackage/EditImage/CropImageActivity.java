/*
 * Lets the user rotate, flip and crop the bitmap held in the shared static Main.altered_bitmap,
 * and writes the result back there. onCreate takes a reference to it in temp, shows it in a
 * CropImageView added to the layout, and wires three TwoWayView toolbars. The main toolbar goes
 * back, switches between the rotate row and the aspect-ratio row, or saves. Rotate and flip
 * replace temp with a bitmap from the helpers at the bottom, and only the save action assigns
 * Main.altered_bitmap before finishing.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.lucasr.twowayview.TwoWayView;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.Main;

public class CropImageActivity extends Activity {

    /**
     * Flip type codes. The rotate toolbar passes FLIP_VERTICAL as the type for both flips and
     * picks the direction with the third argument.
     */
    static final int FLIP_VERTICAL = 1;
    static final int FLIP_HORIZONTAL = 2;
    CropImageView _show_image;
    /**
     * Working bitmap: it starts as Main.altered_bitmap and is replaced after each rotate or flip.
     * The shared field is not reassigned until save.
     */
    Bitmap temp;
    /**
     * Screen size in pixels, filled in onCreate; width sizes the toolbar cells and bounds the
     * saved image.
     */
    int height, width;
    AdView mAdView;

    @Override
    public void onResume() {
        super.onResume();
        // Hides the banner when Main.isNetworkAvailable reports no connection and shows it
        // otherwise. Any exception here is caught, so the image is still shown again below.
        try{
            boolean isnetavl=Main.isNetworkAvailable(this);
            if (isnetavl == true){
                mAdView.setVisibility(View.VISIBLE);
            }
            else{
                mAdView.setVisibility(View.GONE);
            }
        }
        catch (Exception e){

        }
        // Shows the working copy again on every resume, so rotations and flips made before the
        // screen went to the background stay in view. On the first resume after `onCreate` it is
        // still the shared bitmap.
        _show_image.setImageBitmap(temp);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        // Holds a reference to the shared bitmap, not a copy. Rotate and flip build new bitmaps
        // from it.
        temp = Main.altered_bitmap;

        //##banner ads loading - start
        mAdView = (AdView)findViewById(R.id.adView);
        // Requests a banner straight away; the network check below only toggles its visibility,
        // hiding it when offline.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        boolean isnetavl=Main.isNetworkAvailable(this);
        if (isnetavl == false){
            mAdView.setVisibility(View.GONE);
        }
        //##banner ads loading - ends

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reads the display size in pixels. For a 1080 pixel wide screen each toolbar cell below
        // is 1080*25/100 = 270 pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        LinearLayout second_layout = (LinearLayout) findViewById(R.id.second_layout);
        // The crop view is created in code and added to second_layout rather than inflated from
        // the layout, and it uses a rectangular crop frame.
        _show_image = new CropImageView(this);
        _show_image.setCropShape(CropImageView.CropShape.RECTANGLE);
        second_layout.addView(_show_image);
        _show_image.setImageBitmap(temp);

        // The order of each icon array fixes the click positions handled below. In the main
        // toolbar 0 is back, 1 the rotate row, 2 the aspect row and 3 save.
        Integer[] img_action_crop = {R.drawable.back,R.drawable.rotate,R.drawable.crop,R.drawable.save_image1};
        String[] title =   {"","","",""};
        Integer[] img_action_rotate = {R.drawable.rotateleft,R.drawable.vflip, R.drawable.hflip,R.drawable.rotateright};
        String[] rotatetitle =   {"Left","V-Flip", "H-Flip","Right"};
        // The six ratio icons line up by index with the aspectratio labels and with the six cases
        // of the aspect-ratio click handler.
        Integer[] img_action_ar = {R.drawable.crop5,R.drawable.square,R.drawable.crop1,R.drawable.crop2,
                R.drawable.crop3,R.drawable.crop4};
        String[] aspectratio =   {"Custom","1:1", "3:4", "4:3", "9:16", "16:9"};


        // Every toolbar cell is a quarter of the screen width, so four cells add up to the full
        // width.
        final CropActionAdapter actionAdapter = new CropActionAdapter(this, img_action_crop,  title, width*25/100);
        final ActionAdapter actionAdapter_rotate = new ActionAdapter(this, img_action_rotate,  rotatetitle , width*25/100);
        final ActionAdapter actionAdapter_crop = new ActionAdapter(this, img_action_ar,  aspectratio , width*25/100);
        final TwoWayView action_rotate = (TwoWayView) findViewById(R.id.action_rotate);
        action_rotate.setAdapter(actionAdapter_rotate);
        action_rotate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                 @Override
                                                 public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                                     // Each case replaces temp with a new bitmap and
                                                     // shows it at once, so successive actions build on
                                                     // the last result.
                                                     switch (position) {
                                                         case 0:
                                                             //rotate left
                                                             temp = rotateBitmap(temp, -90);
                                                             _show_image.setImageBitmap(temp);
                                                             break;
                                                         // With type 1 and view_type 1 both equal to
                                                         // V_F_VIEW, flip scales y by -1 and mirrors the
                                                         // image top to bottom.
                                                         case 1:
                                                             // vertical flip
                                                             temp = flip(temp, FLIP_VERTICAL , 1,1,1);
                                                             _show_image.setImageBitmap(temp);
                                                             break;
                                                         // Passes FLIP_VERTICAL with view_type 2. In flip,
                                                         // type 1 equals V_F_VIEW but view_type 2 does not,
                                                         // so the matrix scales x by -1 and mirrors the image
                                                         // left to right.
                                                         case 2:
                                                             //horizontal flip
                                                             temp = flip(temp, FLIP_VERTICAL , 2,1,1);
                                                             _show_image.setImageBitmap(temp);
                                                             break;
                                                         case 3:
                                                             //rotate right
                                                             temp = rotateBitmap(temp, 90);
                                                             _show_image.setImageBitmap(temp);
                                                             break;
                                                     }
                                                 }
                                             }
        );


        final TwoWayView action_crop = (TwoWayView) findViewById(R.id.action_crop);
        action_crop.setAdapter(actionAdapter_crop);
        action_crop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                                   // Custom frees the frame shape, and each other case
                                                   // locks it to the listed width:height pair; 9:16
                                                   // gives a frame taller than it is wide.
                                                   switch (position) {
                                                       case 0:
                                                           _show_image.setFixedAspectRatio(false);
                                                           break;
                                                       case 1:
                                                           _show_image.setFixedAspectRatio(true);
                                                           _show_image.setAspectRatio(1,1);
                                                           break;
                                                       case 2:
                                                           _show_image.setFixedAspectRatio(true);
                                                           _show_image.setAspectRatio(3,4);
                                                           break;
                                                       case 3:
                                                           _show_image.setFixedAspectRatio(true);
                                                           _show_image.setAspectRatio(4,3);
                                                           break;
                                                       case 4:
                                                           _show_image.setFixedAspectRatio(true);
                                                           _show_image.setAspectRatio(9,16);
                                                           break;
                                                       case 5:
                                                           _show_image.setFixedAspectRatio(true);
                                                           _show_image.setAspectRatio(16,9);
                                                           break;
                                                   }
                                               }
                                           }
        );

        TwoWayView action_main = (TwoWayView) findViewById(R.id.action_main);
        action_main.setAdapter(actionAdapter);
        action_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                                   switch (position) {
                                                       // Back leaves without writing Main.altered_bitmap,
                                                       // so rotations and flips made here are not kept.
                                                       case 0:
                                                           //back
                                                           onBackPressed();
                                                           break;
                                                       // Shows the rotate row and hides the aspect row;
                                                       // bringToFront puts the visible row last in its
                                                       // parent's drawing order.
                                                       case 1:
                                                           // show rotate actions
                                                           action_crop.setVisibility(View.INVISIBLE);
                                                           action_rotate.setVisibility(View.VISIBLE);
                                                           action_rotate.bringToFront();
                                                           break;
                                                       case 2:
                                                           // show aspect ratio actions
                                                           action_rotate.setVisibility(View.INVISIBLE);
                                                           action_crop.setVisibility(View.VISIBLE);
                                                           action_crop.bringToFront();
                                                           break;
                                                       // getCroppedImage cuts the framed area out of the
                                                       // displayed temp. The result goes to
                                                       // ImageEditing.resize_with_aspect_ratio with the
                                                       // screen width as both bounds, and the returned
                                                       // bitmap replaces the shared one before the activity
                                                       // closes.
                                                       case 3:
                                                           // save cropped image as Main.altered_bitmap
                                                           Main.altered_bitmap = ImageEditing.resize_with_aspect_ratio(_show_image.getCroppedImage(), width, width);
                                                           finish();
                                                           break;
                                                   }
                                               }
                                           }
        );
        // Starts with only the rotate row visible; the main toolbar switches rows from then on.
        action_crop.setVisibility(View.INVISIBLE);

    }
    /**
     * Builds a mirrored copy of src by comparing type and view_type with V_F_VIEW and H_F_VIEW. If
     * type matches V_F_VIEW, a matching view_type flips top to bottom and any other flips left to
     * right. If type matches only H_F_VIEW, a matching view_type flips left to right and any other
     * keeps the image as it is. A type matching neither returns null without creating a bitmap.
     */
    public Bitmap flip(Bitmap src, int type, int view_type, int V_F_VIEW, int H_F_VIEW)
    {
        Matrix matrix = new Matrix();
        if(type == V_F_VIEW)
        {
            if(view_type == V_F_VIEW)
            {
                // flip vertical
                matrix.preScale(1.0f, -1.0f);
            }
            else
            {
                // flip horizontal
                matrix.preScale(-1.0f, 1.0f);
            }
        }
        else if(type ==H_F_VIEW)
        {
            if(view_type == V_F_VIEW)
            {
                // flip horizontal
                matrix.preScale(-1.0f, 1.0f);
            }
            else
            {
                // default
                matrix.preScale(1.0f, 1.0f);
            }
        }
        else
        {
            return null;
        }

        // A scale of plus or minus 1 leaves the size unchanged, so the output has src's width and
        // height; filtering is on.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Rotates about the origin with postRotate, and createBitmap fits the rotated bounds. A 90 or
     * -90 turn therefore swaps width and height, so an 800 by 600 image becomes 600 by 800.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float rotate_angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate_angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


}
