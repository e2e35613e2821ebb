/*
 * Lists the banner kinds, each pairing the key sent in banner JSON with the folder name used as
 * the analytics category.
 */
package unnamed;

public enum BannerType {

	NONE("", ""),
        BANNER("oferplan_mini", "minibanner"),
        INTERSTITIAL("oferplan", "intersticial");

	private final String key;
        private final String folder;

    private BannerType(String key, String folder) {
        this.key= key;
        this.folder = folder;
    }

    /**
     * Scans every constant in declaration order for an exact key match and falls back to NONE for
     * unknown keys. val must not be null, since val.equals is called on it.
     */
    public static BannerType fromKey(String val) {
        BannerType[] types = values();
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            BannerType mode = types[i];
            if(val.equals(mode.getKey())) {
                return mode;
            }
        }

        return NONE;
    }

    public String getKey() {
        return this.key;
    }

    public String getFolder() {
        return this.folder;
    }
}
