package unnamed;

import java.io.File;

/** Room for the package and its merged bundles: twice the package's size must be free where updates are stored. */
public class DiskCheckProcessor {
    public void execute(ProcessContext context) {
        long need = Math.max(context.data.size, 0) * 2;
        long usable = AppEnv.getUsableSpace(new File(UpdateUtils.getStorePath(context.context)));
        context.success = usable >= need;
        if (!context.success) {
            context.errorCode = -21;
            context.message = "存储空间不够";
        }
    }
}
