/*
 * Wraps one request: the constructor builds the statistics and the callback from the request
 * config, and rejects a null config. compareTo orders tasks for a queue: normal before background,
 * and among equal priorities the newer task first. appendSeqNo builds tagged sequence strings from
 * a counter shared by all tasks.
 */
package anetwork.channel.entity;

import android.os.Handler;

import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.ParcelableObject;

import java.security.InvalidParameterException;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TaskCallback;
import unnamed.RequestConfig;
import unnamed.RequestStatistics;

public class Task implements Comparable<Task> {

    public RequestConfig request;

    public RequestStatistics statistics;

    public TaskCallback callback;

    protected TaskPriority priority=TaskPriority.normal;

    protected final long createTime;

    private static AtomicInteger seqCounter=new AtomicInteger(0);

    public void setPriority(TaskPriority priority){
        this.priority=priority;
    }

    public Task(RequestConfig requestConfig, ParcelableObject object, Handler handler, ParcelableNetworkListener listener){
        if(requestConfig==null){
            throw new InvalidParameterException("request is null");
        }
        this.request=requestConfig;
        this.statistics=new RequestStatistics(requestConfig);
        this.callback=new TaskCallback(object,handler,listener,requestConfig);
        this.createTime=System.currentTimeMillis();
    }

    @Override
    public int compareTo(Task another) {
        // Differing priorities: a normal task compares as smaller (-1) than a background one, and
        // a background task as larger (1).
        if(this.priority!=another.priority){
            if(this.priority==TaskPriority.normal){
                return -1;
            }
            else{
                return 1;
            }
        }
        else {
            // Equal priority: the later task sorts first. Example: this created at 1000 and
            // another at 900 gives 900 − 1000 = −100, so this comes first. The long difference is
            // narrowed to int.
            return (int) (another.createTime - this.createTime);
        }
    }



    public String appendSeqNo(String prefix,String seqNo){
        StringBuilder buffer=new StringBuilder();
        if(prefix!=null){
            buffer.append(prefix).append(".");
        }
        if(seqNo!=null){
            // The counter is shared across all tasks and only advances when seqNo is non-null. The
            // mask clears the sign bit, so the suffix stays non-negative after the int wraps.
            // Example: prefix "a", seqNo "b", counter 5 gives "a.b5"; both null gives "".
            buffer.append(seqNo).append( 0x7fffffff & seqCounter.incrementAndGet());
        }
        return buffer.toString();
    }

    public enum TaskPriority{
        normal,
        background
    }
}
