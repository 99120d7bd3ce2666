/*
 * A step count carried as HealthData, stored as a float.
 */
package unnamed;

public class StepData extends HealthData {

    float steps;

    public StepData(float steps) {
        this.steps = steps;
    }

    public float getSteps() {
        return steps;
    }

    public void setSteps(float steps) {
        this.steps = steps;
    }

}
