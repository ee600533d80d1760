package at.cyvovio.l1videolibrary.config;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

/**
 * An item that resolves its own result. resolveYourself runs on the stream process's background
 * thread, so it may use the network.
 */
public abstract class L1VideoAbstractConfiguration extends L1VideoConfiguration {

    protected L1VideoAbstractConfiguration(VideoSpecificDataBuilder builder) {
        super(builder);
    }

    public abstract L1VideoProcessResult resolveYourself();
}
