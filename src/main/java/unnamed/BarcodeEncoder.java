/*
 * Encodes a string as a QR or Code 128 barcode with ZXing and turns the resulting bit matrix into
 * an Android bitmap with one pixel per module, black for set bits and white for clear ones. encode
 * picks a writer by format, crops the matrix to the rectangle that encloses its set bits, and
 * copies it row by row into an ARGB pixel array. scaleMatrix enlarges a matrix by an integer
 * factor by filling a square block for each set bit.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class BarcodeEncoder {

    public static Bitmap encode(String contents, BarcodeFormat format) throws Exception {
        int width;
        int height;
        // Every space is removed before encoding, so "AB 12" encodes as "AB12".
        contents = contents.replaceAll(" ", "");

        BitMatrix result = null;
        switch (format) {
            case QR_CODE:
                QRCodeWriter writerQr = new QRCodeWriter();
                Hashtable<EncodeHintType, Object> hintsQr = new Hashtable<>();
                hintsQr.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                // Passing 0 for width and height leaves the matrix at the writer's own minimum
                // size, so each module maps to a single bitmap pixel.
                result = writerQr.encode(contents, format, 0, 0, hintsQr);
                break;
            case CODE_128:
                Code128Writer writerAz = new Code128Writer();
                result = writerAz.encode(contents, format, 0, 0);
                break;
            default:
                // Any format other than QR_CODE or CODE_128 throws, naming the rejected format.
                throw new Exception("default: " + format);
        }

        if (result != null) {
            width = result.getWidth();
            height = result.getHeight();
            // The array holds left, top, width and height; when it is null the method falls
            // through and returns null.
            int[] enclosing = result.getEnclosingRectangle(); // may be null
            if (enclosing != null) {
                int left = enclosing[0];
                int top = enclosing[1];
                int width2 = enclosing[2] + 1;
                int height2 = enclosing[3] + 1;

                Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
                int[] pixels = new int[width2 * height2];
                int pixelsOffset = 0;
                for (int y = 0; y < height2; y++) {
                    for (int x = 0; x < width2; x++) {
                        // Pixels are stored row-major, so pixel (x, y) lands at index y * width2 +
                        // x, which matches the stride width2 given to setPixels.
                        pixels[pixelsOffset++] = result.get(left + x, top + y) ? 0xff000000 : 0xffffffff;
                    }
                }
                bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);
                return bitmap;
            }
        }
        // Reached when the writer gave no matrix or the matrix had no set bit.
        return null;
    }

    /**
     * Each source module becomes a scale-by-scale block: a 21x21 matrix with scale 4 gives 84x84,
     * and module (2, 3) fills x 8 to 11 and y 12 to 15.
     */
    private static BitMatrix scaleMatrix(BitMatrix matrix, int scale) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int scaledWidth = matrixWidth * scale;
        int scaledHeight = matrixHeight * scale;
        BitMatrix scaledMatrix = new BitMatrix(scaledWidth, scaledHeight);
        scaledMatrix.clear();
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (matrix.get(x, y)) {
                    scaledMatrix.setRegion(x * scale, y * scale, scale, scale);
                }
            }
        }
        return scaledMatrix;
    }
}
