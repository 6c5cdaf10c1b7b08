package v.expert.apps.postermaker;

import android.content.Context;
import android.view.View;

public class ResizableStickerView extends View {

    public interface TouchEventListener {
        void onEdit(View view, String flag);

        void onTouchDown(View view);

        void onDelete();

        void onTouchUp(View view);
    }

    public ResizableStickerView(Context context) {
        super(context);
    }

    public void setComponentInfo(ComponentInfo info) {
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
    }

    public void setBorderVisibility(boolean visible) {
    }
}
