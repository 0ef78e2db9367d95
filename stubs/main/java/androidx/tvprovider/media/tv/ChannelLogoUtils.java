// Stands in for androidx.tvprovider's ChannelLogoUtils (not served by a registry): decodes the logo
// image at the given Uri and writes it as a PNG to the channel's logo Uri in the TV provider.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

public final class ChannelLogoUtils {
    private static final String TAG = "ChannelLogoUtils";

    private ChannelLogoUtils() {}

    public static boolean storeChannelLogo(Context context, long channelId, Uri logoUri) {
        Bitmap logo;
        try (InputStream in = context.getContentResolver().openInputStream(logoUri)) {
            logo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "Cannot read logo " + logoUri, e);
            return false;
        }
        if (logo == null) {
            return false;
        }
        Uri target = TvContractCompat.buildChannelLogoUri(channelId);
        try (OutputStream out = context.getContentResolver().openOutputStream(target)) {
            return logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "Cannot store logo for channel " + channelId, e);
            return false;
        } finally {
            logo.recycle();
        }
    }
}
