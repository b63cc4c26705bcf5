/*
 * Shows a non-cancelable list of the member's voided purchases, built in code and styled from a
 * VoidedPurchaseTheme, and lets the user start purchaseVoided for a listed item. The constructor
 * checks its inputs; bindViews then loads the initial data into voidedItems, styles views by the
 * ids that createContentView assigns, and wires up the list click and billing callbacks. A click
 * sets the shared processing flag and calls purchaseVoided. A billing success, or a failure with
 * code 405, refetches the list through reloadVoidedItems, which refills the same ArrayList the
 * adapter shows. Whenever the list ends up empty, the listener is told onSuccess, the dialog
 * dismisses, and show() refuses to open it.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 취소되었거나 환불된 구매 아이템 리스트 다이얼로그
 */
public class VoidedPurchaseDialog extends BaseDialog {

    public VoidedPurchaseDialog(Activity _activity,
                                GraphqlApi _purchaseManager,
                                PlatformBridge _billingInterface,
                                VoidedPurchaseTheme _style,
                                VoidedsQuery.Data initialData,
                                VoidCallback _listener) {

        super(_activity);

        // With cancelable off, the back key does not close the dialog.
        setCancelable(false);

        // A missing style or listener ends construction here. The listener, if present, gets error
        // code -1 and a toast is shown. bindViews never runs, so voidedItems stays null and show()
        // will not open the dialog.
        if (_style == null || _listener == null) {
            if (_listener != null) {
                _listener.onError(new LorreRelError(-1, "builder or listener was not set."));
            }

            LorreRelManager.getInstance().showToast("builder or listener was not set.");

            // close dialog
            dismiss();
            return;
        }

        this.listener = _listener;
        this.purchaseManager = _purchaseManager;
        this.billingInterface = _billingInterface;

        bindViews(_style, initialData);
    }


    /**
     * These are defaults only; createContentView overwrites both from the screen size.
     */
    private int dialogWidth = 250;
    private int dialogHeight = 250;
    private ArrayList<VoidedItem> voidedItems;
    private VoidedItemAdapter adapter;

    /**
     * True from setProgress(true) until setProgress(false); isProcessing reads it to ignore clicks
     * while a request is running.
     */
    private boolean processing = false;

    private VoidCallback listener;
    private GraphqlApi purchaseManager;
    private PlatformBridge billingInterface;

