/*
 * Carries byte frames over a TCP socket for the receive loop it extends. init connects with up to
 * five attempts, and send writes a frame while counting the sends made since the last reply.
 * receive reads up to 256 bytes at a time, splits them into whole messages using the header
 * position and length from MessageCodec, and hands each one to the receiver through deliver. A
 * partial message waits in receiveBuffer, with bufferOffset bytes filled, until later reads
 * complete it. A read, write or setup failure, or a run of read timeouts, calls uninit, which
 * closes the socket and resets every counter so that the next init starts from zero.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ChannelTcp extends ReceiveLoopChannel {

    Socket socket;
    /**
     * Counts read timeouts in a row; receive closes the channel on the fourth.
     */
    int soTimeoutCount;
    /**
     * Counts the sends made since the last successful read; receive resets it whenever data
     * arrives.
     */
    int sendCount = 0;
    /**
     * Time of the first send since the last read, or 0 when there has been none. Together with
     * sendCount it detects a peer that has stopped answering.
     */
    long beatStartTime = 0;
    /**
     * Holds the start of a message that is split across reads. It is allocated at 512 bytes and is
     * null when nothing is pending.
     */
    byte[] receiveBuffer;
    /**
     * Number of valid bytes at the front of receiveBuffer.
     */
    int bufferOffset;

    @Override
    public String toString() {
        StringBuffer stb = new StringBuffer();
        stb.append("ChannelTcp<")
                .append("mSocket:").append(socket)
                .append(super.toString())
                .append(">");
        return stb.toString();
    }

    @Override
    public int init(String host, int port) {
        super.init(host, port);

        int result = -1;
        int count = 0;
        boolean over = false;

        LogUtil3.debug("ChannelTcp", "init host:" + host + this);

        // Makes up to five attempts with no pause between them, and each connect waits at most one
        // second. The code of the last failure is returned: 3 for an unknown host, 91 for an I/O
        // error, 90 for anything else.
        while (count < 5) {
            try {
                // Clears the framing and heartbeat state so a new connection does not reuse bytes
                // or counts from the old one.
                receiveBuffer = null;
                bufferOffset = 0;

                soTimeoutCount = 0;
                sendCount = 0;
                beatStartTime = 0;

                socket = new Socket();

                if (socket != null) {
                    InetSocketAddress isa = new InetSocketAddress(host, port);
                    socket.connect(isa, 1000);// 1 second connect timeout
                } else {
                    if (Utils.ping(host, 1)) {
                        socket = new Socket(host, port);
                    } else {
                        throw new Exception("check host fail " + host);
                    }
                }
                socket.setKeepAlive(true);
                // Reads block for at most 10 s. After that, receive gets a SocketTimeoutException
                // and counts it.
                socket.setSoTimeout(10000);// 10 second block;

                result = 0;
                over = true;
                break;

            } catch (UnknownHostException e) {
                e.printStackTrace();
                result = 3;
                LogUtil3.error("ChannelTcp", "init exception :" + e);
            } catch (IOException e) {
                e.printStackTrace();
                result = 91;
                LogUtil3.error("ChannelTcp", "init exception :" + e);
            } catch (Exception e) {
                e.printStackTrace();
                result = 90;
                LogUtil3.error("ChannelTcp", "init exception :" + e);
            }
            count++;
        }

        // After five failed attempts, the last socket is closed and every counter is reset.
        if (!over) {
            LogUtil3.error("ChannelTcp", "init exception :" + this);
            uninit();
        }

        return result;
    }

    @Override
    public int uninit() {
        int result = 0;
        boolean over = false;
        super.uninit();

        LogUtil3.debug("ChannelTcp", "uninit mSocket:" + socket + this);

        try {
            receiveBuffer = null;
            bufferOffset = 0;

            soTimeoutCount = 0;
            sendCount = 0;
            beatStartTime = 0;
            // The null check lets uninit run more than once, for example from both send and
            // receive.
            if (socket != null) {
                socket.close();
                socket = null;
            }
            over = true;
        } catch (IOException e) {
            e.printStackTrace();
            result = 91;
            LogUtil3.error("ChannelTcp", "uninit exception :" + e);
        } catch (Exception e) {
            e.printStackTrace();
            result = 90;
            LogUtil3.error("ChannelTcp", "uninit exception :" + e);
        }

        // When close threw, the socket reference is still dropped. isOk then reports false, and a
        // later init builds a new socket.
        if (!over) {
            LogUtil3.error("ChannelTcp", "uninit exception :" + this);
            socket = null;
        }

        LogUtil3.debug("ChannelTcp", "uninit exception:" + !over + "mSocket:" + socket + this);
        return result;
    }

    @Override
    public int send(byte[] buf) {
        int result = 0;
        boolean over = false;

        try {
            // Returns 90 without closing anything when the socket is not connected.
            if (isOk()) {
                OutputStream oss = socket.getOutputStream();
                oss.write(buf);
                oss.flush();

                // The heartbeat window opens at the first send after a read.
                if (beatStartTime == 0) {
                    beatStartTime = System.currentTimeMillis();
                }

                long span = System.currentTimeMillis() - beatStartTime;
                // The post-increment compares the old count, so the check first fires on the fifth
                // send since the last read. For example, five sends with the first at 0 s and the
                // fifth at 31 s close the channel. The frame has already been written by then.
                if (sendCount++ > 3 && span > 30000L) {
                    LogUtil3.debug("ChannelTcp", "send beat timeout uninit :" + this);
                    uninit();
                } else {
                    LogUtil3.debug("ChannelTcp", "send beat timing mSendCount:" + sendCount + ",span:" + span + this);
                }

                over = true;
            } else {
                result = 90;
                over = true;
                LogUtil3.debug("ChannelTcp", "send not ok mSocket:" + socket + this);
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = 91;
            LogUtil3.error("ChannelTcp", "send exception :" + e);
        } catch (Exception e) {
            e.printStackTrace();
            result = 56;
            LogUtil3.error("ChannelTcp", "send exception :" + e);
        }

        // Only an exception leaves over false, so a failed write closes the socket.
        if (!over) {
            LogUtil3.error("ChannelTcp", "send exception uninit mSocket:" + socket + this);
            uninit();
        }

        return result;
    }

    @Override
    public int receive(int timeout) {
        int result = 0;
        boolean over = true;
        try {
            if (isOk()) {
                InputStream iss = socket.getInputStream();
                // At most 256 bytes come in per read. Longer messages arrive over several calls
                // and are joined in receiveBuffer.
                byte[] receive = new byte[256];
                int receiveLength = iss.read(receive);
                if (receiveLength > 0) {
                    // The condition holds whenever receiveLength is above 0. The loop therefore
                    // ends through a break, or when a branch sets receiveLength to 0.
                    for (int i = 0; i < receiveLength || receiveLength > 0; i++) {
                        int offset = 0;
                        // The result is used as the index of the next header: 0 means the data
                        // starts with a header, a positive value means the bytes before it belong
                        // to an earlier message, and a negative value means there is no header.
                        int begin = MessageCodec.GetMessageHeader(receive);
                        if (begin == 0) { // head
                            // Exactly one whole message was read: deliver it and drop any pending
                            // partial.
                            if (MessageCodec.GetMessageLength(receive) == receiveLength) {
                                byte[] a = new byte[receiveLength];
                                System.arraycopy(receive, offset, a, 0, a.length);

                                deliver(a);

                                bufferOffset = 0;
                                receiveBuffer = null;
                                break;
                            } else if (MessageCodec.GetMessageLength(receive) < receiveLength) {
                                short len = MessageCodec.GetMessageLength(receive);
                                byte[] a = new byte[len];
                                System.arraycopy(receive, offset, a, 0, a.length);

                                deliver(a);

                                receiveLength = receiveLength - len;
                                System.arraycopy(receive, len, receive, 0, receiveLength);
                                offset = 0;

                                bufferOffset = 0;
                                receiveBuffer = null;
                            } else {
                                Log.w("ChannelTcp", "TCP receive not end:" + Utils.bytesToHexString(receiveBuffer)
                                        + ",mOffset" + bufferOffset + ",length" + receive.length + Utils.bytesToHexString(receive));

                                // A header is present but the message is longer than the bytes
                                // read. These bytes are copied to index 0 as the new pending
                                // start, replacing any earlier partial, and the method waits for
                                // the next read.
                                if (receiveBuffer == null) {
                                    receiveBuffer = new byte[512];
                                }
                                System.arraycopy(receive, offset, receiveBuffer, 0, receiveLength);
                                bufferOffset = receiveLength;

                                break;
                            }
                        } else { // tail
                            Log.w("ChannelTcp", "TCP receive not begin:" + Utils.bytesToHexString(receiveBuffer)
                                    + ",mOffset" + bufferOffset + ",length" + receive.length + Utils.bytesToHexString(receive));

                            // With a partial pending, append the bytes up to the next header, or
                            // all of them when there is no header. Then check whether the pending
                            // message is complete.
                            if (receiveBuffer != null) {
                                if(begin < 0) {
                                    System.arraycopy(receive, 0, receiveBuffer, bufferOffset, receiveLength);
                                    bufferOffset += receiveLength;
                                    offset = 0;
                                    receiveLength = 0;
                                }else {
                                    System.arraycopy(receive, 0, receiveBuffer, bufferOffset, begin);
                                    bufferOffset += begin;
                                    offset = 0;
                                    receiveLength = receiveLength - begin;
                                    System.arraycopy(receive, begin, receive, 0, receiveLength);
                                    offset = 0;
                                }

                                // The length comes from the header saved at the front of
                                // receiveBuffer. For example, with 200 of a 300-byte message
                                // pending, a 150-byte read without a header gives bufferOffset
                                // 350. That is at least 300, so 300 bytes are delivered and the
                                // remaining 50 move to the front.
                                short len = MessageCodec.GetMessageLength(receiveBuffer);
                                if (len <= bufferOffset) {
                                    byte[] a = new byte[len];
                                    System.arraycopy(receiveBuffer, 0, a, 0, a.length);

                                    deliver(a);

                                    // Moves everything after the delivered message to the front,
                                    // and bufferOffset shrinks by the same length.
                                    System.arraycopy(receiveBuffer, a.length, receiveBuffer, 0, receiveBuffer.length - a.length);
                                    bufferOffset = bufferOffset - a.length;
                                    offset = 0;

                                    if(bufferOffset == 0) {
                                        receiveBuffer = null;
                                    }
                                } else {
                                    // wait for the rest of the message
                                    break;
                                }
                            } else {
                                // No partial is pending and the read starts mid-message. The bytes
                                // before the header match nothing and are discarded, and the loop
                                // continues from the header.
                                if (begin > 0) {
                                    receiveLength = receiveLength - begin;
                                    offset = begin;
                                    System.arraycopy(receive, offset, receive, 0, receiveLength);
                                    offset = 0;
                                } else {
                                    // With no header and no partial, a single byte is kept as a
                                    // pending partial, while a longer read without a header is
                                    // dropped.
                                    if (receiveLength < 2) {
                                        receiveBuffer = new byte[512];
                                        offset = 0;
                                        bufferOffset = receiveLength;
                                        System.arraycopy(receive, offset, receiveBuffer, 0, receiveLength);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Any data resets the timeout count and the heartbeat window, and setting over
                    // to false keeps the socket open.
                    soTimeoutCount = 0;
                    sendCount = 0;
                    beatStartTime = 0;
                    over = false;
                } else {
                    // read returns a non-positive count only at end of stream, so the channel is
                    // closed.
                    over = true;
                    LogUtil3.debug("ChannelTcp", "receive  <= 0 Length:" + receiveLength + socket + this);
                }
            } else {
                // Not connected: there is nothing to close, and the method returns 0.
                over = false;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            result = 91;
            LogUtil3.error("ChannelTcp", "receive exception :" + e + "mSoTimeoutCount :" + soTimeoutCount + this);
            // Each 10 s timeout is counted and returns 91. The first three keep the channel open,
            // and the fourth in a row closes it and restarts the count.
            soTimeoutCount++;
            if (soTimeoutCount > 3) {
                over = true;
                LogUtil3.error("ChannelTcp", "receive exception :" + e + "mSoTimeoutCount :" + soTimeoutCount + this);
                soTimeoutCount = 0;
            } else {
                over = false;
            }
        } catch (IOException e) {
            // over is still true here, so any other I/O error, including one in the middle of
            // framing, closes the channel.
            e.printStackTrace();
            result = 91;
            LogUtil3.error("ChannelTcp", "receive exception :" + e + this);
        } catch (Exception e) {
            e.printStackTrace();
            result = 90;
            LogUtil3.error("ChannelTcp", "receive exception :" + e + this);
        }

        if (over) {
            LogUtil3.error("ChannelTcp", "receive exception(uninit) :" + over + this);
            uninit();
        }

        return result;
    }

    @Override
    public boolean isOk() {
        // All four checks must pass. After uninit the socket is null, so the first check fails.
        return socket != null && !socket.isClosed() && socket.isBound() && socket.isConnected();
    }

    /**
     * Hands one complete message to the receiver. It returns -1 when no receiver is set and 1 when
     * the receiver throws, so a handler exception never reaches receive's catch blocks and cannot
     * close the channel.
     */
    private int deliver(byte[] b) {
        int result = 0;
        try {
            if (receiver != null) {
                result = receiver.onReceive(b);
            } else {
                result = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 1;
            LogUtil3.error("ChannelTcp", "onReceive exception :" + e);
        }
        return result;
    }

}
