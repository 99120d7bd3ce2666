package unnamed;

import com.taobao.tao.log.LogLevel;

public class LogEntry {

    public LogEntry(){
    }

    // 日志时间
    public long timestamp;
    //线程标识TID
    public int threadId;
    //tag
    public String tag;
    //单行业务日志
    public String message;
    //日志等级
    public LogLevel level;
    //来源
    public String source;
    //模块名称
    public String module;

    public String category;
    //参数
    public Object[] args;
}