    /**
     * Html.fromHtml(String) is used below API 24 (N), where the overload that takes flags does not
     * exist.
     */
    private Spanned toSpanned(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Returns true while processing is set. Otherwise it returns whether billingInterface exists
     * and reports isLoggedIn(), so a null billingInterface gives false.
     */
    private boolean isProcessing() {
        if (!processing) {
            return billingInterface != null && billingInterface.isLoggedIn();
        }
        return true;
    }

    /**
     * The list is cleared in place rather than replaced because the adapter was built on this same
     * ArrayList. A new instance would leave the adapter showing stale rows.
     */
    private void loadItems(VoidedsQuery.Data data) {

        if (voidedItems == null) {
            voidedItems = new ArrayList<>();
        } else {
            voidedItems.clear();
        }

        if (data != null) {
            // Edges with no node, no purchaseId or no itemId are skipped. Example title: name
            // "gem", currency "KRW" and price 1000 give "gem - KRW 1000".
            for (VoidedsQuery.Edge edge : data.getVoideds().getEdges()) {
                if (edge.getNode() != null) {
                    VoidedsQuery.PurchaseId purchaseIdInfo = edge.getNode().getPurchaseId();
                    VoidedsQuery.ItemId itemIdInfo = purchaseIdInfo != null ? purchaseIdInfo.getItemId() : null;

                    if (purchaseIdInfo != null && itemIdInfo != null) {
                        voidedItems.add(new VoidedItem(
                                edge.getNode().getId(), itemIdInfo.getName() + " - " + purchaseIdInfo.getCurrency() + " " + purchaseIdInfo.getPrice(),
                                itemIdInfo.getStoreItemId()));
                    }
                }
            }
        } else {
            // With null data, seven fixed entries are added. i++ inside the title runs before (i)
            // * 1000 and the product id are evaluated. So the first entry is "itemname 0 - KRW
            // 1000" with product "purchase_001", and the last is "itemname 6 - KRW 7000" with
            // "purchase_007".
            for (int i = 0; i < 7; ) {
                voidedItems.add(new VoidedItem("dummy", "itemname " + i++ + " - KRW " + ((i) * 1000), "purchase_00" + i));
            }
        }

        // An empty list counts as success: the listener gets onSuccess and the dialog dismisses.
        // On the constructor path, bindViews keeps going after this, and show() then keeps the
        // dialog closed.
        if (voidedItems.isEmpty()) {

            if (listener != null) {
                listener.onSuccess();
            }

            dismiss();
        }
    }

    /**
     * Turns the spinner on, then refetches voided items for the current project and member through
     * purchaseManager.requestNickname. Both callbacks turn the spinner off, and only onSuccess
     * replaces the list.
     */
    private void reloadVoidedItems() {
        setProgress(true);

        purchaseManager.requestNickname(
                LorreRelManager.getInstance().getProjectId(), LorreRelManager.getInstance().getMemberId(),
                new ApiCallback<VoidedsQuery.Data>() {
                    @Override
                    public void onError(LorreRelError error) {
                        // On error the current rows stay as they are, and the listener only
                        // receives the error.
                        if (listener != null) {
                            listener.onError(error);
                        }

                        setProgress(false);
                    }

                    @Override
                    public void onSuccess(VoidedsQuery.Data data) {
                        loadItems(data);

                        // clearChoices drops any selection tied to old positions before
                        // notifyDataSetChanged redraws from the refilled list.
                        ListView listView = (ListView) findViewById(18);
                        listView.clearChoices();
                        adapter.notifyDataSetChanged();
                        setProgress(false);
                    }
                });
    }

    /**
     * Each findViewById id here matches a setId call in createContentView: 1 header, 2 title, 16
     * content, 17 description, 19 list title, 256 footer, 258 button, 18 list. Every lookup except
     * the list is null-checked before use.
     */
    private void bindViews(VoidedPurchaseTheme style, VoidedsQuery.Data initialData) {

        // Items are loaded before the adapter below is created, so the adapter starts with the
        // already filled list.
        loadItems(initialData);

        RelativeLayout header = (RelativeLayout) findViewById(1);

        if (header != null) {

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getHeaderBackGradient());
            // GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. This call rounds only the top two corners by 4dp, while the content
            // section below rounds only its bottom two.
            gradientDrawable.setCornerRadii(new float[]{
                    dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4),
                    0, 0, 0, 0
            });

            setViewBackground(header, gradientDrawable);
        }

        TextView headerTitle = (TextView) findViewById(2);

        if (headerTitle != null) {
            headerTitle.setText(style.getHeaderTitle());
            headerTitle.setTextColor(style.getHeaderTitleColor());
        }

        LinearLayout contentsSectionLayout = (LinearLayout) findViewById(16);

