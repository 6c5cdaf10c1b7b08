package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public GPUImageSharpenFilter(float value) {
    }
}
