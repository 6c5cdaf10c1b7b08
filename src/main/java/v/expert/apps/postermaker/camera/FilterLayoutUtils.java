package v.expert.apps.postermaker.camera;

import android.content.Context;

import com.seu.magicfilter.display.MagicImageDisplay;

public class FilterLayoutUtils {
    Context context;
    MagicImageDisplay display;

    public FilterLayoutUtils(Context context, MagicImageDisplay display) {
        this.context = context;
        this.display = display;
    }

    public void init() {
    }
}
