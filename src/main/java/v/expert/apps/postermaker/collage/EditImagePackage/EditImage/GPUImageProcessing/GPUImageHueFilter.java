package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

public class GPUImageHueFilter extends GPUImageFilter {
    public GPUImageHueFilter(float value) {
    }
}
