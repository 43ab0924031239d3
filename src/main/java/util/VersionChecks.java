package util;

/** Version comparisons for the app's update notice. */
public final class VersionChecks {
    private VersionChecks() {
    }

    public static final class Compare {
        private Compare() {
        }

        /** True when the installed dotted version is below the required one; false if either is missing. */
        public static boolean isUpdateRequired(String required, String installed) {
            if (required == null || installed == null) {
                return false;
            }
            String[] want = required.split("\\.");
            String[] have = installed.split("\\.");
            for (int i = 0; i < Math.max(want.length, have.length); i++) {
                int w = part(want, i);
                int h = part(have, i);
                if (w != h) {
                    return h < w;
                }
            }
            return false;
        }

        private static int part(String[] parts, int index) {
            if (index >= parts.length) {
                return 0;
            }
            try {
                return Integer.parseInt(parts[index].replaceAll("\\D.*", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
