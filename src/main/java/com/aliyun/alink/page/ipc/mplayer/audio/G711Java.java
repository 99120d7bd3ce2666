package com.aliyun.alink.page.ipc.mplayer.audio;

/** G.711 A-law in plain Java (ITU-T G.711 segment tables). */
public class G711Java implements G711 {
    private static final int[] SEG_END = {0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF, 0x3FFF, 0x7FFF};

    @Override
    public byte[] G711AToPCM16bit(byte[] alaw, int off, int len) {
        byte[] out = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            int s = alaw2linear(alaw[off + i]);
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        return out;
    }

    @Override
    public byte[] PCM16bitToG711A(short[] pcm, int off, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = linear2alaw(pcm[off + i]);
        }
        return out;
    }

    static byte linear2alaw(short pcm) {
        int val = pcm >> 3;
        int mask;
        if (val >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            val = -val - 1;
        }
        int seg = 0;
        while (seg < 8 && val > SEG_END[seg] >> 3) {
            seg++;
        }
        if (seg >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int aval = seg << 4;
        aval |= seg < 2 ? (val >> 1) & 0x0F : (val >> seg) & 0x0F;
        return (byte) (aval ^ mask);
    }

    static int alaw2linear(byte a) {
        int aval = (a ^ 0x55) & 0xFF;
        int t = (aval & 0x0F) << 4;
        int seg = (aval & 0x70) >> 4;
        if (seg == 0) {
            t += 8;
        } else if (seg == 1) {
            t += 0x108;
        } else {
            t = (t + 0x108) << (seg - 1);
        }
        return (aval & 0x80) != 0 ? t : -t;
    }
}
