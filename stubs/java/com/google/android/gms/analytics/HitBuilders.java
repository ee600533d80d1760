// Stand-in for Google Analytics' HitBuilders: builds a hit as the map of its parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> map = new HashMap<>();

        /**
         * Plain keys such as type and category; Google Analytics' builder uses Measurement
         * Protocol keys such as &t and &ec.
         */
        public EventBuilder() {
            map.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            map.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            map.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            map.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            map.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class AppViewBuilder {
        public Map<String, String> build() {
            Map<String, String> map = new HashMap<>();
            map.put("type", "screenview");
            return map;
        }
    }
}
