package unnamed;

/** A message to a wearable: the node it goes to (null: the connected one), its path and its bytes. */
public class WearMessage {
    public String nodeId;
    public String path;
    public byte[] data;
}
