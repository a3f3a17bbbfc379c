package com.zaldebex.pay;

import java.util.Map;

/**
 * Result map of PayTask.payV2: resultStatus ("9000" = paid) and result; memo is not used.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, so resultStatus comparisons need to handle null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
