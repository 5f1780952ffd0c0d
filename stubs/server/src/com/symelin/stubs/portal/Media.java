// Stand-in for the video portal server: blob SAS query strings, thumbnails and avatars (small JPEGs made here).
package com.symelin.stubs.portal;

import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.symelin.stubs.portal.PortalServer.Fail;
import com.symelin.stubs.portal.PortalServer.Reply;

final class Media {

    private static final String SAS_VERSION = "2019-02-02";

    private Media() {
    }

    /**
     * A blob service SAS for one blob of the seed's container, signed with the account key, as the
     * FileSas the app expects: starts with '?' and holds se=<ISO time>.
     */
    static String sas(JsonObject blob, String blobName, String permissions, Date expiry) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String se = iso.format(expiry);
        // The container URI's path is /<account>/<container> (path style, as Azurite serves it).
        String path = URI.create(Store.str(blob, "ContainerUri")).getPath();
        String container = path.substring(path.lastIndexOf('/') + 1);
        String resource = "/blob/" + Store.str(blob, "AccountName") + "/" + container + "/" + blobName;
        String toSign = String.join("\n", permissions, "", se, resource, "", "", "", SAS_VERSION, "b", "",
                "", "", "", "", "");
        String sig;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(Store.str(blob, "AccountKey")), "HmacSHA256"));
            sig = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return "?sv=" + SAS_VERSION + "&sr=b&sp=" + permissions + "&se=" + enc(se) + "&sig=" + enc(sig);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** GET /videos/getThumbnail?videoId=[&redactionVideoId=]&width=&height=. */
    static Reply thumbnail(JsonObject file, int redactionVideoId, int width, int height) {
        if (file == null)
            throw new Fail(404, "not_found", "No such file.");
        int id = Store.num(file, "VideoId");
        String label = "#" + id + (redactionVideoId != 0 ? " R" + redactionVideoId : "");
        return jpeg(width > 0 ? width : 160, height > 0 ? height : 120, label, id * 0.13f);
    }

    /** GET /users/getAvatar?UserId=&width=&height=. */
    static Reply avatar(JsonObject user, int width, int height) {
        if (user == null)
            throw new Fail(404, "not_found", "No such user.");
        String name = Store.str(user, "UserName");
        return jpeg(width > 0 ? width : 96, height > 0 ? height : 96, name.substring(0, 1).toUpperCase(Locale.ROOT),
                Store.num(user, "UserId") * 0.21f);
    }

    private static Reply jpeg(int width, int height, String label, float hue) {
        width = Math.min(width, 1024);
        height = Math.min(height, 1024);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.5f, 0.9f), width, height,
                Color.getHSBColor(hue, 0.7f, 0.4f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(width, height) / 3)));
        int textWidth = g.getFontMetrics().stringWidth(label);
        g.drawString(label, (width - textWidth) / 2, (height + g.getFontMetrics().getAscent()) / 2 - 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/jpeg", out.toByteArray());
    }
}
