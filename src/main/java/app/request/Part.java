package app.request;

/**
 * The fields of a multipart upload.
 */
public class Part {

    /**
     * One form field: a File value is sent as a file, anything else as text.
     */
    public static class Entry {

        private final String key;

        private final Object value;

        /**
         * Neither the key nor the value is checked here.
         */
        public Entry(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }
}
