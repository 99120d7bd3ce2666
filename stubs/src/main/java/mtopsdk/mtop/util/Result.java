// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.util;

/** A success flag and its model. */
public class Result<T> {
    private boolean success;
    private T model;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public T getModel() { return model; }
    public void setModel(T model) { this.model = model; }
}
