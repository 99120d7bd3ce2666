package unnamed;

/**
 * The plugin registered as "BoneApp" for the bone bridge. JS reaches it by name through
 * JsBridgeHost; the Java side calls none of its methods, so it exports none yet.
 */
public class BoneAppPlugin extends AbstractBonePlugin {
}
