/*
 * Holds product offers as a list: ChargeItemList is a plain ArrayList of ChargeItem, and each
 * ChargeItem keeps a product id, type, display price, numeric amounts, currency code, title and
 * description. The constructor chosen decides which numeric amount gets filled, while the other
 * stays 0. Getters expose only the price string, the currency code and the product id.
 */
package io.lorrerel.common;

import java.util.ArrayList;

public class ChargeItemList extends ArrayList<ChargeItemList.ChargeItem> {
    /**
     * String fields start as empty strings and doubles as 0, so any value a constructor does not
     * take keeps its default; a null argument replaces the default with null.
     */
    public static class ChargeItem {
        private String productId = "";
        private String type = "";
        private String price = "";
        private double priceAmountMicros = 0;
        private double priceAmount = 0;
        private String priceCurrencyCode = "";
        private String title = "";
        private String description = "";

        /**
         * Fills priceAmountMicros and description, while priceAmount stays 0.
         */
        public ChargeItem(String productId, String type, String price, double priceAmountMicros, String priceCurrencyCode, String title, String description) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.title = title;
            this.description = description;
        }

        /**
         * Same parameters as the seven-argument form minus description, but the double goes to
         * priceAmount, so priceAmountMicros stays 0 and description stays empty.
         */
        public ChargeItem(String productId, String type, String price, double priceAmount, String priceCurrencyCode, String title) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmount = priceAmount;
            this.priceCurrencyCode = priceCurrencyCode;
            this.title = title;
        }

        /**
         * Fixes the currency code to KRW and leaves both numeric amounts at 0 and description
         * empty.
         */
        public ChargeItem(String productId, String type, String price, String title) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.title = title;
            priceCurrencyCode = "KRW";
        }

        public String getPrice() {
            return price;
        }

        public String getCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * The price_with_currency entry prints the same price string as price, since there is no
         * separate field for it.
         */
        @Override
        public String toString() {
            return "NChargeItem{" +
                    "productId='" + productId + '\'' +
                    ", type='" + type + '\'' +
                    ", price='" + price + '\'' +
                    ", price_with_currency='" + price + '\'' +
                    ", price_amount_micros=" + priceAmountMicros +
                    ", price_amount=" + priceAmount +
                    ", price_currency_code='" + priceCurrencyCode + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
