/*
 * Checks the conversion of stored purchase records into subscription purchase infos. Null records
 * and records with a null or empty payload are dropped. The remaining records keep their order and
 * carry over package id, developer payload, timestamp and payload.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import purchases.SubscriptionPurchaseInfo;
import store.PurchaseRecord;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static PurchaseRecord record(String payload, String packageId, long timestamp) {
        PurchaseRecord record = new PurchaseRecord();
        record.payload = payload;
        record.packageId = packageId;
        // The developer payload is built from the package id, so each output can be matched to its
        // source record.
        record.developerPayload = "developer " + packageId;
        record.timestamp = timestamp;
        return record;
    }

    @Test
    public void convertListKeepsRecordsWithPayloadInOrder() {
        // The five inputs are two valid records, one with a null payload, a null element and one
        // with an empty payload.
        List<?> infos = AppHelpers.convertList(Arrays.asList(record("first", "a", 1L), record(null, "b", 2L), null,
                record("third", "c", 3L), record("", "d", 4L)));
        // Only the first and third records remain.
        assertEquals(2, infos.size());
        SubscriptionPurchaseInfo first = (SubscriptionPurchaseInfo) infos.get(0);
        SubscriptionPurchaseInfo third = (SubscriptionPurchaseInfo) infos.get(1);
        assertEquals(Arrays.asList("a", "developer a", 1L, "first"),
                Arrays.asList(first.packageId, first.developerPayload, first.purchaseTimestamp, first.purchasePayload));
        assertEquals(Arrays.asList("c", "developer c", 3L, "third"),
                Arrays.asList(third.packageId, third.developerPayload, third.purchaseTimestamp, third.purchasePayload));
        // A null list gives an empty result and does not fail.
        assertTrue(AppHelpers.convertList(null).isEmpty());
        assertTrue(AppHelpers.convertList(new ArrayList<>()).isEmpty());
    }
}
