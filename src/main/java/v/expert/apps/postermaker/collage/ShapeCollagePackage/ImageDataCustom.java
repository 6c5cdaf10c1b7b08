package v.expert.apps.postermaker.collage.ShapeCollagePackage;

/**
 * A picked image's path.
 */
public class ImageDataCustom {
}
