/*
 * Gson target for a banner payload holding two lists, default banners and promotion banners, whose
 * entries share the same seven string keys. Callers read either list and, for each entry, the
 * mobile image URL, the page URL and the redirection value. The web URLs and the position index
 * are parsed but have no getters. Both lists start null and stay null when their key is absent.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * Default and promotion banner images, each with its mobile image URL, page URL and redirection.
 *
 */
public final class BannerResponse {
    /**
     * Gson matches this key exactly as written here, so the JSON must use this spelling even
     * though the field name is spelled differently.
     */
    @SerializedName("DefaultBannerIamges")
    private List<DefaultBanner> defaultBannerImages;
    @SerializedName("PromotionBannerIamges")
    private List<PromotionBanner> promotionBannerImages;

    /**
     * Both lists start as null, so a payload with neither key yields getters that return null
     * rather than empty lists.
     */
    public BannerResponse() {
        this.defaultBannerImages = null;
        this.promotionBannerImages = null;
    }

    public final List<DefaultBanner> getDefaultBannerImages() {
        return this.defaultBannerImages;
    }

    public final List<PromotionBanner> getPromotionBannerImages() {
        return this.promotionBannerImages;
    }

    public static final class PromotionBanner {
        @SerializedName("FunctionalWebURL")
        private String functionalWebUrl;
        @SerializedName("MarketingWebResponsiveURL")
        private String marketingWebResponsiveUrl;
        @SerializedName("MarketingWebURL")
        private String marketingWebUrl;
        @SerializedName("MobileURL")
        private String mobileUrl;
        @SerializedName("PageURL")
        private String pageUrl;
        @SerializedName("PositionIndex")
        private String positionIndex;
        @SerializedName("Redirection")
        private String redirection;

        public final String getMobileUrl() {
            return this.mobileUrl;
        }

        public final String getPageUrl() {
            return this.pageUrl;
        }

        public final String getRedirection() {
            return this.redirection;
        }
    }

    /**
     * Unlike PromotionBanner, this is a non-static inner class, so each instance is tied to an
     * enclosing BannerResponse.
     */
    public final class DefaultBanner {
        @SerializedName("FunctionalWebURL")
        private String functionalWebUrl;
        @SerializedName("MarketingWebResponsiveURL")
        private String marketingWebResponsiveUrl;
        @SerializedName("MarketingWebURL")
        private String marketingWebUrl;
        @SerializedName("MobileURL")
        private String mobileUrl;
        @SerializedName("PageURL")
        private String pageUrl;
        @SerializedName("PositionIndex")
        private String positionIndex;
        @SerializedName("Redirection")
        private String redirection;

        public final String getMobileUrl() {
            return this.mobileUrl;
        }

        public final String getPageUrl() {
            return this.pageUrl;
        }

        public final String getRedirection() {
            return this.redirection;
        }
    }
}
