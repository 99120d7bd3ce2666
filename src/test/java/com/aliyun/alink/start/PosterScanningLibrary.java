// Stand-in for the scanning library's native poster library (libPosterScanning, which no part holds): the feature of a picture.
package com.aliyun.alink.start;

import com.cyrarex.kaka.posterscanning.KakaPosterScanningEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The native call of {@link KakaPosterScanningEngine}: the feature of the picture in {@code data} (its
 * caller hands the whole JPEG, with the picture's size as the two numbers) is its 8 x 8 brightness
 * print: one bit a cell, set when the cell is brighter than the picture's mean, 8 bytes. What holds no
 * picture has no feature (0 bytes).
 */
@Implements(KakaPosterScanningEngine.class)
public class PosterScanningLibrary {
    @Implementation
    protected static int imgTest(byte[] data, int offset, int length, byte[] result) {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return 0;
        }
        if (picture == null) {
            return 0;
        }
        double[] cells = new double[64];
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                cells[y * 8 / picture.getHeight() * 8 + x * 8 / picture.getWidth()] +=
                        ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3.0;
            }
        }
        double mean = 0;
        for (double c : cells) {
            mean += c / 64;
        }
        for (int i = 0; i < 8; i++) {
            result[i] = 0;
            for (int b = 0; b < 8; b++) {
                if (cells[i * 8 + b] > mean) {
                    result[i] |= (byte) (1 << b);
                }
            }
        }
        return 8;
    }
}
