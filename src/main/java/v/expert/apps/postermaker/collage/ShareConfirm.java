/*
 * Shows the just-saved poster image full screen and offers ways to leave, edit or share it.
 * onCreate first opens a rate-or-exit dialog, then sizes three stacked panels and the icon buttons
 * from the screen height, loads a banner ad, and shows the file at Main.path_saved in a zoomable
 * TouchImageView through Glide. Every edit and share action reads the same static Main.path_saved,
 * so it must already point at the saved file before this activity starts. Four app-specific
 * buttons go through share_image, which checks the target package is installed before sending.
 */
package v.expert.apps.postermaker.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import v.expert.apps.postermaker.MainActivity;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.TouchImageView;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.ImageEditing;
import v.expert.apps.postermaker.collage.EditImagePackage.ImageSelection.ImageSelectionActivity;

public class ShareConfirm extends Activity {

    /**
     * Icon buttons kept as fields; each gets the same square size and its click handler in
     * onCreate.
     */
    ImageView edit_image,more_share,facebook_share,twiter_share,whatsapp_share,instagram_share;
    /**
     * Screen size in pixels, filled in onCreate and used for every layout size on this screen.
     */
    int width,height;
    AdView mAdView;
    /**
     * Created only when the rate dialog's exit button is tapped while online, so it stays null
     * until then.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Called from the ad's onAdLoaded callback; the isLoaded check keeps show() from running on an
     * ad that has not finished loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds a dialog from R.layout.rate_confirm with two choices, each of which dismisses it
     * first. Exit requests a full-screen ad and shows it once loaded, requesting nothing when
     * offline; Rate hands control to Main.rateApp.
     */
    public void confirm_rate(){

        final Dialog dialog = new Dialog(ShareConfirm.this,R.style.MyDialogTheme);
        dialog.setContentView(R.layout.rate_confirm);

        TextView rate = (TextView)dialog.findViewById(R.id.rate);
        TextView exit = (TextView)dialog.findViewById(R.id.exit);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(Main.isNetworkAvailable(ShareConfirm.this)){
                    /*---------------------------------------( Interstitial )-------------------------------------*/
                    mInterstitialAd = new InterstitialAd(ShareConfirm.this);
                    mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest1);
                    // The listener is attached right after loadAd and shows the ad as soon as
                    // loading finishes, over whatever screen is then in front.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            showInterstitial();
                        }
                    });
                    /*--------------------------------------------------------------------------------------------*/
                }

            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Main.rateApp(ShareConfirm.this);
            }
        });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_confirm);

        // The dialog is shown before the rest of the layout is set up; it stays on top while
        // onCreate continues.
        confirm_rate();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner request is sent either way; offline the view is only hidden, and onResume
        // shows or hides it again as connectivity changes.
        if(!Main.isNetworkAvailable(ShareConfirm.this)){
            mAdView.setVisibility(View.GONE);
        }

        LinearLayout first_layout = (LinearLayout)findViewById(R.id.first_layout);
        LinearLayout second_layout = (LinearLayout)findViewById(R.id.second_layout);
        LinearLayout third_layout = (LinearLayout)findViewById(R.id.third_layout);

        // Height left after subtracting 50dp, split 10% / 80% / 10% across the three panels. For
        // example, a 1920 px screen at 3x density gives h = 1920 - 150 = 1770, so panels of 177,
        // 1416 and 177 px, with integer division truncating any fraction.
        int h = height - Main.dpToPx(50,ShareConfirm.this);

        LinearLayout.LayoutParams first = new LinearLayout.LayoutParams(width,h*10/100);
        LinearLayout.LayoutParams second = new LinearLayout.LayoutParams(width,h*80/100);
        LinearLayout.LayoutParams third = new LinearLayout.LayoutParams(width,h*10/100);

        first_layout.setLayoutParams(first);
        second_layout.setLayoutParams(second);
        third_layout.setLayoutParams(third);

        ImageView back = (ImageView)findViewById(R.id.back);
        // Icon sizes use the full screen height, not h: 6% of 1920 px is 1920*6/100 = 115 px after
        // truncation, while save below uses 8%, 153 px.
        back.setLayoutParams(new LinearLayout.LayoutParams(height*6/100,height*6/100));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareConfirm.this.finish();
            }
        });

        ImageView save = (ImageView)findViewById(R.id.save);
        save.setLayoutParams(new LinearLayout.LayoutParams(height*8/100,height*8/100));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ShareConfirm.this,MainActivity.class);
                startActivity(i);
                // finishAffinity closes this activity and those beneath it in the task that share
                // its affinity, so back from MainActivity does not return to the editing screens.
                finishAffinity();

            }
        });

        TouchImageView main_image = (TouchImageView)findViewById(R.id.imageView);
        Glide.with(this).load("file://"+Main.path_saved)
                .placeholder(R.drawable.load)
                .error(R.drawable.load)
                .into(main_image);


        edit_image = (ImageView)findViewById(R.id.edit_image);
        more_share = (ImageView)findViewById(R.id.more_share);
        facebook_share = (ImageView)findViewById(R.id.facebook_share);
        twiter_share = (ImageView)findViewById(R.id.twiter_share);
        instagram_share = (ImageView)findViewById(R.id.instagram_share);
        whatsapp_share = (ImageView)findViewById(R.id.whatsapp_share);

        // One params object is shared by all six buttons, giving each the same square of 6% of the
        // screen height.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(height * 6 / 100, height * 6 / 100);
        edit_image.setLayoutParams(param);
        more_share.setLayoutParams(param);
        facebook_share.setLayoutParams(param);
        twiter_share.setLayoutParams(param);
        instagram_share.setLayoutParams(param);
        whatsapp_share.setLayoutParams(param);

        edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is passed through this static field rather than an intent extra, so it
                // is set before startActivity.
                ImageSelectionActivity.selected_image_path = Main.path_saved;
                Intent intent = new Intent(ShareConfirm.this, ImageEditing.class);
                startActivity(intent);
            }
        });
        more_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same file:// URI as the app-specific shares, so receivers can open it.
                Uri imageUri = Uri.parse("file://" + Main.path_saved);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share image File"));
            }
        });
        facebook_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_image("com.facebook.katana", "Facebook");
            }
        });
        twiter_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_image("com.twitter.android", "Twitter");
            }
        });
        instagram_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_image("com.instagram.android", "Instagram");
            }
        });
        whatsapp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_image("com.whatsapp", "WhatsApp");
            }
        });
    }

    /**
     * Shares the saved image with one app given by package name. getApplicationInfo throws
     * NameNotFoundException for a package that is not installed, which leaves info null and shows
     * a toast naming app_name instead of sending.
     */
    public void share_image(String pakage,String app_name){
        PackageManager pm = getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(pakage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(info == null){
            Toast.makeText(ShareConfirm.this,app_name+" does'nt installed.", Toast.LENGTH_SHORT).show();
        }else {
            File myFile = new File(Main.path_saved);
            Uri phototUri = Uri.parse("file://" + myFile.getAbsolutePath());

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // setPackage restricts the send to that one app even though it is wrapped in a
            // chooser.
            shareIntent.setPackage(pakage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, phototUri);
            shareIntent.setType("image/*");
            // The read grant lets the receiving app open the stream URI placed in the extras.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share image File"));
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        try{
            if(Main.isNetworkAvailable(ShareConfirm.this)){
                mAdView.setVisibility(View.VISIBLE);
            }else{
                mAdView.setVisibility(View.GONE);
            }
        }catch (Exception exc){ }
    }
}
