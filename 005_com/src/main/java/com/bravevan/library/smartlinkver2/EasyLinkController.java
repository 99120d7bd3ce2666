/*
 * Sends Wi-Fi provisioning data to nearby devices and reports progress to an OnLinkingListener.
 * The public beginSearch(Context, String) checks that Wi-Fi is enabled and passes the password to
 * EZLink.START, and beginSearch(String) goes through the native withPassword2Search. The
 * byte-array loop calls send_with_mcast on each cycle, and send_with_mcast hides each data byte in
 * the host part of IPv4 239.x.x.x and IPv6 FF02:: multicast addresses, sending a two-byte datagram
 * to each. The fields isSearching, duration and mCycleStep are shared by these paths and reset on
 * each start; stopSearch clears isSearching to end the loops.
 */
package com.bravevan.library.smartlinkver2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ixbenix.util.EZLink;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;

public class EasyLinkController {
    /**
     * Search limit in milliseconds (60000, one minute); setMaxDuration falls back to it for zero
     * or negative input.
     */
    public static final int MAX_DURATION_DEFAULT = 60 * 1000;
    private final int MAX_CYCLE_COUNT_DEFAULT = 8;
    /**
     * Number of cycles that actually send data; after these, the loop only waits and adds
     * cycleMillis to duration until maxDuration.
     */
    private int maxCycleCount = MAX_CYCLE_COUNT_DEFAULT;//max search cycle count
    private int maxDuration = MAX_DURATION_DEFAULT;
    private int duration;
    private boolean isSearching = true;
    private int mCycleMillis = 400;
    private int mSendingMillis = 50;
    /**
     * Cycles with an index below this pause 200 ms after sending; later sending cycles pause 400
     * ms.
     */
    private static final int CYLCE_SEPERATOR = 5;
    private int mCycleStep = 0;
    private final int NONE_FLEXIBLE_SIZE = 2;

    static final boolean DEBUG = false;
    static final String TAG = "UDP_LINK_HANDLER";
    static final int MCAST_ADDR0 = 239;
    static final int MCAST_PORT = 22349;
    static final String EASY_LINK_MULTI_CAST_IP = "224.0.0.251";
    static final int EASY_LINK_PORT = 5353;
    static final int IP_ARR_LEN = 4;
    /**
     * Alternating marker values: odd sequence numbers carry a55 and even ones carry a66, in the
     * third IPv4 octet and in ip6[13].
     */
    static final int a55 = 0x55;
    static final int a66 = 0xAA;
    OnLinkingListener onLinkingListener;

    private static String getIP(int[] ip){

        String s="";
        for(int i=0;i<IP_ARR_LEN;i++) {
            if(i<IP_ARR_LEN-1)
            s+=ip[i]+".";
            else s+=ip[i];
        }
        return s;
    }
    private static String getIPHex(int[] ip){
        String s="";
        for(int i=0;i<IP_ARR_LEN;i++) {
            if(i<IP_ARR_LEN-1)
                s+=Integer.toHexString(ip[i])+".";
            else s+=Integer.toHexString(ip[i]);
        }
        return s;
    }

    static final int IP_ARR_LEN6 = 16;

    /**
     * Uses only entries 12 to 15, two hex digits each, e.g. {0x81,0xAA,0x41,0x42} gives
     * "FF02::81aa:4142"; entries 0 to 11 are ignored.
     */
    private static String getIP6(int[] ip) {
        return "FF02::"+get2zero(ip[12])+get2zero(ip[13])+":"+get2zero(ip[14])+get2zero(ip[15]);
    }

    /**
     * Pads to two lowercase hex digits: 0 gives "00", 0xa gives "0a", 0x41 gives "41"; values
     * above 0xff produce more digits.
     */
    private static String get2zero(int value){
        return (value==0)?"00":(value<=0xf?"0":"")+Integer.toHexString(value);
    }

    /**
     * Zero or negative input selects the default, so LinkTask passing 0 gets 60000.
     */
    public void setMaxDuration(int duration){
        if(duration>0)
            maxDuration =duration;
        else maxDuration = MAX_DURATION_DEFAULT;
    }

    /**
     * Counts below 8 are raised to 8, so the sending phase never has fewer than the default number
     * of cycles.
     */
    public void setMaxCycleCount(int count){
        if(count>=MAX_CYCLE_COUNT_DEFAULT)
            maxCycleCount =count;
        else maxCycleCount = MAX_CYCLE_COUNT_DEFAULT;
    }
    public int getMaxCycleCount(){
        return maxCycleCount;
    }
    public int getMaxDuration(){
        return maxDuration;
    }

    public int getCycleMillis() {
        return mCycleMillis;
    }

    /**
     * No range check; the byte-array loop overwrites this with 200 or 400 on every sending cycle,
     * so a custom value lasts only into the cycles after maxCycleCount.
     */
    public void setCycleMillis(int mCycleMillis) {
        this.mCycleMillis = mCycleMillis;
    }

    public int getSendingMillis() {
        return mSendingMillis;
    }

