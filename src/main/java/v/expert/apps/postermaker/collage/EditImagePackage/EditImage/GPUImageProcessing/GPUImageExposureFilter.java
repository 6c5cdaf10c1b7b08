package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

public class GPUImageExposureFilter extends GPUImageFilter {
    public GPUImageExposureFilter(float value) {
    }
}
