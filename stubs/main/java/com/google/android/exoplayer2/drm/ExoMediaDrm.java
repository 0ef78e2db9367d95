// Stand-in for ExoPlayer 2.16.1's ExoMediaDrm: the DRM handle, its provider and the key/provision requests the slice reads.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface ExoMediaDrm {
    void setPropertyString(String propertyName, String value);

    interface Provider {
        ExoMediaDrm acquireExoMediaDrm(UUID uuid);
    }

    final class KeyRequest {
        private final byte[] data;

        public KeyRequest(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    final class ProvisionRequest {}
}
