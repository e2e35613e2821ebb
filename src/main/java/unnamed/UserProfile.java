/*
 * Holds a user's personal, delivery and billing data in mutable fields that start as empty
 * strings, false or NONE. Two JSON entry points fill it: loadFromRoot takes an object that may be
 * wrapped under "0" and whose sections are each optional, while loadAll requires its profile,
 * newsletters and credits sections. Setters store what they are given, including null.
 * getDeliveryJson and getBillingJson write fields back under the same keys loadDelivery and
 * loadBilling read, so a load followed by a save round trips. The label methods build one-line
 * summaries for display.
 */
package unnamed;

import org.joda.time.LocalDate;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representa los datos del usuario, incluyendo datos personales y de contacto, de entrega y de
 *  facturación.
 */
public class UserProfile {

    private static final String TAG = UserProfile.class.getSimpleName();
    /**
     * Set only by loadAll, to the object it was given.
     */
    private transient JSONObject rawJson;
    protected JSONObject rootJson; //The full json object, before unwrapping "0".

    /**
     * Set only by loadUser.
     */
    protected JSONObject profileJson;

    protected String userId = "";
    protected String email = "";
    protected String identifier = "";
    protected String nickname = "";
    protected String newPasswordRepeat = "";
    protected String name = "";
    protected String surname = "";
    protected Gender gender = Gender.NONE;
    protected String address = "";
    protected String city = "";
    protected String zip = "";
    protected String phone = "";
    protected String doc = "";
    protected boolean adsThird;
    protected LocalDate birthDate;
    protected boolean pinAvailable;

    protected String deliveryName = "";
    protected String deliverySurnames = "";
    protected String deliveryNif = "";
    protected String deliveryTelephone = "";
    protected String deliveryAddress = "";
    protected String deliveryCity = "";
    protected String deliveryCp = "";
    protected Shift deliveryHour = Shift.NONE;
    protected String deliveryComment = "";

    protected String billName = "";
    protected String billDoc = "";
    protected String billAddress = "";
    protected String billCity = "";
    protected String billZipCode = "";

    /**
     * These flags are stored and sent back in the delivery and billing JSON; nothing in this class
     * acts on them.
     */
    protected boolean deliveryChange;
    protected boolean deliverySave;
    protected boolean billWant;
    protected boolean billSave;
    protected boolean billChange;
    protected boolean adsOpf;

    /**
     * Filled by loadCredits; stays "" until then.
     */
    protected String availableCredits = "";