        if (contentsSectionLayout != null) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getContentBackGradient());
            gradientDrawable.setCornerRadii(new float[]{
                    0, 0, 0, 0,
                    dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)
            });

            setViewBackground(contentsSectionLayout, gradientDrawable);
        }

        TextView contentTextView = (TextView) findViewById(17);
        if (contentTextView != null) {
            contentTextView.setTextColor(style.getDescColor());
            contentTextView.setText(toSpanned(style.getDescHtml()));
        }

        TextView listTitle = (TextView) findViewById(19);

        if (listTitle != null) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getListHeaderBackGradient());

            setViewBackground(listTitle, gradientDrawable);

            listTitle.setText(toSpanned(style.getListHeaderTitle()));
            listTitle.setTextColor(style.getListHeaderTitleColor());
        }

        RelativeLayout footerSectionLayout = (RelativeLayout) findViewById(256);

        if (footerSectionLayout != null) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getFooterBackGradient());

            setViewBackground(footerSectionLayout, gradientDrawable);
        }

        Button csButton = (Button) findViewById(258);

        if (csButton != null) {
            csButton.setText(toSpanned(style.getFooterTitle()));

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getFooterButtonGradient());
            gradientDrawable.setCornerRadius(dpToPx(4));
            setViewBackground(csButton, gradientDrawable);

            csButton.setTextColor(style.getFooterTitleColor());
        }

        // Unlike the other views, the list is used without a null check.
        final ListView lstView = (ListView) findViewById(18);

        adapter = new VoidedItemAdapter(activity, R.layout.void_item, voidedItems, style);

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getListBackGradient());

        setViewBackground(lstView, gradientDrawable);

        lstView.setAdapter(adapter);

        // Guards run in order, and each one ends the click. They stop on a null list, a null
        // billing interface, an out-of-range position, or isProcessing reporting true.
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (voidedItems == null) {
                    LorreRelManager.getInstance().showToast("voidedItemTitleArray is empty.");
                    return;
                }

                if (billingInterface == null) {
                    LorreRelManager.getInstance().showToast("billingInterface is null.");
                    return;
                }

                if (position >= voidedItems.size() || position < 0) {
                    LorreRelManager.getInstance().showToast("voidedItemTitleArray index was wrong.");
                    return;
                }

                if (isProcessing()) {
                    LorrerelLog.logSystem("Already processing. ignored!!");
                    return;
                }

                // The spinner goes on before the purchase call. It goes off later through the
                // billing listener's onFinished or onFailure, or through the reload they trigger.
                setProgress(true);

                VoidedItem item = voidedItems.get(position);

                LorreRelManager.getInstance()
                        .purchaseVoided(item.getItemId(), item.getProductId());
            }
        });

        if (billingInterface != null) {
            // After a click, success refetches the list. Failure code 405 also refetches, and any
            // other failure shows its message as a toast and only turns the spinner off.
            billingInterface.setListener(new ResultCallback2<PurchaseInfo>() {
                @Override
                public void onSuccess2(PurchaseInfo info) {
                    reloadVoidedItems();
                }

                @Override
                public void onFailure(LorreRelError error) {
                    LorreRelManager.getInstance().showToast(error.getMessage());

                    if (error.getCode() == 405) {
                        reloadVoidedItems();
                    } else {
                        setProgress(false);
                    }
                }

                @Override
                public void onFinished() {
                    setProgress(false);
                }

            });
        } else {
            // not reach here!!
            LorrerelLog.logDebug("billingInterface is null. something wrong!");
        }
    }

    /**
     * The flag is set before the spinner at id 20 is updated. The spinner lookup has no null
     * check, so this needs the view tree that createContentView builds.
     */
    private void setProgress(boolean _isActive) {
        processing = _isActive;

        ProgressBar progressBar = (ProgressBar) findViewById(20);

        progressBar.setVisibility(processing ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sizes the dialog from the screen. Width is 80% in landscape or 90% in portrait, capped at
     * dpToPx(600); height is 80%, capped at dpToPx(250). Example: a 1080x1920 portrait screen
     * where dpToPx(600) is 1800 and dpToPx(250) is 750 gives dialogWidth 972 and dialogHeight 750.
     */
    @Override
    public View createContentView(Activity _activity) {

        int width = 0;
        int height = 0;

        // If getScreenSize throws, width and height stay 0. The dialog is then laid out as
        // portrait, and both sizes become 0.
        try {
            width = getScreenSize(_activity)
                    .x;
            height = getScreenSize(_activity)
                    .y;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout is landscape only when width is strictly greater than height; a square screen
        // is laid out as portrait.
        Boolean isLandscape = width > height;

        if (isLandscape) {
            dialogWidth = (int) (width * 0.8);
        } else {
            dialogWidth = (int) (width * 0.9);
        }

        if (dialogWidth > dpToPx(600)) {
            LorrerelLog.logInfo("reach maximum width. adjust width");
            dialogWidth = dpToPx(600);
        }

        dialogHeight = (int) (height * 0.8);

        if (dialogHeight > dpToPx(250)) {
            LorrerelLog.logInfo("reach maximum height. adjust height");
            dialogHeight = dpToPx(250);
        }

        // In portrait, the heights of the two content parts come from the full screen height, not
        // from dialogHeight. With height 1920 the description part gets 480 and the list part gets
        // 640.
        int rightTopItemHeight = height / 4;
        int rightBottomItemHeight = height / 3;

        LinearLayout.LayoutParams params = null;

        // Only the window width is set here; the height follows the content.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = dialogWidth;

        getWindow().setAttributes(wlp);

        RelativeLayout
                containerLayout = new RelativeLayout(activity);

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerLayout.setLayoutParams(containerParams);

        LinearLayout
                containerSection = new LinearLayout(activity);
        containerSection.setLayoutParams(params);
        containerSection.setOrientation(LinearLayout.VERTICAL);
        containerSection.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        containerLayout.addView(containerSection);

        // === header section ===
        RelativeLayout.LayoutParams headerSectionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(42)
        );
        RelativeLayout headerSection = new RelativeLayout(activity);
        // The ids set in this method are the ones bindViews and setProgress look up later.
        // Changing one means changing the matching findViewById as well.
        headerSection.setId(1);
        headerSection.setLayoutParams(headerSectionParams);
        containerSection.addView(headerSection);

        RelativeLayout.LayoutParams titleSectionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpToPx(42));
        titleSectionParams.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView titleSection = new TextView(activity);
        titleSection.setId(2);
        titleSection.setLayoutParams(titleSectionParams);
        titleSection.setGravity(Gravity.CENTER_VERTICAL);
        titleSection.setTextSize(18);
        titleSection.setTypeface(null, Typeface.BOLD);
        titleSection.setTextColor(Color.WHITE);
        titleSection.setPadding(dpToPx(20), 0, dpToPx(20), 0);
        headerSection.addView(titleSection);

        // === contents section ===
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout contentSection = new LinearLayout(activity);
        contentSection.setLayoutParams(params);
        contentSection.setId(16);

        // Landscape places the description and the list side by side, and portrait stacks them.
        // Either way, a 1dp divider sits between the two children.
        contentSection.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        contentSection.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        ShapeDrawable dividerDrawable = new ShapeDrawable(new RectShape());
        dividerDrawable.getPaint().setColor(0xffe2e2e2);
        dividerDrawable.setIntrinsicWidth(dpToPx(1));
        dividerDrawable.setIntrinsicHeight(dpToPx(1));
        contentSection.setDividerDrawable(dividerDrawable);
        contentSection.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        containerSection.addView(contentSection);

        // Landscape gives each half dialogWidth / 2 by dialogHeight; portrait gives full width by
        // rightTopItemHeight.
        RelativeLayout.LayoutParams leftItemParams =
                new RelativeLayout.LayoutParams(
                        isLandscape ? dialogWidth / 2 : ViewGroup.LayoutParams.MATCH_PARENT,
                        isLandscape ? dialogHeight : rightTopItemHeight);
        RelativeLayout leftItem = new RelativeLayout(activity);
        leftItem.setLayoutParams(leftItemParams);

        ScrollView dscrollView = new ScrollView(activity);
        RelativeLayout.LayoutParams dscrollViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dscrollView.setLayoutParams(dscrollViewParams);

        leftItem.addView(dscrollView);

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

        TextView textView = new TextView(activity);
        textView.setId(17);
        textView.setLayoutParams(textViewParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        if (isLandscape) {
            textView.setPadding(dpToPx(20), dpToPx(14), dpToPx(15), dpToPx(28));
        } else {
            textView.setPadding(dpToPx(20), dpToPx(14), dpToPx(20), dpToPx(20));
        }

        dscrollView.addView(textView);

        contentSection.addView(leftItem);

        // in landscape the list section takes the full dialog height
        if (isLandscape) {
            rightBottomItemHeight = dialogHeight;
        }

        RelativeLayout.LayoutParams rightItemParams =
                new RelativeLayout.LayoutParams(
                        isLandscape ? dialogWidth / 2 : ViewGroup.LayoutParams.MATCH_PARENT,
                        isLandscape ? dialogHeight : rightBottomItemHeight);
        RelativeLayout rightItem = new RelativeLayout(activity);
        rightItem.setLayoutParams(rightItemParams);
        contentSection.addView(rightItem);

        // voidtitle
        RelativeLayout.LayoutParams voidtitleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(42));
        TextView voidtitle = new TextView(activity);
        voidtitle.setId(19);
        voidtitle.setLayoutParams(voidtitleParams);
        voidtitle.setGravity(Gravity.CENTER_VERTICAL);
        voidtitle.setTypeface(null, Typeface.BOLD);
        voidtitle.setTextSize(15);
        voidtitle.setPadding(dpToPx(20), 0, dpToPx(20), 0);
        rightItem.addView(voidtitle);

        RelativeLayout.LayoutParams voidTitleListDividerParams = new RelativeLayout.LayoutParams(-1, dpToPx(1));
        // The right part is a chain of RelativeLayout BELOW rules: title 19, divider 3, list 18,
        // divider 257, footer 256. Each rule refers to the id set on the view placed just above
        // it.
        voidTitleListDividerParams.addRule(RelativeLayout.BELOW, 19);

        View voidTitleListDivider = new View(activity);
        voidTitleListDivider.setId(3);
        voidTitleListDivider.setLayoutParams(voidTitleListDividerParams);
        voidTitleListDivider.setBackgroundColor(0xffe2e2e2);
        rightItem.addView(voidTitleListDivider);

        // voidlist
        int voidListHeight = rightBottomItemHeight - (dpToPx(42) + dpToPx(58) + dpToPx(1) + dpToPx(1));
        // The list gets the height left after the 42dp title, the 58dp footer and two 1dp
        // dividers. Example: with rightBottomItemHeight 640 and dpToPx giving 3 px per dp, 640 -
        // 306 leaves 334 px.
        RelativeLayout.LayoutParams voidlistParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, voidListHeight);

        voidlistParams.addRule(RelativeLayout.BELOW, 3);

        ListView voidlist = new ListView(activity);

        voidlist.setLayoutParams(voidlistParams);
        voidlist.setId(18);

        // Both gradient stops hold the same colour, so the divider is solid; its height comes from
        // setDividerHeight below.
        voidlist.setDivider(new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{0xffe2e2e2, 0xffe2e2e2}));

        voidlist.setDividerHeight(dpToPx(1));
        rightItem.addView(voidlist);

        // loading
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The view is centred in the right part, with 42dp of top padding and 58dp of bottom
        // padding matching the title and footer. That offset puts the spinner itself at the centre
        // of the list area rather than the centre of the whole part.
        ProgressBar loading = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        loading.setId(20);
        loading.setVisibility(View.INVISIBLE);
        loading.setPadding(0, dpToPx(42), 0, dpToPx(58));
        loading.setLayoutParams(loadingParams);

        rightItem.addView(loading);

        RelativeLayout.LayoutParams voidListDividerParams = new RelativeLayout.LayoutParams(-1, dpToPx(1));
        voidListDividerParams.addRule(RelativeLayout.BELOW, 18);

        View voidListDivider = new View(activity);
        voidListDivider.setId(257);
        voidListDivider.setLayoutParams(voidListDividerParams);
        voidListDivider.setBackgroundColor(0xffe2e2e2);
        rightItem.addView(voidListDivider);

        // voidbotomsection
        RelativeLayout.LayoutParams voidbottomsectionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(58));
        voidbottomsectionParams.addRule(RelativeLayout.BELOW, 257);
        RelativeLayout voidbottomsection = new RelativeLayout(activity);
        voidbottomsection.setId(256);
        voidbottomsection.setPadding(dpToPx(20), dpToPx(13), dpToPx(20), dpToPx(13));
        voidbottomsection.setLayoutParams(voidbottomsectionParams);
        rightItem.addView(voidbottomsection);

        Button cancelPurchaseButton = new Button(activity);
        cancelPurchaseButton.setId(258);
        cancelPurchaseButton.setPadding(0, 0, 0, 0);

        cancelPurchaseButton.setTextSize(15);
        cancelPurchaseButton.setTypeface(null, Typeface.BOLD);
        cancelPurchaseButton.setTextColor(Color.WHITE);

        // The footer button calls LorreRelManager.showCsWebView and does not touch the purchase
        // list.
        cancelPurchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LorreRelManager.getInstance().showCsWebView(activity);
            }
        });

        // The footer is 58dp tall with 13dp padding at top and bottom, which leaves exactly the
        // 32dp given to the button.
        voidbottomsection.addView(cancelPurchaseButton, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(32)));

        return containerLayout;
    }

    /**
     * The constructor dismisses the dialog when there is nothing to show (no style or listener, or
     * no voided items); show() then keeps it closed.
     */
    @Override
    public void show() {
        if (voidedItems != null && !voidedItems.isEmpty()) {
            super.show();
        }
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Row data: the node id, the display title built in loadItems, and the store item id used as
     * the product id.
     */
    private class VoidedItem {
        private String itemId;
        private String title;
        private String productId;

        public VoidedItem(String id, String title, String productId) {
            this.itemId = id;
            this.title = title;
            this.productId = productId;
        }

        /**
         * An empty id returns "" without calling LorreRelUtils.parseIdFromString; otherwise it
         * returns that method's result. This value is what a click passes as the item id to
         * purchaseVoided.
         */
        public String getItemId() {
            if (TextUtils.isEmpty(itemId)) {
                return "";
            }

            return LorreRelUtils.parseIdFromString(itemId);
        }

        public String getTitle() {
            return title;
        }

        public String getProductId() {
            return productId;
        }
    }

    /**
     * 취소/환불된 구매 아이템 리스트 어댑터
     */
    private class VoidedItemAdapter extends ArrayAdapter<VoidedItem> {
        /**
         * This is the same ArrayList instance as voidedItems, so a clear-and-refill in loadItems
         * shows up here after notifyDataSetChanged.
         */
        ArrayList<VoidedItem> items;
        VoidedPurchaseTheme style;

        public VoidedItemAdapter(Context context, int resourceId, ArrayList<VoidedItem> objects, VoidedPurchaseTheme _style) {
            super(context, resourceId, objects);

            items = objects;
            style = _style;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Rows are recycled: a view is inflated only when convertView is null. Padding,
            // colour, size and text are set again on every call, so a reused row never keeps the
            // previous item's values.
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater)
                                LorreRelManager.getInstance()
                                        .getContext()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // With a null parent, the row layout's root layout parameters are not applied
                // against the list.
                convertView = inflater.inflate(R.layout.void_item, null);
            }

            VoidedItem voidedItem = items.get(position);

            if (voidedItem != null) {
                TextView textViewName = (TextView) convertView.findViewById(R.id.voideditem);

                if (textViewName != null) {
                    textViewName.setPadding(dpToPx(20), 0, dpToPx(20), 0);
                    textViewName.setTextColor(style.getContentTitleColor());

                    textViewName.setTextSize(15);
                    textViewName.setText(voidedItem.getTitle());
                }
            }

            return convertView;
        }

    }
}
