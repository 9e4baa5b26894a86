/*
 * Stand-in for AppMetrica's config: the served mobmetricalib 3.8.0 refuses the app's placeholder
 * API key at newConfigBuilder, so MainApplication could not start with it.
 */
package com.yandex.metrica;

/**
 * Holds only the key, unchecked; AppMetrica's builder rejects invalid keys.
 */
public final class YandexMetricaConfig {
    public final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
