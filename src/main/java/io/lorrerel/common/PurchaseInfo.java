/*
 * Mutable record of a purchase: price, product, currency, order ids, player-related ids, and the
 * signature and raw JSON given at construction. Strings default to empty and price to "0", while
 * signature and originalJson keep the constructor's values because no setter changes them.
 * toString prints every field.
 */
package io.lorrerel.common;

public class PurchaseInfo {
        private String adjustKey = "";
        private String price = "0";
        private String productId = "";
        private String currency = "";
        private String orderId = "";
        private String productName = "";
        private String lorrerelOrderId = "";
        private String uniqueId = "";
        private String serverId = "";
        private String playerId = "";
        private String etc = "";
        private String signature;
        private String originalJson;

        /**
         * Only uniqueId, signature and originalJson are set here. Every other field keeps its
         * default until a setter replaces it, and a null passed to a setter is stored as null.
         */
        public PurchaseInfo(String uniqueId, String signature, String originalJson) {
            this.uniqueId = uniqueId;
            this.signature = signature;
            this.originalJson = originalJson;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Returns "0", not an empty string, when setPrice has not been called.
         */
        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Returns whatever the constructor received, which can be null.
         */
        public String getSignature() {
            return signature;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        /**
         * Some setters return this for chaining and others return void. A chain cannot continue
         * after setEtc, setLorrerelOrderId, setPlayerId or setServerId.
         */
        public PurchaseInfo setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public void setEtc(String etc) {
            this.etc = etc;
        }

        public void setLorrerelOrderId(String lorrerelOrderId) {
            this.lorrerelOrderId = lorrerelOrderId;
        }

        public PurchaseInfo setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public PurchaseInfo setPrice(String price) {
            this.price = price;
            return this;
        }

        public PurchaseInfo setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public PurchaseInfo setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        /**
         * The output includes the signature and the whole original JSON text, so it can be long.
         */
        @Override
        public String toString() {
            return "LorreRelPurchaseInfo{" +
                    "adjustKey='" + adjustKey + '\'' +
                    ", price='" + price + '\'' +
                    ", productId='" + productId + '\'' +
                    ", currency='" + currency + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", lorrerelOrderId='" + lorrerelOrderId + '\'' +
                    ", uniqueId='" + uniqueId + '\'' +
                    ", serverId='" + serverId + '\'' +
                    ", playerId='" + playerId + '\'' +
                    ", etc='" + etc + '\'' +
                    ", signature='" + signature + '\'' +
                    ", originalJSONData='" + originalJson + '\'' +
                    '}';
        }
    }
