/*
 * Holds a set of status bits that callers add, clear, print in hex and test.
 */
package unnamed;

public class StatusFlags {

    private int flags = 0;

    // 设置状态
    public int setStatus(int status) {
        flags |= status;
        return flags;
    }

    // 返回当前状态
    public String getStatus() {
        return ("0x" + Integer.toHexString(flags));
    }

    // 清除状态
    public int cleanStatus(int status) {
        flags &= ~status;
        return flags;
    }

    // 判断是否为指定状态
    public boolean isStatus(int status) {
        // isStatus(0) is true only when no bit is set; for a nonzero mask it is true if any of its
        // bits is set, so with flags 0x5, isStatus(4) is true and isStatus(2) is false.
        boolean is = true;

        if(0 == status) {

            is = (0 == flags);

        }else{

            if(0 == flags) {
                is = (0 == status);
            }else {
                is = (0 != (flags & status));
            }
        }
        return is;
    }

}
