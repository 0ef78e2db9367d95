// Stands in for the SDK's source-scope component contract.
package com.bitmovin.player.di;

import com.bitmovin.player.events.SourceContext;
import com.bitmovin.player.playlist.SourceController;

public interface SourceComponentApi {
    SourceController getSourceController();

    interface Builder {
        SourceComponentApi createSource(String sourceId, SourceContext sourceContext);
    }
}