    /**
     * beginSearch(byte[]) sets this to 35 at start and a failed beginSearch(String) sets it to 50,
     * replacing any value set here beforehand.
     */
    public void setSendingMillis(int mSendingMillis) {
        this.mSendingMillis = mSendingMillis;
    }

    //1: get ssid & password
    private native void WithWifiInfoBeginSearch(String ssid, String password, int nMax);

    private native boolean test(byte[] data);

    //2. get password
    private native boolean withPassword2Search(String pass);

    private void beginSearch(String ssid, String password,int nMax) {

    }
    /**
     * State is reset and onSendFailure fires only when the native call returns false; on success
     * nothing here changes.
     */
    public void beginSearch(String pass){
        if(!withPassword2Search(pass)){
            isSearching = false;
            duration = 0;
            mCycleStep=0;
            mSendingMillis=50;

            if(onLinkingListener!=null)
                onLinkingListener.onSendFailure(new Exception(" beginSearch called failed"));
        }
    }

    /**
     * Blocks the calling thread. Each sending cycle adds sendingMillis*len to duration, not the
     * sleep time. Example: len 10 at 35 ms adds 350 per cycle, so 8 cycles give 2800. Later cycles
     * add 400 each, taking (60000-2800)/400 = 143 more cycles before timeout.
     */
    private void beginSearch(byte[] pass){

        isSearching = true;
        duration = 0;
        mCycleStep=0;
        mSendingMillis=35;
        if(onLinkingListener!=null)
        {
            onLinkingListener.onStart();
            onLinkingListener.onSending(duration,getMaxDuration());
        }
        int len = pass.length;


        while (isSearching) {

            Log.v("UDP_LINK_HANDLER","CycleStep is "+mCycleStep+" ,cycleMillis:"+getCycleMillis()+" ,sendMillis:"+getSendingMillis()
            +" , duration="+duration);
            // Checked before sending; stopSearch resets duration to 0 and fires onStop before
            // onTimeout.
            if(duration >=getMaxDuration()){
                stopSearch();
                onTimeout();
                break;
            }else if(mCycleStep<getMaxCycleCount()){
                send_with_mcast(pass,len);
                duration+=getSendingMillis()*len;
                if(mCycleStep<CYLCE_SEPERATOR){
                    setCycleMillis(200);
                }else{
                    setCycleMillis(400);
                }
            }else duration+=getCycleMillis();


            // The isSearching check suppresses a progress report once stopSearch has run on
            // another thread.
            if(onLinkingListener!=null &&isSearching)
                onLinkingListener.onSending(duration,getMaxDuration());

            // Interruption is only printed, so the loop goes on; only isSearching or the timeout
            // ends it.
            try {
                Thread.sleep(getCycleMillis());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mCycleStep++;

        }
    }

    private void send_with_mcast(byte[] pass, int len) {
        Log.i("min", "send_with_mcast");

        int[] ip = new int[IP_ARR_LEN];
        int[] ip6 = new int[IP_ARR_LEN6];
        //init ip addr
        for(int i=0;i<IP_ARR_LEN;i++){
            if(i==0)ip[i] = MCAST_ADDR0;//first byte addr is 239
            else ip[i]=0;
        }
        for(int i=0;i<IP_ARR_LEN6;i++){
            if(i==0)ip6[i] = 0xff;//FF02
            else if(i==1) ip6[i]=2;//FF02
            else ip6[i]=0;
        }

        //add Easy-Link Header
        send(getIP(ip), pass, 2);
        send6(getIP6(ip6), pass, 2);

        // i walks the bytes for IPv4 (one per packet), j for IPv6 (two per packet)
        int j = 0;
        int seq = 0;
        int i = 0;
        while (i < len && isSearching) {
            int high = (seq % 2 > 0) ? a55 : a66;
            // The sequence wraps every 128 packets, so this octet stays within 0 to 127.
            ip[1] = Math.abs(seq & 0x7f);
            ip[2] = Math.abs(high);

            byte b = pass[i++];
            // Java bytes are signed, so 0x80 to 0xFF arrive negative; those go through
            // UnsignedUtils.getUnsignedByte, while other bytes are used as they are.
            if (b < 0) {
                int unsignedByte = UnsignedUtils.getUnsignedByte(b);
                ip[3] = unsignedByte;
            } else {
                ip[3] = b;
            }

            String ip_package = getIP(ip);
            send(ip_package, pass, 2);

            try {
                Thread.sleep(getSendingMillis());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if(j<len) {
                // support ipv6
                ip6[12] = Math.abs(seq & 0x7f);
                ip6[13] = Math.abs(high);
                byte mb = pass[j++];

                if (mb < 0) {
                    int unsignedByte = UnsignedUtils.getUnsignedByte(mb);
                    ip6[14] = unsignedByte;
                } else {
                    ip6[14] = mb;
                }
                if (j < len) {
                    mb = pass[j++];

                    if (mb < 0) {
                        int unsignedByte = UnsignedUtils.getUnsignedByte(mb);
                        ip6[15] = unsignedByte;
                    } else {
                        ip6[15] = mb;
                    }
                    // The high bit of ip6[12] marks an IPv6 packet carrying two bytes; without it
                    // the packet carries one byte, and ip6[15] is 0.
                    ip6[12] = ip6[12] | 0x80;
                } else {
                    ip6[15] = 0;
                }

                String ip_package6 = getIP6(ip6);
                send6(ip_package6, pass, 2);

                try {
                    Thread.sleep(getSendingMillis());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            seq++;
        }
    }
    /**
     * Opens a new socket bound to local port 22349 for each packet. A bind or address failure
     * reaches the outer catch, while a send failure closes the socket in the inner catch, and both
     * report onSendFailure.
     */
    private void send(String ip, byte[] sendbuf,int len) {
        try {
            Inet4Address.getLocalHost();
            DatagramSocket sock = new DatagramSocket(MCAST_PORT);
            sock.setReuseAddress(true);

            DatagramPacket dpkt = new DatagramPacket(sendbuf, len);
            dpkt.setAddress(InetAddress.getByName(ip));
            dpkt.setPort(MCAST_PORT);
            try {
            sock.send(dpkt);
                sock.close();

        } catch(Exception e) {
                Log.e(TAG, "search err: " + e.getMessage());
                if(onLinkingListener!=null)
                    onLinkingListener.onSendFailure(e);
            e.printStackTrace();
                try {
                    sock.close();
                }catch (Exception e1){e1.printStackTrace();}

        }

        } catch (Exception e) {
            e.printStackTrace();
            if(onLinkingListener!=null)
                onLinkingListener.onSendFailure(e);

        }
    }
    /**
     * Same as send, except that after a failed send it falls through to the close at the end
     * instead of closing inside the catch.
     */
    private void send6(String ip, byte[] sendbuf,int len) {
        DatagramSocket sock=null;
        try {
            sock = new DatagramSocket(MCAST_PORT);

            sock.setReuseAddress(true);

            DatagramPacket dpkt = new DatagramPacket(sendbuf, len);
            dpkt.setAddress(InetAddress.getByName(ip));
            dpkt.setPort(MCAST_PORT);

            try {
                sock.send(dpkt);
                sock.close();
                return;
            } catch(Exception e) {
                Log.e(TAG, "search err: " + e.getMessage());
                if(onLinkingListener!=null)
                    onLinkingListener.onSendFailure(e);
            }
        } catch (Exception e) {
            if(onLinkingListener!=null)
                onLinkingListener.onSendFailure(e);
            return;
        }
        try {
            sock.close();
        }catch (Exception e1){
        }
    }

    /**
     * Only clears the flag, so running loops end after their current sleep; duration also reads 0
     * afterwards.
     */
    public void stopSearch() {
        isSearching = false;
        duration =0;
        if(onLinkingListener!=null)
            onLinkingListener.onStop();
    }
    private void onTimeout(){
        if(onLinkingListener!=null)
            onLinkingListener.onTimeout();
    }

    public boolean isSearching() {
        return isSearching;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Sums the bytes as signed values, folds carries into 16 bits and inverts. Example: {1,2} with
     * len 2 sums to 3, and ~3 & 0xffff gives 0xFFFC.
     */
    private static int check_sum(byte[] data, int len) {
        long count = UnsignedUtils.getUnsignedLong(0);
        int i;

        for (i = 0; i < len; i++) {
            count += data[i];
        }

        while ((count >> 16) > 0) {
            count = (count & 0xFFFF) + (count >> 16);
        }

        count = (~count) & 0xffff;

        return UnsignedUtils.getUnsignedShort((short) count);
    }

    public void test() {
    }
    public EasyLinkController() {
    }
    public void setOnLinkingListener(OnLinkingListener onLinkingListener) {
        this.onLinkingListener = onLinkingListener;
    }
    private Context context;
    private String pass;
    /**
     * <b>Send Config info with WifiInfo:</b>      <br>
     * <b>1:<b/><i>check that wifi is enabled and read the current ssid.<i/> <br>
     * <b>2:<b/><i>start EZLink with the password.<i/> <br>
     *
     */
    public void beginSearch(final Context context,final String pass) {
        // These fields keep the arguments of the latest call.
        this.context = context;
        this.pass = pass;
        WifiManager wfman = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Throws IllegalArgumentException when Wi-Fi is not enabled; LinkTask.run catches it,
        // stops the search and reports onTimeout.
        if (wfman.getWifiState()==WifiManager.WIFI_STATE_ENABLED) {
            WifiInfo wi = wfman.getConnectionInfo();
            wi.getIpAddress();
            String ssid=wi.getSSID();
            StringBuffer sb = new StringBuffer(ssid);
            // Strips the surrounding quotes the SSID is reported with; an empty SSID string would
            // throw at charAt(0).
            if(sb.charAt(0) =='"')sb.deleteCharAt(0);
            if(sb.charAt(sb.length()-1) =='"')sb.deleteCharAt(sb.length()-1);
            sb.toString();
        }else throw new IllegalArgumentException("wfman.getWifiState()!=WifiManager.WIFI_STATE_ENABLED");
        // Reached only when Wi-Fi is enabled.
        EZLink.START(context,pass);
    }
    static final int EASYLINKDUR = 120;
}
