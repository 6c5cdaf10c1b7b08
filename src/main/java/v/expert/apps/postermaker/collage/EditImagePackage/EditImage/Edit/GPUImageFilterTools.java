package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.Edit;

import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageFilter;

public class GPUImageFilterTools {

    public static class FilterAdjuster {
        GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean canAdjust() {
            return filter != null;
        }

        public void adjust(int percentage) {
        }
    }
}
