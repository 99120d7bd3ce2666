/*
 * Holds the BleDevice given at construction for its three methods, which each take a CommandModel.
 */
package unnamed;

public class CommandProcessor {

    private BleDevice device;

    public CommandProcessor(BleDevice device) {
        this.device = device;
    }

    public void process(CommandModel msg) {

    }

    public void execute(CommandModel msg) {

    }

    public void cached(CommandModel msg) {

    }
}
