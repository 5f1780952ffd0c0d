// Stand-in for the camera: the pictures it sends, drawn at start. JPEG (javax.imageio, standard Huffman tables,
// IJG tables at quality 50) split into what RFC 2435 carries, and H.264 baseline pictures made of I_PCM macroblocks.
package com.symelin.stubs.camera;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

class Frames {

    /** What one JPEG frame sends: RFC 2435 type, Q, size, the quantization tables when Q >= 128, and the scan. */
    static class Jpeg {
        int type;
        int q;
        int width;
        int height;
        byte[] qTables;
        byte[] scan;
    }

    /** Table K.1 and K.2 of the JPEG standard in zig-zag order: what quality 50 gives, and what Q=50 means. */
    private static final int[] LUMA_ZIGZAG = {
            16, 11, 12, 14, 12, 10, 16, 14, 13, 14, 18, 17, 16, 19, 24, 40, 26, 24, 22, 22, 24, 49, 35, 37, 29, 40, 58,
            51, 61, 60, 57, 51, 56, 55, 64, 72, 92, 78, 64, 68, 87, 69, 55, 56, 80, 109, 81, 87, 95, 98, 103, 104, 103,
            62, 77, 113, 121, 112, 100, 120, 92, 101, 103, 99};
    private static final int[] CHROMA_ZIGZAG = {
            17, 18, 18, 24, 21, 24, 47, 26, 26, 47, 99, 66, 56, 66, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99,
            99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99,
            99, 99, 99, 99, 99, 99, 99, 99, 99, 99};

