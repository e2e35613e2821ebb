/*
 * Accumulates one deal from several server payloads, each with its own parse method: a listing
 * summary, a full detail page, a cart entry and a purchased-deal record. Each parse stores its raw
 * JSON and overwrites only the fields that payload carries, so calling them in turn merges the
 * data. Purchase options are built through JsonUtils.listFromArray with one of three factories,
 * and each factory binds every PurchaseOption to this deal. setOptions goes through
 * OptionMergeFactory, which reads the options already held here. Loading detail or deal data
 * before setOptions therefore lets the new options keep their earlier base data.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Deal {

    @SuppressWarnings("unused")
    private static final String TAG = Deal.class.getSimpleName();

    private int id;

    private ItemType type;
    private String title;
    private String canonicalUrl;
    private PoiCategory category;
    private boolean isProduct;

    private String availability;
    private SortOrder countdownType;
    private String description;
    private String conditions;
    private String localInfo;

    private boolean hidePrice;
    private int numPurchases;
    private int maxDeals;

    private String mapText;
    private String cityToShow;

    private DateTime endDate;
    private String status;
    private boolean soldOut;


    private String discount;
    private String price;
    private String originalPrice;
    private boolean storePickup;
    private boolean homeDelivery;
    private String phone;
    private String alternativeAddress;
    private List<PickupPoint> addresses;
    /**
     * Package-private rather than private, because OptionMergeFactory reads it directly to find
     * earlier options while a new list is being built.
     */
    List<PurchaseOption> options;

    private String href;
    private String shareUrl;
    private DateTime startDate;
    private DateTime modifiedDate;

    private String merchant;
    private String merchantAlt;
    private String iconUrl;
    private List<String> imageUrls = new ArrayList<String>();
    private List<String> images = new ArrayList<String>();

    private boolean hasCalendar;
    private boolean flex;
    private boolean viewCurrentPurchases;

    private int totalPurchase;
    private int totalRedeemed;

    /**
     * The raw JSON of each payload, kept as it arrived and exposed through the getters below.
     */
    protected JSONObject summaryJson;
    protected JSONObject detailJson;
    protected JSONObject cartJson;

    protected JSONArray optionsJson;

    protected JSONObject dealJson;


    /**
     * Parse basic data.
     */
    public void parseSummary(JSONObject json) throws JSONException {
        // Most keys are read with getString or getJSONObject, so any missing one throws
        // JSONException and leaves the fields assigned so far in place. recid defaults to -1 and
        // max_deals to 0.
        summaryJson = json;

        merchant = json.getString("merchant");
        category = PoiCategory.fromKey(json.getJSONObject("categoria").getString("url"));

        discount = json.getString("descuento");
        price = json.getString("precio");

        href = json.getString("href");
        id = json.optInt("recid", -1);
        originalPrice = json.getString("preciooriginal");
        description = json.getString("descripcion");
        title = json.getString("titulo");

        // map
        if (json.has("direcciones")) {
            JSONArray addressArray = null;
            // The addresses arrive either as a plain array or as an object wrapping the array
            // under "direccion". optJSONArray gives null for the object form, so the second lookup
            // handles it. If neither form applies, addresses keeps its earlier value.
            if (addressArray == null) addressArray = json.optJSONArray("direcciones");
            if (addressArray == null) addressArray = json.getJSONObject("direcciones").optJSONArray("direccion");
            if (addressArray != null) {
                addresses = JsonUtils.listFromArray(addressArray, PickupPoint.class);
                // The loop walks a copy so that removing entries from addresses does not break the
                // iteration. Points without a location are dropped, which leaves only entries with
                // a location in this list.
                List<PickupPoint> temp = new ArrayList<PickupPoint>(addresses);
                for (PickupPoint address : temp) {
                    if (address.getLocation() == null) addresses.remove(address);
                }
            }
        }

        endDate = OpfApplication.toDateTime(json.getLong("fechafin"), false);

        // extra
        alternativeAddress = json.getString("direccionalternativa");

        soldOut = JsonUtils.getBoolean(json, "agotada");
        type = ItemType.fromValue(json.getString("tipooferta"), ItemType.UNKNOWN);
        homeDelivery = JsonUtils.getBoolean(json, "enviodomicilio");
        storePickup = JsonUtils.getBoolean(json, "recogidatienda");
        iconUrl = json.getJSONObject("icono").getString("url");
        // Cleared first so that calling this again replaces the listing images instead of adding
        // to them. Only the "high" URL of each image entry is kept.
        imageUrls.clear();

        JSONArray imagesListado = JsonUtils.getArray(json, "imageneslistado");
        for( int i = 0; i < imagesListado.length();i++){
            imageUrls.add(imagesListado.getJSONObject(i).getString("high"));
        }
        countdownType = SortOrder.fromValue(json.getString("tipocontador"), SortOrder.NONE);
        maxDeals = json.optInt("max_deals", 0 );
        cityToShow = json.getString("citytoshow");
        merchantAlt = json.getString("nombremerchantalternativo");

        hidePrice = JsonUtils.getBoolean(json, "hideprice");


    }


    /**
     * Add options from summary.
     */
    public void setOptions(JSONArray optionsArray) throws JSONException {
        // The factory looks up options already held here by pack id while the new list is built.
        // options is replaced only after listFromArray returns, so that lookup still sees the old
        // list.
        optionsJson = optionsArray;
        options = JsonUtils.listFromArray(optionsArray, new OptionMergeFactory(this, PurchaseOption.class));
    }

    /**
     * Returns the purchase options.
     */
    public List<PurchaseOption> getOptions() {
        return options;
    }

    public boolean hasCalendar() {
        return this.hasCalendar;
    }

    public boolean isFlex(){
        return this.flex;
    }

    public boolean hasCalendarOption() {
        return hasCalendar();
    }


    /**
     * Find option by packId.
     */
    public PurchaseOption findOptionById(int packId) {
        // Linear scan returning the first option with this pack id, or null when none matches.
        // options must already be set, or the loop throws NullPointerException.
        for (PurchaseOption option : options) {
            if (option.getPackId() == packId) {
                return option;
            }
        }
        return null;
    }

    /**
     * Find option by date.
     */
    public List<PurchaseOption> findOptionsByDate(LocalDate date) {
        // Returns a new list, possibly empty, of every option whose available date equals the
        // given date. date must not be null and options must be set.
        List<PurchaseOption> list = new ArrayList<PurchaseOption>();
        for (PurchaseOption option : options) {
            if (date.equals(option.getAvailableDate())) list.add(option);
        }
        return list;
    }

    public JSONObject getDetailJson() {
        return detailJson;
    }

    /**
     * Refresh with detail.
     */
    public void parseDetail(JSONObject json) throws JSONException {
        // Replaces almost every field from the full deal page, including the option list, which is
        // rebuilt here with OptionSummaryFactory. Unlike parseSummary, it does not drop addresses
        // that lack a location.
        detailJson = json;

        type = ItemType.fromValue(json.getString("tipooferta"), ItemType.UNKNOWN);
        id = json.optInt("recid",-1);
        href = json.getString("href");
        shareUrl = json.getString("shareUrl");
        canonicalUrl = json.getJSONObject("seo").getString("canonical");

        title = json.getString("titulo");
        description = json.getString("descripcion");
        localInfo = json.getString("informacionlocal");
        // Newlines become LabelUtils line breaks because the text is shown as HTML.
        localInfo = localInfo.replace("\n", LabelUtils.lineBreak());
        conditions = json.getString("condiciones");
        conditions = conditions.replace("\n", LabelUtils.lineBreak());

        // dates + status
        startDate = OpfApplication.toDateTime(json.getLong("fechainicio"), false);
        endDate = OpfApplication.toDateTime(json.getLong("fechafin"), false);
        modifiedDate = OpfApplication.toDateTime(json.getLong("fechamodificacion"), false);
        status = json.getString("estado");
        //DISPONIBILIDAD
        availability="";
        JSONObject disp = json.optJSONObject("disponibilidad");
        if(disp != null ){
           JSONArray daysAvailability = disp.optJSONArray("dia");
           if(daysAvailability!=null) {
               // The day codes are joined into one string and tested for each weekday letter in a
               // fixed order, giving a seven-character mask. For example, the codes L and X give
               // "L-X----". Order or duplicates in the input do not change the mask.
               String days = daysAvailability.join(",");
               availability += days.contains("L") ? "L" : "-";
               availability += days.contains("M") ? "M" : "-";
               availability += days.contains("X") ? "X" : "-";
               availability += days.contains("J") ? "J" : "-";
               availability += days.contains("V") ? "V" : "-";
               availability += days.contains("S") ? "S" : "-";
               availability += days.contains("D") ? "D" : "-";
           }
        }


        // extra info
        phone = json.getString("telefono");
        countdownType = SortOrder.fromValue(json.getString("tipocontador"), SortOrder.NONE);

        // category
        category = PoiCategory.fromKey(json.getJSONObject("categoria").getString("url"));

        discount = json.getString("descuento");
        price = json.getString("precio");
        viewCurrentPurchases = JsonUtils.getBoolean(json, "view_current_purchases");

        // price, numPurchases
        originalPrice = json.getString("preciooriginal");
        soldOut = JsonUtils.getBoolean(json, "agotada");
        numPurchases = json.getInt("num_purchases");
        // Here a missing max_deals also becomes 0, through optInt's default.
        maxDeals = json.optInt("max_deals");
        hidePrice = JsonUtils.getBoolean(json, "hideprice");

        // merchant
        merchant = json.getString("merchant");
        iconUrl = json.getJSONObject("icono").getString("url");

        // images
        JSONArray dealImages = JsonUtils.getArray(json, "imagenes");
        // Cleared first so repeated detail loads replace the gallery rather than grow it. images
        // is separate from the listing imageUrls.
        images.clear();
        for (int i = 0; i < dealImages.length(); i++) {
            images.add(dealImages.getString(i));
        }

        // map
        alternativeAddress = json.getString("direccionalternativa");
        mapText = json.getString("textoalternativomapa");
        mapText = mapText.replace("\n", LabelUtils.lineBreak());
        cityToShow = json.getString("citytoshow");
        if (json.has("direcciones")) {
            addresses = JsonUtils.listFromArray(JsonUtils.getArray(json, "direcciones"), PickupPoint.class);
        }

        // options
        homeDelivery = JsonUtils.getBoolean(json, "enviodomicilio");
        storePickup = JsonUtils.getBoolean(json, "recogidatienda");
        // Unlike setOptions, this does not merge with earlier options: each option is filled only
        // from its own entry in this payload.
        options = JsonUtils.listFromArray(JsonUtils.getArray(json, "options"), new OptionSummaryFactory(this, PurchaseOption.class));


        // hascalendar is read only by this method and parseDeal.
        hasCalendar = JsonUtils.getBooleanOrDefault(json, "hascalendar", false);
    }

    public JSONArray getOptionsJson() {
        return optionsJson;
    }

    public JSONObject getCartJson() {
        return cartJson;
    }

    public void setFlex(boolean val){
        flex = val;
    }

    /**
     * Reads only the cart-related fields and leaves description, prices and options from earlier
     * parses untouched. isproduct is read only here.
     */
    public void parseCart(JSONObject json) throws JSONException {

        cartJson = json;

        this.id = json.optInt("recid",-1);
        title = json.getString("titulo");
        // extra info
        maxDeals = json.optInt("max_deals");
        endDate = OpfApplication.toDateTime(json.getLong("fechafin"), false);
        storePickup = JsonUtils.getBoolean(json, "recogidatienda");
        homeDelivery = JsonUtils.getBoolean(json, "enviodomicilio");
        isProduct = JsonUtils.getBoolean(json, "isproduct");

        if (json.has("direcciones")) {
            addresses = JsonUtils.listFromArray(JsonUtils.getArray(json, "direcciones"), PickupPoint.class);
        }

    }

    public JSONObject getDealJson() {
        return dealJson;
    }

    public void parseDeal(JSONObject json) throws JSONException {
        // Reads the purchased-deal record, whose keys differ from the other payloads: dealId,
        // dealTitle, expirationDate and tipoOferta. It rebuilds options with OptionDetailFactory
        // and replaces the listing image URLs.
        dealJson = json;
        id = json.optInt("dealId", -1);
        title = json.getString("dealTitle");
        endDate = OpfApplication.toDateTime(json.getLong("expirationDate"), false);
        type = ItemType.fromValue(json.getString("tipoOferta"), ItemType.UNKNOWN);
        options = JsonUtils.listFromArray(JsonUtils.getArray(json, "options"), new OptionDetailFactory(this, PurchaseOption.class));

        hasCalendar = JsonUtils.getBooleanOrDefault(json, "hascalendar", false);
        totalPurchase = json.optInt("total_purchase");
        totalRedeemed = json.optInt("total_redeemed");

        flex = JsonUtils.getBoolean(json, "mis_flex");

        // Cleared so these images replace any listing images stored by parseSummary.
        imageUrls.clear();

        JSONArray imagesListado = JsonUtils.getArray(json, "imageneslistado");
        for( int i = 0; i < imagesListado.length();i++){
            imageUrls.add(imagesListado.getJSONObject(i).getString("high"));
        }

    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o ) {
        boolean eq = false;
        // Only objects of exactly the same runtime class qualify. The test then compares hash
        // codes rather than fields.
        if (o != null && getClass() == o.getClass()) {
            Deal deal = (Deal) o;
            eq = (hashCode() == deal.hashCode());
        }
        return eq;

    }

    public ItemType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public PoiCategory getCategory() {
        return category;
    }

    public boolean isProduct() {
        return isProduct;
    }

    public String getAvailability() {
        return availability;
    }

    public SortOrder getCountdownType() {
        return countdownType;
    }

    public String getDescription() {
        return description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getConditions() {
        return conditions;
    }

    public String getLocalInfo() {
        return localInfo;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getAvailabilityMessage() {
        // The checks run in order: not started yet, then already ended, then sold out. The first
        // match gives the message, so a future deal that is also sold out reports "not yet
        // available". null means the deal can be shown as available. Dates left unset by the parse
        // calls skip their check.
        String aviso = null;
        DateTime now = DateTime.now();
        Logger2.d2("now", FormFieldBuilder.formatDateTime(now));
        if (startDate != null && startDate.isAfter(now)) {
            Logger2.d2("fechaInicio", FormFieldBuilder.formatDateTime(startDate));
            aviso = "A\u00fan no est\u00e1 disponible";
        }
        else if (endDate != null && endDate.isBefore(now)) {
            Logger2.d2("fechaFin", FormFieldBuilder.formatDateTime(endDate));
            aviso = "Ya no est\u00e1 disponible";
        }
        else if (soldOut) {
            aviso = "Agotado";
        }
        return aviso;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getMerchantAlt(){
        return merchantAlt;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        return sb.toString();
    }

    public String getAlternativeAddress() {
        return alternativeAddress;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isHomeDelivery() {
        return homeDelivery;
    }

    public boolean isStorePickup() {
        return storePickup;
    }

    public boolean isViewCurrentPurchases(){
        return viewCurrentPurchases;
    }

    public List<PickupPoint> getAddresses() {
        return addresses;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isHidePrice() {
        return hidePrice;
    }

    public int getNumPurchases() {
        return numPurchases;
    }

    public String getMapText() {
        return mapText;
    }
}
