// Stands in for the back end's image and video hosts: placeholder PNGs (one solid colour per
// image, taken from a hash of its path) and HLS media playlists built from a duration (on demand)
// or from the clock (live). Segments are named but never served: nothing downstream decodes them.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {
    private static final int VOD_SEGMENT = 10, LIVE_SEGMENT = 6;

    private Media() {}

    static byte[] png(String seed, int width, int height) {
        int h = seed.hashCode();
        // Mid-range channels, so white or black text over an image stays readable.
        byte r = (byte) (48 + ((h >> 16) & 0x9f)), g = (byte) (48 + ((h >> 8) & 0x9f)), b = (byte) (48 + (h & 0x9f));
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0); // filter type: none
                    for (int x = 0; x < width; x++) z.write(new byte[] {r, g, b});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(header);
            d.writeInt(width);
            d.writeInt(height);
            d.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }

    /** On demand: segments covering the whole duration, then the end tag. */
    static String vod(String name, double seconds) {
        StringBuilder s = head(VOD_SEGMENT, 0).append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        int i = 0;
        for (double left = seconds; left > 0; left -= VOD_SEGMENT, i++)
            s.append(String.format(Locale.US, "#EXTINF:%.3f,\n%s-%d.ts\n", Math.min(VOD_SEGMENT, left), name, i));
        return s.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Live: a window of the last complete segments, numbered from the clock, with no end tag. */
    static String live(String name, int windowSeconds, long nowMillis) {
        int count = windowSeconds / LIVE_SEGMENT;
        long last = nowMillis / 1000 / LIVE_SEGMENT - 1;
        StringBuilder s = head(LIVE_SEGMENT, last - count + 1);
        for (long i = last - count + 1; i <= last; i++)
            s.append(String.format(Locale.US, "#EXTINF:%d.000,\n%s-%d.ts\n", LIVE_SEGMENT, name, i));
        return s.toString();
    }

    private static StringBuilder head(int target, long sequence) {
        return new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:").append(target)
                .append("\n#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
    }
}
