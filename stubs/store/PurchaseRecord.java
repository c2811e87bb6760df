// Stand-in for the app store's purchase record: plain data, no billing.
package store;

public class PurchaseRecord {
    public String payload;
    public String packageId;
    public String developerPayload;
    public long timestamp;
}
