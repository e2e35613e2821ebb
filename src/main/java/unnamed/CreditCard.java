/*
 * Models a stored payment card as a token, holder name, expiry and truncated card number, read
 * from and written back to JSON. parseJson accepts expiry either as one expiryDate string or as
 * separate month and year fields, and keeps it as "month/year" text. The expiry getters and
 * isExpired split that text on the slash, and describe formats the card as label text through
 * LabelUtils.
 */
package unnamed;

import org.joda.time.LocalDate;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCard implements JsonModel {

    private String cardToken;
    private String holderName;
    private String expiry;
    private String panTruncation;
    private boolean saveCard;

    @Override
    public JSONObject toJson() {
        // A JSONException from put is swallowed, so a partly filled object can be returned.
        JSONObject json = new JSONObject();
        try {
            json.put("cardToken", cardToken);
            json.put("cardHolderName", holderName);
            json.put("expiryDate", expiry);
            json.put("panTruncation", panTruncation);
            json.put("saveCardData", saveCard);
        } catch (JSONException e) {
            // ignore
        }
        return json;
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        // cardToken and panTruncation are required and throw JSONException when absent. A missing
        // holder name gets a fixed placeholder text. When both expirationMonth and expirationYear
        // exist, they override any expiryDate.
        cardToken = json.getString("cardToken");
        holderName = json.optString("cardHolderName","CARD HOLDER NAME");
        if (json.has("expiryDate")) expiry = json.getString("expiryDate");
        if (json.has("expirationMonth") && json.has("expirationYear")) {
            expiry = json.getString("expirationMonth") + "/" + json.getString("expirationYear");
        }
        panTruncation = json.getString("panTruncation");
        saveCard = json.optBoolean("saveCardData", false);
    }

    public void setSaveCard(boolean val) {
        saveCard = val;
    }


    public String getCardToken() {
        return cardToken;
    }

    /**
     * full gives a three-line block with the bold masked number; short puts holder and expiry on
     * one line after a bold "Tarjeta:" line. Either way the text passes through
     * LabelUtils.cleanLineBreaks.
     */
    public String describe(boolean full) {
        StringBuilder sb = new StringBuilder();
        if (full) {
            sb.append(LabelUtils.bold("**** **** **** " + panTruncation));
            sb.append(LabelUtils.lineBreak());
            sb.append("Titular: " + holderName);
            sb.append(LabelUtils.lineBreak());
            sb.append("Fecha de caducidad: " + expiry);
        }
        else {
            sb.append(LabelUtils.bold("Tarjeta: **** **** **** " + panTruncation));
            sb.append(LabelUtils.lineBreak());
            sb.append("Titular: " + holderName);
            sb.append(", ");
            sb.append("Cad.: " + expiry);
        }

        return LabelUtils.cleanLineBreaks(sb.toString());
    }

    public String getHolderName() {
        return holderName;
    }

    public String getExpiryMonth() {
        // Returns the part before the first slash, for example "07" from "07/2031". An expiry
        // without a slash, or a null one, gives an empty string.
        return expiry != null && expiry.contains("/") ? expiry.split("/")[0] : "";
    }

    public String getExpiryYear() {
        return expiry != null && expiry.contains("/") ? expiry.split("/")[1] : "";
    }

    public String getPanTruncation() {
        return panTruncation;
    }

    public boolean isSaveCard() {
        return saveCard;
    }

    public boolean isExpired() {
        // The card stays valid through its whole expiry month: the limit is the first day of the
        // next month. For expiry "12/Y" the limit is 1 January of Y+1, and the card counts as
        // expired from that day on. Both expiry parts must be numeric, since Integer.parseInt
        // throws NumberFormatException on an empty or non-numeric string.
        LocalDate now = LocalDate.now();
        int expYear = Integer.parseInt(getExpiryYear());
        int expMonth = Integer.parseInt(getExpiryMonth());
        LocalDate expire = new LocalDate(expYear, expMonth, 1).plusMonths(1);
        return !now.isBefore(expire);
    }

    @Override
    public int hashCode() {
        // Hashes only the token, so it needs parseJson first, or cardToken is null and this
        // throws.
        return cardToken.hashCode();
    }

    @Override
    public String toString() {
        return cardToken;
    }


}
