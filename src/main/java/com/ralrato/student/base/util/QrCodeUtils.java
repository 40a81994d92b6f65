package com.ralrato.student.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    @Nullable
    public static Bitmap encodeQrCode(@Nullable String content, int widthAndHeight) {
        // Defaults: UTF-8, error correction level H, margin 4, black on white, no dot image or
        // logo.
        return encodeQrCode(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, null, 0);
    }

    @Nullable
    public static Bitmap encodeQrCode(@Nullable String content, int widthAndHeight, @ColorInt int color_black, @ColorInt int color_white) {
        return encodeQrCode(content, widthAndHeight, "UTF-8", "H", "4", color_black, color_white, null, null, 0);
    }

    @Nullable
    public static Bitmap encodeQrCode(String content, int widthAndHeight, @Nullable Bitmap logo, float logoRatio) {
        return encodeQrCode(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, logo, logoRatio);
    }

    @Nullable
    public static Bitmap encodeQrCode(String content, int widthAndHeight, Bitmap logo) {
        // This overload passes the bitmap as blackDot, so it colours the dark modules rather than
        // drawing a centred logo.
        return encodeQrCode(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, logo, null, 0);
    }

    /**
     * Create a QR code bitmap. The character set, error correction level, margin and colors can be set.
     * <ol>
     * <li>If blackDot is given, the dark modules take their color from the pixels of blackDot scaled to the QR code size.
     * <li>If logo is given, it is drawn in the center of the QR code, scaled by logoRatio.
     * </ol>
     *
     * @param errorCorrectionLevel Error correction level
     */
    @Nullable
    public static Bitmap encodeQrCode(@Nullable String content, int widthAndHeight, @Nullable String character_set, @Nullable String errorCorrectionLevel, @Nullable String margin,
                                      @ColorInt int color_black, @ColorInt int color_white, @Nullable Bitmap blackDot, @Nullable Bitmap logo, float logoRatio) {
        // Empty content or a non-positive size returns null instead of encoding.
        if (TextUtils.isEmpty(content)) {
            return null;
        } else if (widthAndHeight <= 0) {
            return null;
        } else {
            Bitmap bitmap = null;
            try {

                Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
                if (!TextUtils.isEmpty(character_set)) {
                    hints.put(EncodeHintType.CHARACTER_SET, character_set);
                }

                // Set the error correction level
                if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                	hints.put(EncodeHintType.ERROR_CORRECTION,errorCorrectionLevel);
                }

                // margin size
                if (!TextUtils.isEmpty(margin)) {
                    hints.put(EncodeHintType.MARGIN, margin);
                }


                // The matrix is requested at the final pixel size, so each matrix cell maps to one
                // bitmap pixel below.
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);


                if (blackDot != null) {
                    // The dot image is stretched to the code size so getPixel(x, y) matches every
                    // module position.
                    blackDot = Bitmap.createScaledBitmap(blackDot, widthAndHeight, widthAndHeight, false);
                }


                // Row-major layout: pixel (x, y) sits at y * size + x.
                int[] pixels = new int[widthAndHeight * widthAndHeight];
                for (int y = 0; y < widthAndHeight; y++) {
                    for (int x = 0; x < widthAndHeight; x++) {


                        if (matrix.get(x, y)) {
                            if (blackDot != null) {
                                pixels[y * widthAndHeight + x] = blackDot.getPixel(x, y);
                            } else {
                                // Set color to black
                                pixels[y * widthAndHeight + x] = color_black;
                            }
                        } else {
                            // Set color to white
                            pixels[y * widthAndHeight + x] = color_white;
                        }

                    }
                }

                // Create the bitmap
                bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);

                // Set the matrix data to bitmap
                bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);

                // Add the logo photo in the middle of the two-dimensional code
                if (logo != null) {
                    bitmap = overlayLogo(bitmap, logo, logoRatio);
                }
            } catch (WriterException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // Returns null when encoding throws WriterException.
            return bitmap;
        }
    }

    /**
     * Overlay the QR code illustration, the logo image size is recommended as 20% of the QR code
     */
    @Nullable
    private static Bitmap overlayLogo(@Nullable Bitmap bmp, @Nullable Bitmap logo, float logoRatio) {
        if (bmp == null) {
            return null;
        }
        if (logo == null) {
            return bmp;
        }

        // A ratio outside 0 to 1 is replaced by 0.2, i.e. the logo spans a fifth of the code.
        if (logoRatio < 0 || logoRatio > 1) {
            logoRatio = 0.2f;
        }

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap newBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);

        canvas.drawBitmap(bmp, 0, 0, null);
        float scaleSize = ((bmpWidth * logoRatio) / logoWidth);
        // Scaling about the centre and drawing the logo centred keeps it centred at its scaled
        // size; e.g. a 400 px code with ratio 0.2 and a 100 px logo scales by 0.8 to 80 px.
        canvas.scale(scaleSize, ((bmpHeight * logoRatio) / logoHeight), bmpWidth / 2, bmpHeight / 2);// Set the zoom ratio and the logo image is in the center of the image
        canvas.drawBitmap(logo, bmpWidth / 2 - logoWidth / 2, bmpHeight / 2 - logoHeight / 2, null);
        return newBmp;
    }
}
