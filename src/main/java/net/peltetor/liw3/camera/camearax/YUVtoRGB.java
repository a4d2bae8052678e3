/*
 * Converts a YUV_420_888 camera frame to an ARGB_8888 bitmap. imageToByteBuffer repacks the crop
 * rectangle's three planes into one NV21 array, which holds the full luma block followed by
 * interleaved V and U samples. translateYUV feeds that array to the RenderScript YUV-to-RGB
 * intrinsic, which writes into an allocation backed by a new bitmap. Each call builds and destroys
 * its own RenderScript context.
 */
package net.peltetor.liw3.camera.camearax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class YUVtoRGB {


    public  Bitmap translateYUV(Image image, Context context) {
        ByteBuffer nv21ByteBuffer = imageToByteBuffer(image);

        int w = image.getWidth();
        int h = image.getHeight();


        RenderScript rs = RenderScript.create(context);
        Bitmap bitmapTmp = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);

        Allocation out = Allocation.createFromBitmap(rs,bitmapTmp);


        Allocation in = Allocation.createSized(rs, Element.U8(rs), nv21ByteBuffer.array().length);
        in.copyFrom(nv21ByteBuffer.array());

        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        yuvToRgbIntrinsic.setInput(in);
        yuvToRgbIntrinsic.forEach(out);

        out.copyTo(bitmapTmp);

        // The allocations and the context are released only after the pixels are copied into the
        // bitmap, which the caller then owns.
        in.destroy();
        out.destroy();
        rs.destroy();
        return bitmapTmp;
    }
    /**
     * Helper function used to convert a YUV_420_888 image into NV21 which consists of
     * single-plane, 8-bit YUV.
     */
    private  ByteBuffer imageToByteBuffer(final Image image) {
        Rect crop = image.getCropRect();

        int width = crop.width();
        int height = crop.height();

        Image.Plane[] planes = image.getPlanes();
        byte[] rowData = new byte[planes[0].getRowStride()];

        // YUV_420_888 counts 12 bits per pixel, so a 640x480 crop needs 640*480*12/8 = 460800
        // bytes: 307200 for luma and 153600 for the chroma pairs.
        int bufferSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
        ByteBuffer output = ByteBuffer.allocateDirect(bufferSize);

        int channelOffset = 0;
        int outputStride = 0;

        for (int planeIndex = 0; planeIndex < 3; planeIndex++) {
            if (planeIndex == 0) {
                channelOffset = 0;
                outputStride = 1;
            } else if (planeIndex == 1) {
                // NV21 puts V first. U samples start one byte past the luma block and V samples
                // right at its end, and each advances by 2 so the two interleave.
                channelOffset = width * height + 1;
                outputStride = 2;
            } else if (planeIndex == 2) {
                channelOffset = width * height;
                outputStride = 2;
            }

            ByteBuffer buffer = planes[planeIndex].getBuffer();
            int rowStride = planes[planeIndex].getRowStride();
            int pixelStride = planes[planeIndex].getPixelStride();

            // Chroma planes are halved in both directions, so a 640x480 crop gives 320x240 chroma
            // samples, and the crop corner is halved too.
            int shift = (planeIndex == 0) ? 0 : 1;
            int widthShifted = width >> shift;
            int heightShifted = height >> shift;

            ((Buffer) buffer).position((crop.top >> shift) * rowStride + (crop.left >> shift) * pixelStride);

            for (int row = 0; row < heightShifted; row++) {
                int length;

                // A straight bulk copy is possible only when the plane is packed and the output is
                // contiguous, which can only hold for the luma plane.
                if (pixelStride == 1 && outputStride == 1) {
                    length = widthShifted;
                    buffer.get(output.array(), channelOffset, length);
                    channelOffset += length;

                } else {
                    // Reads only up to the last needed sample rather than a full stride: 320
                    // samples with pixel stride 2 need 639 bytes, and the final row of a plane may
                    // end before a full stride.
                    length = (widthShifted - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);

                    for (int col = 0; col < widthShifted; col++) {
                        output.array()[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }

                // Skips the row padding to reach the next row; this is not done after the last
                // row, where the buffer may end before that position.
                if (row < heightShifted - 1) {
                    ((Buffer) buffer).position(buffer.position() + rowStride - length);
                }
            }
        }
        return output;
    }

}
