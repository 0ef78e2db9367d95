// Stand-in for ExoPlayer's HttpDataSource: only the invalid-response-code error the app and the slice read.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource {
    final class InvalidResponseCodeException extends IOException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
        }
    }
}
