/*
 * Groups shape data as separate arrays, one per attribute: serial numbers, collage type and sub
 * id, canvas size and offset, individual size, points strings and rect flags. The getters hand
 * back the stored arrays themselves, so a caller that writes into one changes this object too.
 * Nothing checks that the arrays have equal length or that they are non-null.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

public class Shapes {

    Integer[] s_no,collage_type;
    String[] collage_subId;
    Double[] canvas_width,canvas_height,individual_width;
    Double[] individual_height;
    Double[] canvas_left;
    Double[] canvas_top;
    String[] points;
    Boolean[] is_shape_rect;

    /**
     * Leaves every array null, so callers using this constructor must set the ones they read.
     * collage_subId, individual_width and individual_height have no setter, so they stay null
     * here.
     */
    public Shapes(){

    }
    /**
     * Stores each array as given, without copying or checking it. Several parameters share a type,
     * so passing two in the wrong order would not be caught at compile time.
     */
    public Shapes(Integer[] s_no, Integer[] collage_type, String[] collage_subId, Double[] canvas_width, Double[] canvas_height, Double[] individual_width
            , Double[] individual_height, Double[] canvas_left, Double[] canvas_top, String[] points, Boolean[] is_shape_rect){
        this.s_no=s_no;
        this.collage_type=collage_type;
        this.collage_subId=collage_subId;
        this.canvas_width=canvas_width;
        this.canvas_height=canvas_height;
        this.individual_width=individual_width;
        this.individual_height=individual_height;
        this.canvas_left=canvas_left;
        this.canvas_top=canvas_top;
        this.points=points;
        this.is_shape_rect=is_shape_rect;
    }

    public Integer[] getS_no() {
        return s_no;
    }

    public void setS_no(Integer[] s_no) {
        this.s_no = s_no;
    }

    public Integer[] getCollage_type() {
        return collage_type;
    }

    public void setCollage_type(Integer[] collage_type) {
        this.collage_type = collage_type;
    }

    public String[] getCollage_subId() {
        return collage_subId;
    }

    public Double[] getCanvas_width() {
        return canvas_width;
    }

    public void setCanvas_width(Double[] canvas_width) {
        this.canvas_width = canvas_width;
    }

    public Double[] getCanvas_height() {
        return canvas_height;
    }

    public void setCanvas_height(Double[] canvas_height) {
        this.canvas_height = canvas_height;
    }

    public Double[] getIndividual_width() {
        return individual_width;
    }

    public Double[] getIndividual_height() {
        return individual_height;
    }

    public Double[] getCanvas_left() {
        return canvas_left;
    }

    public void setCanvas_left(Double[] canvas_left) {
        this.canvas_left = canvas_left;
    }

    public Double[] getCanvas_top() {
        return canvas_top;
    }

    public void setCanvas_top(Double[] canvas_top) {
        this.canvas_top = canvas_top;
    }

    public String[] getPoints() {
        return points;
    }

    public void setPoints(String[] points) {
        this.points = points;
    }

    public Boolean[] getIs_shape_rect() {
        return is_shape_rect;
    }

    public void setIs_shape_rect(Boolean[] is_shape_rect) {
        this.is_shape_rect = is_shape_rect;
    }
}