    public String getDeliveryTelephone() {
        return deliveryTelephone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public String getDeliveryCp() {
        return deliveryCp;
    }

    public String getDeliveryProvinceCode() {
        // Two-digit province prefix of deliveryCp, or "" when the code is null, too short or not a
        // known province.
        return ProvinceCatalog.getProvinceCode(deliveryCp);
    }

    public Shift getDeliveryHour() {
        // setDeliveryHour can store null, so this guard makes callers always get a Shift.
        return deliveryHour == null ? Shift.NONE : deliveryHour;
    }

    public String getDeliveryComment() {
        return deliveryComment;
    }

    public boolean isDeliveryChange() {
        return deliveryChange;
    }

    public boolean isDeliverySave() {
        return deliverySave;
    }


    public String getInvoiceLabel() {
        String result = null;
        // Returns null rather than a label when no billing name is set, so callers must check; the
        // doc and address are not checked and may be empty.
        if(!ValueUtils.isEmptyString(billName)) {
            result = "Factura a nombre de: " + billName + " - "
                    + LabelUtils.lineBreak() + billDoc + " - " + billAddress;
            result = LabelUtils.cleanLineBreaks(result);
        }
        return result;
    }

    public String getBillName() {
        return billName;
    }

    public String getBillDoc() {
        return billDoc;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public String getBillCity() {
        return billCity;
    }

    public String getBillZipCode() {
        return billZipCode;
    }

    public String getBillProvinceCode() {
        return ProvinceCatalog.getProvinceCode(billZipCode);
    }

    public boolean isBillWant() {
        return billWant;
    }

    public boolean isBillSave() {
        return billSave;
    }

    public boolean isBillChange() {
        return billChange;
    }

    public JSONObject getRootJson() {
        return rootJson;
    }

    public void setCreditCards(JSONArray array) {
    }

    public void loadUser(JSONObject profileObj) throws JSONException {
        // Reads only the id and the PIN flag and keeps the object in profileJson; other profile
        // fields keep their values.
        this.profileJson = profileObj;
        userId = profileObj.getString("userId");
        pinAvailable = JsonUtils.getNestedBoolean(profileObj, "pinAvailable");
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDeliveryHour(Shift deliveryHour) {
        this.deliveryHour = deliveryHour;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setBirthDate(LocalDate birthDate) {
        this.birthDate = birthDate;
    }

    public void setAdsOpf(boolean adsOpf) {
        this.adsOpf = adsOpf;
    }

    public JSONObject getDeliveryJson() {
        JSONObject res = new JSONObject();
        try {
            // A field set to null through a setter is put as null, which org.json treats as
            // removing the key, so that key is absent from the result.
            res.put("deliveryName", deliveryName);
            res.put("deliverySurnames", deliverySurnames);
            res.put("deliveryNif", deliveryNif);
            res.put("deliveryTelephone", deliveryTelephone);
            res.put("deliveryAddress", deliveryAddress);
            res.put("deliveryCity", deliveryCity);
            res.put("deliveryCp", deliveryCp);
            // Written as the Shift code so loadDelivery can read it back through Shift.fromCode;
            // null becomes "".
            res.put("deliveryHour", deliveryHour == null ? "" : deliveryHour.getCode());
            res.put("deliveryComment", deliveryComment);
            res.put("deliveryChange", deliveryChange);
            res.put("deliverySave", deliverySave);
        } catch (JSONException e) {
            Logger2.e2(TAG, "getDeliveryJsonObject", e);
        }
        return res;
    }

    public void setUserCode(String s) {
        this.identifier = s;
    }

    public void loadFromRoot(JSONObject root) throws JSONException {
        this.rootJson= root;
        // When a "0" key exists, only the object under it is searched for the sections.
        if(root.has("0")) {
            root = root.getJSONObject("0");
        }
        // Each section is optional: a missing one leaves its fields untouched, so earlier values
        // survive a partial load.
        if(root.has("profileData")) {
            loadProfile(root.getJSONObject("profileData"));
        }
        if(root.has("deliveryData")) {
            loadDelivery(root.getJSONObject("deliveryData"));
        }
        if(root.has("billingData")) {
            loadBilling(root.getJSONObject("billingData"));
        }
        if(root.has("creditCards")) {
            setCreditCards(JsonUtils.getArray(root, "creditCards"));
        }
    }

    public void setAdsThird(boolean b) {
        this.adsThird = b;
    }

    public JSONObject getBillingJson() {
        JSONObject res = new JSONObject();;
        try {
            res.put("billName", billName);
            res.put("billDoc", billDoc);
            res.put("billAddress", billAddress);
            res.put("billCity", billCity);
            res.put("billZipCode", billZipCode);
            // Flags are written as JSON booleans, matching the optBoolean reads in loadBilling.
            res.put("billWant", billWant);
            res.put("billChange", billChange);
            res.put("billSave", billSave);
        } catch (JSONException e) {
            Logger2.e2(TAG, "getDeliveryJsonObject", e);
        }
        return res;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void loadProfile(JSONObject prof) throws JSONException {
        // userId, name, surName and email are required and throw JSONException if absent; the
        // optString fields become "" when missing.
        userId = prof.getString("userId");
        name = prof.getString("name");
        surname = prof.getString("surName");
        email = prof.getString("email");
        if(prof.has("gender")) {
            String sGender = prof.getString("gender");
            // An unrecognised gender code falls back to NONE, as does a missing one.
            gender = Gender.fromCode(sGender, Gender.NONE);
        } else {
            gender = Gender.NONE;
        }
        if(prof.has("birthDate")) {
            birthDate = OpfApplication.toCetDateTime(prof.getLong("birthDate"), true);
        } else {
            // A missing birthDate clears any earlier value to null.
            birthDate = null;
        }
        city = prof.optString("city");
        zip = prof.optString("zip");
        phone = prof.optString("phone");
        // Unlike loadProfileFull, this also reads adsThird.
        adsThird = JsonUtils.getBoolean(prof, "adsThird");
        doc = prof.optString("doc");
        address = prof.optString("address");
    }

    public void setDeliveryChange(boolean b) {
        this.deliveryChange = b;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public void setNewPasswordRepeat(String newPasswordRepeat) {
        this.newPasswordRepeat = newPasswordRepeat;
    }

    public void loadDelivery(JSONObject deliv) throws JSONException {
        // All address fields and deliveryHour are required; the comment and both flags default to
        // "" and false.
        deliveryName = deliv.getString("deliveryName");
        deliverySurnames = deliv.getString("deliverySurnames");
        deliveryNif = deliv.getString("deliveryNif");
        deliveryTelephone = deliv.getString("deliveryTelephone");
        deliveryAddress = deliv.getString("deliveryAddress");
        deliveryCity = deliv.getString("deliveryCity");
        deliveryCp = deliv.getString("deliveryCp");
        String test = deliv.getString("deliveryHour");
        // getDeliveryHour maps a null result from fromCode to NONE.
        deliveryHour = Shift.fromCode(test);
        deliveryComment = deliv.optString("deliveryComment", "");
        deliveryChange = deliv.optBoolean("deliveryChange", false);
        deliverySave = deliv.optBoolean("deliverySave", false);
    }

    public void setDeliverySave(boolean b) {
        this.deliverySave = b;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void loadBilling(JSONObject bill) throws JSONException {
        // All five text fields are required; the three flags default to false.
        billName = bill.getString("billName");
        billDoc = bill.getString("billDoc");
        billAddress = bill.getString("billAddress");
        billCity = bill.getString("billCity");
        billZipCode = bill.getString("billZipCode");
        billWant = bill.optBoolean("billWant", false);
        billChange = bill.optBoolean("billChange", false);
        billSave = bill.optBoolean("billSave", false);
    }

    public void setBillWant(boolean b) {
        this.billWant = b;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public boolean isPinAvailable() {
        return pinAvailable;
    }

    public void loadAll(JSONObject all) throws JSONException {
        // Sections load in the order profile, newsletters, credits; a missing later section throws
        // after the earlier ones have already changed the fields.
        rawJson = all;
        JSONObject prof = all.getJSONObject("profileData");
        loadProfileFull(prof);
        loadNewsletters(all.getJSONObject("newslettersData"));
        loadCredits(all.getJSONObject("creditsData"));
    }

    public void setBillSave(boolean b) {
        this.billSave = b;
    }

    public String getEmail() {
        return email;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    /**
     * Same required keys as loadProfile but leaves adsThird untouched, so it keeps its previous
     * value.
     */
    public void loadProfileFull(JSONObject prof) throws JSONException {
        userId = prof.getString("userId");
        name = prof.getString("name");
        surname = prof.getString("surName");
        email = prof.getString("email");
        if(prof.has("gender")) {
            String sGender = prof.getString("gender");
            gender = Gender.fromCode(sGender, Gender.NONE);
        } else {
            gender = Gender.NONE;
        }
        if(prof.has("birthDate")) {
            birthDate = OpfApplication.toCetDateTime(prof.getLong("birthDate"), true);
        } else {
            birthDate = null;
        }
        doc = prof.optString("doc");
        address = prof.optString("address");
        city = prof.optString("city");
        zip = prof.optString("zip");
        phone = prof.optString("phone");
    }

    public void setBillChange(boolean b) {
        this.billChange = b;
    }

    public String getIdentifier() {
        // Set only through setUserCode; no load method fills it.
        return identifier;
    }

    public void loadNewsletters(JSONObject newsletters) {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void loadCredits(JSONObject credits) throws JSONException {
        // Required; getString throws JSONException when availableCredits is missing.
        availableCredits = credits.getString("availableCredits");
    }

    public String getNewPasswordRepeat() {
        return newPasswordRepeat;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSurname() {
        return surname;
    }

    public void setDeliveryName(String s) {
        deliveryName = s;
    }

    public String getDoc() {
        return doc;
    }

    public void setDeliverySurnames(String s) {
        deliverySurnames = s;
    }

    public Gender getGender() {
        // setGender can store null; the getter turns it into NONE.
        return gender == null ? Gender.NONE : gender;
    }

    public void setDeliveryNif(String s) {
        deliveryNif = s;
    }

    public LocalDate getBirthDate() {
        return birthDate;
    }

    public void setDeliveryTelephone(String s) {
        deliveryTelephone = s;
    }

    public String getAddress() {
        return address;
    }

    public void setDeliveryAddress(String s) {
        deliveryAddress = s;
    }

    public String getCity() {
        return city;
    }

    public void setDeliveryCity(String s) {
        deliveryCity = s;
    }

    public String getZip() {
        return zip;
    }

    public void setDeliveryCp(String s) {
        deliveryCp = s;
    }

    public String getProvinceCode() {
        // Province prefix of the personal zip, by the same rule as getDeliveryProvinceCode.
        return ProvinceCatalog.getProvinceCode(zip);
    }

    public void setDeliveryComment(String s) {
        this.deliveryComment = s;
    }

    public String getPhone() {
        return phone;
    }

    public void setBillName(String s) {
        this.billName = s;
    }

    public boolean isAdsOpf() {
        return adsOpf;
    }

    public void setBillDoc(String s) {
        this.billDoc = s;
    }

    public boolean isAdsThird() {
        return adsThird;
    }

    public void setBillAddress(String s) {
        billAddress = s;
    }

    public String getShippingLabel() {
        String res = null;
        // Gated on deliveryName although the name is not in the text. For example, address "Calle
        // Mayor 1", cp "28001" and city "Madrid" give "Envío a: Calle Mayor 1 - 28001 Madrid"
        // before cleanLineBreaks; with no name the result is null.
        if(!ValueUtils.isEmptyString(deliveryName)) {
            String line1 = deliveryAddress;
            String line2 = deliveryCp + " " + deliveryCity;
            res = "Envío a: " + line1 + " - " + line2;
            res = LabelUtils.cleanLineBreaks(res);
        }
        return res;
    }

    public void setBillCity(String s) {
        this.billCity = s;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setBillZipCode(String s) {
        this.billZipCode = s;
    }

    public String getDeliverySurnames() {
        return deliverySurnames;
    }

    public String getDeliveryNif() {
        return deliveryNif;
    }
}
