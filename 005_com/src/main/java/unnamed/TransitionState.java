/*
 * Plain mutable holder for a box's edges and size, plus an attached payload object.
 */
package unnamed;

public class TransitionState {
    public float bottom;
    public float height;
    public float left;
    public Object payload;
    public float right;
    public float top;
    public float width;
}
