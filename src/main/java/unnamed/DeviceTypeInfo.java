package unnamed;

/**
 * One appliance type of the type list: its code (as "0xAC"), its names and its manager's code and names.
 */
public class DeviceTypeInfo {
    public final String type;
    public final String typeNameZh;
    public final String typeNameEn;
    public final String mngCode;
    public final String mngNameZh;
    public final String mngNameEn;

    public DeviceTypeInfo(String type, String typeNameZh, String typeNameEn, String mngCode,
                          String mngNameZh, String mngNameEn) {
        this.type = type;
        this.typeNameZh = typeNameZh;
        this.typeNameEn = typeNameEn;
        this.mngCode = mngCode;
        this.mngNameZh = mngNameZh;
        this.mngNameEn = mngNameEn;
    }
}
