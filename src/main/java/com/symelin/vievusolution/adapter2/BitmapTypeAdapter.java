package com.symelin.vievusolution.adapter2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.a.w;

import java.io.ByteArrayOutputStream;

import lombok.SneakyThrows;

/**
 * Serializes Bitmap values as Base64 text holding JPEG bytes.
 */
public class BitmapTypeAdapter extends w<Bitmap> {

    public Bitmap readBitmap(com.google.a.d.a reader) {
        String imageString = reader.h();
        // DEFAULT decoding also accepts line breaks, so both wrapped input and the unwrapped
        // NO_WRAP output decode.
        byte[] imageAsBytes = Base64.decode(imageString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    @SneakyThrows
    public void writeBitmap(com.google.a.d.c out, Bitmap bitmap) {
        if (bitmap == null) {
            out.f();
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality is 95 of 100. JPEG is lossy, so a bitmap that is written and read back is
            // not pixel-identical and has lost its transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
            byte[] b = baos.toByteArray();
            String encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
            out.b(encodedImage);
            baos.close();
        }
    }

    @Override
    public void a(com.google.a.d.c out, Bitmap value) {
        writeBitmap(out, value);
    }

    @Override
    public Bitmap b(com.google.a.d.a in) {
        return readBitmap(in);
    }
}
