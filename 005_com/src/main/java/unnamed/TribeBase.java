/*
 * Base entity that holds an integer dbId that subclasses inherit and set.
 */
package unnamed;

/**
 * 所有部落实体基础
 * 
 */
public class TribeBase {

    protected int dbId;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }
}
