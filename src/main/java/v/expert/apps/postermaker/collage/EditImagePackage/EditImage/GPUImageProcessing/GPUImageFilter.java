package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

public class GPUImageFilter {
}
