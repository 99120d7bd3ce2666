/*
 * Mutable value object wrapping one step count held as a float.
 */
package unnamed;

public class StepCount extends AbstractBase {

    float steps;

    public StepCount(float steps) {
        this.steps = steps;
    }

    public float getSteps() {
        return steps;
    }

    public void setSteps(float steps) {
        this.steps = steps;
    }
}
