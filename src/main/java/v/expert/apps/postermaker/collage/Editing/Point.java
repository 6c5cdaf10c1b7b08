/*
 * Holds x, y coordinates and dx, dy offsets; toString prints only x and y.
 */
package v.expert.apps.postermaker.collage.Editing;

class Point {
    float x, y;
    public float dx, dy;

    @Override
    public String toString() {
        return x + ", " + y;
    }
}
