package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

public class GPUImageContrastFilter extends GPUImageFilter {
    public GPUImageContrastFilter(float value) {
    }
}
