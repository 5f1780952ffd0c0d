/*
 * Lets Picasso load thumbnails from the camera by object id through a custom "vf" URI scheme. init
 * builds the shared Picasso instance with this handler registered and the camera client's
 * executor, and must run before getPicasso returns anything but null. uri produces the addresses
 * that canHandleRequest accepts, and load takes the trailing number from them, copies that object
 * from the camera connection into a temporary file and decodes it into a bitmap.
 */
package com.symelin.vievusolution.net.ftp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.squareup.picasso.UrlConnectionDownloader;
import com.symelin.vievusolution.CameraClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

public class ThumbnailRequestHandler extends RequestHandler {

    @SuppressLint("StaticFieldLeak")
    private static Picasso picasso;
    private static UrlConnectionDownloader downloader;

    private final Pattern idPattern = Pattern.compile("(\\d+)$");

    public static String uri(int id) {
        return String.format("%s://%d", "vf", id);
    }

    public static void init(Context context) {
        downloader = new UrlConnectionDownloader(context);
        picasso = new Picasso.Builder(context)
                .downloader(downloader)
                .executor(CameraClient.getInstance().getExecutor())
                .addRequestHandler(new ThumbnailRequestHandler())
                .build();
    }

    public static Picasso getPicasso() {
        return picasso;
    }

    public static void shutdown() {
        if (downloader != null) {
            // Only the downloader is shut down; the Picasso instance stays in place.
            downloader.shutdown();
        }
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return "vf".equals(request.uri.getScheme());
    }

    @Override
    @SneakyThrows
    public Result load(Request request, int networkPolicy) {
        Result result = null;
        if (!CameraClient.getInstance().isLE5()) {
            Matcher matcher = idPattern.matcher(request.uri.toString());
            if (matcher.find()) {
                int id = Integer.parseInt(matcher.group(1));
                // The camera writes the thumbnail to a temporary file, decoded and then deleted
                java.io.File tempFile = java.io.File.createTempFile("thumbTemp", null);
                try {
                    FileOutputStream out = new FileOutputStream(tempFile);
                    try {
                        CameraClient.getInstance().getConnection().getObject(id, out);
                    } finally {
                        out.close();
                    }
                    FileInputStream in = new FileInputStream(tempFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    result = new Result(bitmap, Picasso.LoadedFrom.NETWORK);
                } finally {
                    // Runs even when fetching or decoding throws, so no temp file is left behind.
                    tempFile.delete();
                }
            }
        }

        return result;
    }
}
