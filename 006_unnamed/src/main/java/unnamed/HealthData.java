/*
 * Empty base type shared by StepData and GpsPoint.
 */
package unnamed;

public abstract class HealthData {
}
