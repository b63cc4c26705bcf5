package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the MyCard payment SDK's payment page (a vendor AAR). The page takes no payment: it
 * closes at once with RESULT_CANCELED, so every MyCard purchase ends unpaid.
 */
public class MyCardSDK extends Activity {
    public static final String EXTRA_AUTH_CODE = "authCode";
    public static final String EXTRA_SANDBOX = "sandbox";
    /** The trade number a paid result would carry. */
    public static final String EXTRA_TRADE_SEQ = "tradeSeq";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
