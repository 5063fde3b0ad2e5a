package app.biller.model;

/**
 * One key/value pair of a flat JSON picklist, such as a security question id and its text.
 */
public final class PicklistItem {
    public String key;
    public String value;

    @Override
    public String toString() {
        return this.value;
    }
}
