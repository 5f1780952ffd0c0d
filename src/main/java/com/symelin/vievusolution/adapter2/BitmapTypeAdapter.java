/*
 * Converts Bitmaps to and from Base64 text in JSON. Reading decodes a string token into image
 * bytes and then into a Bitmap. Writing compresses the bitmap to JPEG and emits the Base64 string,
 * or JSON null for a null bitmap.
 */
package com.symelin.vievusolution.adapter2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.TypeAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import lombok.SneakyThrows;

public class BitmapTypeAdapter extends TypeAdapter<Bitmap> {

    /**
     * BitmapFactory returns null when the decoded bytes are not an image it can read.
     */
    public Bitmap readBitmap(com.google.gson.stream.JsonReader reader) throws IOException {
        String imageString = reader.nextString();
        byte[] imageAsBytes = Base64.decode(imageString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    @SneakyThrows
    public void writeBitmap(com.google.gson.stream.JsonWriter out, Bitmap bitmap) {
        if (bitmap == null) {
            out.nullValue();
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 95 is lossy and keeps no alpha, so a bitmap read back differs from
            // the one written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
            byte[] b = baos.toByteArray();
            // NO_WRAP keeps the string free of line breaks; DEFAULT on read accepts either form.
            String encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
            out.value(encodedImage);
            baos.close();
        }
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Bitmap value) {
        writeBitmap(out, value);
    }

    @Override
    public Bitmap read(com.google.gson.stream.JsonReader in) throws IOException {
        return readBitmap(in);
    }
}
