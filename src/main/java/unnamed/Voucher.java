/*
 * Plain Serializable holder for one voucher's reference, texts, image URL, status, quantity,
 * amount, and creation and update times, filled through setters.
 */
package unnamed;

import org.joda.time.DateTime;

import java.io.Serializable;

public class Voucher implements Serializable {

    private String reference;
    private String name;
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;
    private VoucherStatus2 status;
    private String note;
    private int quantity;
    private double amount;
    /**
     * Every field type here is a String, a primitive, an enum or a joda DateTime, all of which are
     * serializable, so Java serialization can write the whole object.
     */
    private DateTime created;
    private DateTime updated;

    public String getName() {
        return name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(VoucherStatus2 status) {
        this.status = status;
    }

    public void setCreated(DateTime created) {
        this.created = created;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setUpdated(DateTime updated) {
        this.updated = updated;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until setStatus is called; there is no default status.
     */
    public VoucherStatus2 getStatus() {
        return status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public DateTime getCreated() {
        return created;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public DateTime getUpdated() {
        return updated;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReference() {
        return reference;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns UNKNOWN for every voucher, whatever its fields hold.
     */
    public ItemType getType() {
        return ItemType.UNKNOWN;
    }
}
