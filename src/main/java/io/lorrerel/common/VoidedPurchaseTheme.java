/*
 * Holds the colors and texts for a voided-purchase screen, split into header, content, list
 * header, list and footer areas. The constructor loads four texts from app string resources and
 * then calls applyDefaults. resetDefaults sets every color and gradient except the header
 * gradient, and applyDefaults then sets that one. All values are read back through plain getters.
 */
package io.lorrerel.common;

import java.util.Arrays;

public class VoidedPurchaseTheme {
    /**
     * Each gradient is a two-element array of ARGB colors. Every default repeats one color, giving
     * a solid fill.
     */
    int[] headerBackGradient;
    int[] contentBackGradient;
    int[] listHeaderBackGradient;
    int[] listBackGradient;
    int[] footerBackGradient;
    int[] footerButtonGradient;
    int headerTitleColor;
    int listHeaderTitleColor;
    int contentTitleColor;
    int footerTitleColor;
    int descColor;

    String headerTitle;
    String descHtml;
    String listHeaderTitle;
    String footerTitle;

    public VoidedPurchaseTheme () {
        headerTitle = LorreRelUtils.getAppString(ResourceIds.voided_purchase_title);
        descHtml = LorreRelUtils.getAppString(ResourceIds.voided_purchase_desc);
        listHeaderTitle = LorreRelUtils.getAppString(ResourceIds.voided_purchase_list_title);
        footerTitle = LorreRelUtils.getAppString(ResourceIds.voided_purchase_footer_cs);

        // Called last, so the color defaults are in place once construction ends. applyDefaults is
        // protected and called from this constructor, so a subclass override runs before the
        // subclass's own field initializers.
        applyDefaults();
    }

    private void resetDefaults() {
        // Colors are ARGB ints: 0xffffffff is opaque white and 0xff222222 is an opaque dark gray.
        headerTitleColor = 0xffffffff;
        listHeaderTitleColor = 0xff222222;
        listHeaderBackGradient = new int[]{0xffffffff, 0xffffffff};
        listBackGradient = new int[]{0xfff0f0f0, 0xfff0f0f0};
        contentBackGradient = new int[]{0xffffffff, 0xffffffff};
        contentTitleColor = 0xff222222;
        descColor = 0xff222222;
        footerBackGradient = new int[]{0xffffffff, 0xffffffff};
        footerButtonGradient = new int[]{0xff222222, 0xff222222};
        footerTitleColor = 0xffffffff;
    }

    /**
     * Returns the array itself, so a caller that changes its elements changes this theme; the same
     * holds for the other gradient getters.
     */
    public int[] getContentBackGradient() {
        return contentBackGradient;
    }

    public int getDescColor() {
        return descColor;
    }

    public String getDescHtml() {
        return descHtml;
    }

    public int[] getFooterBackGradient() {
        return footerBackGradient;
    }

    public int[] getFooterButtonGradient() {
        return footerButtonGradient;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public int getFooterTitleColor() {
        return footerTitleColor;
    }

    public int[] getHeaderBackGradient() {
        return headerBackGradient;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getHeaderTitleColor() {
        return headerTitleColor;
    }

    public int[] getListBackGradient() {
        return listBackGradient;
    }


    public int getContentTitleColor() {
        return contentTitleColor;
    }

    public int[] getListHeaderBackGradient() {
        return listHeaderBackGradient;
    }

    public String getListHeaderTitle() {
        return listHeaderTitle;
    }

    public int getListHeaderTitleColor() {
        return listHeaderTitleColor;
    }

    protected void applyDefaults () {
        // Reset colors
        resetDefaults();
        // Uses the first color from MaterialColor.MATERIAL_BLUE.getColors() twice, which gives the
        // header a solid fill.
        headerBackGradient = new int[]{MaterialColor.MATERIAL_BLUE.getColors()[0], MaterialColor.MATERIAL_BLUE.getColors()[0]};
    }

    @Override
    public String toString() {
        // The label reads LorreRelVoidBuilder. Gradients are printed element by element via
        // Arrays.toString, and texts are printed in single quotes.
        return "LorreRelVoidBuilder{" +
                "headerBackGradient=" + Arrays.toString(headerBackGradient) +
                ", headerTitleColor=" + headerTitleColor +
                ", contentBackGradient=" + Arrays.toString(contentBackGradient) +
                ", listHeaderBackGradient=" + Arrays.toString(listHeaderBackGradient) +
                ", listHeaderTitleColor=" + listHeaderTitleColor +

                ", footerBackGradient=" + Arrays.toString(footerBackGradient) +
                ", footerButtonGradient=" + Arrays.toString(footerButtonGradient) +
                ", footerTitleColor=" + footerTitleColor +
                ", headerTitle='" + headerTitle + '\'' +
                ", descHTML='" + descHtml + '\'' +
                ", descColor=" + descColor +
                ", listHeaderTitle='" + listHeaderTitle + '\'' +
                ", footerTitle='" + footerTitle + '\'' +
                '}';
    }
}
