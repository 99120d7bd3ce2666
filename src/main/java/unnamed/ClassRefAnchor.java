package unnamed;

/**
 * Marker class: request classes keep a class literal of it so that it stays in the build.
 */
public class ClassRefAnchor {
}
