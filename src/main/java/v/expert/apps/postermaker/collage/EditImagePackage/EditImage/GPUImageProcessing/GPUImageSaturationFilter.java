package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

public class GPUImageSaturationFilter extends GPUImageFilter {
    public GPUImageSaturationFilter(float value) {
    }
}
