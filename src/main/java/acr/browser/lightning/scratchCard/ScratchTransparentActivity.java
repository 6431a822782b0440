/*
 * Runs a scratch-card screen. onCreate gives the card one of four random cover drawables,
 * registers this activity as its ScratchListener and asks the backend for a card, using the
 * logged-out or the logged-in endpoint. The parsed card is kept in scratchID and scratchCardDto.
 * scratchBeforeLoginApiResult then lays out the reward, icons, message, referral code and product
 * block, and fetches product details by item id when the card does not carry them. Two layouts
 * alternate: productDetails shows the product with prices and a validity timer, while
 * layoutVisibility shows the gift and referral block instead. When scratching completes, a
 * logged-in user's reward is redeemed once per activity instance. That redeem is throttled through
 * a timestamp stored in AppDB under SCRATCH_CARD_LAST_MILLIS.
 */
package acr.browser.lightning.scratchCard;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.customviews.TextViewLocalized;
import acr.browser.lightning.customviews.TimerTextView;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.entities.KeyValueLocalStorage;
import acr.browser.lightning.model.ItemMediaDTO;
import acr.browser.lightning.utils.AppDialogs;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.utils.ScreenUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Transparent activity that shows a scratch card and redeems its reward once it is scratched.
 */
public final class ScratchTransparentActivity extends AppCompatActivity implements ScratchListener {

    /**
     * View references looked up once in onCreate. Any of them may be null if the layout lacks the
     * id, which is why most uses are guarded.
     */
    private TextView txtDisplayMsg, txtAmount;
    private ImageView ivReward, ivGift, ivClose;
    private ScratchCardLayout scratchCard;
    private LottieAnimationView ivAnimation;
    private TextView txtShareClick;
    private TimerTextView txtTimeLeft;
    /**
     * Reward id from the card response. It stays null until getScratchBeforeLogin succeeds with a
     * non-null id, and is sent as the id in the redeem request.
     */
    private Long scratchID = null;
    /**
     * Card returned by the backend, kept so later callbacks (scratch completion, redeem success,
     * productDetails) can read the button name, offer end time and validity text. It is null until
     * the first card response arrives.
     */
    private ScratchcardDTO scratchCardDto = null;

    private boolean isScratchDone;

    /**
     * Bounds for the random pick in onCreate. nextInt(max - min + 1) + min yields 1..100
     * inclusive.
     */
    private int max = 100;
    private int min = 1;

