// Stand-in for ExoPlayer 2.16.1's FrameworkMediaDrm: wraps the platform's MediaDrm for a supported scheme.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm {
    private final MediaDrm mediaDrm;

    private FrameworkMediaDrm(MediaDrm mediaDrm) {
        this.mediaDrm = mediaDrm;
    }

    /** Throws UnsupportedDrmException when the platform lacks the scheme or cannot open it. */
    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        try {
            if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
                throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
            }
            return new FrameworkMediaDrm(new MediaDrm(uuid));
        } catch (UnsupportedDrmException e) {
            throw e;
        } catch (Exception e) {
            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e);
        }
    }

    @Override
    public void setPropertyString(String propertyName, String value) {
        mediaDrm.setPropertyString(propertyName, value);
    }
}
