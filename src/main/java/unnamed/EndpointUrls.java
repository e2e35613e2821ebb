/*
 * Builds full service URLs by appending a fixed path to a base domain read from preferences under
 * the key indigitall_domain. One shared instance is cached, but getInstance rebuilds it while its
 * base is null or empty, so a domain stored later is picked up on the next call. Each getter
 * concatenates the current base with its own path, so the domain must be stored before URLs are
 * requested; a null base yields a URL that begins with the text null.
 */
package unnamed;

import android.content.Context;

public class EndpointUrls {

    private final String devicePath;

    private final String pushStatusPath;

    private final String externalAppsPath;

    private final String externalAppsAltPath;

    private final String operatorPath;
    private final String positionPath;

    private final String tagSubscribePath;

    private final String tagSubscriptionsPath;

    private final String getTagsPath;

    private final String tagsUnsubscribePath;

    private final String disablePath;

    private final String disabledStatusPath;

    private Context context;
    private String baseUrl;

    /**
     * Cached instance that getInstance replaces whenever its base URL is missing or empty.
     */
    private static EndpointUrls instance;

    /**
     * The base domain is read once, here; once it is non-empty, later changes to the stored domain
     * are not seen by the cached instance.
     */
    private EndpointUrls(final Context _context) {
        super();

        this.devicePath = "/devicedata";
        this.pushStatusPath = "/status";
        this.externalAppsPath = "/externalapps";
        this.externalAppsAltPath = "/externalapps";
        this.operatorPath = "/operator";
        this.positionPath = "/position";
        this.tagSubscribePath = "/tags/subscribe";
        this.tagSubscriptionsPath = "/tags/getsubscriptions";
        this.getTagsPath = "/tags/get";
        this.tagsUnsubscribePath = "/tags/unsubscribe";
        this.disablePath = "/disable";
        this.disabledStatusPath = "/checkdisabled";
        this.context = _context;
        this.baseUrl = PreferencesManager.getInstance(_context).getString(
                "indigitall_domain", null);

        if (baseUrl == null || baseUrl.length() == 0) {
            new PushDataException("Url base contiene un valor nulo o no valido");
        }
    }

    public static EndpointUrls getInstance(final Context _context) {

        // Rebuilding on a null or empty base lets the instance recover once the domain preference
        // is written: a call made before setup caches an empty base, and a call after putString
        // re-reads it.
        if (instance == null || instance.baseUrl == null || instance.baseUrl.length() == 0) {
            instance = new EndpointUrls(_context);
        }

        return instance;
    }

    public String getDeviceDataUrl() {
        // No separator is added, so a base of X gives X/devicedata; the stored domain should not
        // end with a slash.
        return baseUrl + this.devicePath;
    }

    public String getStatusUrl() {
        return baseUrl + this.pushStatusPath;
    }

    public String getExternalAppsUrl() {
        return baseUrl + this.externalAppsPath;
    }

    public String getExternalAppsAltUrl() {
        return baseUrl + this.externalAppsAltPath;
    }

    public String getPositionUrl() {
        return baseUrl + this.positionPath;
    }

    public String getTagsSubscribeUrl() {
        return baseUrl + this.tagSubscribePath;
    }

    public String getTagsSubscriptionsUrl() {
        return baseUrl + this.tagSubscriptionsPath;
    }

    public String getTagsUrl() {
        return baseUrl + this.getTagsPath;
    }

    public String getTagsUnsubscribeUrl() {
        return baseUrl + this.tagsUnsubscribePath;
    }

    public String getDisableUrl() {
        return baseUrl + this.disablePath;
    }

    public String getCheckDisabledUrl() {
        return baseUrl + this.disabledStatusPath;
    }
}
