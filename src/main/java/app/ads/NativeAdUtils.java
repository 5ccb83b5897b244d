/*
 * Requests, inflates and fills AdMob native ads. showNativeAd decides whether to load at all.
 * Subscribed users, or a remote flag that is off, get a hidden container and a delayed onClosed.
 * Otherwise, for the ADMOB and ADMOB_FACEBOOK priorities, it builds an AdLoader with the
 * placement's media and AdChoices options. The loaded ad goes to a BannerContainerHolder, and load
 * failures go to a NativeAdListener. inflateAdView wraps a layout in a fresh NativeAdView.
 * bindNativeAdView registers that view's asset slots by id, copies a loaded ad's texts and images
 * into them, and sets visibility before attaching the ad.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bls.merge.numbers.puzzle.games.R;

import com.bradetro.line.adsmanager.ADUnitPlacements;
import com.bradetro.line.adsmanager.AdsPriority;
import com.google.android.gms.ads.nativead.MediaView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NativeAdUtils {

    public static void showNativeAd(Context context, FrameLayout containerLayout, int normalLayoutId, ADUnitPlacements adUnit, String remoteKey, Function1 onLoaded, Function0 onClosed, int defaultMask) {
        // Set bits in defaultMask mark optional parameters that fall back to their defaults.
        if ((defaultMask & 16) != 0) {
            remoteKey = null;
        }
        if ((defaultMask & 32) != 0) {
            onLoaded = null;
        }
        if ((defaultMask & 128) != 0) {
            onClosed = null;
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(adUnit, "ADUnit");
        // A null remoteKey skips the flag lookup, so only the subscription status can then
        // suppress the ad.
        if (RemoteConfigKt.isSubscribed(context) || (remoteKey != null && !RemoteConfigKt.isRemoteFlagEnabled(remoteKey))) {
            if (containerLayout != null) {
                containerLayout.setVisibility(View.GONE);
            }
            if (containerLayout != null) {
                final Function0 closed = onClosed;
                // onClosed is posted through the container 300 ms later. When containerLayout is
                // null, onClosed is never called on this path.
                containerLayout.postDelayed(() -> {
                    if (closed != null) {
                        closed.invoke();
                    }
                }, 300L);
                return;
            }
            return;
        }
        AdsPriority adPriority = adUnit.getPriority();
        // Any other priority returns without a request, so neither onLoaded nor onClosed runs.
        switch (adPriority) {
            case ADMOB:
            case ADMOB_FACEBOOK:
                // getAdUnitIDAM supplies a string resource id, which is resolved to the unit id
                // here.
                String string = context.getString(adUnit.getAdUnitIDAM());
                AdLoader.Builder builder = new AdLoader.Builder(context, string);
                int mediaAspectRatio = adUnit.getMediaAspectRatio();
                int adChoicesPlacement = adUnit.getAdChoicesPlacement();
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setMediaAspectRatio(mediaAspectRatio).setAdChoicesPlacement(adChoicesPlacement).build());
                builder.forNativeAd(new BannerContainerHolder(context, normalLayoutId, onLoaded, containerLayout));
                // Passing onClosed here means a load failure reports back to the caller and also
                // collapses the container.
                NativeAdListener adListener = new NativeAdListener(onClosed, containerLayout);
                builder.withAdListener(adListener);
                AdLoader adLoader = builder.build();
                // Any Throwable from loadAd is caught. The failure value is built and dropped, so
                // the caller gets no signal.
                try {
                    adLoader.loadAd(new AdRequest.Builder().build());
                    Unit unit = Unit.INSTANCE;
                    return;
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    return;
                }
            default:
                return;
        }
    }

    public static final void bindNativeAdView(NativeAd nativeAdLoadResult, NativeAdView nativeAdView) {
        // Only adView is null-checked. nativeAdLoadResult is dereferenced throughout, so it must
        // be non-null.
        Intrinsics.checkNotNullParameter(nativeAdView, "adView");
        ImageView iconSlot = nativeAdView.findViewById(R.id.ad_icon);
        View mediaSlot = nativeAdView.findViewById(R.id.ad_media);
        // The ad_media view must be a MediaView, or this cast throws a ClassCastException.
        MediaView mediaView = (MediaView) mediaSlot;
        View advertiserSlot = nativeAdView.findViewById(R.id.ad_advertiser);
        // Slots are registered first, because every later step reads them back through the
        // NativeAdView getters.
        nativeAdView.setAdvertiserView(advertiserSlot);
        nativeAdView.setMediaView(mediaView);
        View ratingSlot = nativeAdView.findViewById(R.id.ad_rating);
        nativeAdView.setStarRatingView(ratingSlot);
        View pricingSlot = nativeAdView.findViewById(R.id.ad_pricing);
        nativeAdView.setPriceView(pricingSlot);
        View headlineSlot = nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(headlineSlot);
        View bodySlot = nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(bodySlot);
        View callToActionSlot = nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(callToActionSlot);

        if (iconSlot != null) {
            // Clipping to the outline makes the icon follow the shape of its view outline.
            iconSlot.setClipToOutline(true);
        }

        nativeAdView.setIconView(iconSlot);

        // Each text slot is filled only when its registered view is a TextView. A missing id or
        // another view type is skipped without error.
        View viewExt = nativeAdView.getHeadlineView();
        if (!(viewExt instanceof TextView)) {
            viewExt = null;
        }
        TextView headline = (TextView) viewExt;
        if (headline != null) {
            headline.setText(nativeAdLoadResult.getHeadline());
        }
        viewExt = nativeAdView.getBodyView();
        if (!(viewExt instanceof TextView)) {
            viewExt = null;
        }
        TextView body = (TextView) viewExt;
        if (body != null) {
            body.setText(nativeAdLoadResult.getBody());
        }
        viewExt = nativeAdView.getCallToActionView();
        if (!(viewExt instanceof TextView)) {
            viewExt = null;
        }

        TextView callToAction = (TextView) viewExt;
        if (callToAction != null) {
            callToAction.setText(nativeAdLoadResult.getCallToAction());
        }
        // This method never registers a store view, so this fills only a store view set on the
        // NativeAdView elsewhere.
        viewExt = nativeAdView.getStoreView();
        if (!(viewExt instanceof TextView)) {
            viewExt = null;
        }
        TextView store = (TextView) viewExt;
        if (store != null) {
            store.setText(nativeAdLoadResult.getStore());
        }
        viewExt = nativeAdView.getStarRatingView();
        if (!(viewExt instanceof TextView)) {
            viewExt = null;
        }
        TextView starRating = (TextView) viewExt;
        if (starRating != null) {
            // A null rating is written as the text "null". The visibility step below then hides
            // the slot.
            starRating.setText(String.valueOf(nativeAdLoadResult.getStarRating()));
        }
        viewExt = nativeAdView.getPriceView();
        if (!(viewExt instanceof TextView)) {
            viewExt = null;
        }
        TextView priceView = (TextView) viewExt;
        if (priceView != null) {
            priceView.setText(String.valueOf(nativeAdLoadResult.getPrice()));
        }
        viewExt = nativeAdView.getPriceView();
        if (viewExt != null) {
            String price = nativeAdLoadResult.getPrice();
            // 8 is View.GONE and 0 is View.VISIBLE. A null price, or one that is only spaces,
            // hides the slot; a price of "Free" shows it.
            viewExt.setVisibility(price == null || StringsKt.isBlank(price) ? 8 : 0);
        }
        viewExt = nativeAdView.getStarRatingView();
        if (viewExt != null) {
            viewExt.setVisibility(nativeAdLoadResult.getStarRating() == null ? 8 : 0);
        }

        // Without an icon the slot is hidden. With one, its drawable is set and the slot is made
        // visible again, which matters if the view is reused.
        if (nativeAdLoadResult.getIcon() == null) {
            viewExt = nativeAdView.getIconView();
            if (viewExt != null) {
                viewExt.setVisibility(View.GONE);
            }
        } else {
            viewExt = nativeAdView.getIconView();
            if (!(viewExt instanceof ImageView)) {
                viewExt = null;
            }
            ImageView iconView = (ImageView) viewExt;
            if (iconView != null) {
                NativeAd.Image icon = nativeAdLoadResult.getIcon();
                iconView.setImageDrawable(icon != null ? icon.getDrawable() : null);
            }

            viewExt = nativeAdView.getIconView();
            if (viewExt != null) {
                viewExt.setVisibility(View.VISIBLE);
            }
        }

        viewExt = nativeAdView.getBodyView();
        if (viewExt != null) {
            String bodyText = nativeAdLoadResult.getBody();
            // A null or blank body hides the body slot, by the same rule as the price.
            viewExt.setVisibility(bodyText == null || StringsKt.isBlank(bodyText) ? 8 : 0);
        }
        viewExt = nativeAdView.getBodyView();
        if (!(viewExt instanceof TextView)) {
            viewExt = null;
        }
        TextView bodyView = (TextView) viewExt;
        if (bodyView != null) {
            bodyView.setText(nativeAdLoadResult.getBody());
        }

        if (nativeAdLoadResult.getAdvertiser() == null) {
            viewExt = nativeAdView.getAdvertiserView();
            if (viewExt != null) {
                // The advertiser slot is made visible before the type check, so a non-TextView
                // slot is still shown.
                viewExt.setVisibility(View.VISIBLE);
            }

            if (!(viewExt instanceof TextView)) {
                viewExt = null;
            }
            TextView advertiserView = (TextView) viewExt;
            if (advertiserView != null) {
                // Without an advertiser name, show rating and price instead.
                StringBuilder sb = new StringBuilder();
                // For example, a rating of 4.5 and a price of "Free" give "4.5★  Free".
                sb.append(nativeAdLoadResult.getStarRating());
                sb.append("★  ");
                sb.append(nativeAdLoadResult.getPrice());
                advertiserView.setText(sb.toString());
            }
        } else {
            viewExt = nativeAdView.getAdvertiserView();
            if (!(viewExt instanceof TextView)) {
                viewExt = null;
            }
            TextView advertiserText = (TextView) viewExt;

            if (advertiserText != null) {
                advertiserText.setText(nativeAdLoadResult.getAdvertiser());
            }

            viewExt = nativeAdView.getAdvertiserView();
            if (viewExt != null) {
                viewExt.setVisibility(View.VISIBLE);
            }
        }

        // The ad is attached last, once every asset view is registered and filled, so the SDK sees
        // the final views.
        nativeAdView.setNativeAd(nativeAdLoadResult);
    }

    /**
     * Wraps the inflated layout in a new NativeAdView container. Returns null when layoutId is
     * -1, when context is not an Activity, or when inflation yields nothing.
     */
    static public final NativeAdView inflateAdView(Context context, int layoutId) {
        NativeAdView nativeAdView;
        Intrinsics.checkNotNullParameter(context, "<this>");
        nativeAdView = null;
        if (layoutId != -1) {
            Activity activity = context instanceof Activity ? (Activity) context : null;
            LayoutInflater layoutInflater = activity != null ? activity.getLayoutInflater() : null;
            if (layoutInflater != null) {
                // Inflated with no parent, so the layout root's layout_ attributes are dropped and
                // addView gives it default layout params.
                View adView = layoutInflater.inflate(layoutId, null);
                if (adView != null) {
                    nativeAdView = new NativeAdView(context);
                    nativeAdView.addView(adView);
                    return nativeAdView;
                }
                return null;
            }
            return null;
        } else {
            return null;
        }
    }
}
