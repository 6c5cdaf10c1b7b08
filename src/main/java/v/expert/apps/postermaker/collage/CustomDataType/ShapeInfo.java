/*
 * Holds the placement of one shape as plain values: its width and height, a left and top offset, a
 * points string, and rect and ellipse flags. Everything is read back through getters and there are
 * no setters, so an instance keeps its constructor values. The two constructors differ only in
 * whether the ellipse flag is given.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

public class ShapeInfo {

    String points;
    double left_,top_;
    boolean is_shape_rect, is_shape_ellipse;
    double individual_shape_width,individual_shape_height;

    /**
     * Leaves is_shape_ellipse at its default false, so a shape built here can only report the rect
     * flag.
     */
    public ShapeInfo(double  individual_shape_width, double individual_shape_height,double left_, double top_, String points, boolean is_shape_rect){
        this.left_=left_;
        this.top_=top_;
        this.points=points;
        this.is_shape_rect=is_shape_rect;
        this.individual_shape_width = individual_shape_width;
        this.individual_shape_height = individual_shape_height;
    }

    public ShapeInfo(double  individual_shape_width, double individual_shape_height,double left_, double top_, String points, boolean is_shape_rect, boolean is_shape_ellipse){
        this.left_=left_;
        this.top_=top_;
        this.points=points;
        this.individual_shape_width = individual_shape_width;
        this.individual_shape_height = individual_shape_height;
        this.is_shape_rect=is_shape_rect;
        this.is_shape_ellipse=is_shape_ellipse;
    }


    public double getLeft_() {
        return left_;
    }


    public double getTop_() {
        return top_;
    }

    public String getPoints() {
        return points;
    }

    public boolean isIs_shape_rect() {
        return is_shape_rect;
    }


    public boolean isIs_shape_ellipse() {
        return is_shape_ellipse;
    }

    public double getIndividual_shape_width() {
        return individual_shape_width;
    }
    public double getIndividual_shape_height() {
        return individual_shape_height;
    }
}
