/*
 * Renders text into black-and-white bitmaps with ZXing: either a QR code, or a CODE_128 barcode
 * that can have a text bitmap of the same content stacked under it. Each encoder turns the
 * library's BitMatrix into a row-major int array with one opaque black or white pixel per cell,
 * then copies it into a new ARGB_8888 bitmap. For the captioned barcode, createBarcodeBitmap
 * chains encodeToBitmap, createTextBitmap and combineBitmaps, and combineBitmaps returns null if
 * either part is null.
 */
package com.ralrato.student.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class BarcodeUtils {

	/**
	 * 生成二维码
	 *
	 * @param content
	 *            要生成的内容
	 * @param widthPix
	 *            生成码的宽
	 * @param heightPix
	 *            生成码的高
	 * @return
	 */
	public static Bitmap createQrCodeBitmap(String content, int widthPix, int heightPix) {
		try {
			// 内容为空时不生成
			if (null == content || "".equals(content) || content.length() < 1) {
				return null;
			}

			// The hint makes the writer encode the text as UTF-8, so characters outside ASCII keep
			// their full byte sequences.
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter()
					.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			// The buffer is sized from the requested size, not from the matrix, and is indexed y *
			// widthPix + x; for a 200x200 code, cell (3, 1) lands at index 203.
			int[] pixels = new int[widthPix * heightPix];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (bitMatrix.get(x, y)) {
						// A set cell becomes opaque black (alpha ff) and an unset one opaque
						// white, so the code has no transparent areas.
						pixels[y * widthPix + x] = 0xff000000;
					} else {
						pixels[y * widthPix + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			// The stride is widthPix because each row in the buffer holds exactly widthPix
			// entries.
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			return bitmap;
		} catch (WriterException e) {
			// Encoding failures are only printed; control falls through to the final return null.
			ThrowableExtension.printStackTrace(e);
		}
		return null;
	}

	/**
	 * 生成条形码
	 *
	 * @param context
	 * @param contents
	 *            需要生成的内容
	 * @param desiredWidth
	 *            生成条形码的宽带
	 * @param desiredHeight
	 *            生成条形码的高度
	 * @param displayCode
	 *            是否在条形码下方显示内容
	 * @return
	 */
	public static Bitmap createBarcodeBitmap(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
		Bitmap ruseltBitmap = null;
		// Every barcode built here uses CODE_128, whether or not a caption is added.
		BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

		if (displayCode) {
			Bitmap barcodeBitmap = null;
			barcodeBitmap = encodeToBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
			Bitmap codeBitmap = null;
			// The caption is 40 px wider than the barcode, which leaves room for the 20 px shift
			// that combineBitmaps gives the barcode.
			codeBitmap = createTextBitmap(contents, desiredWidth + 40, desiredHeight, context);
			// The caption is drawn at y = desiredHeight, directly under a barcode drawn
			// desiredHeight tall; for an 80 px barcode the text starts at row 80.
			ruseltBitmap = combineBitmaps(barcodeBitmap, codeBitmap, new PointF(0.0F, desiredHeight));
		} else {
			ruseltBitmap = encodeToBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
		}
		return ruseltBitmap;
	}

	/**
	 * No hints are passed, and the bitmap takes the matrix's own width and height, which can
	 * differ from the desired ones.
	 */
	protected static Bitmap encodeToBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) {
		MultiFormatWriter encoder = new MultiFormatWriter();
		BitMatrix result = null;
		try {
			result = encoder.encode(contents, format, desiredWidth, desiredHeight, null);
		} catch (WriterException e) {
			ThrowableExtension.printStackTrace(e);
		}
		int width = result.getWidth();
		int height = result.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// offset is the index where row y starts, so it is computed once per row rather than
			// once per pixel.
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	protected static Bitmap createTextBitmap(String displayCode, int desiredWidth, int desiredHeight, Context context) {
		// The caption is drawn off-screen: a TextView that is in no window gets a fixed width and
		// height, is measured and laid out at the origin, and its drawing cache is returned as the
		// bitmap.
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		tv.setLayoutParams(layoutParams);
		tv.setText(displayCode);
		tv.setHeight(desiredHeight);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setWidth(desiredWidth);
		tv.setDrawingCacheEnabled(true);
		tv.setTextColor(Color.BLACK);

		// With UNSPECIFIED specs the view takes the size set by setWidth and setHeight; measure
		// and layout must run before buildDrawingCache, or the view has no size to draw.
		tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

		tv.buildDrawingCache();
		return tv.getDrawingCache();
	}

	protected static Bitmap combineBitmaps(Bitmap barcodeBitmap, Bitmap codeBitmap, PointF point) {
		if (barcodeBitmap == null || codeBitmap == null || point == null) {
			return null;
		}
		// The barcode is drawn this many pixels from the left edge, and the canvas is widened by
		// the same amount.
		int seperate = 20;

		// The width fits the wider of the shifted barcode and the text, which is drawn below;
		// ARGB_4444 lowers color depth.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(barcodeBitmap.getWidth()
				+ seperate, codeBitmap.getWidth()), barcodeBitmap.getHeight()
				+ codeBitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		// The barcode sits at the top, 20 px in; the caption goes wherever the point says, which
		// the caller sets just below the barcode.
		canvas.drawBitmap(barcodeBitmap, seperate, 0, null);
		canvas.drawBitmap(codeBitmap, point.x, point.y, null);
		// save() followed at once by restore() leaves the canvas state as it was.
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bitmap;

	}
}
