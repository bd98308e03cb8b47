package ch.beekeeper.sdk.ui.config;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperTenantColors;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.AppUtil;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * The tenant's brand colours for views, as ARGB ints, and the palette derived from them for
 * Compose. The link colour is the tenant's accent (buttons, links, icons); the link contrast
 * colour is what is drawn on top of it. Both come from the stored tenant config (styling:
 * link_color, link_contrast_color, as "#RRGGBB") and fall back to
 * the app's own colours; {@link #update()} reads them again after the config changed.
 *
 * <p>The toolbar colours are public fields, read by ToolbarColors.ToolbarType per toolbar type:
 * the default toolbar is flat in the link colour, the home screen toolbar runs from the link
 * colour to a darker shade of it. Titles use the link contrast colour.
 */
public class BeekeeperColors {

    private static final int LOW_OPACITY_ALPHA = 0x33;
    private static final int VERY_LOW_OPACITY_ALPHA = 0x14;
    private static final String KEY_STYLING = "styling";
    private static final String KEY_LINK_COLOR = "link_color";
    private static final String KEY_LINK_CONTRAST_COLOR = "link_contrast_color";
    private static final float HOME_SCREEN_GRADIENT_DARKENING = 0.3f;
    private static final int DEFAULT_LINK = Color.rgb(0x09, 0x81, 0x9F);

    private final Context context;
    private final UserPreferences preferences;

    private int link;
    private int linkContrast;
    private BeekeeperTenantColors beekeeperTenantColors;

    public int ToolbarTypeDefaultGradientStartColor;
    public int ToolbarTypeDefaultGradientEndColor;
    public boolean ToolbarTypeDefaultHasGradient;
    public int ToolbarTypeDefaultTitleColor;

    public int ToolbarTypeHomeScreenGradientStartColor;
    public int ToolbarTypeHomeScreenGradientEndColor;
    public boolean ToolbarTypeHomeScreenHasGradient;
    public int ToolbarTypeHomeScreenTitleColor;

    @Inject
    public BeekeeperColors(Context context, UserPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        update();
    }

    /**
     * Reads the colours again from the tenant config; a colour that is missing or cannot be
     * parsed keeps the app's default.
     */
    public void update() {
        JSONObject styling = readStyling(preferences.getTenantConfigJson());

        Integer tenantLink = parseColor(styling.optString(KEY_LINK_COLOR, null));
        if (tenantLink == null) tenantLink = parseColor(AppUtil.INSTANCE.getDefaultLinkColorHash(context));
        link = tenantLink != null ? tenantLink : DEFAULT_LINK;

        Integer tenantLinkContrast = parseColor(styling.optString(KEY_LINK_CONTRAST_COLOR, null));
        if (tenantLinkContrast == null) {
            tenantLinkContrast = parseColor(AppUtil.INSTANCE.getDefaultLinkContrastColorHash(context));
        }
        linkContrast = tenantLinkContrast != null ? tenantLinkContrast : Color.WHITE;

        beekeeperTenantColors = BeekeeperTenantColors.Companion.computeFromBase(String.format("#%06X", link & 0xFFFFFF));

        ToolbarTypeDefaultGradientStartColor = link;
        ToolbarTypeDefaultGradientEndColor = link;
        ToolbarTypeDefaultHasGradient = false;
        ToolbarTypeDefaultTitleColor = linkContrast;

        ToolbarTypeHomeScreenGradientStartColor = link;
        ToolbarTypeHomeScreenGradientEndColor = ColorUtils.blendARGB(link, Color.BLACK, HOME_SCREEN_GRADIENT_DARKENING);
        ToolbarTypeHomeScreenHasGradient = true;
        ToolbarTypeHomeScreenTitleColor = linkContrast;
    }

    public Context getContext() {
        return context;
    }

    public int getLink() {
        return link;
    }

    public int getLinkContrast() {
        return linkContrast;
    }

    /**
     * The link colour at 20% opacity, for selected backgrounds.
     */
    public int getLinkLowOpacity() {
        return ColorUtils.setAlphaComponent(link, LOW_OPACITY_ALPHA);
    }

    /**
     * The link colour at 8% opacity, for pressed and highlighted backgrounds.
     */
    public int getLinkVeryLowOpacity() {
        return ColorUtils.setAlphaComponent(link, VERY_LOW_OPACITY_ALPHA);
    }

    /**
     * The 11-step palette around the link colour used by the Compose themes.
     */
    public BeekeeperTenantColors getBeekeeperTenantColors() {
        return beekeeperTenantColors;
    }

    /**
     * The palette for screens in the modern design: the same tenant palette.
     */
    public BeekeeperTenantColors getComposeModernTenantColors() {
        return beekeeperTenantColors;
    }

    /**
     * The "styling" part of the stored tenant config JSON; empty when there is no config or it
     * cannot be read.
     */
    private static JSONObject readStyling(@Nullable String tenantConfigJson) {
        if (tenantConfigJson == null || tenantConfigJson.isEmpty()) return new JSONObject();
        try {
            JSONObject styling = new JSONObject(tenantConfigJson).optJSONObject(KEY_STYLING);
            return styling != null ? styling : new JSONObject();
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    @Nullable
    private static Integer parseColor(@Nullable String hex) {
        if (hex == null || hex.trim().isEmpty()) return null;
        try {
            return Color.parseColor(hex.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
