// Stand-in for the purchase library's subscription purchase: plain data, no billing.
package purchases;

public final class SubscriptionPurchaseInfo implements PurchaseInfo {
    public final String packageId;
    public final String developerPayload;
    public final long purchaseTimestamp;
    public final String purchasePayload;

    public SubscriptionPurchaseInfo(String packageId, String developerPayload, long purchaseTimestamp, String purchasePayload) {
        this.packageId = packageId;
        this.developerPayload = developerPayload;
        this.purchaseTimestamp = purchaseTimestamp;
        this.purchasePayload = purchasePayload;
    }
}
