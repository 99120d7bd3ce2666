package unnamed;

/** The "AlinkExt" bridge object: like "Alink", for the APIs registered under its own name. */
public class AlinkWindvaneExtPlugin extends AlinkWindvanePlugin {
    public static final String NAME = "AlinkExt";

    @Override
    protected String objectName() {
        return NAME;
    }
}
