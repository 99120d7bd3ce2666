package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zalnolio.smartsdk.CCHelperActivityManager;
import com.zalnolio.smartsdk.server.OnGraphicManagerListener;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The remote-help session's picture stream to the helper: screenshots of the app (screen mode)
 * or the camera's encoded preview frames (camera mode), sent over their own connection to the
 * session server's picture port (system property "cchelper.graphic.port", default 6970).
 * A frame is 0x0b01, its length (4 bytes) and the JPEG. The server may answer 0x0b02
 * (close the camera) or 0x0b03 (take a picture). State 1 while streaming, else 0.
 */
public class CameraController {
    private static final CameraController INSTANCE = new CameraController();
    private static final long FRAME_INTERVAL_MS = 1000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService sender;
    private Socket socket;
    private DataOutputStream out;
    private OnGraphicManagerListener listener;
    private volatile int state = 0;
    private volatile boolean paused;
    private volatile boolean cameraMode;
    private volatile boolean refreshWanted;
    private final AtomicReference<byte[]> pendingFrame = new AtomicReference<>();
    private int scale = 100;
    private int maxSize;
    private int screenWidth;
    private int screenHeight;

    public static CameraController getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        state = 0;
    }

    public void release() {
        stop();
        listener = null;
    }

    public int getState() {
        return state;
    }

    public void setGraphicListener(OnGraphicManagerListener listener) {
        this.listener = listener;
    }

    public void setScreenSize(int height, int width) {
        screenHeight = height;
        screenWidth = width;
    }

    /** Connects to the server and streams screenshots, scaled to scale percent and at most maxSize pixels on a side. */
    public void startVideo(String serverIp, int scale, int maxSize) {
        stop();
        this.scale = scale > 0 ? scale : 100;
        this.maxSize = maxSize;
        cameraMode = false;
        paused = false;
        sender = Executors.newSingleThreadExecutor();
        sender.execute(() -> {
            boolean ok = connect(serverIp);
            post(() -> {
                if (listener != null) {
                    listener.onVideoConnectResult((short) (ok ? 1 : 0));
                }
            });
            if (ok) {
                state = 1;
                streamScreen();
            }
        });
    }

    /** Camera mode on a connected stream; false when there is none. */
    public boolean startCameraVideo(int height, int width) {
        if (state != 1) {
            return false;
        }
        setScreenSize(height, width);
        cameraMode = true;
        return true;
    }

    public void startScreenStream() {
        cameraMode = false;
        refresh();
    }

    public void stopCameraStream() {
        cameraMode = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        refresh();
    }

    /** The next screenshot goes out at once. */
    public void refresh() {
        refreshWanted = true;
    }

    /** A camera frame, already encoded, sent as it comes while in camera mode. */
    public void sendFrame(byte[] data, int width, int height, int quality, int count) {
        if (state == 1 && cameraMode && !paused && sender != null) {
            pendingFrame.set(data);
        }
    }

    public void stop() {
        state = 0;
        if (sender != null) {
            sender.shutdownNow();
            sender = null;
        }
        closeSocket();
    }

    private boolean connect(String serverIp) {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(serverIp, Integer.getInteger("cchelper.graphic.port", 6970)), 5000);
            out = new DataOutputStream(socket.getOutputStream());
            Thread reader = new Thread(this::readCommands, "CCHelperGraphicReader");
            reader.setDaemon(true);
            reader.start();
            return true;
        } catch (IOException e) {
            SmartLog.logError("graphic connect " + e);
            closeSocket();
            return false;
        }
    }

    private void streamScreen() {
        long last = 0;
        while (state == 1 && !Thread.currentThread().isInterrupted()) {
            long now = System.currentTimeMillis();
            if (!cameraMode && !paused && (refreshWanted || now - last >= FRAME_INTERVAL_MS)) {
                refreshWanted = false;
                last = now;
                Bitmap shot = CCHelperActivityManager.getInstance().getScreenShot();
                if (shot != null) {
                    write(encode(shot));
                }
            }
            byte[] frame = pendingFrame.getAndSet(null);
            if (frame != null && cameraMode && !paused) {
                write(frame);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private byte[] encode(Bitmap shot) {
        int w = shot.getWidth() * scale / 100;
        int h = shot.getHeight() * scale / 100;
        if (maxSize > 0 && Math.max(w, h) > maxSize) {
            float f = (float) maxSize / Math.max(w, h);
            w = Math.round(w * f);
            h = Math.round(h * f);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(shot, Math.max(w, 1), Math.max(h, 1), true);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 70, buf);
        return buf.toByteArray();
    }

    private synchronized void write(byte[] jpeg) {
        if (out == null) {
            return;
        }
        try {
            out.writeShort(0x0b01);
            out.writeInt(jpeg.length);
            out.write(jpeg);
            out.flush();
        } catch (IOException e) {
            disconnected();
        }
    }

    private void readCommands() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int type = in.readUnsignedShort();
                if (type == 0x0b02) {
                    post(() -> {
                        if (listener != null) {
                            listener.onCloseCamera();
                        }
                    });
                } else if (type == 0x0b03) {
                    post(() -> {
                        if (listener != null) {
                            listener.onCameraTakePicture();
                        }
                    });
                }
            }
        } catch (IOException | RuntimeException e) {
            disconnected();
        }
    }

    private void disconnected() {
        if (state == 1) {
            state = 0;
            closeSocket();
            post(() -> {
                if (listener != null) {
                    listener.onDisconnected();
                }
            });
        }
    }

    private synchronized void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            SmartLog.logError("graphic close " + e);
        }
        socket = null;
        out = null;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
