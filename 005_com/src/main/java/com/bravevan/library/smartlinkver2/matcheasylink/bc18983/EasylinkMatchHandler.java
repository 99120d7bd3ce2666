/*
 * Owns the UDP listener and a cached thread pool. init creates and binds a DatagramIOImpl18983 and
 * runs its receive loop on the pool. Each received packet is decoded on another pool thread and
 * matched. The first match while searching turns searching off, asks the device at the reported IP
 * to stop, and publishes the device map through the DeviceOnlineHandler singleton. startMatch
 * re-enables matching, and stopMatch closes the socket.
 */
package com.bravevan.library.smartlinkver2.matcheasylink.bc18983;

import android.content.Context;

import com.bravevan.library.smartlinkver2.EzlinkLog;
import com.bravevan.library.smartlinkver2.stopeasylink.bc5789.DeviceOnlineHandler;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EasylinkMatchHandler extends Thread{

    DatagramIOImpl18983 packIO;
    private boolean isSearching = true;
    ExecutorService exec = Executors.newCachedThreadPool();
    Context context;
    
    public EasylinkMatchHandler(Context context){
        this.context = context;
    }
    
    public void init(InetAddress inetAddress){
        packIO = new DatagramIOImpl18983();
        try {
            // If init fails, the error is printed and the receive loop is not started.
            packIO.init(inetAddress, this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        getExecutorService().execute(packIO);
    }
    
    public DatagramIOImpl18983 getPackIO() {
        return packIO;
    }

    @Override
    public void run() {
        // The thread has no Runnable target, so this call does nothing.
        super.run();
        startMatch();
    }
    
    public void stopMatch(){
        // Requires init to have run; otherwise packIO is null.
        getPackIO().stop();
    }
    
    public void startMatch(){
        setSearching(true);
    }
    
    public synchronized void setSearching(boolean isSearching) {
        this.isSearching = isSearching;
    }
    
    public boolean isSearching(){
        return this.isSearching;
    }
    
    public void received(final DatagramPacket packet){
        // Decoding runs off the receive thread so that the loop returns to receive quickly.
        getExecutorService().execute(new Runnable() {   
            @Override
            public void run() {
                String responser = new String(packet.getData());
                matchEasylink(responser);
            }
        });
    }
    
    /** 匹配easylink数据并且提出设备数据 
     * @param repsonser
     */
    @SuppressWarnings("unchecked")
    private synchronized void  matchEasylink(String repsonser) {
        // The check here and setSearching(false) below share this object's lock, so two packets
        // cannot both match.
        if(isSearching()){
            EzlinkLog.fine("received--" + repsonser);
        }else{
            return;
        }
        Map<String, Object> deviceInf = MessageResponse.matchsEasylink(repsonser);
        if(deviceInf != null){
            // Cleared before notifying, so packets that arrive later are dropped.
            setSearching(false);
            // The matched map must contain an "IP" entry.
            String ip = deviceInf.get("IP").toString();
            EasylinkStopHTTPProxy.stopEasylink(ip);
            DeviceOnlineHandler.me().notifyDeviceOnline(deviceInf);
        }
    }
    
    private ExecutorService getExecutorService(){
        return exec;
    }
    
    public void execute(Runnable runnable){
        getExecutorService().execute(runnable);
    }
    
}
