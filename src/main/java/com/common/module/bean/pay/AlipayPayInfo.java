/*
 * Holds a payment response as two public groups: a credential carrying one order string, and a
 * trade record with amounts, times, status codes and their descriptions. It has no logic, so all
 * values come from whatever fills the fields.
 */
package com.common.module.bean.pay;

public class AlipayPayInfo {

    public CredentiaBean credentia;
    public TradeDTOBean tradeDTO;

    public static class CredentiaBean {

        public String order_info;
    }

    public static class TradeDTOBean {

        public String accountId;
        public String body;
        public long createdAt;
        public boolean inorout;
        public String orderNo;
        public String payNo;
        public long payTime;
        public int payWay;
        public String payWayDesc;
        public int refundAmount;
        public int amount;
        public String id;
        public String title;
        public int tradeStatus;
        public String tradeStatusDesc;
        public String tradeType;
    }
}
