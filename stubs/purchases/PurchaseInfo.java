// Stand-in for the purchase library's purchase type: plain data, no billing.
package purchases;

public interface PurchaseInfo {
}
