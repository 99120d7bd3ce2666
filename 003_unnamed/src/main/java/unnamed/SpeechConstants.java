package unnamed;

/**
 * 专门用于设置语音模块的常量
 */
public class SpeechConstants
{
  /** 版本号 */
  public static String version = "2.0";
  //是否启用语音功能
  public static boolean enabled = true;
}
