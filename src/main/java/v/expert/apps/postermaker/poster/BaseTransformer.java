package v.expert.apps.postermaker.poster;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: hands each page and its position to onTransform.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
