/*
 * Listens for UDP datagrams on port 5789 through DatagramIOImpl5789 and, while searching, looks
 * for a message of the form STOP_EZLINK:<ip> whose ip equals this device's Wi-Fi address. On a
 * match it stops listening, calls EZLink.STOP and notifies DeviceOnlineHandler observers. init
 * must be called first: it creates the socket and runs its receive loop on the cached pool. Each
 * received datagram is then parsed in its own pool task.
 */
package com.bravevan.library.smartlinkver2.stopeasylink.bc5789;

import android.content.Context;

import com.bravevan.library.smartlinkver2.EzlinkLog;
import com.ixbenix.util.EZLink;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * UDP
 */
public class EasylinkStopHandler extends Thread {

    DatagramIOImpl5789 packIO;
    /**
     * Starts true, so matching works right after init even if run is never called.
     */
    private boolean isSearching = true;
    ExecutorService exec = Executors.newCachedThreadPool();
    Context context;


    public EasylinkStopHandler(Context context) {
        this.context = context;
    }

    public void init(final InetAddress bindAddress){
        packIO = new DatagramIOImpl5789();
        try {
            // A failed socket setup is printed, and the receive loop is not started.
            packIO.init(bindAddress,this);
        } catch (Exception e) {
           e.printStackTrace();
           return;
        }
        getExecutorService().execute(packIO);
    }


    public DatagramIOImpl5789 getPackIO() {
        return packIO;
    }

    @Override
    public void run() {
        // No Runnable was given to this Thread, so super.run does nothing here.
        super.run();
        startSearch();
    }

    public void stopSearch() {
        getPackIO().stop();
    }

    public void startSearch() {
        setSearching(true);
    }

    public synchronized void setSearching(boolean isSearching) {
        this.isSearching = isSearching;
    }

    public boolean isSearching(){
        return isSearching;
    }

    public void received(final DatagramPacket packs) {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The string covers the whole 640-byte buffer, including trailing zero bytes,
                // which the trim in matchEasylink removes.
                String data = new String(packs.getData());
                matchEasylink(data);
            }
        });

    }

    /**
     * This method is synchronized and re-checks isSearching, so only the first matching message
     * acts even when several tasks run at once.
     */
    private synchronized void matchEasylink(String receivemessage) {
        if(isSearching()){
            receivemessage = receivemessage.trim();
            EzlinkLog.fine("received----for5789---"+receivemessage);
            if(receivemessage.startsWith("STOP_EZLINK")){
                try {
                    // The text after the first colon is the ip. A message without a colon throws
                    // and is ignored below.
                    String ip =  receivemessage.split(":")[1].trim();
                    String localip = WifiIPUtils.getWifiIP(context);
                    EzlinkLog.fine("received-- to compare ip "+ ip + ","+localip);
                    if(ip.equals(localip)){
                        // The flag is cleared first, so tasks still queued skip the match.
                        setSearching(false);
                        stopSearch();
                        EZLink.STOP();
                        DeviceOnlineHandler.me().notifyStopEasylink();
                        EzlinkLog.fine("received--"+ ip + ","+receivemessage);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }

    private ExecutorService getExecutorService() {
        return exec;
    }

    /**
     * Lets outside code run work on the same cached pool that parses datagrams.
     */
    public void execute(Runnable runnable){
        exec.execute(runnable);
    }

}