    /** A picture: a colour per title, the title, a time line and a bar that moves with the time. */
    static BufferedImage picture(int width, int height, String title, String line, double fraction) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((title.hashCode() & 0xff) / 255f, 0.45f, 0.55f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, height / 8)));
        g.drawString(title, width / 16, height / 3);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, Math.max(9, height / 10)));
        g.drawString(line, width / 16, height * 3 / 5);
        g.setColor(Color.ORANGE);
        int x = (int) ((width - width / 8) * Math.max(0, Math.min(1, fraction)));
        g.fillRect(x, height * 3 / 4, width / 8, height / 8);
        g.dispose();
        return img;
    }

    static byte[] encodeJpeg(BufferedImage img) {
        try {
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(0.5f);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(bytes)) {
                writer.setOutput(out);
                writer.write(null, new IIOImage(img, null, null), param);
            }
            writer.dispose();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A recording's thumbnail, as GetThumb sends it: a small baseline JPEG file. */
    static byte[] thumbnail(String title) {
        return encodeJpeg(picture(160, 90, title, "00:00", 0));
    }

    /** Splits a baseline JPEG file into its RFC 2435 parts. */
    static Jpeg toRtpJpeg(byte[] file) {
        Jpeg j = new Jpeg();
        ByteArrayOutputStream tables = new ByteArrayOutputStream();
        int pos = 2;
        while (pos + 4 <= file.length) {
            int marker = file[pos + 1] & 0xff;
            int len = ((file[pos + 2] & 0xff) << 8) | (file[pos + 3] & 0xff);
            int body = pos + 4;
            if (marker == 0xdb) {
                for (int p = body; p < pos + 2 + len; p += 65) tables.write(file, p + 1, 64);
            } else if (marker == 0xc0) {
                j.height = ((file[body + 1] & 0xff) << 8) | (file[body + 2] & 0xff);
                j.width = ((file[body + 3] & 0xff) << 8) | (file[body + 4] & 0xff);
                int lumaSampling = file[body + 7] & 0xff;
                j.type = lumaSampling == 0x22 ? 1 : 0;
            } else if (marker == 0xda) {
                int start = pos + 2 + len;
                int end = file.length;
                if ((file[end - 2] & 0xff) == 0xff && (file[end - 1] & 0xff) == 0xd9) end -= 2;
                j.scan = java.util.Arrays.copyOfRange(file, start, end);
                break;
            }
            pos += 2 + len;
        }
        byte[] t = tables.toByteArray();
        boolean standard = t.length == 128;
        for (int i = 0; standard && i < 64; i++) {
            standard = (t[i] & 0xff) == LUMA_ZIGZAG[i] && (t[64 + i] & 0xff) == CHROMA_ZIGZAG[i];
        }
        // Q=50 says "the standard tables"; any other tables go in-band with Q=255.
        j.q = standard ? 50 : 255;
        j.qTables = standard ? null : t;
        return j;
    }

    static Jpeg jpegFrame(int width, int height, String title, String line, double fraction) {
        return toRtpJpeg(encodeJpeg(picture(width, height, title, line, fraction)));
    }

    /* ---------------- H.264: SPS, PPS and IDR pictures of I_PCM macroblocks (baseline, CAVLC) ---------------- */

    static final int H264_WIDTH = 160, H264_HEIGHT = 96;

    private static class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;

        void u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = (cur << 1) | ((value >> i) & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
        }

        void ue(int value) {
            int v = value + 1, len = 32 - Integer.numberOfLeadingZeros(v);
            u(len - 1, 0);
            u(len, v);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (n != 0) u(1, 0);
        }

        void trailing() {
            u(1, 1);
            align();
        }

        /** NAL unit: header byte, then the RBSP with emulation prevention bytes. */
        byte[] nal(int header) {
            byte[] rbsp = out.toByteArray();
            ByteArrayOutputStream nal = new ByteArrayOutputStream(rbsp.length + 16);
            nal.write(header);
            int zeros = 0;
            for (byte b : rbsp) {
                if (zeros >= 2 && (b & 0xff) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66);                 // profile_idc: baseline
        b.u(8, 0xc0);               // constraint_set0 and 1
        b.u(8, 30);                 // level_idc 3.0
        b.ue(0);                    // seq_parameter_set_id
        b.ue(0);                    // log2_max_frame_num_minus4
        b.ue(2);                    // pic_order_cnt_type
        b.ue(1);                    // max_num_ref_frames
        b.u(1, 0);                  // gaps_in_frame_num_value_allowed_flag
        b.ue(H264_WIDTH / 16 - 1);
        b.ue(H264_HEIGHT / 16 - 1);
        b.u(1, 1);                  // frame_mbs_only_flag
        b.u(1, 1);                  // direct_8x8_inference_flag
        b.u(1, 0);                  // frame_cropping_flag
        b.u(1, 0);                  // vui_parameters_present_flag
        b.trailing();
        return b.nal(0x67);
    }

    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);                    // pic_parameter_set_id
        b.ue(0);                    // seq_parameter_set_id
        b.u(1, 0);                  // entropy_coding_mode_flag: CAVLC
        b.u(1, 0);                  // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);                    // num_slice_groups_minus1
        b.ue(0);
        b.ue(0);                    // num_ref_idx_l0/l1_default_active_minus1
        b.u(1, 0);                  // weighted_pred_flag
        b.u(2, 0);                  // weighted_bipred_idc
        b.se(0);
        b.se(0);
        b.se(0);                    // pic_init_qp/qs_minus26, chroma_qp_index_offset
        b.u(1, 0);                  // deblocking_filter_control_present_flag
        b.u(1, 0);                  // constrained_intra_pred_flag
        b.u(1, 0);                  // redundant_pic_cnt_present_flag
        b.trailing();
        return b.nal(0x68);
    }

    /** One IDR picture (a single slice) whose macroblocks carry the picture's samples as I_PCM. */
    static byte[] idr(BufferedImage img, int idrPicId) {
        Bits b = new Bits();
        b.ue(0);                    // first_mb_in_slice
        b.ue(7);                    // slice_type: I (all slices)
        b.ue(0);                    // pic_parameter_set_id
        b.u(4, 0);                  // frame_num
        b.ue(idrPicId & 1);         // idr_pic_id: differs between neighbouring IDR pictures
        b.u(1, 0);                  // no_output_of_prior_pics_flag
        b.u(1, 0);                  // long_term_reference_flag
        b.se(0);                    // slice_qp_delta
        int w = img.getWidth(), h = img.getHeight();
        for (int my = 0; my < h / 16; my++) {
            for (int mx = 0; mx < w / 16; mx++) {
                b.ue(25);           // mb_type I_PCM
                b.align();          // pcm_alignment_zero_bits
                int[][] cb = new int[8][8], cr = new int[8][8];
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        int rgb = img.getRGB(mx * 16 + x, my * 16 + y);
                        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, bl = rgb & 0xff;
                        b.u(8, clamp(16 + (66 * r + 129 * g + 25 * bl + 128 >> 8)));
                        cb[y / 2][x / 2] += -38 * r - 74 * g + 112 * bl;
                        cr[y / 2][x / 2] += 112 * r - 94 * g - 18 * bl;
                    }
                }
                for (int[][] plane : new int[][][]{cb, cr}) {
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) b.u(8, clamp(128 + (plane[y][x] / 4 + 128 >> 8)));
                    }
                }
            }
        }
        b.trailing();
        return b.nal(0x65);
    }

    private static int clamp(int v) {
        return Math.max(1, Math.min(254, v));
    }
}
