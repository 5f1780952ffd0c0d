package com.symelin.vievusolution.net.ftp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.c.a.m;
import com.c.a.t;
import com.c.a.w;
import com.c.a.y;
import com.symelin.vievusolution.CameraClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * Serves thumbnails for URIs with scheme "vf" by reading them from the camera connection.
 */
public class ThumbnailRequestHandler extends y {

    @SuppressLint("StaticFieldLeak")
    private static t picasso;
    private static m downloader;

    private final Pattern idPattern = Pattern.compile("(\\d+)$");

    public static String uri(int id) {
        return String.format("%s://%d", "vf", id);
    }

    /**
     * Calls CameraClient.getInstance() for the executor. getPicasso returns null until this has
     * run.
     */
    public static void init(Context context) {
        downloader = new m(context);
        picasso = new t.a(context)
                .a(downloader)
                .a(CameraClient.getInstance().getExecutor())
                .a(new ThumbnailRequestHandler())
                .a();
    }

    public static t getPicasso() {
        return picasso;
    }

    public static void shutdown() {
        if (downloader != null) {
            downloader.d();
        }
    }

    @Override
    public boolean a(w request) {
        return "vf".equals(request.d.getScheme());
    }

    @Override
    @SneakyThrows
    public y.a a(w request, int networkPolicy) {
        y.a result = null;
        if (!CameraClient.getInstance().isLE5()) {
            Matcher matcher = idPattern.matcher(request.d.toString());
            if (matcher.find()) {
                int id = Integer.parseInt(matcher.group(1));
                // The camera writes the thumbnail to a temporary file, which is then decoded
                java.io.File tempFile = java.io.File.createTempFile("thumbTemp", null);
                FileOutputStream out = new FileOutputStream(tempFile);
                CameraClient.getInstance().getConnection().a(id, out);
                // The output stream is closed before the file is reopened for decoding, so all
                // written bytes are in the file.
                out.close();
                FileInputStream in = new FileInputStream(tempFile);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                result = new y.a(bitmap, t.d.NETWORK);
            }
        }

        return result;
    }
}
