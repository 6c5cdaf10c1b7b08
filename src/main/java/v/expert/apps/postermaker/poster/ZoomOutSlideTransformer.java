package v.expert.apps.postermaker.poster;

import android.view.View;

/**
 * Transformer that shrinks and fades the page while it slides
 */
public class ZoomOutSlideTransformer extends BaseTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    protected void onTransform(View view, float position) {
        if (position >= -1 && position <= 1) {
            // Modify the default slide transition to shrink the page as well
            final float height = view.getHeight();
            final float width = view.getWidth();
            // Scale falls linearly with distance from the centre and is floored at MIN_SCALE.
            // Position 0.1 gives 0.9, and any |position| of 0.15 or more gives 0.85.
            final float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            final float vertMargin = height * (1 - scaleFactor) / 2;
            final float horzMargin = width * (1 - scaleFactor) / 2;

            // Center vertically
            view.setPivotY(0.5f * height);

            // Pages left of centre shift right and pages right of centre shift left, which pulls
            // shrunken neighbours toward the current page.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // The alpha below maps scale 0.85..1 onto 0.5..1. Scale 0.9 gives 0.5 + 0.05 / 0.15 *
            // 0.5, about 0.67.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