    /**
     * Guard so that completing the scratch triggers rewardRedeemApi only once. The no-network
     * retry dialog sets it back to true before retrying.
     */
    private Boolean apiHandlingOneTime = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the screen, styles and arms the scratch layer, then starts the card request.
     * Scratching is enabled before any card data arrives, so onScratchComplete may run while
     * scratchCardDto is still null; it checks for that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratch_card_transperent_new);
        // Clears state carried over from nothing in particular, so a fresh instance always starts
        // without an id or card.
        scratchID = null;
        scratchCardDto = null;
        txtDisplayMsg = (TextView) findViewById(R.id.txtDisplayMsg);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        ivReward = (ImageView) findViewById(R.id.ivReward);
        ivGift = (ImageView) findViewById(R.id.ivGift);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        scratchCard = (ScratchCardLayout) findViewById(R.id.scratchCard);
        ivAnimation = (LottieAnimationView) findViewById(R.id.ivAnimation);
        txtShareClick = (TextView) findViewById(R.id.txtShareClick);
        txtTimeLeft = (TimerTextView) findViewById(R.id.txtTimeLeft);

        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScratchTransparentActivity.this.finish();
                }
            });
        }

        // Picks a cover colour. The 1..100 value modulo 4 gives 0..3, with each residue hit 25
        // times; for example 7 % 4 = 3 selects the yellow drawable. No default branch is needed
        // because the result is always 0..3.
        int rand_int1 = (new Random().nextInt((max - min) + 1) + min) % 4;
        switch (rand_int1){
            case 0:
                if(scratchCard != null){
                    scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_blue));
                }
                break;
            case 1:
                if(scratchCard != null){
                    scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_pink));
                }
                break;
            case 2:
                if(scratchCard != null){
                    scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_purple));
                }
                break;
            case 3:
                if(scratchCard != null){
                    scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_yellow));
                }
                break;
        }
        if(scratchCard != null) {
            scratchCard.setScratchListener(this);
        }

        if(scratchCard != null){
            // Scratch stroke width is 40 dp converted to pixels for this screen's density.
            scratchCard.setScratchWidthDip(ScreenUtils.dp2px(this, 40));
        }
        if(scratchCard != null){
            // Passes 25 to setRevealFullAtPercent, so the layer is cleared once a quarter of it is
            // scratched off according to that setter.
            scratchCard.setRevealFullAtPercent(25);
        }
        if(scratchCard != null){
            scratchCard.setScratchEnabled(true);
        }
        if(scratchCard != null){
            // Resets the scratch layer after the drawable and settings are applied, so the card
            // starts fully covered.
            scratchCard.resetScratch();
        }
        BrowserApp.logEvent("SCRATCH_CARD_OPEN");
        // The card request is made last, after the listener is registered, so a fast response
        // finds the scratch layer already configured.
        getScratchBeforeLogin();
    }

    @Override
    public void onScratchStarted() {
        Log.d("Scratch", "Scratch started");
    }

    /**
     * Hides the hand hint as soon as scratching progress goes above 1. The visibility check stops
     * it from re-hiding an already hidden view on every progress event.
     */
    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int progress) {
        Log.d("Scratch", "Progress = " + progress);
        RelativeLayout rlHand = (RelativeLayout) findViewById(R.id.rl_hand);
        if (rlHand != null) {
            if(rlHand.getVisibility() == View.VISIBLE) {
                if(progress > 1) {
                    rlHand.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Plays the confetti and shows the share button when the card has loaded, then marks the
     * scratch done. Redemption is requested only for a logged-in user (non-null XmppAuthId) and
     * only the first time, because apiHandlingOneTime is cleared before calling.
     */
    @Override
    public void onScratchComplete() {
        Log.d("Scratch", "Scratch ended");
        backGroundAnimation();
        if (scratchCardDto != null) {
            descripTionAndShare(scratchCardDto);
        }
        isScratchDone = true;
        if(LocalDB.getInstance().getXmppAuthId(ScratchTransparentActivity.this) != null) {
            if(apiHandlingOneTime) {
                apiHandlingOneTime = false;
                rewardRedeemApi();
            }
        }
    }

    /**
     * Lays out the screen from the card response. It first sets the amount area by promo type,
     * then picks the revealed or hidden flow by card status. After that it fills the reward value,
     * reward icon, gift icon, display message and referral code, and wires the purchase click. It
     * is called with the card on the card-request callback, so the card is expected to be non-null
     * here.
     */
    public void scratchBeforeLoginApiResult(final ScratchcardDTO scratchcardDTO){
        // For the WALLET_MPOINT_DISCOUNT promo type (matched ignoring case), the amount row and
        // the lnrOrExtra block are hidden. Every other type, including a null type, shows them on
        // a white background.
        if ((scratchcardDTO.getPromoType() != null) && (scratchcardDTO.getPromoType().equalsIgnoreCase("WALLET_MPOINT_DISCOUNT"))) {
            RelativeLayout rlAmount = (RelativeLayout) findViewById(R.id.rlAmount);
            if (rlAmount != null) {
                rlAmount.setVisibility(View.GONE);
            }
            if (txtAmount != null) {
                txtAmount.setVisibility(View.GONE);
            }
            LinearLayout lnrOrExtra = (LinearLayout) findViewById(R.id.lnrOrExtra);
            lnrOrExtra.setVisibility(View.GONE);
        } else {
            RelativeLayout rlAmount = (RelativeLayout) findViewById(R.id.rlAmount);
            if (rlAmount != null) {
                rlAmount.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            RelativeLayout rlAmountNew = (RelativeLayout) findViewById(R.id.rlAmount);
            if (rlAmountNew != null) {
                rlAmountNew.setVisibility(View.VISIBLE);
            }
            if (txtAmount != null) {
                txtAmount.setVisibility(View.VISIBLE);
            }
            LinearLayout lnrOrExtra = (LinearLayout) findViewById(R.id.lnrOrExtra);
            lnrOrExtra.setVisibility(View.VISIBLE);
        }
        // A card whose status is already VISIBLE needs no scratching. The hand hint is hidden, and
        // the share button and confetti appear at once.
        if (scratchcardDTO.getCardStatus() == CardStatus.VISIBLE) {
            RelativeLayout rlHand = (RelativeLayout) findViewById(R.id.rl_hand);
            if (rlHand != null) {
                rlHand.setVisibility(View.GONE);
            }
            descripTionAndShare(scratchcardDTO);
            backGroundAnimation();
            // Product details come from the card itself when it embeds them. Otherwise they are
            // fetched by item id, or the gift/referral layout is used when there is no item id.
            if (scratchcardDTO.getScratchCardProductResponse() == null) {
                if (!TextUtils.isEmpty(scratchcardDTO.getItemId())) {
                    getOfferProductDetail(scratchcardDTO);
                } else {
                    layoutVisibility();
                }
            } else {
                productDetails(scratchcardDTO.getScratchCardProductResponse());
            }
        } else {
            // An unrevealed card shows the animated hand hint to prompt scratching, while product
            // details are still loaded or the fallback layout applied in the same way.
            RelativeLayout rlHand = (RelativeLayout) findViewById(R.id.rl_hand);
            if (rlHand != null) {
                rlHand.setVisibility(View.VISIBLE);
                AppUtils.handRotationAnimate(((ImageView) findViewById(R.id.iv_hand)));
            }
            if (!TextUtils.isEmpty(scratchcardDTO.getItemId())) {
                getOfferProductDetail(scratchcardDTO);
            } else {
                layoutVisibility();
            }
        }
        if (scratchcardDTO.getRewardValue() != null) {
            if (txtAmount != null) {
                txtAmount.setText(scratchcardDTO.getRewardValue());
            }
        }
        // Icons are loaded from a local file when AppUtils.makeFileForcheckLocalIcon points to one
        // that exists. Otherwise the icon is handed to AppUtils.storeIconsThroughGlide with the
        // target view.
        if (scratchcardDTO.getRewardIcon() != null) {
            if (ivReward != null) {
                ivReward.setVisibility(View.VISIBLE);
            }
            File file = AppUtils.makeFileForcheckLocalIcon(this, scratchcardDTO.getRewardIcon());
            Log.v("fileee", "" + file.getAbsoluteFile());
            if (file.exists()) {
                Glide.with(this).load(file.getAbsolutePath()).into(ivReward);
            } else {
                if (ivReward != null) {
                    AppUtils.storeIconsThroughGlide(this, scratchcardDTO.getRewardIcon(), ivReward);
                }
            }
        } else {
            if (ivReward != null) {
                ivReward.setVisibility(View.GONE);
            }
        }
        if (scratchcardDTO.getIcon() != null) {
            File file = AppUtils.makeFileForcheckLocalIcon(ScratchTransparentActivity.this, scratchcardDTO.getIcon());
            Log.v("fileee", "" + file.getAbsoluteFile());
            if (file.exists()) {
                Glide.with(this).load(file.getAbsolutePath()).into(ivGift);
            } else {
                if (ivGift != null) {
                    AppUtils.storeIconsThroughGlide(this, scratchcardDTO.getIcon(), ivGift);
                }
            }
        }

        if (scratchcardDTO.getDisplayMessage() != null) {
            if (txtDisplayMsg != null) {
                txtDisplayMsg.setText(scratchcardDTO.getDisplayMessage());
            }
        }
        // The referral code is read from LocalDB and shown only when one is stored.
        if (LocalDB.getInstance().getReferralCode(this) != null) {
            TextView txtReferCode = findViewById(R.id.txtReferCode);
            if (txtReferCode != null) {
                txtReferCode.setText(LocalDB.getInstance().getReferralCode(this));
            }
        }
        // Purchase handling is wired only when the card has a non-empty click URL. Tapping either
        // the purchase text or the product row logs an event, opens that URL and closes the
        // screen; the product row does this by forwarding to the purchase text with performClick.
        if (!TextUtils.isEmpty(scratchcardDTO.getClickUrl())) {
            findViewById(R.id.txtPurchase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserApp.logEvent("SCRATCH_CARD_PRODUCT_CLICK_FOR_PURCHASE");
                    AppUtils.openGenericIntent(ScratchTransparentActivity.this, scratchcardDTO != null ? scratchcardDTO.getClickUrl() : null);
                    ScratchTransparentActivity.this.finish();
                }
            });
            (findViewById(R.id.lnrProduct)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (findViewById(R.id.txtPurchase)).performClick();
                }
            });
        }
    }


    /**
     * Plays the confetti_star Lottie animation over the card. It is used both on reveal and on
     * already visible cards.
     */
    private void backGroundAnimation() {
        if (ivAnimation != null) {
            ivAnimation.setAnimation(R.raw.confetti_star);
        }
        if (ivAnimation != null) {
            ivAnimation.playAnimation();
        }
    }

    /**
     * Shows the share/action text with the card's button name when that name is non-empty, and
     * hides it otherwise.
     */
    private void descripTionAndShare(ScratchcardDTO scratchcardDTO) {
        if (!TextUtils.isEmpty(scratchcardDTO != null ? scratchcardDTO.getButtonName() : null)) {
            if (txtShareClick != null) {
                txtShareClick.setText(scratchcardDTO != null ? scratchcardDTO.getButtonName() : null);
            }
            if (txtShareClick != null) {
                txtShareClick.setVisibility(View.VISIBLE);
            }
        } else {
            if (txtShareClick != null) {
                txtShareClick.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Redeems only with network access, and only when the stored SCRATCH_CARD_LAST_MILLIS value
     * exists and is either zero or below, or at least one minute old. For example, a value stored
     * 30 000 ms ago is below 60 000 ms, so nothing is sent. A null value (no app instance or no
     * stored row) also sends nothing. Without network, a retry dialog is shown: retry repeats the
     * check for a logged-in user, and the negative button closes the screen.
     */
    private void rewardRedeemApi() {
        if (AppUtils.isNetworkAvailable(this)) {
            BrowserApp app = BrowserApp.getInstance();
            Long lastTimeMillis = null;
            if (app != null) {
                lastTimeMillis = AppDB.getInstance(app).keyValueLocalStorageDao().getLastUpdatedMillis("SCRATCH_CARD_LAST_MILLIS");
            }
            // Redeem at most once a minute
            if (lastTimeMillis != null && (lastTimeMillis <= 0 || (System.currentTimeMillis() - lastTimeMillis >= TimeUnit.MINUTES.toMillis(1)))) {
                rewardRedeemApiFun();
            }
        } else {
            AppDialogs.getInstance().displayRetryDialogWithMessage(this, CommonUtils.Companion.getLocalizedString(this, R.string.no_internet_message), new AppDialogs.AlertDialogClickListener() {
                @Override
                public void onPositiveBtnClick() {
                    {
                        if (LocalDB.getInstance().getXmppAuthId(ScratchTransparentActivity.this) != null) {
                            apiHandlingOneTime = true;
                            rewardRedeemApi();
                        }
                    }
                }

                @Override
                public void onNegativeBtnClick() {
                    ScratchTransparentActivity.this.finish();
                }
            }, false);
        }
    }

    /**
     * Writes the current time under SCRATCH_CARD_LAST_MILLIS before sending, so another call
     * within a minute is throttled even while this request is in flight. It then posts the reward
     * id with a fixed application id to redeemReward.
     */
    private void rewardRedeemApiFun() {
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("SCRATCH_CARD_LAST_MILLIS");
        keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
        BrowserApp app = BrowserApp.getInstance();
        if (app != null) {
            AppDB.getInstance(app).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
        }

        BackendApi apiService = ApiClientFactory.getClient(this).create(BackendApi.class);
        RedeemRewardDTO redeemRewardDTO = new RedeemRewardDTO();
        redeemRewardDTO.setId(scratchID);
        redeemRewardDTO.setApplicationId(Long.parseLong("6"));

        // On SUCCESS, the validity timer starts from the redeem response's offer end time and the
        // card's validity text. A FAIL status, an empty body, an exception or a transport failure
        // resets the stored time to zero, so the next attempt is not throttled. Any other status
        // leaves the stored time as is.
        apiService.redeemReward(redeemRewardDTO).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                try {
                    if (response.body() != null) {
                        Response responseNew = response.body();
                        if (responseNew != null && responseNew.getRequestStatus() == RequestStatus.SUCCESS) {
                            if (txtTimeLeft != null) {
                                txtTimeLeft.setTimerForScratchCard(responseNew.getOfferEndTimeMillis(), true, findViewById(R.id.txtValidity), findViewById(R.id.txtOfferPrice), findViewById(R.id.txtMainPrice), scratchCardDto != null ? scratchCardDto.getOfferValidityText() : null);
                            }
                            BrowserApp.logEvent("SCRATCH_CARD_REDEEM_API_SUCCESS");
                        } else if (responseNew != null && responseNew.getRequestStatus() == RequestStatus.FAIL) {
                            storeZeroValueInLocal();
                        }
                    } else {
                        storeZeroValueInLocal();
                    }
                } catch (Exception e) {
                    storeZeroValueInLocal();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                storeZeroValueInLocal();
                AppDialogs.displayAlert(ScratchTransparentActivity.this, getResources().getString(R.string.error), getResources().getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Stores 0 under SCRATCH_CARD_LAST_MILLIS. rewardRedeemApi treats a value of zero or below as
     * "no recent redeem", which reopens redemption immediately.
     */
    private void storeZeroValueInLocal() {
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("SCRATCH_CARD_LAST_MILLIS");
        keyValueLocalStorage.setLastUpdatedMillis(0L);
        BrowserApp app = BrowserApp.getInstance();
        if (app != null) {
            AppDB.getInstance(app).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
        }

    }

    /**
     * Fetches product details for the card's item id and renders them with productDetails. Nothing
     * is requested without network. A transport failure falls back to layoutVisibility, an error
     * body hides lnrOrExtra and goes to AppUtils.handleErrorBody, and parse exceptions are only
     * printed.
     */
    private void getOfferProductDetail(final ScratchcardDTO scratchcardDTO) {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiClientFactory.getClient(BrowserApp.getInstance()).create(BackendApi.class)
                    .getSaleDetails(new ItemIdRequestBody(scratchcardDTO != null ? scratchcardDTO.getItemId() : null))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    Gson gson = new Gson();
                                    ScratchCardProductResponse productResponse = gson.fromJson(response.body().string(), ScratchCardProductResponse.class);
                                    if (productResponse != null) {
                                        productDetails(productResponse);
                                        // The card's own amount discount is applied only when it
                                        // is positive and the product response carries no discount
                                        // of its own (zero or below). For example, a final paid
                                        // amount of 499.0 with a card discount of 100 becomes
                                        // 399.0. The result replaces the offer price already set
                                        // by productDetails.
                                        if ((scratchcardDTO != null ? scratchcardDTO.getAmountDiscount() : null) > 0) {
                                            if (productResponse.getAmountDiscount() <= 0) {
                                                Double finalPaidAmount = productResponse.getFinalPaidAmount() != null ? productResponse.getFinalPaidAmount() - (scratchcardDTO != null ? scratchcardDTO.getAmountDiscount() : null) : null;
                                                if (finalPaidAmount != null) {
                                                    responseFinalPaidAmount(productResponse, finalPaidAmount);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    LinearLayout lnrOrExtra = (LinearLayout) findViewById(R.id.lnrOrExtra);
                                    lnrOrExtra.setVisibility(View.GONE);
                                    AppUtils.handleErrorBody(ScratchTransparentActivity.this, response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            layoutVisibility();
                        }
                    });
        }
    }

    /**
     * Clamps the discounted amount at zero, stores it back into the product response and shows it
     * with the rs_symbol prefix. For example, 499.0 - 600 = -101.0 is stored and shown as 0.0.
     */
    private void responseFinalPaidAmount(ScratchCardProductResponse productResponse, Double finalPaidAmount) {
        productResponse.setFinalPaidAmount(finalPaidAmount < 0 ? 0.0 : finalPaidAmount);
        if (productResponse.getFinalPaidAmount() < 0) {
            TextView txtOfferPrice = (TextView) findViewById(R.id.txtOfferPrice);
            if (txtOfferPrice != null) {
                txtOfferPrice.setText(CommonUtils.Companion.getLocalizedSpanned(ScratchTransparentActivity.this, R.string.rs_symbol).toString() + "0");
            }
        } else {
            Log.v("scratch_finalPaidAmount", String.valueOf(productResponse.getFinalPaidAmount()));
            TextView txtOfferPrice = (TextView) findViewById(R.id.txtOfferPrice);
            if (txtOfferPrice != null) {
                txtOfferPrice.setText(CommonUtils.Companion.getLocalizedSpanned(ScratchTransparentActivity.this, R.string.rs_symbol).toString() + productResponse.getFinalPaidAmount());
            }
        }
    }

    /**
     * Fallback layout used when no product applies. It shows a light grey amount background, the
     * gift icon, the referral block and the spacer, and hides the extra, product and validity
     * views. productDetails sets the opposite state.
     */
    private void layoutVisibility() {
        RelativeLayout rlAmount = (RelativeLayout) findViewById(R.id.rlAmount);
        if (rlAmount != null) {
            rlAmount.setBackgroundColor(Color.parseColor("#f4f6f8"));
        }
        if (ivGift != null) {
            ivGift.setVisibility(View.VISIBLE);
        }
        LinearLayout lnrReferCode = (LinearLayout) findViewById(R.id.lnrReferCode);
        lnrReferCode.setVisibility(View.VISIBLE);
        View viewSpace = findViewById(R.id.viewSpace);
        if (viewSpace != null) {
            viewSpace.setVisibility(View.VISIBLE);
        }
        LinearLayout lnrOrExtra = (LinearLayout) findViewById(R.id.lnrOrExtra);
        lnrOrExtra.setVisibility(View.GONE);
        LinearLayout lnrProduct = (LinearLayout) findViewById(R.id.lnrProduct);
        lnrProduct.setVisibility(View.GONE);
        TextView txtValidity = findViewById(R.id.txtValidity);
        txtValidity.setVisibility(View.GONE);
    }

    /**
     * Switches to the product layout and fills it. This means the optional cashback icon and
     * message, a white amount background, the product title, the validity timer, the
     * struck-through MRP, the first media thumbnail and the final paid amount, each price prefixed
     * with rs_symbol. The timer reads scratchCardDto, which is assigned before the card layout
     * runs.
     */
    private void productDetails(ScratchCardProductResponse productResponse) {
        ImageView ivCashBack = (ImageView) findViewById(R.id.ivCashBack);
        if (ivCashBack != null) {
            // The cashback icon uses the same local-file-first loading as the card icons, with a
            // placeholder while Glide loads the file.
            if ((productResponse != null ? productResponse.getCashBackIcon() : null) != null) {
                File file = AppUtils.makeFileForcheckLocalIcon(this, productResponse != null ? productResponse.getCashBackIcon() : null);
                Log.v("fileee", "" + file.getAbsoluteFile());
                if (file.exists()) {
                    Glide.with(this).load(file.getAbsolutePath())
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder_img))
                            .into(((ImageView) findViewById(R.id.ivCashBack)));
                } else {
                    AppUtils.storeIconsThroughGlide(this, productResponse != null ? productResponse.getCashBackIcon() : null, (ImageView) findViewById(R.id.ivCashBack));
                }
            }
        }

        TextView txtCashBack = findViewById(R.id.txtCashback);
        if (txtCashBack != null) {
            if ((productResponse != null ? productResponse.getCashBackMessage() : null) != null) {
                txtCashBack.setVisibility(View.VISIBLE);
                txtCashBack.setText(productResponse != null ? productResponse.getCashBackMessage() : null);
            } else {
                txtCashBack.setVisibility(View.GONE);
            }
        }
        View viewSpace = findViewById(R.id.viewSpace);
        if (viewSpace != null) {
            viewSpace.setVisibility(View.GONE);
        }
        if (ivGift != null) {
            ivGift.setVisibility(View.GONE);
        }
        RelativeLayout rlAmount = (RelativeLayout) findViewById(R.id.rlAmount);
        if (rlAmount != null) {
            rlAmount.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        LinearLayout lnrReferCode = (LinearLayout) findViewById(R.id.lnrReferCode);
        lnrReferCode.setVisibility(View.GONE);
        LinearLayout lnrProduct = (LinearLayout) findViewById(R.id.lnrProduct);
        lnrProduct.setVisibility(View.VISIBLE);
        TextView txtValidity = findViewById(R.id.txtValidity);
        txtValidity.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(productResponse.getProductName())) {
            ((TextView) findViewById(R.id.txtProductTitle)).setText(productResponse.getProductName());
        }
        if (txtTimeLeft != null) {
            txtTimeLeft.setTimerForScratchCard(scratchCardDto != null ? scratchCardDto.getOfferEndTimeMillis() : null, true, findViewById(R.id.txtValidity), findViewById(R.id.txtOfferPrice), findViewById(R.id.txtMainPrice), scratchCardDto != null ? scratchCardDto.getOfferValidityText() : null);
        }
        TextViewLocalized txtMainPrice = (TextViewLocalized) findViewById(R.id.txtMainPrice);
        // Adds the strike-through flag to the existing paint flags, so the MRP reads as the
        // crossed-out original price next to the offer price.
        txtMainPrice.setPaintFlags(txtMainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txtMainPrice.setText(CommonUtils.Companion.getLocalizedSpanned(this, R.string.rs_symbol).toString() + productResponse.getMrp());

        // Only the first media item is used, and its thumbnail goes into the round product image.
        // A null item passes a null model to Glide, which then shows the placeholder.
        ItemMediaDTO itemMediaDTO = productResponse.getItemMediaDTOList().get(0);
        Glide.with(this).load(itemMediaDTO != null ? itemMediaDTO.getThumbnail() : null)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_img))
                .into(((CircleImageView) findViewById(R.id.ivProductImage)));

        TextView txtOfferPrice = findViewById(R.id.txtOfferPrice);
        txtOfferPrice.setText(CommonUtils.Companion.getLocalizedSpanned(this, R.string.rs_symbol).toString() + productResponse.getFinalPaidAmount());
    }

    /**
     * This function is used to get scratch value.
     */
    private void getScratchBeforeLogin() {
        // Requests the card only when the network is available; otherwise the card stays empty. A
        // logged-out user, with no XmppAuthId, goes to getScratchOptionWithoutLogin. A logged-in
        // user goes to getScratchOptionByApplication with the same request.
        if (AppUtils.isNetworkAvailable(this)) {
            final BackendApi apiService = ApiClientFactory.getClient(BrowserApp.getInstance()).create(BackendApi.class);
            ScratchApplicationIdRequest request = new ScratchApplicationIdRequest("6");
            Call<ResponseBody> apiCall;
            if (LocalDB.getInstance().getXmppAuthId(this) == null) {
                apiCall = apiService.getScratchOptionWithoutLogin(request);
            } else {
                apiCall = apiService.getScratchOptionByApplication(request);
            }
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            // The raw body string is parsed with Gson into a RewardDTO. The body
                            // can be read only once, so it is parsed straight from this single
                            // string() call.
                            RewardDTO responseModel = gson.fromJson(response.body().string(), RewardDTO.class);
                            if (responseModel.getId() != null) {
                                scratchID = responseModel.getId();
                            }
                            // scratchCardDto must be assigned before scratchBeforeLoginApiResult
                            // runs, because productDetails and the scratch callbacks read the
                            // field rather than the argument.
                            scratchCardDto = responseModel.getScratchcardDTO();
                            scratchBeforeLoginApiResult(responseModel.getScratchcardDTO());
                        } else {
                            // An error response hides the lnrOrExtra block and passes the response
                            // to AppUtils.handleErrorBody. Exceptions while parsing or laying out
                            // are printed and swallowed, leaving the screen as it was.
                            LinearLayout lnrOrExtra = (LinearLayout) findViewById(R.id.lnrOrExtra);
                            lnrOrExtra.setVisibility(View.GONE);
                            AppUtils.handleErrorBody(ScratchTransparentActivity.this, response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A transport failure shows the gift and referral layout, so the screen still has
                // content without a card.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    layoutVisibility();
                }
            });
        }
    }
}
