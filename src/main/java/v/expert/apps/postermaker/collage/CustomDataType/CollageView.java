package v.expert.apps.postermaker.collage.CustomDataType;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class CollageView extends View {
    public static int selected_image_index_for_effect = 0;

    public CollageView(Activity activity, Context context, int width) {
        super(context);
    }

    public void change_layout_zooming_matrix(float scale) {
    }

    public void change_layout_zooming_matrix_1(float scale) {
    }

    public void change_stroke_width(int width) {
    }
}
