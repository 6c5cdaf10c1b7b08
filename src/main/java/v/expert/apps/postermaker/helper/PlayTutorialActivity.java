/*
 * Plays the tutorial clip bundled in res/raw in a VideoView, with a MediaController anchored to
 * that view for playback controls. Playback starts as soon as the screen is created.
 */
package v.expert.apps.postermaker.helper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import v.expert.apps.postermaker.R;

/**
 * Help video: plays the tutorial clip of res/raw with playback controls.
 */
public class PlayTutorialActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_tutorial);

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The android.resource URI names the clip by the app's package and its raw resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial));
        videoView.start();
    }
}
