/*
 * Maps one 0..100 control value onto whichever filter type the adjuster wraps. canAdjust tells
 * whether adjust will do anything, and adjust picks the filter by its runtime type before calling
 * that filter's setter with a value scaled by range.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.Edit;

import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageBrightnessFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageContrastFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageExposureFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageHueFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageSaturationFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageSharpenFilter;

public class GPUImageFilterTools {

    /**
     * Sets a filter's value from a seek bar percentage (0..100), mapped onto that filter's range.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * This is true for exactly the six types that adjust handles. For any other filter, adjust
         * silently does nothing.
         */
        public boolean canAdjust() {
            return filter instanceof GPUImageContrastFilter || filter instanceof GPUImageExposureFilter
                    || filter instanceof GPUImageSaturationFilter || filter instanceof GPUImageSharpenFilter
                    || filter instanceof GPUImageBrightnessFilter || filter instanceof GPUImageHueFilter;
        }

        public void adjust(int percentage) {
            // Each of these filter classes extends GPUImageFilter directly, so at most one branch
            // matches. The new value takes effect the next time the filter computes its matrix or
            // pixels.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
            }
        }

        private static float range(int percentage, float start, float end) {
            // This is a linear mapping with no clamping. For example, 50 gives contrast 0+2×0.5=1
            // (unchanged), exposure 0 and hue 180, while 150 would give contrast 3.
            return start + (end - start) * percentage / 100.0f;
        }
    }
}
