/*
 * Holds a value; the data constructor sets success only for non-null data.
 */
package unnamed;

public class Result2<T> {
    public boolean success;
    public T data;

    public Result2(T data) {
        this.success = data != null;
        this.data = data;
    }

    public Result2() {
    }
}
