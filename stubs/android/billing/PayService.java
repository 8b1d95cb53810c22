// Stand-in for the payment service behind PayDemoActivity (a payment provider's client and its
// servers, not rebuilt here). It answers unpaid; only a test's own call to setPaid may make it
// answer paid.
package billing;

public final class PayService {
    private static volatile boolean paid;

    private PayService() {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Asks the service to pay the order; true when it was paid. */
    public static boolean pay(String orderId, String amount) {
        return paid;
    }
}
