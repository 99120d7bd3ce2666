/*
 * Holds six animation ratios read from layout attributes, plus one extra object slot.
 */
package unnamed;

public class AnimationViewTag {

    public float aRatioEnter;
    public float alphaRatioExit;
    public float xRatioEnter;
    public float xRatioExit;
    public float yRatioEnter;
    public float yRatioExit;

    public Object extra;
}
