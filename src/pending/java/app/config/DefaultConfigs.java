package app.config;

import shared.EmptyValue;

/**
 * A static class to store default config values.
 */
public final class DefaultConfigs {

    /**
     * Every config value starts as the shared empty value, so none is null.
     */
    public static final ConfigValues DEFAULT_CONFIG = new ConfigValues(
            EmptyValue.INSTANCE,
            EmptyValue.INSTANCE,
            EmptyValue.INSTANCE,
            EmptyValue.INSTANCE,
            EmptyValue.INSTANCE
    );
}
